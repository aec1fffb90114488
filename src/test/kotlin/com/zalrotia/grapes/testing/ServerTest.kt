package com.zalrotia.grapes.testing

import org.junit.After
import org.junit.Before
import server.GrapesServer

/** The ground of the tests that run the app against the stand-in server: the server, and a fresh router. */
abstract class ServerTest {
    lateinit var server: GrapesServer

    @Before
    fun startServer() {
        server = GrapesServer().start()
        System.setProperty("grapes.server", server.url)
        RouterReset.reset()
    }

    @After
    fun stopServer() {
        server.stop()
    }
}

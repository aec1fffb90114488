package com.zalrotia.grapes.listenmodule._apis_

import io.reactivex.Observable

/**
 * Sync of the listening records (training catalogue, training log, exam mock log) with the server.
 */
interface ListenSyncApi {
    /**
     * Main-priority data: the listening module has none, so it always emits true.
     */
    fun syncMainPriority(trigger: Int, token: String): Observable<Boolean>

    /**
     * Uploads the unsynced rows and stores the server's rows; triggers 1 and 2 skip the request
     * when nothing is waiting.
     */
    fun syncSecondPriority(trigger: Int, token: String): Observable<Boolean>
}

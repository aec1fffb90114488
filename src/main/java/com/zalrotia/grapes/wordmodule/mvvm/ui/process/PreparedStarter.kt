/*
 * Singleton prepared-listener that starts playback as soon as asynchronous preparation finishes.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.media.MediaPlayer

internal object PreparedStarter : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }
}

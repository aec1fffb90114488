/*
 * Starts playback as soon as a MediaPlayer reports it has finished preparing.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.media.MediaPlayer

object MediaStartOnPreparedListener : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }
}

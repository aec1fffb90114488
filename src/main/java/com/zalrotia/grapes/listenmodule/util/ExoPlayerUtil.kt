/*
 * Chooses the playback source: the local audio file when it exists and has content, otherwise the
 * remote URL.
 */
package com.zalrotia.grapes.listenmodule.util

import android.net.Uri
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.common.log.Logger
import java.io.File

object ExoPlayerUtil{

    fun getMediaSource(dataSource: ExtractorMediaSource.Factory, url: String, audioFile: File): BaseMediaSource {
        // A zero-length file counts as missing, so an empty leftover file falls back to streaming.
        return if(audioFile.exists()&&audioFile.length() >0){
            dataSource.createMediaSource(Uri.fromFile(audioFile))
        }else{
            Logger.error("===>audioFile not exists")
            dataSource.createMediaSource(Uri.parse(url))
        }
    }
}

/*
 * Lists words as rows of the lemma with its phonetic and meaning, choosing the US or UK phonetic
 * by the user's default pronunciation. Tapping a row plays the audio file held in that word's
 * LiveData through the one shared MediaPlayer. If no file is there yet, it shows a short toast
 * instead.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.media.MediaPlayer
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import java.io.File

/**
 * 例句中的相关单词：单词、音标、释义；点一行播放该词读音
 */
class WordAdapter(private val mediaPlayer: MediaPlayer,
                  private val application: Application,
                  private val userApi: UserApi,
                  list: List<Triple<TGpWord, TGpWordTranslation, MutableLiveData<File?>>>) :
    BaseQuickAdapter<Triple<TGpWord, TGpWordTranslation, MutableLiveData<File?>>, BaseViewHolder>(R.layout.wordmodule_view_relative_word, list) {

    init {
        setOnItemClickListener { _, _, position -> getItem(position)?.let { play(it.third) } }
    }

    override fun convert(helper: BaseViewHolder, item: Triple<TGpWord, TGpWordTranslation, MutableLiveData<File?>>) {
        val phonetic = if (userApi.isDefaultPronunciationUs()) item.first.phoneticUs() else item.first.phoneticUk()
        // A lemma "apple" with the phonetic "ˈæpl" shows as "apple  /ˈæpl/"; a null or empty
        // phonetic shows the lemma alone.
        helper.setText(R.id.relativeWordTv, if (phonetic.isNullOrEmpty()) item.first.lemma else "${item.first.lemma}  /$phonetic/")
        helper.setText(R.id.relativeCnTv, item.second.meaning())
    }

    private fun play(voc: MutableLiveData<File?>) {
        val file = voc.value
        if (file == null || !file.exists()) {
            Toast.makeText(application, "发音失败", Toast.LENGTH_SHORT).show()
            return
        }
        // Returns the shared player to its idle state, whatever the last tap left it in, since
        // setDataSource only works from idle.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(file.absolutePath)
        mediaPlayer.setOnPreparedListener { it.start() }
        // Loads without blocking the calling thread; the prepared listener starts playback once
        // loading ends.
        mediaPlayer.prepareAsync()
    }
}

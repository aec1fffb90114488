/*
 * Hosts a WordDetailFragment that shows one word's details. The activity passes the word id from
 * its intent to the fragment on every resume. It forwards activity results to the fragment and
 * hands the fragment's media player to the base class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.WordDetailFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.WordDetailVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@Route(path = "/wordmodule_arouter/WordDetailActivity")
@ModuleSpec(target = AppScope::class, excludes = [WordDetailFragment::class])
@ViewModelSpec(viewModel = WordDetailVM::class, repository = ViewModelFactory::class)
class WordDetailActivity : BaseScreenWordActivity<WordDetailVM>() {

    lateinit var fragment: WordDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_word_detail)

        fragment = WordDetailFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.wordDetailContainer, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // If the intent has no "key_word_id", 1000 is used instead.
        val wordId = intent.getLongExtra("key_word_id", 1000L)

        // This runs in onResume rather than onCreate, so the details reload each time the screen
        // returns to the foreground.
        fragment.refreshWordDetail(wordId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results of requests started from this activity so the fragment can handle them.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment is assigned in onCreate. Calling this before then throws because the lateinit
     * property is still uninitialised.
     */
    override fun provideMediaPlayer(): MediaPlayer {
        return fragment.mediaPlayer
    }
}

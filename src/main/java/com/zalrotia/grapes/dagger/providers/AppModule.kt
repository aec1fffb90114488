/*
 * Provides app-level Dagger bindings: the Application and its Context, a Gson, a MediaPlayer set
 * up for music playback, and a WorkManager initialized with the injected WorkerFactory. The nested
 * AppBindings maps GpWorkerFactory and ViewModelFactory to their framework interfaces. Every
 * binding is @ActivityScope, so the component hands out one instance of each, and the
 * constructor's Application is the module's only state.
 */
package com.zalrotia.grapes.dagger.providers

import android.app.Application
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

import com.google.gson.Gson

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.worker.GpWorkerFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * AppModule组件
 */

@Module(includes = [(AppModule.AppBindings::class)])
class AppModule constructor(private val application: Application) {

    @Module
    abstract class AppBindings {

        @ActivityScope
        @Binds
        abstract fun bindWorkerFactory(workerFactory: GpWorkerFactory): WorkerFactory

        @ActivityScope
        @Binds
        abstract fun bindCommonViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
    }

    @ActivityScope
    @Provides
    fun provideAppContext(): Context {
        // This returns the same object as provideApplication, exposed as a Context.
        return application
    }

    @ActivityScope
    @Provides
    fun provideApplication(): Application = application

    @ActivityScope
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @ActivityScope
    @Provides
    fun provideMediaPlayer(): MediaPlayer {
        var player: MediaPlayer = MediaPlayer()
        // AudioAttributes is available from API 21, so older devices fall back to the legacy music
        // stream type.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            var audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            player.setAudioAttributes(audioAttributes)
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        return player
    }

    @ActivityScope
    @Provides
    fun provideWorkManager(workerFactory: WorkerFactory): WorkManager {
        // WorkManager.initialize is meant to run once per process. The scope keeps this provider
        // to a single run per component, so getInstance then returns the manager that uses the
        // injected factory.
        WorkManager.initialize(application, Configuration.Builder().setWorkerFactory(workerFactory).build())
        var workManager = WorkManager.getInstance()
        return workManager
    }
}

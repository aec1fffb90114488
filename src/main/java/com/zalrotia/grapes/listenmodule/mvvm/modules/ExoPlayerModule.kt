/*
 * Dagger module that builds one app-scoped audio player: the adaptive selection factory feeds a
 * DefaultTrackSelector, which, with the injected audio-only renderers factory and the media/music
 * audio attributes, goes into the SimpleExoPlayer. It also supplies an extractor media source
 * factory over a default data source for building playable sources. Every provider is @AppScope,
 * so each object is created once per scoped component and shared.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.listenmodule.util.AudioOnlyRenderersFactory
import dagger.Module
import dagger.Provides

@Module
class ExoPlayerModule {

    @AppScope
    @Provides
    fun provideExoPlayer(context: Context, audioOnlyRenderersFactory: AudioOnlyRenderersFactory, trackSelector: TrackSelector, audioAttributes: AudioAttributes): SimpleExoPlayer {
        val player: SimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, audioOnlyRenderersFactory, trackSelector)
        // Passing true lets the player handle audio focus itself using these attributes, pausing
        // or lowering playback when another app takes focus.
        player.setAudioAttributes(audioAttributes, true)
        return player
    }

    @AppScope
    @Provides
    fun provideAudioAttributes(): AudioAttributes {
        // These usage and content-type values are what the audio-focus handling set on the player
        // works from.
        return AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MUSIC).build()
    }

    @AppScope
    @Provides
    fun provideTrackSelector(factory: TrackSelection.Factory): TrackSelector {
        return DefaultTrackSelector(factory)
    }

    @AppScope
    @Provides
    fun provideSelectionFactory(): TrackSelection.Factory {
        // Adaptive selection chooses among track variants at run time; this factory is the one
        // provideTrackSelector receives.
        return AdaptiveTrackSelection.Factory()
    }

    @AppScope
    @Provides
    fun provideDataSourceFactory(context: Context): ExtractorMediaSource.Factory{
        // The user agent combines the app's package name with the library's own version string and
        // is sent with network requests.
        val userAgent = Util.getUserAgent(context, context.packageName)
        // The default data source handles both local and network URIs, so the same factory serves
        // downloaded files and remote URLs.
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        return ExtractorMediaSource.Factory(dataSourceFactory)
    }
}

/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a media source by the clock: prepared it is ready, while it plays its position runs, and at
 * the source's length it ends. Listeners hear each change on the main thread.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /**
     * Listeners here are always called on the main looper, whereas ExoPlayer calls them on the
     * looper of the thread that created the player.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endRunnable = this::onEnded;
    private MediaSource mediaSource;
    private AudioAttributes audioAttributes;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long positionMs;
    private long playingSinceMs;

    public SimpleExoPlayer(Context context) {
    }

    /**
     * handleAudioFocus is ignored in this stub, whereas ExoPlayer requests and manages audio focus
     * when it is true.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacks(endRunnable);
        this.mediaSource = mediaSource;
        durationMs = mediaSource.getDurationMs();
        if (resetPosition) {
            positionMs = 0;
        }
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (this.mediaSource == mediaSource && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    private void setState(int state) {
        playbackState = state;
        if (isPlaying()) {
            playingSinceMs = SystemClock.elapsedRealtime();
            handler.postDelayed(endRunnable, Math.max(0, durationMs - positionMs));
        }
        notifyState();
    }

    /**
     * onPlayerError is never called in this stub, whereas ExoPlayer reports failures of the media
     * source through it.
     */
    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void onEnded() {
        positionMs = durationMs;
        playbackState = STATE_ENDED;
        notifyState();
    }

    private void holdPosition() {
        if (isPlaying()) {
            positionMs = Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - playingSinceMs);
        }
        handler.removeCallbacks(endRunnable);
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // windowIndex is ignored in this stub, whereas ExoPlayer seeks to that window of its
        // timeline.
        holdPosition();
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            playbackState = STATE_READY;
        }
        setState(playbackState);
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return isPlaying() ? Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - playingSinceMs) : positionMs;
    }

    @Override
    public long getDuration() {
        return mediaSource == null ? C.TIME_UNSET : durationMs;
    }

    @Override
    public void stop() {
        holdPosition();
        mediaSource = null;
        positionMs = 0;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
        playWhenReady = false;
    }
}

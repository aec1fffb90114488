/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    int getCurrentWindowIndex();

    long getCurrentPosition();

    long getDuration();

    void stop();

    void release();
}

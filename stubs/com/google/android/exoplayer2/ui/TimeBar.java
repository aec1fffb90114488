/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2.ui;

public interface TimeBar {
    void setPosition(long position);

    void setDuration(long duration);

    void setEnabled(boolean enabled);
}

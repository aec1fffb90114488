/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /** Length of the media in ms, 0 when it cannot be told. */
    long getDurationMs();
}

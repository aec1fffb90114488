/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9";
    }
}

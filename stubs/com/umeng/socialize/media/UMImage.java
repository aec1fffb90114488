// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves. No share or sign-in app exists on this host:
// an image of a share, from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

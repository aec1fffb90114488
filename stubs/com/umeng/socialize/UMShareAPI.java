// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves. No share or sign-in app exists on this host:
// isInstall answers false, and a share or sign-in ends in onError on the main thread ("not installed").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    public void doShare(Activity activity, final ShareAction action, final UMShareListener listener) {
        main.post(() -> {
            listener.onStart(action.getPlatform());
            listener.onError(action.getPlatform(), new IllegalStateException(action.getPlatform() + " is not installed"));
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(media);
            listener.onError(media, 0, new IllegalStateException(media + " is not installed"));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

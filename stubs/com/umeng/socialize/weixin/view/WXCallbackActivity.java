// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves. No share or sign-in app exists on this host:
// the WeChat callback screen; with no WeChat there is nothing to hand on, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

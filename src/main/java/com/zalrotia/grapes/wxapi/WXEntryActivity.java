package com.zalrotia.grapes.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * class name：WXEntryActivity
 * class describe：微信回调入口
 *
 */
public class WXEntryActivity extends WXCallbackActivity {

}

/*
 * Receives the result of a WeChat payment through the WeChat Open SDK. onCreate() shows a loading
 * dialog and passes the launching intent to IWXAPI.handleIntent(), which dispatches to onReq() or
 * onResp() on this handler, and onNewIntent() routes later intents the same way. Every response
 * ends in dismissLoadingAndFinish(), which closes the dialog and finishes the activity.
 */
package com.zalrotia.grapes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zalrotia.grapes.widgets.view.LoadingDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * class name：WXPayEntryActivity
 * class describe：微信支付回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate(), since Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(this, "支付结果查询中");
        loadingDialog.show();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                dismissLoadingAndFinish(true);
            } else if (baseResp.errCode == -2) {
                dismissLoadingAndFinish(false);
            } else if (baseResp.errCode == -1) {
                dismissLoadingAndFinish(false);
            }
        }
        dismissLoadingAndFinish(false);
    }

    private void dismissLoadingAndFinish(boolean result) {
        // Guarded so that a dialog which is missing or already dismissed is not dismissed again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }
}

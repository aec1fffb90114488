/*
 * Receives the intent that the QQ open-pay API sends back after a payment and shows a loading
 * dialog while the result is parsed. onCreate and onNewIntent both hand their intent to the same
 * IOpenApi instance, which reports back through onOpenResponse. Any response ends in
 * finishPayment, which dismisses the dialog and closes the activity.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.zalrotia.grapes.widgets.view.LoadingDialog;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

/**
 *@ClassName      : QQPayCallbackActivity
 *@Description    : 处理QQ钱包回调
 */
public class QQPayCallbackActivity extends AppCompatActivity implements IOpenApiListener{
    private IOpenApi openApi;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this,"支付结果查询中");
        loadingDialog.show();
        // openApi is created only here, and onNewIntent relies on onCreate having run first.
        openApi = OpenApiFactory.getInstance(this, "YOUR_QQ_APP_ID");
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openApi.handleIntent(intent, this);
    }
    //OpenApi回调
    @Override
    public void onOpenResponse(BaseResponse response) {
         // A null response or one that is not a PayResponse takes the else branch and finishes the
         // activity.
         if (response != null && response instanceof PayResponse) {
            //支付回调
             finishPayment(response.isSuccess() ? true : false);
        } else {
             finishPayment(false);
        }
    }

    /**
     * The dialog is dismissed only while it is still showing, so repeated calls do not dismiss
     * twice. finish() runs on every path.
     */
    private void finishPayment(boolean isSuccess){
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        finish();
    }
}

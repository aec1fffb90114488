// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which no registry serves. No QQ exists on this host:
// execApi answers false (QQ not installed); a callback intent always carries an unpaid reply.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean execApi(PayApi api) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                PayResponse response = new PayResponse();
                response.retMsg = "unpaid";
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}

// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which no registry serves. No QQ exists on this host:
// the SDK's entry.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
    boolean execApi(PayApi api);

    boolean handleIntent(Intent intent, IOpenApiListener listener);
}

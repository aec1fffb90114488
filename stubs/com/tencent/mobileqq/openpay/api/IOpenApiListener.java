// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which no registry serves. No QQ exists on this host:
// receives the QQ app's replies.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}

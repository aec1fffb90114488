// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which no registry serves. No QQ exists on this host:
// a reply of the QQ app.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode = -1;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}

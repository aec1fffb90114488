// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which no registry serves. No QQ exists on this host:
// the reply to a payment.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
}

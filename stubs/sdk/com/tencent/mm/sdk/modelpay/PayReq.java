/*
 * Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk, not served by the registry; the
 * served WeChat open SDK has it as com.tencent.mm.opensdk.modelpay.PayReq). Only the fields the
 * app sets are here; the stand-in IWXAPI hands the request on to the open SDK.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /** The same request in the served open SDK's type. */
    public com.tencent.mm.opensdk.modelpay.PayReq toOpenSdk() {
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }
}

/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by the registry).
 * Only the members the app calls are here; they hand on to the served open SDK's IWXAPI
 * (com.tencent.mm.opensdk.openapi), which answers false where WeChat is not installed.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {

    private final com.tencent.mm.opensdk.openapi.IWXAPI api;

    IWXAPI(com.tencent.mm.opensdk.openapi.IWXAPI api) {
        this.api = api;
    }

    public boolean registerApp(String appId) {
        return api.registerApp(appId);
    }

    public boolean sendReq(PayReq req) {
        return api.sendReq(req.toOpenSdk());
    }
}

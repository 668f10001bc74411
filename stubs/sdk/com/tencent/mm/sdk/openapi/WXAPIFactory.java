/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served by the registry).
 * It hands on to the served open SDK's WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId));
    }
}

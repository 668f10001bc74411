/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk, not served by the registry): its NAME and a
 * Platform that records shares instead of sending them.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}

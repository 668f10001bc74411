/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk, not served by the registry): its NAME and a
 * Platform that records shares instead of sending them.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}

/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk, not served by the registry): its NAME and a
 * Platform that records shares instead of sending them.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}

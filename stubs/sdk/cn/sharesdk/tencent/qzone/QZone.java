/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk, not served by the registry): its NAME and a
 * Platform that records shares instead of sending them.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}

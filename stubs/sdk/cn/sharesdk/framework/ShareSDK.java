/*
 * Stand-in for ShareSDK's ShareSDK class (cn.sharesdk, not served by the registry).
 * Only the members the app calls are here; nothing is shared from this host: shares are recorded
 * (getShareRecords) instead.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {

    private static volatile Context appContext;
    private static final List<HashMap<String, Object>> records = new ArrayList<>();

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The platform of that NAME, or null for a name the stand-in does not know. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        }
        return null;
    }

    static synchronized void record(HashMap<String, Object> shared) {
        records.add(shared);
    }

    /** Everything shared so far, oldest first (each with its "platform"). */
    public static synchronized List<HashMap<String, Object>> getShareRecords() {
        return new ArrayList<>(records);
    }
}

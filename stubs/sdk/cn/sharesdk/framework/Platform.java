/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, not served by the registry). Nothing leaves this
 * host: share() records what would be shared (ShareSDK.getShareRecords) and reports completion to
 * the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    /** What is shared: title, titleUrl, text, imagePath, url, site, siteUrl. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams(HashMap<String, Object> params) {
            if (params != null) {
                this.params.putAll(params);
            }
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public void share(final ShareParams params) {
        final HashMap<String, Object> shared = params.toMap();
        shared.put("platform", name);
        ShareSDK.record(shared);
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, shared);
                }
            });
        }
    }
}

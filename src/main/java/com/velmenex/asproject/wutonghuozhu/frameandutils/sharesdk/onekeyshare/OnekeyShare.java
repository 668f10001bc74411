package com.velmenex.asproject.wutonghuozhu.frameandutils.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：collects what is shared (title, text, image, links) and shares it to the platform set
 * with setPlatform (Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME). The outcome is shown as a
 * toast.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private boolean disableSSO;

    public OnekeyShare() {
    }

    /** 指定分享的平台 */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** 授权时不使用客户端(SSO)授权 */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    /** 标题 */
    public void setTitle(String title) {
        params.put("title", title);
    }

    /** 标题的网络链接(QQ、QQ空间) */
    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    /** 分享文本 */
    public void setText(String text) {
        params.put("text", text);
    }

    /** 本地图片路径 */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    /** 链接(微信) */
    public void setUrl(String url) {
        params.put("url", url);
    }

    /** 网站名称(QQ空间) */
    public void setSite(String site) {
        params.put("site", site);
    }

    /** 网站地址(QQ空间) */
    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * 分享到指定平台；no platform or an unknown one shares nothing and says so.
     */
    public void show(final Context context) {
        final Context appContext = context.getApplicationContext();
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            Toast.makeText(appContext, "不支持的分享平台", Toast.LENGTH_SHORT).show();
            return;
        }
        plat.SSOSetting(disableSSO);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Toast.makeText(appContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(appContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(appContext, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        plat.share(new Platform.ShareParams(params));
    }
}

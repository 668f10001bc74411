/*
 * Keeps one lazily created RedUtils holding the last RedResult, and posts a click record only
 * while that result reports online. setRedResult must run before sendRedBag has any effect, since
 * isRed is false while no result is stored.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import com.velmenex.asproject.wutonghuozhu.entity.bean.RedResult;

import java.util.HashMap;

/**
 * 红包相关
 */
public class RedUtils {

    private static RedUtils instance;

    private RedResult redResult;

    public static RedUtils getInstance() {
        if (instance == null) {
            instance = new RedUtils();
        }
        return instance;
    }

    private RedUtils() {
    }

    public void setRedResult(RedResult red) {
        this.redResult = red;
    }

    /**
     * Never returns null: with nothing stored, a placeholder with empty URLs is created and kept
     * until setRedResult replaces it.
     */
    public RedResult getRedResult() {
        if (redResult == null) {
            redResult = new RedResult();
            redResult.setAppBannerUrl("");
            redResult.setRedEnvelopeUrl("");
        }
        return redResult;
    }

    public boolean isRed() {
        if (redResult == null) {
            return false;
        }
        return redResult.isOnLine();
    }

    /**
     * Parse failures such as "12a" are caught and printed, so nothing is sent; "12" goes on as 12.
     */
    public void sendRedBag(String toId, String clickPosition) {
        try {
            sendRedBag(Integer.parseInt(toId), clickPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRedBag(int toId, String clickPosition) {
        if (isRed()) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("source", "android");
            maps.put("to_id", toId);
            // "2" is prefixed as text, so a clickPosition of "5" is sent as "25".
            maps.put("click_position", "2" + clickPosition);
            maps.put("fingerprint", DeviceIdUtils.getDeviceId());
            HttpUtils.loadUrlNew2NoToast("https://webapi.freight.example/wturlcontent/api/RedEnvelope/AddRedPacketClickRecord",
                    maps);
        }
    }

}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Identity check order returned by the server: the order id and the address of the web page
 * where the user takes the check.
 */
public class IdentifyBean {

    private String order_id;
    private String webrtcVerifyUrl;

    /**
     * Reads the server's answer. Returns null when the answer holds no order (no order_id or no
     * webrtcVerifyUrl), which callers treat as a failed order.
     */
    public static IdentifyBean setData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String orderId = jsonObject.optString("order_id", "");
        String url = jsonObject.optString("webrtcVerifyUrl", "");
        if (orderId.isEmpty() || url.isEmpty()) {
            return null;
        }
        IdentifyBean bean = new IdentifyBean();
        bean.setOrder_id(orderId);
        bean.setWebrtcVerifyUrl(url);
        return bean;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getWebrtcVerifyUrl() {
        return webrtcVerifyUrl;
    }

    public void setWebrtcVerifyUrl(String webrtcVerifyUrl) {
        this.webrtcVerifyUrl = webrtcVerifyUrl;
    }
}

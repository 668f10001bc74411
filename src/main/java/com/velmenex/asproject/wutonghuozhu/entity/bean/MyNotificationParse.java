package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Parser for the notification JSON carried by pushed messages.
 */
public class MyNotificationParse {

    /**
     * Builds a MyNotification from the notification JSON; keys are the MyNotification field names.
     * Missing keys leave 0 or "".
     */
    public static MyNotification parseMyNotification(JSONObject jsonObject) {
        MyNotification notification = new MyNotification();
        notification.setType(jsonObject.optInt("type", 0));
        notification.setTuisong_id(jsonObject.optInt("tuisong_id", 0));
        notification.setMessage_id(jsonObject.optInt("message_id", 0));
        notification.setTitle(jsonObject.optString("title", ""));
        notification.setURL(jsonObject.optString("URL", ""));
        notification.setGoodsId(jsonObject.optString("goodsId", ""));
        notification.setFrom_area(jsonObject.optString("from_area", ""));
        notification.setTo_area(jsonObject.optString("to_area", ""));
        return notification;
    }
}

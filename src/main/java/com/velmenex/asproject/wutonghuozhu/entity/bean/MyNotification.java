package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Content of a push notification, handed to screens as JSON in the "notification" extra.
 * type 4 names a pushed message by tuisong_id, type 5 a system message by message_id; URL is set for
 * link messages; goodsId names the goods source; from_area/to_area the route of pushed goods.
 */
public class MyNotification {

    private int type;
    private int tuisong_id;
    private int message_id;
    private String title;
    private String URL;
    private String goodsId = "";
    private String from_area;
    private String to_area;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTuisong_id() {
        return tuisong_id;
    }

    public void setTuisong_id(int tuisong_id) {
        this.tuisong_id = tuisong_id;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getFrom_area() {
        return from_area;
    }

    public void setFrom_area(String from_area) {
        this.from_area = from_area;
    }

    public String getTo_area() {
        return to_area;
    }

    public void setTo_area(String to_area) {
        this.to_area = to_area;
    }
}

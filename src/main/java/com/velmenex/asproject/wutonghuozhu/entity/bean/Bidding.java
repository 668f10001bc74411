package com.velmenex.asproject.wutonghuozhu.entity.bean;

import org.json.JSONObject;

/**
 * Bid placed on a goods source's line, built by parseBidding. The from_sheng/shi/xian and
 * to_sheng/shi/xian names are not in the server's record: the caller fills them from the local
 * area table by from_area_id and to_area_id. state 0, 2 and 5 mean the bid runs, 1, 3 and 4 that
 * it is paused.
 */
public class Bidding {

    private int id; // the goods id the bid belongs to; the server knows the bid by it
    private int from_area_id;
    private int to_area_id;
    private String from_sheng;
    private String from_shi;
    private String from_xian;
    private String to_sheng;
    private String to_shi;
    private String to_xian;
    private int px; // 竞价（物流币）
    private String time;
    private int state;
    private FromBean from;
    private ToBean to;

    /**
     * Every key is optional: a missing int reads 0, a missing string "". The place objects
     * "from" and "to" stay null when absent.
     */
    public static Bidding parseBidding(JSONObject jsonObject) {
        Bidding bidding = new Bidding();
        bidding.setId(jsonObject.optInt("id", 0));
        bidding.setFrom_area_id(jsonObject.optInt("from_area_id", 0));
        bidding.setTo_area_id(jsonObject.optInt("to_area_id", 0));
        bidding.setPx(jsonObject.optInt("px", 0));
        bidding.setTime(jsonObject.optString("time", ""));
        bidding.setState(jsonObject.optInt("state", 0));
        JSONObject fromObject = jsonObject.optJSONObject("from");
        if (fromObject != null) {
            FromBean fromBean = new FromBean();
            fromBean.setProvince(fromObject.optString("province", ""));
            fromBean.setCity(fromObject.optString("city", ""));
            fromBean.setArea(fromObject.optString("area", ""));
            fromBean.setTown(fromObject.optString("town", ""));
            bidding.setFrom(fromBean);
        }
        JSONObject toObject = jsonObject.optJSONObject("to");
        if (toObject != null) {
            ToBean toBean = new ToBean();
            toBean.setProvince(toObject.optString("province", ""));
            toBean.setCity(toObject.optString("city", ""));
            toBean.setArea(toObject.optString("area", ""));
            toBean.setTown(toObject.optString("town", ""));
            bidding.setTo(toBean);
        }
        return bidding;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFrom_area_id() {
        return from_area_id;
    }

    public void setFrom_area_id(int from_area_id) {
        this.from_area_id = from_area_id;
    }

    public int getTo_area_id() {
        return to_area_id;
    }

    public void setTo_area_id(int to_area_id) {
        this.to_area_id = to_area_id;
    }

    public String getFrom_sheng() {
        return from_sheng;
    }

    public void setFrom_sheng(String from_sheng) {
        this.from_sheng = from_sheng;
    }

    public String getFrom_shi() {
        return from_shi;
    }

    public void setFrom_shi(String from_shi) {
        this.from_shi = from_shi;
    }

    public String getFrom_xian() {
        return from_xian;
    }

    public void setFrom_xian(String from_xian) {
        this.from_xian = from_xian;
    }

    public String getTo_sheng() {
        return to_sheng;
    }

    public void setTo_sheng(String to_sheng) {
        this.to_sheng = to_sheng;
    }

    public String getTo_shi() {
        return to_shi;
    }

    public void setTo_shi(String to_shi) {
        this.to_shi = to_shi;
    }

    public String getTo_xian() {
        return to_xian;
    }

    public void setTo_xian(String to_xian) {
        this.to_xian = to_xian;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public static class FromBean {

        private String province;
        private String city;
        private String area;
        private String town;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }

    public static class ToBean {

        private String province;
        private String city;
        private String area;
        private String town;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.io.Serializable;

/**
 * Car source found by a search (parsed by Gson). It is passed between screens as a Serializable
 * extra, so every field type must be serializable. from_area and to_area hold numeric area ids as
 * text; from and to hold the place names.
 */
public class CarSourceSearch implements Serializable {

    private int chelineId;
    private int cust_id;
    private int state;
    private String from_area;
    private String to_area;
    private String from_lat;
    private String from_lng;
    private String to_lat;
    private String to_lng;
    private String car_length;
    private String car_type;
    private String zaizhong;
    private String chehao;
    private String cheline_type;
    private String contact;
    private String mobile_phone;
    private String phone;
    private String car_daihao;
    private String car_address;
    private String address;
    private String marketPrice;
    private String shuoming;
    private String datatime;
    private String sendtime;
    private String collectionState;
    private String custKind;
    private String shimingState;
    private String vip;
    private String vyear;
    private String head_pic;
    /** The owner's company, when the owner is a firm (JSON "comName"). */
    private String comName;
    private FromBean from;
    private ToBean to;

    public int getChelineId() {
        return chelineId;
    }

    public int getCust_id() {
        return cust_id;
    }

    public int getState() {
        return state;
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

    public String getFrom_lat() {
        return from_lat;
    }

    public String getFrom_lng() {
        return from_lng;
    }

    public String getTo_lat() {
        return to_lat;
    }

    public String getTo_lng() {
        return to_lng;
    }

    public String getCar_length() {
        return car_length;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public String getChehao() {
        return chehao;
    }

    public String getCheline_type() {
        return cheline_type;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getCar_daihao() {
        return car_daihao;
    }

    public String getCar_address() {
        return car_address;
    }

    public String getAddress() {
        return address;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getShuoming() {
        return shuoming;
    }

    public String getDatatime() {
        return datatime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public String getCustKind() {
        return custKind;
    }

    public String getShimingState() {
        return shimingState;
    }

    public String getVip() {
        return vip;
    }

    public String getVyear() {
        return vyear;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public FromBean getFrom() {
        return from;
    }

    public ToBean getTo() {
        return to;
    }

    public static class FromBean implements Serializable {

        private String province;
        private String city;
        private String area;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }

    public static class ToBean implements Serializable {

        private String province;
        private String city;
        private String area;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }

    /** The owner's customer id under the name the car lists' call tracking reads (same as cust_id). */
    public int getCustId() {
        return cust_id;
    }

    /** The owner's name as the call tracking reads it: the contact shown on the car. */
    public String getCustName() {
        return contact;
    }

    public String getComName() {
        return comName;
    }
}

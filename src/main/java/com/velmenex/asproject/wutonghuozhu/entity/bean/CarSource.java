package com.velmenex.asproject.wutonghuozhu.entity.bean;

import java.io.Serializable;

/**
 * Car source of the user's own fleet, parsed by Gson and sent back when it is published or edited.
 */
public class CarSource implements Serializable {

    private int chelineId;
    private String from_area;
    private String to_area;
    private String chehao;
    private String che_id;
    private String shuoming;
    private String is_often;
    private String sendtime;
    private String jiezhitime;

    public int getChelineId() {
        return chelineId;
    }

    public String getFrom_area() {
        return from_area;
    }

    public String getTo_area() {
        return to_area;
    }

    public String getChehao() {
        return chehao;
    }

    public String getChe_id() {
        return che_id;
    }

    public String getShuoming() {
        return shuoming;
    }

    public String getIs_often() {
        return is_often;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getJiezhitime() {
        return jiezhitime;
    }
}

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

    public void setChelineId(int chelineId) {
        this.chelineId = chelineId;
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

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getChe_id() {
        return che_id;
    }

    public void setChe_id(String che_id) {
        this.che_id = che_id;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getIs_often() {
        return is_often;
    }

    public void setIs_often(String is_often) {
        this.is_often = is_often;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getJiezhitime() {
        return jiezhitime;
    }

    public void setJiezhitime(String jiezhitime) {
        this.jiezhitime = jiezhitime;
    }
}

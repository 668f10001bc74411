package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Real-name verification record parsed by Gson. shimingState "2" means verified; isFaren is "1"
 * for a legal person and "0" otherwise; the img_* fields are picture addresses ("" when none).
 */
public class Authentication {

    private String shimingState;
    private String reason;
    private String renzhengType;
    private String isFaren;
    private String img_sfz;
    private String img_mtz;
    private String img_yyzz;
    private String img_sqs;

    public String getShimingState() {
        return shimingState;
    }

    public String getReason() {
        return reason;
    }

    public String getRenzhengType() {
        return renzhengType;
    }

    public String getIsFaren() {
        return isFaren;
    }

    public String getImg_sfz() {
        return img_sfz;
    }

    public String getImg_mtz() {
        return img_mtz;
    }

    public String getImg_yyzz() {
        return img_yyzz;
    }

    public String getImg_sqs() {
        return img_sqs;
    }
}

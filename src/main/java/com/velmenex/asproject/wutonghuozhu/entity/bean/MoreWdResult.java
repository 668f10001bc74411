package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Branch office (网点) row of a company detail: city, contact, kind tag, mobile, phone and address.
 */
public class MoreWdResult {

    private String shi;
    private String lianxiren;
    private String kind;
    private String shouji;
    private String dianhua;
    private String dizhi;

    public String getShi() {
        return shi;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public String getKind() {
        return kind;
    }

    public String getShouji() {
        return shouji;
    }

    public String getDianhua() {
        return dianhua;
    }

    public String getDizhi() {
        return dizhi;
    }
}

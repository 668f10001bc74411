package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Moving company row of the MovingCompany.ashx action=list answer. id, custid and isRecommend are
 * what the detail screen is opened with (extras "id", "custid", "isRecommend").
 */
public class MoveHouseBean {

    private int id;
    private int custid;
    private int isRecommend;
    private String companyName;
    private String pic;
    private String address;
    private String mingcheng;
    private int viewNum;
    private String cellphoneNum;
    private String telephoneNum;

    public int getId() {
        return id;
    }

    public int getCustid() {
        return custid;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPic() {
        return pic;
    }

    public String getAddress() {
        return address;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Logistics park row of the park list.
 */
public class LogisParkBean {

    private int id;
    private int custid;
    private String companyName;
    private String address;
    private String pic;
    private String cellphoneNum;
    private String telephoneNum;
    private int viewNum;

    public int getId() {
        return id;
    }

    public int getCustid() {
        return custid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public int getViewNum() {
        return viewNum;
    }
}

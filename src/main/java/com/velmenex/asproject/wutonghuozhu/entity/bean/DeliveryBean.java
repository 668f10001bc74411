package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Express company row of the delivery list.
 */
public class DeliveryBean {

    private int id;
    private int custid;
    private String companyName;
    private String farea;
    private String tarea;
    private String address;
    private String cellphoneNum;
    private String telephoneNum;

    public int getId() {
        return id;
    }

    public int getCustid() {
        return custid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFarea() {
        return farea;
    }

    public String getTarea() {
        return tarea;
    }

    public String getAddress() {
        return address;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * A plate number the user can pick.
 */
public class CarNumber {

    private String carNo;

    public String getCarNo() {
        return carNo;
    }
}

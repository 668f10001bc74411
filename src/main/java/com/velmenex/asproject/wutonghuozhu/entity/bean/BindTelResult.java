package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Phone number bound to the account (parsed with fastjson).
 */
public class BindTelResult {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

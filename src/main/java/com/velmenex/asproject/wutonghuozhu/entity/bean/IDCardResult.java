package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Answer of the ID card check: result "0" means the check ran; info holds its outcome.
 */
public class IDCardResult {

    private String result;
    private Info info;

    public String getResult() {
        return result;
    }

    public Info getInfo() {
        return info;
    }
}

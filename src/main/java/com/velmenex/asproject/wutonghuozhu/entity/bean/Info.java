package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Outcome of an ID card check; state is "一致" when name and number match.
 */
public class Info {

    private String state;

    public String getState() {
        return state;
    }
}

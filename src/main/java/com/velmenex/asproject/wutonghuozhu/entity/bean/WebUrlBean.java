/*
 * Holds three fixed base address constants for network requests; the last one is marked as a test
 * target.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class WebUrlBean {
    /* 访问网络地址 */
    public static final String BaseUrlInternet = "http://android.logistics.example";
    public static final String BaseUrlCompany = "http://203.0.113.15:2012";
    /* test */
    public static final String BaseUrlLocal = "http://192.168.0.136:8080";
}

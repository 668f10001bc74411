package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One step of a parcel's trace from the express query (parsed by Gson): when, and what happened.
 */
public class HuoDan {

    private String time;
    private String context;
}

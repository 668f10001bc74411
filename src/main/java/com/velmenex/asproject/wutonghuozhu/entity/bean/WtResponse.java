/*
 * Plain holder for a server reply's ret, data, key and msg strings, all public fields.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class WtResponse{
    public String ret;
    public String data;
    public String key;
    public String msg;
}

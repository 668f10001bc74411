package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import java.io.Serializable;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId).
 * 包装类别：一级包装的 parentId 为 "0"，二级包装的 parentId 是其一级包装的 c_key。
 */
public class Packages implements Serializable {

    private int Id;
    private String c_key;
    private String c_value;
    private String parentId;
    private int planId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getC_key() {
        return c_key;
    }

    public void setC_key(String c_key) {
        this.c_key = c_key;
    }

    public String getC_value() {
        return c_value;
    }

    public void setC_value(String c_value) {
        this.c_value = c_value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    @Override
    public String toString() {
        return c_value;
    }
}

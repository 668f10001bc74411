package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import java.io.Serializable;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId): the
 * fields Categories, Packages, Conveyances and Points share. A first-level entry has parentId
 * "0"; a second-level one has its parent's c_key. toString is c_value, the text a picker shows.
 */
public class PlanDictEntry implements Serializable {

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

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    @Override
    public String toString() {
        return c_value;
    }
}

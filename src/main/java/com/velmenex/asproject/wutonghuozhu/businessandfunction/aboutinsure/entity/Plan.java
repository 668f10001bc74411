package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

import java.io.Serializable;

/**
 * An insurance plan offered by an insurer (keys planId, name, kind). name is the insurer's name as
 * it is sent back with the application (insComName); kind tells the plan's cover kind.
 */
public class Plan implements Serializable {

    private int planId;
    private String name;
    private int kind;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}

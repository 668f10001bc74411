/*
 * Carries one pass/fail flag, which is false until setIsPass is called.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class VerifyBean {
    private boolean isPass;

    public boolean isIsPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }
}

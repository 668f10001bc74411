package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * 登录前的账号检查结果（Reg_do.ashx，login_name + version=2 的 data 部分，Gson 解析）。
 * userType is the account's type (0 when the name is not registered, 2 shipper); isHasRegistered
 * says whether the name exists. errorMsg is also filled in by the login screen when the check
 * itself failed.
 */
public class LoginCheckBean {

    private int userType;
    private boolean isHasRegistered;
    private String errorMsg;

    public int getUserType() {
        return userType;
    }

    public boolean isHasRegistered() {
        return isHasRegistered;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

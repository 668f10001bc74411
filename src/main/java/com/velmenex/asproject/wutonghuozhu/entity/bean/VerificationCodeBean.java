package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Result of asking for an SMS code: the code the server answered with (authCode), or the error to show.
 */
public class VerificationCodeBean {

    private String authCode;
    private String errorMsg;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

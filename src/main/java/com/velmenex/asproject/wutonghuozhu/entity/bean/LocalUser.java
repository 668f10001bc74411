package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * 本地保存的登录账号。
 * WtUserImpl keeps a list of these as JSON (Gson) in the "LocalUserList" preferences; the last
 * entry is the latest user. userPwd is the password as the login call sends it.
 */
public class LocalUser {

    private int userId;
    private String userName;
    private String userPwd;
    //是否自动登录
    private int auto_login;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setAuto_login(int auto_login) {
        this.auto_login = auto_login;
    }
}

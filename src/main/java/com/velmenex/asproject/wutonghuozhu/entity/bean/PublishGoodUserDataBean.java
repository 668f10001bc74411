package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * User data exchanged with the goods publishing web page as JSON: sent to the page (name, id, type,
 * version, guide and GPS state) and read back from it after the page logged a user in (custName with
 * password or passwordHash).
 */
public class PublishGoodUserDataBean {

    public String custName;
    public int custID;
    public int userType;
    public String versionName;
    public boolean isShowGuide;
    public boolean isOpenGPS;
    public String password;
    public String passwordHash;
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

/**
 * Login data handed to the goods manager screens as the "loginmsg" JSON (the reply text of a
 * publish request): the customer name and password the manager logs in with.
 */
public class AutoBean {

    private String cust_name;
    private String password;

    public String getCust_name() {
        return cust_name;
    }

    public String getPassword() {
        return password;
    }
}

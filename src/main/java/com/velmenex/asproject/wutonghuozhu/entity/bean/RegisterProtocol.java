package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Agreement link shown under the login form: its title and the page it opens.
 */
public class RegisterProtocol {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

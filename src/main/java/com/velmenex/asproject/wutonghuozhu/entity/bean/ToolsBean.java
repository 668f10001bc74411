package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Tool shortcut on the home page: its label and drawable id. The chosen four are kept as Gson JSON.
 */
public class ToolsBean {

    private String name;
    private Integer icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }
}

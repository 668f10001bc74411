package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Picture picked for upload: local path, its file name, and the title and kind the user gave it.
 */
public class UpdatePhoto {

    private String name;
    private String type;
    private String path;
    private String picname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * City filter entry above the branch list: the city title and how many branches it holds.
 */
public class MoreWdTitleResult {

    private String title;
    private int num;

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }
}

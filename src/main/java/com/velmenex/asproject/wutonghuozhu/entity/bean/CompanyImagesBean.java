package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One company picture; selected is the row's tick in the edit list.
 */
public class CompanyImagesBean {

    private String imgName;
    private String imgUrl;
    private boolean selected;

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

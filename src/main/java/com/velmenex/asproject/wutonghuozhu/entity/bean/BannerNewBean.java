package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * Advert banner item: picture address and the page opened when it is tapped.
 */
public class BannerNewBean {

    private String imageUrl;
    private String pageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}

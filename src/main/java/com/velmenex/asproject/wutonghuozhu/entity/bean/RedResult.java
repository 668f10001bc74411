/*
 * Holds a boolean, three Strings and an int through plain accessors, reading false, null and 0
 * until set.
 */
package com.velmenex.asproject.wutonghuozhu.entity.bean;

public class RedResult {

    private boolean onLine;
    private String redEnvelopeUrl;
    private String appBannerUrl;
    private String appBannerMyUrl;
    /**
     * The accessors match this exact spelling, so renaming the field or its accessors alone breaks
     * the pairing.
     */
    private int appBannerPositio;

    /**
     * The boolean getter uses the is prefix, so bean tools see a property named onLine.
     */
    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public String getRedEnvelopeUrl() {
        return redEnvelopeUrl;
    }

    public void setRedEnvelopeUrl(String redEnvelopeUrl) {
        this.redEnvelopeUrl = redEnvelopeUrl;
    }

    public String getAppBannerUrl() {
        return appBannerUrl;
    }

    public void setAppBannerUrl(String appBannerUrl) {
        this.appBannerUrl = appBannerUrl;
    }

    public String getAppBannerMyUrl() {
        return appBannerMyUrl;
    }

    public void setAppBannerMyUrl(String appBannerMyUrl) {
        this.appBannerMyUrl = appBannerMyUrl;
    }

    public int getAppBannerPositio() {
        return appBannerPositio;
    }

    public void setAppBannerPositio(int appBannerPositio) {
        this.appBannerPositio = appBannerPositio;
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.bean;

/**
 * One news item of the information list (parsed by Gson).
 */
public class informationBean {

    private String title;
    private String source;
    private String senddate;
    private String litpic;
    private String url;
    private int click;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSenddate() {
        return senddate;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getUrl() {
        return url;
    }

    public int getClick() {
        return click;
    }
}

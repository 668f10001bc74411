package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

/**
 * 常用联系人(发货人 From / 收货人 To)
 */
public interface IFrequentLinkManModule extends IOnInternetErrorModule {

    /**
     * 发货联系人列表
     *
     * @param condition 搜索关键字
     * @param pageIndex 页码
     */
    void getLinkManListFrom(String condition, String pageIndex, OnGetLinkManListListener onGetLinkManListListener);

    /**
     * 收货联系人列表
     */
    void getLinkManListTo(String condition, String pageIndex, OnGetLinkManListListener onGetLinkManListListener);

    void addLinkManFrom(FrequentLinkMan lm, OnOperateLinkManListener onOperateLinkManListener);

    void addLinkManTo(FrequentLinkMan lm, OnOperateLinkManListener onOperateLinkManListener);

    void editLinkManFrom(FrequentLinkMan lm, OnOperateLinkManListener onOperateLinkManListener);

    void editLinkManTo(FrequentLinkMan lm, OnOperateLinkManListener onOperateLinkManListener);

    void deleteLinkManFrom(String id, OnOperateLinkManListener onOperateLinkManListener);

    void deleteLinkManTo(String id, OnOperateLinkManListener onOperateLinkManListener);

    interface OnGetLinkManListListener {
        void Success(ArrayList<FrequentLinkMan> list);

        void Failed(String msg);
    }

    /**
     * Success 收到服务器返回的原始 data
     */
    interface OnOperateLinkManListener {
        void Success(String result);

        void Failed(String msg);
    }
}

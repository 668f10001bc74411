/*
 * Declares the request for advertisement picture data. The list returns through
 * OnGetWebInfoListener, whose failure carries no message; the inherited InternetErrorListener
 * covers network events.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.WebPictureInfo;

import java.util.ArrayList;

public interface IWebModule extends IOnInternetErrorModule {
    /**
     * 获取广告图片的信息
     */
    void getWebInfo(OnGetWebInfoListener listener);

    interface OnGetWebInfoListener {
        void OnGetWebInfoSuccess(ArrayList<WebPictureInfo> webPictureInfo);

        void OnGetWebInfoFailed();

    }

}

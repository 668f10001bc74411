package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.IView;

import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;

import java.util.List;

/**
 * 编辑公司图片界面. The presenter's results arrive on the request thread; the view moves them to
 * the UI thread itself.
 */
public interface IImageEditShowView {

    /**
     * The further pictures and the pictures on show (each list non-null).
     */
    void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> moreImgs,
                        List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgs);

    /**
     * The list could not be had; message is the server's reason ("" when none).
     */
    void showEmptyView(String message);

    /**
     * The chosen pictures are deleted.
     */
    void finishSelfWithResult();

    /**
     * The pictures on show are updated; the deletion may go on.
     */
    void uploadDeleteImgs();

    void showNetWorkError();
}

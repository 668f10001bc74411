package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.persenter;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.IView.IImageEditShowView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IImageShowModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑公司图片: loads the company pictures (first page of displayImages), deletes the chosen ones
 * and updates the pictures on show, through ImageShowImpl.
 */
public class ImageEditShowPresenter {

    private Context context;
    private IImageEditShowView mView;
    private IImageShowModule imageShowModule;

    public ImageEditShowPresenter(Context context, IImageEditShowView view) {
        this.context = context;
        this.mView = view;
        this.imageShowModule = new ImageShowImpl();
    }

    public void getImageList() {
        imageShowModule.getNewAllPic(1, new IImageShowModule.ImagesRequestResult() {
            @Override
            public void onSuccess(CompanyAllImagesBean.DataBean infoList) {
                List<CompanyAllImagesBean.DataBean.DisplayImgsBean> more = new ArrayList<>();
                List<CompanyAllImagesBean.DataBean.DisplayImgsBean> display = new ArrayList<>();
                if (infoList != null) {
                    if (infoList.getMoreImgs() != null) {
                        more.addAll(infoList.getMoreImgs());
                    }
                    if (infoList.getDisplayImgs() != null) {
                        display.addAll(infoList.getDisplayImgs());
                    }
                }
                mView.setAdapterData(more, display);
            }

            @Override
            public void onFailed(String msg) {
                mView.showEmptyView(msg == null ? "" : msg);
            }

            @Override
            public void onNetError(String msg) {
                mView.showNetWorkError();
            }
        });
    }

    /**
     * ids: picture ids each followed by ";".
     */
    public void deletePic(String ids) {
        imageShowModule.deletePics(ids, new IImageShowModule.OperateResult() {
            @Override
            public void onSuccess() {
                mView.finishSelfWithResult();
            }

            @Override
            public void onFailed(String msg) {
                if ("网络错误".equals(msg)) {
                    mView.showNetWorkError();
                } else {
                    mView.showEmptyView(msg == null ? "" : msg);
                }
            }
        });
    }

    /**
     * ids: the JSON array of the ids of the pictures to keep on show.
     */
    public void updateDispalyImgs(String ids) {
        imageShowModule.updateDispalyImgs(ids, new IImageShowModule.OperateResult() {
            @Override
            public void onSuccess() {
                mView.uploadDeleteImgs();
            }

            @Override
            public void onFailed(String msg) {
                if ("网络错误".equals(msg)) {
                    mView.showNetWorkError();
                } else {
                    mView.showEmptyView(msg == null ? "" : msg);
                }
            }
        });
    }

    public void refreshData() {
        getImageList();
    }
}

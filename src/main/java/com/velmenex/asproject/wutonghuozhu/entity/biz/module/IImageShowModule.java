/*
 * Declares callback-based calls for listing, updating and deleting company images. Each request
 * method returns nothing and reports through one of four nested listener types.
 * AllImagesRequestResult and ImagesRequestResult add an onNetError path beside onFailed. getAllPic
 * answers through RequestResult, getNewAllPic through ImagesRequestResult, and both changing calls
 * through OperateResult.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyImagesBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;

import java.util.ArrayList;

public interface IImageShowModule {
    interface RequestResult {
        public void onSuccess(ArrayList<ImageShowInfo> infoList);

        public void onFailed(String msg);

    }

    interface OperateResult {
        public void onSuccess();

        public void onFailed(String msg);
    }

    interface AllImagesRequestResult{
         void onSuccess(ArrayList<CompanyImagesBean> infoList);

         void onFailed(String msg);

         void onNetError(String msg);
    }

    interface ImagesRequestResult{
        void onSuccess(CompanyAllImagesBean.DataBean dataBean);

        void onFailed(String msg);
        //网络错误
        void onNetError(String msg);
    }

    void updateDispalyImgs(String ids, OperateResult operateResult);

    void deletePics(String ids, OperateResult operateResult);

    /**
     * Paged by pageIndex, whereas getAllPic is keyed by a pid.
     */
    void getNewAllPic(int pageIndex, ImagesRequestResult imagesRequestResult);

    void getAllPic(int pid, RequestResult requestResult);
}

/*
 * Loads, updates and deletes a company's showcase images for the signed-in member. getNewAllPic
 * fetches one page with a GET and hands the Gson-parsed DataBean to the caller. getAllPic wraps it
 * and flattens the displayed and further image lists into ImageShowInfo items. updateDispalyImgs
 * and deletePics send id lists to a management endpoint and report only success or failure,
 * without reading the response body. The member used by update and delete is captured once in the
 * constructor, while getNewAllPic reads the current user on every call.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ImageShowImpl implements IImageShowModule {

    /**
     * Read once at construction; updateDispalyImgs and deletePics dereference it, so a user must
     * be signed in when this object is created.
     */
    private WtUser user;

    public ImageShowImpl() {
        user = WTUserManager.INSTANCE.getCurrentUser();
    }

    /**
     * Requests page p of the member's images with type displayImages and ver_version 1; an empty
     * body fails with a fixed message, and any other body is treated as JSON.
     */
    @Override
    public void getNewAllPic(int p,final ImagesRequestResult imagesRequestResult) {
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("type", "displayImages");
        baseMap.put("custID", currentUser.getUserId()+"");
        baseMap.put("pageIndex", String.valueOf(p));
        baseMap.put("ver_version", "1");
        HttpRequest.instance().sendGet("https://android.chinawutong.com/ManageData.ashx?", baseMap, ImageShowImpl.class.getName(), new StringCallBack() {
            @Override
            public void onNetError(Exception e) {
                imagesRequestResult.onNetError("网络错误");
            }

            @Override
            public void onError(int code, String error) {
                imagesRequestResult.onFailed(error);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("ImageShowImpl","response = " +result);
                if (result.isEmpty()) {
                    imagesRequestResult.onFailed("没有数据返回");
                } else {
                    CompanyAllImagesBean companyAllImagesBean = new CompanyAllImagesBean();
                    companyAllImagesBean.getData();
                    // The body is mapped directly to DataBean, not to the CompanyAllImagesBean
                    // wrapper, so the server's top-level JSON must hold the image lists itself.
                    CompanyAllImagesBean.DataBean dataBean = new Gson().fromJson(result, CompanyAllImagesBean.DataBean.class);
                    imagesRequestResult.onSuccess(dataBean);
                }
            }
        });
    }

    /**
     * The same page of getNewAllPic, the pictures on show and the further ones in one list.
     */
    @Override
    public void getAllPic(int pid, final RequestResult requestResult) {
        getNewAllPic(pid, new ImagesRequestResult() {
            @Override
            public void onSuccess(CompanyAllImagesBean.DataBean dataBean) {
                ArrayList<ImageShowInfo> infos = new ArrayList<>();
                // Display images come first, then the further images, e.g. 3 shown and 2 further
                // give 5 items in that order; a null list is skipped by the loop condition.
                for (List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgs : Arrays.asList(dataBean.getDisplayImgs(), dataBean.getMoreImgs())) {
                    for (int i = 0; imgs != null && i < imgs.size(); i++) {
                        ImageShowInfo info = new ImageShowInfo();
                        info.setId(imgs.get(i).getId());
                        info.setImgName(imgs.get(i).getImgName());
                        info.setImgPath(imgs.get(i).getImgUrl());
                        infos.add(info);
                    }
                }
                // Both lists empty or null is reported as a failure, not as an empty success.
                if (infos.isEmpty()) {
                    requestResult.onFailed("没有数据返回");
                } else {
                    requestResult.onSuccess(infos);
                }
            }

            @Override
            public void onFailed(String msg) {
                requestResult.onFailed(msg);
            }

            // Network errors reach the caller through onFailed too, so RequestResult users handle
            // a single failure path.
            @Override
            public void onNetError(String msg) {
                requestResult.onFailed(msg);
            }
        });
    }

    /**
     * Sends the chosen image ids as picIds for the member, passing the ids string through
     * untouched; any response body counts as success.
     */
    @Override
    public void updateDispalyImgs(String ids, final OperateResult operateResult) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("operObj", "UpdateDispalyImage");
        stringHashMap.put("picIds", ids);
        stringHashMap.put("custID", String.valueOf(user.getUserId()));
        HttpRequest.instance().sendGet("https://android.chinawutong.com/Manage.ashx", stringHashMap, ImageShowImpl.class.getName(), new StringCallBack() {
            @Override
            public void onNetError(Exception e) {
                operateResult.onFailed("网络错误");
            }

            @Override
            public void onError(int code, String error) {
                operateResult.onFailed(error);
            }

            @Override
            public void onResponse(String result) {
                operateResult.onSuccess();
            }
        });
    }

    @Override
    public void deletePics(String ids,final OperateResult operateResult) {
        String id;
        // One trailing semicolon is removed before sending, e.g. "5;7;" becomes "5;7", while a
        // string without one is sent as is.
        if (ids.endsWith(";")) {
            id = ids.substring(0, ids.length() - 1);
        } else {
            id = ids;
        }

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("operObj", "7");
        stringHashMap.put("operType", "1");
        stringHashMap.put("Id", id);
        stringHashMap.put("huiyuan_id", String.valueOf(user.getUserId()));

        HttpRequest.instance().sendGet("https://android.chinawutong.com/Manage.ashx", stringHashMap, ImageShowImpl.class.getName(), new StringCallBack() {

            @Override
            public void onNetError(Exception e) {
                operateResult.onFailed("网络错误");
            }

            @Override
            public void onError(int code, String error) {
                operateResult.onFailed(error);
            }

            @Override
            public void onResponse(String result) {
                operateResult.onSuccess();
            }
        });
    }
}

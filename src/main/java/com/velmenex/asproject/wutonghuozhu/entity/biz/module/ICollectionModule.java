package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.google.gson.JsonArray;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏:收藏/取消收藏(货源、车源、公司、物流专线、配货专线),收藏列表与条数,
 * 我的页面的收藏数、消息数与认证状态,以及拨号记录。
 */
public interface ICollectionModule extends IOnInternetErrorModule {

    /**
     * 收藏条数,每项 {Content, CollectCount}
     */
    void getCollectionCounts(OnGetCollectionListListener listener);

    /**
     * 收藏数、消息数、认证状态与认证类型
     */
    void getCollectionInfo(OnGetCollectionListener listener);

    void getCollectionListCarSource(String pageIndex, OnGetCollectionListListener listener);

    void getCollectionListGoodSource(String pageIndex, OnGetCollectionListListener listener);

    void getCollectionListLogicLine(String pageIndex, OnGetCollectionListListener listener);

    /**
     * 收藏的专线(新接口),map 里带 action=collectList、pageindex、type、custID
     */
    void getCollectLines(HashMap<String, String> map, onSearchLineListener listener);

    void confirmCollectionGoodSource(String id, OnOperateCollectionListener listener);

    void cancelCollectionGoodSource(String id, OnOperateCollectionListener listener);

    /**
     * @param kind "1" 车源, "2" 车主
     */
    void confirmCollectionCarSource(String kind, String id, OnOperateCollectionListener listener);

    void cancelCollectionCarSource(String kind, String id, OnOperateCollectionListener listener);

    void confirmCollectionCompany(String id, OnOperateCollectionListener listener);

    void cancelCollectionCompany(String id, OnOperateCollectionListener listener);

    /**
     * 物流专线
     */
    void confirmCollectionLogicLine(String id, OnOperateCollectionListener listener);

    void cancelCollectionLogicLine(String id, OnOperateCollectionListener listener);

    /**
     * 配货专线
     */
    void confirmCollectionAllotLine(String id, OnOperateCollectionListener listener);

    void cancelCollectionAllotLine(String id, OnOperateCollectionListener listener);

    /**
     * 拨号记录(type=dataRecords)
     */
    void getCall(Map<String, String> map, CallRequest callRequest);

    interface OnGetCollectionListListener {
        void Success(JsonArray result);

        void Failed();
    }

    interface OnGetCollectionListener {
        void Success(String collection, String message, String authenticationStatus, String renzhengType);

        void Failed();
    }

    interface OnOperateCollectionListener {
        void Success();

        void Failed();
    }

    interface onSearchLineListener {
        void onSuccess(List<SeachLineResponse> response);

        void onFailed(String msg);
    }

    interface CallRequest {
        void Success(String msg);

        void Failed(String msg);
    }
}

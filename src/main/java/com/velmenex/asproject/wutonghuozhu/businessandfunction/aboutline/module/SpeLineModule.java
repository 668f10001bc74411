/*
 * Declares the special-line operations and the callbacks through which their results arrive. The
 * callback shapes differ: the list listeners receive two lists matched by index, the management
 * and publish listener receives the raw response text, and the charge listener receives no data at
 * all. The search and detail listeners have no separate network-error callback, so every failure
 * reaches them through onFailed.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;

import java.util.List;
import java.util.Map;

/**
 * 专线相关
 */

public interface SpeLineModule {
    /**
     * Success receives the server text unparsed, Failed receives the server's error message, and
     * onNetError receives the exception itself.
     */
    interface OnGetSpeLineResponseListener {
        void Success(String result);

        void Failed(String failString);

        void onNetError(Exception e);
    }

    /**
     * The two lists always have the same length, and the company at index i belongs to the line at
     * index i.
     */
    interface OnGetSpeLineListListener {
        void onSuccess(List<SpeLine> speLineList, List<Picking> companyPickingList);

        void onFailed(String failString);

        void onNetError(String netError);
    }

    /**
     * Reports only whether the request succeeded, with no payload in either case.
     */
    interface RequestChargeListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Follows the same index pairing as OnGetSpeLineListListener, but with a WebSite record for
     * each line.
     */
    interface OnGetNearByWebsiteListener {
        void Success(List<SpeLine> speLineList, List<WebSite> companyWebSiteList);

        void Failed(String failString);

        void onNetError(String netError);
    }
    /**
     * Parse errors and network errors both come through onFailed, each with a fixed message.
     */
    interface onSearchLineListener{
        void onSuccess(List<SeachLineResponse> list);
        void onFailed(String msg);
    }

    interface onSpelineDetailListener{
        void onSuccess(SpeLineDetailRP detail);
        void onFailed(String msg);
    }

    /**
     * 获取我的专线
     *
     * @param listListener
     */
    void getMySpeLineListFromServer(int pid, OnGetSpeLineListListener listListener);

    /**
     * 获取货源定位之专线调拨
     *
     * @param from_area
     * @param to_area
     * @param pid
     * @param listener
     */
    void getAllotGoodSpeLineListFromServer(String from_area, String to_area, String pid, OnGetSpeLineListListener listener);

    /**
     * 获取货源定位之专线物流
     */
    void getLogisticsSpeLineListFromServer(String from_area, String to_area, String pid, OnGetSpeLineListListener listener);

    /**
     * In SpeLineImpl the map passed in gets an action entry added, and the rows are read into
     * SeachLineResponse objects.
     */
    void getSeacerLineList(Map<String, String> map, onSearchLineListener onSearchLineListener);

    /**
     * In SpeLineImpl the whole response body is read as one SpeLineDetailRP.
     */
    void getSpelineDetailNew(Map<String, String> map, onSpelineDetailListener onSpelineDetailListener);
    /**
     * 一键刷新专线
     *
     * @param responseListener
     */
    void oneKeyReFreshSpeLine(OnGetSpeLineResponseListener responseListener);

    /**
     * 开启、暂停专线
     *
     * @param nowStatus        当前专线状态
     * @param responseListener
     */
    void changeSpeLinePriority(String speLineId, int nowStatus, OnGetSpeLineResponseListener responseListener);

    /**
     * 删除专线
     *
     * @param speLineId
     * @param responseListener
     */
    void deleteSpeLine(String speLineId, OnGetSpeLineResponseListener responseListener);

    /**
     * 重新发布专线
     *
     * @param speLineId
     * @param responseListener
     */
    void rePublishSpeLine(String speLineId, OnGetSpeLineResponseListener responseListener);

    /**
     * 发布专线
     *
     * @param paramsMap        发布专线参数
     * @param responseListener
     */
    void publishSpeLine(Map<String, String> paramsMap, OnGetSpeLineResponseListener responseListener);

    /**
     * 编辑专线
     *
     * @param paramsMap        发布专线参数
     * @param responseListener
     */
    void editSpeLine(Map<String, String> paramsMap, OnGetSpeLineResponseListener responseListener);

    /**
     * 就近网点专线调拨
     *
     * @param paramsMap
     * @param listListener
     */
    void getNearbyAllot(Map<String, String> paramsMap, OnGetSpeLineListListener listListener);

    /**
     * 就近网点专线物流
     *
     * @param paramsMap
     * @param listener
     */
    void getNearbyLogistics(Map<String, String> paramsMap, OnGetNearByWebsiteListener listener);

    /**
     * 请求询价
     *
     * @param speLine
     * @param lisneter
     */
    void requestCharge(SpeLine speLine, boolean isMain, RequestChargeListener lisneter);

}

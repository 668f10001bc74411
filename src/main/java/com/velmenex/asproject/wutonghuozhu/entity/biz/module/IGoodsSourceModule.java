package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 货源的发布、编辑、管理与列表查询
 */
public interface IGoodsSourceModule extends IOnInternetErrorModule {

    /**
     * 首页货源列表
     */
    void getPrimaryDataGoodSource(String pid, HashMap<String, String> status, OnGetGoodSourceDataListener listener);

    void getGoodSourceByCondition(String pid, HashMap<String, String> status, OnGetGoodSourceDataListener listener);

    /**
     * 附近货源(经纬度和半径)
     */
    void getNearByGoodSource(String lat, String lng, String range, OnGetGoodSourceDataListener listener);

    void setFromArea(int fromArea);

    void setMethod(int method);

    void setToArea(int toArea);

    /**
     * 首页下拉刷新数据
     */
    void getGoodDiscData(String lastDate, String userId, OnGetGoodSourceDataListener listener);

    /**
     * 货源管理列表
     */
    void getManagerList(HashMap<String, String> params, OnGetGoodSourceDataListener listener);

    void publishGoodSourceFreeBear(HashMap<String, String> goodParams, OnGetResponseDataListener listener);

    void publishGoodSourceByCompany(HashMap<String, String> goodParams, OnGetResponseDataListener listener);

    /**
     * 同城配送发布
     */
    void publishGoodSourceSameTown(HashMap<String, String> goodParams, OnGetResponseDataListener listener);

    /**
     * 长途物流发布包车
     */
    void publishLongDistanceGood(HashMap<String, String> goodParams, OnGetResponseDataListener listener);

    void editLongDistanceGood(HashMap<String, String> goodParams, OnGetResponseDataListener listener);

    void publishCallCarGood(HashMap<String, String> callCarGoodParams, OnGetResponseDataListener listener);

    void editCallCarGood(HashMap<String, String> params, OnGetResponseDataListener listener);

    /**
     * 零担寻价
     */
    void zeroLinePriceTrail(HashMap<String, String> params, OnGetResponseDataListener listener);

    void sameTownPriceTrail(HashMap<String, String> params, OnGetResponseDataListener listener);

    /**
     * 重新发布
     */
    void rePublishGood(String mId, OnGetResponseDataListener listener);

    /**
     * 该货已发
     */
    void confirmGoodWasSent(String mId, OnGetResponseDataListener listener);

    void getGoodsListNew(int pid, OnGetResponseDataListener onGetResponseDataListener);

    /**
     * 国际货源发布
     */
    void publishInterGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void getManagerAbroadList(HashMap<String, String> params, OnGetGoodSourceDataListener listener);

    void getInterAreaList(HashMap<String, String> params, OnGetGoodSourceDataListener listener);

    void sendAcceptGoodsInter(HashMap<String, String> orderParams, OnGetResponseDataListener listener);

    void refreshGoodInter(HashMap<String, String> orderParams, OnGetResponseDataListener listener);

    /**
     * 货源列表回调
     */
    interface OnGetGoodSourceDataListener {
        void onSuccess(ArrayList<GoodsSource> data);

        void onFailed(String msg);
    }

    /**
     * 发布、编辑、管理操作回调,Success 收到服务器返回的原始 data
     */
    interface OnGetResponseDataListener {
        void Success(String response);

        void Failed(String msg);
    }
}

package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.Bidding;

import java.util.ArrayList;

/**
 * 竞价:车源、货源、专线的出价数据、最高价、出价与竞价状态
 */
public interface IBiddingModule extends IOnInternetErrorModule {

    //获取出价数据
    void getCarSourceBidData(String uid, String id, OnGetBidDataListener onGetBidDataListener);

    void getSpeLineBidData(String uid, String id, OnGetBidDataListener onGetBidDataListener);

    void getGoodSourceBidData(String uid, String id, OnGetBidDataListener onGetBidDataListener);

    //获取最高价
    void getCarSourceMaxBid(String fromArea, String toArea, OnGetMaxBidListener onGetMaxBidListener);

    void getSpeLineMaxBid(String fromArea, String toArea, OnGetMaxBidListener onGetMaxBidListener);

    void getGoodSourceMaxBid(String fromArea, String toArea, OnGetMaxBidListener onGetMaxBidListener);

    //出价
    void goodSourceBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener);

    void carSourceBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener);

    void speLineBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener);

    //开始竞价
    void startGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void startCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void startSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    //停止竞价
    void stopGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void stopCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void stopSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    //删除竞价
    void deleteGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void deleteCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    void deleteSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener);

    interface OnGetBidDataListener {
        void Success(ArrayList<Bidding> biddingList);

        void Failed(String msg);
    }

    /**
     * 最高价(toppx)或出价、状态操作返回的原始 data
     */
    interface OnGetMaxBidListener {
        void Success(String result);

        void Failed(String msg);
    }
}

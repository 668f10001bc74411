/*
 * Sends bidding requests for three listing kinds (car source, goods source and special line) by
 * building query maps and sending GET requests to two endpoints. The public methods differ only in
 * the type and state values they put in the map, then delegate to private helpers. getBidData
 * parses a bid list and fills in place names from the local area database, and getMaxBid reads the
 * top price. doBid and changeBidState both go through doGetForBid, which returns the raw body.
 * Results reach the per-call listener, while an optional InternetErrorListener also hears about
 * network failures and empty results.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Bidding;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiddingImpl implements IBiddingModule {
    private Context context;
    private IAreaModule areaModule;
    /**
     * The current user's id, captured as text at construction. changeBidState sends it as cust_id,
     * whereas doBid reads the current user again on every call, so the two can differ after an
     * account switch.
     */
    private String uid;
    /**
     * Optional, and every use is null-checked, so leaving it unset only drops the noData and
     * netError notifications.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public BiddingImpl(Context context) {
        this.context = context;
        this.areaModule = new AreaImpl();
        uid=""+WTUserManager.INSTANCE.getCurrentUser().userId;
    }

    //获取车源出价数据
    @Override
    public void getCarSourceBidData(String uid, String id, final OnGetBidDataListener onGetBidDataListener) {
        // The uid parameter shadows the field, so the caller's value is sent here. pid carries the
        // id argument.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pid", id);
        map.put("type", "getCarLine");
        getBidData(map, onGetBidDataListener);
    }

    @Override
    public void getSpeLineBidData(String uid, String id, OnGetBidDataListener onGetBidDataListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pid", id);
        map.put("type", "getSpeLine");
        getBidData(map, onGetBidDataListener);
    }

    //获取货源出价数据
    @Override
    public void getGoodSourceBidData(String uid, String id, final OnGetBidDataListener onGetBidDataListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pid", id);
        map.put("type", "getGoodsLine");
        getBidData(map, onGetBidDataListener);
    }

    //出价获取数据方法
    private void getBidData(HashMap<String, String> map, final OnGetBidDataListener onGetBidDataListener) {
        // All three list queries share this GET. Network failures reach only
        // internetErrorListener, so the bid listener gets no call in that case.
        HttpRequest.instance().sendGet("https://android.cargo-portal.example/contendManager.ashx", map, BiddingImpl.class, new StringCallBack() {


            @Override
            public void onError(int errorCode, String msg) {
                // A server error notifies the listener and also, if set, reports noData to
                // internetErrorListener.
                onGetBidDataListener.Failed(msg);
                if (internetErrorListener!=null){
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener!=null){
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String str) {
                // An empty body raises noData but is still parsed, and since new JSONArray("")
                // throws JSONException, Failed follows as well.
                if (str.equals("")){
                    if (internetErrorListener!=null){
                        internetErrorListener.noData();
                    }
                }
                ArrayList<Bidding> biddinglist = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        Bidding bidding = Bidding.parseBidding(jsonArray.getJSONObject(i));
                        // Each bid's from and to area ids are resolved against the local database.
                        // An id with no stored area leaves that side's province, city and county
                        // unset instead of failing.
                        Area fromArea = areaModule.getAreaById(bidding.getFrom_area_id());
                        if (fromArea != null) {
                            bidding.setFrom_sheng(fromArea.getSheng());
                            bidding.setFrom_shi(fromArea.getShi());
                            bidding.setFrom_xian(fromArea.getXian());
                        }
                        Area toArea = areaModule.getAreaById(bidding.getTo_area_id());
                        if (toArea != null) {
                            bidding.setTo_sheng(toArea.getSheng());
                            bidding.setTo_shi(toArea.getShi());
                            bidding.setTo_xian(toArea.getXian());
                        }
                        biddinglist.add(bidding);
                    }
                    // An empty array triggers noData, yet Success is still called with the empty
                    // list, so the listener must handle zero bids.
                    if (biddinglist.size()<=0&&internetErrorListener!=null){
                        internetErrorListener.noData();
                    }
                    onGetBidDataListener.Success(biddinglist);
                } catch (JSONException e) {
                    onGetBidDataListener.Failed(e.toString());
                    e.printStackTrace();
                }

            }
        });
    }

    //获取车源最高价
    @Override
    public void getCarSourceMaxBid(String fromArea, String toArea, final OnGetMaxBidListener onGetMaxBidListener) {

        HashMap<String, String> map = new HashMap<>();

        map.put("type", "getCarLineTopPx");
        getMaxBid(fromArea, toArea, map, onGetMaxBidListener);
    }
    //获取当前专线最高价
    @Override
    public void getSpeLineMaxBid(String fromArea, String toArea, OnGetMaxBidListener onGetMaxBidListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getSpeLineTopPx");
        getMaxBid(fromArea, toArea, map, onGetMaxBidListener);
    }

    //获取货源最高价
    @Override
    public void getGoodSourceMaxBid(String fromArea, String toArea, OnGetMaxBidListener onGetMaxBidListener) {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "getGoodsLineTopPx");
        getMaxBid(fromArea, toArea, map, onGetMaxBidListener);

    }
    //获取最高价的封装
    private void getMaxBid(String fromArea, String toArea, HashMap<String, String> map, final OnGetMaxBidListener onGetMaxBidListener){
        // The route endpoints are added to the caller's map here, so the public methods only
        // choose the type value.
        map.put("fromArea", fromArea);
        map.put("toArea", toArea);
        // Max-price queries use a different endpoint from the list and bid requests. A server
        // error reaches only the listener, not internetErrorListener.
        HttpRequest.instance().sendGet("https://android.cargo-portal.example/BusTool.ashx", map, BiddingImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onGetMaxBidListener.Failed(msg);
            }
            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener!=null){
                    internetErrorListener.netError();
                }
            }
            @Override
            public void onResponse(String str) {

                try {

                    // The response must be a JSON object whose toppx field parses as an int.
                    // Because it goes through Integer, "0120" comes back as "120", while "12.5" or
                    // a missing field ends in Failed.
                    int toppx=Integer.valueOf(new JSONObject(str).getString("toppx"));
                    onGetMaxBidListener.Success(""+toppx);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    onGetMaxBidListener.Failed(e.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetMaxBidListener.Failed(e.toString());
                }

            }
        });
    }
    //货源出价接口
    @Override
    public void goodSourceBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("type", "updateGoodsLine");
        doBid(uid,px,map,onGetMaxBidListener);
    }
    //车源出价接口
    @Override
    public void carSourceBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("type", "updateCarLine");
        doBid(uid,px,map,onGetMaxBidListener);
    }
    //专线出价接口
    @Override
    public void speLineBid(String uid, String px, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("type", "updateSpeLine");
        doBid(uid,px,map,onGetMaxBidListener);
    }

    //出价封装
    private void doBid(String uid, String px, HashMap<String,String> map, final OnGetMaxBidListener onGetMaxBidListener){
        map.put("uid", uid);
        map.put("px", px);
        // cust_id is read from the current user at call time, while uid and px are passed through
        // from the caller unchanged.
        map.put("cust_id", ""+WTUserManager.INSTANCE.getCurrentUser().userId);
        doGetForBid("https://android.cargo-portal.example/contendManager.ashx",map,onGetMaxBidListener);
    }
    //开始货源竞价
    @Override
    public void startGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        // Goods-source start sends state "4" while car and special-line start send "3". Each
        // start, stop and delete method differs only in its state and type values.
        map.put("state", "4");
        map.put("type", "updateGoodsLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //开始车源竞价
    @Override
    public void startCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "3");
        map.put("type", "updateCarLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //开始专线竞价
    @Override
    public void startSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "3");
        map.put("type", "updateSpeLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //竞价状态封装
    private void changeBidState(String uid, HashMap<String,String> map, OnGetMaxBidListener onGetMaxBidListener){
        // Adds the constructor-time user id as cust_id and the caller's uid. The type and state
        // keys must already be in the map.
        map.put("cust_id", this.uid);
        map.put("uid", uid);
        doGetForBid("https://android.cargo-portal.example/contendManager.ashx",map,onGetMaxBidListener);
    }
    //停止货源竞价
    @Override
    public void stopGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        // Stop values also differ by kind: goods sends "5", while car and special line send "2".
        // Delete sends "1" for all three kinds.
        map.put("state", "5");
        map.put("type", "updateGoodsLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //停止车源竞价
    @Override
    public void stopCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "2");
        map.put("type", "updateCarLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //停止专线竞价
    @Override
    public void stopSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "2");
        map.put("type", "updateSpeLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //竞价连网封装
    private void doGetForBid(String url, HashMap<String,String> map, final OnGetMaxBidListener onGetMaxBidListener){
        // Shared by bid and state-change requests. Any response body, empty or not, goes to
        // Success untouched, and network failures go only to internetErrorListener.
        HttpRequest.instance().sendGet(url,map, BiddingImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onGetMaxBidListener.Failed(msg);
            }
            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener!=null){
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String str) {
                onGetMaxBidListener.Success(str);
            }
        });

    }

    //删除货源竞价
    @Override
    public void deleteGoodBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "1");
        map.put("type", "updateGoodsLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //删除车源竞价
    @Override
    public void deleteCarBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "1");
        map.put("type", "updateCarLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }
    //删除专线竞价
    @Override
    public void deleteSpeLineBid(String uid, OnGetMaxBidListener onGetMaxBidListener){
        HashMap<String,String> map=new HashMap<>();
        map.put("state", "1");
        map.put("type", "updateSpeLine");
        changeBidState(uid,map,onGetMaxBidListener);
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        // Can be called at any time. Callbacks read the field when they run, so requests already
        // in flight report to the newest listener.
        this.internetErrorListener = internetErrorListener;
    }
}

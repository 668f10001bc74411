/*
 * Builds request parameter maps for goods-source operations and sends them through the shared
 * HttpRequest singleton, then turns each reply into callbacks on the caller's listener. List
 * queries parse a JSON array into GoodsSource objects and return an ArrayList. Publish, edit and
 * management calls pass the raw response string through, and price queries do the same for any
 * non-empty reply. Many public methods only add fixed keys to the caller's map and hand it to one
 * of a few private senders, which hold the shared callback handling. An optional
 * internetErrorListener receives netError on network failures and, for list calls, noData on
 * errors or empty results; area and method values set beforehand shape getGoodDiscData.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the area filter and the error listener, so values set through the setters
 * apply to every later request made on that same instance.
 */
public class GoodsSourceImpl implements IGoodsSourceModule {


    /**
     * Origin area id sent as From_Area by getGoodDiscData; it starts at 0 and is always sent, so
     * without a setFromArea call the request carries "0".
     */
    private int fromArea = 0;
    /**
     * Destination area id; unlike fromArea it is sent only when method is non-zero, so a value set
     * here has no effect while method is 0.
     */
    private int toArea;
    /**
     * Gate for To_Area in getGoodDiscData: 0 omits the destination and any other value includes
     * it. Example: method 1 with toArea 12 sends To_Area=12; method 0 sends no To_Area key at all.
     */
    private int method = 0;
    /**
     * Kept from construction and used to read the device IMEI each time getGoodDiscData runs.
     */
    private Context context;
    //区域请求接口
    private IAreaModule areaModule;

    /**
     * Written by publishAndEditGoodSource just before each post and read back as the target there;
     * no other shown method reads it.
     */
    private String url;

    /**
     * Optional screen-level listener shared by all calls on this instance; every use is
     * null-checked, so leaving it unset simply drops the netError and noData signals.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public GoodsSourceImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
    }

    /**
     * 获取首页的所有货主数据
     *
     * @param status   排序状态
     * @param listener get json 回调监听
     */
    @Override
    public void getPrimaryDataGoodSource(String pid, HashMap<String, String> status,
                                         final OnGetGoodSourceDataListener listener) {

        // The caller's map is changed in place: pid, condition and type overwrite any existing
        // entries, so reusing the same map for another query keeps these keys. type is 7 here,
        // while getGoodSourceByCondition sends 2 with the same condition.
        status.put("pid", pid);
        status.put("condition", "3");
        status.put("type", "7");
        getGoodSourceList(status, listener);
    }

    @Override
    public void getGoodSourceByCondition(String pid, HashMap<String, String> status, final OnGetGoodSourceDataListener listener) {

        // Same keys as getPrimaryDataGoodSource except that type is 2; custId is added afterwards
        // by getGoodSourceList.
        status.put("pid", pid);
        status.put("condition", "3");
        status.put("type", "2");
        getGoodSourceList(status, listener);

    }

    /**
     * 获取附近货源，根据经纬度和范围获取
     *
     * @param lat       纬度
     * @param lng       经度
     * @param range     半径
     * @param listener  获得到货源信息的回调监听
     */
    @Override
    public void getNearByGoodSource(String lat, String lng, String range,
                                    final OnGetGoodSourceDataListener listener) {

        // A fresh map is built here, so unlike the other list queries no caller map is modified;
        // lat, lng and range are passed as text exactly as given.
        Map<String, String> s = new HashMap<>();

        s.put("range", range);
        s.put("condition", "2");
        s.put("type", "2");
        s.put("lat", lat);
        s.put("lng", lng);
        getGoodSourceList(s, listener);

    }

    @Override
    public void setFromArea(int fromArea) {
        // Only stored; it takes effect on the next getGoodDiscData call, so set area and method
        // before requesting.
        this.fromArea = fromArea;

    }

    @Override
    public void setMethod(int method) {
        // A non-zero value makes getGoodDiscData send To_Area; see the method field.
        this.method = method;

    }

    @Override
    public void setToArea(int toArea) {
        // Ignored by requests while method is 0.
        this.toArea = toArea;

    }

    /**
     * 获取首页下拉刷新数据
     *
     * @param lastDate 栈底的时间
     * @param userId   用户id
     */
    @Override
    public void getGoodDiscData(String lastDate, final String userId, final OnGetGoodSourceDataListener listener) {
        // Builds the refresh query from lastDate, the user id and the stored area settings. The
        // values are read at call time, so later setter calls do not alter a request already sent.
        Map<String, String> goodDic = new HashMap<>();
        goodDic.put("lastTime", lastDate);
        goodDic.put("UserId", userId);
        goodDic.put("IMEI", WtHeader.getIMEI(context));
        goodDic.put("From_Area", fromArea + "");
        if (method != 0) {
            goodDic.put("To_Area", toArea + "");
        }

        // The reply must be a JSON array; an empty or non-array body makes the JSONArray
        // constructor throw, and that is reported through the parse-failure message.
        HttpRequest.instance().sendPost("https://app.example/GoodsPallet.ashx?", goodDic, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorTypeId, String errorMsg) {
                // Server errors reach only the caller's listener here; internetErrorListener is
                // not told, unlike in getGoodSourceList.
                listener.onFailed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                ArrayList<GoodsSource> goodsList = new ArrayList<>();
                try {
                    JSONArray objJson = new JSONArray(response);
                    int totalNum = objJson.length();
                    for (int i = 0; i < totalNum; i++) {
                        JSONObject aimObject = objJson.getJSONObject(i);
                        GoodsSource goodsSource = GoodsSource.parseGoodSource(aimObject);
                        // Copies the nested from/to location parts (province, city, area) onto
                        // flat fields of the same object; this relies on parseGoodSource having
                        // filled getFrom and getTo.
                        goodsSource.setFrom_sheng(goodsSource.getFrom().getProvince());
                        goodsSource.setFrom_shi(goodsSource.getFrom().getCity());
                        goodsSource.setFrom_xian(goodsSource.getFrom().getArea());
                        goodsSource.setTo_sheng(goodsSource.getTo().getProvince());
                        goodsSource.setTo_shi(goodsSource.getTo().getCity());
                        goodsSource.setTo_xian(goodsSource.getTo().getArea());
                        goodsList.add(goodsSource);
                    }

                } catch (JSONException e) {
                    // Because of the return below, a parse error discards the partial list and
                    // only onFailed is called.
                    listener.onFailed("json解析错误");
                    e.printStackTrace();
                    return;
                }
                // Reached only after every element parsed; an empty array yields onSuccess with an
                // empty list and no noData signal.
                listener.onSuccess(goodsList);
            }

            @Override
            public void onNetError(Exception e) {
                // Network failures do not call the caller's listener at all, so in that case the
                // caller gets neither onSuccess nor onFailed.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });

    }

    @Override
    public void getManagerList(HashMap<String, String> params, final OnGetGoodSourceDataListener listener) {
        // type selects the server action and overwrites any type already present in the caller's
        // map.
        params.put("type", "GetGoodsList1");
        HttpRequest.instance().sendGet("https://app.example/ManageData.ashx?", params, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorTypeId, String errorMsg) {
                // A server error is reported twice: the message goes to the caller and a noData
                // signal goes to the screen listener.
                listener.onFailed(errorMsg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String response) {

                ArrayList<GoodsSource> allAllSources = new ArrayList<>();
                // An empty body is treated as a valid empty result: noData first, then onSuccess
                // with an empty list. Parsing is skipped because an empty string is not a JSON
                // array.
                if (response.equals("")) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    listener.onSuccess(allAllSources);
                    return;
                }
                try {
                    JSONArray objJson = new JSONArray(response);
                    int totalNum = objJson.length();
                    for (int i = 0; i < totalNum; i++) {
                        JSONObject aimObject = objJson.getJSONObject(i);
                        GoodsSource goodsSource = GoodsSource.parseGoodSource(aimObject);
                        goodsSource.setFrom_sheng(goodsSource.getFrom().getProvince());
                        goodsSource.setFrom_shi(goodsSource.getFrom().getCity());
                        goodsSource.setFrom_xian(goodsSource.getFrom().getArea());
                        goodsSource.setTo_sheng(goodsSource.getTo().getProvince());
                        goodsSource.setTo_shi(goodsSource.getTo().getCity());
                        goodsSource.setTo_xian(goodsSource.getTo().getArea());
                        // Logs each parsed item together with its name and transport-mode text,
                        // once per element.
                        LogUtils.LogEInfo("goodsSource", "货源信息 = " + goodsSource.toString());
                        LogUtils.LogEInfo("goodsSource", "货源名称 = " + goodsSource.getGoods_name() + " type = " +
                                goodsSource.getTrans_mode_str());
                        allAllSources.add(goodsSource);
                    }
                    // A JSON array with zero elements also raises noData, but onSuccess still
                    // follows with the empty list.
                    if (allAllSources.size() <= 0) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }

                } catch (JSONException e) {
                    listener.onFailed("json解析错误");
                    e.printStackTrace();
                }
                listener.onSuccess(allAllSources);
            }
        });
    }


    /**
     * Shared sender for the first three list queries. It adds custId from the logged-in user to
     * the given map, so a current user must exist when it is called.
     */
    private void getGoodSourceList(Map<String, String> params, final OnGetGoodSourceDataListener listener) {
        params.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");

        HttpRequest.instance().sendGet("https://app.example/PostData.ashx", params,
                GoodsSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        listener.onFailed(errorMsg);
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        ArrayList<GoodsSource> allAllSources = new ArrayList<>();
                        // Here onSuccess with the empty list comes before noData, the reverse of
                        // the order in getManagerList.
                        if (response.equals("")) {
                            listener.onSuccess(allAllSources);
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                            return;
                        }
                        try {
                            JSONArray objJson = new JSONArray(response);
                            int totalNum = objJson.length();
                            for (int i = 0; i < totalNum; i++) {
                                JSONObject aimObject = objJson.getJSONObject(i);
                                GoodsSource goodsSource = GoodsSource.parseGoodSource(aimObject);
                                goodsSource.setFrom_sheng(goodsSource.getFrom().getProvince());
                                goodsSource.setFrom_shi(goodsSource.getFrom().getCity());
                                goodsSource.setFrom_xian(goodsSource.getFrom().getArea());
                                goodsSource.setTo_sheng(goodsSource.getTo().getProvince());
                                goodsSource.setTo_shi(goodsSource.getTo().getCity());
                                goodsSource.setTo_xian(goodsSource.getTo().getArea());
                                allAllSources.add(goodsSource);
                            }
                            if (allAllSources.size() <= 0) {
                                if (internetErrorListener != null) {
                                    internetErrorListener.noData();
                                }
                            }
                        } catch (JSONException e) {
                            listener.onFailed("json解析错误");
                            e.printStackTrace();
                            // The return keeps a failed parse from also calling onSuccess.
                            return;
                        }
                        listener.onSuccess(allAllSources);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }
                });
    }


    @Override
    public void publishGoodSourceFreeBear(HashMap<String, String> goodParams,
                                          OnGetResponseDataListener listener) {
        // Fills the fixed fields for this form, and the caller supplies the goods details in the
        // same map. Operating is 1 in every publish method and 2 in the edit methods.
        goodParams.put("type", "addGoods");
        goodParams.put("Operating", "1");
        goodParams.put("trans_mode", "1");
        goodParams.put("ChengYunType", "2");
        publishAndEditGoodSource(goodParams, listener);
    }

    /**
     * 发布货源信息
     *
     * @param goodParams
     * @param listener
     */
    @Override
    public void publishGoodSourceByCompany(HashMap<String, String> goodParams, OnGetResponseDataListener listener) {
        // Same type, trans_mode and Operating as publishGoodSourceFreeBear, but adds android
        // instead of ChengYunType.
        goodParams.put("type", "addGoods");
        goodParams.put("trans_mode", "1");
        goodParams.put("android", "android");
        goodParams.put("Operating", "1");

        publishAndEditGoodSource(goodParams, listener);
    }

    /**
     * 同城配送发布
     *
     * @param goodParams
     * @param listener
     */
    @Override
    public void publishGoodSourceSameTown(HashMap<String, String> goodParams, OnGetResponseDataListener listener) {
        // sameTownPriceTrail sends this same trans_mode 3 and msgType tcps for its price check.
        goodParams.put("type", "addGoods");
        goodParams.put("trans_mode", "3");
        goodParams.put("Operating", "1");
        goodParams.put("msgType", "tcps");
        publishAndEditGoodSource(goodParams, listener);
    }

    /**
     * 长途物流发布包车
     *
     * @param goodParams
     * @param listener
     */
    @Override
    public void publishLongDistanceGood(HashMap<String, String> goodParams, OnGetResponseDataListener listener) {
        goodParams.put("type", "addGoods");
        goodParams.put("Operating", "1");
        goodParams.put("trans_mode", "2");
        // wtUser is fetched once, but the null test calls getCurrentUser again and the else branch
        // uses the fetched reference. A missing user, or one for which isNullUser is true, sends
        // member id 0, an empty name and UserType 2.
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            goodParams.put("huiyuan_id", "0");
            goodParams.put("huiyuan_name", "");
            goodParams.put("UserType", "2");
        } else {
            goodParams.put("UserType", wtUser.getUserType() + "");
            goodParams.put("huiyuan_id", wtUser.userId + "");
            goodParams.put("huiyuan_name", wtUser.userName);
        }
        // Fixed defaults for this form: quantity 1, empty yxq, isChangqi 0, goods_type 0 and
        // isNewCarType 2. They overwrite any caller values under these keys.
        goodParams.put("source", "android");
        goodParams.put("goods_type", "0");
        goodParams.put("shuliang", "1");
        goodParams.put("yxq", "");
        goodParams.put("isChangqi", "0");
        goodParams.put("isNewCarType", "2");
        publishAndEditGoodSource(goodParams, listener);
    }

    @Override
    public void editLongDistanceGood(HashMap<String, String> goodParams, OnGetResponseDataListener listener) {

        // goods_type is 2 here, against 0 in publishLongDistanceGood.
        goodParams.put("type", "addGoods");
        goodParams.put("Operating", "2");
        goodParams.put("trans_mode", "2");
        goodParams.put("android", "android");
        goodParams.put("isChangqi", "0");
        goodParams.put("shuliang", "1");
        goodParams.put("yxq", "");
        goodParams.put("goods_type", "2");
        // Unlike the publish path there is no logged-out fallback: the current user is
        // dereferenced directly, so call this only while a user is logged in.
        goodParams.put("UserType", WTUserManager.INSTANCE.getCurrentUser().getUserType() + "");
        goodParams.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        goodParams.put("huiyuan_name", WTUserManager.INSTANCE.getCurrentUser().getUserName());

        publishAndEditGoodSource(goodParams, listener);
    }

    @Override
    public void publishCallCarGood(HashMap<String, String> callCarGoodParams,
                                   OnGetResponseDataListener listener) {
        // Uses type TongCheng rather than addGoods and sets no trans_mode.
        callCarGoodParams.put("type", "TongCheng");
        callCarGoodParams.put("msgType", "tongcheng_addGoods");
        callCarGoodParams.put("Operating", "1");
        //未登录时使用默认的会员信息
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            callCarGoodParams.put("huiyuan_name", "");
            callCarGoodParams.put("UserType", "2");
            callCarGoodParams.put("huiyuan_id", "0");
        } else {
            WtUser loginData = WTUserManager.INSTANCE.getCurrentUser();
            callCarGoodParams.put("huiyuan_name", loginData.getUserName());
            callCarGoodParams.put("UserType", loginData.getUserType() + "");
            callCarGoodParams.put("huiyuan_id", loginData.userId + "");
        }
        callCarGoodParams.put("source", "android");
        publishAndEditGoodSource(callCarGoodParams, listener);
    }

    @Override
    public void editCallCarGood(HashMap<String, String> params, OnGetResponseDataListener listener) {
        // Edits with trans_mode 0 and, unlike publishCallCarGood, adds no member fields.
        params.put("type", "addGoods");
        params.put("Operating", "2");
        params.put("trans_mode", "0");
        publishAndEditGoodSource(params, listener);
    }

    /**
     * 零担寻价
     *
     * @param params
     * @param listener
     */
    @Override
    public void zeroLinePriceTrail(HashMap<String, String> params, OnGetResponseDataListener listener) {
        // Only type and msgType are fixed. priceTrail posts to the same address as publishing but
        // treats an empty reply as a failure.
        params.put("type", "Goods");
        params.put("msgType", "zxzd_price_1");
        priceTrail(params, listener);
    }

    @Override
    public void sameTownPriceTrail(HashMap<String, String> params, OnGetResponseDataListener listener) {
        params.put("type", "Goods");
        params.put("Operating", "1");
        params.put("trans_mode", "3");
        params.put("msgType", "tcps");
        priceTrail(params, listener);
    }

    /**
     * Shared sender for price queries: a non-empty body goes to Success, and an empty one goes to
     * Failed with that empty string as the message. Network failures go only to
     * internetErrorListener.
     */
    private void priceTrail(HashMap<String, String> params, final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendPost("https://app.example/AddData2.ashx", params,
                GoodsSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        onGetResponseDataListener.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // For example, a reply of "" calls Failed(""), while any reply of one
                        // character or more counts as a success.
                        if (response.length() > 0) {
                            onGetResponseDataListener.Success(response);
                        } else {
                            onGetResponseDataListener.Failed(response);
                        }
                    }
                });

    }

    @Override
    public void rePublishGood(String mId, OnGetResponseDataListener listener) {
        // Builds a new map, so only Id and the operation fields are sent.
        HashMap<String, String> rePublishGoodMap = new HashMap<>();
        rePublishGoodMap.put("Id", mId);
        //2:重新发布  3：该货已发
        rePublishGoodMap.put("operType", "2");
        rePublishGoodMap.put("operObj", "1");
        operateGoodSource(rePublishGoodMap, listener);
    }

    @Override
    public void confirmGoodWasSent(String mId, OnGetResponseDataListener listener) {
        HashMap<String, String> confirmSentMap = new HashMap<>();
        confirmSentMap.put("Id", mId);
        //2:重新发布  3：该货已发
        confirmSentMap.put("operType", "3");
        confirmSentMap.put("operObj", "1");
        // state 0 is sent only with this operation.
        confirmSentMap.put("state", "0");
        operateGoodSource(confirmSentMap, listener);
    }

    /**
     * 对货源执行管理操作，操作类型由 operType 指定
     *
     * @param params
     * @param listener
     */
    private void operateGoodSource(HashMap<String, String> params, final OnGetResponseDataListener listener) {
        // operObj is set here again, so every managed operation sends it even if the caller omits
        // it.
        params.put("operObj", "1");
        sendGet("https://app.example/Manage.ashx", params, listener);
    }

    /**
     * Shared sender for publish and edit calls. It posts the completed map and passes any reply,
     * even an empty one, to Success, leaving its meaning to the caller.
     */
    private void publishAndEditGoodSource(HashMap<String, String> params,
                                          final OnGetResponseDataListener onGetResponseDataListener) {
        this.url = "https://app.example/AddData2.ashx?";
        HttpRequest.instance().sendPost(url, params,
                GoodsSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        onGetResponseDataListener.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {

                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        onGetResponseDataListener.Success(response);
                    }
                });
    }

    /**
     * GET helper used by operateGoodSource. It maps callbacks the same way as
     * publishAndEditGoodSource but passes this instance as the third HttpRequest argument, where
     * the other calls pass the class.
     */
    private void sendGet(String url, HashMap<String, String> params,
                         final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendGet(url, params,
                this, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        onGetResponseDataListener.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        onGetResponseDataListener.Success(response);
                    }
                });
    }


    @Override
    public void getGoodsListNew(int pid, final OnGetResponseDataListener onGetResponseDataListener) {
        // Without a current user the method returns at once and the listener is never called, so
        // callers get no reply in that case.
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();

        if (wtUser == null) {
            return;
        }

        String pages = String.valueOf(pid);

        HashMap<String, String> params = new HashMap<>();

        params.put("type", "GetGoodsListNew");
        params.put("huiyuan_id", String.valueOf(wtUser.userId));
        // The page number is sent as text; for example, an int pid of 3 becomes "3".
        params.put("pid", "" + pages);

        HttpRequest.instance().sendGet("https://app.example/ManageData.ashx", params, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorTypeId, String errorMsg) {
                LogUtils.LogEInfo("goodList", String.valueOf(errorTypeId));
                // Failed receives the error type as text rather than the server message; for
                // example, errorTypeId 2 arrives as "2".
                onGetResponseDataListener.Failed(String.valueOf(errorTypeId));
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("goodList", response);
                onGetResponseDataListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                // Network failures go to the caller's Failed with the exception text, not to
                // internetErrorListener as in the other senders.
                onGetResponseDataListener.Failed(e.toString());
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        // Replaces any earlier listener; passing null stops the netError and noData signals.
        this.internetErrorListener = internetErrorListener;
    }

    @Override
    public void publishInterGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener) {
        // Adds type Submit and Source Android before posting to the international address, which
        // sendAcceptGoodsInter and refreshGoodInter share.
        params.put("type", "Submit");
        params.put("Source", "Android");
        publishAndEditInterGoodSource(params, onGetResponseDataListener);
    }

    /**
     * Maps callbacks the same way as publishAndEditGoodSource but posts to the international
     * address.
     */
    private void publishAndEditInterGoodSource(HashMap<String, String> params,
                                               final OnGetResponseDataListener onGetResponseDataListener) {
        HttpRequest.instance().sendPost("https://app.example/InterHuopan.ashx", params,
                GoodsSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        onGetResponseDataListener.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        onGetResponseDataListener.Success(response);
                    }
                });
    }

    @Override
    public void getManagerAbroadList(HashMap<String, String> params, final OnGetGoodSourceDataListener listener) {
        params.put("type", "HuoPanList");
        // Posts HuoPanList to the international address. Reply fields are then copied below under
        // their own names, on top of what parseGoodSource fills.
        HttpRequest.instance().sendPost("https://app.example/InterHuopan.ashx?", params, GoodsSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorTypeId, String errorMsg) {
                listener.onFailed(errorMsg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("goodsSource", "inter manager response = " + response);
                ArrayList<GoodsSource> data = new ArrayList<>();
                try {
                    JSONArray objJson = new JSONArray(response);
                    int totalNum = objJson.length();
                    // An empty array signals noData before the loop, and onSuccess still delivers
                    // the empty list afterwards.
                    if (totalNum == 0) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                    for (int i = 0; i < totalNum; i++) {
                        JSONObject aimObject = objJson.getJSONObject(i);
                        GoodsSource goodsSource = GoodsSource.parseGoodSource(aimObject);
                        // orderid and ID arrive as strings and go through Integer.parseInt, so the
                        // server must send decimal integer text. The other fields are copied
                        // verbatim, and a missing key throws JSONException.
                        goodsSource.setOrderId(Integer.parseInt(aimObject.getString("orderid")));
                        goodsSource.setGoodsId(Integer.parseInt(aimObject.getString("ID")));
                        // Nation and city names fill the province and city slots used by the
                        // domestic lists, so shared views can show both; no county fields are set.
                        goodsSource.setFrom_sheng(aimObject.getString("FromNation"));
                        goodsSource.setFrom_shi(aimObject.getString("FromCity"));
                        goodsSource.setTo_sheng(aimObject.getString("ToNation"));
                        goodsSource.setTo_shi(aimObject.getString("ToCity"));
                        goodsSource.setGoods_name(aimObject.getString("GoodsName"));
                        goodsSource.setCarType(aimObject.getString("Trantype"));
                        goodsSource.setTrans_mode_str(aimObject.getString("Type"));
                        goodsSource.setTiji(aimObject.getString("TiJi"));
                        goodsSource.setZaizhong(aimObject.getString("Weight"));
                        goodsSource.setHuounit(aimObject.getString("WeightUnit"));
                        goodsSource.setState(aimObject.getString("State"));
                        goodsSource.setTjTime(aimObject.getString("Updatetime"));
                        data.add(goodsSource);
                        if (data.size() <= 0) {
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                        }
                    }

                } catch (JSONException e) {
                    listener.onFailed("json解析错误");
                    e.printStackTrace();
                }
                listener.onSuccess(data);
            }
        });
    }

    @Override
    public void getInterAreaList(HashMap<String, String> params, final OnGetGoodSourceDataListener listener) {
        // Adds no type key, unlike the other international calls, so the server action comes from
        // the caller's map.
        HttpRequest.instance().sendPost("https://app.example/InterHuopan.ashx", params,
                GoodsSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorTypeId, String errorMsg) {
                        listener.onFailed(errorMsg);
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        ArrayList<GoodsSource> data = new ArrayList<>();
                        try {
                            JSONArray objJson = new JSONArray(response);
                            int totalNum = objJson.length();
                            if (totalNum == 0) {
                                if (internetErrorListener != null) {
                                    internetErrorListener.noData();
                                }
                            }
                            for (int i = 0; i < totalNum; i++) {
                                JSONObject aimObject = objJson.getJSONObject(i);
                                GoodsSource goodsSource = GoodsSource.parseGoodSource(aimObject);
                                // Only the from-side name fields are set, from Nation and City;
                                // the to side keeps whatever parseGoodSource gave.
                                goodsSource.setFrom_sheng(aimObject.getString("Nation"));
                                goodsSource.setFrom_shi(aimObject.getString("City"));
                                data.add(goodsSource);
                                if (data.size() <= 0) {
                                    if (internetErrorListener != null) {
                                        internetErrorListener.noData();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            listener.onFailed("json解析错误");
                            e.printStackTrace();
                            return;
                        }
                        listener.onSuccess(data);
                    }
                });
    }

    @Override
    public void sendAcceptGoodsInter(HashMap<String, String> orderParams, OnGetResponseDataListener listener) {
        // Uses the same sender as publishInterGood; only type differs (SendGoods here,
        // RefreshGoods below), and Source is not added.
        orderParams.put("type", "SendGoods");
        publishAndEditInterGoodSource(orderParams, listener);
    }

    @Override
    public void refreshGoodInter(HashMap<String, String> orderParams, OnGetResponseDataListener listener) {
        // Overwrites type in the caller's map before posting.
        orderParams.put("type", "RefreshGoods");
        publishAndEditInterGoodSource(orderParams, listener);
    }

}

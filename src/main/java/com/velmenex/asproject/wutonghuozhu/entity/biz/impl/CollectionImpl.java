package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏。Collecting and uncollecting go through AddData.ashx type "Collect" (Operating 1 collects,
 * 0 cancels), as the familiar-car toggle in CarDetailActivity does with cType 7. cType names the
 * kind of record, in the order of the collection counts: 1 car source, 2 goods source,
 * 3 logistics line, 4 allot line, 5 company, 6 company branch (7 is the familiar car).
 */
public class CollectionImpl implements ICollectionModule {
    private static final String CTYPE_CAR_SOURCE = "1";
    private static final String CTYPE_GOOD_SOURCE = "2";
    private static final String CTYPE_LOGIC_LINE = "3";
    private static final String CTYPE_ALLOT_LINE = "4";
    private static final String CTYPE_COMPANY = "5";

    private String collectUrl = "https://api.freight-app.example/AddData.ashx";
    private String listUrl = "https://api.freight-app.example/ManageData.ashx";

    /**
     * Optional; every use is null-checked.
     */
    private InternetErrorListener internetErrorListener;

    @Override
    public void setInternetErrorListener(InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }

    /**
     * The logged-in member id, read at call time; "0" when nobody is logged in.
     */
    private String getUserId() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || user.isNullUser()) {
            return "0";
        }
        return String.valueOf(user.getUserId());
    }

    @Override
    public void getCollectionCounts(OnGetCollectionListListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetCollectCount");
        map.put("huiyuan_id", getUserId());
        getJsonArray(map, listener);
    }

    @Override
    public void getCollectionInfo(final OnGetCollectionListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetCollectionInfo");
        map.put("huiyuan_id", getUserId());
        HttpRequest.instance().sendGet(listUrl, map, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    // Missing keys come through as "", which the mine page shows as 0 and
                    // "未认证".
                    JSONObject object = new JSONObject(response);
                    listener.Success(object.optString("collection"), object.optString("message"),
                            object.optString("authenticationStatus"), object.optString("renzhengType"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.Failed();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.Failed();
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    @Override
    public void getCollectionListCarSource(String pageIndex, OnGetCollectionListListener listener) {
        getCollectionList(CTYPE_CAR_SOURCE, pageIndex, listener);
    }

    @Override
    public void getCollectionListGoodSource(String pageIndex, OnGetCollectionListListener listener) {
        getCollectionList(CTYPE_GOOD_SOURCE, pageIndex, listener);
    }

    @Override
    public void getCollectionListLogicLine(String pageIndex, OnGetCollectionListListener listener) {
        getCollectionList(CTYPE_LOGIC_LINE, pageIndex, listener);
    }

    private void getCollectionList(String cType, String pageIndex, OnGetCollectionListListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "GetCollectList");
        map.put("huiyuan_id", getUserId());
        map.put("cType", cType);
        map.put("pid", pageIndex);
        getJsonArray(map, listener);
    }

    /**
     * Hands the reply array on as it is; each screen parses its own rows. An empty array also
     * raises noData, so a screen can tell "nothing collected" or "all loaded".
     */
    private void getJsonArray(HashMap<String, String> map, final OnGetCollectionListListener listener) {
        HttpRequest.instance().sendGet(listUrl, map, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    listener.Failed();
                    return;
                }
                JsonArray array;
                try {
                    JsonElement element = new JsonParser().parse(response);
                    if (!element.isJsonArray()) {
                        listener.Failed();
                        return;
                    }
                    array = element.getAsJsonArray();
                } catch (Exception e) {
                    LogUtils.LogEInfo("collection", e.toString());
                    listener.Failed();
                    return;
                }
                if (array.size() == 0 && internetErrorListener != null) {
                    internetErrorListener.noData();
                }
                listener.Success(array);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * The line list of the newer line address, with action "collectList" set by the caller.
     */
    @Override
    public void getCollectLines(HashMap<String, String> map, final onSearchLineListener listener) {
        HttpRequest.instance().sendGet("https://app-host.example/LogisticsLine.ashx", map, CollectionImpl.class,
                new StringCallBack() {
                    @Override
                    public void onResponse(String result) {
                        List<SeachLineResponse> list = new ArrayList<>();
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONArray jsonArray = new JSONArray(result);
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), SeachLineResponse.class));
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.LogEInfo("collection", e.toString());
                            listener.onFailed("数据异常");
                            return;
                        }
                        if (list.isEmpty() && internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                        listener.onSuccess(list);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        listener.onFailed(message);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        listener.onFailed("网络异常，请检查您的网络");
                    }
                });
    }

    @Override
    public void confirmCollectionGoodSource(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_GOOD_SOURCE, id, "1", null, listener);
    }

    @Override
    public void cancelCollectionGoodSource(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_GOOD_SOURCE, id, "0", null, listener);
    }

    @Override
    public void confirmCollectionCarSource(String kind, String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_CAR_SOURCE, id, "1", kind, listener);
    }

    @Override
    public void cancelCollectionCarSource(String kind, String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_CAR_SOURCE, id, "0", kind, listener);
    }

    @Override
    public void confirmCollectionCompany(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_COMPANY, id, "1", null, listener);
    }

    @Override
    public void cancelCollectionCompany(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_COMPANY, id, "0", null, listener);
    }

    @Override
    public void confirmCollectionLogicLine(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_LOGIC_LINE, id, "1", null, listener);
    }

    @Override
    public void cancelCollectionLogicLine(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_LOGIC_LINE, id, "0", null, listener);
    }

    @Override
    public void confirmCollectionAllotLine(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_ALLOT_LINE, id, "1", null, listener);
    }

    @Override
    public void cancelCollectionAllotLine(String id, OnOperateCollectionListener listener) {
        operateCollection(CTYPE_ALLOT_LINE, id, "0", null, listener);
    }

    /**
     * @param operating "1" 收藏, "0" 取消收藏
     * @param kind      sent only for car sources ("1" 车源, "2" 车主)
     */
    private void operateCollection(String cType, String id, String operating, String kind,
                                   final OnOperateCollectionListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Collect");
        map.put("custId", getUserId());
        map.put("Operating", operating);
        map.put("cType", cType);
        map.put("cTypeId", id);
        if (kind != null) {
            map.put("kind", kind);
        }
        HttpRequest.instance().sendPost(collectUrl, map, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                listener.Success();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.Failed();
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * 拨号记录: the same address the screens that post their own call records use.
     */
    @Override
    public void getCall(Map<String, String> map, final CallRequest callRequest) {
        HttpRequest.instance().sendPost("https://android.freight-app.example/addData.ashx", map, CollectionImpl.class,
                new StringCallBack() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.LogEInfo("dev_tag", response);
                        callRequest.Success(response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.LogEInfo("dev_tag", errorMsg);
                        callRequest.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        callRequest.Failed("网络错误");
                    }
                });
    }
}

/*
 * Builds request parameter maps for the app's car-source features and sends them through the
 * shared HttpRequest singleton, turning each response into calls on a per-call listener. The
 * listing and search methods parse a JSON array response with Gson into CarSource or
 * CarSourceSearch beans. The often-car, publish, edit, delete and forward operations pass the raw
 * response string straight back. Publish and edit share one POST helper, and delete and forward
 * share one GET helper; each pair differs only in the parameter values it sets. All requests
 * except the two searches identify the member through the WtUser given to the constructor. An
 * optional InternetErrorListener, shared by the whole instance, receives noData and netError
 * signals from the listing, search and often-car requests.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICarSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarSourceImpl implements ICarSourceModule, IOnInternetErrorModule {
    private Context context;
    /**
     * The member whose id goes out as huiyuan_id or cust_id, and whose user type goes out on
     * publish and edit. Every request except the two searches dereferences it, so it must be
     * non-null by then.
     */
    private WtUser currentUser;
    private String UserAgent;
    private MyApplication myApplication;
    /**
     * Optional, and every use is null-checked. Callbacks read this field when they fire, not when
     * the request is sent, so a listener set or replaced after a request starts still receives
     * that request's noData or netError.
     */
    private InternetErrorListener internetErrorListener;
    private OnCarSourceOperation onCarSourceOperation;

    public CarSourceImpl(Context context, WtUser currentUser) {
        this.context = context;
        // The cast requires the app's Application class to be MyApplication; any other class
        // throws ClassCastException here.
        myApplication = (MyApplication) context.getApplicationContext();
        this.currentUser = currentUser;
        // Read once here from MyApplication's static getter; the publish/edit and delete/forward
        // helpers read it again before each request.
        UserAgent = MyApplication.getUserAgent();
    }

    /**
     * 获取车源
     *
     * @param pid
     * @param onGetCarSourceListener
     */
    @Override
    public void getCarSourceFromServer(String pid, final OnGetCarSourceListener onGetCarSourceListener) {
        // Lists the member's own car sources under pid, sent through sendGet to ManageData.ashx
        // with type GetCarLineList.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "GetCarLineList");
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        params.put("pid", pid);
        HttpRequest.instance().sendGet("https://api.freight-app.example/ManageData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                // A server-side error reaches both listeners: the caller gets the message and the
                // shared listener gets noData.
                onGetCarSourceListener.onGetCarSourceFailed(msg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onResponse(String response) {
                // A null response would throw NullPointerException here. An empty string counts as
                // no data and is reported as a failure with 没有数据.
                if (!response.equals("")) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser(); //创建JSON解析器
                    // parse throws JsonSyntaxException on malformed text, and getAsJsonArray
                    // throws IllegalStateException if the top level is not an array. The server
                    // must therefore return a JSON array, because neither exception is caught
                    // here.
                    JsonArray array = parser.parse(response.toString()).getAsJsonArray(); //创建json数组
                    ArrayList<CarSource> carSources = new ArrayList<>();
                    for (JsonElement jsonElement : array) {
                        CarSource carSource = gson.fromJson(jsonElement, CarSource.class);  //json转bean
                        carSources.add(carSource);
                    }
                    // An empty array still counts as success. For the response "[]" the shared
                    // listener first gets noData, then onGetCarSourceSuccess receives an empty
                    // list, so callers see both signals.
                    if (carSources.size() <= 0) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                    onGetCarSourceListener.onGetCarSourceSuccess(carSources);
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCarSourceListener.onGetCarSourceFailed("没有数据");
                }
            }

            @Override
            public void onNetError(Exception e) {
                // A network failure here reaches only the shared listener, and neither method of
                // onGetCarSourceListener is called.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * 设置常跑车源
     *
     * @param action
     * @param carSource
     * @param onCarSourceOperation
     */
    @Override
    public void SetOftenCarFromServer(String action, CarSource carSource, final OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> params = new HashMap<>();
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        // cl carries the route's chelineId, so carSource must be non-null. action is passed
        // through unchanged.
        params.put("cl", String.valueOf(carSource.getChelineId()));
        params.put("action", action);
        HttpRequest.instance().sendPost("https://api.freight-app.example/SetOftenCar.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // The body is handed back unparsed, and deciding whether the server accepted the
                // change is left to the listener.
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                // A network failure here informs both the per-call listener and the shared
                // listener. The message passed on is the exception's getMessage, which can be
                // null.
                onCarSourceOperation.onCarSourceOperationFailed(e.getMessage());
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * 发布车源
     *
     * @param carSource
     * @param onCarSourceOperation
     */
    @Override
    public void CarSourcePublish(final CarSource carSource, OnCarSourceOperation onCarSourceOperation) {
        // The listener is kept in this field as well, but the request's callbacks use the
        // parameter passed to CarsourcePublishOrAlert below.
        this.onCarSourceOperation = onCarSourceOperation;
        Map<String, String> params = new HashMap<>();
        params.put("type", "CarLine");
        // Operating "1" is what publish sends. CarsourceAlert sends "2" to the same endpoint and
        // adds chelineId.
        params.put("Operating", "1");
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        params.put("UserType", String.valueOf(currentUser.getUserType()));
        params.put("from_area", carSource.getFrom_area());
        params.put("to_area", carSource.getTo_area());
        params.put("che_No", carSource.getChehao());
        params.put("che_id", String.valueOf(carSource.getChe_id()));
        params.put("shuoming", carSource.getShuoming());
        params.put("isOften", carSource.getIs_often());
        params.put("sendtime", carSource.getSendtime());
        params.put("jiezhitime", carSource.getJiezhitime());

        CarsourcePublishOrAlert(params,onCarSourceOperation);
    }

    /**
     * 修改车源
     *
     * @param carSource
     * @param onCarSourceOperation
     */
    @Override
    public void CarsourceAlert(CarSource carSource, OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "CarLine");
        params.put("Operating", "2");
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        params.put("UserType", String.valueOf(currentUser.getUserType()));
        // Identifies the existing entry being changed; the remaining fields carry its new values.
        params.put("chelineId", String.valueOf(carSource.getChelineId()));
        params.put("from_area", carSource.getFrom_area());
        params.put("to_area", carSource.getTo_area());
        params.put("che_No", carSource.getChehao());
        params.put("che_id", carSource.getChe_id());
        params.put("shuoming", carSource.getShuoming());
        params.put("isOften", carSource.getIs_often());
        params.put("sendtime", carSource.getSendtime());
        params.put("jiezhitime", carSource.getJiezhitime());

        CarsourcePublishOrAlert(params,onCarSourceOperation);
    }

    /**
     * Shared by publish and edit: it POSTs the prepared map to AddData.ashx and maps the three
     * callback outcomes onto the given listener. It never calls the shared error listener.
     */
    public void CarsourcePublishOrAlert(Map<String, String> params, final OnCarSourceOperation onCarSourceOperation){
        UserAgent = MyApplication.getUserAgent();
        HttpRequest.instance().sendPost("https://api.freight-app.example/AddData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // Like the other operations, a success carries the raw response text.
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                // Network failures are reported as ordinary operation failures, with the exception
                // message, which may be null.
                onCarSourceOperation.onCarSourceOperationFailed(e.getMessage());
            }
        });
    }

    /**
     * 找车源
     *
     * @param InfoType
     * @param fromArea
     * @param toArea
     * @param pid
     * @param chechang
     * @param bzaizhong
     * @param lzaizhong
     * @param cheType
     * @param newCarType
     * @param onFindCarSourceListener
     */
    @Override
    public void FindCarSourceFromServer(String InfoType, String fromArea, String toArea, String pid, String chechang,
                                        String bzaizhong, String lzaizhong, String cheType, String newCarType,
                                        final OnFindCarSourceListener onFindCarSourceListener) {
        // The search is sent with no member id, only route and vehicle filters; type is always
        // "1".
        Map<String, String> params = new HashMap<>();
        params.put("from_area", fromArea);
        params.put("to_area", toArea);
        // A null InfoType throws NullPointerException here. "1" maps to condition "4" and any
        // other value maps to "3", and InfoType itself is also sent as Infotype.
        if (InfoType.equals("1")) {
            params.put("condition", "4");
        } else {
            params.put("condition", "3");
        }
        params.put("type", "1");
        params.put("pid", pid);
        params.put("Infotype", InfoType);
        // TextUtils.isEmpty treats null and "" alike, so chechang is always present, defaulting to
        // "0".
        if (!TextUtils.isEmpty(chechang)) {
            params.put("chechang", chechang);
        } else {
            params.put("chechang", "0");
        }
        // These optional filters are left out entirely when null, empty or "0". For example,
        // bzaizhong "0" with lzaizhong "20" sends only lzaizhong=20.
        if (bzaizhong != null && !bzaizhong.equals("") && !bzaizhong.equals("0")) {
            params.put("bzaizhong", bzaizhong);
        }
        if (lzaizhong != null && !lzaizhong.equals("") && !lzaizhong.equals("0")) {
            params.put("lzaizhong", lzaizhong);
        }
        if (cheType != null && !cheType.equals("") && !cheType.equals("0")) {
            params.put("che_type", cheType);
        }
        // Unlike the weight and type filters above, a newCarType of "0" is sent as is; only null
        // or empty leave it out.
        if (newCarType != null && !newCarType.equals("")) {
            params.put("newcar_type", newCarType);
        }
        HttpRequest.instance().sendGet("https://api.freight-app.example/PostData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                onFindCarSourceListener.onFindCarSourceListenerFailed(msg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onResponse(String response) {
                // In this method a null response is also handled, taking the no-data branch
                // instead of throwing.
                if (response != null && !response.equals("")) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser(); //创建JSON解析器
                    JsonArray array = parser.parse(response).getAsJsonArray(); //创建json数组
                    ArrayList<CarSourceSearch> carSources = new ArrayList<>();
                    for (JsonElement jsonElement : array) {
                        CarSourceSearch carSource = gson.fromJson(jsonElement, CarSourceSearch.class);  //json转bean
                        // Gson returns null for a JSON null element, so an array such as [null,
                        // {...}] yields a one-item list with no null entry.
                        if (carSource != null) {
                            carSources.add(carSource);
                        }
                    }
                    // As in the listing call, an empty result fires noData and is then still
                    // delivered as a success with an empty list.
                    if (carSources.size() <= 0) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                    onFindCarSourceListener.onFindCarSourceListenerSuccess(carSources);
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onFindCarSourceListener.onFindCarSourceListenerFailed("没有找到车源信息");
                }
            }

            @Override
            public void onNetError(Exception e) {
                // A network failure reaches only the shared listener; onFindCarSourceListener gets
                // no call.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * 查找优质车源
     *
     * @param fromArea
     * @param toArea
     * @param newCarType
     * @param chechang
     * @param load
     * @param pid
     * @param onFindCarSourceListener
     */
    @Override
    public void FindHighQualityCarSourceFromServer(String fromArea, String toArea, String newCarType
            , String chechang, String load, String pid, final OnFindCarSourceListener onFindCarSourceListener) {
        // Uses the same endpoint as getCarSourceFromServer, but with type GetYouZhiCarLineList and
        // without the member id.
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetYouZhiCarLineList");
        params.put("from_area", fromArea);
        params.put("to_area", toArea);
        params.put("pid", pid);
        // A null newCarType leaves newcar_type out, while an empty one becomes "0". For example,
        // "" sends newcar_type=0, but null sends nothing.
        if (newCarType != null) {
            if (newCarType.equals("")) {
                newCarType = "0";
            }
            params.put("newcar_type", newCarType);
        }
        // As in the other search, a null or empty chechang is sent as "0".
        if (!TextUtils.isEmpty(chechang)) {
            params.put("chechang", chechang);
        } else {
            params.put("chechang", "0");
        }
        // Same rule as newCarType: null omits load, and "" sends load=0.
        if (load != null) {
            if (load.equals("")) {
                load = "0";
            }
            params.put("load", load);
        }

        HttpRequest.instance().sendGet("https://api.freight-app.example/ManageData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                onFindCarSourceListener.onFindCarSourceListenerFailed(msg);
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onResponse(String response) {
                // Unlike FindCarSourceFromServer, a null response throws NullPointerException here
                // instead of being treated as no data.
                if (!response.equals("")) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser(); //创建JSON解析器
                    JsonArray array = parser.parse(response.toString()).getAsJsonArray(); //创建json数组
                    ArrayList<CarSourceSearch> carSources = new ArrayList<>();
                    for (JsonElement jsonElement : array) {
                        // There is no null check here, so a JSON null element puts a null entry
                        // into the list handed to the listener.
                        carSources.add(gson.fromJson(jsonElement, CarSourceSearch.class));
                    }
                    if (carSources.size() <= 0) {
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }
                    onFindCarSourceListener.onFindCarSourceListenerSuccess(carSources);
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onFindCarSourceListener.onFindCarSourceListenerFailed("没有数据");
                }
            }

            @Override
            public void onNetError(Exception e) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * Delete and forward differ only in operType: "1" here and "2" for forwarding. Both send
     * operObj "2", the member id as cust_id and the entry id as Id.
     */
    @Override
    public void CarSourceDeleteFromServer(String cheid, final OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> params = new HashMap<>();
        params.put("operObj", "2");
        params.put("operType", "1");
        params.put("cust_id", String.valueOf(currentUser.getUserId()));
        params.put("Id", cheid);
        CarSourceDeleteOrRetransmission(params,onCarSourceOperation);
    }

    /**
     * 车源转发
     *
     * @param cheid
     * @param onCarSourceOperation
     */
    @Override
    public void CarSourceRetransmissionFromServer(String cheid, final OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> params = new HashMap<>();
        params.put("operObj", "2");
        params.put("operType", "2");
        params.put("cust_id", String.valueOf(currentUser.getUserId()));
        params.put("Id", cheid);
        CarSourceDeleteOrRetransmission(params,onCarSourceOperation);
    }

    /**
     * Shared by delete and forward: it sends the map with sendGet to Manage.ashx and reports every
     * outcome only to the given listener.
     */
    public void CarSourceDeleteOrRetransmission(Map<String, String> params,final OnCarSourceOperation onCarSourceOperation){
        UserAgent = MyApplication.getUserAgent();
        HttpRequest.instance().sendGet("https://api.freight-app.example/Manage.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // Success carries the raw response text.
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                // The exception message may be null.
                onCarSourceOperation.onCarSourceOperationFailed(e.getMessage());
            }
        });
    }


    @Override
    public void setInternetErrorListener(InternetErrorListener internetErrorListener) {
        // Replaces any earlier listener. Passing null silences noData and netError for all later
        // callbacks, including those of requests already in flight.
        this.internetErrorListener = internetErrorListener;
    }

    /**
     * 获取车源回调接口
     */
    public interface OnGetCarSourceListener {
        /**
         * The list may be empty when the server returns an empty array; noData will already have
         * been sent to the shared listener.
         */
        void onGetCarSourceSuccess(ArrayList<CarSource> carSources);

        void onGetCarSourceFailed(String msg);
    }

    /**
     * Used by the often-car, publish, edit, delete and forward calls. Success receives the raw
     * response body, and failure receives the server's message or an exception message.
     */
    public interface OnCarSourceOperation {
        void onCarSourceOperationSuccess(String msg);

        void onCarSourceOperationFailed(String msg);
    }

    /**
     * Shared by both search methods. A success may carry an empty list, and the high-quality
     * search may include null entries.
     */
    public interface OnFindCarSourceListener {
        void onFindCarSourceListenerSuccess(ArrayList<CarSourceSearch> carSources);

        void onFindCarSourceListenerFailed(String msg);
    }


}

package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找物流。Every request sends the caller's map as it is (the callers already name the action or
 * type), except the international home page and the delivery list, which get their own action or
 * type here. Lists are JSON arrays mapped element by element with Gson; details are one JSON
 * object mapped onto its bean.
 */
public class FindLogisImpl implements IFindLogisModule {
    //专线(与专线搜索同一个地址,action 区分 list / hotlineList)
    private static final String URL_LINE = "https://app-host.example/LogisticsLine.ashx";
    //车源(与找车源同一个地址,type=1)
    private static final String URL_CAR = "https://api.freight-app.example/PostData.ashx";
    private static final String URL_BANNER = "https://android.freight-app.example/ManageData.ashx";
    //国际物流
    private static final String URL_INTER = "https://app.example/InterLogistics.ashx";
    //快递公司(list / detail)
    private static final String URL_DELIVERY = "https://api.cargo-app.example/ExpressCompany.ashx";

    @Override
    public void getLogisList(HashMap<String, String> map, final onGetLogisListener listener) {
        requestList(URL_LINE, map, FindLogisBean.class, new onGetListListener<FindLogisBean>() {
            @Override
            public void Success(List<FindLogisBean> list) {
                listener.Success(list);
            }

            @Override
            public void Failed(String message) {
                listener.Failed(message);
            }
        });
    }

    @Override
    public void getCarList(HashMap<String, String> map, final onGetCarListListener listener) {
        requestList(URL_CAR, map, CarSourceSearch.class, new onGetListListener<CarSourceSearch>() {
            @Override
            public void Success(List<CarSourceSearch> list) {
                listener.Success(list);
            }

            @Override
            public void Failed(String message) {
                listener.Failed(message);
            }
        });
    }

    @Override
    public void getBanner(HashMap<String, String> map, final onGetBannerListener listener) {
        requestList(URL_BANNER, map, BannerNewBean.class, new onGetListListener<BannerNewBean>() {
            @Override
            public void Success(List<BannerNewBean> list) {
                listener.Success(list);
            }

            @Override
            public void Failed(String message) {
                listener.Failed(message);
            }
        });
    }

    @Override
    public void getInterListHome(final onGetInterListHomeListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "HomeList");
        requestDetail(URL_INTER, map, InterListHomeBean.class, new onGetDataListener() {
            @Override
            public void Success(Object obj) {
                listener.Success((InterListHomeBean) obj);
            }

            @Override
            public void Failed(String message) {
                listener.Failed(message);
            }
        });
    }

    @Override
    public void getInterListSeaFCL(HashMap<String, String> map, onGetListListener<InterSeaFCLBean> listener) {
        requestList(URL_INTER, map, InterSeaFCLBean.class, listener);
    }

    @Override
    public void getInterListSeaFCLDetial(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterSeaFCLDetailBean.class, listener);
    }

    @Override
    public void getInterListSeaLCL(HashMap<String, String> map, onGetListListener<InterSeaLCLBean> listener) {
        requestList(URL_INTER, map, InterSeaLCLBean.class, listener);
    }

    @Override
    public void getInterListSeaLCLDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterSeaLCLDetailBean.class, listener);
    }

    @Override
    public void getInterListSeaBulk(HashMap<String, String> map, onGetListListener<InterSeaBulkBean> listener) {
        requestList(URL_INTER, map, InterSeaBulkBean.class, listener);
    }

    @Override
    public void getInterListSeaBulkDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterSeaBulkDetailBean.class, listener);
    }

    @Override
    public void getInterListAir(HashMap<String, String> map, onGetListListener<InterAirListBean> listener) {
        requestList(URL_INTER, map, InterAirListBean.class, listener);
    }

    @Override
    public void getInterListAirDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterAirDetailBean.class, listener);
    }

    @Override
    public void getInterListRoad(HashMap<String, String> map, onGetListListener<InterRoadListBean> listener) {
        requestList(URL_INTER, map, InterRoadListBean.class, listener);
    }

    @Override
    public void getInterListRoadDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterRoadDetailBean.class, listener);
    }

    @Override
    public void getInterListRail(HashMap<String, String> map, onGetListListener<InterRailListBean> listener) {
        requestList(URL_INTER, map, InterRailListBean.class, listener);
    }

    @Override
    public void getInterListRailDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_INTER, map, InterRailDeTailBean.class, listener);
    }

    @Override
    public void getDelivery(HashMap<String, String> map, onGetListListener<DeliveryBean> listener) {
        // The list callers send no action; the detail caller sends action=detail.
        if (!map.containsKey("action")) {
            map.put("action", "list");
        }
        requestList(URL_DELIVERY, map, DeliveryBean.class, listener);
    }

    @Override
    public void getDeliveryDetail(HashMap<String, String> map, onGetDataListener listener) {
        requestDetail(URL_DELIVERY, map, DeliveryDetailBean.class, listener);
    }

    /**
     * GET and map the reply array onto a list of beans. An empty reply is an empty list; JSON null
     * elements are skipped.
     */
    private <T> void requestList(final String url, HashMap<String, String> map, final Class<T> beanClass,
                                 final onGetListListener<T> listener) {
        HttpRequest.instance().sendGet(url, map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                List<T> list = new ArrayList<>();
                if (TextUtils.isEmpty(response)) {
                    listener.Success(list);
                    return;
                }
                try {
                    JsonElement element = new JsonParser().parse(response);
                    if (!element.isJsonArray()) {
                        listener.Failed("数据格式错误");
                        return;
                    }
                    Gson gson = new Gson();
                    for (JsonElement e : element.getAsJsonArray()) {
                        T bean = gson.fromJson(e, beanClass);
                        if (bean != null) {
                            list.add(bean);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.LogEInfo("findLogis", url + "===" + e.toString());
                    listener.Failed("数据异常");
                    return;
                }
                listener.Success(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * GET and map the reply object onto one bean, handed to Success.
     */
    private void requestDetail(final String url, HashMap<String, String> map, final Class<?> beanClass,
                               final onGetDataListener listener) {
        HttpRequest.instance().sendGet(url, map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    listener.Failed("暂无数据");
                    return;
                }
                Object bean;
                try {
                    JsonElement element = new JsonParser().parse(response);
                    if (!element.isJsonObject()) {
                        listener.Failed("数据格式错误");
                        return;
                    }
                    bean = new Gson().fromJson(element, beanClass);
                } catch (Exception e) {
                    LogUtils.LogEInfo("findLogis", url + "===" + e.toString());
                    listener.Failed("数据异常");
                    return;
                }
                listener.Success(bean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed("网络异常，请检查您的网络");
            }
        });
    }
}

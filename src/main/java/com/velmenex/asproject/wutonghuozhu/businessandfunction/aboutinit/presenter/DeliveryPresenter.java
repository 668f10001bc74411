/*
 * Loads a paged delivery list and single delivery details for IDeliveryView, filtered by a
 * starting and a destination Area. initLocation fixes the starting area and a LatLng, then
 * requests page 1. It takes them from the application's cached BDLocation, a new BTLocation fix,
 * or the area AreaImpl returns for the 北京市/北京市 pair. getList sends pageIndex and both areas
 * through FindLogisImpl, whose callbacks post Messages to the handler. The handler hides loading
 * UI and hands lists, details or error text to the view, rolling pageIndex back when a later page
 * fails.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IDeliveryView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.List;

public class DeliveryPresenter {
    /**
     * Message codes the handler switches on. Detail failures also use GET_LIST_FAILED, with arg1
     * left at 0.
     */
    private static final int GET_LIST_SUCCESS = 1;
    private static final int GET_DETAIL_SUCCESS = 2;
    private static final int GET_LIST_FAILED = 3;
    private IDeliveryView view;
    private Context context;
    /**
     * Next page to request. It starts at 1 and is changed only by reFresh, loadMore and the
     * handler's rollback on failure.
     */
    private int pageIndex = 1;
    private FindLogisImpl findLogisIMpl;
    private Area fromArea = new Area(), toArea = new Area();
    private MyApplication application;
    private AreaImpl areaImpl;
    private LatLng latLng;
    /**
     * A no-argument Handler is bound to the Looper of the thread that built the presenter, so the
     * view calls below run on that thread. Every message first clears the progress dialog, the
     * refresh/load indicators and the no-data hint.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            view.dismissProgressDialog();
            view.dismissRefreshLoad();
            view.dismissNoDataHint();
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    List<DeliveryBean> datas = (List<DeliveryBean>) msg.obj;
                    // arg1 carries the page that was requested, so a reFresh or loadMore in
                    // between does not change whether this result replaces or appends.
                    if (msg.arg1 == 1) {
                        view.setList(datas);
                    } else {
                        view.setListMore(datas);
                    }
                    break;
                case GET_DETAIL_SUCCESS:
                    DeliveryDetailBean detailBean = (DeliveryDetailBean) msg.obj;
                    view.setDetail(detailBean);
                    break;
                case GET_LIST_FAILED:
                    // Rolls back only a failed later page that is still the newest. Example:
                    // loadMore raised pageIndex to 3 and page 3 failed, so pageIndex returns to 2
                    // and the next loadMore asks for 3 again. Detail failures carry arg1 0 and
                    // first-page failures carry 1, so neither moves pageIndex.
                    if (msg.arg1 > 1 && msg.arg1 == pageIndex) {
                        pageIndex--;
                    }
                    view.showShortString(msg.obj + "");
                    break;
            }
        }
    };

    public DeliveryPresenter(Context context, IDeliveryView view) {
        this.context = context;
        this.view = view;
        findLogisIMpl = new FindLogisImpl();
        application = (MyApplication) context.getApplicationContext();
        areaImpl = new AreaImpl();
    }

    public void initLocation() {
        // A location the application already holds is reused without starting a new fix.
        BDLocation bdLocation = application.bdLocation;
        if (bdLocation == null) {
            final BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    // The locator is stopped as soon as it reports, in either callback, before the
                    // list is loaded.
                    btLocation.stop();
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    fromArea = areaImpl.convertLocation2Area(bdLocation);
                    view.setFromArea(fromArea.getShi());

                    // fromArea is assigned before getList because getList reads its parts into the
                    // request.
                    getList();
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    // Fallback when no fix is found: the stored 北京市 area, whose lat and lng
                    // strings are parsed into the LatLng.
                    fromArea = areaImpl.selectAreaByPc("北京市", "北京市");
                    latLng = new LatLng(Double.parseDouble(fromArea.getLat()), Double.parseDouble(fromArea.getLng()));
                    view.setFromArea(fromArea.getShi());

                    getList();
                }
            });
            btLocation.start();
        } else {
            fromArea = areaImpl.convertLocation2Area(bdLocation);
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            view.setFromArea(fromArea.getShi());

            getList();
        }
    }

    /**
     * Stored only. The new area takes effect from the next getList, reFresh or loadMore.
     */
    public void setFromArea(Area fromArea) {
        this.fromArea = fromArea;
    }

    public void setToArea(Area toArea) {
        this.toArea = toArea;
    }

    public void getList() {
        HashMap hashMap = new HashMap();
        // Captured so both callbacks report the page this request asked for, even if pageIndex has
        // moved by the time they run.
        final int requestPage = pageIndex;
        hashMap.put("pageIndex", requestPage + "");
        // Each part that TextUtilsWT.isEmpty reports as empty is sent as an empty string. toArea
        // stays a new Area until setToArea replaces it.
        hashMap.put("fpro", TextUtilsWT.isEmpty(fromArea.getSheng()) ? "" : fromArea.getSheng());
        hashMap.put("fcity", TextUtilsWT.isEmpty(fromArea.getShi()) ? "" : fromArea.getShi());
        hashMap.put("farea", TextUtilsWT.isEmpty(fromArea.getXian()) ? "" : fromArea.getXian());
        hashMap.put("tpro", TextUtilsWT.isEmpty(toArea.getSheng()) ? "" : toArea.getSheng());
        hashMap.put("tcity", TextUtilsWT.isEmpty(toArea.getShi()) ? "" : toArea.getShi());
        hashMap.put("tarea", TextUtilsWT.isEmpty(toArea.getXian()) ? "" : toArea.getXian());
        hashMap.put("searchcontent", "");
        findLogisIMpl.getDelivery(hashMap, new IFindLogisModule.onGetListListener<DeliveryBean>() {
            @Override
            public void Success(List<DeliveryBean> datas) {
                Message m = new Message();
                m.what = GET_LIST_SUCCESS;
                m.arg1 = requestPage;
                m.obj = datas;
                handler.sendMessage(m);
            }

            @Override
            public void Failed(String message) {
                Message m = new Message();
                m.what = GET_LIST_FAILED;
                m.arg1 = requestPage;
                m.obj = message;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * The params are passed to FindLogisImpl as given, and a success reaches the view through
     * setDetail.
     */
    public void getDeliveryDetail(HashMap params) {
        findLogisIMpl.getDeliveryDetail(params, new IFindLogisModule.onGetDataListener() {
            @Override
            public void Success(Object datas) {
                Message m = new Message();
                m.what = GET_DETAIL_SUCCESS;
                m.obj = datas;
                handler.sendMessage(m);
            }

            @Override
            public void Failed(String message) {
                Message m = new Message();
                m.what = GET_LIST_FAILED;
                m.obj = message;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Going back to page 1 makes the handler replace the list instead of appending.
     */
    public void reFresh() {
        pageIndex = 1;
        getList();
    }

    public void loadMore() {
        // Incremented before the request, so the handler appends the result. A failed load steps
        // it back; reFresh brings it back to 1.
        pageIndex++;
        getList();
    }

    /**
     * Null until initLocation has reached one of its location branches.
     */
    public LatLng getLatLng() {
        return latLng;
    }
}

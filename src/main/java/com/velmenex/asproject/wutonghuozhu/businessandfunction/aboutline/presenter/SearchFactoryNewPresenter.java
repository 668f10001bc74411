/*
 * Drives a line search screen. It takes the start area from the app's cached location or from a
 * fresh location fix, then pages through the matching line list and hands each page to the view.
 * getList builds every request from the shared page and area fields. Its result comes back through
 * a Handler, which either replaces or extends the view's list. reFreshListData and
 * loadMoreListData set the page before each request, and a failed load-more can step the page
 * back.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SearchFactoryView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFactoryNewPresenter extends WTBasePresenter<SearchFactoryView> {
    private SearchFactoryView searchView;
    private SpeLineImpl speLineImpl;
    private Context context;
    private MyApplication app;
    private BDLocation mBdLocation;
    private LatLng latLng;
    /**
     * Area IDs sent as fromAreaID and toAreaID; "0" is sent until a location or an explicit choice
     * sets them, and every location fix resets toArea to "0".
     */
    private String fromArea = "0", toArea = "0";
    /**
     * One-based page index for the next request; reFreshListData resets it to 1, loadMoreListData
     * advances it, and a failed load-more may step it back.
     */
    private int pid = 1;
    private boolean isLoadMore = false;
    /**
     * Holds only the latest page received; each success replaces it instead of adding to it.
     */
    private List<SeachLineResponse> lineResponses = new ArrayList<>();
    private BTLocation btLocation;
    private Area area;

    public SearchFactoryNewPresenter(SearchFactoryView searchView, Context context) {
        this.searchView = searchView;
        this.context = context;
        app = (MyApplication) context.getApplicationContext();
        speLineImpl = new SpeLineImpl(context);
    }

    /**
     * 获取线路列表
     *
     * @param type
     */
    private void getList(String type) {
        // Snapshot the mode and page now, so the callback reports the values this request was sent
        // with even if another refresh or load-more changes the fields first.
        final boolean loadMore = isLoadMore;
        final int page = pid;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // userType, version and listarea are fixed at "2" for every request; only type, page and
        // the two area IDs vary.
        map.put("userType", "2");
        map.put("pageindex", pid + "");
        map.put("fromAreaID", fromArea);
        map.put("toAreaID", toArea);
        map.put("version", "2");
        map.put("listarea", "2");
        speLineImpl.getSeacerLineList(map, new SpeLineModule.onSearchLineListener() {
            @Override
            public void onSuccess(List<SeachLineResponse> responses) {
                // The page and whether it replaces or extends the list travel with the message,
                // so a later request does not change how this one is handled.
                lineResponses = responses;
                handler.sendMessage(handler.obtainMessage(GET_SPELINEDATA_SUCCCESS, loadMore ? 1 : 0, page, responses));
            }

            @Override
            public void onFailed(String error) {
                // Failure uses the same arg1/arg2 layout as success, with the error text as obj.
                Message msg = new Message();
                msg.what = GET_SPELINEDATA_FAILED;
                msg.obj = error;
                msg.arg1 = loadMore ? 1 : 0;
                msg.arg2 = page;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取定位
     */
    public void getLocation(String type) {
        // A cached location from the application is reused when present, so no new location
        // request is started.
        mBdLocation = app.getBdLocation();
        if (mBdLocation != null) {
            searchView.setMapLocation(mBdLocation);
            searchView.notifyLocation(mBdLocation);
            latLng = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
            searchView.setLocationState(latLng);
            // The area resolved from the location becomes the start filter, and the destination
            // resets to "0" before the list reloads from page 1.
            area = new AreaImpl().convertLocation2Area(mBdLocation);
            fromArea = "" + area.getId();
            searchView.setMapFromID(fromArea);
            searchView.setFromArea(dealWithLocation(area));

            toArea = "0";
            reFreshListData(type);
        } else {
            // No cached location, so progress shows until a fix arrives or fails; the success path
            // stores the fix in the application, so later calls take the cached branch.
            searchView.showProgressDialog();
            btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdlocation) {
                    btLocation.stop();
                    searchView.dismissProgressDialog();
                    mBdLocation = bdlocation;
                    searchView.setMapLocation(mBdLocation);
                    app.setBdLocation(bdlocation);
                    latLng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
                    area = new AreaImpl().convertLocation2Area(mBdLocation);
                    fromArea = "" + area.getId();
                    searchView.setMapFromID(fromArea);
                    searchView.setFromArea(dealWithLocation(area));
                    toArea = "0";

                    reFreshListData(type);
                    searchView.notifyLocation(bdlocation);
                }

                @Override
                public void failed() {
                    searchView.dismissProgressDialog();
                    btLocation.stop();
                    searchView.onLocationFailed();
                }
            });
            btLocation.start();
        }
    }

    /**
     * Returns the area for the cached location only when its city name is set; with no cached
     * location or no city it returns a new empty Area, never null, and it starts no location
     * request.
     */
    public Area getLocation() {
        BDLocation bdLoca = app.getBdLocation();
        if (bdLoca != null) {
            Area area = new AreaImpl().convertLocation2Area(bdLoca);
            if (area.getShi() != null) {
                return area;
            }
        }
        return new Area();
    }


    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Only stores the ID and updates the map; the list is not reloaded until reFreshListData is
     * called.
     */
    public void setFromArea(String fromID) {
        this.fromArea = fromID;
        searchView.setMapFromID(fromID);
    }

    /**
     * Same as setFromArea for the destination; no reload happens here.
     */
    public void setToArea(String toID) {
        this.toArea = toID;
        searchView.setMapToID(toID);
    }

    /**
     * 下拉刷新重新获取数据
     *
     * @param type
     */
    public void reFreshListData(String type) {
        pid = 1;
        isLoadMore = false;
        getList(type);
    }

    /**
     * 上拉加载更多
     *
     * @param type
     */
    public void loadMoreListData(String type) {
        // The page advances before the request; if the request fails, the handler steps it back so
        // the next call asks for the same page again.
        pid = pid + 1;
        isLoadMore = true;
        getList(type);
    }

    private static final int GET_SPELINEDATA_SUCCCESS = 5;
    private static final int GET_SPELINEDATA_FAILED = 6;
    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that created the presenter, which is where the view calls run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SPELINEDATA_SUCCCESS:
                    searchView.dismissProgressDialog();
                    searchView.dismissNoDataHint();
                    boolean loadMore = msg.arg1 == 1;
                    List<SeachLineResponse> responses = (List<SeachLineResponse>) msg.obj;
                    // A refresh first calls setViewBack and then replaces the list; a load-more
                    // appends with setListMoreNew.
                    if (!loadMore) {
                        searchView.setViewBack();
                    }
                    if (loadMore) {
                        searchView.setListMoreNew(responses);
                    } else {
                        searchView.setListNew(responses);
                    }
                    break;
                case GET_SPELINEDATA_FAILED:
                    // arg2 is the requested page, so only a failed first page shows the no-data
                    // hint.
                    if (msg.arg2 == 1) {
                        searchView.showNoDataHint();
                    }
                    // Roll back only for a load-more whose page is still current: if pid 3 fails,
                    // pid becomes 2 and the next load-more asks for 3 again; if a refresh has
                    // since reset pid to 1, it stays 1.
                    if (msg.arg1 == 1 && pid == msg.arg2) {
                        pid = msg.arg2 - 1;
                    }
                    searchView.dismissProgressDialog();
                    searchView.showShortString((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 启动就带着位置请求
     *
     * @param fromArea
     * @param toArea
     * @param type
     */
    public void withLocation(Area fromArea, Area toArea, String type) {
        // 地图逻辑
        try {
            // latLng keeps the device position from the cache, not the chosen start area.
            BDLocation bdLoca = app.getBdLocation();
            if (bdLoca != null) {
                latLng = new LatLng(bdLoca.getLatitude(), bdLoca.getLongitude());
            }
            // Parsing throws on a null or non-numeric lat/lng; the catch then leaves both area IDs
            // unchanged and skips the refresh, because the parse comes before they are assigned.
            LatLng startLatLng = new LatLng(Double.parseDouble(fromArea.getLat()), Double.parseDouble(fromArea.getLng()));
            searchView.setLocationState(startLatLng);
            // 获取地址的逻辑
            this.fromArea = fromArea.getId() + "";
            searchView.setFromArea(dealWithLocation(fromArea));
            searchView.setToArea(dealWithLocation(toArea));
            this.toArea = toArea.getId() + "";
            reFreshListData(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the display name: the county name, or an empty string if it is null or empty, or the
     * city name when the county is the generic 市辖区 (city districts) entry.
     */
    private String dealWithLocation(Area mArea) {
        String name = mArea.getXian();//获取县名
        name = TextUtils.isEmpty(name) ? "" : name;
        if (name.equals("市辖区")) {
            name = mArea.getShi();//获取市名
        }
        return name;
    }
}

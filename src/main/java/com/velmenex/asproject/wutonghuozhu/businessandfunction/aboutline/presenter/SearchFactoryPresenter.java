/*
 * Loads freight lines for a search screen and feeds the results to a SearchFactoryView, either as
 * a paged list filtered by origin and destination area or as a map query around a point. Each
 * request goes through SpeLineImpl with a callback that stores the results in the shared lists and
 * posts a message code to mHandler, which then updates the view. The showWhat mode picks which
 * server call and which saved-destination key are used, so parseIntent should run before any
 * fetch. The page number pid and the isRefresh and isLoadMore flags are shared by the fetch
 * methods and the handler, which clears the flags and rolls pid back when a load-more brings
 * nothing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodSourceForCompanySpeLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newPublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SearchFactoryView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFactoryPresenter extends WTBasePresenter<SearchFactoryView> {

    /**
     * Message codes posted by the server and location callbacks; handleMessage switches on them to
     * decide how to update the view.
     */
    private static final int GET_SPELINEDATA_SUCCCESS = 5;
    private static final int GET_SPELINEDATA_FAILED = 6;
    private static final int GET_LOCATION_SUCCESS = 7;
    private static final int GET_LOCATION_FAILED = 8;
    private static final int GET_SPELINEDATA_NET_ERROR = 9;
    /**
     * Preference key prefixes for the last chosen destination, one per mode; for a logged-in user
     * the user id is appended, so each user keeps their own saved destination.
     */
    private static final String LAST_SPELINE_TOAREA_ALLOT = "last_speline_toarea_allot";
    private static final String LAST_SPELINE_TOAREA = "lastSpelineToArea";
    private MyApplication app;
    /**
     * mSpeLineArrayList and mPickingArrayList are kept index-aligned by the list fetch, so entry i
     * of each describes the same line; jumpActivity and jumpToPublishGood read both at one
     * position.
     */
    private List<SpeLine> mSpeLineArrayList;
    private List<Picking> mPickingArrayList;
    /**
     * Filled only by the map query in mode 13 and read by the handler to place overlays.
     */
    private List<WebSite> mWebSiteArrayList;
    private Context context;
    private SpeLineImpl speLineImpl;
    private SearchFactoryView searchView;
    private BTLocation btLocation;
    private LatLng latLng;
    private BDLocation mBdLocation;
    private String fromArea;
    private String toArea;
    /**
     * Last range sent by getDataFormServer; when it is 1, the handler moves the map to the first
     * result.
     */
    private int range = 1;
    private Area area;
    private Area selectFromArea;
    /**
     * Page number sent with list requests, starting at 1; loadMoreListData raises it before a
     * request, and the refresh methods reset it to 1.
     */
    private int pid = 1;
    /**
     * isRefresh makes the next successful list load clear and replace the lists, while isLoadMore
     * marks a page request in flight; the handler clears both after every outcome.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private final SharedPreferences mSpre;
    // 13: logistics companies, 15: allotment
    private int showWhat = 13;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * presenter, and every view update below runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SPELINEDATA_SUCCCESS:
                    // A refresh hands the view the whole new list; a normal load or load-more
                    // tells it the list has grown.
                    if (isRefresh) {
                        searchView.setViewBack();
                        searchView.notifyRefresh(mSpeLineArrayList);
                    } else {
                        searchView.notifyRecyclerView(mSpeLineArrayList);
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    searchView.dismissNoDataHint();
                    searchView.dismissProgressDialog();
                    break;
                case GET_SPELINEDATA_FAILED:
                    searchView.dismissNoDataHint();
                    if (isRefresh) {
                        searchView.setViewBack();
                    }
                    // Page 1 returned nothing, so the view gets an empty list and the no-data
                    // hint, for example when a refresh finds no lines.
                    if (pid == 1)
                    {
                        searchView.notifyRefresh(new ArrayList<SpeLine>());
                        searchView.showNoDataHint();
                    }
                    // Undoes the increment made by loadMoreListData, so pid 3 falls back to 2 and
                    // the next load-more asks for page 3 again.
                    if (isLoadMore) {
                        pid--;
                        ToastUtils.shortStringToast(context, "已加载全部");
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    searchView.dismissProgressDialog();
                    break;
                case GET_LOCATION_SUCCESS:
                    searchView.dismissNoDataHint();
                    searchView.dismissProgressDialog();
                    // In logistics mode, sites are drawn, and with range 1 the map centres on the
                    // first site's coordinates, parsed from strings.
                    if (showWhat == 13) {
                        searchView.addLogisticsOverLay(mSpeLineArrayList, mWebSiteArrayList);
                        if (range == 1)
                            if (mWebSiteArrayList != null && mWebSiteArrayList.size() > 0) {
                                String lat = mWebSiteArrayList.get(0).getLat();
                                String lng = mWebSiteArrayList.get(0).getLng();
                                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                                searchView.mapMoveTo(latLng);
                            }
                    }
                    // Allotment mode does the same with the picking list in place of the sites.
                    if (showWhat == 15)

                    {
                        searchView.addAllotOverLay(mSpeLineArrayList, mPickingArrayList);
                        if (range == 1)
                            if (mPickingArrayList != null && mPickingArrayList.size() > 0) {
                                String lat = mPickingArrayList.get(0).getLat();
                                String lng = mPickingArrayList.get(0).getLng();
                                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                                searchView.mapMoveTo(latLng);
                            }
                    }
                    break;
                case GET_LOCATION_FAILED:
                    searchView.dismissProgressDialog();
                    // msg.obj carries the failure text passed to the callback's Failed or
                    // onFailed.
                    searchView.showShortString((String) msg.obj);
                    break;
                case GET_SPELINEDATA_NET_ERROR:
                    searchView.dismissNoDataHint();
                    if (searchView != null) {
                        searchView.showSingleButtonDialog("提示",
                                "网络不给力，请检查网络", "好的", () -> {
                                    searchView.dismissDialog();
                                });
                    }
                    // A network error rolls back a load-more page the same way as an empty result,
                    // but leaves the list and hint as they are.
                    if (isLoadMore) {
                        isLoadMore = false;
                        pid--;
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        searchView.setViewBack();
                    }
                    searchView.dismissProgressDialog();

                    break;
            }
        }
    };

    /**
     * Saved destinations live in the private "FirstConfig" preferences; the three lists start
     * empty, so a refresh or load can run before any data arrives.
     */
    public SearchFactoryPresenter(Context context, SearchFactoryView searchFactoryView) {
        this.context = context;
        this.searchView = searchFactoryView;
        app = (MyApplication) context.getApplicationContext();
        speLineImpl = new SpeLineImpl(context);
        this.context = context;
        mSpeLineArrayList = new ArrayList<>();
        mPickingArrayList = new ArrayList<>();
        mWebSiteArrayList = new ArrayList<>();
        mSpre = context.getSharedPreferences("FirstConfig", Context.MODE_PRIVATE);
    }

    public void parseIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing key reads as 0, which matches neither mode, and every later fetch then does
        // nothing.
        showWhat = extras.getInt("show_what");
    }

    /**
     * 设置位置
     */
    public void setBdLocation(BDLocation bdLocation) {
        mBdLocation = bdLocation;
    }

    /**
     * 获取位置
     */
    public void getLocation() {
        // Uses the location cached on the application when there is one; otherwise it starts
        // BTLocation and does the same work in its success callback, caching the new fix on the
        // application too.
        mBdLocation = app.getBdLocation();
        if (mBdLocation != null) {
            searchView.notifyLocation(mBdLocation);
            latLng = new LatLng(mBdLocation.getLatitude(), mBdLocation.getLongitude());
            searchView.setLocationState(latLng);
            AreaImpl areaImpl = new AreaImpl();
            area = areaImpl.convertLocation2Area(mBdLocation);
            fromArea = area.getId() + "";
            searchView.setFromArea(dealWithLocation(area));
            // An empty toArea makes the check method fall back to the destination saved in
            // preferences before fetching.
            toArea = "";
            getSpelineDataFromServer();
        } else {
            searchView.showProgressDialog();
            btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    // Stops the locator on the first result, so the setup and fetch below run once
                    // per start.
                    btLocation.stop();

                    searchView.dismissProgressDialog();
                    mBdLocation = bdLocation;
                    app.setBdLocation(bdLocation);
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    AreaImpl areaImpl = new AreaImpl();
                    area = areaImpl.convertLocation2Area(mBdLocation);
                    fromArea = area.getId() + "";
                    searchView.setFromArea(dealWithLocation(area));
                    toArea = "";
                    getSpelineDataFromServer();

                    searchView.notifyLocation(bdLocation);
                }

                @Override
                public void failed() {
                    // On failure no fetch is made and the view decides how to react through
                    // onLocationFailed.
                    searchView.dismissProgressDialog();
                    btLocation.stop();
                    searchView.onLocationFailed();
                }
            });
            btLocation.start();
        }
    }

    /**
     * 获取位置
     */
    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Sets both ends from chosen areas and centres on the origin's stored coordinates, parsed from
     * strings, and then fetches page pid of the list.
     */
    public void withLocation(Area from, Area to) {
        latLng = new LatLng(Double.parseDouble(from.getLat()), Double.parseDouble(from.getLng()));
        searchView.setLocationState(latLng);
        fromArea = from.getId() + "";
        searchView.setFromArea(dealWithLocation(from));
        searchView.setToArea(dealWithLocation(to));
        toArea = to.getId() + "";
        getSpelineDataFromServer();
    }

    public void onStop() {
    }

    /**
     * Returns the county name for display, or "" when the county is empty; when the county equals
     * the special value compared below, the city name is shown instead.
     */
    private String dealWithLocation(Area area) {
        String county = area.getXian();
        if (TextUtils.isEmpty(county)) {
            county = "";
        }
        if (county.equals("市辖区")) {
            return area.getShi();
        }
        return county;
    }

    /**
     * Runs the list query for the current mode only after the destination check passes; a failed
     * check has already prompted the user, so nothing is requested. Both branches differ only in
     * the check method and the server call.
     */
    private void getSpelineDataFromServer() {
        if (showWhat == 13) {
            if (!checkToCompanyArea()) {
                return;
            }
            searchView.showProgressDialog();
            speLineImpl.getLogisticsSpeLineListFromServer(fromArea, toArea, pid + "", new SpeLineModule.OnGetSpeLineListListener() {
                @Override
                public void onSuccess(List<SpeLine> speLineArrayList, List<Picking> pickingArrayList) {
                    // On refresh both lists are cleared so the new page replaces them; otherwise
                    // the page is appended after the earlier ones.
                    if (isRefresh) {
                        mSpeLineArrayList.clear();
                        mPickingArrayList.clear();
                    }
                    // Pairs each line with the picking at the same index, so the picking list must
                    // be at least as long as the line list for the two to stay aligned.
                    int size = speLineArrayList.size();
                    for (int i = 0; i < size; i++) {
                        mSpeLineArrayList.add(speLineArrayList.get(i));
                        mPickingArrayList.add(pickingArrayList.get(i));
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_SPELINEDATA_SUCCCESS;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailed(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_NET_ERROR;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
        if (showWhat == 15) {
            if (!checkToAllotArea()) {
                return;
            }
            searchView.showProgressDialog();
            speLineImpl.getAllotGoodSpeLineListFromServer(fromArea, toArea, pid + "", new SpeLineModule.OnGetSpeLineListListener() {
                @Override
                public void onSuccess(List<SpeLine> speLineArrayList, List<Picking> pickingArrayList) {
                    if (isRefresh) {
                        mSpeLineArrayList.clear();
                        mPickingArrayList.clear();
                    }
                    int size = speLineArrayList.size();
                    for (int i = 0; i < size; i++) {
                        mSpeLineArrayList.add(speLineArrayList.get(i));
                        mPickingArrayList.add(pickingArrayList.get(i));
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_SPELINEDATA_SUCCCESS;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailed(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_NET_ERROR;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Stores the given lists directly rather than copying them, so later clears and appends change
     * the caller's lists too.
     */
    public void setDataForCollection(List<SpeLine> speLineArrayList, List<Picking> pickingArrayList) {

        mSpeLineArrayList = speLineArrayList;
        mPickingArrayList = pickingArrayList;
    }

    /**
     * An empty toArea is loaded from the saved value for this mode, using the user's key or the
     * plain key for a guest. For user id 42 the key is the prefix followed by "42". A value of ""
     * or "0" counts as no destination: the view shows the placeholder label, the progress dialog
     * is dismissed, the user is asked to pick one, and false stops the fetch.
     */
    private boolean checkToAllotArea() {
        if (TextUtils.isEmpty(toArea)) {
            if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                toArea = mSpre.getString(LAST_SPELINE_TOAREA_ALLOT + WTUserManager.INSTANCE.getCurrentUser().userId, "");
            } else {
                toArea = mSpre.getString(LAST_SPELINE_TOAREA_ALLOT, "");
            }
        }
        if (!toArea.equals("") && !"0".equals(toArea)) {
            // Otherwise the id is looked up in the area table and its display name is shown as the
            // destination.
            searchView.setToArea(dealWithLocation(new AreaImpl().getAreaById(Integer.valueOf(toArea))));
        } else {
            searchView.setToArea("到达地");
            searchView.dismissProgressDialog();
            showSelectToAreaDialog();
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkToAllotArea, read from the logistics key instead of the allotment one.
     */
    private boolean checkToCompanyArea() {
        if (TextUtils.isEmpty(toArea)) {
            if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                toArea = mSpre.getString(LAST_SPELINE_TOAREA + WTUserManager.INSTANCE.getCurrentUser().userId, "");
            } else {
                toArea = mSpre.getString(LAST_SPELINE_TOAREA, "");
            }
        }
        if (!toArea.equals("") && !"0".equals(toArea)) {
            searchView.setToArea(dealWithLocation(new AreaImpl().getAreaById(Integer.valueOf(toArea))));
        } else {
            searchView.setToArea("到达地");
            searchView.dismissProgressDialog();
            showSelectToAreaDialog();
            return false;
        }

        return true;
    }

    //未设置到达位置
    private void showSelectToAreaDialog() {
        View view = View.inflate(context, R.layout.dialog_base_single, null);
        TextView right = view.findViewById(R.id.btn_dialog_right);
        Dialog dialog = new Dialog(context, R.style.base_dialog);
        right.setOnClickListener(v -> {
            dialog.dismiss();
            searchView.showToWindow();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Builds the map query parameters and stores the range for the handler. Coordinates come from
     * the device location first, then from the area picked with SelectFromArea (which also moves
     * the location marker), and otherwise default to "0". A guest is sent as custId "0". Unlike
     * the list fetch, no destination check runs here.
     */
    public void getDataFormServer(int searchRange) {
        range = searchRange;

        Map params = new HashMap();
        params.put("range", String.valueOf(searchRange));
        if (mBdLocation != null) {
            params.put("lat", mBdLocation.getLatitude() + "");
            params.put("lng", mBdLocation.getLongitude() + "");
        } else {
            if (selectFromArea != null) {
                searchView.setLocationState(new LatLng(Double.parseDouble(selectFromArea.getLat()), Double.parseDouble(selectFromArea.getLng())));
                params.put("lat", selectFromArea.getLat() + "");
                params.put("lng", selectFromArea.getLng() + "");
            } else {
                params.put("lat", "0");
                params.put("lng", "0");
            }
        }
        params.put("from_area", fromArea + "");
        if (TextUtils.isEmpty(toArea)) {
            // An empty destination is sent as "0" and also kept in the field, so a later list
            // fetch treats it as unset and prompts for a destination.
            toArea = "0";
        }
        params.put("to_area", toArea + "");
        params.put("pid", pid + "");
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        } else {
            params.put("custId", "0");
        }
        params.put("listarea", "2");

        if (showWhat == 13) {
            searchView.showProgressDialog();
            speLineImpl.getNearbyLogistics(params, new SpeLineModule.OnGetNearByWebsiteListener() {
                @Override
                public void Success(List<SpeLine> speArrayList, List<WebSite> dotArrayList) {
                    // The map query replaces the lists wholesale instead of appending, so paging
                    // state has no effect on what is shown.
                    mSpeLineArrayList = speArrayList;
                    mWebSiteArrayList = dotArrayList;
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_LOCATION_SUCCESS;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_LOCATION_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_NET_ERROR;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
        if (showWhat == 15) {
            searchView.showProgressDialog();
            speLineImpl.getNearbyAllot(params, new SpeLineModule.OnGetSpeLineListListener() {
                @Override
                public void onSuccess(List<SpeLine> speArrayList, List<Picking> dotArrayList) {
                    // In allotment mode both the line and picking lists are replaced from the one
                    // response.
                    mSpeLineArrayList = speArrayList;
                    mPickingArrayList = dotArrayList;
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_LOCATION_SUCCESS;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailed(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_LOCATION_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SPELINEDATA_NET_ERROR;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Takes an area id as a string; it is sent as from_area on the next fetch.
     */
    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    /**
     * Saves the destination for the current mode under the key the check methods read (the user's
     * key, the plain key for a guest), synchronously via commit. Nothing is saved when there is no
     * current user.
     */
    public void setToArea(String toArea) {
        this.toArea = toArea;
        if (showWhat == 15) {
            if (WTUserManager.INSTANCE.getCurrentUser() != null) {
                mSpre.edit().putString(WTUserManager.INSTANCE.getCurrentUser().isNullUser() ? LAST_SPELINE_TOAREA_ALLOT : LAST_SPELINE_TOAREA_ALLOT + WTUserManager.INSTANCE.getCurrentUser().userId, toArea).commit();
            }
        }
        if (showWhat == 13 && WTUserManager.INSTANCE.getCurrentUser() != null) {
            mSpre.edit().putString(WTUserManager.INSTANCE.getCurrentUser().isNullUser() ? LAST_SPELINE_TOAREA : LAST_SPELINE_TOAREA + WTUserManager.INSTANCE.getCurrentUser().userId, toArea).commit();
        }
    }

    /**
     * Clears the pickings and reruns the map query with the last range; nothing happens if the
     * picking list was set to null through setDataForCollection.
     */
    public void reFreshMapData() {
        if (mPickingArrayList != null) {
            mPickingArrayList.clear();
            getDataFormServer(range);
        }
    }

    /**
     * Resets to page 1 and marks a refresh, so the success path clears both lists and the handler
     * calls notifyRefresh.
     */
    public void reFreshListData() {
        if (mSpeLineArrayList != null) {
            pid = 1;
            isRefresh = true;
            mSpeLineArrayList.clear();
            getSpelineDataFromServer();
        }
    }

    /**
     * While a load-more is already in flight, only the progress dialog is shown, so pid is not
     * raised twice for one page; the handler clears the flag when the request ends.
     */
    public void loadMoreListData() {
        if (isLoadMore) {
            searchView.showProgressDialog();
            return;
        }
        pid++;
        isLoadMore = true;
        getSpelineDataFromServer();
    }

    /**
     * Kind is 1 or 2 for the two picking-kind labels matched below, and 0 for any other value;
     * position must be a valid index in both lists.
     */
    public void jumpActivity(int position) {
        if (!mSpeLineArrayList.isEmpty() && !mPickingArrayList.isEmpty()) {
            SpeLine speLine = mSpeLineArrayList.get(position);
            Picking picking = mPickingArrayList.get(position);
            int kind = 0;
            if ("配货信息部".equals(picking.getPickingKind())) {
                kind = 1;
            } else if ("物流公司".equals(picking.getPickingKind())) {
                kind = 2;
            }
            searchView.addData2Intent(speLine, kind);
        }
    }

    /**
     * Chooses the publish screen from the picking kind. A null kind throws the
     * NullPointerException caught below, which shows a message and stops. A kind matching neither
     * label keeps the empty Intent created first.
     */
    public void jumpToPublishGood(int position) {

        SpeLine speLine = mSpeLineArrayList.get(position);
        Picking picking = mPickingArrayList.get(position);
        Intent intent = new Intent();
        try {
            if (picking.getPickingKind().equals("配货信息部")) {
                intent = new Intent(context, newPublishGoodSourceForCarAndAllotActivity.class);
            } else if (picking.getPickingKind().equals("物流公司")) {
                intent = new Intent(context, PublishGoodSourceForCompanySpeLineActivity.class);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            searchView.showShortString("该线路信息不完整，不能发货");
            return;
        }
        Bundle bundle = new Bundle();
        // The selected line travels to the next screen as JSON under the "speline" extra.
        bundle.putString("speline", new Gson().toJson(speLine));
        intent.putExtras(bundle);
        searchView.toPublishGood(intent);

    }

    public void loadNewListData() {
        if (mSpeLineArrayList != null) {
            pid = 1;
            isRefresh = true;
            mSpeLineArrayList.clear();
            getSpelineDataFromServer();
        }
    }

    /**
     * 修改起始位置，刷新列表
     */
    public void changeAddressReFresh() {
        // Same steps as reFreshListData, run after the origin changes so the list starts again
        // from page 1 for the new origin.
        if (mSpeLineArrayList != null) {
            isRefresh = true;
            pid = 1;
            mSpeLineArrayList.clear();
            getSpelineDataFromServer();
        }
    }

    /**
     * 选择新的位置
     */
    public void SelectFromArea(Area area) {
        // Read only by getDataFormServer, and only when there is no device location.
        selectFromArea = area;
    }

    /**
     * Takes effect on the next handler update, where range 1 centres the map.
     */
    public void setRange(int Range) {
        range = Range;
    }
}

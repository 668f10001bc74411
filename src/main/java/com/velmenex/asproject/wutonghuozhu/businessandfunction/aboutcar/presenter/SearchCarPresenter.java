/*
 * Drives a paged vehicle search list for a view that the presenter reaches by casting the activity
 * passed in. The constructor picks a resident area: the application's located area if it has a
 * province, otherwise the current user's stored area id looked up through AreaImpl. Each request
 * builds a parameter map from that area's id, the filter fields, the page counter and the user id,
 * and passes it to the search module. Every result page is appended to one shared list, which is
 * then pushed to the view whole. Refresh methods reset the page to 1 and clear the list, load-more
 * methods advance the page, and filter setters store a value and refresh the list named by the
 * caller. initListData must run first, because it creates the list that the refresh methods clear.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ISearchCarView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.SearchCarImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ISearchCarModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchCarPresenter extends WTBasePresenter<ISearchCarView> {
    private Context mContext;
    private ISearchCarView iSearchCarView;
    private ISearchCarModule searchCarModule;

    /**
     * Created in initListData and shared by both request paths: success callbacks append to it and
     * refreshes clear it, so it holds every page loaded since the last refresh.
     */
    private ArrayList<SearchCar> searchCars;
    /**
     * Stays null when neither the located area nor the user's stored area is available, and then
     * every request is skipped.
     */
    private Area residentArea;
    /**
     * Filter values are sent exactly as stored, and an empty string stands for no filter.
     */
    private String carTypeStr = "";
    private String carLengthStr = "";
    private String lzaizhong = "";
    private String bzaizhong = "";
    /**
     * Page number sent as "pid". It starts at 1 and is shared by both request paths.
     */
    private int pid = 1;
    String userId = "";

    public SearchCarPresenter(Activity activity) {
        // The activity must implement ISearchCarView, or this cast throws ClassCastException.
        iSearchCarView = (ISearchCarView) activity;
        this.mContext = activity.getBaseContext();
        userId = WTUserManager.INSTANCE.getCurrentUser().getUserId() + "";
        searchCarModule = new SearchCarImpl();
        Area area = ((MyApplication) activity.getApplication()).locateArea;
        // The located area is used only when its province is non-null; otherwise the presenter
        // falls back to the user's stored area id.
        if (area != null) {
            if (area.getSheng() != null) {
                residentArea = area;
            } else {
                WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                if (!TextUtils.isEmpty(user.getArea())) {
                    // The stored area must be a numeric id, since Integer.valueOf throws
                    // NumberFormatException otherwise.
                    residentArea = new AreaImpl().getAreaById(Integer.valueOf(user.getArea()));
                }
            }
        } else {
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
            if (!TextUtils.isEmpty(user.getArea())) {
                residentArea = new AreaImpl().getAreaById(Integer.valueOf(user.getArea()));
            }
        }
    }

    public void initListData() {
        searchCars = new ArrayList<>();
        // The view gets the city name only when the area has a province, which is the same
        // condition the requests need.
        if (residentArea != null && residentArea.getSheng() != null) {
            iSearchCarView.setResidentArea(residentArea.getShi());
        }
        // Without a usable area this still reaches showData, so the view receives the empty list.
        getDataFromServer();
    }


    public void CallRequest(HashMap<String, String> map) {
        getCall(map);
    }

    public void refreshListData() {
        pid = 1;
        searchCars.clear();
        getDataFromServer();
    }

    public void refreshMyFimiliarData() {
        pid = 1;
        searchCars.clear();
        getMyFimiliarData();
    }

    public void loadMoreListData() {
        // The page is advanced before the request. After a refresh, the first load-more asks for
        // pid 2.
        pid++;
        getDataFromServer();
    }

    public void loadMyFimailiesListData() {
        pid++;
        getMyFimiliarData();
    }

    /**
     * Needs a resident area with a non-empty province. Without one, no request is sent and the
     * list is shown as it stands, which also ends the progress dialog.
     */
    private void getMyFimiliarData() {
        iSearchCarView.showProgressDialog();
        Map<String, String> url_infoMap = new HashMap<>();
        url_infoMap.put("pid", String.valueOf(pid));
        if (residentArea == null) {
            showData();
            return;
        } else if (TextUtils.isEmpty(residentArea.getSheng())) {
            showData();
            return;
        }
        url_infoMap.put("areaId", String.valueOf(residentArea.getId()));
        url_infoMap.put("carType", carTypeStr);
        url_infoMap.put("chechang", carLengthStr);
        url_infoMap.put("bzaizhong", bzaizhong);
        url_infoMap.put("lzaizhong", lzaizhong);
        url_infoMap.put("huiyuan_id", userId);

        searchCarModule.getMyFimiliesCarFromServer(url_infoMap, new ISearchCarModule.RequestResult() {

            @Override
            public void onSuccess(ArrayList<SearchCar> allSourceDynamics) {
                // Pages are appended, not replaced, so load-more keeps the earlier rows visible.
                searchCars.addAll(allSourceDynamics);
                showData();
            }

            @Override
            public void onFailed(String msg) {
                // When rows are already shown and the server replies with its "no related results"
                // text, that text is swapped for "all data loaded". For example, if page 1 gave 20
                // rows and page 2 fails this way, the user reads "已加载全部数据". On an empty first page
                // the original text is shown instead.
                if (searchCars != null && !searchCars.isEmpty() && msg.equals("暂无相关搜索内容，换个试试~")) {
                    msg = "已加载全部数据";
                }
                showMsg(msg);
                // showData runs on failure too, so the view gets the unchanged list and can end
                // its loading state.
                showData();
            }
        });
    }

    private void getDataFromServer() {
        iSearchCarView.showProgressDialog();
        Map<String, String> url_infoMap = new HashMap<>();
        url_infoMap.put("pid", String.valueOf(pid));

        // Same guard as getMyFimiliarData: without an area that has a province, the current list
        // is shown and no request is made.
        if (residentArea == null) {
            showData();
            return;
        } else if (TextUtils.isEmpty(residentArea.getSheng())) {
            showData();
            return;
        }
        url_infoMap.put("areaId", String.valueOf(residentArea.getId()));
        url_infoMap.put("carType", carTypeStr);
        url_infoMap.put("chechang", carLengthStr);
        url_infoMap.put("bzaizhong", bzaizhong);
        url_infoMap.put("lzaizhong", lzaizhong);
        url_infoMap.put("huiyuan_id", userId);


        // Uses the same parameter map as the familiar-car request; only the module method differs.
        searchCarModule.getDataFromServer(url_infoMap, new ISearchCarModule.RequestResult() {

            @Override
            public void onSuccess(ArrayList<SearchCar> allSourceDynamics) {
                searchCars.addAll(allSourceDynamics);
                showData();
            }

            @Override
            public void onFailed(String msg) {
                if (searchCars != null && !searchCars.isEmpty() && msg.equals("暂无相关搜索内容，换个试试~")) {
                    msg = "已加载全部数据";
                }
                showMsg(msg);
                showData();
            }
        });
    }

    private void getCall(HashMap<String, String> map) {
        // Both callbacks are empty, so the outcome of this request never reaches the view.
        searchCarModule.getCall(map, new ISearchCarModule.CallRequest() {
            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    private void showData() {
        iSearchCarView.changeListData(searchCars);
    }

    private void showMsg(String msg) {
        iSearchCarView.showMsg(msg);
    }

    public void saveResidentArea(Area area, String activityName) {
        // Choosing the area already in use, when it has a province, does nothing. The area
        // argument must be non-null here, since its id is read.
        if (residentArea != null && residentArea.getSheng() != null && residentArea.getId() == area.getId()) {
            return;
        }
        this.residentArea = area;

            // activityName picks which list to reload. Any other value stores the area without
            // reloading.
            switch (activityName)
            {
                case "findCar":
                    refreshListData();
                    break;
                case "myFamiliarCar":
                    refreshMyFimiliarData();
                    break;
                default:
                    break;
            }

    }

    public void saveCarType(String carType, String activityName) {
        // The stored value is compared with the raw argument. After choosing "不限", carTypeStr is
        // "", so choosing "不限" again does not match and reloads the list.
        if (this.carTypeStr != null && this.carTypeStr.equals(carType)) {
            return;
        }
        // "不限" (no limit) is stored as an empty string, so no type filter is sent.
        if (carType.equals("不限")) {
            this.carTypeStr = "";
        } else {
            this.carTypeStr = carType;
        }
        switch (activityName)
        {
            case "findCar":
                refreshListData();
                break;
            case "myFamiliarCar":
                refreshMyFimiliarData();
                break;
            default:
                break;
        }
    }

    public void saveCarLength(String carLength, String activityName) {
        // The "米" unit is stripped before comparing, so "4.2米" matches a stored "4.2" and no
        // reload happens.
        if (this.carLengthStr != null && this.carLengthStr.equals(carLength.replace("米", ""))) {
            return;
        }
        if (carLength.equals("不限")) {
            this.carLengthStr = "";
        } else {
            this.carLengthStr = carLength.replace("米", "");
        }
        switch (activityName)
        {
            case "findCar":
                refreshListData();
                break;
            case "myFamiliarCar":
                refreshMyFimiliarData();
                break;
            default:
                break;
        }
    }

    /**
     * There is no equality check, so every call reloads the list even when the values are
     * unchanged.
     */
    public void saveCarLoad(String lzaizhong, String bzaizhong, String activityName) {
        this.lzaizhong = lzaizhong;
        this.bzaizhong = bzaizhong;
        switch (activityName)
        {
            case "findCar":
                refreshListData();
                break;
            case "myFamiliarCar":
                refreshMyFimiliarData();
                break;
            default:
                break;
        }
    }
}

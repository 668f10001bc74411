/*
 * Runs the list queries behind one search screen, where the searchType string from "1" to "3"
 * picks the backend call and the parameter keys. getSearchList builds the parameters from the area
 * filters, the search text and the page index pid, then shows a progress dialog. Backend callbacks
 * wrap each outcome in a Message for the handler, which clears the loading UI and then either
 * replaces the list, appends to it or shows the error. refresh and loadMore set pid before
 * querying. The handler reads the same pid to choose between replace and append, and rolls it back
 * when a request fails.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ICompanySearchView;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LogisParkImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.MoveHouseImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMoveHouseModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.List;

public class CompanySearchPresenter {

    private Context context;
    private ICompanySearchView searchView;

    private LogisParkImpl logisParkImpl;
    private MoveHouseImpl moveHouseImpl;
    private FindLogisImpl findLogisImpl;


    private String searchType;
    /**
     * The constructor overwrites these defaults with the caller's areas, which may be null.
     * getSearchList substitutes empty areas for nulls.
     */
    private Area area = new Area();
    private Area toArea = new Area();
    /**
     * One-based page number sent as pageIndex. A value of 1 means the first page, so its result
     * replaces the list rather than appending to it.
     */
    private int pid = 1;
    /**
     * Starts as "" so the searchcontent parameter is never null.
     */
    private String searchContent = "";

    /**
     * Codes used only between the backend callbacks and handleMessage.
     */
    private static final int GET_LIST_SUCCESS = 25;
    private static final int GET_LIST_FAILED = 26;

    public CompanySearchPresenter(Context context, ICompanySearchView searchView, String searchType, Area area, Area toArea) {
        this.context = context;
        this.searchView = searchView;
        this.searchType = searchType;
        this.area = area;
        this.toArea = toArea;
        logisParkImpl = new LogisParkImpl();
        moveHouseImpl = new MoveHouseImpl();
        findLogisImpl = new FindLogisImpl();
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        // Resets to the first page so a new search term starts a fresh list instead of appending
        // to the old one.
        pid = 1;
    }

    public void getSearchList() {
        if (area == null) {
            area = new Area();
        }
        if (toArea == null) {
            toArea = new Area();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pid + "");
        params.put("searchcontent", searchContent);
        // Any searchType other than "1" to "3" sends no request and shows no progress dialog.
        switch (searchType) {
            case "1"://物流园
                params.put("action", "list");
                // Each area field is sent as "" when TextUtilsWT.isEmpty reports it empty, so no
                // null value is put into the map.
                params.put("pro", TextUtilsWT.isEmpty(area.getSheng()) ? "" : area.getSheng());
                params.put("city", TextUtilsWT.isEmpty(area.getShi()) ? "" : area.getShi());
                params.put("area", TextUtilsWT.isEmpty(area.getXian()) ? "" : area.getXian());
                searchView.showProgressDialog();
                logisParkImpl.getLogisPark(params, new ILogisParkModule.onGetLogisParkListener() {
                    @Override
                    public void Success(List<LogisParkBean> companyList) {
                        // The result travels as a Message so the view updates run in handleMessage
                        // on the handler's thread, not inside the backend callback.
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = companyList;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                });
                break;
            case "2"://移仓宝
                params.put("action", "list");
                params.put("pro", TextUtilsWT.isEmpty(area.getSheng()) ? "" : area.getSheng());
                params.put("city", TextUtilsWT.isEmpty(area.getShi()) ? "" : area.getShi());
                params.put("area", TextUtilsWT.isEmpty(area.getXian()) ? "" : area.getXian());
                // This search always sends servicetype 0.
                params.put("servicetype", 0 + "");
                searchView.showProgressDialog();
                moveHouseImpl.getMoveHouse(params, new IMoveHouseModule.onGetMoveHouseListener() {
                    @Override
                    public void Success(List<MoveHouseBean> companyList) {
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = companyList;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                });
                break;
            case "3"://货源广场接口
                // Type "3" sends the origin area under f-prefixed keys and toArea under t-prefixed
                // keys, and sends no action key.
                params.put("fpro", TextUtilsWT.isEmpty(area.getSheng()) ? "" : area.getSheng());
                params.put("fcity", TextUtilsWT.isEmpty(area.getShi()) ? "" : area.getShi());
                params.put("farea", TextUtilsWT.isEmpty(area.getXian()) ? "" : area.getXian());
                params.put("tpro", TextUtilsWT.isEmpty(toArea.getSheng()) ? "" : toArea.getSheng());
                params.put("tcity", TextUtilsWT.isEmpty(toArea.getShi()) ? "" : toArea.getShi());
                params.put("tarea", TextUtilsWT.isEmpty(toArea.getXian()) ? "" : toArea.getXian());
                searchView.showProgressDialog();
                findLogisImpl.getDelivery(params, new IFindLogisModule.onGetListListener<DeliveryBean>() {
                    @Override
                    public void Success(List<DeliveryBean> companyList) {
                        Message message = new Message();
                        message.what = GET_LIST_SUCCESS;
                        message.obj = companyList;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String result) {
                        Message message = new Message();
                        message.what = GET_LIST_FAILED;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                });
                break;
        }
    }

    /**
     * A Handler built without a Looper is bound to the looper of the thread that creates the
     * presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dialog, header or footer, and the no-data hint are cleared for both outcomes.
            // GET_LIST_FAILED shows its text and steps a load-more page index back.
            searchView.dismissProgressDialog();
            searchView.dismissHeaderFooter();
            searchView.dismissNoDataHint();
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    searchView.dismissNoDataHint();
                    List companyList = null;
                    switch (searchType) {
                        case "1":
                            companyList = (List<LogisParkBean>) msg.obj;
                            // The pid at handling time decides the path. After refresh or
                            // setSearchContent it is 1, so the list is replaced. After loadMore it
                            // is 2 or more, so the page is appended.
                            if (pid == 1) {
                                searchView.reFreshLogisList(companyList);
                            } else {
                                searchView.loadMoreLogisList(companyList);
                            }
                            break;
                        case "2":
                            companyList = (List<MoveHouseBean>) msg.obj;
                            if (pid == 1) {
                                searchView.reFreshHouseList(companyList);
                            } else {
                                searchView.loadMoreHouseList(companyList);
                            }
                            break;
                        case "3":
                            companyList = (List<DeliveryBean>) msg.obj;
                            if (pid == 1) {
                                searchView.reFreshDeliveryList(companyList);
                            } else {
                                searchView.loadMoreDeliveryList(companyList);
                            }
                            break;
                    }
                    break;
                case GET_LIST_FAILED:
                    // Undoes the increment from loadMore so the next loadMore asks for the same
                    // page again. For example, a failure at page 3 resets pid to 2, and the next
                    // loadMore requests 3. Page 1 is never decremented.
                    if (pid > 1) {
                        pid--;
                    }
                    // On failure, msg.obj carries the backend's error text, which is shown as a
                    // short toast.
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Returning to page 1 makes the handler call the reFresh view methods.
        pid = 1;
        getSearchList();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The page is advanced before the request is sent. The handler steps it back if the
        // request fails.
        pid++;
        getSearchList();
    }


}

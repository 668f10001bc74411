/*
 * Fetches, for IFindLogisView, paged logistics lists in a regular and a hot form, a paged car
 * source list and banners, all filtered by a starting area. setLocation resolves that area from a
 * BDLocation or the stored 北京市 entry and shows its label. It then starts the first regular list,
 * hot list and banner loads for 物流公司. Five page counters are moved by refresh and loadMore
 * variants before each request and stepped back on failure. FindLogisImpl callbacks post Messages
 * to the handler, which hides loading UI and passes results, end-of-list signals or error text to
 * the view.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IFindLogisView;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FindLogisImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

public class FindLogisPresenter {
    /**
     * Message codes the handler switches on, so each value must stay distinct. Failures of every
     * request, car and banner included, share GET_LOGIS_LIST_FAILED and only show their text.
     */
    private static final int GET_LOGIS_LIST_SUCCESS = 11;
    private static final int GET_LOGIS_LIST_FAILED = 12;
    private static final int GET_LOGIS_LIST_HOT_SUCCESS = 13;
    private static final int GET_CAR_LIST_SUCCESS = 6;
    private static final int GET_BANNER_SUCCESS = 7;
    private static final int NET_ERROR = 0;
    private static final int TIME_OUT = 1;
    /**
     * Each list keeps its own page counter. The handler reads the counter that matches the page
     * type a result was requested for, at the moment it arrives.
     */
    private int pageIndexLine = 1,pageIndexLineHot = 1, pageIndexCom = 1,pageIndexComHot = 1, pageIndexCar = 1;
    private IFindLogisView logisView;
    private Context context;
    private IAreaModule areaModule;
    /**
     * fromArea is the starting area sent with logistics and car requests. If setFromArea sets it
     * to null, the request builders fall back to locationArea, or to "9" when that is also unset.
     */
    private Area fromArea = new Area(), ToArea = new Area();
    private FindLogisImpl findLogisIMpl;
    /**
     * locationArea holds what setLocation resolved. strLocationArea is the label shown for it and
     * stays null until setLocation finds an area.
     */
    private Area locationArea;
    private String strLocationArea,pageType;
    /**
     * Every message, banner results included, first hides the list header/footer and the progress
     * dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logisView.dismissHeaderFooter();
            logisView.dismissProgressDialog();
            switch (msg.what) {
                case NET_ERROR:

                    break;
                case TIME_OUT:

                    break;
                case GET_LOGIS_LIST_SUCCESS:
                    List<FindLogisBean> logisBeans = (List<FindLogisBean>) msg.obj;
                    // Routed by the page type the request was made for, which getLogisList
                    // attaches to the message. Page 1 replaces the list and later pages append to it.
                    String listType = msg.getData().getString("pageType");
                    if (listType.equals("物流公司")){
                        // Page 5 is treated as the last: the result is appended and showLoadAll
                        // gets a code naming the list. The codes are 1 regular 物流公司, 2 hot 物流公司, 3
                        // other regular types, 4 other hot types, 5 cars. Example: four loadMore
                        // calls from page 1 make pageIndexLine 5, so that result is appended and
                        // showLoadAll(1) runs.
                        if (pageIndexLine == 1) {
                            logisView.setLogisList(logisBeans, listType,false);
                        } else {
                            if (pageIndexLine == 5) {
                                logisView.setLogisList(logisBeans, listType,true);
                                logisView.showLoadAll(1);
                            } else {
                                logisView.setLogisList(logisBeans, listType,true);
                            }
                        }
                    }else{
                        // Every page type other than 物流公司 is paged by pageIndexCom.
                        if (pageIndexCom == 1) {
                            logisView.setLogisList(logisBeans, listType,false);
                        } else {
                            if (pageIndexCom == 5) {
                                logisView.setLogisList(logisBeans, listType,true);
                                logisView.showLoadAll(3);
                            } else {
                                logisView.setLogisList(logisBeans, listType,true);
                            }
                        }
                    }

                    break;
                case GET_LOGIS_LIST_FAILED:
                    logisView.showShortString(msg.obj + "");
                    break;
                case GET_LOGIS_LIST_HOT_SUCCESS:
                    List<FindLogisBean> logisBeansHot = (List<FindLogisBean>) msg.obj;
                    // Hot results are routed by the page type their request was made for, which
                    // getLogisHotList attaches to the message.
                    String hotType = msg.getData().getString("pageType");
                    if (hotType.equals("物流公司")){
                        // The same page-1 and page-5 rules as the regular list apply, read from
                        // the hot counters.
                        if (pageIndexLineHot == 1) {
                            logisView.setLogisHotList(logisBeansHot, hotType,false);
                        } else {
                            if (pageIndexLineHot == 5) {
                                logisView.setLogisHotList(logisBeansHot, hotType,true);
                                logisView.showLoadAll(2);
                            } else {
                                logisView.setLogisHotList(logisBeansHot, hotType,true);
                            }
                        }
                    }else{
                        if (pageIndexComHot == 1) {
                            logisView.setLogisHotList(logisBeansHot, hotType,false);
                        } else {
                            if (pageIndexComHot == 5) {
                                logisView.setLogisHotList(logisBeansHot, hotType,true);
                                logisView.showLoadAll(4);
                            } else {
                                logisView.setLogisHotList(logisBeansHot, hotType,true);
                            }
                        }
                    }

                    break;
                case GET_CAR_LIST_SUCCESS:
                    List<CarSourceSearch> carBeans = (List<CarSourceSearch>) msg.obj;
                    // The car list has no type, so pageIndexCar alone picks replace, append, or
                    // append with showLoadAll(5).
                    if (pageIndexCar == 1) {
                        logisView.setCarList(carBeans, false);
                    } else {
                        if (pageIndexCar == 5) {
                            logisView.setCarList(carBeans, true);
                            logisView.showLoadAll(5);
                        } else {
                            logisView.setCarList(carBeans, true);
                        }
                    }
                    break;
                case GET_BANNER_SUCCESS:
                    List<BannerNewBean> bannerBeans = (List<BannerNewBean>) msg.obj;
                    //轮播
                    logisView.setBanner(bannerBeans);
                    break;
            }
        }
    };

    public FindLogisPresenter(Context context, IFindLogisView logisView) {
        this.context = context;
        this.logisView = logisView;
        areaModule = new AreaImpl();
        findLogisIMpl = new FindLogisImpl();
    }

    public String getStrLocationArea(){return strLocationArea;}

    /**
     * Never returns null. Before setLocation has stored an area, callers get a new blank Area.
     */
    public Area getLocationArea() {
        return locationArea == null ? new Area() : locationArea;
    }

    public void setLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            LogUtils.LogEInfo("VelmenexService", "findLogis bdLocation = " + bdLocation.getCity());
            // Looked up by the province and city of the fix. locationArea keeps this raw result
            // even when fromArea is replaced below.
            fromArea = areaModule.selectAreaByPc(bdLocation.getProvince(), bdLocation.getCity());
            locationArea = fromArea;
            // When the lookup finds nothing, fromArea becomes a blank Area and no label is sent,
            // so strLocationArea keeps its earlier value.
            if (fromArea == null || fromArea.getId() == 0) {
                fromArea = new Area();
            }else{
                // When xian is 市辖区, the label is built from shi through AreaUtils.AreaWithNoCity;
                // otherwise xian itself is the label.
                if (fromArea.getXian().equals("市辖区")){
                    strLocationArea = AreaUtils.AreaWithNoCity(fromArea.getShi());
                    logisView.setFromArea(strLocationArea);
                }else{
                    strLocationArea = fromArea.getXian();
                    logisView.setFromArea(strLocationArea);
                }
            }

            // The progress dialog is shown only on this branch, and the handler hides it as
            // messages arrive.
            logisView.showProgressDialog();
            // These run after fromArea and locationArea are set, since all three read them to
            // choose the area IDs they send.
            getLogisList("物流公司");
            getLogisHotList("物流公司");
            getBanner();
        } else {
            // Without a fix, the stored 北京市 entry serves as both the starting and the located
            // area.
            fromArea = areaModule.selectAreaByPc("北京市", "北京市");
            locationArea = fromArea;
            if (fromArea.getXian().equals("市辖区")){
                strLocationArea = AreaUtils.AreaWithNoCity(fromArea.getShi());
                logisView.setFromArea(strLocationArea);
            }else{
                strLocationArea = fromArea.getXian();
                logisView.setFromArea(strLocationArea);
            }
            getLogisList("物流公司");
            getLogisHotList("物流公司");
            getBanner();
            LogUtils.LogEInfo("VelmenexService", "bdLocation ======= null");
        }
    }

    /**
     * Stored only; the area is used from the next request.
     */
    public void setFromArea(Area fromArea) {
        this.fromArea = fromArea;
    }

    public Area getFromArea() {
        return fromArea;
    }

    public void setToArea(Area toArea) {
        this.ToArea = toArea;
    }

    public Area getToArea() {
        return ToArea;
    }

    /**
     * Sets pageType; the result is routed by the type it was requested for.
     */
    public void getLogisList(final String pageType) {
        this.pageType = pageType;
        // The page number comes from pageIndexLine for 物流公司 and from pageIndexCom for any other
        // type.
        HashMap param = new HashMap();
        param.put("type", pageType);
        if (pageType.equals("物流公司")){
            param.put("pageindex", pageIndexLine + "");
        }else{
            param.put("pageindex", pageIndexCom + "");
        }
        // fromAreaID is "9" while neither a located nor a picked area is known. Otherwise it is
        // fromArea's id, or locationArea's id only if setFromArea(null) was called.
        if (locationArea == null && (fromArea == null || fromArea.getId() == 0)) {
            param.put("fromAreaID", "9");
        } else {
            if (fromArea != null) {
                param.put("fromAreaID", fromArea.getId() + "");
            } else {
                param.put("fromAreaID", locationArea.getId() + "");
            }
        }
        // The destination is always sent as "0" and the action as "list". getLogisHotList builds
        // the same request with action "hotlineList".
        param.put("toAreaID", "0");
        param.put("action", "list");
        param.put("userType", "2");

        findLogisIMpl.getLogisList(param, new IFindLogisModule.onGetLogisListener() {
            @Override
            public void Success(List<FindLogisBean> datas) {
                Message message = new Message();
                message.what = GET_LOGIS_LIST_SUCCESS;
                message.obj = datas;
                // pageType is a final parameter, so each callback routes its result by its own
                // request even when calls for different types overlap.
                message.getData().putString("pageType", pageType);
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String message) {
                // Steps back the counter a loadMore raised, never below 1. Example: loadMore takes
                // pageIndexCom from 2 to 3 and page 3 fails, so the counter returns to 2 and the
                // next loadMore asks for 3 again.
                if (pageType.equals("物流公司")) {
                    if (pageIndexLine > 1) pageIndexLine--;
                } else if (pageIndexCom > 1) {
                    pageIndexCom--;
                }
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }
    /**
     * Builds the same area and page parameters as getLogisList, but from the hot counters, and
     * leaves the pageType field untouched.
     */
    public void getLogisHotList(final String pageType) {

        HashMap param = new HashMap();
        param.put("type", pageType);
        if (pageType.equals("物流公司")){
            param.put("pageindex", pageIndexLineHot + "");
        }else{
            param.put("pageindex", pageIndexComHot + "");
        }
        if (locationArea == null && (fromArea == null || fromArea.getId() == 0)) {
            param.put("fromAreaID", "9");
        } else {
            if (fromArea != null) {
                param.put("fromAreaID", fromArea.getId() + "");
            } else {
                param.put("fromAreaID", locationArea.getId() + "");
            }
        }
        param.put("toAreaID", "0");
        param.put("action", "hotlineList");
        param.put("userType", "2");

        findLogisIMpl.getLogisList(param, new IFindLogisModule.onGetLogisListener() {
            @Override
            public void Success(List<FindLogisBean> datas) {
                Message message = new Message();
                message.what = GET_LOGIS_LIST_HOT_SUCCESS;
                message.obj = datas;
                message.getData().putString("pageType", pageType);
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String message) {
                if (pageType.equals("物流公司")) {
                    if (pageIndexLineHot > 1) pageIndexLineHot--;
                } else if (pageIndexComHot > 1) {
                    pageIndexComHot--;
                }
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends fromArea's getAreaId() under from_area, where the logistics requests use getId(). The
     * page goes in pid, and the other filter values are fixed.
     */
    public void getCarList() {
        HashMap param = new HashMap();
        param.put("condition", "4");
        if (locationArea == null && (fromArea == null || fromArea.getId() == 0)) {
            param.put("from_area", "9");
        } else {
            if (fromArea != null) {
                param.put("from_area", fromArea.getAreaId() + "");
            } else {
                param.put("from_area", locationArea.getId() + "");
            }
        }
        param.put("to_area", "0");
        param.put("pid", pageIndexCar + "");
        param.put("type", "1");
        param.put("Infotype", "1");
        param.put("chechang", "0");

        // The dialog is shown before the request, and the handler hides it on the success or
        // failure message.
        logisView.showProgressDialog();
        findLogisIMpl.getCarList(param, new IFindLogisModule.onGetCarListListener() {
            @Override
            public void Success(List<CarSourceSearch> datas) {
                Message message = new Message();
                message.what = GET_CAR_LIST_SUCCESS;
                message.obj = datas;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String message) {
                // A failed page steps pageIndexCar back, never below 1, so the next loadMoreCar
                // retries the same page.
                if (pageIndexCar > 1) pageIndexCar--;
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The banner area comes only from locationArea, with "9" sent before setLocation has stored
     * one, so setFromArea does not change which banners are requested. custID is read from
     * WTUserManager's current user when the request is built.
     */
    public void getBanner() {
        HashMap param = new HashMap();
        param.put("type", "BannerList");
        param.put("userType", "2");
        param.put("navbarItem", "index");
        param.put("custID", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        if (locationArea == null) {
            param.put("userAreaID", "9");
        } else {
            param.put("userAreaID", locationArea.getId() + "");
        }
        findLogisIMpl.getBanner(param, new IFindLogisModule.onGetBannerListener() {
            @Override
            public void Success(List<BannerNewBean> datas) {
                Message message = new Message();
                message.what = GET_BANNER_SUCCESS;
                message.obj = datas;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String message) {
                Message msg = new Message();
                msg.what = GET_LOGIS_LIST_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Resets only this page type's counter to 1, so the handler replaces that list while the other
     * counters keep their pages.
     */
    public void refresh(String pageType) {
        this.pageType = pageType;
        if (this.pageType.equals("物流公司")){
            pageIndexLine = 1;
        }else{
            pageIndexCom = 1;
        }
        getLogisList(pageType);
    }
    /**
     * The hot counterpart of refresh: only the hot counter for this type goes back to 1.
     */
    public void refreshHot(String pageType){
        this.pageType = pageType;
        if (this.pageType.equals("物流公司")){
            pageIndexLineHot = 1;
        }else{
            pageIndexComHot = 1;
        }
        getLogisHotList(pageType);
    }

    /**
     * Raises the counter before the request. The handler reads it when the result arrives, and a
     * failure steps it back.
     */
    public void loadMore(String pageType) {
        this.pageType = pageType;
        if (this.pageType.equals("物流公司")){
            pageIndexLine++;
        }else{
            pageIndexCom++;
        }
        getLogisList(pageType);
    }
    /**
     * The hot counterpart of loadMore. It moves pageIndexLineHot or pageIndexComHot and requests
     * through getLogisHotList.
     */
    public void loadMoreHot(String pageType) {
        this.pageType = pageType;
        if (this.pageType.equals("物流公司")){
            pageIndexLineHot++;
        }else{
            pageIndexComHot++;
        }
        getLogisHotList(pageType);
    }

    /**
     * Restarts the car list at page 1, which the handler treats as a replacement.
     */
    public void reFreshCar() {
        pageIndexCar = 1;
        getCarList();
    }

    /**
     * Moves to the next car page. At page 5 the handler also signals showLoadAll(5).
     */
    public void loadMoreCar() {
        pageIndexCar++;
        getCarList();
    }
}

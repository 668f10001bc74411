/*
 * Drives a cargo-publishing screen: it gathers the sender and receiver places, car requirement,
 * loading time and remarks into fields, validates them, and posts them as one parameter map to the
 * goods-source service. The screen can also be preset from a special line, a car source, a map car
 * source or a searched car passed in the view's bundle. Such a preset fills the route or car
 * requirement and becomes the target of the publish. Car and line recommendations are fetched page
 * by page into carList and lineList, and a login flow accepts only cargo-owner accounts. The
 * linkman, login, publish and matching callbacks report through mHandler, and the view behind
 * context must implement IForCarAndAllot.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IForCarAndAllot;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FrequentLinkManImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.RecommendCarImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.RecommendLineImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendCarModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendLineModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布货源并匹配车辆与专线的Presenter
 */
public class ForCarAndAllotPresenter extends WTBasePresenter<IForCarAndAllot> {

    /**
     * Request code passed to startNewResultForAreaInfor when the departure place is being chosen;
     * TARGET_IS_TO plays the same role for the destination, so the view knows which end a picker
     * result belongs to.
     */
    public static int TARGET_IS_FROM = 0x10;

    public static int TARGET_IS_TO = 0x11;
    /**
     * The view, obtained by casting the constructor's context; every screen update from this
     * presenter goes through it.
     */
    private IForCarAndAllot forCarAndAllot;

    /**
     * Used only by login, to fetch the account from the server and persist it locally.
     */
    private IWtUserModule wtUserModule;

    private Context context;

    /**
     * Area lookup module, created in getDefaultLinkman and getNewDefaultLinkman;
     * getCurrentLocation dereferences it, so one of those must have run first.
     */
    private IAreaModule areaModule;

    /**
     * Sender and receiver records whose area id, coordinates, name, phone and address feed
     * publishGood, loadDistance and matching; each stays null until chosen, loaded from defaults
     * or filled from a preset.
     */
    private FrequentLinkMan linkManFrom, linkManTo;//出发地，收货地，实体类型

    /**
     * Area records last resolved for each end; areaTo is set only by getToArea, while areaFrom is
     * also set by getNewDefaultLinkman and getCurrentLocation.
     */
    private Area areaFrom, areaTo;//出发地，收货地,实体类型

    /**
     * Display strings from the car_length resource array, indexed by the result of carLengthParse
     * when a preset builds the requirement text; carTypes is the same for car_type and
     * carTypeParse.
     */
    private String[] carLengths;

    private String[] carTypes;

    /**
     * carlengthPush and carType are what publishGood sends as cheChang and cheType; the two Show
     * values only build the requirement text. carType holds a type name after parseArea but the
     * type index as text after newparseArea.
     */
    private String carlengthPush, carlengthShow, cartypeShow, carType;

    /**
     * Selected type and length arrays handed back to the view so its requirement picker can show
     * the current choice.
     */
    private String[] selectTypeArrays;

    private String[] selectedcarlengthArrays;

    /**
     * Loading time from the view; publishGood sends it only when it is non-null.
     */
    private String Loadingtime;

    private String mremarksText;

    private WTRoutePlanSearch routePlanSearch;

    /**
     * Route mileage as text rounded to two decimals; it stays null until a route search succeeds,
     * and publishGood leaves the distance key out until then.
     */
    private String distance;

    /**
     * Never reassigned in this class, so publishGood sends "1" as isNewCheChang.
     */
    private String isNewCheChang = "1";

    /**
     * carLengthInt and carTypeInt are resource-array indexes that getCarInfo sends as cheChang and
     * cheType; they stay 0 unless a preset was parsed by a parseArea variant. infoType caches the
     * id of the view's checked tab.
     */
    private int carLengthInt = 0, infoType;

    private int carTypeInt = 0;

    /**
     * True while a next-page request is in flight, so the handler appends to the shown list
     * instead of replacing it; matchCarInfo and matchLineInfo reset it, and car and line share it.
     */
    private boolean loadMore = false;

    /**
     * Page numbers for car and line matching, each starting at 1.
     */
    private int pid = 1, linePid = 1;

    /**
     * Accumulated pages of recommended cars: created or cleared by matchCarInfo, appended by
     * getCarInfo and indexed by selectCar.
     */
    private List<RecommendCar> carList;

    /**
     * Accumulated pages of recommended lines: created or cleared by matchLineInfo, appended by
     * getLineInfo and indexed by selectLine.
     */
    private List<RecommendLineForLongDistance> lineList;

    private IRecommendCarModule recommendCarModule;

    private IRecommendLineModule recommendLineModule;

    /**
     * Join flags for the parallel car and line requests started by getAllMatchInfo; the handler
     * shows both lists together only once both are true, then resets them.
     */
    private boolean matchCarFinish = false, matchLineFinish = false;

    /**
     * Last known position, taken from the application's cache or from a fresh fix in
     * getCurrentLocation.
     */
    private BDLocation bdLocation;

    private MyApplication app;

    /**
     * Preset sources decoded from the bundle. While any of the four is non-null the screen is in
     * targeted mode: publishGood sends it as the receiving car or line, and matching fetches only
     * the checked tab's list instead of a joint search.
     */
    private DituCheyuan dituCheyuan;
    private CarSourceSearch carSourceSearch;
    private SpeLine speLine;
    private SearchCar searchCar;

    /**
     * Car and line the user has ticked in the lists; both are cleared when a fresh first page is
     * shown in targeted mode.
     */
    private RecommendCar predoomCar;
    private RecommendLineForLongDistance predoomLine;

    /**
     * Requires context to implement IForCarAndAllot, or the cast throws ClassCastException. The
     * mileage listener registered here receives the result of every route search started by
     * loadDistance and updates the view directly rather than through mHandler.
     */
    public ForCarAndAllotPresenter(Context context) {
        this.context = context;
        forCarAndAllot = (IForCarAndAllot) context;
        wtUserModule = new WtUserImpl(context);
        carLengths = context.getResources().getStringArray(R.array.car_length);
        carTypes = context.getResources().getStringArray(R.array.car_type);
        routePlanSearch = new WTRoutePlanSearch(context);
        routePlanSearch.setOnGetMileageListener(new WTRoutePlanSearch.onGetMileageListener() {
            @Override
            public void onGetMileage(double mileage) {
                // The double is converted exactly, rounded half-up to two places and turned back
                // into a double. For example, 1234.5678 becomes "1234.57", while 100.0 becomes
                // "100.0" because doubleValue drops trailing zeros.
                BigDecimal bigDecimal = new BigDecimal(mileage);
                distance = String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                forCarAndAllot.showDiatance(distance);
            }

            @Override
            public void onGetMileageFailed() {
                forCarAndAllot.showShortString("计算距离失败了，请检查您的网络");
            }
        });
    }

    /**
     * Prefills the sender from the current user's contact name, phone and home area. It then
     * fetches the saved receivers and takes the first one if it is flagged as default. Either
     * outcome reaches initView through mHandler, so the view is drawn only after this list request
     * answers.
     */
    public void getDefaultLinkman() {
        areaModule = new AreaImpl();
        linkManFrom = new FrequentLinkMan();
        // A NullPointerException anywhere in this prefill is caught, leaving linkManFrom partly
        // filled, and the receiver lookup below still runs.
        try {
            WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
            Area area = null;
            if (!TextUtilWT.isEmpty(wtUser.getArea())) {
                area = areaModule.getAreaById(Integer.valueOf(wtUser.getArea()));
            }
            linkManFrom.setName(wtUser.getLinkMan());
            linkManFrom.setPhone(wtUser.getLinkPhone());
            // Area id and address are copied only when the id resolves to a known area, so an
            // unknown id leaves the sender without a place.
            if (area != null) {
                linkManFrom.setArea(wtUser.getArea());
                linkManFrom.setAddress(AreaUtils.formatAreaInfo(area));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The progress dialog stays up until the handler receives either linkman message.
        forCarAndAllot.showProgressDialog();
        FrequentLinkManImpl frequentLinkMan = new FrequentLinkManImpl();
        frequentLinkMan.getLinkManListTo("", "1", new IFrequentLinkManModule.OnGetLinkManListListener() {
            @Override
            public void Success(ArrayList<FrequentLinkMan> list) {
                // Only the first entry is examined, and it is taken only when its isDefault is
                // "1". An empty list, another flag or a failure posts the failed message. The
                // handler treats that like success, except that linkManTo stays as it was.
                if (!list.isEmpty()) {
                    if (list.get(0).getIsDefault().equals("1")) {
                        linkManTo = new FrequentLinkMan();
                        linkManTo = list.get(0);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DEFAULT_LINKMAN_SUCCESS;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DEFAULT_LINKMAN_FAILED;
                        mHandler.sendMessage(message);
                    }
                } else {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DEFAULT_LINKMAN_FAILED;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void Failed(String msg) {
                Message message = mHandler.obtainMessage();
                message.what = GET_DEFAULT_LINKMAN_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Takes the sender from the view's default record and remembers its area in areaFrom. It then
     * blanks the record's area, address and coordinates, so only name and phone survive. Without a
     * default, it builds a sender from the current user's contact details. The default receiver is
     * fetched as in getDefaultLinkman and blanked the same way.
     */
    public void getNewDefaultLinkman() {
        linkManFrom = forCarAndAllot.getDefault();
        areaModule = new AreaImpl();
        if (linkManFrom != null) {
            // Integer.valueOf throws NumberFormatException when the default record's area is empty
            // or not numeric.
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            linkManFrom.setArea("");
            linkManFrom.setAddress("");
            linkManFrom.setLat("");
            linkManFrom.setLng("");
        } else {
            WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
            linkManFrom = new FrequentLinkMan();
            if (wtUser != null) {
                linkManFrom.setName(wtUser.getLinkMan());
                linkManFrom.setPhone(wtUser.getLinkPhone());
            }
        }
        FrequentLinkManImpl frequentLinkMan = new FrequentLinkManImpl();
        frequentLinkMan.getLinkManListTo("", "1", new IFrequentLinkManModule.OnGetLinkManListListener() {
            @Override
            public void Success(ArrayList<FrequentLinkMan> list) {
                if (!list.isEmpty()) {
                    if (list.get(0).getIsDefault().equals("1")) {
                        linkManTo = new FrequentLinkMan();
                        linkManTo = list.get(0);
                        linkManTo.setArea("");
                        linkManTo.setLat("");
                        linkManTo.setLng("");
                        linkManTo.setAddress("");
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DEFAULT_LINKMAN_SUCCESS;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DEFAULT_LINKMAN_FAILED;
                        mHandler.sendMessage(message);
                    }
                } else {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DEFAULT_LINKMAN_FAILED;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void Failed(String msg) {
                Message message = mHandler.obtainMessage();
                message.what = GET_DEFAULT_LINKMAN_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fills the sender's area and coordinates from the device position, and needs linkManFrom and
     * areaModule to be set. With a position cached in MyApplication it works synchronously and
     * also sets the address to getXian(). Otherwise it starts BTLocation and returns at once; the
     * success callback stops the locator and fills the same fields later, without an address.
     */
    private void getCurrentLocation() {
        app = (MyApplication) context.getApplicationContext();
        bdLocation = app.getBdLocation();
        if (bdLocation == null) {
            BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    btLocation.stop();
                    ForCarAndAllotPresenter.this.bdLocation = bdLocation;
                    areaFrom = areaModule.convertLocation2Area(ForCarAndAllotPresenter.this.bdLocation);
                    linkManFrom.setArea("" + areaFrom.getId());
                    linkManFrom.setLat(areaFrom.getLat());
                    linkManFrom.setLng(areaFrom.getLng());
                    forCarAndAllot.setFromAreaDetailText(getAddress(linkManFrom));
                }

                @Override
                public void failed() {
                    // On failure the sender keeps whatever place it had, and the text is redrawn
                    // from it.
                    forCarAndAllot.setFromAreaDetailText(getAddress(linkManFrom));
                }
            });
            btLocation.start();
            return;
        }
        areaFrom = areaModule.convertLocation2Area(ForCarAndAllotPresenter.this.bdLocation);
        linkManFrom.setArea("" + areaFrom.getId());
        linkManFrom.setLat(areaFrom.getLat());
        linkManFrom.setLng(areaFrom.getLng());
        linkManFrom.setAddress(areaFrom.getXian());
        String address = getAddress(linkManFrom);
        forCarAndAllot.setFromAreaDetailText(address);
    }

    /**
     * 保存车辆要求
     */
    public void saveCarRequirement(Intent intent) {
        // The intent must carry cartypeShow, since equals is called on it directly. Requirement
        // text is shown only when both display values are non-empty, as length plus 米， plus type.
        // The selection arrays are passed back to the view only in that case.
        carlengthPush = intent.getStringExtra("carlengthPush");//保存车长
        carlengthShow = intent.getStringExtra("carlengthShow");//显示车长
        cartypeShow = intent.getStringExtra("cartypeShow");//显示车型
        carType = intent.getStringExtra("cartypePush");//保存车型
        selectTypeArrays = intent.getStringArrayExtra("selectTypeArray");
        selectedcarlengthArrays = intent.getStringArrayExtra("selectLengthArray");
        if (cartypeShow.equals("")) {
            forCarAndAllot.setCarRequirement("");
        } else {
            if (TextUtils.isEmpty(carlengthShow)) {
                forCarAndAllot.setCarRequirement("");
            } else {
                forCarAndAllot.setCarRequirement(carlengthShow + "米，" + cartypeShow);
                forCarAndAllot.setSelectTypeLengthArray(selectTypeArrays, selectedcarlengthArrays);
            }
        }
    }

    /**
     * 选择出发的地址
     */
    public void selectNewAreaFrome() {
        newSelectArea(TARGET_IS_FROM);
    }

    /**
     * 选择目的地
     */
    public void selectNewAreaTo() {
        newSelectArea(TARGET_IS_TO);
    }

    /**
     * 修改到选择地区界面
     */
    private void newSelectArea(int targetType) {
        // Both pickers open the same area screen; only the request code tells the result handler
        // which end to update.
        Intent intent = new Intent();
        intent.setClass(context, SelectAreaNewActivity.class);
        forCarAndAllot.startNewResultForAreaInfor(intent, targetType);
    }

    /**
     * 获取出发地地址信息
     */
    public void getFromArea(Intent intent) {
        // The picker returns the chosen Area as JSON under selectedArea. A fresh sender record
        // replaces the old one, so a name and phone set earlier are dropped, unlike getToArea.
        areaFrom = new Gson().fromJson(intent.getStringExtra("selectedArea"), Area.class);
        linkManFrom = new FrequentLinkMan();
        linkManFrom.setArea("" + areaFrom.getId());
        linkManFrom.setLat(areaFrom.getLat());
        linkManFrom.setLng(areaFrom.getLng());
        linkManFrom.setAddress(areaFrom.getXian());
        forCarAndAllot.setFromAreaDetailText(getAddress(linkManFrom));
        // Recomputes the route; nothing is requested until the other end also has an area.
        loadDistance();
    }

    /**
     * 获取目的地地址信息
     */
    public void getToArea(Intent intent) {
        // Keeps an existing receiver's name and phone and overwrites only its place. A result
        // without selectedArea makes Gson return null, and getId then throws.
        areaTo = new Gson().fromJson(intent.getStringExtra("selectedArea"), Area.class);
        if (linkManTo == null) {
            linkManTo = new FrequentLinkMan();
        }
        linkManTo.setArea("" + areaTo.getId());
        linkManTo.setLat(areaTo.getLat());
        linkManTo.setLng(areaTo.getLng());
        linkManTo.setAddress(areaTo.getXian());
        forCarAndAllot.setToAreaDetailText(getAddress(linkManTo));
        loadDistance();
    }

    /**
     * Returns the area text formatted by AreaUtils.formatAreaInfoNoXian for the record's area id,
     * or an empty string when the record or its area is missing.
     */
    private String getAddress(FrequentLinkMan linkMan) {
        if (linkMan == null) {
            return "";
        }
        if (TextUtilWT.isEmpty(linkMan.getArea())) {
            return "";
        } else {
            return areaAddress(linkMan);
        }
    }

    private String areaAddress(FrequentLinkMan linkMan) {
        // The area id is stored as text on the record; a non-numeric value throws
        // NumberFormatException.
        int area = Integer.valueOf(linkMan.getArea());
        String address = AreaUtils.formatAreaInfoNoXian(new AreaImpl().getAreaById(area));
        return address;
    }


    /**
     * 保存装货时间
     */
    public void getCarUserTime(String str) {
        Loadingtime = str;
    }


    /**
     * 保存备注信息
     */
    public void setRemarksText(String s) {
        mremarksText = s;
    }

    /**
     * 保存发货人信息
     */
    public void saveLinkManFrom(FrequentLinkMan linkManFrom) {
        // Adopts the sender chosen in the contact screen. When its area differs from the current
        // sender's, the preset line and car source are cleared, so publishGood stops targeting
        // them and matching falls back to the joint search. Missing coordinates are filled from
        // the area table by id, and the route distance is recomputed.
        AreaImpl areaModule = new AreaImpl();
        if (this.linkManFrom == null) {
            this.linkManFrom = linkManFrom;
            if (TextUtilWT.isEmpty(linkManFrom.getLat())) {
                Area area = areaModule.getAreaById(Integer.parseInt(linkManFrom.getArea()));
                linkManFrom.setLat(area.getLat());
                linkManFrom.setLng(area.getLng());
            }
            loadDistance();
            return;
        } else {
            // Only speLine and carSourceSearch are cleared here; a map car source or a searched
            // car stays the publish target.
            if (!this.linkManFrom.getArea().equals(linkManFrom.getArea())) {
                speLine = null;
                carSourceSearch = null;
            }
            this.linkManFrom = linkManFrom;
            // loadDistance reads only the area ids and takes coordinates from the area table, so
            // calling it before the coordinates are filled does not change its inputs.
            loadDistance();
            if (TextUtilWT.isEmpty(linkManFrom.getLat())) {
                Area area = areaModule.getAreaById(Integer.parseInt(linkManFrom.getArea()));
                linkManFrom.setLat(area.getLat());
                linkManFrom.setLng(area.getLng());
            }
        }
        this.linkManFrom = linkManFrom;
    }

    /**
     * 保存收货人信息
     */
    public void saveLinkManTo(FrequentLinkMan linkManTo) {
        // Receiver counterpart of saveLinkManFrom, with the same clearing and coordinate fill. On
        // the replace path, coordinates are filled before the record is stored and the distance
        // recomputed.
        AreaImpl areaModule = new AreaImpl();
        if (this.linkManTo == null) {
            this.linkManTo = linkManTo;
            if (TextUtilWT.isEmpty(linkManTo.getLat())) {
                Area area = areaModule.getAreaById(Integer.parseInt(linkManTo.getArea()));
                linkManTo.setLat(area.getLat());
                linkManTo.setLng(area.getLng());
            }
            loadDistance();
            return;
        } else {
            if (!this.linkManTo.getArea().equals(linkManTo.getArea())) {
                speLine = null;
                carSourceSearch = null;
            }
            if (TextUtilWT.isEmpty(linkManTo.getLat())) {
                Area area = areaModule.getAreaById(Integer.parseInt(linkManTo.getArea()));
                linkManTo.setLat(area.getLat());
                linkManTo.setLng(area.getLng());
            }
            this.linkManTo = linkManTo;
            loadDistance();
        }
        this.linkManTo = linkManTo;
    }

    /**
     * 计算距离
     */
    private void loadDistance() {
        // Runs only when both ends have an area id that resolves to a known area with a non-zero
        // id and a non-null getSheng(). Otherwise it returns silently, and distance keeps its
        // previous value. Coordinates come from the area table, not the linkman records, so a
        // precise address does not change the result. The result arrives asynchronously in the
        // constructor's mileage listener.
        AreaImpl areaModule = new AreaImpl();
        if (linkManFrom == null) {
            return;
        }
        if (linkManTo == null) {
            return;
        }
        if (TextUtilWT.isEmpty(linkManFrom.getArea())) {
            return;
        }
        if (TextUtilWT.isEmpty(linkManTo.getArea())) {
            return;
        }
        Area area1 = areaModule.getAreaById(Integer.parseInt(linkManFrom.getArea()));
        if (area1 == null || area1.getId() == 0) {
            return;
        }
        Area area2 = areaModule.getAreaById(Integer.parseInt(linkManTo.getArea()));
        if (area2 == null) {
            return;
        }
        if (area1.getSheng() == null) {
            return;
        }
        if (area2.getSheng() == null) {
            return;
        }
        if (area2.getId() == 0) {
            return;
        }
        // Double.valueOf throws when an area's latitude or longitude text is null or not numeric.
        LatLng latLng1 = new LatLng(Double.valueOf(area1.getLat()), Double.valueOf(
                area1.getLng()));
        LatLng latLng2 = new LatLng(Double.valueOf(area2.getLat()), Double.valueOf(
                area2.getLng()));
        routePlanSearch.searchRoute(latLng1, latLng2);
    }

    /**
     * Shows progress and registers network-error handlers that post a dismissal and a one-button
     * dialog to mHandler, then fetches the account. Only user type 2 is logged in. For it, the
     * typed password and the view's auto-login choice are set on the user, the user is written to
     * shared storage and made current, and its id is saved before LOGIN_SUCCESS is posted.
     */
    public void login(final String userName, final String userPass) {
        forCarAndAllot.showProgressDialog();
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        forCarAndAllot.dismissProgressDialog();
                        forCarAndAllot.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        forCarAndAllot.dismissProgressDialog();
                        forCarAndAllot.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        forCarAndAllot.dismissProgressDialog();
                        forCarAndAllot.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        wtUserModule.getUserFromServer(userName, userPass, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                wtUser.setUserPwd(userPass);
                Message message = new Message();
                // Any other type is posted as LOGIN_FAILED with the type number as text, so the
                // handler can pick a dialog for accounts of other kinds.
                if (wtUser.getUserType() != 2) {
                    message.what = LOGIN_FAILED;
                    //用户类型 0 用户不存在；1为车辆用户 2为货主用户3为物流公司
                    message.obj = String.valueOf(wtUser.getUserType());
                } else {
                    wtUser.setAuto_login(forCarAndAllot.getAutoLogin());
                    //把用户信息保存到本地
                    wtUserModule.writeToShare(wtUser);
                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                    message.what = LOGIN_SUCCESS;
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onGetUserInfoFailed(String msg) {
                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 发布货物
     */
    public void publishGood(String phone, String authCode) {
        // phone and authCode are used only when no real user is logged in. Validation runs first,
        // and its message is shown instead of publishing when a field is missing. Missing
        // coordinates on either end are then filled from the area table before the parameter map
        // is built.
        if (!TextUtils.isEmpty(paramsIllegal())) {
            forCarAndAllot.showShortString(paramsIllegal());
        } else {
            HashMap<String, String> params = new HashMap<>();
            // getUnit() of 0 maps to huounit "1", and any other value maps to "0".
            if (forCarAndAllot.getUnit() == 0) {
                params.put("huounit", "1");
            } else {
                params.put("huounit", "0");
            }
            if (TextUtilWT.isEmpty(linkManFrom.getLat())) {
                Area area = new AreaImpl().getAreaById(Integer.parseInt(linkManFrom.getArea()));
                linkManFrom.setLat(area.getLat());
                linkManFrom.setLng(area.getLng());
            }
            if (TextUtilWT.isEmpty(linkManTo.getLat())) {
                Area area = new AreaImpl().getAreaById(Integer.parseInt(linkManTo.getArea()));
                linkManTo.setLat(area.getLat());
                linkManTo.setLng(area.getLng());
            }
            // When there is no current user, or isNullUser() reports true, the phone and
            // verification code are added to the request.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                params.put("authcode", "" + authCode);
                params.put("zcrtel", "" + phone);
            }
            params.put("tlat", linkManTo.getLat());
            // Optional contact and address fields are sent as empty strings rather than left out,
            // so these keys are always present.
            if (TextUtilWT.isEmpty(linkManTo.getName())) {
                params.put("huo_contact_to", "");
            } else {
                params.put("huo_contact_to", linkManTo.getName());
            }
            params.put("flng", linkManFrom.getLng());
            params.put("weight", forCarAndAllot.getWeight());
            if (TextUtilWT.isEmpty(linkManFrom.getAddress())) {
                params.put("detailFromArea", "");
            } else {
                params.put("detailFromArea", linkManFrom.getAddress());
            }
            params.put("goods_name", forCarAndAllot.getGoodName());
            params.put("tlng", linkManTo.getLng());
            if (TextUtils.isEmpty(linkManFrom.getName())) {
                params.put("huo_contact", "");
            } else {
                params.put("huo_contact", linkManFrom.getName());
            }
            params.put("qwYunjia", forCarAndAllot.getExceptPrice());
            if (TextUtilWT.isEmpty(linkManTo.getPhone())) {
                params.put("huo_phone_to", "");
            } else {
                params.put("huo_phone_to", linkManTo.getPhone());
            }
            if (TextUtilWT.isEmpty(linkManTo.getAddress())) {
                params.put("detailToArea", "");
            } else {
                params.put("detailToArea", linkManTo.getAddress());
            }
            params.put("from_area", "" + linkManFrom.getArea());
            params.put("to_area", "" + linkManTo.getArea());
            params.put("tiji", forCarAndAllot.getVolume());
            params.put("flat", linkManFrom.getLat());
            // distance is added only after a route search has succeeded.
            if (!TextUtilWT.isEmpty(distance)) {
                params.put("distance", distance);
            }
            if (TextUtils.isEmpty(linkManFrom.getPhone())) {
                params.put("huo_phone", "");
            } else {
                params.put("huo_phone", linkManFrom.getPhone());
            }

            if (Loadingtime != null) {
                params.put("Loadingtime", Loadingtime);
            }

            params.put("cheChang", carlengthPush);
            params.put("isNewCheChang", isNewCheChang);
            params.put("cheType", carType);
            if (TextUtilWT.isEmpty(mremarksText)) {
                mremarksText = "";
            }
            params.put("shuoming", mremarksText);
            // These four blocks write the same keys, so when several presets are set the last
            // non-null one wins: speLine over carSourceSearch over searchCar over dituCheyuan.
            // DeliverySource is 3 for a map car source or searched car, 1 for a car source and 2
            // for a special line.
            if (dituCheyuan != null) {
                params.put("sendCheId", dituCheyuan.getCheid());
                params.put("sendCust_id", dituCheyuan.getCustId());
                params.put("DeliverySource", "3");
            }
            if (searchCar!= null) {
                params.put("sendCheId", searchCar.getCarId());
                params.put("sendCust_id", searchCar.getOwnerId());
                params.put("DeliverySource", "3");
            }
            if (carSourceSearch != null) {
                params.put("sendCheId", String.valueOf(carSourceSearch.getChelineId()));
                params.put("sendCust_id", String.valueOf(carSourceSearch.getCust_id()));
                params.put("DeliverySource", "1");
            }
            if (speLine != null) {
                params.put("sendCheId", String.valueOf(speLine.getLineId()));
                params.put("sendCust_id", String.valueOf(speLine.getCust_id()));
                params.put("DeliverySource", "2");
            }
            forCarAndAllot.showProgressDialog();
            GoodsSourceImpl goodsSource = new GoodsSourceImpl(context);
            // Both outcomes go through mHandler, which opens the goods manager on success and
            // shows a retry dialog on failure.
            goodsSource.publishLongDistanceGood(params, new IGoodsSourceModule.OnGetResponseDataListener() {
                @Override
                public void Success(String msg) {
                    Message message = new Message();
                    message.what = PUBLISH_SUCCESS;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String msg) {
                    Message message = new Message();
                    message.what = PUBLISH_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * 校验发布参数，有误时返回提示信息，否则返回null
     */
    public String paramsIllegal() {
        // Checks run in a fixed order and the first failing message is returned; null means
        // publishing may proceed. Equal area ids on both ends are rejected. Weight and volume fail
        // only when both are empty strings.
        if (linkManFrom == null) {
            return "请选择发货地";
        }
        if (TextUtilWT.isEmpty(linkManFrom.getArea())) {
            return "请选择发货地";
        }
        if (linkManTo == null) {
            return "请选择收货地";
        }
        if (TextUtilWT.isEmpty(linkManTo.getArea())) {
            return "请选择收货地";
        }
        if (linkManFrom.getArea().equals(linkManTo.getArea())) {
            return "发货地和收货地不能是同一个地点";
        }
        if (TextUtilWT.isEmpty(forCarAndAllot.getGoodName())) {
            return "请选择货物名称";
        }
        if (forCarAndAllot.getWeight().equals("") && forCarAndAllot.getVolume().equals("")) {
            return "货物重量和体积至少填写一项";
        }
        if (TextUtilWT.isEmpty(carType)) {
            return "请选择车辆需求";
        }
        return null;
    }

    /**
     * Joint search, used when no preset source exists: car and line requests run in parallel, and
     * the handler waits for both. Without requirement text it shows a prompt and requests nothing;
     * without both linkmen it returns with no message.
     */
    private void getAllMatchInfo() {
        if (TextUtilWT.isEmpty(forCarAndAllot.getCarRequirement())) {
            forCarAndAllot.showShortString("请先完善车辆需求信息");
            forCarAndAllot.dismissProgressDialog();
            return;
        }
        if (linkManFrom == null) {
            return;
        }
        if (linkManTo == null) {
            return;
        }
        // Flags are cleared before both requests start, so the handler waits for a response to
        // each.
        matchCarFinish = false;
        matchLineFinish = false;
        forCarAndAllot.showProgressDialog("正在为您匹配车辆与专线...");
        matchCarInfo();
        matchLineInfo();
    }

    /**
     * Entry point for matching. In targeted mode only the checked tab's list is requested. The car
     * tab does nothing for a map car source or searched car, because that car is already fixed. It
     * also asks for a car requirement first, switching the view to tab 1 when the requirement is
     * missing.
     */
    public void matchInfo() {
        if (dituCheyuan == null && carSourceSearch == null && speLine == null && searchCar == null) {
            getAllMatchInfo();
        } else {
            infoType = forCarAndAllot.getChecked();
            LogUtils.LogEInfo("matchInfo", "true");
            loadMore = false;
            if (infoType == R.id.rb_car) {
                if (dituCheyuan != null) {
                    return;
                }
                if (searchCar != null) {
                    return;
                }
                if (TextUtilWT.isEmpty(forCarAndAllot.getCarRequirement())) {
                    forCarAndAllot.showShortString("请先完善车辆需求信息");
                    forCarAndAllot.dismissProgressDialog();
                    forCarAndAllot.setChecked(1);
                    return;
                }
                if (linkManFrom == null) {
                    return;
                }
                if (linkManTo == null) {
                    return;
                }
                forCarAndAllot.showProgressDialog("正在为您匹配车辆与专线...");
                matchCarInfo();
            }
            if (infoType == R.id.rb_line) {
                LogUtils.LogEInfo("line", "match");
                forCarAndAllot.showProgressDialog("正在为您匹配车辆与专线...");
                matchLineInfo();
            }
        }
    }

    /**
     * Starts car matching from page 1. It creates the module and list on first use and otherwise
     * clears the old results, so the handler shows a fresh list.
     */
    public void matchCarInfo() {
        if (recommendCarModule == null) {
            recommendCarModule = new RecommendCarImpl(context);
        }
        if (carList == null) {
            carList = new ArrayList<>();
        } else {
            carList.clear();
        }
        // loadMore is shared by the car and line paths; clearing it makes the handler replace the
        // list rather than append.
        loadMore = false;
        pid = 1;
        getCarInfo();
    }

    /**
     * Restarts line matching from page 1. Its page number is kept apart from car matching.
     */
    public void matchLineInfo() {
        // Matching uses its own linePid counter, so paging lines never disturbs pid.
        if (recommendLineModule == null) {
            recommendLineModule = new RecommendLineImpl(context);
        }
        if (lineList == null) {
            lineList = new ArrayList<>();
        } else {
            lineList.clear();
        }
        loadMore = false;
        linePid = 1;
        getLineInfo();
    }

    /**
     * Fetches one page of recommended lines for linePid between the two area ids. With a map car
     * source or searched car preset, it only dismisses progress. A preset special line is sent as
     * lineId. Both linkmen must be set, since their areas are read directly.
     */
    private void getLineInfo() {
        if (dituCheyuan != null) {
            forCarAndAllot.dismissProgressDialog();
            return;
        }
        if (searchCar != null) {
            forCarAndAllot.dismissProgressDialog();
            return;
        }
        LogUtils.LogEInfo("line", "get");
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(linePid));

        if (speLine != null) {
            params.put("lineId", String.valueOf(speLine.getLineId()));
        }
        params.put("from_area", linkManFrom.getArea());
        params.put("to_area", linkManTo.getArea());
        recommendLineModule.getLineDataFromServer(params, new IRecommendLineModule.OnGetDataListener() {
            @Override
            public void Success(List<RecommendLineForLongDistance> recommendLineList) {
                // Pages are appended here; the handler uses loadMore to decide whether the view
                // appends or replaces.
                lineList.addAll(recommendLineList);
                matchLineFinish = true;
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {
                matchLineFinish = true;
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_DATA_FAILED;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * pid is advanced before the guards run, so it changes even when one of the early returns
     * below is taken; matchCarInfo resets it to 1.
     */
    public void loadMoreCarInfo() {
        pid++;
        if (dituCheyuan != null) {
            return;
        }
        if (searchCar != null) {
            return;
        }
        if (TextUtilWT.isEmpty(forCarAndAllot.getCarRequirement())) {
            forCarAndAllot.showShortString("请先完善车辆需求信息");
            forCarAndAllot.dismissProgressDialog();
            return;
        }
        if (linkManFrom == null) {
            return;
        }
        if (linkManTo == null) {
            return;
        }
        forCarAndAllot.showProgressDialog("正在为您匹配车辆与专线...");
        getCarInfo();
    }

    /**
     * There are no guards here; getLineInfo itself skips the presets that have no line to match.
     */
    public void loadMoreLineInfo() {
        linePid++;

        forCarAndAllot.showProgressDialog("正在为您匹配车辆与专线...");
        getLineInfo();
    }

    /**
     * Sets loadMore before requesting, so the handler appends the next page to the checked tab's
     * list. A tab id other than rb_car or rb_line requests nothing.
     */
    public void loadMoreInfo() {
        infoType = forCarAndAllot.getChecked();
        loadMore = true;
        if (infoType == R.id.rb_car) {
            loadMoreCarInfo();
        }
        if (infoType == R.id.rb_line) {
            loadMoreLineInfo();
        }
    }

    /**
     * Builds one page request for recommended cars. The car source's line id, or the map car
     * source's line id, is sent as CheId, with the map one taking precedence when both are set.
     * cheChang and cheType are the parsed indexes, which are 0 when no preset was parsed.
     */
    private void getCarInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));

        if (carSourceSearch != null) {
            params.put("CheId", String.valueOf(carSourceSearch.getChelineId()));
        }
        if (dituCheyuan != null) {
            params.put("CheId", String.valueOf(dituCheyuan.getCarLineId()));
        }
        if(searchCar!=null){}
        params.put("from_area", linkManFrom.getArea());
        params.put("to_area", linkManTo.getArea());
        params.put("cheChang", String.valueOf(carLengthInt));
        params.put("cheType", String.valueOf(carTypeInt));
        LogUtils.LogEInfo("car", "true");
        recommendCarModule.getRecommendCarListFromServer(params, new IRecommendCarModule.OnGetDataListener() {
            @Override
            public void Success(List<RecommendCar> recommendCarList) {
                carList.addAll(recommendCarList);
                matchCarFinish = true;
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {
                matchCarFinish = true;
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_DATA_FAILED;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * position indexes carList as last filled, so it must match the list the view shows;
     * unchecking clears the selection, whichever row it was.
     */
    public void selectCar(int position, boolean isChecked) {
        if (isChecked) {
            predoomCar = carList.get(position);
        } else {
            predoomCar = null;
        }
    }

    /**
     * Same rule as selectCar, applied to lineList and predoomLine.
     */
    public void selectLine(int position, boolean isChecked) {
        if (isChecked) {
            predoomLine = lineList.get(position);
        } else {
            predoomLine = null;
        }
    }

    /**
     * Decodes the preset sources from the bundle as JSON in the order speline, CarSource,
     * mapCarSource, searchCar, and each later one overrides the tab choice. The parseArea variants
     * for map car sources and searched cars null both linkmen, discarding places set by an earlier
     * special line or car source. Distance is requested once at the end.
     */
    public void parseIntent() {
        Bundle bundle = forCarAndAllot.getBundle();
        if (bundle != null) {
            Gson gson = new Gson();
            if (!TextUtilWT.isEmpty(bundle.getString("speline"))) {
                speLine = gson.fromJson(bundle.getString("speline"), SpeLine.class);
                parseArea(speLine);
                forCarAndAllot.setChecked(1);
            }
            if (!TextUtilWT.isEmpty(bundle.getString("CarSource"))) {
                carSourceSearch = gson.fromJson(bundle.getString("CarSource"), CarSourceSearch.class);
                parseArea(carSourceSearch);
                forCarAndAllot.setChecked(0);
            }
            if (!TextUtilWT.isEmpty(bundle.getString("mapCarSource"))) {
                dituCheyuan = gson.fromJson(bundle.getString("mapCarSource"), DituCheyuan.class);
                parseArea(dituCheyuan);
                forCarAndAllot.setChecked(0);
            }

            if (!TextUtilWT.isEmpty(bundle.getString("searchCar"))) {
                searchCar = gson.fromJson(bundle.getString("searchCar"), SearchCar.class);
                parseArea(searchCar);
                forCarAndAllot.setChecked(0);
            }

            loadDistance();
        }
    }

    /**
     * Uses the same keys and order as parseIntent but calls the newparseArea variants. These store
     * the requirement as length text and type index and leave existing places alone. Distance is
     * requested inside the variants that set places, not here.
     */
    public void newParesIntent(){
        Bundle bundle = forCarAndAllot.getBundle();
        if (bundle != null) {
            Gson gson = new Gson();
            if (!TextUtilWT.isEmpty(bundle.getString("speline"))) {
                speLine = gson.fromJson(bundle.getString("speline"), SpeLine.class);
                newparseArea(speLine);
                forCarAndAllot.setChecked(1);
            }
            if (!TextUtilWT.isEmpty(bundle.getString("CarSource"))) {
                carSourceSearch = gson.fromJson(bundle.getString("CarSource"), CarSourceSearch.class);
                newparseArea(carSourceSearch);
                forCarAndAllot.setChecked(0);
            }
            if (!TextUtilWT.isEmpty(bundle.getString("mapCarSource"))) {
                dituCheyuan = gson.fromJson(bundle.getString("mapCarSource"), DituCheyuan.class);
                newparseArea(dituCheyuan);
                forCarAndAllot.setChecked(0);
            }
            if (!TextUtilWT.isEmpty(bundle.getString("searchCar"))) {
                searchCar = gson.fromJson(bundle.getString("searchCar"), SearchCar.class);
                newparseArea(searchCar);
                forCarAndAllot.setChecked(0);
            }
        }
    }

    /**
     * Removes the last character when the length contains 米, so "9.6米" becomes "9.6", and stores
     * it for cheChang. The type is stored as its index in text, so 高栏车 gives "2". Places are left
     * unchanged, and a null length or type throws NullPointerException.
     */
    private void newparseArea(SearchCar searchCar){
        if (searchCar != null) {
            String carLength = searchCar.getCarLength();
            String carType = searchCar.getCarType();
            if(carLength.contains("米")){
                carLength=carLength.substring(0,carLength.length()-1);
            }
            carlengthPush = carLength;
            this.carType = ""+carTypeParse(carType);
            forCarAndAllot.setCarRequirement(carLength + "米，" + carType );
            String[] selectType = {carType};
            String[] selectLength = {carLength};
            forCarAndAllot.setSelectTypeLengthArray(selectType,selectLength);
        }
    }

    /**
     * Maps the type and length to resource indexes, so "9.6米" gives length index 3. It shows the
     * array entries as the requirement and sets both linkmen to null, so a place must be chosen
     * again before matching or publishing.
     */
    private void parseArea(SearchCar searchCar) {
        if (searchCar != null) {
            carTypeInt = carTypeParse(searchCar.getCarType());
            carType = searchCar.getCarType();
            carLengthInt = carLengthParse(searchCar.getCarLength().replace("米",""));
            forCarAndAllot.setCarRequirement(carTypes[carTypeInt] +"  "+ carLengths[carLengthInt]);
            linkManFrom=null;
            linkManTo=null;
        }
    }

    /**
     * Same conversion as the SearchCar variant, reading chechang for the length and chexing for
     * the type.
     */
    private void newparseArea(DituCheyuan dituCheyuan){
        if (dituCheyuan != null) {
            String chechang = dituCheyuan.getChechang();
            String chexing = dituCheyuan.getChexing();
            if(chechang.contains("米")){
                chechang = chechang.substring(0,chechang.length() -1);
            }
            carlengthPush = chechang;
            carType = "" + carTypeParse(chexing);
            forCarAndAllot.setCarRequirement(chechang + "米，" + chexing );
            String[] selectType = {chexing};
            String[] selectLength = {chechang};
            forCarAndAllot.setSelectTypeLengthArray(selectType,selectLength);
        }

    }

    /**
     * Same as the SearchCar parseArea, reading chexing and chechang; both linkmen are cleared here
     * too.
     */
    private void parseArea(DituCheyuan dituCheyuan) {
        if (dituCheyuan != null) {
            carTypeInt = carTypeParse(dituCheyuan.getChexing());
            carType = dituCheyuan.getChexing();
            carLengthInt = carLengthParse(dituCheyuan.getChechang().replace("米",""));
            forCarAndAllot.setCarRequirement(carTypes[carTypeInt] +"  "+ carLengths[carLengthInt]);
            linkManFrom=null;
            linkManTo=null;
        }
    }

    /**
     * Besides the car requirement, copies both area ids and coordinates from the car source into
     * existing or new linkmen, shows their area text and requests the distance. Unlike the
     * special-line variant, it does not push the linkmen to the view.
     */
    private void newparseArea(CarSourceSearch carSourceSearch){
        if (carSourceSearch != null) {
            String car_length = carSourceSearch.getCar_length();
            String car_type = carSourceSearch.getCar_type();
            if(car_length.contains("米")){
                car_length=car_length.substring(0,car_length.length()-1);
            }
            carlengthPush = car_length;
            carType = "" + carTypeParse(car_type);
            forCarAndAllot.setCarRequirement(car_length + "米，" + car_type);
            String[] selectType = {car_type};
            String[] selectLength = {car_length};
            forCarAndAllot.setSelectTypeLengthArray(selectType,selectLength);
            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
            }
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
            }
            linkManFrom.setArea("" + carSourceSearch.getFrom_area());
            linkManTo.setArea("" + carSourceSearch.getTo_area());
            linkManFrom.setLat(carSourceSearch.getFrom_lat());
            linkManFrom.setLng(carSourceSearch.getFrom_lng());
            linkManTo.setLat(carSourceSearch.getTo_lat());
            linkManTo.setLng(carSourceSearch.getTo_lng());
            forCarAndAllot.setToAreaDetailText(getAddress(linkManTo));
            forCarAndAllot.setFromAreaDetailText(getAddress(linkManFrom));
            loadDistance();
        }
    }

    /**
     * Copies the line's area ids, addresses and coordinates into existing or new linkmen, pushes
     * both records and their area text to the view, and requests the distance. The car requirement
     * is left alone.
     */
    private void newparseArea(SpeLine speLine){
        if (speLine != null) {
            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
            }
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
            }
            linkManFrom.setArea("" + speLine.getFrom_area());
            linkManTo.setArea("" + speLine.getTo_area());
            linkManFrom.setAddress(speLine.getFrom_address());
            linkManTo.setAddress(speLine.getTo_address());
            linkManFrom.setLat(speLine.getFrom_lat());
            linkManFrom.setLng(speLine.getFrom_lng());
            linkManTo.setLat(speLine.getTo_lat());
            linkManTo.setLng(speLine.getTo_lng());
            forCarAndAllot.setLinkManFrom(linkManFrom);
            forCarAndAllot.setLinkManTo(linkManTo);
            forCarAndAllot.setToAreaDetailText(getAddress(linkManTo));
            forCarAndAllot.setFromAreaDetailText(getAddress(linkManFrom));
            loadDistance();
        }

    }

    /**
     * Fills both places and pushes them to the view, then derives the requirement text from the
     * car_type and car_length arrays by index. carTypeInt can be 0 to 23 and carLengthInt 0 to 7,
     * and these must stay within those resource arrays.
     */
    private void parseArea(CarSourceSearch carSourceSearch) {
        if (carSourceSearch != null) {
            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
            }
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
            }
            linkManFrom.setArea("" + carSourceSearch.getFrom_area());
            linkManTo.setArea("" + carSourceSearch.getTo_area());
            linkManFrom.setLat(carSourceSearch.getFrom_lat());
            linkManFrom.setLng(carSourceSearch.getFrom_lng());
            linkManTo.setLat(carSourceSearch.getTo_lat());
            linkManTo.setLng(carSourceSearch.getTo_lng());
            forCarAndAllot.setLinkManFrom(linkManFrom);
            forCarAndAllot.setLinkManTo(linkManTo);
            carTypeInt = carTypeParse(carSourceSearch.getCar_type());
            carType = carSourceSearch.getCar_type();
            carLengthInt = carLengthParse(carSourceSearch.getCar_length().replace("米",""));
            forCarAndAllot.setCarRequirement(carTypes[carTypeInt] +"  "+ carLengths[carLengthInt]);
        }
    }

    /**
     * Maps a type name to its position in a fixed order. Any unmatched name, including an empty
     * one, returns 0, the same as the first type; a null name throws NullPointerException.
     */
    private static int carTypeParse(String carType) {

        if (carType.equals("厢式货车"))
            return 0;
        else if (carType.equals("中巴货车"))
            return 1;
        else if (carType.equals("高栏车"))
            return 2;
        else if (carType.equals("低栏车"))
            return 3;
        else if (carType.equals("平板车"))
            return 4;
        else if (carType.equals("高低板车"))
            return 5;
        else if (carType.equals("半挂车"))
            return 6;
        else if (carType.equals("自卸车"))
            return 7;
        else if (carType.equals("冷藏车"))
            return 8;
        else if (carType.equals("保温车"))
            return 9;
        else if (carType.equals("罐式车"))
            return 10;
        else if (carType.equals("铁笼车"))
            return 11;
        else if (carType.equals("集装箱运输车"))
            return 12;
        else if (carType.equals("轿车运输车"))
            return 13;
        else if (carType.equals("大件运输车"))
            return 14;
        else if (carType.equals("起重车"))
            return 15;
        else if (carType.equals("危险品车"))
            return 16;
        else if (carType.equals("爬梯车"))
            return 17;
        else if (carType.equals("中栏车"))
            return 18;
        else if (carType.equals("全挂车"))
            return 19;
        else if (carType.equals("加长挂车"))
            return 20;
        else if (carType.equals("面包车"))
            return 21;
        else if (carType.equals("金杯车(高顶)"))
            return 22;
        else if (carType.equals("金杯车(低顶)"))
            return 23;
        else
            return 0;
    }

    /**
     * Parses metres with Float.parseFloat, so text with a unit still attached throws
     * NumberFormatException. The ranges are 2.0 to 3.8 for 0, 3.9 to 5.0 for 1 and 6.0 to 8.0 for
     * 2, rising to 6 for 16.0 to 17.5, with 7 above that. Values between ranges or below 2, such
     * as 5.5 or 1.5, fall to 0; 9.6 gives 3.
     */
    public static int carLengthParse(String carLength) {
        float length = Float.parseFloat(carLength);
        if (2.0F <= length && length <= 3.8F)
            return 0;
        else if (3.9F <= length && length <= 5.0F)
            return 1;
        else if (6.0F <= length && length <= 8.0F)
            return 2;
        else if (9.0F <= length && length <= 10.0F)
            return 3;
        else if (11.0F <= length && length <= 12.0F)
            return 4;
        else if (13.0F <= length && length <= 15.0F)
            return 5;
        else if (16.0F <= length && length <= 17.5F)
            return 6;
        else if (17.5F < length)
            return 7;
        else
            return 0;
    }

    /**
     * Copies the line's places into existing or new linkmen and pushes them to the view. Unlike
     * newparseArea, it shows no area text and leaves the distance request to parseIntent.
     */
    private void parseArea(SpeLine speLine) {
        if (speLine != null) {
            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
            }
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
            }
            linkManFrom.setArea("" + speLine.getFrom_area());
            linkManTo.setArea("" + speLine.getTo_area());
            linkManFrom.setAddress(speLine.getFrom_address());
            linkManTo.setAddress(speLine.getTo_address());
            linkManFrom.setLat(speLine.getFrom_lat());
            linkManFrom.setLng(speLine.getFrom_lng());
            linkManTo.setLat(speLine.getTo_lat());
            linkManTo.setLng(speLine.getTo_lng());
            forCarAndAllot.setLinkManFrom(linkManFrom);
            forCarAndAllot.setLinkManTo(linkManTo);
        }
    }

    /**
     * Returns the customer id of the preset target, with the same precedence publishGood uses,
     * special line first. A searched car alone, or no preset, gives null.
     */
    private String getCustId() {
        if (speLine != null) {
            return String.valueOf(speLine.getCust_id());
        }
        if (carSourceSearch != null) {
            return String.valueOf(carSourceSearch.getCust_id());
        }
        if (dituCheyuan != null) {
            return dituCheyuan.getCustId();
        }
        if (searchCar != null) {}

        return null;
    }

    /**
     * Returns the car or line id of the preset target, with the same precedence as getCustId; a
     * searched car alone, or no preset, gives null.
     */
    private String getCarId() {
        if (speLine != null) {
            return String.valueOf(speLine.getLineId());
        }
        if (carSourceSearch != null) {
            return String.valueOf(carSourceSearch.getChelineId());
        }
        if (dituCheyuan != null) {
            return dituCheyuan.getCheid();
        }
        if (searchCar != null) {}
        return null;
    }

    /**
     * Message codes for mHandler; each value is distinct, so the switch can tell the outcomes
     * apart.
     */
    private final int PUBLISH_SUCCESS = 0x0, PUBLISH_FAILED = 0x1, GET_LIST_DATA_SUCCESS = 0xC, GET_LIST_DATA_FAILED = 0xD,
            GET_DEFAULT_LINKMAN_SUCCESS = 0xE, GET_DEFAULT_LINKMAN_FAILED = 0xF,
            LOGIN_SUCCESS = 0x7, LOGIN_FAILED = 0x8;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the presenter. The linkman, login, publish and matching callbacks all route
     * their results here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PUBLISH_SUCCESS:
                    forCarAndAllot.dismissProgressDialog();
                    forCarAndAllot.showShortString("发布成功");
                    // The server's success message is passed on as loginmsg with type 0, and
                    // toManager starts the manager with request code 1.
                    Intent intent = new Intent(context, GoodSourceManagerActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("loginmsg", msg.obj + "");
                    forCarAndAllot.toManager(intent, 1);
                    break;
                case PUBLISH_FAILED:
                    forCarAndAllot.dismissProgressDialog();
                    // The positive button only closes the dialog, so the form stays filled for
                    // another attempt; the negative button also finishes the screen.
                    forCarAndAllot.showDialog("发布失败", "发布失败，是否重发?", 1, "否", "是",
                            new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    forCarAndAllot.dismissDialog();
                                }

                                @Override
                                public void onNegative() {
                                    forCarAndAllot.dismissDialog();
                                    forCarAndAllot.finishThis();
                                }
                            });
                    break;
                case GET_LIST_DATA_SUCCESS:
                    // In joint mode the first of the two responses shows the checked tab's list.
                    // When the second arrives, both lists are shown together and the flags are
                    // reset, which stops the next if from also running. Later page loads set just
                    // one flag again and take the second branch.
                    if (dituCheyuan == null && carSourceSearch == null && speLine == null && searchCar == null) {
                        if (matchCarFinish && matchLineFinish) {
                            forCarAndAllot.showAllMatchInfo(carList, lineList);
                            forCarAndAllot.dismissProgressDialog();
                            matchCarFinish = false;
                            matchLineFinish = false;
                        }
                        if (matchCarFinish || matchLineFinish) {
                            forCarAndAllot.dismissProgressDialog();
                            infoType = forCarAndAllot.getChecked();
                            if (infoType == R.id.rb_car) {
                                if (loadMore) {
                                    forCarAndAllot.showMoreCarInfo(carList);
                                } else {
                                    forCarAndAllot.showCarInfoList(carList);
                                }
                            }
                            if (infoType == R.id.rb_line) {
                                if (loadMore) {
                                    forCarAndAllot.showMoreLineInfo(lineList);
                                } else {
                                    forCarAndAllot.showLineInfoList(lineList);
                                }
                            }
                        }
                    } else {
                        forCarAndAllot.dismissProgressDialog();
                        infoType = forCarAndAllot.getChecked();
                        if (infoType == R.id.rb_car) {
                            if (loadMore) {
                                forCarAndAllot.showMoreCarInfo(carList);
                            } else {
                                // With a special line preset and no cars on the first page, the
                                // view switches to tab 1 and line matching starts instead.
                                if (speLine != null) {
                                    if (carList.isEmpty()) {
                                        forCarAndAllot.setChecked(1);
                                        forCarAndAllot.showShortString("没有匹配到推荐的车辆数据");
                                        matchLineInfo();
                                    } else {
                                        predoomCar = null;
                                        forCarAndAllot.showCarInfoList(carList);
                                    }
                                } else {
                                    predoomCar = null;
                                    forCarAndAllot.showCarInfoList(carList);
                                }
                            }
                        }
                        if (infoType == R.id.rb_line) {
                            if (loadMore) {
                                forCarAndAllot.showMoreLineInfo(lineList);
                            } else {
                                predoomLine = null;
                                forCarAndAllot.showLineInfoList(lineList);
                            }
                        }
                    }
                    break;
                // msg.obj holds the server message from the failed car or line request.
                case GET_LIST_DATA_FAILED:
                    forCarAndAllot.dismissProgressDialog();
                    forCarAndAllot.showShortString((String) msg.obj);
                    break;
                // Success and failure both initialise the view; they differ only in whether
                // linkManTo was set.
                case GET_DEFAULT_LINKMAN_SUCCESS:
                    forCarAndAllot.dismissProgressDialog();
                    forCarAndAllot.initView();
                    break;
                case GET_DEFAULT_LINKMAN_FAILED:
                    forCarAndAllot.dismissProgressDialog();
                    forCarAndAllot.initView();
                    break;
                case LOGIN_SUCCESS:
                    forCarAndAllot.dismissProgressDialog();
                    // By the time this runs, the cargo-owner account has already been stored and
                    // made current.
                    forCarAndAllot.isFast();
                    break;

                case LOGIN_FAILED:
                    forCarAndAllot.dismissProgressDialog();
                    String type = (String) msg.obj;//用户类型或错误信息
                    forCarAndAllot.dismissProgressDialog();
                    // "0" means the account does not exist, following the user-type codes in
                    // login. "1", "3" and "4" belong to other editions and offer to launch that
                    // edition through lunchApp with the same number. Anything else is a server
                    // message.
                    if (type.equals("0")) {
                        forCarAndAllot.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                                forCarAndAllot.clearUserName();
                            }
                        });
                    } else if (type.equals("1")) {
                        forCarAndAllot.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                forCarAndAllot.lunchApp(1);
                            }

                            @Override
                            public void onChange() {
                                forCarAndAllot.dismissDialog();
                                forCarAndAllot.clearUserName();

                            }
                        });
                    } else if (type.equals("3")) {
                        forCarAndAllot.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                forCarAndAllot.lunchApp(3);
                            }

                            @Override
                            public void onChange() {
                                forCarAndAllot.dismissDialog();
                                forCarAndAllot.clearUserName();

                            }
                        });
                    } else if (type.equals("4")) {
                        forCarAndAllot.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                forCarAndAllot.lunchApp(4);
                            }

                            @Override
                            public void onChange() {
                                forCarAndAllot.dismissDialog();
                                forCarAndAllot.clearUserName();

                            }
                        });
                    } else if (!type.equals("账号不能为空!") && !type.equals("密码不能为空!")) {
                        forCarAndAllot.showSingleButtonDialog("提示", type, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                            }
                        });
                    } else {
                        forCarAndAllot.showSingleButtonDialog("提示", type, "确定", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCarAndAllot.dismissDialog();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }

        }
    };

}

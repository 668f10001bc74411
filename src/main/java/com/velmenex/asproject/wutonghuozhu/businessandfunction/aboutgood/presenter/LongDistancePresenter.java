/*
 * Presenter for a long-distance goods publishing screen. It keeps the origin and destination
 * areas, contacts, goods details, car requirement and remarks in fields. Those fields are filled
 * from an existing GoodsSource, from search objects supplied by the view, from the device
 * location, or from picker results, and WTRoutePlanSearch measures the route distance once both
 * areas are usable. paramsIllegal validates the form and publishGoodSource sends it as a string
 * map to GoodsSourceImpl; login can run first for guest users. Network callbacks are turned into
 * Message codes for mHandler, which shows dialogs and navigates. Run initPage (or initOnceAgain)
 * before the area and publish methods, because areaModule and the contacts are set up there.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILongDistanceView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * All state lives in mutable fields shared by the init, picker, validation and publish paths, so
 * whichever path writes a field last decides what is published.
 */
public class LongDistancePresenter {

    private Context context;
    private ILongDistanceView longDistanceView;
    private IWtUserModule wtUserModule;
    private IAreaModule areaModule;

    private WTRoutePlanSearch routePlanSearch;
    /**
     * Each contact stores its area id as a decimal string, which getAddress and initPage parse
     * back with Integer.valueOf, so it must stay numeric.
     */
    private FrequentLinkMan linkManFrom;
    private FrequentLinkMan linkManTo;
    /**
     * These Area objects, not the contacts, supply the ids and coordinates that loadDistance and
     * publishGoodSource send.
     */
    private Area areaFrom;//发货地
    private Area areaTo;//收货地

    /**
     * Taken from the application's cached location, or filled in later by the BTLocation callback
     * when that cache is empty.
     */
    private BDLocation bdLocation;//地图定位

    public static int FROM_LONG_DISTANCE = 0;//长途页面进入

    /**
     * Display arrays indexed by carLengthParse (0–7) and carTypeParse (0–23), so the resources
     * need at least 8 and 24 entries.
     */
    private String[] carLengths;
    private String[] carTypes;
    /**
     * carType becomes cheType and carlengthPush becomes cheChang in the publish map; while null
     * they are left out, and paramsIllegal rejects a null or empty carType.
     */
    private String carType;
    private String carlengthPush;
    private String goodName = "";
    /**
     * Starts as "" rather than null, so Loadingtime is sent on publish even when no time was
     * picked.
     */
    private String Loadingtime = "";//空车时间
    /**
     * 0 or 1 chooses the weight thresholds in NormalPrice and is sent as huounit; it defaults to 0
     * until setUnit is called.
     */
    private int unit;//单位
    private String mremarksText = "";
    /**
     * Stays null until the first successful route search, and publish leaves out the distance key
     * while it is empty.
     */
    private String distance;//距离

    /**
     * Message codes dispatched by mHandler; they must stay distinct from PUBLISH_SUCCESS,
     * PUBLISH_FAILED, LOGIN_SUCCESS and LOGIN_FAILED.
     */
    private final int PARAMS_ILLEGAL = 11;//参数不合规
    private final int PUBLISH_SUCCESS = 0;
    private final int PUBLISH_FAILED = 1;

    /**
     * Passed to the view as the request code for the area picker, so the returned result can be
     * sent to getFromArea or getToArea.
     */
    public static int TARGET_IS_FROM = 16;//来自发货地
    public static int TARGET_IS_TO = 17;//来自收货地

    /**
     * Optional inputs read from the view in initPage; getCurrentLocation checks them in the order
     * carSourceSearch, speLine, searchCar, dituCheyuan, and only the first non-null one is used.
     */
    private CarSourceSearch carSourceSearch;//carsource
    private SpeLine speLine;
    private SearchCar searchCar;//cheyuan
    private DituCheyuan dituCheyuan;

    private final int LOGIN_SUCCESS = 7;
    private final int LOGIN_FAILED = 8;

    /**
     * areaModule is not set here; only initPage assigns it, and getCurrentLocation and parseArea
     * depend on that.
     */
    public LongDistancePresenter(Context context, ILongDistanceView longDistanceView) {
        this.context = context;
        this.longDistanceView = longDistanceView;
        this.wtUserModule = new WtUserImpl(context);
        carLengths = context.getResources().getStringArray(R.array.car_length);
        carTypes = context.getResources().getStringArray(R.array.car_type);
        routePlanSearch = new WTRoutePlanSearch(context);
        // Listener for every loadDistance call. Both outcomes dismiss the progress dialog, and
        // only success updates distance.
        routePlanSearch.setOnGetMileageListener(
                new WTRoutePlanSearch.onGetMileageListener() {
                    @Override
                    public void onGetMileage(double mileage) {
                        longDistanceView.dismissProgressDialog();
                        // new BigDecimal(double) keeps the exact binary value before rounding:
                        // 123.456 becomes 123.46, and 120.50 prints as "120.5" after doubleValue.
                        // A value such as 1.005 is stored as 1.00499… and so rounds to 1.0.
                        BigDecimal bigDecimal = new BigDecimal(mileage);
                        distance = String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        longDistanceView.showDiatance(distance);
                    }

                    @Override
                    public void onGetMileageFailed() {
                        longDistanceView.dismissProgressDialog();
                        longDistanceView.showShortString("计算距离失败了，请检查您的网络");
                    }
                });
    }

    /**
     * Refills the screen from a goods source that was already published. It creates its own
     * AreaImpl instances, so it does not need initPage to have run.
     */
    public void initOnceAgain(GoodsSource goodsSource) {
        areaFrom = new AreaImpl().getAreaById(goodsSource.getFrom_area());
        areaTo = new AreaImpl().getAreaById(goodsSource.getTo_area());

        linkManFrom = new FrequentLinkMan();
        linkManTo = new FrequentLinkMan();

        //联系人
        linkManFrom.setName(StringUtils.TextDeal(goodsSource.getHuo_contact()));
        linkManFrom.setPhone(StringUtils.TextDeal(goodsSource.getHuo_phone()));
        linkManFrom.setAddress(StringUtils.TextDeal(goodsSource.getFrom_detail_address()));
        // The area id is stored as a string so getAddress can look it up again for the display
        // text.
        linkManFrom.setArea(String.valueOf(goodsSource.getFrom_area()));

        linkManTo.setName(StringUtils.TextDeal(goodsSource.getDaoHuo_contact()));
        linkManTo.setPhone(StringUtils.TextDeal(goodsSource.getDaoHuo_phone()));
        linkManTo.setAddress(StringUtils.TextDeal(goodsSource.getTo_detail_address()));
        linkManTo.setArea(String.valueOf(goodsSource.getTo_area()));

        longDistanceView.setFromAreaDetailText(getAddress(linkManFrom));
        longDistanceView.setToAreaDetailText(getAddress(linkManTo));
        // Computes distance only when both areas resolved to rows with a province and a non-zero
        // id; otherwise loadDistance returns without doing anything.
        loadDistance();

        //货物信息
        goodName = StringUtils.TextDeal(goodsSource.getGoods_name());
        longDistanceView.setGoodName(goodName);

        // huoUnit is expected to be "0" or "1"; any other value skips the weight field but is
        // still passed to setGoodUnit.
        String huoUnit = StringUtils.TextDeal(goodsSource.getHuounit());//单位
        String gJi = StringUtils.TextDeal(goodsSource.getTiji());
        // A stored volume of "0" is treated as not entered, and the view's volume field is left
        // unchanged.
        if (!TextUtils.isEmpty(gJi) && !gJi.equals("0")) {
            longDistanceView.setGoodVolume(gJi);
        }

        String gJin = StringUtils.TextDeal(goodsSource.getZaizhong());
        // For unit "1" the stored weight is divided by 1000 before display, so "2500" becomes
        // "2.5" before REUtils.subZeroAndDot. Double.parseDouble throws NumberFormatException on
        // non-numeric text.
        switch (huoUnit) {
            case "0":
                if (!TextUtils.isEmpty(gJin) && !gJin.equals("0")) {
                    longDistanceView.setGoodWight(gJin);
                }
                break;
            case "1":
                if (!TextUtils.isEmpty(gJin)) {
                    gJin = REUtils.subZeroAndDot(String.valueOf(Double.parseDouble(gJin) / 1000));
                }
                if (!TextUtils.isEmpty(gJin) && !gJin.equals("0")) {
                    longDistanceView.setGoodWight(gJin);
                }
                break;

        }

        longDistanceView.setGoodUnit(huoUnit);

        // With no car type or length, the car requirement is cleared, and the expected price and
        // remarks below are still restored.
        String carsStr = goodsSource.getCarType();
        if (TextUtils.isEmpty(carsStr)) {
            longDistanceView.setCarRequirement("");
        } else {
            String[] cars = StringUtils.getCarTypeArray(carsStr);
            // carType and carlengthPush are taken from the source even when the length text below
            // turns out empty, so they are still sent on publish although the requirement text is
            // cleared.
            carType = StringUtils.getCarTypePush(carsStr, context);
            carlengthPush = goodsSource.getCarLength();
            String cl = StringUtils.getCarLengthShow(carlengthPush);
            if (TextUtils.isEmpty(cl)) {
                longDistanceView.setCarRequirement("");
            } else {
                String[] lengths = StringUtils.getSelectCarLengthArray(carlengthPush);
                // If cl is "9.6" and carsStr is "高栏车", the view shows "9.6米，高栏车".
                String carRequirement = cl + "米，" + carsStr;

                longDistanceView.setCarRequirement(carRequirement);
                longDistanceView.setSelectTypeLengthArray(cars, lengths);
            }
        }
        //price
        String huo_freight_rates = goodsSource.getHuo_freight_rates();
        // An empty or "0" price leaves the view's expected-price field as it was.
        if (!TextUtils.isEmpty(huo_freight_rates) && !huo_freight_rates.equals("0")) {
            huo_freight_rates = StringUtils.TextDeal(huo_freight_rates);
            longDistanceView.setExceptPrice(huo_freight_rates);
        }

        //remark
        mremarksText = goodsSource.getShuo_ming();
        String RemarksText = StringUtils.RemarkTransShowString(mremarksText);
        longDistanceView.setRemark(RemarksText);
        longDistanceView.setPublishRemark(mremarksText);

    }


    /**
     * Gets the default contact and any search context from the view, then resolves the origin. The
     * default contact's area must be a numeric string.
     */
    public void initPage() {
        linkManFrom = longDistanceView.getDefault();
        carSourceSearch = longDistanceView.getCarSource();
        speLine = longDistanceView.getSpeline();
        searchCar = longDistanceView.getSearchCar();
        dituCheyuan = longDistanceView.getDituCheYuan();
        areaModule = new AreaImpl();
        if (linkManFrom != null)
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
        // Origin and car requirement can be replaced here by the search objects or the device
        // location.
        getCurrentLocation();
    }

    /**
     * Resolves the origin (and sometimes the destination or car requirement) from the
     * highest-priority source available, and returns after the first source that applies.
     */
    private void getCurrentLocation() {
        bdLocation = ((MyApplication) context.getApplicationContext()).getBdLocation();
        // The branches below write into linkManFrom, so it must exist even when the view had no
        // default contact.
        if (linkManFrom == null)
            linkManFrom = new FrequentLinkMan();
        if (carSourceSearch != null) {
            parseArea(carSourceSearch);
            return;
        }
        // A special line only gives two area ids, so it is wrapped in a CarSourceSearch and goes
        // through the same parseArea path.
        if (speLine != null) {
            carSourceSearch = new CarSourceSearch();
            carSourceSearch.setFrom_area("" + speLine.getFrom_area());
            carSourceSearch.setTo_area("" + speLine.getTo_area());
            parseArea(carSourceSearch);
            return;
        }
        // A car search sets only the car requirement; the origin stays whatever initPage derived,
        // and no location lookup runs.
        if (searchCar != null) {
            setCarInfo(searchCar);
            return;
        }
        if (dituCheyuan != null) {
            searchCar = new SearchCar();
            searchCar.setCarType(dituCheyuan.getChexing());
            searchCar.setCarLength(dituCheyuan.getChechang());
            setCarInfo(searchCar);
            return;
        }

        // No cached fix exists, so a one-off BTLocation request starts; the result arrives later
        // in a callback.
        if (bdLocation == null) {
            BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdlocation) {
                    // The locator is stopped on the first fix so it reports only once.
                    btLocation.stop();
                    bdLocation = bdlocation;
                    // This asynchronous path sets area and coordinates but not the county address,
                    // and it does not call loadDistance.
                    areaFrom = areaModule.convertLocation2Area(bdLocation);
                    linkManFrom.setArea("" + areaFrom.getId());
                    linkManFrom.setLat(areaFrom.getLat());
                    linkManFrom.setLng(areaFrom.getLng());
                    longDistanceView.setFromAreaDetailText(getAddress(linkManFrom));
                }

                @Override
                public void failed() {
                    // On failure the contact keeps its current area, which may be empty, so
                    // getAddress then returns "".
                    longDistanceView.setFromAreaDetailText(getAddress(linkManFrom));
                }
            });
            btLocation.start();
        } else {
            // Looks up by province, city and district names first, and falls back to
            // convertLocation2Area when no match or no province comes back.
            areaFrom = areaModule.selectAreaByPct(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
            if (areaFrom == null || areaFrom.getSheng() == null) {
                areaFrom = areaModule.convertLocation2Area(bdLocation);
            }
            linkManFrom.setArea("" + areaFrom.getId());
            linkManFrom.setLat(areaFrom.getLat());
            linkManFrom.setLng(areaFrom.getLng());
            linkManFrom.setAddress(areaFrom.getXian());
            String address = getAddress(linkManFrom);
            longDistanceView.setFromAreaDetailText(address);
        }
    }

    /**
     * Sets both areas and contacts from a search record. It needs linkManFrom to exist, areaModule
     * to be set by initPage, and numeric area ids.
     */
    private void parseArea(CarSourceSearch carSourceSearch) {
        if (carSourceSearch != null) {
            if (linkManTo == null)
                linkManTo = new FrequentLinkMan();
            areaFrom = areaModule.getAreaById(Integer.valueOf(carSourceSearch.getFrom_area()));
            areaTo = areaModule.getAreaById(Integer.valueOf(carSourceSearch.getTo_area()));
            linkManFrom.setArea("" + carSourceSearch.getFrom_area());
            linkManTo.setArea("" + carSourceSearch.getTo_area());

            // Coordinates come from the resolved Area rows, so a row that was not found makes
            // these calls fail.
            linkManFrom.setLat(areaFrom.getLat());
            linkManFrom.setLng(areaFrom.getLng());
            linkManTo.setLat(areaTo.getLat());
            linkManTo.setLng(areaTo.getLng());
            longDistanceView.setFromAreaDetailText(getAddress(linkManFrom));
            longDistanceView.setToAreaDetailText(getAddress(linkManTo));
            if (TextUtilsWT.isEmpty(carSourceSearch.getCar_type()) || TextUtilsWT.isEmpty(carSourceSearch.getCar_length()))
                ;
            else {
                // carType is kept as the index string rather than the name. carlengthPush is kept
                // as the length without 米, which is the form publishGoodSource sends.
                int carTypeIndex = carTypeParse(carSourceSearch.getCar_type());
                carType = "" + carTypeIndex;
                // "4.2米" is stripped to "4.2", which lands in bucket 1.
                int carLengthIndex = carLengthParse(carSourceSearch.getCar_length().replace("米", ""));
                carlengthPush = carSourceSearch.getCar_length().replace("米", "");

                // This display form joins type and length with two spaces, unlike the "米，" form
                // used by the other paths.
                longDistanceView.setCarRequirement(carTypes[carTypeIndex] + "  " + carLengths[carLengthIndex]);
            }
            // Both areas are now set, so the distance is measured straight away.
            loadDistance();
        }
    }


    /**
     * Fills the car requirement from a car search. getCarLength must be non-null because replace
     * runs before the emptiness check.
     */
    private void setCarInfo(SearchCar searchCar) {
        String lengthString = searchCar.getCarLength().replace("米", "");
        if (TextUtilsWT.isEmpty(searchCar.getCarType()) || TextUtilsWT.isEmpty(lengthString))
            ;
        else {
            int carTypeIndex = carTypeParse(searchCar.getCarType());
            carType = "" + carTypeIndex;
            carlengthPush = lengthString;
            // "9.6米" becomes "9.6", which maps to bucket 3, and carlengthPush keeps "9.6".
            int carLengthIndex = carLengthParse(lengthString);
            longDistanceView.setCarRequirement(carTypes[carTypeIndex] + "  " + carLengths[carLengthIndex]);
        }
    }

    /**
     * Returns the position of a known car type name. The result indexes carTypes directly, so this
     * list and that resource must stay in the same order. Unknown names also give 0, the same as
     * the first type.
     */
    private static int carTypeParse(String carType) {
        if (carType.equals("厢式货车"))
            return 0;
        if (carType.equals("中巴货车"))
            return 1;
        if (carType.equals("高栏车"))
            return 2;
        if (carType.equals("低栏车"))
            return 3;
        if (carType.equals("平板车"))
            return 4;
        if (carType.equals("高低板车"))
            return 5;
        if (carType.equals("半挂车"))
            return 6;
        if (carType.equals("自卸车"))
            return 7;
        if (carType.equals("冷藏车"))
            return 8;
        if (carType.equals("保温车"))
            return 9;
        if (carType.equals("罐式车"))
            return 10;
        if (carType.equals("铁笼车"))
            return 11;
        if (carType.equals("集装箱运输车"))
            return 12;
        if (carType.equals("轿车运输车"))
            return 13;
        if (carType.equals("大件运输车"))
            return 14;
        if (carType.equals("起重车"))
            return 15;
        if (carType.equals("危险品车"))
            return 16;
        if (carType.equals("爬梯车"))
            return 17;
        if (carType.equals("中栏车"))
            return 18;
        if (carType.equals("全挂车"))
            return 19;
        if (carType.equals("加长挂车"))
            return 20;
        if (carType.equals("面包车"))
            return 21;
        if (carType.equals("金杯车(高顶)"))
            return 22;
        if (carType.equals("金杯车(低顶)"))
            return 23;


        return 0;
    }

    /**
     * Maps a length in metres to a display bucket. Values between buckets, such as 3.85, 5.5 or
     * 8.5, and values below 2 all return 0. 17.5 is bucket 6, anything above it is 7.
     * Float.parseFloat throws on non-numeric or null input.
     */
    public static int carLengthParse(String carLength) {
        float length = Float.parseFloat(carLength);

        if (2.0f <= length && length <= 3.8f)
            return 0;
        if (3.9f <= length && length <= 5f)
            return 1;
        if (6f <= length && length <= 8f)
            return 2;
        if (9f <= length && length <= 10f)
            return 3;
        if (11f <= length && length <= 12f)
            return 4;
        if (13f <= length && length <= 15f)
            return 5;
        if (16f <= length && length <= 17.5f)
            return 6;
        if (17.5 < length)
            return 7;
        return 0;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void selectNewAreaFrome() {
        newSelectArea(TARGET_IS_FROM);
    }

    public void selectNewAreaTo() {
        newSelectArea(TARGET_IS_TO);
    }

    /**
     * The picker's result comes back through the view with the request code TARGET_IS_FROM or
     * TARGET_IS_TO.
     */
    private void newSelectArea(int targetType) {
        Intent intent = new Intent();
        intent.setClass(context, SelectAreaNewActivity.class);
        longDistanceView.startNewResultForAreaInfor(intent, targetType);
    }

    /**
     * The picker returns the chosen Area as JSON under "selectedArea", which Gson turns back into
     * an Area.
     */
    public void getFromArea(Intent data) {
        String areaString = data.getStringExtra("selectedArea");
        Gson gson = new Gson();
        areaFrom = gson.fromJson(areaString, Area.class);
        // A new contact replaces the old one, so from here on only the area, coordinates and
        // county text are present on the origin contact.
        linkManFrom = new FrequentLinkMan();
        linkManFrom.setArea("" + areaFrom.getId());
        linkManFrom.setLat(areaFrom.getLat());
        linkManFrom.setLng(areaFrom.getLng());
        linkManFrom.setAddress(areaFrom.getXian());
        longDistanceView.setFromAreaDetailText(getAddress(linkManFrom));
        loadDistance();
    }

    public void getToArea(Intent data) {
        String areaString = data.getStringExtra("selectedArea");
        Gson gson = new Gson();
        areaTo = gson.fromJson(areaString, Area.class);
        linkManTo = new FrequentLinkMan();
        linkManTo.setArea("" + areaTo.getId());
        linkManTo.setLat(areaTo.getLat());
        linkManTo.setLng(areaTo.getLng());
        linkManTo.setAddress(areaTo.getXian());
        longDistanceView.setToAreaDetailText(getAddress(linkManTo));
        loadDistance();
    }

    /**
     * Starts a route search only when both areas are set, have a province and have non-zero ids.
     * The result arrives in the listener set in the constructor.
     */
    private void loadDistance() {
        if (areaFrom == null)
            return;
        if (areaTo == null)
            return;
        if (areaFrom.getSheng() == null || areaFrom.getId() == 0 || areaTo.getSheng() == null || areaTo.getId() == 0)
            return;
        // Area coordinates are strings and must parse as doubles.
        LatLng llFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
        LatLng llTo = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
        routePlanSearch.searchRoute(llFrom, llTo);
    }

    /**
     * Returns "" when there is no contact or no area id; otherwise it returns the formatted area
     * text.
     */
    private String getAddress(FrequentLinkMan flm) {
        if (flm == null)
            return "";
        if (TextUtils.isEmpty(flm.getArea()))
            return "";
        String addressArea = areaAddress(flm);
        return addressArea;
    }

    /**
     * Does a fresh database lookup by id on every call, through a new AreaImpl.
     */
    private String areaAddress(FrequentLinkMan flm) {
        int id = Integer.valueOf(flm.getArea());
        AreaImpl areaImpl = new AreaImpl();
        Area area = areaImpl.getAreaById(id);
        return AreaUtils.formatAreaInfo(area);
    }

    public void saveGoodName(Intent data) {
        // If the extra is missing this becomes null, and paramsIllegal then reports the missing
        // goods name.
        goodName = data.getStringExtra("good_name");
        longDistanceView.setGoodName(goodName);
    }

    /**
     * The push values are stored before the show values are checked, so a cleared requirement can
     * still leave carType and carlengthPush set. cartypeShow and carlengthShow must be non-null.
     */
    public void saveCarRequirement(Intent data) {
        carlengthPush = data.getStringExtra("carlengthPush");
        String carlengthShow = data.getStringExtra("carlengthShow");
        String cartypeShow = data.getStringExtra("cartypeShow");
        carType = data.getStringExtra("cartypePush");

        String[] array1 = data.getStringArrayExtra("selectTypeArray");
        String[] array2 = data.getStringArrayExtra("selectLengthArray");
        if (cartypeShow.equals("")) {
            longDistanceView.setCarRequirement("");
            return;
        }
        if (carlengthShow.equals("")) {
            longDistanceView.setCarRequirement("");
            return;
        }
        // For example "9.6" and "高栏车" give "9.6米，高栏车".
        String carRequirement = carlengthShow + "米，" + cartypeShow;
        longDistanceView.setCarRequirement(carRequirement);
        longDistanceView.setSelectTypeLengthArray(array1, array2);
    }

    public void getCarUserTime(String time) {
        // Stored as is and sent as Loadingtime; a null value leaves the key out of the publish
        // map.
        this.Loadingtime = time;
    }

    public void setRemarksText(String stringExtra) {
        // Raw remarks for publishing only; the view's displayed remark text is not updated here.
        this.mremarksText = stringExtra;
    }

    /**
     * Returns true when the form is invalid. Checks run in a fixed order and stop at the first
     * failure, which posts its message to mHandler. The view's weight and volume getters must not
     * return null.
     */
    public boolean paramsIllegal() {
        String message;
        if (areaFrom == null) {
            message = "请选择发货地";
            paramsIllegal(message);
            return true;
        }
        if (areaTo == null) {
            message = "请选择收货地";
            paramsIllegal(message);
            return true;
        }
        if (goodName == null) {
            message = "请选择货物名称";
            paramsIllegal(message);
            return true;
        } else {
            if (goodName.equals("")) {
                message = "请选择货物名称";
                paramsIllegal(message);
                return true;
            }
        }
        if (longDistanceView.getGoodWeight().equals("") && longDistanceView.getGoodVolume().equals("")) {
            message = "货物重量和体积至少填写一项";
            paramsIllegal(message);
            return true;
        }
        if (!NormalPrice(longDistanceView.getGoodWeight(), unit, longDistanceView.getGoodVolume())) {
            message = "请输入合理的运价";
            paramsIllegal(message);
            return true;
        }
        if (carType == null) {
            message = "请选择车辆需求";
            paramsIllegal(message);
            return true;
        } else {
            if (carType.equals("")) {
                message = "请选择车辆需求";
                paramsIllegal(message);
                return true;
            }
        }
        // Areas are compared by id, so two different Area objects with the same id count as the
        // same place.
        if (areaFrom.getId() == areaTo.getId()) {
            message = "发货地和收货地不能是同一个地点";
            paramsIllegal(message);
            return true;
        }

        // Contact name and phone are needed only with no logged-in user. A phone passes if it
        // matches either the landline or the mobile check.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            if (TextUtilsWT.isEmpty(longDistanceView.getUserName())) {
                message = "请输入发货人姓名";
                paramsIllegal(message);
                return true;
            }
            if (TextUtilsWT.isEmpty(longDistanceView.getUserPhone())) {
                message = "请输入发货人联系方式";
                paramsIllegal(message);
                return true;
            }
            if (!PhoneUtils.isTelPhoneNumber(longDistanceView.getUserPhone()) && !PhoneUtils.matchPhone(longDistanceView.getUserPhone())) {
                message = "请输入正确的联系方式";
                paramsIllegal(message);
                return true;
            }
        }
        return false;
    }

    /**
     * Logs in before publishing. The error listener is registered before the request so network,
     * empty-data and timeout failures can each post a dialog through mHandler.
     */
    public void login(final String userName, final String passWord) {
        longDistanceView.showProgressDialog();
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        longDistanceView.dismissProgressDialog();
                        longDistanceView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                longDistanceView.dismissDialog();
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
                        longDistanceView.dismissProgressDialog();
                        longDistanceView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                longDistanceView.dismissDialog();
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
                        longDistanceView.dismissProgressDialog();
                        longDistanceView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                longDistanceView.dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser user) {
                // The password is set on the user object before writeToShare stores it.
                user.setUserPwd(passWord);
                Message msg = new Message();
                // Only user type 2 is accepted. Any other type is sent as its number in string
                // form, and handleMessage maps 0, 1, 3 and 4 to specific dialogs.
                if (!(user.getUserType() == 2)) {
                    msg.what = LOGIN_FAILED;
                    msg.obj = String.valueOf(user.getUserType());
                } else {
                    user.setAuto_login(longDistanceView.getAutoLogin());
                    wtUserModule.writeToShare(user);
                    WTUserManager.INSTANCE.setCurrentUser(user);
                    msg.what = LOGIN_SUCCESS;
                    // The user id is saved under the "pushService" preferences with key "userId".
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", user.getUserId());
                }
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetUserInfoFailed(String result) {
                Message msg = new Message();
                msg.what = LOGIN_FAILED;
                // The failure text from the server reaches handleMessage as the message object,
                // which must be non-null there.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Builds the publish form and sends it. It expects paramsIllegal to have returned false and
     * both contacts to exist; phone and authCode are used only for guest users.
     */
    public void publishGoodSource(String phone, String authCode) {
        final HashMap<String, String> map = new HashMap<String, String>();
        //货主&发货信息
        map.put("from_area", StringUtils.TextDeal("" + areaFrom.getId()));
        map.put("detailFromArea", StringUtils.TextDeal(linkManFrom.getAddress()));
        // Guests must type a name; a logged-in user's typed name wins, with the origin contact's
        // name as fallback.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            String huoContact = longDistanceView.getUserName();
            if (TextUtilsWT.isEmpty(huoContact)) {
                // Early returns here show a toast before any progress dialog opens, so nothing
                // needs dismissing.
                longDistanceView.showShortString("请输入发货人姓名");
                return;
            }
            map.put("huo_contact", StringUtils.TextDeal(huoContact));
        } else {
            String huoContact = longDistanceView.getUserName();
            if (!TextUtilsWT.isEmpty(huoContact)) {
                map.put("huo_contact", StringUtils.TextDeal(huoContact));
            } else {
                map.put("huo_contact", StringUtils.TextDeal(linkManFrom.getName()));
            }

        }
        // A logged-in user's phone always comes from the origin contact, not from the view.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            String huoPhone = longDistanceView.getUserPhone();
            if (TextUtilsWT.isEmpty(huoPhone)) {
                longDistanceView.showShortString("请输入发货人联系方式");
                return;
            } else if (!PhoneUtils.isTelPhoneNumber(longDistanceView.getUserPhone()) && !PhoneUtils.matchPhone(longDistanceView.getUserPhone())) {
                paramsIllegal("请输入正确的联系方式");
                return;
            }
            map.put("huo_phone", StringUtils.TextDeal(huoPhone));
        } else
            map.put("huo_phone", StringUtils.TextDeal(linkManFrom.getPhone()));
        map.put("flng", StringUtils.TextDeal(areaFrom.getLng()));
        map.put("flat", StringUtils.TextDeal(areaFrom.getLat()));

        //收货信息
        map.put("to_area", StringUtils.TextDeal("" + areaTo.getId()));
        map.put("detailToArea", StringUtils.TextDeal(linkManTo.getAddress()));
        if (TextUtils.isEmpty(linkManTo.getName()))
            map.put("huo_contact_to", "");
        else
            map.put("huo_contact_to", linkManTo.getName());
        if (TextUtils.isEmpty(linkManTo.getPhone()))
            map.put("huo_phone_to", "");
        else
            map.put("huo_phone_to", linkManTo.getPhone());
        map.put("tlng", StringUtils.TextDeal(areaTo.getLng()));
        map.put("tlat", StringUtils.TextDeal(areaTo.getLat()));
        if (!TextUtils.isEmpty(distance)) {
            map.put("distance", distance);
        }

        //货物信息
        map.put("goods_name", goodName);
        map.put("huounit", "" + unit);

        map.put("weight", StringUtils.TextDeal(longDistanceView.getGoodWeight()));
        map.put("tiji", StringUtils.TextDeal(longDistanceView.getGoodVolume()));

        //qwYunjia
        String qwYunJia = longDistanceView.getExceptPrice();
        // Guest posts carry member id 0, user type 2, and the verification code and phone passed
        // in.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            map.put("huiyuan_id", "0");
            map.put("huiyuan_name", "");
            map.put("UserType", "2");
            map.put("authcode", "" + authCode);
            map.put("zcrtel", "" + phone);
        }
        // The "面议" price choice is sent as an empty price. The view must return a non-null price.
        if (qwYunJia.equals("面议"))
            map.put("qwYunjia", "");
        else
            map.put("qwYunjia", StringUtils.TextDeal(qwYunJia));
        //cheChang
        if (carlengthPush != null)
            map.put("cheChang", carlengthPush);
        // Always set, whatever length format carlengthPush holds.
        map.put("isNewCheChang", "1");

        if (carType != null)
            map.put("cheType", carType);

        //空车时间
        if (Loadingtime != null)
            map.put("Loadingtime", Loadingtime);

        //shuoming
        map.put("shuoming", StringUtils.TextDeal(mremarksText));
        // Customer and car ids are sent only when the view supplies them.
        if (longDistanceView.getCustId() != null)
            map.put("sendCust_id", longDistanceView.getCustId());
        if (longDistanceView.getCheId() != null)
            map.put("sendCheId", longDistanceView.getCheId());
        // The dialog opens only after every early return has been passed, and mHandler dismisses
        // it on both outcomes.
        longDistanceView.showProgressDialog();
        final GoodsSourceImpl goodsSource = new GoodsSourceImpl(context);
        goodsSource.publishLongDistanceGood(map, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = PUBLISH_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String result) {
                Message msg = new Message();
                msg.what = PUBLISH_FAILED;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });


    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that creates the presenter. All callback results reach the view through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            String message;
            switch (msg.what) {
                case PARAMS_ILLEGAL:
                    message = "Params Illegal.";
                    // Messages posted without text fall back to "Params Illegal.".
                    if (msg.obj != null)
                        message = (String) msg.obj;
                    longDistanceView.showShowShortToast(message);
                    break;
                case PUBLISH_SUCCESS:
                    // Records a publish-success event with the Baidu Mobile Stats SDK before
                    // leaving the screen.
                    StatService.onEvent(context, "publishGood_LongDistance", "发货成功", 1);
                    longDistanceView.dismissProgressDialog();
                    intent = new Intent(context, GoodSourceManagerActivity.class);
                    String loginMsg = "" + msg.obj;

                    // The server's reply text goes to the manager screen under "loginmsg", with
                    // type 0 and request code 1.
                    intent.putExtra("loginmsg", loginMsg);
                    intent.putExtra("type", 0);

                    longDistanceView.toManager(intent, 1);
                    break;
                case PUBLISH_FAILED:
                    longDistanceView.dismissProgressDialog();
                    message = msg.obj != null ? (String) msg.obj : "发布失败，是否重发?";
                    // onPositive only closes the dialog and leaves the form for another try;
                    // onNegative also finishes the screen.
                    longDistanceView.showDialog("发布失败", message, 1, "否", "是", new SampleDialog.OnClickListener() {
                        public void onPositive() {
                            longDistanceView.dismissDialog();
                        }

                        public void onNegative() {
                            longDistanceView.dismissDialog();
                            longDistanceView.finishThis();
                        }
                    });
                    break;
                case LOGIN_SUCCESS:
                    longDistanceView.dismissProgressDialog();
                    // After a successful login the view continues its own flow through isFast.
                    longDistanceView.isFast();
                    break;
                case LOGIN_FAILED:
                    longDistanceView.dismissProgressDialog();
                    // loginStr is either a user-type digit from onGetUserInfoSuccess or a server
                    // message from onGetUserInfoFailed.
                    String loginStr = (String) msg.obj;
                    longDistanceView.dismissProgressDialog();
                    // "0" means bad credentials, and the name field is cleared for re-entry.
                    if (loginStr.equals("0")) {
                        longDistanceView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                longDistanceView.dismissDialog();
                                longDistanceView.clearUserName();
                            }
                        });
                    } else {
                        // Types 1, 3 and 4 belong to other roles; each dialog can launch that
                        // role's app through lunchApp with the same number, or clear the name.
                        if (loginStr.equals("1")) {
                            longDistanceView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    longDistanceView.lunchApp(1);
                                }

                                @Override
                                public void onChange() {
                                    longDistanceView.dismissDialog();
                                    longDistanceView.clearUserName();
                                }
                            });
                        } else {
                            if (loginStr.equals("3")) {
                                longDistanceView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {
                                    @Override
                                    public void toLogin() {
                                        longDistanceView.lunchApp(3);
                                    }

                                    @Override
                                    public void onChange() {
                                        longDistanceView.dismissDialog();
                                        longDistanceView.clearUserName();
                                    }
                                });
                            } else {
                                if (loginStr.equals("4")) {
                                    longDistanceView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                                        @Override
                                        public void toLogin() {
                                            longDistanceView.lunchApp(4);
                                        }

                                        @Override
                                        public void onChange() {
                                            longDistanceView.dismissDialog();
                                            longDistanceView.clearUserName();
                                        }
                                    });
                                } else {
                                    // The two empty-field messages get a confirm button; every
                                    // other message gets a re-enter button, and both only dismiss.
                                    if (loginStr.equals("账号不能为空!") || loginStr.equals("密码不能为空!")) {
                                        longDistanceView.showSingleButtonDialog("提示", loginStr, "确定", new SampleSingleButtonDialog.OnClickListener() {
                                            @Override
                                            public void click() {
                                                longDistanceView.dismissDialog();
                                            }
                                        });
                                    } else {
                                        longDistanceView.showSingleButtonDialog("提示", loginStr, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                                            @Override
                                            public void click() {
                                                longDistanceView.dismissDialog();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }


        }
    };

    /**
     * Posts the message to mHandler instead of showing it directly, so the toast appears after the
     * current call returns, on the handler's thread.
     */
    private void paramsIllegal(String message) {
        Message msg = mHandler.obtainMessage();
        msg.what = PARAMS_ILLEGAL;
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    /**
     * Returns false when the expected price is too low for the entered load. An empty or "面议"
     * price always passes. With unit 1, weight "2" and price "80", weight > 1 and price < 100, so
     * it fails; with unit 0, weight "50" and price "60", it passes. Unit values other than 0 and 1
     * skip the weight rule.
     */
    private boolean NormalPrice(String gJin, int dunfang, String gji) {
        String exceptPrice = longDistanceView.getExceptPrice();
        if ("面议".equals(exceptPrice))
            exceptPrice = "";
        if (TextUtils.isEmpty(gJin) || TextUtils.isEmpty(exceptPrice)) {

        } else {
            switch (dunfang) {
                case 0:
                    if (Double.parseDouble(gJin) <= 100 && Double.parseDouble(exceptPrice) < 50) {
                        return false;
                    }
                    if (Double.parseDouble(gJin) > 100 && Double.parseDouble(exceptPrice) < 100) {
                        return false;
                    }
                    break;
                case 1:
                    if (Double.parseDouble(gJin) <= 1 && Double.parseDouble(exceptPrice) < 50) {
                        return false;
                    }
                    if (Double.parseDouble(gJin) > 1 && Double.parseDouble(exceptPrice) < 100) {
                        return false;
                    }
                    break;
            }
        }

        // volume is only checked when no weight was entered
        if (!TextUtils.isEmpty(gJin) || TextUtils.isEmpty(gji) || TextUtils.isEmpty(exceptPrice)) {

        } else {
            // For example, volume "3" with price "90" fails, while volume "0.5" with price "60"
            // passes.
            if (Double.parseDouble(gji) <= 1 && Double.parseDouble(exceptPrice) < 50) {
                return false;
            }
            if (Double.parseDouble(gji) > 1 && Double.parseDouble(exceptPrice) < 100) {
                return false;
            }
        }
        return true;
    }
}

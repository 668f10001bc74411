/*
 * Runs a shipping form that sends goods along a direct line, either publishing them free or
 * pricing them with a chosen carrier. The form holds origin and destination contacts and areas,
 * shows the route distance, pages through recommended carriers and tracks which one is picked.
 * Network callbacks never touch the view themselves: they send Messages or post Runnables to
 * mHandler, and HandlerMsg then updates the view on that handler's thread. The shared fields drive
 * the accept button. While isFree is true, btnAcceptClick publishes a free goods source. Otherwise
 * it runs a price trial for selectedMerchant and opens the cost detail screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.CostDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InsteadPriceActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.ReturnOrderActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectGoodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILineDirectView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoods;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoodsParam;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.RecommendedMerchantImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IRecommendedMerchantModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the form state between view events. Most public methods read or write the shared fields
 * below, so the order of calls matters: paramsIllegal fills goodName, sumWeight, sumVolume, unit
 * and sumCount from the view, and both accept paths need those values before they build request
 * parameters.
 */
public class LineDirectPresenter {
    private ILineDirectView lineDirectView;
    private Context context;
    private MyApplication myApplication;
    /**
     * Route search whose mileage callback, set in the constructor, writes the distance field.
     * loadDistance starts a search once both areas have coordinates.
     */
    private WTRoutePlanSearch routePlanSearch;
    private IAreaModule areaModule;
    private IWtUserModule wtUserModule;
    private IGoodsSourceModule goodsSourceModule;
    private IRecommendedMerchantModule recommendedMerchantModule;
    Handler mHandler;


    /**
     * Areas resolved from contact area ids. Loading the carrier list and working out distance both
     * wait until both are non-null and have coordinates.
     */
    private Area areaFrom, areaTo;
    /**
     * Origin and destination contacts. They are filled from picker results, a saved goods source,
     * a line, or defaults, and both are serialized with Gson into intents and bundles.
     */
    private FrequentLinkMan linkManFrom, linkManTo;
    private String sumWeight = "";
    private String sumVolume = "";
    private String unit;
    private String goodName;
    /**
     * goodType starts at 0, and the paid path then sends weight and volume. For any other value it
     * sends the count as err_shuliang and zeros for weight and volume.
     */
    private int sumCount, goodType = 0;
    private String distance = "";
    /**
     * Support flags worked out from the selected carrier's rates in setSupportBoolean.
     * toInsteadPrice and toReturnOrder check them before opening their screens.
     */
    private boolean supportProtectPrice = false, supportInsteadPrice = false, supportReturnOrder = false;
    /**
     * pick_price and send_price start at "0" and are copied into the cost bundle as they are.
     * Cost_Type and linePrice are filled from the price trial reply.
     */
    private String protectPrice, returnOrderRate, protectPriceRate, insteadPrice, insteadPriceRate, receivePersonName,
            signAccount, bankName, bankNo, require, pick_price = "0", send_price = "0", linePrice, Cost_Type, fastPhone = "", fastCode = "";
    /**
     * Return-receipt count and method from ReturnOrderActivity. A count of 0 counts as not filled
     * in when the return option is checked.
     */
    private int count, method;
    private RecommendedMerchant selectedMerchant;
    private AllGoods allGoods;
    private List<RecommendedMerchant> merchants;
    private SpeLine speLine;
    /**
     * what-codes for messages to mHandler. Each code matches one case in HandlerMsg.
     */
    private final int GET_MERCHANT_SUCCESS = 0, GET_MERCHANT_FAILED = 1, PRICE_TRAIL_SUCCESS = 2, PRICE_TRAIL_FAILED = 3, PUBLISH_FREE_SUCCESS = 4, PUBLISH_FREE_FAILED = 5;
    private final int LOGIN_SUCCESS = 7, LOGIN_FAILED = 8;

    /**
     * True while publishing free with no carrier. parseArea and setSupportBoolean clear it, and
     * cancleSelectedMerchant and an empty carrier list set it again.
     */
    private boolean isFree = true;
    /**
     * Tag put under "from_where" in bundles sent to other screens, so they can tell the request
     * came from this form.
     */
    public static int FROM_LINE_DIRECT = 16;

    /**
     * Carrier list page number, starting at 1. It goes back to 1 when either contact or the
     * refresh changes, and each load-more raises it by one.
     */
    private int pid = 1;
    private boolean isLoadMore = false, isRefresh = false;

    /**
     * Builds the modules, the message handler and the route search. Handler() with no arguments
     * binds to the looper of the thread that runs this constructor, so every HandlerMsg call and
     * posted Runnable runs on that thread.
     */
    public LineDirectPresenter(final ILineDirectView lineDirectView, Activity context) {
        super();
        this.lineDirectView = lineDirectView;
        this.context = context;
        myApplication = (MyApplication) this.context.getApplicationContext();
        wtUserModule = new WtUserImpl(this.context);
        areaModule = new AreaImpl();
        goodsSourceModule = new GoodsSourceImpl((context));
        // Every message goes through HandlerMsg, so network callbacks on other threads only build
        // and send Messages.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HandlerMsg(msg);
            }
        };
        routePlanSearch = new WTRoutePlanSearch(this.context);
        routePlanSearch.setOnGetMileageListener(new WTRoutePlanSearch.onGetMileageListener() {

            // Rounds the mileage to two decimals, half up, and shows it. For example, 12.3456
            // becomes 12.35. doubleValue also drops trailing zeros, so 12.30 is shown as "12.3".
            @Override
            public void onGetMileage(double mileage) {
                lineDirectView.dismissProgressDialog();
                BigDecimal bigDecimal = new BigDecimal(mileage);
                distance = String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                lineDirectView.showDiatance(distance);
            }

            // A failed search only dismisses the progress dialog and shows a toast. distance keeps
            // its old value.
            @Override
            public void onGetMileageFailed() {
                lineDirectView.dismissProgressDialog();

                lineDirectView.showShortString("计算距离失败了，请检查您的网络");

            }
        });
    }

    /**
     * Handles every reply from the background callbacks. Each case first dismisses the progress
     * dialog that the request opened, then updates the view or starts the next screen.
     */
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            // Merchant replies run in one of three modes, set by the flags. A load-more reply
            // appends to the existing list and hands the whole list back. A first load or a
            // refresh replaces the list, or falls back to free publishing when it is empty.
            case GET_MERCHANT_SUCCESS:
                lineDirectView.dismissProgressDialog();
                if (isLoadMore) {
                    List<RecommendedMerchant> merchants1 = (List<RecommendedMerchant>) msg.obj;
                    // Appends the new page to the list from the earlier load, so a load-more reply
                    // needs a first load to have set merchants. Positions passed to
                    // setSelectedMerchant then index this combined list.
                    int size = merchants1.size();
                    for (int i = 0; i < size; i++) {
                        merchants.add(merchants1.get(i));
                    }
                    // An empty page still calls loadMoreData with the unchanged list, so the view
                    // can end its loading state. It also shows a toast that all carriers have been
                    // loaded.
                    if (merchants1.isEmpty()) {
                        lineDirectView.showShortString("已加载全部承运商");
                    }
                    lineDirectView.loadMoreData(merchants);
                } else {
                    merchants = (List<RecommendedMerchant>) msg.obj;
                    if (merchants.size() > 0) {
                        lineDirectView.initAdapter(merchants);
                        showMerchantViews(true);
                    } else {
                        showFreeViewsNoMerchant();
                    }
                }
                // Both flags are cleared after every reply, success or failure. The next reply is
                // read as a first load unless loadMoreMerchantList sets the flag again.
                isLoadMore = false;
                isRefresh = false;
                break;
            case GET_MERCHANT_FAILED:
                isLoadMore = false;
                isRefresh = false;
                lineDirectView.dismissProgressDialog();
                break;
            case PRICE_TRAIL_SUCCESS:
                lineDirectView.dismissProgressDialog();
                // The bundle comes from saveMerchantData, which returns null on parse errors. The
                // Success callback turns a null bundle into PRICE_TRAIL_FAILED, so it is never
                // null here.
                Bundle bundle = (Bundle) msg.obj;
                bundle.putInt("from_where", FROM_LINE_DIRECT);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(context, CostDetailActivity.class);
                lineDirectView.toActivity(intent, 0);
                break;
            case PRICE_TRAIL_FAILED:
                lineDirectView.dismissProgressDialog();
                lineDirectView.showShortString("价格试算失败");
                break;
            case PUBLISH_FREE_SUCCESS:
                // Records a "publish success" analytics event through the Baidu statistics service
                // before leaving the form.
                StatService.onEvent(context, "publishGood_directLine", "发货成功", 1);
                lineDirectView.dismissProgressDialog();
                Intent intent1 = new Intent(context, GoodSourceManagerActivity.class);
                // The server response string is passed on as "loginmsg". Concatenating with ""
                // turns a null response into the text "null".
                String loginmsg = msg.obj + "";
                intent1.putExtra("loginmsg", loginmsg);
                intent1.putExtra("type", 0);
                lineDirectView.toActivity(intent1, 1);
                break;
            case PUBLISH_FREE_FAILED:
                lineDirectView.dismissProgressDialog();
                // The positive button only closes the dialog and leaves the form as it is. The
                // negative button closes the dialog and finishes the screen.
                lineDirectView.showDialog("发布失败", "发布失败，是否重发？", 1, "否", "是",
                        new SampleDialog.OnClickListener() {

                            @Override
                            public void onPositive() {
                                lineDirectView.dismissDialog();
                            }

                            @Override
                            public void onNegative() {
                                lineDirectView.dismissDialog();
                                lineDirectView.finishThis();
                            }
                        });
                break;
            case LOGIN_SUCCESS:
                lineDirectView.dismissProgressDialog();
                // A successful login only tells the view through isFast. The user was already
                // saved in login() before this message was sent.
                lineDirectView.isFast();
                break;
            case LOGIN_FAILED:
                lineDirectView.dismissProgressDialog();
                // The text comes from either branch of login(). A user of the wrong type gives the
                // type number as text, for example "3". A failed lookup gives the server's reason.
                String loginResult = (String) msg.obj;
                lineDirectView.dismissProgressDialog();
                // Type or result "0" is a wrong-credentials case: the dialog clears the user name
                // so it can be typed again.
                if (loginResult.equals("0")) {
                    lineDirectView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入",
                            new SampleSingleButtonDialog.OnClickListener() {

                                @Override
                                public void click() {
                                    lineDirectView.dismissDialog();
                                    lineDirectView.clearUserName();
                                }
                            });
                } else if (loginResult.equals("1")) {
                    // Types 1, 3 and 4 each show a dialog whose login button calls lunchApp with
                    // that same number. The change button clears the user name instead.
                    lineDirectView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版",
                            new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    lineDirectView.lunchApp(1);
                                }

                                @Override
                                public void onChange() {
                                    lineDirectView.dismissDialog();
                                    lineDirectView.clearUserName();
                                }
                            });
                } else if (loginResult.equals("3")) {
                    lineDirectView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版",
                            new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    lineDirectView.lunchApp(3);
                                }

                                @Override
                                public void onChange() {
                                    lineDirectView.dismissDialog();
                                    lineDirectView.clearUserName();
                                }
                            });
                } else if (loginResult.equals("4")) {
                    lineDirectView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版",
                            new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    lineDirectView.lunchApp(4);
                                }

                                @Override
                                public void onChange() {
                                    lineDirectView.dismissDialog();
                                    lineDirectView.clearUserName();
                                }
                            });
                } else if (loginResult.equals("账号不能为空!")
                        || loginResult.equals("密码不能为空!")) {
                    lineDirectView.showSingleButtonDialog("提示", loginResult.toString(),
                            "确定", new SampleSingleButtonDialog.OnClickListener() {

                                @Override
                                public void click() {
                                    lineDirectView.dismissDialog();
                                }
                            });
                } else {
                    lineDirectView.showSingleButtonDialog("提示", loginResult.toString(),
                            "重新输入", new SampleSingleButtonDialog.OnClickListener() {

                                @Override
                                public void click() {
                                    lineDirectView.dismissDialog();
                                }
                            });
                }

                break;
        }
    }

    /**
     * Logs in with a phone number and auth code for the quick-publish path. The result comes back
     * as LOGIN_SUCCESS or LOGIN_FAILED through mHandler, and network errors show their own
     * dialogs.
     */
    public void login(String phoneNumber, String authCode) {
        lineDirectView.showProgressDialog();
        // Replaces the module's error listener on every call. Each callback posts to mHandler
        // because the module may report from a background thread.
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lineDirectView.dismissProgressDialog();
                        lineDirectView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的",
                                new SampleSingleButtonDialog.OnClickListener() {

                                    @Override
                                    public void click() {
                                        lineDirectView.dismissDialog();
                                    }
                                }
                        );
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lineDirectView.dismissProgressDialog();
                        lineDirectView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的",
                                new SampleSingleButtonDialog.OnClickListener() {

                                    @Override
                                    public void click() {
                                        lineDirectView.dismissDialog();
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
                        lineDirectView.dismissProgressDialog();
                        lineDirectView.showSingleButtonDialog("提示", "请求超时，请重试", "好的",
                                new SampleSingleButtonDialog.OnClickListener() {

                                    @Override
                                    public void click() {
                                        lineDirectView.dismissDialog();
                                    }
                                });
                    }
                });
            }
        });
        wtUserModule.getUserFromServer(phoneNumber, authCode, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser user) {
                // The auth code used to log in is stored as the user's password before the user
                // object is saved or sent on.
                user.setUserPwd(authCode);
                Message message = new Message();
                // Only user type 2 is logged in and saved here. Any other type goes to LOGIN_FAILED
                // as its number in text, and the dialogs there offer the app that matches it.
                if (user.getUserType() != 2) {
                    message.what = LOGIN_FAILED;
                    message.obj = user.getUserType() + "";
                } else {
                    // The auto-login choice is read from the view, stored on the user, and then
                    // written to shared preferences and the user manager.
                    user.setAuto_login(lineDirectView.getAutoLogin());
                    wtUserModule.writeToShare(user);
                    WTUserManager.INSTANCE.setCurrentUser(user);
                    message.what = LOGIN_SUCCESS;
                    // Stores the user id under the "pushService" preference file with the key
                    // "userId".
                    PreferenceUtils.setPrefInt(context, "pushService",
                            "userId", user
                                    .getUserId());
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onGetUserInfoFailed(String reason) {
                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = reason;
                mHandler.sendMessage(message);
            }
        });

    }


    /**
     * Refills the whole form from an earlier goods source so it can be published again. It resets
     * visibility first, then fills both contacts, distance, goods fields and the carrier list. The
     * carrier list uses the current pid and no line id.
     */
    public void initOnceAgain(GoodsSource source) {
        initShowOrHide();

        // Areas are looked up by the source's numeric area ids. The contacts keep the same ids as
        // text, because getAddress and saveLinkMan parse them back with Integer.valueOf.
        areaFrom = new AreaImpl().getAreaById(source.getFrom_area());
        areaTo = new AreaImpl().getAreaById(source.getTo_area());

        linkManFrom = new FrequentLinkMan();
        linkManTo = new FrequentLinkMan();

        linkManFrom.setName(StringUtils.TextDeal(source.getHuo_contact()));
        linkManFrom.setPhone(StringUtils.TextDeal(source.getHuo_phone()));
        linkManFrom.setAddress(StringUtils.TextDeal(source.getFrom_detail_address()));
        linkManFrom.setArea(String.valueOf(source.getFrom_area()));
        linkManFrom.setLat(StringUtils.TextDeal(source.getFrom_lat()));
        linkManFrom.setLng(StringUtils.TextDeal(source.getFrom_lng()));

        linkManTo.setName(StringUtils.TextDeal(source.getDaoHuo_contact()));
        linkManTo.setPhone(StringUtils.TextDeal(source.getDaoHuo_phone()));
        linkManTo.setAddress(StringUtils.TextDeal(source.getTo_detail_address()));
        linkManTo.setArea(String.valueOf(source.getTo_area()));
        linkManTo.setLat(StringUtils.TextDeal(source.getTo_lat()));
        linkManTo.setLng(StringUtils.TextDeal(source.getTo_lng()));

        lineDirectView.showFromDetail();
        lineDirectView.hideFromHint();
        lineDirectView.setFromAddressDetail(getAddress(linkManFrom));
        lineDirectView.setFromName(linkManFrom.getName());
        lineDirectView.setFromPhone(linkManFrom.getPhone());

        lineDirectView.showToDetail();
        lineDirectView.hideToHint();
        lineDirectView.setToAddressDetail(getAddress(linkManTo));
        String name = linkManTo.getName();
        String phone = linkManTo.getPhone();
        // The destination name and phone row is hidden only when both are empty. A contact with
        // just a phone still shows the row.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            lineDirectView.hideToNamePhone();
        } else {
            lineDirectView.showToNamePhone();
        }
        lineDirectView.setToName(name);
        lineDirectView.setToPhone(phone);

        loadDistance();

        goodName = StringUtils.TextDeal(source.getGoods_name());
        lineDirectView.setGoodName(goodName);

        String huounit = StringUtils.TextDeal(source.getHuounit());
        String tiji = StringUtils.TextDeal(source.getTiji());
        String shuliang = StringUtils.TextDeal(source.getShuliang());

        // Empty or "0" volume, weight and count are not written into the view, so zero values in
        // the source leave those inputs blank.
        if (!TextUtils.isEmpty(tiji))
            if (!tiji.equals("0")) lineDirectView.setGoodVolume(tiji);

        String zaizhong = StringUtils.TextDeal(source.getZaizhong());
        // huounit "0" shows the weight as stored. huounit "1" divides it by 1000 first. For
        // example, "2500" gives String.valueOf(2.5) = "2.5", which then goes through
        // REUtils.subZeroAndDot. Other unit codes show no weight at all.
        switch (huounit) {
            case "0":
                if (!TextUtils.isEmpty(zaizhong))
                    if (!zaizhong.equals("0")) lineDirectView.setGoodWight(zaizhong);
                break;
            case "1":
                double d = 0;
                if (!TextUtils.isEmpty(zaizhong)) {
                    // Double.parseDouble throws on text that is not numeric. Only empty text is
                    // guarded against here.
                    d = Double.parseDouble(zaizhong);
                    zaizhong = REUtils.subZeroAndDot(String.valueOf(d / 1000));
                }
                if (!TextUtils.isEmpty(zaizhong))
                    if (!zaizhong.equals("0")) lineDirectView.setGoodWight(zaizhong);
                break;
        }

        if (!TextUtils.isEmpty(shuliang))
            if (!shuliang.equals("0")) lineDirectView.setCount(shuliang);

        lineDirectView.setGoodUnit(huounit);
        lineDirectView.showGoodDescription();
        lineDirectView.showAgreement();
        lineDirectView.setBtnAcceptText("立即发布");

        showList();
    }


    /**
     * Sets up a fresh form. A line from the view fills both ends through parseArea. Without a
     * line, only the origin is filled and the destination is left for the user to pick.
     */
    public void initPage() {
        initShowOrHide();

        speLine = lineDirectView.getSpeline();
        if (speLine != null)
            parseArea(speLine);
        else {
            // The origin falls back in order: the view's default contact, the current user's area
            // id, the last Baidu location turned into an area, and finally area id 9.
            linkManFrom = lineDirectView.getDefault();
            if (linkManFrom == null) {
                WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
                if (currentUser != null && !TextUtils.isEmpty(currentUser.getArea())) {
                    areaFrom = areaModule.getAreaById(Integer.valueOf(currentUser
                            .getArea()));
                } else {
                    BDLocation location = myApplication.getBdLocation();
                    if (location != null
                            && areaModule
                            .convertLocation2Area(location) != null) {
                        areaFrom = areaModule
                                .convertLocation2Area(location);
                    } else {
                        areaFrom = areaModule.getAreaById(9);
                    }
                }
                // A built origin has empty name and phone, the area's coordinates, and its county
                // (getXian) as the address. getAddress therefore shows the formatted area followed
                // by that county text.
                linkManFrom = new FrequentLinkMan();
                linkManFrom.setName("");
                linkManFrom.setPhone("");
                linkManFrom.setArea(areaFrom.getId()+"");
                linkManFrom.setLat(areaFrom.getLat());
                linkManFrom.setLng(areaFrom.getLng());
                linkManFrom.setAddress(areaFrom.getXian());
            } else {
                areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
            }

            lineDirectView.showFromDetail();
            lineDirectView.hideFromHint();
            lineDirectView.setFromAddressDetail(getAddress(linkManFrom));
            lineDirectView.setFromName(linkManFrom.getName());
            lineDirectView.setFromPhone(linkManFrom.getPhone());

        }
    }

    /**
     * Fills both contacts' area ids and coordinates from a line. It keeps any name, phone or
     * address already set, and shows the form in carrier mode.
     */
    private void parseArea(SpeLine lineData) {
        if (lineData != null) {
            if (linkManFrom == null)
                linkManFrom = new FrequentLinkMan();
            if (linkManTo == null)
                linkManTo = new FrequentLinkMan();
            // Integer.valueOf(String.valueOf(...)) works for both numeric and text area fields on
            // the line. Non-numeric text throws NumberFormatException.
            areaFrom = areaModule.getAreaById(Integer.valueOf
                    (lineData
                            .getFrom_area()));
            areaTo = areaModule.getAreaById(Integer
                    .valueOf(lineData.getTo_area()));

            linkManFrom.setArea(lineData.getFrom_area() + "");
            linkManTo.setArea(lineData.getTo_area() + "");

            linkManFrom.setLat(areaFrom.getLat());
            linkManFrom.setLng(areaFrom.getLng());
            linkManTo.setLat(areaTo.getLat());
            linkManTo.setLng(areaTo.getLng());

            lineDirectView.showFromDetail();
            lineDirectView.hideFromHint();
            lineDirectView.showToDetail();
            lineDirectView.hideToHint();
            lineDirectView.setFromAddressDetail(getAddress(linkManFrom));
            lineDirectView.setFromName(linkManFrom.getName());
            lineDirectView.setFromPhone(linkManFrom.getPhone());
            lineDirectView.setToAddressDetail(getAddress(linkManTo));

            loadDistance();

            lineDirectView.showGoodDescription();
            lineDirectView.showAgreement();
            lineDirectView.setBtnAcceptText("立即发布");

            lineDirectView.setAdapterShow();
            // Carrier mode is set before the list loads. If the line returns no carriers,
            // showFreeViewsNoMerchant switches back to free publishing.
            isFree = false;
            showListID(lineData.getLineId() + "");
        }
    }

    /**
     * Hides every optional section and both address details, and sets the button to the next-step
     * text. Callers then show only what their data supports.
     */
    private void initShowOrHide() {
        lineDirectView.hideGoodDescription();
        lineDirectView.hideSelect();
        lineDirectView.hideTag();
        lineDirectView.hideList();
        lineDirectView.hideTip();
        lineDirectView.hideService();
        lineDirectView.hideExpert();
        lineDirectView.hideMoney();
        lineDirectView.hideInsteadPrice();
        lineDirectView.hideReturnOrder();
        lineDirectView.hideAgreement();
        lineDirectView.setBtnAcceptText("下一步");

        lineDirectView.hideFromDetail();
        lineDirectView.hideToDetail();
    }

    public void selectAreaFrom() {
        toSelectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectAreaTo() {
        toSelectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact editor for one end. The origin request carries the current origin contact
     * as JSON plus isFrom=true. The destination request carries the destination contact only if
     * one exists.
     */
    private void toSelectArea(int showWhat) {
        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", showWhat);
        if (showWhat == LongDistancePresenter.TARGET_IS_FROM) {
            if (linkManFrom != null) {
                bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
            }
            bundle.putBoolean("isFrom", true);
        }
        if (showWhat == LongDistancePresenter.TARGET_IS_TO && linkManTo != null) {
            bundle.putString("linkman_to", new Gson().toJson(linkManTo));
        }
        bundle.putInt("from_where", FROM_LINE_DIRECT);
        intent.putExtras(bundle);
        lineDirectView.startActivityForAreaInfo(intent);
    }

    public void toFrequentFrom() {
        toFrequent(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void toFrequentTo() {
        toFrequent(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the saved-contacts list for one end. Only the caller tag and the target end are
     * passed, not the current contacts.
     */
    private void toFrequent(int showWhat) {
        Intent intent = new Intent();
        intent.setClass(context, LinkManActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_where", FROM_LINE_DIRECT);
        bundle.putInt("show_what", showWhat);
        intent.putExtras(bundle);
        lineDirectView.startActivityFromLinkMan(intent);
    }

    /**
     * Passes the current goods name so the picker can preselect it. The result comes back through
     * saveGoodName.
     */
    public void toGoodName() {
        Intent intent = new Intent();
        intent.setClass(context, SelectGoodNameActivity.class);
        intent.putExtra("show_what", 0);
        intent.putExtra("selectGoodsName", goodName);
        lineDirectView.startActivityForGoodName(intent);
    }

    /**
     * Reads "good_name" from the picker result. A missing extra gives null, which is shown and
     * stored as it is.
     */
    public void saveGoodName(Intent data) {
        goodName = data.getStringExtra("good_name");
        lineDirectView.setGoodName(goodName);
    }

    /**
     * Applies a contact picker result for either end, then reloads the carrier list. showList
     * returns without a request until both areas have coordinates, so picking only one end loads
     * nothing.
     */
    public void saveLinkMan(Intent data) {
        areaModule = new AreaImpl();
        if (data.getExtras() != null) {
            // A new origin resets pid to 1 because the carrier list depends on the route. The
            // origin is applied only when the contact has a phone.
            if (data.getStringExtra("linkman_from") != null) {
                pid = 1;
                linkManFrom = new Gson().fromJson(data.getStringExtra("linkman_from"), FrequentLinkMan.class);
                if (linkManFrom.getPhone() != null) {
                    areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));
                    lineDirectView.showFromDetail();
                    lineDirectView.hideFromHint();
                    loadDistance();
                    lineDirectView.setFromAddressDetail(getAddress(linkManFrom));
                    lineDirectView.setFromName(linkManFrom.getName());
                    lineDirectView.setFromPhone(linkManFrom.getPhone());
                }
            }
            // The destination is applied only when it has an area id. Applying it also reveals the
            // goods description and agreement and sets the publish text on the button.
            if (data.getStringExtra("linkman_to") != null) {
                pid = 1;
                linkManTo = new Gson().fromJson(data.getStringExtra("linkman_to"), FrequentLinkMan.class);
                if (linkManTo.getArea() != null) {
                    areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo
                            .getArea()));
                    lineDirectView.showToDetail();
                    lineDirectView.hideToHint();
                    loadDistance();
                    lineDirectView.setToAddressDetail(getAddress(linkManTo));
                    String name = linkManTo.getName();
                    String phone = linkManTo.getPhone();
                    if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                        lineDirectView.hideToNamePhone();
                    } else {
                        lineDirectView.showToNamePhone();
                    }
                    lineDirectView.setToName(name);
                    lineDirectView.setToPhone(phone);
                    lineDirectView.showGoodDescription();
                    lineDirectView.showAgreement();
                    lineDirectView.setBtnAcceptText("立即发布");
                }
            }
        } else {
            lineDirectView.hideToDetail();
            lineDirectView.hideFromDetail();
            lineDirectView.showFromHint();
            lineDirectView.showToHint();
        }
        showList();
    }

    /**
     * Starts a route search only when both areas exist, have a province, and have coordinates
     * text. The result arrives in the mileage listener set in the constructor.
     */
    private void loadDistance() {
        if (areaFrom == null)
            return;
        if (areaTo == null)
            return;
        if (areaFrom.getSheng() == null)
            return;
        if (areaTo.getSheng() == null)
            return;
        if (TextUtilWT.isEmpty(areaFrom.getLng())
                || TextUtilWT.isEmpty(areaFrom.getLng())
                || TextUtilWT.isEmpty(areaTo.getLng())
                || TextUtilWT.isEmpty(areaTo.getLng()))
            return;
        // Double.valueOf parses the stored coordinate text, so non-numeric text throws here.
        LatLng startPoint = new LatLng(Double.valueOf(areaFrom.getLat()),
                Double.valueOf(areaFrom.getLng()));
        LatLng endPoint = new LatLng(Double.valueOf(areaTo.getLat()),
                Double.valueOf(areaTo.getLng()));
        routePlanSearch.searchRoute(startPoint, endPoint);
    }

    /**
     * Builds the shown address from the formatted area followed by the street address, or the
     * address remark when the address is empty. A null contact or an empty area id gives "".
     */
    private String getAddress(FrequentLinkMan linkman) {
        if (linkman == null)
            return "";
        if (TextUtils.isEmpty(linkman.getArea()))
            return "";
        String strAddress = areaAddress(linkman);
        if (TextUtils.isEmpty(linkman.getAddress())) {
            if (TextUtils.isEmpty(linkman.getAddressRemark()))
                return strAddress;
            else
                return strAddress + linkman.getAddressRemark();
        } else {
            return strAddress + linkman.getAddress();
        }
    }

    /**
     * Parses the contact's area id, looks the area up again, and formats it with AreaUtils. A
     * non-numeric id throws NumberFormatException.
     */
    private String areaAddress(FrequentLinkMan linkman) {
        int areaID = Integer.valueOf(linkman.getArea());
        Area area = new AreaImpl().getAreaById(areaID);
        String formatAreaInfo = AreaUtils.formatAreaInfo(area);
        return formatAreaInfo;
    }

    /**
     * Stores the cash-on-delivery details returned by InsteadPriceActivity and shows them in place
     * of the tag. A result without extras changes nothing.
     */
    public void saveInsteadPrice(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            insteadPrice = bundle.getString("instead_price");
            receivePersonName = bundle.getString("person_name");
            signAccount = bundle.getString("sign_account");
            bankName = bundle.getString("bank_name");
            bankNo = bundle.getString("bank_no");
            showInsteadPriceInfo();
        }
    }

    /**
     * Stores the return-receipt result. Missing ints default to 0, so a result without "count"
     * later counts as not filled in.
     */
    public void saveReturnOrder(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            count = bundle.getInt("count", 0);
            require = bundle.getString("require");
            method = bundle.getInt("method", 0);
            showReturnOrderInfo();
        }
    }

    /**
     * Loads carriers for one line id. It returns before opening the progress dialog if either area
     * or its latitude is missing. The reply goes to mHandler as GET_MERCHANT_SUCCESS or
     * GET_MERCHANT_FAILED.
     */
    private void showListID(String lineId) {
        if (recommendedMerchantModule == null)
            recommendedMerchantModule = new RecommendedMerchantImpl();
        if (areaFrom == null) return;
        if (areaFrom.getLat() == null) return;
        if (areaTo == null) return;
        if (areaTo.getLat() == null) return;
        lineDirectView.showProgressDialog();
        recommendedMerchantModule.getMerchantList(areaFrom, areaTo, pid, lineId,
                new IRecommendedMerchantModule.OnGetMerchantListListener() {
                    @Override
                    public void Success(List<RecommendedMerchant> rlist) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MERCHANT_SUCCESS;
                        message.obj = rlist;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String reason) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MERCHANT_FAILED;
                        message.obj = reason;
                        mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Same request as showListID, with no line id. HandlerMsg reads isLoadMore to decide between
     * appending the page and replacing the list.
     */
    private void showList() {
        if (recommendedMerchantModule == null)
            recommendedMerchantModule = new RecommendedMerchantImpl();
        if (areaFrom == null) return;
        if (areaFrom.getLat() == null) return;
        if (areaTo == null) return;
        if (areaTo.getLat() == null) return;
        lineDirectView.showProgressDialog();
        recommendedMerchantModule.getMerchantList(areaFrom, areaTo, pid, null,
                new IRecommendedMerchantModule.OnGetMerchantListListener() {
                    @Override
                    public void Success(List<RecommendedMerchant> rlist) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MERCHANT_SUCCESS;
                        message.obj = rlist;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String reason) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MERCHANT_FAILED;
                        message.obj = reason;
                        mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Starts again from page 1. isLoadMore is false, so the reply replaces the list.
     */
    public void refreshMerchantList() {
        pid = 1;
        isRefresh = true;
        showList();
    }

    /**
     * Asks for the next page. The flag makes HandlerMsg append the reply to the current list.
     */
    public void loadMoreMerchantList() {
        ++pid;
        isLoadMore = true;
        showList();
    }

    private void showInsteadPriceInfo() {
        lineDirectView.hideInsteadPriceTag();
        lineDirectView.showInsteadDescription();
        lineDirectView.setInsteadPrice(insteadPrice, receivePersonName,
                signAccount, bankName, bankNo);
    }

    private void showReturnOrderInfo() {
        lineDirectView.hideReturnTag();
        lineDirectView.showReturnDetail();
        lineDirectView.setReturnOrder(count, method, require);
    }

    /**
     * Opens the cash-on-delivery screen only after a carrier that supports it is picked. It passes
     * the carrier's rate and the current entries so the screen can be prefilled.
     */
    public void toInsteadPrice(String money, String name, String signAccount,
                               String bankName, String bankAccount) {
        if (selectedMerchant == null) {
            lineDirectView.showWaring("请先选择承运商");
            return;
        }
        if (!supportInsteadPrice) {
            lineDirectView.showWaring("该承运商不支持代收货款");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("instead_price_rate", selectedMerchant.getDaishouRate());
        bundle.putString("money", money);
        bundle.putString("name", name);
        bundle.putString("signAccount", signAccount);
        bundle.putString("bankName", bankName);
        bundle.putString("bankAccount", bankAccount);
        intent.putExtras(bundle);
        intent.setClass(context, InsteadPriceActivity.class);
        lineDirectView.startActivityForInsteadPrice(intent);
    }

    /**
     * Opens the return-receipt screen with the current count, method and requirement, after the
     * same carrier and support checks.
     */
    public void toReturnOrder(int count, int backListType, String require) {
        if (selectedMerchant == null) {
            lineDirectView.showWaring("请先选择承运商");
            return;
        }
        if (!supportReturnOrder) {
            lineDirectView.showWaring("该承运商不支持回单");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("count", count);
        intent.putExtra("method", backListType);
        intent.putExtra("require", require);
        intent.setClass(context, ReturnOrderActivity.class);

        lineDirectView.startActivityForReturnOrder(intent);
    }

    /**
     * The insured-value input is shown only after a carrier is picked.
     */
    public void keepPrice() {
        if (selectedMerchant == null) {
            lineDirectView.showWaring("请先选择承运商");
            return;
        }
        lineDirectView.showMoney();
    }

    public void hidePrice() {
        lineDirectView.hideMoney();
    }

    /**
     * The cash-on-delivery section is shown only after a carrier is picked.
     */
    public void saveMoney() {
        if (selectedMerchant == null) {
            lineDirectView.showWaring("请先选择承运商");
            return;
        }
        lineDirectView.showInsteadPrice();
    }

    public void hideMoney() {
        lineDirectView.hideInsteadPrice();
    }

    public void showOrder() {
        lineDirectView.showReturnOrder();
    }

    public void hideOrder() {
        lineDirectView.hideReturnOrder();
    }

    /**
     * Only a checked event selects a carrier. The position indexes merchants as last loaded,
     * including any pages added by load-more. Choosing another carrier clears all service entries.
     */
    public void setSelectedMerchant(int position, boolean checked) {
        if (checked) {
            selectedMerchant = merchants.get(position);
            setSupportBoolean();
            reSetExpert();
        }
    }

    /**
     * Returns to free publishing. It clears the carrier, hides the service sections and wipes
     * every service entry.
     */
    public void cancleSelectedMerchant() {
        selectedMerchant = null;
        isFree = true;
        lineDirectView.setBtnAcceptText("立即发布");
        lineDirectView.hideExpert();
        lineDirectView.hideService();
        reSetExpert();
    }

    /**
     * Unchecks all three service options and clears the insured value, cash-on-delivery and
     * return-receipt fields, both in the view and in the fields. clearReturnOrder also clears
     * protectPrice.
     */
    private void reSetExpert() {
        lineDirectView.setSelcetChecked(false, false, false);

        protectPrice = "";
        lineDirectView.showInsteadPriceTag();
        lineDirectView.hideInsteadDescription();
        lineDirectView.setInsteadPrice("", "", "", "", "");
        clearInstead();
        lineDirectView.showReturnTag();
        lineDirectView.hideReturnDetail();
        lineDirectView.setReturnOrder(0, 0, "");
        clearReturnOrder();
    }

    /**
     * Switches to carrier mode and works out which services the selected carrier offers. It stores
     * the rates that saveMerchantData later puts in the bundle.
     */
    private void setSupportBoolean() {
        isFree = false;

        lineDirectView.setBtnAcceptText("下一步");
        if (selectedMerchant == null) {
            return;
        }

        // Insurance is offered when the rate text is non-empty. The rate is shown next to the
        // option.
        if (selectedMerchant.getBaojiaRate() != null) {
            if (!selectedMerchant.getBaojiaRate().equals("")) {
                supportProtectPrice = true;
                protectPriceRate = selectedMerchant.getBaojiaRate();
                lineDirectView.setKeepPricePercent(protectPriceRate);
            } else {
                supportProtectPrice = false;
            }
        } else {
            supportProtectPrice = false;
        }
        // Cash on delivery needs a rate above zero: "0.5" enables it, "0" does not. Text that is
        // not numeric makes Float.parseFloat throw.
        if (selectedMerchant.getDaishouRate() != null) {
            if (!selectedMerchant.getDaishouRate().equals("")
                    && Float.parseFloat(selectedMerchant.getDaishouRate()) > 0) {
                insteadPriceRate = selectedMerchant.getDaishouRate();
                supportInsteadPrice = true;
            } else {
                supportInsteadPrice = false;
            }
        } else {
            supportInsteadPrice = false;
        }
        // A return receipt is offered unless the value is "-1". Any other value, such as "5", is
        // kept as returnOrderRate.
        if (!selectedMerchant.getBackReceipt().equals("-1")) {
            returnOrderRate = selectedMerchant.getBackReceipt();
            supportReturnOrder = true;
        } else {
            supportReturnOrder = false;
        }

        // The service sections are hidden when none of the three is offered.
        if (!supportProtectPrice && !supportInsteadPrice && !supportReturnOrder) {
            lineDirectView.hideExpert();
            lineDirectView.hideService();
        } else {
            lineDirectView.showExpert();
            lineDirectView.showServiceTag();
        }

        lineDirectView.showSupportService(supportProtectPrice,
                supportInsteadPrice, supportReturnOrder);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setProtectPrice(String protectPrice) {
        this.protectPrice = protectPrice;
        lineDirectView.setProtectPrice(protectPrice);
    }

    /**
     * Runs the accept button. In free mode it validates the form, builds the publish parameters
     * and publishes directly. In carrier mode it validates the form and the checked services, then
     * asks for a price trial. Both replies come back through mHandler.
     */
    public void btnAcceptClick(String phoneNumber, String authCode) {
        if (isFree) {
            if (paramsIllegal()) {
                return;
            }
            // Only one goods entry is sent, with zero dimensions and volume "0.00". The per-item
            // weight and volume carry the totals. Empty totals are sent as "0".
            allGoods = new AllGoods();
            allGoods.setGoodsType(goodType + "");
            allGoods.setName(goodName);
            if (TextUtils.isEmpty(sumWeight)) {
                sumWeight = "0";
            }
            if (TextUtils.isEmpty(sumVolume)) {
                sumVolume = "0";
            }
            allGoods.setWeight(sumWeight);
            allGoods.setWeightUnit(unit + "");
            allGoods.setLength("0");
            allGoods.setWidth("0");
            allGoods.setHeight("0");
            allGoods.setCount(sumCount + "");
            allGoods.setOneWeight(sumWeight);
            allGoods.setOneVol(sumVolume);
            allGoods.setVol("0.00");

            HashMap<String, String> params = new HashMap<String, String>();
            ArrayList<AllGoods> goodsList = new ArrayList<AllGoods>();
            goodsList.add(allGoods);
            AllGoodsParam allGoodsParam = new AllGoodsParam();
            allGoodsParam.setAllGoodsList(goodsList);
            String strGoods = new Gson().toJson(allGoodsParam);

            WtUser user = WTUserManager.INSTANCE.getCurrentUser();

            if (linkManFrom == null) {
                return;
            }
            // Without contact coordinates only the area coordinates are sent. The detail area,
            // area id and sender phone and name are added only when the contact has a latitude.
            if (linkManFrom.getLat() == null) {
                if (areaFrom == null) return;
                params.put("flat", areaFrom.getLat());
                params.put("flng", areaFrom.getLng());
            } else {
                if (areaFrom == null) return;
                params.put("flat", linkManFrom.getLat());
                params.put("flng", linkManFrom.getLng());
                params.put("detailFromArea", areaFrom.getSheng() + areaFrom.getShi());
                params.put("from_area", areaFrom.getId() + "");
                // The phone and name typed in the view take priority over the contact's own
                // values.
                if (TextUtilsWT.isEmpty(lineDirectView.getUserPhone())) {
                    params.put("huo_phone", linkManFrom.getPhone());
                } else {
                    params.put("huo_phone", lineDirectView.getUserPhone());
                }
                if (TextUtilsWT.isEmpty(lineDirectView.getUserName())) {
                    params.put("huo_contact", linkManFrom.getName());
                } else {
                    params.put("huo_contact", lineDirectView.getUserName());
                }
            }

            if (linkManFrom == null) {
                return;
            }
            if (linkManTo.getLat() == null) {
                if (areaTo == null) return;
                params.put("tlat", areaTo.getLat());
                params.put("tlng", areaTo.getLng());
            } else {
                if (areaTo == null) return;
                params.put("tlat", linkManTo.getLat());
                params.put("tlng", linkManTo.getLng());
                params.put("detailToArea", areaTo.getSheng() + areaTo.getShi());
                params.put("to_area", areaTo.getId() + "");
            }

            params.put("huo_phone_to", lineDirectView.getUserPhoneTo());
            params.put("huo_contact_to", lineDirectView.getUserNameTo());

            // Publishing stops when both ends resolve to the same area id.
            if (areaFrom.getId() == areaTo.getId()) {
                lineDirectView.showShortString("发货地和收货地不能是同一个地点");
                return;
            }

            params.put("AllGoods", strGoods);
            // A logged-in user is sent by id, name and type. Otherwise id 0, type "2" and the
            // phoneNumber and authCode arguments are sent as zcrtel and authcode.
            if (WTUserManager.INSTANCE.getCurrentUser() != null
                    && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                params.put("UserType", user.getUserType() + "");
                params.put("huiyuan_id", user.userId + "");
                params.put("huiyuan_name", user.userName);
            } else {
                params.put("huiyuan_id", "0");
                params.put("huiyuan_name", "");
                params.put("UserType", "2");
                params.put("authcode", authCode + "");
                params.put("zcrtel", phoneNumber + "");
            }
            params.put("shuliang", sumCount + "");
            params.put("huounit", unit + "");
            params.put("weight", sumWeight);
            params.put("goods_name", goodName);
            params.put("Goods_type", goodType + "");
            params.put("tiji", sumVolume);
            params.put("android", "android");
            params.put("isChangqi", "1");
            // Fixed publish fields: a long-term flag of "1", today's date from DateUtils as yxq,
            // an empty description and an expected price of "0".
            params.put("yxq", DateUtils.getyMdDateString());
            params.put("shuoming", "");
            params.put("qwYunjia", "0");
            lineDirectView.showProgressDialog();

            goodsSourceModule.publishGoodSourceFreeBear(params, new IGoodsSourceModule.OnGetResponseDataListener() {
                @Override
                public void Success(String str) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = PUBLISH_FREE_SUCCESS;
                    msg.obj = str;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String reason) {
                    // The failure reason is not passed on. HandlerMsg only offers the retry
                    // dialog.
                    Message msg = mHandler.obtainMessage();
                    msg.what = PUBLISH_FREE_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            if (paramsIllegal()) {
                return;
            }
            if (selectedMerchant == null) {
                lineDirectView.showShortString("请选择推荐承运商");
                return;
            }
            // The insured value is read from the view again on every press. Each checked service
            // must have its data: a non-empty insured value, a non-empty cash-on-delivery amount,
            // or a return count above zero.
            protectPrice = lineDirectView.getkeepPrice();

            if (lineDirectView.getKeepPriceCheck()) {
                if (TextUtils.isEmpty(protectPrice)) {
                    lineDirectView.showShortString("请输入保价金额");
                    return;
                }
            }

            if (lineDirectView.getInsteadPriceCheck()) {
                if (TextUtils.isEmpty(insteadPrice)) {
                    lineDirectView.showShortString("请输入代收货款信息");
                    return;
                }
            }

            if (lineDirectView.getBackListCheck()) {
                if (count == 0) {
                    lineDirectView.showShortString("请输入回单信息");
                    return;
                }
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("wshiMainlineid", selectedMerchant.getSplineId());
            if (TextUtils.isEmpty(sumWeight))
                sumWeight = "0";
            if (TextUtils.isEmpty(sumVolume))
                sumVolume = "0";
            // weight is sent in the unit "0"; other units are scaled by 1000
            if (!unit.equals("0")) {
                double sw = Double.valueOf(sumWeight);

                sumWeight = (sw * 1000) + "";
                unit = "0";
            }
            if (goodType == 0) {
                params.put("tiji", sumVolume);
                params.put("weight", sumWeight);
                params.put("err_shuliang", "0");
            } else {
                params.put("tiji", "0");
                params.put("weight", "0");
                params.put("err_shuliang", sumCount + "");
            }
            params.put("from_area", areaFrom.getId() + "");
            params.put("to_area", areaTo.getId() + "");

            // Each end sends the contact's coordinates when it has a latitude, and the area's
            // coordinates otherwise.
            if (linkManFrom.getLat() != null) {
                params.put("flng", linkManFrom.getLng());
                params.put("flat", linkManFrom.getLat());
            } else {
                params.put("flng", areaFrom.getLng());
                params.put("flat", areaFrom.getLat());
            }

            if (linkManTo.getLat() != null) {
                params.put("tlng", linkManTo.getLng());
                params.put("tlat", linkManTo.getLat());
            } else {
                params.put("tlng", areaTo.getLng());
                params.put("tlat", areaTo.getLat());
            }
            params.put("huo_contact_to", lineDirectView.getUserNameTo());
            params.put("huo_phone_to", lineDirectView.getUserPhoneTo());
            lineDirectView.showProgressDialog();
            // The reply is parsed on the callback's thread by saveMerchantData. A null bundle
            // there is reported as a failed trial.
            goodsSourceModule.zeroLinePriceTrail(params, new IGoodsSourceModule.OnGetResponseDataListener() {
                @Override
                public void Success(String response) {
                    Bundle bundle = saveMerchantData(response);
                    Message msg = mHandler.obtainMessage();
                    msg.what = bundle != null ? PRICE_TRAIL_SUCCESS : PRICE_TRAIL_FAILED;
                    msg.obj = bundle;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String reason) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = PRICE_TRAIL_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Builds the bundle for CostDetailActivity from the trial reply and the current form. Only the
     * first element of the reply array is read, and missing fields default to "0". If parsing
     * fails, it returns null.
     */
    private Bundle saveMerchantData(String response) {
        try {
            JSONArray array = new JSONArray(response);
            // An empty reply array makes getJSONObject(0) throw JSONException, and the method then
            // returns null.
            JSONObject firstReply = array.getJSONObject(0);
            // An empty or null insured value becomes "0" before the bundle is built.
            if (protectPrice != null) {
                if (protectPrice.equals("")) {
                    protectPrice = "0";
                }
            } else {
                protectPrice = "0";
            }

            linePrice = firstReply.optString("linePrice", "0");

            Cost_Type = firstReply.optString("Cost_Type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        allGoods = new AllGoods();
        allGoods.setGoodsType(goodType + "");
        allGoods.setName(goodName);
        allGoods.setWeight(sumWeight);
        allGoods.setWeightUnit(unit + "");
        allGoods.setLength("0");
        allGoods.setWidth("0");
        allGoods.setHeight("0");
        allGoods.setCount(sumCount + "");
        allGoods.setOneWeight(sumWeight);
        allGoods.setOneVol(sumVolume);
        allGoods.setVol("0.00");
        bundle.putString("allGoods", gson.toJson(allGoods));
        bundle.putString("linkman_from", gson.toJson(linkManFrom));
        bundle.putString("linkman_to", gson.toJson(linkManTo));
        bundle.putString("merchant", gson.toJson(selectedMerchant));
        // Each service rate is always included. The amounts are included only when their option is
        // checked, with "0" or "" put in their place otherwise.
        bundle.putString("return_cost", returnOrderRate);
        if (lineDirectView.getBackListCheck()) {
            bundle.putString("return_count", count + "");
            bundle.putString("return_require", require);
            bundle.putString("return_type", method + "");
        } else {
            bundle.putString("return_count", "0");
            bundle.putString("return_require", "");
            bundle.putString("return_type", "0");
        }
        bundle.putString("instead_rate", insteadPriceRate);
        if (lineDirectView.getInsteadPriceCheck()) {
            bundle.putString("instead_price", insteadPrice);
            bundle.putString("bank_name", bankName);
            bundle.putString("bank_no", bankNo);
            bundle.putString("sign_account", signAccount);
            bundle.putString("receive_name", receivePersonName);
        } else {
            bundle.putString("instead_price", "0");
            bundle.putString("bank_name", "");
            bundle.putString("bank_no", "");
            bundle.putString("sign_account", "");
            bundle.putString("receive_name", "");
        }
        bundle.putString("protect_rate", protectPriceRate);
        if (lineDirectView.getKeepPriceCheck()) {
            bundle.putString("protect_price", protectPrice);
        } else {
            bundle.putString("protect_price", "0");
        }
        bundle.putString("send_price", send_price);
        bundle.putString("pick_price", pick_price);
        bundle.putString("line_price", linePrice);
        bundle.putString("Cost_Type", Cost_Type);
        return bundle;
    }

    /**
     * Resets the cash-on-delivery details that saveInsteadPrice fills in.
     */
    private void clearInstead() {
        insteadPrice = "";
        bankName = "";
        bankNo = "";
        signAccount = "";
        receivePersonName = "";
    }

    /**
     * Resets the return-receipt fields and also the insured value. reSetExpert calls it after its
     * own protectPrice reset.
     */
    private void clearReturnOrder() {
        protectPrice = "";
        count = 0;
        require = "";
        method = 0;
    }

    /**
     * 参数检查
     */
    public boolean paramsIllegal() {
        // Returns true at the first failed check, after showing a toast for it. The origin text,
        // sender name and sender phone are read from the view. The destination area must be set,
        // and both areas must have a province.
        if (lineDirectView.getQiDian().equals("")) {
            lineDirectView.showShortString("请完善发货地信息");
            return true;
        }
        if (lineDirectView.getFaHuoRen().equals("")) {
            lineDirectView.showShortString("请完善发货地信息");
            return true;
        }
        if (lineDirectView.getUserPhone().equals("")) {
            lineDirectView.showShortString("请完善发货地信息");
            return true;
        }
        if (areaTo == null) {
            lineDirectView.showShortString("请选择收货地");
            return true;
        }
        if (areaFrom.getSheng() == null || areaTo.getSheng() == null) {
            lineDirectView.showShortString("请填写完整的发货地收货地");
            return true;
        }

        // This part changes the fields: it copies goods name, weight, volume and unit from the
        // view, so both accept paths must call it before building parameters.
        goodName = lineDirectView.getGoodName();
        sumWeight = lineDirectView.getSumWeight();
        sumVolume = lineDirectView.getSumVolume();
        unit = lineDirectView.getUnit();
        if (TextUtils.isEmpty(goodName)) {
            lineDirectView.showShortString("请您填写货物名称");
            return true;
        }
        // At least one of weight and volume is needed, so an empty weight with a volume of "3"
        // passes.
        if (TextUtils.isEmpty(sumWeight) && TextUtils.isEmpty(sumVolume)) {
            lineDirectView.showShortString("重量、体积至少填写一项");
            return true;
        }
        // An empty count becomes 0 and "3" becomes 3. Non-numeric text makes Integer.valueOf
        // throw.
        if (TextUtils.isEmpty(lineDirectView.getSumCount())) {
            sumCount = 0;
        } else {
            sumCount = Integer.valueOf(lineDirectView.getSumCount());
        }

        return false;
    }

    /**
     * Shows the selection, list, tag and tip sections. Passing false does nothing, so hiding is
     * left to showFreeViewsNoMerchant.
     */
    public void showMerchantViews(boolean hasMerchant) {

        if (!hasMerchant) {
            return;
        }
        lineDirectView.showSelect();
        lineDirectView.showList();
        lineDirectView.showTag();
        lineDirectView.showTip();
    }


    /**
     * Falls back to free publishing when the carrier list comes back empty. It hides every carrier
     * and service section and sets the publish text on the button.
     */
    private void showFreeViewsNoMerchant() {
        isFree = true;

        lineDirectView.setBtnAcceptText("立即发布");
        lineDirectView.hideTag();
        lineDirectView.hideTip();
        lineDirectView.hideSelect();
        lineDirectView.hideList();
        lineDirectView.hideExpert();
        lineDirectView.hideInsteadPrice();
        lineDirectView.hideReturnOrder();
        lineDirectView.hideService();
        lineDirectView.hideMoney();
    }

}

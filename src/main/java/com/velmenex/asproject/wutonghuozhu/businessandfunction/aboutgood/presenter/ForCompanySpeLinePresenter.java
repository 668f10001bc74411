/*
 * Drives the dedicated-line shipping form. The user picks sender and receiver contacts, which
 * resolve to areas; once both are known, the presenter starts a driving-distance lookup and loads
 * a paged list of recommended carriers. The user then either publishes the goods for free bidding
 * or, with a carrier selected, runs a price trial that opens the cost detail screen. Callbacks
 * from the area, goods-source, user and merchant modules become Message codes on mHandler, and
 * HandlerMsg applies them to the view. Chosen areas, contacts, carrier, goods figures and the
 * insured-value, collection and return-receipt data live in shared fields, so paramsIllegal must
 * run before a submission reads them.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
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
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IForCompanySpeLine;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoods;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoodsParam;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专线的presenter
 */

public class ForCompanySpeLinePresenter extends WTBasePresenter<IForCompanySpeLine> {
    /**
     * Application context rather than the activity, used to build intents and the user and goods
     * modules.
     */
    private Context context;
    /**
     * The constructing activity cast to the view interface; every UI update in this presenter goes
     * back through it.
     */
    private IForCompanySpeLine forCompanySpeLine;

    private IAreaModule areaModule;
    private IGoodsSourceModule goodsSourceModule;
    private IWtUserModule wtUserModule;
    private IRecommendedMerchantModule recommendedMerchantModule;

    /**
     * Static and replaced by every constructor call, so it always points at the handler of the
     * most recently created presenter.
     */
    static Handler mHandler;
    /**
     * Its mileage listener, set in the constructor, is the only place distance is written.
     */
    private WTRoutePlanSearch routePlanSearch;

    /**
     * Set from outside; showList passes its line id to the carrier query only when its Fid is "2".
     */
    private SpeLine defaultSpeLine;

    /**
     * Resolved from the chosen contacts' area ids; showList, loadDistance and paramsIllegal all
     * stop early until both exist.
     */
    private Area areaFrom;
    private Area areaTo;
    private FrequentLinkMan linkManFrom;
    private FrequentLinkMan linkManTo;
    /**
     * Current carrier list. A first load or refresh replaces it, and load-more appends to it, so
     * setSelectedMerchant indexes into whatever pages are loaded.
     */
    private List<RecommendedMerchant> merchants;
    /**
     * Null until a list row is checked; keepPrice, saveMoney, toReturnOrder, toInsteadPrice and
     * the paid branch of btnAcceptClick all require it.
     */
    private RecommendedMerchant selectedMerchant;
    /**
     * Chooses the branch of btnAcceptClick: true publishes for free bidding, false runs a price
     * trial. It becomes false when a carrier is chosen and true when the choice is cancelled or
     * the list is empty.
     */
    private boolean isFree = true;
    private String goodName; // 货物名称
    private AllGoods allGoods;
    private String sumWeight; // 货物重量
    /**
     * Any value other than "0" makes the paid branch multiply the weight by 1000 and reset this to
     * "0".
     */
    private String unit = "0"; // 货物重量单位
    private String sumVolume; // 货物体积
    private int sumCount; // 货物数量
    /**
     * Zero sends weight and volume with a count of "0"; any other value sends zeros for weight and
     * volume and sends sumCount instead.
     */
    private int goodType = 0; // 货物类型

    /**
     * One-based page of the carrier list. Picking a contact or refreshing resets it to 1, and
     * load-more increments it.
     */
    private int pid = 1;
    /**
     * Set only for the duration of a request; HandlerMsg reads it to append rather than replace
     * and then clears both flags.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Message codes handled in HandlerMsg; login uses 7 and 8, so the set of codes is not
     * contiguous.
     */
    private final int GET_MERCHANT_SUCCESS = 0;
    private final int GET_MERCHANT_FAILED = 1;
    private final int PRICE_TRAIL_SUCCESS = 2;
    private final int PRICE_TRAIL_FAILED = 3;
    private final int PUBLISH_FREE_SUCCESS = 4;
    private final int PUBLISH_FREE_FAILED = 5;

    /**
     * Rounded mileage text from the route search, shown in the view; empty until the first
     * successful search.
     */
    private String distance = "";

    /**
     * Derived from the selected carrier in setSupportBoolean; they gate the return-receipt and
     * collection screens and whether the service section shows.
     */
    private boolean supportProtectPrice = false; // 是否支持保价
    private boolean supportInsteadPrice = false; // 是否支持代收
    private boolean supportReturnOrder = false; // 是否支持回单

    private final int LOGIN_SUCCESS = 7;
    private final int LOGIN_FAILED = 8;

    // 3. 返回单
    private String require; // 返回单附加需求
    /**
     * Filled from ReturnOrderActivity's result. A count of 0 means no return receipt was entered,
     * and btnAcceptClick rejects that when the box is checked.
     */
    private int method; // 返回单方式
    private int count; // 返回单份数

    // 2. 代收货款
    private String insteadPrice; // 代收货款金额
    private String receivePersonName; // 收货人
    private String signAccount; // 签收账号
    private String bankName; // 开户行名称
    private String bankNo; // 银行账号

    /**
     * Filled from the price-trial response in saveMerchantData and passed on to
     * CostDetailActivity.
     */
    private String linePrice;
    private String Cost_Type;

    // 1. 保价
    private String protectPrice;

    // 优惠政策
    private String protectPriceRate; // 保价费率
    private String insteadPriceRate; // 代收货款费率
    private String returnOrderRate; // 回单费费率

    /**
     * Put into the "from_where" extra of the contact and area screens started here.
     */
    private static int FROM_LINE_DIRECT = 16;

    /**
     * The activity must implement IForCompanySpeLine, or the cast throws ClassCastException. The
     * handler is bound to the looper of the thread running this constructor, and module callbacks
     * reach the view through it.
     */
    public ForCompanySpeLinePresenter(Activity activity) {
        context = activity.getApplicationContext();
        forCompanySpeLine = (IForCompanySpeLine) activity;

        wtUserModule = new WtUserImpl(context);

        // A Handler with no looper argument uses the current thread's looper, so messages sent
        // from module callbacks are processed on the thread that built the presenter.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HandlerMsg(msg);
            }
        };

        areaModule = new AreaImpl();
        goodsSourceModule = new GoodsSourceImpl(context);

        routePlanSearch = new WTRoutePlanSearch(activity);
        // Results of routePlanSearch.searchRoute, started by loadDistance, arrive here; the view
        // shows either the rounded distance or a network error toast.
        routePlanSearch.setOnGetMileageListener(new WTRoutePlanSearch.onGetMileageListener() {
            @Override
            public void onGetMileage(double mileage2) {

                forCompanySpeLine.dismissProgressDialog();
                // Rounds half-up to two decimals before display; for example a mileage of 123.456
                // becomes the string "123.46".
                BigDecimal bd = new BigDecimal(mileage2);
                distance = String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                forCompanySpeLine.showDiatance(distance);

            }

            @Override
            public void onGetMileageFailed() {
                forCompanySpeLine.dismissProgressDialog();
                forCompanySpeLine.showShortString("计算距离失败了，请检查您的网络");
            }
        });
    }

    /**
     * The single dispatcher for every asynchronous result; each branch first dismisses the
     * progress dialog opened by the request.
     */
    private void HandlerMsg(Message msg) {
        switch (msg.what) {
            case GET_MERCHANT_SUCCESS:
                // 获取到了推荐承运商列表
                forCompanySpeLine.dismissProgressDialog();
                // Three modes share this message. Load-more appends the new page to merchants,
                // which must already hold a first page, and an empty page means the end was
                // reached. A plain first load replaces the list and picks merchant views or free
                // views depending on whether it is empty. A refresh is applied the same way as a
                // first load. Both flags are cleared afterwards, so the next reply is treated as
                // a first load unless one of them is set again.
                if (isLoadMore) {
                    List<RecommendedMerchant> dataMore = (List<RecommendedMerchant>) msg.obj;
                    int cmSizeMore = dataMore.size();
                    for (int i = 0; i < cmSizeMore; i++) {
                        merchants.add(dataMore.get(i));
                    }
                    if (dataMore.isEmpty()) {
                        forCompanySpeLine.showShortString("已加载全部承运商");
                    }
                    forCompanySpeLine.loadMoreData(merchants);
                } else {
                    merchants = (List<RecommendedMerchant>) msg.obj;
                    if (merchants.size() > 0) {
                        forCompanySpeLine.initAdapter(merchants);
                        showMerchantViews(true);
                    } else {
                        showFreeViewsNoMerchant();
                    }
                }
                isLoadMore = false;
                isRefresh = false;
                break;
            case GET_MERCHANT_FAILED:
                isLoadMore = false;
                isRefresh = false;
                forCompanySpeLine.dismissProgressDialog();
                break;
            // msg.obj is the Bundle built by saveMerchantData; a null bundle was already routed to
            // PRICE_TRAIL_FAILED.
            case PRICE_TRAIL_SUCCESS:
                forCompanySpeLine.dismissProgressDialog();

                Bundle data = (Bundle) msg.obj;
                // Uses LineDirectPresenter's constant here, not this class's FROM_LINE_DIRECT, so
                // CostDetailActivity receives that value.
                data.putInt("from_where", LineDirectPresenter.FROM_LINE_DIRECT);

                Intent intent = new Intent();
                intent.putExtras(data);
                intent.setClass(context, CostDetailActivity.class);
                forCompanySpeLine.toActivity(intent, 0);
                break;
            case PRICE_TRAIL_FAILED:
                forCompanySpeLine.dismissProgressDialog();
                forCompanySpeLine.showShortString("价格试算失败");
                break;
            case PUBLISH_FREE_SUCCESS:
                forCompanySpeLine.dismissProgressDialog();

                Intent intent1 = new Intent(context, GoodSourceManagerActivity.class);
                intent1.putExtra("type", 0);
                // The raw publish response text is passed on as a string; concatenation turns a
                // null obj into "null".
                intent1.putExtra("loginmsg", "" + msg.obj);
                forCompanySpeLine.toActivity(intent1, 1);
                break;
            case PUBLISH_FREE_FAILED:
                forCompanySpeLine.dismissProgressDialog();
                // onPositive only closes the dialog, and onNegative closes it and finishes the
                // activity; which button triggers which depends on showDialog.
                forCompanySpeLine.showDialog("发布失败", "发布失败，是否重发？", 1, "否", "是", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        forCompanySpeLine.dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        forCompanySpeLine.dismissDialog();
                        forCompanySpeLine.finishThis();
                        return;
                    }
                });
                break;
            case LOGIN_SUCCESS:
                forCompanySpeLine.dismissProgressDialog();
                // Reached only for a user of type 2, who has already been saved and made current
                // in login.
                forCompanySpeLine.isFast();
                break;
            case LOGIN_FAILED:
                forCompanySpeLine.dismissProgressDialog();

                // Holds either the numeric user type as text, from a successful lookup of a
                // non-type-2 user, or the failure text from the user module.
                String obj = (String) msg.obj;
                forCompanySpeLine.dismissProgressDialog();
                // "0" reports a wrong user name or password and clears the name field; "1", "3"
                // and "4" offer to launch the matching other app through lunchApp.
                if (obj.equals("0")) {
                    forCompanySpeLine.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            forCompanySpeLine.dismissDialog();
                            forCompanySpeLine.clearUserName();
                        }
                    });
                } else if (obj.equals("1")) {
                    //车主版用户
                    forCompanySpeLine.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {
                        @Override
                        public void toLogin() {
                            forCompanySpeLine.lunchApp(1);
                        }

                        @Override
                        public void onChange() {
                            forCompanySpeLine.dismissDialog();
                            forCompanySpeLine.clearUserName();
                        }
                    });
                } else if (obj.equals("3")) {
                    //物流公司版
                    forCompanySpeLine.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {
                        @Override
                        public void toLogin() {
                            forCompanySpeLine.lunchApp(3);
                        }

                        @Override
                        public void onChange() {
                            forCompanySpeLine.dismissDialog();
                            forCompanySpeLine.clearUserName();
                        }
                    });
                } else if (obj.equals("4")) {
                    //配货经纪人版
                    forCompanySpeLine.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                        @Override
                        public void toLogin() {
                            forCompanySpeLine.lunchApp(4);
                        }

                        @Override
                        public void onChange() {
                            forCompanySpeLine.dismissDialog();
                            forCompanySpeLine.clearUserName();
                        }
                    });
                } else if (obj.equals("账号不能为空!") || obj.equals("密码不能为空!")) {
                    forCompanySpeLine.showSingleButtonDialog("提示", obj, "确定", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            forCompanySpeLine.dismissDialog();
                        }
                    });
                } else {
                    forCompanySpeLine.showSingleButtonDialog("提示", obj, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            forCompanySpeLine.dismissDialog();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Opens the progress dialog, then asks the user module for the account. The outcome comes back
     * as LOGIN_SUCCESS or LOGIN_FAILED, or through the network-error listener.
     */
    public void login(final String userName, final String passWord) {
        forCompanySpeLine.showProgressDialog();
        //监听网络异常
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        forCompanySpeLine.dismissProgressDialog();
                        forCompanySpeLine.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCompanySpeLine.dismissDialog();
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
                        forCompanySpeLine.dismissProgressDialog();
                        forCompanySpeLine.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCompanySpeLine.dismissDialog();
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
                        forCompanySpeLine.dismissProgressDialog();
                        forCompanySpeLine.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                forCompanySpeLine.dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        // On success, type 2 is accepted and stored; any other type is rejected and its number is
        // sent as the failure text.
        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The password entered here is stored on the user object, so it is written to
                // shared storage with it.
                wtUser.setUserPwd(passWord);
                Message msg = new Message();
                if (wtUser.getUserType() != 2) {
                    msg.what = LOGIN_FAILED;
                    msg.obj = String.valueOf(wtUser.getUserType());
                } else {
                    // The auto-login choice is read from the view before the user is persisted and
                    // set as the current user.
                    wtUser.setAuto_login(forCompanySpeLine.getAutoLogin());
                    wtUserModule.writeToShare(wtUser);
                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                    msg.what = LOGIN_SUCCESS;
                    // Saves the user id under the "pushService" preferences so push setup can find
                    // it.
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                }
                mHandler.sendMessage(msg);
            }

            // The module's message text becomes msg.obj, which the LOGIN_FAILED branch shows as it
            // is unless it matches a known value.
            @Override
            public void onGetUserInfoFailed(String msg) {
                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    //region 初始化页面设置
    public void initPage() {
        // Starts with every carrier, service, agreement and contact-detail section hidden; they
        // appear as contacts are picked and a carrier list arrives.
        forCompanySpeLine.hideGoodDescription();

        forCompanySpeLine.hideSelect();
        forCompanySpeLine.hideTag();
        forCompanySpeLine.hideList();
        forCompanySpeLine.hideTip();

        forCompanySpeLine.hideService();

        forCompanySpeLine.hideExpert();
        forCompanySpeLine.hideMoney();
        forCompanySpeLine.hideInsteadPrice();
        forCompanySpeLine.hideReturnOrder();

        forCompanySpeLine.hideAgreement();

        forCompanySpeLine.setBtnAcceptText("下一步");

        forCompanySpeLine.hideFromDetail();
        forCompanySpeLine.hideToDetail();
    }

    /**
     * Called after InsteadPriceActivity returns. It swaps the tag for a description holding the
     * entered amount and bank details.
     */
    private void showInsteadPriceInfo(){
        forCompanySpeLine.hideInsteadPriceTag();
        forCompanySpeLine.showInsteadDescription();

        forCompanySpeLine.setInsteadPrice(insteadPrice,receivePersonName,signAccount,bankName,bankNo);
    }

    /**
     * Swaps the return-receipt tag for a summary built from count, method and require.
     */
    private void showReturnOrderInfo(){
        forCompanySpeLine.hideReturnTag();
        forCompanySpeLine.showReturnDetail();

        forCompanySpeLine.setReturnOrder(count,method,require);
    }
    //endregion

    //region 保价
    public void keepPrice() {
        // Insured value needs a carrier because the rate comes from the carrier's Baojia rate.
        if (selectedMerchant == null) {
            forCompanySpeLine.showWaring("请先选择承运商");
            return;
        }
        forCompanySpeLine.showMoney();
    }

    public void hidePrice() {
        forCompanySpeLine.hideMoney();
    }
    //endregion

    //region 代收货款
    public void saveMoney() {
        // Collection needs a carrier, as toInsteadPrice does.
        if (selectedMerchant == null) {
            forCompanySpeLine.showWaring("请先选择承运商");
            return;
        }

        forCompanySpeLine.showInsteadPrice();
    }

    public void hideMoney() {
        forCompanySpeLine.hideInsteadPrice();
    }
    //endregion

    //region 回单
    public void showOrder() {
        // Unlike keepPrice and saveMoney, this does not check for a selected carrier.
        forCompanySpeLine.showReturnOrder();
    }

    public void hideOrder() {
        forCompanySpeLine.hideReturnOrder();
    }
    //endregion

    //合并的保存SaveXXX

    public void saveInsteadPrice(Intent data){
        // A result without extras leaves the earlier collection fields and views unchanged.
        Bundle bundle = data.getExtras();
        if (bundle != null){
            insteadPrice = bundle.getString("instead_price");
            receivePersonName = bundle.getString("person_name");
            signAccount = bundle.getString("sign_account");
            bankName = bundle.getString("bank_name");
            bankNo = bundle.getString("bank_no");
            showInsteadPriceInfo();
        }
    }

    /**
     * Reads the return-receipt result; count and method default to 0 when missing, and nothing
     * changes when the intent has no extras.
     */
    public void saveReturnOrder(Intent data){
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            count = bundle.getInt("count", 0);
            require = bundle.getString("require");
            method = bundle.getInt("method", 0);
            showReturnOrderInfo();
        }
    }

    // 选择货物名称
    public void saveGoodName(Intent data) {
        // Stores the chosen name; paramsIllegal later overwrites goodName with whatever the view's
        // field holds.
        goodName = data.getStringExtra("good_name");
        forCompanySpeLine.setGoodName(goodName);
    }

    // 从联系人或地址 填写界面
    public void setDefaultSpeLine(SpeLine dgl) {
        // Only affects the next carrier query, which runs when showList is next called.
        defaultSpeLine = dgl;
    }

    /**
     * Opens the contact/area editor for the sending side; TARGET_IS_FROM and TARGET_IS_TO are
     * shared with LongDistancePresenter.
     */
    public void selectAreaFrom() {
        toSelectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectAreaTo() {
        toSelectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Builds the editor intent. Only the contact for the side being edited is sent as JSON, so the
     * editor can prefill it.
     */
    private void toSelectArea(int showWhat) {
        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle b = new Bundle();
        b.putInt("show_what", showWhat);
        // When no contact has been chosen yet for that side, no contact extra is added and the
        // editor starts empty.
        if (showWhat == LongDistancePresenter.TARGET_IS_FROM && linkManFrom != null) {
            b.putString("linkman_from", new Gson().toJson(linkManFrom));
        }
        if (showWhat == LongDistancePresenter.TARGET_IS_TO && linkManTo != null) {
            b.putString("linkman_to", new Gson().toJson(linkManTo));
        }
        // The result comes back through startActivityForAreaInfo's handling in the activity, which
        // is expected to call saveLinkManFrom or saveLinkManTo.
        b.putInt("from_where", FROM_LINE_DIRECT);
        intent.putExtras(b);
        forCompanySpeLine.startActivityForAreaInfo(intent);
    }

    public void toFrequentFrom() {
        toFrequent(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void toFrequentTo() {
        toFrequent(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the frequent-contacts list for the given side; unlike toSelectArea, no current contact
     * is passed.
     */
    private void toFrequent(int showWhat) {
        Intent intent = new Intent();
        intent.setClass(context, LinkManActivity.class);
        Bundle b = new Bundle();
        b.putInt("from_where", FROM_LINE_DIRECT);
        b.putInt("show_what", showWhat);
        intent.putExtras(b);
        forCompanySpeLine.startActivityFromLinkMan(intent);
    }

    /**
     * A null contact only switches the sending side back to its hint and keeps the earlier contact
     * and area fields.
     */
    public void saveLinkManFrom(FrequentLinkMan linkManFrom) {
        if (linkManFrom == null) {
            forCompanySpeLine.hideFromDetail();
            forCompanySpeLine.showFromHint();
        } else {
            // A non-null contact must carry a numeric area id, because Integer.parseInt runs on it
            // before any other check.
            this.linkManFrom = linkManFrom;

            areaFrom = areaModule.getAreaById(Integer.parseInt(linkManFrom.getArea()));

            // A new sender invalidates earlier pages, so the carrier list restarts from page 1.
            pid = 1;
            // The detail views and distance lookup run only when the contact has a phone; the area
            // is still stored either way.
            if (linkManFrom.getPhone() != null) {
                forCompanySpeLine.showFromDetail();
                forCompanySpeLine.hideFromHint();
                // loadDistance is a no-op until both areas are known, so picking the sender first
                // starts no search.
                loadDistance();

                String address = getAddress(linkManFrom);

                forCompanySpeLine.setFromAddressDetail(address);
                forCompanySpeLine.setFromName(linkManFrom.getName());
                forCompanySpeLine.setFromPhone(linkManFrom.getPhone());
            }
        }
        // Runs for null and non-null contacts alike; showList itself returns unless both areas
        // have a latitude.
        showList();
    }

    /**
     * Returns "" for a null contact or one with no area. Otherwise it returns the formatted area
     * text followed by the street address, or by the address remark when the address is empty.
     */
    private String getAddress(FrequentLinkMan linkMan) {
        if (linkMan == null)
            return "";
        String result = "";
        String addressDetail = "";
        String addressRemark = "";
        // areaAddress parses this value as an integer, so it is checked for emptiness first.
        if (TextUtils.isEmpty(linkMan.getArea())) {
            return result;
        } else {
            String areaStr = areaAddress(linkMan);
            if (TextUtils.isEmpty(linkMan.getAddress())) {
                if (TextUtils.isEmpty(linkMan.getAddressRemark())) {
                    addressRemark = "";
                } else {
                    addressRemark = linkMan.getAddressRemark();
                }
                result = areaStr + addressRemark;
            } else {
                addressDetail = linkMan.getAddress();
                result = areaStr + addressDetail;
            }
        }
        return result;
    }

    /**
     * Same flow as saveLinkManFrom for the receiving side; a null contact only restores the hint.
     */
    public void saveLinkManTo(FrequentLinkMan linkManTo) {
        if (linkManTo == null) {
            forCompanySpeLine.hideToDetail();
            forCompanySpeLine.showToHint();
        } else {

            // The area id must be numeric, because it is parsed before the later null check.
            this.linkManTo = linkManTo;

            areaTo = areaModule.getAreaById(Integer.parseInt(linkManTo.getArea()));

            // Restarting from page 1 keeps pages of the old route out of the next list.
            pid = 1;
            if (linkManTo.getArea() != null) {
                areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));
                forCompanySpeLine.showToDetail();
                forCompanySpeLine.hideToHint();
                // With both sides set, this is usually the call that starts the route search.
                loadDistance();

                String address = getAddress(linkManTo);

                forCompanySpeLine.setToAddressDetail(address);
                String name = linkManTo.getName();
                String phone = linkManTo.getPhone();

                // The name and phone row is hidden only when both are empty; a contact with one of
                // them still shows the row.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone))
                    forCompanySpeLine.hideToNamePhone();
                else
                    forCompanySpeLine.showToNamePhone();
                forCompanySpeLine.setToName(name);
                forCompanySpeLine.setToPhone(phone);

                // Choosing a receiver reveals the goods and agreement sections and labels the
                // button for immediate publishing, until a carrier selection sets it back to
                // "下一步".
                forCompanySpeLine.showGoodDescription();

                forCompanySpeLine.showAgreement();
                forCompanySpeLine.setBtnAcceptText("立即发布");
            }
        }
        // Reloads page pid of carriers for the current pair of areas.
        showList();
    }

    /**
     * Looks the area up by its numeric id through a fresh AreaImpl and formats it with
     * AreaUtils.formatAreaInfoNoXian.
     */
    private String areaAddress(FrequentLinkMan linkMan) {
        int id = Integer.valueOf(linkMan.getArea());
        AreaImpl areaImpl = new AreaImpl();

        Area area = areaImpl.getAreaById(id);

        return AreaUtils.formatAreaInfoNoXian(area);
    }

    /**
     * Requests one page of carriers for areaFrom to areaTo; the result reaches HandlerMsg as
     * GET_MERCHANT_SUCCESS or GET_MERCHANT_FAILED.
     */
    private void showList() {
        // The merchant module is created lazily on the first call, not in the constructor.
        if (recommendedMerchantModule == null)
            recommendedMerchantModule = new RecommendedMerchantImpl();
        // Both areas need a latitude, so a partly filled route sends no request and opens no
        // progress dialog.
        if (areaFrom == null || areaFrom.getLat() == null)
            return;
        if (areaTo == null || areaTo.getLat() == null)
            return;

        // Stays null unless the default line has an Fid of "2", so by default no line id narrows
        // the query.
        String DefLineId = null;
        if (defaultSpeLine != null
                && !TextUtils.isEmpty(defaultSpeLine.getFid())
                && defaultSpeLine.getFid().equals("2"))
            DefLineId = defaultSpeLine.getLineId() + "";

        // The progress dialog is closed in HandlerMsg for both success and failure.
        forCompanySpeLine.showProgressDialog();
        // Success and Failed build messages with obtainMessage and send them to mHandler, so the
        // list is changed only in HandlerMsg.
        recommendedMerchantModule.getMerchantList(areaFrom, areaTo, pid, DefLineId, new IRecommendedMerchantModule.OnGetMerchantListListener() {
            @Override
            public void Success(List<RecommendedMerchant> data) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MERCHANT_SUCCESS;
                msg.obj = data;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String reason) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MERCHANT_FAILED;
                msg.obj = reason;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Restarts at page 1; HandlerMsg treats the reply like a first load and replaces merchants.
     */
    public void refreshMerchantList() {
        pid = 1;
        isRefresh = true;
        showList();
    }

    /**
     * pid is incremented before the request and is not decremented when a page fails or comes back
     * empty.
     */
    public void loadMoreMerchantList() {
        pid++;
        isLoadMore = true;
        showList();
    }

    /**
     * Clears the collection fields; the collection views are reset separately in reSetExpert.
     */
    private void clearInstead() {
        insteadPrice = "";
        bankName = "";
        bankNo = "";
        signAccount = "";
        receivePersonName = "";
    }

    /**
     * Clears the return-receipt fields and also protectPrice.
     */
    private void clearReturnOrder() {
        protectPrice = "";
        count = 0;
        require = "";
        method = 0;
    }

    //region 服务
    private void loadDistance() {
        // The search needs both areas with a province, and their lat and lng strings must parse as
        // doubles.
        if (areaFrom == null)
            return;
        if (areaTo == null)
            return;
        if (areaFrom.getSheng() == null)
            return;
        if (areaTo.getSheng() == null)
            return;
        // Valueof on a null or non-numeric latitude throws, so the province check is the only
        // guard before parsing.
        LatLng start = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
        LatLng end = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
        // Asynchronous; the distance is shown later by the listener set in the constructor.
        routePlanSearch.searchRoute(start, end);
    }
    //endregion

    private void reSetExpert(){
        // Unchecks all three service boxes first, then empties the insured, collection and return
        // data and their views, so nothing from a previous carrier carries over.
        forCompanySpeLine.setSelcetChecked(false, false, false);
        /***************************************************/
        //保价
        protectPrice = "";
        //代收
        forCompanySpeLine.showInsteadPriceTag();
        forCompanySpeLine.hideInsteadDescription();
        forCompanySpeLine.setInsteadPrice("","","","","");
        clearInstead();
        //回单
        forCompanySpeLine.showReturnTag();
        forCompanySpeLine.hideReturnDetail();
        forCompanySpeLine.setReturnOrder(0,0,"");
        clearReturnOrder();
    }

    /**
     * Lets the view ask which branch btnAcceptClick will take.
     */
    public boolean isFree() {
        return isFree;
    }

    //region 承运商选择
    // 根据服务支持情况，设置免费竞价或点价
    private void setSupportBoolean() {
        // Selecting a carrier always switches to the price-trial path, even if the carrier offers
        // no services.
        isFree = false;
        forCompanySpeLine.setBtnAcceptText("下一步");

        // Without a carrier, isFree stays false and the three support flags keep their previous
        // values.
        if (selectedMerchant == null)
            return;
        // Insured value is supported when the Baojia rate is present and not empty; the rate is
        // then shown in the view.
        if (selectedMerchant.getBaojiaRate() != null) {
            if (!selectedMerchant.getBaojiaRate().equals("")) {
                supportProtectPrice = true;
                protectPriceRate = selectedMerchant.getBaojiaRate();
                forCompanySpeLine.setKeepPricePercent(protectPriceRate);
            } else {
                supportProtectPrice = false;
            }
        } else {
            supportProtectPrice = false;
        }
        // Collection needs a rate that parses as a number greater than 0: "0.5" enables it and "0"
        // does not. A non-numeric rate makes parseFloat throw.
        if (selectedMerchant.getDaishouRate() != null) {
            if (!selectedMerchant.getDaishouRate().equals("")) {
                // insteadPriceRate is updated only when collection is supported and otherwise
                // keeps the last supported carrier's rate.
                if (Float.parseFloat(selectedMerchant.getDaishouRate()) > 0) {
                    insteadPriceRate = selectedMerchant.getDaishouRate();
                    supportInsteadPrice = true;
                } else
                    supportInsteadPrice = false;
            } else {
                supportInsteadPrice = false;
            }
        } else {
            supportInsteadPrice = false;
        }
        // The back-receipt value must not be null; any value other than "-1" enables return
        // receipts and is kept as the return rate.
        if (!selectedMerchant.getBackReceipt().equals("-1")) {
            returnOrderRate = selectedMerchant.getBackReceipt();
            supportReturnOrder = true;
        } else {
            supportReturnOrder = false;
        }

        // The service sections are hidden only when the carrier supports none of the three
        // services.
        if (!supportProtectPrice && !supportInsteadPrice && !supportReturnOrder){
            forCompanySpeLine.hideExpert();
            forCompanySpeLine.hideService();
        }else {
            forCompanySpeLine.showExpert();
            forCompanySpeLine.showServiceTag();
        }

        // Passes the three flags so the view can enable only the services this carrier offers.
        forCompanySpeLine.showSupportService(supportProtectPrice, supportInsteadPrice, supportReturnOrder);
    }

    /**
     * Stores the weight unit; paramsIllegal overwrites it from the view before any submission.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Only a check event changes anything; unchecking is handled by cancleSelectedMerchant.
     */
    public void setSelectedMerchant(int position, boolean checked) {
        if (checked) {
            // position indexes the accumulated merchants list, so it must come from the adapter
            // built on that same list.
            selectedMerchant = merchants.get(position);
            setSupportBoolean();
            // Runs after setSupportBoolean, so the new flags are set before the service inputs are
            // cleared.
            reSetExpert();
        }
    }

    /**
     * Returns to free publishing, hides the service sections and clears any service data entered
     * for the old carrier.
     */
    public void cancleSelectedMerchant() {
        selectedMerchant = null;
        isFree = true;
        forCompanySpeLine.setBtnAcceptText("立即发布");
        forCompanySpeLine.hideExpert();
        forCompanySpeLine.hideService();
        reSetExpert();
    }
    //endregion 承运商选择

    //region 回单
    public void toReturnOrder(int count,int method,String require) {
        // Checks carrier first, then support, so a missing carrier always shows the carrier
        // warning.
        if (selectedMerchant == null){
            forCompanySpeLine.showWaring("请先选择承运商");
            return;
        }
        if (!supportReturnOrder) {
            forCompanySpeLine.showWaring("该承运商不支持回单");
            return;
        }
        // Sends the current count, method and require, so the return-receipt screen opens with the
        // last values.
        Intent intent = new Intent();
        intent.putExtra("count", count);
        intent.putExtra("method", method);
        intent.putExtra("require", require);
        intent.setClass(context, ReturnOrderActivity.class);
        forCompanySpeLine.startActivityForReturnOrder(intent);
    }
    //endregion

    //region 代收货款
    public void toInsteadPrice(String money,String name,String signAcount,String bankName,String bankAcount) {
        // Same guard order as toReturnOrder: carrier, then collection support.
        if (selectedMerchant == null){
            forCompanySpeLine.showWaring("请先选择承运商");
            return;
        }
        // supportInsteadPrice is true only when the carrier's Daishou rate is above 0.
        if (!supportInsteadPrice ){
            forCompanySpeLine.showWaring("该承运商不支持代收货款");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Sends the rate straight from the carrier along with the values already entered, so the
        // screen can prefill and compute.
        bundle.putString("instead_price_rate", selectedMerchant.getDaishouRate());
        bundle.putString("money", money);
        bundle.putString("name", name);
        bundle.putString("signAccount", signAcount);
        bundle.putString("bankName", bankName);
        bundle.putString("bankAccount", bankAcount);
        intent.putExtras(bundle);
        intent.setClass(context, InsteadPriceActivity.class);
        forCompanySpeLine.startActivityForInsteadPrice(intent);
    }
    //endregion

    //region 货物名称
    public void toGoodName(){
        // show_what 0 is passed to the goods-name picker; the chosen name comes back through
        // saveGoodName.
        Intent it = new Intent();
        it.setClass(context, SelectGoodNameActivity.class);
        it.putExtra("show_what", 0);
        forCompanySpeLine.startActivityForGoodName(it);
    }
    //endregion


    private void showMerchantViews(boolean hasMerchant) {
        // Only shows views; the empty-list case is handled by showFreeViewsNoMerchant.
        if (!hasMerchant)
            return;
        forCompanySpeLine.showSelect();
        forCompanySpeLine.showList();
        forCompanySpeLine.showTag();
        forCompanySpeLine.showTip();
    }

    private void showFreeViewsNoMerchant() {
        // An empty carrier list forces free publishing and hides every carrier and service
        // section.
        isFree = true;
        forCompanySpeLine.setBtnAcceptText("立即发布");
        forCompanySpeLine.hideTag();
        forCompanySpeLine.hideTip();
        forCompanySpeLine.hideSelect();
        forCompanySpeLine.hideList();

        forCompanySpeLine.hideExpert();
        forCompanySpeLine.hideInsteadPrice();
        forCompanySpeLine.hideReturnOrder();

        forCompanySpeLine.hideService();

        forCompanySpeLine.hideMoney();
    }

    /**
     * Submits the form. With a carrier selected it runs a price trial and moves to cost details;
     * otherwise it publishes the goods for free bidding, using phoneRegister and AuthCode when
     * nobody is logged in.
     */
    public void btnAcceptClick(String phoneRegister, String AuthCode) {
        if (!isFree) {
            // Validates areas and goods, and loads the form values into the fields used below.
            if (paramsIllegal())
                return;
            if (selectedMerchant == null) {
                forCompanySpeLine.showShortString("请选择推荐承运商");
                return;
            }
            // The insured amount is read from the view only here, and it is required only when its
            // box is checked.
            protectPrice = forCompanySpeLine.getkeepPrice();
            if (forCompanySpeLine.getKeepPriceCheck() && TextUtils.isEmpty(protectPrice)) {
                forCompanySpeLine.showShortString("请输入保价金额");
                return;
            }
            // The collection amount comes from the InsteadPriceActivity result, not from a text
            // field, so an empty value means that screen was never completed.
            if (forCompanySpeLine.getInsteadPriceCheck()){
                if (TextUtils.isEmpty(insteadPrice)){
                    forCompanySpeLine.showShortString("请输入代收货款信息");
                    return;
                }
            }
            // A return count of 0, the value set by clearReturnOrder, means no return-receipt
            // details were entered.
            if (forCompanySpeLine.getBackListCheck()) {
                if (count == 0){
                    forCompanySpeLine.showShortString("请输入回单信息");
                    return;
                }
            }

            HashMap<String, String> params = new HashMap<String, String>();

            params.put("wshiMainlineid", selectedMerchant.getSplineId());
            // Empty weight or volume becomes "0"; paramsIllegal already rejects the case where
            // both are empty.
            if (TextUtils.isEmpty(sumWeight)) {
                sumWeight = "0";
            }
            if (TextUtils.isEmpty(sumVolume)) {
                sumVolume = "0";
            }
            // For example, a weight of "1.5" with unit "1" becomes "1500.0" with unit "0". Because
            // unit is reset, the same value is not scaled twice, and saveMerchantData later
            // receives the converted weight.
            if (!unit.equals("0")) {
                sumWeight = "" + Double.valueOf(sumWeight) * 1000;
                unit = "0";
            }

            // The server receives either weight and volume or a count, never both; the unused side
            // is sent as "0".
            if (goodType == 0) {
                params.put("tiji", sumVolume);
                params.put("weight", sumWeight);
                params.put("err_shuliang", "0");
            } else {
                params.put("tiji", "0");
                params.put("weight", "0");
                params.put("err_shuliang", "" + sumCount);
            }
            // linkManFrom and linkManTo must be set here; the areas were checked by paramsIllegal,
            // but the contacts were not.
            params.put("from_area", "" + areaFrom.getId());
            params.put("to_area", "" + areaTo.getId());
            // A contact's own coordinates are preferred, and the area's coordinates are used when
            // the contact has no latitude.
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


            forCompanySpeLine.showProgressDialog();
            // The response is parsed into a Bundle while still in the callback; a parse failure is
            // reported as PRICE_TRAIL_FAILED.
            goodsSourceModule.zeroLinePriceTrail(params, new IGoodsSourceModule.OnGetResponseDataListener() {
                @Override
                public void Success(String data) {
                    Bundle b = saveMerchantData(data);
                    Message msg = mHandler.obtainMessage();
                    // saveMerchantData returns null when the JSON cannot be read, which becomes
                    // the failure message.
                    msg.what = b != null ? PRICE_TRAIL_SUCCESS : PRICE_TRAIL_FAILED;
                    msg.obj = b;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String reason) {
                    // The failure reason is dropped; HandlerMsg shows a fixed price-trial failure
                    // toast.
                    Message msg = mHandler.obtainMessage();
                    msg.what = PRICE_TRAIL_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            if (paramsIllegal())
                return;

            // Free publishing sends the weight in the unit the user chose, with no conversion, and
            // sends that unit as huounit.
            allGoods = new AllGoods();
            allGoods.setGoodsType("" + goodType);
            allGoods.setName(goodName);
            // Same zero defaults as the paid branch, applied before the goods object is filled.
            if (TextUtils.isEmpty(sumWeight))
                sumWeight = "0";
            if (TextUtils.isEmpty(sumVolume))
                sumVolume = "0";
            allGoods.setWeight(sumWeight);
            allGoods.setWeightUnit("" + unit);
            allGoods.setLength("0");
            allGoods.setWidth("0");
            allGoods.setHeight("0");
            allGoods.setCount("" + sumCount);
            allGoods.setOneWeight(sumWeight);
            allGoods.setOneVol(sumVolume);
            allGoods.setVol("0.00");

            HashMap<String, String> params = new HashMap<>();
            ArrayList<AllGoods> listAllGoods = new ArrayList<>();
            listAllGoods.add(allGoods);
            AllGoodsParam goodsParam = new AllGoodsParam();
            goodsParam.setAllGoodsList(listAllGoods);
            Gson gson = new Gson();
            String goodstring = gson.toJson(goodsParam);
            // Returns silently with no message when there is no current user object at all.
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
            if (user == null)
                return;
            if (linkManFrom == null)
                return;
            // Without a contact latitude, only area coordinates are sent; the detail area,
            // from_area and contact name and phone are added only when the contact has
            // coordinates.
            if (linkManFrom.getLat() == null) {
                if (areaFrom == null)
                    return;
                params.put("flat", areaFrom.getLat());
                params.put("flng", areaFrom.getLng());
            } else {
                if (areaFrom == null)
                    return;
                params.put("flat", linkManFrom.getLat());
                params.put("flng", linkManFrom.getLng());
                // Province and city text are joined with no separator.
                params.put("detailFromArea", areaFrom.getSheng() + areaFrom.getShi());
                params.put("from_area", "" + areaFrom.getId());
                params.put("huo_phone", linkManFrom.getPhone());
                params.put("huo_contact", linkManFrom.getName());
            }

            if (linkManFrom == null)
                return;
            // Same choice for the receiver: coordinates only, or coordinates plus the area detail
            // and receiver contact fields.
            if (linkManTo.getLat() == null) {
                if (areaTo == null)
                    return;
                params.put("tlat", areaTo.getLat());
                params.put("tlng", areaTo.getLng());
            } else {
                if (areaTo == null)
                    return;
                params.put("tlat", linkManTo.getLat());
                params.put("tlng", linkManTo.getLng());
                params.put("detailToArea", areaTo.getSheng() + areaTo.getShi());
                params.put("to_area", "" + areaTo.getId());
                params.put("huo_phone_to", linkManTo.getPhone());
                params.put("huo_contact_to", linkManTo.getName());
            }

            // A missing or empty user publishes as member 0 with type "2" and includes the auth
            // code and registration phone from the form.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                params.put("huiyuan_id", "0");
                params.put("huiyuan_name", "");

                params.put("UserType", "2");
                params.put("authcode", "" + AuthCode);
                params.put("zcrtel", "" + phoneRegister);
            } else {
                // A logged-in user's own type, id and name are sent instead.
                params.put("UserType", "" + user.getUserType());
                params.put("huiyuan_id", "" + user.userId);
                params.put("huiyuan_name", user.userName);
            }

            // Runs after all parameters are built but before the progress dialog, so a same-area
            // route is rejected without any request.
            if (areaFrom.getId() == areaTo.getId()) {
                forCompanySpeLine.showShortString("发货地和收货地不能是同一个地点");
                return;
            }
            // The goods are sent twice: as a JSON list in AllGoods and as flat fields.
            params.put("AllGoods", goodstring);
            params.put("shuliang", "" + sumCount);
            // The unit as the user chose it; unlike the paid branch, it is never reset to "0"
            // here.
            params.put("huounit", "" + unit);
            params.put("weight", sumWeight);
            params.put("goods_name", goodName);
            params.put("Goods_type", "" + goodType);
            params.put("tiji", sumVolume);
            //标识此接口为安卓提交
            params.put("android", "android");
            //标记是否是长期货源
            params.put("isChangqi","1");
            // 有效期时间
            params.put("yxq", DateUtils.getyMdDateString());
            // 说明
            params.put("shuoming", "");

            // Free publishing offers no expected freight; the value is always "0".
            params.put("qwYunjia", "0");

            // The result reaches HandlerMsg as PUBLISH_FREE_SUCCESS, which opens the goods
            // manager, or PUBLISH_FREE_FAILED.
            forCompanySpeLine.showProgressDialog();
            goodsSourceModule.publishGoodSourceFreeBear(params, new IGoodsSourceModule.OnGetResponseDataListener() {
                @Override
                public void Success(String data) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = PUBLISH_FREE_SUCCESS;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String reason) {
                    Message msg = mHandler.obtainMessage();
                    // The reason text is not attached; HandlerMsg shows its own dialog.
                    msg.what = PUBLISH_FREE_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Returns true after showing a toast for the first problem found. Besides checking, it copies
     * the goods name, weight, volume, unit and count from the view into the fields.
     */
    public boolean paramsIllegal() {
        if (areaFrom == null) {
            forCompanySpeLine.showShortString("请选择发货地");
            return true;
        }
        if (areaTo == null) {
            forCompanySpeLine.showShortString("请选择收货地");
            return true;
        }
        // Both areas need a province; an area without one is treated as incomplete.
        if (areaFrom.getSheng() == null || areaTo.getSheng() == null) {
            forCompanySpeLine.showShortString("请填写完整的发货地收货地");
            return true;
        }
        // These fields are overwritten only after the area checks pass, so a failed area check
        // leaves the older values in place.
        goodName = forCompanySpeLine.getGoodName();
        sumWeight = forCompanySpeLine.getSumWeight();
        sumVolume = forCompanySpeLine.getSumVolume();
        unit = forCompanySpeLine.getUnit();
        if (TextUtils.isEmpty(goodName)) {
            forCompanySpeLine.showShortString("请您填写货物名称");
            return true;
        }
        // Either weight or volume is enough; only both empty is rejected.
        if (TextUtils.isEmpty(sumWeight) && TextUtils.isEmpty(sumVolume)) {
            forCompanySpeLine.showShortString("重量、体积至少填写一项");
            return true;
        }
        // An empty count becomes 0. A non-numeric count makes Integer.valueOf throw, so the view
        // is expected to supply digits.
        String sumCountStr = forCompanySpeLine.getSumCount();
        if (TextUtils.isEmpty(sumCountStr)) {
            sumCount = 0;
        } else {
            sumCount = Integer.valueOf(sumCountStr);
        }

        // On success the goods fields hold the current form values for btnAcceptClick to use.
        return false;
    }

    /**
     * Builds the extras for CostDetailActivity from the price-trial response. Only the first
     * object of the JSON array is read, and a missing linePrice or Cost_Type becomes "0". For
     * example, [{"linePrice":"120"}] gives line_price "120" and Cost_Type "0". If parsing throws,
     * it returns null.
     */
    private Bundle saveMerchantData(String data) {
        try {
            JSONArray ja = new JSONArray(data);
            // An empty array throws JSONException and is handled by the catch below.
            JSONObject jo = ja.getJSONObject(0);

            // Null and empty insured amounts both become "0" before the bundle is built.
            if (protectPrice != null) {
                if (protectPrice.equals(""))
                    protectPrice = "0";
            } else {
                protectPrice = "0";
            }

            linePrice = jo.optString("linePrice", "0");
            Cost_Type = jo.optString("Cost_Type", "0");
        } catch (JSONException e1) {
            // The parse failure is logged and null is returned, which the caller turns into
            // PRICE_TRAIL_FAILED.
            e1.printStackTrace();
            return null;
        }

        Bundle b = new Bundle();

        // Contacts, carrier and goods are serialized as JSON strings so CostDetailActivity can
        // rebuild them.
        Gson gson = new Gson();

        // 货物信息
        allGoods = new AllGoods();
        // Uses the goods fields as btnAcceptClick left them, so the weight is already converted
        // and the unit is "0".
        allGoods.setGoodsType("" + goodType);
        allGoods.setName(goodName);
        allGoods.setWeight(sumWeight);
        allGoods.setWeightUnit("" + unit);
        allGoods.setLength("0");
        allGoods.setWidth("0");
        allGoods.setHeight("0");
        allGoods.setCount("" + sumCount);
        allGoods.setOneWeight(sumWeight);
        allGoods.setOneVol(sumVolume);
        allGoods.setVol("0.00");
        b.putString("allGoods", gson.toJson(allGoods));

        // 收发货地
        b.putString("linkman_from", gson.toJson(linkManFrom));
        // linkManTo must be set here as well; Gson would serialize a null contact as "null".
        b.putString("linkman_to", gson.toJson(linkManTo));

        // The whole selected carrier, rates included, is sent as JSON.
        b.putString("merchant", gson.toJson(selectedMerchant));

        // 回单
        b.putString("return_cost", returnOrderRate);
        // The return rate is always sent, but count, require and type are sent only when the
        // return box is checked; otherwise they are "0", "" and "0".
        if (forCompanySpeLine.getBackListCheck()) {
            b.putString("return_count", "" + count);
            b.putString("return_require", require);
            b.putString("return_type", "" + method);
        } else {
            b.putString("return_count", "0");
            b.putString("return_require", "");
            b.putString("return_type", "0");
        }

        // 代收货款
        b.putString("instead_rate", insteadPriceRate);
        // Collection details are sent only when its box is checked; otherwise the amount is "0"
        // and the bank and receiver fields are empty.
        if (forCompanySpeLine.getInsteadPriceCheck()) {
            b.putString("instead_price", insteadPrice);
            b.putString("bank_name", bankName);
            b.putString("bank_no", bankNo);
            b.putString("sign_account", signAccount);
            b.putString("receive_name", receivePersonName);
        } else {
            b.putString("instead_price", "0");
            b.putString("bank_name", "");
            b.putString("bank_no", "");
            b.putString("sign_account", "");
            b.putString("receive_name", "");
        }

        // 保价
        b.putString("protect_rate", protectPriceRate);
        // protectPrice is already normalized to "0" or the entered amount, but it is sent only
        // when the insured box is checked.
        if (forCompanySpeLine.getKeepPriceCheck()) {
            b.putString("protect_price", protectPrice);
        } else {
            b.putString("protect_price", "0");
        }

        // 送货费
        b.putString("send_price", "0");

        // 提货费
        b.putString("pick_price", "0");

        // 线路价格
        b.putString("line_price", linePrice);

        // cost_type
        b.putString("Cost_Type", Cost_Type);

        // Send and pick-up prices are fixed at "0", and the line price and cost type come from the
        // price-trial response.
        return b;
    }
}

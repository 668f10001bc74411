/*
 * Presenter for a same-city call-car screen. It holds the sender and receiver contacts and areas,
 * the required car type, the goods info and the extra requirements, and pushes display text into
 * ICallCarView. Choosing contacts or a car type triggers a route search through WTRoutePlanSearch.
 * Its mileage callback stores the distance and then fetches a paged price-trial car list. Login,
 * list and publish callbacks from the modules all reach the view through mHandler messages.
 * Contacts must be filled by initPage, initOnceAgain or parserAreaInfoResult before the list,
 * distance or publish steps can use them.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.ExtraGoodInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.ExtraRequirementActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectGoodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ICallCarView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.SameCityCallCarImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.SameCityCallCarModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallCarPresenter {

    /**
     * Not final, so any code holding the class can reassign this value.
     */
    public static int FROM_CALL_CAR = 0x30;
    /**
     * String form of the chosen index in R.array.requirement_car_type. It is sent to the car-type
     * picker as "checkId" and read back from its "good_name" extra; empty means nothing has been
     * chosen yet.
     */
    private String carTypeCheckIdStr = "";
    private String goodName;
    /**
     * Weight unit shared with goodInfo. 0 shows as kilograms and 1 as tonnes, matching the display
     * suffixes and the "huounit" value sent when publishing.
     */
    private int unit;
    private String volume;
    /**
     * Weight text expressed in the current unit. initOnceAgain converts the stored kilogram figure
     * when unit is 1.
     */
    private String weight;
    /**
     * Display text rebuilt on each call of either parserExtraRequirement overload.
     */
    private String extraStr;
    /**
     * Index of requireType in the car-type array, sent as "CarType" in list queries. It becomes -1
     * when initOnceAgain meets a label that is not in the array.
     */
    private int carTypeCheckId;
    /**
     * Car-type label. An empty value stops getListData and fails paramsIllegal; when publishing it
     * is sent as "cheType".
     */
    private String requireType;
    /**
     * Route mileage rounded to two decimals by the route listener. It stays 0.0 until the first
     * result arrives and is sent in both the list query and the publish request.
     */
    private double distance;

    // 联系人
    private FrequentLinkMan linkManFrom, linkManTo;
    // 地址
    private Area areaFrom, areaTo;
    //附加要求
    private ExtraRequirementActivity.ExtraRequirement extraRequirement;
    private ExtraGoodInfoActivity.GoodInfo goodInfo;

    private ICallCarView callCarView;
    private Context context;
    private MyApplication myApplication;

    private IAreaModule areaModule;
    private IWtUserModule wtUserModule;
    private IGoodsSourceModule goodsSourceModule;
    private SameCityCallCarModule sameCityCallCarModule;
    private WTRoutePlanSearch routePlanSearch;

    // 常用定义
    private final int PUBLISH_GOOD_SUCCESS = 0;
    /**
     * Message codes that mHandler switches on; each module callback maps its outcome to one of
     * them.
     */
    private final int PUBLISH_GOOD_FAILED = 1;
    private final int GET_LIST_DATA_SUCCESS = 2;
    private final int GET_LIST_DATA_FAILED = 3;
    private final int LOGIN_SUCCESS = 7;
    private final int LOGIN_FAILED = 8;

    /**
     * Background callbacks send or post to this handler, so every view update in this class runs
     * on the handler's thread.
     */
    private Handler mHandler;
    /**
     * Accumulated car rows across pages. initNewList creates or clears it, the list Success
     * callback appends to it, and publishCallCar indexes it by the view's checked position to read
     * the price.
     */
    private List<SameCityPriceTrial> list;
    /**
     * Page number sent as "pid". initNewList resets it to 1 and loadMoreList increments it before
     * each extra request.
     */
    private int pid = 1;
    /**
     * True while a load-more request is in flight. The handler uses it to choose between appending
     * and replacing, and to decide whether a failure clears the list.
     */
    private boolean isLoadMore = false;
    /**
     * Sent as "payType" only when the view reports a checked car.
     */
    private int payMethod = 0;
    // 是否下单配车
    private int orderCarType = 0;

    /**
     * Builds one instance of each module and the route search, then wires the handler and the
     * mileage listener. Both must exist before login, the list or publishing can deliver results.
     */
    public CallCarPresenter(Context context, ICallCarView iCallCarView) {
        this.callCarView = iCallCarView;
        this.context = context;
        wtUserModule = new WtUserImpl(context);
        myApplication = (MyApplication) context.getApplicationContext();
        areaModule = new AreaImpl();
        goodsSourceModule = new GoodsSourceImpl(context);
        sameCityCallCarModule = new SameCityCallCarImpl(context);
        routePlanSearch = new WTRoutePlanSearch(context);

        // The no-argument Handler constructor binds to the constructing thread's looper, so the
        // presenter is expected to be created on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PUBLISH_GOOD_SUCCESS:
                        // Records a statistics event before leaving for the goods-source manager
                        // screen, which receives the response text and type 0.
                        StatService.onEvent(CallCarPresenter.this.context, "publishGood_SeamTown", "发货成功", 1);
                        callCarView.dismissProgressDialog();
                        Intent intent = new Intent(CallCarPresenter.this.context, GoodSourceManagerActivity.class);
                        // obj is the publish response text; "" + null would give the
                        // text "null".
                        intent.putExtra("loginmsg", "" + msg.obj);
                        intent.putExtra("type", 0);
                        callCarView.toManager(intent, 1);
                        break;
                    case PUBLISH_GOOD_FAILED:
                        callCarView.dismissProgressDialog();
                        // onPositive only closes the dialog, so the user stays on the filled form
                        // and can publish again. onNegative also finishes the screen.
                        callCarView.showDialog("发布失败", "发布失败，是否重发?", 1, "否", "是", new SampleDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                callCarView.dismissDialog();
                            }

                            @Override
                            public void onNegative() {
                                callCarView.dismissDialog();
                                callCarView.finishThis();
                            }
                        });
                        break;
                    case LOGIN_SUCCESS:
                        callCarView.dismissProgressDialog();
                        // The view's isFast is called only after a successful login has stored the
                        // current user.
                        callCarView.isFast();
                        break;
                    case LOGIN_FAILED:
                        callCarView.dismissProgressDialog();
                        // obj holds either the user type as text, from a login that returned a
                        // non-2 type, or the module's failure reason.
                        String type = (String) msg.obj;

                        callCarView.dismissProgressDialog();
                        // "0" means wrong credentials and clears the user name. "1", "3" and "4"
                        // are user types whose dialog text says the number already belongs to
                        // another edition; lunchApp receives that same number.
                        if (type.equals("0"))
                            callCarView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    callCarView.dismissDialog();
                                    callCarView.clearUserName();
                                }
                            });
                        else if (type.equals("1"))
                            callCarView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    callCarView.lunchApp(1);
                                }

                                @Override
                                public void onChange() {
                                    callCarView.dismissDialog();
                                    callCarView.clearUserName();
                                }
                            });
                        else if (type.equals("3"))
                            callCarView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    callCarView.lunchApp(3);
                                }

                                @Override
                                public void onChange() {
                                    callCarView.dismissDialog();
                                    callCarView.clearUserName();
                                }
                            });
                        else if (type.equals("4"))
                            callCarView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                                @Override
                                public void toLogin() {
                                    callCarView.lunchApp(4);
                                }

                                @Override
                                public void onChange() {
                                    callCarView.dismissDialog();
                                    callCarView.clearUserName();
                                }
                            });
                        else if (type.equals("账号不能为空!") || type.equals("密码不能为空!")) {
                            callCarView.showSingleButtonDialog("提示", type, "确定", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    callCarView.dismissDialog();
                                }
                            });
                        } else
                            callCarView.showSingleButtonDialog("提示", type, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    callCarView.dismissDialog();
                                }
                            });
                        break;
                    case GET_LIST_DATA_SUCCESS:
                        callCarView.dismissProgressDialog();
                        // showMoreCar receives the whole accumulated list, not just the new page,
                        // because the Success callback has already appended the page to list.
                        if (isLoadMore) {
                            callCarView.showMoreCar(list);
                        } else {
                            callCarView.initCarList(list);
                        }

                        // The finished-loading toast appears after every successful load-more,
                        // whatever the page size.
                        if (isLoadMore) {
                            callCarView.showShortString("已加载完毕");
                        }

                        break;
                    case GET_LIST_DATA_FAILED:
                        callCarView.dismissProgressDialog();
                        // A failed refresh empties the list and redraws it as empty. A failed
                        // load-more leaves the rows already shown untouched.
                        if (!isLoadMore) {
                            callCarView.showShortString("没有匹配到车辆");
                            list.clear();
                            callCarView.initCarList(list);
                        }
                        break;
                }
            }
        };

        routePlanSearch.setOnGetMileageListener(new WTRoutePlanSearch.onGetMileageListener() {
            @Override
            public void onGetMileage(double mileage) {
                callCarView.dismissProgressDialog();
                // BigDecimal(double) keeps the exact binary value before HALF_UP rounding. For
                // example 12.3456 becomes 12.35, but 2.675 becomes 2.67 because its binary value
                // is slightly below 2.675.
                BigDecimal bg = new BigDecimal(mileage);
                distance = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                callCarView.setDistance(String.valueOf(distance));
                // The list is fetched only after the distance is stored, so the query carries the
                // new mileage.
                getListData(); // 计算完成后计算预估价
            }

            @Override
            public void onGetMileageFailed() {
                // No list refresh follows a failed route search, so distance keeps its previous
                // value.
                callCarView.dismissProgressDialog();
                callCarView.showShortString("计算距离失败了，请检查您的网络");
            }
        });
    }

    /**
     * Logs in with the given credentials. The outcome reaches the UI only through mHandler, as
     * LOGIN_SUCCESS or LOGIN_FAILED, or through the posted network-error dialogs below.
     */
    public void login(final String userName, final String passWord) {
        callCarView.showProgressDialog();
        // Each login call replaces the module's error listener. Every branch posts a Runnable, so
        // the progress dialog is dismissed and the dialog shown on the handler thread.
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callCarView.dismissProgressDialog();
                        callCarView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                callCarView.dismissDialog();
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
                        callCarView.dismissProgressDialog();
                        callCarView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                callCarView.dismissDialog();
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
                        callCarView.dismissProgressDialog();
                        callCarView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                callCarView.dismissDialog();
                            }
                        });
                    }
                });
            }
        });

        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The entered password is copied onto the returned user before it may be written
                // to shared storage.
                wtUser.setUserPwd(passWord);
                Message loginMessage = new Message();
                // Only user type 2 is accepted. Any other type becomes LOGIN_FAILED with the type
                // as text, for example 1 becomes "1", which the handler maps to a dialog.
                if (!(2 == wtUser.getUserType())) {
                    loginMessage.what = LOGIN_FAILED;
                    loginMessage.obj = wtUser.getUserType() + "";
                } else {
                    // On success the auto-login choice from the view is stored on the user. The
                    // user is then persisted, made current in WTUserManager, and its id is saved
                    // under the "pushService" preference for key "userId".
                    wtUser.setAuto_login(callCarView.getAutoLogin());
                    wtUserModule.writeToShare(wtUser);
                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                    loginMessage.what = LOGIN_SUCCESS;
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                }
                mHandler.sendMessage(loginMessage);
            }

            @Override
            public void onGetUserInfoFailed(String failedReason) {
                Message loginMessage = new Message();
                loginMessage.what = LOGIN_FAILED;
                loginMessage.obj = failedReason;
                mHandler.sendMessage(loginMessage);
            }
        });
    }

    /**
     * Refills the whole form from an existing GoodsSource: car type, areas, both contacts, extra
     * requirements and goods text. It then starts a distance search, which refreshes the car list
     * once the route result arrives.
     */
    public void initOnceAgain(GoodsSource goodsSource) {
        initShowOrHide();

        requireType = goodsSource.getCarType();

        // The checks run in order: the exact label "中巴货车" first, then substring matches for 高栏, 厢
        // and 低栏. A label containing both 高栏 and 厢 therefore becomes "4.2米高栏", and unmatched
        // labels pass through unchanged.
        if (requireType.equals("中巴货车")) {
            requireType = "4.2米中巴";
        } else if (requireType.contains("高栏")) {
            requireType = "4.2米高栏";
        } else if (requireType.contains("厢")) {
            requireType = "4.2米厢车";
        } else if (requireType.contains("低栏")) {
            requireType = "4.2米低栏";
        }

        List<String> carType = Arrays.asList(context.getResources().getStringArray(R.array.requirement_car_type));
        // indexOf gives -1 for a label not in the array, and that -1 is what "CarType" carries in
        // later list queries.
        carTypeCheckId = carType.indexOf(requireType);
        carTypeCheckIdStr = String.valueOf(carTypeCheckId);

        callCarView.setRequireType(requireType);
        // This runs with whatever contacts are held before the lines below replace them. The fresh
        // contacts are used by the refresh that follows the getDistance result.
        getListData(); // 计算完成后计算预估价

        areaFrom = new AreaImpl().getAreaById(goodsSource.getFrom_area());
        areaTo = new AreaImpl().getAreaById(goodsSource.getTo_area());

        linkManFrom = new FrequentLinkMan();
        linkManTo = new FrequentLinkMan();

        // Each text field passes through StringUtils.TextDeal, while the numeric area ids are
        // turned into strings with String.valueOf.
        linkManFrom.setName(StringUtils.TextDeal(goodsSource.getHuo_contact()));
        linkManFrom.setLat(StringUtils.TextDeal(goodsSource.getFrom_lat()));
        linkManFrom.setLng(StringUtils.TextDeal(goodsSource.getFrom_lng()));
        linkManFrom.setPhone(StringUtils.TextDeal(goodsSource.getHuo_phone()));
        linkManFrom.setAddress(StringUtils.TextDeal(goodsSource.getFrom_detail_address()));
        linkManFrom.setArea(String.valueOf(goodsSource.getFrom_area()));

        linkManTo.setName(StringUtils.TextDeal(goodsSource.getDaoHuo_contact()));
        linkManTo.setLat(StringUtils.TextDeal(goodsSource.getTo_lat()));
        linkManTo.setLng(StringUtils.TextDeal(goodsSource.getTo_lng()));
        linkManTo.setPhone(StringUtils.TextDeal(goodsSource.getDaoHuo_phone()));
        linkManTo.setAddress(StringUtils.TextDeal(goodsSource.getTo_detail_address()));
        linkManTo.setArea(String.valueOf(goodsSource.getTo_area()));

        // The search is asynchronous. distance and the car list update later through the mileage
        // listener set in the constructor.
        getDistance();

        // 设置发货地和收货地的详细信息
        showFromDetail();
        showToDetail();

        // 初始化附加要求
        initExtraRequire(goodsSource.getFuWuType(), goodsSource.getShuo_ming());
        parserExtraRequirement();

        // 货物名称和重量
        goodName = StringUtils.TextDeal(goodsSource.getGoods_name());
        // Integer.valueOf throws NumberFormatException if huounit is not a whole number, and the
        // rest of the form is then left unfilled.
        unit = Integer.valueOf(goodsSource.getHuounit());
        volume = StringUtils.TextDeal(goodsSource.getTiji());
        String tempWight = StringUtils.TextDeal(goodsSource.getZaizhong());
        // For unit 1, the stored weight text is divided by 1000, so "2500" gives 2.5, and the text
        // "2.5" goes through REUtils.subZeroAndDot. For unit 0 the text is kept as is; any other
        // unit leaves weight unchanged.
        switch (unit) {
            case 0:
                weight = tempWight;
                break;
            case 1:
                if (!TextUtils.isEmpty(tempWight))
                    weight = REUtils.subZeroAndDot(String.valueOf(Double.parseDouble(tempWight) / 1000));
                break;
        }
        String ss1 = unit == 0 ? "公斤 " : "吨  ";
        // A weight or volume is shown only when it is non-empty and not the text "0". For example,
        // name 钢材, weight 2.5 and unit 1 with no volume shows "钢材 2.5吨" followed by spaces.
        String wight = (!TextUtils.isEmpty(weight) && !weight.equals("0")) ? weight + ss1 : "";
        String vol = !TextUtils.isEmpty(volume) && !volume.equals("0") ? volume + "立方米" : "";
        String goodInfoDetail = goodName + " " + wight + " " + vol;
        callCarView.setGoodInfo(goodInfoDetail);
        // GoodInfo is an inner class, so an ExtraGoodInfoActivity instance is created only to
        // qualify the construction.
        goodInfo = new ExtraGoodInfoActivity().new GoodInfo();
        goodInfo.setName(goodName);
        goodInfo.setUnit(unit);
        goodInfo.setVolume(volume);
        goodInfo.setWeight(weight);
    }

    /**
     * Rebuilds extraRequirement from the stored need string. An empty string leaves all flags
     * false and the remark unset.
     */
    private void initExtraRequire(String orderNeed, String shuoming) {
        extraRequirement = new ExtraRequirementActivity().new ExtraRequirement();

        if (!TextUtils.isEmpty(orderNeed)) {// 存在附加要求的情况
            if (orderNeed.contains("-")) {
                // With a "-" separator each token must match exactly; for example "跟车-回单" sets
                // follow and return-order. Without one, substring checks are used, so a single
                // unseparated value still sets its flag.
                List<String> tempList = Arrays.asList(orderNeed.split("-"));
                if (tempList.contains("跟车"))
                    extraRequirement.setFollow(true);
                if (tempList.contains("需要搬运"))
                    extraRequirement.setPick(true);
                if (tempList.contains("回单"))
                    extraRequirement.setReturnOrder(true);
                if (tempList.contains("板车"))
                    extraRequirement.setFlatcar(true);
                if (tempList.contains("拆装"))
                    extraRequirement.setDismantle(true);
            } else {
                if (orderNeed.contains("跟车"))
                    extraRequirement.setFollow(true);
                if (orderNeed.contains("需要搬运"))
                    extraRequirement.setPick(true);
                if (orderNeed.contains("回单"))
                    extraRequirement.setReturnOrder(true);
                if (orderNeed.contains("板车"))
                    extraRequirement.setFlatcar(true);
                if (orderNeed.contains("拆装"))
                    extraRequirement.setDismantle(true);
            }
            extraRequirement.setRemark(shuoming);
        }
    }

    /**
     * Resets both address panes to hint-only before any detail is shown.
     */
    private void initShowOrHide() {
        callCarView.showFromAreaHint();
        callCarView.showToAreaHint();
        callCarView.hideFromAreaDetail();
        callCarView.hideToAreaDetail();
    }

    /**
     * Starts a blank order at the user's located area. The sender keeps only the name and phone
     * from the view's default contact, and the receiver gets the sender's area and coordinates
     * with empty text fields.
     */
    public void initPage() {
        // 初始话页面初始状态下，只有一个提示
        initShowOrHide();

        areaModule = new AreaImpl();
        linkManFrom = callCarView.getDefault();
        // Both areas start as the same located area, so a fresh page already passes the same-city
        // checks.
        Area area = new GetUserLocation(context).getLocationArea();
        areaFrom = area;
        areaTo = area;
        String fromName = "";
        String fromPhone = "";
        if (linkManFrom != null) {
            fromName = linkManFrom.getName();
            fromPhone = linkManFrom.getPhone();
        }

        // An existing receiver contact is reused. Its name, phone and remark are cleared and its
        // area and coordinates overwritten, but its address field is kept.
        if (linkManTo == null) {
            linkManTo = new FrequentLinkMan();
        }

        linkManFrom = new FrequentLinkMan();
        linkManFrom.setArea("" + areaFrom.getId());
        linkManFrom.setLat(areaFrom.getLat());
        linkManTo.setLat(areaFrom.getLat());
        linkManFrom.setLng(areaFrom.getLng());
        linkManTo.setLng(areaFrom.getLng());
        linkManFrom.setAddress(areaFrom.getXian());

        linkManFrom.setName(fromName);
        linkManFrom.setPhone(fromPhone);
        linkManTo.setName("");
        linkManTo.setPhone("");
        linkManTo.setAddressRemark("");

        linkManTo.setArea(linkManFrom.getArea());

        showFromDetail();
        showToDetail();
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void toOperateFrom() {
        toOperate(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void toOperateTo() {
        toOperate(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact editor for one side. The current contact travels as Gson JSON under
     * "linkman_from" or "linkman_to", and only the sender side adds isFrom=true.
     */
    private void toOperate(int targetNumber) {
        Intent intent = new Intent();
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", targetNumber);
        bundle.putInt("from_where", SameTownPresenter.FROM_SAME_TOWN);
        if (targetNumber == LongDistancePresenter.TARGET_IS_FROM) {
            // 从发货地进入
            if (linkManFrom != null) { // 存在联系人
                bundle.putString("linkman_from", new Gson().toJson(linkManFrom));
            }
            bundle.putBoolean("isFrom", true);
        } else {
            // 从收货地进入
            if (linkManTo != null) {
                bundle.putString("linkman_to", new Gson().toJson(linkManTo));
            }
        }
        intent.putExtras(bundle);
        callCarView.toOperate(intent);
    }

    public void selectFromArea() {
        selectArea(LongDistancePresenter.TARGET_IS_FROM);
    }

    public void selectToArea() {
        selectArea(LongDistancePresenter.TARGET_IS_TO);
    }

    /**
     * Opens the contact list for one side with the same "show_what" and "from_where" keys. The
     * picked contact returns through parserAreaInfoResult.
     */
    private void selectArea(int targetNumber) {
        Intent intent = new Intent();
        Bundle newBundle = new Bundle();
        newBundle.putInt("show_what", targetNumber);
        newBundle.putInt("from_where", SameTownPresenter.FROM_SAME_TOWN);
        intent.putExtras(newBundle);
        intent.setClass(context, LinkManActivity.class);
        callCarView.toLinkMan(intent);
    }

    /**
     * Reads the picked contact or contacts from the result bundle and resolves each area id from
     * the database. The bundle must be present, because its extras are read without a null check.
     */
    public void parserAreaInfoResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle.getString("linkman_from") != null) {
            // 展示发货地的联系人和地址信息
            linkManFrom = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
            // The contact's area must be a numeric string. Integer.valueOf throws on anything
            // else.
            areaFrom = areaModule.getAreaById(Integer.valueOf(linkManFrom.getArea()));

            // When the other side has no contact yet, a blank one sharing this area is created so
            // both panes can show.
            if (linkManTo == null) {
                linkManTo = new FrequentLinkMan();
                linkManTo.setName("");
                linkManTo.setPhone("");
                linkManTo.setAddress("");
                linkManTo.setAddressRemark("");

                linkManTo.setArea(linkManFrom.getArea());
                showToDetail();
            }
            showFromDetail();
        }
        if (bundle.getString("linkman_to") != null) {
            // 展示收货地的联系人和地址信息
            linkManTo = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
            areaTo = areaModule.getAreaById(Integer.valueOf(linkManTo.getArea()));

            if (linkManFrom == null) {
                linkManFrom = new FrequentLinkMan();
                linkManFrom.setName("");
                linkManFrom.setPhone("");
                linkManFrom.setAddress("");
                linkManFrom.setAddressRemark("");

                linkManFrom.setArea(linkManTo.getArea());
                showFromDetail();
            }

            showToDetail();
        }
        // Runs after either side changes. It only searches when both contacts exist and the
        // receiver has a latitude.
        getDistance();
    }

    /**
     * Converts both contacts' coordinate strings to LatLng and starts a route search. The sender's
     * coordinates must parse as numbers, because only the receiver's latitude is checked.
     */
    private void getDistance() {
        if (linkManFrom != null && linkManTo != null) {
            if (linkManTo.getLat() != null && !linkManTo.getLat().equals("")) {
                callCarView.showProgressDialog("正在计算运送距离...");
                LatLng ptStart = new LatLng(Double.valueOf(linkManFrom.getLat()), Double.valueOf(linkManFrom.getLng()));
                LatLng ptEnd = new LatLng(Double.valueOf(linkManTo.getLat()), Double.valueOf(linkManTo.getLng()));
                routePlanSearch.searchRoute(ptStart, ptEnd);
            } else {
                callCarView.showShortString("请完善收货地");
            }
        }
    }

    /**
     * linkManFrom must be non-null here because its name and phone are read directly.
     */
    private void showFromDetail() {
        callCarView.hideFromAreaHint();
        callCarView.showFromAreaDetail();
        callCarView.setFromAreaDetailText(getAddress(linkManFrom));
        callCarView.setFromAreaPersonName(linkManFrom.getName());
        callCarView.setFromAreaPersonPhone(linkManFrom.getPhone());
    }

    private void showToDetail() {
        callCarView.hideToAreaHint();
        callCarView.showToAreaDetail();
        callCarView.setToAreaDetailText(getAddress(linkManTo));
        callCarView.setToAreaPersonName(linkManTo.getName());
        callCarView.setToAreaPersonPhone(linkManTo.getPhone());
    }

    // 根据是否选择详细地址，判断应该输出省市县还是详细地址
    private String getAddress(FrequentLinkMan areaLinkMan) {
        // Returns the formatted province/city/county text followed by the detail address, or by
        // the address remark when there is no address. It returns "" when the contact or its area
        // id is missing.
        if (areaLinkMan == null)
            return "";
        if (TextUtils.isEmpty(areaLinkMan.getArea()))
            return "";
        String result;
        result = areaAddress(areaLinkMan);
        if (TextUtils.isEmpty(areaLinkMan.getAddress())) {
            if (!TextUtils.isEmpty(areaLinkMan.getAddressRemark())) {
                result = result + areaLinkMan.getAddressRemark();
            }
        } else {
            result = result + areaLinkMan.getAddress();
        }
        return result;
    }

    private String areaAddress(FrequentLinkMan areaLinkMan) {
        // Loads the area from the database on every call instead of using areaFrom or areaTo, so
        // it reflects the contact's own area id.
        int id = Integer.valueOf(areaLinkMan.getArea());
        Area area = new AreaImpl().getAreaById(id);
        String address = AreaUtils.formatAreaInfo(area);
        return address;
    }



    /**
     * Passes the current goods info as JSON under "goodInfo" when one exists, so the editor opens
     * prefilled.
     */
    public void toExtraGoodInfo() {
        Intent toNameIntent = new Intent().setClass(context, ExtraGoodInfoActivity.class);
        if (goodInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("goodInfo", new Gson().toJson(goodInfo));
            toNameIntent.putExtras(bundle);
        }
        callCarView.toGoodName(toNameIntent);
    }

    /**
     * A result without extras changes nothing. Otherwise the returned JSON replaces goodInfo and
     * the name, weight, volume and unit fields, and the display text is rebuilt with the same
     * rules as initOnceAgain.
     */
    public void parserGoodInfo(Intent resultData) {
        Bundle resultBundle = resultData.getExtras();
        if (resultBundle != null) {
            goodInfo = new Gson().fromJson(resultBundle.getString("goodInfo"), ExtraGoodInfoActivity.GoodInfo.class);
            String ss1 = goodInfo.getUnit() == 0 ? "公斤 " : "吨  ";
            String wight = (!TextUtils.isEmpty(goodInfo.getWeight()) && !goodInfo.getWeight().equals("0")) ? goodInfo.getWeight() + ss1 : "";
            String vol = !TextUtils.isEmpty(goodInfo.getVolume()) && !goodInfo.getVolume().equals("0") ? goodInfo.getVolume() + "立方米" : "";
            String goodInfoStr = goodInfo.getName() + " " + wight + " " + vol;
            goodName = goodInfo.getName();
            weight = goodInfo.getWeight();
            volume = goodInfo.getVolume();
            unit = goodInfo.getUnit();
            callCarView.setGoodInfo(goodInfoStr);
        }
    }

    /**
     * Opens the picker in mode 1 with the current index so the previous choice can be marked.
     */
    public void toRequireType() {
        Intent toRequireIntent = new Intent().setClass(context, SelectGoodNameActivity.class);
        toRequireIntent.putExtra("show_what", 1);
        toRequireIntent.putExtra("checkId", carTypeCheckIdStr);
        callCarView.toRequireCarType(toRequireIntent);
    }

    /**
     * The picker returns the chosen index as text under "good_name". An empty value keeps the old
     * car type; otherwise the label is looked up in the array and the list is refreshed.
     */
    public void parserRequireType(Intent resultData) {
        carTypeCheckIdStr = resultData.getStringExtra("good_name");
        String[] tempStrArr = context.getResources().getStringArray(R.array.requirement_car_type);
        if (!TextUtils.isEmpty(carTypeCheckIdStr)) {
            carTypeCheckId = Integer.valueOf(carTypeCheckIdStr);
            requireType = tempStrArr[carTypeCheckId];
            callCarView.setRequireType(requireType);
            getListData();
        }
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * 收发货地和车型齐全时刷新车辆列表
     */
    private void getListData() {
        // The list is refreshed only when both contacts exist, both have a latitude and a car type
        // is chosen. Any missing piece returns quietly with no message.
        if (linkManFrom == null) {
            return;
        }

        if (linkManTo == null) {
            return;
        }

        if (TextUtils.isEmpty(requireType)) {
            return;
        }

        if (TextUtils.isEmpty(linkManFrom.getLat())) {
            return;
        }

        if (TextUtils.isEmpty(linkManTo.getLat())) {
            return;
        }

        if (TextUtils.isEmpty(requireType)) {
            return;
        }
        initNewList();
    }

    /**
     * 刷新列表
     */
    public void initNewList() {
        // A refresh always restarts at page 1 and empties the held rows before the request, so a
        // failed refresh leaves nothing shown.
        pid = 1;
        isLoadMore = false;

        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        callCarView.showProgressDialog();
        getData();
    }

    /**
     * 加载更多
     */
    public void loadMoreList() {
        // Advances the page before the request. The same list instance keeps growing as later
        // pages arrive.
        isLoadMore = true;
        pid = pid + 1;
        callCarView.showProgressDialog();
        getData();
    }

    /**
     * Builds the price-trial query from the current page, distance, car-type index and both
     * contacts' areas and coordinates, so both contacts must be non-null.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        params.put("Distance", String.valueOf(distance));
        params.put("CarType", String.valueOf(carTypeCheckId));
        params.put("from_area", linkManFrom.getArea());
        params.put("to_area", linkManTo.getArea());
        // 出发点经纬度
        params.put("flat", linkManFrom.getLat());
        params.put("flng", linkManFrom.getLng());
        // 目的地经纬度
        params.put("tlat", linkManTo.getLat());
        params.put("tlng", linkManTo.getLng());

        sameCityCallCarModule.requestPriceTrialFromServer(params, new SameCityCallCarModule.OnPriceTrialListener() {
            @Override
            public void Success(List<SameCityPriceTrial> mlist) {
                // The page is appended before the message is sent, so the handler always reads a
                // list that already includes it.
                list.addAll(mlist);
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_DATA_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String reason) {
                // Failed and NetError both map to GET_LIST_DATA_FAILED. The reason is attached,
                // but the handler does not read it.
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_DATA_FAILED;
                msg.obj = reason;
                mHandler.sendMessage(msg);
            }

            @Override
            public void NetError(String reason) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_DATA_FAILED;
                msg.obj = reason;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends the current requirements as JSON under "extraRequirement" when they exist, so the
     * editor opens prefilled.
     */
    public void toExtraRequirement() {
        Intent toExtraIntent = new Intent().setClass(context, ExtraRequirementActivity.class);
        if (extraRequirement != null) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("extraRequirement", new Gson().toJson(extraRequirement));
            toExtraIntent.putExtras(extraBundle);
        }
        callCarView.toExtraRequirement(toExtraIntent);

    }

    /**
     * The result must carry an "extraRequirement" bundle. Flags are joined with 、, the trailing
     * one is dropped, and the remark is appended after a space. For example follow and
     * return-order with remark 轻放 give "跟车、回单 轻放"; a null remark appends the text "null".
     */
    public void parserExtraRequirement(Intent resultData) {
        extraStr = "";
        Bundle extraBundle = resultData.getExtras();
        extraRequirement = new Gson().fromJson(extraBundle.getString("extraRequirement"), ExtraRequirementActivity.ExtraRequirement.class);
        if (extraRequirement.isFollow())
            extraStr += "跟车、";
        if (extraRequirement.isPick())
            extraStr += "需要搬运、";
        if (extraRequirement.isReturnOrder())
            extraStr += "回单、";
        if (extraRequirement.isFlatcar())
            extraStr += "板车、";
        if (extraRequirement.isDismantle())
            extraStr += "拆装、";
        if (!TextUtils.isEmpty(extraStr))
            extraStr = extraStr.substring(0, extraStr.length() - 1);

        extraStr += " " + extraRequirement.getRemark();

        callCarView.setExtraRequirement(extraStr.trim());
    }

    /**
     * Same formatting as the Intent overload but reads the extraRequirement already set by
     * initExtraRequire, so it needs that object to be non-null.
     */
    public void parserExtraRequirement() {
        extraStr = "";
        if (extraRequirement.isFollow())
            extraStr += "跟车、";
        if (extraRequirement.isPick())
            extraStr += "需要搬运、";
        if (extraRequirement.isReturnOrder())
            extraStr += "回单、";
        if (extraRequirement.isFlatcar())
            extraStr += "板车、";
        if (extraRequirement.isDismantle())
            extraStr += "拆装、";
        if (!TextUtils.isEmpty(extraStr))
            extraStr = extraStr.substring(0, extraStr.length() - 1);

        extraStr += " " + extraRequirement.getRemark();

        callCarView.setExtraRequirement(extraStr.trim());
    }

    /**
     * 发布货源
     */
    public void publishCallCar(String userPhone, String code) {
        // Validation runs first and shows its own toasts. The later early returns stay silent.
        if (paramsIllegal())
            return;

        if (linkManFrom == null) {
            return;
        }

        if (linkManTo == null) {
            return;
        }

        // 出发地城市和到达地城市不同
        if (!(areaFrom.getSheng() + areaFrom.getShi()).equals((areaTo.getSheng() + areaTo.getShi()))) {
            // Reached only when the province plus city texts differ, which paramsIllegal does not
            // compare, since it checks the city alone.
            return;
        }
        // 联系人 手机号 货物信息 收货人信息 其他要求
        HashMap<String, String> params = new HashMap<>();
        // For each side, the detail address falls back to province plus city when no address was
        // entered.
        params.put("from_area", "" + areaFrom.getId()); // id
        if (TextUtils.isEmpty(linkManFrom.getAddress())) {
            params.put("detailFromArea", areaFrom.getSheng() + areaFrom.getShi());
        } else {
            params.put("detailFromArea", linkManFrom.getAddress());
        }
        // huo_contact=>发货联系人
        // huo_phone=>联系人手机号
        // 经纬度逻辑=>若有详细地址则取详细地址的，若无详细地址则取默认的

        if (TextUtilsWT.isEmpty(callCarView.getUserName()))
            params.put("huo_contact", linkManFrom.getName());
        else
            params.put("huo_contact", callCarView.getUserName());
        // Contact name and phone typed in the view take precedence; the sender contact's values
        // are used only when the view's fields are empty.
        if (TextUtilsWT.isEmpty(callCarView.getUserPhone()))
            params.put("huo_phone", linkManFrom.getPhone()); // 联系人手机
        else
            params.put("huo_phone", callCarView.getUserPhone());

        // Only a null latitude falls back to the area's coordinates, so an empty string is sent as
        // is. The receiver side checks its longitude instead.
        if (linkManFrom.getLat() == null) {
            params.put("flng", areaFrom.getLng());
            params.put("flat", areaFrom.getLat());
        } else {
            params.put("flng", linkManFrom.getLng());
            params.put("flat", linkManFrom.getLat());
        }


        // ----------------------------------------------------------------发货地-----------------------------------------------------------------------------//
        // 以下为收货地
        params.put("to_area", "" + areaTo.getId()); // 到达地城市ID
        if (TextUtils.isEmpty(linkManTo.getAddress())) {
            params.put("detailToArea", areaTo.getSheng() + areaTo.getShi());
        } else {
            params.put("detailToArea", linkManTo.getAddress());
        }
        params.put("huo_contact_to", linkManTo.getName()); // 联系人名字
        params.put("huo_phone_to", linkManTo.getPhone()); // 联系人手机
        //已录入收货地址的经纬度为准，如果没有详细地址则为默认经纬度
        if (linkManTo.getLng() == null) {
            params.put("tlng", areaTo.getLng());
            params.put("tlat", areaTo.getLat());
        } else {
            params.put("tlng", linkManTo.getLng());
            params.put("tlat", linkManTo.getLat()); // 经纬度 纬度
        }

        // ----------------------------------------------------------------收货地--------------------------------------------------------------------------//
        // 货物信息
        if (!TextUtils.isEmpty(goodName)) {// 以下为货物信息
            // The unit is sent only together with a goods name; weight and volume are each sent
            // only when non-empty.
            params.put("goods_name", goodName); // 货品名称
            params.put("huounit", "" + unit); // 重量单位，0=公斤 1=吨
        }
        if (!TextUtils.isEmpty(weight))
            params.put("weight", weight); // 货物重量
        if (!TextUtils.isEmpty(volume))
            params.put("tiji", volume);
        // Car id and pay method are sent only when the view reports a checked car.
        if (!callCarView.getCheckCar().equals("")) {
            params.put("ChengYun_id", callCarView.getCheckCar());
            params.put("payType", String.valueOf(payMethod));
        }
        if (!callCarView.getCarCustId().equals(""))
            params.put("CY_Custs_id", callCarView.getCarCustId());
        // 是否下单配车标志位
        params.put("orderCarType", String.valueOf(orderCarType));

        // A pick-up time is attached only when the order-car flag is 1.
        if (orderCarType == 1) {
            params.put("orderCarTime", callCarView.getDateTimeTag());
        }
        // 附加要求
        if (!getOtherNeed(extraRequirement).equals("")) {
            params.put("otherNeed", getOtherNeed(extraRequirement));
        }
        if (extraRequirement != null)
            params.put("shuoming", extraRequirement.getRemark());
        params.put("cheType", requireType);
        params.put("distance", String.valueOf(distance));

        if (!TextUtils.isEmpty(callCarView.getCheckPosition())) {
            // The checked position indexes the fetched list, so it must refer to a row from the
            // latest query.
            params.put("price", list.get(Integer.valueOf(callCarView.getCheckPosition())).getCalcPrice());
        }

        // The verification code and phone are attached only when no real user is logged in.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("authcode", "" + code); // 验证码
            params.put("zcrtel", "" + userPhone); // 手机号码
        }

        callCarView.showProgressDialog();
        // A success passes the server response on for the manager screen. A failure drops the
        // reason and only triggers the resend dialog.
        goodsSourceModule.publishCallCarGood(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message msg = mHandler.obtainMessage();
                msg.what = PUBLISH_GOOD_SUCCESS;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String reason) {
                Message msg = mHandler.obtainMessage();
                msg.what = PUBLISH_GOOD_FAILED;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void setOrderCarType(int orderCarType) {
        this.orderCarType = orderCarType;
    }

    /**
     * Encodes each set flag as its code followed by ";" and then drops the final separator. For
     * example follow and flatcar give "0;3", and null or no flags give "".
     */
    private String getOtherNeed(ExtraRequirementActivity.ExtraRequirement extraRequirement) {
        String otherNeed = "";
        if (extraRequirement != null) {
            if (extraRequirement.isFollow())
                otherNeed += "0" + ";";
            if (extraRequirement.isPick())
                otherNeed += "1" + ";";
            if (extraRequirement.isReturnOrder())
                otherNeed += "2" + ";";
            if (extraRequirement.isFlatcar())
                otherNeed += "3" + ";";
            if (extraRequirement.isDismantle())
                otherNeed += "4" + ";";
            if (otherNeed.length() > 0)
                otherNeed = otherNeed.substring(0, otherNeed.length() - 1);
        }

        return otherNeed;
    }

    /**
     * The checks run in a fixed order and the first failure shows its toast and returns true. The
     * last one requires both cities to be equal by city name only.
     */
    public boolean paramsIllegal() {
        if (TextUtils.isEmpty(requireType)) {
            callCarView.showShortString("请选择需求车型");
            return true;
        }
        if (callCarView.getQiDian().equals("")) {
            callCarView.showShortString("请完善发货地信息");
            return true;
        }
        if (callCarView.getFaHuoRen().equals("")) {
            callCarView.showShortString("请完善发货地信息");
            return true;
        }
        if (callCarView.getUserPhone().equals("")) {
            callCarView.showShortString("请完善发货地信息");
            return true;
        }
        if (areaTo == null) {
            callCarView.showShortString("请选择收货地");
            return true;
        }
        if (areaFrom.getShi() == null) {
            callCarView.showShortString("请选择发货地");
            return true;
        }

        if (areaTo.getShi() == null) {
            callCarView.showShortString("请选择收货地");
            return true;
        }

        if (!areaFrom.getShi().equals(areaTo.getShi())) {
            callCarView.showShortString("请选择相同的城市");
            return true;
        }
        return false;
    }
}

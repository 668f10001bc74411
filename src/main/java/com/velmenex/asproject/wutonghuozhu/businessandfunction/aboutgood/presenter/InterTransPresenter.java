/*
 * Presenter for an international freight-listing form: it collects the listing's fields from the
 * view and from the result Intents of picker screens, checks them, logs a user in, and sends the
 * listing to the server. Each choose/select method builds an Intent for a picker activity, passing
 * the current choice as "strChosed", and the view launches it; the matching get method reads the
 * returned extras into a field and echoes the value to the view. The string fields, unit,
 * linkManFrom and WTUserManager's current user are shared between validation and publishing.
 * Server callbacks from login and publish become Messages on mHandler, whose handleMessage drives
 * the dialogs and navigation. paramsIllegal() is meant to run before publishGoodSource, which
 * repeats only part of its checks.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectAreaInterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectTransTypeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IInterTransView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;

/**
 * Holds the form state between picker round trips, so one instance must live as long as the form
 * screen.
 */
public class InterTransPresenter {
    private Context mContext;
    private IInterTransView mView;

    /**
     * Each form value starts as "" so the equals("") checks in paramsIllegal() work before any
     * picker has returned.
     */
    private String transType = "";
    private String goodTransType = "";
    /**
     * Holds either "country city" derived from the device location, or a picker value with its
     * spaces replaced by "|".
     */
    private String fromArea = "";
    private String toArea = "";
    private String goodName = "";
    private String containerType = "";
    private String carType = "";
    private String carLength = "";
    private String trainType = "";
    private String weight = "";
    private String volume = "";
    /**
     * publishGoodSource maps 0 to "公斤" and 1 to "吨" for WeightUnit; any other value sends no
     * WeightUnit key.
     */
    private int unit;
    private IWtUserModule wtUserModule;
    /**
     * Cached location, taken from the application or filled in by the BTLocation callback in
     * getCurrentLocation().
     */
    private BDLocation bdLocation;

    /**
     * Message codes that mHandler switches on; the values must stay distinct from each other.
     */
    private final int PARAMS_ILLEGAL = 11;

    private final int PUBLISH_SUCCESS = 0;
    private final int PUBLISH_FAILED = 1;

    private final int LOGIN_SUCCESS = 7;
    private final int LOGIN_FAILED = 8;

    /**
     * Default contact; when non-null, publishGoodSource uses its name and phone for any contact
     * field the user left empty on the view.
     */
    private FrequentLinkMan linkManFrom;

    public InterTransPresenter(Context context, IInterTransView view) {
        mContext = context;
        mView = view;
        wtUserModule = new WtUserImpl(mContext);
    }

    /**
     * Stores the value unchanged; publishGoodSource still turns spaces into "|" before sending.
     */
    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    /**
     * The picked area comes back through the view to getFromAreaP().
     */
    public void selectFromAreaP(String chosenArea) {
        Intent intent = new Intent().setClass(mContext, SelectAreaInterActivity.class);
        intent.putExtra("strChosed", chosenArea);
        mView.SelectFromArea(intent);
    }

    /**
     * Takes the location the application already holds when there is one. Otherwise it starts a
     * BTLocation and fills in fromArea later, from the callback. It also makes sure linkManFrom is
     * not null, so publishGoodSource takes its contact branch.
     */
    public void getCurrentLocation() {
        bdLocation = ((MyApplication) mContext.getApplicationContext()).getBdLocation();
        if (linkManFrom == null) {
            linkManFrom = new FrequentLinkMan();
        }
        if (bdLocation == null) {
            // Declared final because the callback below calls stop() on this same instance.
            final BTLocation btLocation = new BTLocation(mContext);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation location) {
                    // The locator is stopped on both success and failure, so it only ever reports
                    // one result.
                    btLocation.stop();
                    bdLocation = location;
                    String country = bdLocation.getCountry();
                    String city = bdLocation.getCity();
                    // strip the trailing "市" from the city name when present
                    int cityEnd = city.indexOf("市");
                    String cityShort = cityEnd >= 0 ? city.substring(0, cityEnd) : city;
                    // Example: country "X" and city "Y市" give cityShort "Y", so fromArea becomes
                    // "X Y"; a city without "市" is kept whole.
                    fromArea = country + " " + cityShort;
                    mView.getFromArea(fromArea);
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    // On failure the view is told "" and fromArea keeps its earlier value.
                    mView.getFromArea("");
                }
            });
            btLocation.start();
        } else {
            // The same derivation as the callback, run synchronously on the cached location.
            String country = bdLocation.getCountry();
            String city = bdLocation.getCity();
            int cityEnd = city.indexOf("市");
            String cityShort = cityEnd >= 0 ? city.substring(0, cityEnd) : city;

            fromArea = country + " " + cityShort;
            mView.getFromArea(country + "  " + cityShort);
        }
    }

    /**
     * The view is given the text before the replace, so it shows spaces while the field keeps "|".
     * Example: "A B" is shown as "A B" and stored as "A|B".
     */
    public void getFromAreaP(Intent RealIntent) {
        fromArea = RealIntent.getStringExtra("countryName");
        mView.getFromArea(fromArea);
        if (!TextUtils.isEmpty(fromArea)) {
            fromArea = fromArea.replace(" ", "|");
        }
    }

    /**
     * The result comes back to getToAreaP() and is handled the same way as the departure area.
     */
    public void selectToAreaP(String toArea) {
        Intent intent = new Intent().setClass(mContext, SelectAreaInterActivity.class);
        intent.putExtra("strChosed", toArea);
        mView.SelectToArea(intent);
    }

    /**
     * Mirrors getFromAreaP: the view gets the raw text and toArea stores the "|" form.
     */
    public void getToAreaP(Intent RealIntent) {
        toArea = RealIntent.getStringExtra("countryName");
        mView.getToArea(toArea);
        if (!TextUtils.isEmpty(toArea)) {
            toArea = toArea.replace(" ", "|");
        }
    }

    /**
     * The "type" extra chooses which list SelectTransTypeActivity shows: "1" here, "2" for
     * containers and "4" for train types.
     */
    public void choseTransType(String strChosed) {
        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("strChosed", strChosed );
        mView.choseTranType(intent);
    }

    /**
     * paramsIllegal() compares this picker value, not the view's getter, with "公路" to decide
     * whether a vehicle choice is required.
     */
    public void getTransType(Intent RealIntent) {
        transType = RealIntent.getStringExtra("transType");
        mView.setTransType(transType);
    }

    public void saveGoodName(Intent RealIntent) {
        goodName = RealIntent.getStringExtra("good_name");
        mView.setGoodsName(goodName);
    }

    /**
     * The container picker also returns its choice under the "transType" extra, so
     * getContainerType() reads that same key.
     */
    public void choseContainerTypes(String strChosed) {
        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("strChosed", strChosed );
        mView.choseContainerType(intent);
    }

    public void getContainerType(Intent RealIntent) {
        containerType = RealIntent.getStringExtra("transType");
        mView.setContainerType(containerType);
    }

    /**
     * Reads the picker extras "carlengthShow" and "cartypeShow"; carType is later split on "、" in
     * publishGoodSource.
     */
    public void getCarTypeP(Intent RealIntent) {
        carLength = RealIntent.getStringExtra("carlengthShow");
        carType = RealIntent.getStringExtra("cartypeShow");
        mView.setCarTypes(carType, carLength);
    }

    public void choseTrainTypeP(String strChosed) {
        Intent intent = new Intent().setClass(mContext, SelectTransTypeActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("strChosed", strChosed);
        mView.choseTrainsTypes(intent);
    }

    public void getTrainTypeP(Intent RealIntent) {
        trainType = RealIntent.getStringExtra("transType");
        mView.setTrainsTypes(trainType);
    }

    /**
     * Shows progress, installs error handlers, then requests the user. Every outcome ends in a
     * dismissProgressDialog call, either here or in mHandler.
     */
    public void login(final String userName, final String passWord) {
        mView.showProgressDialog();

        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // Dialog work is posted to mHandler so it runs on the handler's thread and not on
                // the callback's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissProgressDialog();
                        mView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                mView.dismissDialog();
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
                        mView.dismissProgressDialog();
                        mView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                mView.dismissDialog();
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
                        mView.dismissProgressDialog();
                        mView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                mView.dismissDialog();
                            }
                        });
                    }
                });
            }
        });

        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser user) {

                // The entered password is set on the user object before it is saved, so the stored
                // account includes it.
                user.setUserPwd(passWord);
                Message message = new Message();
                // only shipper accounts (type 2) may log in here
                if (user.getUserType() != 2) {
                    message.what = LOGIN_FAILED;
                    // For a non-shipper account, obj carries the account type as text ("1", "3",
                    // "4" and so on), which mHandler turns into a dialog pointing to the matching
                    // app.
                    message.obj = String.valueOf(user.getUserType());
                } else {
                    user.setAuto_login(mView.getAutoLogin());

                    // The user is saved to shared storage before being made the current user, so
                    // both hold the same object, with the auto-login flag already set.
                    wtUserModule.writeToShare(user);

                    WTUserManager.INSTANCE.setCurrentUser(user);

                    message.what = LOGIN_SUCCESS;
                    // The user id is also saved under the "pushService" preferences file, for code
                    // that reads it from there.
                    PreferenceUtils.setPrefInt(mContext, "pushService", "userId", user.getUserId());
                }
                mHandler.sendMessage(message);

            }

            @Override
            public void onGetUserInfoFailed(String errorCode) {

                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = errorCode;
                mHandler.sendMessage(message);

            }
        });


    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Replaces any empty contact that getCurrentLocation() created with the view's default
     * contact.
     */
    public void initLinkMan() {
        linkManFrom = mView.getDefault();
    }

    /**
     * Returns true at the first failing check, after posting that check's message through
     * mHandler. The toast therefore appears later, on the handler's thread. The order is transport
     * type, departure, destination, goods name, weight or volume, vehicle (road only) and then,
     * for anonymous users, name and phone. It also caches goodTransType, weight and volume.
     */
    public boolean paramsIllegal() {

        goodTransType = mView.getGoodTransType();
        weight = mView.getGoodWeight();
        volume = mView.getGoodVolume();

        if (mView.getGoodTransType().equals("")) {
            paramsIllegal("请选择货盘类型！");

            return true;
        }

        if (fromArea.equals("")) {
            paramsIllegal("请选择起运地！");

            return true;
        }

        if (toArea.equals("")) {
            paramsIllegal("请选择目的地！");

            return true;
        }

        if (goodName.equals("")) {
            paramsIllegal("请选择货物品名！");

            return true;
        }


        // Only one of the two is needed: weight "" with volume "3" passes, while both empty fails.
        if (mView.getGoodWeight().equals("") && mView.getGoodVolume().equals("")) {
            paramsIllegal("货物重量和体积至少填写一项");

            return true;
        }

        if (transType.equals("公路") && carType.equals("")) {
            paramsIllegal("请选择车辆需求！");

            return true;
        }

        // Shipper name and phone are required only when nobody is logged in; logged-in users skip
        // these checks.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {

            if (TextUtilsWT.isEmpty(mView.getUserName())) {
                paramsIllegal("请输入发货人姓名");
                return true;
            }
            if (TextUtilsWT.isEmpty(mView.getUserPhone())) {
                paramsIllegal("请输入发货人联系方式");
                return true;
            }
            // The phone passes if it matches either a landline check or a mobile check.
            if (!PhoneUtils.isTelPhoneNumber(mView.getUserPhone()) && !PhoneUtils.matchPhone(mView.getUserPhone())) {
                paramsIllegal("请输入正确的联系方式");
                return true;
            }

        }

        return false;

    }


    /**
     * Logged-in users send their id. Anonymous users send Cust_id "0" plus authcode and zcrtel. A
     * null authCode or phone is sent as the text "null".
     */
    public void publishGoodSource(String phone, String authCode) {
        // These values are read again from the view because the form may have changed since
        // paramsIllegal() ran.
        goodTransType = mView.getGoodTransType();
        weight = mView.getGoodWeight();
        volume = mView.getGoodVolume();

        HashMap<String, String> params = new HashMap<>();
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("Cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        } else {
            params.put("Cust_id", "0");
            params.put("authcode", authCode + "");
            params.put("zcrtel", phone + "");
        }
        // Values that are already piped stay the same, while values from setFromArea or the
        // location lookup get their spaces converted here.
        String fromArea1 = fromArea.replace(" ", "|");

        String toArea1 = toArea.replace(" ", "|");

        params.put("FromArea", fromArea1);
        params.put("ToArea", toArea1);
        params.put("GoodsName", goodName);
        // Nulls are replaced with "" so the map never carries a null for Weight or TiJi.
        if (weight == null)
            weight = "";
        if (volume == null)
            volume = "";
        params.put("Weight", weight);

        // There is no default case, so an unexpected unit leaves WeightUnit out.
        switch (unit) {
            case 0:
                params.put("WeightUnit", "公斤");
                break;
            case 1:
                params.put("WeightUnit", "吨");
        }

        params.put("TiJi", volume);

        params.put("BeiZhu", mView.getLeaveMessage());

        // Each Action value is set in a separate if on the view's transport type, so at most one
        // is put; a type none of them names sends no Action key. BoxType is filled only for the
        // two container types.
        if (mView.getGoodTransType().equals("海运整箱")) {
            params.put("Action", "Fcl");

            params.put("BoxType", containerType);
        } else if (mView.getGoodTransType().equals("海运拼箱")) {

            params.put("Action", "Lcl");
            params.put("BoxType", containerType);
        } else {
            params.put("BoxType", "");
        }

        if (mView.getGoodTransType().equals("海运散杂"))
            params.put("Action", "Bulk");

        if (mView.getGoodTransType().equals("空运")) {
            params.put("Action", "Air");
            params.put("TranWay", mView.getAirTransType());
        } else {
            params.put("TranWay", "");
        }

        if (mView.getGoodTransType().equals("公路")) {
            params.put("Action", "Land");
            String carTypeSub = "";
            // Joins multiple vehicle types with "，" in place of "、". Example: "A、B、C" becomes
            // "A，B，C", while a single "A" is sent unchanged.
            String[] carTypes = carType.split("、");
            if (carTypes.length >= 2) {
                for (int i = 0; i < carTypes.length; i++) {
                    if (i != carTypes.length - 1) {
                        carTypeSub = carTypeSub + carTypes[i] + "，";
                    } else {
                        carTypeSub = carTypeSub + carTypes[i];
                    }
                }
            } else {
                carTypeSub = carType;
            }
            params.put("RequireCheXing", carTypeSub);
            params.put("RequireCheChang", carLength);
        } else {
            params.put("RequireCheXing", "");
            params.put("RequireCheChang", "");
        }

        if (mView.getGoodTransType().equals("铁路")) {
            params.put("Action", "Rail");
            params.put("ChePiType", trainType);
        } else {
            params.put("ChePiType", "");
        }


        // When a contact exists, values typed on the view take precedence over it, and both go
        // through StringUtils.TextDeal.
        if (linkManFrom != null) {
            if (TextUtilsWT.isEmpty(mView.getUserName())) {
                params.put("LinkMan", StringUtils.TextDeal(linkManFrom.getName()));
            } else {
                params.put("LinkMan", StringUtils.TextDeal(mView.getUserName()));
            }
            if (TextUtilsWT.isEmpty(mView.getUserPhone())) {
                params.put("LinkPhone", StringUtils.TextDeal(linkManFrom.getPhone()));
            } else {
                params.put("LinkPhone", StringUtils.TextDeal(mView.getUserPhone()));
            }

            // Anonymous users are sent as "发货企业或个人". Logged-in users are mapped from user type 1
            // to 8, and any other type sends no CustType.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                params.put("CustType", "发货企业或个人");
            } else {
                switch (WTUserManager.INSTANCE.getCurrentUser().getUserType()) {
                    case 1:
                        params.put("CustType", "车主");
                        break;
                    case 2:
                        params.put("CustType", "发货企业或个人");
                        break;
                    case 3:
                        params.put("CustType", "国内物流公司");
                        break;
                    case 4:
                        params.put("CustType", "配货信息部");
                        break;
                    case 5:
                        params.put("CustType", "国际物流企业");
                        break;
                    case 6:
                        params.put("CustType", "快递公司");
                        break;
                    case 7:
                        params.put("CustType", "搬家公司");
                        break;
                    case 8:
                        params.put("CustType", "物流设备企业");
                        break;
                }
            }

        } else {
            // Without a default contact, an anonymous user's name and phone are checked again
            // here, and the method returns before any request if they fail. Empty fields are
            // reported with showShortString, while a malformed phone goes through the handler
            // toast.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                params.put("CustType", "发货企业或个人");
                String name = mView.getUserName();
                if (TextUtilsWT.isEmpty(name)) {
                    mView.showShortString("请输入发货人姓名");
                    return;
                } else {
                    params.put("LinkMan", name);
                }
                String phoneNumber = mView.getUserPhone();
                if (TextUtilsWT.isEmpty(phoneNumber)) {
                    mView.showShortString("请输入发货人联系方式");
                    return;
                } else if (!PhoneUtils.isTelPhoneNumber(mView.getUserPhone()) && !PhoneUtils.matchPhone(mView.getUserPhone())) {
                    paramsIllegal("请输入正确的联系方式");
                    return;
                } else {
                    params.put("LinkPhone", phoneNumber);
                }

            } else {
                if (WTUserManager.INSTANCE.getCurrentUser() == null) {
                    Toast.makeText(mContext, "请完善个人信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logged-in users may leave contact fields blank; these are sent as "" and are not
                // rejected.
                if (TextUtilsWT.isEmpty(mView.getUserName())) {
                    params.put("LinkMan", "");
                } else {
                    params.put("LinkMan", StringUtils.TextDeal(mView.getUserName()));
                }
                if (TextUtilsWT.isEmpty(mView.getUserPhone())) {
                    params.put("LinkPhone", "");
                } else {
                    params.put("LinkPhone", StringUtils.TextDeal(mView.getUserPhone()));
                }

                switch (WTUserManager.INSTANCE.getCurrentUser().getUserType()) {
                    case 1:
                        params.put("CustType", "车主");
                        break;
                    case 2:
                        params.put("CustType", "发货企业或个人");
                        break;
                    case 3:
                        params.put("CustType", "国内物流公司");
                        break;
                    case 4:
                        params.put("CustType", "配货信息部");
                        break;
                    case 5:
                        params.put("CustType", "国际物流企业");
                        break;
                    case 6:
                        params.put("CustType", "快递公司");
                        break;
                    case 7:
                        params.put("CustType", "搬家公司");
                        break;
                    case 8:
                        params.put("CustType", "物流设备企业");
                        break;
                }
            }
        }

        // Progress is shown only once every check has passed, so the early returns above never
        // leave a progress dialog open.
        mView.showProgressDialog();
        new GoodsSourceImpl(mContext).publishInterGood(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String s) {
                LogUtils.LogEInfo("zhefu", "发布货源成功！");
                // The response body travels in obj to PUBLISH_SUCCESS, which forwards it to the
                // manager screen.
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_SUCCESS;
                message.obj = s;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String error) {
                Message message = new Message();
                message.what = PUBLISH_FAILED;
                message.obj = error;
                mHandler.sendMessage(message);

            }

        });
    }


    /**
     * Clears only the sub-type choices (container, vehicle, train) so that they are not sent under
     * a different transport category; areas, goods name and unit stay.
     */
    public void defaultAllTransType() {
        containerType = "";
        carType = "";
        trainType = "";
    }

    /**
     * Posts the message rather than showing it directly, so the toast is shown on mHandler's
     * thread.
     */
    private void paramsIllegal(String illegalMessage) {
        Message msg = mHandler.obtainMessage();
        msg.what = PARAMS_ILLEGAL;
        msg.obj = illegalMessage;
        mHandler.sendMessage(msg);
    }


    /**
     * A Handler built without an explicit Looper binds to the looper of the thread that creates
     * the presenter, which is where all login, validation and publish results end up.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    mView.dismissProgressDialog();
                    // After a successful login the progress dialog closes and isFast is called;
                    // navigation is left to the view.
                    mView.isFast();
                    break;
                case LOGIN_FAILED:
                    mView.dismissProgressDialog();
                    // Holds either the account type text from onGetUserInfoSuccess or the server
                    // error text from onGetUserInfoFailed.
                    String loginStatus = (String) msg.obj;
                    mView.dismissProgressDialog();
                    // "0" leads to the wrong-credentials dialog, whose button also clears the user
                    // name field.
                    if (loginStatus.equals("0")) {
                        mView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                mView.dismissDialog();
                                mView.clearUserName();
                            }
                        });
                    } else if (loginStatus.equals("1")) {
                        // The user can either open the app for that account type via lunchApp with
                        // the same number, or dismiss the dialog and clear the user name to try
                        // another account.
                        mView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {

                            @Override
                            public void toLogin() {
                                mView.lunchApp(1);
                            }

                            @Override
                            public void onChange() {
                                mView.dismissDialog();
                                mView.clearUserName();
                            }
                        });
                    } else if (loginStatus.equals("3")) {
                        mView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {

                            @Override
                            public void toLogin() {
                                mView.lunchApp(3);
                            }

                            @Override
                            public void onChange() {
                                mView.dismissDialog();
                                mView.clearUserName();
                            }
                        });
                    } else if (loginStatus.equals("4")) {
                        mView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {

                            @Override
                            public void toLogin() {
                                mView.lunchApp(4);
                            }

                            @Override
                            public void onChange() {
                                mView.dismissDialog();
                                mView.clearUserName();
                            }
                        });
                    } else if (loginStatus.equals("账号不能为空!") || loginStatus.equals("密码不能为空!")) {
                        mView.showSingleButtonDialog("提示", loginStatus, "确定", new SampleSingleButtonDialog.OnClickListener() {

                            @Override
                            public void click() {
                                mView.dismissDialog();
                            }
                        });
                    } else {
                        mView.showSingleButtonDialog("提示", loginStatus, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                mView.dismissDialog();
                            }
                        });
                    }
                    break;
                case PARAMS_ILLEGAL:
                    // A fallback text is used when no message object was attached.
                    String illegalMessage = msg.obj == null ? "Params Illegal." : (String) msg.obj;
                    mView.showShowShortToast(illegalMessage);
                    break;
                case PUBLISH_SUCCESS:
                    // Logs a statistics event, then opens GoodSourceManagerActivity with type 1
                    // and the server response in "loginmsg", using request code 1.
                    StatService.onEvent(mContext, "publishGood_inter", "发货成功", 1);
                    mView.dismissProgressDialog();
                    Intent intent = new Intent(mContext, GoodSourceManagerActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("loginmsg", msg.obj + "");
                    mView.toManager(intent, 1);
                    break;
                case PUBLISH_FAILED:
                    mView.dismissProgressDialog();
                    // If the server gives no text, a default message asking whether to resend is
                    // shown instead.
                    String errorMessage = msg.obj == null ? "发布失败，是否重发?" : (String) msg.obj;
                    mView.showDialog("发布失败", errorMessage, 1, "否", "是", new SampleDialog.OnClickListener() {
                        @Override
                        public void onNegative() {
                            mView.dismissDialog();
                            mView.finishThis();
                        }

                        @Override
                        public void onPositive() {
                            mView.dismissDialog();
                        }
                    });
                    break;
            }
        }
    };


}

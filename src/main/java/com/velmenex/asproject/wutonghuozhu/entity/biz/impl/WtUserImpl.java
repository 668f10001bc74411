/*
 * Implements the user module on top of two stores: the app's HTTP helper for server calls, and a
 * private SharedPreferences file for remembered accounts and the cached profile. Network methods
 * build a parameter map, send it through HttpRequest, and turn the StringCallBack outcomes into
 * calls on the caller's listener. Some network failures go instead to the shared
 * internetErrorListener. Login and registration replies pass through userSendPost into userParse,
 * which maps the userinfo JSON onto a WtUser. Several calls read the signed-in user from
 * WTUserManager, so a current user must be set before they run.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class WtUserImpl implements IWtUserModule {
    /**
     * Serves both as the SharedPreferences file name and as the key inside it that holds the JSON
     * array of remembered LocalUser accounts.
     */
    private String userShare = "LocalUserList";
    /**
     * Opened in private mode by both constructors, so every method can rely on it being non-null.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Optional and null until setInternetErrorListener runs; every use checks for null, and
     * without it those network failures are not reported at all.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;
    /**
     * Screen metrics supplied through setDisPlay; while this is null, getUserFromServer sends no
     * image size.
     */
    private DisplayMetrics metric;
    /**
     * Used for the device IMEI and for preferences; getCompleteInfo casts it to Activity, so that
     * call needs the constructor that was given an Activity.
     */
    private Context context;

    /**
     * Uses the application-wide context, which serves the preference and IMEI work but not the
     * Activity cast in getCompleteInfo.
     */
    public WtUserImpl() {
        context = MyApplication.getContext();
        sharedPreferences = context.getSharedPreferences(userShare, Context.MODE_PRIVATE);
    }

    public WtUserImpl(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(userShare, Context.MODE_PRIVATE);
    }

    @Override
    public void setDisPlay(DisplayMetrics metric) {
        this.metric = metric;
    }

    @Override
    public void registerNewUser(HashMap<String, String> params, OnGetUserInfoListener onGetUserInfoListener) {
        // An empty map is rejected locally with a failure message and no request is sent; a null
        // map would throw on size().
        if (params.size() != 0) {
            userSendPost("https://android.cargo-app.example/Reg_do.ashx", params, onGetUserInfoListener);
        } else {
            onGetUserInfoListener.onGetUserInfoFailed("参数不合法");
        }
    }

    @Override
    public void getUserFromServer(String userName, String userPasswd, OnGetUserInfoListener onGetUserInfoListener) {
        // Both credentials must be non-empty; otherwise the method returns without a request and
        // without notifying the listener.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPasswd)) {
            String IMEI = WtHeader.getIMEI(context);
            HashMap<String, String> reqParams = new HashMap<>();
            reqParams.put("userName", userName);
            reqParams.put("userPasswd", userPasswd);
            reqParams.put("IMEI", IMEI);
            reqParams.put("activitiesTime", "");
            //计算图片尺寸
            if (metric != null) {
                // Each side is a third, or a fifth, of the screen plus the division remainder. For
                // example, 1080x1920 gives 360+0=360 wide and 384+0=384 high, while a width of 721
                // gives 240+1=241.
                int widthPixls = metric.widthPixels, heightPixls = metric.heightPixels;
                int width = widthPixls / 3 + widthPixls % 3;
                int height = heightPixls / 5 + heightPixls % 5;
                reqParams.put("height", height + "");
                reqParams.put("width", width + "");
                LogUtils.LogEInfo("ImgHead", "width=" + width + ";height=" + height);
            }

            // Both branches send the same request; userSendPost accepts a null listener, in which
            // case the reply is read but no WtUser is built.
            if (onGetUserInfoListener != null) {
                userSendPost("https://android.cargo-app.example/LoginRegHandler.ashx", reqParams, onGetUserInfoListener);
            } else {
                userSendPost("https://android.cargo-app.example/LoginRegHandler.ashx", reqParams, null);
            }

        }
    }

    @Override
    public void getUserFromServerWithMobile(String mobile, String code, OnGetUserInfoListener onGetUserInfoListener) {
        // No emptiness check is made here, so blank or null mobile and code values are passed on
        // to the server as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verificationCode", code);
        params.put("IMEI", WtHeader.getIMEI(context));
        params.put("activitiesTime", "");
        params.put("huiyuanType", "2");
        params.put("version", "2");
        userSendPost("https://android.cargo-app.example/LoginRegHandler.ashx", params, onGetUserInfoListener);
    }

    /**
     * Shared by login and registration. Error codes go to the listener, network failures go only
     * to internetErrorListener, and a good reply must carry a userinfo value that userParse turns
     * into a WtUser. A null listener is allowed on every path.
     */
    private void userSendPost(String url, HashMap<String, String> params, final OnGetUserInfoListener onGetUserInfoListener) {
        HttpRequest.instance().sendPost(url, params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                if (onGetUserInfoListener != null) {
                    onGetUserInfoListener.onGetUserInfoFailed(errorMsg);
                }
            }

            @Override
            public void onNetError(Exception ex) {
                if (internetErrorListener != null) {
                    // A TimeoutException maps to timeOut and any other exception maps to netError;
                    // with no listener set, the failure goes unreported.
                    if (ex instanceof TimeoutException) {
                        internetErrorListener.timeOut();
                    } else {
                        internetErrorListener.netError();
                    }
                }
            }

            @Override
            public void onResponse(String result) {
                // An empty body triggers noData, but parsing still continues: new JSONObject("")
                // throws, so the caller's listener also receives the "数据异常" failure.
                if (result.equals("") && internetErrorListener != null) {
                    internetErrorListener.noData();
                }
                try {
                    //取出userinfo
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing userinfo key, or userinfo text that is not a valid JSON object,
                    // ends in the JSONException failure path.
                    JSONObject userJson = new JSONObject(jsonObject.getString("userinfo"));
                    if (onGetUserInfoListener != null) {
                        WtUser wtUser = userParse(userJson);
                        onGetUserInfoListener.onGetUserInfoSuccess(wtUser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onGetUserInfoListener != null) {
                        onGetUserInfoListener.onGetUserInfoFailed("数据异常");
                    }
                }
            }
        });

    }

    @Override
    public ArrayList<LocalUser> getUserListFromShare() {
        ArrayList<LocalUser> localUsers = new ArrayList<>();
        String historyUser = sharedPreferences.getString(userShare, "");
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(historyUser);
        JsonArray array = null;
        if (element.isJsonArray()) {
            array = element.getAsJsonArray();
        }
        Gson gson = new Gson();
        if (array != null) {
            // Each element is mapped to a LocalUser by Gson. Entries with a null or empty name are
            // skipped, so every returned account has a non-empty user name.
            for (JsonElement jsonElement : array) {
                LocalUser user = gson.fromJson(jsonElement, LocalUser.class);
                if (TextUtils.isEmpty(user.getUserName())) {
                    continue;
                }
                localUsers.add(user);
            }
        }
        return localUsers;
    }

    @Override
    public void writeToShare(WtUser wtUser) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        LocalUser localUserBean = new LocalUser();
        localUserBean.setUserId(wtUser.userId);
        localUserBean.setAuto_login(wtUser.auto_login);
        localUserBean.setUserName(wtUser.userName);
        localUserBean.setUserPwd(wtUser.userPwd);
        //如果相同就删除
        ArrayList<LocalUser> localUsers = getUserListFromShare();
        int range = localUsers.size();
        for (int i = 0; i < range; i++) {
            // getUserName is non-null here because getUserListFromShare drops empty names. A null
            // wtUser.userName never matches, so that entry is appended, and the next read filters
            // it out again.
            if (localUsers.get(i).getUserName().equals(wtUser.userName)) {
                // Returning straight after remove keeps the loop from indexing past the shortened
                // list, since range still holds the old size; it also makes sure the list is
                // written only once.
                localUsers.remove(i);
                localUsers.add(localUserBean);
                String userJson = gson.toJson(localUsers);
                editor.putString(userShare, userJson);
                editor.apply();
                return;
            }
        }

        localUsers.add(localUserBean);
        String userJson = gson.toJson(localUsers);
        editor.putString(userShare, userJson);
        editor.apply();
    }

    @Override
    public void deleteFromShare(int userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        //如果相同就删除
        ArrayList<LocalUser> localUsers = getUserListFromShare();
        int range = localUsers.size();
        for (int i = 0; i < range; i++) {
            if (localUsers.get(i).getUserId() == userId) {
                localUsers.remove(i);
                break;
            }
        }
        // Written even when nothing matched, which also drops any nameless entries that the read
        // filtered out.
        String userJson = gson.toJson(localUsers);
        editor.putString(userShare, userJson);
        editor.apply();
    }

    @Override
    public void deleteFromShare(String userName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        //如果相同就删除
        ArrayList<LocalUser> localUsers = getUserListFromShare();
        int range = localUsers.size();
        for (int i = 0; i < range; i++) {
            if (TextUtils.equals(localUsers.get(i).getUserName(), userName)) {
                localUsers.remove(i);
                break;
            }
        }
        String userJson = gson.toJson(localUsers);
        editor.putString(userShare, userJson);
        editor.apply();
    }

    @Override
    public void completePhone(String phone, String userID, final OnOperateListener onOperateListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "wanshanRen");
        params.put("huiyuan_id", userID);
        params.put("wanshanRen", phone);
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception ex) {
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String result) {
                onOperateListener.Success();
            }

        });
    }

    @Override
    public void completeInfo(HashMap<String, String> params, final OnOperateListener onOperateListener) {
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception ex) {
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String result) {
                onOperateListener.Success();
            }
        });
    }

    @Override
    public void getCompleteInfo(final OnOperateListener onOperateListener) {
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        HashMap<String, String> params = new HashMap<>();
        // The user type is concatenated with a trailing "1", so user type 2 sends type "21".
        params.put("type", user.getUserType() + "1");
        params.put("huiyuan_id", user.userId + "");

        //获取手机宽高
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels, heightPixels = dm.heightPixels;
        // Uses the same sizing rule as getUserFromServer, but measures the Activity's display on
        // each call instead of using the stored metric.
        int width = widthPixels / 3 + widthPixels % 3;
        int height = heightPixels / 5 + heightPixels % 5;
        params.put("height", height + "");
        params.put("width", width + "");

        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception ex) {
                onOperateListener.Failed();
            }

            @Override
            public void onResponse(String result) {
                try {
                    // getString throws on any absent key, so each listed field must be in the
                    // reply, or the update ends in Failed.
                    JSONObject jsonObject = new JSONObject(result);
                    user.setFaren(jsonObject.getString("faren"));
                    user.setCompany_jianjie(jsonObject.getString("company_jianjie"));
                    user.setLianxiren(jsonObject.getString("lianxiren"));
                    user.setCompany_person_name(jsonObject.getString("company_person_name"));
                    user.setPhone(jsonObject.getString("phone"));
                    user.setImg_sfzzm(jsonObject.getString("Img_sfzzm"));
                    user.setImg_front(jsonObject.getString("Img_front"));
                    user.setImg_mtz(jsonObject.getString("Img_mtz"));
                    user.setImg_yyzz(jsonObject.getString("Img_yyzz"));
                    user.setIs_imgsfzzm_refresh(jsonObject.getString("is_imgsfzzm_refresh"));
                    user.setIs_imgmtz_refresh(jsonObject.getString("is_imgmtz_refresh"));
                    user.setIs_imgfront_refresh(jsonObject.getString("is_imgfront_refresh"));
                    user.setIs_imgyyzz_refresh(jsonObject.getString("is_imgyyzz_refresh"));
                    user.setReason(jsonObject.getString("reason"));
                    user.setState(jsonObject.getString("state"));
                    user.setDetail_address(jsonObject.getString("detail_address"));
                    //email
                    user.setEmail_address(jsonObject.getString("email_address"));
                    user.setArea(jsonObject.getString("area"));
                    user.setLat(jsonObject.getString("lat"));
                    user.setLng(jsonObject.getString("lng"));
                    user.setShimingState(jsonObject.getString("ShimingState"));
                    user.setRenzhengType(jsonObject.getString("RenzhengType"));
                    user.setAddress_Remark(jsonObject.getString("Address_Remark"));
                    // The fields were set on the object taken from WTUserManager, and that object
                    // is handed back there before the caller hears of success.
                    WTUserManager.INSTANCE.setCurrentUser(user);
                    onOperateListener.Success();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onOperateListener.Failed();
                }
            }
        });
    }

    /**
     * Maps the server's userinfo object onto a new WtUser. Every read uses an opt method with a
     * default of 0 or an empty string, so absent keys do not throw despite the throws clause. Some
     * keys differ from their setter names; for example, fhwj_Start feeds setFhwjdw1 and
     * ydhl_DanWei feeds setYdhldw.
     */
    public static WtUser userParse(JSONObject userJSONObj) throws JSONException {
        WtUser wtUser = new WtUser();
        wtUser.setUserId(userJSONObj.optInt("id", 0));
        wtUser.setUserName(userJSONObj.optString("userName", ""));
        wtUser.setUserType(userJSONObj.optInt("userType", 0));
        wtUser.setLinkMan(userJSONObj.optString("linkMan", ""));
        wtUser.setLinkPhone(userJSONObj.optString("linkPhone", ""));
        // The userVip text becomes a code: True is 1, SoftVip is 2, GPSVip is 3 and CMVip is 4.
        // Anything else, including a missing key or different letter case, becomes 0.
        if (userJSONObj.optString("userVip", "").equals("True")) {
            wtUser.setUserVip(1);
        } else if (userJSONObj.optString("userVip", "").equals("SoftVip")) {
            wtUser.setUserVip(2);
        } else if (userJSONObj.optString("userVip", "").equals("GPSVip")) {
            wtUser.setUserVip(3);
        } else if (userJSONObj.optString("userVip", "").equals("CMVip")) {
            wtUser.setUserVip(4);
        } else {
            wtUser.setUserVip(0);
        }
        wtUser.setWtIndex(userJSONObj.optInt("wtIndex", 0));
        wtUser.setPx(userJSONObj.optInt("px", 0));
        wtUser.setPresent_px(userJSONObj.optInt("present_px", 0));
        wtUser.setIsBind(userJSONObj.optInt("isBind", 0));
        wtUser.setBindCheHao(userJSONObj.optString("bindCheHao", ""));
        wtUser.setCompany_person_name(userJSONObj.optString("company_person_name", ""));
        wtUser.setFaren(userJSONObj.optString("faren", ""));
        wtUser.setLianxiren(userJSONObj.optString("lianxiren", ""));
        wtUser.setDetail_address(userJSONObj.optString("detail_address", ""));
        wtUser.setPhone(userJSONObj.optString("phone", ""));
        wtUser.setEmail_address(userJSONObj.optString("email_address", ""));
        wtUser.setCompany_jianjie(userJSONObj.optString("company_jianjie", ""));
        wtUser.setImg_sfzzm(userJSONObj.optString("Img_sfzzm", ""));
        wtUser.setImg_mtz(userJSONObj.optString("Img_mtz", ""));
        wtUser.setImg_yyzz(userJSONObj.optString("Img_yyzz", ""));
        wtUser.setArea(userJSONObj.optString("area", ""));
        wtUser.setIs_imgsfzzm_refresh(userJSONObj.optString("is_imgsfzzm_refresh", ""));
        wtUser.setIs_imgmtz_refresh(userJSONObj.optString("is_imgmtz_refresh", ""));
        wtUser.setIs_imgyyzz_refresh(userJSONObj.optString("is_imgyyzz_refresh", ""));
        wtUser.setIdnumber(userJSONObj.optString("idnumber", ""));
        wtUser.setState(userJSONObj.optString("state", ""));
        wtUser.setReason(userJSONObj.optString("reason", ""));
        wtUser.setSxTime(userJSONObj.optString("sxTime", ""));
        wtUser.setBindName(userJSONObj.optString("bindName", ""));
        wtUser.setWanshanRen(userJSONObj.optString("wanshanRen", ""));
        wtUser.setScgm(userJSONObj.optString("scgm", ""));
        wtUser.setFhwjdw1(userJSONObj.optString("fhwj_Start", ""));
        wtUser.setFhwjdw2(userJSONObj.optString("fhwj_End", ""));
        wtUser.setFhpl(userJSONObj.optString("fhpl", ""));
        wtUser.setFhpl_times(userJSONObj.optString("fhpl_times", ""));
        wtUser.setSend_type(userJSONObj.optString("send_type", ""));
        wtUser.setYdhl(userJSONObj.optString("ydhl", ""));
        wtUser.setYdhldw(userJSONObj.optString("ydhl_DanWei", ""));
        wtUser.setYdyfze(userJSONObj.optString("ydyfze", ""));
        wtUser.setJszq(userJSONObj.optString("jszq", ""));
        wtUser.setIs_jh_authcode(userJSONObj.optInt("is_jh_authcode", 0));
        wtUser.setIsFache(userJSONObj.optString("isFaChe", ""));
        wtUser.setIsSignIn(userJSONObj.optString("isSignIn", ""));
        wtUser.setSignIn_px(userJSONObj.optString("signIn_px", ""));
        wtUser.setTianShu(userJSONObj.optString("tianShu", ""));
        wtUser.setChangZhu(userJSONObj.optString("changZhu", ""));
        wtUser.setLat(userJSONObj.optString("lat", ""));
        wtUser.setLng(userJSONObj.optString("lng", ""));
        wtUser.setImg_header(userJSONObj.optString("img_header", ""));
        wtUser.setIs_imgheader_refreshi(userJSONObj.optString("is_imgheader_refreshi", ""));
        wtUser.setDbVersion(userJSONObj.optString("dbVersion", ""));
        wtUser.setDbUrl(userJSONObj.optString("dbUrl", ""));
        wtUser.setIsCheckTel(userJSONObj.optString("isCheckTel", ""));
        String password = userJSONObj.optString("password", "");
        wtUser.setPassword(password);
        return wtUser;
    }

    @Override
    public void doPresent(final OnNetPresentListener onNetPresentListener) {
        HashMap<String, String> map;
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        map = new HashMap<>();
        map.put("type", "loginQianDao");
        map.put("huiyuan_id", user.userId + "");
        map.put("tianShu", user.getTianShu());
        map.put("signIn_px", user.getSignIn_px());
        HttpRequest.instance().sendGet("https://android.cargo-app.example/signIn.ashx", map, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onNetPresentListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception ex) {
                onNetPresentListener.Failed("签到失败，请重新再试");
            }

            @Override
            public void onResponse(String result) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // isNull is true for both a missing key and a JSON null, so either case
                    // reports failure instead of throwing.
                    if (!jsonObject.isNull("present_px") && !jsonObject.isNull("px")) {
                        int present_px = jsonObject.getInt("present_px");
                        int px = jsonObject.getInt("px");
                        onNetPresentListener.Success(present_px, px);
                    } else {
                        onNetPresentListener.Failed("非常遗憾您签到失败了");
                    }

                } catch (JSONException e) {
                    onNetPresentListener.Failed("非常遗憾您签到失败了");
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void checkUsability(String loginName, final OnOperateListener onOperateListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onOperateListener.Failed();
            }

            @Override
            public void onNetError(Exception ex) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }

            @Override
            public void onResponse(String result) {
                onOperateListener.Success();
            }
        });
    }

    @Override
    public void checkUsabilityNew(String loginName, final onLoginCheck onLoginCheck) {
        HashMap<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("version", "2");
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", params, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onLoginCheck.Failed(errorMsg);
            }

            @Override
            public void onResponse(String result) {
                LoginCheckBean loginCheckBean = new LoginCheckBean();
                try {
                    // If Gson throws, the error is only logged and Success still receives the
                    // default-constructed bean, so callers must check its fields rather than wait
                    // for Failed.
                    loginCheckBean = new Gson().fromJson(result, LoginCheckBean.class);
                } catch (Exception e) {
                    LogUtils.LogEInfo("zhefu_login_check", e.toString());
                }
                onLoginCheck.Success(loginCheckBean);
            }

            @Override
            public void onNetError(Exception ex) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    @Override
    public WtUser getUserInfoFromShare() {
        String userString = sharedPreferences.getString("user_info", "");
        WtUser user = new Gson().fromJson(userString, WtUser.class);
        if (user == null) {
            user = new WtUser();
            user.setUserId(0);
        }
        return user;
    }

    @Override
    public void saveUserInfoToShare(WtUser user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_info", new Gson().toJson(user));
        editor.apply();
    }

    @Override
    public void updateLoginTime(BDLocation bdLocation) {
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        if (bdLocation == null) {
            return;
        }
        if (bdLocation.getAddress() == null) {
            return;
        }
        if (bdLocation.getProvince() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "UpdateHyLoginTime");
        map.put("huiyuan_id", String.valueOf(user.userId));
        map.put("source", "android");
        map.put("pro", bdLocation.getProvince());
        map.put("City", bdLocation.getCity());
        map.put("Area", bdLocation.getDistrict());
        map.put("address", bdLocation.getAddrStr());

        String lng = bdLocation.getLongitude() + "";
        String lat = bdLocation.getLatitude() + "";
        map.put("lng", lng);
        map.put("lat", lat);

        String url = "https://android.cargo-app.example/UpdateUserInfo.ashx";
        // The outcome is only logged, and the caller gets no callback in any case.
        HttpRequest.instance().sendPost(url, map, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                LogUtils.LogEInfo("WtUserImpl", "Update login time failed and ret = " + ret + " and errorMsg = " + errorMsg);
            }

            @Override
            public void onNetError(Exception ex) {
                LogUtils.LogEInfo("WtUserImpl","Update login time failed cause by netError");
            }

            @Override
            public void onResponse(String result) {
               LogUtils.LogEInfo("WtUserImpl","Update login time success");
            }
        });
    }

    @Override
    public void upLoadHeadImg(String base64, final OnOperateListener operateListener) {
        final WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        if (user.userName == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "5");
        map.put("huiyuan_id", String.valueOf(user.userId));
        map.put("cust_kind", String.valueOf(user.getUserType()));
        map.put("HeaderPic", base64);
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", map, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                operateListener.Failed();
            }

            @Override
            public void onResponse(String result) {
                operateListener.Success();
            }

            @Override
            public void onNetError(Exception ex) {
                operateListener.Failed();
            }

        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }

    @Override
    public void getIndentifyInfo(final OnPostListener onPostListener) {
        final WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        int userId = currentUser.getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "AuthBuilder");
        map.put("custID", "" + userId);
        map.put("version", "2");
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", map, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onPostListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String result) {
                if (result == null || result.equals("")) {
                    onPostListener.Failed("认证信息获取失败！");
                } else {
                    onPostListener.Success(result);
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onPostListener.Failed("网络连接异常！");
            }
        });
    }

    @Override
    public void updataIndentifyInfo(HashMap<String, String> map, final OnPostListener onPostListener) {
        HttpRequest.instance().sendPost("https://android.cargo-app.example/Reg_do.ashx", map, WtUserImpl.class, new StringCallBack() {
            @Override
            public void onError(int ret, String errorMsg) {
                onPostListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("toast", "");
                    onPostListener.Success(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPostListener.Failed("数据异常");
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onPostListener.Failed("网络连接异常!");
            }
        });
    }

    @Override
    public void deleteAllUser() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_info", null);
        editor.apply();
    }

    /**
     * On success this receives the WtUser built by userParse; on failure it receives a server
     * error message, the local empty-parameter message, or the data-error message from a failed
     * parse.
     */
    public interface OnGetUserInfoListener {
        void onGetUserInfoSuccess(WtUser user);

        void onGetUserInfoFailed(String errorMsg);
    }

}

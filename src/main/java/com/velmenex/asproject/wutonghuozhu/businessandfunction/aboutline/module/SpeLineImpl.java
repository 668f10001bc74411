/*
 * Sends the app's special-line requests through the shared HttpRequest singleton and turns each
 * StringCallBack outcome into calls on SpeLineModule's listeners. The constructor saves the
 * current user and its id in uid, and several request builders reuse that saved id, while
 * getSpeLineData and requestCharge read the current user again on each call. List requests go
 * through getSpeLineData, which parses a JSON array into two lists matched by index: one of lines
 * and one of their company records, with region names looked up in the local area module. Refresh,
 * toggle, delete and republish share speLineSendGet, publish and edit share the POST in
 * editOrPublishSpeLine, and both hand the raw response string back unparsed.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专线
 */

public class SpeLineImpl implements SpeLineModule {

    /**
     * Used here only to read the device IMEI in the requestCharge overloads.
     */
    private Context context;

    /**
     * Turns a company's area id into province, city and county names while list responses are
     * parsed.
     */
    private IAreaModule areaModule;
    /**
     * Saved once at construction, so a login or logout after this object is created is not
     * reflected in user or uid.
     */
    private WtUser user;
    /**
     * Stays the empty string when nobody is logged in at construction, and is then sent as-is in
     * huiyuan_id or cust_id.
     */
    private String uid = "";

    public SpeLineImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) uid = user.userId + "";
    }

    /**
     * Passes index 1, so getSpeLineData sends this request to httpUrl instead of url; pid is sent
     * as text, e.g. 3 becomes "3".
     */
    @Override
    public void getMySpeLineListFromServer(int pid, final OnGetSpeLineListListener listListener) {
        Map<String, String> typeCmd = new HashMap<>();
        typeCmd.put("type", "GetSpeLineList");
        typeCmd.put("huiyuan_id", uid);
        typeCmd.put("pid",pid+"");
        getSpeLineData(1,typeCmd, listListener);
    }

    @Override
    public void getAllotGoodSpeLineListFromServer(String from_area, String to_area, String pid, final OnGetSpeLineListListener listListener) {
        HashMap<String, String> typeCmd = new HashMap<>();
        typeCmd.put("from_area", from_area);
        if (!to_area.equals("")) typeCmd.put("to_area", to_area);
        typeCmd.put("pid", pid);
        // Differs from getLogisticsSpeLineListFromServer only in the type value, so both return
        // the same paired line and company lists.
        typeCmd.put("type", "6");
        typeCmd.put("condition", "3");
        getSpeLineData(0,typeCmd, listListener);
    }

    @Override
    public void getLogisticsSpeLineListFromServer(String from_area, String to_area, String pid,   final OnGetSpeLineListListener listListener) {
        HashMap<String, String> typeCmd = new HashMap<>();
        typeCmd.put("from_area", from_area);
        if (!to_area.equals("")) typeCmd.put("to_area", to_area);
        typeCmd.put("pid", pid);
        typeCmd.put("type", "5");
        typeCmd.put("condition", "3");
        getSpeLineData(0,typeCmd, listListener);
    }

    @Override
    public void getSeacerLineList(Map<String, String> map, final onSearchLineListener onSearchLineListener) {
        // Writes action into the caller's own map, so a map that is reused keeps this key.
        map.put("action","list");
        HttpRequest.instance().sendGet("https://app-host.example/LogisticsLine.ashx",map, SpeLine.class,
                new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                onSearchLineListener.onFailed(message);
            }

            @Override
            public void onResponse(String result) {
                // An empty array still reaches onSuccess, with an empty list.
                List<SeachLineResponse> list=new ArrayList<>();
                try {
                    JSONArray jsonArray=new JSONArray(result);
                    int l=jsonArray.length();
                    if (l>0){
                        for (int i=0;i<l;i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            // Each element is turned back into a string and read by Gson into a
                            // SeachLineResponse.
                            SeachLineResponse response=new Gson().fromJson(jsonObject.toString(),SeachLineResponse.class);
                            list.add(response);
                        }
                    }
                    // Any failure here, including a body that is not a JSON array, lands in the
                    // catch block below, which logs the raw body and reports a fixed message
                    // through onFailed.
                    onSearchLineListener.onSuccess(list);
                } catch (Exception e) {
                    LogUtils.LogEInfo("zhefu_line_error",e.toString());
                    LogUtils.LogEInfo("zhefu_line_error","https://app-host.example/LogisticsLine.ashx"+"==="+result);
                    onSearchLineListener.onFailed("数据异常");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onSearchLineListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getSpelineDetailNew(Map<String, String> map, final onSpelineDetailListener onSpelineDetailListener) {
        // Works like getSeacerLineList, but with action=detail and the whole body read as a single
        // SpeLineDetailRP object rather than an array.
        map.put("action","detail");
        HttpRequest.instance().sendGet("https://app-host.example/LogisticsLine.ashx",map, SpeLine.class,
                new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                onSpelineDetailListener.onFailed(message);
            }

            @Override
            public void onResponse(String result) {
                SpeLineDetailRP rp=new SpeLineDetailRP();
                try {
                    rp=new Gson().fromJson(result,SpeLineDetailRP.class);
                    onSpelineDetailListener.onSuccess(rp);
                } catch (Exception e) {
                    LogUtils.LogEInfo("zhefu_line_error",e.toString());
                    onSpelineDetailListener.onFailed("数据异常");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onSpelineDetailListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * getSpeLineData picks url when index is 0 and httpUrl for any other index.
     */
    String url = "https://app-host.example/PostData.ashx";
    String httpUrl = "https://app-host.example/ManageData.ashx";

    /**
     * 获取数据
     */
    private void getSpeLineData(int index,Map<String, String> typeCmd, final OnGetSpeLineListListener listListener) {
        // Reads the current user at call time rather than the value saved by the constructor, and
        // leaves custId out when nobody is logged in.
        if (WTUserManager.INSTANCE.getCurrentUser() != null)//为空时不传参, 表示未登录
            typeCmd.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        HttpRequest.instance().sendGet(index==0?url:httpUrl, typeCmd, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                listListener.onFailed(message);
            }

            @Override
            public void onNetError(Exception e) {
                listListener.onNetError("网络错误");
            }

            @Override
            public void onResponse(String result) {
                List<SpeLine> speLineList = new ArrayList<>();
                List<Picking> pickingCompanyList = new ArrayList<>();
                try {
                    // Only a JSONException is caught, and it is reported as a failure with no
                    // data; an empty array instead reaches onSuccess with two empty lists.
                    JSONArray jsonArray = new JSONArray(result);
                    int size = jsonArray.length();
                    // Exactly one entry is added to each list on every pass, so company i always
                    // belongs to line i, including lines that have no company data.
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SpeLine speLine = SpeLine.parseSpeLine(jsonObject); //解析专线
                        // Copies the parsed from and to region parts into the flat province, city
                        // and county fields of the line.
                        speLine.setFrom_sheng(speLine.getFrom().getProvince());
                        speLine.setFrom_shi(speLine.getFrom().getCity());
                        speLine.setFrom_xian(speLine.getFrom().getArea());
                        speLine.setTo_sheng(speLine.getTo().getProvince());
                        speLine.setTo_shi(speLine.getTo().getCity());
                        speLine.setTo_xian(speLine.getTo().getArea());

                        Picking companyPicking = new Picking();
                        // isNull is true both for a missing company key and for a JSON null, and
                        // in both cases the empty Picking created above is used.
                        if (!jsonObject.isNull("company")) {
                            JSONObject companyJsonObject = jsonObject.getJSONObject("company");
                            companyPicking = Picking.parsePicking(companyJsonObject);   //解析信息部信息
                            Area area = areaModule.getAreaById(companyPicking.getArea());
                            // The region names are overwritten only when the looked-up area has a
                            // province.
                            if (area.getSheng() != null) {
                                companyPicking.setSheng(area.getSheng());
                                companyPicking.setShi(area.getShi());
                                companyPicking.setXian(area.getXian());
                            }
                        }
                        // The line's company name comes from the Picking record, so a line without
                        // company data gets that empty record's name.
                        speLine.setCompany_name(companyPicking.getPickingName());
                        speLineList.add(speLine);
                        pickingCompanyList.add(companyPicking);
                    }
                    listListener.onSuccess(speLineList, pickingCompanyList);
                } catch (JSONException e) {
                    listListener.onFailed("没有数据返回");
                }
            }
        });
    }

    @Override
    public void oneKeyReFreshSpeLine(OnGetSpeLineResponseListener responseListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cust_id", uid);
        paramsMap.put("operType", "9");
        paramsMap.put("operObj", "4");
        String speLineRefreshUrl = "https://app-host.example/Manage.ashx";
        speLineSendGet(speLineRefreshUrl, paramsMap, responseListener);
    }

    @Override
    public void changeSpeLinePriority(String speLineId, int nowStatus, final OnGetSpeLineResponseListener responseListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Sends the opposite of the current state: 0 becomes 1, and any other value becomes 0
        // (both 1 and 5 send "0").
        if (nowStatus == 0) nowStatus = 1;
        else
            nowStatus = 0;
        paramsMap.put("state", nowStatus + "");
        paramsMap.put("Id", speLineId);
        paramsMap.put("cust_id", uid);
        paramsMap.put("operType", "8");
        paramsMap.put("operObj", "4");
        String speLineRefreshUrl = "https://app-host.example/Manage.ashx";
        speLineSendGet(speLineRefreshUrl, paramsMap, responseListener);

    }

    /**
     * The response is passed on as raw text, and a network failure passes on the exception itself
     * rather than a message.
     */
    private void speLineSendGet(String speLineRefreshUrl, HashMap<String, String> paramsMap, final OnGetSpeLineResponseListener responseListener) {
        HttpRequest.instance().sendGet(speLineRefreshUrl, paramsMap, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                responseListener.Failed(message);
            }

            @Override
            public void onResponse(String result) {
                responseListener.Success(result);
            }

            @Override
            public void onNetError(Exception e) {
                responseListener.onNetError(e);
            }
        });
    }

    @Override
    public void deleteSpeLine(String speLineId, final OnGetSpeLineResponseListener responseListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("operType", "1");
        paramsMap.put("operObj", "4");
        paramsMap.put("Id", speLineId);
        String speLineRefreshUrl = "https://app-host.example/Manage.ashx";
        speLineSendGet(speLineRefreshUrl, paramsMap, responseListener);

    }

    @Override
    public void rePublishSpeLine(String speLineId, final OnGetSpeLineResponseListener responseListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("operType", "2");
        paramsMap.put("operObj", "4");
        paramsMap.put("Id", speLineId);
        String speLineRefreshUrl = "https://app-host.example/Manage.ashx";
        speLineSendGet(speLineRefreshUrl, paramsMap, responseListener);
    }

    @Override
    public void publishSpeLine(Map<String, String> paramsMap, final OnGetSpeLineResponseListener responseListener) {
        paramsMap.put("huiyuan_id", uid);
        paramsMap.put("type", "Speline");
        paramsMap.put("is_ZhanLv", "0");
        // Operating 1 here versus 2 in editSpeLine; apart from that, both send the same account
        // fields. Both also write into the caller's map.
        paramsMap.put("Operating", "1");
        paramsMap.put("huiyuan_name", user.getUserName());
        paramsMap.put("UserType", user.getUserType() + "");
        editOrPublishSpeLine(paramsMap, responseListener);
    }

    @Override
    public void editSpeLine(Map<String, String> paramsMap, final OnGetSpeLineResponseListener responseListener) {
        paramsMap.put("type", "Speline");
        paramsMap.put("Operating", "2");
        paramsMap.put("huiyuan_id", uid);
        paramsMap.put("type", "Speline");
        paramsMap.put("is_ZhanLv", "0");
        paramsMap.put("huiyuan_name", user.getUserName());
        paramsMap.put("UserType", user.getUserType() + "");
        editOrPublishSpeLine(paramsMap, responseListener);

    }

    /**
     * Unlike the other management calls, this one uses POST, with paramsMap as the form data.
     */
    private void editOrPublishSpeLine(Map<String, String> paramsMap, final OnGetSpeLineResponseListener responseListener) {
        HttpRequest.instance().sendPost("https://app-host.example/AddData.ashx", paramsMap, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                responseListener.Failed(message);
            }

            @Override
            public void onResponse(String result) {
                responseListener.Success(result);
            }

            @Override
            public void onNetError(Exception e) {
                responseListener.onNetError(e);
            }
        });
    }

    @Override
    public void getNearbyAllot(Map<String, String> typeCmd, final OnGetSpeLineListListener listListener) {
        typeCmd.put("type", "3");
        typeCmd.put("condition", "3");
        getSpeLineData(0,typeCmd, listListener);
    }

    @Override
    public void getNearbyLogistics(Map<String, String> typeCmd, final OnGetNearByWebsiteListener listListener) {
        typeCmd.put("type", "4");
        typeCmd.put("condition", "3");
        HttpRequest.instance().sendGet(url, typeCmd, SpeLineImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int errorCode, String message) {
                        listListener.Failed(message);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        listListener.onNetError("网络错误");
                    }

                    @Override
                    public void onResponse(String result) {
                        List<SpeLine> speLineList = new ArrayList<>();
                        List<WebSite> companyWebSiteList = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SpeLine speLine = SpeLine.parseSpeLine(jsonObject); //解析专线
                                speLine.setFrom_sheng(speLine.getFrom().getProvince());
                                speLine.setFrom_shi(speLine.getFrom().getCity());
                                speLine.setFrom_xian(speLine.getFrom().getArea());
                                speLine.setTo_sheng(speLine.getTo().getProvince());
                                speLine.setTo_shi(speLine.getTo().getCity());
                                speLine.setTo_xian(speLine.getTo().getArea());
                                WebSite companyWebSite = new WebSite();
                                if (!jsonObject.isNull("company")) {
                                    JSONObject companyJsonObject = jsonObject.getJSONObject("company");
                                    companyWebSite = WebSite.parseWebsite(companyJsonObject);   //解析网点信息
                                    Area area = areaModule.getAreaById(companyWebSite.getArea());
                                    // This path checks the looked-up area for null before copying
                                    // its region names.
                                    if (area != null) {
                                        companyWebSite.setSheng(area.getSheng());
                                        companyWebSite.setShi(area.getShi());
                                        companyWebSite.setXian(area.getXian());
                                    }
                                }
                                speLine.setCompany_name(speLine.getCompany_name());
                                speLineList.add(speLine);
                                companyWebSiteList.add(companyWebSite);
                            }
                            listListener.Success(speLineList, companyWebSiteList);
                        } catch (JSONException e) {
                            listListener.Failed("没有数据返回");
                        }
                    }
                });
    }

    @Override
    public void requestCharge(SpeLine speLine, boolean isMain, final RequestChargeListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("MainLineID", String.valueOf(speLine.getLineId()));
        //被询价人ID
        param.put("cust_id", String.valueOf(speLine.getCust_id()));
        param.put("imei", WtHeader.getIMEI(context));
        WtUser mUser = WTUserManager.INSTANCE.getCurrentUser();
        // The current user is read at call time, and huiyuan_id is left out for a missing user or
        // one that isNullUser reports as empty.
        if (mUser != null && !mUser.isNullUser()) //发询价人ID
            param.put("huiyuan_id", String.valueOf(mUser.getUserId()));

        HttpRequest.instance().sendPost("https://app-host.example/ClickWlLine.ashx", param, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                // An error with code 1 and an empty message counts as success: code 1 with ""
                // calls onSuccess, while code 1 with any text, or any other code, calls onFailed.
                if (errorCode == 1 && TextUtils.isEmpty(message))
                    listener.onSuccess();
                else
                    listener.onFailed();
            }

            @Override
            public void onResponse(String result) {
                listener.onSuccess();
            }

            @Override
            public void onNetError(Exception e) {
                listener.onFailed();
            }
        });
    }

    /**
     * An overload that is not part of SpeLineModule, so callers need a SpeLineImpl reference to
     * use it; it also sends lineType and px.
     */
    public void requestCharge(String cid,String ppx,SpeLine speLine, boolean isMain, final RequestChargeListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("MainLineID", String.valueOf(speLine.getLineId()));
        //被询价人ID
        param.put("cust_id", String.valueOf(speLine.getCust_id()));
        param.put("lineType", cid);
        param.put("px", ppx);
        param.put("imei", WtHeader.getIMEI(context));
        WtUser mUser = WTUserManager.INSTANCE.getCurrentUser();
        if (mUser != null && !mUser.isNullUser()) //发询价人ID
            param.put("huiyuan_id", String.valueOf(mUser.getUserId()));

        HttpRequest.instance().sendPost("https://app-host.example/ClickWlLine.ashx", param, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String message) {
                if (errorCode == 1 && TextUtils.isEmpty(message))
                    listener.onSuccess();
                else
                    listener.onFailed();
            }

            @Override
            public void onResponse(String result) {
                listener.onSuccess();
            }

            @Override
            public void onNetError(Exception e) {
                listener.onFailed();
            }
        });
    }


}

/*
 * Sends one page-view report per call to a fixed remote endpoint. Each overload fills a flat
 * string map with the current user's login fields, the caller's page, item and customer values,
 * the origin and destination province, city and area, a fixed source label, a device identifier
 * and a remark, then posts it through the shared HttpRequest. The two overloads differ only in
 * which bean types supply the origin and destination. The call gives the caller no result; the
 * response and errors only reach the log.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

public class DedicatedRecordRequest {
    /*
     * 上报专线浏览记录
     */
    public static void sendRecordRequest(Context context, String page_title, String item_title,
                                         String item_id, String cust_id, String taeget_name,
                                         SpeLine.FromBean fromBean, SpeLine.ToBean toBean, String remark) {
        HashMap<String, String> params = new HashMap<>();
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // A userId of 0 is treated as not logged in. The three login fields are still sent, but as
        // empty strings, so the map carries the same keys either way.
        if (user.userId != 0) {
            params.put("login_id", "" + user.getUserId());
            params.put("login_name", user.getUserName());
            // The login_kind value is a fixed label, not a value read from the user.
            params.put("login_kind", "货源提供商");
        } else {
            params.put("login_id", "");
            params.put("login_name", "");
            params.put("login_kind", "");
        }
        params.put("cust_id", cust_id);
        params.put("page_title", page_title);
        params.put("item_title", item_title);
        params.put("item_id", item_id);
        params.put("fromPro", fromBean.getProvince());
        params.put("fromCity", fromBean.getCity());
        params.put("fromArea", fromBean.getArea());
        params.put("toPro", toBean.getProvince());
        params.put("toCity", toBean.getCity());
        params.put("toArea", toBean.getArea());
        // The parameter spelled taeget_name is sent under the key target_name.
        params.put("target_name", taeget_name);
        params.put("source", "货主APP-Android");
        // The device identifier is whatever WtHeader.getIMEI returns for the given context.
        params.put("AQIdentifier", WtHeader.getIMEI(context));
        params.put("remark", remark);
        // DedicatedRecordRequest.class is passed as sendPost's third argument. The callbacks only
        // write to the log under the RecordRequest tag, and onNetError has an empty body.
        HttpRequest.instance().sendPost("https://pageview.cargo-portal.example/pl/otserlg", params, DedicatedRecordRequest.class, new StringCallBack() {
            @Override
            public void onError(int errorRet, String errorMsg) {
                // The message is logged before the code, with no separator between them.
                LogUtils.LogEInfo("RecordRequest", "errorMsg = " + errorMsg + "errorRet = " + errorRet);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("RecordRequest", "response = " + response);
            }

            @Override
            public void onNetError(Exception e) {

            }
        });

    }


    /*
     * 上报专线浏览记录
     */
    public static void sendRecordRequest(Context context, String page_title, String item_title,
                                         String item_id, String cust_id, String taeget_name,
                                         FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean, String remark) {
        // Builds the same map as the SpeLine overload, but reads the route from FindLogisBean's
        // from and to beans.
        HashMap<String, String> params = new HashMap<>();
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // The same userId-0 rule applies here: the login keys are sent with empty values.
        if (user.userId != 0) {
            params.put("login_id", "" + user.getUserId());
            params.put("login_name", user.getUserName());
            params.put("login_kind", "货源提供商");
        } else {
            params.put("login_id", "");
            params.put("login_name", "");
            params.put("login_kind", "");
        }
        params.put("cust_id", cust_id);
        params.put("page_title", page_title);
        params.put("item_title", item_title);
        params.put("item_id", item_id);
        params.put("fromPro", fromBean.getProvince());
        params.put("fromCity", fromBean.getCity());
        params.put("fromArea", fromBean.getArea());
        params.put("toPro", toBean.getProvince());
        params.put("toCity", toBean.getCity());
        params.put("toArea", toBean.getArea());
        params.put("target_name", taeget_name);
        params.put("source", "货主APP-Android");
        params.put("AQIdentifier", WtHeader.getIMEI(context));
        params.put("remark", remark);
        // Uses the same endpoint and logging-only callbacks as the other overload, so a change to
        // the URL or to the handling has to be made in both places.
        HttpRequest.instance().sendPost("https://pageview.cargo-portal.example/pl/otserlg", params, DedicatedRecordRequest.class, new StringCallBack() {
            @Override
            public void onError(int errorRet, String errorMsg) {
                LogUtils.LogEInfo("RecordRequest", "errorMsg = " + errorMsg + "errorRet = " + errorRet);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("RecordRequest", "response = " + response);
            }

            @Override
            public void onNetError(Exception e) {

            }
        });

    }
}

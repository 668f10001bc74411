/*
 * Runs a WeChat payment in three steps that share this object's state. First getOrder or
 * buyInsurance posts the current user's id, a product id and optional extras to the server.
 * parseResult then turns the JSON reply into a WXOrder, keeps it in wxOrder and reports it. Next
 * doWeChatPay builds a PayReq from that order and sends it through the WeChat SDK. Last, payResult
 * posts custId and out_trade_no to the notify endpoint. Every listener callback is posted through
 * mHandler, so it runs on the main thread.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay {

    // commons
    private Context context;
    private Handler mHandler;//切回主线程执行监听回调

    //vars
    private WXOrder wxOrder;
    /**
     * Set by getOrder or buyInsurance from the logged-in user, and read again by payResult for
     * custId.
     */
    private WtUser wtUser;

    //listener
    private GetOrderListener getOrderListener;

    public WXOrder getWxOrder() {
        return wxOrder;
    }

    public void setGetOrderListener(GetOrderListener getOrderListener) {
        this.getOrderListener = getOrderListener;
    }

    public WeChatPay(Activity context) {
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Both buy methods are thin wrappers over getOrder; buyVip sends no sum.
     */
    public void buyPx(String productId, String sum) {
        getOrder(productId, "" + sum);
    }

    public void buyVip(String productId) {
        getOrder(productId, "");
    }

    public void searchIdCard(String a, String b, String c) {
        // ProductId is fixed at "20", and the three parts are joined with '-', so "1", "2" and "3"
        // give sum 1-2-3.
        getOrder("20", a + "-" + b + "-" + c);
    }

    /**
     * Insurance order: ProductId is fixed at 23, and sum and wtOrderId are sent only when
     * non-empty. Transport errors are logged and reported to getOrderListener, when set; responses
     * go through parseResult.
     */
    public void buyInsurance(String sum, String wtOrder) {
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        // With no logged-in user the method returns silently, without a request or a listener
        // call.
        if (wtUser == null) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("ProductId", "23");
        map.put("custId", String.valueOf(wtUser.userId));
        if (!TextUtils.isEmpty(sum)) {
            map.put("sum", String.valueOf(sum));
        }
        if (!TextUtils.isEmpty(wtOrder)) {
            map.put("wtOrderId", wtOrder);
        }
        // appKind is sent as "1" by all three requests in this class.
        map.put("appKind", "1");

        HttpRequest.instance().sendPost("https://api.freight-app.example/WxPay.ashx", map, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, final String errorMsg) {
                LogUtils.LogEInfo("errormsg", errorMsg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getOrderListener != null) {
                            getOrderListener.failed(errorMsg);
                        }
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                parseResult(response);
            }

            @Override
            public void onNetError(Exception e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getOrderListener != null) {
                            getOrderListener.failed("网络异常！");
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取WeChatPay的订单
     *
     * @param productId
     * @param sum
     */
    public void getOrder(final String productId, final String sum) {
        LogUtils.LogEInfo("wechatpay", "从服务端获取订单");
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        // As in buyInsurance, a missing user ends the call with no request and no callback.
        if (wtUser == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("ProductId", productId);
        map.put("custId", String.valueOf(wtUser.userId));

        if (!TextUtils.isEmpty(sum)) {
            map.put("sum", String.valueOf(sum));
        }
        map.put("appKind", "1");

        HttpRequest.instance().sendPost("https://api.freight-app.example/WxPay.ashx", map, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, final String errorMsg) {
                LogUtils.LogEInfo("errormsg", errorMsg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                parseResult(response);
            }

            @Override
            public void onNetError(Exception e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("网络异常！");
                    }
                });
            }
        });
    }

    /**
     * Handles the replies of both order requests. An empty reply, any of the seven keys missing
     * (getString throws) or malformed JSON posts a failed message. Otherwise all seven values are
     * copied into a new WXOrder and posted to success, with each callback skipped when no listener
     * is set.
     */
    void parseResult(String response) {
        if (TextUtils.isEmpty(response)) {
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("订单异常！");
                    }
                });
            }
            return;
        }
        // The local order is filled first and stored in the field only after every key was read,
        // so a failed parse leaves the previous wxOrder in place.
        final WXOrder wxOrder = new WXOrder();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            //获取partnerId
            wxOrder.partnerId = jsonObject.getString("partnerid");
            //获取prepayId
            wxOrder.prepayId = jsonObject.getString("prepayid");
            //获取package
            wxOrder.packageValue = jsonObject.getString("package");
            //获取nonceStr
            wxOrder.nonceStr = jsonObject.getString("noncestr");
            //获取timeStamp
            wxOrder.timeStamp = jsonObject.getString("timestamp");
            //获取sign
            wxOrder.sign = jsonObject.getString("sign");
            //获取out_trade_no
            wxOrder.out_trade_num = jsonObject.getString("out_trade_no");
            this.wxOrder = wxOrder;
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.success(wxOrder);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("获取订单异常！");
                    }
                });
            }
        }
    }

    /**
     * 获取订单成功之后启动支付
     *
     * @param order
     */
    public void doWeChatPay(WXOrder order) {
        // appId is not read from the server reply; it comes from the WXOrder field initializer.
        // The same value registers the app and fills the request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.appId);
        api.registerApp(order.appId);
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.packageValue = order.packageValue;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timeStamp;
        req.sign = order.sign;
        api.sendReq(req);
    }

    /**
     * 获取支付结果
     */
    public void payResult(final PayResultListener payResultListener) {
        // Requires wtUser and wxOrder from an earlier order request whose reply parsed
        // successfully. Without them, this line or the next throws NullPointerException.
        HashMap<String, String> map = new HashMap<>();
        map.put("appKind", "1");
        map.put("custId", String.valueOf(wtUser.userId));
        map.put("out_trade_no", wxOrder.out_trade_num);

        HttpRequest.instance().sendPost("https://api.freight-app.example/WeAppNotifyUrl.ashx", map, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int errorNo, String errorMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.failed();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                // Any reply body counts as success because its content is not inspected; only
                // onError and onNetError report failure.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.success();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.failed();
                    }
                });
            }
        });
    }

    public interface PayResultListener {
        void success();

        void failed();
    }

    /**
     * An inner, non-static class, so each instance is tied to a WeChatPay object. parseResult
     * fills every field except appId.
     */
    public class WXOrder {
        public String appId = "YOUR_WECHAT_APP_ID";
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
        public String out_trade_num;
    }

    public interface GetOrderListener {
        void success(WXOrder wxOrder);

        void failed(String msg);
    }
}

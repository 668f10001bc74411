/*
 * Requests an Alipay order from the app server and turns the reply into an Order.
 * getWTOrderFromServer posts ProductId, custId and an optional sum. It reads the JSON field info,
 * URL-decodes it, and has XmlStringReader parse the XML into an Order, which is stored and passed
 * to OnGetOrderSuccess. The three WTGet methods are wrappers that fix or pass through the product
 * id and sum. An empty product id or custId triggers OnParamsIllegal before any request. Transport
 * errors, an empty info, and JSON or decoding errors all end in OnGetOrderFailed.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

import android.content.Context;

import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WTAlipayGetOrder {
    
    //commons
    private Context context;
    
    //vars
    private Order order;
    /**
     * The constructor replaces this value. If it is empty, every call to getWTOrderFromServer ends
     * in OnParamsIllegal.
     */
    private String custId = "";
    private String getOrderUrl = "https://api.freight-app.example/Trade.ashx";
    private OnWTGetOrderListener onWTGetOrderListener;

    public WTAlipayGetOrder(Context mContext, String custId) {
        this.context = mContext;
        this.custId = custId;
        this.order = new Order();
    }

    /**
     * 获取订单
     * @param productId
     * @param sum
     */
    public void getWTOrderFromServer(final String productId, final String sum) {
        
        // Nothing is sent until a listener is set, because each outcome is reported only through
        // it.
        if (onWTGetOrderListener == null) {
            return;
        }
        
        // sum may be empty, in which case it is simply left out of the request. An empty product
        // id or custId rejects the call instead.
        if (productId.equals("") || custId.equals("")) {
            onWTGetOrderListener.OnParamsIllegal();
            return;
        } else {
            final Map<String, String> params = new HashMap<>();
            params.put("ProductId", productId);
            params.put("custId", custId);
            if (!sum.equals("")) {
                params.put("sum", sum);
            }
            HttpRequest.instance().sendPost(getOrderUrl, params, WTAlipayGetOrder.class, new StringCallBack() {
                @Override
                public void onError(int errorNo, String errorMsg) {onWTGetOrderListener.OnGetOrderFailed();}
                
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject ob = new JSONObject(response);
                        // getString throws JSONException when info is missing, so that case lands
                        // in the failed callback just like malformed JSON.
                        String info = ob.getString("info");
                        // Decoding runs before the emptiness check, so an info that decodes to an
                        // empty string also reports failure.
                        info = URLDecoder.decode(info, "UTF-8");
                        if (info != null && !"".equals(info)) {
                            XmlStringReader reader = new XmlStringReader(info);
                            // read returns an Order even when the XML cannot be parsed, with its
                            // fields left unset. Success is therefore reported in that case too,
                            // and the result replaces the order created in the constructor.
                            order = reader.read();
                            onWTGetOrderListener.OnGetOrderSuccess(order);
                        } else {
                            onWTGetOrderListener.OnGetOrderFailed();
                        }
                    } catch (UnsupportedEncodingException e) {
                        onWTGetOrderListener.OnGetOrderFailed();
                        e.printStackTrace();
                    } catch (JSONException e) {
                        onWTGetOrderListener.OnGetOrderFailed();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNetError(Exception e) {onWTGetOrderListener.OnGetOrderFailed();}
            });
        }
    }

    /**
     * 商品编号为20的订单，sum由后三个参数以"-"拼接
     * @param cardid
     * @param a
     * @param b
     * @param c
     */
    public void WTGetCarIdOrder(String cardid,String a,String b,String c) {
        // The three parts are joined with '-', so a=1, b=2 and c=3 give sum 1-2-3, sent with
        // ProductId 20.
        String sum = a + "-" + b + "-" + c;
        getWTOrderFromServer("20", sum);
    }

    /**
     * 订购会员订单
     * @param sum
     */
    public void WTGetVipOrder(String sum) {
        // The argument is sent as ProductId, and no sum parameter goes out.
        getWTOrderFromServer(sum, "");
    }

    /**
     * 按商品编号和数量获取订单
     * @param productId
     * @param sum
     */
    public void WTGetBxOrder(String productId,String sum) {
        getWTOrderFromServer(productId, sum);
    }

    /**
     * 订单回调监听
     *
     * OnGetOrderSuccess（）当成功获取订单的时候回调
     *
     * OnGetOrderFailed（）当获取订单失败的时候回调
     *
     * OnParamsIllegal（）当请求订单的参数出现至少一个空的时候回调，比如说 custId 留空
     *
     * @param l
     */
    public void setOnWTGetOrderListener(OnWTGetOrderListener l) {
        this.onWTGetOrderListener = l;
    }

    /**
     * 获取订单的回调集合
     */
    public interface OnWTGetOrderListener {

        void OnGetOrderSuccess(Order order);

        void OnGetOrderFailed();

        void OnParamsIllegal();
    }

    /**
     * 获取到订单成功
     */
    public static final int GET_ORDER_SUCCESS = 11;

    /**
     * 获取到订单失败
     */
    public static final int GET_ORDER_FAILED = 12;

    /**
     * 获取订单的参数非法
     */
    public static final int PARAMS_ILLEGAL = 13;
    
}

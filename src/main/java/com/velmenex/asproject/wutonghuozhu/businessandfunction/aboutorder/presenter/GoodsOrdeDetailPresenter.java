/*
 * Sends order actions for one order detail screen to a remote endpoint and passes the results back
 * to the view. The constructor takes one activity that serves both as the Android context and as
 * the view interface. initialize must run before confirmOrder or throwOrder, because they use the
 * httpRequest field it sets; robOrder sets that field itself. confirmOrder and throwOrder act on
 * goodsSource, which comes from setGoodsSource or from a successful detail fetch, and they return
 * at once while it is null. Callbacks switch to the main thread before touching the view, and a
 * network failure in any of the three post actions goes through the shared handler, which shows a
 * one-button alert.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.GoodsOrdeDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.view.GoodsOrderDetailView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrdeDetailPresenter extends WTBasePresenter {
    /**
     * Message.what value that marks a network failure; it is the only value handleMessage acts on.
     */
    private static final int INTERNET_ERROR = 1;
    /**
     * Same object as goodsOrderDetailView, typed as Activity for context work such as toasts,
     * broadcasts, dialing and setResult.
     */
    private Activity activity;
    private GoodsOrderDetailView goodsOrderDetailView;
    /**
     * Order the screen acts on; read by call, confirmOrder and throwOrder, and replaced after a
     * non-empty detail response.
     */
    private GoodsSource goodsSource;

    private HttpRequest httpRequest;
    /**
     * Rebuilt on every confirmOrder and throwOrder call; the fetch and rob paths build their own
     * local maps instead.
     */
    private Map<String, String> params;
    /**
     * Written on the callback thread and read inside the posted runnable; null there means
     * failure.
     */
    private String confirmOrderMsg;
    private String throwOrderMsg;


    /**
     * Needs the concrete activity so one reference can be stored both as Activity and as
     * GoodsOrderDetailView.
     */
    public GoodsOrdeDetailPresenter(GoodsOrdeDetailActivity activity) {
        this.activity = activity;
        this.goodsOrderDetailView = activity;
    }

    public void initialize() {
        httpRequest = HttpRequest.instance();
    }

    public void call() {
        // A null or empty number shows a toast instead of dialing.
        if (goodsSource != null && goodsSource.getHuo_phone() != null && !"".equals(goodsSource.getHuo_phone())) {
            PhoneUtils.callPhone(activity, goodsSource.getHuo_phone());
        } else {
            ToastUtils.shortStringToast(activity, "没有找到联系号码");
        }
    }

    /**
     * 确认订单
     */
    public void confirmOrder(String authCode) {
        // Returns before the progress dialog is shown, so no dialog is left open when there is no
        // order.
        if (goodsSource == null) {
            return;
        }
        goodsOrderDetailView.showProgressDialog();
        String url = "https://api.freight-orders.example/OrderForm.ashx";
        params = new HashMap<>();
        // Reads the current user without a null check, so a user must be logged in.
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("huiyuan_id", String.valueOf(userId));
        params.put("goodsId", String.valueOf(goodsSource.getGoodsId()));
        // String.valueOf turns a null authCode into the text "null" rather than leaving the key
        // out.
        params.put("authCode", String.valueOf(authCode));
        params.put("type", "confirmDan");
        httpRequest.sendPost(url, params, "QIANG_HUOYUAN_URL", new StringCallBack() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Reset before parsing so a message from an earlier call cannot carry over; a
                    // missing ddState makes getString throw, and the catch sets the parse-error
                    // text.
                    confirmOrderMsg = null;
                    String ddState = obj.getString("ddState");
                    // Only ddState "2" counts as success; for example "1" leaves the message null,
                    // and the runnable then shows the generic failure toast.
                    if ("2".equals(ddState)) {
                        confirmOrderMsg = "确认订单成功";
                    }
                } catch (JSONException e) {
                    confirmOrderMsg = "json解析异常";
                } finally {
                    // Placed in finally so the progress dialog is dismissed whether parsing
                    // succeeded or not; the view work is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            goodsOrderDetailView.dismissProgressDialog();
                            if (confirmOrderMsg != null && !"".equals(confirmOrderMsg)) {
                                ToastUtils.shortStringToast(activity, confirmOrderMsg);
                                // On success it broadcasts REFRESH_DATA so listening screens
                                // reload, closes this screen and sets result code 99 for the
                                // caller.
                                if ("确认订单成功".equals(confirmOrderMsg)) {
                                    Intent intent = new Intent("REFRESH_DATA");
                                    activity.sendBroadcast(intent);
                                    goodsOrderDetailView.iFinish();
                                    activity.setResult(99);
                                }
                            } else {
                                ToastUtils.shortStringToast(activity, "确认订单失败");
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final int errCode, final String errorMessage) {
                if ("".equals(errCode)) {
                    confirmOrderMsg = "系统错误";
                } else {
                    confirmOrderMsg = errorMessage;
                }
                // The toast appends the callback's errorMessage directly to the failure text.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortStringToast(activity, "确认订单失败" + errorMessage);
                        goodsOrderDetailView.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                // Uses the shared handler instead of posting a runnable; handleMessage dismisses
                // progress and shows the network alert.
                Message message = handler.obtainMessage();
                message.what = INTERNET_ERROR;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that constructs
     * the presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INTERNET_ERROR) {
                goodsOrderDetailView.dismissProgressDialog();
                goodsOrderDetailView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                    @Override
                    public void click() {
                        goodsOrderDetailView.dismissDialog();
                    }
                });
            }
        }
    };

    /**
     * 抛弃订单
     */
    public void throwOrder(int reason) {
        // Same guard as confirmOrder: no order means no request and no progress dialog.
        if (goodsSource == null) {
            return;
        }
        goodsOrderDetailView.showProgressDialog();
        String url = "https://api.freight-orders.example/OrderForm.ashx";
        params = new HashMap<>();
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("huiyuan_id", String.valueOf(userId));
        params.put("goodsId", String.valueOf(goodsSource.getGoodsId()));
        params.put("reason", String.valueOf(reason));
        params.put("type", "paoDan");
        httpRequest.sendPost(url, params, "QIANG_HUOYUAN_URL", new StringCallBack() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    throwOrderMsg = null;
                    String ddState = obj.getString("ddState");
                    // For discarding, ddState "0" is success, unlike "2" for confirming; the
                    // broadcast and iFinish run here on the callback thread, before the posted
                    // toast.
                    if ("0".equals(ddState)) {
                        throwOrderMsg = "抛弃订单成功";
                        Intent intentT = new Intent("REFRESH_DATA");
                        activity.sendBroadcast(intentT);
                        goodsOrderDetailView.iFinish();
                    }
                } catch (JSONException e) {
                    throwOrderMsg = "json解析异常";
                } finally {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            goodsOrderDetailView.dismissProgressDialog();
                            if (throwOrderMsg != null && !"".equals(throwOrderMsg)) {
                                ToastUtils.shortStringToast(activity, throwOrderMsg);
                            } else {
                                ToastUtils.shortStringToast(activity, "抛弃订单失败");

                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final int errCode, final String errorMessage) {
                // Unlike confirmOrder, no message field is written here; the toast is built
                // straight from errorMessage.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortStringToast(activity, "抛弃订单失败" + errorMessage);
                        goodsOrderDetailView.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                Message message = handler.obtainMessage();
                message.what = INTERNET_ERROR;
                handler.sendMessage(message);
            }

        });
    }

    /**
     * 根据通知中的货源id从服务器获取货源详情
     */
    public void getNewGoodFromServiceAccordId(MyNotification notification) {
        // Local map, separate from the params field used by confirmOrder and throwOrder.
        Map<String, String> params = new HashMap<>();
        // An empty goodsId skips the request and runs the else branch, which shows a toast and
        // dismisses progress.
        if (!notification.getGoodsId().equals("")) {
            params.put("goodsId", notification.getGoodsId());
            params.put("type", String.valueOf(21));
            HttpRequest.instance().sendGet("https://api.freight-orders.example/PostData.ashx", params, "TAG", new StringCallBack() {

                @Override
                public void onResponse(final String response) {
                    // Switches to the UI thread through runOnUiThread, not a Handler, before
                    // touching the view.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goodsOrderDetailView.dismissProgressDialog();
                            LogUtils.LogEInfo("goods", response);
                            // An empty body means the order is no longer available; a non-empty
                            // body is parsed by Gson, passed through AreaUtils.getArea, whose
                            // return value replaces the field, and then handed to initData.
                            if (!response.equals("")) {
                                goodsSource = new Gson().fromJson(response, GoodsSource.class);
                                goodsSource = AreaUtils.getArea(goodsSource);
                                goodsOrderDetailView.initData(goodsSource);
                            } else {
                                goodsOrderDetailView.getGoodSourceFailed();
                                Toast.makeText(activity, "该信息已失效", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onError(final int errCode, final String errorMessage) {
                    // A server error only dismisses progress, with no toast.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goodsOrderDetailView.dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void onNetError(final Exception e) {
                    // Logs the exception, then shows the same alert as handleMessage, posted
                    // straight to the UI thread.
                    LogUtils.LogEInfo("Exception", "Exception" + e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goodsOrderDetailView.dismissProgressDialog();
                            goodsOrderDetailView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    goodsOrderDetailView.dismissDialog();
                                }
                            });
                        }
                    });
                }
            });
        } else {
            Toast.makeText(activity, "没有获得货物id", Toast.LENGTH_SHORT).show();
            goodsOrderDetailView.dismissProgressDialog();
        }
    }

    /**
     * Supplies the order when the screen already holds it, instead of fetching it by notification.
     */
    public void setGoodsSource(GoodsSource goodsSource) {
        this.goodsSource = goodsSource;
    }

    /*
    抢单 
     */
    public void robOrder(final GoodsSource data) {
        // Works on the passed data rather than goodsSource, and sets httpRequest itself, so it
        // does not need initialize.
        goodsOrderDetailView.showProgressDialog();
        httpRequest = HttpRequest.instance();
        httpRequest.sendPost("https://api.freight-orders.example/OrderForm.ashx", getRobOrderParams(data.getGoodsId()), "TAG", new StringCallBack() {
            @Override
            public void onResponse(String response) {
                //发送一个广播，刷新原来的页面
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intentT = new Intent("REFRESH_DATA");
                        activity.sendBroadcast(intentT);
                        goodsOrderDetailView.dismissProgressDialog();
                        goodsOrderDetailView.showRobOrderSuccess(data);
                        goodsOrderDetailView.robSuccessState();
                    }
                });
            }

            @Override
            public void onError(final int errCode, final String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortStringToast(activity, "抢单失败");
                        goodsOrderDetailView.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                Message message = handler.obtainMessage();
                message.what = INTERNET_ERROR;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Builds the rob request from the current user and the given id; for example goodsId 42 yields
     * goodsId "42", the user id as a decimal string and type "qiangDanRen_wuliu".
     */
    public Map<String, String> getRobOrderParams(int goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "qiangDanRen_wuliu");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("goodsId", String.valueOf(goodsId));
        return params;
    }

    /*
    拨打电话
     */
    public void callOut(GoodsSource data) {
        // Unlike call, it checks the passed order rather than goodsSource and trims the number
        // before dialing; data itself must be non-null.
        if (data.getHuo_phone() != null && !"".equals(data.getHuo_phone())) {
            PhoneUtils.callPhone(activity, data.getHuo_phone().trim());
        } else {
            ToastUtils.shortStringToast(activity, "没有找到联系号码");
        }
    }

}

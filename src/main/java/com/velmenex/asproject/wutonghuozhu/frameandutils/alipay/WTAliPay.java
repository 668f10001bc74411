/*
 * Runs an Alipay payment for a server-issued Order. Pay URL-encodes the order's sign, appends it
 * and the sign type as quoted parameters to the order content, and hands that string to the Alipay
 * SDK's PayTask on a new background thread. PayResult splits the raw SDK reply into resultStatus,
 * result and memo, and the status picks one of the three OnWtPayListener callbacks. The listener
 * must be set before Pay is called, and its callbacks run on that background thread, not the UI
 * thread.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 发起支付宝支付
 *  */

public class WTAliPay {
    
    // commons
    private Context context;
    
    // vars
    private Order order;
    private OnWtPayListener onWtPayListener;

    public WTAliPay(Context mContext, Order order) {
        this.context = mContext;
        this.order = order;
    }

    public void setOnWtPayListener(OnWtPayListener onWtPayListener) {
        this.onWtPayListener = onWtPayListener;
    }

    public void Pay() {
        // Without a listener the outcome could not be reported, so no payment is started and
        // nothing is signalled.
        if (onWtPayListener == null)
            return;

        String strSign = order.getSign();
        try {
            // Only the sign is URL-encoded; content and sign type go into the string as given.
            // UTF-8 is a charset every Java runtime must support, so the catch branch does not run
            // in practice.
            strSign = URLEncoder.encode(strSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, content a="1", sign x+y and sign type T give
        // a="1"&sign="x%2By"&sign_type="T".
        final String payInfo = order.getContent() + "&sign=" + "\"" + strSign + "\"" + "&" + "sign_type=" + "\"" + order.getSign_type() + "\"";

        // pay blocks until the user leaves the Alipay screen, so it runs on its own thread. The
        // cast to Activity below requires the constructor's Context to be an Activity, or run
        // throws ClassCastException.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(payInfo, true);
                PayResult payResult = new PayResult(result);
                LogUtils.LogEInfo("AliPay",payResult.toString());
                String resultStatus = payResult.getResultStatus();
                // Only "9000" reaches onWtPaySuccess and only "8000" reaches onWtPayIsChecked;
                // every other status goes to onWtPayFailed.
                if (resultStatus.equals("9000")) {
                    onWtPayListener.onWtPaySuccess();
                } else if (resultStatus.equals("8000")) {
                    onWtPayListener.onWtPayIsChecked();
                } else {
                    onWtPayListener.onWtPayFailed();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Splits the raw SDK reply on ';' and assigns each segment to the field whose key it starts
     * with. A null or empty reply leaves all three fields null.
     */
    private class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {
            if (TextUtils.isEmpty(rawResult))
                return;

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        /**
         * Takes the text between key={ and the last '}', so braces inside the value are kept.
         * Example: content memo={abc} and key memo give prefix length 6, start 6 and end 9, so the
         * result is abc.
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

    }

    public interface OnWtPayListener {
        void onWtPaySuccess();

        void onWtPayFailed();

        void onWtPayIsChecked();
    }
}

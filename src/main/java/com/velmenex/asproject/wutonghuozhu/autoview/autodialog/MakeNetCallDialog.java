/*
 * A confirmation dialog shows the number to be called and, when confirmed, posts the current
 * user's credentials to a fixed service address. It then reports the outcome as a toast. The
 * constructor builds the view, and the confirm button starts sendRequest. The HTTP callbacks never
 * touch the UI directly: each one posts a Message to the shared handler, which dismisses the
 * dialog and toasts the message text. Cancel only dismisses.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * fromNumber is stored but never read in this class; only toNumber is shown, and neither number is
 * sent with the request.
 */
public class MakeNetCallDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private String fromNumber;
    private String toNumber;
    private String netCallUrl;

    public MakeNetCallDialog(Context context, String fromNumber,String toNumber){
        super(context);
        this.context = context;
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;

        // Must run before setContentView, which initView calls next, because window features
        // cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initView();
    }


    private void initView(){
        // The endpoint is fixed in code rather than passed in, so every instance posts to the same
        // address.
        netCallUrl = "https://service.example/token.ashx";
        View convertView = View.inflate(context, R.layout.layout_dialog_make_call, null);
        TextView tvNumber = convertView.findViewById(R.id.tv_dialog_make_call_number);
        tvNumber.setText(toNumber);

        Button btOff = convertView.findViewById(R.id.bt_net_call_dialog_off);
        Button btOk = convertView.findViewById(R.id.bt_net_call_dialog_ok);

        btOff.setOnClickListener(this);
        btOk.setOnClickListener(this);
        setContentView(convertView);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_net_call_dialog_off:
                dismiss();
                break;
            case R.id.bt_net_call_dialog_ok:
                sendRequest();
                break;
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog,
     * normally the main thread, so handleMessage can dismiss and toast even when the callbacks
     * arrive elsewhere.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what codes 1, 2 and 3 are never checked; success, server error and network error
            // all end the same way, with the dialog closed and msg.obj shown as a short toast.
            dismiss();
            ToastUtils.shortStringToast(context,(String) msg.obj);
        }
    };


    private void sendRequest(){
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        String userName = user.getUserName();
        String password = user.getUserPwd();

        // An empty or null name or password is left out of the form map rather than sent as an
        // empty value, so the server may receive only one field or none.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userName)) {
            map.put("custname", userName);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }

        HttpRequest.instance().sendPost(netCallUrl, map,this,new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                // An error with no message text falls back to a fixed failure string; otherwise
                // the server's own message is toasted.
                if (TextUtils.isEmpty(msg)){
                    Message errorMsg = handler.obtainMessage();
                    errorMsg.what = 1;
                    errorMsg.obj = "拨打电话失败,请稍后重试";
                    handler.sendMessage(errorMsg);
                } else {
                    Message errorMsg = handler.obtainMessage();
                    errorMsg.what = 1;
                    errorMsg.obj = msg;
                    handler.sendMessage(errorMsg);
                }
            }

            @Override
            public void onResponse(String response) {
                // The response body is ignored; any reply that reaches onResponse counts as
                // success and shows a fixed confirmation text.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = "电话请求已发送，注意接收哦！";
                handler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = "网络正在出小差，请稍后重试";
                handler.sendMessage(msg);
            }
        });
    }
}

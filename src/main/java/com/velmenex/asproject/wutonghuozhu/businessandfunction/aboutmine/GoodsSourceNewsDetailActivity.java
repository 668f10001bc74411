/*
 * Shows the detail of one pushed message. The notification JSON in the launching intent's extras
 * supplies a message id, chosen by notification type. The id is fetched with a GET request, and
 * the parsed title, time and content go into three text views. Network callbacks become Messages
 * coded SUCCESS, ERROR or NET_ERROR and are handled on the main thread. onNewIntent repeats the
 * load for a new intent, and both back paths open NewMessageActivity marked with origin push
 * before finishing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotification;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MyNotificationParse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PushNewsDetail;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsSourceNewsDetailActivity extends BaseActivity {

    private Bundle bundle;
    private MyNotification myNotification;
    private TextView tvNewsTitle; // 消息标题
    private TextView tvNewsTime; // 消息具体时间
    private TextView tvNewsContent; // 消息内容

    // 网络访问成功
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int NET_ERROR = 3;

    private int msgId;

    /**
     * Each message carries its text in obj: the response body, the server's error message, or the
     * exception message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String jsons = (String) msg.obj;
            // Dismissed for every outcome; the dialog is shown only when a request is actually
            // sent.
            dismissProgressDialog();
            switch (msg.what) {
                case SUCCESS:
                    LogUtils.LogEInfo("push_SUCCESS", jsons);
                    handleEventAfterSuccess(jsons);
                    break;
                case ERROR: // 失败回调
                    LogUtils.LogEInfo("push_ERROR", jsons);
                    ToastUtils.shortStringToast(GoodsSourceNewsDetailActivity.this, jsons);
                    break;
                case NET_ERROR:
                    LogUtils.LogEInfo("push_NET_ERROR", jsons);
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            dismissDialog();
                        }
                    });
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_source_news_detail);
        initView();
        // The extras must be read before initData, which parses them.
        bundle = getIntent().getExtras();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras replace the bundle. If they are missing, fail to parse or carry
        // another type, myNotification and msgId keep their previous values.
        bundle = intent.getExtras();
        initData();
    }

    private void initView() {
        tvNewsTitle = (TextView) getView(R.id.tv_news_title);
        tvNewsTime = (TextView) getView(R.id.tv_news_time);
        tvNewsContent = (TextView) getView(R.id.tv_news_content);
    }

    private void initData() {
        if (bundle != null) {
            String mNotification = bundle.getString("notification");
            try {
                myNotification = MyNotificationParse.parseMyNotification(new JSONObject(mNotification));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (myNotification != null) {
            // Type 4 takes the id from tuisong_id and type 5 from message_id; any other type
            // leaves msgId as it was, starting at 0.
            if (myNotification.getType() != 0) {
                switch (myNotification.getType()) {
                    case 4:
                        msgId = myNotification.getTuisong_id();
                        break;
                    case 5:
                        msgId = myNotification.getMessage_id();
                        break;
                }
            }
        }
        // msgId 0 means there is nothing to fetch: no dialog is shown and getDataFromService
        // returns at once.
        if (msgId != 0) {
            showProgressDialog(); // 显示弹框
        }
        getDataFromService(msgId);
    }

    private void handleEventAfterSuccess(String jsons) {
        // The whole response body is read as one PushNewsDetail JSON object.
        PushNewsDetail newsDetail = new Gson().fromJson(jsons, PushNewsDetail.class);
        tvNewsContent.setText(newsDetail.getContent());
        tvNewsTime.setText(newsDetail.getTime());
        tvNewsTitle.setText(newsDetail.getTitle());
    }

    /**
     * 从服务器端获取数据
     */
    private void getDataFromService(int msgId) {
        if (msgId == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        // The GET query is type=GetOneMessage and id=msgId, e.g. id=57 for message 57.
        params.put("type", "GetOneMessage");
        params.put("id", String.valueOf(msgId));
        HttpRequest.instance().sendGet("https://android.example/ManageData.ashx", params, "TAG", new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                // The callbacks only wrap results into Messages; all view changes happen in
                // handleMessage.
                Message message = new Message();
                message.obj = errorMsg;
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String bodyString) {
                Message message = new Message();
                message.obj = bodyString;
                message.what = SUCCESS;
                handler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = new Message();
                message.obj = e.getMessage();
                message.what = NET_ERROR;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens NewMessageActivity with origin set
        // to push and finishes this one.
        Bundle bundle = new Bundle();
        bundle.putString("origin", "push"); // 判断消息来源
        Intent intent = new Intent(this, NewMessageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 返回到消息Activity
     */
    public void onBack(View view) {
        // Same navigation as onBackPressed, triggered by a view click.
        Bundle bundle = new Bundle();
        bundle.putString("origin", "push"); // 判断消息来源
        Intent intent = new Intent(this, NewMessageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}

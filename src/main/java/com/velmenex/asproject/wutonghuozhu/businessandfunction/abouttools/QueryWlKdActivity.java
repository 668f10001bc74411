/*
 * Looks up a parcel or freight tracking number and shows its trace. The user picks a company in
 * SelectGodNameActivity (request 3) and types a number. search stores the number and company in
 * postid and type, then opens AliActivity with request 20. When that screen returns,
 * onActivityResult calls sendRequest with the stored values. The HTTP callbacks post the outcome
 * to handler on the main thread. A status of "0" becomes a LogisInfo list for
 * QueryOrderDetailActivity, and any other status becomes a toast.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisInfo;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.QueryLogisticsOrderImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IQueryLogisticsOrderModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流快递查询界面
 */
public class QueryWlKdActivity extends BaseActivity {

    /**
     * Message codes that the HTTP callbacks post to handler. REQUEST_FAILED only dismisses the
     * progress dialog; handler reads no text from the message.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAILED = 0;
    TextView tvGodName;
    EditText etOrderNum;
    /**
     * Read from the "which" intent extra in onCreate. "express" or "transport" sets the title, the
     * label and the type sent to the company picker.
     */
    private String which;
    // 查询时使用的单号、公司类型和所选公司
    String postid, type, goqCompany;
    private IQueryLogisticsOrderModule queryLogisticsOrderModule;

    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, which
     * is the main thread. This lets the network callbacks hand results over for UI work. The
     * progress dialog is dismissed first, whatever the outcome.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case REQUEST_FAILED:
                    break;
                case REQUEST_SUCCESS:
                    try {
                        ArrayList<LogisInfo> huodan = new ArrayList<LogisInfo>();
                        JSONObject json = new JSONObject((String) msg.obj);
                        String logisticsStatus = json.optString("logisticsStatus");
                        // Status "0" means a trace was found. Each element of fullTraceDetail
                        // yields one LogisInfo with its time and status text. For example, three
                        // trace entries give a three-item list.
                        if ("0".equals(logisticsStatus)) {
                            JSONArray jsonArray = json.optJSONArray("fullTraceDetail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LogisInfo info = new LogisInfo();
                                JSONObject json2 = jsonArray.optJSONObject(i);
                                info.setTime(json2.optString("time"));
                                info.setStatus(json2.optString("status"));
                                huodan.add(info);
                            }
                            // The list is attached as a Serializable ArrayList extra under the key
                            // "huodan".
                            Intent intent = new Intent(QueryWlKdActivity.this, QueryOrderDetailActivity.class);
                            intent.putExtra("huodan", huodan);
                            startActivity(intent);
                        } else {
                            // optString returns "" when logisticsStatus is absent. That case, and
                            // any code other than 0, 201, 203, 204 and 205, ends in the final
                            // generic message.
                            if ("201".equals(logisticsStatus)) {
                                showShortString("快递单号错误");
                            } else if ("203".equals(logisticsStatus)) {
                                showShortString("快递公司不存在");
                            } else if ("204".equals(logisticsStatus)) {
                                showShortString("快递公司识别失败");
                            } else if ("205".equals(logisticsStatus)) {
                                showShortString("没有信息");
                            } else {
                                showShortString("该单号被限制，错误单号");
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is logged and the user is asked to retry.
                        e.printStackTrace();
                        showShortString("请重试！");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v1_query_wlkd);
        ImageView im_back = (ImageView) getView(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) getView(R.id.tv_title);
        TextView tvNameType = (TextView) getView(R.id.tv_name_type);
        // Values other than the two handled cases leave the title and label as the layout defines
        // them.
        which = getIntent().getStringExtra("which");
        switch (which) {
            case "express":
                tv_title.setText(getString(R.string.title_express));
                tvNameType.setText(getString(R.string.express_name));
                break;
            case "transport":
                tv_title.setText(getString(R.string.title_transport));
                tvNameType.setText(getString(R.string.transport_name));
                break;
        }

        tvGodName = (TextView) getView(R.id.tv_god_name);
        tvGodName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择公司
                Intent intent = new Intent();
                // The picker receives the same "express"/"transport" value as the "type" extra, so
                // it can offer the matching company list.
                switch (which) {
                    case "express":
                        intent.putExtra("type","express");//快递公司
                        break;
                    case "transport":
                        intent.putExtra("type","transport");//物流公司
                        break;

                }
                intent.setClass(QueryWlKdActivity.this, SelectGodNameActivity.class);
                // Request code 3 is matched in onActivityResult, which reads the chosen company
                // back.
                QueryWlKdActivity.this.startActivityForResult(intent, 3);
            }
        });
        etOrderNum = (EditText) getView(R.id.et_order_num);

        queryLogisticsOrderModule = new QueryLogisticsOrderImpl();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Only a confirmed pick updates the company. It also clears any number typed for
                // the previous company.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    goqCompany = bundle.getString("goqName");
                    tvGodName.setText(goqCompany);
                    etOrderNum.setText("");
                }
                break;
            // The return from AliActivity fires the query with the postid and type that search
            // stored before opening it. The result code is not checked.
            case 20:
                sendRequest(postid,type);
                break;

        }
    }

    public void search(View v) {
        // The company comes from goqCompany rather than from the label text. An empty label gives
        // "". Otherwise the stored pick is used, and that pick is the same string written to the
        // label in onActivityResult.
        type = tvGodName.getText().toString();
        if(TextUtils.isEmpty(type)){
            type="";
        }else{
            type=goqCompany;
        }
        postid = etOrderNum.getText().toString();
        // An empty number stops here, before AliActivity opens or any request is sent.
        if (TextUtils.isEmpty(postid)) {
            showShortString("请选择输入查询的单号");
            return;
        }
        // Request code 20 routes the return of AliActivity to sendRequest in onActivityResult.
        goAliActivity(20);
    }

    private void goAliActivity(int requestcode) {
        // The keyboard is hidden through the utility before launch and through the
        // InputMethodManager after launch. overridePendingTransition(0, 0) suppresses the
        // transition animation.
        SoftKeyboardUtil.hideSoftKeyboard(QueryWlKdActivity.this);
        Intent intent = new Intent(QueryWlKdActivity.this,
                AliActivity.class);
        startActivityForResult(intent,requestcode);
        this.overridePendingTransition(0, 0);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows the progress dialog that handler dismisses. Posts the number under logisticCode with a
     * fixed type of "Express".
     */
    private void sendRequest(String oddnum, String goqName) {
        showProgressDialog();
        final HashMap<String, String> params = new HashMap<>();
        params.put("logisticCode", oddnum);   //物流单号
        params.put("type", "Express");
        HttpRequest.instance().sendPost("https://app.freight-tools.example/ComServer.ashx?type=Express", params, QueryWlKdActivity.this, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // onError and onNetError both post REQUEST_FAILED. Their message text goes into
                // obj, but handler does not read it.
                Message msg = new Message();
                msg.what = REQUEST_FAILED;
                msg.obj = errorMessage;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String t) {
                // The raw response body goes to handler unparsed. JSON parsing and its error toast
                // happen on the main thread.
                try {
                    Message msg = new Message();
                    msg.what = REQUEST_SUCCESS;
                    msg.obj = t;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = REQUEST_FAILED;
                    msg.obj = "请重试！";
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = new Message();
                msg.what = REQUEST_FAILED;
                msg.obj = "请检查您的网络！";
                handler.sendMessage(msg);
            }
        });
    }


}

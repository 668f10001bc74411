package com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyOrderItemAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Receipt;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.MyOrderImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMyOrderModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货管理: the goods on their way to the user (order number, route, goods, state), from the
 * receipt list (ManageData.ashx GetReceiptList, first page). Arrived goods can be signed for
 * (OrderForm.ashx ConfirmReceipt); signed goods can be evaluated (EvaluationActivity), after which
 * the list is reloaded.
 */
public class ConsigneeManagementActivity extends BaseActivity {

    private static final int REQUEST_EVALUATE = 1;

    private final List<Receipt> receipts = new ArrayList<>();
    private MyOrderItemAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_management);
        initView();
        loadReceipts();
    }

    private void initView() {
        ImageButton imBack = getView(R.id.im_back);
        TextView tvTitle = getView(R.id.tv_title);
        RecyclerView rvReceipt = getView(R.id.rv_consignee_management);
        tvEmpty = getView(R.id.tv_consignee_management_empty);
        tvTitle.setText("收货管理");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvReceipt.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyOrderItemAdapter(this, 1);
        adapter.setDataList(receipts);
        adapter.setOnItemClickListener(new MyOrderItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // a signed order not yet evaluated opens its evaluation, as its button does
                if (receipts.get(position).getZhuangTai() == 4) {
                    evaluate(receipts.get(position));
                }
            }
        });
        adapter.setOnEvaluateClickListener(new MyOrderItemAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClickListener(int position) {
                evaluate(receipts.get(position));
            }
        });
        adapter.setOnConfirmClickListener(new MyOrderItemAdapter.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(int position) {
                confirmReceipt(receipts.get(position));
            }
        });
        adapter.setOnCallPhoneListener(new MyOrderItemAdapter.onCallPhoneListener() {
            @Override
            public void CallPhone(Receipt receiptBean) {
                showShortString("没有找到联系号码");
            }
        });
        rvReceipt.setAdapter(adapter);
    }

    private void evaluate(Receipt receipt) {
        Intent intent = new Intent(this, EvaluationActivity.class);
        intent.putExtra("Receipt", receipt);
        startActivityForResult(intent, REQUEST_EVALUATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
            loadReceipts();
        }
    }

    /**
     * 确认签收: the arrived goods become signed for.
     */
    private void confirmReceipt(Receipt receipt) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "ConfirmReceipt");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("orderNumber", receipt.getOrderNumber());
        params.put("huoOrderId", receipt.getHuoOrderId());
        showProgressDialog();
        new MyOrderImpl().getDataConfirmReceipt(params, new IMyOrderModule.RequestResultReceipt() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("签收成功");
                        loadReceipts();
                    }
                });
            }

            @Override
            public void onFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(msg);
                    }
                });
            }
        });
    }

    private void loadReceipts() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            tvEmpty.setText("请先登录");
            return;
        }
        tvEmpty.setText("正在加载...");
        tvEmpty.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetReceiptList");
        params.put("huiyuan_id", String.valueOf(user.getUserId()));
        params.put("pid", "1");
        new MyOrderImpl().getDataFromServer(params, new IMyOrderModule.RequestResult() {
            @Override
            public void onSuccess(final List<Receipt> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receipts.clear();
                        receipts.addAll(list);
                        adapter.notifyDataSetChanged();
                        tvEmpty.setText("暂无收货信息");
                        tvEmpty.setVisibility(receipts.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receipts.clear();
                        adapter.notifyDataSetChanged();
                        tvEmpty.setText(msg == null || msg.isEmpty() ? "暂无收货信息" : msg);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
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
 * receipt list (ManageData.ashx GetReceiptList, first page).
 */
public class ConsigneeManagementActivity extends BaseActivity {

    private final List<Receipt> receipts = new ArrayList<>();
    private ReceiptAdapter adapter;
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
        ListView lvReceipt = getView(R.id.lv_consignee_management);
        tvEmpty = getView(R.id.tv_consignee_management_empty);
        tvTitle.setText("收货管理");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ReceiptAdapter();
        lvReceipt.setAdapter(adapter);
        lvReceipt.setEmptyView(tvEmpty);
    }

    private void loadReceipts() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null) {
            tvEmpty.setText("请先登录");
            return;
        }
        tvEmpty.setText("正在加载...");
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
                    }
                });
            }
        });
    }

    /**
     * zhuangTai: 1 sent, 2 in transport, 3 arrived, 4 received, 5 evaluated.
     */
    private static String stateText(int state) {
        switch (state) {
            case 1:
                return "货已发出";
            case 2:
                return "运输中";
            case 3:
                return "货已到达";
            case 4:
                return "已签收";
            case 5:
                return "已评价";
            default:
                return "";
        }
    }

    private class ReceiptAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return receipts.size();
        }

        @Override
        public Receipt getItem(int position) {
            return receipts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ConsigneeManagementActivity.this).inflate(R.layout.item_consignee_receipt, parent, false);
            }
            Receipt receipt = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_receipt_order_number)).setText(receipt.getOrderNumber());
            ((TextView) convertView.findViewById(R.id.tv_receipt_state)).setText(stateText(receipt.getZhuangTai()));
            ((TextView) convertView.findViewById(R.id.tv_receipt_route)).setText(
                    receipt.getFrom_sheng() + receipt.getFrom_shi() + receipt.getFrom_xian() + " → "
                            + receipt.getTo_sheng() + receipt.getTo_shi() + receipt.getTo_xian());
            ((TextView) convertView.findViewById(R.id.tv_receipt_goods)).setText(
                    receipt.getHuoLei() + "，" + receipt.getZhongLiang() + "吨，" + receipt.getTiJi() + "立方米");
            ((TextView) convertView.findViewById(R.id.tv_receipt_time)).setText(receipt.getAddTime());
            return convertView;
        }
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Plan;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse.PlanParse;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * desc   : 货运保险首页. Lists the insurers' plans (a tap opens the application form,
 * TrialActivity, for that plan) and leads to the user's insurance orders and policies.
 */
public class InsureMainActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvPlans;
    private TextView tvEmpty;
    private final List<Plan> mPlans = new ArrayList<>();
    private final List<String> mPlanNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Insurance is for members only: without a login the login screen opens instead.
        if (MasterMainViewActivity.goLogin(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_insure_main);
        initView();
        loadPlans();
    }

    private void initView() {
        ((ImageButton) getView(R.id.im_back)).setOnClickListener(this);
        ((TextView) getView(R.id.tv_title)).setText(R.string.insureMain);
        getView(R.id.tv_insure_my_orders).setOnClickListener(this);
        getView(R.id.tv_insure_my_policies).setOnClickListener(this);
        tvEmpty = getView(R.id.tv_insure_plans_empty);
        lvPlans = getView(R.id.lv_insure_plans);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPlanNames);
        lvPlans.setAdapter(mAdapter);
        lvPlans.setEmptyView(tvEmpty);
        lvPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InsureMainActivity.this, TrialActivity.class);
                intent.putExtra("plan", mPlans.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取保险方案列表
     */
    private void loadPlans() {
        tvEmpty.setText("正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        HttpRequest.instance().sendGet("http://www.insure-portal.example/bx/InterfaceLayer/getplanlist.ashx", params, InsureMainActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                final List<Plan> plans = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        plans.add(PlanParse.parsePlan(array.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvEmpty.setText("保险方案加载失败");
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlans.clear();
                        mPlanNames.clear();
                        for (Plan plan : plans) {
                            mPlans.add(plan);
                            mPlanNames.add(plan.getName());
                        }
                        mAdapter.notifyDataSetChanged();
                        tvEmpty.setText("暂无保险方案");
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvEmpty.setText(msg);
                    }
                });
            }

            @Override
            public void onNetError(Exception ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvEmpty.setText(getString(R.string.error_network));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_insure_my_orders:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.tv_insure_my_policies:
                startActivity(new Intent(this, PolicyListActivity.class));
                break;
        }
    }
}

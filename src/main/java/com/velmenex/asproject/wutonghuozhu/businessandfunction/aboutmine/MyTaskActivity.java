/*
 * Sets up the task screen with a title, a back button and two task rows. Tapping the recharge row
 * opens RechargeNewActivity, and the back button finishes the screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * 我的任务
 *
 */
public class MyTaskActivity extends BaseActivity {
    private MyTaskActivity myTaskActivity;
    private LinearLayout llFirstLogin;
    private LinearLayout llFirstRecharge;
    private ImageView imgBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);

        // Kept so the anonymous click listeners below can use the activity as the Context for
        // their Intent, since this inside them refers to the listener.
        myTaskActivity = this;

        llFirstLogin = getView(R.id.ll_my_task_first_login);
        llFirstRecharge = getView(R.id.ll_my_task_first_recharge);

        llFirstLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        llFirstRecharge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This screen is not finished here, so it stays on the back stack and backing out
                // of the recharge screen returns to it.
                startActivity(new Intent().setClass(myTaskActivity, RechargeNewActivity.class));
            }
        });

        imgBack = getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle = getView(R.id.tv_title);
        tvTitle.setText("我的任务");
    }
}

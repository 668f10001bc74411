package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

/**
 * 开通会员：opened from the publish-line screen when the server refuses a line because the user
 * is no member. It says what membership is needed for and who is asking; opening itself goes
 * through the service desk, so the screen offers no payment of its own.
 */
public class OpenVipActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imBack;
    private TextView tvTitle;
    private TextView tvUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("开通会员");
        tvUser = (TextView) getView(R.id.tv_open_vip_user);
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null && user.getUserName() != null) {
            tvUser.setText("当前账号：" + user.getUserName());
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

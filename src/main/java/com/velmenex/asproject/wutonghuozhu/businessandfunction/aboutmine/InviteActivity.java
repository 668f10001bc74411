package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

/**
 * 邀请好友: shows the user's phone number, which a friend enters as 推荐人 when registering, and
 * shares an invitation text carrying it through the system share sheet.
 */
public class InviteActivity extends BaseActivity {

    private TextView tvInvitePhone;
    private String invitePhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        initView();
        initData();
    }

    private void initView() {
        ImageButton imBack = getView(R.id.im_back);
        TextView tvTitle = getView(R.id.tv_title);
        tvInvitePhone = getView(R.id.tv_invite_phone);
        Button btnShare = getView(R.id.btn_invite_share);
        tvTitle.setText("邀请好友");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void initData() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPhone())) {
                invitePhone = user.getPhone();
            } else if (!TextUtils.isEmpty(user.getLinkPhone())) {
                invitePhone = user.getLinkPhone();
            } else if (user.getUserName() != null) {
                invitePhone = user.getUserName();
            }
        }
        tvInvitePhone.setText(TextUtils.isEmpty(invitePhone) ? "请先登录" : invitePhone);
    }

    private void share() {
        if (TextUtils.isEmpty(invitePhone)) {
            showShortString("请先登录");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_share_text, invitePhone));
        startActivity(Intent.createChooser(intent, "邀请好友"));
    }
}

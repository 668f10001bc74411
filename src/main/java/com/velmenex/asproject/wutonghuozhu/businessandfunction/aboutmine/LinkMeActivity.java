/*
 * Contact screen offering three fixed phone numbers to dial. Each call method stores its number in
 * phoneNum, then dials at once if the call permission is held, or requests the permission
 * otherwise. onRequestPermissionsResult dials the stored number once permission is granted, so the
 * number tapped last is the one that gets called.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

/**
 * 联系我们
 */

public class LinkMeActivity extends BaseActivity {

    private ImageButton imbBack;//标题栏 返回按钮
    private TextView tvTitle;//标题

    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Shared between the three call methods and the permission callback, which reads it only after
     * the request returns.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_link_me);


        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("联系我们");

        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Public with a View argument, the form Android requires for a click handler named in a
     * layout.
     */
    public void call400(View view){

        phoneNum = "4000123456";//设置拨打号码

        if(PhoneUtils.checkPermissionCall(this)){
            PhoneUtils.callPhone(LinkMeActivity.this,phoneNum);//拨打电话
        }else {
            ActivityCompat.requestPermissions(LinkMeActivity.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);//第一次请求权限
        }
    }

    public void call010(View view){
        phoneNum = "01012345678";//设置拨打号码
        if(PhoneUtils.checkPermissionCall(this)){
            PhoneUtils.callPhone(LinkMeActivity.this,phoneNum);//拨打电话
        }else {
            ActivityCompat.requestPermissions(LinkMeActivity.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);//第一次请求权限
        }
    }

    /****
     * 联系物通
     * @param view
     */
    public void call569(View view){
        phoneNum = "037112345678";//设置拨打号码
        if(PhoneUtils.checkPermissionCall(this)){
            PhoneUtils.callPhone(LinkMeActivity.this,phoneNum);//拨打电话
        }else {
            ActivityCompat.requestPermissions(LinkMeActivity.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);//第一次请求权限
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode){
            case REQUEST_CALL_PERMISSION:
                // When this check fails, nothing is dialled and no message is shown.
                if(hasAllPermissionGranted(grantResults)){//判断用户是否允许权限请求
                    PhoneUtils.callPhone(LinkMeActivity.this,phoneNum);//拨打电话
                }
                break;
        }
    }

}

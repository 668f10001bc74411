/*
 * Shows a sample authorization letter screen with a back button and a contact-customer-service
 * image that places a phone call. A tap on the image calls straight away when the call permission
 * is already held, otherwise requests it; the permission callback then makes the same call only
 * when this request's code comes back with every permission granted.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.authentication;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class AuthenticationInstructionsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton imBack;
    private TextView tvTitle;
    private ImageView tvContact;

    /**
     * Ties the permission request in onClick to its result in onRequestPermissionsResult; any
     * other request code is ignored there.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_instructions);
        // Views must be looked up before listeners are attached and text is set, which is why the
        // three steps run in this order.
        initView();
        setListener();
        initData();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        imBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tvContact = getView(R.id.tv_contact_customer_service);
    }

    /**
     * 添加点击事件
     */
    private void setListener() {
        imBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvTitle.setText("授权委托书示例");
        tvContact.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_contact_customer_service:
                if (PhoneUtils.checkPermissionCall(this))
                    PhoneUtils.callPhone(this, "400-000-0000");
                else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                break;
            default:
                break;
        }
    }

    /**
     * 权限检测回调
     * 通过监听权限回复是否执行拨号操作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If the user denies the permission nothing happens, and the user must tap the contact
        // image again to be asked anew.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            PhoneUtils.callPhone(this, "400-000-0000");
        }
    }
}

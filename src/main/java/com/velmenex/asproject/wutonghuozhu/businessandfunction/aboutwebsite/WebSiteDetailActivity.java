/*
 * Shows the details of one service station, read from the launching Intent's extras as a
 * serialized WebSite under the "website" key. onCreate binds the views and fills them. Each text
 * field is set only when its value is non-empty, except the company name, which is always set.
 * Tapping either phone number dials it at once if call permission is held. Otherwise the number is
 * kept in phoneNum and CALL_PHONE is requested, and the permission callback dials that kept number
 * once the request is granted. The star shows a "collect" toast and the back button finishes the
 * screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

/**
 * @aboutContent:服务站详情页面
 */
public class WebSiteDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMenuTitle;
    private ImageButton imbStar;
    private ImageButton imbBack;
    private TextView tvWebsiteAddress;
    private TextView tvWebsiteName;
    private TextView tvWebsiteMoreAddress;
    private TextView tvWebsiteLinkMan;
    private TextView tvWebsitePhone;
    private TextView tvWebsiteMobilePhone;
    private TextView tvWebsiteFax;
    private TextView tvWebsiteHeadName;
    private ImageView imgTitleStar;
    private AreaImpl areaImpl;
    private WebSite webSite;
    /**
     * Carries the tapped number across the asynchronous permission request, because
     * onRequestPermissionsResult has no other way to know which field was tapped.
     */
    private String phoneNum = "";
    /**
     * Request code sent with the CALL_PHONE request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_detail);
        Bundle extras = getIntent().getExtras();
        // Without extras, neither method runs, so the views are never bound or given listeners.
        // initData also needs webSite set first, because it reads every field from it.
        if (extras != null) {
            webSite = (WebSite) extras.getSerializable("website");
            initView();
            initData();
        }
    }

    private void initView() {
        imbBack = getView(R.id.imb_title_back);
        tvMenuTitle = getView(R.id.tv_title);
        // Uses the same id as imbStar, so both fields refer to one view.
        imgTitleStar = getView(R.id.imb_title_star);
        tvWebsiteAddress = getView(R.id.tv_detail_addres);
        tvWebsiteName = getView(R.id.tv_detail_name);
        tvWebsiteMoreAddress = getView(R.id.tv_more_detail_address);
        tvWebsiteLinkMan = getView(R.id.tv_detail_link_man);
        tvWebsitePhone = getView(R.id.tv_detail_phone);
        tvWebsitePhone.setOnClickListener(this);
        tvWebsiteMobilePhone = getView(R.id.tv_detail_mobile_phone);
        tvWebsiteMobilePhone.setOnClickListener(this);
        tvWebsiteFax = getView(R.id.tv_detail_fax);
        tvWebsiteHeadName = getView(R.id.tv_detail_head_name);
        imbStar = getView(R.id.imb_title_star);
    }

    private void initData() {
        tvMenuTitle.setText(R.string.fac_detail);
        imbStar.setVisibility(View.INVISIBLE);
        imgTitleStar.setOnClickListener(this);
        imbBack.setOnClickListener(this);
        if (!TextUtils.isEmpty(webSite.getWebsiteName())) {
            tvWebsiteName.setText(webSite.getWebsiteName());
        }
        // The region line appears only when province, city and county are all non-empty, joined
        // with dashes. For example, parts "A", "B" and "C" show as "A-B-C", while a missing county
        // leaves the whole line unset.
        if (!TextUtils.isEmpty(webSite.getSheng()) && !TextUtils.isEmpty(webSite.getShi()) && !TextUtils.isEmpty(webSite.getXian())) {
            tvWebsiteAddress.setText(webSite.getSheng() + "-" + webSite.getShi() + "-" + webSite.getXian());
        }
        if (!TextUtils.isEmpty(webSite.getAddress())) {
            tvWebsiteMoreAddress.setText(webSite.getAddress());
        }
        if (!TextUtils.isEmpty(webSite.getLianxiren())) {
            tvWebsiteLinkMan.setText(webSite.getLianxiren());
        }
        if (!TextUtils.isEmpty(webSite.getPhone())) {
            tvWebsitePhone.setText(webSite.getPhone());
            // setCompoundDrawables draws the drawable within its bounds, so without setBounds it
            // would take up zero size. The call icon is added only to the landline field.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_call);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWebsitePhone.setCompoundDrawables(null, null, drawable, null);
        }
        if (!TextUtils.isEmpty(webSite.getMobilephone())) {
            tvWebsiteMobilePhone.setText(webSite.getMobilephone());
        }
        if (!TextUtils.isEmpty(webSite.getChuanzhen())) {
            tvWebsiteFax.setText("" + webSite.getChuanzhen());
        }
        // Unlike the other fields, there is no emptiness check here, so a null or empty company is
        // written as is.
        tvWebsiteHeadName.setText(webSite.getCompany());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The unchecked cast lets callers assign to any View subtype. A mismatched type fails with
        // ClassCastException at the assignment, not here.
        View view = findViewById(viewId);
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_star:
                showShortToasst(getString(R.string.collect));
                break;
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_detail_mobile_phone:
                // The number dialed is the field's current text, trimmed, not the WebSite value
                // itself.
                phoneNum = tvWebsiteMobilePhone.getText().toString().trim();
                if (PhoneUtils.checkPermissionCall(this)) {
                    PhoneUtils.callPhone(this, phoneNum);
                } else {
                    // phoneNum has already been stored above, so the permission callback can dial
                    // it after the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_detail_phone:
                phoneNum = tvWebsitePhone.getText().toString().trim();
                if (PhoneUtils.checkPermissionCall(this)) {
                    PhoneUtils.callPhone(this, phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                break;
        }
    }

    //吐出短toasst
    private void showShortToasst(String str) {
        TextUtils.isEmpty(str);
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dials only a non-empty number; for an empty one it shows a "number unavailable" message
     * through showShortString.
     */
    private void makeCall(String number) {
        if (!TextUtils.isEmpty(number)) {
            PhoneUtils.callPhone(this, number);
        } else {
            showShortString("号码不可用");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // If any permission is denied, nothing happens, and other request codes fall
                // through without action.
                if (hasAllPermissionGranted(grantResults)) {
                    PhoneUtils.callPhone(this, phoneNum);
                }
                break;
        }
    }
}

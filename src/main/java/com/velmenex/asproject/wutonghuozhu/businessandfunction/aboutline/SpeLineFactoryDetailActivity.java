/*
 * Shows a company's details from a Picking passed in the launching intent, lets the user collect
 * or uncollect the company, and dials its phone numbers. onCreate finds the views in initView,
 * then initData reads the extra and fills the views through notifyUi. The picking object is shared
 * state: collect changes its collection state after the server reports success, and both back
 * paths return it as the activity result, so the caller sees the latest state. Dialling goes
 * through makeCall, which posts a record of the call and then starts it, with a permission request
 * in between when the call permission is missing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;

public class SpeLineFactoryDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;//标题
    private ImageButton imbBack, imbStar;
    private TextView tvFacName, tvFacType, tvPerson, tvTime,
            tvIsCharge, tvPhone, tvMobilePhone, tvFax, tvEmail,
            tvAddress, tvForm;

    /**
     * Company shown on the page. It is null when the intent lacks the extra; the views then keep
     * their layout text and collect returns at once.
     */
    private Picking picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spe_line_factory_detail);
        // initView must run before initData, because notifyUi writes to the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.imb_title_back);
        imbBack.setOnClickListener(this);
        imbStar = (ImageButton) getView(R.id.imb_title_star);
        imbStar.setOnClickListener(this);
        tvFacName = (TextView) getView(R.id.tv_speline_detail_fac_name);
        tvFacType = (TextView) getView(R.id.tv_speline_detail_fac_type);
        tvPerson = (TextView) getView(R.id.tv_speline_detail_fac_person);
        tvTime = (TextView) getView(R.id.tv_speline_detail_fac_create_time);
        tvIsCharge = (TextView) getView(R.id.tv_speline_detail_fac_charge_money);
        tvPhone = (TextView) getView(R.id.tv_speline_detail_fac_phone);
        tvPhone.setOnClickListener(this);
        tvMobilePhone = (TextView) getView(R.id.tv_speline_detail_fac_mobile_phone);
        tvMobilePhone.setOnClickListener(this);
        tvFax = (TextView) getView(R.id.tv_speline_detail_fac_fax);
        tvEmail = (TextView) getView(R.id.tv_speline_detail_fac_email);
        tvAddress = (TextView) getView(R.id.tv_speline_detail_fac_address);
        tvForm = (TextView) getView(R.id.tv_speline_detail_fac_from);
    }

    private void initData() {
        tvTitle.setText("公司详情");
        picking = (Picking) getIntent().getSerializableExtra("picking");
        if (picking != null) {
            notifyUi(picking);
        }
        //判断是否从ManagerActivity
        if ("ManagerActivity".equals(getIntent().getExtras().getString("from_activity"))) {
            //隐藏收藏按钮
            imbStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each text field is written only when its value is non-empty, so empty values leave the
     * layout's default text in place.
     */
    private void notifyUi(Picking picking) {
        if (!TextUtils.isEmpty(picking.getPickingName())) {
            tvFacName.setText(picking.getPickingName());
        }
        if (!TextUtils.isEmpty(picking.getPickingKind())) {
            tvFacType.setText(picking.getPickingKind());
        }
        if (!TextUtils.isEmpty(picking.getManager())) {
            tvPerson.setText(picking.getManager());
        }
        // Only a trimmed found time that contains a space is shown, and only the part before the
        // first space. For "A B" the field shows "A"; a value with no space leaves tvTime
        // unchanged.
        if (!TextUtils.isEmpty(picking.getFoundTime()) && picking.getFoundTime().trim().contains(" ")) {
            String[] time = picking.getFoundTime().trim().split(" ");
            if (time != null && time.length >= 0) {
                tvTime.setText(time[0]);
            }
        }
        // The charge field is always written, with yes or no in Chinese depending on isDaishou.
        if (picking.isDaishou()) {
            tvIsCharge.setText("是");
        } else {
            tvIsCharge.setText("否");
        }
        if (!TextUtils.isEmpty(picking.getPhone())) {
            tvPhone.setText(picking.getPhone());
        }
        if (!TextUtils.isEmpty(picking.getMobilePhone())) {
            tvMobilePhone.setText(picking.getMobilePhone());
        }
        if (!TextUtils.isEmpty(picking.getChuanzhen())) {
            tvFax.setText(picking.getChuanzhen());
        }
        if (!TextUtils.isEmpty(picking.getEmail())) {
            tvEmail.setText(picking.getEmail());
        }
        // State "1" shows the white star and "0" the other star; any other value leaves the
        // current icon. equals is called on the state, so it must not be null here.
        if (picking.getCollectionState().equals("1")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_white);
        } else if (picking.getCollectionState().equals("0")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_transport);
        }

        // The area id is resolved through AreaImpl to province, city and county names. When
        // province equals city, the city is left out so the name is not repeated. For province P,
        // city P and county C, tvForm shows "P C" and the address prefix becomes "PC".
        Area areaById = new AreaImpl().getAreaById(picking.getArea());
        // Holds the area names without spaces, to be used as the prefix of the full address.
        StringBuffer buffer = new StringBuffer();
        if (areaById.getSheng() != null) {
            if (areaById.getSheng().equals(areaById.getShi())) {
                buffer.append(areaById.getSheng() + areaById.getXian());
                tvForm.setText(areaById.getSheng() + " " + areaById.getXian());
            } else {
                buffer.append(areaById.getSheng() + areaById.getShi() + areaById.getXian());
                tvForm.setText(areaById.getSheng() + " " + areaById.getShi() + " " + areaById.getXian());
            }
        }
        // tvAddress is set only when the street address is non-empty, and then shows the area
        // prefix followed by it. For prefix "PC" and address "X" it shows "PCX".
        if (!TextUtils.isEmpty(picking.getAddress())) {
            buffer.append(picking.getAddress());
            tvAddress.setText(buffer.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back://返回
                // Returns the picking, possibly with a changed collection state, as RESULT_OK
                // before finishing, so the launching screen can update.
                Intent intent = new Intent(SpeLineFactoryDetailActivity.this, SpeLineDetailActivity.class);
                intent.putExtra("picking", picking);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.imb_title_star://收藏
                collect();
                break;
            case R.id.tv_speline_detail_fac_mobile_phone://手机
                // The number comes from the view text, which is whatever notifyUi wrote or the
                // layout default. It is kept in phoneNum so onRequestPermissionsResult can dial it
                // after the permission is granted.
                phoneNum = tvMobilePhone.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    // Request code 2 is the one onRequestPermissionsResult checks before dialling.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                }
                break;
            case R.id.tv_speline_detail_fac_phone://电话
                phoneNum = tvPhone.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the action from the current state: "0" asks the server to collect, "1" asks it to
     * cancel, and any other state does nothing. The state and star icon change only in Success;
     * Failed just closes the progress dialog, so the user can try again. Both callbacks use
     * runOnUiThread because they touch views.
     */
    private void collect() {
        CollectionImpl companyImpl = new CollectionImpl();
        if (picking == null) return;
        if ("0".equals(picking.getCollectionState())) {//未收藏
            showProgressDialog("正在努力收藏...");
            // The numeric id is turned into a string by appending an empty string.
            companyImpl.confirmCollectionCompany(picking.getPickingId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imbStar.setBackgroundResource(R.drawable.icon_star_white);
                            dismissProgressDialog();
                            showShortString("收藏成功");
                            picking.setCollectionState("1");
                        }
                    });
                }

                @Override
                public void Failed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }
            });
        } else if ("1".equals(picking.getCollectionState())) {//已收藏
            showProgressDialog("正在取消收藏...");
            companyImpl.cancelCollectionCompany(picking.getPickingId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                            dismissProgressDialog();
                            showShortString("取消成功");
                            picking.setCollectionState("0");
                        }
                    });
                }

                @Override
                public void Failed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Log tag for the results of the call-record request.
     */
    static final String LOG_PHONE = "zhefuing";

    /**
     * An empty number is ignored without a message, and the literal text "null" shows a "number
     * unavailable" toast. Otherwise a call record is posted and the dialler is started without
     * waiting for the reply.
     */
    private void makeCall(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            if (!TextUtils.isEmpty(phoneNum) && !phoneNum.equals("null")) {
                HashMap<String, String> params = new HashMap<>();

                // Needs a logged-in user; that user's id is sent as the interviewee.
                int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();

                params.put("phone", phoneNum + "");
                if (TextUtilsWT.isEmpty(phoneNum)) {
                    showShortString("");
                    return;
                }
                // The record links the call to this company through its picking id and member id.
                // picking is read here, so it must be set.
                params.put("resourceID", picking.getPickingId() + "");
                params.put("custID", picking.getHuiyuanId() + "");
                params.put("interviewee", userId + "");
                // These three fixed values are sent with every call record.
                params.put("resourceType", "3");
                params.put("type", "dataRecords");
                params.put("source", "Android");


                // The reply, the error message or the network exception message is only written to
                // the log under LOG_PHONE. No outcome blocks the call started below.
                HttpRequest.instance().sendPost("https://android.freight.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        LogUtils.LogEInfo(LOG_PHONE, strMsg);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.LogEInfo(LOG_PHONE, response);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        LogUtils.LogEInfo(LOG_PHONE, ex.getMessage());
                    }
                });
                PhoneUtils.callPhone(this, phoneNum);
            } else {
                showShortString("号码不可用");
            }
        }
    }

    /**
     * Last number the user tapped. It is kept between the permission request and its result.
     */
    private String phoneNum = "";


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dials only when request code 2 comes back with every permission granted. A denial does
        // nothing.
        if (requestCode == 2 && hasAllPermissionGranted(grantResults)) {
            makeCall(phoneNum);
        }
    }

    @Override//点击后退键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same result as the title back button, then the
        // default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(SpeLineFactoryDetailActivity.this, SpeLineDetailActivity.class);
            intent.putExtra("picking", picking);
            setResult(RESULT_OK, intent);
        }
        // The superclass still handles every key, so back also finishes the activity after the
        // result is set.
        return super.onKeyDown(keyCode, event);
    }
}

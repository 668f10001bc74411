/*
 * Lets a shipper fill in a long-distance full-truck shipment and submits it through
 * ForCarAndAllotPresenter. The activity serves as the presenter's view: the presenter reads form
 * values through the getters and pushes results back through the setters and callbacks. onClick
 * launches the picker screens, and onActivityResult routes their answers by request code. onCreate
 * must run initTitle before initUnitView, because initTitle builds the popup and dialog and then
 * calls initViews, which binds the spinner and every clickable row. Publishing needs the agreement
 * box ticked, and a logged-out user first passes through FastGoodsPopWindow.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DateTime2InrPicker;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.ForCarAndAllotPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IForCarAndAllot;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;

import java.util.List;

/**
 * @Description:发布整车零担页面
 */
public class newPublishGoodSourceForCarAndAllotActivity extends WTBaseActivity<IForCarAndAllot, ForCarAndAllotPresenter> implements IForCarAndAllot,View.OnClickListener {
    /**
     * Shows the estimated distance; showDiatance hides it when the presenter passes an empty
     * distance.
     */
    private TextView tvDistanceFromeTo;
    protected TextView tvPublishGoodHintFromArea;
    protected LinearLayout llPublishGoodFromArea;
    protected TextView tvPublishGoodHintToArea;
    protected LinearLayout llPublishGoodToArea;
    protected TextView tvPublishGoodGoodInfoName;
    protected LinearLayout llGoodName;
    protected EditText etPublishGoodGoodInfoWeight;
    protected Spinner spPublishGoodGoodInfoWeightUnit;
    protected LinearLayout llGoodWeight;
    protected EditText etPublishGoodGoodInfoVolume;
    protected LinearLayout llGoodVolume;
    protected TextView tvPublishGoodCarRequirement;
    protected EditText etPublishGoodExceptPrice;
    protected TextView tvPublishGoodRemark;
    protected Button btnPublishGoodPublishNow;

    protected TextView tvCaruseTime;
    protected LinearLayout llUseTime;
    /**
     * Success dialog; its dismiss listener, set in initTitle, starts the intent saved by toManager
     * and then closes this screen.
     */
    public DialogPublishSuccess dialogPublishSuccess;
    protected LinearLayout llLongCarRemark;
    /**
     * Spinner entries; their order defines getUnit's result, so position 0 is the first entry and
     * 1 the second, and reordering them changes what the presenter receives.
     */
    private String[] units = new String[]{"吨", "公斤"};

    /**
     * Car type and length selections from the car requirement screen, stored via
     * setSelectTypeLengthArray and sent back to that screen only when both are non-null.
     */
    private String[] selectTypeArrays;//已选择的车型
    private String[] selectLengArrays;//已选择车长

    /**
     * Kept so reopening the goods name picker can show the current choice.
     */
    private String selectGoodsName;//已选择的货物名称

    /**
     * Raw remark value from the remark screen, passed back when it is reopened; the text shown in
     * tvPublishGoodRemark may differ from it.
     */
    private String selectRemarks;//已选择的备注信息
    private CheckBox cbRegisterAgree;
    private CheckBox cbAutoLogin;
    private FastGoodsPopWindow fastGoodsPopWindow;
    /**
     * Destination intent from the last toManager call, read by the success dialog's dismiss
     * listener; it stays null until toManager runs.
     */
    private Intent intent;
    private String loginPassword = "";
    /**
     * Cache of the default contact parsed in getDefault; it stays null when the launching intent
     * never carried one.
     */
    private FrequentLinkMan flmDefault;

    @Override
    protected ForCarAndAllotPresenter createPresenter() {
        return new ForCarAndAllotPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newactivity_for_car_and_allot);
        // initTitle binds the views, through initViews, that initUnitView fills with the adapter,
        // so calling initUnitView first would hit an unbound spinner; the default contact is
        // requested last, once the views exist.
        initTitle();
        setListener();
        initAreaView();
        initUnitView();
        mPresenter.getNewDefaultLinkman();
    }

    private void setListener() {
        // Both agreement links open the in-app web page, passing it a url and a title extra.
        findViewById(R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(newPublishGoodSourceForCarAndAllotActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.shipper-portal.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议"));
            }
        });
        findViewById(R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(newPublishGoodSourceForCarAndAllotActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.shipper-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                        .putExtra("title", "网络用户信息保密协议"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_publish_good_publish_now:
                // Nothing is published unless the agreement box is ticked; otherwise a toast asks
                // the user to accept.
                if (cbRegisterAgree.isChecked()) {
                    // A present, non-null user publishes at once with empty phone and code.
                    // Otherwise the presenter's validation message, if any, is shown, and only a
                    // valid form opens the quick login popup, whose back callback publishes with
                    // the entered phone and code.
                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        mPresenter.publishGood("","");
                    } else {
                        if (!TextUtils.isEmpty(mPresenter.paramsIllegal()))
                            showShortString(mPresenter.paramsIllegal());
                        else fastGoodsPopWindow.show();
                    }
                    break;
                } else {
                    Toast.makeText(this, "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_good_name:
                //货物名称
                intent = new Intent().setClass(this, SelectGoodNameActivity.class);
                intent.putExtra("show_what", 0);
                intent.putExtra("selectGoodsName", selectGoodsName);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_publish_good_car_requirement:
                //车辆要求
                intent = new Intent().setClass(this, newCarRequirementActivity.class);
                // The saved arrays are passed only when both exist, so a half-filled selection
                // opens the requirement screen blank.
                if (selectLengArrays != null) {
                    if (selectTypeArrays != null) {
                        intent.putExtra("selectTypeArray", selectTypeArrays);
                        intent.putExtra("selectLengArray", selectLengArrays);
                    }
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_publish_good_from_area:
                mPresenter.selectNewAreaFrome();
                break;
            case R.id.ll_publish_good_to_area:
                mPresenter.selectNewAreaTo();
                break;
            case R.id.ll_useTime:
                // The chosen loading time goes both to the presenter, for the submit parameters,
                // and to the label on screen.
                DateTime2InrPicker.newInstance("装车时间", new DateTime2InrPicker.OnConfirmListener() {
                    @Override
                    public void onConfirmed(String carTime) {
                        mPresenter.getCarUserTime(carTime);
                        tvCaruseTime.setText(carTime);
                    }
                }).show(getSupportFragmentManager(), "newPublish");


                break;
            case R.id.ll_longCarRemark:
                // Request code 4 returns both the raw remark and a display form of it, handled in
                // onActivityResult.
                intent = new Intent(this, LongDistanceShipRemarkActivity.class);
                intent.putExtra("extra_remark", selectRemarks);

                startActivityForResult(intent, 4);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2 and 4 come from onClick, 16 and 17 from startNewResultForAreaInfor, and 2000
        // and 2001 from the popup's goAli id; cases 1, 2, 4, 16 and 17 act only on RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    //货物名称
                    selectGoodsName = data.getStringExtra("good_name");
                    tvPublishGoodGoodInfoName.setText(selectGoodsName);
                }
                break;
            case 2:
                //车辆要求
                if (resultCode == RESULT_OK) {
                    // The presenter parses the car requirement result and answers through
                    // setCarRequirement and setSelectTypeLengthArray.
                    mPresenter.saveCarRequirement(data);
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    String remark = data.getStringExtra("extra_remark");
                    String remarkShow = data.getStringExtra("remarkShow");
                    // The raw remark is kept for the next launch and handed to the presenter,
                    // while the screen shows remarkShow; getRemark therefore returns the display
                    // text.
                    selectRemarks = remark;
                    tvPublishGoodRemark.setText(remarkShow);
                    mPresenter.setRemarksText(remark);
                }
                break;
            case 16://选择出发地
                if (resultCode == RESULT_OK) {
                    mPresenter.getFromArea(data);
                }
                break;
            case 17://选择目的地
                if (resultCode == RESULT_OK) {
                    mPresenter.getToArea(data);
                }
                break;
            case 2000://验证通过后获取验证码
                // These cases ignore the result code and act only when data carries flag true:
                // 2000 asks the popup for an auth code, and 2001 continues the password login.
                if (null != data) {
                    if (data.getBooleanExtra("flag", false)) {
                        fastGoodsPopWindow.getAuthCode();
                    }
                }
                break;
            case 2001://验证通过后密码登录
                if (null != data) {
                    if (data.getBooleanExtra("flag", false)) {
                        fastGoodsPopWindow.LoginPassword();
                    }
                }
                break;
        }
    }


    @Override
    public void initView() {
        //初始化意图

        mPresenter.newParesIntent();
        //请求匹配信息
        mPresenter.matchInfo();
    }

    private void initViews() {
         /*
        tv_publish_good_hint_from_area    ：出发地
        tv_distance_frome_to              ：两地距离
        tv_publish_good_hint_to_area      ：目的地
        tv_publish_good_good_info_name    : 货物名称
        tv_publish_good_car_requirement   : 车辆要求
        tv_publish_good_remark            ：备注

         */
        cbAutoLogin = findViewById(R.id.cb_auto_login);
        tvPublishGoodHintFromArea = findViewById(R.id.tv_publish_good_hint_from_area);
        llPublishGoodFromArea = (LinearLayout) findViewById(R.id.ll_publish_good_from_area);
        llPublishGoodFromArea.setOnClickListener(this);
        tvDistanceFromeTo = (TextView) findViewById(R.id.tv_distance_frome_to);
        tvPublishGoodHintToArea = (TextView) findViewById(R.id.tv_publish_good_hint_to_area);
        llPublishGoodToArea = (LinearLayout) findViewById(R.id.ll_publish_good_to_area);
        llPublishGoodToArea.setOnClickListener(this);
        tvPublishGoodGoodInfoName = (TextView) findViewById(R.id.tv_publish_good_good_info_name);
        llGoodName = (LinearLayout) findViewById(R.id.ll_good_name);
        llGoodName.setOnClickListener(this);
        etPublishGoodGoodInfoWeight = (EditText) findViewById(R.id.et_publish_good_good_info_weight);
        spPublishGoodGoodInfoWeightUnit = (Spinner) findViewById(R.id.sp_publish_good_good_info_weight_unit);
        llGoodWeight = (LinearLayout) findViewById(R.id.ll_good_weight);
        etPublishGoodGoodInfoVolume = (EditText) findViewById(R.id.et_publish_good_good_info_volume);
        llGoodVolume = (LinearLayout) findViewById(R.id.ll_good_volume);
        tvPublishGoodCarRequirement = (TextView) findViewById(R.id.tv_publish_good_car_requirement);
        tvPublishGoodCarRequirement.setOnClickListener(this);
        etPublishGoodExceptPrice = (EditText) findViewById(R.id.et_publish_good_except_price);
        tvCaruseTime = findViewById(R.id.tv_caruseTime);
        llUseTime = (LinearLayout) findViewById(R.id.ll_useTime);
        llUseTime.setOnClickListener(this);
        tvPublishGoodRemark = (TextView) findViewById(R.id.tv_publish_good_remark);
        llLongCarRemark = findViewById(R.id.ll_longCarRemark);
        llLongCarRemark.setOnClickListener(this);
        cbRegisterAgree = (CheckBox) findViewById(R.id.cb_register_agree);
        btnPublishGoodPublishNow = (Button) findViewById(R.id.btn_publish_good_publish_now);
        btnPublishGoodPublishNow.setOnClickListener(this);
    }

    private void initTitle() {
        ((TextView) getView(R.id.tv_title)).setText("长途整车发货");
        ((ImageView) getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cbRegisterAgree = (CheckBox) findViewById(R.id.cb_register_agree);
        fastGoodsPopWindow = new FastGoodsPopWindow(this);
        // In the popup callbacks, back publishes with phone and code, backUser logs in and keeps
        // the password for getPassWord, and goAli starts the verification screen using the popup's
        // id as the request code.
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phone, String code) {
                mPresenter.publishGood(phone, code);
            }

            @Override
            public void backUser(String phone, String password) {
                loginPassword = password;
                // Prefixing "" turns a null phone or password into the text "null" instead of
                // passing null.
                mPresenter.login("" + phone, "" + password);
            }

            @Override
            public void goAli(int id) {
                Intent intent = new Intent(newPublishGoodSourceForCarAndAllotActivity.this, AliActivity.class);
                startActivityForResult(intent, id);
                // The verification screen opens without a transition animation, and the soft
                // keyboard is then hidden so it does not stay over that screen.
                overridePendingTransition(0, 0);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        dialogPublishSuccess = new DialogPublishSuccess(this);
        // Dismissing the dialog by any means starts the saved intent and finishes this activity,
        // so toManager must have set intent before the dialog is shown.
        dialogPublishSuccess.setOnDismissListener(di -> {
            startActivity(intent);
            finish();
        });


        initViews();
    }

    private void initUnitView() {
        // The closed spinner uses a custom layout, while the drop-down rows use the platform's
        // standard item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_close, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPublishGoodGoodInfoWeightUnit.setAdapter(adapter);
    }

    private void initAreaView() {
    }

    // -----------------------------B层的回调事件-----------------------------
    @Override
    public String getCarRequirement() {
        //车辆要求
        return "";
    }

    /**
     * Returns the spinner position, not the text: 0 for the first entry of units, 1 for the
     * second.
     */
    @Override
    public int getUnit() {
        //货物信息重量数据 Unit(单位)//
        return spPublishGoodGoodInfoWeightUnit.getSelectedItemPosition();
    }

    @Override
    public String getGoodName() {
        // Trimmed text of the label that the goods name picker result sets.
        return tvPublishGoodGoodInfoName.getText().toString().trim();
    }

    @Override
    public String getWeight() {
        //货物信息
        return etPublishGoodGoodInfoWeight.getText().toString().trim();
    }

    @Override
    public String getVolume() {
        return etPublishGoodGoodInfoVolume.getText().toString().trim();
    }

    @Override
    public String getExceptPrice() {
        return etPublishGoodExceptPrice.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return tvPublishGoodRemark.getText().toString().trim();
    }

    /**
     * Always 0; setChecked below ignores its argument.
     */
    @Override
    public int getChecked() {

        return 0;
    }

    @Override
    public void setChecked(int posi) {
    }

    /**
     * The saved arrays are what onClick sends back to the requirement screen on its next launch.
     */
    @Override
    public void setSelectTypeLengthArray(String[] selectTypeArray, String[] selectLengArray) {
        //获取车辆类型/长度的数据回调
        selectTypeArrays = selectTypeArray;
        selectLengArrays = selectLengArray;
    }

    /**
     * This may be null when the activity was started without extras.
     */
    @Override
    public Bundle getBundle() {
        //获取意图的bundle
        return getIntent().getExtras();
    }

    /**
     * Only 16 (origin) and 17 (destination) launch a screen, and any other type is ignored; the
     * results return through onActivityResult to getFromArea or getToArea.
     */
    @Override
    public void startNewResultForAreaInfor(Intent mIntent, int type) {
        switch (type) {
            case 16:
                startActivityForResult(mIntent, 16);
                break;
            case 17:
                startActivityForResult(mIntent, 17);
                break;
        }
    }

    @Override
    public void setFromAreaDetailText(String detailText) {
        //获取出发地的区域
        tvPublishGoodHintFromArea.setText(detailText);
    }

    @Override
    public void setToAreaDetailText(String detailText) {
        //获取目的地的区域
        tvPublishGoodHintToArea.setText(detailText);
    }

    /**
     * With diatance "12.5" the label reads 距离约：12.5Km; a null or empty value hides the label
     * instead.
     */
    @Override
    public void showDiatance(String diatance) {
        if (TextUtils.isEmpty(diatance))
            tvDistanceFromeTo.setVisibility(View.GONE);
        else {
            tvDistanceFromeTo.setVisibility(View.VISIBLE);
            tvDistanceFromeTo.setText(new StringBuilder().append("距离约：").append(diatance).append("Km").toString());
        }
    }

    @Override
    public void setLinkManFrom(FrequentLinkMan fLinkMan) {
    }

    @Override
    public void setLinkManTo(FrequentLinkMan tLinkMan) {

    }

    @Override
    public void finishThis() {
        finish();
    }

    /**
     * Type 0 opens the intent immediately and keeps this screen open. Any other type shows the
     * success dialog, whose dismissal opens the same intent and finishes this screen.
     */
    @Override
    public void toManager(Intent intent, int type) {
        this.intent = intent;
        if (type == 0)
            startActivity(intent);
        else showSuccessTip();
    }

    /**
     * Recreates the dialog if the public field has been cleared, then shows it.
     */
    public void showSuccessTip() {
        if (dialogPublishSuccess == null)
            dialogPublishSuccess = new DialogPublishSuccess(newPublishGoodSourceForCarAndAllotActivity.this);
        dialogPublishSuccess.show();
    }

    @Override
    public void setCarRequirement(String carRequire) {
        //车辆要求
        tvPublishGoodCarRequirement.setText(carRequire);
    }

    /**
     * Closes the popup and publishes with empty phone and code, as the logged-in branch of onClick
     * does.
     */
    @Override
    public void isFast() {
        fastGoodsPopWindow.dismiss();
        mPresenter.publishGood("", "");

    }

    /**
     * Types 1, 3 and 4 each launch a different installed app's launcher activity. If startActivity
     * throws, for example because that app is absent, the same mobile web page opens in a browser
     * instead. Other types do nothing.
     */
    @Override
    public void lunchApp(int type) {
        //启动对应的app客户端
        switch (type) {
            case 1: {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // These flags make the other app open in its own task rather than on top of
                    // this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(new ComponentName("com.velmenex.android",
                            "com.velmenex.android.main.LoadingActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    //跳转浏览器
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://mobile-portal.example/mobile/default.aspx"));
                    startActivity(intent);
                }
            }
            break;
            case 3: {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(new ComponentName("com.velmenex.asproject.wutonglogics",
                            "com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    //跳转浏览器
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://mobile-portal.example/mobile/default.aspx"));
                    startActivity(intent);
                }
            }
            break;
            case 4: {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(new ComponentName("com.velmenex.asproject.wutongphxxb",
                            "com.velmenex.asproject.wutongphxxb.main.LoadingActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    //跳转浏览器
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://mobile-portal.example/mobile/default.aspx"));
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public FrequentLinkMan getDefault() {
        // Re-parses the JSON extra on each call, so the cache matters only when the extra is
        // missing; in that case the earlier value, or null, is returned.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("defaultlinkman") != null) {
                flmDefault = new Gson().fromJson(bundle.getString("defaultlinkman"), FrequentLinkMan.class);
            }
        }
        return flmDefault;
    }

    @Override
    public int getAutoLogin() {
        // Returns 1 when the auto login box is ticked, else 0.
        if (cbAutoLogin.isChecked()) return 1;
        return 0;
    }

    @Override
    public void clearUserName() {
        fastGoodsPopWindow.clearUserName();
    }

    @Override
    public String getPassWord() {
        // Returns the password from the last backUser callback, or an empty string before one
        // arrives.
        return loginPassword;
    }

    /**
     * Match result callbacks leave this screen unchanged.
     */
    @Override
    public void showCarInfoList(List<RecommendCar> carInfoList) {
    }

    @Override
    public void showLineInfoList(List<RecommendLineForLongDistance> lineInfoList) {
    }

    @Override
    public void showAllMatchInfo(List<RecommendCar> carInfoList, List<RecommendLineForLongDistance> lineInfoLIst) {
    }

    @Override
    public void showMoreCarInfo(List<RecommendCar> carInfoList) {
    }

    @Override
    public void showMoreLineInfo(List<RecommendLineForLongDistance> lineInfoLIst) {
    }
}

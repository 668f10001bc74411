/*
 * Form fragment for publishing a long-distance shipment: it collects origin and destination, goods
 * name, weight, volume and unit, vehicle requirement, expected price, loading time and remarks,
 * and hands validation, login and submission to LongDistancePresenter, which reads and writes the
 * form through the ILongDistanceView methods. onCreateView builds the views and the unit spinner,
 * then either refills the form from the host's GoodsSource when its mode string equals "2" or
 * starts a blank page, and only then attaches click listeners. Picker screens are started for a
 * result, and onActivityResult routes each request code back to the presenter. Without a logged-in
 * user, publishing goes through FastGoodsPopWindow, which gathers phone plus auth code or password
 * before the presenter publishes or logs in. Several methods cast mActivity to
 * PublishGoodActivity, so the fragment must be hosted there.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DateTime2InrPicker;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LongDistancePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILongDistanceView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;

/***新长途页面*/
public class NewLongDistanceFragment extends BaseFragment implements ILongDistanceView, View.OnClickListener {

    /**
     * Root of the inflated layout; initView and setCarRequirement look children up inside it, so
     * it must be assigned before either runs.
     */
    private View view;
    /**
     * Created in onCreateView before initView, because the popup and spinner callbacks built there
     * call into it.
     */
    private LongDistancePresenter mPresenter;
    private CheckBox cbRegisterAgree;

    private LinearLayout llFromeArea;
    private LinearLayout llToArea;
    private TextView tvDistanceFromeTo;
    private TextView tvFromAreaHint;
    private TextView tvToAreaHint;
    private TextView tvCarRequirement;
    private TextView tvGoodName;
    private EditText etGoodWeight;
    private EditText etGoodVolume;
    private EditText etExceptPrice;
    private LinearLayout llUserCarTime;
    private TextView tvCarUseTime;
    private LinearLayout llLongCarRemarks;
    private TextView tvRemark;
    private Button btnPublishNow;

    /**
     * Last goods name set through setGoodName; it is sent back to SelectGoodNameActivity so that
     * screen can show the current choice, and it stays null until a name is set.
     */
    private String selectGoodsName;
    /**
     * Type and length selections supplied by the presenter through setSelectTypeLengthArray;
     * toCarRequirement forwards them only when both arrays are non-null.
     */
    private String[] selectTypeArrays;
    private String[] selectLengArrays;
    /**
     * Raw remark value from the remark screen or setPublishRemark, passed back to
     * LongDistanceShipRemarkActivity; the text shown in tvRemark is a separate display string and
     * can differ from it.
     */
    private String selectRemarks;

    private Spinner spWeightUnit;
    private FastGoodsPopWindow fastGoodsPopWindow;
    /**
     * Order matters: position 0 maps to presenter unit 1 and position 1 to unit 0, and setGoodUnit
     * applies the same mapping in reverse.
     */
    private String[] units = {"吨", "公斤"};

    /**
     * Shown after a successful publish; its dismiss listener starts the intent stored by toManager
     * and closes the host activity.
     */
    public DialogPublishSuccess dialogPublishSuccess;

    /**
     * Navigation target saved by toManager so the success dialog can start it once dismissed.
     */
    private Intent intent;

    //未登录
    private LinearLayout llNoLogin;
    private CheckBox cbAutoLogin;
    private TextView tvLinkManName;
    private TextView tvLinkManPhone;

    /**
     * Starts empty and is replaced whenever the popup reports a password login through backUser.
     */
    private String loginPassword= "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_newpublish_good_long_distance, container, false);
        mPresenter = new LongDistancePresenter(mActivity, this);

        initView();
        initData();
        // Views and the spinner are set up first because both presenter paths call the view
        // setters; a source whose mode string is "2" refills the form through initOnceAgain, and
        // anything else, including no source, gets initPage.
        GoodsSource goodsSource = ((PublishGoodActivity) mActivity).getGoodsSource();
        if (goodsSource != null && goodsSource.getTrans_mode_str().equals("2")) {
            mPresenter.initOnceAgain(goodsSource);
        } else {
            mPresenter.initPage();
        }
        // Listeners are attached only after the presenter has filled the form.
        setOnclickListener();
        return view;
    }

    @Override
    protected void initView() {
        // The popup reports back in three ways: phone with auth code publishes directly, phone
        // with password logs in, and goAli asks for AliActivity to be opened.
        fastGoodsPopWindow = new FastGoodsPopWindow(getContext());
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phone, String authCode) {
                mPresenter.publishGoodSource(phone, authCode);
            }

            @Override
            public void backUser(String phone,String password) {
                //登录
                loginPassword = password;
                // The password is stored before the login call so getPassWord can hand it to the
                // presenter during that login.
                mPresenter.login(""+phone,""+password);
            }

            @Override
            public void goAli(int requestCOde) {
                // The request code comes from the popup; onActivityResult answers codes 2000 and
                // 2001 by resuming the popup's auth-code or password step. The transition
                // animation is disabled and the soft keyboard is hidden so the popup's input does
                // not stay open over the new screen.
                Intent intent = new Intent(getContext(), AliActivity.class);
                startActivityForResult(intent, requestCOde);
                getActivity().overridePendingTransition(0, 0);
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow
                        (getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        });
        dialogPublishSuccess = new DialogPublishSuccess(mActivity);
        // Dismissing the dialog, however that happens, starts the stored intent and finishes the
        // host activity.
        dialogPublishSuccess.setOnDismissListener(dialog -> {
            startActivity(intent);
            mActivity.finish();
        });

        cbRegisterAgree = (CheckBox) getChildView(view, R.id.cb_register_agree);
        llFromeArea = (LinearLayout) getChildView(view,R.id.ll_publish_good_from_area);
        llToArea = (LinearLayout) getChildView(view,R.id.ll_publish_good_to_area);
        tvDistanceFromeTo = (TextView) getChildView(view,R.id.tv_distance_frome_to);
        tvFromAreaHint = (TextView) getChildView(view,R.id.tv_publish_good_hint_from_area);
        tvToAreaHint = (TextView) getChildView(view,R.id.tv_publish_good_hint_to_area);
        tvCarRequirement = (TextView) getChildView(view,R.id.tv_publish_good_car_requirement);
        tvGoodName = (TextView) getChildView(view,R.id.tv_publish_good_good_info_name);
        etGoodWeight = (EditText) getChildView(view,R.id.et_publish_good_good_info_weight);
        etGoodVolume = (EditText) getChildView(view,R.id.et_publish_good_good_info_volume);
        etExceptPrice = (EditText) getChildView(view,R.id.et_publish_good_except_price);
        llUserCarTime = (LinearLayout) getChildView(view,R.id.ll_useTime);
        tvCarUseTime = (TextView) getChildView(view,R.id.tv_caruseTime);
        llLongCarRemarks = (LinearLayout) getChildView(view,R.id.ll_longCarRemark);
        tvRemark = (TextView) getChildView(view,R.id.tv_publish_good_remark);
        btnPublishNow = (Button) getChildView(view,R.id.btn_publish_good_publish_now);
        spWeightUnit = (Spinner) getChildView(view,R.id.sp_publish_good_good_info_weight_unit);

        cbAutoLogin = (CheckBox) getChildView(view,R.id.cb_auto_login);
        llNoLogin = (LinearLayout) getChildView(view,R.id.ll_no_login);
        tvLinkManName = (TextView) getChildView(view,R.id.et_link_man_name);
        tvLinkManPhone = (TextView) getChildView(view,R.id.et_link_man_phone);

        // The contact section (name, phone, auto-login) is shown only when there is no current
        // user or it is a null user; the check runs once, when the view is created.
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            llNoLogin.setVisibility(View.GONE);
        } else {
            llNoLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Weight unit spinner backed by the units array.
        ArrayAdapter adapter = new ArrayAdapter(mActivity, R.layout.layout_spinner_close, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeightUnit.setAdapter(adapter);
        spWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting "吨" (position 0) sets unit 1 and any other position sets unit 0;
                // onNothingSelected falls back to 1, so the presenter always holds a unit.
                if (i == 0) {
                    mPresenter.setUnit(1);
                } else {
                    mPresenter.setUnit(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mPresenter.setUnit(1);
            }
        });
    }

    /**
     * Routes the form rows to onClick; the two protocol links instead open AgentWebActivity with a
     * url and a title extra.
     */
    private void setOnclickListener(){
        llFromeArea.setOnClickListener(this);
        llToArea.setOnClickListener(this);
        llUserCarTime.setOnClickListener(this);
        tvCarRequirement.setOnClickListener(this);
        tvGoodName.setOnClickListener(this);
        btnPublishNow.setOnClickListener(this);
        llLongCarRemarks.setOnClickListener(this);
        //用户协议与隐私协议
        getChildView(view,R.id.tv_register_protocol).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AgentWebActivity.class)
                    .putExtra("url", "http://m.logistics-portal.example/Register/AgreeMentForIOS/")
                    .putExtra("title", "网站服务协议"));
        });
        getChildView(view,R.id.tv_privacy_statement).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AgentWebActivity.class)
                    .putExtra("url", "http://m.logistics-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                    .putExtra("title", "网络用户信息保密协议"));
        });
    }

    @Override
    public void onClick(View view) {
        // Each clickable row either starts a picker for a result or acts on the publish button.
        switch (view.getId()) {
            case R.id.ll_publish_good_from_area://选择出发地
                mPresenter.selectNewAreaFrome();
                break;
            case R.id.ll_publish_good_to_area://选择目的地
                mPresenter.selectNewAreaTo();
                break;
            case R.id.tv_publish_good_good_info_name://输入货品名称
                toSelectGoodName();
                break;
            case R.id.ll_useTime://车辆使用时间
                // The picked time string is both handed to the presenter for upload and shown on
                // the row.
                DateTime2InrPicker dateInPicker = DateTime2InrPicker.newInstance("装车时间", times -> {
                    mPresenter.getCarUserTime(times);//需要上传的时间
                    tvCarUseTime.setText(times);
                });
                dateInPicker.show(getChildFragmentManager(), "longdistance");
                break;
            case R.id.tv_publish_good_car_requirement://选择车辆需求
                toCarRequirement();
                break;
            case R.id.ll_longCarRemark://备注
                // Request code 4 is handled in onActivityResult, which stores the raw remark and
                // shows the display text.
                startActivityForResult(new Intent(getActivity(), LongDistanceShipRemarkActivity.class)
                        .putExtra("extra_remark", selectRemarks), 4);
                break;
            case R.id.btn_publish_good_publish_now:
                // Publishing requires the agreement box to be ticked; in both branches
                // paramsIllegal returns true when a field is invalid and publishing stops there.
                if (cbRegisterAgree.isChecked()) {
                    if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        //用户为空，弹出登录注册页面
                        boolean hasError = mPresenter.paramsIllegal();
                        if (hasError) return;

                        // Without a user, the popup opens prefilled with the contact phone entered
                        // on the form, and it then drives the login or the publish.
                        fastGoodsPopWindow.show(getUserPhone());
                    } else {
                        boolean hasError = mPresenter.paramsIllegal();
                        if (hasError) return;
                        // A logged-in user publishes at once, with empty phone and auth code.
                        mPresenter.publishGoodSource("", "");
                    }
                } else {
                    Toast.makeText(getContext(), "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getAutoLogin() {

        // 1 when the auto-login box is ticked, otherwise 0.
        if(cbAutoLogin.isChecked()){
            return 1;
        }
        return 0;
    }

    @Override
    public String getPassWord(){
        // This returns the password last passed to backUser, or an empty string until that
        // happens.
        return loginPassword;
    }

    @Override
    public void setSelectTypeLengthArray(String[] selectTypeArrays, String[] selectLengArrays) {
        this.selectTypeArrays = selectTypeArrays;
        this.selectLengArrays = selectLengArrays;
    }

    @Override
    public void showDiatance(String disText) {
        // Null or empty hides the distance row; for example "12.5" shows as "距离约：12.5Km".
        if (TextUtils.isEmpty(disText)) {
            tvDistanceFromeTo.setVisibility(View.GONE);
        } else {
            tvDistanceFromeTo.setVisibility(View.VISIBLE);
            tvDistanceFromeTo.setText(new StringBuilder("距离约：").append(disText).append("Km"));
        }
    }

    @Override
    public void startNewResultForAreaInfor(Intent intent, int requestCode) {
        // Only codes 16 (origin) and 17 (destination) start the presenter's intent; any other code
        // starts nothing.
        switch (requestCode) {
            case 16:
                startActivityForResult(intent, 16);
                break;
            case 17:
                startActivityForResult(intent, 17);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker codes 1, 2, 4, 16 and 17 act only on RESULT_OK; codes 2000 and 2001 ignore the
        // result code and act when data is present and carries a true "flag".
        switch (requestCode) {
            case 16://出发地
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.getFromArea(data);
                }
                break;
            case 17://目的地
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.getToArea(data);
                }
                break;
            case 1://输入货品名称
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.saveGoodName(data);
                }
                break;
            case 2://车辆需求
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.saveCarRequirement(data);
                }
                break;
            case 4://备注
                if (resultCode == Activity.RESULT_OK) {
                    // The raw value and its display form are kept apart: the raw value goes to
                    // selectRemarks and the presenter, the display string goes to tvRemark.
                    String backresult = data.getStringExtra("extra_remark");
                    String remarkShow = data.getStringExtra("remarkShow");
                    selectRemarks = backresult;
                    tvRemark.setText(remarkShow);
                    mPresenter.setRemarksText(backresult);
                }
                break;
            case 2000:
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);
                    if (flag) {
                        fastGoodsPopWindow.getAuthCode();
                    }
                }
                break;
            case 2001:
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);
                    if (flag) {
                        fastGoodsPopWindow.LoginPassword();
                    }
                }
                break;
        }
    }

    @Override
    public void setFromAreaDetailText(String text) {
        tvFromAreaHint.setText(text);
    }

    @Override
    public void setToAreaDetailText(String text) {
        tvToAreaHint.setText(text);
    }

    @Override
    public void setGoodName(String goodName) {
        this.selectGoodsName = goodName;
        tvGoodName.setText(goodName);
    }

    @Override
    public String getGoodWeight() {
        return etGoodWeight.getText().toString().trim();
    }

    @Override
    public String getGoodVolume() {
        return etGoodVolume.getText().toString().trim();
    }

    @Override
    public void setGoodWight(String weight) {
        etGoodWeight.setText(weight);
    }

    @Override
    public void setGoodVolume(String volume) {
        etGoodVolume.setText(volume);
    }

    @Override
    public void setGoodUnit(String unit) {
        // Inverse of the spinner mapping: "0" selects position 1 (公斤) and "1" selects position 0
        // (吨); any other value leaves the selection as it is.
        switch (unit) {
            case "0"://0为公斤
                spWeightUnit.setSelection(1);
                break;
            case "1"://1为吨
                spWeightUnit.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCarRequirement(String carRequirement) {
        // The tag label is looked up and set to "车辆需求" each time a requirement arrives.
        TextView tvCarRequirementTag = (TextView) getChildView(view,R.id.tv_car_requirement_tag);
        tvCarRequirementTag.setText("车辆需求");
        tvCarRequirement.setText(carRequirement);
    }

    @Override
    public String getExceptPrice() {
        return etExceptPrice.getText().toString().trim();
    }

    @Override
    public void setExceptPrice(String exceptPrice) {
        etExceptPrice.setText(exceptPrice);
    }

    @Override
    public String getRemark() {
        // Returns the display text of the remark row, not the raw value held in selectRemarks.
        return tvRemark.getText().toString().trim();
    }

    @Override
    public String getCheId() {
        // Reads "cheId" from the host activity's launch extras and returns null when it was
        // started without extras.
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            String checheId = bundle.getString("cheId");
            return checheId;
        }
        return null;
    }

    @Override
    public String getCustId() {
        // Same as getCheId but for the "custId" extra.
        Bundle bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            String custId = bundle.getString("custId");
            return custId;
        }
        return null;
    }

    @Override
    public FrequentLinkMan getDefault() {
        // This getter and the four below delegate to the host PublishGoodActivity, which holds the
        // objects it was opened with.
        return ((PublishGoodActivity) mActivity).getFlmDefault();
    }

    @Override
    public CarSourceSearch getCarSource() {
        return ((PublishGoodActivity) mActivity).getCarSourceSearch();
    }

    @Override
    public SpeLine getSpeline() {
        return ((PublishGoodActivity) mActivity).getSpeLine();
    }

    @Override
    public SearchCar getSearchCar() {
        return ((PublishGoodActivity) mActivity).getSearchCar();
    }

    @Override
    public DituCheyuan getDituCheYuan() {
        return ((PublishGoodActivity) mActivity).getDituCheyuan();
    }

    @Override
    public void setRemark(String remark) {
        tvRemark.setText(remark);
    }

    @Override
    public void setPublishRemark(String remark) {
        this.selectRemarks = remark;
    }

    @Override
    public void showShowShortToast(String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void toCarRequirement() {
        // Result comes back under request code 2 and is passed to saveCarRequirement.
        Intent intent = new Intent().setClass(mActivity, newCarRequirementActivity.class);
        if (selectLengArrays != null && selectTypeArrays != null) {
            intent.putExtra("selectTypeArray", selectTypeArrays);
            intent.putExtra("selectLengArray", selectLengArrays);
        }
        startActivityForResult(intent, 2);
    }

    /**
     * 已经选取的货品名称
     */
    @Override
    public void toSelectGoodName() {
        // Result comes back under request code 1 and is passed to saveGoodName; show_what is fixed
        // at 0 here.
        Intent intent = new Intent().setClass(mActivity, SelectGoodNameActivity.class);
        intent.putExtra("show_what", 0);
        intent.putExtra("selectGoodsName", selectGoodsName);
        startActivityForResult(intent, 1);
    }

    @Override
    public void finishThis() {
        mActivity.finish();
    }

    @Override
    public void toManager(Intent intent, int resultCode) {
        this.intent = intent;
        if (resultCode != 0) {
            showSuccessTip();
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void lunchApp(int lunchType) {
        // Types 1, 3 and 4 each try to open another app's launcher activity by explicit component
        // in a new task; if startActivity throws, for example because that app is not installed, a
        // download web page is opened with ACTION_VIEW instead. Any other type does nothing.
        ComponentName componentName;
        switch (lunchType) {
            case 1:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    componentName = new ComponentName("com.velmenex.android",
                            "com.velmenex.android.main.LoadingActivity");
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String weburl = "http://download-portal.example/mobile/default.aspx";
                    intent.setData(Uri.parse(weburl));
                    startActivity(intent);
                }
                break;
            case 3:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    componentName = new ComponentName("com.velmenex.asproject.wutonglogics",
                            "com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity");
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String weburl = "http://download-portal.example/mobile/default.aspx";
                    intent.setData(Uri.parse(weburl));
                    startActivity(intent);
                }
                break;
            case 4:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    componentName = new ComponentName("com.velmenex.asproject.wutongphxxb",
                            "com.velmenex.asproject.wutongphxxb.main.LoadingActivity");
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String weburl = "http://download-portal.example/mobile/default.aspx";
                    intent.setData(Uri.parse(weburl));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void clearUserName() {
        // Delegates to the popup so the presenter can clear the user name entered there.
        fastGoodsPopWindow.clearUserName();
    }

    @Override
    public String getUserName() {
        // Name and phone come from the contact section shown to users who are not logged in.
        return tvLinkManName.getText().toString().trim();
    }

    @Override
    public String getUserPhone() {
        return tvLinkManPhone.getText().toString().trim();
    }

    public void showSuccessTip() {
        // Creates the dialog here if it is missing, then shows it.
        if (dialogPublishSuccess == null) {
            dialogPublishSuccess = new DialogPublishSuccess(getContext());
        }
        dialogPublishSuccess.show();
    }

    @Override
    public void isFast() {
        //验证码默认传空
        fastGoodsPopWindow.dismiss();
        mPresenter.publishGoodSource("","");
    }


}

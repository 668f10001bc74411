/*
 * Drives the international-transport goods publishing form. The fragment builds the views and
 * hands each pick (route ends, transport type, container, car, train, goods name) to
 * InterTransPresenter. The presenter or the fragment opens a picker activity under a fixed request
 * code, and onActivityResult sends the returned data back to the presenter, which updates labels
 * through the view callbacks. onCreateView must run initView, initData and setListener in that
 * order, because the later two use views found in initView and the presenter created just before.
 * Publishing needs the agreement box checked and a valid form. A logged-out user goes through
 * FastGoodsPopWindow first, while a logged-in user publishes directly; toManager then routes to
 * the next screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.InterTransPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IInterTransView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Serves as the presenter's view: the presenter reads form values through the getters and pushes
 * picked values back through the setters. It is also the single click listener for every tappable
 * row wired in setListener.
 */
public class InterTransFragment extends BaseFragment implements IInterTransView, View.OnClickListener {
    private View view;
    private Button btCommit;
    private TextView tvTransType, tvFromArea, tvToArea, tvContainerType, tvCarType, tvTrainType, tvGoodsName, tvAirDoor, tvAirAirPort, tvAirOther,tvLinkManName,tvLinkManPhone;
    private EditText etGoodWeight, etGoodVolume, etMessage;
    private Spinner spWeightUnit;
    private String selectGoodsName;
    /**
     * Order matters: spinner position 0 (the first entry) makes the presenter unit 1, and any
     * other position makes it 0.
     */
    private String[] units = new String[]{"吨", "公斤"};
    /**
     * Stays empty until an air option is tapped or setTransType picks air freight, which
     * preselects "其他"; hideAll empties it again.
     */
    private String airTransType = "";
    private LinearLayout llFromArea, llToArea, llSea, llAir, llRoad, llRail;
    private CheckBox cbRegisterAgree, cbAutoLogin;
    public DialogPublishSuccess dialogPublishSuccess;
    private LinearLayout llNoLogin;
    private FastGoodsPopWindow fastGoodsPopWindow;
    private InterTransPresenter presenter;
    /**
     * Destination handed over by toManager, kept so the success dialog's dismiss listener can
     * start it later; it is null until toManager has run.
     */
    private Intent intent;
    private View goodNameBottomLine;

    private TextView goodName;
    /**
     * Captured in backUser so the presenter can read it back through getPassWord during login; it
     * stays empty if the user never logs in through the pop window.
     */
    private String loginPassword="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_publish_good_inter_transport, container, false);
        // The presenter must exist before initView and initData, since initData calls it directly
        // and the popup and spinner callbacks reference it.
        presenter = new InterTransPresenter(mActivity, this);
        initView();
        initData();
        setListener();
        presenter.initLinkMan();
        // Casts the host to PublishGoodActivity, so hosting this fragment in any other activity
        // throws ClassCastException; the returned info, if any, prefills the form.
        InterTransInfo interTransInfo = ((PublishGoodActivity) mActivity).getInterTransInfo();
        if (interTransInfo!=null) {
            // Switching on a null goods type throws NullPointerException. An unlisted value leaves
            // the label unchanged. A listed one is set as a pick from the type list sets it: the
            // label, its panel and, for air freight, the default air type.
            switch (interTransInfo.getGoodsType()) {
                case "整箱":
                    setTransType("海运整箱");
                    break;
                case "拼箱":
                    setTransType("海运拼箱");
                    break;
                case "散杂":
                    setTransType("海运散杂");
                    break;
                case "空运":
                    setTransType("空运");
                    break;
                case "公路":
                    setTransType("公路");
                    break;
                case "铁路":
                    setTransType("铁路");
                    break;
            }
            // Label and presenter are both set so the shown place matches what will be submitted;
            // an empty value keeps the hint from initData.
            if (!TextUtilsWT.isEmpty(interTransInfo.getFromArea())) {
                tvFromArea.setText(interTransInfo.getFromArea());
                presenter.setFromArea(interTransInfo.getFromArea());
            }
            if (!TextUtilsWT.isEmpty(interTransInfo.getToArea())) {
                tvToArea.setText(interTransInfo.getToArea());
                presenter.setToArea(interTransInfo.getToArea());
            }
        }
        return view;
    }

    @Override
    protected void initView() {
        fastGoodsPopWindow = new FastGoodsPopWindow(getContext());
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phone, String code) {
                // String concatenation turns a null phone or code into the text "null" rather than
                // passing null on.
                presenter.publishGoodSource(phone + "", code + "");
            }

            @Override
            public void goAli(int requect) {
                Intent intent = new Intent(getContext(), AliActivity.class);
                // The popup's request code comes back in onActivityResult, where 2000 leads to
                // getAuthCode and 2001 to LoginPassword once verification reports success.
                startActivityForResult(intent, requect);
                //屏蔽跳转动画
                getActivity().overridePendingTransition(0, 0);
                //关闭键盘
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
            @Override
            public void backUser(String userPhone, String password) {
                loginPassword=password;
                presenter.login(userPhone + "", password + "");
            }
        });

        dialogPublishSuccess = new DialogPublishSuccess(mActivity);
        // Dismissing the success dialog starts whatever intent toManager stored and closes the
        // host activity, so toManager has to store the intent before the dialog is shown.
        dialogPublishSuccess.setOnDismissListener(dialog -> {
            startActivity(intent);
            mActivity.finish();
        });
        cbAutoLogin = (CheckBox) getChildView(view, R.id.cb_auto_login);
        tvTransType = (TextView) getChildView(view, R.id.tv_publish_good_inter_trans_good_type);
        tvFromArea = (TextView) getChildView(view, R.id.tv_publish_good_hint_from_area);
        tvToArea = (TextView) getChildView(view, R.id.tv_publish_good_hint_to_area);
        tvContainerType = (TextView) getChildView(view, R.id.tv_publish_good_container);
        tvCarType = (TextView) getChildView(view, R.id.tv_publish_good_inter_trans_car_type);
        tvTrainType = (TextView) getChildView(view, R.id.tv_publish_good_inter_trans_trains_type);
        tvGoodsName = (TextView) getChildView(view, R.id.tv_publish_good_good_info_name);
        etGoodWeight = (EditText) getChildView(view, R.id.et_publish_good_good_info_weight);
        etGoodVolume = (EditText) getChildView(view, R.id.et_publish_good_good_info_volume);
        etMessage = (EditText) getChildView(view, R.id.et_inter_message);
        spWeightUnit = (Spinner) getChildView(view, R.id.sp_publish_good_good_info_weight_unit);
        tvAirDoor = (TextView) getChildView(view, R.id.tv_publish_good_inter_air_door);
        tvAirAirPort = (TextView) getChildView(view, R.id.tv_publish_good_inter_air_airport);
        tvAirOther = (TextView) getChildView(view, R.id.tv_publish_good_inter_air_other);
        llFromArea = (LinearLayout) getChildView(view, R.id.ll_publish_good_from_area);
        llToArea = (LinearLayout) getChildView(view, R.id.ll_publish_good_to_area);
        llSea = (LinearLayout) getChildView(view, R.id.ll_publish_good_inter_trans_sea_way);
        llAir = (LinearLayout) getChildView(view, R.id.ll_publish_good_inter_trans_air_way);
        llRoad = (LinearLayout) getChildView(view, R.id.ll_publish_good_inter_trans_road_way);
        llRail = (LinearLayout) getChildView(view, R.id.ll_publish_good_inter_trans_rail_way);
        cbRegisterAgree = (CheckBox) getChildView(view, R.id.cb_register_agree);
        btCommit = (Button) getChildView(view, R.id.btn_publish_good_publish_now);
        goodNameBottomLine = getChildView(view, R.id.good_name_bottom_line);
        // The sea panel is visible before any transport type is chosen; the first setTransType
        // call hides it through hideAll and shows only the matching panel.
        llSea.setVisibility(View.VISIBLE);
        goodName = (TextView) getChildView(view, R.id.goods_name);

        llNoLogin = (LinearLayout) getChildView(view, R.id.ll_no_login);
        tvLinkManName = (TextView) getChildView(view, R.id.et_link_man_name);
        tvLinkManPhone = (TextView) getChildView(view, R.id.et_link_man_phone);
        // Whether a user is logged in is checked once, when the view is created: no user, or a
        // null user, shows the contact section. Logging in later through the popup does not hide
        // it again.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            llNoLogin.setVisibility(View.VISIBLE);

        } else {
            llNoLogin.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tvTransType.setOnClickListener(this);
        tvGoodsName.setOnClickListener(this);
        tvAirDoor.setOnClickListener(this);
        tvAirAirPort.setOnClickListener(this);
        tvAirOther.setOnClickListener(this);
        llFromArea.setOnClickListener(this);
        llToArea.setOnClickListener(this);
        llSea.setOnClickListener(this);
        llRoad.setOnClickListener(this);
        llRail.setOnClickListener(this);
        btCommit.setOnClickListener(this);

        // Both agreement links open AgentWebActivity with a "url" and a "title" extra.
        getChildView(view, R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AgentWebActivity.class).putExtra("url", "http://m.freight-portal.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
            }
        });
        getChildView(view, R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AgentWebActivity.class).putExtra("url", "http://m.freight-portal.example/Register/SecrecyAgreeMentForIOS?type=hz").putExtra("title", "网络用户信息保密协议"));
            }
        });
    }

    @Override
    protected void initData() {
        tvFromArea.setHint("请选择起运地");
        tvToArea.setHint("请选择目的地");
        goodName.setText("货物品名");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 20);// 日期往后推20天
        sdf.format(calendar.getTime());

        //货物单位选择的适配器
        ArrayAdapter<String> spWeightUnitAdapter = new ArrayAdapter<>(mActivity, R.layout.layout_spinner_close, units);
        spWeightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeightUnit.setAdapter(spWeightUnitAdapter);
        // Position 0 sets unit 1 and position 1 sets unit 0; with nothing selected the presenter
        // falls back to 1, the same as the first entry.
        spWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    presenter.setUnit(1);
                } else presenter.setUnit(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                presenter.setUnit(1);
            }
        });

        // Asked last, once the views, adapter and listeners are in place.
        presenter.getCurrentLocation();
    }

    @Override
    public void onClick(View v) {
        // Request codes used by the pickers: 0 goods name, 1 transport type, 2 container, 3 car, 4
        // train, 5 start area, 6 destination.
        switch (v.getId()) {
            case R.id.ll_publish_good_from_area:
                // The current label text is passed so the picker can start from it; the presenter
                // answers through SelectFromArea, which opens it under request 5.
                presenter.selectFromAreaP(tvFromArea.getText().toString().trim());
                break;
            case R.id.ll_publish_good_to_area:
                presenter.selectToAreaP(tvToArea.getText().toString().trim());
                break;
            case R.id.tv_publish_good_inter_trans_good_type:
                presenter.choseTransType(tvTransType.getText().toString().trim());
                break;
            case R.id.tv_publish_good_good_info_name:
                toSelectGoodName();
                break;
            case R.id.ll_publish_good_inter_trans_sea_way:
                presenter.choseContainerTypes(tvContainerType.getText().toString().trim());
                break;
            // Each air option first resets all three to the unselected look, so only the tapped
            // one is highlighted, and then records its label for submission.
            case R.id.tv_publish_good_inter_air_door:
                defaultAirTrans();
                airTransType = "门到门";
                tvAirDoor.setTextColor(getResources().getColor(R.color.primary));
                tvAirDoor.setBackgroundResource(R.drawable.bg_inter_trans_chooses);
                break;
            case R.id.tv_publish_good_inter_air_airport:
                defaultAirTrans();
                airTransType = "机场到机场";
                tvAirAirPort.setTextColor(getResources().getColor(R.color.primary));
                tvAirAirPort.setBackgroundResource(R.drawable.bg_inter_trans_chooses);
                break;
            case R.id.tv_publish_good_inter_air_other:
                defaultAirTrans();
                airTransType = "其他";
                tvAirOther.setTextColor(getResources().getColor(R.color.primary));
                tvAirOther.setBackgroundResource(R.drawable.bg_inter_trans_chooses);
                break;
            case R.id.ll_publish_good_inter_trans_road_way:
                toCarRequirement();
                break;
            case R.id.ll_publish_good_inter_trans_rail_way:
                presenter.choseTrainTypeP(tvTrainType.getText().toString().trim());
                break;
            case R.id.btn_publish_good_publish_now:
                // Both login branches validate with paramsIllegal and stop on failure. A
                // logged-out user gets the popup prefilled with the contact phone, and the actual
                // publish then waits for the popup callbacks.
                if (cbRegisterAgree.isChecked()) {
                    if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        if (presenter.paramsIllegal())
                            return;
                        //判断是否是登录状态。   不是登录状态弹窗
                        fastGoodsPopWindow.show(getUserPhone());

                    } else {
                        if (presenter.paramsIllegal())
                            return;
                        //提交
                        presenter.publishGoodSource("", "");
                    }
                } else {
                    Toast.makeText(getContext(), "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The previous selection is sent along so the picker can show it. The result arrives as
     * request 0 and is handled in onActivityResult.
     */
    public void toSelectGoodName() {
        Intent intent = new Intent().setClass(mActivity, SelectGoodNameActivity.class);
        intent.putExtra("show_what", 0);
        intent.putExtra("selectGoodsName", selectGoodsName);
        intent.putExtra("type", "inter");
        startActivityForResult(intent, 0);
    }

    /**
     * Keeps selectGoodsName in step with the label, so the next picker launch receives the current
     * name.
     */
    @Override
    public void setGoodsName(String name) {
        tvGoodsName.setText(name);
        selectGoodsName = name;
    }

    @Override
    public void SelectFromArea(Intent intent) {
        startActivityForResult(intent, 5);
    }

    /**
     * An empty value only resets the hint; any text already in the label stays visible.
     */
    @Override
    public void getFromArea(String fromArea) {
        if (TextUtilsWT.isEmpty(fromArea)) {
            tvFromArea.setHint("请选择起运地");
        } else {
            tvFromArea.setText(fromArea);
        }

    }

    @Override
    public void SelectToArea(Intent intent) {
        startActivityForResult(intent, 6);
    }

    /**
     * Unlike getFromArea, the text is set as given, so an empty value blanks the label.
     */
    @Override
    public void getToArea(String toArea) {
        tvToArea.setText(toArea);
    }

    @Override
    public int getAutoLogin() {
        // Maps the checkbox to 1 when checked and 0 otherwise.
        return cbAutoLogin.isChecked() ? 1 : 0;
    }

    @Override
    public String getPassWord() {
        return loginPassword;
    }

    @Override
    public void choseTranType(Intent intent) {
        startActivityForResult(intent, 1);
    }

    /**
     * hideAll first clears every panel and sub-choice, then only the matching panel is shown. For
     * example, "空运" shows the air panel with "其他" preselected, and "海运散杂" shows no panel and hides
     * the goods-name divider. An unlisted type leaves all panels hidden, and a null type throws
     * NullPointerException on equals.
     */
    @Override
    public void setTransType(String type) {
        tvTransType.setText(type);
        goodNameBottomLine.setVisibility(View.VISIBLE);
        hideAll();
        if (type.equals("海运整箱")) {
            llSea.setVisibility(View.VISIBLE);
        }
        if (type.equals("海运拼箱")) {
            llSea.setVisibility(View.VISIBLE);
        }
        if (type.equals("海运散杂")) {
            //选择散杂后取消名称分割线
            goodNameBottomLine.setVisibility(View.GONE);
        }

        if (type.equals("空运")) {
            llAir.setVisibility(View.VISIBLE);
            tvAirOther.setBackgroundResource(R.drawable.bg_inter_trans_chooses);
            tvAirOther.setTextColor(getResources().getColor(R.color.primary));
            airTransType="其他";
        }
        if (type.equals("公路")) {
            llRoad.setVisibility(View.VISIBLE);
        }
        if (type.equals("铁路")) {
            llRail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void choseContainerType(Intent intent) {
        startActivityForResult(intent, 2);
    }

    @Override
    public void setContainerType(String type) {
        tvContainerType.setText(type);
    }

    /**
     * Unlike the other pickers, whose intents the presenter builds, the car picker is opened here
     * directly under request 3.
     */
    private void toCarRequirement(){
        startActivityForResult(new Intent().setClass(mActivity,newCarRequirementActivity.class), 3);
    }
    @Override
    public void setCarTypes(String carType, String carLong) {
        // Joins length and type: carLong "4.2" with carType "T" gives "4.2米，T".
        tvCarType.setText(carLong+"米" + "，" + carType);
    }

    @Override
    public void choseTrainsTypes(Intent intent) {
        startActivityForResult(intent, 4);
    }

    @Override
    public void setTrainsTypes(String type) {
        tvTrainType.setText(type);
    }

    /**
     * Requests 0 to 6 act only on RESULT_OK. Requests 2000 and 2001 ignore resultCode and instead
     * need non-null data whose "flag" extra is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                //货物品名
                if (resultCode == Activity.RESULT_OK) {
                    presenter.saveGoodName(data);
                }
                break;
            case 1:
                //运输方式
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getTransType(data);
                }
                break;
            case 2:
                //集装箱类型
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getContainerType(data);
                }
                break;
            case 4:
                //铁路类型
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getTrainTypeP(data);
                }
                break;
            case 3:
                //车辆要求
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getCarTypeP(data);
                }
                break;
            case 5:
                //起运地
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getFromAreaP(data);
                }
                break;
            case 6:
                //目的地
                if (resultCode == Activity.RESULT_OK) {
                    presenter.getToAreaP(data);
                }
                break;
            case 2000:
                //阿里验证返回
                if (data!=null&&data.getBooleanExtra("flag",false)!=false) {
                    fastGoodsPopWindow.getAuthCode();
                }
                break;
            case 2001:
                //阿里验证返回
                if (data!=null&&data.getBooleanExtra("flag",false)!=false) {
                    fastGoodsPopWindow.LoginPassword();
                }
                break;
        }
    }

    @Override
    public FrequentLinkMan getDefault() {
        // The default contact is held by the host activity, so this also requires a
        // PublishGoodActivity host.
        return ((PublishGoodActivity)mActivity).getFlmDefault();
    }

    @Override
    public void showShowShortToast(String msg) {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getGoodTransType() {
        return tvTransType.getText().toString().trim();
    }

    @Override
    public String getAirTransType() {
        return airTransType;
    }

    @Override
    public String getLeaveMessage() {
        return etMessage.getText().toString().trim();
    }

    @Override
    public String getGoodWeight() {
        return etGoodWeight.getText().toString().trim();
    }

    @Override
    public String getGoodVolume() {
        return etGoodVolume.getText().toString().trim();
    }

    /**
     * Called once the popup's verification is done: the popup is closed and publishing goes ahead
     * with empty phone and code, the same call as for a logged-in user.
     */
    @Override
    public void isFast() {
        fastGoodsPopWindow.dismiss();
        presenter.publishGoodSource("", "");

    }

    @Override
    public void lunchApp(int type) {
        ActivityUtils.LaunchApp(getActivity(), type);
    }

    @Override
    public void clearUserName() {
        fastGoodsPopWindow.clearUserName();
    }

    @Override
    public String getUserName() {
        return tvLinkManName.getText().toString().trim();
    }

    @Override
    public String getUserPhone() {
        return tvLinkManPhone.getText().toString().trim();
    }

    /**
     * Type 0 opens the intent at once and leaves the host open. Any other type stores it and shows
     * the success dialog, whose dismissal opens it and finishes the host.
     */
    @Override
    public void toManager(Intent intent, int type) {
        this.intent = intent;
        if (type != 0) {
            showSuccessTip();
        } else startActivity(intent);
    }

    @Override
    public void finishThis() {
        mActivity.finish();
    }


    public void showSuccessTip() {
        // A dialog created here gets no dismiss listener, so dismissing it neither opens the
        // stored intent nor finishes the host.
        if (dialogPublishSuccess == null) {
            dialogPublishSuccess = new DialogPublishSuccess(getContext());
        }
        dialogPublishSuccess.show();
    }


    /**
     * Resets the presenter's transport state along with the container, car, train and air choices,
     * so values picked for an earlier type are not submitted with a new one.
     */
    private void hideAll() {
        presenter.defaultAllTransType();
        tvContainerType.setText("");
        tvCarType.setText("");
        tvTrainType.setText("");
        airTransType = "";
        defaultAirTrans();
        llSea.setVisibility(View.GONE);
        llAir.setVisibility(View.GONE);
        llRoad.setVisibility(View.GONE);
        llRail.setVisibility(View.GONE);
    }

    /**
     * Changes only the look of the air options; callers set or clear airTransType themselves.
     */
    private void defaultAirTrans() {
        tvAirDoor.setTextColor(getResources().getColor(R.color.text_primary));
        tvAirAirPort.setTextColor(getResources().getColor(R.color.text_primary));
        tvAirOther.setTextColor(getResources().getColor(R.color.text_primary));
        tvAirDoor.setBackgroundResource(R.drawable.bg_inter_trans_unchooses);
        tvAirAirPort.setBackgroundResource(R.drawable.bg_inter_trans_unchooses);
        tvAirOther.setBackgroundResource(R.drawable.bg_inter_trans_unchooses);
    }
}

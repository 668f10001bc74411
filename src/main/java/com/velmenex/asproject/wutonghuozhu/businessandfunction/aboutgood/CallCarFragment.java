/*
 * Lets the user publish a same-city call-car goods order. The fragment is the view for
 * CallCarPresenter: it forwards clicks to the presenter, and the presenter pushes text and
 * visibility back through the ICallCarView setters and reads user input through the getters.
 * Sub-screens are started for a result with request codes 1 to 5. Their results come back through
 * onActivityResult to the matching presenter parser. If no user is logged in, publishing goes
 * through FastGoodsPopWindow, whose callbacks log in or publish with a code. The date/time picker
 * dialog is built on first use and reused after that.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.NumberPickerView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.CallCarPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ICallCarView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CallCarRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;

import java.util.Calendar;
import java.util.List;

/**
 * One onClick switch handles every shared click target, dispatching on the view id; the two
 * agreement links use their own listeners.
 */
public class CallCarFragment extends BaseFragment implements ICallCarView, View.OnClickListener {

    /**
     * Root of the inflated layout. Every getChildView lookup uses it, including the one in
     * initCarList, so it must be set before any presenter callback arrives.
     */
    private View view;

    private CallCarPresenter mPresenter;
    /**
     * Both sections are hidden in initView and only become visible once a non-empty car list
     * arrives.
     */
    private LinearLayout llDataListParent, llPayMethodParent;
    private PullToOperateRecyclerView rvCarList;
    /**
     * Stays null until initCarList runs; the getCheck/getCar getters return an empty string while
     * it is null.
     */
    private CallCarRecyclerAdapter mAdapter;


    private FrameLayout flFrom, flTo;
    private TextView tvFrequentFrom, tvFrequentTo, tvCarType, tvGoodInfo;
    /**
     * tvDateTime shows a readable label, while its tag holds the machine form built from the
     * yyyy-MM-dd array plus hour and minute.
     */
    private TextView tvDateTime, tvExtra;//时间，额外要求
    private TextView tvFromAreaHint, tvToAreaHint;
    //最终提交界面
    private LinearLayout llFromAreaDetail, llToAreaDetail, llByCash, llFaceToFace;
    private TextView tvFromAreaDetail, tvFromAreaPersonName, tvFromAreaPersonPhone,
            tvToAreaDetail, tvToAreaPersonName, tvToAreaPersonPhone;
    private RadioButton rbByCash, rbFaceToFace;
    private Button btnAccept;
    private TextView tvDistance;

    /**
     * Its dismiss listener starts the intent stored by toManager and then finishes the host
     * activity.
     */
    public DialogPublishSuccess dialogPublishSuccess;//发货成功弹窗

    private FastGoodsPopWindow fastGoodsPopWindow;//登录框，快速登录，自动注册

    /**
     * Built only once, so the hour and minute lists in it reflect the clock at the moment the
     * picker was first opened.
     */
    private AlertDialog dialogDateTime;

    /**
     * Target of the post-publish navigation, stored by toManager and used when the success dialog
     * is dismissed.
     */
    private Intent intent;
    private CheckBox btverify;
    /**
     * cbAutoLogin feeds getAutoLogin; cbRegisterAgree must be checked before publishing is
     * allowed.
     */
    private CheckBox cbAutoLogin, cbRegisterAgree;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_publish_good_call_car, container, false);
        // The presenter is created before initView and the data branch below, because the popup
        // callbacks and initOnceAgain/initPage all go through it.
        mPresenter = new CallCarPresenter(mActivity, this);

        initView();
        // The host must be a PublishGoodActivity, or the cast throws. A source with trans mode "6"
        // or "4" refills the page through initOnceAgain instead of a fresh initPage.
        // getTrans_mode_str must be non-null whenever the source is non-null.
        GoodsSource goodsSource = ((PublishGoodActivity) mActivity).getGoodsSource();
        if (goodsSource != null && (goodsSource.getTrans_mode_str().equals("6") || goodsSource.getTrans_mode_str().equals("4"))) {
            mPresenter.initOnceAgain(goodsSource);
        } else {
            initData();
        }
        // Listeners are attached last because they use the fields that initView fills in.
        setListener();

        return view;
    }

    @Override
    protected void initView() {

        fastGoodsPopWindow = new FastGoodsPopWindow(getContext());
        // The popup reports results through these callbacks; each one hands the user input to the
        // presenter.
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phone, String code) {
                // Publishes directly with the phone and verification code entered in the popup.
                mPresenter.publishCallCar(phone, code);
            }

            @Override
            public void backUser(String phone, String password) {
                // The password is kept so getPassWord can return it to the presenter after login.
                // Concatenating with "" turns a null argument into the text "null".
                loginPassword = password;
                mPresenter.login("" + phone, "" + password);
            }

            @Override
            public void goAli(int RESULT) {
                // The request code comes from the popup. Codes 2000 and 2001 are handled in
                // onActivityResult; the transition animation is suppressed and the soft keyboard
                // hidden using the decor view's window token.
                Intent mIntent = new Intent(getContext(), AliActivity.class);
                startActivityForResult(mIntent, RESULT);
                getActivity().overridePendingTransition(0, 0);
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getWindow()
                                .getDecorView().getWindowToken(), 0);
            }
        });

        dialogPublishSuccess = new DialogPublishSuccess(mActivity);
        // The dialog must only be shown after toManager has stored intent, because dismissing it
        // navigates to that intent and finishes the host.
        dialogPublishSuccess.setOnDismissListener(dialog -> {
            startActivity(intent);
            mActivity.finish();
        });

        btverify = (CheckBox) getChildView(view, R.id.bt_verify);
        cbAutoLogin = (CheckBox) getChildView(view, R.id.cb_auto_login);
        cbRegisterAgree = (CheckBox) getChildView(view, R.id.cb_register_agree);
        btnAccept = (Button) getChildView(view, R.id.btn_publish_good_call_car_accept);
        llFromAreaDetail = (LinearLayout) getChildView(view, R.id.ll_publish_good_from_area_detail);
        llToAreaDetail = (LinearLayout) getChildView(view, R.id.ll_publish_good_to_area_detail);
        flFrom = (FrameLayout) getChildView(view, R.id.fl_publish_good_area_info_from);
        flTo = (FrameLayout) getChildView(view, R.id.fl_publish_good_area_info_to);
        tvFrequentFrom = (TextView) getChildView(view, R.id.tv_publish_good_frequent_from);
        tvFrequentTo = (TextView) getChildView(view, R.id.tv_publish_good_frequent_to);
        tvFromAreaHint = (TextView) getChildView(view, R.id.tv_publish_good_hint_from_area);
        tvToAreaHint = (TextView) getChildView(view, R.id.tv_publish_good_hint_to_area);
        tvFromAreaDetail = (TextView) getChildView(view, R.id.tv_publish_good_from_area);
        tvFromAreaPersonName = (TextView) getChildView(view, R.id.tv_publish_good_from_person_name);
        tvFromAreaPersonPhone = (TextView) getChildView(view, R.id.tv_publish_good_from_phone);
        tvToAreaDetail = (TextView) getChildView(view, R.id.tv_publish_good_to_area);
        tvToAreaPersonName = (TextView) getChildView(view, R.id.tv_publish_good_to_person_name);
        tvToAreaPersonPhone = (TextView) getChildView(view, R.id.tv_publish_good_to_phone);
        tvCarType = (TextView) getChildView(view, R.id.tv_publish_good_call_car_car_type);
        tvGoodInfo = (TextView) getChildView(view, R.id.tv_good_info);
        tvExtra = (TextView) getChildView(view, R.id.tv_extra_requirement);
        tvDateTime = (TextView) getChildView(view, R.id.tv_data_time);
        llDataListParent = (LinearLayout) getChildView(view, R.id.ll_car_source_parent);
        llPayMethodParent = (LinearLayout) getChildView(view, R.id.ll_pay_method_parent);
        llByCash = (LinearLayout) getChildView(view, R.id.ll_cost_detail_from);
        llFaceToFace = (LinearLayout) getChildView(view, R.id.ll_cost_detail_to);

        rbByCash = (RadioButton) getChildView(view, R.id.rb_cost_detail_from);
        rbFaceToFace = (RadioButton) getChildView(view, R.id.rb_cost_detail_to);
        // Both sections start hidden; initCarList or showMoreCar reveals them when cars are
        // available.
        llDataListParent.setVisibility(View.GONE);
        llPayMethodParent.setVisibility(View.GONE);

        tvDistance = (TextView) getChildView(view, R.id.tv_distance);
        // The frequent-address shortcuts appear only for a real logged-in user. This is checked
        // once per view creation and is not refreshed after a login made through the popup.
        if (null != WTUserManager.INSTANCE.getCurrentUser() && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            tvFrequentTo.setVisibility(View.VISIBLE);
            tvFrequentFrom.setVisibility(View.VISIBLE);
        } else {
            tvFrequentTo.setVisibility(View.GONE);
            tvFrequentFrom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mPresenter.initPage();
    }

    @Override
    public int getAutoLogin() {
        // Converts the checkbox into the 1/0 flag the presenter sends.
        return cbAutoLogin.isChecked() ? 1 : 0;
    }

    /**
     * Empty until the popup's backUser callback supplies a password.
     */
    private String loginPassword = "";

    @Override
    public String getPassWord() {
        return loginPassword;
    }

    @Override
    public void initCarList(List<SameCityPriceTrial> carList) {
        // An empty list hides both the car list and the pay-method section; any car makes both
        // visible.
        if (carList.isEmpty()) {
            llDataListParent.setVisibility(View.GONE);
            llPayMethodParent.setVisibility(View.GONE);
        } else {
            llDataListParent.setVisibility(View.VISIBLE);
            llPayMethodParent.setVisibility(View.VISIBLE);
        }

        // Each call builds a new layout manager, adapter and listeners, so any earlier selection
        // in the old adapter is dropped.
        rvCarList = (PullToOperateRecyclerView) getChildView(view, R.id.rv_car_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCarList.setLayoutManager(mLayoutManager);
        mAdapter = new CallCarRecyclerAdapter(getActivity(), carList);
        // Checking a car selects pay method 1 and ticks the cash radio. Unchecking only clears
        // both radios and does not call setPayMethod, so the presenter keeps its last value.
        mAdapter.setOnItemCheckListener((position, state) -> {
            if (state) {
                mPresenter.setPayMethod(1);
                rbByCash.setChecked(true);
                rbFaceToFace.setChecked(false);
            } else {
                rbByCash.setChecked(false);
                rbFaceToFace.setChecked(false);
            }
        });
        rvCarList.setAdapter(mAdapter);
        // Pull-to-refresh and load-more both defer to the presenter, which answers through
        // initCarList or showMoreCar.
        rvCarList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.initNewList();
            }
        });

        rvCarList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreList();
            }
        });
    }

    @Override
    public void showMoreCar(List<SameCityPriceTrial> carList) {
        if (carList.isEmpty()) {
            llDataListParent.setVisibility(View.GONE);
            llPayMethodParent.setVisibility(View.GONE);
        } else {
            llDataListParent.setVisibility(View.VISIBLE);
            llPayMethodParent.setVisibility(View.VISIBLE);
        }
        // No null guard here, so initCarList must have created mAdapter before this is called. The
        // list passed in replaces the adapter's contents.
        mAdapter.setList(carList);
        mAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        // The fragment's own onClick serves every one of these targets.
        btnAccept.setOnClickListener(this);
        flFrom.setOnClickListener(this);
        flTo.setOnClickListener(this);
        tvFrequentFrom.setOnClickListener(this);
        tvFrequentTo.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvGoodInfo.setOnClickListener(this);
        tvExtra.setOnClickListener(this);
        tvDateTime.setOnClickListener(this);
        llByCash.setOnClickListener(this);
        llFaceToFace.setOnClickListener(this);
        // Both agreement links open AgentWebActivity with a fixed page address in the "url" extra
        // and a title in the "title" extra.
        getChildView(view, R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AgentWebActivity.class)
                        .putExtra("url", "http://m.company.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议"));
            }
        });
        getChildView(view, R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AgentWebActivity.class)
                        .putExtra("url", "http://m.company.example/Register/SecrecyAgreeMentForIOS?type=hz")
                        .putExtra("title", "网络用户信息保密协议"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_publish_good_call_car_accept:
                // Publishing needs the agreement box ticked, and paramsIllegal returning true
                // stops it. A guest gets the quick-login popup prefilled with the sender's phone;
                // a logged-in user publishes at once with an empty phone and code.
                if (cbRegisterAgree.isChecked()) {
                    if (null == WTUserManager.INSTANCE.getCurrentUser() || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        if (mPresenter.paramsIllegal())
                            return;
                        fastGoodsPopWindow.show(getUserPhone());
                    } else {
                        if (mPresenter.paramsIllegal())
                            return;
                        mPresenter.publishCallCar("", "");
                    }
                } else {
                    Toast.makeText(getContext(), "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
            // The cash row sets pay method 1 and the face-to-face row sets 0. Both radios are set
            // by hand so that exactly one shows as checked.
            case R.id.ll_cost_detail_from:
                mPresenter.setPayMethod(1);
                rbByCash.setChecked(true);
                rbFaceToFace.setChecked(false);
                break;
            case R.id.ll_cost_detail_to:
                mPresenter.setPayMethod(0);
                rbByCash.setChecked(false);
                rbFaceToFace.setChecked(true);
                break;
            // The from/to frames open the address sub-screens; their results come back under
            // request codes 1 and 2.
            case R.id.fl_publish_good_area_info_from:
                mPresenter.toOperateFrom();
                break;
            case R.id.fl_publish_good_area_info_to:
                mPresenter.toOperateTo();
                break;
            case R.id.tv_publish_good_frequent_from:
                mPresenter.selectFromArea();
                break;
            case R.id.tv_publish_good_frequent_to:
                mPresenter.selectToArea();
                break;
            case R.id.tv_publish_good_call_car_car_type:
                mPresenter.toRequireType();
                break;
            case R.id.tv_extra_requirement:
                mPresenter.toExtraRequirement();
                break;
            case R.id.tv_good_info:
                mPresenter.toExtraGoodInfo();
                break;
            case R.id.tv_data_time:
                showDateTimePicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launch helpers below: 1 toLinkMan and 2 toOperate both return
        // area info, 3 goods info, 4 car type, 5 extra requirements. Codes 1 to 5 act only on
        // RESULT_OK.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_OK)
                    mPresenter.parserAreaInfoResult(data);
                break;
            // Codes 2000 and 2001 come from the popup's AliActivity launch. They ignore resultCode
            // and act only on a true "flag" extra.
            case 2000: {//注册验证码页面返回
                if (null != data) {
                    if (data.getBooleanExtra("flag", false))
                        fastGoodsPopWindow.getAuthCode();
                }
            }
            break;
            case 2001: {//设置登录密码页面返回
                if (null != data) {
                    if (data.getBooleanExtra("flag", false))
                        fastGoodsPopWindow.LoginPassword();
                }
            }
            break;
            case 4:
                if (resultCode == Activity.RESULT_OK)
                    mPresenter.parserRequireType(data);
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK)
                    mPresenter.parserExtraRequirement(data);
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK)
                    mPresenter.parserGoodInfo(data);
                break;
        }
    }

    @Override
    public void showPayMethod() {
        // Only shows the pay-method section; hiding it happens through the list callbacks.
        llPayMethodParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFromAreaDetail() {
        llFromAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaDetail() {
        llFromAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaDetail() {
        llToAreaDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaDetail() {
        llToAreaDetail.setVisibility(View.GONE);
    }

    @Override
    public void showFromAreaHint() {
        tvFromAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromAreaHint() {
        tvFromAreaHint.setVisibility(View.GONE);
    }

    @Override
    public void showToAreaHint() {
        tvToAreaHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToAreaHint() {
        tvToAreaHint.setVisibility(View.GONE);
    }

    @Override
    public void showShortString(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFromAreaDetailText(String fromAreaDetail) {
        // The setters below only put presenter-formatted strings into their views; the matching
        // getters further down read them back trimmed.
        tvFromAreaDetail.setText(fromAreaDetail);
    }

    @Override
    public void setFromAreaPersonName(String fromAreaPersonName) {
        tvFromAreaPersonName.setText(fromAreaPersonName);
    }

    @Override
    public void setFromAreaPersonPhone(String fromAreaPersonPhone) {
        tvFromAreaPersonPhone.setText(fromAreaPersonPhone);
    }

    @Override
    public void setToAreaDetailText(String toAreaDetail) {
        tvToAreaDetail.setText(toAreaDetail);
    }

    @Override
    public void setToAreaPersonName(String toAreaPersonName) {
        tvToAreaPersonName.setText(toAreaPersonName);
    }

    @Override
    public void setToAreaPersonPhone(String toAreaPersonPhone) {
        tvToAreaPersonPhone.setText(toAreaPersonPhone);
    }

    @Override
    public void setRequireType(String requireType) {
        tvCarType.setText(requireType);
    }

    @Override
    public void setExtraRequirement(String extraRequirement) {
        tvExtra.setText(extraRequirement);
    }

    @Override
    public void setGoodInfo(String goodInfo) {
        tvGoodInfo.setText(goodInfo);
    }

    @Override
    public void setDateTime(String dateTime) {
        tvDateTime.setText(dateTime);
    }

    @Override
    public void setDateTimeTag(String dateTimeTag) {
        // The tag carries the machine-readable time that getDateTimeTag returns to the presenter.
        tvDateTime.setTag(dateTimeTag);
    }

    @Override
    public void setDistance(String distance) {
        tvDistance.setText(distance);
    }

    @Override
    public void isFast() {
        // Called after a quick login succeeds: the popup closes and publishing continues as a
        // logged-in user, with an empty phone and code.
        fastGoodsPopWindow.dismiss();
        mPresenter.publishCallCar("", "");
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
    public String getQiDian() {
        // The start address is read straight from the displayed from-area detail text.
        return tvFromAreaDetail.getText().toString().trim();
    }

    @Override
    public String getFaHuoRen() {
        // getFaHuoRen and getUserName both return the same sender-name text.
        return tvFromAreaPersonName.getText().toString().trim();
    }


    @Override
    public String getUserName() {
        return tvFromAreaPersonName.getText().toString().trim();
    }

    @Override
    public String getUserPhone() {
        // The sender's phone, also used to prefill the quick-login popup.
        return tvFromAreaPersonPhone.getText().toString().trim();
    }

    @Override
    public String getDateTimeTag() {
        // The tag must already be set, by the picker's confirm or by the presenter, or getTag()
        // returns null and toString throws.
        return tvDateTime.getTag().toString();
    }

    @Override
    public String getDateTime() {
        return tvDateTime.getText().toString();
    }

    @Override
    public FrequentLinkMan getDefault() {
        // The default contact is held by the host PublishGoodActivity, not by this fragment.
        return ((PublishGoodActivity) mActivity).getFlmDefault();
    }

    @Override
    public void toLinkMan(Intent intent) {
        // Each launch helper uses a fixed request code that onActivityResult maps back to a
        // presenter parser: 1 here, then 2 to 5 below.
        startActivityForResult(intent, 1);
    }

    @Override
    public void toOperate(Intent intent) {
        startActivityForResult(intent, 2);
    }

    @Override
    public void toGoodName(Intent intent) {
        startActivityForResult(intent, 3);
    }

    @Override
    public void toRequireCarType(Intent intent) {
        startActivityForResult(intent, 4);
    }

    @Override
    public void toExtraRequirement(Intent intent) {
        startActivityForResult(intent, 5);
    }

    /**
     * resultCode 0 navigates immediately and keeps this activity open. Any other value shows the
     * success dialog, whose dismissal navigates and then finishes.
     */
    @Override
    public void toManager(Intent intent, int resultCode) {
        // The intent is stored before either branch runs, so the success dialog's dismiss listener
        // can use it.
        this.intent = intent;
        if (resultCode == 0) {
            startActivity(intent);
        } else {
            showSuccessTip();
        }
    }

    /**
     * 发货成功提示弹窗
     */
    public void showSuccessTip() {
        // dialogPublishSuccess is public and created in initView; the check rebuilds it only if it
        // was nulled.
        if (dialogPublishSuccess == null)
            dialogPublishSuccess = new DialogPublishSuccess(getContext());
        dialogPublishSuccess.show();
    }

    @Override
    public void finishThis() {
        mActivity.finish();
    }

    @Override
    public String getCheckCar() {
        // Returns an empty string when no car list has arrived yet, and the same holds for the
        // three getters below.
        if (null != mAdapter)
            return mAdapter.getCheckedId();
        return "";
    }

    @Override
    public String getCarCustId() {
        if (null != mAdapter)
            return mAdapter.getCustId();
        return "";
    }

    @Override
    public String getCarSourceId() {
        if (null != mAdapter)
            return mAdapter.getCarSourceId();
        return "";
    }

    @Override
    public String getCheckPosition() {
        if (null != mAdapter)
            return mAdapter.getCheckPosition();
        return "";
    }


    /**
     * 时间选择器
     */
    public void showDateTimePicker() {
        // All lists are computed only on the first call; later calls just reshow the same dialog.
        if (null == dialogDateTime) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeInMillis(myCalendar.getTimeInMillis());
            // Hour and minute are unchanged by the day shift, so currentHour is the real current
            // hour.
            myCalendar.add(Calendar.DAY_OF_YEAR, -1);//先退一天，下面循环中第1项即为今天
            int currentHour = myCalendar.get(Calendar.HOUR_OF_DAY);
            int currentMinuteIndex;
            // Rounds up to the next 10-minute slot. At 14:37, 37/10 = 3 plus 1 gives index 4
            // ("40"); at 14:30 the index is 3 ("30"); at 14:55 it is 6, leaving no slot in this
            // hour.
            if (myCalendar.get(Calendar.MINUTE) % 10 == 0) {
                currentMinuteIndex = myCalendar.get(Calendar.MINUTE) / 10;
            } else {
                currentMinuteIndex = myCalendar.get(Calendar.MINUTE) / 10 + 1;
            }

            String[] displayedValues = new String[24];  //小时列表
            final String[] displayedMinValues = new String[6];  //0--50分数组//分钟列表
            // Holds the slots still open in the current hour: 6 minus the index, which is 0 once
            // the minute passes 50.
            String[] currentDayAfterMin = new String[6 - currentMinuteIndex];  //当前小时剩余分钟列表

            int originHour = currentHour;

            //当前小时已无可选分钟时从下一小时开始
            if (currentDayAfterMin.length == 0) {
                // At 14:55 the first selectable hour becomes 15. At 23:55 it becomes 24, so
                // dateTimeIn is empty, meaning no hour is left today.
                originHour++;
            }

            String[] dateTimeIn = new String[24 - originHour];  //当日剩余小时列表
            // One pass fills four lists: all hours "0".."23", all minutes "00".."50", today's
            // hours from originHour, and the open minutes. At 14:37 this gives dateTimeIn
            // "14".."23" and currentDayAfterMin "40","50".
            for (int i = 0; i < 24; i++) {
                displayedValues[i] = i + "";
                if (i >= originHour) {
                    dateTimeIn[i - originHour] = i + "";
                }
                if (i < 6) {
                    displayedMinValues[i] = i + "0";
                }
                if (i >= currentMinuteIndex && i < 6) {
                    currentDayAfterMin[i - currentMinuteIndex] = i + "0";
                }
            }

            // Eight date entries: index 0 is "现在" (now, with no hour or minute), index 1 is
            // labelled today, index 2 tomorrow, and 3 to 7 show the date with the weekday. When
            // dateTimeIn is empty, index 1 takes the 明天 label and index 2 the weekday form.
            String[] displayedDateValues = new String[8];
            final String[] displayedDateValuesForSingle = new String[8];
            for (int i = 0; i < 8; i++) {
                if (i != 0) {
                    myCalendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                if (i == 0) {
                    displayedDateValues[i] = "现在";
                } else if (i == 1) {
                    if (null != dateTimeIn && dateTimeIn.length == 0) {
                        displayedDateValues[i] = android.text.format.DateFormat.format("MM月dd日", myCalendar).toString() + "明天";
                    } else {
                        displayedDateValues[i] = android.text.format.DateFormat.format("MM月dd日", myCalendar).toString() + "今天";
                    }
                } else if (i == 2) {
                    if (null != dateTimeIn && dateTimeIn.length == 0) {
                        displayedDateValues[i] = android.text.format.DateFormat.format("MM月dd日EEE", myCalendar).toString();
                    } else {
                        displayedDateValues[i] = android.text.format.DateFormat.format("MM月dd日", myCalendar).toString() + "明天";
                    }
                } else {
                    displayedDateValues[i] = android.text.format.DateFormat.format("MM月dd日EEE", myCalendar).toString();
                }
                // A parallel yyyy-MM-dd array indexed by the date picker's value, used only to
                // build the tag.
                displayedDateValuesForSingle[i] = android.text.format.DateFormat.format("yyyy-MM-dd", myCalendar).toString();
            }
            View dateTimeView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_date_time, null);
            final NumberPickerView pickerDate = (NumberPickerView) dateTimeView.findViewById(R.id.picker_date);
            final NumberPickerView pickerHour = (NumberPickerView) dateTimeView.findViewById(R.id.picker_hour);
            final NumberPickerView pickerMinute = (NumberPickerView) dateTimeView.findViewById(R.id.picker_minute);
            dateTimeView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDateTime.dismiss();
                }
            });
            dateTimeView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDateTime.dismiss();
                    // Value 0 sets order type 0 and shows just the label. Any other value sets
                    // type 1 and appends hour ":" minute, for example the label + "9" + ":" +
                    // "30". The tag is set in both cases.
                    if (pickerDate.getValue() == 0) {
                        mPresenter.setOrderCarType(0);
                        setDateTime(pickerDate.getContentByCurrValue());
                    } else {
                        mPresenter.setOrderCarType(1);
                        setDateTime(pickerDate.getContentByCurrValue() + pickerHour.getContentByCurrValue() + ":" + pickerMinute.getContentByCurrValue());
                    }
                    setDateTimeTag(displayedDateValuesForSingle[pickerDate.getValue()] + " " + pickerHour.getContentByCurrValue() + ":" + pickerMinute.getContentByCurrValue());
                }
            });
            pickerDate.refreshByNewDisplayedValues(displayedDateValues);

            pickerDate.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Choosing "now" hides the hour and minute pickers.
                    if (pickerDate.getValue() == 0) {
                        pickerHour.setVisibility(View.GONE);
                        pickerMinute.setVisibility(View.GONE);
                    } else {
                        if (pickerDate.getValue() == 1) {
                            // For today, hours are limited to those remaining, without wrap, and
                            // start at the first free hour. Minutes are limited to the open slots
                            // unless none remain, because the hour has already moved on.
                            if (null != dateTimeIn && dateTimeIn.length != 0) {
                                pickerHour.setWrapSelectorWheel(false);
                                pickerHour.setDisplayedValuesAndPickedIndex(dateTimeIn, 0, true);
                            }

                            if (null != currentDayAfterMin && currentDayAfterMin.length == 0) {
                                pickerMinute.setDisplayedValues(displayedMinValues, true);
                            } else {
                                pickerMinute.setDisplayedValuesAndPickedIndex(currentDayAfterMin, 0, true);
                            }
                        } else {
                            // Any later day offers all 24 hours with wrap and all six minute
                            // slots.
                            pickerHour.setWrapSelectorWheel(true);
                            pickerHour.setDisplayedValues(displayedValues, true);
                            pickerMinute.setDisplayedValues(displayedMinValues, true);
                        }
                        pickerHour.setVisibility(View.VISIBLE);
                        pickerMinute.setVisibility(View.VISIBLE);
                    }
                }
            });

            NumberPickerView.OnValueChangeListener pvOnScrollListener = new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // When the hour changes, the minutes are limited only when today is chosen and
                    // the first listed hour is selected. At 14:37, hour "14" gives "40","50" and
                    // hour "15" gives "00".."50".
                    if (null != currentDayAfterMin && currentDayAfterMin.length == 0) {
                        pickerMinute.setDisplayedValues(displayedMinValues, true);
                    } else {
                        if (pickerDate.getValue() == 1 && pickerHour.getValue() == 0) {
                            pickerMinute.setDisplayedValuesAndPickedIndex(currentDayAfterMin, 0, true);
                        } else {
                            pickerMinute.setDisplayedValues(displayedMinValues, true);
                        }
                    }
                }
            };

            pickerHour.setOnValueChangedListener(pvOnScrollListener);


            // The initial hour index equals the hour value because the full list starts at "0".
            // The minute index rounds down, so 14:37 opens at "14" and "30".
            pickerHour.setDisplayedValuesAndPickedIndex(displayedValues, originHour, true);
            pickerMinute.setDisplayedValuesAndPickedIndex(displayedMinValues, myCalendar.get(Calendar.MINUTE) / 10, true);
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setView(dateTimeView);
            // The built dialog is cached in the field, which is why the lists above are never
            // rebuilt.
            dialogDateTime = builder.create();

        }
        dialogDateTime.show();
    }
}

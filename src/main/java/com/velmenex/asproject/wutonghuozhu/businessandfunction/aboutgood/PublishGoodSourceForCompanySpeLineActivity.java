/*
 * Screen for publishing a shipment on a dedicated-line route, acting as the view half of a
 * view/presenter pair: ForCompanySpeLinePresenter holds the logic and calls back into this
 * activity to show or hide sections, fill labels and read the inputs. Each sub-screen (area,
 * frequent contact, goods name, paid-on-delivery amount, return-order terms) is started through
 * one of the startActivityFor methods with a fixed request code, and onActivityResult routes its
 * result back to the presenter by that same code. onCreate binds views before wiring listeners and
 * before the presenter's initPage, then applies any route passed in by the launching intent.
 * Submission goes through the next button, gated by the agreement checkbox, presenter validation
 * and the user's login state; users who are not logged in pass through a fast-login popup whose
 * callbacks resume the submit. A successful publish either opens the next screen at once or shows
 * a dialog that opens it when dismissed.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.ForCompanySpeLinePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IForCompanySpeLine;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MerchantRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;

import java.util.List;

public class PublishGoodSourceForCompanySpeLineActivity extends WTBaseActivity<IForCompanySpeLine, ForCompanySpeLinePresenter> implements IForCompanySpeLine,View.OnClickListener {

    private TextView tvFrequentFrom;
    private TextView tvFrequentTo;
    private FrameLayout flFrom;
    private FrameLayout flTo;

    private LinearLayout llFromDetail;
    private LinearLayout llToDetail;
    private LinearLayout llServiceTag;

    private TextView tvFromHint;
    private TextView tvToHint;
    private LinearLayout llToNamePhone;

    private TextView tvFromAddress;
    private TextView tvToAddress;

    private TextView tvFromName;
    private TextView tvToName;

    private TextView tvFromPhone;
    private TextView tvToPhone;

    private TextView tvGoodsName;
    private EditText etSumWeight;
    private EditText etSumVolume;
    private EditText etSumCount;

    private LinearLayout llReturnOrder;
    private TextView tvReturnDetail;
    private TextView tvReturnTag;
    private LinearLayout llReturnOrderDetail;

    private TextView tvInsteadPriceDetail;
    private TextView tvInsteadPriceTag;
    private LinearLayout llInsteadPriceDescription;
    private LinearLayout llGoodsInfo;

    private LinearLayout rgSelectMethod;
    private CheckBox tcKeep;
    private CheckBox tcbMoney;
    private CheckBox tcbBack;
    private TextView tvDistance;
    private LinearLayout llTag;
    private PullToOperateRecyclerView rvList;
    private LinearLayout llTip;

    private LinearLayout llGoodName;
    private LinearLayout llExpert;
    private LinearLayout llKeepMoney;
    private EditText etKeepMoney;
    private LinearLayout llInsteadPriceParent;
    private Button btnNext;
    private LinearLayout llAgreement;
    private TextView tvKeepPricePercent;
    private CheckBox cbRegisterAgree;
    /**
     * Created only in initAdapter; setAdapterList and loadMoreData dereference it, so they must
     * not run before initAdapter.
     */
    private MerchantRecyclerAdapter mAdapter;
    /**
     * Built first thing in initView; onActivityResult (codes 2000 and 2001), isFast and
     * clearUserName all use it afterwards.
     */
    private FastGoodsPopWindow fastGoodsPopWindow;
    /**
     * Created in initView with a dismiss listener that starts the intent stored by toActivity and
     * then closes this screen.
     */
    public DialogPublishSuccess dialogPublishSuccess;
    private CheckBox cbAutoLogin;
    /**
     * Spinner positions index this array, and the position itself, not the text, is what goes to
     * the presenter and into Unit, so the order here fixes the unit codes.
     */
    private String[] units = {"公斤", "吨"};
    /**
     * Position of the selected weight unit as a string; "0" until the spinner reports a selection.
     */
    private String Unit = "0";

    @Override
    protected ForCompanySpeLinePresenter createPresenter() {
        // Hands this activity to the presenter as its view, so presenter calls land on the
        // interface methods below.
        return new ForCompanySpeLinePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_company_speline);
        // initView must run before setListener, which registers clicks on fields that initView
        // assigns; reversed, those fields would still be null.
        initTitle();
        initView();
        setListener();
        // The presenter starts only after all views exist, since its callbacks touch them.
        mPresenter.initPage();
        // Runs after initPage, so a route carried by the launching intent is handed to the
        // presenter once the page is set up.
        initAreaView();

    }

    /**
     * Registers this activity as click handler for the area, frequent-contact, goods-name,
     * return-order and next views; the paid-on-delivery row and the back button get theirs in
     * initView and initTitle.
     */
    private void setListener() {
        tvFrequentFrom.setOnClickListener(this);
        tvFrequentTo.setOnClickListener(this);
        flFrom.setOnClickListener(this);
        flTo.setOnClickListener(this);
        llGoodName.setOnClickListener(this);
        llReturnOrder.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        //网站服务协议
        findViewById(R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement text in AgentWebActivity, which receives the page and the
                // screen title through the "url" and "title" extras.
                startActivity(new Intent(PublishGoodSourceForCompanySpeLineActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.logistics.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议"));
            }
        });
        //网络用户信息保密协议
        findViewById(R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublishGoodSourceForCompanySpeLineActivity.this, AgentWebActivity.class)
                        .putExtra("url", "http://m.logistics.example/Register/SecrecyAgreeMentForIOS?type=hz")
                        .putExtra("title", "网络用户信息保密协议"));

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://0是设置区域信息后，activity跳回来
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Each side arrives as a JSON string under "linkman_from" or "linkman_to";
                        // Gson returns null for a null string, so an absent key just skips that
                        // side.
                        FrequentLinkMan from = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
                        FrequentLinkMan to = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
                        // For area results both sides are saved when both are present.
                        if (from != null) {
                            mPresenter.saveLinkManFrom(from);
                        }
                        if (to != null) {
                            mPresenter.saveLinkManTo(to);
                        }
                    }
                }
                break;
            case 1://点击常用联系人后，activity跳回来
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        FrequentLinkMan from = new Gson().fromJson(bundle.getString("linkman_from"), FrequentLinkMan.class);
                        FrequentLinkMan to = new Gson().fromJson(bundle.getString("linkman_to"), FrequentLinkMan.class);
                        // For contact results only one side is saved: if both keys are present,
                        // the sender wins and the receiver is ignored.
                        if (from != null) {
                            mPresenter.saveLinkManFrom(from);
                        } else if (to != null) {
                            mPresenter.saveLinkManTo(to);
                        }
                    }

                }
                break;
            case 2://2是设置货物信息后，activity跳回来

                if (resultCode == RESULT_OK) {
                    // The raw result Intent goes to the presenter, which reads its extras itself.
                    mPresenter.saveGoodName(data);
                }
                break;
            case 4://4是设置垫付货款后，activity跳回来
                if (resultCode == RESULT_OK) {
                    mPresenter.saveInsteadPrice(data);
                }
                break;
            case 5://5是设置返单要求后，activity跳回来
                if (resultCode == RESULT_OK) {
                    mPresenter.saveReturnOrder(data);
                }
                break;
            case 2000://登录阿里授权验证页面 成功返回
                // Proceeds only when the returned Intent has "flag" set to true; a cancelled
                // screen or missing data leaves the popup as it was.
                if (data != null && data.getBooleanExtra("flag", false)) {
                    fastGoodsPopWindow.getAuthCode();
                }
                break;
            case 2001://阿里页面 密码登录
                if (data != null && data.getBooleanExtra("flag", false)) {
                    fastGoodsPopWindow.LoginPassword();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any view using this listener must have one of these ids to
        // have an effect.
        switch (v.getId()) {
            case R.id.fl_publish_good_area_info_from:
                mPresenter.selectAreaFrom();
                break;
            case R.id.fl_publish_good_area_info_to:
                mPresenter.selectAreaTo();
                break;
            case R.id.tv_publish_good_frequent_from:
                mPresenter.toFrequentFrom();
                break;
            case R.id.tv_publish_good_frequent_to:
                mPresenter.toFrequentTo();
                break;
            case R.id.ll_publish_good_info_sum_name:
                mPresenter.toGoodName();
                break;
            case R.id.ll_publish_good_line_direct_return_order:
                // Hands back the return-order values last stored by setReturnOrder; before any
                // result they are 0, 0 and null.
                mPresenter.toReturnOrder(count, method, require);
                break;
            case R.id.ll_publish_good_line_direct_instead_price:
                // Hands back the values last stored by setInsteadPrice; before any result they are
                // all empty strings.
                mPresenter.toInsteadPrice(insteadPrice, receivePersonName, signAccount, bankName, bankNo);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_publish_good_line_direct_next:
                // Submit chain: the agreement must be checked; then, when isFree is true, a
                // logged-in user submits directly and a user who is not logged in gets the
                // fast-login popup, whose back callback submits with the gathered phone and code.
                // When isFree is false the submit goes straight through. In every branch
                // paramsIllegal returning true stops the click.
                if (cbRegisterAgree.isChecked()) {
                    if (mPresenter.isFree()) {
                        // A user counts as logged in only when the manager returns one and it is
                        // not the null user.
                        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                            if (mPresenter.paramsIllegal()) {
                                return;
                            }
                            // Empty phone and code mean no fast-login data is attached to this
                            // submit.
                            mPresenter.btnAcceptClick("", "");
                        } else {
                            if (mPresenter.paramsIllegal()) {
                                return;
                            }
                            fastGoodsPopWindow.show();
                        }
                    } else {
                        if (mPresenter.paramsIllegal()) {
                            return;
                        }

                        mPresenter.btnAcceptClick("", "");
                    }
                } else {
                    Toast.makeText(this, "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    private void initTitle() {
        // Sets the page title and hooks the back icon to this listener, where its id leads to
        // finish.
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("专线直达发货");
        ImageView imBack = (ImageView) getView(R.id.im_back);
        imBack.setOnClickListener(this);
    }

    /**
     * Prefills both ends of the route from the "speline" extra, a JSON SpeLine; without that
     * extra, or with it empty, nothing is changed.
     */
    private void initAreaView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("speline"))) {
            SpeLine so = new Gson().fromJson(bundle.getString("speline"), SpeLine.class);
            FrequentLinkMan from = new FrequentLinkMan();
            FrequentLinkMan to = new FrequentLinkMan();
            // Appending "" turns the area value into its string form whatever type getFrom_area
            // returns.
            from.setArea(so.getFrom_area() + "");
            to.setArea(so.getTo_area() + "");
            from.setName(so.getFrom_contact());
            to.setName(so.getTo_contact());
            from.setPhone(so.getFrom_phone());
            to.setPhone(so.getTo_phone());
            from.setAddress(so.getFrom_address());
            to.setAddress(so.getTo_address());
            from.setLat(so.getFrom_lat());
            from.setLng(so.getFrom_lng());
            to.setLat(so.getTo_lat());
            to.setLng(so.getTo_lng());
            // Both contacts go to the presenter before the line itself is set as default.
            mPresenter.saveLinkManFrom(from);
            mPresenter.saveLinkManTo(to);
            mPresenter.setDefaultSpeLine(so);
        }

    }

    private void initView() {
        fastGoodsPopWindow = new FastGoodsPopWindow(this);
        // Callback from the fast-login popup. back submits with the phone and code the popup
        // gathered. backUser logs in and keeps the password, which getPassWord later returns.
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            @Override
            public void back(String phone, String code) {
                mPresenter.btnAcceptClick(phone, code);
            }

            @Override
            public void backUser(String phone, String password) {
                // Kept before login so that getPassWord can return it when the presenter asks.
                loginPassword = password;
                // Concatenating with "" always yields a String, giving "null" for a null argument.
                mPresenter.login("" + phone, "" + password);
            }

            @Override
            public void goAli(int ALI_REQUEST_CODE) {
                Intent intent = new Intent(PublishGoodSourceForCompanySpeLineActivity.this, AliActivity.class);
                // The request code given by the popup comes back to onActivityResult, where 2000
                // and 2001 are handled.
                startActivityForResult(intent, ALI_REQUEST_CODE);
                // Zero animation resources turn off the transition animation.
                overridePendingTransition(0, 0);
                // Hides the soft keyboard so it does not stay open over the screen just started.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            }
        });
        dialogPublishSuccess = new DialogPublishSuccess(this);
        // The intent field is set by toActivity before it calls showSuccessTip, so dismissing the
        // dialog opens the next screen and closes this one.
        dialogPublishSuccess.setOnDismissListener(dialog -> {
            startActivity(intent);
            finish();
        });
        cbAutoLogin = (CheckBox) getView(R.id.cb_auto_login);
        tvFrequentFrom = (TextView) getView(R.id.tv_publish_good_frequent_from);
        tvFrequentTo = (TextView) getView(R.id.tv_publish_good_frequent_to);
        flFrom = (FrameLayout) getView(R.id.fl_publish_good_area_info_from);
        flTo = (FrameLayout) getView(R.id.fl_publish_good_area_info_to);

        llFromDetail = (LinearLayout) getView(R.id.ll_publish_good_from_area_detail);
        llToDetail = (LinearLayout) getView(R.id.ll_publish_good_to_area_detail);

        tvFromHint = (TextView) getView(R.id.tv_publish_good_hint_from_area);
        tvToHint = (TextView) getView(R.id.tv_publish_good_hint_to_area);

        tvFromAddress = (TextView) getView(R.id.tv_publish_good_from_area);
        tvToAddress = (TextView) getView(R.id.tv_publish_good_to_area);

        tvFromName = (TextView) getView(R.id.tv_publish_good_from_person_name);
        tvToName = (TextView) getView(R.id.tv_publish_good_to_person_name);

        tvFromPhone = (TextView) getView(R.id.tv_publish_good_from_phone);
        tvToPhone = (TextView) getView(R.id.tv_publish_good_to_phone);
        llToNamePhone = (LinearLayout) getView(R.id.ll_to_name_phone);

        tvGoodsName = (TextView) getView(R.id.tv_publish_good_info_good_name);
        etSumWeight = (EditText) getView(R.id.et_publish_good_info_sum_weight);
        etSumVolume = (EditText) getView(R.id.et_publish_good_info_sum_volume);
        etSumCount = (EditText) getView(R.id.et_publish_good_info_sum_count);

        tvReturnDetail = (TextView) getView(R.id.tv_publish_good_line_direct_return_order_detail);
        tvReturnTag = (TextView) getView(R.id.tv_publish_good_line_direct_return_order_tag);
        llReturnOrderDetail = (LinearLayout) getView(R.id.ll_publish_good_line_direct_return_order_description);


        tvInsteadPriceDetail = (TextView) getView(R.id.tv_publish_good_line_direct_instead_price_detail);
        tvInsteadPriceTag = (TextView) getView(R.id.tv_publish_good_line_direct_instead_price_tag);
        llInsteadPriceDescription = (LinearLayout) getView(R.id.ll_publish_good_line_direct_instead_price_description);

        rgSelectMethod = (LinearLayout) getView(R.id.rg_publish_good_line_direct_select);
        tcKeep = (CheckBox) getView(R.id.tcb_publish_line_direct_keep);
        tcbMoney = (CheckBox) getView(R.id.tcb_publish_line_direct_money);
        tcbBack = (CheckBox) getView(R.id.tcb_publish_line_direct_back);
        llTag = (LinearLayout) getView(R.id.ll_publish_good_line_direct_tag);
        rvList = (PullToOperateRecyclerView) getView(R.id.rv_publish_good_line_direct_list);
        llTip = (LinearLayout) getView(R.id.ll_publish_good_line_direct_tip);
        llExpert = (LinearLayout) getView(R.id.ll_publish_good_line_direct_expert);

        llInsteadPriceParent = (LinearLayout) getView(R.id.ll_publish_good_line_direct_instead_price);
        // The paid-on-delivery row gets its click listener here rather than in setListener.
        llInsteadPriceParent.setOnClickListener(this);
        llReturnOrder = (LinearLayout) getView(R.id.ll_publish_good_line_direct_return_order);
        llGoodName = (LinearLayout) getView(R.id.ll_publish_good_info_sum_name);
        btnNext = (Button) getView(R.id.btn_publish_good_line_direct_next);
        tvDistance = (TextView) getView(R.id.tv_distance_frome_to);
        llServiceTag = (LinearLayout) getView(R.id.ll_common_carrier_service);

        llKeepMoney = (LinearLayout) getView(R.id.ll_keep_money);
        etKeepMoney = (EditText) getView(R.id.et_hold_price);
        llGoodsInfo = (LinearLayout) getView(R.id.ll_publish_good_info_sum_parent);

        llAgreement = (LinearLayout) getView(R.id.ll_agreement);
        tvKeepPricePercent = (TextView) getView(R.id.tv_keep_price_percent);
        cbRegisterAgree = (CheckBox) getView(R.id.cb_register_agree);
        // The next button's enabled state follows the agreement checkbox, but only once it
        // changes; until then the layout decides, which is why onClick checks the box again.
        cbRegisterAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });

        //设置货物重量的单位
        Spinner spinner = (Spinner) getView(R.id.sp_publish_good_good_info_weight_unit);
        // Items come from units; layout_spinner_close shows the closed spinner and the platform
        // item layout the dropdown.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_close, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //0 公斤，1 吨
                mPresenter.setUnit("" + position);
                // The same position string is kept locally so getUnit can return it without asking
                // the presenter.
                Unit = "" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected the first unit, position "0", is assumed.
                mPresenter.setUnit("0");
                Unit = "" + 0;

            }
        });
        initCheckBox();
    }

    /**
     * Each service checkbox forwards its new state to a presenter pair. Because CompoundButton
     * fires this listener only on a real change, setSelcetChecked triggers these calls only for
     * boxes whose state differs.
     */
    private void initCheckBox() {
        tcKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.keepPrice();
                } else {
                    mPresenter.hidePrice();
                }
            }
        });

        tcbMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.saveMoney();
                } else {
                    mPresenter.hideMoney();
                }
            }
        });

        tcbBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.showOrder();
                } else {
                    mPresenter.hideOrder();
                }
            }
        });
    }

    @Override
    public int getAutoLogin() {
        if (cbAutoLogin.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String getPassWord() {

        return loginPassword;
    }

    @Override
    public String getUnit() {
        return Unit;
    }

    @Override
    public void showFromDetail() {
        llFromDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromDetail() {
        llFromDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToDetail() {
        llToDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToDetail() {
        llToDetail.setVisibility(View.GONE);
    }

    @Override
    public void showFromHint() {
        tvFromHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromHint() {
        tvFromHint.setVisibility(View.GONE);
    }

    @Override
    public void showToHint() {
        tvToHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToHint() {
        tvToHint.setVisibility(View.GONE);
    }

    @Override
    public void setFromAddressDetail(String address) {
        tvFromAddress.setText(address);
    }

    @Override
    public void setToAddressDetail(String address) {
        tvToAddress.setText(address);
    }

    @Override
    public void showToNamePhone() {
        llToNamePhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToNamePhone() {
        llToNamePhone.setVisibility(View.GONE);
    }

    @Override
    public void setFromName(String name) {
        tvFromName.setText(name);
    }

    @Override
    public void setToName(String name) {
        tvToName.setText(name);
    }

    @Override
    public void setFromPhone(String phone) {
        tvFromPhone.setText(phone);
    }

    @Override
    public void setToPhone(String phone) {
        tvToPhone.setText(phone);
    }

    @Override
    public void setSelcetChecked(boolean keep, boolean money, boolean back) {
        tcKeep.setChecked(keep);
        tcbMoney.setChecked(money);
        tcbBack.setChecked(back);
    }

    @Override
    public void setAdapterList(List<RecommendedMerchant> list) {
        // Replaces the adapter's list and redraws all items.
        mAdapter.setMerchants(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean getKeepPriceCheck() {
        return tcKeep.isChecked();
    }

    @Override
    public boolean getInsteadPriceCheck() {
        return tcbMoney.isChecked();
    }

    @Override
    public boolean getBackListCheck() {
        return tcbBack.isChecked();
    }

    @Override
    public void showSupportService(boolean keepable, boolean carmorvable, boolean orderble) {
        if (keepable) {
            tcKeep.setVisibility(View.VISIBLE);
        } else {
            tcKeep.setVisibility(View.GONE);
        }
        if (carmorvable) {
            tcbMoney.setVisibility(View.VISIBLE);
        } else {
            tcbMoney.setVisibility(View.GONE);
        }
        if (orderble) {
            tcbBack.setVisibility(View.VISIBLE);
        } else {
            tcbBack.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMoney() {
        llKeepMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServiceTag() {
        llServiceTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoney() {
        llKeepMoney.setVisibility(View.GONE);
    }

    @Override
    public void hideService() {
        llServiceTag.setVisibility(View.GONE);

    }

    @Override
    public void showDiatance(String distance) {
        // Null or empty hides the label; otherwise "12.5" becomes "距离约：12.5Km".
        if (TextUtils.isEmpty(distance)) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(new StringBuilder().append("距离约：").append(distance).append("Km"));
        }
    }

    @Override
    public void showWaring(String message) {
        // Short toast with the presenter's message.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideReturnDetail() {
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when the
        // detail reappears.
        llReturnOrderDetail.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showReturnTag() {

        tvReturnTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnTag() {
        tvReturnTag.setVisibility(View.GONE);
    }

    @Override
    public void showReturnDetail() {

        llReturnOrderDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadDescription() {

        // INVISIBLE keeps the description's space, as with the return-order detail.
        llInsteadPriceDescription.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showInsteadDescription() {

        llInsteadPriceDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInsteadPriceTag() {
        tvInsteadPriceTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPriceTag() {
        tvInsteadPriceTag.setVisibility(View.GONE);
    }

    @Override
    public void showSelect() {
        rgSelectMethod.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelect() {
        rgSelectMethod.setVisibility(View.GONE);
    }

    @Override
    public void showTag() {
        llTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTag() {
        llTag.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void showTip() {
        llTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTip() {
        llTip.setVisibility(View.GONE);
    }

    @Override
    public void showExpert() {
        llExpert.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExpert() {
        llExpert.setVisibility(View.GONE);
    }

    @Override
    public void showInsteadPrice() {
        llInsteadPriceParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPrice() {
        llInsteadPriceParent.setVisibility(View.GONE);
    }

    @Override
    public void setKeepPricePercent(String percent) {

        // The value is shown as per mille; "3" becomes "(保价费率3‰)".
        tvKeepPricePercent.setText(new StringBuilder().append("(保价费率").append(percent).append("‰)"));
    }

    @Override
    public void showReturnOrder() {

        llReturnOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnOrder() {

        llReturnOrder.setVisibility(View.GONE);
    }

    @Override
    public void showGoodDescription() {

        llGoodsInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodDescription() {

        llGoodsInfo.setVisibility(View.GONE);
    }

    @Override
    public String getGoodName() {

        // The input getters trim whitespace, so " 12 " is read as "12" and an untouched field as
        // "".
        return tvGoodsName.getText().toString().trim();
    }

    @Override
    public String getSumWeight() {

        return etSumWeight.getText().toString().trim();
    }

    @Override
    public String getSumVolume() {

        return etSumVolume.getText().toString().trim();
    }

    @Override
    public String getSumCount() {

        return etSumCount.getText().toString().trim();
    }

    @Override
    public String getkeepPrice() {
        return etKeepMoney.getText().toString().trim();
    }

    @Override
    public void hideAgreement() {
        llAgreement.setVisibility(View.GONE);
    }

    @Override
    public void showAgreement() {
        llAgreement.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGoodName(String name) {
        tvGoodsName.setText(name);
    }

    @Override
    public void setBtnAcceptText(String msg) {
        btnNext.setText(msg);
    }

    /**
     * Last paid-on-delivery values, fed back to toInsteadPrice on the next click of that row.
     */
    private String insteadPrice = "";
    private String receivePersonName = "";
    private String signAccount = "";
    private String bankName = "";
    private String bankNo = "";

    @Override
    public void setInsteadPrice(String insteadPrice, String receivePersonName, String signAccount, String bankName, String bankNo) {
        this.insteadPrice = insteadPrice;
        this.receivePersonName = receivePersonName;
        this.signAccount = signAccount;
        this.bankName = bankName;
        this.bankNo = bankNo;
        tvInsteadPriceDetail.setText(new StringBuilder()
                .append(insteadPrice).append("元，")
                .append(receivePersonName)
                .append(TextUtils.isEmpty(signAccount) && TextUtils.isEmpty(bankNo) ? "" : "，")
                .append(signAccount).append(TextUtils.isEmpty(signAccount) ? bankNo : "")
        );
    }

    /**
     * Last return-order values; before setReturnOrder runs they are 0, 0 and null.
     */
    private int count, method;
    private String require;

    /**
     * @param count   单数
     * @param method  方式
     * @param require 附加要求
     */
    @Override
    public void setReturnOrder(int count, int method, String require) {

        this.count = count;
        this.method = method;
        this.require = require;
        tvReturnDetail.setText(new StringBuilder()
                .append(count).append("份")
                .append(TextUtils.isEmpty(require) ? "" : "，" + require)
                .append(method != 0 && method != 1 ? "，传真" : "，原件"));
    }

    @Override
    public void setProtectPrice(String protectPrice) {
        // Fills the same field that getkeepPrice reads back.
        etKeepMoney.setText(protectPrice);
    }

    @Override
    public void loadMoreData(List<RecommendedMerchant> list) {
        mAdapter.setMerchants(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initAdapter(List<RecommendedMerchant> recommendedMerchantList) {
        mAdapter = new MerchantRecyclerAdapter(true, this, recommendedMerchantList);
        mAdapter.setOnMerchantItemCheckedChangeListener(new MerchantRecyclerAdapter.OnMerchantItemCheckedChangeListener() {
            @Override
            public void checkedChange(int position, boolean isCheck) {
                mPresenter.setSelectedMerchant(position, isCheck);
            }

            @Override
            public void cancleSelect() {
                mPresenter.cancleSelectedMerchant();

            }

        });

        // With HORIZONTAL orientation the span count of 3 is the number of rows, and further items
        // add columns.
        rvList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(mAdapter);
        rvList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshMerchantList();
            }
        });
        rvList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreMerchantList();
            }
        });
    }

    @Override
    public void startActivityForAreaInfo(Intent intent) {
        // Request codes used by these launchers must stay in step with the cases in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void startActivityFromLinkMan(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void startActivityForGoodName(Intent intent) {
        startActivityForResult(intent, 2);
    }

    @Override
    public void startActivityForInsteadPrice(Intent intent) {
        startActivityForResult(intent, 4);
    }

    @Override
    public void startActivityForReturnOrder(Intent intent) {
        startActivityForResult(intent, 5);

    }

    private Intent intent;

    @Override
    public void toActivity(Intent intent, int i) {
        this.intent = intent;
        if (i == 0) {
            startActivity(intent);
        } else {
            showSuccessTip();
        }
    }

    public void showSuccessTip() {
        // Normally the dialog already exists from initView; one created here has no dismiss
        // listener, so dismissing it opens nothing.
        if (dialogPublishSuccess == null) {
            dialogPublishSuccess = new DialogPublishSuccess(this);
        }
        dialogPublishSuccess.show();
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    public void isFast() {
        fastGoodsPopWindow.dismiss();
        mPresenter.btnAcceptClick("", "");
    }

    private String loginPassword = "";

    @Override
    public void setGoodResult(String result) {
    }

    @Override
    public void clearUserName() {
        fastGoodsPopWindow.clearUserName();
    }

    @Override
    public void lunchApp(int i) {
        ActivityUtils.LaunchApp(this, i);

    }


}

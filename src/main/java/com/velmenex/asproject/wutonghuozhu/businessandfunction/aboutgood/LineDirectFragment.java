/*
 * Drives the direct-line goods publishing form as a passive view for LineDirectPresenter.
 * onCreateView inflates the layout, creates the presenter, binds widgets, then either has the
 * presenter refill the form from the host's GoodsSource or start a fresh page. The presenter
 * shows, hides and fills widgets through the ILineDirectView methods and reads the user's input
 * back through the getters. Clicks, checkbox toggles, spinner picks and activity results are all
 * forwarded to the presenter. Between calls the fragment caches the return-order and
 * collect-on-delivery settings, the unit code, the popup login password and the intent to launch
 * after publishing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LineDirectPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILineDirectView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MerchantRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;

import java.util.List;

/**
 * Also serves as the click listener for every view handled in onClick; they are registered in
 * initView (the collect-on-delivery row) and in setListener (the rest).
 */
public class LineDirectFragment extends BaseFragment implements ILineDirectView, View.OnClickListener
{
    private View view;
    private LineDirectPresenter mPresenter;
    private FrameLayout flFrom, flTo;
    private LinearLayout llFromDetail, llToDetail;
    private TextView tvFromAddress, tvToAddress;
    private TextView tvFromHint, tvToHint;
    private TextView tvFromName, tvFromPhone, tvToName, tvToPhone;
    private TextView tvDistance;
    private LinearLayout llNameAndPhone;
    private LinearLayout llGoodName;
    private EditText etSumWeight, etSumVolume, etSumCount;
    private Spinner spUnit;
    private CheckBox cbAutoLogin;
    /**
     * Set by the popup's backUser callback; getPassWord returns null until that callback has run
     * once.
     */
    private String loginPassword;
    private TextView tvGoodsName;
    private LinearLayout rgSelectMethod;
    private CheckBox tcKeep, tcbMoney, tcbBack;
    private LinearLayout llTag;
    private PullToOperateRecyclerView rvList;
    private LinearLayout llTip;
    private LinearLayout llExpert;
    private LinearLayout llInsteadPriceParent, llReturnOrder;
    private TextView tvReturnDetail, tvInsteadPriceDetail;
    private TextView tvReturnTag, tvInsteadPriceTag;
    private LinearLayout llReturnOrderDetail, llInsteadPriceDescription;
    private LinearLayout llGoodsInfo;
    private Button btnNext;
    private MerchantRecyclerAdapter mAdapter;
    private FastGoodsPopWindow fastGoodsPopWindow;
    private CheckBox cbRegisterAgree = null;
    private LinearLayout llServiceTag, llKeepMoney;
    private EditText etKeepMoney;
    /**
     * count, method and require cache the last values from setReturnOrder and are handed back to
     * toReturnOrder, so the editor reopens with them; before any result they are 0, 0 and null.
     */
    private int count;
    private int method;
    private String require;
    /**
     * These five default to empty strings, so toInsteadPrice passes "" rather than null before any
     * collect-on-delivery result has arrived.
     */
    private String insteadPrice = "";
    private String receivePersonName = "";
    private String signAccount = "";
    private String bankName = "";
    private String bankNo = "";
    private LinearLayout llAgreement;
    private TextView tvAgreement;
    private TextView tvqijian, tvzhongjian;
    private TextView tvKeepPricePercent;
    private TextView tvFrequentFrom, tvFrequentTo;

    /**
     * Spinner order matters: position 0 maps to unit code "1" and position 1 to code "0" in
     * onItemSelected and setGoodUnit.
     */
    private String[] units = {"吨", "公斤"};
    /**
     * Unit code returned by getUnit; it stays "0" until the spinner reports a selection.
     */
    private String Unit = "0";
    /**
     * Stored by toActivity and launched by the success dialog's dismiss listener.
     */
    private Intent intent;

    public DialogPublishSuccess dialogPublishSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_publish_good_line_direct, container, false);
        // The presenter must exist before initView, because the popup, spinner and checkbox
        // callbacks registered there all call it.
        mPresenter = new LineDirectPresenter(this, mActivity);
        initView();
        // The host must be a PublishGoodActivity; any other activity makes this cast throw
        // ClassCastException. getDefault and getSpeline make the same cast.
        GoodsSource goodsSource = ((PublishGoodActivity) mActivity).getGoodsSource();
        // Only trans mode strings "1" and "3" refill the form from the existing source; a null
        // source or any other mode starts a fresh page. getTrans_mode_str must be non-null
        // whenever the source is, since equals is called on it.
        if (goodsSource != null && (goodsSource.getTrans_mode_str().equals("1") || goodsSource.getTrans_mode_str().equals("3")))
        {
            mPresenter.initOnceAgain(goodsSource);
        } else
        {
            initData();
        }
        // Runs after initView so that every view it attaches listeners to is already bound.
        setListener();
        return view;
    }

    @Override
    protected void initView()
    {
        // Quick login/registration popup; its three callbacks cover phone-code submission,
        // password login and the verification screen.
        fastGoodsPopWindow = new FastGoodsPopWindow(getContext());
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode()
        {
            @Override
            public void back(String phone, String code)
            {
                // Unlike the other submit paths, which pass empty strings, this one sends the
                // phone and code entered in the popup.
                mPresenter.btnAcceptClick(phone, code);
            }

            @Override
            public void backUser(String username, String password)
            {
                // getPassWord returns it to the presenter during login.
                loginPassword = password;
                // Concatenating with "" turns a null username or password into the text "null"
                // instead of passing null to the presenter.
                mPresenter.login(username + "", password + "");
            }

            @Override
            public void goAli(int requestCode)
            {
                Intent intent = new Intent(getContext(), AliActivity.class);
                // onActivityResult acts only on 2000 (send auth code) and 2001 (password login),
                // so only those request codes lead anywhere.
                startActivityForResult(intent, requestCode);
                // Zero enter and exit animations make the verification screen appear without a
                // transition.
                getActivity().overridePendingTransition(0, 0);
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden using the decor view's window token, so it closes
                // whichever field in the window had focus.
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        dialogPublishSuccess = new DialogPublishSuccess(mActivity);
        // After a successful publish the dialog is shown, and dismissing it launches the intent
        // stored by toActivity and closes the host. toActivity therefore has to store the intent
        // before the dialog is shown.
        dialogPublishSuccess.setOnDismissListener((dialog) ->
        {
            startActivity(intent);
            mActivity.finish();
        });
        cbRegisterAgree = getChildView(view, R.id.cb_register_agree);
        // The next button is enabled only while the agreement box is ticked; onClick checks the
        // box again before submitting.
        cbRegisterAgree.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                btnNext.setEnabled(true);
            } else
            {
                btnNext.setEnabled(false);
            }

        });

        tvqijian = getChildView(view, R.id.tv_qi_jian);
        tvzhongjian = getChildView(view, R.id.tv_zhong_jian);
        cbAutoLogin = getChildView(view, R.id.cb_auto_login);
        tvReturnDetail = getChildView(view, R.id.tv_publish_good_line_direct_return_order_detail);
        tvReturnTag = getChildView(view, R.id.tv_publish_good_line_direct_return_order_tag);
        llReturnOrderDetail = getChildView(view, R.id.ll_publish_good_line_direct_return_order_description);
        tvInsteadPriceDetail = getChildView(view, R.id.tv_publish_good_line_direct_instead_price_detail);
        tvInsteadPriceTag = getChildView(view, R.id.tv_publish_good_line_direct_instead_price_tag);
        llInsteadPriceDescription = getChildView(view, R.id.ll_publish_good_line_direct_instead_price_description);

        tvFrequentFrom = getChildView(view, R.id.tv_publish_good_frequent_from);
        tvFrequentTo = getChildView(view, R.id.tv_publish_good_frequent_to);

        flFrom = getChildView(view, R.id.fl_publish_good_area_info_from);
        flTo = getChildView(view, R.id.fl_publish_good_area_info_to);
        llFromDetail = getChildView(view, R.id.ll_publish_good_from_area_detail);
        llToDetail = getChildView(view, R.id.ll_publish_good_to_area_detail);
        tvFromHint = getChildView(view, R.id.tv_publish_good_hint_from_area);
        tvToHint = getChildView(view, R.id.tv_publish_good_hint_to_area);
        tvFromAddress = getChildView(view, R.id.tv_publish_good_from_area);
        tvToAddress = getChildView(view, R.id.tv_publish_good_to_area);
        tvFromName = getChildView(view, R.id.tv_publish_good_from_person_name);
        tvToName = getChildView(view, R.id.tv_publish_good_to_person_name);
        tvFromPhone = getChildView(view, R.id.tv_publish_good_from_phone);
        tvToPhone = getChildView(view, R.id.tv_publish_good_to_phone);
        llNameAndPhone = getChildView(view, R.id.ll_to_name_phone);
        tvGoodsName = getChildView(view, R.id.tv_publish_good_info_good_name);
        etSumWeight = getChildView(view, R.id.et_publish_good_info_sum_weight);
        etSumVolume = getChildView(view, R.id.et_publish_good_info_sum_volume);
        etSumCount = getChildView(view, R.id.et_publish_good_info_sum_count);
        rgSelectMethod = getChildView(view, R.id.rg_publish_good_line_direct_select);
        tcKeep = getChildView(view, R.id.tcb_publish_line_direct_keep);
        tcbMoney = getChildView(view, R.id.tcb_publish_line_direct_money);
        tcbBack = getChildView(view, R.id.tcb_publish_line_direct_back);
        llTag = getChildView(view, R.id.ll_publish_good_line_direct_tag);
        rvList = getChildView(view, R.id.rv_publish_good_line_direct_list);
        llTip = getChildView(view, R.id.ll_publish_good_line_direct_tip);
        llExpert = getChildView(view, R.id.ll_publish_good_line_direct_expert);
        llInsteadPriceParent = getChildView(view, R.id.ll_publish_good_line_direct_instead_price);
        llInsteadPriceParent.setOnClickListener(this);
        llReturnOrder = getChildView(view, R.id.ll_publish_good_line_direct_return_order);
        llGoodName = getChildView(view, R.id.ll_publish_good_info_sum_name);
        btnNext = getChildView(view, R.id.btn_publish_good_line_direct_next);
        tvDistance = getChildView(view, R.id.tv_distance_frome_to);
        llServiceTag = getChildView(view, R.id.ll_common_carrier_service);//增值服务区域整体
        llKeepMoney = getChildView(view, R.id.ll_keep_money);
        etKeepMoney = getChildView(view, R.id.et_hold_price);
        llGoodsInfo = getChildView(view, R.id.ll_publish_good_info_sum_parent);
        llAgreement = getChildView(view, R.id.ll_agreement);
        tvAgreement = getChildView(view, R.id.tv_agreement);
        tvKeepPricePercent = getChildView(view, R.id.tv_keep_price_percent);

        // A missing or null user hides the frequent-contact pickers and shows the tvqijian and
        // tvzhongjian labels instead; a logged-in user gets the reverse.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser())
        {
            tvFrequentTo.setVisibility(View.GONE);
            tvFrequentFrom.setVisibility(View.GONE);
            tvqijian.setVisibility(View.VISIBLE);
            tvzhongjian.setVisibility(View.VISIBLE);
        } else
        {
            tvFrequentTo.setVisibility(View.VISIBLE);
            tvFrequentFrom.setVisibility(View.VISIBLE);
            tvqijian.setVisibility(View.GONE);
            tvzhongjian.setVisibility(View.GONE);

        }

        spUnit = getChildView(view, R.id.sp_publish_good_good_info_weight_unit);
        // The spinner items are the two entries of units, shown with a custom closed layout and
        // the platform's dropdown row layout.
        ArrayAdapter arrayAdapter = new ArrayAdapter(mActivity, R.layout.layout_spinner_close, units);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(arrayAdapter);
        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The presenter's unit and the local Unit field are always updated together, so
                // getUnit agrees with what the presenter holds. For example, picking 公斤 at
                // position 1 stores code "0" in both.
                if (position == 0)
                {
                    mPresenter.setUnit("1");
                    Unit = "1";
                } else
                {
                    mPresenter.setUnit("0");
                    Unit = "0";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

                // With nothing selected, the unit falls back to code "1", the same as position 0.
                mPresenter.setUnit("1");
                Unit = "1";
            }
        });
        // Called last in initView because the three service checkboxes must already be bound.
        initCheckBox();
    }

    private void initCheckBox()
    {
        // Each service checkbox maps checked and unchecked to a presenter show and hide pair.
        // setChecked fires these listeners when the state changes, so setSelcetChecked also runs
        // them.
        tcKeep.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                mPresenter.keepPrice();
            } else
            {
                mPresenter.hidePrice();
            }
        });
        tcbMoney.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                mPresenter.saveMoney();
            } else
            {
                mPresenter.hideMoney();
            }
        });

        tcbBack.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                mPresenter.showOrder();
            } else
            {
                mPresenter.hideOrder();
            }
        });
    }

    @Override
    protected void initData()
    {
        // A fresh form is set up entirely by the presenter; onCreateView calls this only when
        // there is no source to refill from.
        mPresenter.initPage();
    }

    private void setListener()
    {
        tvFrequentFrom.setOnClickListener(this);
        tvFrequentTo.setOnClickListener(this);
        flFrom.setOnClickListener(this);
        flTo.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        llGoodName.setOnClickListener(this);
        llReturnOrder.setOnClickListener(this);
        // Both links open AgentWebActivity, passing the page through the "url" and "title" extras.
        getChildView(view, R.id.tv_register_protocol).setOnClickListener(view -> startActivity(new Intent(getActivity(), AgentWebActivity.class)
                .putExtra("url", "http://m.cargo-portal.example/Register/AgreeMentForIOS/")
                .putExtra("title", "网站服务协议"))
        );
        getChildView(view, R.id.tv_privacy_statement).setOnClickListener((view) ->
        {
            startActivity(new Intent(getActivity(), AgentWebActivity.class)
                    .putExtra("url", "http://m.cargo-portal.example/Register/SecrecyAgreeMentForIOS?type=hz")
                    .putExtra("title", "网络用户信息保密协议"));
        });
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by view id; each id here belongs to a view registered with this listener.
        switch (v.getId())
        {
            case R.id.fl_publish_good_area_info_from:
                mPresenter.selectAreaFrom();
                break;
            case R.id.fl_publish_good_area_info_to:
                mPresenter.selectAreaTo();
                break;
            case R.id.ll_publish_good_info_sum_name:
                mPresenter.toGoodName();
                break;
            case R.id.btn_publish_good_line_direct_next:
                // Submission always needs the agreement box. A logged-in user submits directly.
                // Otherwise the input is validated first, and then the button text decides the
                // path: "下一步" submits directly, while any other text opens the quick-login popup.
                // The presenter sets that text through setBtnAcceptText.
                if (cbRegisterAgree.isChecked())
                {
                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser())
                    {
                        mPresenter.btnAcceptClick("", "");
                    } else
                    {
                        if (mPresenter.paramsIllegal())//验证数据是否合法
                            return;

                        if (btnNext.getText().equals("下一步"))
                        {
                            mPresenter.btnAcceptClick("", "");
                        } else
                        {
                            // The popup is prefilled with the sender phone text taken from
                            // tvFromPhone.
                            fastGoodsPopWindow.show(getUserPhone());
                        }
                    }
                } else
                {
                    Toast.makeText(getContext(), "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_publish_good_line_direct_instead_price:
                // The cached collect-on-delivery values are passed so the editor opens with what
                // was entered last.
                mPresenter.toInsteadPrice(insteadPrice, receivePersonName, signAccount, bankName, bankNo);
                break;
            case R.id.ll_publish_good_line_direct_return_order:
                mPresenter.toReturnOrder(count, method, require);
                break;

            case R.id.tv_publish_good_frequent_from:
                mPresenter.toFrequentFrom();
                break;
            case R.id.tv_publish_good_frequent_to:
                mPresenter.toFrequentTo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0, 1, 2, 4 and 5 match the startActivityFor* methods below, and 2000 and
        // 2001 come from the popup's goAli. Area selection and the frequent-contact list share
        // saveLinkMan.
        switch (requestCode)
        {
            case 0: //区域选择
            case 1: //从常用货主列表中选择
                // Results other than RESULT_OK, such as the user backing out, leave the form
                // unchanged.
                if (resultCode == Activity.RESULT_OK)
                {
                    mPresenter.saveLinkMan(data);
                }
                break;
            case 2: //货物品名
                if (resultCode == Activity.RESULT_OK)
                {
                    mPresenter.saveGoodName(data);
                }
                break;
            case 4: //代收货款
                if (resultCode == Activity.RESULT_OK)
                {
                    mPresenter.saveInsteadPrice(data);
                }
                break;
            case 5: //返单
                if (resultCode == Activity.RESULT_OK)
                {
                    mPresenter.saveReturnOrder(data);
                }
                break;

            case 2000: //接受阿里验证结果
                // The verification results ignore resultCode and act only when the "flag" extra is
                // true; a null intent or a missing extra counts as false.
                if (data != null && data.getBooleanExtra("flag", false))
                {
                    fastGoodsPopWindow.getAuthCode();
                }
                break;
            case 2001: //接受阿里验证结果
                if (data != null && data.getBooleanExtra("flag", false))
                {
                    fastGoodsPopWindow.LoginPassword();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getAutoLogin()
    {
        // Returns the auto-login flag as an int: 1 when ticked, 0 otherwise.
        if (cbAutoLogin.isChecked())
        {
            return 1;
        } else
        {
            return 0;
        }
    }

    @Override
    public String getPassWord()
    {
        // Read by the presenter during login; it holds the password from the latest backUser call.
        return loginPassword;
    }

    @Override
    public void setGoodVolume(String volume)
    {
        etSumVolume.setText(volume);
    }

    @Override
    public void setGoodWight(String weight)
    {
        etSumWeight.setText(weight);
    }

    @Override
    public void setCount(String count)
    {
        etSumCount.setText(count);
    }

    @Override
    public void setGoodUnit(String unit)
    {
        // Code "0" (公斤) selects position 1 and "1" (吨) selects position 0, the reverse of
        // onItemSelected. Any other code leaves the spinner unchanged. A selection that changes
        // the position goes through onItemSelected, which rewrites Unit and the presenter's unit.
        switch (unit)
        {
            case "0":
                spUnit.setSelection(1);
                break;
            case "1":
                spUnit.setSelection(0);
                break;
        }
    }

    @Override
    public String getUnit()
    {
        // Returns "0" or "1", kept in step with the spinner by onItemSelected and
        // onNothingSelected.
        return Unit;
    }

    @Override
    public void setSelcetChecked(boolean keepV, boolean moneyV, boolean orderV)
    {
        // Each setChecked that changes a box's state also runs its listener from initCheckBox, so
        // the matching presenter show or hide call runs as well.
        tcKeep.setChecked(keepV);
        tcbMoney.setChecked(moneyV);
        tcbBack.setChecked(orderV);
    }

    @Override
    public boolean getKeepPriceCheck()
    {
        return tcKeep.isChecked();
    }

    @Override
    public boolean getInsteadPriceCheck()
    {
        return tcbMoney.isChecked();
    }

    @Override
    public boolean getBackListCheck()
    {
        return tcbBack.isChecked();
    }

    @Override
    public void showSupportService(boolean keepV, boolean moneyV, boolean orderV)
    {
        // Each service checkbox is shown or removed from layout (GONE) on its own flag; hiding a
        // box does not change its checked state.
        if (keepV)
        {
            tcKeep.setVisibility(View.VISIBLE);
        } else
        {
            tcKeep.setVisibility(View.GONE);
        }
        if (moneyV)
        {
            tcbMoney.setVisibility(View.VISIBLE);
        } else
        {
            tcbMoney.setVisibility(View.GONE);
        }

        if (orderV)
        {
            tcbBack.setVisibility(View.VISIBLE);
        } else
        {
            tcbBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAgreement()
    {
        // Only the agreement text is toggled here; llAgreement is bound but never shown or hidden.
        tvAgreement.setVisibility(View.GONE);
    }

    @Override
    public void showAgreement()
    {
        tvAgreement.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoney()
    {
        llKeepMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServiceTag()
    {
        llServiceTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoney()
    {
        llKeepMoney.setVisibility(View.GONE);
    }

    @Override
    public void hideService()
    {
        llServiceTag.setVisibility(View.GONE);
    }

    @Override
    public void showDiatance(String distance)
    {
        // A null or empty distance hides the label. Otherwise, for example, "12.5" is shown as
        // "距离约：12.5Km".
        if (TextUtils.isEmpty(distance))
        {
            tvDistance.setVisibility(View.GONE);
        } else
        {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(new StringBuilder("距离约：").append(distance).append("Km"));
        }
    }

    @Override
    public void showWaring(String warning)
    {
        Toast.makeText(mActivity, warning, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideReturnDetail()
    {
        // INVISIBLE keeps the description's space in the layout, unlike the tag hides below, which
        // use GONE.
        llReturnOrderDetail.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showReturnTag()
    {
        tvReturnTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnTag()
    {
        tvReturnTag.setVisibility(View.GONE);
    }

    @Override
    public void showReturnDetail()
    {
        llReturnOrderDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadDescription()
    {
        // Like the return-order description, this uses INVISIBLE, so the row keeps its height
        // while the text is hidden.
        llInsteadPriceDescription.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showInsteadDescription()
    {
        llInsteadPriceDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInsteadPriceTag()
    {
        tvInsteadPriceTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPriceTag()
    {
        tvInsteadPriceTag.setVisibility(View.GONE);
    }

    @Override
    public void showSelect()
    {
        rgSelectMethod.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelect()
    {
        rgSelectMethod.setVisibility(View.GONE);
    }

    @Override
    public void showTag()
    {
        llTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTag()
    {
        llTag.setVisibility(View.GONE);
    }

    @Override
    public void showList()
    {
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList()
    {
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void showTip()
    {
        llTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTip()
    {
        llTip.setVisibility(View.GONE);
    }

    @Override
    public void showExpert()
    {
        llExpert.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExpert()
    {
        llExpert.setVisibility(View.GONE);
    }

    @Override
    public void showInsteadPrice()
    {
        llInsteadPriceParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInsteadPrice()
    {
        llInsteadPriceParent.setVisibility(View.GONE);
    }

    @Override
    public void showReturnOrder()
    {
        llReturnOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReturnOrder()
    {
        llReturnOrder.setVisibility(View.GONE);
    }

    @Override
    public void showFromHint()
    {
        tvFromHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromHint()
    {
        tvFromHint.setVisibility(View.GONE);
    }

    @Override
    public void showToHint()
    {
        tvToHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToHint()
    {
        tvToHint.setVisibility(View.GONE);
    }

    @Override
    public void showFromDetail()
    {
        llFromDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFromDetail()
    {
        llFromDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToDetail()
    {
        llToDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToDetail()
    {
        llToDetail.setVisibility(View.GONE);
    }

    @Override
    public void showToNamePhone()
    {
        llNameAndPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToNamePhone()
    {
        llNameAndPhone.setVisibility(View.GONE);
    }

    @Override
    public void showGoodDescription()
    {
        llGoodsInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoodDescription()
    {
        llGoodsInfo.setVisibility(View.GONE);
    }


    @Override
    public String getGoodName()
    {
        // All text getters trim surrounding whitespace, so a field holding only spaces reads as an
        // empty string.
        return tvGoodsName.getText().toString().trim();
    }

    @Override
    public String getSumWeight()
    {
        return etSumWeight.getText().toString().trim();
    }

    @Override
    public String getSumVolume()
    {
        return etSumVolume.getText().toString().trim();
    }

    @Override
    public String getSumCount()
    {
        return etSumCount.getText().toString().trim();
    }

    @Override
    public String getkeepPrice()
    {
        return etKeepMoney.getText().toString().trim();
    }

    @Override
    public FrequentLinkMan getDefault()
    {
        // Default contact and line data come from the host activity rather than from the
        // fragment's own state.
        return ((PublishGoodActivity) mActivity).getFlmDefault();
    }

    @Override
    public SpeLine getSpeline()
    {
        return ((PublishGoodActivity) mActivity).getSpeLine();
    }

    @Override
    public void setFromAddressDetail(String detail)
    {
        tvFromAddress.setText(detail);
    }

    @Override
    public void setToAddressDetail(String detail)
    {
        tvToAddress.setText(detail);
    }

    @Override
    public void setFromName(String name)
    {
        tvFromName.setText(name);
    }

    @Override
    public void setToName(String name)
    {
        tvToName.setText(name);
    }

    @Override
    public void setFromPhone(String phone)
    {
        tvFromPhone.setText(phone);
    }

    @Override
    public void setToPhone(String phone)
    {
        tvToPhone.setText(phone);
    }

    @Override
    public void setGoodName(String name)
    {
        tvGoodsName.setText(name);
    }

    @Override
    public void setBtnAcceptText(String text)
    {
        btnNext.setText(text);
    }

    @Override
    public void setReturnOrder(int count, int method, String require)
    {
        //更新界面
        this.count = count;
        this.method = method;
        this.require = require;
        // For example, count 2 with an empty require and method 0 gives "2份，原件", while count 2,
        // require "盖章" and method 2 gives "2份，盖章，传真". Only methods 0 and 1 print 原件.
        tvReturnDetail.setText(new StringBuilder().append(count).append("份").append(TextUtils.isEmpty(require) ? "" : "，" + require)
                .append(method != 0 && method != 1 ? "，传真" : "，原件"));
    }

    @Override
    public void setKeepPricePercent(String keepPricePercent)
    {
        // The rate is shown in per mille; for example, "3" becomes "(保价费率3‰)".
        tvKeepPricePercent.setText(new StringBuilder("(保价费率").append(keepPricePercent).append("‰)"));
    }

    @Override
    public void setProtectPrice(String prictPrice)
    {
        etKeepMoney.setText(prictPrice);
    }

    @Override
    public void setInsteadPrice(String insteadPrice, String receivePersonName, String signAccount, String bankName, String bankNo)
    {
        this.insteadPrice = insteadPrice;
        this.receivePersonName = receivePersonName;
        this.signAccount = signAccount;
        this.bankName = bankName;
        this.bankNo = bankNo;
        // Format: amount, then "元，", then the name. A comma follows only if an account or bank
        // number exists, then the account if present, otherwise the bank number. For example,
        // "500", "R", "" and "6222" give "500元，R，6222". insteadPrice must be non-null because
        // StringBuilder(String) throws on null.
        tvInsteadPriceDetail.setText(new StringBuilder(insteadPrice).append("元，").append(receivePersonName)
                .append(TextUtils.isEmpty(signAccount) && TextUtils.isEmpty(bankNo) ? "" : "，").append(signAccount).append(TextUtils.isEmpty(signAccount) ? bankNo : ""));

    }

    @Override
    public void loadMoreData(List<RecommendedMerchant> merchants)
    {
        // The whole merchant list is replaced and fully rebound; initAdapter must have run first,
        // since mAdapter is null until then.
        mAdapter.setMerchants(merchants);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Set by setAdapterShow and never reset. It only takes effect if set before initAdapter builds
     * the adapter.
     */
    public boolean showTrue = false;

    @Override
    public void setAdapterShow()
    {
        showTrue = true;
    }

    @Override
    public void initAdapter(List<RecommendedMerchant> merchants)
    {
        // The flag chooses which adapter constructor is used; the merchants list is passed
        // unchanged either way.
        if (showTrue)
        {
            mAdapter = new MerchantRecyclerAdapter(true, mActivity, merchants);
        } else
        {
            mAdapter = new MerchantRecyclerAdapter(mActivity, merchants);
        }

        // Merchant tick changes are reported to the presenter by position, and clearing the
        // selection is forwarded as cancleSelectedMerchant.
        mAdapter.setOnMerchantItemCheckedChangeListener(new MerchantRecyclerAdapter.OnMerchantItemCheckedChangeListener()
        {
            @Override
            public void checkedChange(int position, boolean checked)
            {
                mPresenter.setSelectedMerchant(position, checked);
            }

            @Override
            public void cancleSelect()
            {
                mPresenter.cancleSelectedMerchant();
            }
        });
        // With HORIZONTAL orientation the span count of 3 sets the number of rows, and the list
        // scrolls sideways.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(mAdapter);
        // Pull-to-refresh and load-more both go back to the presenter, which later answers through
        // loadMoreData.
        rvList.setOnRefreshListener(() -> mPresenter.refreshMerchantList());
        rvList.setOnLoadMoreListener(() -> mPresenter.loadMoreMerchantList());
    }

    @Override
    public void startActivityForAreaInfo(Intent intent)
    {
        // These request codes must stay in step with the cases in onActivityResult, or the results
        // will be silently dropped.
        startActivityForResult(intent, 0);
    }

    @Override
    public void startActivityFromLinkMan(Intent intent)
    {
        startActivityForResult(intent, 1);
    }

    @Override
    public void startActivityForGoodName(Intent intent)
    {
        startActivityForResult(intent, 2);
    }

    @Override
    public void startActivityForInsteadPrice(Intent intent)
    {
        startActivityForResult(intent, 4);
    }

    @Override
    public void startActivityForReturnOrder(Intent intent)
    {
        startActivityForResult(intent, 5);
    }

    @Override
    public void toActivity(Intent intent, int codePublish)
    {
        // The intent is stored in every case. Code 0 launches it right away and keeps the host
        // open; any other code shows the success dialog, whose dismissal launches it and finishes
        // the host.
        this.intent = intent;
        if (codePublish == 0)
        {
            startActivity(intent);
        } else
        {
            //调用成功，输出提示框
            showSuccessTip();
        }
    }

    @Override
    public void finishThis()
    {
        mActivity.finish();

    }

    @Override
    public void isFast()
    {
        // Closes the popup, then submits with empty phone and code, the same call used by the
        // logged-in path.
        fastGoodsPopWindow.dismiss();
        mPresenter.btnAcceptClick("", "");
    }

    @Override
    public void lunchApp(int type)
    {
        // The type value is passed unchanged to ActivityUtils.LaunchApp.
        ActivityUtils.LaunchApp(getActivity(), type);
    }

    @Override
    public void clearUserName()
    {
        fastGoodsPopWindow.clearUserName();
    }


    @Override
    public String getQiDian()
    {
        // The start point returned here is whatever sender address text is currently displayed.
        return tvFromAddress.getText().toString().trim();
    }

    @Override
    public String getFaHuoRen()
    {
        // getFaHuoRen and getUserName both return the sender name from tvFromName.
        return tvFromName.getText().toString().trim();
    }

    @Override
    public String getUserName()
    {
        return tvFromName.getText().toString().trim();
    }

    @Override
    public String getUserPhone()
    {
        return tvFromPhone.getText().toString().trim();
    }

    @Override
    public String getUserNameTo()
    {
        return tvToName.getText().toString().trim();
    }

    @Override
    public String getUserPhoneTo()
    {
        return tvToPhone.getText().toString().trim();
    }

    public void showSuccessTip()
    {
        // The dialog normally comes from initView. One created here has no dismiss listener, so
        // dismissing it neither launches the stored intent nor finishes the host.
        if (dialogPublishSuccess == null)
        {
            dialogPublishSuccess = new DialogPublishSuccess(getContext());
        }
        dialogPublishSuccess.show();
    }

    /**
     * 备注(仓库货源独有.直发货源不需要)
     */
    @Override
    public String getRemark()
    {
        // Always returns an empty string for this form.
        return "";
    }
}

/*
 * Runs the form for publishing a new dedicated freight line or editing an existing one. initData
 * picks edit mode whenever the launching intent carries any extras. In edit mode setEdit fills the
 * views and the weight and light price-tier lists from a SpeLine; otherwise setUi takes the origin
 * area from the current user. The destination and the price tiers come back from other screens
 * through onActivityResult, and the other-request text can be filled by speech through Iat once
 * record-audio permission is held. On publish, checkInfo validates the fields into the shared
 * params map, the presenter sends it, and its success callbacks set RESULT_OK and close the
 * screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.PublishLinePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.IPublishLineView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.OpenVipActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.TransportPrice;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view the presenter reports back to and as the listener for every click and switch
 * change on the form, so onClick and onCheckedChanged dispatch by view id.
 */
@SuppressWarnings("ALL")
public class PublishLineActivity extends WTBaseActivity<IPublishLineView, PublishLinePresenter> implements IPublishLineView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tvTitle, tvMenu, tvFrom, tvTo, tvRule, tvHint;
    private TextView tvPrice;
    private Button btPublish;
    private SwitchCompat scMoney, scSavePrice, scBackOrder;
    private LinearLayout llBackOrder, llMoney, llSavePrice, llPriceInfo;
    private ImageButton imBack;
    private EditText etTime, etHandCharge, etAccountCycle, etOtherRequest, etSaveOfcharge, etBackOrder;
    private Spinner spTimeType;
    private ImageView imDictate;
    private RelativeLayout rlAddPrice;
    private FrameLayout mFramLayout;
    private LinearLayout.LayoutParams moneyParams;
    /**
     * Position of the time-type spinner, kept by its item listener. checkInfo sends it as
     * speline_timetype, except that position 1 with a range like 2-5 is sent as 2.
     */
    private int timeType;
    /**
     * In edit mode holds the tier JSON read from the SpeLine, with arrays under w and l. After the
     * price screen returns it holds that screen's priceMore extra.
     */
    private String priceMore;
    /**
     * unit is the charge unit for weight tiers: "0" is shown per kilogram and any other value,
     * null included, per ton. strPrice is the tier encoding from translateList2String and is set
     * only when the price screen returns.
     */
    private String unit, strPrice;
    /**
     * Request fields for the presenter. The map is created once and reused on every tap on
     * publish, so checkInfo overwrites the keys it writes while keys it skips keep their earlier
     * values.
     */
    private Map<String, String> params;
    /**
     * Price tiers by weight and by volume. Each entry carries a start value and a price, and
     * setPrice shows only the first entry of each list.
     */
    private ArrayList<TransportPrice> weightList, lightList;
    /**
     * Area ids of origin and destination. A toArea of 0 means no destination has been chosen, and
     * checkInfo rejects it.
     */
    private int fromArea, toArea;
    private AreaImpl areaImpl;
    /**
     * Message for the first failed check in checkInfo; every false return sets it before
     * returning.
     */
    private String infoErrMsg = "";
    /**
     * Sent to the price screen as its priceMore extra and stored in params under priceMore when
     * that screen returns a non-empty value.
     */
    private String lowestPrice; //最低一票费用
    private SpeLine mSpeLine;//修改对象
    private boolean isEdit; //是否是修改
    /**
     * REQUEST_RECORD_AUDIO pairs with onRequestPermissionsResult; REQUEST_AREA_CODE and
     * REQUEST_COAST_CODE select the branch in onActivityResult.
     */
    private static final int REQUEST_RECORD_AUDIO = 0x41;
    public static final int REQUEST_AREA_CODE = 0x5;
    public static final int RESULT_RESULT_OK = 0x7;
    public static final int REQUEST_COAST_CODE = 0x6;
    /**
     * Current speech recognizer. getVoice replaces it each time, and the pause, resume and destroy
     * lifecycle methods forward to it when it exists.
     */
    private Iat dicate;

    /**
     * initView must run before initData, because initData writes to the spinner and text views
     * that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line);
        initView();
        initData();
    }

    /**
     * Looks up every view and registers this activity as click listener on the back, clear,
     * destination, rule, price, publish and microphone views, and as check listener on the three
     * switches. The origin text gets no listener, so the origin can't be changed on this screen.
     */
    private void initView() {
        imBack = getView(R.id.im_back);
        imBack.setOnClickListener(this);
        tvTitle = getView(R.id.tv_title);

        tvMenu = getView(R.id.tv_menu_title_menu);
        tvMenu.setOnClickListener(this);

        tvFrom = getView(R.id.tv_publish_line_from);
        tvTo = getView(R.id.tv_publish_line_to);
        tvTo.setOnClickListener(this);
        etTime = getView(R.id.et_publish_line_time); //时效输入框
        spTimeType = getView(R.id.sp_publish_time_type); //时效类型
        scMoney = getView(R.id.sc_publish_line_get_money); //代收
        scMoney.setOnCheckedChangeListener(this);

        scBackOrder = getView(R.id.sc_publish_line_back_order);//回单费
        etBackOrder = getView(R.id.et_publish_line_back_order); //回单输入
        scBackOrder.setOnCheckedChangeListener(this);

        scSavePrice = getView(R.id.sc_publish_line_save_price); //保价

        scSavePrice.setOnCheckedChangeListener(this);
        tvRule = getView(R.id.tv_publish_line_price_rule); //规则
        tvRule.setOnClickListener(this);

        etOtherRequest = getView(R.id.et_publish_line_request); //其他要求
        mFramLayout = getView(R.id.fl_publish_line_unit); //运费输入框
        tvPrice = getView(R.id.tv_publish_line_price); //运费显示
        rlAddPrice = getView(R.id.tv_publish_line_add_price);
        llPriceInfo = getView(R.id.ll_publish_speline_price_info);
        mFramLayout.setOnClickListener(this);
        llMoney = getView(R.id.ll_publish_line_get_money);
        llMoney = getView(R.id.ll_publish_line_get_money);
        llBackOrder = getView(R.id.ll_publish_line_is_support_back_order);
        llSavePrice = getView(R.id.ll_publish_line_save_price_rate);
        btPublish = getView(R.id.btn_publish_line_publish);
        btPublish.setOnClickListener(this);
        etHandCharge = getView(R.id.et_publish_line_rate_of_charge);
        etAccountCycle = getView(R.id.et_publish_line_account_circle);
        etSaveOfcharge = getView(R.id.et_publish_line_save_price_rate);
        imDictate = getView(R.id.img_publish_line_media);
        imDictate.setOnClickListener(this);
        tvHint = getView(R.id.tv_hint);
    }

    /**
     * The spinner adapter is set before setEdit so that its setSelection has items to pick, and
     * the lists and the map exist before setEdit adds tiers. Any extras at all put the screen in
     * edit mode, even when there is no speline entry.
     */
    private void initData() {
        initSpinner();
        areaImpl = new AreaImpl();
        params = new HashMap<>();
        weightList = new ArrayList<>();
        lightList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            isEdit = false;
            setUi();
        } else {
            isEdit = true;
            setEdit(bundle);
        }
    }

    /**
     * Starts recognition at once if record-audio permission is held; otherwise asks for it and
     * continues in onRequestPermissionsResult.
     */
    public void doVoice() {
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    /**
     * Destroys any earlier recognizer first so only one is live. A recognized text replaces the
     * other-request text rather than adding to it, and a failure shows the error string.
     */
    private void getVoice() {
        if (null != dicate) {
            dicate.onDestroyCall();
        }
        dicate = new Iat(PublishLineActivity.this);
        dicate.iatRecognize();
        dicate.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String text) {
                etOtherRequest.setText(text);

            }

            @Override
            public void failed(String error) {
                showShortString(error);
            }
        });
    }

    /**
     * Handles only the record-audio request. Results whose arrays don't hold exactly one entry, as
     * when the request is interrupted, are ignored without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                if (permissions.length != 1 || grantResults.length != 1) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PublishLineActivity.this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                } else {
                    getVoice();
                }
                break;
            default:
                break;

        }
    }

    /**
     * The labels switch to edit mode before the null check, so they change even when the bundle
     * lacks a speline. Each switch set here runs onCheckedChanged and opens its panel.
     */
    private void setEdit(Bundle bundle) {
        tvTitle.setText("修改专线");
        tvMenu.setText("清空");
        btPublish.setText("修改");
        mSpeLine = (SpeLine) bundle.getSerializable("speline");
        if (mSpeLine == null) {
            return;
        }
        if (!TextUtils.isEmpty(mSpeLine.getXianlushuoming())) {
            etOtherRequest.setText(mSpeLine.getXianlushuoming());
        }
        // Origin and destination come from the line, so checkInfo accepts the destination without
        // a new pick.
        fromArea = mSpeLine.getFrom_area();
        toArea = mSpeLine.getTo_area();
        tvFrom.setText(AreaUtils.formatAreaSpace(mSpeLine, "-", true, true));
        tvTo.setText(AreaUtils.formatAreaSpace(mSpeLine, "-", true, false));

        // 时效
        String timeType = mSpeLine.getSpeline_timetype();
        // The stored type is used directly as the spinner position, so it must be a numeric string
        // in range; a non-number makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(timeType)) {
            spTimeType.setSelection(Integer.parseInt(timeType));
        }
        String time = mSpeLine.getSpeline_time();
        if (!TextUtils.isEmpty(time)) {
            etTime.setText(time);
        }
        String money = mSpeLine.getSpeline_hktpye();

        // Only a collection type of "1" turns the collection switch on and fills its fee and
        // settlement period.
        if (!TextUtils.isEmpty(money) && "1".equals(money)) {
            scMoney.setChecked(true);
            String period = mSpeLine.getDshk_jszq();
            String handCharge = mSpeLine.getDshk_sxf();
            if (!TextUtils.isEmpty(period)) {
                etAccountCycle.setText(period);
            }
            if (!TextUtils.isEmpty(handCharge)) {
                etHandCharge.setText(handCharge);
            }
        }

        String savePrice = mSpeLine.getLightPriceMore();
        // A value of "0" means no insured rate, matching what checkInfo sends when the switch is
        // off.
        if (!TextUtils.isEmpty(savePrice) && !"0".equals(savePrice)) {
            scSavePrice.setChecked(true);
            //去除开头的0（020-> 20）
            char[] digitNumbers = savePrice.trim().toString().toCharArray();
            StringBuilder sbTemp = new StringBuilder();
            //跳过开头的0
            int i = 0;
            // Skips leading zeros but stops at a zero followed by a dot: "020" gives "20", "00.5"
            // gives "0.5", and "0.5" stays as it is.
            for (; i < digitNumbers.length; i++) {
                if (digitNumbers[i] != '0' || (i + 1 < digitNumbers.length && digitNumbers[i + 1] == '.')) break;
            }
            for (; i < digitNumbers.length; i++) {
                sbTemp.append(digitNumbers[i]);
            }

            etSaveOfcharge.setText(sbTemp.toString());
        }

        String backOrder = mSpeLine.getBack_receipt();

        if (!TextUtils.isEmpty(backOrder)) {
            // checkInfo sends -1 when the switch is off, so only a positive fee turns it on. The
            // value goes through a double, so 5 is shown as 5.0, and a non-numeric value throws
            // NumberFormatException.
            Double backOrderNumber = Double.parseDouble(backOrder);
            if (backOrderNumber > 0) {
                scBackOrder.setChecked(true);
                etBackOrder.setText(backOrderNumber + "");
            }
        }
        unit = mSpeLine.getYjdanwei();
        priceMore = mSpeLine.getJsonJieti();

        if (!TextUtils.isEmpty(priceMore)) {
            TransportPrice transportPriceWeight;
            try {
                // Expects an object with arrays w and l of start and price entries. Both arrays
                // are fetched before either loop, so if either key is missing getJSONArray throws,
                // the catch swallows it and neither list is filled. A missing start or price
                // becomes an empty string.
                JSONObject jsonObject = new JSONObject(priceMore);
                JSONArray weightArray = jsonObject.getJSONArray("w");
                JSONArray lightArray = jsonObject.getJSONArray("l");

                if (weightArray != null && weightArray.length() != 0) {
                    int length = weightArray.length();
                    for (int i = 0; i < length; i++) {
                        transportPriceWeight = new TransportPrice();
                        transportPriceWeight.setWeight(weightArray.getJSONObject(i).optString("start", ""));
                        transportPriceWeight.setPrice(weightArray.getJSONObject(i).optString("price", ""));
                        weightList.add(transportPriceWeight);
                    }
                }
                if (lightArray != null && lightArray.length() != 0) {
                    int length = lightArray.length();
                    for (int i = 0; i < length; i++) {
                        transportPriceWeight = new TransportPrice();
                        transportPriceWeight.setWeight(lightArray.getJSONObject(i).optString("start", ""));
                        transportPriceWeight.setPrice(lightArray.getJSONObject(i).optString("price", ""));
                        lightList.add(transportPriceWeight);
                    }
                }
            } catch (JSONException e) {
            }
        }
        // Shows the tier summary now that the lists are filled; strPrice is not derived here.
        setPrice();
    }

    /**
     * The user's area must be a numeric string, or parseInt throws. The destination stays at 0
     * until one is picked.
     */
    private void setUi() {
        tvMenu.setText("清空");
        tvTitle.setText("发布专线");
        // 设置起点为自己的用户信息地区
        fromArea = Integer.parseInt(WTUserManager.INSTANCE.getCurrentUser().getArea());
        tvFrom.setText(AreaUtils.formatAreaSpace(fromArea, "-"));
    }

    private void initSpinner() {

        ArrayAdapter<String> typeAdapt = new ArrayAdapter<>(PublishLineActivity
                .this, R.layout.layout_spinner_close, getResources().getStringArray(R.array.time_format));
        typeAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTimeType.setAdapter(typeAdapt);
        // Position 2 turns the time box into free text with a range hint; any other position
        // limits it to digits. checkInfo detects range mode by comparing the hint text, so the
        // hint string and that check must stay the same.
        spTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                timeType = position;
                if (position == 2) {
                    etTime.setHint("多天格式:2-5");
                    etTime.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    etTime.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etTime.setHint("请输入运输时效");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Measures the panel at zero width with a height of at most 500 px, which caps the target
     * height at 500, then animates its layout height over 100 ms. Opening makes it visible at the
     * start and grows it from 0. Closing shrinks it to 0 and sets it GONE both at 0 and when the
     * animation ends. After opening, the height stays a fixed pixel value rather than wrap
     * content.
     */
    private void openUpLinearLayout(boolean isOpen, final LinearLayout view) {
        final ViewGroup.LayoutParams moneyParams = view.getLayoutParams();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        if (isOpen) {
            ValueAnimator heightAnimator = ValueAnimator.ofInt(0, view.getMeasuredHeight());
            heightAnimator.setDuration(100);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moneyParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(moneyParams);
                }
            });
            heightAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            heightAnimator.start();
        } else {
            ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getMeasuredHeight(), 0);
            heightAnimator.setDuration(100);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ((int) animation.getAnimatedValue() == 0) {
                        view.setVisibility(View.GONE);
                    }
                    moneyParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(moneyParams);
                }
            });
            heightAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            heightAnimator.start();
        }
    }

    @Override
    protected PublishLinePresenter createPresenter() {
        return new PublishLinePresenter(this, this);
    }

    /**
     * Handles every registered click by view id; an unlisted id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_line_to:
                Intent intent = new Intent(PublishLineActivity.this, SelectAreaNewActivity.class);
                startActivityForResult(intent, REQUEST_AREA_CODE);
                break;
            case R.id.img_publish_line_media:
                //语音输入
                doVoice();
                break;

            case R.id.fl_publish_line_unit:
                //运费信息
                Intent unitIntent = new Intent(this, TransportCoastActivity.class);
                // Passes the current tiers, the lowest fare and the unit so the price screen
                // starts from what is already set. Its result comes back under REQUEST_COAST_CODE.
                if (lightList != null) {
                    unitIntent.putParcelableArrayListExtra("lightList", lightList);
                }
                if (weightList != null) {
                    unitIntent.putParcelableArrayListExtra("weightList", weightList);
                }
                if (lowestPrice != null) {
                    unitIntent.putExtra("priceMore", lowestPrice);
                }
                unitIntent.putExtra("unit", unit);
                startActivityForResult(unitIntent, REQUEST_COAST_CODE);
                break;
            // 取消界面
            case R.id.im_back:
                finish();
                break;
            // 清空btn
            case R.id.tv_menu_title_menu:
                clear();
                break;
            // 发布
            case R.id.btn_publish_line_publish:
                // checkInfo fills params before either call. In edit mode the line id is added
                // under spelineId, so mSpeLine must be set. On failure only the message is shown
                // and nothing is sent.
                if (checkInfo()) {
                    if (isEdit) {
                        params.put("spelineId", mSpeLine.getLineId() + "");
                        mPresenter.EditSpeLine(params);
                    } else {
                        mPresenter.publishLine(params);
                    }
                } else {
                    if (!TextUtils.isEmpty(infoErrMsg))
                        showShortString(infoErrMsg);
                }
                break;
            case R.id.tv_publish_line_price_rule:
                //进入规则说明
                Intent ruleIntent = new Intent(PublishLineActivity.this, SpeLineRuleActivity.class);
                startActivity(ruleIntent);
                break;

        }
    }


    /**
     * Validates in a fixed order and returns false at the first failure with infoErrMsg set; keys
     * already written stay in params. The origin is written first and never checked.
     */
    public boolean checkInfo() {

        //from
        params.put("from_area", fromArea + "");
        if (toArea == 0) {
            infoErrMsg = "请选择收货地";
            return false;
        } else {
            params.put("to_area", toArea + "");
        }

        //时间
        String speLineTime = etTime.getText().toString().trim();
        if (!TextUtils.isEmpty(speLineTime)) {
            // Position 1 with a hyphen range is sent as type 2, so position 1 with "2-5" sends 2;
            // otherwise the spinner position is sent. An empty time sends type 0 and leaves any
            // earlier speline_time in params.
            if (isShixiaoMatches(speLineTime) && timeType == 1) {
                params.put("speline_timetype", "2");
            } else {
                params.put("speline_timetype", timeType + "");
            }
            params.put("speline_time", speLineTime);
        } else {
            params.put("speline_timetype", "0");
        }

        String doubleDay = etTime.getText().toString().trim();
        // Range mode is recognized by the hint that initSpinner sets, and the entry must then pass
        // matcher: "2-5" passes, while "2~5" and "12345-1" fail.
        if ("多天格式:2-5".equals(etTime.getHint()) && !matcher(doubleDay) && !"".equals(etTime.getText())) {
            infoErrMsg = "运输时效格式错误，正确格式为2-5";
            return false;
        }
        //代收款
        if (scMoney.isChecked()) {
            // With collection on, the fee and the settlement period are both required, and the fee
            // only has to avoid a leading or trailing dot. With it off, all three fields are sent
            // as 0.
            params.put("speline_hktype", "1");
            //手续费
            if (!TextUtils.isEmpty(etHandCharge.getText().toString().trim())
                    && isDecimalNumberLegal(etHandCharge.getText().toString().trim())) {
                params.put("dshk_sxf", etHandCharge.getText().toString().trim());
            } else {
                infoErrMsg = "请输入代收手续费";
                return false;
            }
            //结算周期
            if (!TextUtils.isEmpty(etAccountCycle.getText().toString().trim())) {
                params.put("dshk_jszq", etAccountCycle.getText().toString().trim());
            } else {
                infoErrMsg = "请输入结算周期";
                return false;
            }
        } else {
            params.put("speline_hktype", "0");
            params.put("dshk_sxf", "0");
            params.put("dshk_jszq", "0");
        }
        //保价费率
        if (scSavePrice.isChecked()) {
            // The insured rate follows the same rule as the fee. Off sends 0, which setEdit reads
            // back as switch off.
            if (!TextUtils.isEmpty(etSaveOfcharge.getText().toString().trim()) && isDecimalNumberLegal(etSaveOfcharge.getText().toString().trim())) {
                params.put("lightPriceMore", etSaveOfcharge.getText().toString().trim());
            } else {
                infoErrMsg = "请输入保价费率";
                return false;
            }
        } else {
            params.put("lightPriceMore", "0");
        }
        //回单费
        if (scBackOrder.isChecked()) {
            // The return-receipt fee only has to be non-empty. Off sends -1, which setEdit reads
            // back as switch off.
            if (!TextUtils.isEmpty(etBackOrder.getText().toString().trim())) {
                params.put("back_receipt", etBackOrder.getText().toString().trim());
            } else {
                infoErrMsg = "请输入回单费";
                return false;
            }
        } else {
            params.put("back_receipt", "-1");
        }
        //其他要求
        if (!TextUtils.isEmpty(etOtherRequest.getText().toString().trim())) {
            // Written only when non-empty, so clearing the text keeps any earlier value in params.
            params.put("xianlushuoming", etOtherRequest.getText().toString().trim());
        }
        //运费信息
        if (!TextUtils.isEmpty(strPrice)) {
            // price_new is the encoded tier string, empty when no tiers have come back from the
            // price screen. The unit falls back to 0, which setPrice shows as per kilogram.
            params.put("price_new", strPrice);
        } else {
            params.put("price_new", "");
        }
        //计算单位
        if (!TextUtils.isEmpty(unit)) {
            params.put("selec_danwei", unit);
        } else {
            params.put("selec_danwei", "0");
        }

        return true;
    }

    /**
     * Accepts 1 to 4 digits, a separator, then 1 to 4 digits, where the separator is an ASCII
     * hyphen or an em dash: "3—7" and "10-15" match, "1-" does not.
     */
    private boolean matcher(String string) {
        //验证
        String re1 = "^[0-9]{1,4}\\-[0-9]{1,4}$";
        String re2 = "^[0-9]{1,4}—[0-9]{1,4}$";
        Pattern p1 = Pattern.compile(re1);
        Pattern p2 = Pattern.compile(re2);
        Matcher m1 = p1.matcher(string);
        Matcher m2 = p2.matcher(string);
        boolean b1 = m1.matches();
        boolean b2 = m2.matches();
        return b1 || b2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK are read; a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COAST_CODE:
                    //运费
                    Bundle bundle = data.getExtras();
                    // The lists are replaced with the returned ones and are null if the extras are
                    // absent; translateList2String and setPrice both accept null.
                    lightList = bundle.getParcelableArrayList("lightList");
                    weightList = bundle.getParcelableArrayList("weightList");
                    strPrice = translateList2String(weightList, lightList);
                    //unit 0公斤 1 吨
                    unit = bundle.getString("unit");
                    priceMore = bundle.getString("priceMore");
                    // An empty priceMore keeps the previous lowestPrice and its params entry.
                    if (!TextUtils.isEmpty(priceMore)) {
                        lowestPrice = priceMore;
                        params.put("priceMore", lowestPrice);
                    }
                    //回显运费
                    setPrice();
                    break;
                case REQUEST_AREA_CODE:
                    //地址
                    String area = data.getStringExtra("selectedArea");
                    if (!TextUtils.isEmpty(area)) {
                        // The picked area arrives as Gson JSON. It is taken only when its province
                        // field is set; otherwise the destination stays as it was.
                        Area toA = new Gson().fromJson(area, Area.class);
                        if (toA.getSheng() != null) {
                            toArea = toA.getId();
                            tvTo.setText(AreaUtils.formatAreaSpace(toArea, "-"));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a one-line summary from the first weight tier and the first light tier. For example,
     * unit "1" with first weight price 2 and first light price 150 gives 重货价2元/吨   轻货价150元/立方.
     * With both lists empty nothing changes, so the add-price placeholder stays.
     */
    private void setPrice() {
        StringBuffer price = new StringBuffer();
        if (weightList != null && !weightList.isEmpty()) {
            price.append("重货价");
            TransportPrice priceW = weightList.get(0);
            if ("0".equals(unit)) {
                price.append(priceW.getPrice() + "元/公斤");
            } else {
                price.append(priceW.getPrice() + "元/吨");
            }
            price.append("   ");
        }
        if (lightList != null && !lightList.isEmpty()) {
            price.append("轻货价");
            TransportPrice priceL = lightList.get(0);
            price.append(priceL.getPrice() + "元/立方");
        }
        // Shows the summary in place of the add-price placeholder; clear swaps them back.
        if (price.length() != 0) {
            rlAddPrice.setVisibility(View.GONE);
            llPriceInfo.setVisibility(View.VISIBLE);
            tvPrice.setText(price.toString());
        }

    }


    /**
     * Field texts are reset only where their switch was on. Unchecking a switch also runs its
     * collapse animation through onCheckedChanged. fromArea, unit and the other params keep their
     * values.
     */
    private void clear() {
        toArea = 0;
        tvTo.setText("");
        etTime.setText("");
        // Resetting the spinner runs its listener, which restores numeric input and the default
        // hint.
        spTimeType.setSelection(0);
        if (scMoney.isChecked()) {
            etHandCharge.setText("");
            etAccountCycle.setText("");
            scMoney.setChecked(false);
        }
        if (scSavePrice.isChecked()) {
            etSaveOfcharge.setText("");
            scSavePrice.setChecked(false);
        }
        if (scBackOrder.isChecked()) {
            etBackOrder.setText("");
            scBackOrder.setChecked(false);
        }
        etOtherRequest.setText("");

        // A hidden placeholder means the summary is showing, so only then are the two swapped
        // back.
        if (rlAddPrice.getVisibility() == View.GONE) {
            tvPrice.setText("");
            llPriceInfo.setVisibility(View.GONE);
            rlAddPrice.setVisibility(View.VISIBLE);
        }
        // The lists are emptied in place rather than replaced, so the next price screen starts
        // with no tiers.
        if (null != lightList) {
            lightList.clear();
        }
        if (null != weightList) {
            weightList.clear();
        }
        // lowestPrice becomes empty, not null, so onClick still passes an empty priceMore extra.
        // Removing the params key stops an old fare from being sent.
        lowestPrice = "";
        strPrice = "";
        params.remove("priceMore");
    }

    /**
     * Runs both for user taps and for setChecked calls in setEdit and clear, so each of the three
     * switches opens or closes its panel either way.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sc_publish_line_get_money:
                openUpLinearLayout(b, llMoney);
                break;
            case R.id.sc_publish_line_save_price:
                openUpLinearLayout(b, llSavePrice);
                break;
            case R.id.sc_publish_line_back_order:
                openUpLinearLayout(b, llBackOrder);
                break;
            default:
                break;
        }
    }

    /**
     * Rejects only text that starts or ends with a dot: ".5" and "5." fail and "0.5" passes. The
     * rest of the text is not checked here.
     */
    private boolean isDecimalNumberLegal(String decimalNumber) {
        if (decimalNumber.startsWith(".") || decimalNumber.endsWith(".")) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 将运费集合转换成字符串形式
     *
     * @param wList 重货
     * @param lList 轻货
     */
    private String translateList2String(List<TransportPrice> wList, List<TransportPrice> lList) {
        // Weight tiers become start|price joined by o, followed by the letter s and the light
        // tiers in the same form. For example, weight (0,2),(100,1.8) and light (0,150) give
        // 0|2o100|1.8s0|150. A null weight list adds no weight part, an empty light list still
        // adds s, and two null lists give an empty string.
        StringBuilder price = new StringBuilder();
        if (null != wList) {
            StringBuilder weight = new StringBuilder();
            for (int i = 0; i < wList.size(); i++) {
                if (i > 0)
                    weight.append("o");
                // A weight tier needs both fields and a light tier needs either; a skipped tier
                // still gets its o separator.
                if (!TextUtils.isEmpty(wList.get(i).getPrice()) && !TextUtils.isEmpty(wList.get(i).getWeight())) {
                    weight.append(wList.get(i).getWeight());
                    weight.append("|");
                    weight.append(wList.get(i).getPrice());
                }
            }
            price.append(weight);
        }
        if (null != lList) {
            StringBuilder light = new StringBuilder();
            light.append("s");
            for (int i = 0; i < lList.size(); i++) {
                if (i > 0)
                    light.append("o");
                if (!TextUtils.isEmpty(lList.get(i).getWeight()) || !TextUtils.isEmpty(lList.get(i).getPrice())) {
                    light.append(lList.get(i).getWeight());
                    light.append("|");
                    light.append(lList.get(i).getPrice());
                }
            }
            price.append(light);
        }

        return price.toString();
    }

    /**
     * 匹配时间间隔
     *
     * @return 匹配结果
     */
    private boolean isShixiaoMatches(String time) {
        // Only the ASCII hyphen counts here, unlike matcher, so a range written with an em dash
        // keeps the spinner position as its type.
        String regEx = "^\\d{1,4}-\\d{1,4}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(time);
        return matcher.matches();
    }

    /**
     * Called by the presenter after a successful send. Both success callbacks report RESULT_OK to
     * the caller and close the screen; they differ only in the message.
     */
    @Override
    public void onPublishSuccess() {
        setResult(RESULT_OK);
        showShortString("发布成功");
        finish();
    }

    @Override
    public void onEditSuccess() {
        setResult(RESULT_OK);
        showShortString("修改成功");
        finish();
    }

    /**
     * Shown when the presenter reports that the user has no membership. Confirming opens the
     * membership screen and cancelling dismisses the dialog.
     */
    @Override
    public void showNoPermission() {
        showDialog("温馨提示", "您还没有开通会员，不能发布专线，是否立刻开通？", 1,
                "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        startActivity(new Intent(PublishLineActivity.this, OpenVipActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
    }

    /**
     * Forwards pause and resume to the recognizer only if one has been created.
     */
    @Override
    protected void onPause() {
        if (null != dicate) {
            dicate.onPauseCall();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != dicate) {
            dicate.onResumeCall();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the recognizer, if one was created, after the base onDestroy has run.
        if (null != dicate) {
            dicate.onDestroyCall();
        }
    }
}

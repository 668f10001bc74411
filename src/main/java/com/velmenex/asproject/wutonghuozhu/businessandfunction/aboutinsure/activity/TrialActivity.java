package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.dao.PointsDao;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsureInfo;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Plan;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.PlanDictEntry;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.Points;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse.CategoriesParse;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse.ConveyancesParse;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse.PackagesParse;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.parse.PointsParse;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 投保信息与保费试算. The form of one plan (extra "plan"): goods, package, conveyance,
 * start and destination (InsureAreaActivity), start date, invoice amount and main cover. The
 * plan's dictionaries come from the insurer; its points are kept in PointsDao for the area picker.
 * "试算" asks the insurer for the premium; "下一步" hands the InsureInfo to SubmitOrderActivity.
 */
public class TrialActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_FROM_POINT = 1;
    private static final int REQUEST_TO_POINT = 2;
    private static final int REQUEST_SUBMIT = 3;

    private static final String URL_DICT = "http://www.insure-portal.example/bx/InterfaceLayer/getplandict.ashx";
    private static final String URL_TRIAL = "http://www.insure-portal.example/bx/InterfaceLayer/wtpostTrial.ashx";
    private static final String URL_SUN = "http://android.insure-portal.example/bx_ygpay.ashx";

    private EditText etGoodsName;
    private EditText etGoodsNumber;
    private EditText etInvoiceNo;
    private EditText etWaybillNo;
    private EditText etInvoiceAmt;
    private TextView tvGoodsType;
    private TextView tvPackType;
    private TextView tvConveyance;
    private TextView tvFromPoint;
    private TextView tvToPoint;
    private TextView tvStartDate;
    private TextView tvPremium;
    private RadioGroup rgMainRisks;

    private Plan mPlan;
    private final InsureInfo mInsureInfo = new InsureInfo();

    private final List<String[]> mCategories = new ArrayList<>();
    private final List<String[]> mPackages = new ArrayList<>();
    private final List<String[]> mConveyances = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_trial);
        mPlan = (Plan) getIntent().getSerializableExtra("plan");
        mInsureInfo.setPlanId(mPlan.getPlanId());
        mInsureInfo.setInsComName(mPlan.getName());
        mInsureInfo.setStr_startDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        initView();
        loadDict("categories");
        loadDict("packages");
        loadDict("conveyances");
        loadDict("points");
    }

    private void initView() {
        ((ImageButton) getView(R.id.im_back)).setOnClickListener(this);
        ((TextView) getView(R.id.tv_title)).setText(R.string.insureTrial);
        ((TextView) getView(R.id.tv_insure_plan_name)).setText(mPlan.getName());
        etGoodsName = getView(R.id.et_goods_name);
        etGoodsNumber = getView(R.id.et_goods_number);
        etInvoiceNo = getView(R.id.et_invoice_no);
        etWaybillNo = getView(R.id.et_waybill_no);
        etInvoiceAmt = getView(R.id.et_invoice_amt);
        tvGoodsType = getView(R.id.tv_goods_type);
        tvPackType = getView(R.id.tv_pack_type);
        tvConveyance = getView(R.id.tv_conveyance);
        tvFromPoint = getView(R.id.tv_from_point);
        tvToPoint = getView(R.id.tv_to_point);
        tvStartDate = getView(R.id.tv_start_date);
        tvPremium = getView(R.id.tv_premium);
        rgMainRisks = getView(R.id.rg_main_risks);
        tvStartDate.setText(mInsureInfo.getStr_startDate());
        tvGoodsType.setOnClickListener(this);
        tvPackType.setOnClickListener(this);
        tvConveyance.setOnClickListener(this);
        tvFromPoint.setOnClickListener(this);
        tvToPoint.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        getView(R.id.btn_trial).setOnClickListener(this);
        getView(R.id.btn_next).setOnClickListener(this);
    }

    /**
     * 获取方案的字典（货物类别、包装、运输方式、起运地/目的地）
     */
    private void loadDict(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", mPlan.getPlanId() + "");
        params.put("type", type);
        HttpRequest.instance().sendGet(URL_DICT, params, TrialActivity.class, new ShowErrorCallBack(false) {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    final List<String[]> entries = new ArrayList<>();
                    List<Points> points = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if ("points".equals(type)) {
                            points.add(PointsParse.parsePoints(obj));
                            continue;
                        }
                        PlanDictEntry entry = "categories".equals(type) ? CategoriesParse.parseCategories(obj)
                                : "packages".equals(type) ? PackagesParse.parsePackages(obj)
                                : ConveyancesParse.parseConveyances(obj);
                        entries.add(new String[]{entry.getC_key(), entry.getC_value(), entry.getParentId()});
                    }
                    if ("points".equals(type)) {
                        // kept for InsureAreaActivity, which reads them by planId
                        new PointsDao(TrialActivity.this).savePoints(mPlan.getPlanId(), points);
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<String[]> target = "categories".equals(type) ? mCategories
                                    : "packages".equals(type) ? mPackages : mConveyances;
                            target.clear();
                            target.addAll(entries);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a failed request's message, or the network error, on the UI thread; with
     * dismissProgress the progress dialog the request opened is closed first.
     */
    private abstract class ShowErrorCallBack extends StringCallBack {
        private final boolean dismissProgress;

        ShowErrorCallBack(boolean dismissProgress) {
            this.dismissProgress = dismissProgress;
        }

        @Override
        public void onError(int code, String msg) {
            showError(msg);
        }

        @Override
        public void onNetError(Exception ex) {
            showError(getString(R.string.error_network));
        }

        private void showError(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dismissProgress) {
                        dismissProgressDialog();
                    }
                    showShortString(msg);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_goods_type:
                chooseTwoLevel("货物类别", mCategories, new OnPicked() {
                    @Override
                    public void picked(String key1, String value1, String key2, String value2) {
                        mInsureInfo.setKey_goodsType_2(key2);
                        mInsureInfo.setStr_goodsType_2(value2);
                        tvGoodsType.setText(value1 + " " + value2);
                    }
                });
                break;
            case R.id.tv_pack_type:
                chooseTwoLevel("包装类别", mPackages, new OnPicked() {
                    @Override
                    public void picked(String key1, String value1, String key2, String value2) {
                        mInsureInfo.setKey_packType_2(key2);
                        mInsureInfo.setStr_packType_2(value2);
                        tvPackType.setText(value1 + " " + value2);
                    }
                });
                break;
            case R.id.tv_conveyance:
                chooseTwoLevel("运输方式", mConveyances, new OnPicked() {
                    @Override
                    public void picked(String key1, String value1, String key2, String value2) {
                        mInsureInfo.setKey_trafficType(key1);
                        mInsureInfo.setStr_trafficType(value1);
                        mInsureInfo.setKey_trafficTool(key2);
                        mInsureInfo.setStr_trafficTool(value2);
                        tvConveyance.setText(value1 + " " + value2);
                    }
                });
                break;
            case R.id.tv_from_point:
                startActivityForResult(new Intent(this, InsureAreaActivity.class).putExtra("planId", mPlan.getPlanId()), REQUEST_FROM_POINT);
                break;
            case R.id.tv_to_point:
                startActivityForResult(new Intent(this, InsureAreaActivity.class).putExtra("planId", mPlan.getPlanId()), REQUEST_TO_POINT);
                break;
            case R.id.tv_start_date:
                pickDate();
                break;
            case R.id.btn_trial:
                trial();
                break;
            case R.id.btn_next:
                if (isCompleteInfo()) {
                    toSubmit();
                }
                break;
        }
    }

    private interface OnPicked {
        void picked(String key1, String value1, String key2, String value2);
    }

    /**
     * Picks a first-level entry (parentId "0"), then one of its children; an entry without
     * children is taken for both levels. Each entry is {c_key, c_value, parentId}.
     */
    private void chooseTwoLevel(final String title, final List<String[]> entries, final OnPicked onPicked) {
        final List<String[]> level1 = children(entries, "0");
        if (level1.isEmpty()) {
            showShortString("正在获取" + title + "，请稍候");
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(values(level1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String[] first = level1.get(which);
                final List<String[]> level2 = children(entries, first[0]);
                if (level2.isEmpty()) {
                    onPicked.picked(first[0], first[1], first[0], first[1]);
                    return;
                }
                new AlertDialog.Builder(TrialActivity.this).setTitle(first[1]).setItems(values(level2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] second = level2.get(which);
                        onPicked.picked(first[0], first[1], second[0], second[1]);
                    }
                }).show();
            }
        }).show();
    }

    private static List<String[]> children(List<String[]> entries, String parentId) {
        List<String[]> list = new ArrayList<>();
        for (String[] e : entries) {
            if (parentId.equals(e[2])) {
                list.add(e);
            }
        }
        return list;
    }

    private static String[] values(List<String[]> entries) {
        String[] values = new String[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i)[1];
        }
        return values;
    }

    private void pickDate() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                mInsureInfo.setStr_startDate(date);
                tvStartDate.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private int mainRisks() {
        return rgMainRisks.getCheckedRadioButtonId() == R.id.rb_main_risks_1 ? 1 : 0;
    }

    /**
     * 保费试算
     */
    private void trial() {
        final String amount = etInvoiceAmt.getText().toString().trim();
        if (!isAmount(amount)) {
            showShortString("请填写正确的发票金额！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("planId", mPlan.getPlanId() + "");
        params.put("invoiceAmt", amount);
        params.put("mainRisks", mainRisks() + "");
        showProgressDialog();
        HttpRequest.instance().sendPost(URL_TRIAL, params, TrialActivity.class, new ShowErrorCallBack(true) {
            @Override
            public void onResponse(String response) {
                String premium = "";
                try {
                    premium = new JSONObject(response).optString("premium", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String text = premium;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        tvPremium.setText("保费：" + text + "元");
                    }
                });
            }
        });
    }

    private static boolean isAmount(String text) {
        try {
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isCompleteInfo() {
        mInsureInfo.setStr_goodsName(etGoodsName.getText().toString().trim());
        mInsureInfo.setStr_goodsNumber(etGoodsNumber.getText().toString().trim());
        mInsureInfo.setStr_invoiceNo(etInvoiceNo.getText().toString().trim());
        mInsureInfo.setStr_waybillNo(etWaybillNo.getText().toString().trim());
        mInsureInfo.setStr_invoiceAmt(etInvoiceAmt.getText().toString().trim());
        mInsureInfo.setInt_mainRisks(mainRisks());
        if (isMissing(mInsureInfo.getStr_goodsName(), "货物名称不能为空！")
                || isMissing(mInsureInfo.getStr_goodsNumber(), "数量及包装不能为空！")
                || isMissing(mInsureInfo.getKey_goodsType_2(), "请选择货物类别！")
                || isMissing(mInsureInfo.getKey_packType_2(), "请选择包装类别！")
                || isMissing(mInsureInfo.getKey_trafficTool(), "请选择运输方式！")
                || isMissing(mInsureInfo.getKey_FromPoint2(), "请选择起运地！")
                || isMissing(mInsureInfo.getKey_ToPoint2(), "请选择目的地！")
                || isMissing(mInsureInfo.getStr_waybillNo(), "运单号不能为空！")) {
            return false;
        }
        if (!isAmount(mInsureInfo.getStr_invoiceAmt())) {
            showShortString("请填写正确的发票金额！");
            return false;
        }
        return true;
    }

    /**
     * True, after showing message, when value is empty.
     */
    private boolean isMissing(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            showShortString(message);
            return true;
        }
        return false;
    }

    private void toSubmit() {
        if (!mPlan.getName().equals(getString(R.string.insCompNameSun))) {
            startSubmit(null);
            return;
        }
        // This insurer takes the goods first and gives an order id; the company follows in
        // SubmitOrderActivity.
        Map<String, String> params = new HashMap<>();
        params.put("type", "orderGoodsInfo");
        params.put("planId", mPlan.getPlanId() + "");
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        params.put("description", mInsureInfo.getStr_goodsName());
        params.put("auantityAndPackage", mInsureInfo.getStr_goodsNumber());
        params.put("category", mInsureInfo.getKey_goodsType_2());
        params.put("packType", mInsureInfo.getKey_packType_2());
        params.put("invoiceNo", mInsureInfo.getStr_invoiceNo());
        params.put("waybillNo", mInsureInfo.getStr_waybillNo());
        params.put("Conveyance", mInsureInfo.getKey_trafficType() + "," + mInsureInfo.getKey_trafficTool());
        params.put("FromPoint", mInsureInfo.getKey_FromPoint1() + "," + mInsureInfo.getKey_FromPoint2());
        params.put("ToPoint", mInsureInfo.getKey_ToPoint1() + "," + mInsureInfo.getKey_ToPoint2());
        params.put("FromPoint_text", mInsureInfo.getStr_pro_1() + mInsureInfo.getStr_city_1());
        params.put("ToPoint_text", mInsureInfo.getStr_pro_2() + mInsureInfo.getStr_city_2());
        params.put("startDate", mInsureInfo.getStr_startDate());
        params.put("invoiceAmt", mInsureInfo.getStr_invoiceAmt());
        params.put("mainRisks", mInsureInfo.getInt_mainRisks() + "");
        params.put("insComName", mInsureInfo.getInsComName());
        showProgressDialog();
        HttpRequest.instance().sendPost(URL_SUN, params, TrialActivity.class, new ShowErrorCallBack(true) {
            @Override
            public void onResponse(String response) {
                String wtOrderId = "";
                try {
                    wtOrderId = new JSONObject(response).optString("wtOrderId", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String id = wtOrderId;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        startSubmit(id);
                    }
                });
            }
        });
    }

    private void startSubmit(String wtOrderId) {
        Intent intent = new Intent(this, SubmitOrderActivity.class);
        intent.putExtra("insureInfo", mInsureInfo);
        if (!TextUtils.isEmpty(wtOrderId)) {
            intent.putExtra("wtOrderId", wtOrderId);
        }
        startActivityForResult(intent, REQUEST_SUBMIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SUBMIT) {
            // the application went through: SubmitOrderActivity has opened the order list
            finish();
            return;
        }
        if (data == null) {
            return;
        }
        Points pro = (Points) data.getSerializableExtra("mPointPro");
        Points city = (Points) data.getSerializableExtra("mPointCity");
        if (pro == null || city == null) {
            return;
        }
        if (requestCode == REQUEST_FROM_POINT) {
            mInsureInfo.setKey_FromPoint1(pro.getC_key());
            mInsureInfo.setStr_pro_1(pro.getC_value());
            mInsureInfo.setKey_FromPoint2(city.getC_key());
            mInsureInfo.setStr_city_1(city.getC_value());
            tvFromPoint.setText(pro.getC_value() + " " + city.getC_value());
        } else if (requestCode == REQUEST_TO_POINT) {
            mInsureInfo.setKey_ToPoint1(pro.getC_key());
            mInsureInfo.setStr_pro_2(pro.getC_value());
            mInsureInfo.setKey_ToPoint2(city.getC_key());
            mInsureInfo.setStr_city_2(city.getC_value());
            tvToPoint.setText(pro.getC_value() + " " + city.getC_value());
        }
    }
}

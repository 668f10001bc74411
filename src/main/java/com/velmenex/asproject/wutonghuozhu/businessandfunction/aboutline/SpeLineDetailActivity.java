/*
 * Shows the detail page for one freight line passed in the launching intent, and lets the user
 * collect or uncollect it, file a complaint, open more details, or dial a listed number. onCreate
 * binds the views in initView, then initData reads the extras, picks the line type and title, and
 * calls notifyData to fill every label from the SpeLine bean. That includes area names looked up
 * through AreaImpl and tiered prices parsed from a JSON string. The speLine field is shared state:
 * the collection toggle and onActivityResult change it, and both the title back button and the
 * back key return it to the caller. phoneNum carries the tapped number across the runtime
 * permission request so the callback can dial it.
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

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.WebSiteDetailActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专线详情
 */

public class SpeLineDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton    imbBack;
    private TextView       tvTitle;
    private ImageButton    imbStar;
    private TextView       tvFactory;
    private TextView       tvFromWebPoint;
    private TextView       tvFromContact;
    private TextView       tvFromPhone;
    private TextView       tvFromMobile;
    private TextView       tvFromAddress;
    private TextView       tvToWebPoint;
    private TextView       tvToContact;
    private TextView       tvToPhone;
    private TextView       tvToMobile;
    private TextView       tvToAddress;
    private TextView       tvLowestPrice;
    private TextView       tvWeightPrice;
    private TextView       tvLightPrice;
    private TextView       tvTime;
    private TextView       tvFrequency;
    /**
     * Created in initData before notifyData runs; serves the collect and uncollect requests and
     * the call-record request in makeCall.
     */
    private CollectionImpl collection;
    /**
     * Line being displayed, read from the "speline" extra. Its collection state and company JSON
     * are updated in place, and it is returned as the "speline" result on back.
     */
    private SpeLine          speLine;
    private ImageButton      imb_complaint;
    /**
     * Only set when type is 1. The value "ManagerActivity" hides the star button and is forwarded
     * to the factory detail page.
     */
    private String           fromActivity;
    private Picking          picking;
    /**
     * 专线类型
     */
    private int              type;
    /**
     * Only set for type 2; when present, the more-info label opens the website detail instead of
     * the factory detail.
     */
    private WebSite          webSite;
    private TextView         tvMoreInfo;
    private String           collectionState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData and notifyData write into the views
        // that initView looks up.
        setContentView(R.layout.activity_spe_line_detail);
        initView();
        initData();
    }

    private void initView() {
        // The star, complaint, more-info and four phone labels all route to onClick here; the back
        // button's listener is attached later, in initData.
        imbBack = (ImageButton) getView(R.id.imb_title_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        imbStar = (ImageButton) getView(R.id.imb_title_star);
        imb_complaint = (ImageButton) getView(R.id.imb_complaint);
        imbStar.setOnClickListener(this);
        imb_complaint.setOnClickListener(this);
        tvFactory = (TextView) getView(R.id.tv_speline_detail_factory);
        tvMoreInfo = (TextView) getView(R.id.tv_speline_get_more_info);
        tvMoreInfo.setOnClickListener(this);
        tvFromWebPoint = (TextView) getView(R.id.tv_speline_detail_from_webPoint);
        tvFromContact = (TextView) getView(R.id.tv_speline_detail_from_contact);
        tvFromPhone = (TextView) getView(R.id.tv_speline_detail_from_phone);
        tvFromPhone.setOnClickListener(this);
        tvFromMobile = (TextView) getView(R.id.tv_speline_detail_from_mobile_phone);
        tvFromMobile.setOnClickListener(this);
        tvFromAddress = (TextView) getView(R.id.tv_speline_detail_form_addres);
        tvToWebPoint = (TextView) getView(R.id.tv_speline_detail_to_webPoint);
        tvToContact = (TextView) getView(R.id.tv_speline_detail_to_contact);
        tvToPhone = (TextView) getView(R.id.tv_speline_detail_to_phone);
        tvToPhone.setOnClickListener(this);
        tvToMobile = (TextView) getView(R.id.tv_speline_detail_to_mobile_phone);
        tvToMobile.setOnClickListener(this);
        tvToAddress = (TextView) getView(R.id.tv_speline_detail_to_addres);
        tvLowestPrice = (TextView) getView(R.id.tv_speline_detail_lowest_price);
        tvWeightPrice = (TextView) getView(R.id.tv_speline_detail_weight_price);
        tvLightPrice = (TextView) getView(R.id.tv_speline_detail_light_price);
        tvTime = (TextView) getView(R.id.tv_speline_detail_time);
        tvFrequency = (TextView) getView(R.id.tv_speline_detail_frequent);
    }

    /**
     * Reads the extras, chooses the title and related data by type, then renders the line. A
     * "compayname" extra is shown first, but notifyData may replace it with the name held in
     * speLine.
     */
    private void initData() {
        imbBack.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        speLine = (SpeLine) bundle.getSerializable("speline");
        String compayName = bundle.getString("compayname");
        if (!TextUtilsWT.isEmpty(compayName)) {
            tvFactory.setText(compayName);
        }
        if (bundle != null) {
            // Type 1 sets the picking-line title and picking data, and type 2 sets the
            // logistics-line title and website. Any other value sets neither but still renders the
            // line. The same type later selects which collection endpoints editStar2Servers calls.
            type = bundle.getInt("type");
            if (type == 1) {
                fromActivity = bundle.getString("from_activity");
                if ("ManagerActivity".equals(fromActivity)) {
                    imbStar.setVisibility(View.INVISIBLE);
                }
                tvTitle.setText("配货专线详情");
                // A Picking passed directly wins. Otherwise the line's company field is parsed as
                // JSON, and a parse failure leaves picking null without any message.
                if (bundle.getSerializable("picking") != null) {
                    picking = (Picking) bundle.getSerializable("picking");
                } else {
                    if (!TextUtils.isEmpty(speLine.getCompany())) {
                        try {
                            JSONObject jsonObject = new JSONObject(speLine.getCompany());
                            picking = Picking.parsePicking(jsonObject);
                        } catch (JSONException e) {
                        }
                    }
                }
            } else if (type == 2) {
                tvTitle.setText("物流专线详情");
                webSite = (WebSite) bundle.getSerializable("website");
                requestCharge();
            }
            // Must exist before notifyData and before any star or phone tap, since those paths
            // call it.
            collection = new CollectionImpl();
            if (speLine != null) {
                notifyData(speLine);
            }
        }
    }

    private void requestCharge() {
    }


    /**
     * Fills each label from the bean. Most fields only overwrite the label when non-empty, so
     * layout defaults stay visible for missing data. Phone labels are hidden instead, and price
     * fields fall back to the negotiable text.
     */
    private void notifyData(SpeLine speLine) {
        //运货时间
        if (!TextUtils.isEmpty(speLine.getSpeline_timetype()) && !TextUtils.isEmpty(speLine.getSpeline_time())) {
            String spelineTime = speLine.getSpeline_time();
            String spelineType = speLine.getSpeline_timetype();
            // Time type "0" appends the hour unit, "1" the day unit and "2" the many-days text;
            // for example time "3" with type "1" gives "3天". Any other code leaves tvTime
            // untouched.
            switch (spelineType) {
                case "0":
                    tvTime.setText(spelineTime + "小时");
                    break;
                case "1":
                    tvTime.setText(spelineTime + "天");
                    break;
                case "2":
                    tvTime.setText(spelineTime + "多天");
                    break;
            }
        }
        //始发地与目的地
        AreaImpl   areaImpl = new AreaImpl();
        // The label is only set when the area is found and its getSheng, getShi and getXian parts
        // are all non-empty. The three parts are joined with no separator.
        Area fromArea = areaImpl.getAreaById(speLine.getFrom_area());
        if (fromArea != null && !TextUtils.isEmpty(fromArea.getSheng()) && !TextUtils.isEmpty(fromArea.getShi()) && !TextUtils.isEmpty(fromArea.getXian())) {
            tvFromWebPoint.setText(fromArea.getSheng() + fromArea.getShi() + fromArea.getXian());
        }
        Area toArea = areaImpl.getAreaById(speLine.getTo_area());
        if (toArea != null && !TextUtils.isEmpty(toArea.getSheng()) && !TextUtils.isEmpty(toArea.getShi()) && !TextUtils.isEmpty(toArea.getXian())) {
            tvToWebPoint.setText(toArea.getSheng() + toArea.getShi() + toArea.getXian());
        }
        collectionState = speLine.getCollectionState();
        // "0" shows the transport-style star and "1" the white star. This matches
        // editStar2Servers, which treats "1" as collected.
        if (speLine.getCollectionState().equals("0")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_transport);
        } else if (speLine.getCollectionState().equals("1")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_white);
        }
        String compayName = "";
        // Prefers the bean's company name. Otherwise it reads the "company" key from the company
        // JSON, and on a JSON error the label keeps the value set in initData.
        if (!TextUtils.isEmpty(speLine.getCompany_name()) && !"".equals(speLine.getCompany_name())) {
            tvFactory.setText(speLine.getCompany_name());
        } else {
            String company = speLine.getCompany();
            try {
                JSONObject object = new JSONObject(company);
                compayName = object.getString("company");

                tvFactory.setText(compayName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(speLine.getFrom_address())) {
            tvFromAddress.setText(speLine.getFrom_address());
        }
        if (!TextUtils.isEmpty(speLine.getFrom_contact())) {
            tvFromContact.setText(speLine.getFrom_contact());
        }
        // Empty phone fields make the label INVISIBLE, which keeps its layout space; an invisible
        // view receives no taps, so no empty number reaches onClick.
        if (!TextUtils.isEmpty(speLine.getFrom_phone())) {
            tvFromPhone.setText(speLine.getFrom_phone());
        } else {
            tvFromPhone.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(speLine.getFrom_mobilephone())) {
            tvFromMobile.setText(speLine.getFrom_mobilephone());
        } else {
            tvFromMobile.setText(speLine.getFrom_mobilephone());
            tvFromMobile.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(speLine.getTo_address())) {
            tvToAddress.setText(speLine.getTo_address());
        }
        if (!TextUtils.isEmpty(speLine.getTo_phone())) {
            tvToPhone.setText(speLine.getTo_phone());
        } else {
            tvToPhone.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(speLine.getTo_mobilephone())) {
            tvToMobile.setText(speLine.getTo_mobilephone());
        } else {
            tvToMobile.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(speLine.getTo_contact())) {
            tvToContact.setText(speLine.getTo_contact());
        }
        // An empty value or exactly "0" shows the negotiable text; otherwise the yuan unit is
        // appended, e.g. "50" becomes "50元".
        if (!TextUtils.isEmpty(speLine.getPriceMore()) && !"0".equals(speLine.getPriceMore())) {
            tvLowestPrice.setText("" + speLine.getPriceMore() + "元");
        } else {
            tvLowestPrice.setText("面议");
        }

        // Shown only when both values are non-empty and not "0". The day count comes first and the
        // times second, so fachepinlv "2" with frequency_times "3" reads "2天3次".
        if (!TextUtils.isEmpty(speLine.getFrequency_times()) && !"0".equals(speLine.getFrequency_times()) && !TextUtils.isEmpty(speLine.getFachepinlv()) && !"0".equals(speLine.getFachepinlv())) {
            tvFrequency.setText(speLine.getFachepinlv() + "天" + speLine.getFrequency_times() + "次");
        }
        // Weight-tier units default to per kilogram. Only yjdanwei "1" switches both the price
        // unit and the threshold suffix to tons, and any other value keeps kilograms.
        String m = "元/公斤";
        String n = "公斤以上";
        if (!TextUtils.isEmpty(speLine.getYjdanwei()) && !"0".equals(speLine.getYjdanwei())) {
            if ("1".equals(speLine.getYjdanwei())) {
                m = "元/吨";
                n = "吨以上";
            }

        }
        // Expects an object with arrays "w" (weight tiers) and "l" (volume tiers), each holding
        // start and price. getJSONArray throws if either key is missing, and the silent catch then
        // skips both price labels.
        if (!TextUtils.isEmpty(speLine.getJsonJieti())) {
            try {
                JSONObject jsonObject = new JSONObject(speLine.getJsonJieti());
                JSONArray arrw = jsonObject.getJSONArray("w");
                JSONArray arrl = jsonObject.getJSONArray("l");

                if (null != arrw && arrw.length() != 0) {
                    StringBuffer sb = new StringBuffer();
                    // For each tier, an empty or "0.00" start, or a price of "", "0" or "0.00",
                    // appends the negotiable text with no separator. Otherwise the start threshold
                    // is prefixed unless it is exactly "0", then the price with unit, then a blank
                    // line before every tier but the last. With tons, tiers {0,100} and {5,80}
                    // give "100元/吨", a blank line, then "5吨以上   80元/吨".
                    for (int i = 0; i < arrw.length(); i++) {
                        String w_start = arrw.getJSONObject(i).optString("start", "");
                        String w_price = arrw.getJSONObject(i).optString("price", "");
                        // A start of "0" and a start of "0.00" differ here: "0.00" makes the tier
                        // negotiable, while "0" shows the price without a threshold.
                        if (!w_start.equals("") && !w_start.equals("0.00")) {
                            if (!w_price.equals("0") && !w_price.equals("") && !w_price.equals("0.00")) {
                                if (!w_start.equals("0")) {
                                    sb.append(w_start + n);
                                    sb.append("   ");
                                }
                                sb.append(w_price + m);
                                if (i != (arrw.length() - 1)) {
                                    sb.append("\n\n");
                                }
                            } else {
                                sb.append("面议");
                            }
                        } else {
                            sb.append("面议");
                        }
                    }
                    // The label keeps its layout default if the loop produced nothing.
                    if (!"".equals(sb.toString()) && !"0".equals(sb.toString())) {
                        tvWeightPrice.setText(sb.toString());
                    }
                }
                // Same tier rules as the weight loop, but always in cubic-metre units, independent
                // of yjdanwei.
                if (null != arrl && arrl.length() != 0) {
                    StringBuffer sb1 = new StringBuffer();
                    for (int i = 0; i < arrl.length(); i++) {
                        String l_start = arrl.getJSONObject(i).optString("start", "");
                        String l_price = arrl.getJSONObject(i).optString("price", "");
                        if (!l_start.equals("") && !l_start.equals("0.00")) {
                            if (!l_price.equals("0") && !l_price.equals("") && !l_price.equals("0.00")) {
                                String startString = l_start + "立方以上";
                                if (!l_start.equals("0")) {
                                    sb1.append(startString);
                                    sb1.append("   ");
                                }
                                sb1.append(arrl.getJSONObject(i).optString("price", "") + "元/立方");
                                if (i != (arrl.length() - 1)) {
                                    sb1.append("\n\n");
                                }
                            } else {
                                sb1.append("面议");
                            }
                        } else {
                            sb1.append("面议");
                        }
                    }
                    if (!"".equals(sb1.toString()) && !"0".equals(sb1.toString())) {
                        tvLightPrice.setText(sb1.toString());
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends speLine back as RESULT_OK data so the caller sees any collection-state or
            // company change. onKeyDown sets the same result for the hardware back key.
            case R.id.imb_title_back:
                //关闭页面
                Intent intent = new Intent(this, SearchFactoryActivity.class);
                intent.putExtra("speline", speLine);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.imb_title_star:
                // Marks the result OK before the request finishes. A later back press replaces
                // this data-less result with one carrying speLine.
                setResult(RESULT_OK);
                editStar2Servers();
                break;
            case R.id.imb_complaint:
                // The complaint page receives the kind "zhuanxian" with the line id and the line's
                // cust id, both converted to strings.
                Intent intent3 = new Intent(this, ComplaintActivity.class);
                intent3.putExtra("type", "zhuanxian");
                String lineId = speLine.getLineId() + "";
                intent3.putExtra("lineId", lineId);
                String custId = speLine.getCust_id() + "";
                intent3.putExtra("userId", custId);
                startActivity(intent3);
                break;
            case R.id.tv_speline_get_more_info:
                // Type 2 with a website opens the website detail. Every other case parses the
                // company JSON into a Picking and opens the factory detail for a result under
                // REQUEST_CODE, handled in onActivityResult. An empty company or a JSON error does
                // nothing.
                if (type == 2 && webSite != null) {
                    Intent intent4 = new Intent(this, WebSiteDetailActivity.class);
                    intent4.putExtra("website", webSite);
                    startActivity(intent4);
                } else {
                    if (!TextUtils.isEmpty(speLine.getCompany())) {
                        try {
                            Intent intent5 = new Intent(this, SpeLineFactoryDetailActivity.class);
                            String compan = speLine.getCompany();
                            if ("ManagerActivity".equals(fromActivity)) {
                                intent5.putExtra("from_activity", "ManagerActivity");
                            }
                            JSONObject jsonObject = new JSONObject(compan);
                            intent5.putExtra("picking", Picking.parsePicking(jsonObject));
                            startActivityForResult(intent5, REQUEST_CODE);
                        } catch (JSONException e) {
                        }
                    }
                }
                break;
            // Each phone case first copies the label text into phoneNum, so that
            // onRequestPermissionsResult can dial the same number after the user grants access. It
            // dials at once if call permission is already held.
            case R.id.tv_speline_detail_to_phone:
                phoneNum = tvToPhone.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE
                    }, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_speline_detail_to_mobile_phone:
                phoneNum = tvToMobile.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE
                    }, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_speline_detail_from_phone:
                phoneNum = tvFromPhone.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE
                    }, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_speline_detail_from_mobile_phone:
                phoneNum = tvFromMobile.getText().toString();
                if (PhoneUtils.checkPermissionCall(this)) {
                    makeCall(phoneNum);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE
                    }, REQUEST_CALL_PERMISSION);
                }
                break;
        }
    }

    /**
     * 收藏或取消收藏专线
     */
    private void editStar2Servers() {
        // State "1" means the line is collected, so a tap cancels. Any other value, including "0",
        // collects. Type 1 uses the allot-line endpoints and every other type the logic-line
        // endpoints.
        if (speLine.getCollectionState().equals("1")) {
            showProgressDialog("正在取消收藏...");
            if (type == 1) {
                collection.cancelCollectionAllotLine(speLine.getLineId() + "", new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        // Callbacks may arrive off the main thread, so the view and dialog updates
                        // are posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("取消成功");
                                // Flipping speLine's state keeps the next tap toggling the other
                                // way, and makes the speLine returned on back reflect the new
                                // state.
                                speLine.setCollectionState("0");
                                imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        showShortString("取消失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            } else {
                collection.cancelCollectionLogicLine((speLine.getLineId() + ""), new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                                dismissProgressDialog();
                                showShortString("取消成功");
                                speLine.setCollectionState("0");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("取消失败");
                            }
                        });
                    }
                });
            }
        } else {
            showProgressDialog("正在努力收藏...");
            if (type == 1) {
                // Each collect branch mirrors the cancel branch: on success the state becomes "1"
                // and the white star is shown; on failure only the dialog closes and a message
                // appears.
                collection.confirmCollectionAllotLine((speLine.getLineId() + ""), new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                speLine.setCollectionState("1");
                                imbStar.setBackgroundResource(R.drawable.icon_star_white);
                                showShortString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("收藏失败");
                            }
                        });
                    }
                });
            } else {
                collection.confirmCollectionLogicLine((speLine.getLineId() + ""), new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                speLine.setCollectionState("1");
                                imbStar.setBackgroundResource(R.drawable.icon_star_white);
                                showShortString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showShortString("收藏失败");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Number of the most recently tapped phone label, kept between the click and the permission
     * callback.
     */
    private String phoneNum = "";

    /**
     * 拨打电话的方法
     */
    public void makeCall(String phoneNumber) {
        // An empty number returns silently. The literal text "null", which a label can hold after
        // showing a null field, gets an unavailable-number message instead of a call.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("null")) {
            showShortString("号码不可用");
            return;
        }
        // Builds a call record containing the dialled number, the line id as resourceID, the
        // line's cust id, the current user's id as interviewee, and fixed values for resourceType,
        // type and source.
        Map map = new HashMap();
        int myId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        map.put("phone", phoneNumber + "");
        if (TextUtilsWT.isEmpty(phoneNumber)) {
            showShortString("");
            return;
        }
        map.put("resourceID", speLine.getLineId() + "");
        map.put("custID", speLine.getCust_id() + "");
        map.put("interviewee", myId + "");
        map.put("resourceType", "3");
        map.put("type", "dataRecords");
        map.put("source", "Android");
        //传给服务器
        collection.getCall(map, new ICollectionModule.CallRequest() {
            @Override
            public void Success(String msg) {
            }

            @Override
            public void Failed(String msg) {

            }
        });
        // Dialling does not wait for the call-record request, so the call is placed even if
        // recording fails.
        PhoneUtils.callPhone(this, phoneNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the request code of the factory detail opened by the more-info
        // branch. The returned Picking is re-serialized with Gson into speLine's company
        // field, so the next more-info tap and the "speline" result both carry the edited company.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            picking = (Picking) data.getSerializableExtra("picking");
            String json = new Gson().toJson(picking);
            speLine.setCompany(json);
        }
    }

    /**
     * 回调处理电话拨号权限是否通过
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Redials the number saved by the tap only when every requested permission was
                // granted; a denial does nothing.
                if (hasAllPermissionGranted(grantResults)) {
                    makeCall(phoneNum);
                }
                break;
        }
    }


    /**
     * Matched in onRequestPermissionsResult to recognise the call-permission request made from
     * onClick.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    /**
     * Request code for the factory detail opened from the more-info label; onActivityResult uses
     * it to accept the returned Picking.
     */
    public static final int REQUEST_CODE = 5;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the title back button before the default key handling runs. Only
        // the back key is intercepted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, SearchFactoryActivity.class);
            intent.putExtra("speline", speLine);
            setResult(RESULT_OK, intent);
        }
        // Returns the superclass result so the default back handling still closes the page after
        // the result is set.
        return super.onKeyDown(keyCode, event);
    }
}

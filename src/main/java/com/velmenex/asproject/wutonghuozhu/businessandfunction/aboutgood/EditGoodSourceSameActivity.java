/*
 * Edits an existing goods listing through a screen that acts as the view for
 * EditGoodSourceSamePresenter. initView binds the widgets, then initData hands the launching
 * Intent to the presenter, which fills the form back through the setters and show/hide methods.
 * Clicks are forwarded to the presenter. When it needs another screen, it calls one of the toXxx
 * launchers, each with its own request code. onActivityResult routes results for those codes back
 * to the presenter's parsers. On submit the presenter reads the form through the getters and may
 * close the screen with finishThis. A voice button fills the remark field by speech recognition
 * once RECORD_AUDIO is granted.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.EditGoodSourceSamePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IEditGoodSourceSameView;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class EditGoodSourceSameActivity extends WTBaseActivity<IEditGoodSourceSameView, EditGoodSourceSamePresenter> implements IEditGoodSourceSameView, View.OnClickListener {

    private TextView tvFromAreaDetail;
    private TextView tvFromAreaPersonName;
    private TextView tvFromAreaPersonPhone;
    private TextView tvToAreaDetail;
    private TextView tvToAreaPersonName;
    private TextView tvToAreaPersonPhone;
    private TextView tvGoodName;
    private TextView tvCarType;
    private EditText etWeight;
    private EditText etVolume;
    private EditText etExceptPrice;
    private EditText etRemark;

    /**
     * These are the two weight-unit labels shown by the spinner. The presenter receives a label's
     * index, not its text, so the order matters, and index 0 doubles as the fallback when nothing
     * is selected.
     */
    private String[] units = {"公斤","吨   "};
    private Spinner spWeightUnit;

    private TextView tvFromAreaHint;
    private TextView tvToAreaHint;
    private LinearLayout llFromAreaDetail;
    private LinearLayout llToAreaDetail;

    /**
     * The speech recognizer is created lazily on the first voice tap in getVoice and reused after
     * that.
     */
    private Iat iat;
    private ImageView imgVoice;
    /**
     * This is the request code for the RECORD_AUDIO request; onRequestPermissionsResult compares
     * against it and ignores results for any other code.
     */
    private static final int REQUEST_RECORD_AUDIO = 0b01000001;

    @Override
    protected EditGoodSourceSamePresenter createPresenter() {
        return new EditGoodSourceSamePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_good_source_same);
        // initView runs before initData so that any setter the presenter calls while prefilling
        // finds its widget already bound rather than null.
        initView();
        initData();
    }

    private void initView(){
        ((TextView) getView(R.id.tv_title)).setText("修改货源");
        ((ImageView)getView(R.id.im_back)).setOnClickListener(this);
        imgVoice = getView(R.id.img_publish_good_voice);
        imgVoice.setOnClickListener(this);
        ((Button)getView(R.id.btn_edit_good_call_car_accept)).setOnClickListener(this);

        llFromAreaDetail = getView(R.id.ll_publish_good_from_area_detail);
        llToAreaDetail = getView(R.id.ll_publish_good_to_area_detail);

        ((FrameLayout) getView(R.id.fl_publish_good_area_info_from)).setOnClickListener(this);
        ((FrameLayout) getView(R.id.fl_publish_good_area_info_to)).setOnClickListener(this);
        ((TextView) getView(R.id.tv_publish_good_frequent_from)).setOnClickListener(this);
        ((TextView) getView(R.id.tv_publish_good_frequent_to)).setOnClickListener(this);

        tvFromAreaHint = getView(R.id.tv_publish_good_hint_from_area);
        tvToAreaHint = getView(R.id.tv_publish_good_hint_to_area);
        tvFromAreaDetail = getView(R.id.tv_publish_good_from_area);
        tvFromAreaPersonName = getView(R.id.tv_publish_good_from_person_name);
        tvFromAreaPersonPhone = getView(R.id.tv_publish_good_from_phone);
        tvToAreaDetail = getView(R.id.tv_publish_good_to_area);
        tvToAreaPersonName = getView(R.id.tv_publish_good_to_person_name);
        tvToAreaPersonPhone = getView(R.id.tv_publish_good_to_phone);
        tvGoodName = getView(R.id.tv_publish_good_good_info_name);
        tvGoodName.setOnClickListener(this);

        // The closed spinner uses the app's own layout, while the open list uses the platform's
        // simple dropdown item.
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.layout_spinner_close,units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeightUnit = getView(R.id.sp_publish_good_good_info_weight_unit);
        spWeightUnit.setAdapter(adapter);
        // Each selection is pushed to the presenter at once, so the presenter holds the current
        // unit itself. setUnit below also changes the selection with setSelection, which lands
        // here when the index differs: setUnit("2", 1) selects index 1 and the presenter receives
        // setUnit(1).
        spWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.setUnit(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mPresenter.setUnit(0);
            }
        });

        tvCarType = getView(R.id.tv_edit_good_call_car_car_type);
        tvCarType.setOnClickListener(this);

        etWeight = getView(R.id.et_publish_good_good_info_weight);
        etVolume = getView(R.id.et_publish_good_good_info_volume);
        etExceptPrice = getView(R.id.et_publish_good_except_price);
        etRemark = getView(R.id.et_publish_good_remark);
    }

    private void initData(){
        // The launching Intent carries the listing being edited, and the presenter reads it from
        // there.
        mPresenter.getData(getIntent());
    }

    @Override
    public void onClick(View view) {
        // Each view given this listener in initView maps to exactly one action. The back arrow
        // closes without setting a result, unlike finishThis.
        switch (view.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_publish_good_good_info_name:
                mPresenter.toSelectGoodName();
                break;
            case R.id.tv_edit_good_call_car_car_type: // require car type
                mPresenter.toRequireType();
                break;
            case R.id.btn_edit_good_call_car_accept:
                // Submission is left to the presenter, which collects the form through the getters
                // below.
                mPresenter.publishCallCar();
                break;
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
            case R.id.img_publish_good_voice:
                doVoice(imgVoice);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match the launchers: toLinkMan uses 1, toOperate 2, toGoodName 3 and
        // toRequireCarType 4. Codes 1 and 2 share one parser. A cancelled result is dropped, so
        // the form keeps its previous values.
        switch (requestCode) {
            case 1: // link man
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.parserAreaInfoResult(data);
                }
                break;
            case 2: // operate area
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.parserAreaInfoResult(data);
                }
                break;
            case 3: // good name
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.parserGoodNameResult(data);
                }
                break;
            case 4: // require type
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.parserRequireType(data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishThis() {
        // RESULT_OK lets the launching screen tell this exit apart from the back arrow, which
        // leaves the default result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showFromAreaDetail() {
        // The from and to areas each have a hint view and a detail layout, toggled separately.
        // GONE rather than INVISIBLE lets a hidden view give up its space.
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
    public void setFromAreaDetailText(String text) {
        tvFromAreaDetail.setText(text);
    }

    @Override
    public void setFromAreaPersonName(String text) {
        tvFromAreaPersonName.setText(text);
    }

    @Override
    public void setFromAreaPersonPhone(String text) {
        tvFromAreaPersonPhone.setText(text);
    }

    @Override
    public void setToAreaDetailText(String text) {
        tvToAreaDetail.setText(text);
    }

    @Override
    public void setToAreaPersonName(String text) {
        tvToAreaPersonName.setText(text);
    }

    @Override
    public void setToAreaPersonPhone(String text) {
        tvToAreaPersonPhone.setText(text);
    }

    @Override
    public void setGoodName(String name) {
        tvGoodName.setText(name);
    }

    @Override
    public void setRequireType(String requireType) {
        tvCarType.setText(requireType);
    }

    @Override
    public void setExceptPrice(String exceptPrice) {
        etExceptPrice.setText(exceptPrice);
    }

    @Override
    public void setWeight(String weight) {
        etWeight.setText(weight);
    }

    @Override
    public void setVolume(String volume) {
        etVolume.setText(volume);
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
    }

    @Override
    public void setUnit(String weight,int unit) {
        etWeight.setText(weight);
        // Because this changes the selection, it also reaches onItemSelected, so the presenter's
        // unit is updated along with the weight text.
        spWeightUnit.setSelection(unit,true);
    }

    @Override
    public String getWeight() {
        // The getters return raw field text with no trimming or parsing; an empty field yields an
        // empty string.
        return etWeight.getText().toString();
    }

    @Override
    public String getVolume() {
        return etVolume.getText().toString();
    }

    @Override
    public String getExceptPrice() {
        return etExceptPrice.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString();
    }

    @Override
    public void toLinkMan(Intent intent) {
        // Each launcher uses a fixed request code that onActivityResult switches on.
        startActivityForResult(intent,1);
    }

    @Override
    public void toOperate(Intent intent) {
        startActivityForResult(intent,2);
    }

    @Override
    public void toGoodName(Intent intent) {
        startActivityForResult(intent,3);
    }

    @Override
    public void toRequireCarType(Intent intent) {
        startActivityForResult(intent,4);
    }

    /**
     * check voice permission and speak
     */
    public void doVoice(View view) {
        // When permission is already granted, recognition starts at once. Otherwise the system
        // prompt is shown and recognition resumes in onRequestPermissionsResult.
        boolean havePermission = PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if(havePermission){
            getVoice();
        }else{
            // 请求录音权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice(){
        // The recognizer is kept between taps so that repeated voice input does not build a new
        // one.
        if (iat == null) {
            iat = new Iat(this);
        }
        iat.iatRecognize();
        // On success the recognized text replaces the remark rather than being appended. On
        // failure a toast appears and the remark is left untouched.
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                etRemark.setText(result);
            }

            @Override
            public void failed(String error) {
                EditGoodSourceSameActivity.this.showShortString("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 如果是录音权限的请求
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Only RECORD_AUDIO is requested, so exactly one permission and one result are
            // expected. Any other shape, such as an interrupted request, skips recognition.
            if (permissions.length != 1 || grantResults.length != 1) {
                return;
            }
            // 判断是否已经赋予权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 没有授予该权限，提示用户
                Toast.makeText(this,"暂无录音权限",Toast.LENGTH_SHORT).show();
            } else {
                // Starting recognition here after a grant spares the user a second tap on the
                // voice button.
                getVoice();
            }
        }
    }
}

/*
 * Edits a goods source that was published earlier. The presenter reads the launching Intent and
 * fills the form through the setters, and setViewState switches between hint and detail rows for
 * the origin and destination areas. Taps are forwarded to the presenter or open picker screens
 * with request codes 0 to 3, and onActivityResult hands each RESULT_OK reply back to a presenter
 * save method. Voice input needs RECORD_AUDIO, and when the permission is granted the recognized
 * text replaces the remark. Publishing is left to the presenter, which can read the form through
 * the getters; finishThis returns RESULT_OK to the caller.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.EditGoodSourceLongPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IEditGoodSourceLongView;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class EditGoodSourceLongActivity extends WTBaseActivity<IEditGoodSourceLongView, EditGoodSourceLongPresenter> implements IEditGoodSourceLongView, View.OnClickListener {

    private TextView tvHintFrom;
    private TextView tvHintTo;
    private LinearLayout llAreaDetailFrom;
    private LinearLayout llAreaDetailTo;
    private TextView tvAreaProvinceFrom;
    private TextView tvAreaProvinceTo;
    private TextView tvLinkNameFrom;
    private TextView tvLinkNameTo;
    private TextView tvLinkPhoneFrom;
    private TextView tvLinkPhoneTo;
    private TextView tvGoodName;
    private Spinner spUnit;
    private EditText etGoodVolume;
    private EditText etWeight;
    private TextView tvCarRequirement;
    private EditText etPrice;
    private EditText etRemark;
    private ImageView imgVoice;  //语音输入
    /**
     * Index order matters here: position 0 maps to presenter unit 1 and position 1 ("公斤") maps to
     * unit 0, and setUnit selects by these same indices.
     */
    private String[] units = {"吨   ", "公斤"};
    /**
     * Created lazily by getVoice on first use and then reused for later recognitions.
     */
    private Iat iat;

    @Override
    protected EditGoodSourceLongPresenter createPresenter() {
        return new EditGoodSourceLongPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_good_source_long);
        // initView runs first so that any view calls made during initData and setViewState find
        // bound fields.
        initView();
        initData();
        mPresenter.setViewState();
    }

    private void initView() {
        ((TextView) getView(R.id.tv_title)).setText("修改货源");
        ((ImageView) getView(R.id.im_back)).setOnClickListener(this);
        tvHintFrom = getView(R.id.tv_publish_good_hint_from_area);
        tvHintTo = getView(R.id.tv_publish_good_hint_to_area);
        llAreaDetailFrom = getView(R.id.ll_publish_good_from_area_detail);
        llAreaDetailFrom.setOnClickListener(this);
        llAreaDetailTo = getView(R.id.ll_publish_good_to_area_detail);
        llAreaDetailTo.setOnClickListener(this);
        tvAreaProvinceFrom = getView(R.id.tv_publish_good_from_area);
        tvAreaProvinceTo = getView(R.id.tv_publish_good_to_area);
        tvLinkNameFrom = getView(R.id.tv_publish_good_from_person_name);
        tvLinkNameTo = getView(R.id.tv_publish_good_to_person_name);
        tvLinkPhoneFrom = getView(R.id.tv_publish_good_from_phone);
        tvLinkPhoneTo = getView(R.id.tv_publish_good_to_phone);
        ((TextView) getView(R.id.tv_publish_good_frequent_from)).setOnClickListener(this);
        ((TextView) getView(R.id.tv_publish_good_frequent_to)).setOnClickListener(this);
        tvGoodName = getView(R.id.tv_publish_good_good_info_name);
        tvGoodName.setOnClickListener(this);
        spUnit = getView(R.id.sp_publish_good_good_info_weight_unit);
        etGoodVolume = getView(R.id.et_publish_good_good_info_volume);
        etWeight = getView(R.id.et_publish_good_good_info_weight);
        // The spinner uses a closed-state layout that shows the selected label and the platform
        // dropdown item layout for the open list.
        ArrayAdapter adapterUnit = new ArrayAdapter(EditGoodSourceLongActivity.this, R.layout.layout_spinner_close, units);
        adapterUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(adapterUnit);
        spUnit.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Converts the spinner position into the presenter's unit code: 0 becomes 1 and
                // any other position becomes 0.
                if (position == 0) {
                    mPresenter.setUnit(1);
                } else {
                    mPresenter.setUnit(0);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // Falls back to unit 1, the same code as position 0.
                mPresenter.setUnit(1);
            }
        });
        tvCarRequirement = getView(R.id.tv_edit_good_car_requirement);
        tvCarRequirement.setOnClickListener(this);
        etPrice = getView(R.id.et_publish_good_except_price);
        etRemark = getView(R.id.et_publish_good_remark);
        imgVoice = getView(R.id.img_publish_good_voice);
        imgVoice.setOnClickListener(this);

        ((Button) getView(R.id.btn_edit_good_publish_now)).setOnClickListener(this);

    }

    private void initData() {
        // The presenter extracts the existing goods data from the Intent that opened this screen.
        mPresenter.getData(getIntent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_good_publish_now:
                // No input is read here; the presenter decides what to gather through the getter
                // methods.
                mPresenter.publishGoodSource();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.img_publish_good_voice:
                doVoice(imgVoice);
                break;
            case R.id.ll_publish_good_from_area_detail:
                mPresenter.selectAreaFrom();
                break;
            case R.id.ll_publish_good_to_area_detail:
                mPresenter.selectAreaTo();
                break;
            case R.id.tv_edit_good_car_requirement:
                toCarRequirement();
                break;
            case R.id.tv_publish_good_frequent_from:
                mPresenter.toFrequentFrom();
                break;
            case R.id.tv_publish_good_frequent_to:
                mPresenter.toFrequentTo();
                break;
            case R.id.tv_publish_good_good_info_name:
                toSelectGoodName();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Requests 0 and 3 both reply through saveLinkMan, and a cancelled reply from either
            // leaves the form unchanged.
            case 0: // 修改地址
                if (resultCode == RESULT_OK) {
                    mPresenter.saveLinkMan(data);
                }
                break;
            // Request 1 comes from toSelectGoodName and request 2 from toCarRequirement, and each
            // is saved only on RESULT_OK.
            case 1:
                if (resultCode == RESULT_OK) {
                    mPresenter.saveGoodName(data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    mPresenter.saveCarRequirement(data);
                }
                break;
            case 3:   //修改联系人电话号码
                if (resultCode == RESULT_OK) {
                    mPresenter.saveLinkMan(data);
                }
                break;
        }
    }

    @Override
    public void hideDetailFrom() {
        llAreaDetailFrom.setVisibility(View.GONE);
    }

    @Override
    public void showDetailFrom() {
        llAreaDetailFrom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHintFrom() {
        tvHintFrom.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHintFrom() {
        tvHintFrom.setVisibility(View.GONE);
    }

    @Override
    public void setProvinceFrom(String provinceFrom) {
        tvAreaProvinceFrom.setText(provinceFrom);
    }

    @Override
    public void setNameFrom(String nameFrom) {
        tvLinkNameFrom.setText(nameFrom);
    }

    @Override
    public void setPhoneFrom(String phoneFrom) {
        tvLinkPhoneFrom.setText(phoneFrom);
    }

    @Override
    public void showDetailTo() {
        llAreaDetailTo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailTo() {
        llAreaDetailTo.setVisibility(View.GONE);
    }

    @Override
    public void showHintTo() {
        tvHintTo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHintTo() {
        tvHintTo.setVisibility(View.GONE);
    }

    @Override
    public void setProvinceTo(String provinceTo) {
        tvAreaProvinceTo.setText(provinceTo);
    }

    @Override
    public void setNameTo(String nameTo) {
        tvLinkNameTo.setText(nameTo);
    }

    @Override
    public void setPhoneTo(String phoneTo) {
        tvLinkPhoneTo.setText(phoneTo);
    }

    @Override
    public void setGoodName(String goodName) {
        tvGoodName.setText(goodName);
    }

    @Override
    public void setUnit(String unit, String weight) {
        // Any value other than exactly "公斤", null included, selects index 0. The weight
        // text is set whichever unit is chosen.
        if ("公斤".equals(unit)) {
            // Index 1 is the "公斤" entry, which the selection listener maps to presenter unit 0.
            spUnit.setSelection(1, true);
        }else{
            spUnit.setSelection(0, true);
        }
        etWeight.setText(weight);
    }

    @Override
    public void setVolume(String volume) {
        etGoodVolume.setText(volume);
    }

    @Override
    public void setCarRequirement(String carRequirement) {
        tvCarRequirement.setText(carRequirement);
    }

    @Override
    public void setPrice(String price) {
        etPrice.setText(price);
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
    }

    @Override
    public String getExceptPrice() {
        // Returns the raw field text, which is an empty string when nothing has been typed.
        return etPrice.getText().toString();
    }

    @Override
    public String getGoodWeight() {
        return etWeight.getText().toString();
    }

    @Override
    public String getGoodVolume() {
        return etGoodVolume.getText().toString();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString();
    }

    @Override
    public void startResultForAreaInfo(Intent intent) {
        // Uses request code 0 so that onActivityResult routes the reply to saveLinkMan.
        startActivityForResult(intent, 0);
    }

    @Override
    public void startResultForLinkMan(Intent intent) {
        // Uses request code 3, which onActivityResult also routes to saveLinkMan.
        startActivityForResult(intent, 3);
    }

    private void toCarRequirement() {
        Intent intent = new Intent().setClass(EditGoodSourceLongActivity.this,CarRequirementActivity.class);
        // Uses request code 2, which is answered by saveCarRequirement.
        startActivityForResult(intent,2);
    }

    /**
     * 选择货物名称
     */
    public void toSelectGoodName() {
        Intent intent = new Intent().setClass(this, SelectGoodNameActivity.class);
        // The extra "show_what" is set to 0 before the picker opens under request code 1.
        intent.putExtra("show_what", 0);
        startActivityForResult(intent, 1);
    }

    /**
     * 语音输入
     */
    public void doVoice(View v) {
        // When the permission is missing, recognition waits for onRequestPermissionsResult to
        // grant it under REQUEST_RECORD_AUDIO.
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        if (iat == null) {
            iat = new Iat(this);
        }
        // Recognition is started first and a new result listener is attached on each call; a
        // successful result overwrites the remark field through setRemark.
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                setRemark(result);
            }

            @Override
            public void failed(String error) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    /**
     * The request code that onRequestPermissionsResult matches in order to resume voice input.
     */
    private static final int REQUEST_RECORD_AUDIO = 0x41;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // Only one permission is ever requested here. Any other array length is ignored
                // instead of being read.
                if (permissions.length != 1 || grantResults.length != 1) {
                    break;
                }
                // A denied permission only shows a toast, while a granted one starts recognition
                // immediately.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                } else{
                    getVoice();
                }
                break;
        }
    }

    @Override
    public void finishThis() {
        // Reports RESULT_OK to the screen that launched this editor before closing.
        setResult(RESULT_OK);
        finish();
    }
}

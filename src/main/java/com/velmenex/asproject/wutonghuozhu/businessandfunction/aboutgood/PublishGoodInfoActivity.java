/*
 * Collects goods details for a publish flow: the goods name, chosen in `SelectGoodNameActivity`,
 * plus total weight with a unit spinner, total volume, piece count and a regular-or-other type.
 * Fields are pre-filled from `to*` intent extras. On accept, the four text fields are checked in
 * order, and the first empty one is flagged with a toast and a shake of its row. When all are
 * filled, the values go back to the caller as a `RESULT_OK` bundle. The back key sets
 * `RESULT_CANCELED` explicitly, while the title-bar back button just finishes.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.interpo.SpringInterpolator;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * 货物信息界面
 */
public class PublishGoodInfoActivity extends BaseActivity {

    /**
     * Rows around each input, used as the target of the shake animation when that field is empty.
     */
    private LinearLayout llGoodName, llSumWeight, llSumVolume, llSumCount;

    private Spinner spUnit;

    private ImageButton imbBack;
    private TextView tvTitle;

    private RadioButton rbRegular;

    private EditText etGoodName, etSumWeight, etSumVolume, etSumCount;

    private Button btnAccept;

    private String goodName;

    /**
     * A unit's index in this array is the code stored in `unit` and returned under the `unit` key:
     * 0 for kilograms, 1 for tons.
     */
    private String[] units = {"公斤", "吨   "};
    /**
     * Kept in step with the spinner by its listener and reset to 0 when nothing is selected.
     */
    private int unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good_info);

        initViews();
        setOnClickListeners();
        initData();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the result is set to cancelled first, and super still handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        llGoodName = getView(R.id.ll_publish_good_info_sum_name);
        llSumWeight = getView(R.id.ll_publish_good_info_sum_weight);
        llSumVolume = getView(R.id.ll_publish_good_info_sum_volume);
        llSumCount = getView(R.id.ll_publish_good_info_sum_count);

        imbBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);

        rbRegular = getView(R.id.rb_publish_good_info_regular);
        etGoodName = getView(R.id.et_publish_good_info_good_name);
        // The name field cannot take focus, so no keyboard opens and taps go to its click
        // listener, which opens the name picker.
        etGoodName.setFocusable(false);
        etSumWeight = getView(R.id.et_publish_good_info_sum_weight);
        etSumVolume = getView(R.id.et_publish_good_info_sum_volume);
        etSumCount = getView(R.id.et_publish_good_info_sum_count);

        spUnit = getView(R.id.sp_publish_good_info_weight_unit);

        btnAccept = getView(R.id.btn_publish_good_info_accept);

        initSpinner();
    }

    private void initData() {
        tvTitle.setText("货物信息");
        rbRegular.setChecked(true);
        initIntent();
    }

    //回填数据获取
    private void initIntent() {
        String name = getIntent().getStringExtra("toGoodsName");
        if (!TextUtils.isEmpty(name)) etGoodName.setText(name);
        String weight = getIntent().getStringExtra("toGoodsWeight");
        if (!TextUtils.isEmpty(weight)) etSumWeight.setText(weight);
        // Only 0 and 1 select a spinner item, and a missing extra reads as 0. The spinner listener
        // then updates `unit` to the selected index.
        int unitIntent = getIntent().getIntExtra("toUnit", 0);
        switch (unitIntent) {
            case 0:
                spUnit.setSelection(0);
                break;
            case 1:
                spUnit.setSelection(1);
                break;
        }
        String volume = getIntent().getStringExtra("toVolume");
        if (!TextUtils.isEmpty(volume)) etSumVolume.setText(volume);

        // A count of 0 is treated as absent and left blank, which means a real count of zero is
        // not pre-filled.
        int countIntent = getIntent().getIntExtra("toCount", 0);
        if (countIntent != 0) etSumCount.setText(String.valueOf(countIntent));
    }

    private void setOnClickListeners() {
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The field and its surrounding row both open the picker with request code 0, which
        // `onActivityResult` matches.
        etGoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), SelectGoodNameActivity.class);
                intent.putExtra("show_what", 0);
                startActivityForResult(intent, 0);
            }
        });
        llGoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), SelectGoodNameActivity.class);
                intent.putExtra("show_what", 0);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is used. A cancelled picker leaves the current name
        // unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            goodName = data.getStringExtra("good_name");
            etGoodName.setText(goodName);
        }
    }

    private void initSpinner() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, R.layout.layout_spinner_close, units);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUnit.setAdapter(arrayAdapter);
        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                unit = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                unit = 0;
            }
        });
    }

    /**
     * Sets `RESULT_CANCELED` with no data before finishing, so the caller receives no goods
     * values.
     */
    private void cancel() {
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    private void accept() {
        backToSameTown();
    }

    private int getUnit() {
        return unit;
    }

    /**
     * Returns 0 while the regular option is checked, which `initData` sets by default, and 1
     * otherwise.
     */
    private int getGoodType() {
        if (rbRegular.isChecked()) {
            return 0;
        } else {
            return 1;
        }
    }

    private String getGoodName() {
        return etGoodName.getText().toString().trim();
    }

    private String getSumWeight() {
        return etSumWeight.getText().toString().trim();
    }

    private String getSumVolume() {
        return etSumVolume.getText().toString().trim();
    }

    private String getSumCount() {
        return etSumCount.getText().toString().trim();
    }

    /**
     * Weight and volume are returned as the trimmed text. The count is converted to an int, so an
     * entry of "12 " trims to "12" and is returned as 12 under `sum_count`. Validation stops at
     * the first empty field in the order name, weight, volume, count, so only one warning is shown
     * per tap.
     */
    private void backToSameTown() {
        int type = getGoodType();
        goodName = getGoodName();
        String weight = getSumWeight();
        String volume = getSumVolume();
        getUnit();
        if (goodName.equals("")) {
            showShortString("请填写货物名称");
            llGoodName.startAnimation(createAnim());
            return;
        } else if (weight.equals("")) {
            showShortString("请填写总重量");
            llSumWeight.startAnimation(createAnim());
            return;
        } else if (volume.equals("")) {
            showShortString("请填写总体积");
            llSumVolume.startAnimation(createAnim());
            return;
        } else if (getSumCount().equals("")) {
            showShortString("请填写件数");
            llSumCount.startAnimation(createAnim());
            return;
        }
        int count = Integer.valueOf(getSumCount());
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("good_type", type);
        data.putString("good_name", goodName);
        data.putString("sum_weight", weight);
        data.putString("sum_volume", volume);
        data.putInt("sum_count", count);
        // Carries the spinner index recorded by the listener, as laid out in `units`.
        data.putInt("unit", this.unit);
        intent.putExtras(data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a fresh shake for each failed check: a 10-pixel move to the right over 150 ms,
     * repeated twice more (three runs in all), with `SpringInterpolator` shaping the motion.
     */
    private TranslateAnimation createAnim() {
        TranslateAnimation anim = new TranslateAnimation(0, 10, 0, 0);
        anim.setDuration(150);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(2);
        anim.setInterpolator(new SpringInterpolator());
        return anim;
    }

}

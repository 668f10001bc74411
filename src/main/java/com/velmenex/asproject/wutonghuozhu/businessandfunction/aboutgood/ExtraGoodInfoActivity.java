/*
 * Collects a good's name, weight, weight unit and volume and returns them to the caller as JSON.
 * The screen may be opened with a "goodInfo" JSON extra, in which case initData prefills the
 * fields from it. The name comes from SelectGoodNameActivity rather than being typed. The complete
 * button writes a GoodInfo under the same "goodInfo" key and finishes with RESULT_OK, so a caller
 * can pass the previous result straight back in to edit it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

public class ExtraGoodInfoActivity extends BaseActivity {
    private EditText etName;
    private EditText etWeight;
    private Spinner spUnit;
    private EditText etVolume;
    private Button btnComplete;

    private GoodInfo goodInfo;

    /**
     * The unit index stored in GoodInfo refers to this order, so setSelection during prefill
     * restores the same label.
     */
    private String[] units = {"公斤","吨   "};

    private int unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_good_info);
        ((TextView) getView(R.id.tv_title)).setText("货物信息");
        ((ImageView) getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etName = getView(R.id.et_good_name);
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name picker with show_what 0 and request code 0. Its answer arrives in
                // onActivityResult under "good_name".
                Intent intent = new Intent().setClass(ExtraGoodInfoActivity.this,SelectGoodNameActivity.class);
                intent.putExtra("show_what",0);
                startActivityForResult(intent,0);
            }
        });
        etWeight = getView(R.id.et_weight);
        etVolume = getView(R.id.et_volume);

        btnComplete = getView(R.id.btn_complete);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission is rejected only when all three fields are empty. For example, a name
                // with blank weight and volume passes, and the blanks are sent as empty strings.
                if(etName.getText().toString().equals("")
                        && etWeight.getText().toString().equals("")
                        && etVolume.getText().toString().equals("")){
                    showShortString("您还未填货物信息，请填写后提交");
                }else {
                    // A prefilled object is reused, but every field is overwritten from the form
                    // anyway.
                    if(goodInfo == null)
                        goodInfo = new GoodInfo();
                    goodInfo.setName(etName.getText().toString());
                    goodInfo.setWeight(etWeight.getText().toString());
                    // The unit is read from the spinner's current position at submit time.
                    goodInfo.setUnit(spUnit.getSelectedItemPosition());
                    goodInfo.setVolume(etVolume.getText().toString());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // This uses the same key that initData reads, which keeps the round trip
                    // consistent.
                    bundle.putString("goodInfo",new Gson().toJson(goodInfo));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        initSpinner();
        initData();
    }

    /**
     * init unit spinner
     */
    private void initSpinner(){
        spUnit = getView(R.id.sp_weight_unit);
        // 建立Adapter并且绑定数据源
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.layout_spinner_close,units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //绑定 Adapter到控件
        spUnit.setAdapter(adapter);
        spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                unit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                unit = 0;
            }
        });
    }

    /**
     * init activity data
     */
    private void initData(){
        // Prefill runs only when extras exist, and it expects the "goodInfo" JSON string produced
        // by the complete button.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            goodInfo = new Gson().fromJson(bundle.getString("goodInfo"),GoodInfo.class);
            etName.setText(goodInfo.getName());
            etWeight.setText(goodInfo.getWeight());
            etVolume.setText(goodInfo.getVolume());
            // The stored index selects the unit label in the order given by units.
            spUnit.setSelection(goodInfo.getUnit());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                // A cancelled pick leaves the name field unchanged.
                if(resultCode == RESULT_OK){
                    Bundle bundle = data.getExtras();
                    etName.setText(bundle.getString("good_name"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A plain holder serialized with Gson. Its defaults mean a fresh object gives empty strings
     * and unit 0, the first label.
     */
    public class GoodInfo{
        String name = "";
        int unit;
        String weight = "";
        String volume = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}

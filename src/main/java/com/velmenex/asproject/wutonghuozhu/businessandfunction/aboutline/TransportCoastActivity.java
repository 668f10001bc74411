/*
 * Lets the user edit tiered transport prices for heavy and light goods, with up to three
 * weight/price rows each, a weight unit and an optional lowest price, and hands them back to the
 * caller as an activity result. onCreate binds the views, then initData fills the rows from the
 * launching Intent's extras "lightList", "weightList", "unit" and "priceMore". intWeight and
 * intLight mark the last visible row in each group; the add and delete clicks, checkInfo and
 * sure() all share them. sure() turns the visible rows into TransportPrice lists and, unless
 * exactly one group ends up empty, sets the result and finishes. A posted runnable may show a
 * two-step guide overlay once layout has given the views their positions.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.TransportView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NavigationView;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.TransportPrice;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every clickable control itself through onClick; initView registers this as the listener.
 */
public class TransportCoastActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivDelete;
    private ImageView ivDeleteQing;
    private ImageView ivWeightAdd;
    private ImageView ivlightAdd;
    /**
     * The three light-goods rows in fixed order (views four to six), indexed by intLight.
     */
    private ArrayList<TransportView> intentLightList;
    /**
     * The three heavy-goods rows (views one to three), indexed by intWeight; the unit spinner
     * relabels only these.
     */
    private ArrayList<TransportView> intentWeightList;
    private List<TransportView> lightList;
    private List<TransportView> weightList;
    private TextView tvLightAdd;
    private TextView tvLightDelete;
    private EditText etLowestPrice;
    private TextView tvWeightAdd;
    private TextView tvWeightDelete;
    private Button btSure;
    /**
     * Spinner position as a string: "0" for kilograms and "1" for tonnes, as set in
     * onItemSelected. It is returned as the "unit" extra.
     */
    private String unit;
    /**
     * Index, from 0 to 2, of the last visible light row; 0 means only the first row shows. Add and
     * delete move it by one, and sure() reads rows 0 through it.
     */
    private int intLight;
    /**
     * Same role as intLight, for the heavy-goods rows.
     */
    private int intWeight;
    public static final int RESULT_OK = 8;
    private TransportView transportView1;
    private TransportView transportView2;
    private TransportView transportView3;
    private TransportView transportView4;
    private TransportView transportView5;
    private TransportView transportView6;
    private ImageButton imBack;
    private TextView tvTitle;
    private Spinner spinner;
    private ArrayList<TransportPrice> mWeight;//初始化为载重的价格
    private ArrayList<TransportPrice> mLight;//初始化为轻货的价格
    private LinearLayout llUnit;
    private LinearLayout llAddPrice;
    /**
     * Holds the "priceMore" extra, both when it is read in and when it is written back in sure().
     */
    private String lowestPrice;
    private NavigationView navigationView;

    /**
     * Each group starts with its single first row. The spinner's selection callback replaces unit
     * once it fires.
     */
    public TransportCoastActivity() {
        unit="0";
        intLight=0;
        intWeight=0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the views that initView
        // binds.
        setContentView(R.layout.activity_transport_coast);
        initView();
        initData();
    }

    private void initView() {
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        ivDelete = (ImageView) getView(R.id.iv_delete);
        ivDeleteQing = (ImageView) getView(R.id.iv_delete_qing);
        spinner = (Spinner) getView(R.id.sp_transport_coast);

        btSure = (Button) getView(R.id.bt_transport_sure);
        btSure.setOnClickListener(this);
        tvLightAdd = (TextView) getView(R.id.tv_transport_light_add);
        tvLightAdd.setOnClickListener(this);
        tvLightDelete = (TextView) getView(R.id.tv_transport_light_delete);
        tvLightDelete.setOnClickListener(this);

        etLowestPrice = (EditText) getView(R.id.et_transport_lowest_price);
        tvWeightAdd = (TextView) getView(R.id.tv_transport_weight_add);
        tvWeightAdd.setOnClickListener(this);
        tvWeightDelete = (TextView) getView(R.id.tv_transport_weight_delete);
        tvWeightDelete.setOnClickListener(this);
        ivWeightAdd = (ImageView) getView(R.id.iv_weight_add);
        ivlightAdd = (ImageView) getView(R.id.iv_light_add);
        transportView1 = (TransportView) findViewById(R.id.transport_view_one);
        transportView2 = (TransportView) findViewById(R.id.transport_view_two);
        transportView3 = (TransportView) findViewById(R.id.transport_view_three);
        transportView4 = (TransportView) findViewById(R.id.transport_view_four);
        transportView5 = (TransportView) findViewById(R.id.transport_view_five);
        transportView6 = (TransportView) findViewById(R.id.transport_view_six);
        llUnit=(LinearLayout)getView(R.id.ll_transport_unit);
        // Posting defers showNavigation until after layout, so getLocationInWindow reports the
        // real on-screen positions rather than zeros.
        llUnit.post(new Runnable() {
            @Override
            public void run() {
                showNavigation();
            }
        });
        llAddPrice=(LinearLayout)getView(R.id.ll_transport_add_price);
    }

    private void initData() {
        tvTitle.setText("运输价格");
        lightList = new ArrayList<TransportView>();
        weightList = new ArrayList<TransportView>();
        intentWeightList = new ArrayList<TransportView>();
        intentWeightList.add(transportView1);
        intentWeightList.add(transportView2);
        intentWeightList.add(transportView3);
        intentLightList = new ArrayList<TransportView>();
        intentLightList.add(transportView4);
        intentLightList.add(transportView5);
        intentLightList.add(transportView6);
        // Expects the launching Intent to carry extras, because every branch below reads from
        // mBundle.
        Bundle mBundle = this.getIntent().getExtras();
        initSpinner();
        // The default unit is position 1 (tonnes). It is overridden below only when a non-empty
        // weight list comes in.
        spinner.setSelection(1);
        // An absent or empty list leaves the group with only its first row. Each list may hold at
        // most three entries, since entry i fills intentLightList.get(i).
        if (mBundle.getParcelableArrayList("lightList") != null) {
            if (mBundle.getParcelableArrayList("lightList").size()!=0) {
                mLight = mBundle.getParcelableArrayList("lightList");
                if (mLight != null) {
                    int size = mLight.size();
                    // With more than one row the delete control is enabled, and with three the add
                    // control turns grey. For example, two prices give intLight 1, with rows four
                    // and five shown.
                    if (size > 1) {
                        tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                    }
                    if (size == 3) {
                        ivlightAdd.setImageResource(R.drawable.ic_add_gray);
                        tvLightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }
                    intLight = size - 1;
                    for (int i = 0; i < size; i++) {
                        TransportView transportView = intentLightList.get(i);
                        transportView.setEtPrice(mLight.get(i).getPrice());
                        transportView.setEtWeight(mLight.get(i).getWeight());
                        transportView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (mBundle.getParcelableArrayList("weightList") != null) {
            if (mBundle.getParcelableArrayList("weightList").size()!=0) {
                mWeight = mBundle.getParcelableArrayList("weightList");
                unit=mBundle.getString("unit");
                // "1" selects tonnes; any other value, including a missing unit, selects
                // kilograms.
                if("1".equals(unit)){
                    spinner.setSelection(1);
                }else {
                    spinner.setSelection(0);
                }
                if (mWeight != null) {
                    int size = mWeight.size();
                    if (size > 1) {
                        ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                        tvWeightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                    }
                    if (size == 3) {
                        ivWeightAdd.setImageResource(R.drawable.ic_add_gray);
                        tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }
                    // As with the light rows, the index ends at the last filled row, e.g. three
                    // prices give intWeight 2.
                    intWeight = size - 1;
                    for (int i = 0; i < size; i++) {
                        TransportView transportView = intentWeightList.get(i);
                        transportView.setEtPrice(mWeight.get(i).getPrice());
                        transportView.setEtWeight(mWeight.get(i).getWeight());
                        transportView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The field is written only when the extra is non-empty, so an absent value leaves it
        // blank.
        lowestPrice = mBundle.getString("priceMore");
        if(!TextUtils.isEmpty(lowestPrice)){
            etLowestPrice.setText(lowestPrice);
        }
    }

    /**
     * 加载适配器的初始化
     */
    private void initSpinner() {
        // The entries come from the weight_unit array; the listener maps position 0 and 1 to unit
        // labels.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.layout_spinner_blue_font, getResources().getStringArray(R.array.weight_unit));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 and 1 relabel the heavy rows; the light rows keep their own
                // unit.
                unit = String.valueOf(position);
                if (position==0){
                    transportView1.setUnit("公斤");
                    transportView2.setUnit("公斤");
                    transportView3.setUnit("公斤");
                }else if (position==1){
                    transportView1.setUnit("吨");
                    transportView2.setUnit("吨");
                    transportView3.setUnit("吨");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_transport_light_add:
                // Adding requires both weight and price in the current last row. For example,
                // intLight 0 with row four filled moves to 1 and shows row five, and reaching 2
                // greys out the add control.
                if (checkInfo(intLight, intentLightList)) {
                    if (intLight < 2) {
                        ivlightAdd.setImageResource(R.drawable.ic_add);
                        intLight++;
                        intentLightList.get(intLight).setVisibility(View.VISIBLE);
                        ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                        if (intLight == 1) {
                            tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        }
                        if (intLight == 2) {
                            tvLightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                            ivlightAdd.setImageResource(R.drawable.ic_add_gray);
                        }
                    } else {
                        // Reached when all three rows are already shown.
                        showShortString("暂时最多只能添加3条哦");
                    }

                }
                break;
            case R.id.tv_transport_light_delete:
                // The first row can never be removed. The last row is cleared before it is hidden,
                // so a later add shows it empty.
                if (intLight > 0) {
                    intentLightList.get(intLight).setEmpty();
                    intentLightList.get(intLight).setVisibility(View.GONE);
                    intLight--;

                    if (intLight == 2) {
                        tvLightAdd.setTextColor(getResources().getColor(R.color.color_describe));
                    }
                    if (intLight == 1) {
                        tvLightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        tvLightAdd.setTextColor(getResources().getColor(R.color.color_title_bg));
                        ivlightAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    }
                    // Back to a single row, so the delete control turns grey.
                    if (intLight == 0) {
                        ivDeleteQing.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_gray));
                        tvLightDelete.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }
                }

                break;
            case R.id.tv_transport_weight_add:
                // Same rule as the light group: the last heavy row must be complete before another
                // is shown.
                if (checkInfo(intWeight, intentWeightList)) {
                    if (intWeight < 2) {
                        ivWeightAdd.setImageResource(R.drawable.ic_add);
                        intWeight++;
                        intentWeightList.get(intWeight).setVisibility(View.VISIBLE);
                        ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_red));
                        if (intWeight == 2) {
                            tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                            ivWeightAdd.setImageResource(R.drawable.ic_add_gray);
                        }
                        if (intWeight == 1) {
                            tvWeightDelete.setTextColor(getResources().getColor(R.color.color_describe));
                        }
                    } else {
                        showShortString("暂时最多只能添加3条哦");
                    }

                }
                break;
            case R.id.tv_transport_weight_delete:
                // As with the light rows, clearing before hiding keeps stale text out of sure(),
                // which reads only rows up to intWeight.
                if (intWeight > 0) {
                    intentWeightList.get(intWeight).setEmpty();
                    intentWeightList.get(intWeight).setVisibility(View.GONE);
                    intWeight--;
                    if (intWeight == 2) {
                        tvWeightAdd.setTextColor(getResources().getColor(R.color.color_gray_999));
                    }
                    if (intWeight == 1) {
                        tvWeightAdd.setTextColor(getResources().getColor(R.color.color_title_bg));
                        ivWeightAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    }
                    if (intWeight == 0) {
                        tvWeightDelete.setTextColor(getResources().getColor(R.color.color_gray_999));
                        ivDelete.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_gray));
                    }
                }
                break;
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.bt_transport_sure:
                sure();
                break;
        }
    }

    /**
     * 检查输入的信息
     */
    private boolean checkInfo(int i, List<TransportView> transportViews) {
        TransportView transportView = transportViews.get(i);
        String weight = transportView.getETWeight();
        String price = transportView.getETPrice();
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(price)) {
            showShortString("请输入合理运输价格");
            return false;
        }
        return true;
    }

    /**
     * Rebuilds mWeight and mLight from rows 0..intWeight and 0..intLight. A row with both fields
     * empty is skipped silently; a row with only one field filled shows a toast and is also
     * skipped, and the loop carries on.
     */
    public void sure() {
        mLight = new ArrayList<TransportPrice>();
        mWeight=new ArrayList<TransportPrice>();
        Intent mIntent = new Intent();
        for(int i=0;i<=intWeight;i++){
            String weightPrice = intentWeightList.get(i).getETPrice();
            String weightNum = intentWeightList.get(i).getETWeight();
            if(TextUtils.isEmpty(weightPrice)||TextUtils.isEmpty(weightNum)){
                if (TextUtils.isEmpty(weightNum) && !TextUtils.isEmpty(weightPrice) ||
                        TextUtils.isEmpty(weightPrice) && !TextUtils.isEmpty(weightNum)) {
                    showShortString("请输入正确的重货价格信息");
                }
            }else {
                TransportPrice transportPrice=new TransportPrice();
                transportPrice.setPrice(intentWeightList.get(i).getETPrice());
                transportPrice.setWeight(intentWeightList.get(i).getETWeight());
                mWeight.add(transportPrice);
            }
        }

        for (int j = 0; j <= intLight; j++) {
            String lightWeight = intentLightList.get(j).getETWeight();
            String lightPrice = intentLightList.get(j).getETPrice();
            if(TextUtils.isEmpty(lightWeight)||TextUtils.isEmpty(lightPrice)){
                if (TextUtils.isEmpty(lightWeight) && !TextUtils.isEmpty(lightPrice) ||
                        TextUtils.isEmpty(lightPrice) && !TextUtils.isEmpty(lightWeight)) {
                    showShortString("请输入正确的轻货价格信息");
                }
            }else {
                TransportPrice transportPrice=new TransportPrice();
                transportPrice.setPrice(intentLightList.get(j).getETPrice());
                transportPrice.setWeight(intentLightList.get(j).getETWeight());
                mLight.add(transportPrice);
            }
        }
        // The lists go into the Intent only when both groups have at least one complete row.
        if (mWeight.size()!= 0 &&mLight.size()!= 0) {
            mIntent.putParcelableArrayListExtra("weightList", mWeight);
            mIntent.putParcelableArrayListExtra("lightList", mLight);
        }

        // If one group is filled and the other empty, the method shows a toast and returns without
        // setting a result or finishing. If both are empty, it falls through and finishes with
        // only unit and the optional priceMore.
        if(mLight.size()!=0 &&mWeight.size()==0){
            ToastUtils.shortStringToast(this,"请输入重货运输价格");
            return;
        }
        if(mWeight.size()!=0 &&mLight.size()==0){
            ToastUtils.shortStringToast(this,"请输入轻货运输价格");
            return;
        }
        lowestPrice=etLowestPrice.getText().toString().trim();
        if(!TextUtils.isEmpty(lowestPrice)){
            mIntent.putExtra("priceMore",lowestPrice);
        }
        mIntent.putExtra("unit",unit);
        // Reports the platform's android.app.Activity.RESULT_OK (-1) to the caller.
        setResult(android.app.Activity.RESULT_OK, mIntent);
        this.finish();

    }
    @Override
    public void onBackPressed() {
        // Back and im_back run sure() first. It rebuilds the lists from the visible rows, sets the
        // result and calls finish(); when it keeps the page open, the page closes without a result.
        sure();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the first guide step only when a NavigationConfig exists with its addPrice flag set.
     * The position array packs screen width, screen height, the width again, and the window y of
     * the top of llUnit.
     */
    private void showNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig!=null && navigationConfig.isAddPrice()) {
            final int[] location = new int[2];
            llUnit.getLocationInWindow(location);

            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            float[] position = new float[]{defaultDisplay.getWidth(), defaultDisplay.getHeight(), defaultDisplay.getWidth(), location[1]};

            navigationView = new NavigationView(this);
            navigationView.show(this, R.style.Navigation, R.drawable.tip_publish_line_step_one, "下一步", position);

            // Clicking moves on to step two on the same NavigationView instance.
            navigationView.setListener(new NavigationView.NavigationClickListener() {
                @Override
                public void navigationClick() {
                    showNavigationTwo();
                }
            });
        }
    }

    /**
     * Reuses the navigationView created in showNavigation, so it runs only after step one. It uses
     * the same array layout, but the y comes from llAddPrice.
     */
    private void showNavigationTwo() {
        final int[] location = new int[2];
        llAddPrice.getLocationInWindow(location);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        float[] position = new float[]{defaultDisplay.getWidth(), defaultDisplay.getHeight(), defaultDisplay.getWidth(), location[1]};

        navigationView.show(this, R.style.Navigation, R.drawable.tip_publish_line_step_two, "知道了", position);
        navigationView.setListener(new NavigationView.NavigationClickListener() {
            @Override
            public void navigationClick() {
                // The final click removes the overlay and then clears the guide flag.
                navigationView.removeSelf();
                saveNavigation();
            }
        });
    }

    /**
     * Stores the config with addPrice false, the flag that showNavigation checks before showing
     * the guide. It is reached only through the guide, which already required a non-null config.
     */
    private void saveNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        navigationConfig.setAddPrice(false);
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }
}

/*
 * Multi-select screen for a car requirement: up to 3 car types and up to 2 car lengths, each shown
 * in a 4-column grid. onCreate first binds the views, then initData reads the caller's earlier
 * picks and may switch to the longer length list. Only after that are the adapters built, since
 * they read those arrays. The length adapter calls clickMore through the getMoreData interface to
 * swap in the longer list. accept checks that both groups have a pick and returns joined strings
 * plus the raw arrays; the back key instead returns RESULT_CANCELED.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.RVSelectorAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.carLengthRVSelectorAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.Arrays;

public class newCarRequirementActivity extends BaseActivity implements View.OnClickListener, carLengthRVSelectorAdapter.getMoreData {

    private static final String TAG = "newCarRequirementActivi";
    private Button btnAccept;
    private TextView tvTitle;
    /**
     * Either "default" or "more"; it tells the length adapter which length list is being shown.
     */
    private String type = "default";

    private ScrollView scrollView;
    private ImageView imgBack ;
    private RecyclerView rvCarType , rvCarLength ;
    private String[] carTypes;
    private String[] carLengths;
    /**
     * The caller's earlier selections, reapplied to the adapters so the screen reopens with them
     * checked.
     */
    private String[] selectTypeArrays ;
    private String[] selectLengArrays;

    private RVSelectorAdapter typeAdapter ;
    private carLengthRVSelectorAdapter lengthAdapter ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_car_requirement);

        initViews();
        initData();
        setListener();
        // Lengths are built first, but both adapters need initData to have already set carLengths,
        // type and the selection arrays.
        initCarLengthAdapter();//车辆长度
        initCarTypeAdapter();

    }

    private void initViews(){
        //去除滚动条
        scrollView=(ScrollView) getView(R.id.scrollView);
        scrollView.setVerticalScrollBarEnabled(false);

        //GetViews
        imgBack = (ImageView) getView(R.id.im_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnAccept = (Button) findViewById(R.id.btn_car_requirement_accept);
        rvCarType=(RecyclerView) findViewById(R.id.rv_car_type);
        rvCarType.setLayoutManager(new GridLayoutManager(this,4));
        rvCarLength=(RecyclerView) findViewById(R.id.rv_car_length);
        rvCarLength.setLayoutManager(new GridLayoutManager(this,4));

    }

    private void setListener(){
        imgBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    private void initData(){
        tvTitle.setText("车辆需求");
        carTypes = getResources().getStringArray(R.array.new_car_type);
        selectTypeArrays = getIntent().getStringArrayExtra("selectTypeArray");
        selectLengArrays = getIntent().getStringArrayExtra("selectLengArray");
        carLengths = getResources().getStringArray(R.array.new_car_length);
        //存在非基础数据则更新为更多数据，并展开界面
        if(selectLengArrays!=null&&selectTypeArrays!=null){
            for(int i=0;i<selectLengArrays.length;i++){
                if(!Arrays.asList(carLengths).contains(selectLengArrays[i])){
                    carLengths= getResources().getStringArray(R.array.new_car_length_more);
                    type="more";
                }
            }
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;

            case  R.id.btn_car_requirement_accept:
                accept();
                break;

            default:
                break;

        }

    }


    private void accept(){
        String[] cartype_show = typeAdapter.getSelectedArray() ;
        String[] cartype_index = typeAdapter.getSelectedIndexesArray();
        // Type labels are joined with "、" for display, while their indexes are joined with "|" for
        // submission; picking the first and third types gives indexes "0|2".
        String selectString = TextUtils.join("、" , cartype_show);
        String selectIndexes = TextUtils.join("|" , cartype_index);

        //车长
        String[] carlength_show=lengthAdapter.getSelectedArray();
        // The same chosen lengths are joined two ways: ["a","b"] becomes "a|b" for submission and
        // "a-b" for display.
        String carlength_ack = TextUtils.join("|" , carlength_show);
        String carlength_show_String = TextUtils.join("-" , carlength_show);

        Log.i(TAG, "accept: selectString ="+selectString);
        Intent intent = new Intent();
        // Lengths are checked first, so if both groups are empty the user only sees the car-length
        // prompt.
        if(carlength_show.length==0){
            Toast.makeText(this, "请选择车长", Toast.LENGTH_SHORT).show();
            return;
        }else if(cartype_show.length==0){
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
            return;
        }


        intent.putExtra("carlengthPush" , carlength_ack);
        intent.putExtra("carlengthShow" , carlength_show_String);

        intent.putExtra("cartypeShow" , selectString);
        intent.putExtra("cartypePush" , selectIndexes);

        // The raw arrays are returned too, so the caller can pass them back later as
        // selectTypeArray and selectLengArray.
        intent.putExtra("selectTypeArray",cartype_show);
        intent.putExtra("selectLengthArray",carlength_show);

        setResult(RESULT_OK , intent);
        finish();
    }

    /**
     * Cancels with empty "car_type" and "car_length" extras, discarding whatever was selected.
     */
    private void backTo(){
        Intent intent = new Intent() ;
        intent.putExtra("car_type" , "") ;
        intent.putExtra("car_length"  , "");
        setResult(RESULT_CANCELED , intent );
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back press goes through backTo and so returns RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTo();
        }
        return super.onKeyDown(keyCode, event);
    }



    /*
    车辆类型
     */

    private void initCarTypeAdapter(){
        typeAdapter = new RVSelectorAdapter(this , carTypes );
        // At most three car types can be selected at once.
        typeAdapter.setMaxSelectNum(3);
        typeAdapter.setNeedChangeTextSize(true);
        rvCarType.setHasFixedSize(true);
        //使RecyclerView不能滑动
        rvCarType.setNestedScrollingEnabled(false);
        rvCarType.setAdapter(typeAdapter);
        if(selectTypeArrays!=null) {//重新显示
            // Earlier selections are applied only after the adapter is created, since they go
            // through it.
            typeAdapter.setSelectedItems(selectTypeArrays);
        }
    }

    /*
    车辆长度
     */
    private void initCarLengthAdapter() {
        lengthAdapter = new carLengthRVSelectorAdapter(this, carLengths);
        // At most two car lengths can be selected at once.
        lengthAdapter.setMaxSelectNum(2);
        lengthAdapter.setNeedChangeTextSize(true);
        // Lets the adapter know whether the basic or the longer length list is loaded.
        lengthAdapter.setTYPE(type);
        lengthAdapter.setGetMoreListener(this);
        rvCarLength.setAdapter(lengthAdapter);
        rvCarLength.setHasFixedSize(true);
        //使RecyclerView不能滑动
        rvCarLength.setNestedScrollingEnabled(false);
        if(selectLengArrays!=null) {//重新显示
            lengthAdapter.setSelectedItems(selectLengArrays);
        }
    }

    @Override
    public void clickMore() {
        //锁定高度
        ViewGroup.LayoutParams params = rvCarType.getLayoutParams();
        params.height = rvCarType.getHeight();
        rvCarType.setLayoutParams(params);

        carLengths = getResources().getStringArray(R.array.new_car_length_more);
        type="more";
        lengthAdapter.setTYPE(type);
        // Current length picks are read before setData replaces the list and applied again
        // afterwards, so they carry over into the longer list.
        String[] arrayData=lengthAdapter.getSelectedArray();
        lengthAdapter.setData(carLengths);
        lengthAdapter.setSelectedItems(arrayData);
    }
}

/*
 * Lets the user pick one vehicle type and one vehicle length from two four-column grids filled
 * from string-array resources. It returns the chosen positions to the calling activity as the
 * "car_type" and "car_length" result extras. The back key instead returns RESULT_OK with both
 * extras empty. Selections live in the two adapters and are read only when the accept button is
 * pressed.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarRequirementRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

public class CarRequirementActivity extends BaseActivity implements View.OnClickListener{
    private ImageView imgBack;
    private TextView tvTitle;
    private Button btnAccept;
    private RecyclerView rvCarType,rvCarLength;

    private CarRequirementRecyclerAdapter typeAdapter,lengthAdapter;
    private String[] carTypes,carLengths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_requirement);
        // initData must run before the adapter setup below, because the adapters are built from
        // carTypes and carLengths, which initData loads.
        initViews();
        initData();
        setListener();
        initCarLengthAdapter();
        initCarTypeAdapter("");
    }

    private void initViews(){
        imgBack = (ImageView)getView(R.id.im_back);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        btnAccept = (Button)findViewById(R.id.btn_car_requirement_accept);
        rvCarType = (RecyclerView)findViewById(R.id.rv_car_type);
        // A span count of 4 lays the items out four per row.
        rvCarType.setLayoutManager(new GridLayoutManager(this,4));
        rvCarLength = (RecyclerView)findViewById(R.id.rv_car_length);
        rvCarLength.setLayoutManager(new GridLayoutManager(this,4));
    }

    private void setListener(){
        imgBack.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
    }

    private void initData(){
        tvTitle.setText("车辆需求");
        carTypes = getResources().getStringArray(R.array.car_type);
        carLengths = getResources().getStringArray(R.array.car_length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_car_requirement_accept:
                accept();
                break;
        }
    }

    /**
     * An empty checked position means nothing was picked. A missing type shows the "choose vehicle
     * type" toast whatever the length, and a missing length shows "choose vehicle length". Only
     * when both are set is the result returned and the screen closed.
     */
    private void accept(){
        Intent intent = new Intent();
        if(typeAdapter.getCheckedItemPosition().equals("")){
            if(lengthAdapter.getCheckedItemPosition().equals("")){
                Toast.makeText(this,"请选择车型",Toast.LENGTH_SHORT).show();
                return;
            }else {
                Toast.makeText(this,"请选择车型",Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            if(lengthAdapter.getCheckedItemPosition().equals("")){
                Toast.makeText(this,"请选择车长",Toast.LENGTH_SHORT).show();
                return;
            }else {
                // Positions are parsed and turned back into strings, so they must be numeric. For
                // example, "03" is returned as "3", and a non-numeric value throws
                // NumberFormatException.
                intent.putExtra("car_type",""+Integer.valueOf(typeAdapter.getCheckedItemPosition()));
                intent.putExtra("car_length",""+Integer.valueOf(lengthAdapter.getCheckedItemPosition()));
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * Returns RESULT_OK with empty extras, so the caller tells a cancel from a choice by the empty
     * strings, not by the result code.
     */
    private void backTo(){
        Intent intent = new Intent();
        intent.putExtra("car_type","");
        intent.putExtra("car_length","");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // The empty result is set and finish is called before the superclass handles the same
            // key.
            backTo();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onCreate passes "", so the type grid starts with the empty position. The length adapter is
     * never given a starting position and keeps the adapter's default.
     */
    private void initCarTypeAdapter(String checkedPosition){
        typeAdapter = new CarRequirementRecyclerAdapter(carTypes,this);
        typeAdapter.setCheckedItemPosition(""+checkedPosition);
        // Both change listeners are empty; selections are read from the adapters only when accept
        // is pressed.
        typeAdapter.setOnItemCheckedChangedListener(new CarRequirementRecyclerAdapter.OnItemCheckedChangedListener() {
            @Override
            public void itemCheckedChanged(int position) {
            }
        });
        rvCarType.setAdapter(typeAdapter);
    }

    private void initCarLengthAdapter(){
        lengthAdapter = new CarRequirementRecyclerAdapter(carLengths,this);
        lengthAdapter.setOnItemCheckedChangedListener(new CarRequirementRecyclerAdapter.OnItemCheckedChangedListener() {
            @Override
            public void itemCheckedChanged(int position) {
            }
        });
        rvCarLength.setAdapter(lengthAdapter);
    }
}

/*
 * Grid picker that shows either vehicle types or vehicle lengths, depending on the SELECT_WHAT
 * extra. It returns the tapped label under "car_info" with RESULT_OK, or RESULT_CANCELED when back
 * is pressed.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodNameRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 车辆类型，车长选择
 */
public class SelectCarTypeActivity extends BaseActivity {
    public static final String SELECT_WHAT = "select_what";//选择什么信息（车辆类型，车长）
    public static final String CAR_TYPE = "car_type";
    public static final String CAR_LENGTH = "car_length";
    /**
     * Request codes that callers can use with this screen.
     */
    public static final int GET_CAR_TYPE = 5845;
    public static final int GET_CAR_LENGTH = 5846;
    private RecyclerView rvList;
    private GoodNameRecyclerAdapter mAdapter;
    /**
     * Holds whichever label list is shown; the adapter and the click handler both index into it.
     */
    String[] carTypes;
    ArrayList<String> carLengths = new ArrayList<>();//车长数据集
    public static final String To = "To";
    public static final String From = "From";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_car_type);
        initTitle();
        initList();
    }

    private void initTitle() {
        View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击返回按钮，取消选择
                 setResult(RESULT_CANCELED);
                finish();
            }
        };
        getView(R.id.im_back).setOnClickListener(mClick);

    }

    private void initList() {
        rvList = (RecyclerView) getView(R.id.rv_car_type_list);
        // Labels are laid out four per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        // Requires extras carrying SELECT_WHAT; if it matches neither constant, carTypes stays
        // null when it reaches the adapter.
        if (getIntent().getExtras().getString(SELECT_WHAT).equals(CAR_TYPE)) {
            carTypes = getResources().getStringArray(R.array.car_type_more);
            ((TextView) getView(R.id.tv_title)).setText("车辆类型");
            ((TextView) getView(R.id.tv_title_tip)).setText("选择车辆类型");
        }
        if (getIntent().getExtras().getString(SELECT_WHAT).equals(CAR_LENGTH)) {
            // "不限" is placed first, so every length label moves down one place: position 0 returns
            // "不限" and position 1 returns the first entry of R.array.carlength.
            carLengths.add("不限");
            carTypes = getResources().getStringArray(R.array.carlength);
            Collections.addAll(carLengths, carTypes);
            carTypes = carLengths.toArray(new String[carLengths.size()]);
            ((TextView) getView(R.id.tv_title)).setText("车长");
            ((TextView) getView(R.id.tv_title_tip)).setText("选择车长");

        }
        // The adapter receives the same array the click handler reads, so each tapped position
        // maps straight to its label.
        mAdapter = new GoodNameRecyclerAdapter(this, carTypes);
        mAdapter.setOnItemClickListener(new GoodNameRecyclerAdapter.OnItemClickListener() { //选择车辆类型或车长点击事件
            @Override
            public void onItemClick(int i) {
                Intent it = new Intent();
                Bundle bd = new Bundle();
                bd.putString("car_info", carTypes[i]);
                it.putExtras(bd);
                // The chosen label goes back to the caller under the key "car_info".
                setResult(RESULT_OK, it);

                finish();
            }
        });
        rvList.setAdapter(mAdapter);
    }


}

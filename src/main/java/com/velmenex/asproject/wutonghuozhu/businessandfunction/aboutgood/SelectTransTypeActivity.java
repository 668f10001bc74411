/*
 * Shows one of three preset lists of international transport options in a 4-column grid and
 * returns the tapped entry under "transType" with RESULT_OK. onCreate reads the "type" and
 * "strChosed" extras, binds the views, and then initData picks the array and titles from the type
 * and wires up the adapter.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ContainerTypeAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * 选择国际运输类型
 */
public class SelectTransTypeActivity extends BaseActivity {
    private String[] listData;
    private TextView tvTitle, tvChoseType;
    private RecyclerView recyclerView;
    private ImageButton imbBack;
    private Intent intent;
    private ContainerTypeAdapter adapter;
    /*
    1表示货盘类型；2表示集装箱需求；4表示车皮类型
     */
    private int type = 0;
    /**
     * The entry chosen earlier, given to the adapter so it can show the current choice.
     */
    private String strChosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_inter_trans_type);
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        strChosed = getIntent().getStringExtra("strChosed");
        bindView();
        initData();
    }

    private void bindView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvChoseType = (TextView) getView(R.id.title_chose_type);
        imbBack = (ImageButton) getView(R.id.im_back);
        recyclerView = (RecyclerView) getView(R.id.recycler_container_type);
    }

    private void initData() {
        // A single result intent is created here and filled only when an item is tapped.
        intent = new Intent();
        // Type 1 changes only the main title and keeps the layout's own text for tvChoseType.
        if (type == 1) {
            tvTitle.setText("货盘类型");
            listData = getResources().getStringArray(R.array.interGoodsType);
        }
        if (type == 2) {
            tvTitle.setText("集装箱需求");
            tvChoseType.setText("选择集装箱");
            listData = getResources().getStringArray(R.array.interContainerType);
        }
        if (type == 4) {
            tvTitle.setText("车皮类型");
            tvChoseType.setText("选择车皮类型");
            listData = getResources().getStringArray(R.array.interTrainType);
        }
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ContainerTypeAdapter(SelectTransTypeActivity.this, listData);
        recyclerView.setLayoutManager(new GridLayoutManager(SelectTransTypeActivity.this, 4));
        adapter.setStrChosed(strChosed);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContainerTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Returns the label itself, for example listData[0] for the first cell, rather
                // than its position.
                intent.putExtra("transType", listData[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

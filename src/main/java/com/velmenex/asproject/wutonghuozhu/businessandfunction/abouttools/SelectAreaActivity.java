package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.db.Area;

/**
 * 选择地区:省 > 市 > 区县逐级选择(SelectAreaFragment),选中的地区以 Gson 串放在
 * "selectedArea" 下返回(RESULT_OK)。
 */
public class SelectAreaActivity extends BaseActivity {

    public static final String SELECTED_AREA = "selectedArea";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ImageButton imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText(getString(R.string.tools_select_area));

        SelectAreaFragment fragment = new SelectAreaFragment(0);
        fragment.setListener(new SelectAreaFragment.SelectAreaListener() {
            @Override
            public void selectedArea(Area area) {
                setResult(RESULT_OK, new Intent().putExtra(SELECTED_AREA, new Gson().toJson(area)));
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_select_area, fragment).commit();
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SelectGodNameAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 选择快递公司/物流公司。The extra "type" ("express" or "transport") picks which companies are
 * listed; a tap returns the name under "goqName" with RESULT_OK.
 */
public class SelectGodNameActivity extends BaseActivity {

    private RecyclerView rvGodName;
    private SelectGodNameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_god_name);
        ImageView imBack = (ImageView) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        rvGodName = (RecyclerView) getView(R.id.rv_god_name);
        rvGodName.setLayoutManager(new GridLayoutManager(this, 3));

        List<String> names;
        // Logistics (freight) companies for "transport"; express companies otherwise.
        if ("transport".equals(getIntent().getStringExtra("type"))) {
            tvTitle.setText(getString(R.string.select_transport_company));
            names = Arrays.asList(getResources().getStringArray(R.array.transport_company_names));
        } else {
            tvTitle.setText(getString(R.string.select_express_company));
            names = Arrays.asList(getResources().getStringArray(R.array.express_company_names));
        }

        adapter = new SelectGodNameAdapter(this);
        adapter.setList(names);
        adapter.setOnItemClickListener(new SelectGodNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                Intent intent = new Intent();
                intent.putExtra("goqName", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvGodName.setAdapter(adapter);
    }
}

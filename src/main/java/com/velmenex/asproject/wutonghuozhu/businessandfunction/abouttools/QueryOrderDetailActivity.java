/*
 * Shows a list of logistics records handed over by the launching screen. onCreate sets the title,
 * wires the back button, reads the records from the "huodan" extra and gives them to a
 * QueryOrderDetailAdapter on a vertical RecyclerView.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.QueryOrderDetailAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisInfo;

import java.util.List;

public class QueryOrderDetailActivity extends BaseActivity {
   /**
    * Holds the records from the launching intent, read once in onCreate.
    */
   private List<LogisInfo> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_order_detail);
        final ImageView back=getView(R.id.im_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title=getView(R.id.tv_title);
        tv_title.setText("查询结果");

        // The extra is cast without a check, so it must have been put as a List of LogisInfo. If
        // the extra is absent, getSerializableExtra returns null and the adapter receives null.
        list= (List<LogisInfo>) getIntent().getSerializableExtra("huodan");
        RecyclerView rv_query_order_detail=getView(R.id.rv_query_order_detail);
        // A LinearLayoutManager stacks the rows vertically.
        rv_query_order_detail.setLayoutManager(new LinearLayoutManager(this));
        QueryOrderDetailAdapter adapter=new QueryOrderDetailAdapter(this);
        adapter.setList(list);
        rv_query_order_detail.setAdapter(adapter);


    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearbyFragment;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * 附近检索: the nearby search of the main screen's nearby tab (cars around a place on the map,
 * with its filters), on a screen of its own under a title bar.
 */
public class SearchNearbyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby);
        ImageButton imBack = getView(R.id.im_back);
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("附近检索");
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_search_nearby, new NearbyFragment())
                    .commit();
        }
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.Calendar;

//关于界面
public class AboutActivity extends BaseActivity {

    private ImageButton imbBack;
    private TextView tvCopyRight;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        imbBack = (ImageButton) getView(R.id.im_back);
        tvCopyRight = (TextView) getView(R.id.tv_copy_right);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The end year comes from Calendar when the screen is created, so the text follows the
        // device clock.
        tvCopyRight.setText("Copyright 2013-"+year+" freightapp.example");
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvVersion = (TextView) getView(R.id.tv_about_version);
        // WtHeader.getVersionName supplies the version and ".0" is appended, so a version name of
        // 3.2 shows as 3.2.0.
        tvVersion.setText(WtHeader.getVersionName(this)+".0");
    }

}

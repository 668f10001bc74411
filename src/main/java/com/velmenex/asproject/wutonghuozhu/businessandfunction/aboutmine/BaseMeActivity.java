package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.view.View;

import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

/**
 * Base of the screens whose layouts wire their clickable views with android:onClick="onClick":
 * Android looks that method up on the activity, so each such screen implements onClick(View) and
 * switches on the view id.
 */
public abstract class BaseMeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public abstract void onClick(View v);
}

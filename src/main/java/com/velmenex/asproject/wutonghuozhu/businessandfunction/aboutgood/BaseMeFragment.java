package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.view.View;

import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;

/**
 * Base of the goods-management pages: each page inflates and binds its views in onCreateView,
 * loads its list in initData (public, so the hosting page can reload it), and pages with clickable
 * views pass themselves as the listener and switch on the view id in onClick.
 */
public abstract class BaseMeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void initView() {
    }

    @Override
    public abstract void initData();

    @Override
    public void onClick(View v) {
    }
}

/*
 * Hosts the service-station screen and acts as the view half of a presenter pair. It inflates the
 * layout, then builds a WebSitePresenter with itself as both the Context and the WebSiteModule.
 * Line and car clicks go to that presenter, which calls back into jumpToActivity or the base view
 * methods. Back and finish-all clicks go straight to the shared WTActivityManager singleton.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.presenter.WebSitePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.view.WebSiteModule;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;

public class WebSiteActivity extends WTBaseActivity implements WebSiteModule {
    private WebSitePresenter webSitePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        // The click handlers use this field, so it must be set here before any tap can reach them.
        webSitePresenter = new WebSitePresenter(this, this);
    }

    //webView点击返回
    @Override
    public void webSiteClickBack(View v) {
        WTActivityManager wtActivityManager = WTActivityManager.INSTANCE;
        // Passes this exact instance to the manager instead of calling finish().
        wtActivityManager.popOneActivity(WebSiteActivity.this);
    }

    @Override
    public void webSiteClickToGood(View v) {
    }

    //webView跳转至添加线路界面
    @Override
    public void webSiteClickToLine(View v) {
        webSitePresenter.clickLine();
    }

    //webView点击发布车源
    @Override
    public void webSiteClickToCar(View v) {
        webSitePresenter.clickCar();
    }

    @Override
    public void webSiteFinishAll(View v) {
        WTActivityManager.INSTANCE.finishAllActivity();
    }

    @Override
    public void jumpToActivity(Intent intent, Bundle bundle) {
        // Callers may pass null, as clickLine does, in which case the Intent is started without
        // extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected WTBasePresenter createPresenter() {
        return null;
    }

}

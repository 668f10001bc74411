/*
 * Turns website-screen clicks into calls on the WebSiteModule view, using the Context it was given
 * to build Intents. The car action only shows a message that the shipper edition has no
 * car-publishing feature. The line action opens PublishLineActivity through the view's
 * jumpToActivity.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.presenter;

import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.PublishLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.view.WebSiteModule;

public class WebSitePresenter {
    private Context context;
    private WebSiteModule webSiteModule;

    public WebSitePresenter(Context context, WebSiteModule webSiteModule) {
        this.context = context;
        this.webSiteModule = webSiteModule;
    }

    public void clickCar() {
        webSiteModule.showShortString("货主版没有发布车源功能");
    }

    public void clickLine() {
        Intent intent = new Intent();
        intent.setClass(context, PublishLineActivity.class);
        // A null Bundle means the target activity gets no extras.
        webSiteModule.jumpToActivity(intent, null);
    }
}

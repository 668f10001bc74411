/*
 * Callbacks a website screen implements on top of IBaseView: click handlers that take the clicked
 * View, and jumpToActivity to launch an Intent with optional extras.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface WebSiteModule extends IBaseView {
    void webSiteClickBack(View v);

    void webSiteClickToGood(View v);

    void webSiteClickToLine(View v);

    void webSiteClickToCar(View v);

    void webSiteFinishAll(View v);

    void jumpToActivity(Intent intent, Bundle bundle);
}

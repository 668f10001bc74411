/*
 * Declares five click handlers that each take the clicked View, plus one method taking an Intent
 * and a Bundle.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface WebSiteModule {
    void webSiteFinishAll(View view);
    void webSiteClickToLine(View view);
    void webSiteClickToGood(View view);
    void webSiteClickToCar(View view);
    void webSiteClickBack(View view);
    void jumpToActivity(Intent intent, Bundle bundle);
}

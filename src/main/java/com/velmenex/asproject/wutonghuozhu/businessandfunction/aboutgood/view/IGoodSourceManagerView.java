/*
 * Exposes an int login value and a getList call that returns void.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IGoodSourceManagerView extends IBaseView {

    int getAutoLogin();

    void getList();

}

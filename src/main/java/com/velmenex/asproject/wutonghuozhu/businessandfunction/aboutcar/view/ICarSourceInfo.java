/*
 * A base view that also receives a finished selection as one string.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface ICarSourceInfo extends IBaseView {
    void getSelectOverData(String content);
}

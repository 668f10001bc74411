package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IMasterMainView extends IBaseView {
    /**
     * Redeclared from IBaseView with unchanged signatures.
     */
    @Override
    void showProgressDialog();

    @Override
    void dismissProgressDialog();
}

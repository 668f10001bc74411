package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkDetailBean;

/**
 * Declares a single IBaseView callback, initData, which receives one LogisParkDetailBean.
 */
public interface LogisParkDetailView extends IBaseView {
    void initData(LogisParkDetailBean logisParkDetailBean);
}

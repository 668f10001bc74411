/*
 * Screen showing a line's detail; initData receives the loaded detail once the request succeeds.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;

public interface SpeLineDetailNewView extends IBaseView {
    void initData(SpeLineDetailRP datas);
}

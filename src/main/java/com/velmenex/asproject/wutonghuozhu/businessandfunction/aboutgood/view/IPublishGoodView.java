/*
 * Adds nothing to IBaseView, so implementers need only its methods.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IPublishGoodView extends IBaseView {
}

/*
 * View callbacks for publishing a line: a new publish succeeded, an edit succeeded, or the user
 * lacks permission.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IPublishLineView extends IBaseView {

    //发布成功
    void onPublishSuccess();

    //重新编辑成功
    void onEditSuccess();

    //没有发布专线的权限
    void showNoPermission();

}

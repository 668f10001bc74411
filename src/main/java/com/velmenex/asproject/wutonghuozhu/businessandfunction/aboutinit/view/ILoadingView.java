package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

import java.io.File;

/**
 * Declares IBaseView callbacks for a startup flow: an advert image given as a file, a URL and a
 * show flag, a count text, moves to login, main or a web URL, and a dialog with cancel and confirm
 * labels.
 */
public interface ILoadingView extends IBaseView {
    void setIvAdvert(File file, String url, boolean showAdvert);

    void setAdvertShow();

    void showAdverts();

    void toLoginActivity();

    void setTvCount(String str);

    void toMainActivity();

    void toWebActivity(String url);

    void unCancelDialog(String title, String content, int requestType, String cancle, String confirm, SampleDialog.OnClickListener onClickListener);
}

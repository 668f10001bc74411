package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import android.view.View;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

/**
 * Declares IBaseView callbacks for login: getters for the user name, the password and an
 * auto-login int, a user-name setter and clearer, handlers that take a View for login, forgotten
 * password and registration, plus navigation and dialog calls.
 */
public interface ILoginView extends IBaseView {
    String getUserName();

    String getPassWord();

    void setUserName(String userName);

    void lunchApp(int versionCode);

    void Login(View v);

    void toForgetPassWord(View v);

    void toRegister(View v);

    void clearUserName();

    void setVCCWidget(boolean isShow);

    void toMain();

    int getAutoLogin();

    void getCodeSuccess(String tel);

    void showDialogNew(String title, String content, SampleNewDialog.OnClickListener onClickListener);
}

/*
 * Declares, on top of IBaseView, a cost breakdown screen. The total and line prices are set as
 * text. The send, pick and protect prices each have their own show, hide and set calls.
 * toManagerGood passes an Intent with an int resultCode, and the rest covers dialogs, login values
 * and closing the screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface ICostDetailView extends IBaseView {

    void setTotalPrice(String totalPrice);

    void hideLine();

    void setLinePrice(String linePrice);

    void showSendPrice();

    void hideSendPrice();

    void setSendPrice(String sendPrice);

    void showPickPrice();

    void hidePickPrice();

    void setPickPrice(String pickPrice);

    void showProtectPrice();

    void hideProtectPrice();

    void setProtectPrice(String protectPrice);

    void toManagerGood(Intent intent, int resultCode);

    void finishThis();

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void lunchApp(int state);

    void clearUserName();

    int getAutoLogin();

    String getPassWord();

    void isFast();

}

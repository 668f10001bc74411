/*
 * Contract for basic view operations: progress dialogs, toasts, prompt dialogs, and the network
 * error and no-data overlays. BaseFragment declares public methods with these same signatures. The
 * overlay methods take BaseFragment.OnInternetErrClickListener as their reload callback.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.widget.FrameLayout;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;

/**
 * 提供最基本View操作的接口
 */
public interface IBaseView {
    /**
     * 显示进度对话框
     */
    void showProgressDialog();

    /**
     * 显示带有自定义文字的进度对话框
     */
    void showProgressDialog(String msg);

    /**
     * 关闭进度对话框
     */
    void dismissProgressDialog();

    /**
     * 短时间显示Toast
     */
    void showShortString(String msg);

    /**
     * 长时间显示Toast消息
     */
    void showLongString(String msg);

    /**
     * 显示自定义对话框或者提示框
     *
     * @param title               标题文字
     * @param msg                 提示信息
     * @param type                对话框的类型
     * @param singleBtnText       单个按钮按钮的提示文字
     * @param btnLeft             左侧按钮的提示文字
     * @param singleBtnClickListener 回调方法
     */
    void showDialog(String title, String msg, int type, String singleBtnText, String btnLeft, SampleDialog.OnClickListener singleBtnClickListener);

    /**
     * Shows a one-button prompt with the given title, message and button text; clickListener
     * receives the button press.
     */
    void showSingleButtonDialog(String title, String msg, String btnText, SampleSingleButtonDialog.OnClickListener clickListener);

    /**
     * 消失对话框或者提示框
     */
    void dismissDialog();

    /**
     * 显示网络连接失败
     */
    void showInternetErr(FrameLayout root, BaseFragment.OnInternetErrClickListener listener);

    /**
     * 显示无数据提示信息
     */
    void showNoDataHint(FrameLayout root, String hint, String buttonText, BaseFragment.OnInternetErrClickListener listener);

    /**
     * 消失无数据提示信息
     */
    void dismissNoDataHint();


}

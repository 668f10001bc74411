package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SimpleDialogWithNoTitle
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.KeyboardUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT

/**
 * Observer for the login account check. It closes the progress dialog, then routes by error
 * message, account type and registration status.
 */
class CheckUserObserver(private val activity: LoginNewActivity) :
    Observer<LoginCheckBean> {
    override fun onChanged(bean: LoginCheckBean) {
        activity.dismissProgressDialog()
        // Any non-empty error message skips all other checks and goes straight to verification
        // with the current checkType.
        if (!TextUtilsWT.isEmpty(bean.errorMsg)) {
            activity.goAliActivity(activity.checkType)
        } else {
            if (bean.userType != activity.USER_TYPE) { //判断是否注册过
                // An unregistered number on the mobile tab is flagged as a new registration before
                // going on to verification.
                if (!bean.isHasRegistered && activity.binding!!.rbLoginMobile.isChecked) { //验证码输入栏
                    activity.mViewModel!!.newUserRegister.postValue(true)
                    activity.goAliActivity(activity.checkType)
                    return
                }
                if (!bean.isHasRegistered && activity.binding!!.rbLoginUsername.isChecked) { //密码输入栏
                    val userName = activity.binding!!.etLoginUsername.text.toString().trim()
                    var showMsg: String
                    // The wording depends on whether the entered username passes checkPhone.
                    showMsg =
                        if (activity.checkPhone(userName)) "您的手机号未注册" else "您尚未注册\n注册后查看更多货源信息"
                    activity.runOnUiThread(Runnable {
                        activity.showDialogWithNoTitleSingleButton(
                            showMsg,
                            "一键注册登录",
                            object : SimpleDialogWithNoTitle.ButtonClickListener() {
                                // Switches to the mobile tab so the user can register by
                                // verification code.
                                override fun rightButtonClick() {
                                    activity.binding!!.rbLoginMobile.isChecked = true
                                    activity.binding!!.etLoginUsername.requestFocus()
                                    activity.dismissDialog()
                                }
                            })
                    })
                    return
                }
                // The account exists, but its type differs from this app's USER_TYPE.
                activity.showSelectDialog(bean.userType)
            } else {
                activity.mViewModel!!.newUserRegister.postValue(false)
                if (activity.checkType == activity.ALI_BY_PHONE) { //跳转阿里验证界面
                    // Permission is requested only when no timer is running and READ_SMS is not
                    // yet granted. The request is asynchronous, so verification starts whatever
                    // the user chooses.
                    if (!activity.isTimerRunning && ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.READ_SMS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(Manifest.permission.READ_SMS),
                            activity.REQUEST_READ_SMS_PERMISSION
                        )
                    }
                    activity.goAliActivity(activity.checkType)
                } else {
                    // Waits 500 ms before showing the keyboard on the password field.
                    activity.binding!!.etLoginPassword.postDelayed(
                        { KeyboardUtils.show(activity.binding!!.etLoginPassword) },
                        500
                    )
                }
            }
        }
    }

}

/*
 * Supports the login screen's view model by reading locally stored accounts and logging in with a
 * previously used account. The login outcome reaches the view model through a listener on the
 * shared WTUserManager singleton, which posts true or false to loginLocalUser.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.model

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel.LoginActivityViewModel
import com.velmenex.asproject.wutonghuozhu.config.MyApplication
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule

class LoginActivityModel(private val mViewModel: LoginActivityViewModel) {
    private val wtUserModule: IWtUserModule by lazy { WtUserImpl() }

    //读取用户数据
    fun getUserList(): ArrayList<LocalUser> {
        return WtUserImpl(MyApplication.getContext()).userListFromShare
    }

    //历史账号登录
    fun loginHistoryUser(localUser: LocalUser): Boolean {
        var flag = false
        //初始化用户信息
        WTUserManager.INSTANCE.setInitUserInfoListener(object : WTUserManager.InitUserInfoListener {
            override fun onSuccess() {
                val user = WTUserManager.INSTANCE.getCurrentUser()
                if (user != null) {
                    // Only userType 1 counts as success; any other type, or a null user, posts
                    // false.
                    if (user.userType != 1) { //登录失败
                        flag = false
                    } else { //登录成功
                        flag = true
                        // Carries over the stored password and enables auto login before saving
                        // the user back as current.
                        user.userPwd = localUser.userPwd
                        user.auto_login = 1
                        WTUserManager.INSTANCE.setCurrentUser(user)
                    }
                } else {
                    flag = false
                }
                // postValue lets the listener report from a background thread.
                mViewModel.loginLocalUser.postValue(flag)
            }

            override fun onFailed() {
                // 登录失败
                flag = false
                mViewModel.loginLocalUser.postValue(flag)
            }
        })
        // Holds only what the listener set before this line runs.
        return flag
    }
}

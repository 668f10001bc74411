/*
 * Drives the login screen's state. Each public call starts work through IWtUserModule, HttpRequest
 * or WTUserManager, and the asynchronous callbacks report back only by posting to the
 * MutableLiveData fields, which the screen observes. The name/password, phone/code and
 * saved-account login paths all treat a user as signed in only when userType equals USER_TYPE. In
 * that case they set auto_login and store the user as current. Failures are posted as an otherwise
 * empty bean carrying errorMsg, and nothing is thrown to the caller.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.model.LoginActivityModel
import com.velmenex.asproject.wutonghuozhu.config.MyApplication
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager
import com.velmenex.asproject.wutonghuozhu.db.Area
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoginCheckBean
import com.velmenex.asproject.wutonghuozhu.entity.bean.VerificationCodeBean
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader

import org.json.JSONException
import org.json.JSONObject

class LoginActivityViewModel : ViewModel() {
    var checkAgree = MutableLiveData<Boolean>()//点击阅读协议
    /**
     * Starts as true.
     */
    var selectPhone = MutableLiveData<Boolean>(true)//开始是日志登录还是验证码登录
    /**
     * Starts as false.
     */
    var newUserRegister = MutableLiveData<Boolean>(false)//是否是新用户注册
    /**
     * Receives either the server's LoginCheckBean or a new bean whose only set field is errorMsg.
     */
    var checkUser = MutableLiveData<LoginCheckBean>()//验证用户登录
    var strCode = MutableLiveData<String>()//验证码输入的文字
    val textVerification = MutableLiveData<String>()  //新用户过来文字倒计时
    val verificationCode = MutableLiveData<VerificationCodeBean>()  //获取新用户验证码
    val newUserLocation = MutableLiveData<Area>()
    /**
     * Shared by both server login paths. It receives either the returned user or a blank WtUser
     * carrying errorMsg.
     */
    val loginUser = MutableLiveData<WtUser>()
    val localUserList = MutableLiveData<ArrayList<LocalUser>>()
    val etAccountText = MutableLiveData<String>()
    /**
     * True only when the saved account reloads as a user of USER_TYPE. It is false on any other
     * type, on a null current user, or on failure.
     */
    val loginLocalUser = MutableLiveData<Boolean>()

    /**
     * The only userType that the login paths save as the current user. Users of other types are
     * still posted to loginUser but are not stored.
     */
    private val USER_TYPE = 2//验证用户类型的参数
    /**
     * Built on first use and handed this view model.
     */
    private val mModel by lazy {
        LoginActivityModel(this)
    }


    private val wtUserModule: IWtUserModule by lazy {
        WtUserImpl()
    }

    /**
     * 输入账户检测用户信息
     */
    fun checkUserType(userName: String) {
        // A Success with a null bean posts nothing. A Failed with an empty or null message also
        // posts nothing, so the observer may never fire for that check.
        wtUserModule.checkUsabilityNew(userName, object : IWtUserModule.onLoginCheck {
            override fun Success(loginCheckBean: LoginCheckBean?) {
                loginCheckBean?.let {

                    checkUser.postValue(loginCheckBean)
                }
            }

            override fun Failed(msg: String?) {
                if (!TextUtilsWT.isEmpty(msg)) {
                    val loginCheckBean = LoginCheckBean()
                    loginCheckBean.errorMsg = msg
                    checkUser.postValue(loginCheckBean)
                }
            }
        })
    }

    /**
     * 获取验证码
     */
    fun getVerificationCode(phoneNum: String) {
        val ipAddressString = PhoneUtils.getIpAddressString()
        // The same timestamp string goes into both usertime and the signed text, so the two values
        // the server receives agree.
        val currentTime = System.currentTimeMillis().toString()
        val map: MutableMap<String, String> = HashMap<String, String>()
        map.put("ver_version", "1")
        map.put("type", "GetLoginPhoneMsg")
        map.put("userip", ipAddressString)
        map.put("appkind", "2")
        map.put("usertime", currentTime)
        map.put("mobile", phoneNum)
        // The signature is the MD5 of the fixed key, IP, IMEI, time and phone number concatenated
        // in that exact order. Reordering or changing any part changes the digest.
        val sign = MD5Utils.MD5(
                "ENCRYPT_KEY_PLACEHOLDER" + ipAddressString + WtHeader.getIMEI(MyApplication.getContext()) + currentTime + phoneNum + "ENCRYPT_KEY_PLACEHOLDER"
        )
        map.put("sign", sign)
        getVerificationCode("https://android.freight-app.example/Reg_do.ashx", map)
    }

    /**
     * 登录新用户验证码
     */
    fun loginNewUserWithMobile(Phone: String, authCode: String, areaID: Int, invitationCode: String) {
        loginUserWithMobile(Phone, authCode, areaID, invitationCode)
    }

    fun loginUserByName(userName: String, password: String) {
        loginUserWithName(userName, password)
    }

    fun initLocation() {}

    /**
     * 获取本地历史登录过的用户
     */
    fun initAccountText() {
        // A null list posts nothing, so the previous value of localUserList stays.
        mModel.getUserList()?.let {
            localUserList.postValue(it)
        }
    }

    /**
     * 点击用户账户信息登录监听
     */
    fun loginHistoryUser(localUser: LocalUser) {
        loginUserByHistory(localUser)
    }

    /**
     *检测用户名称登录
     */
    private fun loginUserWithName(userName: String, password: String) {
        // The callback replaces this default on success. On failure it stays blank except for
        // errorMsg.
        var data=WtUser()
        // The password is sent only as its MD5 digest, never as entered.
        wtUserModule.getUserFromServer(userName, MD5Utils.MD5(password),
                object : WtUserImpl.OnGetUserInfoListener {
                    override fun onGetUserInfoSuccess(wtUser: WtUser?) {
                        wtUser?.let {
                            // Empty password fields are filled with the same digest that was sent.
                            // This way the stored user always has both fields set when the server
                            // omits them.
                            if (TextUtilsWT.isEmpty(it.password)) {
                                it.password = MD5Utils.MD5(password)
                            }
                            if (TextUtilsWT.isEmpty(it.userPwd)) {
                                it.userPwd = MD5Utils.MD5(password)
                            }
                            // Besides becoming the current user, the account is written through
                            // writeToShare and its userId is saved under "pushService"/"userId".
                            if (it.userType == USER_TYPE) {
                                it.auto_login = 1
                                WTUserManager.INSTANCE.setCurrentUser(it)
                                wtUserModule.writeToShare(it)
                                PreferenceUtils.setPrefInt(
                                        MyApplication.getContext(), "pushService",
                                        "userId", it.userId
                                )
                            }
                            data = it

                            loginUser.postValue(data)
                        }
                    }

                    override fun onGetUserInfoFailed(msg: String?) {
                        // A null failure message posts nothing.
                        msg?.let {
                            data.setErrorMsg(msg)
                            loginUser.postValue(data)
                        }
                    }
                })
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode(url: String, params: MutableMap<String, String>) {
        // A fresh bean is made per request, so earlier errors or codes do not carry over.
        var data = VerificationCodeBean()
        HttpRequest.instance().sendPost(url, params, LoginNewActivity::class.java, object : StringCallBack() {
            override fun onNetError(e: Exception?) {
                // errorMsg is set only when an exception object exists. The bean is posted in
                // either case, so a null exception yields a bean with neither code nor error.
                e?.let {
                    data.errorMsg = "网络错误"
                }
                verificationCode.postValue(data)
            }

            override fun onError(errorRet: Int, errorMsg: String?) {
                // Unlike onNetError, a null message means nothing is posted.
                errorMsg?.let {
                    data.errorMsg = errorMsg
                    verificationCode.postValue(data)
                }
            }

            override fun onResponse(response: String) {
                try {
                    val jsonObject = JSONObject(response)
                    // getString throws JSONException when "authCode" is absent. That case lands in
                    // the catch below rather than in the empty-code branch.
                    data.authCode = jsonObject.getString("authCode")
                    // A present but empty code is still posted, with a service error attached.
                    if (TextUtilsWT.isEmpty(data.authCode)) {
                        data.errorMsg = "服务异常，请联系客服"
                    }
                    verificationCode.postValue(data)
                } catch (e: JSONException) {
                    data.errorMsg = "数据解析错误，请联系客服"
                    verificationCode.postValue(data)
                }
            }
        })
    }

    /**
     * 登录
     */
    private fun loginUserWithMobile(phone: String, authCode: String, areaID: Int, invitationCode: String) {
        var data = WtUser()
        wtUserModule.getUserFromServerWithMobile(phone, authCode, object : WtUserImpl.OnGetUserInfoListener {
            override fun onGetUserInfoSuccess(wtUser: WtUser?) {
                wtUser?.let {
                    // No password was typed on this path, so userPwd is taken from the server's
                    // password only when the server sent one.
                    if (!TextUtilsWT.isEmpty(it.password)) {
                        it.userPwd = it.password
                    }
                    if (it.userType == USER_TYPE) {
                        it.auto_login = 1
                        WTUserManager.INSTANCE.setCurrentUser(it)
                        wtUserModule.writeToShare(it)
                        PreferenceUtils.setPrefInt(
                                MyApplication.getContext(), "pushService",
                                "userId", it.userId
                        )
                    }

                    data = it
                    loginUser.postValue(data)
                }
            }

            override fun onGetUserInfoFailed(msg: String?) {
                msg?.let {
                    data.setErrorMsg(msg)
                    loginUser.postValue(data)
                }
            }
        })
    }

    /**
     * 登录本地保存的用户
     */
    private fun loginUserByHistory(localUser: LocalUser) {
        // Set inside the callbacks before posting. It has no effect outside them.
        var loginSuccess = false
        LogUtils.LogEInfo("localUser", Gson().toJson(localUser))
        // The listener is registered before setCurrentUser is called with the saved account.
        // loginLocalUser is posted only from these callbacks, never directly by this method.
        WTUserManager.INSTANCE.setInitUserInfoListener(object : WTUserManager.InitUserInfoListener {
            override fun onSuccess() {
                val user: WtUser? = WTUserManager.INSTANCE.getCurrentUser()
                loginSuccess = if (user != null) {
                    if (user.userType != USER_TYPE) {
                        false
                    } else {
                        // The reloaded user takes userPwd from the saved entry and is stored again
                        // with auto_login set to 1.
                        user.userPwd = localUser.userPwd
                        user.auto_login = 1
                        WTUserManager.INSTANCE.setCurrentUser(user)
                        true
                    }
                } else {
                    false
                }
                loginLocalUser.postValue(loginSuccess)
            }

            override fun onFailed() {
                loginSuccess = false
                loginLocalUser.postValue(loginSuccess)
            }
        })
        // Hands the saved LocalUser to WTUserManager. The outcome arrives later through the
        // listener registered above.
        WTUserManager.INSTANCE.setCurrentUser(localUser)
    }

}

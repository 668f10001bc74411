/*
 * Runs a login screen with two modes on top of LoginActivityViewModel: phone number plus SMS or
 * voice code, and user name plus password. Clicks and text watchers check the input and call
 * view-model methods. The results come back as LiveData, and the observers registered in initData
 * turn them into toasts, dialogs, the countdown or navigation. The user-name login and the code
 * request both go ahead from onActivityResult, once AliActivity returns flag true under
 * ALI_BY_NAME or ALI_BY_PHONE. When READ_SMS is granted, an observer on the SMS content provider
 * sends received codes to mHandler, which fills them into the code field.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.velmenex.asproject.wutonghuozhu.R
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel.LoginActivityViewModel
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.AccountRecyclerAdapter
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity
import com.velmenex.asproject.wutonghuozhu.config.SMSBroadcastReceiver
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityNewLoginLayoutBinding
import com.velmenex.asproject.wutonghuozhu.db.Area
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser
import com.velmenex.asproject.wutonghuozhu.entity.bean.RegisterProtocol
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.KeyboardUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SoftKeyboardUtil
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader

/**
 * 登录
 */
class LoginNewActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult places the call when
     * the permission is granted.
     */
    private val REQUEST_CALL_PERMISSION = 2
    /**
     * When a permission result arrives under this code and READ_SMS is granted, the SMS observer
     * is registered.
     */
    internal val REQUEST_READ_SMS_PERMISSION = 102

    /**
     * 短信获取类
     */
    private lateinit var mObserver: SMSBroadcastReceiver
    /**
     * The what-value handed to SMSBroadcastReceiver; mHandler acts only on messages that carry it.
     */
    private val MSG_RECEIVED_CODE = 101
    /**
     * Request code for AliActivity; a passing result under it asks the view model for a
     * verification code.
     */
    internal val ALI_BY_PHONE = 106
    /**
     * Request code for AliActivity; a passing result under it runs loginUserByName. checkUser also
     * receives it when the user-name field loses focus.
     */
    private val ALI_BY_NAME = 105
    /**
     * Request code of the pending checkUser call, kept in a field that CheckUserObserver can reach
     * because it is given this activity.
     */
    internal var checkType: Int = 0

    /**
     * True while the 60 s countdown runs; tv_verification_code clicks are ignored meanwhile.
     */
    internal var isTimerRunning = false

    /**
     * The only userType that logs straight in; any other value from loginUser opens
     * showSelectDialog, where 2 is the 货主版 case.
     */
    internal val USER_TYPE = 2

    /**
     * Request code for SelectAreaNewActivity; its OK result carries the chosen area as JSON.
     */
    private val SELECT_USER_LOCATION = 107
    internal lateinit var binding:ActivityNewLoginLayoutBinding
    /**
     * Button placements for the two modes, built once in initParams and swapped onto btnLogin by
     * the selectPhone observer.
     */
    private lateinit var layoutParamsPhone: ConstraintLayout.LayoutParams
    private lateinit var layoutParamsUser: ConstraintLayout.LayoutParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_layout)
        // First access to the lazy mViewModel creates it, so it is bound before any listener or
        // observer set up below uses it.
        binding.mViewModel = mViewModel
        // Lets the layout's binding expressions follow LiveData changes for as long as this
        // activity is alive.
        binding.lifecycleOwner = this
        initView()
        initData()
    }

    /**
     * Wires listeners, SMS auto-fill, the countdown and the span-styled texts; it runs before
     * initData, which relies on the layout params that initParams builds at the end of it.
     */
    fun initView() {
        // 切换用户/手机登录方式
        binding.rgLoginType.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_login_mobile) {
                // Only the selectPhone observer in initData reacts to this; checking
                // rb_login_mobile from code, as the localUserList observer does, takes the same
                // path.
                mViewModel.selectPhone.postValue(true)
            } else {
                mViewModel.selectPhone.postValue(false)
            }
        }

        // 密码是否可见
        binding.cbLoginPasswordState.setOnCheckedChangeListener { _, b -> if (b) binding.etLoginPassword.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
        else binding.etLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance() }

        // 输入手机号
        binding.etLoginUsername.addTextChangedListener(PhoneCheckWatcher())
        // In user-name mode, leaving the field with non-empty text starts a user-type check with
        // ALI_BY_NAME as the pending request.
        binding.etLoginUsername.onFocusChangeListener = View.OnFocusChangeListener { _, isFocus ->
            if (!isFocus) {
                if (binding.rbLoginUsername.isChecked) {
                    if (!TextUtilsWT.isEmpty(binding.etLoginUsername.text.toString())) {
                        checkUser(ALI_BY_NAME)
                    }
                }
            }
        }
        // Opens the keyboard on the account field after a 500 ms delay.
        binding.etLoginUsername.postDelayed({KeyboardUtils.show(binding.etLoginUsername)}, 500)
        binding.tvInputInvitationCode.setOnClickListener(this)
        binding.imgInvitationCode.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.imBack.setOnClickListener(this)
        binding.imgAgree.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)
        binding.callService.setOnClickListener(this)
        binding.tvVerificationCode.setOnClickListener(this)
        binding.llUserLocation.setOnClickListener(this)
        binding.imgHistory.setOnClickListener(this)
        binding.tvCallService.setOnClickListener(this)

        // 配置验证码广播接收器
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            mObserver = SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE)
            val smsToUri = Uri.parse("content://sms")
            contentResolver.registerContentObserver(smsToUri, true, mObserver)
        }

        // Must run before any verificationCode response arrives, since that observer starts
        // mCountDownTimer.
        initCountDownTimer()

        // Each protocol name becomes a link in tv_agree that opens AgentWebActivity with its URL.
        initProtocol(mutableListOf(
                RegisterProtocol().apply {
                    name = "《网站服务协议》"
                    url = "http://m.shipper.example/Register/AgreeMentForIOS/"
                },
                RegisterProtocol().apply {
                    name = "《用户信息保密协议》"
                    url = "http://m.shipper.example/Register/SecrecyAgreeMentForIOS?type=hz"
                }))

        // 客服电话部分着色
        val ssb = SpannableStringBuilder()
        ssb.append(binding.tvCallService.text)
        //改变指定位置的颜色,需要设置要显示的内容
        val colorSpan = ForegroundColorSpan(Color.parseColor("#0D79FF"))
        // Colors from character index 5 to the end of the current text, so the text needs at least
        // 5 characters for this range.
        ssb.setSpan(colorSpan, 5, binding.tvCallService.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvCallService.text = ssb

        // A version name of 2.3, for example, shows as "版本号：v2.3.0".
        binding.tvVersion.text = "版本号：v" + WtHeader.getVersionName(this) + ".0"

        initParams()
    }

    /**
     * 动态设置控件xml属性用到的
     */
    fun initParams() {
        // 24 dp converted to pixels for this screen's density, used for all three margins of both
        // parameter sets.
        val dp24 = DensityUtil.dp2px(this, 24f)

        layoutParamsPhone = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // In phone mode btnLogin sits below the invitation-code prompt; in user-name mode it sits
        // below the forget-password link.
        layoutParamsPhone.topToBottom = R.id.tv_input_invitation_code
        layoutParamsPhone.marginStart = dp24
        layoutParamsPhone.marginEnd = dp24
        layoutParamsPhone.topMargin = dp24

        layoutParamsUser = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParamsUser.topToBottom = R.id.tv_forget_pwd
        layoutParamsUser.marginStart = dp24
        layoutParamsUser.marginEnd = dp24
        layoutParamsUser.topMargin = dp24
    }

    /**
     * Seeds the view-model state and registers every observer that turns view-model results into
     * UI changes.
     */
    fun initData() {
        // postValue delivers later on the main thread; the observers registered below still get
        // these values, because LiveData passes its latest value to an observer once it becomes
        // active.
        mViewModel.checkAgree.postValue(false)
        mViewModel.selectPhone.postValue(true)
        mViewModel.newUserRegister.postValue(false)
        mViewModel.textVerification.postValue("获取验证码")
        mViewModel.etAccountText.postValue("")
        mViewModel.initLocation()
        mViewModel.initAccountText()

        // When true, toMainActivity only finishes this screen instead of opening
        // MasterMainViewActivity.
        canBack = intent.getBooleanExtra("canBack", false)

        mViewModel.selectPhone.observe(this) {
            if (it) {
                // 手机登录
                binding.tvLabelAccount.text = "手机号:"
                binding.tvLabelPwd.text = "验证码:"
                binding.etLoginUsername.hint = "请输入手机号"
                binding.etLoginPassword.hint = "请输入验证码"
                binding.btnLogin.layoutParams = layoutParamsPhone
                // Phone mode limits the account to 11 characters and user-name mode to 18; the
                // password field is cleared on every mode change.
                binding.etLoginUsername.inputType = InputType.TYPE_CLASS_PHONE
                binding.etLoginPassword.inputType = InputType.TYPE_CLASS_NUMBER
                binding.etLoginUsername.filters = arrayOf(InputFilter.LengthFilter(11))
                binding.etLoginPassword.text = null
                // 给用户输入作辅助
                if (!TextUtilsWT.isEmpty(mViewModel.etAccountText.value) && REUtils.isMobilePhoneNum(mViewModel.etAccountText.value)) {
                    binding.etLoginUsername.setText(mViewModel.etAccountText.value)
                } else {
                    binding.etLoginUsername.text = null
                }

                // Once newUserRegister is true, the invitation-code row and its prompt stay hidden
                // in either mode.
                mViewModel.newUserRegister.value?.let { isNewUser ->
                    if (isNewUser) {
                        binding.llInvitationCode.visibility = View.GONE
                        binding.tvInputInvitationCode.visibility = View.GONE
                    }
                }
            } else {
                // 用户登录
                binding.tvLabelAccount.text = "用户名:"
                binding.tvLabelPwd.text = "密　码:"
                binding.etLoginUsername.hint = "请输入用户名/手机号"
                binding.etLoginPassword.hint = "请输入密码"
                binding.btnLogin.layoutParams = layoutParamsUser
                binding.etLoginUsername.inputType = InputType.TYPE_CLASS_TEXT
                binding.etLoginPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.etLoginUsername.filters = arrayOf(InputFilter.LengthFilter(18))
                binding.etLoginPassword.text = null
                // 给用户输入作辅助
                if (!TextUtilsWT.isEmpty(mViewModel.etAccountText.value)) {
                    binding.etLoginUsername.setText(mViewModel.etAccountText.value)
                }
                mViewModel.newUserRegister.value?.let { isNewUser ->
                    if (isNewUser) {
                        binding.llInvitationCode.visibility = View.GONE
                        binding.tvInputInvitationCode.visibility = View.GONE
                    }
                }
            }
        }

        // Any emission, including the false posted above, hides the invitation-code row and
        // prompt; the value itself is never read.
        mViewModel.newUserRegister.observe(this){
            binding.llInvitationCode.visibility = View.GONE
            binding.tvInputInvitationCode.visibility = View.GONE
        }

        // Handles the reply to checkUserType, which checkUser starts.
        mViewModel.checkUser.observe(this, CheckUserObserver(this))

        // A non-empty authCode means the code was sent: the countdown starts and the button is
        // disabled; otherwise the server's errorMsg is shown.
        mViewModel.verificationCode.observe(this, Observer {
            if (!TextUtilsWT.isEmpty(it.authCode)) {
                mCountDownTimer.start()
                isTimerRunning = true
                binding.tvVerificationCode.isEnabled = false
                // The first three digits choose the toast; prefixes that PhoneUtils.isVoiceNumber
                // accepts get the voice-call message.
                val phone = binding.etLoginUsername.text.toString().take(3)
                if (PhoneUtils.isVoiceNumber(phone)) {
                    showShortString("语音验证码已发送成功，请注意接听电话")
                } else {
                    showShortString("验证码已发送，请注意查收")
                }
            } else {
                showShortString(it.errorMsg)
            }
        })

        // A non-empty errorMsg wins. Otherwise a userType other than USER_TYPE, for example 1,
        // opens showSelectDialog instead of the main screen.
        mViewModel.loginUser.observe(this, Observer {
            if (!TextUtilsWT.isEmpty(it.errorMsg)) {
                showShortString(it.errorMsg)
            } else {
                if (it.userType != USER_TYPE) {
                    showSelectDialog(it.userType)
                } else {
                    toMainActivity()
                }
            }
        })
        //位置
        mViewModel.newUserLocation.observe(this, Observer {
            // Only when sheng is set are province, city and county joined with single spaces.
            if (null != it.sheng) {
                binding.etUserLocation.setText(it.sheng + " " + it.shi + " " + it.xian)
            }
        })

        // The last entry in the saved-user list is treated as the most recent account; an empty
        // list changes nothing.
        mViewModel.localUserList.observe(this) {
            if (!it.isEmpty()) {
                val size = it.size
                mViewModel.etAccountText.postValue(it[size - 1].userName.toString())
                // Takes up to the first three characters of the last saved user name.
                val phone = it[size - 1].userName.toString().take(3)
                if (PhoneUtils.isVoiceNumber(phone)) {
                    mViewModel.textVerification.postValue("语音验证")
                } else {
                    mViewModel.textVerification.postValue("获取验证码")
                }
                // Checking the phone radio button fires the rg listener, which posts selectPhone
                // true; that observer then fills in the account if it is a phone number.
                binding.rbLoginMobile.isChecked = true
            }
        }

        // On true it navigates as after a normal login; on false it asks the user to type the
        // password again.
        mViewModel.loginLocalUser.observe(this) {
            if (it) {
                toMainActivity()
            } else {
                showShortString("自动登录失败，请重新输入密码登录")
            }
        }
    }

    /**
     * 显示选择弹框
     */
    internal fun showSelectDialog(userType: Int) {
        // Maps userType 1 to 4 onto the matching registered-version text; any other value leaves
        // both strings empty, and the dialog is still shown.
        val content: String
        val confirm: String
        when (userType) {
            1 -> {
                content = "您已注册车主版\n同一手机号只能注册一个身份"
                confirm = "登录车主版"
            }

            2 -> {
                content = "您已注册货主版\n同一手机号只能注册一个身份"
                confirm = "登录货主版"
            }

            3 -> {
                content = "您已注册物流公司版\n同一手机号只能注册一个身份"
                confirm = "登录物流公司版"
            }

            4 -> {
                content = "您已注册配货经纪人版\n同一手机号只能注册一个身份"
                confirm = "登录配货经纪人版"
            }

            else -> {
                confirm = ""
                content = ""
            }
        }
        // onChange closes the dialog and empties the account field so another number can be
        // entered; toLogin hands userType to ActivityUtils.LunchOtherApplication.
        showDialogNew(content, confirm, object : SampleNewDialog.OnClickListener {
            override fun onChange() {
                dismissDialog()
                binding.etLoginUsername.setText("")
            }

            override fun toLogin() {
                ActivityUtils.LunchOtherApplication(this@LoginNewActivity, userType)
            }

        })
    }

    /**
     * Routes each click registered in initView by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The invitation prompt and the input row swap visibility, and the row's icon swaps
            // them back.
            R.id.tv_input_invitation_code -> {
                binding.llInvitationCode.visibility = View.VISIBLE
                binding.tvInputInvitationCode.visibility = View.GONE
            }

            R.id.img_invitation_code -> {
                binding.llInvitationCode.visibility = View.GONE
                binding.tvInputInvitationCode.visibility = View.VISIBLE
            }

            R.id.img_agree -> {
                // Requires checkAgree to hold a value, which initData's posted false provides; the
                // flag and the radio icon are toggled together.
                if (mViewModel.checkAgree.value!!) {
                    mViewModel.checkAgree.postValue(false)
                    binding.imgAgree.setImageResource(R.drawable.ic_radio_button_off)
                } else {
                    mViewModel.checkAgree.postValue(true)
                    binding.imgAgree.setImageResource(R.drawable.ic_radio_button_on)
                }
            }

            R.id.btn_login -> {
                // Nothing proceeds until the agreement is accepted; the mode is read from the
                // checked radio button, not from selectPhone.
                if (mViewModel.checkAgree.value!!) {
                    when (binding.rgLoginType.checkedRadioButtonId) {
                        R.id.rb_login_mobile -> {
                            // The checks stop at the first failure: empty number, empty code,
                            // invalid number, then a code shorter than 4 characters. trim { it <=
                            // ' ' } strips spaces and control characters at both ends.
                            if (TextUtilsWT.isEmpty(binding.etLoginUsername.text.toString().trim { it <= ' ' })) {
                                showShortString("请输入手机号")
                                return
                            }
                            if (TextUtilsWT.isEmpty(binding.etLoginPassword.text.toString().trim { it <= ' ' })) {
                                showShortString("请输入验证码")
                                return
                            }
                            if (!REUtils.isMobilePhoneNum(binding.etLoginUsername.text.toString().trim { it <= ' ' })) {
                                showShortString("手机号不正确")
                                return
                            }
                            if (binding.etLoginPassword.text.toString().trim { it <= ' ' }.length < 4) {
                                showShortString("验证码不正确")
                                return
                            }
                            // The phone login goes straight to the view model with the number, the
                            // code, -1 and the trimmed invitation code, without AliActivity.
                            mViewModel.loginNewUserWithMobile(binding.etLoginUsername.text.toString().trim { it <= ' ' }, binding.etLoginPassword.text.toString().trim { it <= ' ' },
                                    -1, binding.etInvitationCode.text.toString().trim { it <= ' ' })
                        }
                        // User-name mode needs a non-empty name and a password longer than 5
                        // characters, counted untrimmed: "abc123" passes, "abc12" fails. After
                        // that AliActivity must pass before loginUserByName runs.
                        R.id.rb_login_username -> if (TextUtilsWT.isEmpty(binding.etLoginUsername.text.toString().trim { it <= ' ' })) {
                            showShortString("请输入用户名/手机号")
                        } else if (TextUtilsWT.isEmpty(binding.etLoginPassword.text.toString().trim { it <= ' ' })) {
                            showShortString("请输入密码")
                        } else if (binding.etLoginPassword.text.toString().length <= 5) {
                            showShortString("密码过短，请检查后重新输入~")
                        } else {
                            goAliActivity(ALI_BY_NAME)
                        }
                    }
                } else {
                    showShortString("请阅读协议并勾选接受")
                }
            }

            R.id.tv_forget_pwd -> startActivity(Intent().setClass(this, ForgetPassWordActivity::class.java))

            R.id.im_back -> {
                toMainActivity()
            }

            R.id.call_service, R.id.tv_call_service -> {
                // Dials at once if CALL_PHONE is granted; otherwise it requests the permission,
                // and onRequestPermissionsResult dials once it is granted.
                if (PhoneUtils.checkPermissionCall(this)) {
                    PhoneUtils.callPhone(this, "4000000000")
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CALL_PERMISSION)
                }
            }
            R.id.tv_verification_code -> {
                // Ignored while the countdown runs; otherwise a user-type check starts with
                // ALI_BY_PHONE as the pending request.
                if (!isTimerRunning) {
                    // 获取验证码 - 认证
                    checkUser(ALI_BY_PHONE)
                }
            }
            R.id.ll_user_location -> {
                // The chosen area comes back in onActivityResult under SELECT_USER_LOCATION.
                startActivityForResult(Intent(this, SelectAreaNewActivity::class.java), SELECT_USER_LOCATION)
            }
            R.id.img_history -> {
                // Builds the saved-account drop-down: the keyboard is hidden first, then the list
                // is built in a popup under img_history.
                KeyboardUtils.hide(this)
                val mContext = this@LoginNewActivity
                val view = LayoutInflater.from(mContext).inflate(R.layout.pop_account_history, null)
                val rvAccount = view.findViewById<RecyclerView>(R.id.rv_account)
                rvAccount.layoutManager = LinearLayoutManager(mContext)
                val accountRecyclerAdapter = AccountRecyclerAdapter(mContext)
                accountRecyclerAdapter.setItemOperateListener(object :
                    AccountRecyclerAdapter.ItemOperateListener {
                    override fun OnAccountClick(localUser: LocalUser) {
                        // An account with both a name and a saved password is logged in through
                        // loginHistoryUser and remembered as the current account; otherwise the
                        // user must type the password. The popup closes in both cases.
                        if (!TextUtilsWT.isEmpty(localUser.userName) && !TextUtilsWT.isEmpty(localUser.userPwd)) {
                            mViewModel.loginHistoryUser(localUser)
                            mViewModel.etAccountText.postValue(localUser.userName)
                        } else {
                            showShortString("请重新输入密码登录")
                        }
                        popupWindow.dismiss()
                    }

                    override fun OnDeleteClick() {
                        popupWindow.dismiss()
                    }

                })
                rvAccount.adapter = accountRecyclerAdapter

                // -1 is MATCH_PARENT width and 340 is the height in pixels; true makes the popup
                // focusable.
                popupWindow = PopupWindow(view, -1, 340, true)
                popupWindow.setTouchInterceptor(PopupTouchInterceptor)
                popupWindow.isTouchable = true
                popupWindow.setBackgroundDrawable(resources.getDrawable(R.color.transparent))
                // The popup appears after a 300 ms delay.
                RunOnThreadSwitchUtils.getInstance().postDelayed(object : Runnable {
                    override fun run() {
                        popupWindow.showAsDropDown(binding.imgHistory)
                    }
                }, 300)
            }
        }
    }

    /**
     * Assigned in the img_history branch before the adapter callbacks can fire, since they only
     * come from the shown popup.
     */
    private lateinit var popupWindow:PopupWindow
    /**
     * 校验用户类型
     * @param type 校验后的跳转请求码
     */
    private fun checkUser(type: Int) {
        // Stores the request code, shows the progress dialog, remembers the typed account and asks
        // the view model for the user type; the reply arrives through the checkUser LiveData.
        checkType = type
        showProgressDialog()
        mViewModel.etAccountText.postValue(binding.etLoginUsername.text.toString())
        mViewModel.checkUserType(binding.etLoginUsername.text.toString())
    }

    /**
     * 首页
     */
    private fun toMainActivity() {
        // With canBack set the screen returns to its caller; otherwise MasterMainViewActivity
        // opens and this activity stays on the stack.
        if (canBack) {
            finish()
        } else {
            startActivity(Intent(this, MasterMainViewActivity::class.java))
        }
    }

    private var isExit: Boolean = false
    private var canBack = false // 登录页面是否需要返回

    /**
     * Back is consumed and routed to toMainActivity; every other key returns false without calling
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMainActivity()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // mObserver is set only when READ_SMS was granted, so this check avoids touching an
        // uninitialized lateinit.
        if (::mObserver.isInitialized) {
            contentResolver.unregisterContentObserver(mObserver)
        }
        // Stops further ticks from writing into the binding after destruction.
        mCountDownTimer.cancel()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Dials only when hasAllPermissionGranted accepts the grant results.
            if (hasAllPermissionGranted(grantResults)) {
                PhoneUtils.callPhone(this, "4000000000")
            }
        } else if (requestCode == REQUEST_READ_SMS_PERMISSION) {
            // Checks READ_SMS directly rather than the grant array, then registers the same
            // observer as initView.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                mObserver = SMSBroadcastReceiver(this, mHandler, MSG_RECEIVED_CODE)
                val smsToUri = Uri.parse("content://sms")
                contentResolver.registerContentObserver(smsToUri, true, mObserver)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both AliActivity codes ignore resultCode and read only the boolean extra "flag"; a null
        // intent counts as not passed.
        if (requestCode == ALI_BY_NAME) {
            LogUtils.LogEInfo("login_ali", "ALI_BY_NAME：flag == " + (data?.getBooleanExtra("flag", false)))
            // Proceeds with the user-name login only when AliActivity returns flag set (a pass).
            if (data?.getBooleanExtra("flag", false) == true) {
                mViewModel.loginUserByName(binding.etLoginUsername.text.toString().trim { it <= ' ' }, binding.etLoginPassword.text.toString().trim { it <= ' ' })
            }
        } else if (requestCode == ALI_BY_PHONE) {
            LogUtils.LogEInfo("login_ali", "ALI_BY_PHONE：flag == " + (data?.getBooleanExtra("flag", false)))
            if (data?.getBooleanExtra("flag", false) == true) {
                // The reply to this request arrives through the verificationCode observer, which
                // starts the countdown.
                mViewModel.getVerificationCode(binding.etLoginUsername.text.toString().trim { it <= ' ' })
            }
        } else if (requestCode == SELECT_USER_LOCATION) {
            // Only RESULT_OK is handled. The "selectedArea" JSON is parsed into Area with Gson and
            // posted, and the newUserLocation observer writes it into etUserLocation.
            if (resultCode == Activity.RESULT_OK) {
                val gson = Gson()
                val data_str = data?.getStringExtra("selectedArea")
                val area = gson.fromJson(data_str, Area::class.java)
                mViewModel?.newUserLocation?.postValue(area)
            }
        }
    }

    /**
     * 跳转到AliActivity
     */
    internal fun goAliActivity(code: Int) {
        // The keyboard is hidden through two helpers, and AliActivity opens with no transition
        // animation.
        SoftKeyboardUtil.hideSoftKeyboard(this)
        startActivityForResult(Intent(this, AliActivity::class.java), code)
        overridePendingTransition(0, 0)
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
    }

    /**
     * 手机验证码
     */
    private lateinit var mCountDownTimer: CountDownTimer
    /**
     * Counts 60 s in 1 s ticks. The code button starts disabled and is enabled only by
     * PhoneCheckWatcher once checkPhone passes.
     */
    private fun initCountDownTimer() {
        binding.tvVerificationCode.isEnabled = false
        mCountDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds: 42600 ms left displays as "42s后重发".
                binding.tvVerificationCode.text = String.format("%ss后重发", millisUntilFinished / 1000)
                isTimerRunning = true
            }

            override fun onFinish() {
                // The label goes back to textVerification, for example "语音验证" for voice prefixes,
                // and the button is re-enabled only if the current number still passes checkPhone.
                binding.tvVerificationCode.text = mViewModel.textVerification.value
                if (checkPhone(binding.etLoginUsername.text.toString().trim { it <= ' ' })) {
                    binding.tvVerificationCode.isEnabled = true
                }
                mCountDownTimer.cancel()
                isTimerRunning = false
            }
        }
    }

    /**
     * 验证手机号
     */
    internal fun checkPhone(phone: String): Boolean {
        // Needs exactly 11 characters and REUtils.isMobilePhoneNum; a 10-digit entry fails on
        // length alone.
        return phone.length == 11 && REUtils.isMobilePhoneNum(phone)
    }

    /**
     * 验证码广播接收
     */
    private val mHandler = object : Handler() {
        // msg.obj must be a String code.
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RECEIVED_CODE) {
                val code = msg.obj as String
                // The code is filled in only if strCode holds a non-empty value equal to the
                // received code; any other code is ignored.
                if (!TextUtilWT.isEmpty(mViewModel.strCode.value)) {
                    if (mViewModel.strCode.value == code) {
                        binding.etLoginPassword.setText(code)
                    }
                }
            }
        }
    }

    /**
     * Watches the account field, removing CJK ideographs and keeping the code button's label and
     * enabled state in step with the input.
     */
    inner class PhoneCheckWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            try {
                val len = s.length
                if (len > 0) {
                    for (i in 0 until len) {
                        val c = s[i]
                        // Each character in the U+4E00..U+9FFF range is deleted from the Editable
                        // in place, and any exception is only printed.
                        if (in4E00toX9FFF(c)) {
                            s.delete(i, i + 1)
                        }
                    }
                }

                // At exactly three characters the prefix chooses "语音验证" or "获取验证码" as the
                // code-button label.
                if (s.length == 3) {
                    if (PhoneUtils.isVoiceNumber(s.toString())) {
                        mViewModel.textVerification.postValue("语音验证")
                    } else {
                        mViewModel.textVerification.postValue("获取验证码")
                    }
                }
                // Runs on every edit; the button may be enabled during the countdown, but onClick
                // still ignores it while isTimerRunning is true.
                binding.tvVerificationCode.isEnabled = checkPhone(s.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // 是否为 \u4e00..\u9fff 范围内的汉字
        private fun in4E00toX9FFF(c: Char): Boolean {
            return c.toInt() in 19968..40959
        }
    }

    /**
     * 协议文字及点击跳转
     * @param protocols
     */
    private fun initProtocol(protocols: List<RegisterProtocol>) {
        // The lead-in "首次登录即自动注册会员账号，且已阅读并同意" is 21 characters long, and the names follow joined
        // by "和". With the two protocols above, 《网站服务协议》 (8 characters) spans 21..29 and
        // 《用户信息保密协议》 (10 characters) spans 30..40. An empty list leaves tv_agree unchanged.
        if (protocols.isNotEmpty()) {
            val protocolName: ArrayList<String> = ArrayList()
            for (protocol in protocols) {
                protocolName.add(protocol.name!!)
            }
            var protocolNames: String = TextUtils.join("和", protocolName)
            val text = String.format("首次登录即自动注册会员账号，且已阅读并同意%s", protocolNames)
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(text)

            // 协议点击事件
            val agreementClickableSpan = AgreementClickableSpan(this)
            // AgreementClickableSpan covers the fixed 21-character lead-in before the first
            // protocol name.
            spannableStringBuilder.setSpan(agreementClickableSpan, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            var a = 21
            for (protocol in protocols.withIndex()) {
                val index: Int = protocol.index
                val p: RegisterProtocol = protocol.value
                val clickText: String = p.name!!
                val url: String? = p.url
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@LoginNewActivity, AgentWebActivity::class.java)
                                .putExtra("url", url)
                                .putExtra("title", if (index == 0) "网站服务协议" else "网络用户信息保密协议"))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Removes the default link underline, leaving only the blue color span.
                        ds.isUnderlineText = false
                    }
                }
                val pSize = clickText.length
                val b = pSize + a
                spannableStringBuilder.setSpan(clickableSpan, a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#0D79FF"))
                spannableStringBuilder.setSpan(colorSpan, a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The +1 skips the one-character "和" joiner before the next name.
                a = b + 1
            }
            // Without LinkMovementMethod, taps on the ClickableSpans would never reach their
            // onClick.
            binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
            binding.tvAgree.text = spannableStringBuilder
        }
    }


    /**
     * VM 相关
     */

    internal val mViewModel: LoginActivityViewModel by lazy { ViewModelProvider(this).get(LoginActivityViewModel::class.java) }

}

/*
 * Runs the login screen: it checks what the user typed in the view, sends password, SMS-code or
 * stored-account logins through the user module, and requests verification codes over HTTP. Every
 * outcome, from any callback, becomes a Message or Runnable on mHandler, which dismisses the
 * progress dialog and then opens the main screen or shows a dialog for the failure reason. The
 * Context passed in is cast to ILoginView, and updateAPP also casts it to Activity, so it must be
 * both. mPassWord and authCode are set before a request goes out and read by its callbacks.
 * updateAPP separately downloads another app edition while a horizontal progress dialog shows how
 * far it has got.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILoginView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonghuozhu.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is the same object as the context, so UI calls and Android calls reach the same screen.
 */
public class LoginPresenter extends WTBasePresenter<ILoginView> {
    private Context context;
    private ILoginView iLoginView;
    private IWtUserModule wtUserModule;


    /**
     * Each code picks one branch in mHandler.handleMessage. The four instance constants and the
     * two static ones all hold different values, 0 to 5.
     */
    private final int LOGIN_SUCCESS = 0;
    private final int LOGIN_FAILED = 1;
    private final int AUTO_LOGIN_SUCCESS = 2;
    private final int AUTO_LOGIN_FAILED = 3;
    private static final int FAIL = 4;
    private static final int AUTH_CODE_SUCCESS = 5;
    /**
     * Holds the code from the last successful verification-code response. It is written in the
     * HTTP callback before handleMsg queues AUTH_CODE_SUCCESS, so the handler reads the new value.
     */
    private String authCode = "";


    /**
     * The cast throws ClassCastException unless the context implements ILoginView. The user module
     * is built once here and reused by every login path.
     */
    public LoginPresenter(Context context) {
        this.context = context;
        iLoginView = (ILoginView) context;
        wtUserModule = new WtUserImpl(context);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter. All
     * view updates are funnelled through it, so results from network callbacks reach the view on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The obj of LOGIN_FAILED is a String. It is either a user type turned into text
                // by a success listener ("0", "1", "3", "4") or an error text. For example, a
                // server user of type 3 becomes "3", and the dialog offers lunchApp(3). "2" never
                // arrives here because type 2 counts as success.
                case LOGIN_FAILED:
                    iLoginView.dismissProgressDialog();
                    String failedMsg = (String) msg.obj;
                    // The obj must not be null, because equals is called on it. LoginFailed and
                    // the listeners supply non-null strings.
                    if (failedMsg.equals("0")) {
                        iLoginView.showSingleButtonDialog("提示", "用户名或密码错误", "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                                // After wrong credentials the user-name field is cleared as well
                                // as the dialog, so the user starts over.
                                iLoginView.clearUserName();
                            }
                        });
                    }else if (failedMsg.equals("1")){
                        iLoginView.showDialogNew("您已注册车主版\n同一手机号只能注册一个身份", "登录车主版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                iLoginView.lunchApp(1);
                            }

                            @Override
                            public void onChange() {
                                iLoginView.dismissDialog();
                                iLoginView.clearUserName();
                            }
                        });
                    } else if (failedMsg.equals("3")) {
                        iLoginView.showDialogNew("您已注册物流公司版\n同一手机号只能注册一个身份", "登录物流公司版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                iLoginView.lunchApp(3);
                            }

                            @Override
                            public void onChange() {
                                iLoginView.dismissDialog();
                                iLoginView.clearUserName();
                            }
                        });
                    }else if (failedMsg.equals("4")) {
                        iLoginView.showDialogNew("您已注册配货经纪人版\n同一手机号只能注册一个身份", "登录配货经纪人版", new SampleNewDialog.OnClickListener() {
                            @Override
                            public void toLogin() {
                                iLoginView.lunchApp(4);
                            }

                            @Override
                            public void onChange() {
                                iLoginView.dismissDialog();
                                iLoginView.clearUserName();
                            }
                        });
                    }else if (failedMsg.equals("账号不能为空!")
                            || failedMsg.equals("密码不能为空!")) {
                        iLoginView.showSingleButtonDialog("提示", failedMsg, "确定", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                            }
                        });
                    } else {
                        iLoginView.showSingleButtonDialog("提示", failedMsg, "重新输入", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                            }
                        });

                    }
                    break;
                case LOGIN_SUCCESS:
                    iLoginView.dismissProgressDialog();
                    iLoginView.toMain();
                    break;
                // Logins from a stored account end on the main screen the same way as manual
                // logins.
                case AUTO_LOGIN_SUCCESS:
                    iLoginView.dismissProgressDialog();
                    iLoginView.toMain();
                    break;
                // No reason is given for a failed stored-account login, only a short toast.
                case AUTO_LOGIN_FAILED:
                    iLoginView.dismissProgressDialog();
                    iLoginView.showShortString("登录失败");
                    break;
                // The obj holds the text to show, e.g. a parse error or "网络异常" from
                // getVerificationCode.
                case FAIL://请求验证码失败
                    iLoginView.dismissProgressDialog();
                    iLoginView.showShortString((String) msg.obj);
                    break;
                // Passes the stored authCode to the view, shows the "sent" text, and disables the
                // verification-code widget with setVCCWidget(false).
                case AUTH_CODE_SUCCESS://请求验证码成功
                    iLoginView.dismissProgressDialog();
                    iLoginView.getCodeSuccess(authCode);
                    iLoginView.showShortString((String) msg.obj);
                    iLoginView.setVCCWidget(false);
                    break;
            }
        }
    };
    /**
     * Shared error listener for the mobile-code login. Each callback posts a Runnable to mHandler,
     * so closing the progress dialog and showing the error dialog run on the handler's thread
     * whichever thread calls it.
     */
    private IOnInternetErrorModule.InternetErrorListener mInternetErrorListener = new IOnInternetErrorModule.InternetErrorListener() {
        @Override
        public void netError() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    iLoginView.dismissProgressDialog();
                    iLoginView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            iLoginView.dismissDialog();
                        }
                    });
                }
            });
        }

        @Override
        public void noData() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    iLoginView.dismissProgressDialog();
                    iLoginView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            iLoginView.dismissDialog();
                        }
                    });
                }
            });
        }

        @Override
        public void timeOut() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    iLoginView.dismissProgressDialog();
                    iLoginView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            iLoginView.dismissDialog();
                        }
                    });
                }
            });
        }
    };

    /**
     * Result listener for the mobile-code login. The password stored on the user is the MD5 held
     * in mPassWord when one is set, otherwise the password the server returned.
     */
    private WtUserImpl.OnGetUserInfoListener mOnGetUserInfoListener = new WtUserImpl.OnGetUserInfoListener() {
        @Override
        public void onGetUserInfoSuccess(WtUser responseWtUser) {
            if (!TextUtilWT.isEmpty(mPassWord)) {
                responseWtUser.setUserPwd(mPassWord);
            } else {
                responseWtUser.setUserPwd(responseWtUser.getPassword());
            }

            Message message = new Message();
            //userType为1的时候，手机已经注册车主版
            if (responseWtUser.getUserType() != 2) {
                message.what = LOGIN_FAILED;
                message.obj = String.valueOf(responseWtUser.getUserType());//1, 手机已经注册车主版
            } else {
                // On success the auto-login choice is copied from the view, the user is written to
                // storage and made the current user, and then the id and password go into the
                // "pushService" preferences.
                responseWtUser.setAuto_login(iLoginView.getAutoLogin());
                wtUserModule.writeToShare(responseWtUser);
                WTUserManager.INSTANCE.setCurrentUser(responseWtUser);
                message.what = LOGIN_SUCCESS;
                //按用户ID保存密码
                PreferenceUtils.setPrefInt(context, "pushService", "userId", responseWtUser.getUserId());
                // The stored value is the view's password field as typed, not the MD5, keyed by
                // the user id as text. For example, user 1024 gives the key "1024".
                PreferenceUtils.setPrefString(context, "pushService", String.valueOf(responseWtUser.getUserId()), iLoginView.getPassWord());

            }
            mHandler.sendMessage(message);
        }

        @Override
        public void onGetUserInfoFailed(String error) {
            Message message = new Message();
            message.what = LOGIN_FAILED;
            message.obj = error;
            mHandler.sendMessage(message);
        }
    };

    //登录失败，结束出去对话框，并弹窗提示
    public void LoginFailed(String message) {
        Message message1 = new Message();
        message1.what = LOGIN_FAILED;
        message1.obj = String.valueOf(message);
        mHandler.sendMessage(message1);
    }

    /**
     * 新登录页登录逻辑
     */
    public void loginNewUser() {
        String userNamePhone = iLoginView.getUserName();
        String userPassWord = iLoginView.getPassWord();
        //用户名或者密码不能为空
        if (userNamePhone.equals("")) {
            iLoginView.showShortString("请输入您的用户名/手机号");
        } else if (userPassWord.equals("")) {
            iLoginView.showShortString("请输入您的密码");
        } else {
            //MD5加密密码
            login(userNamePhone, MD5Utils.MD5(userPassWord));
        }
    }


    //登录
    private String mPassWord;//暂存 MD5加密密码

    /**
     * The error listener is installed before the request so that network, empty-data and timeout
     * failures from this request reach it. The hash is kept in mPassWord, and the success callback
     * also stores it on the returned user.
     */
    private void login(String userName, final String passWord) {
        iLoginView.showProgressDialog();
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoginView.dismissProgressDialog();
                        iLoginView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoginView.dismissProgressDialog();
                        iLoginView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                            }
                        });
                    }
                });

            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iLoginView.dismissProgressDialog();
                        iLoginView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                iLoginView.dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        mPassWord = passWord;
        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser responseWtUser) {
                // The user keeps the MD5 hash the request was made with, not any password from the
                // server.
                responseWtUser.setUserPwd(passWord);
                Message message = new Message();
                //userType为1的时候，手机已经注册车主版
                if (responseWtUser.getUserType() != 2) {
                    message.what = LOGIN_FAILED;
                    message.obj = String.valueOf(responseWtUser.getUserType());//1, 手机已经注册车主版
                } else {
                    responseWtUser.setAuto_login(iLoginView.getAutoLogin());
                    wtUserModule.writeToShare(responseWtUser);
                    WTUserManager.INSTANCE.setCurrentUser(responseWtUser);
                    message.what = LOGIN_SUCCESS;
                    //按用户ID保存密码
                    PreferenceUtils.setPrefInt(context, "pushService", "userId", responseWtUser.getUserId());
                    PreferenceUtils.setPrefString(context, "pushService", String.valueOf(responseWtUser.getUserId()), iLoginView.getPassWord());
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onGetUserInfoFailed(String error) {
                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = error;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * Requests a login verification code for the number in the user-name field. The POST carries
     * fixed type and app-kind values, the phone's IP, a millisecond timestamp and the mobile
     * number, plus a signature over these.
     */
    public void getVerificationCode() {
        iLoginView.showProgressDialog();
        String ip = PhoneUtils.getIpAddressString();
        String usertime = String.valueOf(System.currentTimeMillis());
        String mobile = iLoginView.getUserName();

        Map<String, String> paramsM = new HashMap<>();
        paramsM.put("ver_version", "1");
        paramsM.put("type", "GetLoginPhoneMsg");
        paramsM.put("userip", ip);
        paramsM.put("appkind", "2");
        paramsM.put("usertime", usertime);
        paramsM.put("mobile", mobile);
        // The signature is the MD5 of the salt, IP, IMEI, timestamp, mobile and salt again, joined
        // in that order. The server can only check it if both sides use the same order and values.
        String sign = MD5Utils.MD5("SIGN_SALT_PLACEHOLDER" + ip + WtHeader.getIMEI(context) + usertime + mobile + "SIGN_SALT_PLACEHOLDER");
        paramsM.put("sign", sign);
        HttpRequest.instance()
                .sendPost("https://android.app.example/Reg_do.ashx", paramsM, LoginNewActivity.class, new StringCallBack() {
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        // A server error and a network exception both end as FAIL, and the handler
                        // shows the message as a toast.
                        handleMsg(strMsg, FAIL);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException if "authCode" is missing. That lands
                            // in the catch block and produces the parse-error toast instead.
                            authCode = jsonObject.getString("authCode");
                            if (TextUtils.isEmpty(authCode)) {
                                handleMsg("服务异常，请联系客服", FAIL);
                            } else {
                                //语音验证码
                                String preNumber = mobile.substring(0, 3);
                                if (PhoneUtils.isVoiceNumber(preNumber)) {
                                    handleMsg("语音验证码已发送成功，请注意接听电话", AUTH_CODE_SUCCESS);
                                } else {
                                    handleMsg("验证码已发送，请注意查收", AUTH_CODE_SUCCESS);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handleMsg("数据解析错误，请联系客服", FAIL);
                        }

                    }

                    @Override
                    public void onNetError(Exception e) {
                        handleMsg("网络异常", FAIL);
                    }

                });
    }


    /**
     * 发送消息
     *
     * @param msg  消息内容
     * @param what 消息标记
     */
    private void handleMsg(String msg, int what) {
        // obtainMessage takes a Message from the pool with mHandler already set as its target.
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Checks run in this order: empty mobile, empty code, phone-number format, then code length. A
     * code such as "123" fails only the last check. Each failure shows a toast and returns before
     * any dialog or request.
     */
    public void loginNewUserWithMobile(String mobile, String code) {

        if (TextUtils.isEmpty(mobile)) {
            iLoginView.showShortString("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            iLoginView.showShortString("请输入验证码");
            return;
        }
        if (!REUtils.isMobilePhoneNum(mobile)) {
            iLoginView.showShortString("手机号不正确");
            return;
        }
        if (code.length() < 4) {
            iLoginView.showShortString("验证码不正确");
            return;
        }

        iLoginView.showProgressDialog();
        // Installs the shared error listener in place of any inline one left by an earlier
        // password login.
        wtUserModule.setInternetErrorListener(mInternetErrorListener);
        // Clearing mPassWord makes the shared listener store the server's password, not a hash
        // left over from an earlier password login.
        mPassWord = null;
        wtUserModule.getUserFromServerWithMobile(mobile, code, mOnGetUserInfoListener);
    }

    /**
     * Logs in with a saved account. The name is put into the field first, so it shows even when
     * the login is not tried. Without a stored password the user is only asked to type one in.
     */
    public void loginHistoryUser(final LocalUser localUser) {
        iLoginView.setUserName(localUser.getUserName());
        //账号密码有一个为空的时候，提示
        if (TextUtils.isEmpty(localUser.getUserName()) || TextUtils.isEmpty(localUser.getUserPwd())) {

            iLoginView.showShortString("请重新输入密码登录");
        } else {
            iLoginView.showProgressDialog();
            LogUtils.LogEInfo("localUser", localUser.getUserName());
            // The listener is registered before setCurrentUser is called with the local user, so
            // it is in place when WTUserManager reports back. Only onSuccess with a user of type 2
            // leads to the main screen.
            WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
                @Override
                public void onSuccess() {
                    Message message = new Message();
                    WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
                    if (null != wtUser) {
                        // A missing user or a type other than 2 counts as a failed login. On
                        // success the stored password is put back on the fetched user and
                        // auto_login is forced to 1.
                        if (wtUser.getUserType() != 2) {
                            message.what = AUTO_LOGIN_FAILED;
                        } else {
                            message.what = AUTO_LOGIN_SUCCESS;
                            wtUser.setUserPwd(localUser.getUserPwd());
                            wtUser.setAuto_login(1);
                            WTUserManager.INSTANCE.setCurrentUser(wtUser);
                        }
                    } else {
                        message.what = AUTO_LOGIN_FAILED;
                    }
                    mHandler.sendMessage(message);
                }

                @Override
                public void onFailed() {
                    Message message = new Message();
                    message.what = AUTO_LOGIN_FAILED;
                    mHandler.sendMessage(message);
                }
            });

            WTUserManager.INSTANCE.setCurrentUser(localUser);
        }
    }

    /**
     * 保存基本信息
     */
    private void saveSomeInfo(LocalUser localUser) {
        ErrorMsgBiz errorMsgBiz = new ErrorMsgBiz(context);
        ErrorMsg errorMsg = new ErrorMsg();
        String model = Build.MODEL; // 手机型号
        String systemVersion = Build.VERSION.RELEASE; //系统版本号
        PackageManager manager = context.getPackageManager();
        String versionName = "";
        try {
            // If the package is not found the exception is only printed and versionName stays "".
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String url = "version=" + versionName + ";user_id="
                + localUser.getUserId() + ";userName=" + localUser.getUserName()
                + ";userPwd=" + localUser.getUserPwd() + ";mobileModel=" + model
                + ";systemVersion=" + systemVersion;
        errorMsg.setUrl(url);
        errorMsg.setMsg("历史账号登录异常");
        errorMsg.setImei(WtHeader.getIMEI(context));
        errorMsg.setTime(DateUtils.getyMdhmsDateString());
    }

    /**
     * Both objects are created on the first updateAPP call and reused after that, so each call
     * must reset the dialog's state.
     */
    private LookingForUpdate lookingForUpdate;
    private ProgressDialog progressDialog;

    /**
     * appKind "1" to "4" picks the edition name shown as the dialog title. Any other value keeps
     * "下载进度". The same string is passed on to downFile.
     */
    public void updateAPP(String appKind) {
        if (null == lookingForUpdate) {
            lookingForUpdate = new LookingForUpdate((Activity) context);
        }
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        String title = "下载进度";
        if (appKind.equals("1")) {
            title = "车主版";
        }
        if (appKind.equals("2")) {
            title = "货主版";
        }
        if (appKind.equals("3")) {
            title = "物流公司版";
        }
        if (appKind.equals("4")) {
            title = "经纪人版";
        }
        progressDialog.setTitle(title);
        // Not cancelable, so only the finish or error listeners close it.
        progressDialog.setCancelable(false);
        // Resets a reused dialog to zero: if progress is 70, incrementing by -70 gives 0.
        progressDialog.incrementProgressBy(-progressDialog.getProgress());
        progressDialog.show();
        lookingForUpdate.setDownLoadFinishListener(new LookingForUpdate.DownLoadFinishListener() {
            @Override
            public void downLoadFinish() {
                progressDialog.dismiss();
            }
        });
        lookingForUpdate.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                progressDialog.dismiss();
            }

            @Override
            public void timeOut() {
                progressDialog.dismiss();
            }

            @Override
            public void noData() {
                progressDialog.dismiss();
            }
        });
        lookingForUpdate.setDownLoadInfoListener(new LookingForUpdate.DownLoadInfoListener() {
            @Override
            public void currentProgress(final float currentProgress) {
                // Progress updates are posted to mHandler before they touch the dialog. The float
                // is truncated, so 45.8 shows as 45. The maximum is 100, so the bar is full at
                // 100.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress((int) currentProgress);
                    }
                });
            }

            @Override
            public void totalSize(long size) {

            }
        });
        // The download starts only after all three listeners are attached, so none of its
        // callbacks are missed.
        lookingForUpdate.downFile(appKind);
    }

}

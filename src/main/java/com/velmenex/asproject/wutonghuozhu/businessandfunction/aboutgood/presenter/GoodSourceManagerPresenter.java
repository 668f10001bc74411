/*
 * Logs a user in against the server and accepts only accounts of user type 2. An accepted user is
 * written to shared storage, set as the current user and has its id saved to preferences for
 * "pushService". The outcome reaches the view through a Handler: success makes the view load its
 * list, and failure shows a toast. Network, no-data and timeout callbacks post dialogs to the same
 * Handler.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

public class GoodSourceManagerPresenter extends WTBasePresenter<IGoodSourceManagerView> {

    private Context context;
    private IGoodSourceManagerView goodSourceManagerView;
    private IWtUserModule wtUserModule;

    /**
     * Uses the given context as is.
     */
    public GoodSourceManagerPresenter(Context context, IGoodSourceManagerView goodSourceManagerView) {
        this.context = context;
        this.goodSourceManagerView = goodSourceManagerView;
        this.wtUserModule = new WtUserImpl(context);
    }
    /**
     * The Activity itself serves as the view, so it must implement IGoodSourceManagerView or the
     * cast throws. Only the application context is kept.
     */
    public GoodSourceManagerPresenter(Activity context) {
        this.context = context.getApplicationContext();
        this.goodSourceManagerView = (IGoodSourceManagerView) context;
        this.wtUserModule = new WtUserImpl(this.context);
    }

    private final int LOGIN_SUCCESS = 0;
    private final int LOGIN_FAILED = 1;
    /**
     * Created without a Looper, so results are handled on the thread that built the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    goodSourceManagerView.dismissProgressDialog();
                    // A successful login makes the view request its goods list.
                    goodSourceManagerView.getList();
                    break;
                case LOGIN_FAILED:
                    goodSourceManagerView.dismissProgressDialog();
                    goodSourceManagerView.showShortString("登录失败，请返回重试！");
                    break;

            }
        }
    };

    /**
     * Shows the progress dialog. Each error callback and each handler result dismisses it.
     */
    public void login(final String userName, final String passWord) {
        goodSourceManagerView.showProgressDialog();
        wtUserModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        goodSourceManagerView.dismissProgressDialog();
                        goodSourceManagerView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                goodSourceManagerView.dismissDialog();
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
                        goodSourceManagerView.dismissProgressDialog();
                        goodSourceManagerView.showSingleButtonDialog("提示", "服务器异常，请与客服联系", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                goodSourceManagerView.dismissDialog();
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
                        goodSourceManagerView.dismissProgressDialog();
                        goodSourceManagerView.showSingleButtonDialog("提示", "请求超时，请重试", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                goodSourceManagerView.dismissDialog();
                            }
                        });

                    }
                });
            }
        });
        wtUserModule.getUserFromServer(userName, passWord, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser wtUser) {
                // The password the caller typed is put on the user object before it is written to
                // storage.
                wtUser.setUserPwd(passWord);
                Message message = new Message();

                // Any type other than 2 fails. For example, type 1 sends LOGIN_FAILED with "1" as
                // obj, which the handler does not read.
                if (wtUser.getUserType() != 2) {
                    message.what = LOGIN_FAILED;
                    message.obj = wtUser.getUserType() + "";
                } else {
                    wtUser.setAuto_login(goodSourceManagerView.getAutoLogin());
                    wtUserModule.writeToShare(wtUser);
                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                    message.what = LOGIN_SUCCESS;

                    // 向Share存入当前用户ID
                    {
                        // Stores the user id under key "userId" in the "pushService" preferences.
                        PreferenceUtils.setPrefInt(context, "pushService", "userId", wtUser.getUserId());
                    }
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onGetUserInfoFailed(String reason) {
                // The reason is attached as obj, but the handler shows a fixed message.
                Message message = new Message();
                message.what = LOGIN_FAILED;
                message.obj = reason;
                mHandler.sendMessage(message);

            }
        });
    }
}

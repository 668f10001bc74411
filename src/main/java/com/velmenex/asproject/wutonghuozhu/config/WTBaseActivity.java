package com.velmenex.asproject.wutonghuozhu.config;

import android.os.Bundle;
import android.util.Log;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;

/**
 * MVP 界面的基类：在 BaseActivity 的基础上创建并持有 Presenter。
 * createPresenter runs at the start of onCreate, before BaseActivity's own set-up, so mPresenter
 * is there for everything after super.onCreate. A null presenter is allowed.
 * The loading dialog is kept in the protected loadingDialog here (screens may build their own
 * and store it there), and the progress-dialog methods work on that field.
 */
public abstract class WTBaseActivity<V, T extends WTBasePresenter<V>> extends BaseActivity {

    protected T mPresenter;

    protected LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建 Presenter
     */
    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
        }
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    @Override
    public void showProgressDialog(String tipMsg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialog, tipMsg);
        }
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            loadingDialog = null;
        }
    }

    //在子线程里面关闭加载页面的Dialog的时候调用
    @Override
    public void dismissProgressDialogInMainThead() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }
}

/*
 * Base for the app's fragments that gives them shared UI helpers: toasts, one progress dialog,
 * prompt dialogs, and overlay views (network error, no data, loading) added into a FrameLayout the
 * caller passes in. Each dialog or overlay kind lives in one field, so a new show call replaces or
 * reuses the previous one, and the matching dismiss call acts on whatever that field holds. The
 * host activity is cached in onCreate, and toasts and progress dialogs do nothing until it is set.
 * onResume and onPause report page start and end to Baidu mobstat, and onPause also closes both
 * dialogs.
 */
package com.velmenex.asproject.wutonghuozhu.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Bundle key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    protected Activity mActivity;

    private Dialog sampleDialog;
    /**
     * Created once by showSingleButtonDialog and reused on every later call.
     */
    SampleSingleButtonDialog sampleSingleDialog;
    private LoadingDialog loadingDialog;
    /**
     * Each overlay field keeps the last inflated view; its parent tells the show methods whether
     * the same root was passed again.
     */
    protected View internetErrView = null;
    protected View noDataHintView = null;
    protected View progressView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Only on re-creation: the hidden or shown state saved earlier is applied again through a
        // fragment transaction. A fresh start has no bundle and skips this.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
    /***
     * toast
     */
    protected void showShortToast(String string) {
       // mActivity is null before onCreate or when getActivity() returned null; the toast is then
       // skipped with no message.
       if(mActivity!=null)
        Toast.makeText(mActivity, string, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String string) {
        if(mActivity!=null)
        Toast.makeText(mActivity, string, Toast.LENGTH_LONG).show();
    }
    //初始化界面
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 代替view.findViewById 不用强转
     *
     * @param view 父view
     * @param id   子view的id
     * @param <T>  子view的类型
     * @return 找到的子view
     */
    public <T extends View> T getChildView(View view, int id) {
        // T is inferred from the assignment target; if the view found is of another type, the cast
        // fails with ClassCastException at the caller.
        return view.findViewById(id);
    }

    /**
     * 显示进度对话框
     */
    public void showProgressDialog() {
        if(mActivity!=null) {
            // Each call closes any earlier dialog first, then makes a new one and keeps its
            // reference for dismissProgressDialog.
            dismissProgressDialog();
            loadingDialog = new LoadingDialog(mActivity, R.style.loadingDialog);
            // show() can throw a RuntimeException, such as WindowManager.BadTokenException when
            // the activity window is gone. It is logged, and the reference stays set, so
            // dismissProgressDialog still clears it.
            try {
                loadingDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }

    }

    public void showProgressDialog(String msg) {
        if(mActivity!=null) {
            dismissProgressDialog();
            // Same steps as the no-argument form, with msg passed on to LoadingDialog.
            loadingDialog = new LoadingDialog(mActivity, R.style.loadingDialog, msg);
            try {
                loadingDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * 结束进度对话框
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            // Cleared even when dismiss threw, so a second call does nothing and the next show
            // starts from a new dialog.
            loadingDialog = null;
        }
    }

    /**
     * Public twin of showShortToast with the same null guard.
     */
    public void showShortString(String string) {
        if(mActivity!=null)
        Toast.makeText(mActivity, string, Toast.LENGTH_SHORT).show();
    }

    public void showLongString(String string) {
        if(mActivity!=null)
        Toast.makeText(mActivity, string, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示提示的对话框
     */
    public void showDialog(String title, String msg, int type, String singleBtnText, String btnLeft, SampleDialog.OnClickListener singleBtnClickListener) {
        // Type 2 builds a bare hint from msg alone; title, both button texts and the listener are
        // not used, and the content view is set after show().
        if (type == 2) {//如果是对话框为提示框类型
            sampleDialog = new EtDialog(mActivity, R.style.DialogTransparentStyle);
            sampleDialog.show();
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
            TextView textView = new TextView(mActivity);
            textView.setText(msg);
            textView.setTextSize(20);
            textView.setTextColor(Color.WHITE);
            // Padding is in pixels, while the text size of 20 is in sp.
            textView.setPadding(60, 20, 60, 20);
            linearLayout.addView(textView);
            sampleDialog.setContentView(linearLayout);
        } else {
            // Other types go to SampleDialog. The listener is attached before show, and the button
            // texts are set after it.
            sampleDialog = new SampleDialog(mActivity, title, msg, type);
            ((SampleDialog) sampleDialog).setOnClickListener(singleBtnClickListener);//设置提示框按钮的点击监听事件
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            ((SampleDialog) sampleDialog).setButtonText(singleBtnText, btnLeft);

        }
    }

    public void showSingleButtonDialog(String title, String msg, String btnText, SampleSingleButtonDialog.OnClickListener clickListener) {
        if (sampleSingleDialog == null) {
            // title is used only here, at first creation; later calls keep the first title while
            // msg, button text and listener are updated each time.
            sampleSingleDialog = new SampleSingleButtonDialog(getActivity(), title, msg);
        }
        sampleSingleDialog.setOnClickListener(clickListener);//设置提示框按钮的点击监听事件
        sampleSingleDialog.setMsg(msg);
        sampleSingleDialog.setButtonText(btnText);
        // Stored in sampleDialog as well, so dismissDialog and onPause close it.
        sampleDialog = sampleSingleDialog;
        // A call while the dialog is open does not call show() again.
        if (!sampleDialog.isShowing()) {
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }

    }

    public void showDialogNew(String title, String msg, SampleNewDialog.OnClickListener clickListener) {
        // Overwrites sampleDialog without dismissing the earlier dialog, so dismissDialog reaches
        // only the latest one.
        sampleDialog = new SampleNewDialog(getContext(), title, msg);
        ((SampleNewDialog) sampleDialog).setOnClickListener(clickListener);//设置提示框按钮的点击监听事件
        sampleDialog.show();
    }

    /**
     * 结束显示的对话框
     */
    public void dismissDialog() {
        // If nothing has been shown yet, sampleDialog is null; the resulting NullPointerException
        // is a RuntimeException, so it is caught and logged here. onPause calls this on every
        // pause.
        try {
            sampleDialog.dismiss();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    /**
     * 当网络连接失败的时候显示的 网络连接失败
     *
     * @param root     该view的容器
     * @param listener 监听事件
     */
    public void showInternetErr(final FrameLayout root, final OnInternetErrClickListener listener) {
        Button btn_reload = null;
        // Inflated and added once per root. Later calls with the same root just make it visible
        // again, so the listener from the first call for that root stays.
        if (internetErrView == null || internetErrView.getParent() != root) {
            internetErrView = View.inflate(getContext(), R.layout.dialog_internet_err, null);//加载网络连接失败的布局文件
            root.addView(internetErrView);

            btn_reload = (Button) internetErrView.findViewById(R.id.btn_reload);
        } else {
            internetErrView.setVisibility(View.VISIBLE);
        }

        // btn_reload is non-null only right after inflation, so the click listener is bound only
        // then.
        if (btn_reload != null) {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // reload runs before the overlay hides. The view is only made GONE, not
                    // removed, so the next call with the same root reuses it.
                    listener.reload();
                    internetErrView.setVisibility(View.GONE);//设置网络连接失败的布局隐藏
                }
            });
        }
        // A FrameLayout draws later children on top; bringToFront moves the overlay last so it
        // covers the page content.
        internetErrView.bringToFront();


    }

    public void showNoDataHint(final FrameLayout root, String hint, String buttonText, final OnInternetErrClickListener listener) {
        Button btn_reload = null;
        // Inflated once per root. Later calls with the same root only show it, so the hint, button
        // text and listener from the first call for that root remain.
        if (noDataHintView == null || noDataHintView.getParent() != root) {
            noDataHintView = View.inflate(mActivity, R.layout.dialog_no_data_hint, null);//加载无数据提示的布局文件
            root.addView(noDataHintView);
            btn_reload = (Button) noDataHintView.findViewById(R.id.btn_reload);
            ((TextView) noDataHintView.findViewById(R.id.tv_hint)).setText(hint);
            btn_reload.setText(buttonText);
        } else {
            noDataHintView.setVisibility(View.VISIBLE);
        }

        // Example: null or "" hides the button, and any other text shows it. This takes effect
        // only on a fresh inflation, since btn_reload is null when the view is reused.
        if (buttonText == null || "".equals(buttonText)) {
            if (btn_reload != null)
                btn_reload.setVisibility(View.GONE);
        } else {
            if (btn_reload != null)
                btn_reload.setVisibility(View.VISIBLE);
        }

        if (btn_reload != null) {
            btn_reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same order as the network error overlay: reload first, then hide.
                    listener.reload();
                    noDataHintView.setVisibility(View.GONE);//设置无数据提示的布局隐藏
                }
            });
        }
        noDataHintView.bringToFront();
    }

    public void dismissNoDataHint() {
        // Only hides; the view stays in its root for showNoDataHint to reuse.
        if (noDataHintView != null) {
            noDataHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载中的进度视图
     *
     * @param root 该view的容器
     */
    public void showProgress(FrameLayout root) {
        // Reused while the same root is passed. A different root gets a newly inflated view.
        if (progressView == null || progressView.getParent() != root) {
            progressView = View.inflate(getContext(), R.layout.dialog_progress, null);//加载进度视图的布局文件
            root.addView(progressView);
        } else {
            progressView.setVisibility(View.VISIBLE);
        }
        progressView.bringToFront();


    }

    public void dismissProgress() {
        // Does nothing when showProgress was never called or the view is already hidden.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 网络连接失败或无数据时重新加载的回调
     */
    public interface OnInternetErrClickListener {
        /**
         * Called by the reload button of either overlay, just before the overlay hides.
         */
        void reload();
    }

    /**
     * Returns false at the first PERMISSION_DENIED; for example {GRANTED, DENIED} stops at index
     * 1. An empty array yields true.
     */
    public boolean hasAllPermissionGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime class's full name is the page name, so each subclass is counted apart;
        // onPause ends the same name.
        StatService.onPageStart(getContext(), this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are closed when the page leaves the foreground; both dismiss calls cope with
        // having nothing open.
        dismissProgressDialog();
        dismissDialog();
        StatService.onPageEnd(getContext(), this.getClass().getName());
    }

}

/*
 * Base for popups built on a PopupWindow held in w. A subclass builds w, and isShow and dismiss
 * act on it only while it exists and is showing. backgroundAlpha dims the host activity window or
 * restores it by setting the window alpha and toggling FLAG_DIM_BEHIND, while backgroundAlpha2
 * changes the alpha alone. The nested interfaces return clicks, text or picked time parts to
 * callers.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

public abstract class  BasePopup implements View.OnClickListener {
    /**
     * Null until a subclass builds it, so isShow returns false and dismiss does nothing before
     * then.
     */
    protected PopupWindow w;

    public void show() {
    }

    /**
     * 是否显示
     */
    public boolean isShow() {
        if (w != null && w.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏popwindow
     */
    public void dismiss() {
        if (w != null && w.isShowing()) {
            w.dismiss();
        }
    }

    /**
     * 设置背景
     *
     * @param bgAlpha alpha值
     */
    void backgroundAlpha(Activity context, float bgAlpha) {
        // Exactly 1 means restore, so the dim flag is cleared. Any other value, e.g. 0.5, adds the
        // flag, and the alpha below drops the window to half opacity.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 设置背景
     *
     * @param bgAlpha alpha值
     */
    void backgroundAlpha2(BaseActivity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
    }

    public interface TimeCallBack {
        void onTimeSelected(String year, String month, String day, String hour,
                            String minute);
    }

    public interface CallBack {
        public void clickListener(View view);
    }

    public interface CallBack2 {
        void clickListener(String content);
    }
}

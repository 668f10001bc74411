/*
 * Full-screen notice popup that shows a caller-supplied message at the top of an activity. It
 * takes no focus, ignores outside touches and registers no click or dismiss listeners. Nothing
 * inside it closes it, so the caller must call dismiss or run create again.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

public class PopupPermission extends BasePopup {
    private static PopupPermission instance;
    private Activity mContext;

    public static PopupPermission getInstance() {
        if (instance == null) {
            instance = new PopupPermission();
        }
        return instance;
    }

    public PopupPermission create(Activity mContext, String msg) {
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_permission, null);
        TextView tv_msg = rootView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        w = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus and outside touch off, the window does not take key focus from the activity
        // underneath.
        w.setFocusable(false);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(false);
        return this;
    }

    @Override
    public void show() {
        try {
            // Posted to the decor view so showAtLocation runs on a later UI-thread pass, pinned to
            // the top with no offset.
            mContext.getWindow().getDecorView().post(() -> {
                try {
                    w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

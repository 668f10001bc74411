/*
 * Full-screen identity verification prompt held as one shared instance. create builds a window
 * with a shaded backdrop, show displays it centred after 100 ms, and both the close and verify
 * buttons dismiss it. Verify then starts the verification flow through ActivityUtils. Each
 * dismissal calls the optional listener, then drops the shared instance if it is still this
 * object, so the next getInstance returns a new popup.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils;

public class PopupPersonAuth extends BasePopup {
    private static PopupPersonAuth instance;
    private Activity mContext;
    private OnDismiss onDismiss;

    public static PopupPersonAuth getInstance(){
        if (instance == null) {
            instance = new PopupPersonAuth();
        }
        return instance;
    }

    /**
     * Read at dismiss time, so it may be set before or after create.
     */
    public PopupPersonAuth setDismissListener(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public PopupPersonAuth create(Activity mContext){
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_person_auth, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.ll_auth).setOnClickListener(this);
        w = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.hui8000)));
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismiss != null){
                    onDismiss.onDismissListener();
                }
                // The slot is cleared only if it still holds this object, which keeps a newer
                // instance that has already taken it.
                if (instance == PopupPersonAuth.this) {
                    instance = null;
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // Runs through the shared thread helper after 100 ms. create must have run first,
            // since the task reads w and mContext.
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_auth:
                dismiss();
                // mContext is a field of this object, so it is still set after dismiss has cleared
                // the shared instance.
                ActivityUtils.getInstance().init(mContext).startPersonAuth();
                break;
        }
    }
}

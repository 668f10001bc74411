/*
 * Shows a bottom-anchored popup with camera, album and cancel entries, and passes a chosen entry
 * to the caller only after the matching runtime permission is granted. A single shared instance is
 * rebuilt by create(), which must run before show() because show() reads the activity and window
 * that create() stores. A tap first dismisses the popup, then asks PermissionUtils for camera or
 * storage access and reports the tapped view through the callback, so the caller tells the two
 * entries apart by view id. The cancel entry only dismisses.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PermissionUtils;

public class PopupSelectImg extends BasePopup {

    private BaseActivity mContext;
    private CallBack cb;

    private static PopupSelectImg popupButton;

    /**
     * Lazily creates one shared instance, so every caller gets the same object and the activity
     * and callback from the latest create() and setCallBack() calls win.
     */
    public static PopupSelectImg getInstance() {
        if (popupButton == null) {
            popupButton = new PopupSelectImg();
        }
        return popupButton;
    }

    public PopupSelectImg create(final BaseActivity context) {
        mContext = context;
        View view = View.inflate(context, R.layout.item_pop_select_img, null);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_bottom);
        w.setOutsideTouchable(true);

        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_xc).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Restores the 1.0 value after show() passed 0.5, whether the popup closes by a tap inside
        // it or outside it.
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1.0f);
            }
        });

        return this;
    }

    public PopupSelectImg setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public void show() {
        try {
            // The 0.5 is passed before showing so it pairs with the 1.0 in the dismiss listener;
            // any failure, such as show() before create(), is only logged.
            backgroundAlpha(mContext, 0.5f);
            w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(final View v) {
        try {
            dismiss();
            if (v.getId() == R.id.tv_camera) {
                PermissionUtils.getInstance().permissionCall(mContext, PermissionUtils.Camera2, PermissionUtils.CameraMsg2, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isOk) {
                        if (isOk && cb != null) {
                            cb.clickListener(v);
                        }
                    }
                });
            } else if (v.getId() == R.id.tv_xc) {
                PermissionUtils.getInstance().permissionCall(mContext, PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isOk) {
                        if (isOk && cb != null) {
                            cb.clickListener(v);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Full-screen advertising popup kept as one shared instance. create inflates the layout into a new
 * PopupWindow bound to an activity, show posts its display to that activity's window, and onClick
 * closes it or routes the picture tap by login state. The optional CallBack hears every dismissal.
 * The two public static flags record that the ad was shown and that a logged-in user tapped it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;

public class PopupAd extends BasePopup {
    private static PopupAd instance;
    private Activity mContext;
    private CallBack cb;
    
    public PopupAd setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }
    
    /**
     * Set true only when a logged-in user taps the picture; nothing here resets it.
     */
    public static boolean isClick = false;
    /**
     * Set true on every show call and never cleared here.
     */
    public static boolean isFirstShow = false;

    public static PopupAd getInstance() {
        if (instance == null) {
            instance = new PopupAd();
        }
        return instance;
    }

    /**
     * The inherited dismiss() runs before w is reassigned, so it acts on the window from any
     * earlier create; this must run before show, which reads both mContext and w.
     */
    public PopupAd create(Activity mContext) {
        dismiss();
        this.mContext = mContext;
        View rootView = View.inflate(mContext, R.layout.item_pop_ad, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.iv_pic).setOnClickListener(this);
        w = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        // Width and height are MATCH_PARENT, so this colour fills the whole screen as the backdrop
        // behind the ad.
        w.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.hui8000)));
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (cb != null){
                    cb.onDismissListener();
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            isFirstShow = true;
            // Posting to the decor view defers showAtLocation to a later pass of the UI thread
            // instead of running it inside the caller.
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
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
            case R.id.iv_pic:
                dismiss();
                // A logged-in user is sent to LoginNewActivity and isClick is set; otherwise the
                // ad page opens. In both cases the popup is dismissed first.
                if (ActivityUtils.hadUserLogin()){
                    isClick = true;
                    mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                }else {
                    ActivityUtils.startAdPage(mContext);
                }
                break;
        }
    }
    
    public interface CallBack{
        void onDismissListener();
    }
}

/*
 * Shows a modal loading indicator: a dialog whose layout holds a spinning image and an optional
 * hint line. The hint comes from a constructor or setText and is copied into the text view only
 * inside onCreate. The spin animation is attached both in onCreate and on each later show call.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

public class LoadingDialog extends Dialog {
    private Context mContext;
    private ImageView iv_loading;
    /**
     * Read only in onCreate, which Dialog runs once on first display, so a hint set with setText
     * after that is not shown; null or empty leaves the layout's own text.
     */
    private String msgHint;
    private TextView tv_progress;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setText(String msgHint1){
        msgHint = msgHint1;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public LoadingDialog(Context context, int themeResId, String msgHint1) {
        super(context, themeResId);
        mContext = context;
        msgHint = msgHint1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_pop_loading);
        iv_loading = findViewById(R.id.iv_loading);
        tv_progress = findViewById(R.id.tv_progress);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //去掉阴影
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (!TextUtils.isEmpty(msgHint)) {
            tv_progress.setText(msgHint);
        }
        showLoadingAnim();
    }

    /**
     * On the first call iv_loading is still null because onCreate has not run yet, so the
     * animation is attached there instead; later calls re-attach it before the window appears
     * again.
     */
    @Override
    public void show() {
        showLoadingAnim();
        super.show();
    }

    /**
     * Loads the circle animation with a linear interpolator so the rotation keeps a constant
     * speed, and does nothing when the image view or context is not yet set.
     */
    private void showLoadingAnim() {
        try {
            if (iv_loading != null && mContext != null) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.circle);
                animation.setInterpolator(new LinearInterpolator());
                iv_loading.setAnimation(animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

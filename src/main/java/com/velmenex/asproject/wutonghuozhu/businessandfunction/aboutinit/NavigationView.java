package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Guide overlay: a dimmed layer over the whole screen that shows one tip picture and a button
 * ("下一步", "知道了"). It is shown in a full-screen window of the given style. Each show() replaces
 * the tip on the same overlay, so one instance can walk through several steps; removeSelf() closes
 * the overlay.
 */
public class NavigationView extends FrameLayout {

    private LinearLayout llTip;
    private ImageView ivTip;
    private TextView tvButton;
    private NavigationClickListener listener;
    private Dialog dialog;

    public NavigationView(Context context) {
        super(context);
        // The dim layer swallows touches, so the screen below cannot be used while a tip is up.
        setBackgroundColor(0x99000000);
        setClickable(true);

        llTip = new LinearLayout(context);
        llTip.setOrientation(LinearLayout.VERTICAL);
        llTip.setGravity(Gravity.CENTER_HORIZONTAL);

        ivTip = new ImageView(context);
        ivTip.setAdjustViewBounds(true);
        llTip.addView(ivTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvButton = new TextView(context);
        tvButton.setTextColor(Color.WHITE);
        tvButton.setBackgroundColor(0xFF0D79FF);
        tvButton.setGravity(Gravity.CENTER);
        int padH = dp(context, 20);
        int padV = dp(context, 8);
        tvButton.setPadding(padH, padV, padH, padV);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(context, 16);
        llTip.addView(tvButton, buttonParams);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.navigationClick();
                }
            }
        });

        addView(llTip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows one guide step over the activity.
     *
     * @param activity   the screen to cover
     * @param style      theme of the full-screen window the overlay is shown in
     * @param tipRes     the tip picture
     * @param buttonText the button's word
     * @param outRect    {areaWidth, areaHeight, anchorX, anchorY}: the tip's top-left is put at
     *                   the anchor when the anchor lies inside the area; an anchor coordinate that
     *                   reaches the area's edge means "no anchor" and the tip is centred on that
     *                   axis.
     */
    public void show(Activity activity, int style, int tipRes, String buttonText, float[] outRect) {
        ivTip.setImageResource(tipRes);
        tvButton.setText(buttonText);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llTip.getLayoutParams();
        int gravity = 0;
        params.leftMargin = 0;
        params.topMargin = 0;
        if (outRect != null && outRect.length >= 4 && outRect[2] < outRect[0]) {
            params.leftMargin = (int) outRect[2];
            gravity |= Gravity.LEFT;
        } else {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        if (outRect != null && outRect.length >= 4 && outRect[3] < outRect[1]) {
            params.topMargin = (int) outRect[3];
            gravity |= Gravity.TOP;
        } else {
            gravity |= Gravity.CENTER_VERTICAL;
        }
        params.gravity = gravity;
        llTip.setLayoutParams(params);

        if (dialog == null) {
            dialog = new Dialog(activity, style);
            // Only the button moves on; back does not skip the guide.
            dialog.setCancelable(false);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void setListener(NavigationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the overlay.
     */
    public void removeSelf() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface NavigationClickListener {
        void navigationClick();
    }
}

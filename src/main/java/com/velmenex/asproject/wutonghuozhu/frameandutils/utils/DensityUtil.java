package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp / sp 与 px 转换
 * The forms without a Context use the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        return dp2px(context.getResources().getDisplayMetrics(), dpValue);
    }

    public static int dp2px(float dpValue) {
        return dp2px(Resources.getSystem().getDisplayMetrics(), dpValue);
    }

    public static int sp2px(float spValue, Context context) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽度 in pixels.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int dp2px(DisplayMetrics metrics, float dpValue) {
        return (int) (dpValue * metrics.density + 0.5f);
    }
}

package com.velmenex.asproject.wutonghuozhu.autoview.interpo;

import android.view.animation.Interpolator;

/**
 * 弹簧插值器：overshoots the end and settles back on it in damped swings.
 */
public class SpringInterpolator implements Interpolator {

    /** Length of one swing as a part of the whole animation; smaller swings faster. */
    private final float factor;

    public SpringInterpolator() {
        this(0.4f);
    }

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}

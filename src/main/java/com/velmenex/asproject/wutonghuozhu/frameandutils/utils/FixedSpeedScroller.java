package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager的滚动器: every page change scrolls for the same fixed duration instead of the
 * distance-based one ViewPager asks for.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}

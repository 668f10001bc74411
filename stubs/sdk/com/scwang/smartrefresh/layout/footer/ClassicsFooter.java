/*
 * Stand-in for the SmartRefreshLayout 1.x API (package com.scwang.smartrefresh.layout), which the
 * registry does not serve. It hands on to the served SmartRefreshLayout 2.x
 * (com.scwang.smart.refresh.*), which does all the work. Only what the app uses is here.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The 1.x classic footer (arrow and "load more" text) is the 2.x one. The texts the app sets on
 * the static fields apply to every footer, also to those already shown, from the next time the
 * text is used.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    /**
     * 1.x name of the text shown when there is no more data (2.x REFRESH_FOOTER_NOTHING). Null
     * keeps the footer's own text.
     */
    public static String REFRESH_FOOTER_ALLLOADED;

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (REFRESH_FOOTER_ALLLOADED != null) {
            mTextNothing = REFRESH_FOOTER_ALLLOADED;
        }
        return super.setNoMoreData(noMoreData);
    }

    /**
     * REFRESH_FOOTER_FINISH (the 2.x static, set by the app through this class) is taken here, so
     * a change also reaches footers made before it.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (REFRESH_FOOTER_FINISH != null) {
            mTextFinish = REFRESH_FOOTER_FINISH;
        }
        return super.onFinish(refreshLayout, success);
    }
}

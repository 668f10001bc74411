/*
 * Stand-in for the SmartRefreshLayout 1.x API (package com.scwang.smartrefresh.layout), which the
 * registry does not serve. It hands on to the served SmartRefreshLayout 2.x
 * (com.scwang.smart.refresh.*), which does all the work. Only what the app uses is here.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The 1.x classic header (arrow, text, last update time) is the 2.x one.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

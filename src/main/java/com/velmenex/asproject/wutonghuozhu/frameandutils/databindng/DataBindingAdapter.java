/*
 * Static helpers map a boolean to View visibility: showHide collapses the view with GONE, while
 * show keeps its space with INVISIBLE.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.databindng;

import android.view.View;

/**
 * 根据布尔值设置View的可见性
 */
public class DataBindingAdapter {

    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

}

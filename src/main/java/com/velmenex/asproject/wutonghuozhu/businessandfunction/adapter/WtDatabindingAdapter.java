/*
 * Data binding attributes: "visibility" shows the view or makes it gone, "visibilityTwo" shows it
 * or hides it while keeping its space, and "setTextColor" colours text grey when it contains "选择"
 * and blue otherwise.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class WtDatabindingAdapter {
    @BindingAdapter(value = "visibility",requireAll = false)
    public static void showGone(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    @BindingAdapter(value="visibilityTwo",requireAll=false)
    public static void showInvisible(View view,boolean isShow){
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter(value="setTextColor",requireAll=false)
    public static void textViewSetColor(TextView text ,String reason){
        // The bound string must be non-null, since contains is called on it directly.
        text.setTextColor(Color.parseColor(reason.contains("选择")?"#7E7E88":"#0D79FF"));
    }

}

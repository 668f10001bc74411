/*
 * Builds styled text in which chosen words, or an index range, get a foreground color looked up
 * from a color resource id and optionally a ClickableSpan, plus an address followed by a
 * navigation icon. The public array method passes one shared builder through the private
 * single-word overload, so spans build up word by word. Each styling method catches any exception
 * and falls back to the plain text, so a missing word or a bad range gives unstyled text.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.velmenex.asproject.wutonghuozhu.R;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

//功能：处理字符串中某个词语点击事件和颜色
public class SpanUtils {
    /**
     * clickableSpans[i] pairs with changeColorStrs[i], so clickableSpans needs at least as many
     * entries; an empty or shorter array throws into the catch and returns plain text.
     */
    public static SpannableStringBuilder changeTextColorAndClick(ClickableSpan[] clickableSpans, String clickableStr, int color, String[] changeColorStrs) {
        try {
            SpannableStringBuilder builder = changeTextColorAndClick(null, clickableSpans[0], clickableStr, color, changeColorStrs[0]);
            for (int i = 1; i < changeColorStrs.length; i++) {
                // If one word fails, the private overload returns a fresh plain builder, so spans
                // from earlier words are lost while later words are still added.
                builder = changeTextColorAndClick(builder, clickableSpans[i], clickableStr, color, changeColorStrs[i]);
            }
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return SpannableStringBuilder.valueOf(clickableStr);
        }
    }

    private static SpannableStringBuilder changeTextColorAndClick(SpannableStringBuilder builder, ClickableSpan clickableSpan, String clickableStr, int color, String changeColorStr) {
        try {
            // An empty word adds no span; spans added for earlier words are kept in the result.
            if (TextUtils.isEmpty(changeColorStr)) {
                return builder != null ? builder : SpannableStringBuilder.valueOf(clickableStr);
            }
            // Only the first occurrence is styled; for "Agree to Terms" and "Terms", start is 9
            // and end is 14. A missing word gives start -1, setSpan throws and the catch returns
            // plain text.
            int start = clickableStr.indexOf(changeColorStr);
            int end = start + (changeColorStr).length();
            if (builder == null) {
                builder = new SpannableStringBuilder(clickableStr);
            }
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the word take on the click
            // and the color.
            builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(color));
            builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return SpannableStringBuilder.valueOf(clickableStr);
        }
    }

    public static SpannableStringBuilder changeTextColor(String clickableStr, int color, String changeColorStr) {
        try {
            if (TextUtils.isEmpty(changeColorStr)) {
                return SpannableStringBuilder.valueOf(clickableStr);
            }
            int start = clickableStr.indexOf(changeColorStr);
            int end = start + (changeColorStr).length();
            SpannableStringBuilder builder = new SpannableStringBuilder(clickableStr);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(color));
            builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return SpannableStringBuilder.valueOf(clickableStr);
        }
    }

    /**
     * start and end index straight into clickableStr; an out-of-range pair ends in the catch and
     * returns the text unstyled.
     */
    public static SpannableStringBuilder changeTextColor(String clickableStr, int color, int start, int end) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(clickableStr);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(color));
            builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return SpannableStringBuilder.valueOf(clickableStr);
        }
    }

    /**
     * The address followed by the navigation icon, marking it as the place to tap for directions.
     */
    public static SpannableStringBuilder changeTextNav(Context context, String address) {
        // Two spaces are appended: the first separates the address from the icon, and the
        // ImageSpan replaces the second; a null address gives just the icon.
        SpannableStringBuilder builder = new SpannableStringBuilder(address == null ? "" : address).append("  ");
        Drawable nav = ContextCompat.getDrawable(context, R.drawable.icon_navigate_small);
        // The icon is 16 density-independent pixels square, for example 48 px at density 3.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        nav.setBounds(0, 0, size, size);
        builder.setSpan(new ImageSpan(nav), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}

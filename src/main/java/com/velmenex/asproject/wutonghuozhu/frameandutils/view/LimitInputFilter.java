package com.velmenex.asproject.wutonghuozhu.frameandutils.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制输入字符: only characters matching the pattern (e.g. "[a-zA-Z]+") are let into the field;
 * the others of a typed or pasted text are dropped.
 */
public class LimitInputFilter implements InputFilter {

    private final Pattern pattern;

    public LimitInputFilter(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (pattern.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
        }
        // null keeps the source as it is
        return kept.length() == end - start ? null : kept.toString();
    }
}

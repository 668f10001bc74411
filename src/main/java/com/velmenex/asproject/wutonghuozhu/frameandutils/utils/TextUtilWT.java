package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import androidx.annotation.Nullable;

/**
 * The callers of this name check coordinates, codes, phone numbers and bundle strings, and read
 * "0" / "0.0" (an unset latitude) as empty, which is what TextUtilsWT.isEmpty does; so this hands
 * on to it.
 */
public class TextUtilWT {

    public static boolean isEmpty(@Nullable String value) {
        return TextUtilsWT.isEmpty(value);
    }
}

/*
 * Null-tolerant string and Integer checks that treat null, "" and the text "null" in any case as
 * empty; isEmpty also counts "0" and "0.0".
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import androidx.annotation.Nullable;

public class TextUtilsWT {
    public static boolean isNotEmpty(@Nullable String value) {
        return !(value == null || value.length() <= 0 || value.equalsIgnoreCase("null"));
    }

    /**
     * This is not the complement of isNotEmpty: "0" is empty here and non-empty there, and
     * getString returns "" for it.
     */
    public static boolean isEmpty(@Nullable String value) {
        boolean result = value == null || value.length() == 0 || value.equalsIgnoreCase("null");
        if (value == null || value.equals("0") || value.equals("0.0")) {
            result = true;
        }
        return result;
    }

    public static String getString(@Nullable String value) {
        if (isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static int getInteger(@Nullable Integer value) {
        if (value == null || value == 0) {
            return 0;
        } else {
            return value;
        }
    }


}

package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.regex.Pattern;

/**
 * 正则校验
 * Checks for the text that users type: mobile numbers, landlines, e-mail, passwords, ID cards.
 * Every check is false for null.
 */
public class REUtils {

    /**
     * 手机号: 11 digits, 1 then 3-9 then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话: an optional area code 0xx / 0xxx (with or without "-"), a 7 or 8 digit number not
     * starting with 0 or 1, an optional extension "-xxxx"; or a 400 / 800 service number.
     */
    private static final Pattern LANDLINE = Pattern.compile(
            "^((0\\d{2,3}-?)?[2-9]\\d{6,7}(-\\d{1,4})?|[48]00-?\\d{3}-?\\d{4})$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 密码由6-16位数字或者英文字母组成
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    private static final int[] ID_CARD_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobilePhoneNum(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    /**
     * 固定电话（含传真）
     */
    public static boolean isPhoneNum(String str) {
        return str != null && LANDLINE.matcher(str.trim()).matches();
    }

    /**
     * 固定电话或手机号
     */
    public static boolean isPhoneAndMobile(String str) {
        return isMobilePhoneNum(str) || isPhoneNum(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean checkPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * 身份证号: 18 digits whose last character is the GB 11643 check digit (X allowed), or an old
     * 15 digit number.
     */
    public static boolean checkIDCard(String str) {
        if (str == null) {
            return false;
        }
        String id = str.trim();
        if (ID_CARD_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHT[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }

    /**
     * True when the file at path decodes as an image (a broken or partly downloaded file does not).
     */
    public static boolean isBitmap(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        bitmap.recycle();
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Drops trailing zeros after the decimal point and a dot left at the end:
     * "2.50" to "2.5", "3.0" to "3", "120" stays "120".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}

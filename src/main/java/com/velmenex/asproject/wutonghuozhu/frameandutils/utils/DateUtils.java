/*
 * Formats the current time and parses date strings using four shared pattern-based formatters,
 * plus one method that builds a formatter from a caller-supplied pattern. Parse failures are
 * printed and turned into "" or 0 instead of being thrown.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static DateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static DateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static DateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public static String getyMdhmsDateString() {
        return dashDateTimeFormat.format(new Date());
    }

    public static String getyMdDateString() {
        return slashDateFormat.format(new Date());
    }

    /**
     * Parses the input with the slash pattern and formats it again, so a parseable string comes
     * back zero-padded in canonical form. Unparseable input yields "".
     */
    public static String getyMdDateString(String date) {

        try {
            Date d = slashDateFormat.parse(date);
            return slashDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Expects the space-and-colon pattern and returns epoch milliseconds in the default time zone.
     * It returns 0 for null or empty input and for a parse failure, so callers cannot tell 0 apart
     * from failure.
     */
    public static long getDateMills(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                return 0;
            }
            Date d = dateTimeFormat.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getyMdHmsDateString() {
        return slashDateTimeFormat.format(new Date());
    }

    /**
     * Builds a new formatter on each call from formatType in the default locale. Any exception,
     * including a malformed pattern, yields 0.
     */
    public static long getLongTime(String dateString, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType, Locale.getDefault());
        long long_time = 0;
        try {
            Date date = sdf.parse(dateString);
            if (date != null) {
                long_time = date.getTime(); // 日期转时间戳
                return long_time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return long_time;
    }
}

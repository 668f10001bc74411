/*
 * Decides whether a stored login timestamp is more than two hours old. The time is kept as
 * "yyyy-MM-dd HH:mm:ss" text in a private SharedPreferences file whose name and key are both
 * LOGIN_TIME. Each check that returns true also rewrites the stored time to now.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 格式

    public static final String LOGIN_TIME = "login_time";

    private Context context;// 上下文
    private SharedPreferences sharedPreferences;// 本地数据

    /**
     * 构造
     *
     * @param context
     */
    public TimeUtils(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(LOGIN_TIME, Context.MODE_PRIVATE);
    }

    /**
     * 更新登录时间
     *
     * @param date
     */
    private void updateLoginTime(Date date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOGIN_TIME, simpleDateFormat.format(date));
        editor.apply();
    }


    /**
     * 到一定时间就刷新登录时间
     *
     * @return boolean
     */
    public boolean ifShouldUpdateLoginTime() {
        // No stored time yet: save the current time and report true.
        if (sharedPreferences.getString(LOGIN_TIME, null) == null) {
            updateLoginTime(new Date());
            return true;
        }
        Date currentTime = new Date();
        Date updateTime = getLastLoginTime();
        long diff = currentTime.getTime() - updateTime.getTime();
        // Integer division truncates: stored 10:00 and now 12:00:59 give 120 minutes and false,
        // while 12:01 gives 121 and true.
        long minute = diff / 1000 / 60;
        if (minute > 120) {// 间隔两小时
            updateLoginTime(currentTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取上次登录时间
     *
     * @return java.util.Date
     */
    private Date getLastLoginTime() {
        try {
            return simpleDateFormat.parse(sharedPreferences.getString(LOGIN_TIME, null));
        } catch (ParseException e) {
            // An unparsable value becomes the epoch, so the check sees a huge gap and returns
            // true.
            return new Date(0);
        }
    }

}

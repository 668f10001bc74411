package com.velmenex.asproject.wutonghuozhu.config;

import android.content.Context;
import android.database.Cursor;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码监听：注册在 content://sms 上（需要 READ_SMS 权限），有新短信时读出收件箱里最新一条，
 * 取出其中的验证码（4-6 位数字），以 Message(what, obj = 验证码) 发给界面的 Handler。
 * The same code is sent only once, as the provider reports one message several times.
 */
public class SMSBroadcastReceiver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context mContext;
    private final Handler mHandler;
    private final int mWhat;
    private String lastCode;

    public SMSBroadcastReceiver(Context context, Handler handler, int what) {
        super(handler);
        mContext = context;
        mHandler = handler;
        mWhat = what;
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String body = readLatestSms();
        if (body == null) {
            return;
        }
        String code = getCode(body);
        if (code == null || code.equals(lastCode)) {
            return;
        }
        lastCode = code;
        Message message = mHandler.obtainMessage(mWhat, code);
        mHandler.sendMessage(message);
    }

    private String readLatestSms() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(SMS_INBOX, new String[]{"body", "date"},
                    null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (RuntimeException e) {
            // No permission or no sms provider: nothing to fill in.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 从短信内容中取出验证码，没有则返回 null
     */
    private static String getCode(String smsBody) {
        if (smsBody == null) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(smsBody);
        return matcher.find() ? matcher.group(1) : null;
    }
}

package com.velmenex.asproject.wutonghuozhu.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理：BaseActivity 在 onCreate 时压入、onDestroy 时移除。
 */
public enum WTActivityManager {

    INSTANCE;

    /**
     * The main screen, named by text so that this class does not depend on the screens.
     */
    private static final String MAIN_ACTIVITY = "com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity";

    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * 压入一个界面（已在栈中则不重复加入）
     */
    public synchronized void pushOneActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移除并关闭一个界面。
     * Called by screens to close themselves and by BaseActivity.onDestroy; an activity that is
     * already finishing, being destroyed or only being re-created for a configuration change is
     * just removed, not finished again.
     */
    public synchronized void popOneActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有界面（退出应用）
     */
    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 主界面是否还在运行
     */
    public synchronized boolean existMain() {
        for (Activity activity : activityStack) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName()) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}

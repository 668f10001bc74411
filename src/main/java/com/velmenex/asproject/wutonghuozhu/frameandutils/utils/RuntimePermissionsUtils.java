/*
 * Reports whether any of a set of runtime permissions is still denied, checking each one through
 * ContextCompat against the application context held since construction.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class RuntimePermissionsUtils {

    private Context context;// 上下文

    /**
     * 构造
     * @param context
     */
    public RuntimePermissionsUtils(Context context) {
        // Keeps the application context rather than the caller's, so holding this object does not
        // hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 权限检查（缺少任意一个权限则返回 true）
     *
     * @param permissions
     * @return boolean
     */
    public boolean permissionSet(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (isLackPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 缺少指定权限
     *
     * @param permission
     * @return boolean
     */
    private boolean isLackPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}

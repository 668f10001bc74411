package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 权限申请
 * Groups of permissions with the text that tells the user why they are needed, and a request
 * through AndPermission that always ends in PermissionCallBack.permissionChange(granted).
 */
public class PermissionUtils {
    private static PermissionUtils instance;

    public static final String[] PermissionStorage = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PermissionLoading = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String PermissionLoadingMsg = "为了保存图片和数据、为您推荐附近的货源和物流，需要获取存储和位置权限";

    public static final String[] Audio = new String[]{Manifest.permission.RECORD_AUDIO};
    public static final String AudioMsg = "语音输入需要使用麦克风，请允许录音权限";

    public static final String[] Camera2 = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String CameraMsg2 = "拍照需要使用相机并保存照片，请允许相机和存储权限";

    public static final String[] Storage = PermissionStorage;
    public static final String StorageMsg2 = "从相册选择图片需要读取存储，请允许存储权限";

    private PermissionUtils() {
    }

    public synchronized static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    public void permissionCall(Context context, String[] permissions, String msg, PermissionCallBack callBack) {
        permissionCall(context, permissions, msg, false, callBack);
    }

    /**
     * Asks for the permissions that are not granted yet. With tipFirst the reason msg is shown in a
     * dialog before the system asks (cancelling it counts as denied); otherwise it is shown only
     * when the system wants a reason for asking again. When something is denied, msg is shown as a
     * toast. The callback gets true only when every permission is granted.
     */
    public void permissionCall(final Context context, final String[] permissions, final String msg,
                               boolean tipFirst, final PermissionCallBack callBack) {
        if (AndPermission.hasPermissions(context, permissions)) {
            callBack.permissionChange(true);
            return;
        }
        if (tipFirst) {
            showTip(context, msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request(context, permissions, msg, callBack);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.permissionChange(false);
                }
            });
        } else {
            request(context, permissions, msg, callBack);
        }
    }

    private void request(final Context context, String[] permissions, final String msg, final PermissionCallBack callBack) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context c, List<String> data, final RequestExecutor executor) {
                        showTip(context, msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.cancel();
                            }
                        });
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        callBack.permissionChange(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        callBack.permissionChange(false);
                    }
                })
                .start();
    }

    private void showTip(Context context, String msg, DialogInterface.OnClickListener onSure,
                         DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", onSure)
                .setNegativeButton("取消", onCancel)
                .show();
    }

    /**
     * 打开本应用的通知设置
     */
    public void startToNotifySetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PermissionCallBack {
        void permissionChange(boolean isGranted);
    }
}

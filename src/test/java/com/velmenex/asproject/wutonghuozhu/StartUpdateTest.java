package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.UpdataService;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A later start (agreement accepted, version recorded) when the server has a newer version. */
public class StartUpdateTest extends BackendTest {

    /** Starts the launcher as on a later start and waits for the update dialog; returns it. */
    private SampleDialog startWithUpdate(LoadingActivity[] loading) throws Exception {
        MyApplication app = MyApplication.getInstance();
        ActivityUtils.setFirstStart(false);      // the agreement was accepted on an earlier start
        WtHeader.writeVersionToShare(app);       // and this version recorded (no guide pages)
        shadowOf(app).grantPermissions(PermissionUtils.PermissionLoading);
        loading[0] = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SampleDialog && ShadowDialog.getLatestDialog().isShowing());
        SampleDialog dialog = (SampleDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", text(dialog, R.id.tv_dialog_title));
        assertEquals("否", text(dialog, R.id.btn_dialog_left));
        assertEquals("是", text(dialog, R.id.btn_dialog_right));
        return dialog;
    }

    @Test
    public void optionalUpdateDownloadsTheApk() throws Exception {
        store.setLatestVersion(2, false);
        byte[] apk = "shipper apk 2".getBytes(StandardCharsets.UTF_8);
        LoadingActivity[] loading = new LoadingActivity[1];
        SampleDialog dialog = startWithUpdate(loading);
        assertEquals("发现新版本，是否立即更新？", text(dialog, R.id.tv_dialog_msg));

        dialog.findViewById(R.id.btn_dialog_right).performClick(); // "是"
        Intent service = shadowOf(MyApplication.getInstance()).getNextStartedService();
        while (service != null && service.getComponent() == null) { // SDK services (statistics) started at start-up
            service = shadowOf(MyApplication.getInstance()).getNextStartedService();
        }
        assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
        // The server has no package yet: the download fails, and its progress ends.
        UpdataService failed = Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(failed).isStoppedBySelf());
        android.app.NotificationManager notices = (android.app.NotificationManager)
                MyApplication.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(notices).getNotification(111123));

        store.putFile("/apk/shipper.apk", apk); // then it is there, and the update is started again
        Robolectric.buildService(UpdataService.class, service).create().startCommand(0, 1);

        File saved = new File(Const.NEW_APK, "wutonghuozhu.apk");
        waitFor(() -> saved.exists() && Files.readAllBytes(saved.toPath()).length == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent[] install = {null}; // then the installer is opened on it
        waitFor(() -> {
            for (Intent i; (i = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void declinedForcedUpdateClosesTheApp() throws Exception {
        store.setLatestVersion(3, true);
        LoadingActivity[] loading = new LoadingActivity[1];
        SampleDialog dialog = startWithUpdate(loading);
        assertEquals("发现新版本，需要更新后才能继续使用。", text(dialog, R.id.tv_dialog_msg));

        dialog.findViewById(R.id.btn_dialog_left).performClick(); // "否"
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(loading[0].isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

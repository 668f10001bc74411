package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.VisitActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.push.huawei.HmsMessageService;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Push messages reach the app's receivers and open it; the visitor page before the agreement. */
public class PushAndVisitTest extends BackendTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void visitorSeesLinesAndAgreeingOpensTheStart() throws Exception {
        store.addLine("物流公司", "北京快线", "13800000001", "9", "北京市 北京市 市辖区", "0", "上海市 上海市 市辖区");
        store.addLine("物流公司", "天津快线", "13800000002", "20", "天津市 天津市 市辖区", "0", "上海市 上海市 市辖区");
        store.addLine("整车配货", "北京配货", "13800000003", "9", "北京市 北京市 市辖区", "0", "上海市 上海市 市辖区");
        Activity visit = Robolectric.buildActivity(VisitActivity.class, new Intent(app, VisitActivity.class)).setup().get();
        RecyclerView list = visit.findViewById(R.id.rl);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // only the dedicated lines leaving Beijing (area 9), as the page asks
        assertEquals(1, list.getAdapter().getItemCount());

        visit.findViewById(R.id.tv_zhaohuo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_yes).performClick();

        assertFalse(ActivityUtils.isFirstStart());
        Intent next = shadowOf(visit).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(visit.isFinishing());
    }

    @Test
    public void aClickedPushOpensTheAppAtItsRoute() {
        // JPush: a notification opened, its extras carry the route
        deliver(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra("event", "opened").putExtra("extras", "{\"jumpRoute\":\"https://news.example/1\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/1", opened.getStringExtra("jumpRoute"));

        // Xiaomi: the message content itself is the JSON
        deliver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("event", "clicked").putExtra("content", "{\"jumpRoute\":\"goods\"}"));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("goods", opened.getStringExtra("jumpRoute"));

        // a message that only arrives opens nothing
        deliver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("event", "arrived").putExtra("content", "{\"jumpRoute\":\"goods\"}"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Huawei: a new token is kept for the push-type report; an empty one keeps it
        Robolectric.buildService(HmsMessageService.class, new Intent().putExtra("token", "hw-token-1")).create().startCommand(0, 1);
        Robolectric.buildService(HmsMessageService.class, new Intent().putExtra("token", "")).create().startCommand(0, 2);
        assertEquals("hw-token-1", PreferenceUtils.getPrefString(app, "huawei_token", "huawei_token", ""));
    }

    /** Hands the message to the receiver that the manifest declares for its action, as Android does. */
    private void deliver(Intent intent) {
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        try {
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();
            receiver.onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

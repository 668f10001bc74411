package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: from the launcher through the agreement, guide or advert to the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends BackendTest {

    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // the storage and location permissions the start asks for: the user accepts
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // the app's data folder, which a device has before the app starts
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
    }

    @Test
    public void firstStartReachesMainScreen() throws Exception {
        Activity loading = launch();

        // the agreement popup shows 100 ms after resume; the user agrees
        idle(200);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView yes = popup.getContentView().findViewById(R.id.tv_yes);
        assertEquals("同意", yes.getText().toString());
        yes.performClick();

        // a new version: the guide pages; the last one is tapped
        ViewPager guide = loading.findViewById(R.id.vp_navigation);
        until(() -> guide.getAdapter() != null && guide.getAdapter().getCount() == 4);
        guide.setCurrentItem(3, false);
        idle(100);
        lastPage(guide).performClick();

        Activity main = waitForMain(loading);
        assertEquals(1, store.requests("GetKey.ashx").size());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        TabLayout tabs = main.findViewById(R.id.tl_home_new);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(Arrays.asList("找物流", "国际物流", "物流园", "搬家", "快递", "资讯"), titles);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(titles.subList(0, 4)));
        saveScreen(main, "start");
    }

    @Test
    public void advertShowsAndSkipGoesToMain() throws Exception {
        // a later start, as the app records it after the first one
        ActivityUtils.setFirstStart(false);
        WtHeader.writeVersionToShare(app);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT);
        long now = System.currentTimeMillis();
        store.addAdvert("ad_small.png,ad_middle.png,ad_large.png", format.format(new Date(now - 3_600_000)),
                format.format(new Date(now + 3_600_000)), "png", "");
        // 360dp at xhdpi is 720 px wide: the app takes the middle variant
        store.putFile("/img/ad_middle.png", png());

        Activity loading = launch();
        TextView count = loading.findViewById(R.id.iv_count);
        until(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.iv_advert).getVisibility());
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("5"));
        // the update check found no newer version, then the advert was fetched by its screen variant
        assertEquals("getImg", store.lastRequest("update.ashx").param("remindType"));
        assertEquals(1, store.requests("ad_middle.png").size());

        count.performClick();
        Activity main = waitForMain(loading);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    /** Resolves the launcher activity of this package and builds it with that intent. */
    private Activity launch() throws Exception {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        assertEquals(1, found.size());
        Intent launch = new Intent(query).setClassName(app, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    private Activity waitForMain(Activity loading) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        assertEquals(MasterMainViewActivity.class.getName(), next[0].getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MasterMainViewActivity.class, next[0]).setup().get();
        idle(500);
        return main;
    }

    private static View lastPage(ViewPager pager) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            View image = child.findViewById(R.id.img_navigation);
            if (image != null && image.hasOnClickListeners()) page = image;
        }
        assertNotNull(page);
        return page;
    }

    /** Like waitFor, but lets the app's clock run too (its delayed posts: advert, countdown). */
    private static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            Thread.sleep(20);
        }
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static byte[] png() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Draws the window to target/screens/name.png and writes its shown texts to name.txt. */
    private static void saveScreen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("../screens"); // tests run in target/run
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(),
                String.join("\n", visibleTexts(decor)).concat("\n").getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

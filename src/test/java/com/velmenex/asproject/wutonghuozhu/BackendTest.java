package com.velmenex.asproject.wutonghuozhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;
import stubserver.Store;

/** Base of the tests that run the app against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start();
        store = server.store();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Nobody stays logged in for the next test. */
    @After
    public void logOut() {
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
    }

    /** Runs the main looper until the condition holds (the app's server answers arrive on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a shipper with this name and password (plus these key/value fields), checked in today; returns its id. */
    protected String addShipper(String name, String password, String... more) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", name);
        fields.put("password", Store.passwordHash(password));
        for (int i = 0; i < more.length; i += 2) fields.put(more[i], more[i + 1]);
        fields.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        return store.addUser(fields).get("id");
    }

    /** Logs in as the app does at start (stored name and password hash), waiting for WTUserManager's answer. */
    protected void login(String name, String password) throws Exception {
        boolean[] done = {false};
        WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed() {
                done[0] = true;
            }
        });
        LocalUser local = new LocalUser();
        local.setUserName(name);
        local.setUserPwd(Store.passwordHash(password));
        WTUserManager.INSTANCE.setCurrentUser(local);
        waitFor(() -> done[0]);
    }

    /** Opens the area database in the app's data folder, as LoadingActivity does at start. */
    protected static void openAreaData() {
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
        WTDataBaseManager.getsInstance().initDatabase(MyApplication.getInstance());
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All the text a view shows: its own, or its children's, each followed by '|'. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    /** The first view under v (v included) that is a TextView showing exactly this text, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first fragment of this class in the activity's or fragment's fragments, searched depth first, or null. */
    protected static <T> T find(Object host, Class<T> cls) {
        java.util.List<Fragment> list = host instanceof FragmentActivity
                ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : list) {
            if (cls.isInstance(f)) return cls.cast(f);
            T in = find(f, cls);
            if (in != null) return in;
        }
        return null;
    }

    /** A plain screen of the app's base class showing the fragment named by the extra "page", given the extras as its arguments. */
    public static class FragmentHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) return; // re-created: the fragment manager restores the page
            Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("page"));
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }

    /** Shows a fragment that nothing in the program hosts in a FragmentHost, as a host activity would add it. */
    protected static ActivityController<FragmentHost> host(Class<? extends Fragment> page, Bundle args) {
        MyApplication app = MyApplication.getInstance();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, FragmentHost.class));
        Intent intent = new Intent(app, FragmentHost.class).putExtras(args).putExtra("page", page.getName());
        return Robolectric.buildActivity(FragmentHost.class, intent).setup();
    }
}

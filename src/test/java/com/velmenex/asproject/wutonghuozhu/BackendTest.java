package com.velmenex.asproject.wutonghuozhu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

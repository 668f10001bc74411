package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换
 * onRun runs work on a background pool; postDelayed runs on the UI thread after a delay;
 * onSingleSwitchRun runs runOnThread on one background thread (tasks queued in order) and then
 * hands its result to onUiThread on the UI thread.
 */
public class RunOnThreadSwitchUtils {
    private static volatile RunOnThreadSwitchUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private RunOnThreadSwitchUtils() {
    }

    public static RunOnThreadSwitchUtils getInstance() {
        if (instance == null) {
            synchronized (RunOnThreadSwitchUtils.class) {
                if (instance == null) {
                    instance = new RunOnThreadSwitchUtils();
                }
            }
        }
        return instance;
    }

    public void onRun(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void onSingleSwitchRun(final CallBack callBack) {
        singleThread.execute(new Runnable() {
            @Override
            public void run() {
                final ThreadData threadData = callBack.runOnThread();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onUiThread(threadData);
                    }
                });
            }
        });
    }

    public interface CallBack {
        /**
         * Runs on the background thread; what it returns is passed to onUiThread (may be null).
         */
        ThreadData runOnThread();

        void onUiThread(ThreadData threadData);
    }

    /**
     * What runOnThread hands to onUiThread; callers extend it with their own fields.
     */
    public static class ThreadData {
    }
}

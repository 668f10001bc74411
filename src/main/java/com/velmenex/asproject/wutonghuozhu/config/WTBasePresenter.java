package com.velmenex.asproject.wutonghuozhu.config;

import java.lang.ref.WeakReference;

/**
 * Presenter 的基类。
 * WTBaseActivity attaches its view when it creates the presenter and detaches it in onDestroy.
 * The view is held weakly, so a presenter kept alive by a pending request does not keep the
 * finished activity.
 */
public class WTBasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * The attached view, or null before attachView and after detachView.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}

package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can be pulled: dragged down at the top it asks for a refresh, dragged up at
 * the bottom it asks for more. While pulled, the whole list moves with the finger (at half the
 * finger's speed); released past the trigger distance it stays open and calls the listener,
 * otherwise it slides back. The caller calls setViewBack() when its request has ended, which closes
 * the list again and allows the next pull.
 */
public class PullToOperateRecyclerView extends RecyclerView {
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;
    /**
     * The list moves half as far as the finger.
     */
    private static final float PULL_RATIO = 0.5f;
    private static final int TRIGGER_DP = 60;
    private static final int MAX_PULL_DP = 150;
    private static final long BACK_DURATION = 200;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View rootView;
    private int state = STATE_IDLE;
    private float lastY;
    private boolean isPulling;

    public PullToOperateRecyclerView(Context context) {
        super(context);
    }

    public PullToOperateRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToOperateRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The page's root view. Its height bounds how far the list can be pulled (a third of it);
     * without it the bound is 150dp.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Puts the list in the refreshing state, held open at the trigger distance, until
     * setViewBack(). No further pull is taken meanwhile.
     */
    public void setRefresh() {
        state = STATE_REFRESHING;
        isPulling = false;
        animate().cancel();
        animate().translationY(triggerDistance()).setDuration(BACK_DURATION).start();
    }

    /**
     * Ends a refresh or load-more: the list slides back into place and can be pulled again.
     */
    public void setViewBack() {
        state = STATE_IDLE;
        isPulling = false;
        animate().cancel();
        if (getTranslationY() != 0) {
            animate().translationY(0).setDuration(BACK_DURATION).start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getRawY();
                float dy = y - lastY;
                lastY = y;
                if (state != STATE_IDLE) {
                    break;
                }
                float translation = getTranslationY();
                boolean pullDown = translation > 0
                        || (translation == 0 && dy > 0 && onRefreshListener != null && !canScrollVertically(-1));
                boolean pullUp = translation < 0
                        || (translation == 0 && dy < 0 && onLoadMoreListener != null && !canScrollVertically(1));
                if (pullDown || pullUp) {
                    float max = maxPullDistance();
                    float next = translation + dy * PULL_RATIO;
                    next = pullDown ? Math.max(0, Math.min(max, next)) : Math.min(0, Math.max(-max, next));
                    if (!isPulling) {
                        // The rows stop seeing this gesture, so no item click fires after a pull.
                        isPulling = true;
                        animate().cancel();
                        sendToList(ev, MotionEvent.ACTION_CANCEL);
                    }
                    setTranslationY(next);
                    if (next == 0) {
                        // Pulled back to the rest position: the list scrolls normally again from
                        // here, as if the finger had just touched down.
                        isPulling = false;
                        sendToList(ev, MotionEvent.ACTION_DOWN);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Past the trigger distance the list stays open and the listener is called; short of it the
     * list slides back.
     */
    private void release() {
        float translation = getTranslationY();
        float trigger = triggerDistance();
        if (translation >= trigger && onRefreshListener != null) {
            state = STATE_REFRESHING;
            animate().translationY(trigger).setDuration(BACK_DURATION).start();
            onRefreshListener.onRefresh();
        } else if (translation <= -trigger && onLoadMoreListener != null) {
            state = STATE_LOADING_MORE;
            animate().translationY(-trigger).setDuration(BACK_DURATION).start();
            onLoadMoreListener.onLoadMore();
        } else {
            animate().translationY(0).setDuration(BACK_DURATION).start();
        }
    }

    private void sendToList(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    private float triggerDistance() {
        return Math.min(TRIGGER_DP * getResources().getDisplayMetrics().density, maxPullDistance());
    }

    private float maxPullDistance() {
        if (rootView != null && rootView.getHeight() > 0) {
            return rootView.getHeight() / 3f;
        }
        return MAX_PULL_DP * getResources().getDisplayMetrics().density;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}

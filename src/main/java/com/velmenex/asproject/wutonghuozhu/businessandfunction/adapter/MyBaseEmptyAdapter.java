/*
 * Base list adapter that installs a loading layout as the empty view and switches it among three
 * states: a message with an optional button, a progress bar, or hidden. Each switch is posted to
 * the bound RecyclerView and gives the empty view the list's measured height. A false isEmpty,
 * passed to the second constructor, installs no empty view and makes every state change a no-op.
 * The setNewData overloads replace the data and then either hide the empty view or show a message
 * if the new list is empty.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

import java.util.List;

public abstract class MyBaseEmptyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public void setSearchMsg(String search_msg) {
        this.searchMsg = search_msg;
    }

    public String getSearchMsg() {
        return searchMsg;
    }

    private String searchMsg;

    /**
     * Records whether an empty view was installed; every state method checks it first so none
     * touches a missing view.
     */
    private final boolean isEmpty;

    public MyBaseEmptyAdapter(int res) {
        super(res);
        isEmpty = true;
        // The empty view keeps the loading layout's own initial state until one of the state
        // methods runs.
        setEmptyView(View.inflate(MyApplication.getInstance(), R.layout.item_loading, null));

    }

    public MyBaseEmptyAdapter(int res, boolean isEmpty) {
        super(res);
        this.isEmpty = isEmpty;
        if (isEmpty)
            setEmptyView(View.inflate(MyApplication.getInstance(), R.layout.item_loading, null));
    }

    public void showEmptyView(String empty) {
        showEmptyView(empty, R.color.white, "");
    }

    /**
     * Acts only when the list has no rows, so calling it after data arrives changes nothing.
     * bg_color is a color resource id read through getColor, not a packed color value. The adapter
     * must already be bound to a RecyclerView, since both the post and the height come from
     * getRecyclerView.
     */
    public void showEmptyView(String empty, int bg_color, String btnMsg) {
        if (!isEmpty)
            return;
        if (getData().isEmpty()) {
            // Posted to the list so the work runs later on its message queue, when the list's
            // measured height can size the empty view.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    View emptyView = getEmptyView();
                    ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                    // Makes the empty view as tall as the list whether or not it already has
                    // layout params.
                    if (layoutParams == null)
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                    else
                        layoutParams.height = getRecyclerView().getMeasuredHeight();
                    emptyView.setLayoutParams(layoutParams);
                    FrameLayout fl_empty = emptyView.findViewById(R.id.fl_empty);
                    LinearLayout ll_empty = emptyView.findViewById(R.id.ll_empty);
                    TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                    ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                    tv_empty.setText(empty);
                    progressBar.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    fl_empty.setVisibility(View.VISIBLE);
                    fl_empty.setBackgroundColor(mContext.getResources().getColor(bg_color));
                    TextView tv_btn = getEmptyView().findViewById(R.id.tv_btn);
                    // The button is shown only when both a label and a listener exist, and is
                    // hidden otherwise, so a button from an earlier call does not stay visible.
                    if (!TextUtils.isEmpty(btnMsg) && onEmptyClickListener != null) {
                        tv_btn.setText(btnMsg);
                        tv_btn.setVisibility(View.VISIBLE);
                        tv_btn.setOnClickListener(onEmptyClickListener);
                    } else {
                        tv_btn.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * Hides the whole empty layout whether or not data is present, still resetting its height to
     * the list's.
     */
    public void hideEmpty() {
        if (!isEmpty)
            return;
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                else
                    layoutParams.height = getRecyclerView().getMeasuredHeight();
                emptyView.setLayoutParams(layoutParams);
                FrameLayout fl_empty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout ll_empty = emptyView.findViewById(R.id.ll_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                fl_empty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows only the progress bar inside the empty layout and hides the message block.
     */
    public void showProgressBar() {
        if (!isEmpty)
            return;
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                else
                    layoutParams.height = getRecyclerView().getMeasuredHeight();
                emptyView.setLayoutParams(layoutParams);
                FrameLayout fl_empty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout ll_empty = emptyView.findViewById(R.id.ll_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                ll_empty.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                fl_empty.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Replaces the data, then shows the message on a white background with no button if the new
     * list is empty.
     */
    public void setNewData(List<T> data, String empty) {
        super.setNewData(data);
        showEmptyView(empty);

    }

    public void setNewData(List<T> data, String empty, int bg_color, String btnMsg) {
        super.setNewData(data);
        showEmptyView(empty, bg_color, btnMsg);
    }

    /**
     * A plain replacement hides the empty layout, so callers who want a message must use an
     * overload that takes one.
     */
    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        hideEmpty();
    }

    private View.OnClickListener onEmptyClickListener;

    /**
     * Must be set before the posted showEmptyView work runs, or the button stays hidden.
     */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        this.onEmptyClickListener = listener;
    }
}

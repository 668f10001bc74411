/*
 * Builds a full-screen four-column grid popup for one of three lists (vehicle type, load or
 * length), each prefixed with "不限". initData builds the adapter and its click handler, and
 * initPopUpWindow then attaches that adapter, so initData must run first. A tap that qualifies
 * reports the position, label and stored view, closes the popup, and requests a "refresh2"
 * refresh. Every dismissal rebuilds both the adapter and the popup, so each opening starts from
 * newly built ones.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SelectCarTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarTypePopUpWindow {

    public final static int SHOW_CAR_TYPE = 0;
    public final static int SHOW_CAR_LOAD = 1;
    public final static int SHOW_CAR_LENGTH = 2;
    private SelectCarTypeListener selectCarTypeListener;
    private Context context;
    /**
     * Stays -1 until the constructor sets it. Only the three SHOW_ constants produce an adapter.
     */
    private int whichToShow = -1;
    private SelectCarTypeAdapter mAdapter;
    private SFPopupWindow popupWindow;
    /**
     * Passed back in selectItemOk. showPopWindow replaces it with the view the popup is anchored
     * to.
     */
    private View parentView;

    /**
     * which must be SHOW_CAR_TYPE, SHOW_CAR_LOAD or SHOW_CAR_LENGTH, because initData only creates
     * mAdapter for those values.
     */
    public CarTypePopUpWindow(Context context, View view, int which) {
        this.context = context;
        this.parentView = view;
        this.whichToShow = which;

        initData();
        initPopUpWindow();
    }

    private void initData() {
        if (whichToShow == SHOW_CAR_TYPE) {
            String[] mTypes = context.getResources().getStringArray(R.array.new_car_type);
            ArrayList<String> list = new ArrayList<>();
            // "不限" is always at position 0, so resource entries shift by one. For example, the
            // first entry of new_car_type arrives as position 1.
            list.add("不限");
            Collections.addAll(list, mTypes);
            mAdapter =new SelectCarTypeAdapter(list, context);
        }
        if (whichToShow == SHOW_CAR_LENGTH) {
            String[] mLengths = context.getResources().getStringArray(R.array.carlength);
            ArrayList<String> list = new ArrayList<>();
            list.add("不限");
            Collections.addAll(list, mLengths);
            mAdapter =new SelectCarTypeAdapter(list, context);
        }
        if (whichToShow == SHOW_CAR_LOAD) {
            String[] mLoads = context.getResources().getStringArray(R.array.car_load_search);
            ArrayList<String> list = new ArrayList<>();
            list.add("不限");
            Collections.addAll(list, mLoads);
            mAdapter =new SelectCarTypeAdapter(list, context);
        }
        // Attached here because every initData call replaces mAdapter, and the new adapter needs
        // its handler again.
        itemClick();
    }

    public interface SelectCarTypeListener {
        /**
         * The view argument is parentView, which is the view last passed to showPopWindow, or the
         * constructor's view if the popup was never shown.
         */
        void selectItemOk(int pos, String select, View view);
        void refreshData(String refresh);
    }

    public void setSelectCarTypeListener(SelectCarTypeListener selectCarTypeListener) {
        this.selectCarTypeListener = selectCarTypeListener;
    }

    private void initPopUpWindow() {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(context).inflate(R.layout.layout_car_load_pop_up_window, null);
        RecyclerView recyclerViews = inflate.findViewById(R.id.rv_car_load_pop_window);
            recyclerViews.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerViews.setAdapter(mAdapter);
        // On each rebuild, the new SFPopupWindow replaces the previous one.
        popupWindow = new SFPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_alpha));
    }



    public void showPopWindow(View view) {
        parentView = view;
        popupWindow.showAsDropDown(view);
    }

    public void disMissPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Rebuilding after the dismiss discards the old adapter and popup, so the next
            // showPopWindow uses freshly built ones.
            initData();
            initPopUpWindow();
        }
    }

    private void itemClick(){
        mAdapter.setOnTypeItemClickListener(new SelectCarTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position, String name, int isGoczAuditType) {
                // Only taps whose isGoczAuditType is 0 make a selection. Any other value is
                // ignored and the popup stays open.
                if (isGoczAuditType == 0) {
                    selectCarTypeListener.selectItemOk(position, name, parentView);
                    // The dismiss runs before refreshData, so the popup has already been rebuilt
                    // when the refresh request goes out.
                    disMissPopWindow();
                    if (selectCarTypeListener != null) {
                        selectCarTypeListener.refreshData("refresh2");
                    }
                }
            }
        });

    }

}

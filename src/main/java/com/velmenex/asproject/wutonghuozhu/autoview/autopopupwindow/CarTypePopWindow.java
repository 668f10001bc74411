/*
 * Shows a full-screen four-column grid of vehicle types, with "不限" added as the first entry, and
 * reports the tapped type. The list is built in the constructor, and the popup is inflated once
 * from the pop_account_history layout, with its RecyclerView restyled in code. A tap passes the
 * label and its CarTypeUtils.CAR_TYPES mapping to OnCarTypeClicked if one is set, then closes the
 * popup.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SelectCarTypeAdapter;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.CarTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CarTypePopWindow {

    private Activity context;
    private ArrayList<String> carTypes;
    private SFPopupWindow popupWindow;
    private OnCarTypeClicked onCarTypeClicked;

    public void setOnCarTypeClicked(OnCarTypeClicked onCarTypeClicked) {
        this.onCarTypeClicked = onCarTypeClicked;
    }

    public CarTypePopWindow(Activity context) {
        this.context = context;
        carTypes = new ArrayList<>();
        // "不限" sits at index 0, ahead of every entry from new_car_type.
        carTypes.add("不限");
        carTypes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.new_car_type)));
        initPopUpWindow();
    }

    private void initPopUpWindow() {
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(context).inflate(R.layout.pop_account_history, null);
        RecyclerView mRecyclerView = inflate.findViewById(R.id.rv_account);

        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's density so that 10 dp can be turned into pixels below.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Sets 10 dp of padding on each side. At density 2.0 that is (int)(10 * 2.0) = 20 px, and
        // at 1.5 it is 15 px.
        mRecyclerView.setPadding((int) (10 * dm.density), (int) (10 * dm.density),
                (int) (10 * dm.density), (int) (10 * dm.density));
        mRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        SelectCarTypeAdapter mAdapter = new SelectCarTypeAdapter(carTypes, 0, context);
        mAdapter.setOnTypeItemClickListener(new SelectCarTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position, String name, int isGoczAuditType) {

                if (onCarTypeClicked != null) {
                    // Looks up CAR_TYPES by the tapped label, and the listener receives whatever
                    // the map holds for that name.
                    onCarTypeClicked.onCarTypeChecked(name,CarTypeUtils.CAR_TYPES.get(name));
                }
                // Closes the popup even when no listener is set.
                disMiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        popupWindow = new SFPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to normal popup handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_alpha));
    }


    public void show(View view) {
        if (popupWindow == null && popupWindow.isShowing()) {
            return;
        }

        // Drops the popup below the given view with no offset.
        popupWindow.showAsDropDown(view);

    }

    public void disMiss() {
        // Returns quietly when the popup is missing or already hidden, so repeated calls do
        // nothing.
        if (popupWindow == null) {
            return;
        }

        if (!popupWindow.isShowing()) {
            return;
        }

        popupWindow.dismiss();
    }


    public interface OnCarTypeClicked{
        /**
         * type is the displayed label, and englishType is the value CarTypeUtils.CAR_TYPES holds
         * for it.
         */
        void onCarTypeChecked(String type,String englishType);
    }
}

/*
 * Builds a full-screen filter popup with three sections for vehicle type, length and load. Each
 * section has a checkbox that shows or hides a four-column grid of options read from string
 * arrays. The constructor must run initView, initData and initPop in that order: initData needs
 * the views and context from initView, and initPop needs the inflated view. Checkbox changes go
 * through setUi, which collapses the previously current section and records the new one in
 * mCurrentCheckId. Grid taps go to onItemClick, which stores the tapped index for that current
 * section. Reset sets all three indices back to 0, while OK passes them to the listener and
 * closes.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ScreenAdapter;

/**
 * 车源 车型、车长、载重的筛选
 */

public class ScreenCarView extends PopupWindow implements CompoundButton.OnCheckedChangeListener,ScreenAdapter.OnItemClickListener,View.OnClickListener{
    /**
     * Each holds the grid position last tapped in its section, starting at 0; reset puts them back
     * to 0 and shows the label 不限.
     */
    private int loadValue;
    private int longValue;
    private int typeValue;
    private TextView tvType;
    private TextView tvLong;
    private TextView tvLoad;
    private CheckBox cbType;
    private CheckBox cbLong;
    private CheckBox cbLoad;
    /**
     * Checkbox id of the section last passed to setUi, or 0 before any section has opened and
     * after reset. At 0, onItemClick matches no case and stores nothing.
     */
    private int mCurrentCheckId;
    private RecyclerView rcvType;
    private RecyclerView rcvLong;
    private RecyclerView rcvLoad;
    private View view;
    private Context context;
    /**
     * Both arrays are keyed by the three checkbox ids, so setUi can find the box and grid from the
     * id onCheckedChanged hands it.
     */
    private SparseArray<CheckBox> sparseArray;
    private SparseArray<RecyclerView> recyclerViewArray;
    private ScreenAdapter typeAdapter;
    private ScreenAdapter longAdapter;
    private ScreenAdapter loadAdapter;
    private String[] carLong;
    private String[] carLoad;
    private String[] carType;
    public OnFinishScreenListener onFinishScreenListener;

    private View vDividerLong;
    private View vDivider;
    /**
     * Non-null once any section has been toggled since construction or the last reset; setUi uses
     * it as the guard before touching the previous checkbox.
     */
    private RecyclerView mCurrentRecyclerView;


    public ScreenCarView(Context context) {
        initView(context);
        initData();
        initPop();

    }

    /**
     * The MATCH_PARENT height set here is what older API levels keep; showAsDropDown replaces it
     * from API 24 on.
     */
    private void initPop() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.black_alpha));
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * From API 24 on, the height becomes the display height minus the anchor's bottom edge on
     * screen, so the dimmed window covers only the area below the anchor. For example, on a 1920
     * px display with the anchor ending at 400, the height is 1520.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources()
                        .getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void initView(Context context) {
        this.context = context;
        // The row, checkbox and grid ids below must all exist in this layout, or the later
        // listener and adapter calls fail on a null view.
        view = View.inflate(context, R.layout.pop_recy_sreen, null);
        tvLoad = (TextView) view.findViewById(R.id.tv_screen_car_load);
        tvLong = (TextView) view.findViewById(R.id.tv_screen_car_long);
        tvType = (TextView) view.findViewById(R.id.tv_screen_car_type);
        cbLoad = (CheckBox) view.findViewById(R.id.cb_screen_load);
        cbLoad.setOnCheckedChangeListener(this);
        cbLong = (CheckBox) view.findViewById(R.id.cb_screen_long);
        cbLong.setOnCheckedChangeListener(this);
        cbType = (CheckBox) view.findViewById(R.id.cb_screen_type);
        cbType.setOnCheckedChangeListener(this);
        rcvLoad = (RecyclerView) view.findViewById(R.id.rcv_screen_load);
        rcvLong = (RecyclerView) view.findViewById(R.id.rcv_screen_long);
        rcvType = (RecyclerView) view.findViewById(R.id.rcv_screen_type);
        RelativeLayout rlType = (RelativeLayout) view.findViewById(R.id.rl_screen_car_type);
        rlType.setOnClickListener(this);
        RelativeLayout rlLong = (RelativeLayout) view.findViewById(R.id.rl_screen_car_long);
        rlLong.setOnClickListener(this);
        RelativeLayout rlLoad = (RelativeLayout) view.findViewById(R.id.rl_screen_car_load);
        rlLoad.setOnClickListener(this);
        TextView tvReset = (TextView) view.findViewById(R.id.tv_screen_car_reset);
        tvReset.setOnClickListener(this);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_screen_car_ok);
        tvOk.setOnClickListener(this);


        vDivider = view.findViewById(R.id.v_divider);
        vDividerLong = view.findViewById(R.id.v_divider_long);
    }


    private void initData() {
        sparseArray = new SparseArray<>();
        recyclerViewArray = new SparseArray<>();
        carType = context.getResources().getStringArray(R.array.car_type_more);
        carLong = context.getResources().getStringArray(R.array.car_length_search);
        carLoad = context.getResources().getStringArray(R.array.car_load_more);
        typeAdapter = new ScreenAdapter(context, carType);
        longAdapter = new ScreenAdapter(context, carLong);
        loadAdapter = new ScreenAdapter(context, carLoad);
        // All three grids use four columns.
        rcvType.setLayoutManager(new GridLayoutManager(context, 4));
        rcvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this);

        rcvLong.setLayoutManager(new GridLayoutManager(context, 4));
        rcvLong.setAdapter(longAdapter);
        longAdapter.setOnItemClickListener(this);
        rcvLoad.setLayoutManager(new GridLayoutManager(context, 4));
        rcvLoad.setAdapter(loadAdapter);
        loadAdapter.setOnItemClickListener(this);
        // Only checkbox ids are registered; setUi looks these up, so an id missing here gives a
        // null box or grid there.
        sparseArray.put(R.id.cb_screen_type, cbType);
        sparseArray.put(R.id.cb_screen_long, cbLong);
        sparseArray.put(R.id.cb_screen_load, cbLoad);
        recyclerViewArray.put(R.id.cb_screen_type, rcvType);
        recyclerViewArray.put(R.id.cb_screen_long, rcvLong);
        recyclerViewArray.put(R.id.cb_screen_load, rcvLoad);
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean isChecked) {
        setUi(box.getId(),isChecked);
    }

    /**
     * Called with the id of a checkbox whose state just changed. If another section was current,
     * its checkbox is unchecked first. Then this grid's visibility follows isChecked, the divider
     * for that section toggles, and this section becomes the current one.
     */
    private void setUi(int id, boolean isChecked) {
        if (mCurrentRecyclerView != null) {
            if (mCurrentCheckId != id) {
                // Unchecking the previous box fires onCheckedChanged again and re-enters setUi
                // with that id and false. Since mCurrentCheckId still equals that id, the nested
                // call skips this block, hides that grid and toggles its divider. The outer call
                // then overwrites the current id with the new one.
                if (sparseArray.get(mCurrentCheckId).isChecked()) {
                    sparseArray.get(mCurrentCheckId).setChecked(false);
                }
            }
        }
        if (isChecked) {
            recyclerViewArray.get(id).setVisibility(View.VISIBLE);
        } else {
            recyclerViewArray.get(id).setVisibility(View.GONE);
        }
        // Each checkbox case falls through into the shared divider toggle. The load section has no
        // divider and skips the switch.
        switch (id) {
            case R.id.cb_screen_type:



            case R.id.rl_screen_car_type:
                // The divider flips on every change, on opening and on closing, based on whether
                // it is showing now rather than on isChecked.
                if (vDivider.isShown()) {
                    vDivider.setVisibility(View.GONE);
                } else {
                    vDivider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_screen_long:



            case R.id.rl_screen_car_long:
                if (vDividerLong.isShown()) {
                    vDividerLong.setVisibility(View.GONE);
                } else {
                    vDividerLong.setVisibility(View.VISIBLE);
                }
                break;
        }


        mCurrentRecyclerView = recyclerViewArray.get(id);
        mCurrentCheckId = id;
    }



    /**
     * position indexes the string array of the current section. For example, tapping the third
     * cell while the length section is current sets longValue to 2 and shows carLong[2].
     */
    @Override
    public void onItemClick(int position) {
        switch (mCurrentCheckId) {
            case R.id.cb_screen_type:
                typeValue = position;
                tvType.setText(carType[position]);
                break;
            case R.id.cb_screen_long:
                longValue = position;
                tvLong.setText(carLong[position]);
                break;
            case R.id.cb_screen_load:
                loadValue = position;
                tvLoad.setText(carLoad[position]);
                break;
        }

    }

    /**
     * A tap on a section row flips its checkbox, which reaches setUi through onCheckedChanged, so
     * a row tap and a checkbox tap have the same effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_screen_car_type:
                cbType.setChecked(!cbType.isChecked());
                break;
            case R.id.rl_screen_car_long:
                cbLong.setChecked(!cbLong.isChecked());
                break;
            case R.id.rl_screen_car_load:
                cbLoad.setChecked(!cbLoad.isChecked());
                break;
            case R.id.tv_screen_car_reset:
                typeValue = 0;
                longValue = 0;
                loadValue = 0;
                tvType.setText("不限");
                tvLong.setText("不限");
                tvLoad.setText("不限");
                typeAdapter.clearData();
                longAdapter.clearData();
                loadAdapter.clearData();
                // Unchecking the open box runs setUi, which hides its grid but also re-records it
                // as current. The two assignments after this block must come after that call, so
                // the state really ends with no current section.
                if (mCurrentCheckId != 0) {
                    if (sparseArray.get(mCurrentCheckId).isChecked()) {
                        sparseArray.get(mCurrentCheckId).setChecked(false);
                    }
                }
                mCurrentRecyclerView = null;
                mCurrentCheckId = 0;
                break;
            case R.id.tv_screen_car_ok:
                // Without a listener, OK does nothing and the popup stays open.
                if (onFinishScreenListener != null) {
                    onFinishScreenListener.screen(typeValue,longValue,loadValue);
                    this.dismiss();
                }
                break;
        }
    }

    public void setOnFinishScreenListener(OnFinishScreenListener onFinishScreenListener) {
        this.onFinishScreenListener = onFinishScreenListener;
    }

    public interface OnFinishScreenListener {
        void screen(int typeValue, int longValue, int loadValue);
    }

}

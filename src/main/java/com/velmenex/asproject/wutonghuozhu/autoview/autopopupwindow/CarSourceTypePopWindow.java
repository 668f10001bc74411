/*
 * Shows a full-screen radio-group popup for choosing the vehicle source type and reports the
 * choice as code 0, 1 or 2. Checking a button calls the CarSourceCheckedListener with the code,
 * records the checked id, closes the popup and asks the ICarSourceInfo to refresh with "refresh".
 * The listener must be set before the user checks any button, because the change callback calls it
 * directly.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ICarSourceInfo;

/**
 * 车辆类型选择
 *  空车、空车回程、同城拉货
 *
 */
public class CarSourceTypePopWindow {

    /**
     * Receives the "refresh" request after every check change, whichever button was checked.
     */
    private ICarSourceInfo iCarSourceInfo;
    private CarSourceCheckedListener carSourceCheckedListener;
    private SFPopupWindow popupWindow;
    private Context context;
    private View parentView;
    private RadioGroup rgCarSource;
    /**
     * Holds the last checked radio button id, including ids that match none of the three known
     * buttons.
     */
    private int checkId;

    public interface CarSourceCheckedListener{
        void carSourceChecked(int type);
    }

    public void setCarSourceCheckedListener(CarSourceCheckedListener carSourceCheckedListener) {
        this.carSourceCheckedListener = carSourceCheckedListener;
    }

    /**
     * parentView is stored here, but showPopWindow replaces it with whichever view it is given.
     */
    public CarSourceTypePopWindow(Context mContext, View parentView, ICarSourceInfo iCarSourceInfo){
        this.context = mContext;
        this.parentView = parentView;
        this.iCarSourceInfo = iCarSourceInfo;
        initPopWindow();
    }

    private void initPopWindow(){
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(context).inflate(R.layout.layout_car_source_type_pop_up_window, null);
        rgCarSource = inflate.findViewById(R.id.rg_car_source_type);
        rgCarSource.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps button ids to codes: rb_car_load_free gives 0, rb_car_load_back gives 1 and
                // rb_car_load_local gives 2. Any other id sends no code but still closes the popup
                // and refreshes.
                switch (checkedId){
                    case R.id.rb_car_load_free:
                        carSourceCheckedListener.carSourceChecked(0);
                        break;
                    case R.id.rb_car_load_back:
                        carSourceCheckedListener.carSourceChecked(1);
                        break;
                    case R.id.rb_car_load_local:
                        carSourceCheckedListener.carSourceChecked(2);
                        break;
                    default:
                        break;
                }
                checkId = checkedId;
                disMissPopWindow();
                iCarSourceInfo.getSelectOverData("refresh");
            }
        });
        popupWindow = new SFPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go through normal popup handling instead of being
        // consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_alpha));
    }

    /**
     * There is no isShowing check, so each call shows the same popup below the given view.
     */
    public void showPopWindow(View view){
        parentView = view;
        popupWindow.showAsDropDown(view);
    }

    public void disMissPopWindow(){
        // Only dismisses if the popup was built, and it is built in the constructor.
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }


}

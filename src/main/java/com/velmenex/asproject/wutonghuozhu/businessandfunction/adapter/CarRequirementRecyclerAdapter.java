/*
 * Shows an array of strings as check boxes and keeps at most one checked. It stores the checked
 * position as a string and remembers the holder currently showing that box. Each bind first
 * restores the box from checkedItemPosition with the change listener detached, then attaches a
 * listener. That listener unchecks the previous holder when another box is checked and reports the
 * new position. Unchecking a box resets the position to "".
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 车辆信息适配器
 */

public class CarRequirementRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] stringList;
    private Context context;
    private CarRequirementViewHolder latestCheckItem;   //上一个被选中的item
    private String checkedItemPosition = "";    //现在选中的item的位置
    private OnItemCheckedChangedListener onItemCheckedChangedListener;

    public CarRequirementRecyclerAdapter(String[] stringList, Context context) {
        this.stringList = stringList;
        this.context = context;
    }

    /**
     * Takes a position string, with "" meaning none. It takes effect only on the next bind,
     * because nothing is notified here.
     */
    public void setCheckedItemPosition(String position) {
        checkedItemPosition = position;
    }

    public String getCheckedItemPosition() {
        return checkedItemPosition;
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        this.onItemCheckedChangedListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarRequirementViewHolder viewHolder = new CarRequirementViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_car_requirement, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarRequirementViewHolder carHolder = (CarRequirementViewHolder) holder;
        carHolder.rbCarInfo.setText(stringList[position]);
        // Labels longer than four characters drop to 12sp so they fit. Shorter labels go back to
        // the holder's original pixel size, which is needed because a recycled holder may have
        // been shrunk.
        if (stringList[position].length() > 4) {
            carHolder.rbCarInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        } else {
            carHolder.rbCarInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, carHolder.defaultTextSize);
        }
        // The listener is detached before setChecked, so restoring the state does not fire the
        // listener left from the row this holder showed before.
        carHolder.rbCarInfo.setOnCheckedChangeListener(null);
        if (checkedItemPosition.equals("" + position)) {
            carHolder.rbCarInfo.setChecked(true);
            latestCheckItem = carHolder;
        } else {
            carHolder.rbCarInfo.setChecked(false);
            // A holder that was remembered as checked but now shows an unchecked position is
            // forgotten. Otherwise a later check would uncheck a box that belongs to another row.
            if (latestCheckItem == carHolder) {
                latestCheckItem = null;
            }
        }
        carHolder.rbCarInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Unchecking the previous box runs its listener's else branch, which clears
                    // latestCheckItem and checkedItemPosition. The next two lines then set both to
                    // this row, so they must stay after this call.
                    if (latestCheckItem != null) {
                        latestCheckItem.rbCarInfo.setChecked(false);
                    }
                    latestCheckItem = carHolder;
                    checkedItemPosition = position + "";
                    // Called without a null check, so the listener must be set before any box can
                    // be checked.
                    onItemCheckedChangedListener.itemCheckedChanged(position);
                } else {
                    latestCheckItem = null;
                    checkedItemPosition = "";
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.length;
    }

    class CarRequirementViewHolder extends RecyclerView.ViewHolder {

        CheckBox rbCarInfo;
        /**
         * The text size from the layout, in pixels, kept so a label shrunk to 12sp can be
         * restored.
         */
        float defaultTextSize;

        public CarRequirementViewHolder(View itemView) {
            super(itemView);
            rbCarInfo = itemView.findViewById(R.id.cb_item_car_requirement);
            defaultTextSize = rbCarInfo.getTextSize();
        }
    }

    public interface OnItemCheckedChangedListener {
        void itemCheckedChanged(int position);
    }
}

/*
 * Shows a fixed list of seven vehicle types as a single-choice list, where each row has a name,
 * length, load, volume, an icon and a checkbox. The row count comes from the checked drawable
 * array, and onBindViewHolder indexes the three string arrays and stateList by the same position,
 * so each of them needs at least that many entries. stateList is the only selection state. A tap
 * rewrites it to hold at most one true entry, and notifyDataSetChanged then rebinds every row from
 * it. The OnItemClickListener is told only about selections, never about deselections.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;
import java.util.List;

public class CarTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Type names from resources, indexed by row position.
     */
    String[] carTypeStrList;
    /**
     * One flag per row, where true marks the selected type; it is always rebuilt at size 7 with at
     * most one true entry.
     */
    List<Boolean> stateList;
    //车长
    String[] carSpec;
    //载重、方量
    String[] carLoad, carVolume;

    /**
     * One drawable per row in display order; the length of this array is the item count.
     */
    int[] checked = {R.drawable.icon_car_type_checked_0,
            R.drawable.icon_car_type_checked_1,
            R.drawable.icon_car_type_checked_2,
            R.drawable.icon_car_type_checked_6,
            R.drawable.icon_car_type_checked_3,
            R.drawable.icon_car_type_checked_4,
            R.drawable.icon_car_type_checked_5
    };


    public CarTypeRecyclerAdapter(Context context) {
        this.context = context;
        carTypeStrList = context.getResources().getStringArray(R.array.requirement_car_type);
        stateList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            stateList.add(false);
        }
        carSpec = context.getResources().getStringArray(R.array.car_spec);
        carLoad = context.getResources().getStringArray(R.array.car_type_load);
        carVolume = context.getResources().getStringArray(R.array.car_type_volume);
    }

    /**
     * Preselects the row at returnSelectedIndex; an index outside 0 to 6, such as -1, leaves every
     * row unselected.
     */
    public CarTypeRecyclerAdapter(Context context, int returnSelectedIndex) {
        this.context = context;
        carTypeStrList = context.getResources().getStringArray(R.array.requirement_car_type);
        stateList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (i == returnSelectedIndex) {
                stateList.add(true);
            } else {
                stateList.add(false);
            }
        }
        carSpec = context.getResources().getStringArray(R.array.car_spec);
        carLoad = context.getResources().getStringArray(R.array.car_type_load);
        carVolume = context.getResources().getStringArray(R.array.car_type_volume);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarTypeView(LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarTypeView mHolder = (CarTypeView) holder;
        mHolder.tvCarType.setText(carTypeStrList[position]);
        mHolder.tvLength.setText(carSpec[position]);
        mHolder.tvLoad.setText(carLoad[position]);
        // A volume of "0" is shown as blank rather than as a number.
        if (carVolume[position].equals("0")) {
            mHolder.tvVolume.setText("");
        } else {
            mHolder.tvVolume.setText(carVolume[position]);
        }
        // Both branches load the same icon, and only the checkbox and its text follow the selected
        // flag. Setting both states is needed because holders are recycled between rows.
        if (stateList.get(position)) {
            mHolder.imgCarType.setImageDrawable(ContextCompat.getDrawable(context, checked[position]));
            mHolder.cbState.setChecked(true);
            mHolder.cbState.setText("已选择");
        } else {
            mHolder.imgCarType.setImageDrawable(ContextCompat.getDrawable(context, checked[position]));
            mHolder.cbState.setChecked(false);
            mHolder.cbState.setText("选择");
        }
        mHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox, not stateList, decides the branch; the two agree because every
                // bind sets the checkbox from stateList.
                if (mHolder.cbState.isChecked()) {
                    mHolder.cbState.setChecked(false);
                    mHolder.cbState.setText("选择");
                    // Deselecting clears every flag and fires no callback, so the listener is not
                    // told that nothing is selected.
                    stateList.clear();
                    for (int i = 0; i < 7; i++) {
                        stateList.add(false);
                    }
                    mHolder.imgCarType.setImageDrawable(ContextCompat.getDrawable(context, checked[position]));
                } else {
                    // Selecting rebuilds the list with only this position set to true; for
                    // example, tapping row 2 after row 5 leaves only index 2 set. The listener is
                    // then called without a null check, so it has to be set first.
                    stateList.clear();
                    for (int i = 0; i < 7; i++) {
                        stateList.add(false);
                    }
                    stateList.set(position, true);
                    mHolder.cbState.setChecked(true);
                    mHolder.cbState.setText("已选择");
                    mHolder.imgCarType.setImageDrawable(ContextCompat.getDrawable(context, checked[position]));
                    onItemClickListener.onItemClick(position);
                }
                // Rebinds all rows so that the previously selected row loses its checked state on
                // screen.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return checked.length;
    }

    class CarTypeView extends RecyclerView.ViewHolder {

        LinearLayout llParent;
        ImageView imgCarType;
        TextView tvCarType;
        CheckBox cbState;
        TextView tvLength, tvLoad, tvVolume;

        public CarTypeView(View itemView) {
            super(itemView);
            llParent = (LinearLayout) itemView.findViewById(R.id.ll_item_parent);
            imgCarType = (ImageView) itemView.findViewById(R.id.img_car_image);
            tvCarType = (TextView) itemView.findViewById(R.id.tv_car_type_name);
            cbState = (CheckBox) itemView.findViewById(R.id.cb_state);
            tvLength = (TextView) itemView.findViewById(R.id.tv_length);
            tvLoad = (TextView) itemView.findViewById(R.id.tv_load);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
        }
    }
}

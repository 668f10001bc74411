/*
 * Shows vehicle plate numbers as radio buttons, keeps at most one of them shown as checked, and
 * reports each tap to a listener. The constructors copy each CarNumber's plate text into a
 * parallel string list, which binding reads; taps read the CarNumber objects themselves. The
 * checked row is tracked two ways: checkId holds its position as text so a rebind can restore the
 * check, and myCarNumberViewHolder holds its holder so a later tap can uncheck it directly.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarNumber;

import java.util.ArrayList;

public class SelectCarNumberRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source items, read by getItemCount and by tap handling; row labels come from
     * carNumberStringList instead.
     */
    private ArrayList<CarNumber> carNumbers;
    private ArrayList<String> carNumberStringList;
    private Context context;
    private int checkedPosition;
    /**
     * Position of the checked row as decimal text, e.g. "3" checks the row at position 3; null or
     * "" checks no row.
     */
    private String checkId;
    /**
     * Holder last shown as checked, so the next tap on a checked button can uncheck it without a
     * rebind.
     */
    private CarNumberViewHolder myCarNumberViewHolder;
    private CarNumber carNumber;

    public SelectCarNumberRecyclerAdapter(ArrayList<CarNumber> carNumbers, Context context) {
        this.carNumbers = carNumbers;
        this.context = context;
        initStringList();
        carNumber = new CarNumber();
    }

    public SelectCarNumberRecyclerAdapter(ArrayList<CarNumber> carNumbers, Context context,String checkId) {
        this.carNumbers = carNumbers;
        this.context = context;
        this.checkId = checkId;
        initStringList();
        carNumber = new CarNumber();
    }

    public interface OnCarNumberClickListener {
        void onCarNumberClick(int position, CarNumber carNumber);
    }

    private OnCarNumberClickListener onCarNumberClickListener;

    public void setOnCarNumberClickListener(OnCarNumberClickListener onCarNumberClickListener) {
        this.onCarNumberClickListener = onCarNumberClickListener;
    }

    /**
     * Labels are rebuilt only by initStringList, so call it after this before the rows are shown
     * again.
     */
    public void setCarNumbers(ArrayList<CarNumber> carNumbers) {
        this.carNumbers = carNumbers;
    }

    /**
     * Builds one label per item, in the same order, so label i always belongs to item i.
     */
    public void initStringList() {
        int carNumberStringSize = carNumbers.size();
        carNumberStringList = new ArrayList<>();
        for (int i = 0; i < carNumberStringSize; i++) {
            String cartNumberString = carNumbers.get(i).getCarNo();
            carNumberStringList.add(cartNumberString);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        CarNumberViewHolder carNumberViewHolder;
        carNumberViewHolder = new CarNumberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_car_number, parent, false));
        viewHolder = carNumberViewHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CarNumberViewHolder carNumberViewHolder = (CarNumberViewHolder) holder;
        carNumberViewHolder.tvCarNumber.setText(carNumberStringList.get(position));
        // Every bind sets the check state, because a recycled holder may still show the check of
        // the row it showed before.
        if (checkId != null){
            if (checkId.equals(position+"")){
                carNumberViewHolder.tvCarNumber.setChecked(true);
                myCarNumberViewHolder = carNumberViewHolder;
            } else {
                carNumberViewHolder.tvCarNumber.setChecked(false);
            }
        } else {
            carNumberViewHolder.tvCarNumber.setChecked(false);
        }
        carNumberViewHolder.tvCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedPosition = position;
                carNumber = carNumbers.get(position);
                // The listener is called without a null check, so one must be set before any row
                // can be tapped.
                onCarNumberClickListener.onCarNumberClick(position, carNumber);
                if (carNumberViewHolder.tvCarNumber.isChecked()) {
                    // Unchecking first and checking again below also covers a tap on the row
                    // already checked, where the remembered holder is this same one.
                    if (myCarNumberViewHolder != null) {
                        myCarNumberViewHolder.tvCarNumber.setChecked(false);
                    }
                    if (checkedPosition == position) {
                        myCarNumberViewHolder = carNumberViewHolder;
                        checkId = position + "";
                        myCarNumberViewHolder.tvCarNumber.setChecked(true);
                    }
                } else {
                    // An unchecked button clears the stored position, so a later rebind checks no
                    // row.
                    checkId = "";
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return carNumbers.size();
    }

    class CarNumberViewHolder extends RecyclerView.ViewHolder {
        RadioButton tvCarNumber;

        public CarNumberViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = itemView.findViewById(R.id.btn_item_car_number);
        }
    }

}

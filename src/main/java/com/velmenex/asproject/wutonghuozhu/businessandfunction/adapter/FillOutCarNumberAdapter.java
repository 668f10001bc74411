/*
 * Renders the key grid of a plate-number keyboard in one of two modes: province abbreviations (0)
 * or letters and digits (1). initStringList copies the supplied list into provinceStringList,
 * which supplies the key text. Clicks report the entry from provinceForShort together with the
 * current mode. A key with empty text that is not in the last position gets the delete-key
 * background. The setters only store values and never notify.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;

public class FillOutCarNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SHOW_PROVINCE_FOR_SHORT = 0; //车牌号码省份简称键盘集合
    public static final int SHOW_NUMBER_OR_ALPHABET = 1; //车牌号码字母数字键盘集合

    private ArrayList<String> provinceForShort;
    private ArrayList<String> provinceStringList;
    private OnCarNumberItemClickListener onCarNumberItemClickListener;
    private Context context;
    /**
     * Stays 0 (province mode) when the two-argument constructor is used.
     */
    private int whichToShow = 0;
    private boolean isFinish = false;

    public FillOutCarNumberAdapter(ArrayList<String> provinceForShort, int whichToShow, Context context) {
        this.provinceForShort = provinceForShort;
        this.context = context;
        this.whichToShow = whichToShow;
        initStringList();
    }

    public FillOutCarNumberAdapter(ArrayList<String> provinceForShort, Context context) {
        this.provinceForShort = provinceForShort;
        this.context = context;
        initStringList();
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setWhichToShow(int whichToShow) {
        this.whichToShow = whichToShow;
    }

    /**
     * Does not rebuild provinceStringList. Because getItemCount reads this list and binding reads
     * the copy, initStringList must be called before the next rebind.
     */
    public void setProvinceForShort(ArrayList<String> provinceForShort) {
        this.provinceForShort = provinceForShort;
    }

    public void setOnCarNumberItemClickListener(OnCarNumberItemClickListener onCarNumberItemClickListener) {
        this.onCarNumberItemClickListener = onCarNumberItemClickListener;
    }

    /**
     * Both modes copy the list entry by entry. A whichToShow other than 0 or 1 leaves
     * provinceStringList empty.
     */
    public void initStringList() {
        int size = provinceForShort.size();
        provinceStringList = new ArrayList<>();
        switch (whichToShow) {
            case SHOW_PROVINCE_FOR_SHORT:
                for (int i = 0; i < size; i++) {
                    String s = provinceForShort.get(i);
                    provinceStringList.add(s);
                }
                break;
            case SHOW_NUMBER_OR_ALPHABET:
                for (int i = 0; i < size; i++) {
                    String s = provinceForShort.get(i);
                    provinceStringList.add(s);
                }
                break;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recyclerview_fill_out_car_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tvCarNumber.setText(provinceStringList.get(position));
        myHolder.tvCarNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Example: in a 12-key list, an empty entry at index 5 is drawn as the delete key. An
        // empty entry at index 11, the last one, gets the normal key background.
        if (myHolder.tvCarNumber.getText().equals("") && position != (provinceStringList.size() - 1)) {//是删除按钮
            if (isFinish) {
                myHolder.tvCarNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_car_number_delete));
            } else {
                myHolder.tvCarNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_car_number_delete));
            }
        } else { //首位字符或字母
            myHolder.tvCarNumber.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_car_number));
            // In letter/digit mode, positions 0 to 10 use the title colour for their text, and
            // later keys use black.
            if (whichToShow == SHOW_NUMBER_OR_ALPHABET && position <= 10)
                myHolder.tvCarNumber.setTextColor(ContextCompat.getColor(context, R.color.color_title_bg));
            else
                myHolder.tvCarNumber.setTextColor(ContextCompat.getColor(context, R.color.color_text_black));
        }
        myHolder.tvCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so the listener must be set before any key is tapped.
                onCarNumberItemClickListener.onCarNumberItemClick(provinceForShort.get(position), whichToShow);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from provinceForShort, so it must stay the same size as
        // provinceStringList.
        return provinceForShort.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarNumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = itemView.findViewById(R.id.btn_item_car_number_list);

        }


    }

    public interface OnCarNumberItemClickListener {
        void onCarNumberItemClick(String selectedProvinceForShort, int whichList);
    }
}

/*
 * Shows a fixed array of names as selectable buttons, highlights the one equal to selectName in
 * blue and reports taps by position. Each holder keeps its original background and text colours so
 * rows that are not selected can be reset after recycling.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

public class GoodNameRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String[] strings;
    /**
     * The setter does not notify, so the caller must rebind to move the highlight.
     */
    private String selectName;
    private OnItemClickListener onItemClickListener;

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public GoodNameRecyclerAdapter(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * set the item click listener
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodNameViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recyclerview_select_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodNameViewHolder goodNameHolder = (GoodNameViewHolder) holder;
        goodNameHolder.tvGoodName.setText(strings[position]);
        // String.equals(null) is false, so with no selectName set no row is highlighted.
        if (strings[position].equals(selectName)) {
            goodNameHolder.tvGoodName.setBackgroundResource(R.drawable.shape_blue_button);
            goodNameHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Restores the look captured at holder creation, because a recycled holder may still
            // carry the blue highlight.
            goodNameHolder.tvGoodName.setBackground(goodNameHolder.defaultBackground);
            goodNameHolder.tvGoodName.setTextColor(goodNameHolder.defaultTextColors);
        }

        goodNameHolder.tvGoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so the listener must be set before a row is tapped.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    class GoodNameViewHolder extends RecyclerView.ViewHolder {

        TextView tvGoodName;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public GoodNameViewHolder(View itemView) {
            super(itemView);
            tvGoodName = itemView.findViewById(R.id.btn_item_area);
            defaultBackground = tvGoodName.getBackground();
            defaultTextColors = tvGoodName.getTextColors();

        }


    }


}

/*
 * Shows a fixed array of strings as selectable buttons and highlights the entry equal to strChosed
 * in blue. An entry with a space shows only its second space-separated token, but matching and
 * clicks still use the full entry and its position.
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

public class ContainerTypeAdapter extends RecyclerView.Adapter<ContainerTypeAdapter.MyHolder> {
    private String[] listData;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared against the full array entry, not the shortened text shown. The setter does not
     * notify, so the highlight moves only after the caller rebinds.
     */
    private String strChosed;

    public void setStrChosed(String strChosed) {
        this.strChosed = strChosed;
    }

    public ContainerTypeAdapter(Context context, String[]  data) {
        mContext = context;
        listData = data;
    }
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        /**
         * Captured once, when the holder is created, so a row that was highlighted and then
         * recycled can get its original look back.
         */
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public MyHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.btn_item_trans_type);
            defaultBackground = tvType.getBackground();
            defaultTextColors = tvType.getTextColors();
        }
    }

    @Override
    public ContainerTypeAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recyclerview_select_trans_type, parent, false);
        MyHolder mh = new MyHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Example: "A B" and "A B C" both show "B", while "A" with no space shows "A".
        String[] split = listData[position].split(" ");
        if (split.length > 1) {
            holder.tvType.setText(split[1]);
        } else {
            holder.tvType.setText(listData[position]);
        }
        if (listData[position].equals(strChosed)) {
            holder.tvType.setBackgroundResource(R.drawable.shape_blue_button);
            holder.tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tvType.setBackground(holder.defaultBackground);
            holder.tvType.setTextColor(holder.defaultTextColors);
        }
        // A click listener is attached only if one was set before this row was bound.
        if (onItemClickListener != null) {
            holder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    onItemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.length;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

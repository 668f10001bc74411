package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Grid of area names (provinces, then a province's cities) for InsureAreaActivity; a tap reports
 * the position in the array shown.
 */
public class AreaRvAdapter extends RecyclerView.Adapter<AreaRvAdapter.AreaHolder> {

    private String[] data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AreaRvAdapter(String[] data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Shows another array; null shows nothing.
     */
    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_insure_area, parent, false));
    }

    @Override
    public void onBindViewHolder(final AreaHolder holder, int position) {
        holder.tvArea.setText(data[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    static class AreaHolder extends RecyclerView.ViewHolder {
        TextView tvArea;

        AreaHolder(View itemView) {
            super(itemView);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows a list of name strings as tappable items and reports the tapped position and string to an
 * optional listener. The list arrives through setList rather than the constructor, so the adapter
 * can exist with no data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.List;

public class SelectGodNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setList is called; getItemCount then reports zero rows, so binding is never
     * reached.
     */
    private List<String> list;
    private Context context;


    public SelectGodNameAdapter(Context context) {
        this.context = context;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, String data);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Stores the list by reference and sends no change notification, so the caller must notify the
     * adapter for the rows to refresh.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GpqNameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_select_area, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GpqNameViewHolder gpqNameViewHolder = (GpqNameViewHolder) holder;
        gpqNameViewHolder.tvGoodName.setText(list.get(position));

        gpqNameViewHolder.tvGoodName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (onItemClickListener != null) {
                    // Uses the position captured at bind time, and reads the string from the list
                    // again at the moment of the tap.
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class GpqNameViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodName;

        public GpqNameViewHolder(View itemView) {
            super(itemView);
            tvGoodName = itemView.findViewById(R.id.btn_item_area);

        }
    }
}

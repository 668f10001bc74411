/*
 * Shows an array of strings as a single-choice list of labels and reports the chosen index to an
 * optional listener. Two fields carry the shared state: selectedPosition, which binding reads to
 * decide which row is painted selected, and cacheView, the label last painted selected. A click or
 * clearData paints cacheView back to the unselected look before another label takes the selected
 * look, so at most one label should look selected at a time.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

public class ScreenAdapter extends RecyclerView.Adapter<ScreenAdapter.ScreenHolder> {

    private Context context;
    private String [] list;
    /**
     * Null until the selected row first binds or a row is clicked; it is replaced on each click
     * and whenever the selected row binds.
     */
    private TextView cacheView;
    private int selectedPosition = 0;
    public ScreenAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_car, parent,
                false));
    }

    @Override
    public void onBindViewHolder(ScreenHolder holder, final int position) {
        // The row at selectedPosition is drawn as selected and stored as cacheView whenever it
        // binds, and other rows get the unselected look. The first entry starts out as the choice.
        if (position == selectedPosition) {
            holder.tvSreen.setBackgroundResource(R.drawable.shape_rect_blue);
            holder.tvSreen.setTextColor(context.getResources().getColor(R.color.white));
            cacheView = holder.tvSreen;
        } else {
            holder.tvSreen.setBackgroundResource(R.drawable.shape_area_button);
            holder.tvSreen.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tvSreen.setText(list[position]);
        // A click repaints the old and new labels directly instead of calling notify, so only
        // those two views change until the next rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cacheView != null){
                    cacheView.setTextColor(context.getResources().getColor(R.color.black));
                    cacheView.setBackgroundResource(R.drawable.shape_area_button);
                }
                cacheView = holder.tvSreen;
                // position is the value captured when this row was bound, so that index is what
                // gets stored and reported to the listener.
                selectedPosition = position;
                holder.tvSreen.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvSreen.setBackgroundResource(R.drawable.shape_rect_blue);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    class ScreenHolder extends RecyclerView.ViewHolder{
        TextView tvSreen;
        public ScreenHolder(View itemView) {
            super(itemView);
            tvSreen = itemView.findViewById(R.id.tv_item_screen);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Restores the unselected look of the last highlighted view and makes the first entry the
     * choice again, as the caller's reset sets its value back to 0. The array is left as it is.
     */
    public void clearData() {
        selectedPosition = 0;
        if (cacheView != null){
            cacheView.setTextColor(context.getResources().getColor(R.color.black));
            cacheView.setBackgroundResource(R.drawable.shape_area_button);
        }
        // Rebinding lets the row at index 0 paint itself selected again and become cacheView once
        // it binds.
        notifyDataSetChanged();
    }
}

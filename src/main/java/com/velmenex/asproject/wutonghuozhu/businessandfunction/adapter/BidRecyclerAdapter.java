/*
 * Displays Bidding entries: the route from and to, the bid price in logistics coins, the time, and
 * a checkbox that starts or pauses the bid. Each row passes delete, edit and checkbox taps to
 * three listeners, keyed by row position. The checkbox listener gets the new checked state, and
 * the adapter then relabels the box to match. setBiddings replaces the list without notifying, so
 * callers must refresh the view themselves.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Bidding;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

public class BidRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Bidding> biddings;
    private Context context;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnStartCheckedChangeListener(OnStartCheckedChangeListener onStartCheckedChangeListener) {
        this.onStartCheckedChangeListener = onStartCheckedChangeListener;
    }

    /**
     * All three must be set before any row is tapped, because the click handlers call them without
     * null checks and would throw NullPointerException.
     */
    private OnDeleteClickListener onDeleteClickListener;
    private OnEditClickListener onEditClickListener;
    private OnStartCheckedChangeListener onStartCheckedChangeListener;

    public void setBiddings(ArrayList<Bidding> biddings) {
        // No notify call is made here, so the RecyclerView shows the old rows until the caller
        // calls notifyDataSetChanged.
        this.biddings = biddings;
    }

    public BidRecyclerAdapter(ArrayList<Bidding> biddings, Context context) {
        this.biddings = biddings;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return biddings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BidHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        BidHolder holder = (BidHolder) viewHolder;
        final Bidding bidding = biddings.get(i);

        // Province, city and county are joined with single spaces before formatting, so parts "A",
        // "B" and "C" reach AreaUtils.formatAreaInfo as "A B C".
        holder.tvFrom.setText(AreaUtils.formatAreaInfo(bidding.getFrom_sheng() + " " + bidding.getFrom_shi() + " " + bidding.getFrom_xian()));
        holder.tvTo.setText(AreaUtils.formatAreaInfo(bidding.getTo_sheng() + " " + bidding.getTo_shi() + " " + bidding.getTo_xian()));
        // For example, a px of 50 reads "竞价50物流币".
        holder.tvBidPx.setText("竞价" + bidding.getPx() + "物流币");
        holder.tvTime.setText(bidding.getTime());
        // States 0, 2 and 5 show the box checked with the start label, and 1, 3 and 4 show it
        // unchecked with the pause label. Any other code matches no case, so a recycled holder
        // keeps the previous row's check and label.
        switch (bidding.getState()) {
            case 0:
                holder.cbStartBid.setChecked(true);
                holder.cbStartBid.setText("开始竞价");
                break;
            case 1:
                holder.cbStartBid.setChecked(false);
                holder.cbStartBid.setText("暂停竞价");
                break;
            case 2:
                holder.cbStartBid.setChecked(true);
                holder.cbStartBid.setText("开始竞价");
                break;
            case 3:
                holder.cbStartBid.setChecked(false);
                holder.cbStartBid.setText("暂停竞价");
                break;
            case 4:
                holder.cbStartBid.setChecked(false);
                holder.cbStartBid.setText("暂停竞价");
                break;
            case 5:
                holder.cbStartBid.setChecked(true);
                holder.cbStartBid.setText("开始竞价");
                break;
        }
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.onDelete(i);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClickListener.onEdit(i);
            }
        });
        // A click listener is used rather than OnCheckedChangeListener, so the setChecked calls
        // made while binding do not fire the callback. By the time onClick runs, the CheckBox has
        // already toggled, so isChecked() gives the new state.
        holder.cbStartBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the new state before the label changes. For example,
                // unchecking a started bid sends false and then shows the pause label.
                onStartCheckedChangeListener.onCheckedChange(i, holder.cbStartBid.isChecked());
                if (holder.cbStartBid.isChecked()) {
                    //如果按钮被选中
                    holder.cbStartBid.setText("开始竞价");
                    holder.cbStartBid.setChecked(true);
                } else {
                    //如果按钮没有被选中
                    holder.cbStartBid.setText("暂停竞价");
                    holder.cbStartBid.setChecked(false);
                }

            }
        });
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public interface OnEditClickListener {
        void onEdit(int position);
    }

    public interface OnStartCheckedChangeListener {
        void onCheckedChange(int position, boolean checked);
    }

    class BidHolder extends RecyclerView.ViewHolder {
        TextView tvFrom;
        TextView tvTo;
        TextView tvBidPx;
        TextView tvTime;
        TextView tvDelete;
        TextView tvEdit;
        CheckBox cbStartBid;

        public BidHolder(View view) {
            super(view);
            tvFrom = view.findViewById(R.id.tv_item_bid_from);
            tvTo = view.findViewById(R.id.tv_item_bid_to);
            tvBidPx = view.findViewById(R.id.tv_item_bid_px);
            tvTime = view.findViewById(R.id.tv_item_bid_time);
            tvDelete = view.findViewById(R.id.tv_item_bid_delete);
            tvEdit = view.findViewById(R.id.tv_item_bid_edit);
            cbStartBid = view.findViewById(R.id.cb_item_bid_start);
        }
    }
}

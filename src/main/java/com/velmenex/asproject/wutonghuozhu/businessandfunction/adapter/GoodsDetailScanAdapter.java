package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ScanDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Who viewed one goods source: name, kind, phone and time per row. While the list is empty it
 * shows one "no record" row whose tap asks the RefreshListener to load again.
 */
public class GoodsDetailScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private Context context;
    private List<ScanDetailBean> mlist = new ArrayList<>();
    private RefreshListener refreshListener;

    public GoodsDetailScanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself (null counts as empty) and redraws.
     */
    public void setMlist(List<ScanDetailBean> mlist) {
        this.mlist = mlist == null ? new ArrayList<ScanDetailBean>() : mlist;
        notifyDataSetChanged();
    }

    public List<ScanDetailBean> getMlist() {
        return mlist;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mlist.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mlist.isEmpty() ? 1 : mlist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_scan_empty, parent, false);
            return new EmptyHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_scan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.refreshClick();
                    }
                }
            });
            return;
        }
        MyHolder myHolder = (MyHolder) holder;
        ScanDetailBean bean = mlist.get(position);
        myHolder.tvName.setText(bean.getName());
        myHolder.tvKind.setText(bean.getKind());
        myHolder.tvPhone.setText(bean.getPhone());
        myHolder.tvTime.setText(bean.getTime());
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvKind;
        TextView tvPhone;
        TextView tvTime;

        MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_scan_detail_name);
            tvKind = itemView.findViewById(R.id.tv_scan_detail_kind);
            tvPhone = itemView.findViewById(R.id.tv_scan_detail_phone);
            tvTime = itemView.findViewById(R.id.tv_scan_detail_time);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RefreshListener {
        void refreshClick();
    }
}

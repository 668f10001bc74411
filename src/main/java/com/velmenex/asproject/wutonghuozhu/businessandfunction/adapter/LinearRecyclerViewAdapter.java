package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velmenex.asproject.wutonghuozhu.R;

import java.util.List;

/**
 * Places found by a map search: name and address per row. A tap hands the place to the
 * listener.
 */
public class LinearRecyclerViewAdapter extends RecyclerView.Adapter<LinearRecyclerViewAdapter.MyHolder> {
    private Context context;
    private List<PoiInfo> list;
    private setOnclickItem onclickItem;

    public LinearRecyclerViewAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnclickItem(setOnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_poi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final PoiInfo info = list.get(position);
        holder.tvName.setText(info.name);
        holder.tvAddress.setText(info.address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickItem != null) {
                    onclickItem.onItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_poi_name);
            tvAddress = itemView.findViewById(R.id.tv_poi_address);
        }
    }

    public interface setOnclickItem {
        void onItemClick(PoiInfo poiInfo);
    }
}

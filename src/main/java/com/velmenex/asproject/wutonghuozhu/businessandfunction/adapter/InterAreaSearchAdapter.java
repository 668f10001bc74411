package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.List;

/**
 * Search results of the international area picker. Each result carries the nation in from_sheng
 * and the city in from_shi; a tap hands both to the listener.
 */
public class InterAreaSearchAdapter extends RecyclerView.Adapter<InterAreaSearchAdapter.MyHolder> {
    private Context context;
    private List<GoodsSource> list;
    private OnItemClickListener onItemClickListener;

    public InterAreaSearchAdapter(Context context, List<GoodsSource> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setGoodsSourceArrayList(List<GoodsSource> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inter_area_search, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final GoodsSource area = list.get(position);
        final String nation = area.getFrom_sheng() == null ? "" : area.getFrom_sheng();
        final String city = area.getFrom_shi() == null ? "" : area.getFrom_shi();
        holder.tvNation.setText(nation);
        holder.tvCity.setText(city);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(nation, city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvNation;
        TextView tvCity;

        MyHolder(View itemView) {
            super(itemView);
            tvNation = itemView.findViewById(R.id.tv_inter_area_search_nation);
            tvCity = itemView.findViewById(R.id.tv_inter_area_search_city);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String strAsia, String strCountry);
    }
}

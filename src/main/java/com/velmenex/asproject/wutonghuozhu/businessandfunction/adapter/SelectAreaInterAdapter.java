/*
 * Lists area groups, where each row is a heading plus a nested four-column grid of that group's
 * names, and reports a tapped name to one listener. Each bind builds a new ContainerTypeAdapter
 * for the row's names and hands it the chosen string. A tapped index from the inner grid is turned
 * back into the name at that index before it is passed on. Nested scrolling is turned off on the
 * inner grid so that it scrolls with the outer list.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AreaInter;

import java.util.List;

public class SelectAreaInterAdapter extends RecyclerView.Adapter<SelectAreaInterAdapter.MyHolder> {


    private Context mContext;
    private List<AreaInter> listData;
    /**
     * Holds only the inner adapter made by the most recent bind; each row keeps its own through
     * its RecyclerView.
     */
    private ContainerTypeAdapter adapter;
    /**
     * Fixed at construction and given to every inner adapter, so changing the chosen value needs a
     * new adapter.
     */
    private String strChosed;


    public SelectAreaInterAdapter(Context mContext, List<AreaInter> list, String strChosed) {
        this.mContext = mContext;
        this.listData = list;
        this.strChosed = strChosed;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_select_area_inter, parent, false);
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvAreaType.setText(listData.get(position).getAreaType());
        adapter = new ContainerTypeAdapter(mContext, listData.get(position).getAreaNames());
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.setStrChosed(strChosed);
        holder.recyclerView.setAdapter(adapter);
        // The inner index is looked up in this row's names array, using the position captured at
        // this bind.
        adapter.setOnItemClickListener(new ContainerTypeAdapter.OnItemClickListener
                () {
            @Override
            public void OnItemClick(int itemPosition) {
                // The listener is read at click time, so it can be set after rows have bound.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(listData.get(position).getAreaNames()[itemPosition]);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(String cityName);
    }

    private OnItemClickListener onItemClickListener;

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvAreaType;
        private RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
            tvAreaType = (TextView) itemView.findViewById(R.id.item_select_area_inter_type);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_select_area_inter_rec);

        }
    }
}

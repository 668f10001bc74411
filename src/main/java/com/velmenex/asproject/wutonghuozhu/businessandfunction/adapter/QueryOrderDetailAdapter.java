/*
 * Shows a logistics tracking timeline from a list of LogisInfo entries. The first row is coloured
 * as the latest entry and the rest in grey. Each row shows the entry's time and status text.
 * setList replaces the list without notifying the adapter, and a null list shows no rows.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisInfo;

import java.util.List;

public class QueryOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LogisInfo> list;

    public QueryOrderDetailAdapter(Context context){
        this.context = context;
    }

    /**
     * Does not notify the adapter, so the caller must refresh after setting a new list.
     */
    public void setList(List<LogisInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_recycler_query_order_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemView itemView = (ItemView) holder;

        // Row 0 is highlighted, and the else branch resets the colour on holders reused from row
        // 0.
        if(position == 0){
            itemView.tvTime.setTextColor(ContextCompat.getColor(context,R.color.color_title_bg));
            itemView.tvContent.setTextColor(ContextCompat.getColor(context,R.color.color_title_bg));
        }else{
            itemView.tvTime.setTextColor(ContextCompat.getColor(context,R.color.color_gray_999));
            itemView.tvContent.setTextColor(ContextCompat.getColor(context,R.color.color_gray_999));
        }

        String time = list.get(position).getTime();
        // An empty time or status clears whatever text the recycled holder showed before.
        itemView.tvTime.setText(TextUtils.isEmpty(time) ? "" : time);

        String content = list.get(position).getStatus();
        itemView.tvContent.setText(TextUtils.isEmpty(content) ? "" : content);

    }

    @Override
    public int getItemCount() {
        // A null list, before setList is called, shows an empty timeline.
        if(list == null){
            return 0;
        }
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder{
        private TextView tvTime;//时间
        private TextView tvContent;//状态

        public ItemView(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}

/*
 * Lists account numbers as tappable rows separated by divider lines. The list passed to the
 * constructor is used directly and must not be null, since getItemCount reads its size with no
 * guard. A tap reports the row position to an optional listener.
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

public class NumberSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<String> dataList;

    public NumberSearchAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_search_number,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // 账号
        String account = dataList.get(position);
        viewHolder.tvAccount.setText(account);

        // 点击
        viewHolder.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps before one is set do nothing.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });

        // 最后一个隐藏分割线
        if(position == dataList.size() - 1){
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvAccount;
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            vLine = itemView.findViewById(R.id.v_line);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_number);
        }

    }

    //点击
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

/*
 * Shows tools as rows of icon and name, and reports a tapped row to the listener by the tool's
 * name. setList replaces the list and refreshes every row. getItemCount reads the list without a
 * null check, so setList must run before the RecyclerView asks for rows. setOnClickListener must
 * run before any row is tapped.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ToolsBean;

import java.util.List;

public class ToolBottomAdapter extends RecyclerView.Adapter<ToolBottomAdapter.myHolder> {

    private Context context;
    private List<ToolsBean> list;
    private onClickListener onClickListener;

    public ToolBottomAdapter(Context context) {
        this.context=context;
    }
    public void setList(List<ToolsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tools_bottom,parent,false);
        return new myHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.imgView.setImageResource(list.get(position).getIcon());
        holder.tvName.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so the reported name is whatever
                // tool sits at that index in the current list when the tap happens.
                onClickListener.onClick(list.get(position).getName());
            }
        });
    }

    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // Requires setList to have been called, since a null list throws here.
        return list.size();
    }


    public class myHolder extends RecyclerView.ViewHolder {
        private ImageView imgView;
        private TextView tvName;
        public myHolder(@NonNull View itemView) {
            super(itemView);
            imgView=itemView.findViewById(R.id.img_tool);
            tvName=itemView.findViewById(R.id.tv_tool);
        }
    }

    /**
     * Receives the name of the tapped tool.
     */
    public interface onClickListener{
        void onClick(String name);
    }

}

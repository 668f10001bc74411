/*
 * Shows an editable tool list whose rows all carry either an add or a delete badge, chosen by the
 * isAdd flag fixed at construction. A tap sends the row's icon, name and position to addTool or
 * deleteTool, and then refreshes every row. The listener can therefore change the list it shares
 * with the adapter (the one set by AddList and returned by getBeanList) and see the result
 * redrawn. AddList must run before the RecyclerView asks for rows, and the listener must be set
 * before a tap.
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

public class ToolEditAdapter extends RecyclerView.Adapter<ToolEditAdapter.MyHolder> {

    private Context context;
    private List<ToolsBean> beanList;
    private onClickListener onClickListener;
    /**
     * Selects both the badge drawable and which callback a tap goes to; only the constructor sets
     * it.
     */
    private boolean isAdd=false;

    public ToolEditAdapter(Context context,boolean isAdd) {
        this.context=context;
        this.isAdd=isAdd;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes through
     * the same reference are seen on the next refresh.
     */
    public void AddList(List<ToolsBean> beanList){
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    public List<ToolsBean> getBeanList(){
        return beanList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tools_edit,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (isAdd){
            holder.imgAddOrDel.setImageResource(R.drawable.ic_tool_add);
        }else {
            holder.imgAddOrDel.setImageResource(R.drawable.ic_tool_delete);
        }
        holder.imgIcon.setImageResource(beanList.get(position).getIcon());
        holder.tvName.setText(beanList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdd){
                    // The position is the one captured when this row was bound. For example, if
                    // the listener removes index 2, the full refresh below rebinds the rows, so
                    // the row now at index 2 reports 2 on its next tap.
                    onClickListener.addTool(beanList.get(position).getIcon(),beanList.get(position).getName(),position);
                }else {
                    onClickListener.deleteTool(beanList.get(position).getIcon(),beanList.get(position).getName(),position);
                }
                // This rebinds every row after the callback, so badges, names and captured
                // positions follow any change the listener made to the list.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    @Override
    public int getItemCount() {
        // Throws if AddList has not supplied a list yet.
        return beanList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private ImageView imgAddOrDel;
        private ImageView imgIcon;
        private TextView tvName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imgAddOrDel=itemView.findViewById(R.id.img_tool_add);
            imgIcon=itemView.findViewById(R.id.img_tool_edit);
            tvName=itemView.findViewById(R.id.tv_tool_edit);
        }
    }

    //给点击方法接口
    public interface onClickListener{
        //增加工具
        void addTool(int image, String name,int position);
        //删除工具
        void deleteTool(int image, String name,int position);
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.List;

/**
 * 单选列表的基类：点一行选中它（再点取消），选中变化通知监听。每行有 ll_parent（可点的整行）和
 * cb_state（选中标记），子类只填行里的其余内容。
 */
public abstract class SingleChoiceAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * 选中行的下标，-1 为未选
     */
    private int checkedIndex = -1;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    public interface OnItemCheckedChangeListener {
        void checkedChange(int index, boolean isChecked);
    }

    public SingleChoiceAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    /**
     * 换成新的列表（加载更多后的整表），选中行保留
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * 勾上选中行的 cb_state，点整行切换选中
     */
    protected void bindChoice(ChoiceView holder, final int position) {
        holder.cbState.setChecked(checkedIndex == position);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkedIndex != position;
                checkedIndex = isChecked ? position : -1;
                if (onItemCheckedChangeListener != null) {
                    onItemCheckedChangeListener.checkedChange(position, isChecked);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ChoiceView extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        CheckBox cbState;

        public ChoiceView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            cbState = itemView.findViewById(R.id.cb_state);
        }
    }
}

/*
 * Shows system messages as rows that toggle between the message title and its full content. The
 * owner supplies the list and a click callback. onBindViewHolder resets each row to collapsed and
 * puts a listener on the row container. That listener flips a checkbox which holds the expanded
 * state. Expanding passes the message to the callback before the content is shown, while
 * collapsing does not call it. setNewMessageArrayList only swaps the reference and calls no notify
 * method, so rows change on screen only when the adapter is notified elsewhere.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NewMessage;

import java.util.ArrayList;

public class SystemMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<NewMessage> newMessageArrayList;
    private OnMessageItemClick onMessageItemClick;

    public SystemMessageRecyclerAdapter(Context context, ArrayList<NewMessage> newMessageArrayList) {
        this.context = context;
        this.newMessageArrayList = newMessageArrayList;
    }

    public void setOnMessageItemClick(OnMessageItemClick onMessageItemClick) {
        this.onMessageItemClick = onMessageItemClick;
    }

    public void setNewMessageArrayList(ArrayList<NewMessage> newMessageArrayList) {
        this.newMessageArrayList = newMessageArrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any messages are
        // loaded.
        if (newMessageArrayList == null) return 0;
        return newMessageArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemMessageHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final NewMessage newMessage = newMessageArrayList.get(position);
        final SystemMessageHolder mHolder = (SystemMessageHolder) holder;
        // The checkbox cannot be toggled by tapping it directly, so its checked state changes only
        // through the row listener below.
        mHolder.cbShow.setClickable(false);
        // Expanded state lives in the holder's checkbox, not in the message, so a holder bound to
        // a message starts collapsed.
        mHolder.cbShow.setChecked(false);
        mHolder.cbShow.setText("展开");
        // The box was just cleared, so the content view shows the title until the row is tapped.
        if (mHolder.cbShow.isChecked()) mHolder.tvContent.setText(newMessage.getContent());
        else mHolder.tvContent.setText(newMessage.getTitle());

        mHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is used only on the collapsed-to-expanded path, so
                // setOnMessageItemClick must be called before a collapsed row is tapped, or this
                // call fails on a null listener.
                if (!mHolder.cbShow.isChecked()) {
                    onMessageItemClick.onItemClick(newMessage);
                    mHolder.tvContent.setText(newMessage.getContent());
                    mHolder.cbShow.setChecked(true);
                    mHolder.cbShow.setText("收起");
                } else {
                    mHolder.cbShow.setChecked(false);
                    mHolder.cbShow.setText("展开");
                    mHolder.tvContent.setText(newMessage.getTitle());
                }
            }
        });
        mHolder.tvTitle.setText(newMessage.getTitle());
        mHolder.tvTime.setText(newMessage.getTime());

    }

    class SystemMessageHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvTime, tvTitle, tvContent;
        CheckBox cbShow;

        public SystemMessageHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item_system_message);
            tvTime = itemView.findViewById(R.id.tv_item_system_message_time);
            tvTitle = itemView.findViewById(R.id.tv_item_system_message_title);
            tvContent = itemView.findViewById(R.id.tv_item_system_message_content);
            cbShow = itemView.findViewById(R.id.cb_item_system_message_show);
        }
    }

    /**
     * Receives the message of a row each time that row is expanded, once per expansion.
     */
    public interface OnMessageItemClick {
        void onItemClick(NewMessage newMessage);
    }
}

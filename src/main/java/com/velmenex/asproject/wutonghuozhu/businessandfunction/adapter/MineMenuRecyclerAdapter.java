package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * The menu of the "mine" tab. Rows 0 to 4 are 看图列表, 我的任务, 邀请好友, 找错 and 设置, in the order
 * MineFragment.toActivity expects. Row 5 shows the real-name state given to setAuthentication;
 * it is there to be read, MineFragment does nothing on its tap.
 */
public class MineMenuRecyclerAdapter extends RecyclerView.Adapter<MineMenuRecyclerAdapter.MyHolder> {
    private static final String[] TITLES = {"看图列表", "我的任务", "邀请好友", "找错", "设置", "实名认证"};
    private static final int[] ICONS = {R.drawable.icon_mine_menu_image, R.drawable.icon_mine_menu_task,
            R.drawable.icon_mine_menu_invite, R.drawable.icon_mine_menu_error, R.drawable.icon_mine_menu_setting,
            R.drawable.icon_mine_menu_authentication};

    private Context context;
    private String authentication = "";
    private OnMenuItemClickListener onMenuItemClickListener;

    public MineMenuRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The text shown on the real-name row, e.g. "已认证". The caller redraws.
     */
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_menu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.imgIcon.setImageResource(ICONS[position]);
        holder.tvTitle.setText(TITLES[position]);
        if (position == TITLES.length - 1 && !TextUtils.isEmpty(authentication)) {
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvHint.setText(authentication);
        } else {
            holder.tvHint.setVisibility(View.GONE);
        }
        final int itemPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(itemPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvTitle;
        TextView tvHint;

        MyHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_mine_menu_icon);
            tvTitle = itemView.findViewById(R.id.tv_mine_menu_title);
            tvHint = itemView.findViewById(R.id.tv_mine_menu_hint);
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }
}

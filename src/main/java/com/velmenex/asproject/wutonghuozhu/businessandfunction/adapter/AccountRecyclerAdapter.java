/*
 * Lists the locally saved accounts, one row per LocalUser, showing its user name and a delete
 * control. The list comes from WTUserManager when the adapter is built. Tapping a name hands that
 * LocalUser to the optional ItemOperateListener. Tapping delete removes the user by name through
 * WTUserManager, reloads the list from it and redraws all rows.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;

import java.util.List;

public class AccountRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<LocalUser> localUsers;
    Context context;

    public void setItemOperateListener(ItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

    /**
     * May stay null, in which case name taps are ignored because the click handler checks for it.
     */
    ItemOperateListener itemOperateListener;

    public AccountRecyclerAdapter(Context context) {
        this.context = context;
        // getItemCount calls size() on this list, so it has to be non-null.
        localUsers = WTUserManager.INSTANCE.getLocalUserList();
    }

    @Override
    public int getItemCount() {
        return localUsers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AccountView(LayoutInflater.from(context).inflate(R.layout.item_recycler_account_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AccountView holder = (AccountView) viewHolder;
        // Captured by both click handlers, so each tap acts on the user bound to this row at bind
        // time.
        LocalUser localUser = localUsers.get(i);
        holder.tvAccount.setText(localUser.getUserName());
        holder.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转
                if (itemOperateListener != null) {
                    itemOperateListener.OnAccountClick(localUser);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WTUserManager.INSTANCE.deleteLocalUser(localUser.getUserName());
                // The list is fetched again instead of removing the item locally, and then the
                // full data set is redrawn rather than a single position.
                localUsers = WTUserManager.INSTANCE.getLocalUserList();
                notifyDataSetChanged();
            }
        });
    }

    public interface ItemOperateListener {
        void OnAccountClick(LocalUser localUser);

        void OnDeleteClick();
    }

    class AccountView extends RecyclerView.ViewHolder {
        TextView tvAccount;
        TextView tvDelete;

        public AccountView(View itemView) {
            super(itemView);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}

/*
 * Shows service type names as tappable rows and reports the tapped row's position to a listener
 * supplied at construction.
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

public class ServerTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> serverList;
    private Context context;
    /**
     * Required, because taps call it without a null check.
     */
    private onItemClickListener listener;

    public ServerTypeListAdapter(List<String> serverList, Context context, onItemClickListener listener) {
        this.serverList = serverList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server_type_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ServerViewHolder viewHolder = (ServerViewHolder) holder;
        viewHolder.tvServer.setText(serverList.get(i));
        // Reads the holder's current adapter position at the moment of the tap, not the bound
        // index, so the reported position stays correct after items move without a rebind; it is
        // RecyclerView.NO_POSITION (-1) if the holder no longer maps to an item.
        viewHolder.tvServer.setOnClickListener(v -> listener.onItemClick(viewHolder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction, because its size is read directly.
        return serverList.size();
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    class ServerViewHolder extends RecyclerView.ViewHolder {
        TextView tvServer;

        public ServerViewHolder(View itemView) {
            super(itemView);
            tvServer = itemView.findViewById(R.id.tv_item_server);
        }
    }
}

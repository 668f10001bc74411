/*
 * Lists branch contacts: each row shows a name, masked phone numbers and an address. Calls and map
 * requests are forwarded to a callback supplied by the screen. Departure branches are taken as
 * given. Destination branches are first converted to the same bean by SpeLineDetailRP.changeData,
 * so both kinds share one holder and one layout. The callback must be set with setOnClickListener
 * before any row is tapped, because every click handler calls it directly.
 */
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
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线详情
 */

public class SpelineDetailNewAdapter extends RecyclerView.Adapter<SpelineDetailNewAdapter.MyHolder> {
    private Context mContext;
    /**
     * The list starts empty, so addListTo can append rows before any addListFrom call.
     */
    private List<SpeLineDetailRP.FromBranchesBean> listData = new ArrayList<>();
    private onClickListener onClickListener;
    private boolean isFrom;

    public SpelineDetailNewAdapter(Context context, boolean isFrom) {
        mContext = context;
        this.isFrom = isFrom;
    }

    /**
     * The given list object is kept itself, not copied. Rows appended later by addListTo go into
     * that same list, and a null list shows zero rows.
     */
    public void addListFrom(List<SpeLineDetailRP.FromBranchesBean> list) {
        this.listData = list ;
        notifyDataSetChanged();
    }

    /**
     * Appends converted destination branches after whatever rows are already held. A null or empty
     * list only triggers a redraw.
     */
    public void addListTo(List<SpeLineDetailRP.ToBranchesBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                listData.add(SpeLineDetailRP.changeData(list.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_speline_new_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        final SpeLineDetailRP.FromBranchesBean dataBean = listData.get(position);
        holder.tvUserName.setText(TextUtilsWT.getString(dataBean.getConnects()));

        // The displayed numbers are masked by Tools.getStarPhone, but the click handlers pass the
        // unmasked cell and tel values to callOut.
        holder.tvUserPhone.setText(Tools.getStarPhone(dataBean.getCell()));
        holder.tvUserPhone2.setText(Tools.getStarPhone(dataBean.getTel()));

        // The second number is hidden when it equals the first, including when both are null.
        holder.tvUserPhone2.setVisibility(TextUtils.equals(dataBean.getCell(), dataBean.getTel()) ? View.GONE : View.VISIBLE);

        holder.tvUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.callOut(dataBean.getCell());
            }
        });
        holder.tvUserPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.callOut(dataBean.getTel());
            }
        });
        // Coordinates of exactly 0,0 mean there is no location, so the address shows as plain
        // text. Its listener is cleared because a recycled holder may still carry an earlier row's
        // map listener.
        if (dataBean.getLat() == 0
                && dataBean.getLng() == 0) {
            holder.tvAddress.setText(dataBean.getAddress());
            holder.tvAddress.setOnClickListener(null);
        } else {

            holder.tvAddress.setText(SpanUtils.changeTextNav(mContext, dataBean.getAddress()));
            holder.tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.toMap(dataBean.getLat(), dataBean.getLng(),dataBean.getAddress());
                }
            });
        }

        // The divider shows under every row except the last.
        holder.v_line.setVisibility(position != listData.size()-1 ? View.VISIBLE : View.GONE);

        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call icon prefers the cell number and falls back to tel when cell is null or
                // empty.
                onClickListener.callOut(TextUtils.isEmpty(dataBean.getCell()) ? dataBean.getTel() : dataBean.getCell());
            }
        });

    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (listData != null && listData.size() > 0) {
            return listData.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so onCreateViewHolder always builds a MyHolder.
        return 0;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName, tvUserPhone, tvUserPhone2, tvAddress;
        private View v_line;
        private ImageView iv_call;

        public MyHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserPhone = itemView.findViewById(R.id.tv_user_phone);
            tvUserPhone2 = itemView.findViewById(R.id.tv_user_phone2);
            tvAddress = itemView.findViewById(R.id.tv_address);
            iv_call = itemView.findViewById(R.id.iv_call);
            v_line = itemView.findViewById(R.id.v_line);

        }
    }


    static class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmptyHolder(View inflate) {
            super(inflate);
            textView = inflate.findViewById(R.id.tv_view);
        }
    }

    /**
     * callOut receives an unmasked number. toMap receives the row's coordinates and address.
     */
    public interface onClickListener {
        void callOut(String mobile);

        void toMap(double lat, double lng, String address);
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;

import java.util.List;

/**
 * Recommended carriers for a goods source. At most one can be picked: picking a carrier reports
 * checkedChange(position, true) and drops the previous pick; tapping the picked one again drops
 * it and reports cancleSelect(). With showPrice the rows also show the carrier's heavy and light
 * freight prices.
 */
public class MerchantRecyclerAdapter extends RecyclerView.Adapter<MerchantRecyclerAdapter.MyHolder> {
    private Context context;
    private List<RecommendedMerchant> merchants;
    private boolean showPrice;
    /**
     * Position of the picked carrier, -1 for none.
     */
    private int selectedPosition = -1;
    private OnMerchantItemCheckedChangeListener listener;

    public MerchantRecyclerAdapter(Context context, List<RecommendedMerchant> merchants) {
        this(false, context, merchants);
    }

    public MerchantRecyclerAdapter(boolean showPrice, Context context, List<RecommendedMerchant> merchants) {
        this.showPrice = showPrice;
        this.context = context;
        this.merchants = merchants;
    }

    /**
     * Keeps the passed list; the caller redraws with notifyDataSetChanged. A pick past the end of
     * the new list is dropped.
     */
    public void setMerchants(List<RecommendedMerchant> merchants) {
        this.merchants = merchants;
        if (merchants == null || selectedPosition >= merchants.size()) {
            selectedPosition = -1;
        }
    }

    public void setOnMerchantItemCheckedChangeListener(OnMerchantItemCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_merchant, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        RecommendedMerchant merchant = merchants.get(position);
        holder.cbName.setText(merchant.getCompanyName());
        holder.cbName.setChecked(position == selectedPosition);
        holder.tvContact.setText(GoodsSource.joinString(" ", merchant.getContact(), merchant.getPhone()));
        if (showPrice) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(GoodsSource.joinString("  ",
                    TextUtils.isEmpty(merchant.getHeavyPrice()) ? "" : "重货" + merchant.getHeavyPrice() + "元/吨",
                    TextUtils.isEmpty(merchant.getLightPrice()) ? "" : "轻货" + merchant.getLightPrice() + "元/方"));
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int old = selectedPosition;
                if (old == pos) {
                    selectedPosition = -1;
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.cancleSelect();
                    }
                } else {
                    selectedPosition = pos;
                    if (old >= 0) {
                        notifyItemChanged(old);
                    }
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.checkedChange(pos, true);
                    }
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.cbName.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return merchants == null ? 0 : merchants.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CheckBox cbName;
        TextView tvContact;
        TextView tvPrice;

        MyHolder(View itemView) {
            super(itemView);
            cbName = itemView.findViewById(R.id.cb_item_merchant_name);
            tvContact = itemView.findViewById(R.id.tv_item_merchant_contact);
            tvPrice = itemView.findViewById(R.id.tv_item_merchant_price);
        }
    }

    public interface OnMerchantItemCheckedChangeListener {
        void checkedChange(int position, boolean checked);

        void cancleSelect();
    }
}

/*
 * Lists delivery entries through data binding: company name, a "from — to" area line and an
 * address. A "no more" footer can be shown on the last row. Phone taps and row taps go to the
 * onClickListener interface. setList replaces the data and rebinds. setNoMore only stores the
 * flag, so it takes effect at the next bind.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.databinding.ItemDeliveryBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.List;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.Myholder>{

    private List<DeliveryBean> list;
    private Context context;
    private onClickListener onClickListener;
    /**
     * Boxed Boolean that is unboxed in onBindViewHolder, so it must not be set to null.
     */
    private Boolean noMore = false;

    public DeliveryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the same list reference that was passed to setList.
     */
    public List<DeliveryBean> getList() {
        return list;
    }

    /**
     * The list is kept by reference, so later outside changes show only after another notify.
     */
    public void setList(List<DeliveryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setNoMore(Boolean noMore) {
        this.noMore = noMore;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position) {
        // Example: with 10 entries and noMore set, only position 9 shows the footer. Every other
        // row hides it again so recycled views don't carry it.
        if (position == list.size() - 1 && noMore) {
            holder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMore.setVisibility(View.GONE);
        }
        final DeliveryBean bean = list.get(position);
        holder.binding.setComName(TextUtilsWT.getString(bean.getCompanyName()));
        String lineName = TextUtilsWT.getString(bean.getFarea()) + " — " +
                TextUtilsWT.getString(bean.getTarea());
        holder.binding.setLineName(lineName);
        holder.binding.setAddress(TextUtilsWT.getString(bean.getAddress()));
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both numbers are passed on, and the listener picks which one to dial.
                if (onClickListener != null)
                    onClickListener.onClick(bean.getCellphoneNum(), bean.getTelephoneNum());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.toDetail(bean.getCustid() + "", bean.getId() + "");
            }
        });
        holder.binding.executePendingBindings();//立即更新
    }

    public void setOnClickListener(DeliveryAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached before
        // data arrives.
        return list == null ? 0 : list.size();
    }

    class Myholder extends RecyclerView.ViewHolder {

        ItemDeliveryBinding binding;
        TextView tvPhone, tvNoMore;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            // Binds to the view already inflated in onCreateViewHolder rather than inflating a new
            // one.
            binding = DataBindingUtil.bind(itemView);
            tvPhone = binding.getRoot().findViewById(R.id.tv_call_phone);
            tvNoMore = binding.getRoot().findViewById(R.id.tv_item_delivery_no_more);
        }
    }

    public interface onClickListener {
        void onClick(String phone1, String phone2);

        void toDetail(String id, String id1);
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RobOrderPerson;

import java.util.List;

/**
 * The drivers who took one goods source: name, kind, car, offer and time per row. "打电话" hands
 * the driver's phone to Call, "选择" hands the row position and offer to Pull.
 */
public class RobOrderRecycleAdapter extends RecyclerView.Adapter<RobOrderRecycleAdapter.MyHolder> {
    private Context context;
    private List<RobOrderPerson> robOrderPersons;
    private OnItemOperateListener onItemOperateListener;

    public RobOrderRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself; the caller redraws.
     */
    public void setRobOrderPersons(List<RobOrderPerson> robOrderPersons) {
        this.robOrderPersons = robOrderPersons;
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order_person, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        final RobOrderPerson person = robOrderPersons.get(position);
        holder.tvName.setText(TextUtils.isEmpty(person.getQdName()) ? "车主" : person.getQdName());
        holder.tvKind.setText(person.getQdKind());
        // Plate, then type/length, e.g. "豫A12345 厢式/9.6米".
        String spec = GoodsSource.joinString("/", person.getCarType(),
                TextUtils.isEmpty(person.getCarLength()) ? "" : person.getCarLength() + "米");
        holder.tvCar.setText(GoodsSource.joinString(" ", person.getCarNum(), spec));
        String offer = person.getOffer();
        if (TextUtils.isEmpty(offer) || offer.equals("0") || offer.equals("0.0") || offer.equals("0.00")) {
            holder.tvOffer.setText("报价：面议");
        } else {
            holder.tvOffer.setText("报价：" + offer + "元");
        }
        holder.tvTime.setText(person.getQdTime());
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOperateListener != null) {
                    onItemOperateListener.Call(person.getQdTel());
                }
            }
        });
        holder.tvPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemOperateListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemOperateListener.Pull(pos, person.getOffer());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return robOrderPersons == null ? 0 : robOrderPersons.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvKind;
        TextView tvCar;
        TextView tvOffer;
        TextView tvTime;
        TextView tvCall;
        TextView tvPull;

        MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_rob_order_name);
            tvKind = itemView.findViewById(R.id.tv_rob_order_kind);
            tvCar = itemView.findViewById(R.id.tv_rob_order_car);
            tvOffer = itemView.findViewById(R.id.tv_rob_order_offer);
            tvTime = itemView.findViewById(R.id.tv_rob_order_time);
            tvCall = itemView.findViewById(R.id.tv_rob_order_call);
            tvPull = itemView.findViewById(R.id.tv_rob_order_pull);
        }
    }

    public interface OnItemOperateListener {
        void Call(String phone);

        void Pull(int position, String offer);
    }
}

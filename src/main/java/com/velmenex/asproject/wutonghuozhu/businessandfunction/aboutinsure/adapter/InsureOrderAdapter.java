package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity.InsureOrder;

import java.util.List;

/**
 * 保险订单列表. Each row shows the order, its goods, route, insurer, premium and state; an order
 * awaiting payment ("待支付") offers the three ways to pay (物流币, 支付宝, 微信).
 */
public class InsureOrderAdapter extends RecyclerView.Adapter<InsureOrderAdapter.OrderHolder> {

    public static final String STATUS_UNPAID = "待支付";

    private Context context;
    private List<InsureOrder> list;
    private OnPayWtCoinListener onPayWtCoinListener;
    private OnPayAlipayListener onPayAlipayListener;
    private OnWeChatPayListener onWeChatPayListener;

    public InsureOrderAdapter(Context context, List<InsureOrder> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnPayWtCoinListener(OnPayWtCoinListener onPayWtCoinListener) {
        this.onPayWtCoinListener = onPayWtCoinListener;
    }

    public void setOnPayAlipayListener(OnPayAlipayListener onPayAlipayListener) {
        this.onPayAlipayListener = onPayAlipayListener;
    }

    public void setOnWeChatPayListener(OnWeChatPayListener onWeChatPayListener) {
        this.onWeChatPayListener = onWeChatPayListener;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_insure_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        final InsureOrder order = list.get(position);
        holder.tvOrderId.setText("订单号：" + order.getWtOrderId());
        holder.tvStatus.setText(order.getStatus());
        holder.tvGoods.setText(order.getDescription());
        holder.tvRoute.setText(order.getFromPoint() + " → " + order.getToPoint());
        holder.tvInsurer.setText(order.getInsComName());
        holder.tvPrice.setText("保费：" + order.getOrderPrice() + "元");
        holder.llPay.setVisibility(STATUS_UNPAID.equals(order.getStatus()) ? View.VISIBLE : View.GONE);
        holder.tvPayWtCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayWtCoinListener != null) onPayWtCoinListener.onClick(order);
            }
        });
        holder.tvPayAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPayAlipayListener != null) onPayAlipayListener.onClick(order);
            }
        });
        holder.tvPayWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWeChatPayListener != null) onWeChatPayListener.onClick(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView tvOrderId, tvStatus, tvGoods, tvRoute, tvInsurer, tvPrice;
        TextView tvPayWtCoin, tvPayAlipay, tvPayWeChat;
        View llPay;

        OrderHolder(View itemView) {
            super(itemView);
            tvOrderId = (TextView) itemView.findViewById(R.id.tv_insure_order_id);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_insure_order_status);
            tvGoods = (TextView) itemView.findViewById(R.id.tv_insure_order_goods);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_insure_order_route);
            tvInsurer = (TextView) itemView.findViewById(R.id.tv_insure_order_insurer);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_insure_order_price);
            llPay = itemView.findViewById(R.id.ll_insure_order_pay);
            tvPayWtCoin = (TextView) itemView.findViewById(R.id.tv_pay_wt_coin);
            tvPayAlipay = (TextView) itemView.findViewById(R.id.tv_pay_alipay);
            tvPayWeChat = (TextView) itemView.findViewById(R.id.tv_pay_wechat);
        }
    }

    public interface OnPayWtCoinListener {
        void onClick(InsureOrder order);
    }

    public interface OnPayAlipayListener {
        void onClick(InsureOrder order);
    }

    public interface OnWeChatPayListener {
        void onClick(InsureOrder order);
    }
}

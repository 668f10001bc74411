/*
 * Shows a list of shipping orders (receipts) as cards, one per row. Each row shows the order
 * number, the origin and destination, a goods summary, the time and a status label. The numeric
 * status controls the label colour and which action buttons appear. Row taps and the contact,
 * confirm and evaluate buttons go to four separately registered listeners. The list is set from
 * outside through setDataList, and pageType, fixed at construction, changes only the label for
 * status 4.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Receipt;

import java.util.List;

public class MyOrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<Receipt> dataList;
    /**
     * Compared only with 1, and only for status 4: 1 shows 未评价, and any other value shows 已签收.
     */
    private int pageType;

    public MyOrderItemAdapter(Context context,int pageType){
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; until this is called,
     * getItemCount reports 0, so no row is bound.
     */
    public void setDataList(List<Receipt> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item's XML layout parameters
        // and leaves the attaching to RecyclerView.
        return new OrderItemView(LayoutInflater.from(context).inflate(R.layout.item_recycler_evaluation,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderItemView orderItemView = (OrderItemView) holder;
        final Receipt receipt = dataList.get(position);

        orderItemView.tvOrderNumber.setText(receipt.getOrderNumber());
        // Joins the three from_ parts with no separator, and the to_ parts the same way on the
        // next line.
        orderItemView.tvFrom.setText(receipt.getFrom_sheng() + receipt.getFrom_shi() + receipt.getFrom_xian());
        orderItemView.tvTo.setText(receipt.getTo_sheng () +  receipt.getTo_shi() + receipt.getTo_xian());
        // A price equal to the literal 面议 is left out of the summary, so huoLei "steel", 10, 20
        // and prize "3000" give "steel，10吨，20立方米，3000", while prize 面议 gives "steel，10吨，20立方米".
        String prize = receipt.getPrize().equals("面议") ? "" : "，" + receipt.getPrize();
        orderItemView.tvGoodsInfo.setText(receipt.getHuoLei() + "，" + receipt.getZhongLiang() + "吨，" + receipt.getTiJi() + "立方米" + prize);
        orderItemView.tvExplain.setText(receipt.getShuoMing());
        orderItemView.tvTime.setText(receipt.getAddTime());
        // Every branch sets the label, its colour and both button visibilities, because holders
        // are reused. A status outside 1–5 matches no branch and keeps whatever the reused holder
        // showed before.
        int state = receipt.getZhuangTai();
        if(state==1){//已发货
            orderItemView.tvState.setText("货已发出");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context,R.color.bx_bg_gray));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        }else if(state==2){//运输中
            orderItemView.tvState.setText("运输中");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context,R.color.bx_bg_gray));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        }else if (state == 3){//已到达
            orderItemView.tvState.setText("货已到达");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context,R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.VISIBLE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        }else if(state == 4){//已签收  待评价
            if(pageType==1){
                orderItemView.tvState.setText("未评价");
            }else {
                orderItemView.tvState.setText("已签收");
            }
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context,R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.VISIBLE);
        }else if(state == 5){//已评价
            orderItemView.tvState.setText("已评价");
            orderItemView.tvState.setTextColor(ContextCompat.getColor(context,R.color.color_title_bg));
            orderItemView.tvConfirm.setVisibility(View.GONE);
            orderItemView.tvEvaluate.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind and report the position captured at bind time. None
        // of the four callbacks is null-checked, so each setter must be called before the user can
        // tap.
        orderItemView.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position);
            }
        });

        orderItemView.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact button passes the whole Receipt instead of a position, so the
                // listener does not need to look the item up again.
                onCallPhoneListener.CallPhone(receipt);
            }
        });

        orderItemView.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvaluateClickListener.onEvaluateClickListener(position);
            }
        });

        orderItemView.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onConfirmClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(dataList==null){
            return 0;
        }
        return dataList.size();
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    class OrderItemView extends RecyclerView.ViewHolder {
        private TextView tvOrderNumber;//流水号
        private TextView tvFrom;//出发地
        private TextView tvTo;//目的地
        private TextView tvGoodsInfo;//货物信息
        private TextView tvExplain;//说明
        private TextView tvTime;//时间
        private TextView tvState;//状态
        private TextView tvContact;//联系
        private TextView tvConfirm;//签收
        private TextView tvEvaluate;//评价
        private View mainView;

        public OrderItemView(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.main_view);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_from);
            tvTo = (TextView) itemView.findViewById(R.id.tv_to);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            tvExplain = (TextView) itemView.findViewById(R.id.tv_explain);
            tvContact = (TextView) itemView.findViewById(R.id.tv_contact);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvConfirm = (TextView) itemView.findViewById(R.id.tv_confirm);
            tvEvaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //评价
    private OnEvaluateClickListener onEvaluateClickListener;

    public interface OnEvaluateClickListener{
        void onEvaluateClickListener(int position);
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener onEvaluateClickListener){
        this.onEvaluateClickListener = onEvaluateClickListener;
    }


    //确认签收
    private OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListener{
        void onConfirmClickListener(int position);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener=onConfirmClickListener;
    }


    //打电话
    private onCallPhoneListener onCallPhoneListener;

    public interface onCallPhoneListener{
        void CallPhone(Receipt receiptBean);
    }

    public void setOnCallPhoneListener(onCallPhoneListener onCallPhoneListener){
        this.onCallPhoneListener = onCallPhoneListener;
    }
}

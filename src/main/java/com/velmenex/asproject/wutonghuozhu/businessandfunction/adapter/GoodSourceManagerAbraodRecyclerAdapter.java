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

import java.util.List;

/*
 * 境外货源管理的item
 * */
public class GoodSourceManagerAbraodRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter for the shipper's own international goods. Each row has an accept ("确认发货") and a
     * refresh ("刷新") button; both report the goods id and the row's logistics order id. Both
     * listener setters must be called before the buttons are tapped.
     */
    private Context context;
    private List<GoodsSource> goodsSourceArrayList;

    private OnAcceptCheckedChangeListener onAcceptCheckedChangeListener;

    private OnRePublishClickListener onRePublishClickListener;

    public GoodSourceManagerAbraodRecyclerAdapter(Context context, List<GoodsSource> goodsSourceArrayList) {
        this.context = context;
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    public void setOnAcceptCheckedChangeListener(OnAcceptCheckedChangeListener onAcceptCheckedChangeListener) {
        this.onAcceptCheckedChangeListener = onAcceptCheckedChangeListener;
    }

    public void setOnRePublishClickListener(OnRePublishClickListener onRePublishClickListener) {
        this.onRePublishClickListener = onRePublishClickListener;
    }

    /**
     * Keeps the caller's list, not a copy, and redraws every row.
     */
    public void setGoodsSourceArrayList(List<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
        notifyDataSetChanged();
    }

    public interface OnAcceptCheckedChangeListener {
        void onAcceptCheckedChange(int goodsId, String logisticsId);
    }

    public interface OnRePublishClickListener {
        void onRePublishClick(int goodsId, String logisticsId);
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList == null ? 0 : goodsSourceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_good_source_manager_abroad, parent, false);
        return new ManagerView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsSource goodsSource = goodsSourceArrayList.get(position);
        ManagerView mHolder = (ManagerView) holder;
        // International rows hold the nation in the sheng fields and the city in the shi fields.
        mHolder.tvFrom.setText(GoodsSource.joinString(" ", goodsSource.getFrom_sheng(), goodsSource.getFrom_shi()));
        mHolder.tvTo.setText(GoodsSource.joinString(" ", goodsSource.getTo_sheng(), goodsSource.getTo_shi()));

        // Name, weight with its unit, volume in cubic metres and the transport type, e.g.
        // "机械，5吨，20方/海运".
        String weight = TextUtils.isEmpty(goodsSource.getZaizhong()) ? ""
                : goodsSource.getZaizhong() + (TextUtils.isEmpty(goodsSource.getHuounit()) ? "" : goodsSource.getHuounit());
        String volume = TextUtils.isEmpty(goodsSource.getTiji()) ? "" : goodsSource.getTiji() + "方";
        String info = GoodsSource.joinString("，", goodsSource.getGoods_name(), weight, volume);
        String carType = goodsSource.getCarType();
        if (!TextUtils.isEmpty(carType)) {
            info = TextUtils.isEmpty(info) ? carType : info + "/" + carType;
        }
        mHolder.tvInfo.setText(info);
        mHolder.tvDate.setText(goodsSource.getTjTime());

        final int goodsId = goodsSource.getGoodsId();
        final String logisticsId = String.valueOf(goodsSource.getOrderId());
        mHolder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAcceptCheckedChangeListener.onAcceptCheckedChange(goodsId, logisticsId);
            }
        });
        mHolder.tvRePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRePublishClickListener.onRePublishClick(goodsId, logisticsId);
            }
        });
    }

    class ManagerView extends RecyclerView.ViewHolder {
        TextView tvFrom;
        TextView tvTo;
        TextView tvInfo;
        TextView tvDate;
        TextView tvAccept;
        TextView tvRePublish;

        public ManagerView(View itemView) {
            super(itemView);
            tvFrom = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_from);
            tvTo = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_to);
            tvInfo = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_info);
            tvDate = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_date);
            tvAccept = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_accept);
            tvRePublish = itemView.findViewById(R.id.tv_item_good_source_manager_abroad_republish);
        }
    }
}

/*
 * Lists goods orders. Each row turns the from and to area ids into text through AreaImpl and
 * AreaUtils, and builds a summary from the goods name, the converted weight, the volume and the
 * count. It also maps the state code to a label and shows the publish time and the taker count. A
 * tap goes to the listener only when the taker count is not "0", otherwise a toast is shown.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.List;

public class GoodOrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<GoodsSource> goodsSourceList;
    OnRecyclerItemClickListener onRecyclerItemClickListener;

    public GoodOrderRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The setter does not notify, and getItemCount does not guard against null, so the list must
     * be set before the adapter is attached.
     */
    public void setGoodsSourceList(List<GoodsSource> goodsSourceList) {
        this.goodsSourceList = goodsSourceList;
    }

    @Override
    public int getItemCount() {
        return goodsSourceList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderView(LayoutInflater.from(context).inflate(R.layout.item_good_order_list, parent, false));
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A new area lookup is created on every bind and is used for both the origin id and the
        // destination id.
        IAreaModule areaModule = new AreaImpl();
        final GoodsSource item = goodsSourceList.get(position);
        OrderView orderView = (OrderView) holder;
        Area area = areaModule.getAreaById(item.getFrom_area());
        String fromAreaStr = AreaUtils.formatAreaInfo(area);
        orderView.tvFrom.setText(fromAreaStr);
        area = areaModule.getAreaById(item.getTo_area());
        String toAreaStr = AreaUtils.formatAreaInfo(area);
        orderView.tvTo.setText(toAreaStr);
        String volStr = StringUtils.volumeFormat(item.getTiji());
        // A non-empty formatted volume gets the unit and a trailing space. An empty one adds
        // nothing.
        if (!volStr.equals("")) {
            volStr += "立方米 ";
        }
        String countStr = item.getShuliang();
        // Example: "5" becomes "5" plus the unit from getDanwei, while "0" or "" is dropped from
        // the summary.
        if (!countStr.equals("0") && !countStr.equals("")) {
            countStr += item.getDanwei();
        } else
            countStr = "";
        // Joined with single spaces: name, weight, then volume and count.
        String info = item.getGoods_name() + " " + GoodSourceRecyclerAdapter.weightConvrtation(item) + " " + volStr + countStr;
        orderView.tvGoodInfo.setText(info);
        String state = item.getDdState();
        // Codes -3 to -1 share one label, and 0 to 3 each have their own. Any other code is shown
        // as it came in.
        if (state.equals("-3") || state.equals("-2") || state.equals("-1")) {
            state = "客服介入";
        } else if (state.equals("0")) {
            state = "等待抢单";
        } else if (state.equals("1")) {
            state = "已被抢单";
        } else if (state.equals("2")) {
            state = "已承运";
        } else if (state.equals("3")) {
            state = "交易成功";
        }
        orderView.tvState.setText(state);
        String time = item.getTjTime();
        orderView.tvPublishTime.setText(time);
        // Made final so the click handler can test it later.
        final String personStr = item.getQiangDanNum();
        orderView.tvPerson.setText(personStr);
        orderView.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means nobody has taken this order yet, so the toast is shown and the
                // listener is not called.
                if (!personStr.equals("0")) {
                    if (onRecyclerItemClickListener != null) {
                        onRecyclerItemClickListener.onItemClick(position);
                    }
                } else {
                    Toast.makeText(context, "该货源还没有人接单", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    class OrderView extends RecyclerView.ViewHolder {

        LinearLayout llParent;
        TextView tvFrom, tvTo, tvGoodInfo, tvPublishTime, tvState, tvPerson;

        public OrderView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTo = itemView.findViewById(R.id.tv_to);
            tvGoodInfo = itemView.findViewById(R.id.tv_good_info);
            tvPublishTime = itemView.findViewById(R.id.tv_good_publish_time);
            tvState = itemView.findViewById(R.id.tv_state);
            tvPerson = itemView.findViewById(R.id.tv_person);
        }
    }
}

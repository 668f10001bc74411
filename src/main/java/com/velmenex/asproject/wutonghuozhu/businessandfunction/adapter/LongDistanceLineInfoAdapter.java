package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;

import java.util.List;

/**
 * 长途整车发货匹配到的调拨（专线）列表，单选：点一行选中它（再点取消），选中变化通知监听
 */
public class LongDistanceLineInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RecommendLineForLongDistance> list;
    /**
     * 选中行的下标，-1 为未选
     */
    private int checkedIndex = -1;
    private OnLineItemCheckedChangeListener onLineItemCheckedChangeListener;

    public interface OnLineItemCheckedChangeListener {
        void checkedChange(int index, boolean isChecked);
    }

    public LongDistanceLineInfoAdapter(Context context, List<RecommendLineForLongDistance> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnLineItemCheckedChangeListener(OnLineItemCheckedChangeListener onLineItemCheckedChangeListener) {
        this.onLineItemCheckedChangeListener = onLineItemCheckedChangeListener;
    }

    /**
     * 换成新的列表（加载更多后的整表），选中行保留
     */
    public void setList(List<RecommendLineForLongDistance> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineInfoView(LayoutInflater.from(context).inflate(R.layout.item_long_distance_line_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LineInfoView mHolder = (LineInfoView) holder;
        RecommendLineForLongDistance line = list.get(position);
        mHolder.tvCompany.setText(line.getCompanyName());
        mHolder.tvRoute.setText(line.getFromArea() + " → " + line.getToArea());
        mHolder.tvPrice.setText("重货 " + line.getPrice() + "  轻货 " + line.getLightPrice());
        mHolder.tvTranTime.setText(line.getTranTime());
        mHolder.tvContact.setText(line.getContact());
        mHolder.cbState.setChecked(checkedIndex == position);
        mHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkedIndex != position;
                checkedIndex = isChecked ? position : -1;
                if (onLineItemCheckedChangeListener != null) {
                    onLineItemCheckedChangeListener.checkedChange(position, isChecked);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class LineInfoView extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        CheckBox cbState;
        TextView tvCompany;
        TextView tvRoute;
        TextView tvPrice;
        TextView tvTranTime;
        TextView tvContact;

        public LineInfoView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            cbState = itemView.findViewById(R.id.cb_state);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvRoute = itemView.findViewById(R.id.tv_route);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTranTime = itemView.findViewById(R.id.tv_tran_time);
            tvContact = itemView.findViewById(R.id.tv_contact);
        }
    }
}

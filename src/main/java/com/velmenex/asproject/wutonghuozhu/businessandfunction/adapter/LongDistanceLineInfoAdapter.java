package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;

import java.util.List;

/**
 * 长途整车发货匹配到的调拨（专线）列表，单选：点一行选中它（再点取消），选中变化通知监听
 */
public class LongDistanceLineInfoAdapter extends SingleChoiceAdapter<RecommendLineForLongDistance> {

    public interface OnLineItemCheckedChangeListener extends OnItemCheckedChangeListener {
    }

    public LongDistanceLineInfoAdapter(Context context, List<RecommendLineForLongDistance> list) {
        super(context, list);
    }

    public void setOnLineItemCheckedChangeListener(OnLineItemCheckedChangeListener onLineItemCheckedChangeListener) {
        setOnItemCheckedChangeListener(onLineItemCheckedChangeListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineInfoView(LayoutInflater.from(context).inflate(R.layout.item_long_distance_line_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineInfoView mHolder = (LineInfoView) holder;
        RecommendLineForLongDistance line = list.get(position);
        mHolder.tvCompany.setText(line.getCompanyName());
        mHolder.tvRoute.setText(line.getFromArea() + " → " + line.getToArea());
        mHolder.tvPrice.setText("重货 " + line.getPrice() + "  轻货 " + line.getLightPrice());
        mHolder.tvTranTime.setText(line.getTranTime());
        mHolder.tvContact.setText(line.getContact());
        bindChoice(mHolder, position);
    }

    class LineInfoView extends ChoiceView {
        TextView tvCompany;
        TextView tvRoute;
        TextView tvPrice;
        TextView tvTranTime;
        TextView tvContact;

        public LineInfoView(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvRoute = itemView.findViewById(R.id.tv_route);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTranTime = itemView.findViewById(R.id.tv_tran_time);
            tvContact = itemView.findViewById(R.id.tv_contact);
        }
    }
}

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
import com.velmenex.asproject.wutonghuozhu.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Logistics lines found by a search: company, route, prices and transit time per row, with a call
 * button (hidden on the user's own lines). After showAll(true) the last row carries an
 * end-of-list note. A line with a positive ranking price (px) is a supreme line.
 */
public class SpLineNewAdapter extends RecyclerView.Adapter<SpLineNewAdapter.MyHolder> {
    private Context context;
    private List<SeachLineResponse> lineResponses = new ArrayList<>();
    private boolean showAll = false;
    private String myId = "";
    private onClickListener onClickListener;

    public SpLineNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself and redraws every row.
     */
    public void setList(List<SeachLineResponse> lineResponses) {
        this.lineResponses = lineResponses == null ? new ArrayList<SeachLineResponse>() : lineResponses;
        notifyDataSetChanged();
    }

    public List<SeachLineResponse> getLineResponses() {
        return lineResponses;
    }

    /**
     * true: every line is loaded, the last row says so.
     */
    public void showAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    /**
     * The current user's id; lines published by that user get no call button.
     */
    public void setMyId(int myId) {
        this.myId = String.valueOf(myId);
    }

    public void setOnClickListener(SpLineNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sp_line_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final SeachLineResponse line = lineResponses.get(position);
        final SpeLine.FromBean fromBean = toFromBean(line.getFrom());
        final SpeLine.ToBean toBean = toToBean(line.getTo());
        final String px = line.getPx() == null ? "" : line.getPx();
        final boolean isSupreme = isPositive(px);

        holder.tvCompany.setText(line.getCompanyName());
        holder.tvType.setText(line.getCompanyType());
        holder.tvSupreme.setVisibility(isSupreme ? View.VISIBLE : View.GONE);
        String from = fromBean == null ? "" : AreaUtils.resetSheng(fromBean.getProvince()) + AreaUtils.resetShi(fromBean.getCity());
        String to = toBean == null ? "" : AreaUtils.resetSheng(toBean.getProvince()) + AreaUtils.resetShi(toBean.getCity());
        holder.tvLine.setText(from + "-" + to);
        holder.tvPrice.setText(GoodsSource.joinString("  ",
                TextUtils.isEmpty(line.getHeavyPrice()) ? "" : "重货" + line.getHeavyPrice() + "元/吨",
                TextUtils.isEmpty(line.getLightPrice()) ? "" : "轻货" + line.getLightPrice() + "元/方"));
        holder.tvTime.setText(TextUtils.isEmpty(line.getTranTime()) ? "" : "时效：" + line.getTranTime());
        holder.tvContact.setText(line.getContact());
        holder.tvNoMore.setVisibility(showAll && position == lineResponses.size() - 1 ? View.VISIBLE : View.GONE);
        boolean mine = !TextUtils.isEmpty(line.getCustID()) && line.getCustID().equals(myId);
        holder.tvCall.setVisibility(mine ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(line.getLineID(), line.getCustID(), line.getCompanyType(), line.getPhone(),
                            fromBean, toBean, px, isSupreme);
                }
            }
        });
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.callPhone(line.getPhone(), line.getCustID(), line.getLineID(), line.getCompanyType(),
                            line.getCompanyName(), fromBean, toBean, px, isSupreme);
                }
            }
        });
    }

    private static boolean isPositive(String px) {
        try {
            return Double.parseDouble(px) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static SpeLine.FromBean toFromBean(SeachLineResponse.FromDTO dto) {
        if (dto == null) {
            return null;
        }
        SpeLine.FromBean bean = new SpeLine.FromBean();
        bean.setProvince(dto.getProvince());
        bean.setCity(dto.getCity());
        bean.setArea(dto.getArea());
        bean.setTown(dto.getTown());
        return bean;
    }

    private static SpeLine.ToBean toToBean(SeachLineResponse.ToDTO dto) {
        if (dto == null) {
            return null;
        }
        SpeLine.ToBean bean = new SpeLine.ToBean();
        bean.setProvince(dto.getProvince());
        bean.setCity(dto.getCity());
        bean.setArea(dto.getArea());
        bean.setTown(dto.getTown());
        return bean;
    }

    @Override
    public int getItemCount() {
        return lineResponses.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvType;
        TextView tvSupreme;
        TextView tvLine;
        TextView tvPrice;
        TextView tvTime;
        TextView tvContact;
        TextView tvCall;
        TextView tvNoMore;

        MyHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_sp_line_new_company);
            tvType = itemView.findViewById(R.id.tv_sp_line_new_type);
            tvSupreme = itemView.findViewById(R.id.tv_sp_line_new_supreme);
            tvLine = itemView.findViewById(R.id.tv_sp_line_new_line);
            tvPrice = itemView.findViewById(R.id.tv_sp_line_new_price);
            tvTime = itemView.findViewById(R.id.tv_sp_line_new_time);
            tvContact = itemView.findViewById(R.id.tv_sp_line_new_contact);
            tvCall = itemView.findViewById(R.id.tv_sp_line_new_call);
            tvNoMore = itemView.findViewById(R.id.tv_sp_line_new_no_more);
        }
    }

    /**
     * onClick: line id, owner id, company type, phone, route ends, ranking price and whether the
     * line is supreme. callPhone: phone, owner id, line id, company type, company name, route
     * ends, ranking price and whether the line is supreme.
     */
    public interface onClickListener {
        void onClick(String lineId, String custId, String companyType, String phone,
                     SpeLine.FromBean from, SpeLine.ToBean to, String px, boolean isSupreme);

        void callPhone(String phone, String custId, String lineId, String companyType, String companyName,
                       SpeLine.FromBean from, SpeLine.ToBean to, String px, boolean isSupreme);
    }
}

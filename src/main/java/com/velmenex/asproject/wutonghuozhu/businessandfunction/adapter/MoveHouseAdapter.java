package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists house-moving companies, and the last row can show an end-of-list note. onClickListener
 * must be set before rows are tapped.
 */
public class MoveHouseAdapter extends RecyclerView.Adapter<MoveHouseAdapter.MyHolder> {
    private Context context;
    private List<MoveHouseBean> list = new ArrayList<>();
    private Boolean noMore = false;
    private onClickListener onClickListener;

    public MoveHouseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data with the passed list itself and redraws all rows.
     */
    public void addList(List<MoveHouseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify: the note shows when the last row is next bound.
     */
    public void setNoMore(Boolean noMore) {
        this.noMore = noMore;
    }

    public List<MoveHouseBean> getList() {
        return list;
    }

    public void setOnClickListener(MoveHouseAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_house_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        if (i == (list.size() - 1) && Boolean.TRUE.equals(noMore)) {
            myHolder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvNoMore.setVisibility(View.GONE);
        }
        final MoveHouseBean item = list.get(i);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).centerCrop();
        if (!TextUtilsWT.isEmpty(item.getPic())) {
            Glide.with(context).load(item.getPic()).apply(options).into(myHolder.ivHead);
        } else {
            Glide.with(context).load(R.drawable.icon__line_head).apply(options).into(myHolder.ivHead);
        }
        myHolder.tvName.setText(item.getCompanyName());
        myHolder.tvService.setText(item.getMingcheng() == null ? "" : item.getMingcheng());
        myHolder.tvAddress.setText(context.getString(R.string.address, item.getAddress() == null ? "" : item.getAddress()));
        myHolder.tvScan.setText(context.getString(R.string.scan_num, item.getViewNum()));
        // Recommended companies carry a badge.
        myHolder.tvRecommend.setVisibility(item.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.toDetail("" + item.getId(), "" + item.getCustid(), item.getIsRecommend());
            }
        });
        myHolder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.CallPhone(item.getCellphoneNum(), item.getTelephoneNum(),
                        "" + item.getId(), "" + item.getCustid(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvService;
        TextView tvAddress;
        TextView tvScan;
        TextView tvRecommend;
        TextView tvCall;
        TextView tvNoMore;

        public MyHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_item_move_house_head);
            tvName = view.findViewById(R.id.tv_item_move_house_name);
            tvService = view.findViewById(R.id.tv_item_move_house_service);
            tvAddress = view.findViewById(R.id.tv_item_move_house_address);
            tvScan = view.findViewById(R.id.tv_item_move_house_scan);
            tvRecommend = view.findViewById(R.id.tv_item_move_house_recommend);
            tvCall = view.findViewById(R.id.tv_item_move_house_call);
            tvNoMore = view.findViewById(R.id.tv_item_move_house_no_more);
        }
    }

    /**
     * toDetail gets the company id, its owner's id and whether it is recommended (1). CallPhone
     * gets the mobile number, the landline, the company id, the owner's id and "".
     */
    public interface onClickListener {
        void toDetail(String id, String custId, int isRecommend);

        void CallPhone(String cellPhone, String telePhone, String id, String custId, String custKind);
    }
}

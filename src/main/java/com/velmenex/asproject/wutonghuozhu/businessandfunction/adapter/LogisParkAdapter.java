/*
 * Shows logistics parks in a RecyclerView, one row per LogisParkBean, with a rounded image,
 * company name, address, view count and a call button. addList replaces the whole list and
 * redraws, while setNoMore controls a footer text shown on the last row. Row and call taps go to a
 * single onClickListener, which gets the park's id and contact numbers as strings.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

public class LogisParkAdapter extends RecyclerView.Adapter<LogisParkAdapter.MyHolder> {
    private Context context;
    private List<LogisParkBean> list = new ArrayList<>();
    private AreaImpl areaImpl;
    /**
     * When true, the last row shows the no-more footer; setNoMore does not redraw, so the flag
     * takes effect on the next bind, for example after addList.
     */
    private Boolean noMore = false;
    private onClickListener onClickListener;

    public LogisParkAdapter(Context context) {
        this.context = context;
        areaImpl = new AreaImpl();
    }

    /**
     * Replaces instead of appending and keeps the caller's list object; null makes getItemCount
     * return 0.
     */
    public void addList(List<LogisParkBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setNoMore(Boolean noMore) {
        this.noMore = noMore;
    }

    public List<LogisParkBean> getList() {
        return list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logis_park_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // Only the final position gets the footer: with 10 items and noMore true, row 9 shows it
        // and rows 0–8 hide it, which also resets recycled holders.
        if (i == (list.size() - 1) && noMore) {
            myHolder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvNoMore.setVisibility(View.GONE);
        }
        final LogisParkBean item = list.get(i);
        // The placeholder shows while a URL loads and the error drawable if loading fails;
        // options1 center-crops the image and rounds its corners by 4 pixels.
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)
                .error(R.drawable.icon__line_head);
        RequestOptions options1 = RequestOptions.bitmapTransform(
                new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(4)));
        if (!TextUtilsWT.isEmpty(item.getPic())) {
            Glide.with(context).load(item.getPic()).apply(options).apply(options1).into(myHolder.ivHeadImage);
        } else {
            // With no picture URL, the default head drawable is loaded directly with the same crop
            // and rounding, so no placeholder or error image is needed.
            Glide.with(context).load(R.drawable.icon__line_head).apply(options1).into(myHolder.ivHeadImage);
        }
        myHolder.tvName.setText(item.getCompanyName());

        // An empty address is written back as "" onto the bean itself, so the list item changes
        // and the address format string always gets a string.
        if (TextUtilsWT.isEmpty(item.getAddress())) {
            item.setAddress("");
        }
        myHolder.tvAddress.setText(context.getString(R.string.address, item.getAddress()));
        myHolder.tvScan.setText(context.getString(R.string.scan_num, item.getViewNum()));
        myHolder.itemView.setOnClickListener(view -> {
            onClickListener.toDetail("" + item.getId());
        });
        // The call button passes an empty string as custKind, while the row tap sends only the
        // park id.
        myHolder.tvCall.setOnClickListener(view -> {
            // 拨打电话的点击事件
            onClickListener.CallPhone(item.getCellphoneNum(), item.getTelephoneNum(),
                    "" + item.getId(), "" + item.getCustid(), "");
        });
    }

    public void setOnClickListener(LogisParkAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else
            return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_logis_park_head)
        ImageView ivHeadImage;
        @BindView(R.id.tv_item_logis_park_name)
        TextView tvName;
        @BindView(R.id.tv_item_logis_park_address)
        TextView tvAddress;
        @BindView(R.id.tv_item_logis_park_scan)
        TextView tvScan;
        @BindView(R.id.tv_item_logis_park_call)
        TextView tvCall;
        @BindView(R.id.tv_item_logis_park_no_more)
        TextView tvNoMore;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * toDetail receives only the park id; CallPhone receives cellphone, telephone, id, customer id
     * and kind.
     */
    public interface onClickListener {
        void toDetail(String id);
        void CallPhone(String cellPhone, String telePhone, String id, String custId, String custKind);
    }
}

/*
 * Renders information items in one of two row layouts: a text-only layout when the item has no
 * picture URL, and a picture layout otherwise. getItemViewType makes that choice,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder recomputes the type to
 * cast the holder and fill it. Both layouts get the cleaned title, the source, the view count and
 * the send date. The picture layout also loads its image through Glide. setMlist replaces the list
 * and refreshes every row, and taps report the row position to the listener.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.JustifyTextView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.informationBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.List;

public class WtInformationAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<informationBean> mlist;
    /**
     * Must be set before any row is tapped, since both click lambdas call it without a null check.
     */
    private informationListener listener;

    public void setListener(informationListener listener) {
        this.listener = listener;
    }

    public void setMlist(List<informationBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PICTURE = 2;

    public WtInformationAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for both null and "", so an item without a picture URL uses
        // the text layout.
        if (TextUtils.isEmpty(mlist.get(position).getLitpic())){
            return TYPE_TEXT;
        }else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TEXT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_information_no_picture, parent, false);
            return new informationHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_information_have_picture, parent, false);
            return new informationHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same item that created this holder, so the cast below
        // matches the holder class inflated for it.
        int type = getItemViewType(position);
        informationBean bean = mlist.get(position);
        // Both layouts show the title after it passes through StringFilter and then ToDBC, in that
        // order.
        String title = StringUtils.ToDBC(StringUtils.StringFilter(bean.getTitle()));
        int click = bean.getClick();
        if (type == TYPE_TEXT) {
            informationHolder holder1 = (informationHolder) holder;
            holder1.tvTitleInfo1.setText(title);
            // The source is compared against the localized "unknow" string resource, and a match
            // is shown as the network_reprint string instead.
            if (context.getString(R.string.unknow).equals(bean.getSource())) {
                holder1.tvInfo1Source.setText(R.string.network_reprint);
            } else {
                holder1.tvInfo1Source.setText(bean.getSource());
            }
             // A count of zero leaves the field blank rather than showing zero views; for example,
             // 12 is shown as "12浏览".
             if (click !=0 ) {
                holder1.tvInfo1Count.setText(String.valueOf(click) + "浏览");
            } else {
                holder1.tvInfo1Count.setText("");
            }
            holder1.tvInfo1Time.setText(bean.getSenddate());
            // Reports the position captured at bind time.
            holder1.constInfo1Item.setOnClickListener(view -> listener.itemClick(position));
        } else {
            informationHolder2 holder1 = (informationHolder2) holder;
            holder1.tvTitleInfo2.setText(title);
            // The signature is the current time, so each bind gets a new cache key and Glide loads
            // the image again instead of reusing its cached copy. RoundedCorners(6) rounds the
            // image corners with a radius of 6 pixels.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(context).load(bean.getLitpic()).apply(options).into(holder1.ivInfoPicture);
            if (context.getString(R.string.unknow).equals(bean.getSource())) {
                holder1.tvInfo2Source.setText(R.string.network_reprint);
            } else {
                holder1.tvInfo2Source.setText(bean.getSource());
            }
            if (click != 0 ) {
                holder1.tvInfo2Count.setText(String.valueOf(click) + "浏览");
            } else {
                holder1.tvInfo2Count.setText("");
            }
            holder1.tvInfo2Time.setText(bean.getSenddate());
            holder1.constInfo2Item.setOnClickListener(view -> listener.itemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so getItemViewType and onBindViewHolder are never reached
        // before setMlist supplies data.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Holder for the picture layout; it adds an image view to the same fields as the text holder.
     */
    static class informationHolder2 extends RecyclerView.ViewHolder {

        protected ImageView ivInfoPicture;
        protected JustifyTextView tvTitleInfo2;
        protected TextView tvInfo2Source;
        protected TextView tvInfo2Count;
        protected TextView tvInfo2Time;
        protected ConstraintLayout constInfo2Item;

        public informationHolder2(View view) {
            super(view);
            ivInfoPicture =  view.findViewById(R.id.iv_info_picture);
            tvTitleInfo2 =  view.findViewById(R.id.tv_title_info2);
            tvInfo2Source =  view.findViewById(R.id.tv_info2_source);
            tvInfo2Count  =  view.findViewById(R.id.tv_info2_count);
            tvInfo2Time =  view.findViewById(R.id.tv_info2_time);
            constInfo2Item =  view.findViewById(R.id.const_info2_item);
        }
    }

    /**
     * Holder for the text-only layout.
     */
    static class informationHolder extends RecyclerView.ViewHolder {

        protected JustifyTextView tvTitleInfo1;
        protected TextView tvInfo1Source;
        protected TextView tvInfo1Count;
        protected TextView tvInfo1Time;
        protected ConstraintLayout  constInfo1Item;

        public informationHolder(View view) {
            super(view);
            tvTitleInfo1 =  view.findViewById(R.id.tv_title_info1);
            tvInfo1Source = view.findViewById(R.id.tv_info1_source);
            tvInfo1Count =  view.findViewById(R.id.tv_info1_count);
            tvInfo1Time =   view.findViewById(R.id.tv_info1_time);
            constInfo1Item =view.findViewById(R.id.const_info1_item);
        }
    }

    /**
     * Receives the adapter position of the tapped row, for both layouts.
     */
    public interface informationListener {
        void itemClick(int position);
    }
}

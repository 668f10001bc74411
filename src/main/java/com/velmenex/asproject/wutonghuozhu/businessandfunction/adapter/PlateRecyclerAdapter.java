/*
 * Shows goods-source entries as cards with the route, goods name, company name, time, remark and a
 * badge for VIP entries. The list and the text size are set from outside and only take effect when
 * rows are next bound, since neither setter notifies the adapter. A card tap hands the whole
 * GoodsSource to the registered listener.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

public class PlateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public void setOnLastOneShowedListener(OnLastOneShowedListener onLastOneShowedListener) {
        this.onLastOneShowedListener = onLastOneShowedListener;
    }

    private OnLastOneShowedListener onLastOneShowedListener;
    private ArrayList<GoodsSource> goodsSourceArrayList;
    private OnPlateItemClickListener onPlateItemClickListener;

    public void setOnPlateItemClickListener(OnPlateItemClickListener onPlateItemClickListener) {
        this.onPlateItemClickListener = onPlateItemClickListener;
    }

    public PlateRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the adapter is attached, because getItemCount reads the list's size
     * without a null check.
     */
    public void setGoodsSourceArrayList(ArrayList<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    @Override
    public int getItemCount() {
        // Size of the list set through setGoodsSourceArrayList.
        return goodsSourceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlateHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_good_source_plate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlateHolder plateHolder = (PlateHolder) holder;
        final GoodsSource goodsSource = goodsSourceArrayList.get(position);
        plateHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnPlateItemClickListener must
                // come before any tap.
                onPlateItemClickListener.onItemClick(goodsSource);
            }
        });
        // Joins the three from_ parts with single spaces before passing them to
        // AreaUtils.formatAreaInfo; the destination on the next line is built the same way.
        plateHolder.tvFrom.setText(AreaUtils.formatAreaInfo(goodsSource.getFrom_sheng() + " " + goodsSource.getFrom_shi() + " " + goodsSource.getFrom_xian()));
        plateHolder.tvTo.setText(AreaUtils.formatAreaInfo(goodsSource.getTo_sheng() + " " + goodsSource.getTo_shi() + " " + goodsSource.getTo_xian()));
        // INVISIBLE rather than GONE keeps the badge's space, so non-VIP rows keep the same
        // layout.
        if (0 == goodsSource.getVip()) {
            plateHolder.imgWxt.setVisibility(View.INVISIBLE);
        } else {
            plateHolder.imgWxt.setVisibility(View.VISIBLE);
        }
        plateHolder.tvGoodName.setText(goodsSource.getGoods_name());
        plateHolder.tvPersonName.setText(goodsSource.getCompany_name());
        plateHolder.tvTime.setText(goodsSource.getData_time());
        plateHolder.tvRemark.setText(goodsSource.getShuo_ming());
        // Sizes are textSize plus 8 sp, so the default textSize of 0 gives 8 sp and setTextSize(6)
        // gives 14 sp for these four fields.
        plateHolder.tvGoodName.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize + 8);
        plateHolder.tvPersonName.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize + 8);
        plateHolder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize + 8);
        plateHolder.tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize + 8);
    }

    /**
     * An offset in sp, read on each bind.
     */
    private int textSize;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    class PlateHolder extends RecyclerView.ViewHolder {
        TextView tvFrom, tvTo;
        TextView tvGoodName, tvPersonName, tvTime, tvRemark;
        ImageView imgWxt;
        LinearLayout llRoot;

        public PlateHolder(View itemView) {
            super(itemView);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_item_plate_from);
            tvTo = (TextView) itemView.findViewById(R.id.tv_item_plate_to);
            imgWxt = (ImageView) itemView.findViewById(R.id.img_item_plate_wxt);
            tvGoodName = (TextView) itemView.findViewById(R.id.tv_item_plate_good_name);
            tvPersonName = (TextView) itemView.findViewById(R.id.tv_item_plate_person_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_plate_time);
            tvRemark = (TextView) itemView.findViewById(R.id.tv_item_plate_remark);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_item_plate_root);
        }
    }

    public interface OnPlateItemClickListener {
        void onItemClick(GoodsSource goodsSource);
    }

    public interface OnLastOneShowedListener {
        void onLastOneShowed();
    }

}

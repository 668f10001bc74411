/*
 * Binds a list of CarSourceSearch vehicle listings into rows showing the route, the vehicle
 * description, the owner with kind and badges, a remark and a time. Row clicks, the phone button
 * and the delivery button are passed to listeners set by the caller. The constructor builds one
 * arrow span, which every row reuses between the from and to place names. setNewData swaps in a
 * new list and records a size the caller reads through getOldSize, and setNoMore toggles a
 * trailing text on the last row. Every click handler reads the holder's current adapter position
 * and ignores the click while it is NO_POSITION.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.CenteredImageSpan;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.ArrayList;

/**
 * 车源信息新表的适配器
 */

public class CarSourceInfoNewRecyclerAdapter extends RecyclerView.Adapter<CarSourceInfoNewRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CarSourceSearch> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnDeliveryButtonClickListener mOnDeliveryButtonClickListener;
    private AreaImpl mAreaImpl;
    private SpannableString mArrow;
    /**
     * The phone button uses this listener without a null check, so it must be set before rows can
     * be tapped.
     */
    private onCallPhoneListener onCallPhoneListener;
    /**
     * Set only by setNewData and stays 0 until then.
     */
    private int oldSize = 0;
    /** When set, the last row shows the "no more" line under it (the list holds every page). */
    private boolean noMore = false;

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        notifyDataSetChanged();
    }

    public CarSourceInfoNewRecyclerAdapter(Context context, ArrayList<CarSourceSearch> data) {
        this.mContext = context;
        this.mData = data;
        this.mAreaImpl = new AreaImpl();
        // The image span covers only index 2 to 3, so the middle character is drawn as the arrow
        // icon with two spaces of padding on each side.
        mArrow = new SpannableString("  r  ");
        CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.ic_arrow_addr_small);
        mArrow.setSpan(span, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_source_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CarSourceSearch item = mData.get(position);
        // tv_no_more is looked up on each bind rather than kept in the holder. It is shown only on
        // the final row while noMore is set; with 25 items, only position 24 shows it.
        holder.itemView.findViewById(R.id.tv_no_more).setVisibility(noMore && position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        // Only state 3 shows the image. INVISIBLE keeps its space, so the row layout does not
        // shift.
        holder.imgRecommend.setVisibility(item.getState() == 3 ? View.VISIBLE : View.INVISIBLE);
        // Province, city and area are joined for each end and formatted with AreaUtils. setText
        // followed by two appends puts from, arrow and to into one text.
        String fromAddress = item.getFrom().getProvince() + item.getFrom().getCity() + item.getFrom().getArea();
        String toAddress = item.getTo().getProvince() + item.getTo().getCity() + item.getTo().getArea();
        holder.tvFromTo.setText(AreaUtils.formatAreaInfoHaveXian(fromAddress));
        holder.tvFromTo.append(mArrow);
        holder.tvFromTo.append(AreaUtils.formatAreaInfoHaveXian(toAddress));
        String chexing;
        // An empty length or load becomes "" rather than a bare unit; otherwise length 4.2 gives
        // "4.2米" and load 2 gives "2吨".
        if (TextUtils.isEmpty(item.getCar_length())) {
            chexing = "";
        } else {
            chexing = item.getCar_length() + "米";
        }

        String car_loading;
        if (TextUtils.isEmpty(item.getZaizhong())) {
            car_loading = "";
        } else {
            car_loading = item.getZaizhong() + "吨";
        }

        String carInfo = GoodsSource.joinString(",", item.getCar_type(), chexing, car_loading);

        // The join has two levels: type, length and load are joined with "," into carInfo, which
        // is then joined with the plate and line type using " / ".
        String truckInfo = GoodsSource.joinString(" / ", item.getChehao(), carInfo, item.getCheline_type());
        holder.tvTruckInfo.setText(truckInfo);
        holder.tvTruckOwner.setText(item.getContact());

        // Appends the customer kind in parentheses in gray 0xFF999999 after the contact. Because
        // setText ran first, each bind starts from a fresh text.
        if (!TextUtils.isEmpty(item.getCustKind())) {
            SpannableString wuliuyuan = new SpannableString(String.format("(%s)", item.getCustKind()));
            ForegroundColorSpan color1 = new ForegroundColorSpan(0xFF999999);// 颜色
            wuliuyuan.setSpan(color1, 0, wuliuyuan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTruckOwner.append(wuliuyuan);
        }
        // The real-name badge shows only when shimingState is exactly "2". Putting the literal
        // first avoids a null check.
        boolean isRenZheng = "2".equals(item.getShimingState());
        holder.imgRealName.setVisibility(isRenZheng ? View.VISIBLE : View.GONE);

        // The year badge needs a non-empty vyear other than "0" and vip equal to "1". Both
        // branches below set width and maxWidth, because recycled holders carry over the values
        // from the last row they showed.
        boolean hasVyear = !TextUtils.isEmpty(item.getVyear()) && !item.getVyear().equals("0");
        boolean isWuxinTong = hasVyear && "1".equals(item.getVip());
        holder.tvWuXinTongYear.setVisibility(isWuxinTong ? View.VISIBLE : View.GONE);
        if (!isWuxinTong) {
            // Without the badge, the owner text takes the full width with no cap.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.tvTruckOwner.getLayoutParams();
            ll.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvTruckOwner.setLayoutParams(ll);
            holder.tvTruckOwner.setMaxWidth(Integer.MAX_VALUE);
        } else {
            // Builds "第N年" and colors index 1 to length-1 orange, which is just the number. For
            // example, vyear "3" gives "第3年" with only "3" colored.
            SpannableString vyear = new SpannableString(String.format("第%s年", item.getVyear()));
            ForegroundColorSpan color1 = new ForegroundColorSpan(0xFFFE6C00);// 颜色
            vyear.setSpan(color1, 1, vyear.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvWuXinTongYear.setText(vyear);
            // With the badge, the owner text wraps its content and is capped at 175dp, which keeps
            // room for the badge beside it.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.tvTruckOwner.getLayoutParams();
            ll.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvTruckOwner.setLayoutParams(ll);
            holder.tvTruckOwner.setMaxWidth(DensityUtil.dp2px(mContext, 175));
        }

        holder.tvRemark.setText(item.getShuoming());
        // INVISIBLE rather than GONE keeps the row height the same whether or not there is a
        // remark.
        holder.tvRemark.setVisibility(TextUtils.isEmpty(item.getShuoming()) ? View.INVISIBLE : View.VISIBLE);
        holder.tvTime.setText(item.getDatatime());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeliveryButtonClickListener(OnDeliveryButtonClickListener onDeliveryButtonClickListener) {
        mOnDeliveryButtonClickListener = onDeliveryButtonClickListener;
    }

    public void setNewData(ArrayList<CarSourceSearch> newData) {
        //新数据恰为10条时记新数据的长度，否则记原数据的长度
        if (newData.size() == 10) {
            oldSize = newData.size();
        } else {
            oldSize = mData.size();
        }
        mData = newData;
        notifyDataSetChanged();
    }

    public void setOnCallPhoneListener(CarSourceInfoNewRecyclerAdapter.onCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    /**
     * Returns the value recorded by the last setNewData, or 0 if it was never called.
     */
    public int getOldSize() {
        return oldSize;
    }

    public static interface OnItemClickListener {
        void onItemClick(CarSourceSearch item, int pos);
    }

    public static interface OnDeliveryButtonClickListener {
        void onDeliveryButtonClick(CarSourceSearch item);
    }

    public static interface onCallPhoneListener {
        void CallPhone(String sPhone, CarSourceSearch carSource);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView tvFromTo;    //完整的车源（出发目的地）信息
        final ImageView imgRecommend;   //是否置顶
        final TextView tvTruckInfo; //车辆信息
        final TextView tvTruckOwner;    //车主标识
        final ImageView imgRealName;  //实名认证标识
        final ImageView ivInfoVip;  //Vip车辆标识
        final TextView tvWuXinTongYear; //第几年车源标识
        final TextView tvRemark;    //车源备注信息
        final TextView tvTime;  //车源发布时间

        MyViewHolder(View itemView) {
            super(itemView);
            tvFromTo = itemView.findViewById(R.id.tv_from_to);
            imgRecommend = itemView.findViewById(R.id.img_recommend);
            tvTruckInfo = itemView.findViewById(R.id.tv_truck_info);
            tvTruckOwner = itemView.findViewById(R.id.tv_truck_owner);
            imgRealName = itemView.findViewById(R.id.img_real_name);
            ivInfoVip = itemView.findViewById(R.id.iv_info_vip);
            tvWuXinTongYear = itemView.findViewById(R.id.tv_wu_xin_tong_year);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTime = itemView.findViewById(R.id.tv_time);

            //电话联系
            itemView.findViewById(R.id.btn_phone_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than at bind time, so rows that have
                    // moved still map to the right item.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    CarSourceSearch carSource = mData.get(position);
                    // Tries mobile_phone first and falls back to phone, passing on the first value
                    // that REUtils.isPhoneAndMobile accepts; otherwise it shows a toast. Both
                    // getters are trimmed, so neither may return null.
                    String sPhone1 = carSource.getMobile_phone().trim();
                    String sPhone2 = carSource.getPhone().trim();
                    if (REUtils.isPhoneAndMobile(sPhone1)) {
                        onCallPhoneListener.CallPhone(sPhone1, carSource);
                    } else if (REUtils.isPhoneAndMobile(sPhone2)) {
                        onCallPhoneListener.CallPhone(sPhone2, carSource);
                    } else {
                        Toast.makeText(mContext, "暂无联系方式", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //一键发货
            itemView.findViewById(R.id.btn_dlivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires only when a listener is set and the holder has a position.
                    if (mOnDeliveryButtonClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnDeliveryButtonClickListener.onDeliveryButtonClick(mData.get(getAdapterPosition()));
                    }
                }
            });
            //条目点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the item and its current position to the listener.
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(mData.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Returns true after starting LoginNewActivity with canBack set to true when there is no
     * current user or the user is a null user; otherwise returns false and starts nothing.
     */
    private static boolean goLogin(Context context) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}

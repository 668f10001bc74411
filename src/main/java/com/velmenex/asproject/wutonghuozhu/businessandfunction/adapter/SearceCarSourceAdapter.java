/*
 * Binds car-source search results into RecyclerView rows, one row per CarSourceSearch, showing
 * avatar, name, plate and vehicle spec, route, a real-name badge, last location and update time.
 * Click handlers are attached once per holder in MyHolder and find their item at click time
 * through getAdapterPosition, so they follow rows that move. A click on the whole row goes to
 * OnItemClickListener and a click on the phone icon goes to onCallPhoneListener. setNewData swaps
 * in a new list and records oldSize, which paging callers read through getOldSize. setNoMore turns
 * on the end-of-list line under the last row.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GlideCircleTransUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.util.ArrayList;

public class SearceCarSourceAdapter extends RecyclerView.Adapter<SearceCarSourceAdapter.MyHolder> {

    private ArrayList<CarSourceSearch> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private onCallPhoneListener onCallPhoneListener;
    private AreaImpl mAreaImpl;
    private int oldSize = 0;//加载更多之前的Item个数
    /** When set, the last row shows the "no more" line under it (the list holds every page). */
    private boolean noMore = false;

    /**
     * Rebinds every row so the end line moves to the current last row and is hidden on all the
     * others.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        notifyDataSetChanged();
    }

    public SearceCarSourceAdapter(Context context, ArrayList<CarSourceSearch> data) {
        this.mContext = context;
        this.mData = data;
        mAreaImpl = new AreaImpl();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_car_source, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        CarSourceSearch carSourceSearch = mData.get(position);
        // The view is looked up on each bind rather than held in MyHolder, and recycled rows are
        // reset to GONE unless they are last while noMore is set. For example, with 12 items and
        // noMore true, only position 11 shows it.
        holder.itemView.findViewById(R.id.tv_no_more).setVisibility(noMore && position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        //头像处理
        if (carSourceSearch.getHead_pic() != null && !carSourceSearch.getHead_pic().equals("")) {
            // The signature is the current time, so the cache key differs on every bind and the
            // avatar is loaded again each time the row binds. The circle transform crops it round.
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)
                    .transform(new GlideCircleTransUtils(mContext))
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(mContext)
                    .load(carSourceSearch.getHead_pic())
                    .apply(options)
                    .into(holder.imgHead);
        } else {
            holder.imgHead.setImageResource(R.drawable.icon_defaut_head);
        }
        //用户名称
        if (carSourceSearch.getContact() != null && !carSourceSearch.getContact().equals("")) {
            holder.tvName.setText(carSourceSearch.getContact());
        } else {
            holder.tvName.setText("车主");
        }

        //车辆信息 车牌号 车型/车长/载重
        String carSpec = GoodsSource.joinString("/", carSourceSearch.getCar_type(),
                TextUtils.isEmpty(carSourceSearch.getCar_length()) ? "" : carSourceSearch.getCar_length() + "米",
                TextUtils.isEmpty(carSourceSearch.getZaizhong()) ?
                        "" : carSourceSearch.getZaizhong() + "吨");
        // The length and load get their metre and tonne suffixes only when they are non-empty, so
        // a missing value is passed as an empty string rather than as a bare unit. The plate and
        // spec are then joined with a space.
        String carMsg = GoodsSource.joinString(" ", carSourceSearch.getChehao(), carSpec, "");
        holder.tvCarMsg.setText(carMsg);

        //始发地和目的地
        String comingArea = carSourceSearch.getFrom().getProvince() + carSourceSearch.getFrom().getCity() + carSourceSearch.getFrom().getArea();
        // getFrom() and getTo() must both be non-null. Each side is province, city and area
        // concatenated before formatting.
        String goingArea = carSourceSearch.getTo().getProvince() + carSourceSearch.getTo().getCity() + carSourceSearch.getTo().getArea();
        holder.tvArea.setText(AreaUtils.formatAreaInfoHaveXian(comingArea));
        // setText followed by two appends builds "origin — destination" in one TextView, and the
        // next bind resets it.
        holder.tvArea.append(" — ");
        holder.tvArea.append(AreaUtils.formatAreaInfoHaveXian(goingArea));
        //是否实名认证，2为认证通过
        boolean isrz = "2".equals(carSourceSearch.getShimingState());
        // The comparison is written so that a null state hides the badge instead of throwing.
        holder.imgRenZheng.setVisibility(isrz ? View.VISIBLE : View.GONE);

        //车辆位置
        String address = carSourceSearch.getAddress();
        if (address != null && !address.equals("")) {
            holder.tvLocation.setText("最新位置：" + address);
        } else {
            holder.tvLocation.setText("最新位置：未开启车辆定位服务");
        }
        //更新时间
        holder.tvTime.setText(carSourceSearch.getDatatime());

    }

    public void setNewData(ArrayList<CarSourceSearch> newData) {
        // If the incoming list holds exactly 10 items, oldSize becomes 10; otherwise it becomes
        // the size of the list being replaced. For example, replacing 20 items with a 25-item list
        // sets it to 20, and any 10-item list sets it to 10.
        if (newData.size() == 10) {
            oldSize = newData.size();
        } else {
            oldSize = mData.size();
        }
        // The reference is kept as is, so changes the caller later makes to newData appear on the
        // next notify.
        mData = newData;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        ImageView imgRenZheng;
        TextView tvName;
        ImageView imgCall;
        TextView tvCarMsg;
        TextView tvArea;
        TextView tvLocation;
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            imgRenZheng = itemView.findViewById(R.id.img_renzheng);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCarMsg = itemView.findViewById(R.id.tv_car_message);
            tvArea = itemView.findViewById(R.id.tv_area_msg);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgCall = itemView.findViewById(R.id.img_call);
            // NO_POSITION occurs while a row is being removed or before layout, and the click is
            // then ignored rather than indexing mData with -1.
            itemView.findViewById(R.id.img_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    CarSourceSearch carSourceSearch = mData.get(position);
                    // The mobile number is tried first, then the landline, and the first one
                    // REUtils.isPhoneAndMobile accepts goes to the listener; otherwise a
                    // no-contact toast is shown. Both getters must return non-null because trim is
                    // called on each, and onCallPhoneListener must be set before a valid number is
                    // tapped.
                    String phone1 = carSourceSearch.getMobile_phone().trim();
                    String phone2 = carSourceSearch.getPhone().trim();
                    if (REUtils.isPhoneAndMobile(phone1))
                        onCallPhoneListener.CallPhone(phone1, carSourceSearch);
                    else if (REUtils.isPhoneAndMobile(phone2))
                        onCallPhoneListener.CallPhone(phone2, carSourceSearch);
                    else
                        Toast.makeText(mContext, "暂无联系方式", Toast.LENGTH_SHORT).show();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read again for both the lookup and the callback, so
                    // they agree unless the row moves during the click.
                    if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(mData.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnCallPhoneListener(onCallPhoneListener listener) {
        this.onCallPhoneListener = listener;
    }

    public interface onCallPhoneListener {
        void CallPhone(String mobile, CarSourceSearch carSourceSearch);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * See setNewData for how this value is chosen.
     */
    public int getOldSize() {
        return oldSize;
    }

    public interface OnItemClickListener {
        void onItemClick(CarSourceSearch csS, int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 若当前用户未登录，跳转至登录界面
     * @return 是否跳转至登录界面
     */
    private static boolean goLogin(Context context) {
        // Either no current user, or a user whose isNullUser returns true, counts as not logged
        // in.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE
                .getCurrentUser().isNullUser()) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}

/*
 * Binds a list of vehicle search results to RecyclerView rows; each row shows the route, vehicle
 * details, contact, note, badges, posting date and price. onCreateViewHolder inflates the row
 * layout, and MyViewHolder looks up its views once. onBindViewHolder then reads the
 * CarSourceSearch at the position, resolves the origin and destination area ids through AreaImpl
 * and formats them with AreaUtils. Taps go out through two callbacks, one for the whole row and
 * one for the add-to-goods button, and both report the holder's current layout position. The list
 * is held by reference, so changes to it show only after the adapter is notified.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CarSourceInfoRecyclerAdapter extends RecyclerView.Adapter<CarSourceInfoRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Reused across binds: areaImpl is created anew on each bind, and area first holds the origin
     * lookup and then the destination lookup, so it only reflects the last row bound.
     */
    private AreaImpl areaImpl;
    private Area area;
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept as passed in; getItemCount reads its size directly, so it has to be
     * non-null.
     */
    private ArrayList<CarSourceSearch> mCarSourceSearches;
    /**
     * Row-tap callback; it is attached only to rows bound while it is non-null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Add-to-goods callback; the button handler calls it without a null check, so it has to be set
     * before a button can be tapped.
     */
    private OnButtonClickListener mOnButtonClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }

    public CarSourceInfoRecyclerAdapter(Context context, ArrayList<CarSourceSearch> carSourceSearches) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mCarSourceSearches = carSourceSearches;
    }

    public ArrayList<CarSourceSearch> getCarSourceSearches() {
        return mCarSourceSearches;
    }

    /**
     * Swaps the backing list without notifying the adapter; the caller has to call a notify method
     * for the RecyclerView to redraw.
     */
    public void setCarSourceSearches(ArrayList<CarSourceSearch> carSourceSearches) {
        mCarSourceSearches = carSourceSearches;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = mInflater.inflate(R.layout.recycler_adapter_car_source_searches, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // from_area and to_area hold numeric area ids as strings, and Integer.parseInt throws
        // NumberFormatException on anything else, which aborts the bind. The province, city and
        // county names are joined with single spaces before AreaUtils formats them.
        areaImpl = new AreaImpl();
        //设置始发地
        area = areaImpl.getAreaById(Integer.parseInt(mCarSourceSearches.get(position).getFrom_area()));
        holder.tvCityFrom.setText(AreaUtils.formatAreaInfo(area.getSheng() + " " + area.getShi() + " " + area.getXian()));

        //设置目的地
        area = areaImpl.getAreaById(Integer.parseInt(mCarSourceSearches.get(position).getTo_area()));
        holder.tvCityTo.setText(AreaUtils.formatAreaInfo(area.getSheng() + " " + area.getShi() + " " + area.getXian()));

        //设置车牌号
        holder.tvCarNumber.setText(mCarSourceSearches.get(position).getChehao());
        //设置车源信息类型
        holder.tvCarInfoType.setText(mCarSourceSearches.get(position).getCar_type());
        //设置车长
        holder.tvCarLength.setText(mCarSourceSearches.get(position).getCar_length());
        //设置载重
        holder.tvCarLoad.setText(mCarSourceSearches.get(position).getZaizhong());
        //设置车型
        holder.tvCarType.setText(mCarSourceSearches.get(position).getCheline_type());
        //设置联系人
        if (mCarSourceSearches.get(position).getContact().length() >= 4) {
            holder.tvName.setText(mCarSourceSearches.get(position).getContact() + "...");
        } else {
            holder.tvName.setText(mCarSourceSearches.get(position).getContact());
        }
        //设置车主类型
        holder.tvOwnerType.setText("(" + mCarSourceSearches.get(position).getCustKind() + ")");
        //设置说明
        if (TextUtils.isEmpty(mCarSourceSearches.get(position).getShuoming())) {
            // INVISIBLE rather than GONE keeps the note area's space reserved in rows that have no
            // note.
            holder.llMessage.setVisibility(View.INVISIBLE);
        } else {
            holder.llMessage.setVisibility(View.VISIBLE);
            if (mCarSourceSearches.get(position).getShuoming().length() > 13) {
                holder.tvMessage.setText(mCarSourceSearches.get(position).getShuoming() + "...");
            } else {
                holder.tvMessage.setText(mCarSourceSearches.get(position).getShuoming());
            }
        }
        //设置推荐打标
        if (mCarSourceSearches.get(position).getState() == 3) {
            holder.imgRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.imgRecommend.setVisibility(View.INVISIBLE);
        }
        //设置实名认证
        if (!TextUtils.isEmpty(mCarSourceSearches.get(position).getShimingState())) {
            // The real-name badge shows only for the exact string "2"; a null or empty state and
            // any other value hide it with GONE.
            if (mCarSourceSearches.get(position).getShimingState().equals("2")) {
                holder.imgRealName.setVisibility(View.VISIBLE);
            } else {
                holder.imgRealName.setVisibility(View.GONE);
            }
        } else {
            holder.imgRealName.setVisibility(View.GONE);
        }
        // The VIP block shows only when vip equals "1" and vyear is neither "0" nor empty, and
        // tvSince then gets the vyear text. Every other path sets GONE, so a recycled holder drops
        // the previous row's VIP block.
        if (TextUtils.isEmpty(mCarSourceSearches.get(position).getVip())) {
            //设置为非VIP
            holder.llVip.setVisibility(View.GONE);
        } else {
            if (mCarSourceSearches.get(position).getVip().equals("1")) {
                //设置VIP
                if (mCarSourceSearches.get(position).getVyear().equals("0") || mCarSourceSearches.get(position).getVyear().equals("")) {
                    //设置为非VIP
                    holder.llVip.setVisibility(View.GONE);
                } else {
                    //显示vip
                    holder.tvSince.setText(mCarSourceSearches.get(position).getVyear());
                    holder.llVip.setVisibility(View.VISIBLE);
                }
            } else {
                //设置为非VIP
                holder.llVip.setVisibility(View.GONE);
            }

        }
        Date date = null;
        try {
            // Datatime should start with yyyy-MM-dd, or the time stays empty. DateFormat.parse
            // reads from the start and ignores trailing text such as a time part.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(mCarSourceSearches.get(position).getDatatime().toString());
        } catch (ParseException e) {
            // The ParseException is only logged; binding goes on with date still null.
            e.printStackTrace();
        }
        if (date != null) {
            String year = new SimpleDateFormat("yyyy").format(date);
            String month = new SimpleDateFormat("MM").format(date);
            // Leading zeros are stripped from month and day, so a month of "04" and a day of "07"
            // print as year/4/7; the year keeps all its digits.
            if (month.length() == 2) {
                if (month.substring(0, 1).equals("0")) {
                    month = month.substring(1, 2);
                }
            }

            String day = new SimpleDateFormat("dd").format(date);
            if (day.length() == 2) {
                if (day.substring(0, 1).equals("0")) {
                    day = day.substring(1, 2);
                }
            }

            holder.tvTime.setText(year + "/" + month + "/" + day);
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous row's date.
            holder.tvTime.setText("");
        }
        //添加到货源的事件监听
        holder.tvToGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time through getLayoutPosition rather than
                // captured at bind time, so it stays correct after items move without a rebind.
                int pos = holder.getLayoutPosition();
                mOnButtonClickListener.onButtonClick(holder.tvToGood, pos);
            }
        });

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Set only when a row callback exists at bind time; a callback registered later
            // reaches only rows bound after it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        //设置价格
        String price = String.valueOf(mCarSourceSearches.get(position).getMarketPrice());
        // The price is turned into text with String.valueOf; an empty result or exactly "0" hides
        // tvPrice2 and shows 面议 (negotiable) instead of a number.
        if (price.isEmpty() || price.equals("0")) {
            holder.tvPrice2.setVisibility(View.GONE);
            holder.tvPrice.setText("面议");
        } else {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(price);
        }
    }

    @Override
    public int getItemCount() {
        return mCarSourceSearches.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityFrom;
        TextView tvCityTo;
        TextView tvCarNumber;
        TextView tvCarLength;
        TextView tvCarLoad;
        TextView tvCarType;
        TextView tvName;
        TextView tvOwnerType;
        TextView tvSince;
        LinearLayout llMessage;
        LinearLayout llVip;
        TextView tvMessage;
        TextView tvTime;
        TextView tvToGood;
        TextView tvPrice, tvPrice2;
        private ImageView imgRecommend;//推荐打标
        TextView tvCarInfoType;//车源信息类型
        ImageView imgRealName;//实名认证

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCityFrom = (TextView) itemView.findViewById(R.id.tv_searches_city_from);
            tvCityTo = (TextView) itemView.findViewById(R.id.tv_searches_city_to);
            tvCarNumber = (TextView) itemView.findViewById(R.id.tv_searches_car_number);
            tvCarLength = (TextView) itemView.findViewById(R.id.tv_searches_car_length);
            tvCarLoad = (TextView) itemView.findViewById(R.id.tv_searches_car_load);
            tvCarType = (TextView) itemView.findViewById(R.id.tv_searches_car_type);
            tvName = (TextView) itemView.findViewById(R.id.tv_searches_car_owner_name);
            tvOwnerType = (TextView) itemView.findViewById(R.id.tv_searches_car_owner_type);
            tvSince = (TextView) itemView.findViewById(R.id.tv_searches_car_since);
            llMessage = (LinearLayout) itemView.findViewById(R.id.ll_shuoming);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_searches_car_shuoming);
            tvTime = (TextView) itemView.findViewById(R.id.tv_searches_car_time);
            tvToGood = (TextView) itemView.findViewById(R.id.btn_car_source_searches_good);
            tvCarInfoType = (TextView) itemView.findViewById(R.id.tv_searches_car_info_type);
            llVip = (LinearLayout) itemView.findViewById(R.id.ll_vip);
            imgRecommend = (ImageView) itemView.findViewById(R.id.img_car_source_recommend);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_searches_car_price);
            tvPrice2 = (TextView) itemView.findViewById(R.id.tv_searches_car_price2);
            imgRealName = (ImageView) itemView.findViewById(R.id.img_real_name);
        }
    }
}

/*
 * Renders car-search results: each SearchCar row shows a photo, the plate, a slash-joined
 * type/length/load line, contacts, resident area, usual route, a real-name badge and the WuXinTong
 * badge with its duration text. The list stays null until setList supplies one, and both binding
 * and getItemCount handle that case by binding nothing and reporting zero rows. One listener
 * receives three callbacks: row click, call button and publish-goods button. They are attached
 * again on each bind and carry the position and item from that bind. Every optional view is set
 * visible or gone explicitly on each bind, so a recycled row never keeps the previous row's state.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;

import java.util.ArrayList;

/**
 * @desc: 查车列表item
 */

public class SearchCarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setList is called, and held by reference rather than copied.
     */
    private ArrayList<SearchCar> list;
    private Context mContext;

    public SearchCarRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setList(ArrayList<SearchCar> list) {
        this.list = list;
        // Rebinds every row; passing null empties the list.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_search_car,
                parent, false);
        return new CarView(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CarView.
        CarView carView = (CarView) holder;
        if (list != null) {
            final SearchCar search = list.get(position);
            // Listeners are replaced on each bind, so position and search come from the latest
            // bind. The listener field is checked at click time, so setting it after binding still
            // works.
            carView.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.itemCall(position, search);
                    }
                }
            });
            carView.llPublishGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.publishGood(position, search);
                    }
                }
            });
            String commonUseLine = search.getInCommonUseLine();
            if (TextUtils.isEmpty(commonUseLine)) {
                carView.tvResidentTag.setVisibility(View.GONE);
                carView.tvCommonLine.setVisibility(View.GONE);
            } else {
                // Only one trailing comma is removed: "A,B," becomes "A,B", while "A,B,," becomes
                // "A,B,".
                if (commonUseLine.endsWith(",")) {
                    commonUseLine = commonUseLine.substring(0, commonUseLine.length() - 1);
                }
                // Both views are made visible here because a recycled row may have had them
                // hidden.
                carView.tvResidentTag.setVisibility(View.VISIBLE);
                carView.tvCommonLine.setVisibility(View.VISIBLE);
                carView.tvCommonLine.setText(commonUseLine);
            }

            String carLength = search.getCarLength();
            String carType = search.getCarType();
            String carLoad = search.getCarLoad();
            // A slash goes before the length only when a type precedes it, and before the load
            // only when the type or length is non-empty, so the parts never start with a slash.
            // For example, an empty type, length "4.2" and load "10" give "4.2/10", and an empty
            // length between a type and a load still gives one slash.
            if (TextUtils.isEmpty(carType)) {
                carType = "";
            }
            if (TextUtils.isEmpty(carLength)) {
                carLength = "";
            } else {
                if (!TextUtils.isEmpty(carType))
                    carLength = "/" + carLength;
            }
            if (TextUtils.isEmpty(carLoad)) {
                carLoad = "";
            } else {
                if (!TextUtils.isEmpty(carType) || !TextUtils.isEmpty(carLength)) {
                    carLoad = "/" + carLoad;
                }
            }
            carView.tvCarinfo.setText(new StringBuilder(carType).append
                    (carLength).append(carLoad));
            String residentArea = search.getResidentArea();
            carView.tvResidentArea.setText(residentArea);


            String accessoryContacts = search.getAccessoryContacts();
            // Empty or null contacts and plates are set as empty text, so a recycled row does not
            // keep the old values.
            if (TextUtils.isEmpty(accessoryContacts))
                accessoryContacts = "";
            carView.tvContacts.setText(accessoryContacts);

            String plateNumber = search.getPlateNumber();
            if (TextUtils.isEmpty(plateNumber))
                plateNumber = "";
            carView.tvPlateNumber.setText(plateNumber);


            // The time-based signature gives each bind a new cache key, so the photo is loaded
            // again each time the row binds.
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.car_placeholder)
                    .signature(
                            new ObjectKey(System.currentTimeMillis()));
            Glide.with(mContext)
                    .load(search.getImgPath())
                    .apply(options)
                    .into(carView.imgCar);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(position, search);
                    }

                }
            });
            String wuXinTongState = search.getWuXinTongState();
            if (TextUtils.isEmpty(wuXinTongState)) {
                hideWuXinTong(carView);
            } else {
                // Any non-empty value other than "0" shows the badge and its duration.
                if (wuXinTongState.equals("0")) {
                    hideWuXinTong(carView);
                } else
                    showWuXinTong(carView, search);
            }

            String realNameAuthentication = search.getRealNameAuthentication();
            if (TextUtils.isEmpty(realNameAuthentication)) {
                carView.imgRealName.setVisibility(View.GONE);
            } else {
                // Only "2" shows the real-name badge; empty text, "0" and every other value hide
                // it.
                if (realNameAuthentication.equals("0"))
                    carView.imgRealName.setVisibility(View.GONE);
                else if (realNameAuthentication.equals("2"))
                    carView.imgRealName.setVisibility(View.VISIBLE);
                else {
                    carView.imgRealName.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * hideWuXinTong hides these same four views, so the two methods must list the same set for
     * recycled rows to switch cleanly.
     */
    private void showWuXinTong(CarView carView, SearchCar search) {
        carView.imgWuXinTong.setVisibility(View.VISIBLE);
        carView.tvYearCount.setVisibility(View.VISIBLE);
        carView.tvYearCount.setText(search.getWuXinTongDuration());
        carView.tvYear.setVisibility(View.VISIBLE);
        carView.tvDiTag.setVisibility(View.VISIBLE);
    }

    private void hideWuXinTong(CarView carView) {
        carView.tvDiTag.setVisibility(View.GONE);
        carView.imgWuXinTong.setVisibility(View.GONE);
        carView.tvYearCount.setVisibility(View.GONE);
        carView.tvYear.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // setList may not have been called yet, or it may have been given null.
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * Each callback receives the position captured at bind time together with the item bound
     * there.
     */
    public interface OnItemClickListener {
        void itemCall(int position, SearchCar searchCar);

        void publishGood(int position, SearchCar searchCar);

        void onItemClick(int position, SearchCar searchCar);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class CarView extends RecyclerView.ViewHolder {
        private ImageView imgCar;
        private TextView tvPlateNumber;
        private TextView tvCarinfo;
        private TextView tvContacts;
        private TextView tvYearCount;
        private TextView tvYear;
        private ImageView imgWuXinTong;
        private ImageView imgRealName;//实名认证标志
        private TextView tvResidentArea;//常驻地区域
        private TextView tvCommonLine;//常用线路
        private LinearLayout llCall;
        private LinearLayout llPublishGood;
        private TextView tvResidentTag;
        private TextView tvDiTag;

        public CarView(View itemView) {
            super(itemView);
            imgCar = (ImageView) itemView.findViewById(R.id.img_car_image);
            tvPlateNumber = (TextView) itemView.findViewById(R.id.tv_car_number);
            tvCarinfo = (TextView) itemView.findViewById(R.id.tv_car_info);
            tvContacts = (TextView) itemView.findViewById(R.id.tv_contact);
            tvYearCount = (TextView) itemView.findViewById(R.id.tv_year_count);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            imgWuXinTong = (ImageView) itemView.findViewById(R.id.img_wu_xin_tong);
            imgRealName = (ImageView) itemView.findViewById(R.id.img_real_name);
            tvResidentArea = (TextView) itemView.findViewById(R.id.tv_resident_area);
            tvCommonLine = (TextView) itemView.findViewById(R.id.tv_common_line);
            llCall = (LinearLayout) itemView.findViewById(R.id.ll_call);
            llPublishGood = (LinearLayout) itemView.findViewById(R.id.ll_publish_good);
            tvResidentTag = (TextView) itemView.findViewById(R.id.tv_resident_tag);
            tvDiTag = (TextView) itemView.findViewById(R.id.tv_tag_di);
        }
    }


}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GlideCircleTransUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Car sources on the home "find car" tab. A row tap opens the car source, the call button hands
 * the owner's number on. onClickListener must be set before rows are tapped.
 */
public class FindCarNewAdapter extends RecyclerView.Adapter<FindCarNewAdapter.MyHolder> {
    private Context context;
    private List<CarSourceSearch> list = new ArrayList<>();
    private onClickListener onClickListener;

    public FindCarNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data with the passed list itself and redraws every row.
     */
    public void addList(List<CarSourceSearch> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The list the adapter reads, so changing it changes what the rows show.
     */
    public List<CarSourceSearch> getList() {
        return list;
    }

    public void setOnClickListener(FindCarNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_car_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final CarSourceSearch car = list.get(position);
        final int itemPosition = position;
        if (!TextUtils.isEmpty(car.getHead_pic())) {
            Glide.with(context).load(car.getHead_pic())
                    .apply(RequestOptions.placeholderOf(R.drawable.icon_defaut_head)
                            .transform(new GlideCircleTransUtils(context)))
                    .into(holder.imgHead);
        } else {
            holder.imgHead.setImageResource(R.drawable.icon_defaut_head);
        }
        holder.tvName.setText(TextUtils.isEmpty(car.getContact()) ? "车主" : car.getContact());
        // Only "2" is a passed real-name check.
        holder.tvShiming.setVisibility("2".equals(car.getShimingState()) ? View.VISIBLE : View.GONE);

        String from = car.getFrom() == null ? "" : AreaUtils.resetSheng(car.getFrom().getProvince()) + AreaUtils.resetShi(car.getFrom().getCity());
        String to = car.getTo() == null ? "" : AreaUtils.resetSheng(car.getTo().getProvince()) + AreaUtils.resetShi(car.getTo().getCity());
        holder.tvLine.setText(from + "-" + to);

        // Plate, then type/length/load, each unit added only to a non-empty value.
        String spec = GoodsSource.joinString("/", car.getCar_type(),
                TextUtils.isEmpty(car.getCar_length()) ? "" : car.getCar_length() + "米",
                TextUtils.isEmpty(car.getZaizhong()) ? "" : car.getZaizhong() + "吨");
        holder.tvCarInfo.setText(GoodsSource.joinString(" ", car.getChehao(), spec));

        if (!TextUtils.isEmpty(car.getAddress())) {
            holder.tvLocation.setText("最新位置：" + car.getAddress());
        } else {
            holder.tvLocation.setText("最新位置：未开启车辆定位服务");
        }
        holder.tvTime.setText(car.getDatatime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toDetail(car, itemPosition);
            }
        });
        holder.llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number wins over the landline.
                String phone = !TextUtils.isEmpty(car.getMobile_phone()) ? car.getMobile_phone().trim() : car.getPhone();
                onClickListener.CallPhone(phone, car);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvShiming;
        TextView tvLine;
        TextView tvCarInfo;
        TextView tvLocation;
        TextView tvTime;
        View llCall;

        public MyHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_find_car_head);
            tvName = view.findViewById(R.id.tv_find_car_name);
            tvShiming = view.findViewById(R.id.tv_find_car_shiming);
            tvLine = view.findViewById(R.id.tv_find_car_line);
            tvCarInfo = view.findViewById(R.id.tv_find_car_info);
            tvLocation = view.findViewById(R.id.tv_find_car_location);
            tvTime = view.findViewById(R.id.tv_find_car_time);
            llCall = view.findViewById(R.id.ll_find_car_call);
        }
    }

    public interface onClickListener {
        void toDetail(CarSourceSearch carSourceSearch, int position);

        void CallPhone(String phone, CarSourceSearch carSourceSearch);
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;

import java.util.List;

/**
 * 长途整车发货匹配到的车源列表，单选：点一行选中它（再点取消），选中变化通知监听
 */
public class LongDistanceCarInfoAdapter extends SingleChoiceAdapter<RecommendCar> {

    public interface OnCarItemCheckedChangeListener extends OnItemCheckedChangeListener {
    }

    public LongDistanceCarInfoAdapter(Context context, List<RecommendCar> list) {
        super(context, list);
    }

    public void setOnCarItemCheckedChangeListener(OnCarItemCheckedChangeListener onCarItemCheckedChangeListener) {
        setOnItemCheckedChangeListener(onCarItemCheckedChangeListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarInfoView(LayoutInflater.from(context).inflate(R.layout.item_long_distance_car_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarInfoView mHolder = (CarInfoView) holder;
        RecommendCar car = list.get(position);
        mHolder.tvCarNum.setText(car.getCarNum());
        mHolder.tvCarInfo.setText(car.getCarLength() + "米 " + car.getCarType() + " " + car.getCarLoad() + "吨");
        mHolder.tvContact.setText(car.getContact());
        mHolder.tvLocation.setText(car.getLocation());
        bindChoice(mHolder, position);
    }

    class CarInfoView extends ChoiceView {
        TextView tvCarNum;
        TextView tvCarInfo;
        TextView tvContact;
        TextView tvLocation;

        public CarInfoView(View itemView) {
            super(itemView);
            tvCarNum = itemView.findViewById(R.id.tv_car_license);
            tvCarInfo = itemView.findViewById(R.id.tv_car_info);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
}

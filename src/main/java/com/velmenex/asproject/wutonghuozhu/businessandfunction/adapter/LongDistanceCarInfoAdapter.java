package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;

import java.util.List;

/**
 * 长途整车发货匹配到的车源列表，单选：点一行选中它（再点取消），选中变化通知监听
 */
public class LongDistanceCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RecommendCar> list;
    /**
     * 选中行的下标，-1 为未选
     */
    private int checkedIndex = -1;
    private OnCarItemCheckedChangeListener onCarItemCheckedChangeListener;

    public interface OnCarItemCheckedChangeListener {
        void checkedChange(int index, boolean isChecked);
    }

    public LongDistanceCarInfoAdapter(Context context, List<RecommendCar> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCarItemCheckedChangeListener(OnCarItemCheckedChangeListener onCarItemCheckedChangeListener) {
        this.onCarItemCheckedChangeListener = onCarItemCheckedChangeListener;
    }

    /**
     * 换成新的列表（加载更多后的整表），选中行保留
     */
    public void setList(List<RecommendCar> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarInfoView(LayoutInflater.from(context).inflate(R.layout.item_long_distance_car_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarInfoView mHolder = (CarInfoView) holder;
        RecommendCar car = list.get(position);
        mHolder.tvCarNum.setText(car.getCarNum());
        mHolder.tvCarInfo.setText(car.getCarLength() + "米 " + car.getCarType() + " " + car.getCarLoad() + "吨");
        mHolder.tvContact.setText(car.getContact());
        mHolder.tvLocation.setText(car.getLocation());
        mHolder.cbState.setChecked(checkedIndex == position);
        mHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkedIndex != position;
                checkedIndex = isChecked ? position : -1;
                if (onCarItemCheckedChangeListener != null) {
                    onCarItemCheckedChangeListener.checkedChange(position, isChecked);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class CarInfoView extends RecyclerView.ViewHolder {
        LinearLayout llParent;
        CheckBox cbState;
        TextView tvCarNum;
        TextView tvCarInfo;
        TextView tvContact;
        TextView tvLocation;

        public CarInfoView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            cbState = itemView.findViewById(R.id.cb_state);
            tvCarNum = itemView.findViewById(R.id.tv_car_license);
            tvCarInfo = itemView.findViewById(R.id.tv_car_info);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvLocation = itemView.findViewById(R.id.tv_location);
        }
    }
}

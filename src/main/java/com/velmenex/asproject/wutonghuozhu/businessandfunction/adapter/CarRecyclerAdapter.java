/*
 * Binds a list of Car records to rows inflated from recycler_adapter_cars, filling owner, phone,
 * plate, audit label, verification box, photo, type, length, load and an address looked up through
 * AreaImpl. A selection mode, switched by setVisible and applied on the next bind, shows a
 * checkbox on each row. Checked rows are recorded in two parallel lists, one of positions and one
 * of Car objects, which callers read through the getters and empty with clear(). setCars and
 * setVisible do not notify the RecyclerView, so the caller must request a rebind. A row's click
 * handler is attached only if a listener is already set when that row is bound.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Car;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.util.ArrayList;
import java.util.List;

public class CarRecyclerAdapter extends RecyclerView.Adapter<CarRecyclerAdapter.MyViewHolder> {

    /**
     * Held by reference: getmCars returns this same list, and every bind and checkbox callback
     * indexes into it by position.
     */
    private ArrayList<Car> mCars;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    private boolean isVisible;
    /**
     * Adapter positions of checked rows, kept in step with checkedData so that entry i of each
     * list refers to the same car.
     */
    private List<Integer> checkPositionList;
    private ArrayList<Car> checkedData;
    private AreaImpl areaImpl;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter must be created
     * on a thread that has one, normally the main thread.
     */
    private Handler mHandler;
    /**
     * Overwritten on every bind that has an address, so it only ever holds the most recently
     * looked-up area.
     */
    private Area area;

    public CarRecyclerAdapter(Context context, ArrayList<Car> cars) {
        mContext = context;
        mCars = cars;
        mInflater = LayoutInflater.from(context);
        checkPositionList = new ArrayList<>();
        checkedData = new ArrayList<>();
        mHandler = new Handler();
        areaImpl = new AreaImpl();
        checkPositionList = new ArrayList<>();
        checkedData = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ArrayList<Car> getmCars() {
        return mCars;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged, and the selection lists
     * still hold positions from the previous list until clear() is called.
     */
    public void setCars(ArrayList<Car> mCars) {
        this.mCars = mCars;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller also change what the
     * adapter treats as checked.
     */
    public List<Integer> getCheckedPositionList() {
        return checkPositionList;
    }

    public ArrayList<Car> getCheckedData() {
        return checkedData;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Read only inside onBindViewHolder, so the checkboxes appear or disappear only after the
     * caller forces a rebind.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_adapter_cars, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A null field clears whatever text the recycled row already showed.
        if (mCars.get(position).getSuicheliangxiren() != null) {
            holder.tvCarOwner.setText(mCars.get(position).getSuicheliangxiren());
        } else {
            holder.tvCarOwner.setText("");
        }
        if (mCars.get(position).getSuichephone() != null) {
            holder.tvCarOwnerPhone.setText(mCars.get(position).getSuichephone());
        } else {
            holder.tvCarOwnerPhone.setText("");
        }
        if (mCars.get(position).getChehao() != null) {
            holder.tvCarNumber.setText(mCars.get(position).getChehao());
        } else {
            holder.tvCarNumber.setText("");
        }
        // Only the codes "0", "1", "-1" and "-2" have labels. Any other non-null code shows no
        // label.
        if (mCars.get(position).getAudit_state() != null) {
            holder.tvAudit.setText("");
            if (mCars.get(position).getAudit_state().equals("0")) {
                holder.tvAudit.setText("（未审核）");
            }
            if (mCars.get(position).getAudit_state().equals("1")) {
                holder.tvAudit.setText("（已审核）");
            }
            if (mCars.get(position).getAudit_state().equals("-1")) {
                holder.tvAudit.setText("（审核未通过）");
            }
            if (mCars.get(position).getAudit_state().equals("-2")) {
                holder.tvAudit.setText("（非货车无需审核）");
            }
        } else {
            holder.tvAudit.setText("");
        }
        // Only the code "1" counts as verified. A null or any other value shows the unchecked
        // "未认证" state.
        if (mCars.get(position).getVip() != null) {
            if (mCars.get(position).getVip().equals("1")) {
                holder.chIdentification.setText("已认证");
                holder.chIdentification.setChecked(true);
            } else {
                holder.chIdentification.setText("未认证");
                holder.chIdentification.setChecked(false);
            }
        } else {
            holder.chIdentification.setText("未认证");
            holder.chIdentification.setChecked(false);
        }
        // The image is requested only when binding on the main thread; a missing path shows the placeholder.
        if (Util.isOnMainThread()) {
            Glide.with(mContext.getApplicationContext()).load(mCars.get(position).getImg_cl()).placeholder(mContext.getApplicationContext().getResources().getDrawable(R.drawable.car_placeholder)).into(holder.imgCarPhoto);
        }
        if (mCars.get(position).getNewchexing() != null) {
            holder.tvCarType.setText(mCars.get(position).getNewchexing());
        } else {
            holder.tvCarType.setText("");
        }
        if (mCars.get(position).getChechang() != null) {
            holder.tvCarLength.setText("车长" + mCars.get(position).getChechang() + "米");
        } else {
            holder.tvCarLength.setText("");
        }
        if (mCars.get(position).getZaizhong() != null) {
            holder.tvCarLoad.setText("载重" + mCars.get(position).getZaizhong() + "吨");
        } else {
            holder.tvCarLoad.setText("");
        }

        if (mCars.get(position).getCarAddress() != null) {
            String address = mCars.get(position).getCarAddress();
            // The address string is parsed as an integer area id, so a non-numeric value makes
            // Integer.valueOf throw NumberFormatException. The province, city and county names of
            // the found area are joined with no separator.
            area = areaImpl.getAreaById(Integer.valueOf(address));
            holder.tvCarAddress.setText(area.getSheng() + area.getShi() + area.getXian());
        } else {
            holder.tvCarAddress.setText("");
        }

        //显示CheckBox勾选框
        if (isVisible) {
            // The visibility change is posted, so it runs after this bind returns rather than
            // immediately.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    holder.cheCarSelect.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Every row bound while selection mode is off posts its own clearing of both
                    // lists, so any selection is lost once rows rebind in that mode.
                    holder.cheCarSelect.setVisibility(View.GONE);
                    //当不可见，清楚被选中的item
                    checkedData.clear();
                    checkPositionList.clear();
                }
            });
        }

        // The tag holds the position as an Integer. The listener compares it with contains, and
        // Integer.equals compares by value, so a fresh object still matches.
        holder.cheCarSelect.setTag(new Integer(position));
        // The listener is installed before setChecked. The restore below therefore fires it with
        // this row's position, but the contains guards make that a no-op when the stored state
        // already matches. Example: if position 3 is stored, setChecked(true) finds 3 already
        // present and adds nothing.
        onChecked(holder, position);
        //判断当前的position 是否已经被选中
        if (checkPositionList != null) {
            holder.cheCarSelect.setChecked(checkPositionList.contains(new Integer(position)));
        } else {
            holder.cheCarSelect.setChecked(false);
        }
    }

    //设置勾选框和Item的点击事件
    private void onChecked(final MyViewHolder holder, final int position) {
        holder.cheCarSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one captured at bind time, not the holder's current position.
                Car car = mCars.get(position);
                if (isChecked) {//选中
                    // The contains guard stops a repeated check event from adding the same
                    // position and car twice.
                    if (!checkPositionList.contains(holder.cheCarSelect.getTag())) {
                        checkedData.add(car);
                        checkPositionList.add(new Integer(position));
                    }
                } else {
                    if (checkPositionList.contains(holder.cheCarSelect.getTag())) {//移除效果
                        checkedData.remove(car);
                        // Passing an Integer object selects List.remove(Object), which removes the
                        // value. A plain int would select remove(int) and delete by index instead.
                        checkPositionList.remove(new Integer(position));
                    }
                }
            }
        });

        //设置Item的点击事件
        if (mOnItemClickListener != null) {
            // getLayoutPosition is read at click time, so the reported position follows the row's
            // current place in the layout rather than the position captured at bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mCars.size();
    }

    /**
     * Holds each row's child views, looked up once when the row is inflated so that binding does
     * no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarNumber;
        TextView tvAudit;
        CheckBox chIdentification;
        ImageView imgCarPhoto;
        TextView tvCarType;
        TextView tvCarLength;
        TextView tvCarLoad;
        TextView tvCarAddress;
        TextView tvCarOwner;
        TextView tvCarOwnerPhone;
        TextView tvCarLocation;
        CheckBox cheCarSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCarNumber = (TextView) itemView.findViewById(R.id.tv_car_adapter_car_number);
            tvAudit = (TextView) itemView.findViewById(R.id.tv_car_adapter_audit);
            chIdentification = (CheckBox) itemView.findViewById(R.id.checkbox_adapter_identification);
            imgCarPhoto = (ImageView) itemView.findViewById(R.id.img_adapter_image);
            tvCarType = (TextView) itemView.findViewById(R.id.tv_adapter_car_type);
            tvCarLength = (TextView) itemView.findViewById(R.id.tv_adapter_car_length);
            tvCarLoad = (TextView) itemView.findViewById(R.id.tv_adapter_car_load);
            tvCarAddress = (TextView) itemView.findViewById(R.id.tv_adapter_car_address);
            tvCarOwner = (TextView) itemView.findViewById(R.id.tv_adapter_name);
            tvCarOwnerPhone = (TextView) itemView.findViewById(R.id.tv_adapter_phone);
            tvCarLocation = (TextView) itemView.findViewById(R.id.tv_adapter_car_location);
            cheCarSelect = (CheckBox) itemView.findViewById(R.id.che_adapter_checkbox);
        }
    }

    /**
     * 清空选项
     */
    public void clear() {
        //清空
        checkedData.clear();
        // Both lists are emptied together so they stay paired. Checkbox views keep their current
        // state until their rows are bound again.
        checkPositionList.clear();
    }

    /**
     * position is the holder's layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

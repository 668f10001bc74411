/*
 * Shows a list of SameCityPriceTrial vehicle offers, each row with a round photo, a price, a
 * contact, a plate and a length, and lets the user pick at most one row by tapping it. The pick is
 * kept only as the row's position in string form in checkedId, with "" meaning nothing is picked.
 * The getters for cid, custid and id parse that string back into an index into list. A tap flips
 * the row's check box, reports the new state to the listener, updates checkedId and then rebinds
 * every row, so only the stored position shows as checked.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;

import java.util.List;

/**
 * 同城车辆试算车源列表的适配器
 */

public class CallCarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional listener; each tap calls it only when it is not null.
     */
    OnItemCheckListener onItemCheckListener;
    /**
     * Holds a row position as a decimal string, or "" when nothing is picked. For example, "3"
     * makes getCheckedId return list.get(3).getCid(). Because it stores a position rather than an
     * id, after setList it points at whatever row now sits at that index.
     */
    String checkedId = "";
    /**
     * Set to the first holder that is tapped into the checked state and not reassigned afterwards.
     * Each later checking tap clears that holder's box before the full rebind.
     */
    CarView latestView;

    /**
     * 选中车源监听，传入当前车源的position
     */
    public interface OnItemCheckListener {
        void onCheck(int position, boolean flag);
    }

    Context context;
    List<SameCityPriceTrial> list;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Returns the raw position string, not an id, and "" when nothing is picked.
     */
    public String getCheckPosition() {
        return checkedId;
    }

    /**
     * An empty checkedId returns "" before parsing, so Integer.valueOf never sees an empty string.
     * Any stored position must still be inside list, or list.get throws.
     */
    public String getCheckedId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int index = Integer.valueOf(checkedId);
            return list.get(index).getCid();
        }
    }

    /**
     * Uses the same empty check and position lookup as getCheckedId, but reads the customer field
     * of the picked row.
     */
    public String getCustId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int index = Integer.valueOf(checkedId);
            return list.get(index).getCustid();
        }
    }

    /**
     * Uses the same empty check and position lookup as getCheckedId, but returns the row's own id.
     */
    public String getCarSourceId() {
        if (checkedId.equals("")) {
            return "";
        } else {
            int index = Integer.valueOf(checkedId);
            return list.get(index).getId();
        }
    }

    /**
     * Only swaps the reference. The caller must refresh the view, and checkedId keeps its old
     * position.
     */
    public void setList(List<SameCityPriceTrial> list) {
        this.list = list;
    }

    /**
     * With this constructor list stays null, so setList must be called before the adapter is
     * attached, because getItemCount reads list.size().
     */
    public CallCarRecyclerAdapter(Context context) {
        this.context = context;
    }

    public CallCarRecyclerAdapter(Context context, List<SameCityPriceTrial> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarView(LayoutInflater.from(context).inflate(R.layout.item_recycler_call_car_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final CarView mHolder = (CarView) holder1;
        // The signature uses the current time, so every bind gets a new cache key and Glide loads
        // the picture again instead of reusing a cached bitmap. The placeholder shows until the
        // load finishes, and centerCrop fills the view.
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.icon_default_car_list)
                .centerCrop()
                .signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getCarPic())
                .apply(options)
                .into(new BitmapImageViewTarget(mHolder.imgShow) {
                    // After the default handling has set the bitmap, it is replaced with a
                    // circular RoundedBitmapDrawable so the photo shows as a circle.
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mHolder.imgShow.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // The box state is restored from checkedId on every bind because holders are reused.
        // Otherwise a recycled holder would keep the check of the row it showed before.
        if (checkedId.equals(String.valueOf(position))) {
            mHolder.cbState.setChecked(true);
        } else {
            mHolder.cbState.setChecked(false);
        }
        String calcPrice = list.get(position).getCalcPrice();
        // A price of exactly "0" is shown as 面议 instead of a number. getCalcPrice must not return
        // null here.
        if (calcPrice.equals("0")) {
            calcPrice = "面议";
        }
        mHolder.tvPrice.setText(calcPrice);
        mHolder.tvContact.setText(list.get(position).getContact());
        mHolder.tvCarLicense.setText(list.get(position).getCarNum());
        mHolder.tvLength.setText(list.get(position).getCarLength() + "米");
        mHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a checked row unchecks it, reports false and clears checkedId.
                if (mHolder.cbState.isChecked()) {
                    mHolder.cbState.setChecked(false);
                    if (onItemCheckListener != null) {
                        onItemCheckListener.onCheck(position, mHolder.cbState.isChecked());
                    }
                    checkedId = "";
                } else {
                    // Tapping an unchecked row checks it, reports true and stores its position,
                    // which replaces any earlier pick.
                    mHolder.cbState.setChecked(true);
                    if (onItemCheckListener != null) {
                        onItemCheckListener.onCheck(position, mHolder.cbState.isChecked());
                    }
                    checkedId = String.valueOf(position);
                    if (latestView == null) {
                        latestView = mHolder;
                    } else {
                        latestView.cbState.setChecked(false);
                    }
                }
                // Rebinding every row lets onBindViewHolder apply the single checkedId, which
                // unchecks the previously picked row wherever it is shown.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row views once from item_recycler_call_car_list, so binds do not search the
     * layout again.
     */
    class CarView extends RecyclerView.ViewHolder {

        LinearLayout llParent;
        ImageView imgShow;
        CheckBox cbState;
        TextView tvPrice;
        TextView tvContact;
        TextView tvCarLicense;
        TextView tvLength;

        public CarView(View itemView) {
            super(itemView);
            llParent = itemView.findViewById(R.id.ll_parent);
            imgShow = itemView.findViewById(R.id.img_show);
            cbState = itemView.findViewById(R.id.cb_state);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvCarLicense = itemView.findViewById(R.id.tv_car_license);
            tvLength = itemView.findViewById(R.id.tv_length);
        }
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own lines (ManageLineActivity). Each row shows the route, the first freight prices
 * and the publish time, with edit, priority, bid and republish buttons. In edit mode (state true)
 * the buttons give way to a checkbox that reports its row to the OncheckedListener.
 */
public class MyLineRecyclerViewAdapter extends RecyclerView.Adapter<MyLineRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<SpeLine> mSpeLines;
    private LayoutInflater mInflater;
    private boolean state;
    /** Positions whose checkbox is ticked; cleared whenever the checkboxes are shown or hidden. */
    private List<Integer> checkedPositions = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnButtonClickListener mOnButtonClickListener;
    private OncheckedListener mOncheckedListener;

    public MyLineRecyclerViewAdapter(Context context, List<SpeLine> speLines) {
        mContext = context;
        mSpeLines = speLines;
        mInflater = LayoutInflater.from(context);
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /** Shows the checkboxes in edit mode and hides them otherwise, all unticked. */
    public void setCheckBoxVisible() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public void setOncheckedListener(OncheckedListener listener) {
        mOncheckedListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_line, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        SpeLine speLine = mSpeLines.get(position);
        String from = speLine.getFrom() != null ? AreaUtils.formatAreaSpace(speLine, "-", true, true) : AreaUtils.formatAreaSpace(speLine.getFrom_area(), "-");
        String to = speLine.getTo() != null ? AreaUtils.formatAreaSpace(speLine, "-", true, false) : AreaUtils.formatAreaSpace(speLine.getTo_area(), "-");
        holder.tvRoute.setText(from + " → " + to);

        StringBuilder price = new StringBuilder();
        if (!TextUtils.isEmpty(speLine.getZhyuanjia())) {
            price.append("重货 ").append(speLine.getZhyuanjia()).append("0".equals(speLine.getYjdanwei()) ? "元/公斤" : "元/吨");
        }
        if (!TextUtils.isEmpty(speLine.getQhyuanjia())) {
            if (price.length() > 0) price.append("  ");
            price.append("轻货 ").append(speLine.getQhyuanjia()).append("元/立方");
        }
        holder.tvPrice.setText(price.length() > 0 ? price.toString() : "运价面议");
        holder.tvTime.setText(TextUtils.isEmpty(speLine.getDatatime()) ? "" : speLine.getDatatime());

        if (speLine.getIs_precedence() == 1) {
            holder.btPrior.setBackgroundResource(R.drawable.shape_orange_round_button);
            holder.btPrior.setText("取消优先");
        } else {
            holder.btPrior.setBackgroundResource(R.drawable.shape_blue_round_button);
            holder.btPrior.setText("优先");
        }

        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(checkedPositions.contains(position));
        holder.cbCheck.setVisibility(state ? View.VISIBLE : View.GONE);
        holder.llButtons.setVisibility(state ? View.GONE : View.VISIBLE);
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int p = holder.getAdapterPosition();
                if (isChecked) {
                    if (!checkedPositions.contains(p)) checkedPositions.add(p);
                } else {
                    checkedPositions.remove(Integer.valueOf(p));
                }
                if (mOncheckedListener != null) {
                    mOncheckedListener.onChecked(p, isChecked);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap on the row ticks or unticks its checkbox.
                if (state) {
                    holder.cbCheck.setChecked(!holder.cbCheck.isChecked());
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) mOnButtonClickListener.onEdit(holder.getAdapterPosition());
            }
        });
        holder.btPrior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) mOnButtonClickListener.onPrior(v, holder.getAdapterPosition());
            }
        });
        holder.btBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) mOnButtonClickListener.onBid(v, holder.getAdapterPosition());
            }
        });
        holder.btRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) mOnButtonClickListener.onRefresh(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSpeLines == null ? 0 : mSpeLines.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView tvRoute;
        TextView tvPrice;
        TextView tvTime;
        View llButtons;
        Button btEdit;
        Button btPrior;
        Button btBid;
        Button btRefresh;

        public MyViewHolder(View itemView) {
            super(itemView);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_my_line_check);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_my_line_route);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_my_line_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_my_line_time);
            llButtons = itemView.findViewById(R.id.ll_my_line_buttons);
            btEdit = (Button) itemView.findViewById(R.id.bt_my_line_edit);
            btPrior = (Button) itemView.findViewById(R.id.bt_my_line_prior);
            btBid = (Button) itemView.findViewById(R.id.bt_my_line_bid);
            btRefresh = (Button) itemView.findViewById(R.id.bt_my_line_refresh);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface OnButtonClickListener {
        void onEdit(int postion);

        void onPrior(View view, int postion);

        void onBid(View view, int postion);

        void onRefresh(int postion);
    }

    public interface OncheckedListener {
        void onChecked(int postion, boolean isCheck);
    }
}

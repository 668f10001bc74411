package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A grid of options to pick from. By default one option can be picked: a tap picks it (dropping
 * the previous one), a second tap drops it. setMaxSelectNum allows several, up to that number.
 * With setCheckable(false) nothing stays picked and a tap only reports the option to the
 * OnItemSelectedListener. The picks are read back as text or as indexes into the options.
 */
public class RVSelectorAdapter extends RecyclerView.Adapter<RVSelectorAdapter.MyHolder> {
    protected Context mContext;
    protected String[] mData;
    /**
     * Indexes of the picked options, kept in ascending order.
     */
    protected final List<Integer> mSelected = new ArrayList<>();
    private int maxSelectNum = 1;
    private boolean checkable = true;
    private boolean needChangeTextSize = false;
    private OnItemSelectedListener onItemSelectedListener;

    public RVSelectorAdapter(Context context, String[] data) {
        this.mContext = context;
        this.mData = data == null ? new String[0] : data;
    }

    /**
     * New options; picks are cleared.
     */
    public void setData(String[] data) {
        this.mData = data == null ? new String[0] : data;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = Math.max(1, maxSelectNum);
    }

    /**
     * With true, long options (more than four characters) are drawn smaller so they fit a cell.
     */
    public void setNeedChangeTextSize(boolean needChangeTextSize) {
        this.needChangeTextSize = needChangeTextSize;
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        if (!checkable) {
            resetSelected();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void resetSelected() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * Picks the option with that text (alone when only one may be picked). Unknown text does
     * nothing.
     */
    public void setSelectedItem(String item) {
        int index = Arrays.asList(mData).indexOf(item);
        if (index < 0) {
            return;
        }
        if (maxSelectNum == 1) {
            mSelected.clear();
        }
        if (!mSelected.contains(index) && mSelected.size() < maxSelectNum) {
            mSelected.add(index);
            Collections.sort(mSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the picks with the options having these texts (unknown ones are skipped).
     */
    public void setSelectedItems(String[] items) {
        mSelected.clear();
        if (items != null) {
            for (String item : items) {
                int index = Arrays.asList(mData).indexOf(item);
                if (index >= 0 && !mSelected.contains(index) && mSelected.size() < maxSelectNum) {
                    mSelected.add(index);
                }
            }
        }
        Collections.sort(mSelected);
        notifyDataSetChanged();
    }

    public String[] getSelectedArray() {
        String[] result = new String[mSelected.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = mData[mSelected.get(i)];
        }
        return result;
    }

    public String[] getSelectedIndexesArray() {
        String[] result = new String[mSelected.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(mSelected.get(i));
        }
        return result;
    }

    /**
     * The picked options joined with ",", "" when none is picked.
     */
    public String getSelectedStrings() {
        return TextUtils.join(",", getSelectedArray());
    }

    /**
     * The indexes of the picked options joined with ",", "" when none is picked.
     */
    public String getSelectedIndexesString() {
        return TextUtils.join(",", getSelectedIndexesArray());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_selector, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        String text = mData[position];
        holder.tvItem.setText(text);
        boolean selected = mSelected.contains(position);
        holder.tvItem.setSelected(selected);
        holder.tvItem.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.rv_selector_text_selected : R.color.rv_selector_text));
        holder.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, needChangeTextSize && text.length() > 4 ? 11 : 14);
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < mData.length) {
                    onItemClick(pos);
                }
            }
        });
    }

    /**
     * A tap on the option at that index.
     */
    protected void onItemClick(int index) {
        if (!checkable) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(mData[index]);
            }
            return;
        }
        if (mSelected.contains(index)) {
            mSelected.remove(Integer.valueOf(index));
            notifyDataSetChanged();
            return;
        }
        if (maxSelectNum == 1) {
            mSelected.clear();
        } else if (mSelected.size() >= maxSelectNum) {
            Toast.makeText(mContext, "最多选择" + maxSelectNum + "项", Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(index);
        Collections.sort(mSelected);
        notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(mData[index]);
        }
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public MyHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_rv_selector_item);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String data);
    }
}

/*
 * Shows the branches of one side of a line (name, contact, phone, QQ and address). When there are
 * more than three branches, the list collapses to three rows plus a toggle footer. addListFrom or
 * addListTo fills listData and sets listSize and showAll. getItemViewType marks the last visible
 * position as the footer while the list can collapse. onBindViewHolder either binds a branch or
 * wires the footer to switch listSize between 4 and the full size. Phone and address taps go to
 * the onClickListener callbacks.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

/**
 * 专线详情网点列表
 */

public class SpelineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When there are more than three branches, the last element is a blank bean appended to serve
     * as the footer row when expanded.
     */
    private List<SpeLineDetailRP.FromBranchesBean> listData = new ArrayList<>();
    /**
     * Row count reported to RecyclerView: 4 when collapsed (three branches plus the footer),
     * otherwise listData.size().
     */
    private int listSize = 0;
    /**
     * True when there are three or fewer entries, so no footer row exists.
     */
    private boolean showAll = false;
    private Context mContext;
    private int normal = 0;
    /**
     * true labels rows as departure branches; false labels them as arrival branches and adds an
     * orange dot.
     */
    private boolean type = true;
    /**
     * true adds the distance suffix and makes the address open the map.
     */
    private boolean detailType = true;

    private onClickListener onClickListener;

    public SpelineDetailAdapter(Context context, boolean type,boolean detailType) {
        mContext=context;
        this.type = type;
        this.detailType = detailType;
    }

    public void addListFrom(List<SpeLineDetailRP.FromBranchesBean> list){
        // Keeps the caller's list itself, so the blank footer bean below is appended to that list
        // too. Example: 5 branches become 6 entries with listSize 4; when collapsed, rows 0-2 are
        // branches and row 3 is the footer; when expanded, the footer falls on index 5, the blank
        // bean.
        listData = list;
        if (listData.size()>3) {
            showAll = false;
            listData.add(new SpeLineDetailRP.FromBranchesBean());
            listSize = 4;
        }else {
            showAll = true;
            listSize = listData.size();
        }
        notifyDataSetChanged();
    }

    public void addListTo(List<SpeLineDetailRP.ToBranchesBean> list){
        if (list!=null&&list.size()>0) {
            for (int i=0;i<list.size();i++){
                // Each arrival branch is converted to the departure bean type and appended after
                // whatever listData already holds.
                SpeLineDetailRP.FromBranchesBean bean = SpeLineDetailRP.changeData(list.get(i));
                listData.add(bean);
            }
        }
        if (listData.size()>3) {
            showAll = false;
            listData.add(new SpeLineDetailRP.FromBranchesBean());
            listSize = 4;
        }else {
            showAll = true;
            listSize = listData.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 (footer) is returned only for the last visible position while showAll is false;
        // every other row is type 0.
        if (position==listSize-1&&!showAll) {
            normal= 1;
        }else {
            normal= 0;
        }
        return normal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==0) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_speline_detail,parent,false);
            return new MyHolder(view);
        } else {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_speline_detial_empty,parent,false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SpeLineDetailRP.FromBranchesBean dataBean = listData.get(position);
        if (holder instanceof EmptyHolder){
            ((EmptyHolder) holder).textView.setText(listSize < listData.size() ? "查看更多" : "点击收起");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmptyHolder emptyHolder = (EmptyHolder) holder;
                    // Toggles by the label text: expanding shows every entry, and collapsing
                    // returns to 4 rows. notifyDataSetChanged rebinds every row, so the footer
                    // moves to the new last position.
                    if (emptyHolder.textView.getText().equals("查看更多")){
                        emptyHolder.textView.setText("点击收起");
                        listSize = listData.size();
                        notifyDataSetChanged();
                    }else {
                        emptyHolder.textView.setText("查看更多");
                        listSize = 4;
                        notifyDataSetChanged();
                    }
                }
            });
        }else if (holder instanceof MyHolder){
            MyHolder myHolder = (MyHolder) holder;
            if (type){
                //出发网点
                myHolder.tvName.setText("出发网点:" + TextUtilsWT.getString(dataBean.getName()));
            }else {
                //到达网点
                myHolder.tvName.setText("到达网点:" + TextUtilsWT.getString(dataBean.getName()));
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.shape_ff8400_circle);
                myHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            myHolder.tvUserName.setText(TextUtilsWT.getString(dataBean.getConnects()));
            myHolder.tvUserPhone.setText(TextUtilsWT.getString(dataBean.getCellphone()));
            // The listener is invoked directly, so setOnClickListener must be called before any
            // phone or address is tapped.
            myHolder.tvUserPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨打电话
                    onClickListener.callOut(TextUtilsWT.getString(dataBean.getCellphone()));
                }
            });
            // An empty QQ removes the view with GONE and clears its text.
            if(TextUtilsWT.isEmpty(dataBean.getQq())){
                myHolder.tvUserQQ.setVisibility(View.GONE);
                myHolder.tvUserQQ.setText("");
            }else {
                myHolder.tvUserQQ.setVisibility(View.VISIBLE);
                myHolder.tvUserQQ.setText(TextUtilsWT.getString(dataBean.getQq()));
            }


            if(detailType) {
                // The distance is cut at its first '.', which truncates rather than rounds: "12.7"
                // becomes "12", so the text must contain a '.'.
                String distance =  dataBean.getDistance()+"";
                distance = distance.substring(0,distance.indexOf("."));
                String strValue = dataBean.getAddress() + "约" + distance + "km>";
                SpannableStringBuilder builder = new SpannableStringBuilder(strValue);
                AbsoluteSizeSpan textSizeSpanTv = new AbsoluteSizeSpan(13, true);
                ForegroundColorSpan colorSpanTv = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
                // Both spans start at the first 约 in the string, e.g. "A路5号约12km>" styles
                // "约12km>", while a 约 inside the address would move the start earlier. The true
                // argument makes size 13 a dip value.
                builder.setSpan(textSizeSpanTv, strValue.indexOf("约"), strValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpanTv, strValue.indexOf("约"), strValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myHolder.tvAddress.setText(builder);
                myHolder.tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the branch's latitude and longitude, with its address as the map
                        // label.
                        onClickListener.toMap(dataBean.getLat(),dataBean.getLng(),dataBean.getAddress());
                    }
                });
            }else {
                myHolder.tvAddress.setText(dataBean.getAddress());
            }
        }
    }

    public void setOnClickListener(SpelineDetailAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // listSize, not listData.size(), is the visible count; a null or empty list shows nothing.
        return listData!=null&&listData.size()>0?listSize:0;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvUserName;
        private TextView tvUserPhone;
        private TextView tvUserQQ;
        private TextView tvAddress;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserPhone = itemView.findViewById(R.id.tv_user_phone);
            tvUserQQ = itemView.findViewById(R.id.tv_user_qq);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_view);
        }
    }

    /**
     * callOut receives the branch phone text, and toMap receives the branch coordinates with its
     * address.
     */
    public interface onClickListener{

        void callOut(String phoneNumber);

        void toMap(double lat,double lon,String tag);
    }
}

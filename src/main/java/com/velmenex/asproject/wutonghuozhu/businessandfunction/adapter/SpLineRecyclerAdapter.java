/*
 * Binds a list of SpeLine entries into rows of the item_speline_list layout for a RecyclerView.
 * onCreateViewHolder inflates a row and looks up its child views into a MyHolder. onBindViewHolder
 * parses the entry's company JSON into a Picking and fills the route, prices, company name,
 * badges, transit time and frequency from the entry and that Picking. Row taps and call-button
 * taps go to the OnItemClickListener, and publish taps go to the OnPublishGoodClickListener. Both
 * listeners are set after construction and checked for null at tap time.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.CostDetailPresenter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class  SpLineRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Receives both whole-row taps and call-button taps; while it is null, those taps do nothing.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied; a null list yields zero rows.
     */
    private List<SpeLine> speLineList;
    private OnPublishGoodClickListener onPublishGoodClickListener;
    private int showWhat;
    /**
     * Leaves showWhat at its default of 0.
     */
    public SpLineRecyclerAdapter(Context context, List<SpeLine> speLineList){
        this.context = context;
        this.speLineList = speLineList;
    }
    public SpLineRecyclerAdapter(Context context, List<SpeLine> speLineList, int showWhat){
        this.context = context;
        this.speLineList = speLineList;
        this.showWhat = showWhat;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_speline_list,parent,false);
        final MyHolder holder = new MyHolder(view);
        // Views are looked up once here and cached in the holder, so binding a recycled row needs
        // no further lookups.
        holder.tvForm = view.findViewById(R.id.tv_item_speline_form);
        holder.tvTo = view.findViewById(R.id.tv_item_speline_to);
        holder.tvWeihtUnit = view.findViewById(R.id.tv_item_speline_unit);
        holder.tvLightUnit = view.findViewById(R.id.tv_item_speline_light_unit);
        holder.tvWeightPrice = view.findViewById(R.id.tv_price_of_weight);
        holder.tvLightPrice = view.findViewById(R.id.tv_price_of_light);
        holder.tvTime = view.findViewById(R.id.tv_item_spline_time);
        holder.tvLowPrice = view.findViewById(R.id.tv_item_spline_low_price);
        holder.tvCompayName = view.findViewById(R.id.tv_item_spine_company_name);
        holder.tvCompanyAddress = view.findViewById(R.id.tv_item_spline_address);
        holder.tvWuxintong = view.findViewById(R.id.tv_itme_spline_wuxintong);
        holder.tvPublish = view.findViewById(R.id.tv_spline_publish);
        holder.tvCall = view.findViewById(R.id.tv_call);
        holder.imRecommend = view.findViewById(R.id.imv_search_SpeLine_recommend);
        holder.tvTimeUnit = view.findViewById(R.id.tv_time_unit);
        holder.imgRealName = view.findViewById(R.id.img_real_name);
        holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_search_speline);
        holder.tvVipF = (TextView) view.findViewById(R.id.tv_info_vip_f);
        holder.tvYearUnit = (TextView) view.findViewById(R.id.tv_info_year_unit);
        holder.ivVip = (ImageView) view.findViewById(R.id.iv_info_vip);
        holder.tvLabelFrequency = (TextView) view.findViewById(R.id.tv_label_frequency);
        holder.tvFrequency = (TextView) view.findViewById(R.id.tv_frequency);
        holder.tvLowPriceUnit = (TextView) view.findViewById(R.id.tv_low_price_unit);
        holder.tvType = (TextView) view.findViewById(R.id.tv_type);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MyHolder holder = (MyHolder)viewHolder;
        final SpeLine spelineBean = speLineList.get(position);
        // A JSONException from parsing the company skips every field below, and the catch blanks
        // them. The click listeners after the catch are still attached.
        try {
            // getCompany() holds the company as a JSON string, parsed again on every bind; the
            // company name, kind and address all come from this Picking.
            Picking picking = Picking.parsePicking(new JSONObject(spelineBean.getCompany()));
            //最低价格
            if(!TextUtils.isEmpty(spelineBean.getPriceMore())&&!"".equals(spelineBean.getPriceMore())){
                String mLowPrcie = CostDetailPresenter.formatString(spelineBean.getPriceMore());
                holder.tvLowPrice.setText(mLowPrcie+"元");
            }else {
                holder.tvLowPrice.setText("面议");
            }
            //出发地
            if(!TextUtils.isEmpty(spelineBean.getFrom_sheng())&&!TextUtils.isEmpty(spelineBean.getFrom_shi())){
                // Joined as province, one space, city, two spaces, county, then passed through
                // AreaUtils.formatAreaInfo; the county part may be empty.
                String from = AreaUtils.formatAreaInfo(spelineBean.getFrom_sheng()+" "+spelineBean.getFrom_shi()+"  "+spelineBean.getFrom_xian());
                holder.tvForm.setText(from);
            }
            //目的地
            if(!TextUtils.isEmpty(spelineBean.getTo_sheng())&&!TextUtils.isEmpty(spelineBean.getTo_shi())){
                // A county name longer than two characters goes through AreaUtils.formatAreaInfo;
                // a shorter one is shown as the raw joined string.
                if (spelineBean.getTo_xian().length() > 2) {
                    String to = AreaUtils.formatAreaInfo(spelineBean.getTo_sheng()+" "+spelineBean.getTo_shi()+"  "+spelineBean.getTo_xian());
                    holder.tvTo.setText(to);
                } else {
                    String to = spelineBean.getTo_sheng() + " " + spelineBean.getTo_shi() + "  " + spelineBean.getTo_xian();
                    holder.tvTo.setText(to);
                }
            }
            //公司名称
            if(!TextUtils.isEmpty(picking.getPickingName())){
                holder.tvCompayName.setText(picking.getPickingName());
            }else {
                holder.tvCompayName.setText("");
            }
            //用于判断公司名字的最大长度
            int length = 19;
            //是否实名认证
            if(!TextUtils.isEmpty(spelineBean.getShimingState())){
                // Only state "2" shows the real-name icon; any other value, or an empty one, hides
                // it with GONE.
                if(spelineBean.getShimingState().equals("2")){
                    holder.imgRealName.setVisibility(View.VISIBLE);
                    length = 15;
                }else {
                    holder.imgRealName.setVisibility(View.GONE);
                }
            }else {
                holder.imgRealName.setVisibility(View.GONE);
            }

            //是否VIP
            if(!TextUtils.isEmpty(spelineBean.getWxtYear()) && spelineBean.getIsvip() == 1){
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.tvWuxintong.setText(spelineBean.getWxtYear());
                length = length - 6;
            }else {
                holder.mLinearLayout.setVisibility(View.GONE);
            }


            if(!TextUtils.isEmpty(picking.getPickingName())){
                String name;
                // Example: with a budget of 9, a 12-character name becomes its first 9 characters
                // plus "..."; a name of exactly 9 characters is kept whole.
                if(picking.getPickingName().length() > length){
                    name = picking.getPickingName().substring(0,length)+"...";
                }else {
                    name = picking.getPickingName();
                }
                holder.tvCompayName.setText(name);
            }
            //公司类型
            if(!TextUtilWT.isEmpty(picking.getPickingKind())){
                // Any kind containing 配货信息部 is shown as (整车配货); other kinds are shown in
                // parentheses as they are.
                if (picking.getPickingKind().contains("配货信息部")) {
                    holder.tvType.setText("(整车配货)");
                }else
                    holder.tvType.setText("("+picking.getPickingKind()+")");
            }else {
                holder.tvType.setText("");
            }

            //运输时间
            if(!TextUtils.isEmpty(spelineBean.getSpeline_time())&&
                    !TextUtils.isEmpty(spelineBean.getSpeline_timetype())){
                holder.tvTimeUnit.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                if("0".equals(spelineBean.getSpeline_timetype())){
                    holder.tvTime.setText(spelineBean.getSpeline_time()+"小时");
                }else {
                    holder.tvTime.setText(spelineBean.getSpeline_time()+"天");
                }
            }else {
                holder.tvTime.setVisibility(View.GONE);
                holder.tvTimeUnit.setVisibility(View.GONE);
            }

            //公司地址
            if(!TextUtils.isEmpty(picking.getAddress())){
                holder.tvCompanyAddress.setText(picking.getAddress());
            }else {
                holder.tvCompanyAddress.setText("");
            }


            //计价重量单位
            if("0".equals(spelineBean.getYjdanwei())){
                holder.tvWeihtUnit.setText("元/公斤");
            }else if("1".equals(spelineBean.getYjdanwei())){
                holder.tvWeihtUnit.setText("元/吨");
            }

            //重货原价格
            if(spelineBean.getZhyuanjia()!=null) {
                if(!"".equals(spelineBean.getZhyuanjia())&&!"0.00".equals(spelineBean.getZhyuanjia())){
                    String weightPrice = CostDetailPresenter.formatString(spelineBean.getZhyuanjia());

                    holder.tvWeightPrice.setText(weightPrice);
                    holder.tvWeihtUnit.setVisibility(View.VISIBLE);
                }else {
                    holder.tvWeightPrice.setText("面议");
                    holder.tvWeihtUnit.setVisibility(View.INVISIBLE);
                }

            }

            //轻货原价格
            if(spelineBean.getQhyuanjia()!=null){
                if(!"".equals(spelineBean.getQhyuanjia())&&!"0.00".equals(spelineBean.getQhyuanjia())){
                    String lightPrice = CostDetailPresenter.formatString(spelineBean.getQhyuanjia());
                    holder.tvLightPrice.setText(lightPrice);
                    holder.tvLightUnit.setVisibility(View.VISIBLE);
                }else {
                    holder.tvLightPrice.setText("面议");
                    holder.tvLightUnit.setVisibility(View.INVISIBLE);
                }
            }

            //专线是否精品
            if (!TextUtils.isEmpty(spelineBean.getJingPin())) {
                if (spelineBean.getJingPin().equals("1")) {
                    holder.imRecommend.setVisibility(View.VISIBLE);
                    holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_essence));
                } else {
                    if (!TextUtils.isEmpty(spelineBean.getWxtYear()) && spelineBean.getState() == 3) {
                        holder.imRecommend.setVisibility(View.VISIBLE);
                        holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_recommend));
                    } else {
                        holder.imRecommend.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(spelineBean.getWxtYear()) && spelineBean.getState() == 3) {
                    holder.imRecommend.setVisibility(View.VISIBLE);
                    holder.imRecommend.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_recommend));
                } else {
                    holder.imRecommend.setVisibility(View.INVISIBLE);
                }
            }

            //VIP
            if ( !TextUtils.isEmpty(spelineBean.getWxtYear()) && spelineBean.getIsvip() == 1 ) {
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.tvWuxintong.setText(spelineBean.getWxtYear());
            } else {
                holder.mLinearLayout.setVisibility(View.GONE);
            }

            //专线 频率 发车频率 1、不为0  2、是否为空 才显示
            if (!TextUtils.isEmpty(spelineBean.getFrequency_times())&&
                    !"0".equals(spelineBean.getFrequency_times())&&
                    !TextUtils.isEmpty(spelineBean.getFachepinlv())&&
                    !"0".equals(spelineBean.getFachepinlv())) {
                holder.tvFrequency.setVisibility(View.VISIBLE);
                holder.tvLabelFrequency.setVisibility(View.VISIBLE);
                holder.tvFrequency.setText(spelineBean.getFachepinlv()+"天"+spelineBean.getFrequency_times()+"次");
            } else {
                holder.tvFrequency.setVisibility(View.GONE);
                holder.tvFrequency.setText("");
                holder.tvLabelFrequency.setVisibility(View.GONE);
            }
        }catch (JSONException e){
            holder.tvLowPrice.setText("");
            holder.tvForm.setText("");
            holder.tvTo.setText("");
            holder.tvCompayName.setText("");
            holder.tvCompanyAddress.setText("");
            holder.tvType.setText("");
            holder.tvWeightPrice.setText("");
            holder.tvLightPrice.setText("");
            holder.tvWeihtUnit.setVisibility(View.INVISIBLE);
            holder.tvLightUnit.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.GONE);
            holder.tvTimeUnit.setVisibility(View.GONE);
            holder.imgRealName.setVisibility(View.GONE);
            holder.mLinearLayout.setVisibility(View.GONE);
            holder.imRecommend.setVisibility(View.INVISIBLE);
            holder.tvFrequency.setVisibility(View.GONE);
            holder.tvFrequency.setText("");
            holder.tvLabelFrequency.setVisibility(View.GONE);
        }

        // getLayoutPosition is read at tap time, so the reported position follows later layout
        // changes. The third argument is the company name as currently displayed, which may be
        // truncated.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,holder.getLayoutPosition(),holder.tvCompayName.getText().toString());
                }
            }
        });
        // The call button reports through the same listener with the same arguments as the whole
        // row, so the receiver tells the two apart by the View passed in.
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,holder.getLayoutPosition(),holder.tvCompayName.getText().toString());
                }
            }
        });

        //发布此类货源
        holder.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, this passes the position captured when the row was bound.
                if(onPublishGoodClickListener != null){
                    onPublishGoodClickListener.onItemClick(v,position);
                }
            }
        });
    }

    /**
     * Replaces the list reference only and sends no change notification, so the caller must notify
     * the adapter for the rows to refresh.
     */
    public void setSpeLineList(List<SpeLine> speLineList) {
        this.speLineList = speLineList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return speLineList == null?0:speLineList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPublishGoodClickListener(OnPublishGoodClickListener onPublishGoodClickListener) {
        this.onPublishGoodClickListener = onPublishGoodClickListener;
    }

    /**
     * Fields are filled by the adapter's onCreateViewHolder, not by this constructor, so a holder
     * built elsewhere has every view null.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        LinearLayout mLinearLayout;
        TextView tvForm,tvTo,tvWeihtUnit,tvLightUnit,tvWeightPrice,tvLightPrice
                ,tvTime,tvLowPrice,tvCompayName
                ,tvCompanyAddress,tvWuxintong,tvPublish,tvTimeUnit,tvCall,tvVipF,tvYearUnit;
        ImageView imRecommend,imgRealName,ivVip;
        public MyHolder(View itemView) {
            super(itemView);
        }
        private TextView tvLabelFrequency;
        private TextView tvFrequency;
        private TextView tvLowPriceUnit;
        private TextView tvType;
    }


    public interface OnItemClickListener{
        /**
         * The third argument carries the displayed company name text.
         */
        void onItemClick(View view, int position, String publishType);
    }

    public interface OnPublishGoodClickListener{
        /**
         * position is the adapter position at the time the row was bound.
         */
        void onItemClick(View view, int position);
    }
}

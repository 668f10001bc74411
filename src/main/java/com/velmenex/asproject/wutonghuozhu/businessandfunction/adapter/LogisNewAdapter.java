/*
 * Shows logistics line listings in a RecyclerView, one row per FindLogisBean, with company name,
 * kind, VIP badges, the from-to route and a view count. addList swaps in a whole new list and
 * redraws. onBindViewHolder fills a MyHolder, whose views ButterKnife binds in its constructor,
 * and styles the call button by super-VIP state. Taps on a row or its call text go to a single
 * onClickListener, which gets the line and customer ids as strings plus the route's from and to
 * beans.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisNewAdapter extends RecyclerView.Adapter<LogisNewAdapter.MyHolder> {
    private Context context;
    private List<FindLogisBean> list = new ArrayList<>();
    private onClickListener onClickListener;
    private AreaImpl areaImpl;

    public LogisNewAdapter(Context context) {
        this.context = context;
        areaImpl = new AreaImpl();
    }

    /**
     * Replaces the held list rather than appending, keeps the caller's list object itself, and
     * redraws every row; passing null leaves getItemCount at 0.
     */
    public void addList(List<FindLogisBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it show only after a
     * notify call.
     */
    public List<FindLogisBean> getList() {
        return list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        final FindLogisBean logisBean = list.get(i);
        final FindLogisBean.CompanyBean companyBean = logisBean.getCompany();
        myHolder.tvComName.setText(companyBean.getCompanyName());
        myHolder.tvComType.setText(companyBean.getCustKind());
        if(companyBean.isRealNameState()){
            myHolder.tvShiming.setVisibility(View.GONE);
        }else{
            myHolder.tvShiming.setVisibility(View.GONE);
        }
        // Each branch sets visibility on both VIP views, so a recycled row bound earlier to a VIP
        // company does not keep showing the badge.
        if(companyBean.isIsVip()){
            myHolder.tvIsvip.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the year into text; a bare int passed to setText would
            // be read as a string resource id.
            myHolder.tvIsvip.setText(""+companyBean.getVipYear());
            myHolder.tvIsvipYear.setVisibility(View.VISIBLE);
        }else{
            myHolder.tvIsvip.setVisibility(View.GONE);
            myHolder.tvIsvipYear.setVisibility(View.GONE);
        }

        // Province and city names pass through AreaUtils and are joined with no separator, then
        // the two ends are joined with "-", giving text shaped like "<from province><from
        // city>-<to province><to city>".
        String fromSheng = AreaUtils.resetSheng(logisBean.getFrom().getProvince());
        String fromShi = AreaUtils.resetShi(logisBean.getFrom().getCity());
        String toSheng = AreaUtils.resetSheng(logisBean.getTo().getProvince());
        String toShi = AreaUtils.resetShi(logisBean.getTo().getCity());
        String fromSite = fromSheng+fromShi;
        String toSite = toSheng+toShi;

        myHolder.tvLineArea.setText(""+fromSite+"-"+toSite);
        myHolder.tvLookNum.setText(""+logisBean.getViewNum());
        // Ids become strings through "" + before reaching the listener; onClickListener is called
        // without a null check, so it must be set before a tap.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toDetail(""+logisBean.getLineID(),""+companyBean.getCustID(),companyBean.getCustKind(),logisBean.getFrom(), logisBean.getTo());
            }
        });
        myHolder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.CallPhone(companyBean.getCellphoneNum(),companyBean.getTelephoneNum(),""+logisBean.getLineID(),""+companyBean.getCustID(),companyBean.getCustKind(),logisBean.getFrom(), logisBean.getTo());
            }
        });
        // Both branches set background, icon, text color and badge visibility, so recycled rows
        // never mix the two styles.
        if(logisBean.getCompany().isSuperVip()){
            myHolder.llCallPhone.setBackgroundResource(R.drawable.shape_yellow_line_round_ff8400_10dp);
            myHolder.imgCallPhone.setImageResource(R.drawable.icon_super_vip_phone);
            myHolder.tvCallPhone.setTextColor(context.getResources().getColor(R.color.orangeFF8400));
            myHolder.imgSuperVip.setVisibility(View.VISIBLE);
        }else{
            myHolder.llCallPhone.setBackgroundResource(R.drawable.shape_blue_line_round_0d79ff_10dp);
            myHolder.imgCallPhone.setImageResource(R.drawable.icon_home_phone);
            myHolder.tvCallPhone.setTextColor(context.getResources().getColor(R.color.blue0d79ff));
            myHolder.imgSuperVip.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(LogisNewAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns "" for a null area or one whose id is 0; otherwise returns the reset province and
     * city names joined together.
     */
    private String dealWithArea(Area area){
        String site = "";
        if(area!=null&&area.getId()!=0){
            String fromSheng = AreaUtils.resetSheng(area.getSheng());
            String fromShi = AreaUtils.resetShi(area.getShi());
            site = fromSheng+fromShi;
        }
        return site;
    }

    @Override
    public int getItemCount() {
        if(list!=null)
        return list.size();
        else return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_call_phone)
        LinearLayout llCallPhone;
        @BindView(R.id.tv_com_name)
        TextView tvComName;
        @BindView(R.id.tv_com_type)
        TextView tvComType;
        @BindView(R.id.tv_shiming)
        TextView tvShiming;
        @BindView(R.id.tv_isvip)
        TextView tvIsvip;
        @BindView(R.id.tv_isvip_year)
        TextView tvIsvipYear;
        @BindView(R.id.tv_line_area)
        TextView tvLineArea;
        @BindView(R.id.tv_look_num)
        TextView tvLookNum;
        @BindView(R.id.img_call_phone)
        ImageView imgCallPhone;
        @BindView(R.id.tv_call_phone)
        TextView tvCallPhone;
        @BindView(R.id.img_super_vip)
        ImageView imgSuperVip;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * toDetail gets the line id, customer id and kind plus both route ends; CallPhone also gets
     * the cellphone and telephone numbers first.
     */
    public interface onClickListener {
        void toDetail(String id, String custId, String custKind,
                      FindLogisBean.FromBean from, FindLogisBean.ToBean to);
        void CallPhone(String cellPhone, String telePhone, String id, String custId, String custKind,
                       FindLogisBean.FromBean from, FindLogisBean.ToBean to);
    }
}

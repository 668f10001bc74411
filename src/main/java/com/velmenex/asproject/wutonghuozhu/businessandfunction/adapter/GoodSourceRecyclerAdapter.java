/*
 * Fills rows with goods sources showing route, a one-line cargo summary with freight, the goods
 * type and transport mode, the company name and the time. A row tap passes the whole GoodsSource
 * object to a single listener, which must be set before rows can be tapped. The two public static
 * helpers at the end format weight and volume, and GoodSourceManagerHomeRecyclerAdapter calls them
 * as well.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.util.ArrayList;

public class GoodSourceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null before layout because getItemCount calls size() on it.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList;
    private Context context;

    public interface OnGoodSourceItemClickListener{
        void Click(GoodsSource goodSource);
    }

    private OnGoodSourceItemClickListener onGoodSourceItemClickListener;

    public void setOnGoodSourceItemClickListener(OnGoodSourceItemClickListener onGoodSourceItemClickListener) {
        this.onGoodSourceItemClickListener = onGoodSourceItemClickListener;
    }

    public GoodSourceRecyclerAdapter(Context context, ArrayList<GoodsSource> goodsSourceArrayList){
        this.context=context;
        this.goodsSourceArrayList=goodsSourceArrayList;
    }

    /**
     * Only swaps the reference without notifying, so the caller must trigger a notify call for the
     * rows to refresh.
     */
    public void setGoodsSourceArrayList(ArrayList<GoodsSource> goodsSourceArrayList) {
        this.goodsSourceArrayList = goodsSourceArrayList;
    }

    @Override
    public int getItemCount() {
        return goodsSourceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycler_good_source,parent,false);
        return new GoodSourceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodSourceHolder holders=(GoodSourceHolder) holder;

        final GoodsSource goodsSource=goodsSourceArrayList.get(position);
        String from_sheng=goodsSource.getFrom_sheng();
        String from_shi=goodsSource.getFrom_shi();
        String from_xian=goodsSource.getFrom_xian();
        String fromStr = AreaUtils.formatAreaInfo(from_sheng+" "+from_shi+" "+from_xian);
        holders.tvFrom.setText(fromStr);
        String to_sheng=goodsSource.getTo_sheng();
        String to_shi=goodsSource.getTo_shi();
        String to_xian=goodsSource.getTo_xian();
        String toStr = AreaUtils.formatAreaInfo(to_sheng+" "+to_shi+" "+to_xian);
        holders.tvTo.setText(toStr);
        String goods_name=goodsSource.getGoods_name();
        String weightStr= weightConvrtation(goodsSource);
        String volumeStr =volumeConvertation(goodsSource);
        String rate = goodsSource.getHuo_freight_rates();
        // Every rate except the literal 面议 gets 元 appended. For example, "300" becomes "300元".
        if (!"面议".equals(rate)){
            rate = rate+"元";
        }
        // Parts are joined with single spaces, and empty parts are kept. For example, name "钢材",
        // empty weight, volume "2立方米" and "300元" give "钢材  2立方米 300元".
        String infoStr = (goods_name+" "+weightStr+" "+volumeStr+" "+rate);

        holders.tvGoodInfo.setText(infoStr);

        String goods_type_str=goodsSource.getGoods_type_str();
        String trans_mode_str=goodsSource.getTrans_mode_str();

        holders.tvGoodDescription.setText(goods_type_str+" "+trans_mode_str);
        holders.tvLinkMan.setText(goodsSource.getCompany_name());
        // Cleared on each bind so a recycled row never shows stale type text.
        holders.tvType.setText("");
        String msg = goodsSource.getShuo_ming();
        // The remark text changes only when the message is non-empty, and the remark row is hidden
        // on every bind anyway.
        if(msg.length() > 0){
            holders.tvRemark.setText(msg.trim());
        }
        holders.llRemark.setVisibility(View.GONE);
        String time=goodsSource.getData_time();
        holders.tvTime.setText(time);

        holders.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the item object itself rather than its position.
                onGoodSourceItemClickListener.Click(goodsSource);
            }
        });
    }

    /**
     * Caches the child views of one inflated row.
     */
    class GoodSourceHolder extends RecyclerView.ViewHolder{

        //控件
        private LinearLayout llItem;//item布局
        private TextView tvFrom;//发货地
        private TextView tvTo;//目的地
        private TextView tvGoodInfo;//物品，重量，体积，运费
        private TextView tvGoodDescription;//物品类型，运输方式
        private TextView tvLinkMan;//公司名称
        private TextView tvType;
        private TextView tvRemark;//备注
        private TextView tvTime;//更新时间
        private   LinearLayout llRemark;


        public GoodSourceHolder(View itemView) {
            super(itemView);

            //初始化控件
            llItem=itemView.findViewById(R.id.ll_good_source_item);
            tvFrom=itemView.findViewById(R.id.tv_good_source_list_from);
            tvTo=itemView.findViewById(R.id.tv_good_source_list_to);
            tvGoodInfo=itemView.findViewById(R.id.tv_good_source_list_info);
            tvGoodDescription=itemView.findViewById(R.id.tv_good_source_list_description);
            tvLinkMan=itemView.findViewById(R.id.tv_good_source_list_linkman);
            tvType=itemView.findViewById(R.id.tv_good_source_list_type);
            tvRemark=itemView.findViewById(R.id.tv_good_source_list_remark);
            tvTime=itemView.findViewById(R.id.tv_good_source_list_time);
            llRemark = itemView.findViewById(R.id.ll_recycler_good_source_remark);
        }

    }

    //计算重量
    public  static String weightConvrtation(GoodsSource goodsSource){
        // Delegates the whole weight formatting to StringUtils.getWeightStr.
        String weightStr = StringUtils.getWeightStr(goodsSource);
        return weightStr;
    }

    //计算体积
    public static String volumeConvertation(GoodsSource goodsSource){
        // An empty volume stays empty. "0", or any value starting with "0.0", becomes empty, and
        // every other value gets 立方米 appended. For example, "0.05" gives "", "0.5" gives "0.5立方米"
        // and "12" gives "12立方米".
        String tiJi = goodsSource.getTiji();
        if (tiJi.length() > 0){
            if("0".equals(tiJi) || tiJi.startsWith("0.0") || tiJi.startsWith("0.00") || tiJi.startsWith("0.000")){
                tiJi ="";
            }else{
                tiJi += "立方米";
            }
        }
        return tiJi;
    }
}

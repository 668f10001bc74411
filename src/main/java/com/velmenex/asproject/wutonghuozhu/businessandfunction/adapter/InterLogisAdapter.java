/*
 * Shows a RecyclerView list of international freight routes and picks one of several data lists by
 * the route type given to the constructor. The caller fills the matching list through a setter,
 * which also records the size used for the "no more data" footer and refreshes the list.
 * onBindViewHolder then copies the company, route, rate and schedule fields of one bean into the
 * row's data binding, hiding pieces that have no value and hiding rates from users who are not
 * logged in. Taps open the route detail screen, the login screen or a phone callback supplied by
 * the host.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.databinding.ItemInterLogisBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述:国际物流的适配器
 * 项目名称:Velmenex
 * 包:com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter
 * 类名:InterLogisAdapter
 */
public class InterLogisAdapter extends RecyclerView.Adapter<InterLogisAdapter.MyHolder> {

    /**
     * Used both to inflate rows and to start the detail and login activities from the click
     * listeners set up in onBindViewHolder.
     */
    private Context context;

    //返回上个页面传递过来的线路类型-
    private int listType;

    //返回所有的list类型
    private List<InterListHomeBean.ShippingFCLListBean> listSea = new ArrayList<>();

    /**
     * Rows for route type -1. Both binding and the detail click read from this list.
     */
    private List<InterListHomeBean.AirTransportListBean> listAir = new ArrayList<>();

    /**
     * One of two sources for route type 6. When it is non-empty it wins over listRailList in
     * binding, in getItemCount and in the detail click.
     */
    private List<InterListHomeBean.RailTransportsBean> listLand = new ArrayList<>();

    /**
     * Rows for route type 1. It is also the first list the phone-call listener checks, whatever
     * the route type.
     */
    private List<InterSeaFCLBean> listSeaFCLList = new ArrayList<>();

    /**
     * Rows for route type 2, the less-than-container sea rates with heavy and light goods prices.
     */
    private List<InterSeaLCLBean> listSeaLCLList = new ArrayList<>();

    /**
     * Rows for route type 3, the bulk sea rates, whose money text also carries the transport type.
     */
    private List<InterSeaBulkBean> listSeaBulkList = new ArrayList<>();

    /**
     * Rows for route type 4, the air rates shown as a row of yuan prices by weight band.
     */
    private List<InterAirListBean> listAirList = new ArrayList<>();

    /**
     * Rows for route type 5, the road rates built from the heavy and light freight fields.
     */
    private List<InterRoadListBean> listRoadList = new ArrayList<>();

    /**
     * Second source for route type 6. It is used only while listLand is null or empty.
     */
    private List<InterRailListBean> listRailList = new ArrayList<>();

    //当没有更多数据的时候
    private Boolean noMore = false;

    /**
     * Size of whichever list was passed to a setter last. onBindViewHolder compares it with the
     * row position to place the footer. For example, after setListRoadList with 8 items, row 7 is
     * the last one.
     */
    private int listSize = 0;

    /**
     * Receives phone-number taps. It stays null until setOnClickListener is called, and phone taps
     * do nothing while it is null.
     */
    private onClickListener onClickListener;

    /**
     * listType decides which list is counted and bound. The values handled are -1 and 0 through 6.
     * Any other value gives zero rows, because getItemCount falls through to 0.
     */
    public InterLogisAdapter(Context context, int listType) {
        // Kept for inflation and for starting activities, so it has to be able to start
        // activities.
        this.context = context;
        // Fixed for the adapter's lifetime. Every bind, count and click switches on this value.
        this.listType = listType;
    }

    //重写的布局存放
    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the item layout. The list type, company name, VIP data, route text, rate
         * text and show flags are set as binding variables, and the layout uses them to show or
         * hide its parts.
         */
        ItemInterLogisBinding dataBinding;

        //当没有更多数据的时候
        TextView tvNoMore;

        //运价
        TextView tvMoney;

        //推荐的标志
        ImageView imgTuiJian;

        //联系电话
        TextView tvCallPhone;

        /**
         * Looks up the views that the adapter changes directly, such as the footer, badge and
         * phone button, alongside the binding that drives the rest of the row.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the item_inter_logis view that was just inflated, so each holder keeps one
            // binding for its whole recycled life.
            dataBinding = DataBindingUtil.bind(itemView);
            // The money text view gets a login click listener on every bind.
            tvMoney = itemView.findViewById(R.id.tv_money);
            imgTuiJian = itemView.findViewById(R.id.imgTuiJian);
            tvCallPhone = itemView.findViewById(R.id.tv_call_inter);
            // Footer text shown only under the last row when noMore is true.
            tvNoMore = itemView.findViewById(R.id.tv_item_inter_logis_no_more);
        }
    }

    //设置整箱的list
    public void setListSea(List<InterListHomeBean.ShippingFCLListBean> listSea) {
        // Each setter keeps the list passed in, records its size in listSize and redraws
        // everything. The list must not be null, because size() is read at once. Only the list
        // that matches listType is actually shown.
        this.listSea = listSea;
        listSize = listSea.size();
        notifyDataSetChanged();
    }

    //设置空运的list
    public void setListAir(List<InterListHomeBean.AirTransportListBean> listAir) {
        // Same pattern as the other setters. The data takes effect only when listType is -1.
        this.listAir = listAir;
        listSize = listAir.size();
        notifyDataSetChanged();
    }

    //设置陆运的list
    public void setListLand(List<InterListHomeBean.RailTransportsBean> listLand) {
        // Filling listLand switches route type 6 over to this list, even if listRailList already
        // has data.
        this.listLand = listLand;
        listSize = listLand.size();
        notifyDataSetChanged();
    }

    //设置list的海运整箱数据源
    public void setListSeaFCLList(List<InterSeaFCLBean> listSeaFCLList) {
        // Same pattern as the other setters. The data takes effect only when listType is 1.
        this.listSeaFCLList = listSeaFCLList;
        listSize = listSeaFCLList.size();
        notifyDataSetChanged();
    }

    //设置list的海运拼箱数据源
    public void setListSeaLCLList(List<InterSeaLCLBean> listSeaLCLList) {
        // Same pattern as the other setters. The data takes effect only when listType is 2.
        this.listSeaLCLList = listSeaLCLList;
        listSize = listSeaLCLList.size();
        notifyDataSetChanged();
    }

    //设置list的海运散杂数据源
    public void setListSeaBulkList(List<InterSeaBulkBean> listSeaBulkList) {
        // Same pattern as the other setters. The data takes effect only when listType is 3.
        this.listSeaBulkList = listSeaBulkList;
        listSize = listSeaBulkList.size();
        notifyDataSetChanged();
    }

    //空运的数据源
    public void setListAirList(List<InterAirListBean> listAirList) {
        // Same pattern as the other setters. The data takes effect only when listType is 4.
        this.listAirList = listAirList;
        listSize = listAirList.size();
        notifyDataSetChanged();
    }

    //设置陆运-公路list
    public void setListRoadList(List<InterRoadListBean> listRoadList) {
        // Same pattern as the other setters. The data takes effect only when listType is 5.
        this.listRoadList = listRoadList;
        listSize = listRoadList.size();
        notifyDataSetChanged();
    }

    //设置陆运-铁路list
    public void setListRailList(List<InterRailListBean> listRailList) {
        // Used for route type 6 only while listLand is empty.
        this.listRailList = listRailList;
        listSize = listRailList.size();
        notifyDataSetChanged();
    }

    //设置是否没有更多数据
    public void setNoMore(Boolean noMore) {
        // Does not call notifyDataSetChanged, so the footer changes only on the next bind. Calling
        // it before a list setter lets that setter's refresh show the footer at once.
        this.noMore = noMore;
    }

    /**
     * The getters return the list the adapter holds rather than a copy. A caller that appends to
     * one of them and then passes it back through its setter gets an updated size and a redraw.
     */
    public List<InterListHomeBean.ShippingFCLListBean> getListSea() {
        return listSea;
    }

    public List<InterListHomeBean.AirTransportListBean> getListAir() {
        return listAir;
    }

    public List<InterListHomeBean.RailTransportsBean> getListLand() {
        return listLand;
    }

    public List<InterSeaFCLBean> getListSeaFCLList() {
        return listSeaFCLList;
    }

    public List<InterSeaLCLBean> getListSeaLCLList() {
        return listSeaLCLList;
    }

    public List<InterSeaBulkBean> getListSeaBulkList() {
        return listSeaBulkList;
    }

    public List<InterAirListBean> getListAirList() {
        return listAirList;
    }

    public List<InterRoadListBean> getListRoadList() {
        return listRoadList;
    }

    public List<InterRailListBean> getListRailList() {
        return listRailList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the layout params of the item root apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inter_logis, parent, false);
        // The holder binds and looks up its views once. Later binds only change their values.
        return new MyHolder(view);
    }

    /**
     * Resets the footer, copies one bean's fields into the binding according to listType, then
     * sets three click listeners and flushes the binding. Each branch sets visibility both ways,
     * because holders are reused and would otherwise keep the last row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        //判断是否显示没有更多数据
        if (position == listSize - 1 && noMore) {
            // Shown only when this row is at listSize - 1 and noMore is true. For example, with 10
            // rows and noMore true, row 9 shows the footer.
            holder.tvNoMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoMore.setVisibility(View.GONE);
        }
        // Passed to the layout so it can vary with the route type, in addition to the flags each
        // case sets.
        holder.dataBinding.setListType(listType);
        switch (listType) {
            //整箱
            case 0:
                // Route type 0 reads listSea. These rows show no rate text and no phone button.
                // They show only the company, the route and the schedule pieces.
                InterListHomeBean.ShippingFCLListBean fclShippingFCLListBean = listSea.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(fclShippingFCLListBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(fclShippingFCLListBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(fclShippingFCLListBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(fclShippingFCLListBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(fclShippingFCLListBean.getFromNation() + fclShippingFCLListBean.getFromCity() + " — " + fclShippingFCLListBean.getToNation() + fclShippingFCLListBean.getToCity());
                //设置到港的时间
                if (TextUtilsWT.isEmpty(fclShippingFCLListBean.getEtd())) {
                    // An empty departure text hides that piece instead of showing a blank label.
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(fclShippingFCLListBean.getEtd());
                }
                //设置航行的时间
                if (fclShippingFCLListBean.getVoyage() == 0) {
                    // A voyage of 0 counts as unknown and hides the piece. Any other value is
                    // shown with a day suffix, so 12 becomes "12天".
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(fclShippingFCLListBean.getVoyage() + "天");
                }
                //设置载货公司
                if (TextUtilsWT.isEmpty(fclShippingFCLListBean.getCarrierName())) {
                    // No carrier name hides the carrier piece.
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(fclShippingFCLListBean.getCarrierName());
                }
                //自动判断是不是显示到下方的布局集中居中
                if (holder.dataBinding.getWeekDaysShow() || holder.dataBinding.getCountTimeShow() || holder.dataBinding.getGoodsShow()) {
                    // These getters read back the three flags set just above, so this check must
                    // stay after them. The bottom row shows if at least one piece is visible and
                    // hides if all three are off.
                    holder.dataBinding.setShowBottomLL(true);
                } else {
                    holder.dataBinding.setShowBottomLL(false);
                }
                //这个布局要隐藏
                holder.dataBinding.setMoneyShow(false);
                //不显示联系电话
                holder.tvCallPhone.setVisibility(View.GONE);
                break;
            //海运整箱
            case 1:
                // Route type 1 reads listSeaFCLList. The rate text joins up to four container
                // prices in a fixed order.
                InterSeaFCLBean interSeaFCLBean = listSeaFCLList.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(interSeaFCLBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(interSeaFCLBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(interSeaFCLBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(interSeaFCLBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(interSeaFCLBean.getFromNation() + interSeaFCLBean.getFromCity() + " — " + interSeaFCLBean.getToNation() + interSeaFCLBean.getToCity());
                //设置运费
                String fclMoney = "";
                // Builds the container rate text in the order 20GP, 40GP, 40HQ, 45GP. Each present
                // value gets a "$" prefix, and four spaces separate it from the text before. For
                // example, 20GP "1200", 40GP empty, 40HQ "2300" and 45GP empty give "$1200
                // $2300". The getFreightRate() object must not be null.
                if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getTwentyGP())) {
                    fclMoney = "$" + interSeaFCLBean.getFreightRate().getTwentyGP();
                }
                if (TextUtilsWT.isEmpty(fclMoney)) {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyGP())) {
                        fclMoney = "$" + interSeaFCLBean.getFreightRate().getFortyGP();
                    }
                } else {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyGP())) {
                        fclMoney = fclMoney + "    $" + interSeaFCLBean.getFreightRate().getFortyGP();
                    }
                }
                if (TextUtilsWT.isEmpty(fclMoney)) {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyHQ())) {
                        fclMoney = "$" + interSeaFCLBean.getFreightRate().getFortyHQ();
                    }
                } else {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyHQ())) {
                        fclMoney = fclMoney + "    $" + interSeaFCLBean.getFreightRate().getFortyHQ();
                    }
                }
                if (TextUtilsWT.isEmpty(fclMoney)) {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyfiveGP())) {
                        fclMoney = "$" + interSeaFCLBean.getFreightRate().getFortyfiveGP();
                    }
                } else {
                    if (!TextUtilsWT.isEmpty(interSeaFCLBean.getFreightRate().getFortyfiveGP())) {
                        fclMoney = fclMoney + "    $" + interSeaFCLBean.getFreightRate().getFortyfiveGP();
                    }
                }

                //显示金额
                holder.dataBinding.setMoneyShow(true);
                //判断用户是否登录
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // Only a logged-in, non-null-user session sees prices. If every rate field is
                    // empty, it sees "运价:电询" instead.
                    if (!TextUtilsWT.isEmpty(fclMoney)) {
                        holder.dataBinding.setMoney(fclMoney);
                    } else {
                        holder.dataBinding.setMoney("运价:电询");
                    }
                } else {
                    // Users who are not logged in see a prompt in place of any price. The money
                    // view's click listener set below opens the login screen.
                    holder.dataBinding.setMoney("登录后可查看运价");
                }
                //设置到港的时间
                if (TextUtilsWT.isEmpty(interSeaFCLBean.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(interSeaFCLBean.getEtd());
                }
                //设置航行的时间
                if (interSeaFCLBean.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(interSeaFCLBean.getVoyage() + "天");
                }
                //设置载货公司
                if (TextUtilsWT.isEmpty(interSeaFCLBean.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(interSeaFCLBean.getCarrierName());
                }
                //自动判断是不是显示到下方的布局集中居中
                if (holder.dataBinding.getWeekDaysShow() || holder.dataBinding.getCountTimeShow() || holder.dataBinding.getGoodsShow()) {
                    holder.dataBinding.setShowBottomLL(true);
                } else {
                    holder.dataBinding.setShowBottomLL(false);
                }

                //这里判断推荐
                if (TextUtilsWT.isEmpty(interSeaFCLBean.getBadges()) || !interSeaFCLBean.getBadges().equals("推荐")) {
                    // The badge shows only when badges equals "推荐" exactly. An empty value or any
                    // other text hides it.
                    holder.imgTuiJian.setVisibility(View.GONE);
                } else {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                }

                //显示联系电话
                holder.tvCallPhone.setVisibility(View.VISIBLE);
                break;
            //海运拼箱
            case 2:
                // Route type 2 reads listSeaLCLList. The rate text joins the heavy and light goods
                // prices, each with its own unit.
                InterSeaLCLBean interSeaLCLBean = listSeaLCLList.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(interSeaLCLBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(interSeaLCLBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(interSeaLCLBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(interSeaLCLBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(interSeaLCLBean.getFromNation() + interSeaLCLBean.getFromCity() + " — " + interSeaLCLBean.getToNation() + interSeaLCLBean.getToCity());
                //设置金额
                String lclMoney = "";
                // The heavy rate comes first, then the light rate after three spaces, each written
                // as "$rate/unit". For example, heavy "45" with light empty gives "$45/" plus the
                // heavy unit. Heavy empty with light "30" gives "$30/" plus the light unit.
                if (!TextUtilsWT.isEmpty(interSeaLCLBean.getFreightRate().getHeavyGoodsRate())) {
                    lclMoney = "$" + interSeaLCLBean.getFreightRate().getHeavyGoodsRate() + "/" + interSeaLCLBean.getFreightRate().getHeavyGoodsUnit();
                }
                if (TextUtilsWT.isEmpty(lclMoney)) {
                    if (!TextUtilsWT.isEmpty(interSeaLCLBean.getFreightRate().getLightGoodsRate())) {
                        lclMoney = "$" + interSeaLCLBean.getFreightRate().getLightGoodsRate() + "/" + interSeaLCLBean.getFreightRate().getLightGoodsUnit();
                    }
                } else {
                    if (!TextUtilsWT.isEmpty(interSeaLCLBean.getFreightRate().getLightGoodsRate())) {
                        lclMoney = lclMoney + "   $" + interSeaLCLBean.getFreightRate().getLightGoodsRate() + "/" + interSeaLCLBean.getFreightRate().getLightGoodsUnit();
                    }
                }

                //显示金额
                holder.dataBinding.setMoneyShow(true);
                //判断用户是否登录
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // An empty result, with both rates missing, falls back to "运价:电询" for
                    // logged-in users.
                    if (!TextUtilsWT.isEmpty(lclMoney)) {
                        holder.dataBinding.setMoney(lclMoney);
                    } else {
                        holder.dataBinding.setMoney("运价:电询");
                    }
                } else {
                    holder.dataBinding.setMoney("登录后可查看运价");
                }

                //设置到港的时间
                if (TextUtilsWT.isEmpty(interSeaLCLBean.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(interSeaLCLBean.getEtd());
                }
                //设置航行的时间
                if (interSeaLCLBean.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(interSeaLCLBean.getVoyage() + "天");
                }
                //设置载货公司
                if (TextUtilsWT.isEmpty(interSeaLCLBean.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(interSeaLCLBean.getCarrierName());
                }
                //自动判断是不是显示到下方的布局集中居中
                if (holder.dataBinding.getWeekDaysShow() || holder.dataBinding.getCountTimeShow() || holder.dataBinding.getGoodsShow()) {
                    holder.dataBinding.setShowBottomLL(true);
                } else {
                    holder.dataBinding.setShowBottomLL(false);
                }

                //这里判断推荐
                if (TextUtilsWT.isEmpty(interSeaLCLBean.getBadges()) || !interSeaLCLBean.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.GONE);
                } else {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                }

                //显示联系电话
                holder.tvCallPhone.setVisibility(View.VISIBLE);
                break;
            //海运散杂
            case 3:
                // Route type 3 reads listSeaBulkList. It uses only the heavy goods rate and shows
                // no schedule row.
                InterSeaBulkBean interSeaBulkBean = listSeaBulkList.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(interSeaBulkBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(interSeaBulkBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(interSeaBulkBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(interSeaBulkBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(interSeaBulkBean.getFromNation() + interSeaBulkBean.getFromCity() + " — " + interSeaBulkBean.getToNation() + interSeaBulkBean.getToCity());
                //设置金额
                String bulkMoney = "运价:电询";
                // Starts from the ask-by-phone text, and a heavy rate replaces it. The transport
                // type is appended later for logged-in users only.
                if (!TextUtilsWT.isEmpty(interSeaBulkBean.getFreightRate().getHeavyGoodsRate())) {
                    bulkMoney = "$" + interSeaBulkBean.getFreightRate().getHeavyGoodsRate() + "/" + interSeaBulkBean.getFreightRate().getHeavyGoodsUnit();
                }

                //显示金额
                holder.dataBinding.setMoneyShow(true);
                //判断用户是否登录
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // Logged-in users see the rate text followed by the transport type, or nothing
                    // after the label when it is missing.
                    holder.dataBinding.setMoney(bulkMoney + "   运输方式:" + TextUtilsWT.getString(interSeaBulkBean.getTransportType()));
                } else {
                    // When not logged in, neither the rate nor the transport type is shown.
                    holder.dataBinding.setMoney("登录后可查看运价");
                }

                //自动判断是不是显示到下方的布局集中居中
                holder.dataBinding.setShowBottomLL(false);

                //这里判断推荐
                if (TextUtilsWT.isEmpty(interSeaBulkBean.getBadges()) || !interSeaBulkBean.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.GONE);
                } else {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                }

                //显示联系电话
                holder.tvCallPhone.setVisibility(View.VISIBLE);
                break;
            //空运
            case -1:
                // Route type -1 reads listAir. Like type 0, it shows no rate and no phone button,
                // only the company, the route and the schedule pieces.
                InterListHomeBean.AirTransportListBean airTransportListBean = listAir.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(airTransportListBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(airTransportListBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(airTransportListBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(airTransportListBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(airTransportListBean.getFromNation() + airTransportListBean.getFromCity() + " — " + airTransportListBean.getToNation() + airTransportListBean.getToCity());
                //这里布局不做金额显示
                holder.dataBinding.setMoneyShow(false);
                //这里不显示联系电话
                holder.tvCallPhone.setVisibility(View.GONE);
                //设置到港的时间
                if (TextUtilsWT.isEmpty(airTransportListBean.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(airTransportListBean.getEtd());
                }
                //设置航行的时间
                if (airTransportListBean.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(airTransportListBean.getVoyage() + "天");
                }
                //设置载货公司
                if (TextUtilsWT.isEmpty(airTransportListBean.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(airTransportListBean.getCarrierName());
                }
                //自动判断是不是显示到下方的布局集中居中
                if (holder.dataBinding.getWeekDaysShow() || holder.dataBinding.getCountTimeShow() || holder.dataBinding.getGoodsShow()) {
                    holder.dataBinding.setShowBottomLL(true);
                } else {
                    holder.dataBinding.setShowBottomLL(false);
                }

                break;
            //国际空运
            case 4:
                // Route type 4 reads listAirList. The money text lists yuan prices for the six
                // weight-band fields that have values.
                InterAirListBean interAirListBean = listAirList.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(interAirListBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(interAirListBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(interAirListBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(interAirListBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(interAirListBean.getFromNation() + interAirListBean.getFromCity() + " — " + interAirListBean.getToNation() + interAirListBean.getToCity());
                //设置运费
                String airMoney = "";
                // Goes through the band fields min, 45, 100, 300, 500 and 1000 in order, adding
                // "￥" and the value for each one present. Two spaces go between values, but not
                // before the first. For example, min "20", 45 empty and 100 "18" give "￥20  ￥18".
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getMin())) {
                    airMoney = "￥" + interAirListBean.getFreightRate().getMin();
                }
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getFortyFive())) {
                    if (TextUtilsWT.isEmpty(airMoney)) {
                        // airMoney is empty here, so the result is just "￥" and the value, with no
                        // leading spaces.
                        airMoney = airMoney + "￥" + interAirListBean.getFreightRate().getFortyFive();
                    } else {
                        airMoney = airMoney + "  ￥" + interAirListBean.getFreightRate().getFortyFive();
                    }
                }
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getOneHundred())) {
                    if (TextUtilsWT.isEmpty(airMoney)) {
                        airMoney = airMoney + "￥" + interAirListBean.getFreightRate().getOneHundred();
                    } else {
                        airMoney = airMoney + "  ￥" + interAirListBean.getFreightRate().getOneHundred();
                    }
                }
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getThreeHundred())) {
                    if (TextUtilsWT.isEmpty(airMoney)) {
                        airMoney = airMoney + "￥" + interAirListBean.getFreightRate().getThreeHundred();
                    } else {
                        airMoney = airMoney + "  ￥" + interAirListBean.getFreightRate().getThreeHundred();
                    }
                }
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getFiveHundred())) {
                    if (TextUtilsWT.isEmpty(airMoney)) {
                        airMoney = airMoney + "￥" + interAirListBean.getFreightRate().getFiveHundred();
                    } else {
                        airMoney = airMoney + "  ￥" + interAirListBean.getFreightRate().getFiveHundred();
                    }
                }
                if (!TextUtilsWT.isEmpty(interAirListBean.getFreightRate().getOneThousand())) {
                    if (TextUtilsWT.isEmpty(airMoney)) {
                        airMoney = airMoney + "￥" + interAirListBean.getFreightRate().getOneThousand();
                    } else {
                        airMoney = airMoney + "  ￥" + interAirListBean.getFreightRate().getOneThousand();
                    }
                }

                //显示金额
                holder.dataBinding.setMoneyShow(true);
                //判断用户是否登录
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // With no band values, a logged-in user sees "运价:电询".
                    if (!TextUtilsWT.isEmpty(airMoney)) {
                        holder.dataBinding.setMoney(airMoney);
                    } else {
                        holder.dataBinding.setMoney("运价:电询");
                    }
                } else {
                    holder.dataBinding.setMoney("登录后可查看运价");
                }
                //设置到港的时间
                if (TextUtilsWT.isEmpty(interAirListBean.getEtd())) {
                    holder.dataBinding.setWeekDaysShow(false);
                } else {
                    holder.dataBinding.setWeekDaysShow(true);
                    holder.dataBinding.setWeekDays(interAirListBean.getEtd());
                }
                //设置航行的时间
                if (interAirListBean.getVoyage() == 0) {
                    holder.dataBinding.setCountTimeShow(false);
                } else {
                    holder.dataBinding.setCountTimeShow(true);
                    holder.dataBinding.setCountTime(interAirListBean.getVoyage() + "天");
                }
                //设置载货公司
                if (TextUtilsWT.isEmpty(interAirListBean.getCarrierName())) {
                    holder.dataBinding.setGoodsShow(false);
                } else {
                    holder.dataBinding.setGoodsShow(true);
                    holder.dataBinding.setGoods(interAirListBean.getCarrierName());
                }
                //自动判断是不是显示到下方的布局集中居中
                if (holder.dataBinding.getWeekDaysShow() || holder.dataBinding.getCountTimeShow() || holder.dataBinding.getGoodsShow()) {
                    holder.dataBinding.setShowBottomLL(true);
                } else {
                    holder.dataBinding.setShowBottomLL(false);
                }

                //这里判断推荐
                if (TextUtilsWT.isEmpty(interAirListBean.getBadges()) || !interAirListBean.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.GONE);
                } else {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                }

                //显示联系电话
                holder.tvCallPhone.setVisibility(View.VISIBLE);

                break;
            //陆运-公路
            case 5:
                // Route type 5 reads listRoadList. It shows the heavy and light rate text as
                // given, with no currency sign, and no schedule row.
                InterRoadListBean interRoadListBean = listRoadList.get(position);
                //加入公司名
                holder.dataBinding.setComName(TextUtilsWT.getString(interRoadListBean.getCompany().getCompanyName()));
                //是否实名认证
                holder.dataBinding.setIsRealState(interRoadListBean.getCompany().isRealNameState());
                //是否是vip
                holder.dataBinding.setIsVip(interRoadListBean.getCompany().isIsVip());
                //vip年限
                holder.dataBinding.setVipYear(interRoadListBean.getCompany().getVipYear() + "");
                //从哪里，到哪里
                holder.dataBinding.setAreaInfo(interRoadListBean.getFromNation() + interRoadListBean.getFromCity() + " — " + interRoadListBean.getToNation() + interRoadListBean.getToCity());
                //设置运费
                String roadMoney = "运价:电询";
                // The default text stays only when both fields are empty. Heavy "300" with light
                // empty gives "300". Heavy empty with light "100" gives "运价:电询  100", because the
                // light value is appended to the default.
                if (!TextUtilsWT.isEmpty(interRoadListBean.getFreightRate().getHeavy())) {
                    roadMoney = "" + interRoadListBean.getFreightRate().getHeavy();
                }
                if (!TextUtilsWT.isEmpty(interRoadListBean.getFreightRate().getLight())) {
                    roadMoney = roadMoney + "  " + interRoadListBean.getFreightRate().getLight();
                }

                //显示金额
                holder.dataBinding.setMoneyShow(true);
                //判断用户是否登录
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    // Logged-in users always get roadMoney, which is never empty because it starts
                    // from the default text.
                    holder.dataBinding.setMoney(roadMoney);
                } else {
                    holder.dataBinding.setMoney("登录后可查看运价");
                }
                //自动判断是不是显示到下方的布局集中居中
                holder.dataBinding.setShowBottomLL(false);

                //这里判断推荐
                if (TextUtilsWT.isEmpty(interRoadListBean.getBadges()) || !interRoadListBean.getBadges().equals("推荐")) {
                    holder.imgTuiJian.setVisibility(View.GONE);
                } else {
                    holder.imgTuiJian.setVisibility(View.VISIBLE);
                }

                //显示联系电话
                holder.tvCallPhone.setVisibility(View.VISIBLE);
                break;
            //陆运-铁路
            case 6:
                // Route type 6 binds from listLand when it has items, otherwise from listRailList.
                // If both are empty, nothing is bound. The two branches build their money text
                // differently.
                InterListHomeBean.RailTransportsBean railTransportsBean = null;
                InterRailListBean interRailListBean = null;

                // The same priority is used in getItemCount and in the detail click, so all three
                // read the same list.
                if (listLand != null && listLand.size() > 0) {
                    railTransportsBean = listLand.get(position);
                    //加入公司名
                    holder.dataBinding.setComName(TextUtilsWT.getString(railTransportsBean.getCompany().getCompanyName()));
                    //是否实名认证
                    holder.dataBinding.setIsRealState(railTransportsBean.getCompany().isRealNameState());
                    //是否是vip
                    holder.dataBinding.setIsVip(railTransportsBean.getCompany().isIsVip());
                    //vip年限
                    holder.dataBinding.setVipYear(railTransportsBean.getCompany().getVipYear() + "");
                    //从哪里，到哪里
                    holder.dataBinding.setAreaInfo(railTransportsBean.getFromNation() + railTransportsBean.getFromCity() + " — " + railTransportsBean.getToNation() + railTransportsBean.getToCity());
                    // Starts as the ask-by-phone text. For logged-in users, one freightRate string
                    // replaces it. For logged-out users, the login prompt replaces it. The
                    // transport type is added after a label.
                    String moneyStr = "运价:电询";
                    //判断用户是否登录
                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        //设置运费
                        if (TextUtilsWT.isEmpty(railTransportsBean.getFreightRate())) {
                            if (!TextUtilsWT.isEmpty(railTransportsBean.getTransportType())) {
                                // A missing freightRate with a transport type "X" gives "运价:电询
                                // 运输方式:X". If both are missing, only the default text remains.
                                moneyStr = "运价:电询" + "  运输方式:" + railTransportsBean.getTransportType();
                            }
                        } else {
                            // A freightRate "800" with a transport type "X" gives "800  运输方式:X".
                            moneyStr = railTransportsBean.getFreightRate() + "  运输方式:" + TextUtilsWT.getString(railTransportsBean.getTransportType());
                        }
                    } else {
                        // Unlike the other types, logged-out users still see the transport type
                        // after the login prompt.
                        moneyStr = "登录后可查看运价" + "  运输方式:" + TextUtilsWT.getString(railTransportsBean.getTransportType());
                    }
                    // This branch sets money before moneyShow and hides the phone button, as types
                    // 0 and -1 do.
                    holder.dataBinding.setMoney(moneyStr);
                    //自动判断是不是显示到下方的布局集中居中
                    holder.dataBinding.setShowBottomLL(false);
                    //显示金额
                    holder.dataBinding.setMoneyShow(true);
                    //不显示联系电话
                    holder.tvCallPhone.setVisibility(View.GONE);
                } else if (listRailList != null && listRailList.size() > 0) {
                    // The fallback rail branch shows a badge and a phone button, and builds its
                    // money text from the freightRate and transport type fields without labels.
                    interRailListBean = listRailList.get(position);
                    //加入公司名
                    holder.dataBinding.setComName(TextUtilsWT.getString(interRailListBean.getCompany().getCompanyName()));
                    //是否实名认证
                    holder.dataBinding.setIsRealState(interRailListBean.getCompany().isRealNameState());
                    //是否是vip
                    holder.dataBinding.setIsVip(interRailListBean.getCompany().isIsVip());
                    //vip年限
                    holder.dataBinding.setVipYear(interRailListBean.getCompany().getVipYear() + "");
                    //从哪里，到哪里
                    holder.dataBinding.setAreaInfo(interRailListBean.getFromNation() + interRailListBean.getFromCity() + " — " + interRailListBean.getToNation() + interRailListBean.getToCity());
                    //显示金额
                    holder.dataBinding.setMoneyShow(true);
                    //设置运费
                    String railMoney = "运价:电询";
                    // freightRate "800" with transport type "X" gives "800  X". freightRate empty
                    // with type "X" gives "运价:电询  X".
                    if (!TextUtilsWT.isEmpty(interRailListBean.getFreightRate())) {
                        railMoney = "" + interRailListBean.getFreightRate();
                    }
                    if (!TextUtilsWT.isEmpty(interRailListBean.getTransportType())) {
                        railMoney = railMoney + "  " + interRailListBean.getTransportType();
                    }

                    //判断用户是否登录
                    if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        // Logged-out users see only the login prompt here, not the transport type.
                        holder.dataBinding.setMoney(railMoney);
                    } else {
                        holder.dataBinding.setMoney("登录后可查看运价");
                    }
                    //自动判断是不是显示到下方的布局集中居中
                    holder.dataBinding.setShowBottomLL(false);

                    //这里判断推荐
                    if (TextUtilsWT.isEmpty(interRailListBean.getBadges()) || !interRailListBean.getBadges().equals("推荐")) {
                        holder.imgTuiJian.setVisibility(View.GONE);
                    } else {
                        holder.imgTuiJian.setVisibility(View.VISIBLE);
                    }

                    //显示联系电话
                    holder.tvCallPhone.setVisibility(View.VISIBLE);
                }
                break;
        }
        //设置跳转登录
        holder.tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every bind for every route type. Tapping the money text always opens the
                // login screen, whether or not a user is logged in.
                MasterMainViewActivity.goLogin(context);
            }
        });
        //初始化点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with two extras: lineID, which is the bean id turned
                // into a string, and lineType, a Chinese route label. The listener uses the
                // position captured at bind time.
                Intent intent = new Intent(context, InterDetailActivity.class);
                switch (listType) {
                    // Types 0 and 1 share one branch. listSea is checked before listSeaFCLList,
                    // and both are sent as the "整箱" label.
                    case 0:
                    case 1:
                        if (listSea != null && listSea.size() > 0) {
                            intent.putExtra("lineID", listSea.get(position).getId() + "");
                        } else if (listSeaFCLList != null && listSeaFCLList.size() > 0) {
                            intent.putExtra("lineID", listSeaFCLList.get(position).getId() + "");
                        }
                        intent.putExtra("lineType", "整箱");
                        break;
                    case 2:
                        intent.putExtra("lineID", listSeaLCLList.get(position).getId() + "");
                        intent.putExtra("lineType", "拼箱");
                        break;
                    case 3:
                        intent.putExtra("lineID", listSeaBulkList.get(position).getId() + "");
                        intent.putExtra("lineType", "散杂");
                        break;
                    // Types -1 and 4 both open the detail screen with the "空运" label, from
                    // different lists.
                    case -1:
                        intent.putExtra("lineType", "空运");
                        intent.putExtra("lineID", listAir.get(position).getId() + "");
                        break;
                    case 4:
                        intent.putExtra("lineType", "空运");
                        intent.putExtra("lineID", listAirList.get(position).getId() + "");
                        break;
                    case 5:
                        intent.putExtra("lineID", listRoadList.get(position).getId() + "");
                        intent.putExtra("lineType", "公路");
                        break;
                    case 6:
                        // Same listLand-first priority as binding, labelled "铁路".
                        if (listLand != null && listLand.size() > 0) {
                            intent.putExtra("lineID", listLand.get(position).getId() + "");
                        } else if (listRailList != null && listRailList.size() > 0) {
                            intent.putExtra("lineID", listRailList.get(position).getId() + "");
                        }
                        intent.putExtra("lineType", "铁路");
                        break;
                }
                // The intent has no extra flags, so context has to be able to start an activity on
                // its own.
                context.startActivity(intent);
            }
        });

        // Does not switch on listType. It checks the lists in the fixed order sea full-container,
        // less-than-container, bulk, air, road, rail, and reports the company cellphone from the
        // first non-empty list at the bound position. listSea, listAir and listLand are not
        // checked, and their rows hide this button.
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap is ignored.
                if (onClickListener != null) {
                    if (listSeaFCLList != null && listSeaFCLList.size() > 0) {
                        onClickListener.onCallPhone(listSeaFCLList.get(position).getCompany().getCellphoneNum());
                    } else if (listSeaLCLList != null && listSeaLCLList.size() > 0) {
                        onClickListener.onCallPhone(listSeaLCLList.get(position).getCompany().getCellphoneNum());
                    } else if (listSeaBulkList != null && listSeaBulkList.size() > 0) {
                        onClickListener.onCallPhone(listSeaBulkList.get(position).getCompany().getCellphoneNum());
                    } else if (listAirList != null && listAirList.size() > 0) {
                        onClickListener.onCallPhone(listAirList.get(position).getCompany().getCellphoneNum());
                    } else if (listRoadList != null && listRoadList.size() > 0) {
                        onClickListener.onCallPhone(listRoadList.get(position).getCompany().getCellphoneNum());
                    } else if (listRailList != null && listRailList.size() > 0) {
                        onClickListener.onCallPhone(listRailList.get(position).getCompany().getCellphoneNum());
                    }
                }

            }
        });

        // Applies the binding variables set above right away, so a recycled row shows the new
        // values in this frame instead of waiting for the next binding pass.
        holder.dataBinding.executePendingBindings();
    }

    //联系他们的点击事件
    public void setOnClickListener(InterLogisAdapter.onClickListener onClickListener) {
        // The host provides the handler that receives the phone number chosen by the phone click
        // listener. It can be replaced or set to null at any time.
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts only the list that matches listType and treats a null list as zero rows. It does
        // not use listSize, which only positions the footer.
        switch (listType) {
            case 0:
                return listSea == null ? 0 : listSea.size();
            case -1:
                return listAir == null ? 0 : listAir.size();
            case 1:
                return listSeaFCLList == null ? 0 : listSeaFCLList.size();
            case 2:
                return listSeaLCLList == null ? 0 : listSeaLCLList.size();
            case 3:
                return listSeaBulkList == null ? 0 : listSeaBulkList.size();
            case 4:
                return listAirList == null ? 0 : listAirList.size();
            case 5:
                return listRoadList == null ? 0 : listRoadList.size();
            case 6:
                // Same listLand-first choice as in binding and clicks. For example, listLand with
                // 0 items and listRailList with 5 gives 5 rows.
                if (listLand != null && listLand.size() > 0) {
                    return listLand.size();
                } else if (listRailList != null && listRailList.size() > 0) {
                    return listRailList.size();
                } else {
                    return 0;
                }
        }
        // Reached only for listType values not handled above, which gives an empty list.
        return 0;
    }

    //点击事件的接口
    public interface onClickListener {
        /**
         * Called with the company's cellphone value as returned by the bean, and may receive
         * whatever that getter returns.
         */
        void onCallPhone(String callPhone);
    }
}

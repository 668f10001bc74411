/*
 * Shows a paged, pull-to-refresh list of the current user's goods records and handles actions on
 * each row. initData posts the user id, the page number pid and six origin and destination filter
 * fields. Depending on isClear, it either replaces the adapter's rows or appends to them. Refresh,
 * filter changes, a successful cancel and a return from re-publishing all reset pid to 1 and
 * isClear to true, while load-more moves pid forward. Row buttons call the carrier, open route
 * search, open bidding, re-publish or cancel an order, and tapping a row opens the call-record
 * screen with a summary built from the record.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyGoodsNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.PopupCall;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GuoNeiGoodsResult;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MaiDianUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodSourceManagerHomeNewFragment4 extends BaseMeFragment {
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyGoodsNewAdapter adapter;
    /**
     * Filter values stay null until a flushDataStart or flushDataEnd call sets them, and each is
     * passed through Tools.getString before it goes into the request.
     */
    private String fromPro, fromCity, fromArea, toPro, toCity, toArea;
    /**
     * One-based page number sent as "pid". Load-more increments it before the request, and a
     * failed load-more steps it back.
     */
    private int pid = 1;
    /**
     * Shared by every request path: true means the next response replaces the list, false means it
     * is appended.
     */
    private boolean isClear = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init creates srl and adapter, initClick attaches listeners to both,
        // and only then does initData start the first request whose callback fills the adapter.
        View view = inflater.inflate(R.layout.fragment_good_source_home_manager_new_new, container, false);
        init(view);
        initClick();
        initData();
        return view;
    }

    /**
     * Before onCreateView, srl is null and this does nothing. The first load then happens in
     * onCreateView instead.
     */
    public void flushData() {
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    /**
     * The origin filter is stored even when the view does not exist yet, so the first initData in
     * onCreateView already uses it.
     */
    public void flushDataStart(String fromPro, String fromCity, String fromArea) {
        this.fromPro = fromPro;
        this.fromCity = fromCity;
        this.fromArea = fromArea;
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    /**
     * Mirrors flushDataStart for the destination fields and leaves the origin filter unchanged.
     */
    public void flushDataEnd(String toPro, String toCity, String toArea) {
        this.toPro = toPro;
        this.toCity = toCity;
        this.toArea = toArea;
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pages 1 to 3 shown, pid becomes 4. If that request fails,
                // fail() puts it back to 3 and the rows stay as they are.
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isClear = true;
                pid = 1;
                initData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call:
                        // An isCallTrue of 0 opens the call popup with the goods id, carrier
                        // details and phone number. Any other value dials the carrier's phone
                        // directly.
                        if (GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getIsCallTrue() == 0) {
                            PopupCall.getInstance().create((BaseActivity) mActivity)
                                    .setMsg(GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getGoodsId(),
                                            GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getCarrierId(),
                                            GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getCarrierComName(),
                                            GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getCarrierName())
                                    .setZsDianHua(GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getCarrierCell())
                                    .show();
                        } else {
                            String callPhone = GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getCarrierCell();
                            PhoneUtils.callPhone(mActivity, callPhone);
                        }
                        break;
                    case R.id.tv_zhaowuliu:
                    // Both route-search buttons lead to the same action.
                    case R.id.tv_zhaowuliu2:
                        goToWuLiuZhuanXian(GoodSourceManagerHomeNewFragment4.this.adapter.getItem(position));
                        break;
                    case R.id.tv_jingjia:
                        goToJingJia(GoodSourceManagerHomeNewFragment4.this.adapter.getItem(position));
                        break;
                    case R.id.tv_zailaiyidan:
                        goToZaiLaiYiDan(GoodSourceManagerHomeNewFragment4.this.adapter.getItem(position));
                        break;
                    case R.id.tv_quxiao:
                        // The cancel request is sent only when the dialog callback reports isSure
                        // as false.
                        DialogUtils.showDialog(mActivity, "", "确定要取消订单吗？", "取消", "不取消", 4, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean isSure) {
                                if (!isSure) {
                                    quxiaoOrder(GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position).getGoodsId());
                                }
                            }
                        });
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any tap on the row itself, outside the child buttons, opens the call-record
                // screen for that record.
                goToJiLu(GoodSourceManagerHomeNewFragment4.this.adapter.getData().get(position));
            }
        });
    }

    /**
     * Builds a one-line goods summary and passes it to the call-record screen together with the
     * ids, both areas, freight and call data.
     */
    private void goToJiLu(GuoNeiGoodsResult.ListDTO data) {
        try {
            Intent intent = new Intent(getContext(), GoodsScanRecordActivity.class);
            String state = String.valueOf(data.getState());
            String goodsType = data.getGoods_name();
            String goodsCoin = "";
            String goodsWeight = StringUtils.dealWeightStr(String.valueOf(data.getHuounit()), data.getZaizhong());
            String goodsVolume = MyGoodsNewAdapter.volumeConvertation(String.valueOf(data.getTiji()));
            // Commas in the car type list are turned into full-width commas to match the summary's
            // separators.
            String goodsLimitCar = TextUtils.isEmpty(data.getCarType()) ? "" : data.getCarType().replace(",", "，");
            String carLen = StringUtils.getCarLengthShow(data.getCarLength());
            String goodInfo = "";
            // Weight, volume, goods name, packing and quantity are joined with "，". For example,
            // with weight "5吨" and volume "10方" and no other fields, the text so far is "5吨，10方".
            if (!goodsWeight.equals("")) {
                goodInfo += goodsWeight;
            }
            if (!goodsVolume.equals("")) {
                goodInfo += goodInfo.equals("") ? goodsVolume : "，" + goodsVolume;
            }
            if (!TextUtils.isEmpty(goodsType)) {
                goodInfo += goodInfo.equals("") ? goodsType : "，" + goodsType;
            }
            if (!TextUtils.isEmpty(data.getPacking())) {
                goodInfo += goodInfo.equals("") ? data.getPacking() : "，" + data.getPacking();
            }
            // Quantity is left out when it is empty or "0". Otherwise it is followed by the unit
            // from Tools.getString with "件" as the second argument.
            if (!TextUtils.isEmpty(data.getShuliang()) && !"0".equals(data.getShuliang())) {
                goodInfo += goodInfo.equals("") ? data.getShuliang() + Tools.getString(data.getDanwei(), "件") : "，" + data.getShuliang() + Tools.getString(data.getDanwei(), "件");
            }
            // When a car length is present, it is added after "/" (or first if the summary is
            // empty) with "米", and car types follow after "，". For example, "5吨/9.6米，平板".
            if (!carLen.equals("")) {
                goodInfo += goodInfo.equals("") ? carLen + "米" : "/" + carLen + "米";
                if (!goodsLimitCar.equals("")) {
                    goodInfo += "，" + goodsLimitCar;
                }
            } else {
                // With no car length, car types follow after "/" when there is earlier text, or
                // they make up the whole summary when there is not.
                if (!goodInfo.equals("")) {
                    if (!goodsLimitCar.equals("")) {
                        goodInfo += "/" + goodsLimitCar;
                    }
                } else {
                    goodInfo += goodsLimitCar;
                }
            }
            intent.putExtra("goodInfo", goodInfo); //货源摘要
            intent.putExtra("goodsId", "" + data.getGoodsId()); //货源ID
            intent.putExtra("goodsFrom", AreaUtils.formatAreaSpaceNoSubEnd(data.getFrompro(),data.getFromcity(),data.getFromcounty()," "));//始发地
            intent.putExtra("goodsTo", AreaUtils.formatAreaSpaceNoSubEnd(data.getTopro(),data.getTocity(),data.getTocounty()," "));//目的地
            intent.putExtra("goodsType", data.getGoods_name());//货物类型
            // Freight is left blank for states -1 and -2, and set to the bid price for any other
            // state.
            goodsCoin = TextUtils.isEmpty(state) || state.equals("-2") || state.equals("-1") ? "" : String.valueOf(data.getBidpx());
            intent.putExtra("goodsCoin", goodsCoin); //运费
            intent.putExtra("scanCount", data.getCallCenterNum());//通话记录
            intent.putExtra("isCallTrue", data.getIsCallTrue());//是否是在平台联系的货主
            intent.putExtra("goodsCustId", data.getCarrierId());//承运人ID
            startActivity(intent);
            MaiDianUtils.toZhaoWuLiu(data,"货源通话记录");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     */
    private void quxiaoOrder(int goodId) {
        // Sends a one-element id list under "list". On success, autoRefresh fires the refresh
        // listener, which reloads from page 1.
        showProgressDialog();
        List<Integer> list = new ArrayList<>();
        list.add(goodId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("list", list);
        HttpUtils.loadUrlNew2("https://webapi.freight.example/203/api/ManageHuoList/DelHuoC", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String data) throws Exception {
                dismissProgressDialog();
                ToastUtils.showToast("取消成功");
                srl.autoRefresh();
            }

            @Override
            public void fail() {
                // On failure only the progress dialog is closed, and no message is shown.
                dismissProgressDialog();
            }
        });
    }

    private void goToZaiLaiYiDan(GuoNeiGoodsResult.ListDTO data) {
        try {
            Intent intent = new Intent(getContext(), PublishGoodNewActivity.class);
            Bundle bundle = new Bundle();
            PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
            // The record is converted into a publish bean marked oneMoreAgain and handed over as
            // Gson JSON under "PublishGoodInfo". Request code 10 is the one onActivityResult
            // reloads on.
            publishGoodNewBean = publishGoodNewBean.convertGoodsSource2PublishGoodNewBean(data, publishGoodNewBean);
            publishGoodNewBean.oneMoreAgain = true;

            bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞价
     */
    private void goToJingJia(GuoNeiGoodsResult.ListDTO data) {
        try {
            // Both ends are looked up in the local area database by province, city and county. An
            // id of 0 at either end shows the removed-county notice instead of opening bidding.
            int from_area = AreaDbUtils.newInstance().queryAreaByName(data.getFrompro(), data.getFromcity(), data.getFromcounty()).getId();
            int to_area = AreaDbUtils.newInstance().queryAreaByName(data.getTopro(), data.getTocity(), data.getTocounty()).getId();
            if (from_area == 0 || to_area == 0) {
                DialogUtils.showDialog(mActivity, "", "您好，该货源中的区县已按照国家最新行政区域划分进行更新移除，若要竞价，请删除货源重新发布。",
                        "", "我知道了", 1, null);
            } else {
                Intent intent = new Intent(mActivity, BidDetailActivity.class);
                Bundle bundle = new Bundle();
                // Bidding opens with bid_type 2, and the goods id is sent as line_id.
                bundle.putInt("bid_type", 2);
                bundle.putString("from_area", "" + AreaDbUtils.newInstance().queryAreaByName(data.getFrompro(), data.getFromcity(), data.getFromcounty()).getId());
                bundle.putString("to_area", "" + AreaDbUtils.newInstance().queryAreaByName(data.getTopro(), data.getTocity(), data.getTocounty()).getId());
                bundle.putString("line_id", "" + data.getGoodsId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 找物流专线，跳转
     */
    private void goToWuLiuZhuanXian(GuoNeiGoodsResult.ListDTO data) {
        try {
            MaiDianUtils.toZhaoWuLiu(data,"找物流询价");
            Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
            Bundle bundle = new Bundle();
            // Both ends are looked up at city level, using "市辖区" as the county name rather than
            // the record's own county.
            bundle.putInt("show_what", 13);
            bundle.putSerializable("beginLocation", AreaDbUtils.newInstance().queryAreaByName(data.getFrompro(), data.getFromcity(), "市辖区"));
            bundle.putSerializable("endLocation", AreaDbUtils.newInstance().queryAreaByName(data.getTopro(), data.getTocity(), "市辖区"));
            bundle.putBoolean("withLocation", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // Assumes a logged-in user, because getCurrentUser is dereferenced directly.
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("pid", String.valueOf(pid));
        map.put("fromPro", Tools.getString(fromPro));
        map.put("fromCity", Tools.getString(fromCity));
        map.put("fromArea", Tools.getString(fromArea));
        map.put("toPro", Tools.getString(toPro));
        map.put("toCity", Tools.getString(toCity));
        map.put("toArea", Tools.getString(toArea));
        // Every request in this class asks for order state "已取消" together with the chosen filters.
        map.put("orderstate", "已取消");
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/AndroidHuo/GetAndroidHuoList", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String data) throws Exception {
                // The null check skips a response that arrives when srl is null. finishRefresh and
                // finishLoadMore stop whichever spinner is running.
                if (srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    GuoNeiGoodsResult guoNeiGoodsResult = JSON.parseObject(data, GuoNeiGoodsResult.class);
                    // An empty or missing page turns off load-more, so paging stops at the first
                    // page that returns no rows.
                    srl.setEnableLoadMore(guoNeiGoodsResult.getHuoOrderDTOs() != null && guoNeiGoodsResult.getHuoOrderDTOs().size() > 0);
                    if (isClear) {
                        // Refresh replaces the rows and shows the given message when the list is
                        // empty. An empty load-more page leaves the rows unchanged.
                        adapter.setNewData(guoNeiGoodsResult.getHuoOrderDTOs(), "抱歉，没有找到符合条件的信息");
                    } else {
                        if (guoNeiGoodsResult.getHuoOrderDTOs() != null && guoNeiGoodsResult.getHuoOrderDTOs().size() > 0) {
                            adapter.addData(guoNeiGoodsResult.getHuoOrderDTOs());
                        }
                    }
                }
            }

            @Override
            public void fail() {
                if (srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    // A failed refresh replaces the list with the network error message. A failed
                    // load-more keeps the list and steps the page number back.
                    if (isClear) {
                        adapter.setNewData(null, "网络异常，请刷新重试");
                    } else {
                        pid--;
                    }
                }
            }
        });
    }

    private void init(View view) {
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        // The adapter is bound to the RecyclerView here, and its progress bar stays visible until
        // the first response calls setNewData.
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyGoodsNewAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the re-publish screen (request 10) reloads the list from
        // page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            isClear = true;
            pid = 1;
            initData();
        }
    }
}

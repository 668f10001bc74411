/*
 * Shows the current user's goods listings, filtered by a fixed order state and by optional origin
 * and destination areas, in a paged pull-to-refresh list. onCreateView builds the list, wires the
 * listeners and loads page 1 through initData, and every reload or load-more also goes through
 * initData. The fields pid and isClear are shared between the listeners and the async callback:
 * they decide which page is requested and whether the response replaces or extends the list. Row
 * buttons lead to calling, cancelling, re-publishing, bidding or logistics search, and a row tap
 * opens the call-record screen with a summary built from the row.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Paged list of the user's goods, whose reloads can be triggered from outside through the flush
 * methods and from activity results.
 */
public class GoodSourceManagerHomeNewFragment2 extends BaseMeFragment {
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    /**
     * Page number sent as "pid"; starts at 1, is reset to 1 on every full reload and is
     * incremented before a load-more request.
     */
    private int pid = 1;
    /**
     * When true, the next successful response replaces the adapter data; when false it is
     * appended. Set together with pid before each initData call.
     */
    private boolean isClear = true;
    private MyGoodsNewAdapter adapter;

    /**
     * Origin and destination filters sent with every list request; they may be null, and
     * Tools.getString is applied before sending.
     */
    private String fromPro;
    private String fromCity;
    private String fromArea;
    private String toPro;
    private String toCity;
    private String toArea;

    /**
     * init must run before initClick because the listeners are attached to srl and adapter, and
     * initData comes last so its callback finds both already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_source_home_manager_new_new, container, false);
        init(view);
        initClick();
        initData();
        return view;
    }

    /**
     * Reloads from page 1. Does nothing until onCreateView has run, because srl is still null
     * then.
     */
    public void flushData() {
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    /**
     * Stores the origin filter even when the view does not exist yet, so the first initData from
     * onCreateView already sends it; a reload happens only once srl is set.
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
     * Same as flushDataStart, but for the destination filter; the origin filter already stored is
     * kept and sent with it.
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
        // Load-more moves to the next page and appends; refresh goes back to page 1 and replaces.
        // If a load-more fails, initData's fail branch decrements pid so the same page is
        // requested again next time.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isClear = true;
                pid = 1;
                initData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_call:
                        //拨打电话
                        if (GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getIsCallTrue() == 0) {
                            PopupCall.getInstance()
                                    .create((BaseActivity) mActivity)
                                    .setMsg(
                                            GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getGoodsId(),
                                            GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getCarrierId(),
                                            GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getCarrierComName(),
                                            GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getCarrierName()
                                    )
                                    .setZsDianHua(GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getCarrierCell())
                                    .show();
                        } else {
                            String tempPhone = GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getCarrierCell();
                            PhoneUtils.callPhone(mActivity, tempPhone);
                        }
                        break;
                    case R.id.tv_quxiao:
                        //取消发布
                        DialogUtils.showDialog(mActivity, "", "确定要取消订单吗？", "取消", "不取消", 4, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean isKeep) {
                                if (!isKeep) {
                                    quxiaoOrder(GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position).getGoodsId());
                                }
                            }
                        });
                        break;
                    case R.id.tv_zailaiyidan:
                        //再来一单
                        goToZaiLaiYiDan(GoodSourceManagerHomeNewFragment2.this.adapter.getItem(position));
                        break;
                    case R.id.tv_jingjia:
                        //竞价
                        goToJingJia(GoodSourceManagerHomeNewFragment2.this.adapter.getItem(position));
                        break;
                    // Both find-logistics buttons share one handler.
                    case R.id.tv_zhaowuliu:
                    case R.id.tv_zhaowuliu2:
                        //找物流
                        goToWuLiuZhuanXian(GoodSourceManagerHomeNewFragment2.this.adapter.getItem(position));
                        break;

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转去记录
                GoodSourceManagerHomeNewFragment2.this.goToJiLu(GoodSourceManagerHomeNewFragment2.this.adapter.getData().get(position));
            }
        });
    }


    /**
     * Opens the call-record screen for one row, with a one-line goods summary and route, price and
     * call-count extras; any exception is printed and the screen is not opened.
     */
    private void goToJiLu(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            Intent intent = new Intent(getContext(), GoodsScanRecordActivity.class);
            String status = String.valueOf(listDTO.getState());
            String goodsName = listDTO.getGoods_name();
            //零担重量显示
            String dealWeightStr = StringUtils.dealWeightStr(String.valueOf(listDTO.getHuounit()), listDTO.getZaizhong());
            //零担体积显示
            String dealVolumeStr = MyGoodsNewAdapter.volumeConvertation(String.valueOf(listDTO.getTiji()));

            //车型信息显示，订单类型货物
            String dealCarType = "";
            // Commas in the car type are replaced by full-width commas so they match the
            // separators used in the summary.
            if (!TextUtils.isEmpty(listDTO.getCarType())) {
                dealCarType = listDTO.getCarType().replace(",", "，");
            }

            String dealChangKuanGao = StringUtils.getCarLengthShow(listDTO.getCarLength());
            String goodsInfo = "";

            // Weight, volume, goods name, packing and quantity are joined with full-width commas,
            // skipping empty pieces, so no separator appears before the first piece.
            if (!dealWeightStr.equals("") ) {
                goodsInfo += dealWeightStr;
            }

            if (!dealVolumeStr.equals("") ) {
                if (!goodsInfo.equals("")) {
                    goodsInfo += "，" + dealVolumeStr;
                } else {
                    goodsInfo += dealVolumeStr;
                }
            }
            if (!TextUtils.isEmpty(goodsName)) {
                if (!goodsInfo.equals("")) {
                    goodsInfo += "，" + goodsName;
                } else {
                    goodsInfo += goodsName;
                }
            }
            if (!TextUtils.isEmpty(listDTO.getPacking())) {
                if (!goodsInfo.equals("")) {
                    goodsInfo += "，" + listDTO.getPacking();
                } else {
                    goodsInfo += listDTO.getPacking();
                }
            }

            // A quantity of "0" counts as absent, so no unit is shown for it.
            if (!TextUtils.isEmpty(listDTO.getShuliang()) && !"0".equals(listDTO.getShuliang())) {
                if (!goodsInfo.equals("")) {
                    goodsInfo += "，" + listDTO.getShuliang() + Tools.getString(listDTO.getDanwei(), "件");
                } else {
                    goodsInfo += listDTO.getShuliang() + Tools.getString(listDTO.getDanwei(), "件");
                }
            }
            // The car length goes after "/" with a 米 suffix, and the car type follows it after a
            // full-width comma. For example, weight W, volume V, name N, length 9.6 and car type
            // "A,B" give "W，V，N/9.6米，A，B".
            if (!dealChangKuanGao.equals("")) {
                if (!goodsInfo.equals("")) {
                    goodsInfo += "/" + dealChangKuanGao + "米";
                    if (!dealCarType.equals("")) {
                        goodsInfo += "，" + dealCarType;
                    }
                } else {
                    goodsInfo += dealChangKuanGao + "米";
                    if (!dealCarType.equals("")) {
                        goodsInfo += "，" + dealCarType;
                    }
                }
            } else {
                // With no length, the car type goes after "/" when earlier pieces exist; otherwise
                // it is the whole summary.
                if (!goodsInfo.equals("")) {
                    if (!dealCarType.equals("")) {
                        goodsInfo += "/" + dealCarType;
                    }
                } else {
                    goodsInfo += dealCarType;
                }
            }

            intent.putExtra("goodInfo", goodsInfo);
            intent.putExtra("goodsId", "" + listDTO.getGoodsId());
            intent.putExtra("goodsFrom", AreaUtils.formatAreaSpaceNoSubEnd(listDTO.getFrompro(), listDTO.getFromcity(), listDTO.getFromcounty(), " "));
            intent.putExtra("goodsTo", AreaUtils.formatAreaSpaceNoSubEnd(listDTO.getTopro(), listDTO.getTocity(), listDTO.getTocounty(), " "));
            intent.putExtra("goodsType", listDTO.getGoods_name());
            // The bid price is left empty when the state is "-1" or "-2" (or the status string is
            // empty); otherwise getBidpx is sent as text.
            intent.putExtra("goodsCoin", TextUtils.isEmpty(status) || status.equals("-2") || status.equals("-1") ? "" : String.valueOf(listDTO.getBidpx()));
            intent.putExtra("scanCount", listDTO.getCallCenterNum());
            intent.putExtra("isCallTrue", listDTO.getIsCallTrue());
            intent.putExtra("goodsCustId", listDTO.getCarrierId());
            startActivity(intent);
            // The tracking event is recorded only after startActivity has returned without
            // throwing.
            MaiDianUtils.toZhaoWuLiu(listDTO, "货源通话记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-element "list" of goods ids to the delete endpoint while a progress dialog is
     * shown, and dismisses that dialog in both callbacks.
     */
    private void quxiaoOrder(int goodsId) {
        showProgressDialog();

        List<Integer> ids = new ArrayList<>();
        ids.add(goodsId);

        HashMap<String, Object> params = new HashMap<>();
        params.put("list", ids);
        HttpUtils.loadUrlNew2("https://webapi.logistics.example/203/api/ManageHuoList/DelHuoC", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                dismissProgressDialog();

                ToastUtils.showToast("取消成功");
                //请求第一页
                srl.autoRefresh();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 再来一单
     */
    private void goToZaiLaiYiDan(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            Intent intent = new Intent(getContext(), PublishGoodNewActivity.class);
            Bundle bundle = new Bundle();
            PublishGoodNewBean materialBean = new PublishGoodNewBean();
            // The row is converted into a publish bean and oneMoreAgain is set on it, then the
            // bean is passed as a JSON string in the bundle under "PublishGoodInfo".
            PublishGoodNewBean targetBean = materialBean.convertGoodsSource2PublishGoodNewBean(listDTO, materialBean);
            targetBean.oneMoreAgain = true;
            bundle.putString("PublishGoodInfo", new Gson().toJson(targetBean));
            intent.putExtras(bundle);
            // Request code 10 is the value onActivityResult checks before it reloads the list.
            startActivityForResult(intent,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up origin and destination area ids by province, city and county names before opening
     * the bid screen with bid_type 2 and the goods id as line_id.
     */
    private void goToJingJia(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            int startAreaId = AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), listDTO.getFromcounty()).getId();
            int endAreaId = AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), listDTO.getTocounty()).getId();
            // An id of 0 from either lookup counts as not found: a notice dialog is shown and the
            // bid screen is not opened.
            if (startAreaId == 0 || endAreaId == 0) {
                DialogUtils.showDialog(mActivity, "", "您好，该货源中的区县已按照国家最新行政区域划分进行更新移除，若要竞价，请删除货源重新发布。", "", "我知道了", 1, null);
                return;
            }

            Intent businessIntent = new Intent(mActivity, BidDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("bid_type", 2);
            // The area ids are looked up again here with the same names, so they are the values
            // already checked above.
            bundle.putString("from_area", "" + AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), listDTO.getFromcounty()).getId());
            bundle.putString("to_area", "" + AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), listDTO.getTocounty()).getId());
            bundle.putString("line_id", listDTO.getGoodsId() + "");
            businessIntent.putExtras(bundle);
            startActivity(businessIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tracking event is recorded before the lookups, so it is logged even when building the
     * intent throws.
     */
    private void goToWuLiuZhuanXian(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            MaiDianUtils.toZhaoWuLiu(listDTO, "找物流询价");
            Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
            Bundle itemBundle = new Bundle();
            itemBundle.putInt("show_what", 13);
            // Only province and city come from the row; the county is always a fixed district
            // name, so the search starts from city level.
            itemBundle.putSerializable("beginLocation", AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), "市辖区"));
            itemBundle.putSerializable("endLocation", AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), "市辖区"));
            itemBundle.putBoolean("withLocation", true);
            intent.putExtras(itemBundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        params.put("pid", pid + "");
        params.put("fromPro", Tools.getString(fromPro));
        params.put("fromCity", Tools.getString(fromCity));
        params.put("fromArea", Tools.getString(fromArea));
        params.put("toPro", Tools.getString(toPro));
        params.put("toCity", Tools.getString(toCity));
        params.put("toArea", Tools.getString(toArea));
        params.put("orderstate","已下架");
        HttpUtils.loadUrlNew("https://webapi.logistics.example/203/api/AndroidHuo/GetAndroidHuoList", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                if (srl != null) {
                    //完成刷新
                    srl.finishRefresh().finishLoadMore();

                    GuoNeiGoodsResult guoNeiGoodsResult = JSON.parseObject(s,GuoNeiGoodsResult.class);

                    //设置是否有加载更多功能
                    srl.setEnableLoadMore(
                            guoNeiGoodsResult.getHuoOrderDTOs() != null &&
                                    guoNeiGoodsResult.getHuoOrderDTOs().size() > 0
                    );

                    // On a full reload, a null or empty list shows the adapter's empty message;
                    // when appending, an empty page adds nothing.
                    if (isClear) {
                        //是否是第一页，设置数据
                        adapter.setNewData(guoNeiGoodsResult.getHuoOrderDTOs(), "抱歉，没有找到符合条件的信息");
                    } else {
                        //不是第一页，追加数据
                        if (guoNeiGoodsResult.getHuoOrderDTOs() != null && guoNeiGoodsResult.getHuoOrderDTOs().size() > 0) {
                            adapter.addData(guoNeiGoodsResult.getHuoOrderDTOs());


                        }
                    }
                }
            }

            @Override
            public void fail() {
                if (srl != null) {
                    //完成刷新
                    srl.finishRefresh().finishLoadMore();

                    //错误
                    if (isClear) {
                        // A failed full reload clears the list and shows a retry message in place
                        // of the rows.
                        adapter.setNewData(null, "网络异常，请刷新重试");
                    } else {
                        // Undoes the increment from onLoadMore so pid stays on the last page that
                        // loaded.
                        pid--;
                    }
                }
            }
        });

    }

    private void init(View view) {
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyGoodsNewAdapter();
        // Binds the adapter to the RecyclerView and shows its progress indicator until the first
        // response replaces it.
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 only when the screen opened with request code 10 returns RESULT_OK;
        // other results leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

}

/*
 * Shows the current user's goods that are still in the "发货中" state as a paged list and links each
 * entry to follow-up screens. Pull-to-refresh, load-more, the flush methods and returning from the
 * publish screen all feed `initData`. Two shared fields steer every load: `pid` picks the page,
 * and `isClear` decides whether the response replaces the list or is appended to it. The origin
 * and destination filters are kept in fields, so they apply to every later load. Item buttons lead
 * to bidding, republishing, a logistics-line search, calling the carrier or cancelling the goods;
 * a cancellation reloads the list through `autoRefresh`.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 货类管理首页2新
 */
public class GoodSourceManagerHomeNewFragment1 extends BaseMeFragment {
    private RecyclerView rl;
    private SmartRefreshLayout srl;
    private MyGoodsNewAdapter adapter;
    /**
     * Page number sent as "pid". It starts at 1, is reset to 1 on every refresh, goes up by one
     * per load-more, and goes back down when a load-more fails.
     */
    private int pid = 1;
    /**
     * True when the next response should replace the adapter data (refresh). False when it should
     * be appended (load-more).
     */
    private boolean isClear = true;
    private TextView tv_bottom_msg;

    /**
     * Origin and destination filters sent with every list request. Only `flushDataStart` and
     * `flushDataEnd` assign them, so a plain refresh keeps whatever filter was last set.
     */
    private String fromPro;
    private String fromCity;
    private String fromArea;
    private String toPro;
    private String toCity;
    private String toArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_source_home_manager_new_new, container, false);
        // Order matters here: `init` creates `srl` and `adapter`, `initClick` registers listeners
        // on them, and only then does `initData` start the first request, whose callback writes
        // into both.
        init(view);
        initClick();
        initData();
        return view;
    }

    //刷新数据
    public void flushData() {
        // `srl` is only assigned in `init`, so before the view exists this method does nothing
        // rather than start a request that has no list to fill.
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    //刷新数据 带有始发地参数
    public void flushDataStart(String fromPro, String fromCity, String fromArea) {
        // The filter is stored before the `srl` check. If this runs before the view exists, the
        // values still reach the first `initData` call made from `onCreateView`.
        this.fromPro = fromPro;
        this.fromCity = fromCity;
        this.fromArea = fromArea;
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }
    //刷新数据 带有目的地参数
    public void flushDataEnd(String toPro, String toCity, String toArea) {
        // Same as `flushDataStart`, but for the destination filter. The origin fields set earlier
        // stay in place, so both filters combine in the request.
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
        //点击空视图 去发货
        adapter.setOnEmptyClickListener(v -> {
            // Request code 10 is the one `onActivityResult` checks, so a successful publish from
            // the empty view reloads page 1.
            startActivityForResult(new Intent(getContext(), PublishGoodNewActivity.class).putExtra("JUMP_GOODS_MANAGE", false), 10);
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, `fail()`
                // decrements `pid` so the same page is asked for again on the next load-more.
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the response replace the list from page 1.
                isClear = true;
                pid = 1;
                initData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_jingjia:
                        //点击竞价
                        goToJingJia(GoodSourceManagerHomeNewFragment1.this.adapter.getItem(position));
                        break;
                    case R.id.tv_zailaiyidan:
                        //再来一单
                        goToZaiLaiYiDan(GoodSourceManagerHomeNewFragment1.this.adapter.getItem(position));
                        break;
                    case R.id.tv_zhaowuliu:
                    case R.id.tv_zhaowuliu2:
                        //找物流询价
                        goToWuLiuZhuanXian(GoodSourceManagerHomeNewFragment1.this.adapter.getItem(position));
                        break;
                    case R.id.tv_call:
                        //点击打电话
                        if (GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getIsCallTrue() == 0) {
                            PopupCall.getInstance().create((BaseActivity) mActivity).setMsg(GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getGoodsId(), GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position)
                                    .getCarrierId(), GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getCarrierComName(), GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getCarrierName()).setZsDianHua(GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getCarrierCell()).show();
                        } else {
                            String carrierCell = GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getCarrierCell();
                            PhoneUtils.callPhone(mActivity, carrierCell);
                        }
                        break;
                    case R.id.tv_quxiao:
                        // The order is cancelled only when the callback receives false; any other
                        // result leaves it untouched.
                        DialogUtils.showDialog(mActivity, "", "确定要取消订单吗？", "取消", "不取消", 4, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean b) {
                                if (!b) {
                                    //点击取消当前订单
                                    quxiaoOrder(GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position).getGoodsId());
                                }
                            }
                        });
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看点击记录
                goToJiLu(GoodSourceManagerHomeNewFragment1.this.adapter.getData().get(position));
            }
        });
    }

    /**
     * Builds the summary text handed to the scan-record screen, then starts it and logs an
     * analytics event. Weight, volume, goods name, packing and quantity are joined with "，". The
     * car length follows after "/" with "米", and the car type follows after that. Example: if
     * weight, volume and quantity are empty, the name is 钢材, the packing is 捆, the car length text
     * is 9.6 and the car type is 平板, the result is "钢材，捆/9.6米，平板".
     */
    private void goToJiLu(GuoNeiGoodsResult.ListDTO item) {
        try {
            Intent intent = new Intent(getContext(), GoodsScanRecordActivity.class);
            String state = String.valueOf(item.getState());
            String goods_name = item.getGoods_name();
            String huounit = String.valueOf(item.getHuounit());
            String zaizhong = item.getZaizhong();
            String dealWeightStr = StringUtils.dealWeightStr(huounit, zaizhong);
            String tiji = String.valueOf(item.getTiji());
            String volumeConvertation = MyGoodsNewAdapter.volumeConvertation(tiji);

            String carType = "";
            if (!TextUtils.isEmpty(item.getCarType())) {
                // ASCII commas in the car type are replaced with the full-width comma used as the
                // separator everywhere else in the summary.
                carType = item.getCarType().replace(",", "，");
            }
            String carLengthShow = StringUtils.getCarLengthShow(item.getCarLength());

            String goodInfo = "";
            if (!dealWeightStr.equals("")) {
                goodInfo += dealWeightStr;
            }
            if (!volumeConvertation.equals("")) {
                if (!goodInfo.equals("")) {
                    goodInfo += "，" + volumeConvertation;
                } else {
                    goodInfo += volumeConvertation;
                }
            }
            if (!TextUtils.isEmpty(goods_name)) {
                if (!goodInfo.equals("")) {
                    goodInfo += "，" + goods_name;
                } else {
                    goodInfo += goods_name;
                }
            }
            if(!TextUtils.isEmpty(item.getPacking())){
                if (!goodInfo.equals("")) {
                    goodInfo += "，" + item.getPacking();
                } else {
                    goodInfo += item.getPacking();
                }
            }
            // A quantity of "0" is treated like a missing quantity and left out. Otherwise the
            // unit from `getDanwei` is appended, with "件" as the fallback argument.
            if(!TextUtils.isEmpty(item.getShuliang())&&!"0".equals(item.getShuliang())){
                if (!goodInfo.equals("")) {
                    goodInfo += "，" + item.getShuliang()+Tools.getString(item.getDanwei(),"件");
                } else {
                    goodInfo += item.getShuliang()+Tools.getString(item.getDanwei(),"件");
                }
            }

            if (!carLengthShow.equals("")) {
                if (!goodInfo.equals("")) {
                    goodInfo += "/" + carLengthShow + "米";
                    if (!carType.equals("")) {
                        goodInfo += "，" + carType;
                    }
                } else {
                    goodInfo += carLengthShow + "米";
                    if (!carType.equals("")) {
                        goodInfo += "，" + carType;
                    }
                }
            } else {
                // Without a car length, the car type is joined with "/" when other text exists,
                // and stands alone when it doesn't.
                if (!goodInfo.equals("")) {
                    if (!carType.equals("")) {
                        goodInfo += "/" + carType;
                    }
                } else {
                    goodInfo += carType;
                }
            }
            intent.putExtra("goodInfo", goodInfo);
            intent.putExtra("goodsId", "" + item.getGoodsId());
            intent.putExtra("goodsFrom", AreaUtils.formatAreaSpaceNoSubEnd(item.getFrompro(), item.getFromcity(), item.getFromcounty(), " "));
            intent.putExtra("goodsTo", AreaUtils.formatAreaSpaceNoSubEnd(item.getTopro(), item.getTocity(), item.getTocounty(), " "));
            intent.putExtra("goodsType", item.getGoods_name());
            String goodsCoin = "";
            // The bid price is passed only for states other than -1 and -2. For those two states,
            // the extra is an empty string.
            if (!TextUtils.isEmpty(state) && !state.equals("-2") && !state.equals("-1")) {
                goodsCoin = String.valueOf(item.getBidpx());
            }
            intent.putExtra("goodsCoin", goodsCoin);
            intent.putExtra("scanCount", item.getCallCenterNum());
            intent.putExtra("isCallTrue", item.getIsCallTrue());
            intent.putExtra("goodsCustId", item.getCarrierId());
            startActivity(intent);
            MaiDianUtils.toZhaoWuLiu(item, "货源通话记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     *
     * @param goodsId
     */
    private void quxiaoOrder(int goodsId) {
        // The cancel request wraps the single goods id in a list under the key "list". The
        // progress dialog is dismissed on both success and failure.
        showProgressDialog();
        List<Integer> list = new ArrayList<>();
        list.add(goodsId);
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("list", list);
        HttpUtils.loadUrlNew2("https://webapi.freight.example/203/api/ManageHuoList/DelHuoC", stringStringHashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                dismissProgressDialog();
                ToastUtils.showToast("取消成功");
                // `autoRefresh` triggers the `onRefresh` listener, which resets `pid` and
                // `isClear` and reloads page 1, so the cancelled entry drops out of the list.
                srl.autoRefresh();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    //再来一单
    private void goToZaiLaiYiDan(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            Intent intent = new Intent(getContext(), PublishGoodNewActivity.class);
            Bundle bundle = new Bundle();
            PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
            // The listed goods are converted into a publish bean, flagged as a repeat order, and
            // passed as JSON under "PublishGoodInfo". Request code 10 reloads the list when the
            // publish screen returns `RESULT_OK`.
            PublishGoodNewBean publishGoodNewBean1 = publishGoodNewBean.convertGoodsSource2PublishGoodNewBean(listDTO, publishGoodNewBean);
            publishGoodNewBean1.oneMoreAgain = true;//设置为再来一单模式
            bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean1));
            intent.putExtras(bundle);
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞价
     *
     * @param listDTO
     */
    private void goToJingJia(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            // An area id of 0 from the local area lookup is treated as "this area no longer
            // exists". Bidding is then blocked with an explanatory dialog, and the bid screen is
            // never opened.
            int fromAreaFromId = AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), listDTO.getFromcounty()).getId();
            int toAreaFromId = AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), listDTO.getTocounty()).getId();
            if (fromAreaFromId == 0 || toAreaFromId == 0) {
                DialogUtils.showDialog(mActivity, "", "您好，该货源中的区县已按照国家最新行政区域划分进行更新移除，若要竞价，请删除货源重新发布。", "", "我知道了", 1, null);
                return;
            }
            Intent intent = new Intent(mActivity, BidDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("bid_type", 2);
            // The same lookups run again to fill the bundle. Both ids are passed as strings, along
            // with the goods id as "line_id" and bid type 2.
            bundle.putString("from_area", "" + AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), listDTO.getFromcounty()).getId());
            bundle.putString("to_area", "" + AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), listDTO.getTocounty()).getId());
            bundle.putString("line_id", "" + listDTO.getGoodsId());
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向物流专线询价
     *
     * @param listDTO
     */
    private void goToWuLiuZhuanXian(GuoNeiGoodsResult.ListDTO listDTO) {
        try {
            MaiDianUtils.toZhaoWuLiu(listDTO, "找物流询价");
            Intent factorySameLineIntent = new Intent(mActivity, SearchFactoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", 13);
            // "市辖区" is passed as the county, so the logistics search is centred on the origin and
            // destination cities rather than the listing's own counties.
            bundle.putSerializable("beginLocation", AreaDbUtils.newInstance().queryAreaByName(listDTO.getFrompro(), listDTO.getFromcity(), "市辖区"));
            bundle.putSerializable("endLocation", AreaDbUtils.newInstance().queryAreaByName(listDTO.getTopro(), listDTO.getTocity(), "市辖区"));
            bundle.putBoolean("withLocation", true);
            factorySameLineIntent.putExtras(bundle);
            startActivity(factorySameLineIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        // Each call sends the user id, the current page, the six filter fields and a fixed "发货中"
        // order state. `isClear` and `pid` must already be set by the caller before this runs.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        stringStringHashMap.put("pid", String.valueOf(pid));
        stringStringHashMap.put("fromPro", Tools.getString(fromPro));
        stringStringHashMap.put("fromCity", Tools.getString(fromCity));
        stringStringHashMap.put("fromArea", Tools.getString(fromArea));
        stringStringHashMap.put("toPro", Tools.getString(toPro));
        stringStringHashMap.put("toCity", Tools.getString(toCity));
        stringStringHashMap.put("toArea", Tools.getString(toArea));
        stringStringHashMap.put("orderstate", "发货中");
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/AndroidHuo/GetAndroidHuoList", stringStringHashMap, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                if (srl != null) {
                    // Both the refresh and load-more indicators are closed, because the response
                    // does not record which of the two started the request.
                    srl.finishRefresh().finishLoadMore();
                    GuoNeiGoodsResult guoNeiGoodsResult = JSON.parseObject(response, GuoNeiGoodsResult.class);
                    // Load-more stays enabled only while the last page returned at least one
                    // entry. An empty or missing page stops further paging until the next refresh.
                    srl.setEnableLoadMore(guoNeiGoodsResult.getHuoOrderDTOs() != null && guoNeiGoodsResult.getHuoOrderDTOs().size()>0);
                    if (isClear) {
                        // On a refresh, the list is replaced. When the result is empty, the
                        // adapter shows an empty view whose "立即发货" button leads to publishing,
                        // through the empty-click listener set in `initClick`.
                        adapter.setNewData(guoNeiGoodsResult.getHuoOrderDTOs(), "暂无发货中货源", R.color.grayF6F6F6, "立即发货");
                    } else {
                        // An empty load-more page adds nothing, so the existing list is kept
                        // unchanged.
                        if (guoNeiGoodsResult.getHuoOrderDTOs() != null && guoNeiGoodsResult.getHuoOrderDTOs().size() > 0) {
                            adapter.addData(guoNeiGoodsResult.getHuoOrderDTOs());
                        }
                    }
                    // The bottom message is shown only while the list has entries. Its text is the
                    // `confTime` value from the latest response.
                    tv_bottom_msg.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    tv_bottom_msg.setText(guoNeiGoodsResult.getConfTime());
                }
            }

            @Override
            public void fail() {
                if (srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    // A failed refresh replaces the whole list with the network error view. A failed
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

    /**
     * Finds the views, attaches the adapter to the `RecyclerView` with a vertical
     * `LinearLayoutManager`, and shows a progress state until the first response arrives.
     */
    private void init(View view) {
        tv_bottom_msg = view.findViewById(R.id.tv_bottom_msg);
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyGoodsNewAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with `RESULT_OK` reloads the list. Both the publish screens started
        // from this fragment (empty view and repeat order) use that code.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            isClear = true;
            pid = 1;
            initData();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of the current user's goods listings, filtered by a fixed
 * orderstate and by optional origin and destination province, city and area. The paging state
 * lives in two fields: a refresh, a filter change, a cancel or a republish result resets them and
 * reloads page 1, replacing the rows, while load-more asks for the next page and appends it. Row
 * and button taps turn the tapped ListDTO into an Intent for another screen, open a call popup,
 * dial directly, or confirm and post a cancellation. Each network callback first closes both
 * refresh indicators.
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
 * Builds its views in onCreateView and reloads through initData, which it overrides from
 * BaseMeFragment; mActivity comes from that base class.
 */
public class GoodSourceManagerHomeNewFragment3 extends BaseMeFragment {

    /**
     * Owns the rows; created in init and bound to rl, so it exists before any click handler or
     * response uses it.
     */
    private MyGoodsNewAdapter adapter;
    private RecyclerView rl;
    private SmartRefreshLayout srl;

    /**
     * True means the next response replaces the rows, false means it is appended; it starts true
     * so the first load replaces the progress bar.
     */
    private boolean isClear = true;

    /**
     * One-based page number sent as "pid"; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    private int pid = 1;

    /**
     * Filters that stay null until a flush method sets them; flushDataStart sets only the origin
     * three and flushDataEnd only the destination three, so the other end's filter is kept across
     * calls.
     */
    private String fromPro, fromCity, fromArea, toPro, toCity, toArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_source_home_manager_new_new, container, false);
        // init must run first because initClick attaches listeners to srl and adapter, and
        // initData's callbacks write into both.
        init(view);
        initClick();
        initData();
        return view;
    }

    /**
     * Does nothing while srl is null, that is before onCreateView has run; the first initData then
     * loads page 1 anyway.
     */
    public void flushData() {
        if (srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }
    }

    /**
     * The origin values are stored even when srl is null, so a call made before the view exists
     * still filters the first load.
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
     * Same as the origin setter: the stored values are used by the next request even if no reload
     * happens now.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Appending mode with the next page, for example page 2 becomes 3; the page is
                // stepped back only if the request fails.
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at page 1 and replaces the rows.
                isClear = true;
                pid = 1;
                initData();
            }
        });
        // Routes each child view id to one action; two ids share the same logistics action.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_zailaiyidan: {
                        //再来一单
                        goToZaiLaiYiDan(GoodSourceManagerHomeNewFragment3.this.adapter.getItem(position));
                        break;
                    }
                    case R.id.tv_zhaowuliu:
                    case R.id.tv_zhaowuliu2: {
                        //跳到物流转线
                        goToWuLiuZhuanXian(GoodSourceManagerHomeNewFragment3.this.adapter.getItem(position));
                        break;
                    }
                    case R.id.tv_jingjia: {
                        //竞价
                        goToJingJia(GoodSourceManagerHomeNewFragment3.this.adapter.getItem(position));
                        break;
                    }
                    // An isCallTrue of 0 opens the call popup filled with the goods id and carrier
                    // details; any other value dials getCarrierCell at once.
                    case R.id.tv_call: {
                        //拨打电话
                        if (GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getIsCallTrue() == 0) {
                            //弹出通话窗口
                            PopupCall.getInstance()
                                    .create((BaseActivity) mActivity)
                                    .setMsg(GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getGoodsId(), GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getCarrierId(), GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getCarrierComName(), GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getCarrierName())
                                    .setZsDianHua(GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getCarrierCell()).show();
                        } else {
                            //联系
                            String phone = GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getCarrierCell();
                            PhoneUtils.callPhone(mActivity, phone);
                        }
                        break;
                    }
                    case R.id.tv_quxiao: {
                        //取消
                        DialogUtils.showDialog(mActivity, "", "确定要取消订单吗？", "取消", "不取消", 4, new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean confirm) {
                                if (!confirm) {
                                    quxiaoOrder(GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position).getGoodsId());
                                }
                            }
                        });
                        break;
                    }
                }
            }
        });
        // A tap on the row itself, outside those child views, opens the record screen for that
        // listing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToJiLu(GoodSourceManagerHomeNewFragment3.this.adapter.getData().get(position));
            }
        });
    }

    /**
     * Builds a one-line goods summary plus route, bid and call fields for GoodsScanRecordActivity,
     * then sends a tracking event after starting it.
     */
    private void goToJiLu(GuoNeiGoodsResult.ListDTO listDTO){
        try {
            Intent intent = new Intent(getContext(), GoodsScanRecordActivity.class);
            String goodState = String.valueOf(listDTO.getState());
            String goodName=listDTO.getGoods_name();
            String weight=StringUtils.dealWeightStr(String.valueOf(listDTO.getHuounit()), listDTO.getZaizhong());
            String volume=MyGoodsNewAdapter.volumeConvertation(String.valueOf(listDTO.getTiji()));
            // Commas in the vehicle type become full-width commas to match the separators used in
            // the summary.
            String carCategory= !TextUtils.isEmpty(listDTO.getCarType())?listDTO.getCarType().replace(",","，"):"";
            String carLength=StringUtils.getCarLengthShow(listDTO.getCarLength());
            // Goods parts join with a full-width comma and the vehicle part follows a slash; for
            // example weight A, empty volume, name B, quantity "0", car length 9.6 and type "X,Y"
            // give "A，B/9.6米，X，Y".
            String goodInfo="";
            if(!weight.equals("")){
                goodInfo+=weight;
            }
            if(!volume.equals("")){
                if(goodInfo.equals("")){
                    goodInfo+=volume;
                }else{
                    goodInfo=goodInfo+"，"+volume;
                }
            }
            if(!TextUtils.isEmpty(goodName)){
                if(goodInfo.equals("")){
                    goodInfo+=goodName;
                }else{
                    goodInfo=goodInfo+"，"+goodName;
                }
            }
            if(!TextUtils.isEmpty(listDTO.getPacking())){
                if(goodInfo.equals("")){
                    goodInfo+=listDTO.getPacking();
                }else{
                    goodInfo=goodInfo+"，"+listDTO.getPacking();
                }
            }
            // Quantity is skipped when empty or exactly "0"; otherwise it is followed by the unit
            // from Tools.getString(getDanwei(), "件").
            if(!TextUtils.isEmpty(listDTO.getShuliang())&&!"0".equals(listDTO.getShuliang())){
                if(goodInfo.equals("")){
                    goodInfo+=listDTO.getShuliang()+ Tools.getString(listDTO.getDanwei(),"件");
                }else{
                    goodInfo=goodInfo+"，"+listDTO.getShuliang()+Tools.getString(listDTO.getDanwei(),"件");
                }
            }
            // With a car length the vehicle part is length plus "米", then the type after a comma;
            // with no goods text before it, no slash is added.
            if(!carLength.equals("")){
                if(goodInfo.equals("")){
                    goodInfo+=carLength+"米";
                    if(!carCategory.equals("")){
                        goodInfo=goodInfo+"，"+carCategory;
                    }
                }else{
                    goodInfo=goodInfo+"/"+carLength+"米";
                    if(!carCategory.equals("")){
                        goodInfo=goodInfo+"，"+carCategory;
                    }
                }
            }else{
                // Without a car length only the type is used, placed after a slash when goods text
                // already exists.
                if(goodInfo.equals("")){
                    goodInfo+=carCategory;
                }else{
                    if(!carCategory.equals("")){
                        goodInfo=goodInfo+"/"+carCategory;
                    }
                }
            }
            intent.putExtra("goodInfo",  goodInfo );//重量，体积，货名等拼接

            intent.putExtra("goodsId",listDTO.getGoodsId()+"");
            intent.putExtra("goodsFrom", AreaUtils.formatAreaSpaceNoSubEnd(listDTO.getFrompro(),listDTO.getFromcity(),listDTO.getFromcounty()," "));
            intent.putExtra("goodsTo", AreaUtils.formatAreaSpaceNoSubEnd(listDTO.getTopro(),listDTO.getTocity(),listDTO.getTocounty()," "));
            intent.putExtra("goodsType", listDTO.getGoods_name());
            // States -2 and -1 (or an empty state string) send an empty bid value; any other state
            // sends getBidpx as text.
            intent.putExtra("goodsCoin",TextUtils.isEmpty(goodState)||goodState.equals("-2")||goodState.equals("-1")?"":String.valueOf(listDTO.getBidpx()));
            intent.putExtra("scanCount", listDTO.getCallCenterNum());
            intent.putExtra("isCallTrue", listDTO.getIsCallTrue());
            intent.putExtra("goodsCustId", listDTO.getCarrierId());
            startActivity(intent);
            MaiDianUtils.toZhaoWuLiu(listDTO,"货源通话记录");
        }catch (Exception e){
            // Any exception while building the Intent skips navigation and the tracking call and
            // only prints the stack trace.
            e.printStackTrace();
        }
    }
    /**
     * Sends the single goods id wrapped in a list under "list"; the progress dialog shown first is
     * dismissed in both callbacks.
     */
    private void quxiaoOrder(int goodsId) {
        showProgressDialog();
        List<Integer> list = new ArrayList<>();
        list.add(goodsId);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("list", list);
        HttpUtils.loadUrlNew2("https://api.freight-app.example/203/api/ManageHuoList/DelHuoC", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) throws Exception {
                dismissProgressDialog();
                ToastUtils.showToast("取消成功");
                // autoRefresh fires onRefresh above, so page 1 is reloaded and replaces the rows.
                srl.autoRefresh();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Converts the listing into a PublishGoodNewBean marked oneMoreAgain and passes it as Gson
     * JSON under "PublishGoodInfo"; request code 0x000a is the one onActivityResult checks.
     */
    private void goToZaiLaiYiDan(GuoNeiGoodsResult.ListDTO data) {
        try {
            Intent intent = new Intent(getContext(), PublishGoodNewActivity.class);
            Bundle bundle = new Bundle();
            PublishGoodNewBean bean = new PublishGoodNewBean();
            //转换一个bean
            PublishGoodNewBean publishGoodNewBean = bean.convertGoodsSource2PublishGoodNewBean(data, bean);
            publishGoodNewBean.oneMoreAgain = true;
            bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));
            intent.putExtras(bundle);
            startActivityForResult(intent, 0x000a);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up region ids for both ends; an id of 0 for either shows an info dialog and opens
     * nothing.
     */
    private void goToJingJia(GuoNeiGoodsResult.ListDTO data) {
        try {
            int formArea = AreaDbUtils.newInstance().queryAreaByName(data.getFrompro(), data.getFromcity(), data.getFromcounty()).getId();
            int toArea = AreaDbUtils.newInstance().queryAreaByName(data.getTopro(), data.getTocity(), data.getTocounty()).getId();
            if (formArea == 0 || toArea == 0) {
                DialogUtils.showDialog(GoodSourceManagerHomeNewFragment3.this.mActivity, "", "您好，该货源中的区县已按照国家最新行政区域划分进行更新移除，若要竞价，请删除货源重新发布。", "", "我知道了", 1, null);
            } else {
                Intent intent = new Intent(GoodSourceManagerHomeNewFragment3.this.mActivity, BidDetailActivity.class);
                Bundle bundle = new Bundle();
                // bid_type 2 with both area ids as text and the goods id as line_id; the ids are
                // queried again here with the same arguments as above.
                bundle.putInt("bid_type", 2);
                bundle.putString("from_area", "" + AreaDbUtils.newInstance()
                        .queryAreaByName(data.getFrompro(), data.getFromcity(), data.getFromcounty()).getId());
                bundle.putString("to_area", "" + AreaDbUtils.newInstance()
                        .queryAreaByName(data.getTopro(), data.getTocity(), data.getTocounty()).getId());
                bundle.putString("line_id", "" + data.getGoodsId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the tracking event first, then opens SearchFactoryActivity with mode 13 and start and
     * end regions looked up by province and city plus a fixed county name, not the listing's
     * county.
     */
    private void goToWuLiuZhuanXian(GuoNeiGoodsResult.ListDTO data) {
        try {
            MaiDianUtils.toZhaoWuLiu(data,"找物流询价");
            Intent intent = new Intent(GoodSourceManagerHomeNewFragment3.this.mActivity, SearchFactoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", 13);
            bundle.putSerializable("beginLocation", AreaDbUtils.newInstance()
                    .queryAreaByName(data.getFrompro(), data.getFromcity(), "市辖区"));
            bundle.putSerializable("endLocation", AreaDbUtils.newInstance()
                    .queryAreaByName(data.getTopro(), data.getTocity(), "市辖区"));
            bundle.putBoolean("withLocation", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts the current page and all six filters; each callback reads isClear when the
     * response arrives, so a newer reset or load-more can change which branch runs.
     */
    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("pid", String.valueOf(pid));
        params.put("fromPro", Tools.getString(fromPro));
        params.put("fromCity", Tools.getString(fromCity));
        params.put("fromArea", Tools.getString(fromArea));
        params.put("toPro", Tools.getString(toPro));
        params.put("toCity", Tools.getString(toCity));
        params.put("toArea", Tools.getString(toArea));
        params.put("orderstate", "已接单");
        HttpUtils.loadUrlNew("https://api.freight-app.example/203/api/AndroidHuo/GetAndroidHuoList", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) throws Exception {
                if (srl != null) {
                    // Both indicators are closed whatever started the request, so a refresh and a
                    // load-more never stay spinning.
                    srl.finishRefresh().finishLoadMore();
                    GuoNeiGoodsResult result = JSON.parseObject(json, GuoNeiGoodsResult.class);
                    // Load-more stays on only while a page returns at least one row; for example
                    // an empty page 4 turns it off, and a refresh that returns rows turns it back
                    // on.
                    srl.setEnableLoadMore(result.getHuoOrderDTOs() != null && result.getHuoOrderDTOs().size() > 0);
                    if (isClear) {
                        // Replaces all rows with this page and passes the adapter a message string
                        // along with the list.
                        adapter.setNewData(result.getHuoOrderDTOs(), "抱歉，没有找到符合条件的信息");
                    } else {
                        // An empty page adds nothing, and pid keeps its raised value.
                        if (result.getHuoOrderDTOs() != null && result.getHuoOrderDTOs().size() > 0) {
                            adapter.addData(result.getHuoOrderDTOs());
                        }
                    }
                }
            }

            @Override
            public void fail() {
                if (srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    // A failed refresh replaces the list with the network message. A failed load
                    // more keeps the list and steps the page number back.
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
     * Wires rl to the adapter with a vertical layout and shows the adapter's progress bar until
     * the first response replaces it.
     */
    private void init(View view) {
        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyGoodsNewAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    /**
     * 再来一单返回后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0x000a reloads page 1; cancelled results and other request
        // codes change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x000a) {
                isClear = true;
                pid = 1;
                initData();
            }
        }
    }
}

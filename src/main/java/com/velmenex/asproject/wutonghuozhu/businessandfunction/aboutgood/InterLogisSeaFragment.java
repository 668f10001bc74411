/*
 * Shows international sea-freight rate lists in three modes held in seaType (整箱, 拼箱, 散杂). Each
 * mode has its own InterLogisAdapter, and only one adapter is attached to the RecyclerView at a
 * time. The presenter fetches pages and answers through the view callbacks setListSeaFCL,
 * setListSeaLCL and setListSeaBulk; pull-to-refresh, load-more, the type popup and the area picker
 * all switch on seaType to pick the matching presenter call. Origin and destination come from the
 * launching intent, the area picker result or a voice query, and each path sets them on the
 * presenter before refreshing. Voice text is sent to an HTTP search endpoint, and the outcome is
 * posted to the handler, which routes it through doSearch and also cycles the voice icon between a
 * GIF and a still image.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IInterLogisView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.InterLogisAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentInterSeaListBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBeanInter;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.List;

/**
 * 海运fragment
 */

public class InterLogisSeaFragment extends BaseFragment implements IInterLogisView {
    /**
     * Data-binding object for the layout; it carries the click handler, the goods-type label and
     * the origin and destination labels shown on screen.
     */
    FragmentInterSeaListBinding binding;
    /**
     * Created only in initData, so the refresh, load-more and click paths that call it depend on
     * initData having run first.
     */
    private InterLogisPresenter presenter;
    private RecyclerView recyclerView;
    private View vShadow;//阴影
    private View viewLine;//最上方分隔线
    private View rootView;
    private ImageView imgVoice;
    /**
     * Routing key for every switch in this fragment; a value that matches none of the case labels
     * makes those switches do nothing, so popup and voice values must use exactly these strings.
     */
    private String seaType = "整箱";//默认整箱
    private FrameLayout flContent;
    /**
     * Each mode keeps its own adapter and list, so switching modes swaps adapters instead of
     * clearing data.
     */
    private InterLogisAdapter adapterSea1;//整柜
    private InterLogisAdapter adapterSea2;//拼箱
    private InterLogisAdapter adapterSea3;//散杂货
    /**
     * Read from the intent in initData and expected as "nation city" separated by a single space,
     * since it is split and indexes 0 and 1 are used.
     */
    private String beginLocation;
    private String endLocation;
    //下拉刷新
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;

    //筛选点击事件弹窗
    private InterSeaPopupWindow interSeaPopupWindow;
    private Iat iat;
    //图片
    private static final int CHANGE_IMG_GIF = 0x67;
    private static final int CHANGE_IMG_PNG = 0x68;
    private static final int VOICE_FAILED = 0x66;
    private static final int VOICE_SUCCESS = 0x65;
    /**
     * SELECT_TO_AREA and REQUEST_CALL_PERMISSION share the value 2 without conflict, because one
     * arrives in onActivityResult and the other in onRequestPermissionsResult.
     */
    private static final int SELECT_FROM_AREA = 1;
    private static final int SELECT_TO_AREA = 2;
    private static final int REQUEST_RECORD_AUDIO = 0x41;
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Kept in a field so that, when the call permission has to be requested first,
     * onRequestPermissionsResult can still dial the number that was tapped.
     */
    private String phoneNumBer = "";//当前选择的要拨打电话的号码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        binding.setOnclick(new OnClick());
        binding.setShowType(true);
        binding.setGoodsType(seaType);
        rootView = binding.getRoot();
        // initView must run before initData, because initData attaches adapters to recyclerView
        // and writes to binding.
        initView();
        // Starts the icon loop: the GIF appears after 3 s, the still image 3 s later, then the GIF
        // again after 30 s, and so on while the fragment stays visible.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    @Override
    public void initView() {
        viewLine = binding.getRoot().findViewById(R.id.view_line);
        vShadow = binding.getRoot().findViewById(R.id.v_shadow);
        //语音图片
        imgVoice = (ImageView) rootView.findViewById(R.id.img_voice);
        smartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        // Both gestures are enabled here; each listener below re-queries the presenter for the
        // mode currently held in seaType.
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        header = (ClassicsHeader) rootView.findViewById(R.id.huo_head);
        footer = (ClassicsFooter) rootView.findViewById(R.id.huo_foot);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The presenter owns paging state; a refresh reloads the first page and its result
                // arrives in the setList callback with isLoadMore false.
                switch (seaType) {
                    case "整箱":
                        presenter.reFreshSeaFCL();
                        break;
                    case "拼箱":
                        presenter.reFreshSeaLCL();
                        break;
                    case "散杂":
                        presenter.reFreshSeaBulk();
                        break;
                }
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more results come back with isLoadMore true and are appended to the current
                // adapter's list.
                switch (seaType) {
                    case "整箱":
                        presenter.onLoadSeaFCL();
                        break;
                    case "拼箱":
                        presenter.onLoadSeaLCL();
                        break;
                    case "散杂":
                        presenter.onLoadSeaBulk();
                        break;
                }
            }
        });
        //无数据提示
        flContent = (FrameLayout) rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_inter_sea_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The integer passed to each adapter pairs it with its mode: 1 full container, 2
        // consolidated, 3 bulk. It must stay in step with the seaType cases that attach these
        // adapters.
        adapterSea1 = new InterLogisAdapter(getContext(), 1);//整柜
        // Phone flow: the number is stored first; with permission the call is placed, or a toast
        // shows for an empty number; without permission a request is made and the flow resumes in
        // onRequestPermissionsResult. The same logic is repeated for the other two adapters.
        adapterSea1.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {//拨打电话
                //拨打电话
                phoneNumBer = phone;
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        adapterSea2 = new InterLogisAdapter(getContext(), 2);//拼箱
        // Same call flow as adapterSea1, for the consolidated-cargo list.
        adapterSea2.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {//拨打电话
                //拨打电话
                phoneNumBer = phone;
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        adapterSea3 = new InterLogisAdapter(getContext(), 3);//散杂
        // Same call flow as adapterSea1, for the bulk-cargo list.
        adapterSea3.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {//拨打电话
                //拨打电话
                phoneNumBer = phone;
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

        // Default adapter matching the default seaType; initData may replace it according to the
        // intent type.
        recyclerView.setAdapter(adapterSea1);
    }

    @Override
    public void initData() {
        beginLocation = getActivity().getIntent().getStringExtra("beginLocation");
        endLocation = getActivity().getIntent().getStringExtra("endLocation");
        String type = getActivity().getIntent().getStringExtra("type");
        // Route JSON from the intent; Gson returns null for a missing extra, which sends each mode
        // case below to the beginLocation and endLocation fallback.
        VoiceBeanInter.PlaceBean placeBean = new Gson().fromJson(getActivity().getIntent().getStringExtra("placeBean"),
                VoiceBeanInter.PlaceBean.class);
        presenter = new InterLogisPresenter(getContext(), this);
        // The seaType cases set the mode, apply any route, refresh and attach the matching
        // adapter. The air, road and rail types only call initLocation, leaving the default mode
        // and adapterSea1 in place with no refresh here.
        switch (type) {
            case "seaType1":
                seaType = "整箱";
                binding.setGoodsType(seaType);
                if (placeBean != null) {
                    // A parsed placeBean takes priority over the plain location strings.
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                } else {
                    if (!TextUtilsWT.isEmpty(beginLocation)) {
                        // Example: a beginLocation of "China Shanghai" splits into nation "China"
                        // and city "Shanghai".
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 1);
                    }
                    if (!TextUtilsWT.isEmpty(endLocation)) {
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 1);
                    }
                }
                // The route is set before the refresh so that the first request already uses it.
                presenter.reFreshSeaFCL();
                recyclerView.setAdapter(adapterSea1);
                break;
            case "seaType2":
                seaType = "拼箱";
                binding.setGoodsType(seaType);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                } else {
                    if (!TextUtilsWT.isEmpty(beginLocation)) {
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 1);
                    }
                    if (!TextUtilsWT.isEmpty(endLocation)) {
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 1);
                    }
                }
                presenter.reFreshSeaLCL();
                recyclerView.setAdapter(adapterSea2);
                break;
            case "seaType3":
                seaType = "散杂";
                binding.setGoodsType(seaType);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                } else {
                    if (!TextUtilsWT.isEmpty(beginLocation)) {
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 1);
                    }
                    if (!TextUtilsWT.isEmpty(endLocation)) {
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 1);
                    }
                }
                presenter.reFreshSeaBulk();
                recyclerView.setAdapter(adapterSea3);
                break;
            case "airType":
            case "roadType":
            case "RailType":
                // The three non-sea launch types share this single call, with the "seaList"
                // argument.
                presenter.initLocation("seaList");
                break;
        }
    }

    //根据语音返回结果跳转不同列表
    public void doVoiceSearch(String type, VoiceBeanInter.PlaceBean placeBean) {
        switch (type) {
            case "海运整箱":
                seaType = "整箱";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea1);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaFCL();
                break;
            case "海运拼箱":
                seaType = "拼箱";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea2);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaLCL();
                break;
            case "海运散杂":
                seaType = "散杂";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea3);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaBulk();
                break;
            default:
                seaType = "整箱";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea1);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaFCL();
                break;
        }
    }

    /**
     * Called from the handler after a successful voice search, with placeBean already dereferenced
     * there, so it is assumed non-null. The three sea types switch mode; air and land types hand
     * off to InterLogisActivity static methods; "unknown" keeps the current mode; any other type
     * does nothing.
     */
    private void doSearch(String type, VoiceBeanInter.PlaceBean placeBean) {
        switch (type) {
            case "海运整箱":
                seaType = "整箱";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea1);
                // Only the nation is checked for the origin. When it is empty, the origin becomes
                // 中国 plus the presenter's getShi() value with every 市 character removed, for
                // example "上海市" becomes "上海".
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 1);
                }
                // The destination is replaced only when both nation and city were recognised;
                // otherwise the previous destination stays in the presenter.
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity())) {
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaFCL();
                break;
            case "海运拼箱":
                seaType = "拼箱";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea2);
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 1);
                }
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity())) {
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaLCL();
                break;
            case "海运散杂":
                seaType = "散杂";
                binding.setGoodsType(seaType);
                recyclerView.setAdapter(adapterSea3);
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 1);
                }
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity())) {
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                presenter.reFreshSeaBulk();
                break;
            case "空运":
                // Air searches leave this fragment's list untouched and delegate to
                // InterLogisActivity.
                InterLogisActivity.turnToAirList(type, placeBean);
                break;
            case "陆运公路":
            case "陆运铁路":
                // Road and rail share one hand-off; the type string tells them apart.
                InterLogisActivity.turnToLandList(type, placeBean);
                break;
            case "unknown":
                // "unknown" means no mode was recognised, so the route is updated and the list
                // currently shown is refreshed.
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 1);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 1);
                }
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity())) {
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 1);
                }
                switch (seaType) {
                    case "整箱":
                        presenter.reFreshSeaFCL();
                        break;
                    case "拼箱":
                        presenter.reFreshSeaLCL();
                        break;
                    case "散杂":
                        presenter.reFreshSeaBulk();
                        break;
                }
                break;
        }
    }

    //防止切换fragment导致数据不更新的问题
    private boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }else{
            adapterSea1.notifyDataSetChanged();
            adapterSea2.notifyDataSetChanged();
            adapterSea3.notifyDataSetChanged();
        }
    }


    @Override
    public void setFromArea(String fromArea, int type) {
        // Empty labels are ignored, so the previously bound text stays on screen.
        if (!TextUtilsWT.isEmpty(fromArea)) {
            binding.setFromArea(fromArea);
        }
    }

    @Override
    public void setToArea(String toArea, int type) {
        // Same rule as setFromArea: an empty destination keeps the current label.
        if (!TextUtilsWT.isEmpty(toArea)) {
            binding.setToArea(toArea);
        }
    }

    /**
     * This fragment shows no banner, detail, home, air, road or rail data, so these view callbacks
     * are left empty.
     */
    @Override
    public void setBanner(List<BannerNewBean> banner) {

    }


    /**
     * No-more flag rules, traced: a refresh of 5 items (size 6 or less) gives false; a refresh of
     * 8 (under 10) gives true; 10 or more gives false. A load-more page of 3 gives true unless the
     * merged list is still 6 or less, which resets it to false.
     */
    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> fclBeanList, boolean isLoadMore) {
        //集合size防止请求数量过少不能加载更多的问题
        if (fclBeanList != null && fclBeanList.size() <= 6 && !isLoadMore) {
            adapterSea1.setNoMore(false);
        } else if (fclBeanList != null && fclBeanList.size() < 10) {//请求条数小于10
            //加载更多完成
            adapterSea1.setNoMore(true);
        } else {
            adapterSea1.setNoMore(false);
        }
        if (isLoadMore) {//加载更多
            List<InterSeaFCLBean> lstBean = adapterSea1.getListSeaFCLList();
            // The new page is appended to the list the adapter returns, and the combined list is
            // handed back to the adapter.
            lstBean.addAll(fclBeanList);
            //集合size防止请求数量过少不能加载更多的问题
            if (lstBean.size() <= 6) {
                adapterSea1.setNoMore(false);
            }
            adapterSea1.setListSeaFCLList(lstBean);
        } else {//刷新
            adapterSea1.setListSeaFCLList(fclBeanList);
            if (fclBeanList == null || fclBeanList.size() == 0) {
                // The no-data hint appears only after a refresh; an empty load-more page just
                // leaves the existing rows.
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }
    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean fclDetailBean) {

    }

    /**
     * Same paging and no-more rules as setListSeaFCL, applied to adapterSea2.
     */
    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> lclBeanList, boolean isLoadMore) {
        //集合size防止请求数量过少不能加载更多的问题
        if (lclBeanList != null && lclBeanList.size() <= 6 && !isLoadMore) {
            adapterSea2.setNoMore(false);
        } else if (lclBeanList != null && lclBeanList.size() < 10) {//请求条数小于10
            //加载更多完成
            adapterSea2.setNoMore(true);
        } else {
            adapterSea2.setNoMore(false);
        }
        if (isLoadMore) {//加载更多
            List<InterSeaLCLBean> lstBean = adapterSea2.getListSeaLCLList();
            lstBean.addAll(lclBeanList);
            //集合size防止请求数量过少不能加载更多的问题
            if (lstBean.size() <= 6) {
                adapterSea2.setNoMore(false);
            }
            adapterSea2.setListSeaLCLList(lstBean);
        } else {//刷新
            // A refresh replaces the consolidated list outright; an empty or null result shows the
            // shared no-data hint.
            adapterSea2.setListSeaLCLList(lclBeanList);
            if (lclBeanList == null || lclBeanList.size() == 0) {
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }
    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean lclDetailBean) {

    }

    /**
     * Same paging and no-more rules as setListSeaFCL, applied to adapterSea3.
     */
    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> bulkBeanList, boolean isLoadMore) {
        //集合size防止请求数量过少不能加载更多的问题
        if (bulkBeanList != null && bulkBeanList.size() <= 6 && !isLoadMore) {
            adapterSea3.setNoMore(false);
        } else if (bulkBeanList != null && bulkBeanList.size() < 10) {//请求条数小于10
            //加载更多完成
            adapterSea3.setNoMore(true);
        } else {
            adapterSea3.setNoMore(false);
        }
        if (isLoadMore) {//加载更多
            List<InterSeaBulkBean> lstBean = adapterSea3.getListSeaBulkList();
            lstBean.addAll(bulkBeanList);
            //集合size防止请求数量过少不能加载更多的问题
            if (lstBean.size() <= 6) {
                adapterSea3.setNoMore(false);
            }
            adapterSea3.setListSeaBulkList(lstBean);
        } else {//刷新
            // A refresh replaces the bulk list outright; an empty or null result shows the shared
            // no-data hint.
            adapterSea3.setListSeaBulkList(bulkBeanList);
            if (bulkBeanList == null || bulkBeanList.size() == 0) {
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }
    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bulkDetailBean) {

    }

    @Override
    public void setListHome(InterListHomeBean homeBean) {

    }

    @Override
    public void setListAir(List<InterAirListBean> airBeanList, boolean isLoadMore) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean airDetailBean) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> roadBeanList, boolean isLoadMore) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetailBean) {

    }

    @Override
    public void setListRail(List<InterRailListBean> railBeanList, boolean isLoadMore) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean railDetialBean) {

    }

    /**
     * Ends whichever indicator is active, checking refresh first; if neither is running, nothing
     * happens.
     */
    @Override
    public void dismissHeaderFooter() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    //点击事件
    public class OnClick implements FragmentOnClick {
        @Override
        public void onClick(int id) {
            // Ids come from the layout binding: 1 origin picker, 2 destination picker, 3 type
            // popup, 4 voice search.
            switch (id) {
                case 3://选择类型
                    // The popup is built once with the seaType current at that moment and reused;
                    // its listeners are reassigned on every open.
                    if (interSeaPopupWindow == null) {
                        interSeaPopupWindow = new InterSeaPopupWindow(getActivity(),
                                1, seaType);
                    }
                    interSeaPopupWindow.setOnClickListener(new InterSeaPopupWindow.onClickListener() {
                        @Override
                        public void onClick(String type) {
                            // Choosing a type sets the mode, refreshes it, attaches its adapter
                            // and then updates the label; an unknown type only changes the label.
                            seaType = type;
                            switch (seaType) {
                                case "整箱":
                                    presenter.reFreshSeaFCL();
                                    recyclerView.setAdapter(adapterSea1);
                                    break;
                                case "拼箱":
                                    presenter.reFreshSeaLCL();
                                    recyclerView.setAdapter(adapterSea2);
                                    break;
                                case "散杂":
                                    presenter.reFreshSeaBulk();
                                    recyclerView.setAdapter(adapterSea3);
                                    break;
                            }
                            binding.setGoodsType(seaType);
                        }
                    });
                    interSeaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The shadow is tied to the popup's lifetime, so it hides however the
                            // popup closes.
                            vShadow.setVisibility(View.GONE);
                        }
                    });
                    // The check prevents a second showAsDropDown while the popup is already open;
                    // the shadow is shown together with it.
                    if (!interSeaPopupWindow.isShowing()) {
                        interSeaPopupWindow.showAsDropDown(viewLine);
                        vShadow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://出发地
                    Intent intentFrom = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentFrom.putExtra("strChosed", "");
                    // The picked area returns in onActivityResult under SELECT_FROM_AREA.
                    startActivityForResult(intentFrom, SELECT_FROM_AREA);
                    break;
                case 2://目的地
                    Intent intentTo = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentTo.putExtra("strChosed", "");
                    // The picked area returns in onActivityResult under SELECT_TO_AREA.
                    startActivityForResult(intentTo, SELECT_TO_AREA);
                    break;
                case 4://语音
                    doVoice();
                    break;
            }
        }
    }

    /*语音部分*/
    public void doVoice() {
        // Without the microphone permission a request is made, and recognition starts from
        // onRequestPermissionsResult once it is granted.
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        // Created lazily and reused, so repeated voice searches share one recogniser and its
        // dialog.
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");
        // The result listener is replaced on each call, so only the latest listener receives the
        // outcome.
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String voiceText) {
                // Empty recognised text is dropped with no request and no dialog change.
                if (TextUtilsWT.isEmpty(voiceText)) {
                    return;
                }
                //调用搜索接口 直接跳转
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("text", TextUtilsWT.getString(voiceText));
                hashMap.put("type", "voiceSearch");
                // Every outcome is wrapped in a Message for handler, which was created with the
                // fragment, so the UI work in handleMessage runs on that thread and not inside the
                // HTTP callbacks.
                HttpRequest.instance().sendGet("https://android.logistics.example/INTLogistics.ashx", hashMap, this, new StringCallBack() {
                    @Override
                    public void onError(int id, String msg) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            VoiceBeanInter voiceBeanInter = new Gson().fromJson(result, VoiceBeanInter.class);
                            Message message = new Message();
                            // A null parse result is reported as a failure carrying the raw
                            // response text, and a parse exception as a failure carrying the
                            // exception text.
                            message.what = voiceBeanInter != null ? VOICE_SUCCESS : VOICE_FAILED;
                            message.obj = voiceBeanInter != null ? voiceBeanInter : result;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            Message message = new Message();
                            message.what = VOICE_FAILED;
                            message.obj = e.toString();
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
                LogUtils.LogEInfo("zhefu_home_voice", voiceText);
            }

            @Override
            public void failed(String message) {
                // Recogniser failures take the same VOICE_FAILED path as network errors, so the
                // dialog is dismissed and the message is toasted.
                Message message1 = new Message();
                message1.what = VOICE_FAILED;
                message1.obj = message;
                handler.sendMessage(message1);
            }
        });
    }

    //语音动画
    private boolean isVisible = false;//fragment是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_IMG_GIF://动图
                    // Both the activity check and the visibility check must pass before touching
                    // the view; the next step is scheduled only when they do.
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        Glide.with(getContext()).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    }
                    break;
                case CHANGE_IMG_PNG://静图
                    // After the still image, the loop waits 30 s before showing the GIF again.
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    }
                    break;
                case VOICE_SUCCESS://语音成功
                    VoiceBeanInter voiceBeanInter = (VoiceBeanInter) msg.obj;
                    // A response with an empty search type is ignored, so the recognition dialog
                    // is left as it is.
                    if (!TextUtilsWT.isEmpty(voiceBeanInter.getSearchType())) {
                        //判断识别处的国家是否为空
                        if (TextUtilsWT.isEmpty(voiceBeanInter.getPlace().getFrom().getNation()) &&
                                TextUtilsWT.isEmpty(voiceBeanInter.getPlace().getFrom().getCity()) &&
                                TextUtilsWT.isEmpty(voiceBeanInter.getPlace().getTo().getNation()) &&
                                TextUtilsWT.isEmpty(voiceBeanInter.getPlace().getTo().getCity())) {//两个地点都为空时提示失败
                            if (iat != null) {
                                iat.failedDialog();
                            }
                        } else {
                            if (iat != null) {
                                iat.disMissDialog();
                            }
                            doSearch(voiceBeanInter.getSearchType(), voiceBeanInter.getPlace());
                        }
                    }
                    break;
                case VOICE_FAILED://语音失败
                    // String concatenation turns a null obj into the text "null" instead of
                    // throwing.
                    String error = "" + msg.obj;
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    showShortString(TextUtilsWT.getString(error));
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "nation city" in countryName, which is split on a space just like the
        // intent locations.
        String countryName = "";
        switch (requestCode) {
            case SELECT_FROM_AREA://出发地
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(countryName)) {
                        // The new origin is applied and the list for the current mode is reloaded;
                        // a cancelled pick or an empty name changes nothing.
                        presenter.setStrFrom(countryName.split(" ")[0], countryName.split(" ")[1], 1);
                        //刷新列表
                        switch (seaType) {
                            case "整箱":
                                presenter.reFreshSeaFCL();
                                break;
                            case "拼箱":
                                presenter.reFreshSeaLCL();
                                break;
                            case "散杂":
                                presenter.reFreshSeaBulk();
                                break;
                        }
                    }
                }
                break;
            case SELECT_TO_AREA://目的地
                if (resultCode == Activity.RESULT_OK) {
                    countryName = data.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(countryName)) {
                        // Mirrors the origin branch for the destination.
                        presenter.setStrTo(countryName.split(" ")[0], countryName.split(" ")[1], 1);
                        //刷新列表
                        switch (seaType) {
                            case "整箱":
                                presenter.reFreshSeaFCL();
                                break;
                            case "拼箱":
                                presenter.reFreshSeaLCL();
                                break;
                            case "散杂":
                                presenter.reFreshSeaBulk();
                                break;
                        }
                    }
                }
                break;
        }
    }


    //权限申请
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied request does nothing; the user has to tap again to be asked again.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: //拨打电话授权
                // The stored phoneNumBer is dialled now, completing the call flow that was paused
                // for the permission request.
                if (hasAllPermissionGranted(grantResults)) {
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                }
                break;
            case REQUEST_RECORD_AUDIO://语音
                if (hasAllPermissionGranted(grantResults)) {
                    // Recognition starts only after the microphone permission has been granted.
                    getVoice();
                }
                break;
        }
    }
}

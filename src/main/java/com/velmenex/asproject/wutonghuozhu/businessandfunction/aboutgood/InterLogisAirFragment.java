/*
 * Shows a paged, pull-to-refresh list of air freight rates inside a host activity, driven by an
 * InterLogisPresenter that initData creates and feeds with an origin and destination before asking
 * it to reload. The presenter answers through the IInterLogisView callbacks, and only setFromArea,
 * setToArea, setListAir and dismissHeaderFooter have bodies here. The route starts from the host
 * activity's intent extras and can then change through the area picker results or a voice search.
 * Voice text from Iat is sent as an HTTP GET, and every outcome is posted to a main-thread Handler
 * that either reloads this list or passes sea and land types to InterLogisActivity. The same
 * Handler swaps the voice icon between an animated and a static image while the fragment is
 * visible.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class InterLogisAirFragment extends BaseFragment implements IInterLogisView {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide whether the
     * picked place becomes the origin or the destination.
     */
    private static final int SELECT_FROM_AREA = 1;
    private static final int SELECT_TO_AREA = 2;
    //录音权限
    private static final int REQUEST_RECORD_AUDIO = 0X0041;
    /**
     * Handler message codes: the first two drive the voice icon cycle, and the last two carry the
     * voice search outcome.
     */
    private static final int CHANGE_IMG_GIF = 0X0067;
    private static final int CHANGE_IMG_PNG = 0X0068;
    private static final int VOICE_SUCCESS = 0X0065;
    private static final int VOICE_FAILED = 0X0066;
    /**
     * Data-binding object for the shared list layout; the OnClick handler and the origin and
     * destination labels are set through it.
     */
    FragmentInterSeaListBinding binding;
    private View rootView;
    private ImageView imgVoice;
    private FrameLayout flContent;
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    /**
     * Keeps the number of the last tapped card, so the call can still be placed after the
     * permission prompt returns in onRequestPermissionsResult.
     */
    private String phoneNumBer = "";
    /**
     * Shares the value 2 with SELECT_TO_AREA, but the two arrive through different callbacks
     * (permission result versus activity result), so they never meet in one switch.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    private InterLogisPresenter presenter;
    private RecyclerView recyclerView;
    private InterLogisAdapter adapterAir;
    /**
     * Only setUserVisibleHint writes this. The icon cycle stops at the first message that finds it
     * false, and only onCreateView starts the cycle again.
     */
    private boolean isVisible = false;
    private Iat iat;
    private String beginLocation;
    private String endLocation;
    /**
     * Built on the current thread's looper, which is the main thread here, so network and
     * recognizer callbacks can post messages and the UI work happens on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS: {
                    VoiceBeanInter voiceSearchBean = (VoiceBeanInter) msg.obj;
                    // An empty search type does nothing, and the dialog is left open. When all
                    // four place fields are empty, the dialog switches to its failure state.
                    // Otherwise it closes and doSearch routes the query, for example type "空运"
                    // with only the origin city filled.
                    if (!TextUtilsWT.isEmpty(voiceSearchBean.getSearchType())) {
                        if (TextUtilsWT.isEmpty(voiceSearchBean.getPlace().getFrom().getNation())
                                && TextUtilsWT.isEmpty(voiceSearchBean.getPlace().getFrom().getCity())
                                && TextUtilsWT.isEmpty(voiceSearchBean.getPlace().getTo().getNation())
                                && TextUtilsWT.isEmpty(voiceSearchBean.getPlace().getTo().getCity())) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                        } else {
                            if (iat != null) {
                                iat.disMissDialog();
                            }

                            doSearch(voiceSearchBean.getSearchType(), voiceSearchBean.getPlace());
                        }
                    }
                    break;
                }
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // Concatenating with "" turns obj into a String, even when obj is null.
                    showShortString(TextUtilsWT.getString("" + msg.obj));
                    break;
                // The animated icon stays for 3 s, then the static one for 30 s, and so on; each
                // step schedules the next only if the activity is alive and the fragment is
                // visible.
                case CHANGE_IMG_GIF:
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        Glide.with(getContext()).load(R.drawable.icon_voice_home_gif)
                                .into(imgVoice);
                        // 显示一段时间后改为显示静态图片
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    }
                    break;
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        // 再过一段时间后换为动态图片
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding this layout also wires the OnClick instance that the layout's click ids go
        // through.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        rootView = binding.getRoot();
        binding.setOnclick(new OnClick());
        binding.setShowType(false);
        // The views and adapter must exist before initData, because initData may call reFreshAir
        // at once and the list callbacks write into adapterAir. The refresh listeners read
        // presenter, which is set only in initData, but they fire only on a later user gesture.
        initView();
        // Starts the icon cycle 3 s after the view is created.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    /**
     * The first onResume follows view creation and is skipped. Later resumes call
     * notifyDataSetChanged so every row is rebound from the adapter's current list.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            adapterAir.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        imgVoice = (ImageView) rootView.findViewById(R.id.img_voice);
        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // A pull-down reloads from the first page, and a pull-up asks the presenter for the next
        // page; the presenter ends either spinner through dismissHeaderFooter.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.reFreshAir();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                presenter.onLoadAir();
            }
        });
        flContent = (FrameLayout) rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_inter_sea_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterAir = new InterLogisAdapter(getContext(), 4);
        adapterAir.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {
                phoneNumBer = phone;
                // With the call permission granted, the number is dialled, or a "no contact" toast
                // appears if it is empty. Without it, a permission request is made and the stored
                // phoneNumBer is used when the result arrives.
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
        recyclerView.setAdapter(adapterAir);
    }

    @Override
    protected void initData() {
        // Route extras from the host activity. "placeBean" is JSON, and when it is missing Gson
        // returns null for the null string, which sends control to the plain-text locations below.
        beginLocation = getActivity().getIntent().getStringExtra("beginLocation");
        endLocation = getActivity().getIntent().getStringExtra("endLocation");
        String type = getActivity().getIntent().getStringExtra("type");
        Gson gson = new Gson();
        VoiceBeanInter.PlaceBean place = gson.fromJson(getActivity().getIntent().getStringExtra("placeBean"), VoiceBeanInter.PlaceBean.class);
        presenter = new InterLogisPresenter(getContext(), this);
        // For a sea, road or rail entry the presenter only gets a default location for the air
        // list. An "airType" entry sets the route here and loads at once.
        switch (type) {
            case "seaType1":
            case "seaType2":
            case "seaType3":
            case "roadType":
            case "RailType":
                presenter.initLocation("airList");
                break;
            case "airType":
                if (place != null) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 2);
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 2);
                } else {
                    // Text locations have the form "nation city" split on a single space, so "中国
                    // 上海" gives nation "中国" and city "上海". The mode 2 is the value every presenter
                    // call in this class passes.
                    if (!TextUtilsWT.isEmpty(beginLocation))
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 2);
                    if (!TextUtilsWT.isEmpty(endLocation))
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 2);
                }
                presenter.reFreshAir();
                break;
        }
    }

    /**
     * Only the place is used; searchType is not read. With a null placeBean the current route is
     * reloaded unchanged.
     */
    public void doVoiceSearch(String searchType, VoiceBeanInter.PlaceBean placeBean) {
        if (placeBean != null) {
            presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 2);
            presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 2);
        }
        presenter.reFreshAir();
    }

    /**
     * Routes a recognized transport type. Sea kinds and land kinds are handed to
     * InterLogisActivity, air and "unknown" reload this list, and any other value is ignored.
     */
    private void doSearch(String searchType, VoiceBeanInter.PlaceBean placeBean) {
        switch (searchType) {
            case "海运整箱":
            case "海运拼箱":
            case "海运散杂":
                InterLogisActivity.turnToSeaList(searchType, placeBean);
                break;
            case "陆运公路":
            case "陆运铁路":
                InterLogisActivity.turnToLandList(searchType, placeBean);
                break;
            case "空运":
                // If no origin nation was heard, it falls back to "中国" and the presenter's current
                // origin city with "市" removed, so "上海市" becomes "上海". The destination is replaced
                // only when both its nation and city are present; otherwise the previous one is
                // kept.
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 2);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 2);
                }
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity()))
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 2);
                presenter.reFreshAir();
                break;
            // Handled the same as air, so an unclassified query still searches this list.
            case "unknown":
                if (!TextUtilsWT.isEmpty(placeBean.getFrom().getNation())) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 2);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 2);
                }
                if (!TextUtilsWT.isEmpty(placeBean.getTo().getNation()) && !TextUtilsWT.isEmpty(placeBean.getTo().getCity()))
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 2);
                presenter.reFreshAir();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from click id 4. Without RECORD_AUDIO, a permission request is made and getVoice
     * runs later from onRequestPermissionsResult, only if it was granted.
     */
    public void doVoice() {
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        // The recognizer is created once and reused. The result listener is set again on each
        // voice search, after the dialog is shown.
        if (iat == null) {
            iat = new Iat(getContext());
        }

        iat.iatDialog("inter");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String s) {
                if (TextUtilsWT.isEmpty(s)) {
                    return;
                }

                // The recognized text is sent with type "voiceSearch", and the reply is parsed as
                // a VoiceBeanInter.
                HashMap<String, String> map = new HashMap<>();
                map.put("text", TextUtilsWT.getString(s));
                map.put("type", "voiceSearch");
                // Every branch below turns its outcome into a handler message: a parsed bean
                // becomes VOICE_SUCCESS, and any error becomes VOICE_FAILED with a String for the
                // toast.
                HttpRequest.instance().sendGet("https://api.freight.example/INTLogistics.ashx", map, this, new StringCallBack() {
                    @Override
                    public void onError(int code, String message) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            VoiceBeanInter voiceBeanInter = new Gson().fromJson(response, VoiceBeanInter.class);
                            Message msg = new Message();
                            // Gson returns null for an empty body, and that case is reported as a
                            // failure carrying the raw response text.
                            msg.what = voiceBeanInter != null ? VOICE_SUCCESS : VOICE_FAILED;
                            msg.obj = voiceBeanInter != null ? voiceBeanInter : response;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            Message msg = new Message();
                            msg.what = VOICE_FAILED;
                            msg.obj = e.toString();
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = "请检查您的网络！";
                        handler.sendMessage(msg);
                    }
                });

                LogUtils.LogEInfo("zhefu_home_voice", s);

            }

            @Override
            public void failed(String s) {
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;

    }

    /**
     * Click ids come from the layout binding: 1 opens the origin picker, 2 the destination picker,
     * 4 starts voice search, and other ids do nothing. Both pickers are opened with an empty
     * "strChosed".
     */
    public class OnClick implements FragmentOnClick {
        @Override
        public void onClick(int viewId) {
            switch (viewId) {
                case 1:
                    Intent intent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intent.putExtra("strChosed", "");
                    startActivityForResult(intent, SELECT_FROM_AREA);
                    break;
                case 2:
                    Intent endIntent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    endIntent.putExtra("strChosed", "");
                    startActivityForResult(endIntent, SELECT_TO_AREA);
                    break;
                case 4:
                    doVoice();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "countryName" as "nation city", split like the intent locations. A
        // cancelled pick or an empty name leaves the route and list unchanged. A valid one sets
        // that end and reloads.
        String strSelected = "";
        switch (requestCode) {
            case SELECT_FROM_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    strSelected = data.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(strSelected)) {
                        presenter.setStrFrom(strSelected.split(" ")[0], strSelected.split(" ")[1], 2);
                        presenter.reFreshAir();
                    }
                }
                break;
            case SELECT_TO_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    strSelected = data.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(strSelected)) {
                        presenter.setStrTo(strSelected.split(" ")[0], strSelected.split(" ")[1], 2);
                        presenter.reFreshAir();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The deferred action (call or voice recording) runs only when hasAllPermissionGranted
        // passes; a denial does nothing further.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (hasAllPermissionGranted(grantResults)) {
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                }
                break;
            case REQUEST_RECORD_AUDIO:
                if (hasAllPermissionGranted(grantResults)) {
                    getVoice();
                }
                break;
        }
    }

    /**
     * Empty names are ignored, so the label keeps its last value; mode is not read.
     */
    @Override
    public void setFromArea(String strArea, int mode) {
        if (!TextUtilsWT.isEmpty(strArea)) {
            binding.setFromArea(strArea);
        }
    }

    @Override
    public void setToArea(String strArea, int mode) {
        if (!TextUtilsWT.isEmpty(strArea)) {
            binding.setToArea(strArea);
        }
    }

    @Override
    public void setListAir(List<InterAirListBean> list, boolean isLoadMore) {
        // Sets the adapter's no-more flag from the page size. A refresh of 5 items matches the
        // first branch (false), a refresh of 8 is under 10 (true), and 10 or more gives false. A
        // load-more of 3 gives true. A null list falls through to false.
        if (list != null && list.size() <= 6 && !isLoadMore) {
            adapterAir.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            adapterAir.setNoMore(true);
        } else {
            adapterAir.setNoMore(false);
        }
        // A load-more appends to the adapter's own list and hands it back. If the merged total is
        // 4 or fewer, the flag is cleared. A refresh replaces the list and shows the empty hint in
        // flContent when there are no rows.
        if (isLoadMore) {
            List<InterAirListBean> listCache = adapterAir.getListAirList();
            listCache.addAll(list);
            if (listCache.size() <= 4) {
                adapterAir.setNoMore(false);
            }
            adapterAir.setListAirList(listCache);
        } else {
            adapterAir.setListAirList(list);
            if (list == null || list.size() == 0) {
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }
    }

    /**
     * The detail, sea, rail, road, home and banner callbacks belong to other list types and have
     * empty bodies in this air list.
     */
    @Override
    public void setListAirDetail(InterAirDetailBean bean) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> list, boolean isLoadMore) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bean) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> list, boolean isLoadMore) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean bean) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> list, boolean isLoadMore) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean bean) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean bean) {

    }

    @Override
    public void setListRail(List<InterRailListBean> list, boolean isLoadMore) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean bean) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> list, boolean isLoadMore) {

    }

    @Override
    public void setListHome(InterListHomeBean bean) {

    }

    @Override
    public void setBanner(List<BannerNewBean> list) {

    }

    @Override
    public void dismissHeaderFooter() {
        // Ends whichever spinner is active, checking refresh first; when neither is running,
        // nothing changes.
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }
}

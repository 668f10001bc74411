/*
 * Shows a land-freight price list that switches between a road list and a rail list, each kept in
 * its own InterLogisAdapter and swapped into one RecyclerView. The route comes from the host
 * activity's intent extras at start, from area-picker activity results, or from a voice query.
 * Each route change is pushed into InterLogisPresenter, which loads pages and calls back
 * setListRoad or setListRail to fill the matching adapter. The landType field is the shared state
 * that decides which refresh or load call every pull-to-refresh, load-more and area change makes.
 * Voice text from Iat is sent to a server for parsing, and a Handler either searches here or hands
 * sea and air queries to InterLogisActivity, while also looping the voice icon between a GIF and a
 * still image.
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
 * 陆运 -- 公路/铁路列表的 fragment
 */
public class InterLogisLandFragment extends BaseFragment implements IInterLogisView {

    /**
     * Request codes for the two area pickers and two permission requests; SELECT_TO_AREA and
     * REQUEST_CALL_PERMISSION share the value 2 but arrive in different callbacks
     * (onActivityResult and onRequestPermissionsResult), so they are never compared against each
     * other.
     */
    private static final int SELECT_FROM_AREA = 1;
    private static final int SELECT_TO_AREA = 2;
    private static final int REQUEST_RECORD_AUDIO = 65;
    private static final int REQUEST_CALL_PERMISSION = 2;

    /**
     * Message.what codes handled by handler: two carry voice-search outcomes, two drive the
     * voice-icon animation loop.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;

    /**
     * adapterLand1 (built with mode 5) only ever receives road rows through setListRoadList, and
     * adapterLand2 (mode 6) only rail rows through setListRailList; whichever matches landType is
     * the one attached to recyclerView.
     */
    private InterLogisAdapter adapterLand1;
    private InterLogisAdapter adapterLand2;
    private View rootView;
    private View viewLine;
    private View vShadow;
    private ImageView imgVoice;
    private RecyclerView recyclerView;
    private FrameLayout flContent;

    FragmentInterSeaListBinding binding;
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;

    private Iat iat;
    private InterLogisPresenter presenter;
    private InterSeaPopupWindow interLandPopupWindow;
    private String beginLocation;
    private String endLocation;
    /**
     * Holds the number from the last call tap so that onRequestPermissionsResult can still place
     * the call once CALL_PHONE is granted.
     */
    private String phoneNumBer = "";
    /**
     * Mirrors setUserVisibleHint; the icon animation only advances while this is true.
     */
    private boolean isVisible = false;
    /**
     * Only the values "公路" and "铁路" lead to a request in the refresh, load-more and area-result
     * switches; any other value falls to default and loads nothing.
     */
    private String landType = "公路";//默认公路，跟PopupWindow同步
    /**
     * Receives every voice-search outcome as a Message, so network and recognition callbacks never
     * touch views directly; it also runs the icon animation by re-posting its own delayed
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //语音 成功
                case VOICE_SUCCESS:
                    // The cast holds because VOICE_SUCCESS is only posted with a non-null parsed
                    // bean as obj.
                    VoiceBeanInter beanInter = (VoiceBeanInter) msg.obj;
                    // An empty search type matches neither branch, so no dialog method and no
                    // search runs.
                    if (!TextUtilsWT.isEmpty(beanInter.getSearchType())) {
                        // All four place parts empty means the query named no usable origin or
                        // destination, so the Iat failure dialog is shown instead of searching.
                        if (TextUtilsWT.isEmpty(beanInter.getPlace().getFrom().getNation()) && TextUtilsWT.isEmpty(beanInter.getPlace().getFrom().getCity())
                                && TextUtilsWT.isEmpty(beanInter.getPlace().getTo().getNation()) && TextUtilsWT.isEmpty(beanInter.getPlace().getTo().getCity())) {
                            if (iat != null) {
                                iat.failedDialog();
                            }

                        } else {
                            if (iat != null) {
                                iat.disMissDialog();
                            }
                            // getPlace() is already dereferenced in the test above, so doSearch
                            // receives a non-null place.
                            doSearch(beanInter.getSearchType(), beanInter.getPlace());
                        }
                    }

                    break;
                //语音失败
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // Concatenating with "" turns any payload into text, so a null obj is shown as
                    // "null" rather than throwing.
                    showShortString(TextUtilsWT.getString(msg.obj + ""));
                    break;
                //改变图片 变成gif
                case CHANGE_IMG_GIF:
                    // GIF for 3 s, then still image for 30 s, then GIF again; each step posts the
                    // next, so the chain stops for good as soon as the activity is destroyed or
                    // the fragment is not visible when a step fires.
                    if (!ActivityUtils.isDestroy(getActivity())) {
                        if (isVisible) {
                            Glide.with(getContext()).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                            handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3 * 1000);
                        }
                    }
                    break;
                //改变图片 变成静图
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(getActivity())) {
                        if (isVisible) {
                            imgVoice.setImageResource(R.drawable.icon_voice_list);
                            handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30 * 1000);
                        }
                    }
                    break;
            }
        }
    };
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The shared sea-list layout is reused; setShowType(true) and goodsType configure it for
        // land mode with the default road label.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        rootView = binding.getRoot();
        OnClick onClick = new OnClick();
        binding.setOnclick(onClick);
        binding.setShowType(true);
        binding.setGoodsType(landType);
        // initView must run before initData, which uses recyclerView and both adapters.
        initView();
        //默认 3s换 语音动画图
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        viewLine = binding.getRoot().findViewById(R.id.view_line);
        vShadow = binding.getRoot().findViewById(R.id.v_shadow);
        imgVoice = rootView.findViewById(R.id.img_voice);
        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        // Both gestures dispatch on landType at the moment of the gesture, so they follow
        // whichever list is currently shown.
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                switch (landType) {
                    case "公路":
                        presenter.reFreshRoad();
                        break;
                    case "铁路":
                        presenter.reFreshRail();
                        break;
                    default:
                        break;
                }

            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                switch (landType) {
                    case "公路":
                        presenter.onLoadRoad();
                        break;
                    case "铁路":
                        presenter.onLoadRail();
                        break;
                    default:
                        break;
                }

            }
        });
        flContent = rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = rootView.findViewById(R.id.rec_inter_sea_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters get the same call-handling listener body; only the adapter differs.
        adapterLand1 = new InterLogisAdapter(getContext(), 5);
        adapterLand1.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {
                phoneNumBer = phone;
                // With permission, an empty number gives a hint toast instead of dialing; without
                // permission the number stays in phoneNumBer and the call resumes in
                // onRequestPermissionsResult.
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
        adapterLand2 = new InterLogisAdapter(getContext(), 6);
        adapterLand2.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phone) {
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
        // Road adapter attached first to match the default landType.
        recyclerView.setAdapter(adapterLand1);
    }

    @Override
    protected void initData() {
        // Reads the route and list type the host activity was started with; beginLocation and
        // endLocation are expected as "nation city" separated by a space.
        beginLocation = getActivity().getIntent().getStringExtra("beginLocation");
        endLocation = getActivity().getIntent().getStringExtra("endLocation");
        String type = getActivity().getIntent().getStringExtra("type");
        String strBean = getActivity().getIntent().getStringExtra("placeBean");
        Gson gson = new Gson();
        // Gson returns null for a missing (null) placeBean extra, which sends the code below to
        // the beginLocation/endLocation fallback.
        VoiceBeanInter.PlaceBean placeBean = gson.fromJson(strBean, VoiceBeanInter.PlaceBean.class);

        presenter = new InterLogisPresenter(getContext(), this);

        // Switching on a null String throws NullPointerException, so the "type" extra must be
        // present; an unrecognised type loads nothing.
        switch (type) {
            case "seaType1":
            case "seaType2":
            case "seaType3":
            case "airType":
                // Sea and air entry types only call initLocation("roadList") and start no list
                // request here.
                presenter.initLocation("roadList");
                break;
            case "roadType":

                landType = "公路";
                binding.setGoodsType(landType);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 3);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 3);
                } else {
                    if (!TextUtilsWT.isEmpty(beginLocation)) {
                        // For "中国 上海", split(" ") gives nation "中国" and city "上海"; a value with no
                        // space would make index [1] throw ArrayIndexOutOfBoundsException.
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 3);
                    }
                    if (!TextUtilsWT.isEmpty(endLocation)) {
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 3);
                    }
                }
                // Adapter and landType are set before the refresh so the returned page lands in
                // the visible list.
                recyclerView.setAdapter(adapterLand1);
                presenter.reFreshRoad();
                break;
            case "RailType":
                landType = "铁路";
                binding.setGoodsType(landType);
                if (placeBean != null) {
                    presenter.setStrFrom(placeBean.getFrom().getNation(), placeBean.getFrom().getCity(), 3);
                    presenter.setStrTo(placeBean.getTo().getNation(), placeBean.getTo().getCity(), 3);
                } else {
                    if (!TextUtilsWT.isEmpty(beginLocation)) {
                        presenter.setStrFrom(beginLocation.split(" ")[0], beginLocation.split(" ")[1], 3);
                    }
                    if (!TextUtilsWT.isEmpty(endLocation)) {
                        presenter.setStrTo(endLocation.split(" ")[0], endLocation.split(" ")[1], 3);
                    }

                }
                recyclerView.setAdapter(adapterLand2);
                presenter.reFreshRail();
                break;
            default:
                break;
        }
    }

    /**
     * Any voice type other than 陆运铁路 falls back to road. As in doSearch, the RecyclerView
     * adapter is swapped to the list of the chosen mode.
     */
    public void doVoiceSearch(String voiceType, VoiceBeanInter.PlaceBean place) {
        switch (voiceType) {
            case "陆运铁路":
                landType = "铁路";
                recyclerView.setAdapter(adapterLand2);
                binding.setGoodsType(landType);
                // Unlike doSearch, a null place is tolerated here and the presenter keeps its
                // previous route.
                if (place != null) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                presenter.reFreshRail();
                break;
            case "陆运公路":
                landType = "公路";
                recyclerView.setAdapter(adapterLand1);
                binding.setGoodsType(landType);
                if (place != null) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                presenter.reFreshRoad();
                break;
            default:
                landType = "公路";
                recyclerView.setAdapter(adapterLand1);
                binding.setGoodsType(landType);
                if (place != null) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                presenter.reFreshRoad();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView, which already filled the lists; later resumes
        // redraw both adapters from their current data.
        if (isFirst) {
            isFirst = false;
        } else {
            adapterLand1.notifyDataSetChanged();
            adapterLand2.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches a parsed voice query: air and sea types leave this list via InterLogisActivity,
     * land types switch list and reload, and "unknown" reloads the current list with the new
     * route.
     */
    private void doSearch(String type, VoiceBeanInter.PlaceBean place) {
        switch (type) {
            //去 空运列表
            case "空运":
                // Air and sea searches are handed to static methods on InterLogisActivity; this
                // fragment's route and landType stay unchanged.
                InterLogisActivity.turnToAirList(type, place);
                break;
            //去 海运整箱 || 海运拼箱 || 海运散杂列表
            case "海运整箱":
            case "海运拼箱":
            case "海运散杂":
                InterLogisActivity.turnToSeaList(type, place);
                break;
            //刷新 陆运公路
            case "陆运公路":
                landType = "公路";
                recyclerView.setAdapter(adapterLand1);
                binding.setGoodsType(landType);
                // An empty origin nation falls back to China plus the presenter's current
                // from-area city with "市" removed, e.g. "杭州市" becomes "杭州".
                if (!TextUtilsWT.isEmpty(place.getFrom().getNation())) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 3);
                }
                // The destination is replaced only when both nation and city are present;
                // otherwise the previous destination is kept.
                if (!TextUtilsWT.isEmpty(place.getTo().getNation()) && !TextUtilsWT.isEmpty(place.getTo().getCity())) {
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                presenter.reFreshRoad();
                break;
            //刷新 陆运铁路
            case "陆运铁路":
                landType = "铁路";
                recyclerView.setAdapter(adapterLand2);
                binding.setGoodsType(landType);
                if (!TextUtilsWT.isEmpty(place.getFrom().getNation())) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 3);
                }
                if (!TextUtilsWT.isEmpty(place.getTo().getNation()) && !TextUtilsWT.isEmpty(place.getTo().getCity())) {
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                presenter.reFreshRail();
                break;
            // Keeps landType and the attached adapter as they are and only updates the route
            // before refreshing the current list.
            case "unknown":
                if (!TextUtilsWT.isEmpty(place.getFrom().getNation())) {
                    presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
                } else {
                    presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 3);
                }
                if (!TextUtilsWT.isEmpty(place.getTo().getNation()) && !TextUtilsWT.isEmpty(place.getTo().getCity())) {
                    presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
                }
                switch (landType) {
                    case "公路":
                        presenter.reFreshRoad();
                        break;
                    case "铁路":
                        presenter.reFreshRail();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    public void doVoice() {
        // Records only after RECORD_AUDIO is granted; otherwise the request result re-enters
        // through getVoice in onRequestPermissionsResult.
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        // One Iat is created lazily and reused; each call re-registers the result listener,
        // replacing the previous one.
        if (iat == null) {
            iat = new Iat(getContext());
        }

        iat.iatDialog("inter");

        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String voiceText) {
                // Blank recognised text returns without a request or a Message, so no handler
                // branch runs for it.
                if (TextUtilsWT.isEmpty(voiceText)) return;
                // The recognised text is sent with type "voiceSearch"; every outcome below is
                // turned into a Message so that UI work happens in handleMessage.
                HashMap<String, String> params = new HashMap<>();
                params.put("text", TextUtilsWT.getString(voiceText));
                params.put("type", "voiceSearch");
                HttpRequest.instance().sendGet("https://android.freight-app.example/INTLogistics.ashx", params, this, new StringCallBack() {
                    @Override
                    public void onError(int errorId, String errorMessage) {
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = errorMessage;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            VoiceBeanInter bean = gson.fromJson(response, VoiceBeanInter.class);

                            Message msg = new Message();
                            // Gson yields null for an empty response body; that case is reported
                            // as a failure with the raw response as the message.
                            msg.what = bean != null ? VOICE_SUCCESS : VOICE_FAILED;
                            msg.obj = bean != null ? bean : response;
                            handler.sendMessage(msg);
                        } catch (Exception e) {

                            Message msg = new Message();
                            msg.what = VOICE_FAILED;
                            // A parse exception is reported through the same failure path, with
                            // its text as the toast message.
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
                // Logs the recognised text right after the request is sent, before any reply
                // arrives.
                LogUtils.LogEInfo("dev_home_voice", voiceText);
            }

            @Override
            public void failed(String errorMessage) {
                // Recognition errors from Iat take the same failure path as network errors.
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = errorMessage;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Feeds isVisible, which decides whether the icon animation keeps cycling.
        this.isVisible = isVisibleToUser;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FROM_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns "nation city" under countryName; data must be non-null on
                    // RESULT_OK, and the value must contain a space or index [1] throws.
                    String strFrom = data.getStringExtra("countryName");

                    presenter.setStrFrom(strFrom.split(" ")[0], strFrom.split(" ")[1], 3);
                    // Reloads only the list that matches the current landType.
                    switch (landType) {
                        case "公路":
                            presenter.reFreshRoad();
                            break;
                        case "铁路":
                            presenter.reFreshRail();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case SELECT_TO_AREA:
                // Same flow as the origin case, but updating the destination.
                if (resultCode == Activity.RESULT_OK) {
                    String strTo = data.getStringExtra("countryName");
                    presenter.setStrTo(strTo.split(" ")[0], strTo.split(" ")[1], 3);
                    switch (landType) {
                        case "公路":
                            presenter.reFreshRoad();
                            break;
                        case "铁路":
                            presenter.reFreshRail();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // On grant the action that asked for the permission resumes; on denial nothing
                // happens and no message is shown.
                if (hasAllPermissionGranted(grantResults)) {
                    getVoice();
                }
                break;
            case REQUEST_CALL_PERMISSION:
                if (hasAllPermissionGranted(grantResults)) {
                    // Uses the number stored when the call was tapped, since the permission result
                    // carries none.
                    if (TextUtilsWT.isEmpty(phoneNumBer)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), phoneNumBer);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissHeaderFooter() {
        // Finishes whichever gesture is in progress; if neither refresh nor load-more is active,
        // nothing changes.
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void setFromArea(String fromArea, int type) {
        // Empty values are ignored so the header keeps its previous text; the type argument is not
        // read.
        if (!TextUtilsWT.isEmpty(fromArea)) {
            binding.setFromArea(fromArea);
        }
    }

    @Override
    public void setToArea(String toArea, int type) {
        if (!TextUtilsWT.isEmpty(toArea)) {
            binding.setToArea(toArea);
        }
    }

    /**
     * Banner, home, detail, air and sea callbacks have empty bodies here; this fragment renders
     * only road and rail lists.
     */
    @Override
    public void setBanner(List<BannerNewBean> bannerList) {

    }

    @Override
    public void setListHome(InterListHomeBean listHome) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean railDetail) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetail) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean airDetail) {

    }

    @Override
    public void setListAir(List<InterAirListBean> airList, boolean isLoad) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> roadList, boolean isLoad) {
        // Trace: a first page (isLoad false) of 5 rows hits the first branch, so noMore is false;
        // a first page of 8 rows fails "<= 6" and passes "< 10", so noMore is true; a loaded page
        // of 4 sets noMore true and a full page of 10 sets it false.
        if ((roadList != null && roadList.size() <= 6) && !isLoad) {
            adapterLand1.setNoMore(false);
        } else if (roadList != null && roadList.size() < 10) {
            adapterLand1.setNoMore(true);
        } else {
            adapterLand1.setNoMore(false);
        }
        // When loading, roadList must be non-null since addAll(null) throws; a null first page
        // instead clears the list and shows the no-data hint.
        if (isLoad) {
            // The adapter's own list is appended to and handed back, so the page is added after
            // the rows already shown.
            List<InterRoadListBean> list = adapterLand1.getListRoadList();
            list.addAll(roadList);
            // A merged total of 6 or fewer rows resets noMore to false.
            if (list.size() <= 6){
                adapterLand1.setNoMore(false);
            }
            adapterLand1.setListRoadList(list);
        } else {
            adapterLand1.setListRoadList(roadList);
            // The no-data hint is shown only for an empty first page; an empty load-more page just
            // sets noMore.
            if (roadList == null || roadList.size() == 0) {
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }
    }

    @Override
    public void setListRail(List<InterRailListBean> railList, boolean isLoad) {
        // Same paging rules as setListRoad, applied to the rail adapter.
        if ((railList != null && railList.size() <= 6) && !isLoad) {
            adapterLand2.setNoMore(false);
        } else if (railList != null && railList.size() < 10) {
            adapterLand2.setNoMore(true);
        } else {
            adapterLand2.setNoMore(false);
        }
        if (isLoad) {
            List<InterRailListBean> list = adapterLand2.getListRailList();
            list.addAll(railList);
            // Here the merged-total threshold for resetting noMore is 5 rows rather than the 6
            // used for road.
            if (list.size() <= 5){
                adapterLand2.setNoMore(false);
            }
            adapterLand2.setListRailList(list);
        } else {
            adapterLand2.setListRailList(railList);
            // As for road, only an empty first page shows the no-data hint in flContent.
            if (railList == null || railList.size() == 0) {
                showNoDataHint(flContent, "抱歉，未找到合适的运价，换个条件试试~", null, null);
            }
        }

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> seaLCLList, boolean isLoad) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean seaLCLDetail) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> seaBulkList, boolean isLoad) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean seaBulkDetail) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> seaFCLList, boolean isLoad) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean seaFCLDetail) {

    }

    /**
     * Receives taps from the data-bound layout as integer codes: 1 origin picker, 2 destination
     * picker, 3 transport-mode popup, 4 voice search; other codes are ignored.
     */
    public class OnClick implements FragmentOnClick {

        @Override
        public void onClick(int type) {
            switch (type) {
                case 1:
                    //选择 起始地
                    Intent intent1 = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    // The picker is opened with an empty preselection; its result returns to
                    // onActivityResult under the matching request code.
                    intent1.putExtra("strChosed", "");
                    startActivityForResult(intent1, SELECT_FROM_AREA);

                    break;
                case 2:
                    //选择 目的地
                    Intent intent2 = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intent2.putExtra("strChosed", "");
                    startActivityForResult(intent2, SELECT_TO_AREA);

                    break;
                case 3:
                    //选择 运输方式
                    if (interLandPopupWindow == null) {
                        interLandPopupWindow = new InterSeaPopupWindow(getActivity(), 2, landType);
                    }
                    interLandPopupWindow.setOnClickListener(new InterSeaPopupWindow.onClickListener() {
                        @Override
                        public void onClick(String typeStr) {
                            // Choosing a mode stores it, attaches that mode's adapter and reloads
                            // it; an unmatched string only updates the label and loads nothing.
                            landType = typeStr;
                            switch (landType) {
                                case "公路":
                                    recyclerView.setAdapter(adapterLand1);
                                    presenter.reFreshRoad();
                                    break;
                                case "铁路":
                                    recyclerView.setAdapter(adapterLand2);
                                    presenter.reFreshRail();
                                    break;
                                default:
                                    break;
                            }
                            // The label is updated after the switch, so it follows typeStr even
                            // when no list was reloaded.
                            binding.setGoodsType(landType);
                        }
                    });
                    interLandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            vShadow.setVisibility(View.GONE);
                        }
                    });
                    // Opening is skipped while already showing; the shadow view is visible only
                    // between showing and the dismiss callback.
                    if (!interLandPopupWindow.isShowing()) {
                        interLandPopupWindow.showAsDropDown(viewLine);
                        vShadow.setVisibility(View.VISIBLE);
                    }

                    break;
                case 4:
                    //语音
                    doVoice();
                    break;
            }
        }
    }
}

/*
 * Shows a paged, filterable list of vehicle sources inside a fragment and lets the user call or
 * book against an entry. The departure and arrival areas, the vehicle type, the length/load/type
 * filter and a voice search all write fields that getScreenOutCarData sends through CarSourceImpl.
 * Changes either go through getSelectOverData or call getScreenOutCarData directly with page "1".
 * Results are posted back through mHandler: page 1 replaces the list and later pages append to it,
 * using one of two adapters picked by the info type from the radio group ("1" or "4"). A second
 * Handler relays voice-search results and swaps the voice icon between an animation and a still
 * image, and onDestroyView empties both handlers' queues.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarInfoPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarTypePopWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ICarSourceInfo;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarSourceInfoNewRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SearceCarSourceAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MaiDianUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is its own click listener for the back, voice and four filter checkboxes, and its
 * own radio-group listener for the info type; ICarSourceInfo supplies getSelectOverData, which the
 * refresh layout also calls.
 */
public class CarSourceInfoNewFragment extends BaseFragment implements View.OnClickListener, ICarSourceInfo, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.classics_head)
    ClassicsHeader classicsHeader;//顶部刷新

    @BindView(R.id.rv_car_source_list)
    RecyclerView rvGoodSourceList;// 车源展示的recyclerView


    @BindView(R.id.footer)
    ClassicsFooter classicsFooter; // 底部刷新

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartRefreshLayout;

    private RadioGroup rgSelection;
    private FrameLayout flContent;
    private ImageView imgBack;
    public boolean withLocation;
    private Unbinder unbinder;
    private CheckBox cbAreaFrom;
    private CheckBox cbAreaTo;
    private CheckBox cbCarType;
    private CheckBox cbCarInfo;
    private CarTypePopWindow carTypePopUpWindow;//车型
    private Area3LSelectionDialog areaFromPopUpWindow;//从
    private Area3LSelectionDialog areaToPopUpWindow;
    private CarInfoPopWindow mCarInfoPopWindowWindow;//车辆信息
    private CarSourceInfoNewRecyclerAdapter mAdapter;
    private SearceCarSourceAdapter adapterCar;

    /**
     * Backing list for whichever adapter is active. A page-1 result replaces this reference with
     * the list delivered by CarSourceImpl, while later pages are appended to it, so its size tells
     * the noData callback whether anything is already shown.
     */
    private ArrayList<CarSourceSearch> carSourceSearches = new ArrayList<>();
    //分页所用的页面--
    private int pid = 1;
    /**
     * The filter strings below are sent as they are to FindCarSourceFromServer; each holds an
     * empty string while that filter is not set.
     */
    private String carSourceTypeMode = "";      //车辆类型
    private String carTypeMode = "";              //车型
    /**
     * bzaizhong and lzaizhong are filled by parsing the load label chosen in CarInfoPopWindow (see
     * initCarInfoFilter).
     */
    private String bzaizhong = "";           //最大载重
    private String lzaizhong = "";           //最小载重
    private String chechang = "";            //车长
    /**
     * Network callbacks post their UI work here. Because Handler.post always queues, the work runs
     * after the code that started the request has finished.
     */
    private Handler mHandler = new Handler();
    private int mCurrentPosition = -1;
    /**
     * Set only by the "refresh2" filter path; the noData callback reads it to choose its message
     * and then clears it.
     */
    private boolean isSelectType = false;   //点击是刷新
    private CarSourceImpl carSourceImpl;

    /**
     * Either "1" or "4", set in onCheckedChanged. It is sent as the info type and also selects
     * SearceCarSourceAdapter ("1") or CarSourceInfoNewRecyclerAdapter (any other value).
     */
    private String type = "1";//全国、海内
    private String phoneNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. setRecyclerView uses the ButterKnife-bound views, so it runs
        // after bind. initView(View) must run before initData, because initData may write to
        // cbAreaFrom and cbAreaTo, and before setListener, which needs imgVoice.
        View inflate = inflater.inflate(R.layout.activity_car_source_info_new, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        setRecyclerView();
        setCarsourceImpl();
        initView(inflate);
        initData();
        // Starts the voice-icon cycle: the animation appears after 3 s, then the handler keeps
        // alternating the icon (see CHANGE_IMG_GIF).
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        setListener();
        // Runs after initData, so when arguments carried a route, withLocation is already true and
        // the device-location default is skipped.
        setDefaultDeparture();
        return inflate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // With no arguments, or with withLocation false, nothing is requested here and
        // setDefaultDeparture does the first load instead.
        if (getArguments() != null) {
            withLocation = getArguments().getBoolean("withLocation", false);
            if (withLocation) {
                // Both areas are stored in AreaUtils first and then read back, so the labels and
                // fromId/toId show exactly what AreaUtils now holds.
                AreaUtils.setFromArea((Area) getArguments().getSerializable("beginLocation"));
                AreaUtils.setToArea((Area) getArguments().getSerializable("endLocation"));
                setFromAreaInfo(AreaUtils.getFromArea());
                setToAreaInfo(AreaUtils.getToArea());

                // In this case the route from the arguments gives the only initial request, page
                // "1" of the current type.
                showProgressDialog();
                getScreenOutCarData(type, "1");
            }

        }
    }

    private void initView(View inflate) {
        LinearLayout container = inflate.findViewById(R.id.ll_source_selector);
        if (container != null) {
            // The selector row's top and bottom margins are set from dp values so they scale with
            // screen density.
            ViewGroup.MarginLayoutParams mlayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            mlayoutParams.topMargin = DensityUtil.dp2px(40);
            mlayoutParams.bottomMargin = DensityUtil.dp2px(10);
            container.setLayoutParams(mlayoutParams);
        }

        rgSelection = inflate.findViewById(R.id.rg_selection);
        flContent = inflate.findViewById(R.id.fl_content);
        imgBack = inflate.findViewById(R.id.image_car_source_info_back);
        // The back button is hidden in this fragment, although onClick still handles it.
        imgBack.setVisibility(View.GONE);
        imgVoice = inflate.findViewById(R.id.img_voice);


        // The four filter checkboxes are bound to ids whose names do not match their roles: the
        // departure checkbox uses the car_type id, the arrival checkbox uses car_source_type, the
        // vehicle-type checkbox uses car_length and the length/load filter uses car_load. onClick
        // switches on these same ids.
        cbAreaFrom = inflate.findViewById(R.id.cb_car_source_info_car_type);
        cbAreaTo = inflate.findViewById(R.id.cb_car_source_info_car_source_type);
        cbCarType = inflate.findViewById(R.id.cb_car_source_info_car_length);
        cbCarInfo = inflate.findViewById(R.id.cb_car_source_info_car_load);
    }


    private void setCarsourceImpl() {
        // CarSourceImpl is built with the user who is signed in when the view is created; later
        // requests reuse this instance.
        carSourceImpl = new CarSourceImpl(getContext(), WTUserManager.INSTANCE.getCurrentUser());
        carSourceImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // netError and timeOut show the same single-button dialog. The closing lambda only
                // dismisses that dialog, so the list keeps its current contents.
                mHandler.post(() -> {
                    dismissProgressDialog();
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", () -> dismissDialog());
                });
            }

            @Override
            public void noData() {
                mHandler.post(() -> {
                    dismissProgressDialog();
                    // pid is 1 here after a filter change, because getSelectOverData resets it
                    // before the request. So an empty first page after a filter gets the no-match
                    // hint once. Otherwise a non-empty list means a later page came back empty
                    // ("all loaded" toast), and an empty list gets the route hint.
                    if (isSelectType && pid == 1) {
                        showNoDataHint(null, "抱歉，没有找到符合条件的信息", null, null);
                        isSelectType = false;
                    } else {
                        if (carSourceSearches.size() != 0) {
                            showShortString("已经加载全部");
                        } else {
                            showNoDataHint(null, "没有该线路车源数据", null, null);
                        }
                    }

                });

            }

            @Override
            public void timeOut() {
                mHandler.post(() -> {
                    dismissProgressDialog();
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", () -> dismissDialog());
                });
            }
        });
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        cbAreaFrom.setOnClickListener(this);
        cbAreaTo.setOnClickListener(this);
        cbCarType.setOnClickListener(this);
        cbCarInfo.setOnClickListener(this);
        rgSelection.setOnCheckedChangeListener(this);
    }

    private void setDefaultDeparture() {
        // Applies the device location as the departure only when no route came from the arguments.
        if (!withLocation)
            setAreaInfoFrom(new GetUserLocation(requireContext()).getLocationArea());
    }

    /**
     * 设置出发地区域信息
     *
     * @param area 出发地区域信息
     */
    private void setAreaInfoFrom(Area area) {
        // Unlike setFromAreaInfo, this does not store the area in AreaUtils, and it starts a
        // page-1 request at once. If the location is null, nothing happens and no list is loaded.
        if (area != null) {
            cbAreaFrom.setText(AreaUtils.lastArea(area));
            fromId = area.getId();
            showProgressDialog();
            getScreenOutCarData(type, "1");
        }
    }

    private void setLocationFrom() {
        // Sets the departure to the device location without starting a request; the voice handler
        // makes the request afterwards.
        setFromAreaInfo(new GetUserLocation(requireContext()).getLocationArea());
    }

    private void setFromAreaInfo(Area area) {
        // AreaUtils and the open popup get the area even when it is null or has id 0. In that case
        // the label and fromId keep their previous values.
        AreaUtils.setFromArea(area);
        if (areaFromPopUpWindow != null) {
            areaFromPopUpWindow.setSelectedArea(area);
        }
        if (area != null && area.getId() != 0) {
            cbAreaFrom.setText(AreaUtils.lastArea(area));
            fromId = area.getId();
            // The area's string id is used only when the numeric id is 0.
            if (fromId == 0 && !TextUtils.isEmpty(area.getAreaId())) {
                fromId = Integer.parseInt(area.getAreaId());
            }
        }
    }

    private void setToAreaInfo(Area area) {
        AreaUtils.setToArea(area);
        if (areaToPopUpWindow != null) {
            areaToPopUpWindow.setSelectedArea(area);
        }
        // Unlike the departure, an arrival that is null or has id 0 clears the route end: the
        // label returns to its placeholder and toId becomes 0.
        if (area != null && area.getId() != 0) {
            cbAreaTo.setText(AreaUtils.lastArea(area));
            toId = area.getId();
            if (toId == 0 && !TextUtils.isEmpty(area.getAreaId())) {
                toId = Integer.parseInt(area.getAreaId());
            }
        } else {
            cbAreaTo.setText("到达地");
            toId = 0;
        }
    }

    @Override
    public void showNoDataHint(FrameLayout container, String content, String btnName, OnInternetErrClickListener listener) {
        // Whatever container is passed, the hint is always placed in flContent.
        super.showNoDataHint(flContent, content, btnName, listener);
    }


    /**
     * 设置adapter的点击事件
     */
    private void setAdapter() {
        // An item tap opens the vehicle detail screen with an empty first argument. The list from
        // setCarAdapter passes "chezhu" instead.
        mAdapter.setOnItemClickListener((items, position) -> {
            mCurrentPosition = position;
            ActivityUtils.startCarDetail((BaseActivity) getActivity(), "", items);
        });

        mAdapter.setOnDeliveryButtonClickListener(items -> {
            // The booking flow starts only when ActivityUtils.gotoLoginActivity returns false.
            if (!ActivityUtils.gotoLoginActivity(requireContext())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
                // The tapped vehicle source is converted to a PublishGoodNewBean with lineType 0
                // and passed as JSON under the "PublishGoodInfo" key, where PublishGoodNewActivity
                // receives it.
                publishGoodNewBean = publishGoodNewBean.convertCarSourceSearch2PublishGoodNewBean(items, publishGoodNewBean);
                publishGoodNewBean.lineType = 0;
                bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));
                intent.putExtras(bundle);
                intent.setClass(requireContext(), PublishGoodNewActivity.class);
                startActivity(intent);
            }
        });


        mAdapter.setOnCallPhoneListener((mPhoneNumVal, items) -> doCall(mPhoneNumVal, items));
    }

    private void doCall(String mPhoneNumVal, CarSourceSearch items) {
        // Returns at once when ActivityUtils.gotoLoginActivity returns true. In that case neither
        // the MaiDianUtils event nor the call happens.
        if (ActivityUtils.gotoLoginActivity(requireContext()))
            return;
        // MaiDianUtils.laiyuan and dianji are static fields set just before toDianHua, which is
        // then called with the vehicle's customer details.
        MaiDianUtils.laiyuan = "找车辆";
        MaiDianUtils.dianji = "列表点击";
        MaiDianUtils.toDianHua(String.valueOf(items.getCustId()), items.getCustKind(), items.getCustName(), items.getComName(), mPhoneNumVal);
        if (!TextUtilWT.isEmpty(mPhoneNumVal)) {
            // The call is recorded on the server before the dialer opens. The record request is
            // asynchronous, so the dialer does not wait for it.
            callRecord(mPhoneNumVal, items);
            PhoneUtils.callPhone(getActivity(), mPhoneNumVal);
        } else {
            showShortString("暂无联系方式");
        }
    }

    private long firstTime = 0;

    private void callRecord(String mPhoneNumVa, CarSourceSearch items) {
        // The record is sent only if more than 2000 ms have passed since the last accepted one.
        // For example, taps at 0 ms, 1500 ms and 2500 ms send at 0 and 2500. The timestamp is
        // updated before the phone-number check below.
        if (System.currentTimeMillis() - firstTime > 2 * 1000) {
            firstTime = System.currentTimeMillis();
        } else {
            return;
        }

        // The form fields identify the called number, the vehicle line (chelineId), its customer
        // and the current user as interviewee. resourceType "2" and type "dataRecords" are fixed
        // values.
        HashMap<String, String> params = new HashMap<>();
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", mPhoneNumVa + "");
        if (TextUtilWT.isEmpty(mPhoneNumVa)) {
            return;
        }
        params.put("resourceID", items.getChelineId() + "");
        params.put("custID", items.getCustId() + "");
        params.put("interviewee", userId + "");
        params.put("resourceType", "2");
        params.put("type", "dataRecords");
        params.put("source", "Android");

        // The server's answer is only logged, under the "calltrace" tag; nothing in the UI depends
        // on it.
        HttpRequest.instance().sendPost("https://api.cargo-lines.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String message) {
                LogUtils.LogEInfo("calltrace", message);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("calltrace", response);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("calltrace", e.getMessage());
            }
        });
    }


    private void setCarAdapter() {
        // Item taps in the type-"1" list set the MaiDianUtils fields and open the detail screen
        // with "chezhu".
        adapterCar.setOnItemClickListener((items, position) -> {
            MaiDianUtils.laiyuan = "找车辆";
            MaiDianUtils.dianji = "详情点击";
            mCurrentPosition = position;
            ActivityUtils.startCarDetail((BaseActivity) getActivity(), "chezhu", items);
        });

        adapterCar.setOnCallPhoneListener((mPhoneNumVal, items) -> doCallCar(mPhoneNumVal, items));
    }

    private void doCallCar(String mPhoneNumVa, CarSourceSearch items) {
        // This path for the type-"1" list records the call and dials when a number is present. It
        // does no login check and sends no MaiDianUtils event.
        if (!TextUtilWT.isEmpty(mPhoneNumVa)) {
            callRecords(mPhoneNumVa, items);
            PhoneUtils.callPhone(getActivity(), mPhoneNumVa);
        } else {
            showShortString("暂无联系方式");
        }
    }

    private long firstTimes = 0;

    private void callRecords(String mPhoneNumVa, CarSourceSearch items) {
        // Uses its own timestamp, firstTimes, so the two lists throttle their records
        // independently, each with the same 2000 ms window as callRecord.
        if (System.currentTimeMillis() - firstTimes > 2 * 1000) {
            firstTimes = System.currentTimeMillis();
        } else {
            return;
        }

        // Same form and endpoint as callRecord, but there is no empty-number check here; doCallCar
        // already checks before calling.
        HashMap<String, String> params = new HashMap<>();
        int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", mPhoneNumVa + "");
        params.put("resourceID", items.getChelineId() + "");
        params.put("custID", items.getCustId() + "");
        params.put("interviewee", userId + "");
        params.put("resourceType", "2");
        params.put("type", "dataRecords");
        params.put("source", "Android");

        HttpRequest.instance().sendPost("https://api.cargo-lines.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int error, String message) {
                LogUtils.LogEInfo("calltrace", message);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("calltrace", response);
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("calltrace", e.getMessage());
            }
        });
    }


    /**
     * 设置RecyclerView的属性
     */
    private void setRecyclerView() {
        // ButterKnife has bound these views by now, because onCreateView calls this right after
        // bind.
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        rvGoodSourceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header and footer animations are closed at once, before the request starts;
                // its result shows up later through the mHandler callbacks.
                smartRefreshLayout.finishRefresh();
                getSelectOverData("refresh");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
                getSelectOverData("loadMore");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each filter popup is created on its first tap and reused afterwards, so its selected
        // state survives between openings.
        switch (v.getId()) {
            case R.id.image_car_source_info_back:
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case R.id.cb_car_source_info_car_type:
                if (areaFromPopUpWindow == null) {
                    initAreaFromPopWindow(v);
                }
                areaFromPopUpWindow.showPopWindow(v);
                break;
            case R.id.cb_car_source_info_car_source_type:
                if (areaToPopUpWindow == null) {
                    initAreaToPopWindow(v);
                }
                areaToPopUpWindow.showPopWindow(v);
                break;
            case R.id.cb_car_source_info_car_length:
                if (carTypePopUpWindow == null) {
                    initCarTypePopWindow();
                }
                carTypePopUpWindow.show(v);
                break;
            case R.id.cb_car_source_info_car_load:
                if (mCarInfoPopWindowWindow == null) {
                    initCarInfoFilter();
                }
                mCarInfoPopWindowWindow.show(v);
                break;
            case R.id.img_voice:
                // Voice search starts only after the audio permission callback reports true.
                PermissionUtils.getInstance().permissionCall(getActivity(), PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isChange) {
                        if (isChange)
                            doVoice();
                    }
                });
                break;
            default:
                break;
        }
    }


    //本页面已有的所需参数
    private int fromId;
    private int toId;
    private ImageView imgVoice;

    public void doVoice() {

        // One Iat is created per fragment and reused; onDestroyView releases it.
        if (iat == null) {
            iat = new Iat(requireContext());
        }

        iat.iatDialog("");

        // The result listener is set again on each voice search, replacing the previous one on the
        // shared Iat.
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {

                if (TextUtilWT.isEmpty(result)) {
                    return;
                }

                // A fixed suffix is added to the recognised text before it goes to the voiceSearch
                // service as "text".
                String text = result + "车源";
                HashMap<String, String> params = new HashMap<>();
                params.put("text", TextUtilsWT.getString(text));
                params.put("type", "voiceSearch");

                // Every outcome of the request becomes a Message on handler, so the UI changes run
                // in handleMessage on the handler's thread. A VoiceBean goes out as VOICE_SUCCESS;
                // any error, parse failure or network failure goes out as VOICE_FAILED with a
                // message string.
                HttpRequest.instance().sendPost("https://api.cargo-lines.example/ComServer.ashx?type=voiceSearch", params, CarSourceInfoNewFragment.this, new StringCallBack() {
                    @Override
                    public void onError(int error, String message) {
                        Message m = new Message();
                        m.what = VOICE_FAILED;
                        m.obj = message;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            VoiceBean voiceBean = new Gson().fromJson(response, VoiceBean.class);
                            Message m = new Message();
                            m.what = VOICE_SUCCESS;
                            m.obj = voiceBean;
                            handler.sendMessage(m);
                        } catch (Exception e) {
                            Message m = new Message();
                            m.what = VOICE_FAILED;
                            m.obj = "请重试！";
                            handler.sendMessage(m);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message m = new Message();
                        m.what = VOICE_FAILED;
                        m.obj = "请检查您的网络！";
                        handler.sendMessage(m);
                    }
                });
            }

            @Override
            public void failed(String error) {
                Message m = new Message();
                m.what = VOICE_FAILED;
                m.obj = error;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * Message codes used by handler. 101 and 102 carry voice-search results, and 103 and 104
     * alternate the voice icon.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;

    private Iat iat;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. It is
     * separate from mHandler, and onDestroyView removes its four message types.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case VOICE_SUCCESS:
                    VoiceBean voiceBean = (VoiceBean) message.obj;
                    // When searchType is empty, the message is ignored and the list is left
                    // unchanged.
                    if (!TextUtilWT.isEmpty(voiceBean.getSearchType())) {
                        Area fromArea = new Area();
                        VoiceBean.PlaceBean.FromBean from = voiceBean.getPlace().getFrom();
                        VoiceBean.PlaceBean.ToBean to = voiceBean.getPlace().getTo();

                        // A side counts as recognised only when it is non-null and has a non-zero
                        // id. If neither side qualifies, Iat shows its failure dialog and no
                        // request is made.
                        boolean fromHas = from != null && (from.getId() != 0);
                        boolean toHas = to != null && (to.getId() != 0);

                        if (!fromHas && !toHas) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                            return;
                        }

                        if (iat != null) {
                            iat.disMissDialog();
                        }

                        if (fromHas) {
                            fromArea.setId(from.getId());
                            fromArea.setSheng(from.getProvince());
                            fromArea.setShi(from.getCity());
                            fromArea.setXian(from.getArea());
                            fromArea.setLat("" + from.getLat());
                            fromArea.setLng("" + from.getLng());
                        }

                        Area toArea = new Area();
                        if (toHas) {
                            toArea.setId(to.getId());
                            toArea.setSheng(to.getProvince());
                            toArea.setShi(to.getCity());
                            toArea.setXian(to.getArea());
                            toArea.setLat("" + to.getLat());
                            toArea.setLng("" + to.getLng());
                        }

                        // With no recognised departure, the device location is used in its place.
                        if (fromHas) {
                            setFromAreaInfo(fromArea);
                        } else {
                            setLocationFrom();
                        }

                        // toArea is always applied, even when no arrival was recognised.
                        setToAreaInfo(toArea);
                        showProgressDialog();       //请求接口
                        // This calls the loader directly rather than through getSelectOverData, so
                        // pid and isSelectType are left as they are until the reply comes back.
                        getScreenOutCarData(type, "1");
                    }
                    break;
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // message.obj is turned into text by string concatenation, so a null obj still
                    // yields a string.
                    String failMsg = TextUtilsWT.getString("" + message.obj);
                    showShortString(failMsg);
                    break;
                case CHANGE_IMG_GIF:
                    // The cycle ends here, without rescheduling, once the host activity is gone or
                    // destroyed.
                    if (getActivity() == null || ActivityUtils.isDestroy(getActivity())) {
                        return;
                    }
                    Glide.with(CarSourceInfoNewFragment.this).load(Integer.valueOf(R.drawable.icon_voice_home_gif)).into(imgVoice);
                    // The animation plays for 3 s and then the still image shows for 30 s.
                    // Starting from onCreateView, that gives the animation at 3 s, the still image
                    // at 6 s, the animation again at 36 s, and so on.
                    handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    break;
                case CHANGE_IMG_PNG:
                    if (getActivity() == null || ActivityUtils.isDestroy(getActivity())) {
                        return;
                    }
                    imgVoice.setImageResource(R.drawable.icon_voice_list);
                    handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    break;
            }
        }
    };


    /**
     * 选择车辆信息
     */
    void initCarInfoFilter() {

        // The filter callback delivers length, load label, type and a type string; only the first
        // three are used.
        mCarInfoPopWindowWindow = new CarInfoPopWindow(getActivity());
        mCarInfoPopWindowWindow.setOnFilterListener((carLength, tunnage, carType, truckTypeStr) -> {
            // A null length becomes "", meaning no length filter.
            chechang = carLength == null ? "" : carLength;
            if (!TextUtils.isEmpty(tunnage)) {
                // The load label is split on an en dash. For example, "5–10" gives lzaizhong "5"
                // and bzaizhong "10". "20" gives lzaizhong "20" and an empty upper bound. A label
                // with an ordinary hyphen such as "5-10" does not split, so only the first number,
                // "5", is used as the lower bound.
                String[] tunnagearr = tunnage.split("–");
                // This label is checked before the split length is looked at, so it clears both
                // bounds even though splitting it gives one element.
                if (tunnage.equals("不限")) {
                    lzaizhong = "";
                    bzaizhong = "";
                } else if (tunnagearr.length < 2) {
                    //如果长度小于二则取下限
                    Matcher m = Pattern.compile("\\d+").matcher(tunnage);
                    if (m.find())
                        lzaizhong = m.group();
                    else
                        lzaizhong = "";
                    bzaizhong = "";
                } else if (tunnagearr.length == 2) {
                    //长度为二
                    lzaizhong = tunnagearr[0];
                    bzaizhong = tunnagearr[1];
                } else {
                    //长度大于2
                    lzaizhong = "";
                    bzaizhong = "";
                }
            } else {
                lzaizhong = "";
                bzaizhong = "";
            }
            // The chosen type goes into carSourceTypeMode. carTypeMode is set separately by the
            // vehicle-type popup, and both are sent.
            carSourceTypeMode = carType;

            String carInfo = GoodsSource.joinString("/",
                    TextUtils.isEmpty(carLength) ? "" : carLength + "米",
                    TextUtils.isEmpty(tunnage) ? "" : tunnage + "吨",
                    carType);
            // When the joined text is empty, the checkbox shows its placeholder label instead.
            if (TextUtils.isEmpty(carInfo)) {
                carInfo = "车长/载重";
            }
            cbCarInfo.setText(carInfo);

            showProgressDialog();
            // "refresh2" resets pid and sets isSelectType, so an empty result shows the no-match
            // hint.
            getSelectOverData("refresh2");
        });//回调
    }

    /*
    出发地筛选
     */
    private void initAreaFromPopWindow(View v) {
        // The departure popup opens already showing the area held in AreaUtils.
        areaFromPopUpWindow = new Area3LSelectionDialog(requireContext(), v, false);
        areaFromPopUpWindow.setActivity((AppCompatActivity) getActivity());
        areaFromPopUpWindow.setSelectedArea(AreaUtils.getFromArea());
        // Dismissing the popup unchecks the checkbox, which stays checked only while its popup is
        // open.
        areaFromPopUpWindow.setDismissListener(() -> cbAreaFrom.setChecked(false));
        areaFromPopUpWindow.setSelectAreaListener((area, sourceView) -> {
            AreaUtils.setFromArea(area);
            cbAreaFrom.setText(AreaUtils.lastArea(area));
            // Unlike setFromAreaInfo, this takes the numeric id as it is, with no fallback to the
            // string id.
            fromId = area.getId();
            showProgressDialog();
            getSelectOverData("refresh2");
        });
    }

    /*
    到达地筛选
     */
    private void initAreaToPopWindow(View v) {
        areaToPopUpWindow = new Area3LSelectionDialog(requireContext(), v, false);
        areaToPopUpWindow.setActivity((AppCompatActivity) getActivity());
        areaToPopUpWindow.setSelectedArea(AreaUtils.getToArea());
        areaToPopUpWindow.setDismissListener(() -> cbAreaTo.setChecked(false));
        // Selecting an arrival always sets a concrete toId here. Only setToAreaInfo can reset it
        // to 0.
        areaToPopUpWindow.setSelectAreaListener((area, sourceView) -> {
            AreaUtils.setToArea(area);
            cbAreaTo.setText(AreaUtils.lastArea(area));
            toId = area.getId();

            showProgressDialog();
            getSelectOverData("refresh2");
        });
    }

    /*
    车型筛选
     */
    private void initCarTypePopWindow() {

        // The type name, not carTypeID, is stored as carTypeMode and sent to the server.
        carTypePopUpWindow = new CarTypePopWindow(getActivity());
        carTypePopUpWindow.setOnCarTypeClicked((carTypeName, carTypeID) -> {
            cbCarType.setText(carTypeName);
            carTypeMode = carTypeName;
            // The request starts before the progress dialog is shown. Its result is posted through
            // mHandler, so the dismissal still comes after this line.
            getSelectOverData("refresh2");
            showProgressDialog();
        });
    }


    /**
     * Loads one page with the current fromId, toId and filter fields. Infotype picks the adapter,
     * and pid (a page-number string that shadows the field) decides between replacing and
     * appending.
     */
    public void getScreenOutCarData(String Infotype, String pid) {
        carSourceImpl.FindCarSourceFromServer(Infotype, String.valueOf(fromId), String.valueOf(toId), pid, chechang, bzaizhong, lzaizhong, carSourceTypeMode, carTypeMode, new CarSourceImpl.OnFindCarSourceListener() {
            @Override
            public void onFindCarSourceListenerSuccess(ArrayList<CarSourceSearch> items) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply may arrive after onDestroyView; in that case there is no view
                        // and nothing is touched.
                        if (getView() == null) {
                            return;
                        }
                        // An empty page shows the no-match hint and returns early. pid and the
                        // current list stay unchanged, so a later load-more asks for the same page
                        // number again.
                        if ((items == null) || (items.size() == 0)) {
                            showNoDataHint(flContent, "抱歉，没有找到符合条件的信息", null, null);
                            dismissProgressDialog();
                            return;
                        }
                        // The field records this page only after the server has returned items.
                        CarSourceInfoNewFragment.this.pid = Integer.parseInt(pid);

                        if (Infotype.equals("1")) {
                            if (pid.equals("1")) {
                                // clear() empties the list instance that the adapter was built
                                // with, and then the reference moves to the new result.
                                carSourceSearches.clear();
                                carSourceSearches = items;
                                if (adapterCar == null) {
                                    adapterCar = new SearceCarSourceAdapter(requireContext(), carSourceSearches);
                                    setCarAdapter();
                                }
                                // On the first page of type "1", load-more turns off only for 6 to
                                // 9 items. For example, 7 items disable it, while 4 or 10 items
                                // leave it enabled.
                                if (items.size() < 10 && items.size() > 5) {
                                    adapterCar.setNoMore(true);
                                    smartRefreshLayout.setNoMoreData(true);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    adapterCar.setNoMore(false);
                                    smartRefreshLayout.setNoMoreData(false);
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }

                                adapterCar.setNewData(carSourceSearches);
                                rvGoodSourceList.setAdapter(adapterCar);
                            } else {
                                if (carSourceSearches != null) {
                                    // Later pages are appended to the shared list; the adapter is
                                    // then given that list again.
                                    carSourceSearches.addAll(items);
                                    if (adapterCar == null) {
                                        adapterCar = new SearceCarSourceAdapter(requireContext(), carSourceSearches);
                                        setCarAdapter();
                                    } else {
                                        int oldSize = adapterCar.getOldSize();
                                        adapterCar.setNewData(carSourceSearches);
                                        // The view scrolls to five positions before the value
                                        // returned by getOldSize; the type-4 list below uses four.
                                        rvGoodSourceList.scrollToPosition(oldSize - 5);
                                    }

                                    // On later pages, any page with fewer than 10 items is treated
                                    // as the last one.
                                    if (items.size() < 10) {
                                        adapterCar.setNoMore(true);
                                        smartRefreshLayout.setNoMoreData(true);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        adapterCar.setNoMore(false);
                                        smartRefreshLayout.setNoMoreData(false);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                    rvGoodSourceList.setAdapter(adapterCar);
                                }
                            }
                        } else {
                            if (pid.equals("1")) {
                                carSourceSearches.clear();
                                carSourceSearches = items;

                                if (mAdapter == null) {
                                    mAdapter = new CarSourceInfoNewRecyclerAdapter(requireContext(), carSourceSearches);
                                    setAdapter();
                                }
                                // On the first page of other types, load-more turns off only for 4
                                // to 9 items.
                                if (items.size() < 10 && items.size() > 3) {
                                    mAdapter.setNoMore(true);
                                    smartRefreshLayout.setNoMoreData(true);
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mAdapter.setNoMore(false);
                                    smartRefreshLayout.setNoMoreData(false);
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                                mAdapter.setNewData(carSourceSearches);
                                rvGoodSourceList.setAdapter(mAdapter);
                            } else {
                                if (carSourceSearches != null) {
                                    carSourceSearches.addAll(items);
                                    if (mAdapter == null) {
                                        mAdapter = new CarSourceInfoNewRecyclerAdapter(requireContext(), carSourceSearches);
                                        setAdapter();
                                    } else {
                                        int oldSize = mAdapter.getOldSize();
                                        mAdapter.setNewData(carSourceSearches);
                                        rvGoodSourceList.scrollToPosition(oldSize - 4);
                                    }

                                    if (items.size() < 10) {
                                        mAdapter.setNoMore(true);
                                        smartRefreshLayout.setNoMoreData(true);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mAdapter.setNoMore(false);
                                        smartRefreshLayout.setNoMoreData(false);
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    }
                                    rvGoodSourceList.setAdapter(mAdapter);
                                }
                            }

                        }
                        // After a non-empty page, any no-data hint is hidden and the progress
                        // dialog is dismissed.
                        dismissNoDataHint();
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onFindCarSourceListenerFailed(String errorMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        if (Infotype.equals("1")) {
                            // Only a failed first page clears the list and shows an empty adapter
                            // of the current type. A failed later page keeps what is already
                            // shown.
                            if (pid.equals("1")) {
                                carSourceSearches.clear();

                                if (adapterCar != null) {
                                    rvGoodSourceList.setAdapter(adapterCar);
                                    adapterCar.setNewData(carSourceSearches);
                                } else {
                                    adapterCar = new SearceCarSourceAdapter(requireContext(), carSourceSearches);
                                    setCarAdapter();
                                    rvGoodSourceList.setAdapter(adapterCar);
                                    adapterCar.setNewData(carSourceSearches);

                                }
                            }
                        } else {
                            if (pid.equals("1")) {
                                carSourceSearches.clear();
                                if (mAdapter != null) {
                                    rvGoodSourceList.setAdapter(mAdapter);
                                    mAdapter.setNewData(carSourceSearches);
                                } else {
                                    mAdapter = new CarSourceInfoNewRecyclerAdapter(requireContext(), carSourceSearches);
                                    setAdapter();
                                    rvGoodSourceList.setAdapter(mAdapter);
                                    mAdapter.setNewData(carSourceSearches);
                                }
                            }
                        }
                        // The progress dialog is dismissed on every failure path, but the no-data
                        // hint is left as it is.
                        dismissProgressDialog();
                    }
                });
            }
        });
    }


    /**
     * 筛选器的确定事件
     *
     * @param action
     */
    @Override
    public void getSelectOverData(String action) {
        // "refresh2" is a filter change and marks isSelectType. "refresh" is pull-to-refresh.
        // "loadMore" fetches the page after pid, the last page loaded, so after the first load-more
        // the page sent is "2"; pid advances only when that page arrives. Any other key does nothing.
        if (action.equals("refresh2")) {
            // pid is reset before the request so that the noData callback sees pid == 1 and shows
            // the filter hint.
            pid = 1;
            isSelectType = true;
            getScreenOutCarData(type, "1");
        }
        if (action.equals("refresh")) {
            pid = 1;
            getScreenOutCarData(type, "1");
        }

        if (action.equals("loadMore")) {
            getScreenOutCarData(type, String.valueOf(pid + 1));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id keeps the current type, but the list is still reloaded.
        switch (i) {
            case R.id.rb_type_1:
                type = "1";
                break;
            case R.id.rb_type_2:
                type = "4";
                break;
        }
        // The list is cleared before the request, so an empty reply shows the route hint rather
        // than "all loaded". isSelectType is not set on this path.
        pid = 1;
        showProgressDialog();
        carSourceSearches.clear();
        getScreenOutCarData(type, "1");
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's view bindings are released here, and the pending work in both handlers is
        // dropped below.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        if (iat != null) {
            iat.onDestroyCall();
        }
        // Removes any network results still queued, so none reach a destroyed view.
        mHandler.removeCallbacksAndMessages(null);

        if (handler != null) {
            // Removing the icon messages stops the animation cycle; onCreateView starts it again
            // when a new view is created.
            handler.removeMessages(VOICE_SUCCESS);
            handler.removeMessages(VOICE_FAILED);
            handler.removeMessages(CHANGE_IMG_GIF);
            handler.removeMessages(CHANGE_IMG_PNG);
        }
    }
}

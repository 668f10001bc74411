/*
 * Runs the home screen where a shipper picks a departure and destination area and browses three
 * tabs: logistics-company lines, whole-vehicle matching lines and car sources, each line tab split
 * into recommended and hot sub-lists. FindLogisPresenter fetches the data and answers through the
 * IFindLogisView callbacks, which fill five adapters and record when a list is exhausted. The tab
 * pair intTop/intBottom and the route pair beginArea/endArea are shared by the click handlers, the
 * refresh listeners, voice search, the area picker and the swap animation, and each of these
 * overwrites them. onCreateView must run initView before initData, because initData attaches an
 * adapter to the RecyclerView that initView looks up. On every resume it may show a sign-in reward
 * dialog and then a profile-completion prompt.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.CompleteMessageDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PresentView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearByActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.FindLogisPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IFindLogisView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.EditToolsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.NewSearchIDCardActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.QueryWlKdActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchDisRulesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileChargesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchNearbyActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.FindCarNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LogisNewAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeFindLogisBinding;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ToolsBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DedicatedRecordRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindLogisFragment extends BaseFragment implements IFindLogisView {
    /**
     * Request codes for SelectAreaNewActivity. onActivityResult matches them to decide whether the
     * picked area replaces beginArea or endArea.
     */
    private static final int BEGIN_PLACE = 111;
    private static final int END_PLACE = 222;
    /**
     * Request code for EditToolsActivity. Its result carries a new tool order that is saved and
     * applied to the four tool slots.
     */
    private static final int EDIT_TOOLS = 34;
    /**
     * Permission request codes, matched in onRequestPermissionsResult to decide whether to dial
     * strPhoneNum or start voice input.
     */
    private static final int REQUEST_CALL_PERMISSION = 33;
    private static final int REQUEST_RECORD_AUDIO = 65;
    /**
     * Passed as "show_what" to SearchFactoryActivity for a logistics-company search. The
     * whole-vehicle search passes the literal 15 in the same extra instead.
     */
    private static final int SHOW_COMPANY = 13;
    /**
     * Message.what codes that the voice-search callbacks send to the handler, so that the result
     * is handled on the handler's thread.
     */
    private static final int VOICE_SUCCESS = 101, VOICE_FAILED = 102;
    /**
     * Root of the data-bound layout. initView and createCopyView look up every child view through
     * it.
     */
    private View rootView;

    private MyApplication myApplication;
    /**
     * Both values are bound into the layout, so changing them restyles the tabs at once. intTop
     * selects the main tab. intBottom selects recommended (1) or hot (2), and only tabs 1 and 2
     * read it.
     */
    private ObservableInt intTop = new ObservableInt(), intBottom = new ObservableInt();
    /**
     * Built in initData. The refresh and load-more listeners set in initView call it, so neither
     * listener may fire before initData has run.
     */
    private FindLogisPresenter presenter;

    /**
     * One adapter per pairing of line tab and sub-tab: Cymbidium is tab 1 recommended, CyHot is
     * tab 1 hot, TuiJian is tab 2 recommended and Hot is tab 2 hot. Switching tabs swaps the
     * attached adapter instead of reloading, so each keeps the pages it has gathered.
     */
    private LogisNewAdapter adapterCymbidium, adapterCyHot, adapterHot, adapterTuiJian;
    private FindCarNewAdapter adapterCar;

    /**
     * Set to true by showLoadAll when the presenter reports a list is exhausted, and reset to
     * false on a fresh (non load-more) result. On every tab switch the flag of the list now shown
     * decides whether load-more is disabled and the "all loaded" text is visible.
     */
    private boolean showAllCy, showAllCyHot, showAllHot, showAll, showAllCar;
    /**
     * Floating snapshots of the from/to labels that are added to the window only while the swap
     * animation runs. Each is set back to null when its animation ends.
     */
    private ImageView copyViewLeft, copyViewRight;
    private PresentView presentView;
    /**
     * The current route. It starts as empty Area objects so that flushStartArea/flushEndArea can
     * read it before location or the picker supplies real values.
     */
    private Area beginArea = new Area(), endArea = new Area();
    private PicturesAutoRun picturesAutoRun;
    /**
     * Number from the most recent call tap. It is kept in a field so that the call can still be
     * placed after the CALL_PHONE permission dialog returns.
     */
    private String strPhoneNum;

    /**
     * Window coordinates of the from and to labels captured by createCopyView. The animations use
     * index 0 (x) as the starting position of each floating copy.
     */
    private int[] mRightLocation;
    private int[] mLeftLocation;
    private WindowManager mWindowManager;
    private CompleteMessageDialog dialogComplete;
    private Iat iat;
    /**
     * Handler created with no looper argument, so it runs messages on the looper of the thread
     * that builds the fragment. Voice-search and sign-in callbacks send or post their work here
     * before they touch views or start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    // An empty search type skips all handling. Neither area changes and the voice
                    // dialog is left as it is.
                    if (!TextUtilsWT.isEmpty(voiceBean.getSearchType())){
                        VoiceBean.PlaceBean.FromBean fromBean = voiceBean.getPlace().getFrom();
                        VoiceBean.PlaceBean.ToBean toBean = voiceBean.getPlace().getTo();
                        // An endpoint counts as recognised only when it is present and has a
                        // non-zero id. For example, a parsed "from" with id 0 is treated as
                        // missing.
                        boolean fromIsValid = fromBean != null && 0 != fromBean.getId();
                        boolean toIsValid = toBean != null && 0 != toBean.getId();
                        // When neither endpoint is recognised, the failure dialog is shown and the
                        // current route is kept, so the user can retry.
                        if (!fromIsValid && !toIsValid) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                            return;
                        }
                        if (iat != null) {
                            iat.disMissDialog();
                        }
                        Area from = new Area(), to = new Area();
                        AreaImpl areaModule = new AreaImpl();
                        // When both endpoints are recognised, both route fields are rebuilt from
                        // the server's province/city/county and coordinates. Lat/lng are stored as
                        // strings through string concatenation.
                        if (fromIsValid && toIsValid) {
                            from.setId(fromBean.getId());
                            from.setSheng(fromBean.getProvince());
                            from.setShi(fromBean.getCity());
                            from.setXian(fromBean.getArea());
                            from.setLat(fromBean.getLat() + "");
                            from.setLng(fromBean.getLng() + "");
                            beginArea = from;

                            to.setId(toBean.getId());
                            to.setSheng(toBean.getProvince());
                            to.setShi(toBean.getCity());
                            to.setXian(toBean.getArea());
                            to.setLat(toBean.getLat() + "");
                            to.setLng(toBean.getLng() + "");
                            endArea = to;
                        } else if (fromIsValid) {
                            from.setId(fromBean.getId());
                            from.setSheng(fromBean.getProvince());
                            from.setShi(fromBean.getCity());
                            from.setXian(fromBean.getArea());
                            from.setLat(fromBean.getLat() + "");
                            from.setLng(fromBean.getLng() + "");
                            beginArea = from;

                            Area area = areaModule.getAreaById(0);
                            endArea = area;
                        } else if (toIsValid) {
                            to.setId(toBean.getId());
                            to.setSheng(toBean.getProvince());
                            to.setShi(toBean.getCity());
                            to.setXian(toBean.getArea());
                            to.setLat(toBean.getLat() + "");
                            to.setLng(toBean.getLng() + "");
                            endArea = to;
                        }

                        // Routes by the server's search type: a logistics line opens
                        // SearchFactoryActivity with SHOW_COMPANY, whole-vehicle opens it with 15,
                        // and a car source opens CarSourceInfoNewActivity. Any other type shows
                        // the failure dialog, but the route fields replaced above stay replaced.
                        switch (voiceBean.getSearchType()) {
                            case "物流专线":
                                Intent intent = new Intent(getContext(), SearchFactoryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("show_what", SHOW_COMPANY);
                                bundle.putSerializable("beginLocation", beginArea);
                                bundle.putSerializable("endLocation", endArea);
                                bundle.putBoolean("withLocation",true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "整车配货":
                                Intent i = new Intent(getContext(), SearchFactoryActivity.class);
                                Bundle b = new Bundle();
                                b.putInt("show_what", 15);
                                b.putSerializable("beginLocation", beginArea);
                                b.putSerializable("endLocation", endArea);
                                b.putBoolean("withLocation",true);
                                i.putExtras(b);
                                startActivity(i);
                                break;
                            case "车源":
                                Intent intent1 = new Intent(mActivity, CarSourceInfoNewActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("beginLocation", beginArea);
                                bundle2.putSerializable("endLocation", endArea);
                                bundle2.putBoolean("withLocation",true);
                                intent1.putExtras(bundle2);
                                startActivity(intent1);
                                break;
                            // "unknown" falls back to the tab the user is on, with the same three
                            // targets as the explicit types. For example, on tab 2 it opens the
                            // whole-vehicle search.
                            case "unknown":
                                switch (intTop.get()) {
                                    case 1:
                                        Intent intent2 = new Intent(getContext(), SearchFactoryActivity.class);
                                        Bundle bundle3 = new Bundle();
                                        bundle3.putInt("show_what", SHOW_COMPANY);
                                        bundle3.putSerializable("beginLocation", beginArea);
                                        bundle3.putSerializable("endLocation", endArea);
                                        bundle3.putBoolean("withLocation",true);
                                        intent2.putExtras(bundle3);
                                        startActivity(intent2);
                                        break;
                                    case 2:
                                        Intent intent3 = new Intent(getContext(), SearchFactoryActivity.class);
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putInt("show_what", 15);
                                        bundle4.putSerializable("beginLocation", beginArea);
                                        bundle4.putSerializable("endLocation", endArea);
                                        bundle4.putBoolean("withLocation",true);
                                        intent3.putExtras(bundle4);
                                        startActivity(intent3);
                                        break;
                                    case 3:
                                        Intent i1 = new Intent(mActivity, CarSourceInfoNewActivity.class);
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putSerializable("beginLocation", beginArea);
                                        bundle5.putSerializable("endLocation", endArea);
                                        bundle5.putBoolean("withLocation",true);
                                        i1.putExtras(bundle5);
                                        startActivity(i1);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                if (iat != null) {
                                    iat.failedDialog();
                                }
                                break;
                        }
                    }
                    break;
                // msg.obj carries an error text here: a server error, a parse exception string,
                // the network message or the recogniser's own failure text.
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    showShortString(TextUtilsWT.getString(msg.obj + ""));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Sends the call record for line adapters (recordPhone) before the dialer opens.
     */
    private ICollectionModule collectionModule;
    /**
     * Car source whose phone button was tapped last, kept so that doCall can attach its line and
     * customer ids to the record.
     */
    private CarSourceSearch findCarHomeBean;
    FragmentHomeFindLogisBinding binding;
    protected SmartRefreshLayout smartLayout;
    private ClassicsFooter footer;
    private ClassicsHeader header;
    private RecyclerView recyclerView;
    private LinearLayout llFromArea, llToArea;
    protected ImageView ivTranslate;
    protected TextView tvHomeChufa;
    protected TextView tvHomeDaoda;
    private TextView tvFirst, tvSecond, tvThird, tvFour;
    private ImageView imgBeginArea,imgFirst, imgSecond, imgThird, imgFour;
    private TextView tvLoadAll;


    /**
     * Inflates through data binding and hands the layout an OnClick instance. The layout's click
     * expressions call onClick with a numeric code, and the two observable ints drive the tab
     * styling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_find_logis, container, false);
        rootView = binding.getRoot();
        binding.setOnclick(new OnClick());
        binding.setLineTxtStyle(intTop);
        binding.setLogis(intBottom);
        // The application object must be set before initData, because locate() builds its location
        // client from it.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        initView();
        initData();
        // The activity's WindowManager is used later to add, move and remove the floating label
        // copies during the swap animation.
        mWindowManager = getActivity().getWindowManager();
        return rootView;
    }

    @Override
    protected void initView() {
        // Both tabs start at 1, matching the adapter that initData attaches first
        // (adapterCymbidium).
        intTop.set(1);//1专线 2配货 3车源
        intBottom.set(1);
        imgFirst = getChildView(rootView, R.id.img_tool_first);
        imgBeginArea = getChildView(rootView,R.id.img_begin_area);
        tvFirst = getChildView(rootView, R.id.tv_tool_first);
        imgSecond = getChildView(rootView, R.id.img_tool_second);
        tvSecond = getChildView(rootView, R.id.tv_tool_second);
        imgThird = getChildView(rootView, R.id.img_tool_third);
        tvThird = getChildView(rootView, R.id.tv_tool_third);
        imgFour = getChildView(rootView, R.id.img_tool_four);
        tvFour = getChildView(rootView, R.id.tv_tool_four);

        ivTranslate = getChildView(rootView, R.id.iv_translate);
        tvHomeChufa = getChildView(rootView, R.id.tv_from_area);
        tvHomeDaoda = getChildView(rootView, R.id.tv_to_area);
        llFromArea = getChildView(rootView, R.id.ll_from_area);
        llToArea = getChildView(rootView, R.id.ll_to_area);
        tvLoadAll = getChildView(rootView, R.id.tv_more_line);

        smartLayout = getChildView(rootView, R.id.smartLayout);
        header = getChildView(rootView,R.id.huo_head);
        footer = getChildView(rootView,R.id.huo_foot);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // Chooses what to refresh from the tab pair. Tabs 1 and 2 pass the department string that
        // the presenter echoes back into setLogisList/setLogisHotList, and tab 3 ignores intBottom
        // and refreshes cars.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (intTop.get() == 1) {
                    if (intBottom.get() == 1) {
                        presenter.refresh("物流公司");
                    } else {
                        presenter.refreshHot("物流公司");
                    }
                } else if (intTop.get() == 2) {
                    if (intBottom.get() == 1) {
                        presenter.refresh("整车配货");
                    } else {
                        presenter.refreshHot("整车配货");
                    }
                } else if (intTop.get() == 3) {
                    presenter.reFreshCar();
                }
            }
        });

        // Mirrors the refresh dispatch for paging. The presenter's answer arrives with isLoadMore
        // true, so the adapter appends instead of replacing.
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (intTop.get() == 1) {
                    if (intBottom.get() == 1) {
                        presenter.loadMore("物流公司");
                    } else {
                        presenter.loadMoreHot("物流公司");
                    }
                } else if (intTop.get() == 2) {
                    if (intBottom.get() == 1) {
                        presenter.loadMore("整车配货");
                    } else {
                        presenter.loadMoreHot("整车配货");
                    }
                } else if (intTop.get() == 3) {
                    presenter.loadMoreCar();
                }
            }
        });

        recyclerView = getChildView(rootView, R.id.rec_logis);
        // Nested scrolling is turned off so that the list does not run its own nested scroll
        // inside the refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        // The banner fragment is declared in the layout. It is fetched by id, configured, and
        // committed back into the same container.
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().findFragmentById(R.id.viewpager_home_logis);
        picturesAutoRun.setBottomPoint(15);
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager_home_logis, picturesAutoRun).commit();

        // The saved tool order is applied only if the user has saved one through
        // EditToolsActivity. Otherwise the labels and icons from the layout remain.
        if (!TextUtilsWT.isEmpty(PreferenceUtils.getPrefString(getContext(), "Home_Tools", "Tool", ""))) {
            initTools();
        }

    }

    /**
     * Order matters here: the adapters exist before the presenter can deliver lists into them, and
     * the presenter exists before locate() whose callbacks call presenter.setLocation.
     */
    @Override
    protected void initData() {
        initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterCymbidium);
        collectionModule = new CollectionImpl();
        presenter = new FindLogisPresenter(getContext(), this);
        locate();
        dialogComplete = new CompleteMessageDialog(getContext());
        // Dismissing the completion prompt clears the application's first-launch flag. ifSubmit
        // checks that flag first, so the prompt appears at most once per launch.
        dialogComplete.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myApplication.setFirstLaunch(false);
            }
        });
    }

    /**
     * present() runs on each resume, so the sign-in reward dialog is re-checked every time the
     * screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        present();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presentView != null && presentView.isShowing()) {
            // The dismiss listener is cleared first because otherwise dismissing here would chain
            // into ifSubmit and could open the completion prompt while the fragment is paused.
            presentView.setOnDismissListener(null);
            presentView.dismiss();
        }
        if (dialogComplete != null && dialogComplete.isShowing()) {
            dialogComplete.dismiss();
        }
    }

    /**
     * Current user as read by present(). The sign-in callbacks mutate this object and save it back
     * through WTUserManager.
     */
    private WtUser wtUser;

    /**
     * Does nothing without a logged-in user (null or id 0). When the sign-in flag is "1" it shows
     * the reward dialog, and closing that dialog leads into ifSubmit, so the two dialogs appear
     * one after the other. Otherwise ifSubmit runs directly.
     */
    private void present() {

        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (wtUser == null || wtUser.getUserId() == 0) {
            return;
        }
        if ("1".equals(wtUser.getIsSignIn())) {
            // A dialog already on screen is left alone, so quick resume cycles do not stack reward
            // dialogs.
            if (presentView != null && presentView.isShowing()) {
                return;
            }
            presentView = new PresentView(mActivity, R.style.loadingDialog);
            String px = wtUser.getSignIn_px();
            // The server's sign-in value string is passed to the dialog only when it is non-empty.
            if (!TextUtils.isEmpty(px)) {
                presentView.setPx(Integer.parseInt(px));
            }
            presentView.setOnDoPresentListener(new PresentView.OnDoPresentListener() {
                @Override
                public void onDoPresent() {
                    // On success the user is marked as signed in ("0") with the new values and
                    // saved, so the next resume skips the dialog. The toast is posted to the
                    // handler because this callback is not assumed to run on the handler's thread.
                    new WtUserImpl(mActivity).doPresent(new IWtUserModule.OnNetPresentListener() {
                        @Override
                        public void Success(int present_px, int px) {
                            wtUser.setIsSignIn("0");
                            wtUser.setPresent_px(present_px);
                            wtUser.setPx(px);
                            WTUserManager.INSTANCE.setCurrentUser(wtUser);
                            handler.post(() -> {
                                showShortString("恭喜您成功领取签到奖励");
                            });

                        }

                        @Override
                        public void Failed(String msg) {
                            handler.post(() -> {
                                showShortString(msg);
                                // Only the exact retry message keeps the sign-in flag at "1", so
                                // the dialog returns on the next resume. Any other failure text
                                // marks the user as signed in and saves that.
                                if (!"签到失败，请重新再试".equals(msg)) {
                                    wtUser.setIsSignIn("0");
                                    WTUserManager.INSTANCE.setCurrentUser(wtUser);
                                }
                            });
                        }
                    });
                }
            });
            presentView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ifSubmit();
                }
            });
            presentView.show();
        } else {
            ifSubmit();
        }
    }

    /**
     * Shows the profile-completion prompt only on first launch, only for a logged-in user, and
     * only when the user state is 0 or 2. State 1 and other values do nothing.
     */
    private void ifSubmit() {
        if (!myApplication.isFirstLaunch()) {
            return;
        }
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        if (currentUser == null || currentUser.getUserId() == 0) {
            return;
        }
        switch (Integer.valueOf(currentUser.getState())) {
            case 1:
                break;
            case 0:
            case 2:
                if (dialogComplete != null && !dialogComplete.isShowing()) {
                    dialogComplete.show();
                    // The click listener is installed after show(). "Complete" closes the prompt
                    // and opens CompleteInfoActivity, and "wait" only closes it. Either way the
                    // dismiss listener from initData clears the first-launch flag.
                    dialogComplete.setOnClickListener(new CompleteMessageDialog.OnClickListener() {
                        @Override
                        public void toComplete() {
                            dialogComplete.dismiss();
                            startActivity(new Intent().setClass(getActivity(), CompleteInfoActivity.class));
                        }

                        @Override
                        public void toWait() {
                            dialogComplete.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts a one-shot location request that is stopped at the first answer. Success feeds the
     * fix to the presenter. Failure passes null, and the toast says the position defaults to
     * Beijing. In both cases the presenter's resulting from-area becomes beginArea and is stored
     * on the application.
     */
    private void locate() {
        BTLocation btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                btLocation.stop();
                presenter.setLocation(bdLocation);
                beginArea = presenter.getFromArea();
                myApplication.setLocateArea(beginArea);
                LogUtils.LogEInfo("tom_logis_area", "beginArea() " + beginArea.getId());
            }

            @Override
            public void failed() {
                presenter.setLocation(null);
                beginArea = presenter.getFromArea();
                myApplication.setLocateArea(beginArea);
                showShortToast("您当前位置已默认设置为北京");
                btLocation.stop();
            }
        });
        btLocation.start();
    }


    /**
     * Handler for the codes the layout passes: 1–3 main tabs, 4 publish goods, 5/6 pick start/end,
     * 7 voice, 8 and 16 search, 9–12 tool slots, 13 edit tools, 14/15 sub-tabs, 17 swap route.
     */
    public class OnClick {
        public void onClick(int i) {
            switch (i) {
                case 1:
                    // Moving to tab 1 from another tab resets the sub-tab to recommended; tapping
                    // it again keeps the sub-tab and its list. Tab 3 does not reset it, because
                    // tab 3 ignores intBottom.
                    if (intTop.get() != 1) {
                        intBottom.set(1);
                    }
                    intTop.set(i);
                    // The exhaustion flag of the sub-list about to be shown decides the footer
                    // state. An exhausted list disables load-more and shows the "all loaded" text
                    // instead.
                    if (intBottom.get() == 1 ? showAllCy : showAllCyHot) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(intBottom.get() == 1 ? adapterCymbidium : adapterCyHot);
                    // The labels are redrawn on every tab change because the display rule differs:
                    // a town name is shown only on tabs 1 and 2.
                    flushStartArea();
                    flushEndArea();
                    break;
                case 2:
                    if (intTop.get() != 2) {
                        intBottom.set(1);
                    }
                    intTop.set(i);
                    if (intBottom.get() == 1 ? showAll : showAllHot) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(intBottom.get() == 1 ? adapterTuiJian : adapterHot);
                    // Tab 2's recommended and hot lists are fetched only on its first visit. Later
                    // visits reuse what the adapters already hold until a refresh.
                    if (firstLoad) {
                        firstLoad = false;
                        presenter.getLogisList("整车配货");
                        presenter.getLogisHotList("整车配货");
                    }
                    flushStartArea();
                    flushEndArea();
                    break;
                case 3:
                    intTop.set(i);
                    if (showAllCar) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(adapterCar);
                    // Car sources are likewise fetched only on the first visit to tab 3.
                    if (firstLoadCar) {
                        firstLoadCar = false;
                        presenter.getCarList();
                    }
                    flushStartArea();
                    flushEndArea();
                    break;
                case 4:
                    // Opening the publish screen is posted to the handler rather than started
                    // inside the click callback.
                    handler.post(() -> {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PublishGoodNewActivity.class);
                        startActivity(intent);
                    });
                    break;
                case 5:
                    // showType is 1 on the two line tabs and 0 on the car tab, so the picker can
                    // vary with the tab. The request code says which end of the route the result
                    // replaces.
                    startActivityForResult(new Intent(getActivity(), SelectAreaNewActivity.class).putExtra("showType", intTop.get() == 1 || intTop.get() == 2 ? 1 : 0), BEGIN_PLACE);
                    break;
                case 6:
                    startActivityForResult(new Intent(getActivity(), SelectAreaNewActivity.class).putExtra("showType", intTop.get() == 1 || intTop.get() == 2 ? 1 : 0), END_PLACE);
                    break;
                case 7://点击语音
                    doVoice();
                    break;
                case 8:
                    // Searches with the fragment's own beginArea/endArea and logs an analytics
                    // event for the tab. On tab 3 the car-source screen opens. Otherwise
                    // SearchFactoryActivity opens with show_what chosen by tab.
                    if (intTop.get() == 3) {
                        StatService.onEvent(getContext(), "home_search_carSource", "首页搜索车源", 1);
                        Intent intent = new Intent(mActivity, CarSourceInfoNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beginLocation", beginArea);
                        bundle.putSerializable("endLocation", endArea);
                        bundle.putBoolean("withLocation",true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SearchFactoryActivity.class);
                        Bundle bundle = new Bundle();
                        if (intTop.get() == 1) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索专线", 1);
                            bundle.putInt("show_what", SHOW_COMPANY);
                        } else if (intTop.get() == 2) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索配货专线", 1);
                            bundle.putInt("show_what", 15);
                        }
                        bundle.putSerializable("beginLocation", beginArea);
                        bundle.putSerializable("endLocation", endArea);
                        bundle.putBoolean("withLocation",true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 9:
                    // Tool slots dispatch by the label text on screen, so a slot opens whatever
                    // tool the saved order placed there.
                    goTools(tvFirst.getText().toString().trim());
                    break;
                case 10:
                    goTools(tvSecond.getText().toString().trim());
                    break;
                case 11:
                    goTools(tvThird.getText().toString().trim());
                    break;
                case 12:
                    goTools(tvFour.getText().toString().trim());
                    break;
                case 13:
                    // Sends the four current labels, serialized by getTools, to the editor. The
                    // reordered result returns under EDIT_TOOLS.
                    Intent intent = new Intent(getContext(), EditToolsActivity.class);
                    intent.putExtra("toolsGson", getTools());
                    startActivityForResult(intent, EDIT_TOOLS);
                    break;
                case 14://推荐
                    // The adapter is swapped only when leaving the hot sub-list. On tab 3 neither
                    // branch matches, so only intBottom changes and the car list stays attached.
                    if (intBottom.get() != 1) {
                        if (intTop.get() == 1) {
                            if (showAllCy) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterCymbidium);
                        } else if (intTop.get() == 2) {
                            if (showAll) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterTuiJian);
                        }
                    }
                    intBottom.set(1);
                    break;
                case 15://热门
                    // The else branch is taken for every tab other than 1 and attaches the tab-2
                    // hot adapter with its exhaustion flag.
                    if (intBottom.get() != 2) {
                        if (intTop.get() == 1) {
                            if (showAllCyHot) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterCyHot);
                        } else {
                            if (showAllHot) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterHot);
                        }
                    }
                    intBottom.set(2);
                    break;
                case 16:
                    // Same targets as code 8, but the route comes from the presenter, not the
                    // fragment fields. The two can differ: a voice search or a swap changes only
                    // the fields, while the area picker updates both.
                    if (intTop.get() == 3) {
                        StatService.onEvent(getContext(), "home_search_carSource", "首页搜索车源", 1);
                        Intent intent1 = new Intent(mActivity, CarSourceInfoNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beginLocation", presenter.getFromArea());
                        bundle.putSerializable("endLocation", presenter.getToArea());
                        bundle.putBoolean("withLocation",true);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(getContext(), SearchFactoryActivity.class);
                        Bundle bundle = new Bundle();
                        if (intTop.get() == 1) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索专线", 1);
                            bundle.putInt("show_what", SHOW_COMPANY);
                        } else if (intTop.get() == 2) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索配货专线", 1);
                            bundle.putInt("show_what", 15);
                        }
                        bundle.putSerializable("beginLocation", presenter.getFromArea());
                        bundle.putSerializable("endLocation", presenter.getToArea());
                        bundle.putBoolean("withLocation",true);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    }
                    break;
                case 17:

                    // The swap needs both labels bound. The button is disabled until the left
                    // animation ends, which prevents a second swap from adding another pair of
                    // floating copies.
                    if (judgeLocation()) {
                        textAnim();
                        ivTranslate.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The four line adapters differ only in the analytics labels passed to DedicatedRecordRequest.
     * In each, a call tap prefers the first phone and then the second. When both are empty,
     * strPhoneNum keeps the value from an earlier tap.
     */
    private void initAdapter() {
        adapterCymbidium = new LogisNewAdapter(getContext());
        adapterCymbidium.setOnClickListener(new LogisNewAdapter.onClickListener() {
            @Override
            public void toDetail(String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                toDetial(lineID, lineCustID, department);
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "推荐物流整栏", lineID, lineCustID, "专线详情", fromBean, toBean, "找专线点击");
            }

            @Override
            public void CallPhone(String phone, String phone1, String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                if (!TextUtilsWT.isEmpty(phone)) {
                    strPhoneNum = phone;
                } else if (!TextUtilsWT.isEmpty(phone1)) {
                    strPhoneNum = phone1;
                }
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "拨打电话", lineID, lineCustID, "拨打电话", fromBean, toBean, "找专线推荐物流点击");

                // With permission already granted, recordPhone logs and dials. Otherwise the
                // permission is requested, and onRequestPermissionsResult later dials strPhoneNum
                // directly without recordPhone.
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    recordPhone(lineID, lineCustID, department);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

        adapterTuiJian = new LogisNewAdapter(getContext());
        adapterTuiJian.setOnClickListener(new LogisNewAdapter.onClickListener() {
            @Override
            public void toDetail(String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                toDetial(lineID, lineCustID, department);
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "推荐物流整栏", lineID, lineCustID, "专线详情", fromBean, toBean, "整车配货点击");
            }

            @Override
            public void CallPhone(String phone, String phone1, String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                if (!TextUtilsWT.isEmpty(phone)) {
                    strPhoneNum = phone;
                } else if (!TextUtilsWT.isEmpty(phone1)) {
                    strPhoneNum = phone1;
                }
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "拨打电话", lineID, lineCustID, "拨打电话", fromBean, toBean, "整车配货推荐物流点击");

                if (PhoneUtils.checkPermissionCall(getContext())) {
                    recordPhone(lineID, lineCustID, department);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

        adapterCyHot = new LogisNewAdapter(getContext());
        adapterCyHot.setOnClickListener(new LogisNewAdapter.onClickListener() {
            @Override
            public void toDetail(String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                toDetial(lineID, lineCustID, department);
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "热门物流整栏", lineID, lineCustID, "专线详情", fromBean, toBean, "找专线点击");
            }

            @Override
            public void CallPhone(String phone, String phone1, String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                if (!TextUtilsWT.isEmpty(phone)) {
                    strPhoneNum = phone;
                } else if (!TextUtilsWT.isEmpty(phone1)) {
                    strPhoneNum = phone1;
                }
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "拨打电话", lineID, lineCustID, "拨打电话", fromBean, toBean, "找专线热门物流点击");

                if (PhoneUtils.checkPermissionCall(getContext())) {
                    recordPhone(lineID, lineCustID, department);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

        adapterHot = new LogisNewAdapter(getContext());
        adapterHot.setOnClickListener(new LogisNewAdapter.onClickListener() {
            @Override
            public void toDetail(String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                toDetial(lineID, lineCustID, department);
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "热门物流整栏", lineID, lineCustID, "专线详情", fromBean, toBean, "整车配货点击");
            }

            @Override
            public void CallPhone(String phone, String phone1, String lineID, String lineCustID, String department, FindLogisBean.FromBean fromBean, FindLogisBean.ToBean toBean) {
                if (!TextUtilsWT.isEmpty(phone)) {
                    strPhoneNum = phone;
                } else if (!TextUtilsWT.isEmpty(phone1)) {
                    strPhoneNum = phone1;
                }
                DedicatedRecordRequest.sendRecordRequest(mActivity, "首页", "拨打电话", lineID, lineCustID, "拨打电话", fromBean, toBean, "整车配货热门物流点击");

                if (PhoneUtils.checkPermissionCall(getContext())) {
                    recordPhone(lineID, lineCustID, department);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

        // Car items open CarSourceSearchListActivity with the tapped item, its position and the
        // "chezhu" type. A call tap stores both phone and item so that doCall can run now or after
        // the permission result.
        adapterCar = new FindCarNewAdapter(getContext());
        adapterCar.setOnClickListener(new FindCarNewAdapter.onClickListener() {
            @Override
            public void toDetail(CarSourceSearch carSourceSearch, int position) {
                Intent intent = new Intent(getContext(), CarSourceSearchListActivity.class);
                intent.putExtra("carSourceSearch", carSourceSearch);
                intent.putExtra("position", position);
                intent.putExtra("type", "chezhu");
                startActivity(intent);
            }

            @Override
            public void CallPhone(String phone, CarSourceSearch carSourceSearch) {
                strPhoneNum = phone;
                findCarHomeBean = carSourceSearch;
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    doCall(strPhoneNum, findCarHomeBean);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });

    }

    /**
     * Opens line details. lineType is 1 only when the department is "物流公司"; null, empty or any
     * other department gives 2. The presenter's located coordinates are passed as strings.
     */
    private void toDetial(String lineID, String lineCustID, String department) {
        Intent intent = new Intent(getContext(), SpeLineDetailNewActivity.class);
        intent.putExtra("lineID", lineID);
        intent.putExtra("lineCustID", lineCustID);
        intent.putExtra("fromPage", "List");
        if (!TextUtilsWT.isEmpty(department) && department.equals("物流公司")) {
            intent.putExtra("lineType", 1);
        } else {
            intent.putExtra("lineType", 2);
        }
        Area locationArea = presenter.getLocationArea();
        intent.putExtra("lng", locationArea.getLng() + "");
        intent.putExtra("lat", locationArea.getLat() + "");
        startActivity(intent);
    }

    /**
     * Rejects an empty number or the literal text "null" with a toast. Otherwise it posts a call
     * record whose callbacks only log, and dials at once without waiting. resourceType is "2"
     * here, where recordPhone sends "3" for lines.
     */
    private void doCall(String strPhoneNum, CarSourceSearch carSourceSearch) {
        if (TextUtils.isEmpty(strPhoneNum) || strPhoneNum.equals("null")) {
            showShortString("暂无联系方式");
        } else {
            HashMap<String, String> params = new HashMap<>();
            WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
            int userId = 0;
            // interviewee falls back to 0 when there is no current user or the user reports itself
            // as a null user.
            if (wtUser != null && !wtUser.isNullUser()) {
                userId = wtUser.getUserId();
            }
            params.put("phone", "" + strPhoneNum);
            params.put("resourceID", "" + carSourceSearch.getChelineId());
            params.put("custID", "" + carSourceSearch.getCust_id());
            params.put("interviewee", "" + userId);
            params.put("resourceType", "2");
            params.put("type", "dataRecords");
            params.put("source", "Android");
            HttpRequest.instance().sendPost("https://android.freight.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    LogUtils.LogEInfo("toming", errorMsg);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.LogEInfo("toming", response);
                }

                @Override
                public void onNetError(Exception exception) {
                    LogUtils.LogEInfo("toming", exception.getMessage());
                }
            });
            PhoneUtils.callPhone(getContext(), strPhoneNum);
        }
    }

    /**
     * Marks the label as the located position when it equals the presenter's location text. For
     * example, a located "朝阳区" and fromArea "朝阳区" give true. The swap animation also calls this
     * with the old destination text.
     */
    @Override
    public void setFromArea(String fromArea) {

        if (!TextUtilsWT.isEmpty(presenter.getStrLocationArea()) && fromArea.equals(presenter.getStrLocationArea())) {
            binding.setIsLocation(true);
        } else {
            binding.setIsLocation(false);
        }
        binding.setFromArea(fromArea);
    }

    @Override
    public void setToArea(String toArea) {
        binding.setToArea(toArea);
    }

    /**
     * Guards for the lazy first fetch of tab 2 and tab 3. Each flips to false on the first visit
     * to its tab.
     */
    private boolean firstLoad = true, firstLoadCar = true;

    /**
     * A fresh result re-enables load-more, hides the "all loaded" text, clears the matching
     * exhaustion flag and replaces the list. A load-more result appends to the adapter's current
     * list and hands it back. "物流公司" selects the tab-1 adapter, and any other department selects
     * tab 2.
     */
    @Override
    public void setLogisList(List<FindLogisBean> logisList, String department, boolean isLoadMore) {
        if (!isLoadMore) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
        }
        if (department.equals("物流公司")) {
            if (isLoadMore) {
                List<FindLogisBean> listOld = adapterCymbidium.getList();
                listOld.addAll(logisList);
                adapterCymbidium.addList(listOld);
            } else {
                showAllCy = false;
                adapterCymbidium.addList(logisList);
            }
        } else {
            if (isLoadMore) {
                List<FindLogisBean> list = adapterTuiJian.getList();
                list.addAll(logisList);
                adapterTuiJian.addList(list);
            } else {
                showAll = false;
                adapterTuiJian.addList(logisList);
            }
        }
    }

    /**
     * Same handling as setLogisList for the hot sub-lists: "物流公司" goes to adapterCyHot, and
     * everything else goes to adapterHot with the showAllHot flag.
     */
    @Override
    public void setLogisHotList(List<FindLogisBean> logisHotList, String department, boolean isLoadMore) {
        if (!isLoadMore) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
        }
        if (department.equals("物流公司")) {
            if (isLoadMore) {
                List<FindLogisBean> list = adapterCyHot.getList();
                list.addAll(logisHotList);
                adapterCyHot.addList(list);
            } else {
                showAllCyHot = false;
                adapterCyHot.addList(logisHotList);
            }
        } else {
            if (isLoadMore) {
                List<FindLogisBean> list = adapterHot.getList();
                list.addAll(logisHotList);
                adapterHot.addList(list);
            } else {
                showAllHot = false;
                adapterHot.addList(logisHotList);
            }
        }
    }

    /**
     * Car results follow the same fresh-versus-append rule, and a fresh result clears showAllCar.
     */
    @Override
    public void setCarList(List<CarSourceSearch> carSourceSearches, boolean isLoadMore) {
        if (!isLoadMore) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
        }
        if (isLoadMore) {
            List<CarSourceSearch> list = adapterCar.getList();
            list.addAll(carSourceSearches);
            adapterCar.addList(list);
        } else {
            showAllCar = false;
            adapterCar.addList(carSourceSearches);
        }
    }

    /**
     * Ends whichever indicator is active, with refresh checked first. If neither is active nothing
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

    /**
     * Codes from the presenter: 1 tab-1 recommended, 2 tab-1 hot, 3 tab-2 recommended, 4 tab-2
     * hot, 5 cars. The footer change applies at once, whichever list is on screen; the flag
     * restores it on later tab switches.
     */
    @Override
    public void showLoadAll(int i) {
        tvLoadAll.setVisibility(View.VISIBLE);
        smartLayout.setEnableLoadMore(false);
        switch (i) {
            case 1:
                showAllCy = true;
                break;
            case 2:
                showAllCyHot = true;
                break;
            case 3:
                showAll = true;
                break;
            case 4:
                showAllHot = true;
                break;
            case 5:
                showAllCar = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void setBanner(List<BannerNewBean> bannerBean) {
        // Builds parallel lists in which index i of the image list and the link list describe the
        // same banner. A null or empty input yields two empty lists.
        ArrayList<String> testImg = new ArrayList<>();
        List<String> linkUrl = new ArrayList<>();
        if (bannerBean != null && bannerBean.size() > 0) {
            for (int i = 0; i < bannerBean.size(); i++) {
                testImg.add(bannerBean.get(i).getImageUrl());
                linkUrl.add(bannerBean.get(i).getPageUrl());
            }
        }
        PicturesAutoRun.ImageCycViewListener listener = (imageURL, position, imageView) -> {
            // Clicks are handled only while the banner cycles, and the reported position is then
            // one past the link index. For example, position 1 maps to link 0.
            if (picturesAutoRun.isCycle()) {
                position -= 1;
                String curLink = linkUrl.get(position);
                if (curLink.equals("native_Invite")) {
                    if (MasterMainViewActivity.goLogin(getContext())) {
                        return;
                    }
                    startActivity(new Intent(mActivity, InviteActivity.class));
                } else if (curLink.contains("WeChatMP")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    StatService.onEvent(getActivity(), "click_miniprogeam", "首页banner小程序", 1);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    int startIndex = curLink.indexOf("//");
                    String q = curLink.substring(startIndex + 2);
                    req.path = q;                  //拉起小程序页面的可带参路径
                    req.miniprogramType = 0;
                    api.sendReq(req);

                } else if (curLink.contains("native_SendGoods")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PublishGoodNewActivity.class);
                    startActivity(intent);
                } else if (!TextUtilsWT.isEmpty(curLink)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("position", position + "");
                    bundle.putSerializable("linkUrl", linkUrl.get(position) + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        };
        // The presenter may answer after the fragment is gone, so setData is skipped once the
        // lifecycle reaches DESTROYED.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        picturesAutoRun.setData(testImg, 2000, listener);
    }

    /**
     * Checks the bound label values, not beginArea/endArea. These stay null until
     * setFromArea/setToArea has been called at least once.
     */
    private boolean judgeLocation() {
        if (binding.getFromArea() == null) {
            showShortString("请选择出发地");
            return false;
        }
        if (binding.getToArea() == null) {
            showShortString("请选择到达地");
            return false;
        }
        return true;
    }

    /**
     * Hides both labels and slides floating copies toward each other's place. The left copy
     * travels the route container width minus the from-label's right edge. For example, width 600
     * and right edge 120 give 480. The right copy travels width minus the to-label width, minus
     * the begin icon if visible, minus 10: 600-100-24-10 = 466.
     */
    private void textAnim() {
        //克隆bitmap
        createCopyView();
        //x轴距离
        int left1 = tvHomeChufa.getRight();

        int left2 = tvHomeDaoda.getLeft();
        int right2 = tvHomeDaoda.getRight();
        int left3 = llFromArea.getLeft();
        int right3 = llToArea.getRight();

        int leftIb = imgBeginArea.getLeft();
        int rightIb = imgBeginArea.getRight();

        int width1 = right2 - left2;
        int width2 = right3 - left3;

        int distance0 = width2 - left1;

        int distance = 0;
        if (imgBeginArea.getVisibility() == View.VISIBLE) {
            distance = width2 - width1 - (rightIb - leftIb);
        } else {
            distance = width2 - width1;
        }

        distance -= 10;

        tvHomeChufa.setVisibility(View.INVISIBLE);
        tvHomeDaoda.setVisibility(View.INVISIBLE);
        leftAnim(distance0, mLeftLocation[0]);

        rightAnim(distance, mRightLocation[0]);
    }

    /**
     * Moves the left copy rightward from x to x+distance0 over 800 ms. When it ends, the label
     * texts are exchanged, the copy is removed and the button is enabled again. The route fields
     * are swapped by reloading each area from AreaImpl by the other's id, and the presenter's
     * areas are not updated.
     */
    private void leftAnim(int distance0, int x) {
        //值动画
        ValueAnimator va = ValueAnimator.ofInt(0, distance0);
        //动画更新监听器
        va.addUpdateListener(animation -> {
            //获取当前动画增长的值
            int currentValue = (Integer) animation.getAnimatedValue();
            //获取布局参数
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) copyViewLeft.getLayoutParams();
            //当前x轴坐标=初始坐标+x轴偏移量
            layoutParams.x = x + currentValue;
            //更新
            mWindowManager.updateViewLayout(copyViewLeft, layoutParams);
        });
        //设置动画时间
        va.setDuration(800);
        va.start();
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String left = tvHomeChufa.getText().toString();
                String right = tvHomeDaoda.getText().toString();

                setFromArea(right);
                tvHomeDaoda.setText(left);
                tvHomeChufa.setVisibility(View.VISIBLE);
                mWindowManager.removeView(copyViewLeft);
                copyViewLeft = null;
                ivTranslate.setEnabled(true);

                int endArEa = endArea.getId();
                int starArEa = beginArea.getId();

                AreaImpl areaModule = new AreaImpl();

                beginArea = areaModule.getAreaById(endArEa);
                endArea = areaModule.getAreaById(starArEa);

            }
        });
    }

    /**
     * Mirrors leftAnim, moving the right copy leftward from x. Its end only reveals the
     * destination label and removes the copy, because the text exchange happens in leftAnim.
     */
    private void rightAnim(int distance0, int x) {
        //值动画
        ValueAnimator va = ValueAnimator.ofInt(0, distance0);
        //动画更新监听器
        va.addUpdateListener(animation -> {
            //获取当前动画增长的值
            int currentValue = (Integer) animation.getAnimatedValue();
            //获取布局参数
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) copyViewRight.getLayoutParams();
            //当前x轴坐标=初始坐标-x轴偏移量
            layoutParams.x = x - currentValue;
            //更新
            mWindowManager.updateViewLayout(copyViewRight, layoutParams);
        });
        //设置动画时间
        va.setDuration(800);
        va.start();
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvHomeDaoda.setVisibility(View.VISIBLE);
                mWindowManager.removeView(copyViewRight);
                copyViewRight = null;
            }
        });
    }

    /**
     * Records both labels' window positions, then snapshots each through its drawing cache.
     * Bitmap.createBitmap copies the cache before destroyDrawingCache, so the snapshot outlives
     * the cache.
     */
    private void createCopyView() {//克隆
        mRightLocation = new int[2];
        mLeftLocation = new int[2];

        tvHomeChufa.getLocationInWindow(mLeftLocation);
        tvHomeDaoda.getLocationInWindow(mRightLocation);

        tvHomeChufa.setDrawingCacheEnabled(true);
        Bitmap leftBitmap = Bitmap.createBitmap(tvHomeChufa.getDrawingCache());
        tvHomeChufa.destroyDrawingCache();


        tvHomeDaoda.setDrawingCacheEnabled(true);
        Bitmap rightBitmap = Bitmap.createBitmap(tvHomeDaoda.getDrawingCache());
        tvHomeDaoda.destroyDrawingCache();


        copyViewLeft = createCopyView(mLeftLocation[0], mLeftLocation[1], leftBitmap);
        copyViewRight = createCopyView(mRightLocation[0], mRightLocation[1], rightBitmap);

    }

    /**
     * Adds the snapshot as its own translucent window anchored top-left at the label's position.
     * The window is neither focusable nor touchable, so it never takes input from the screen
     * beneath it.
     */
    private ImageView createCopyView(int x, int y, Bitmap bitmap) {
        //设置悬浮窗口参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 设置图片格式，效果为背景透明
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;//调整悬浮窗口显示的停靠位置为左侧置顶
        // 调整悬浮窗口X/Y轴坐标的位置
        params.x = x;
        // The label's y is reduced by the status bar height before it is used as the window's y.
        params.y = y - getStatusHeight(getActivity());
        // 设置悬浮窗口长宽数据
        //注意，这里的width和height均使用px而非dp，如果你想完全对应布局设置，需要先获取到机器的dpi
        //px和dp的换算为px = dp * (dpi / 160),当然，你不需要这个亦可以完成这个功能，就是有点麻烦
        params.alpha = 1.0f;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置浮动窗口不可聚焦、不可触摸
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageBitmap(bitmap);
        mWindowManager.addView(imageView, params);

        return imageView;
    }

    /**
     * Takes the status bar height from the top of the visible display frame. When that is 0, it
     * reads the platform's internal dimension by reflection. If that also fails, the trace is
     * printed and 0 is returned.
     */
    private static int getStatusHeight(Context context) {

        int statusHeight = 0;
        Rect visibleFrame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        statusHeight = visibleFrame.top;
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height")
                        .get(dimen).toString());
                statusHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }


    /**
     * interviewee is added only with a current user. An empty number ends with a toast before any
     * request. department "配货信息部" selects a different uri. The record callbacks ignore the
     * outcome, and dialing does not wait for them.
     */
    private void recordPhone(String lineId, String custId, String department) {
        HashMap<String, String> param = new HashMap<String, String>();
        if (WTUserManager.INSTANCE.getCurrentUser() != null) {
            param.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        }
        param.put("phone", "" + strPhoneNum);
        if (TextUtilsWT.isEmpty(strPhoneNum)) {
            showShortString("暂无联系方式");
            return;
        }
        param.put("resourceID", lineId);
        param.put("custID", custId);
        param.put("resourceType", "3");
        param.put("type", "dataRecords");
        if (!TextUtilsWT.isEmpty(department) && department.equals("配货信息部")) {
            param.put("uri", "phxxb_line_list_huozhu_android");
        } else {
            param.put("uri", "logic_line_list_huozhu_android");
        }
        param.put("source", "Android");
        collectionModule.getCall(param, new ICollectionModule.CallRequest() {


            @Override
            public void Failed(String msg) {

            }

            @Override
            public void Success(String data) {
            }
        });
        PhoneUtils.callPhone(getContext(), strPhoneNum);
    }

    /**
     * Asks for the microphone when it is missing. The result handler then calls getVoice, so voice
     * input starts only with permission granted.
     */
    public void doVoice() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        } else {
            getVoice();
        }
    }


    /**
     * Creates the recogniser once and shows its dialog, and installs a fresh result listener on
     * each call. Recognised text goes to the server as a "voiceSearch" query. A parsed reply, a
     * parse exception, a server error or a network error each become a handler message, so all of
     * them finish on the handler's thread.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                // Empty recognised text sends nothing and posts no message.
                if (!TextUtilsWT.isEmpty(result)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("text", TextUtilsWT.getString(result));
                    params.put("type", "voiceSearch");
                    HttpRequest.instance().sendPost("https://android.freight.example/ComServer.ashx", params, getActivity(), new StringCallBack() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Message message = new Message();
                            message.what = VOICE_FAILED;
                            message.obj = errorMsg;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                VoiceBean voiceBean = new Gson().fromJson(response, VoiceBean.class);
                                Message message = new Message();
                                message.what = VOICE_SUCCESS;
                                message.obj = voiceBean;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                Message message = new Message();
                                message.what = VOICE_FAILED;
                                message.obj = e.toString();
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onNetError(Exception exception) {
                            Message message = new Message();
                            message.what = VOICE_FAILED;
                            message.obj = "请检查您的网络！";
                            handler.sendMessage(message);
                        }
                    });
                    LogUtils.LogEInfo("tom_home_voice", result);
                }

            }


            @Override
            public void failed(String result) {
                Message message = new Message();
                message.what = VOICE_FAILED;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking a start re-parses the chosen area from JSON, saves it to preferences, updates
        // the presenter and refreshes the current tab (both sub-lists on tabs 1 and 2). Picking a
        // destination only updates the presenter and the label, with no refresh and no saving.
        switch (requestCode) {
            case BEGIN_PLACE:
                if (resultCode == Activity.RESULT_OK) {
                    Type fromArea = new TypeToken<Area>() {
                    }.getType();
                    beginArea = new Gson().fromJson(data.getStringExtra("selectedArea"), fromArea);
                    PreferenceUtils.setPrefString(mActivity, "saveUserLocation", "userChosLocation", data.getStringExtra("selectedArea"));
                    presenter.setFromArea(beginArea);
                    switch (intTop.get()) {
                        case 1:
                            presenter.refresh("物流公司");
                            presenter.refreshHot("物流公司");
                            break;
                        case 2:
                            presenter.refresh("整车配货");
                            presenter.refreshHot("整车配货");
                            break;
                        case 3:
                            presenter.reFreshCar();
                            break;
                        default:
                            break;
                    }
                    flushStartArea();
                }
                break;
            case END_PLACE:
                if (resultCode == Activity.RESULT_OK) {
                    Type toArea = new TypeToken<Area>() {
                    }.getType();
                    endArea = new Gson().fromJson(data.getStringExtra("selectedArea"), toArea);
                    presenter.setToArea(endArea);
                    flushEndArea();
                }
                break;
            case EDIT_TOOLS:

                // A new order is saved and applied only when the editor returns OK with a
                // non-empty "tool_order". Otherwise the previous order stays.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && !TextUtilsWT.isEmpty(data.getStringExtra("tool_order"))) {
                        PreferenceUtils.setPrefString(getContext(), "Home_Tools", "Tool", data.getStringExtra("tool_order"));
                        initTools();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Label rule: on tabs 1 and 2 a set town wins. Otherwise a county of "市辖区" (a city's
     * districts) shows the city name through AreaUtils. Otherwise the county is shown. If none
     * applies the label is left unchanged. For example, on tab 3 an area with a town and county
     * "海淀区" shows "海淀区".
     */
    private void flushEndArea() {
        if (!TextUtils.isEmpty(endArea.getTown()) && (intTop.get() == 1 || intTop.get() == 2)) {
            setToArea(endArea.getTown());
        } else if ("市辖区".equals(endArea.getXian())) {
            setToArea(AreaUtils.AreaWithNoCity(endArea.getShi()));
        } else if (!TextUtils.isEmpty(endArea.getXian())) {
            setToArea(endArea.getXian());
        }
    }

    /**
     * Same rule as flushEndArea, applied to beginArea through setFromArea, so the located-position
     * marker is re-evaluated as well.
     */
    private void flushStartArea() {
        if (!TextUtils.isEmpty(beginArea.getTown()) && (intTop.get() == 1 || intTop.get() == 2)) {
            setFromArea(beginArea.getTown());
        } else if ("市辖区".equals(beginArea.getXian())) {
            setFromArea(AreaUtils.AreaWithNoCity(beginArea.getShi()));
        } else if (!TextUtils.isEmpty(beginArea.getXian())) {
            setFromArea(beginArea.getXian());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // Exactly one permission and one result are expected. An interrupted request
                // (empty arrays) is ignored.
                if (permissions.length != 1 || grantResults.length != 1) {
                    break;
                }

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVoice();
                } else {
                    Toast.makeText(getContext(), "暂无录音权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any denied call permission returns silently. On a full grant the stored number is
            // dialed directly, with the empty-number toast as its only check.
            case REQUEST_CALL_PERMISSION:
                if (!hasAllPermissionGranted(grantResults)) {
                    return;
                }
                if (TextUtilsWT.isEmpty(strPhoneNum)) {
                    showShortString("暂无联系方式");
                } else {
                    PhoneUtils.callPhone(getContext(), strPhoneNum);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Parses the saved JSON list and fills the four slots from its first four entries. Each icon
     * is the gray drawable looked up by the entry's name.
     */
    private void initTools() {
        String tools = PreferenceUtils.getPrefString(getContext(), "Home_Tools", "Tool", "");
        if (TextUtilsWT.isEmpty(tools)) {
            return;
        }
        Type listType = new TypeToken<List<ToolsBean>>() {
        }.getType();
        List<ToolsBean> toolsBeans = new Gson().fromJson(tools, listType);
        imgFirst.setImageResource(getToolsGray().get(toolsBeans.get(0).getName()));
        tvFirst.setText(toolsBeans.get(0).getName());
        imgSecond.setImageResource(getToolsGray().get(toolsBeans.get(1).getName()));
        tvSecond.setText(toolsBeans.get(1).getName());
        imgThird.setImageResource(getToolsGray().get(toolsBeans.get(2).getName()));
        tvThird.setText(toolsBeans.get(2).getName());
        imgFour.setImageResource(getToolsGray().get(toolsBeans.get(3).getName()));
        tvFour.setText(toolsBeans.get(3).getName());
    }

    /**
     * Opens the tool whose label matches, logging an analytics event first. For bidding, violation
     * lookup and receiving management, a true result from goLogin means the login flow took over
     * and the tool is not opened. Unknown labels do nothing.
     */
    private void goTools(String name) {
        switch (name) {
            case "运费计算":
                StatService.onEvent(getContext(), "home_yunfei", "首页运费计算", 1);
                startActivity(new Intent(getActivity(), SearchMileChargesActivity.class));
                break;
            case "里程查询":
                StatService.onEvent(getContext(), "home_lcjs", "首页里程计算", 1);
                startActivity(new Intent(getActivity(), SearchMileageActivity.class));
                break;
            case "身份证查询":
                StatService.onEvent(getContext(), "home_IdCardXc", "首页身份证查询", 1);
                startActivity(new Intent(getActivity(), NewSearchIDCardActivity.class));
                break;
            case "附近检索":
                StatService.onEvent(getContext(), "home_nearby", "首页附近检索", 1);
                startActivity(new Intent(getActivity(), SearchNearbyActivity.class));
                break;
            case "找回程车": // the label EditToolsActivity saves
            case "找车辆":
                StatService.onEvent(getContext(), "home_find_Car", "首页找车辆", 1);
                startActivity(new Intent(getActivity(), SearchCarActivity.class));
                break;
            case "地图找车":
                StatService.onEvent(getContext(), "home_map_findCar", "首页地图找车", 1);
                startActivity(new Intent(getActivity(), NearByActivity.class));
                break;
            case "竞价管理":
                if (MasterMainViewActivity.goLogin(getActivity())) {
                    return;
                }
                StatService.onEvent(getContext(), "home_bindingManager", "首页竞价管理", 1);
                startActivity(new Intent().setClass(mActivity, BidManagerActivity.class));
                break;
            case "黑名单查询":
                StatService.onEvent(getContext(), "home_backNamecx", "首页黑名单查询", 1);
                startActivity(new Intent(getActivity(), SearchBlacklistActivity.class));
                break;
            case "违章查询":
                if (MasterMainViewActivity.goLogin(getContext())) {
                    return;
                }
                StatService.onEvent(getContext(), "home_wzcx", "首页违章查询", 1);
                startActivity(new Intent(getActivity(), SearchDisRulesActivity.class));
                break;
            case "快递查询":
                StatService.onEvent(getContext(), "home_express_quarry", "首页快递查询", 1);
                startActivity(new Intent(getActivity(), QueryWlKdActivity.class).putExtra("which", "express"));
                break;
            case "物流查询":
                StatService.onEvent(getContext(), "home_translate_quarry", "首页物流查询", 1);
                startActivity(new Intent(getActivity(), QueryWlKdActivity.class).putExtra("which", "transport"));
                break;
            case "收货管理":
                if (MasterMainViewActivity.goLogin(getActivity())) {
                    return;
                }
                StatService.onEvent(getContext(), "home_receiveGoods_Manager", "首页收货管理", 1);
                startActivity(new Intent().setClass(mActivity, ConsigneeManagementActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Blue icon ids keyed by tool label, used only by getTools for the editor. A new map is built
     * on every call.
     */
    private HashMap<String, Integer> getToolsBlue() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("运费计算", R.drawable.ic_tool_yunfei_blue);
        map.put("里程查询", R.drawable.ic_tool_licheng_blue);
        map.put("身份证查询", R.drawable.ic_tool_id_card_blue);
        map.put("附近检索", R.drawable.ic_tool_nearby_blue);
        map.put("找回程车", R.drawable.ic_tool_find_car_blue);
        map.put("地图找车", R.drawable.ic_tool_nearby_car_blue);
        map.put("竞价管理", R.drawable.ic_tool_biding_blue);
        map.put("黑名单查询", R.drawable.ic_tool_black_blue);
        map.put("违章查询", R.drawable.ic_tool_disrule_blue);
        map.put("快递查询", R.drawable.ic_tool_kuaidi_blue);
        map.put("物流查询", R.drawable.ic_tool_wuliu_blue);
        map.put("收货管理", R.drawable.ic_tool_goods_blue);
        return map;
    }

    /**
     * Gray icon ids keyed by the same labels, used by initTools for the home slots.
     */
    private HashMap<String, Integer> getToolsGray() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("运费计算", R.drawable.ic_tool_yunfei_gray);
        map.put("里程查询", R.drawable.ic_tool_licheng_gray);
        map.put("身份证查询", R.drawable.ic_tool_id_card_gray);
        map.put("附近检索", R.drawable.ic_tool_nearby_gray);
        map.put("找回程车", R.drawable.ic_tool_find_car_gray);
        map.put("地图找车", R.drawable.ic_tool_nearby_car_gray);
        map.put("竞价管理", R.drawable.ic_tool_biding_gray);
        map.put("黑名单查询", R.drawable.ic_tool_black_gray);
        map.put("违章查询", R.drawable.ic_tool_disrule_gray);
        map.put("快递查询", R.drawable.ic_tool_kuaidi_gray);
        map.put("物流查询", R.drawable.ic_tool_wuliu_gray);
        map.put("收货管理", R.drawable.ic_tool_goods_gray);
        return map;
    }

    /**
     * Serializes the four visible labels, in slot order, with their blue icon ids into the JSON
     * list that EditToolsActivity receives. A label missing from the blue map gets a null icon.
     */
    private String getTools() {

        List<ToolsBean> list = new ArrayList<>();
        ToolsBean bean = new ToolsBean();
        bean.setName(tvFirst.getText().toString().trim());
        bean.setIcon(getToolsBlue().get(tvFirst.getText().toString().trim()));
        list.add(bean);
        ToolsBean bean1 = new ToolsBean();
        bean1.setName(tvSecond.getText().toString().trim());
        bean1.setIcon(getToolsBlue().get(tvSecond.getText().toString().trim()));
        list.add(bean1);
        ToolsBean bean2 = new ToolsBean();
        bean2.setName(tvThird.getText().toString().trim());
        bean2.setIcon(getToolsBlue().get(tvThird.getText().toString().trim()));
        list.add(bean2);
        ToolsBean bean3 = new ToolsBean();
        bean3.setName(tvFour.getText().toString().trim());
        bean3.setIcon(getToolsBlue().get(tvFour.getText().toString().trim()));
        list.add(bean3);
        return new Gson().toJson(list);
    }

}

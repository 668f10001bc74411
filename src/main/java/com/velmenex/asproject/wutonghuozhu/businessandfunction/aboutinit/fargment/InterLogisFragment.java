/*
 * Home tab for international freight. It shows a banner carousel and a preview list for sea, air
 * and land transport, and lets the user pick origin and destination areas and swap them with a
 * sliding animation. It then opens InterLogisActivity by button, by "show more", or by a spoken
 * query. InterLogisPresenter is created in initData and answers through the IInterLogisView
 * callbacks, chiefly setFromArea, setBanner, setListHome and dismissHeaderFooter. Four
 * ObservableInt fields bound to the layout hold the tab state: OnClick writes them, and goToList,
 * goShowMore and doSearch read them to pick the "type" extra. Voice input goes from Iat to an HTTP
 * GET, then through the Handler to doSearch.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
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
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectAreaInterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IInterLogisView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.InterLogisAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeInterLogisBinding;
import com.velmenex.asproject.wutonghuozhu.db.Area;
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
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterLogisFragment extends BaseFragment implements IInterLogisView {

    protected TextView tvHomeChufa;
    protected TextView tvHomeDaoda;
    protected ImageView ivTranslate;
    private LinearLayout llFromArea;
    private LinearLayout llToArea;
    private ImageView copyViewLeft;
    private ImageView copyViewRight;
    protected ImageView imgBeginArea;
    protected SmartRefreshLayout smartLayout;
    private PicturesAutoRun picturesAutoRun;
    private InterLogisPresenter presenter;
    private WindowManager mWindowManager;
    private View rootView;
    private Iat iat;
    /**
     * Generated binding for the layout; its fromArea and toArea values are what the labels show
     * and what judgeLocation checks, which may differ from strFromArea and strToArea.
     */
    FragmentHomeInterLogisBinding binding;
    /**
     * intTop is the upper mode tab, read by goToList as 1 sea, 2 air, 3 land; intBottom records
     * which adapter the list currently shows, using the same numbering.
     */
    private ObservableInt intTop = new ObservableInt();
    private ObservableInt intBottom = new ObservableInt();
    /**
     * intSeaType picks sea sub-type 1 to 3 and intGroundType picks 1 road or 2 rail; both only
     * matter when intTop selects their mode.
     */
    private ObservableInt intSeaType = new ObservableInt();
    private ObservableInt intGroundType = new ObservableInt();
    /**
     * One adapter per mode, built once in initView and swapped into recyclerView rather than
     * refilled, so each keeps its own rows between tab switches.
     */
    private InterLogisAdapter adapterSea, adapterAir, adapterLand;
    private RecyclerView recyclerView;
    /**
     * Full "country city" texts sent to InterLogisActivity as beginLocation and endLocation; they
     * start empty, so goToList sends empty strings until areas are picked.
     */
    private String strFromArea = "";
    private String strToArea = "";
    private Area toArea = new Area();
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private Area fromArea = new Area();
    /**
     * Window coordinates of the two labels captured in createCopyView and used as start x of the
     * overlay animations.
     */
    private int[] mLeftLocation;
    private int[] mRightLocation;
    /**
     * Request codes for startActivityForResult; the VOICE codes below reuse the same numbers but
     * only ever travel as Handler message codes, so the two sets never meet in one switch.
     */
    private static final int SELECT_FROM_AREA = 101;
    private static final int SELECT_TO_AREA = 102;
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    /**
     * Request code for the RECORD_AUDIO permission, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_AUDIO = 0x41;
    /**
     * A no-argument Handler binds to the Looper of the thread constructing the fragment; every
     * voice outcome is posted here as a Message instead of touching views from the HTTP or Iat
     * callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBeanInter bean = (VoiceBeanInter) msg.obj;
                    // A parsed result without a searchType is dropped with no message and no
                    // dialog change.
                    if (!TextUtilsWT.isEmpty(bean.getSearchType())) {
                        // With no nation or city on either side there is nothing to search for, so
                        // Iat shows its failure dialog instead of navigating.
                        if (TextUtilsWT.isEmpty(bean.getPlace().getFrom().getNation()) &&
                                TextUtilsWT.isEmpty(bean.getPlace().getFrom().getCity()) &&
                                TextUtilsWT.isEmpty(bean.getPlace().getTo().getNation()) &&
                                TextUtilsWT.isEmpty(bean.getPlace().getTo().getCity())) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                        } else {
                            if (iat != null) {
                                iat.disMissDialog();
                            }

                            doSearch(bean.getSearchType(), bean.getPlace());
                        }
                    }

                    break;
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // msg.obj may be error text, an exception string, a raw response or the
                    // network message; concatenating with "" turns even a null obj into the text
                    // "null" before getString.
                    showShortString(TextUtilsWT.getString("" + msg.obj));
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_inter_logis, container, false);
        rootView = binding.getRoot();
        // Observables and the click handler are bound before initView, so the values it sets reach
        // the layout through normal change notification.
        binding.setOnclick(new OnClick());
        binding.setTop(intTop);
        binding.setBottom(intBottom);
        binding.setSeaType(intSeaType);
        binding.setGroundType(intGroundType);
        initView();
        initData();

        // The window manager is used only for the overlay copies added and removed during the swap
        // animation.
        mWindowManager = getActivity().getWindowManager();
        return rootView;
    }

    /**
     * The first onResume follows onCreateView directly, so it is skipped; later resumes redraw the
     * land list.
     */
    private boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }else {
            adapterLand.notifyDataSetChanged();
        }
    }

    /**
     * Receives numeric ids from layout bindings: 1 to 3 set the mode tab and also switch the list,
     * 11 to 13 switch only the list, 4 to 6 and 14 to 15 set sub-types, 7 and 8 open the area
     * pickers, 9 voice, 10 search, 16 show more, 17 swap.
     */
    public class OnClick {
        public void onClick(int id) {
            switch (id) {
                case 1:
                    intTop.set(1);
                    // setAdapter runs only when the list mode actually changes, so tapping the
                    // current tab again does not rebind the list.
                    if (intBottom.get() != 1) {
                        intBottom.set(1);
                        recyclerView.setAdapter(adapterSea);
                    }
                    break;
                case 2:
                    intTop.set(2);
                    if (intBottom.get() != 2) {
                        intBottom.set(2);
                        recyclerView.setAdapter(adapterAir);
                    }
                    break;
                case 3:
                    intTop.set(3);
                    if (intBottom.get() != 3) {
                        intBottom.set(3);
                        recyclerView.setAdapter(adapterLand);
                    }
                    break;
                case 4:
                    intSeaType.set(1);
                    break;
                case 5:
                    intSeaType.set(2);
                    break;
                case 6:
                    intSeaType.set(3);
                    break;
                case 7:
                    // Both pickers reply through onActivityResult, told apart by request code; an
                    // empty strChosed is sent each time.
                    Intent intentFrom = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentFrom.putExtra("strChosed", "");
                    startActivityForResult(intentFrom, SELECT_FROM_AREA);
                    break;
                case 8:
                    Intent intentTo = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentTo.putExtra("strChosed", "");
                    startActivityForResult(intentTo, SELECT_TO_AREA);
                    break;
                case 9:
                    doVoice();
                    break;
                case 10:
                    goToList();
                    break;
                case 11:
                    if (intBottom.get() != 1) {
                        intBottom.set(1);
                        recyclerView.setAdapter(adapterSea);
                    }
                    break;
                case 12:
                    if (intBottom.get() != 2) {
                        intBottom.set(2);
                        recyclerView.setAdapter(adapterAir);
                    }
                    break;
                case 13:
                    if (intBottom.get() != 3) {
                        intBottom.set(3);
                        recyclerView.setAdapter(adapterLand);
                    }
                    break;
                case 14:
                    intGroundType.set(1);
                    break;
                case 15:
                    intGroundType.set(2);
                    break;
                case 16:
                    goShowMore();
                    break;
                case 17:
                    // Swap runs only when both areas are set; the button stays disabled until
                    // leftAnim's end listener re-enables it, so taps cannot start overlapping
                    // animations.
                    if (judgeLocation()) {
                        textAnim();
                        ivTranslate.setEnabled(false);
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        // Start on the sea tab with the sea list, first sea sub-type and road as ground type.
        intTop.set(1);
        intBottom.set(1);
        intSeaType.set(1);
        intGroundType.set(1);

        // The carousel is a child fragment declared in the layout; it is looked up, configured,
        // then committed back into the same container.
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().findFragmentById(R.id.viewpager_home_inter);
        picturesAutoRun.setBottomPoint(15);
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager_home_inter, picturesAutoRun).commit();

        ivTranslate = (ImageView) rootView.findViewById(R.id.iv_translate);
        imgBeginArea = (ImageView) rootView.findViewById(R.id.img_begin_area);
        tvHomeChufa = (TextView) rootView.findViewById(R.id.tv_from_area);
        tvHomeDaoda = (TextView) rootView.findViewById(R.id.tv_to_area);
        llFromArea = (LinearLayout) rootView.findViewById(R.id.ll_from_area);
        llToArea = (LinearLayout) rootView.findViewById(R.id.ll_to_area);

        smartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        // Refresh and load-more both call getListHome; setListHome turns load-more off after a
        // result, and refresh turns it back on.
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getListHome();
                smartLayout.setEnableLoadMore(true);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.getListHome();
            }
        });
        recyclerView = (RecyclerView) getChildView(rootView, R.id.rec_logis_inter);
        // Nested scrolling is off so the list scrolls with its enclosing container instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterSea = new InterLogisAdapter(getContext(), 0);
        adapterAir = new InterLogisAdapter(getContext(), -1);
        adapterLand = new InterLogisAdapter(getContext(), 6);
        // The sea adapter is shown first, matching intBottom = 1 above.
        recyclerView.setAdapter(adapterSea);
    }

    @Override
    protected void initData() {
        // The presenter is created after initView; the refresh listeners read it only when fired,
        // after this point.
        presenter = new InterLogisPresenter(getContext(), this);

        // Starts the location lookup and banner load; their results come back through setFromArea
        // and setBanner.
        presenter.initLocation("home");

        presenter.getBanner();
    }

    @Override
    public void setFromArea(String strArea, int type) {
        // isLocation is true only when the shown origin equals the presenter's location string; an
        // empty location never matches.
        boolean isEmpty = TextUtilsWT.isEmpty(presenter.getStrLocation());
        if (!isEmpty && strArea.equals(presenter.getStrLocation())) {
            binding.setIsLocation(true);
        } else {
            binding.setIsLocation(false);
        }
        String s;
        // Only type 1 rewrites strFromArea, adding the country prefix, e.g. "X" becomes "中国 X";
        // type 0, from the picker or the swap, leaves strFromArea as the caller set it.
        if (type == 1) {
            s = "中国 ";
            strFromArea = s + strArea;
        }
        binding.setFromArea(strArea);
    }

    @Override
    public void setToArea(String strArea, int type) {
        binding.setToArea(strArea);
    }

    /**
     * Validates the displayed binding values, not strFromArea or strToArea, and shows a short
     * prompt for the first empty side.
     */
    private boolean judgeLocation() {
        if (TextUtilsWT.isEmpty(binding.getFromArea())) {
            showShortString("请选择出发地");
            return false;
        }

        if (TextUtilsWT.isEmpty(binding.getToArea())) {
            showShortString("请选择到达地");
            return false;
        }

        return true;
    }

    //交换动画
    private void textAnim() {
        // Overlay copies are made while the labels are still visible; the labels are then hidden
        // so only the copies slide.
        createCopyView();

        int left1 = tvHomeChufa.getRight();
        int right1 = tvHomeDaoda.getLeft();
        int right2 = tvHomeDaoda.getRight();

        int left2 = llFromArea.getLeft();
        int right3 = llToArea.getRight();

        int left3 = imgBeginArea.getLeft();
        int right4 = imgBeginArea.getRight();

        // locationX1 is the destination label width. locationX2 is the left copy's travel: e.g. a
        // row from 0 to 600 with the origin label ending at 150 gives 600 - 0 - 150 = 450.
        int locationX1 = right2 - right1;
        int locationX2 = right3 - left2 - left1;

        int locationX3;
        // The right copy travels the row span minus the destination width, minus the icon width
        // when shown: with 600, 120 and a 40-wide icon, 600 - 120 - 40 = 440, then 430 after the
        // 10-pixel trim below.
        if (imgBeginArea.getVisibility() == View.VISIBLE) {
            locationX3 = right3 - left2 - locationX1 - (right4 - left3);
        } else {
            locationX3 = right3 - left2 - locationX1;
        }

        locationX3 = locationX3 - 10;

        tvHomeChufa.setVisibility(View.INVISIBLE);
        tvHomeDaoda.setVisibility(View.INVISIBLE);

        leftAnim(locationX2, mLeftLocation[0]);
        rightAnim(locationX3, mRightLocation[0]);
    }

    /**
     * Slides the left copy from startX to startX + location over 800 ms by rewriting its window x
     * on each frame. When it ends, it also performs the swap: the origin takes the destination
     * text through setFromArea type 0, so isLocation is recomputed. The destination TextView gets
     * the old origin text directly, and the full-area strings are exchanged.
     */
    private void leftAnim(int location, final int startX) {
        ValueAnimator animator = ValueAnimator.ofInt(0, location);
        animator.addUpdateListener(arg0 -> {
            int h = (Integer) arg0.getAnimatedValue();
            WindowManager.LayoutParams mWindowParams = (WindowManager.LayoutParams) copyViewLeft.getLayoutParams();
            mWindowParams.x = startX + h;
            mWindowManager.updateViewLayout(copyViewLeft, mWindowParams);
        });
        animator.setDuration(800);// 设置动画的执行时间
        animator.start();// 启动动画
        // Adding the listener after start() still catches the end, since an 800 ms animation
        // cannot finish before this line runs.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String startText = tvHomeChufa.getText().toString();
                String endText = tvHomeDaoda.getText().toString();
                setFromArea(endText, 0);
                tvHomeDaoda.setText(startText);
                tvHomeChufa.setVisibility(View.VISIBLE);
                // Overlays live in the window manager, not the view tree, so each must be removed
                // explicitly.
                mWindowManager.removeView(copyViewLeft);
                copyViewLeft = null;
                ivTranslate.setEnabled(true);

                String temp = strFromArea;
                strFromArea = strToArea;
                strToArea = temp;
            }
        });
    }

    /**
     * Mirror of leftAnim moving the right copy leftward; it only restores the destination label
     * and removes its overlay, as the text swap happens in leftAnim. Both last 800 ms and so end
     * together.
     */
    private void rightAnim(int location, final int startX) {
        ValueAnimator animator = ValueAnimator.ofInt(0, location);
        animator.addUpdateListener(arg0 -> {
            int h = (Integer) arg0.getAnimatedValue();
            WindowManager.LayoutParams mWindowParams = (WindowManager.LayoutParams) copyViewRight
                    .getLayoutParams();
            mWindowParams.x = startX - h;
            mWindowManager.updateViewLayout(copyViewRight, mWindowParams);
        });
        animator.setDuration(800);// 设置动画的执行时间
        animator.start();// 启动动画
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvHomeDaoda.setVisibility(View.VISIBLE);
                mWindowManager.removeView(copyViewRight);
                copyViewRight = null;
            }
        });
    }

    /**
     * Records window positions, then snapshots each label's drawing cache; createBitmap copies it
     * so the snapshot survives destroyDrawingCache.
     */
    private void createCopyView() {
        mLeftLocation = new int[2];
        mRightLocation = new int[2];
        tvHomeChufa.getLocationInWindow(mLeftLocation);
        tvHomeDaoda.getLocationInWindow(mRightLocation);

        tvHomeChufa.setDrawingCacheEnabled(true);
        Bitmap leftCache = Bitmap.createBitmap(tvHomeChufa.getDrawingCache());
        tvHomeChufa.destroyDrawingCache();

        tvHomeDaoda.setDrawingCacheEnabled(true);
        Bitmap rightCache = Bitmap.createBitmap(tvHomeDaoda.getDrawingCache());
        tvHomeDaoda.destroyDrawingCache();
        copyViewLeft = createCopyView(mLeftLocation[0], mLeftLocation[1], leftCache);
        copyViewRight = createCopyView(mRightLocation[0], mRightLocation[1], rightCache);
    }

    /**
     * Adds a borderless image window at the label's spot. TOP|LEFT gravity makes x and y absolute,
     * and y drops the status bar height to line up with getLocationInWindow. The not-focusable and
     * not-touchable flags let touches pass through.
     */
    private ImageView createCopyView(int locationX, int locationY, Bitmap item) {
        WindowManager.LayoutParams mWindowLP = new WindowManager.LayoutParams();
        mWindowLP.format = PixelFormat.TRANSLUCENT;
        mWindowLP.gravity = Gravity.TOP | Gravity.LEFT;
        mWindowLP.x = locationX;
        mWindowLP.y = locationY - getStatusHeight(getActivity());
        mWindowLP.alpha = 1.0f;
        mWindowLP.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        ImageView copyView = new ImageView(getActivity());
        copyView.setImageBitmap(item);
        mWindowManager.addView(copyView, mWindowLP);

        return copyView;
    }

    /**
     * Takes the top of the visible display frame as status bar height. If that reads 0, it reads
     * the framework dimen status_bar_height by reflection; if that fails too, it returns 0.
     */
    private static int getStatusHeight(Context context) {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = frame.top;

        if (statusHeight == 0) {
            try {
                Class<?> dimenClazz = Class.forName("com.android.internal.R$dimen");
                Object object = dimenClazz.newInstance();
                int status_bar_height = Integer.parseInt(dimenClazz.getField("status_bar_height")
                        .get(object).toString());
                statusHeight = context.getResources().getDimensionPixelSize(status_bar_height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusHeight;
    }

    /**
     * Maps tab state to the list type: mode 1 gives seaType1 to 3 by sea sub-type, 2 gives
     * airType, 3 gives roadType or RailType by ground type. Any other value leaves "type" unset.
     * Both full area strings are passed.
     */
    private void goToList() {
        Intent intent = new Intent(getContext(), InterLogisActivity.class);
        switch (intTop.get()) {
            case 1:
                switch (intSeaType.get()) {
                    case 1:
                        intent.putExtra("type", "seaType1");
                        break;
                    case 2:
                        intent.putExtra("type", "seaType2");
                        break;
                    case 3:
                        intent.putExtra("type", "seaType3");
                        break;
                }
                break;
            case 2:
                intent.putExtra("type", "airType");
                break;
            case 3:
                switch (intGroundType.get()) {
                    case 1:
                        intent.putExtra("type", "roadType");
                        break;
                    case 2:
                        intent.putExtra("type", "RailType");
                        break;
                }
                break;
        }
        Bundle bundle = new Bundle();
        LogUtils.LogEInfo("TAG", "strFromArea===" + strFromArea);
        bundle.putString("beginLocation", strFromArea);
        bundle.putString("endLocation", strToArea);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same type mapping as goToList, but the begin location is built from the presenter's location
     * with the country prefix, and no end location is sent.
     */
    private void goShowMore() {
        Intent intent = new Intent(getContext(), InterLogisActivity.class);
        switch (intTop.get()) {
            case 1:
                switch (intSeaType.get()) {
                    case 1:
                        intent.putExtra("type", "seaType1");
                        break;
                    case 2:
                        intent.putExtra("type", "seaType2");
                        break;
                    case 3:
                        intent.putExtra("type", "seaType3");
                        break;
                }
                break;
            case 2:
                intent.putExtra("type", "airType");
                break;
            case 3:
                switch (intGroundType.get()) {
                    case 1:
                        intent.putExtra("type", "roadType");
                        break;
                    case 2:
                        intent.putExtra("type", "RailType");
                        break;
                }
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("beginLocation", "中国 " + presenter.getStrLocation());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * With permission already held, recording starts at once; otherwise onRequestPermissionsResult
     * calls getVoice after a grant.
     */
    public void doVoice() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            requestPermissions(permissions, REQUEST_RECORD_AUDIO);
        }

    }

    /**
     * Reuses one Iat across calls and reattaches the result listener each time. Recognized
     * non-empty text is sent as a GET with type voiceSearch; every reply, error or network failure
     * is posted to handler. Empty recognized text returns without posting anything.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                if (TextUtilsWT.isEmpty(result)) {
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("text", TextUtilsWT.getString(result));
                map.put("type", "voiceSearch");
                // None of these callbacks touch views; each builds a Message for handler.
                HttpRequest.instance().sendGet("https://android.freight.example/INTLogistics.ashx", map, getActivity(), new StringCallBack() {
                    @Override
                    public void onError(int e, String msg) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A response that Gson cannot parse is reported as VOICE_FAILED with
                            // the exception text; an empty one as VOICE_FAILED with the response.
                            VoiceBeanInter bean = new Gson().fromJson(response, VoiceBeanInter.class);
                            Message message = new Message();
                            message.what = bean != null ? VOICE_SUCCESS : VOICE_FAILED;
                            message.obj = bean != null ? bean : response;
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
                        // A network failure reaches the user as a fixed text, not the exception.
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
                LogUtils.LogEInfo("zhefu_home_voice", result);
            }

            @Override
            public void failed(String msg) {
                Message message = new Message();
                message.what = VOICE_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Each of the six search labels the server may return maps to one list type. Any other label
     * falls back to the current tab state, using the same mapping as goToList. The place is passed
     * on as a JSON string under placeBean.
     */
    private void doSearch(String searchType, VoiceBeanInter.PlaceBean place) {
        Intent intent = new Intent(getContext(), InterLogisActivity.class);
        switch (searchType) {
            case "海运整柜":
                intent.putExtra("type", "seaType1");
                break;
            case "海运拼箱":
                intent.putExtra("type", "seaType2");
                break;
            case "海运散杂":
                intent.putExtra("type", "seaType3");
                break;
            case "空运":
                intent.putExtra("type", "airType");
                break;
            case "陆运铁路":
                intent.putExtra("type", "RailType");
                break;
            case "陆运公路":
                intent.putExtra("type", "roadType");
                break;
            default:
                switch (intTop.get()) {
                    case 1:
                        switch (intSeaType.get()) {
                            case 1:
                                intent.putExtra("type", "seaType1");
                                break;
                            case 2:
                                intent.putExtra("type", "seaType2");
                                break;
                            case 3:
                                intent.putExtra("type", "seaType3");
                                break;
                        }
                        break;
                    case 2:
                        intent.putExtra("type", "airType");
                        break;
                    case 3:
                        switch (intGroundType.get()) {
                            case 1:
                                intent.putExtra("type", "roadType");
                                break;
                            case 2:
                                intent.putExtra("type", "RailType");
                                break;
                        }
                        break;
                }
                break;
        }
        intent.putExtra("placeBean", new Gson().toJson(place));
        startActivity(intent);
    }

    @Override
    public void setBanner(List<BannerNewBean> data) {
        // images and listUrl are filled in step, so index i in both refers to the same banner;
        // null or empty data gives an empty carousel.
        ArrayList<String> images = new ArrayList<>();
        List<String> listUrl = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                images.add(data.get(i).getImageUrl());
                listUrl.add(data.get(i).getPageUrl());
            }
        }

        PicturesAutoRun.ImageCycViewListener mAdCycViewListener = (imageURL, position, imageView) -> {
            // Clicks are ignored unless the carousel is cycling.
            if (!picturesAutoRun.isCycle()) {
                return;
            }
            // The code treats position as one-based: position 1 reads listUrl[0].
            String linkUrl = listUrl.get(position - 1);
            if (linkUrl == null) {
                return;
            }

            // For the invite link, nothing more happens when MasterMainViewActivity.goLogin
            // returns true; otherwise the invite screen opens.
            if (linkUrl.equals("native_Invite")) {
                if (MasterMainViewActivity.goLogin(getContext())) {
                    return;
                }
                startActivity(new Intent(mActivity, InviteActivity.class));
                return;
            }

            if (linkUrl.contains("WeChatMP")) {
                // 通过appId得到IWXAPI这个对象
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                StatService.onEvent(getActivity(), "click_miniprogeam", "首页banner小程序", 1);
                // 构造Req
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID"; // 小程序原始ID
                req.path = linkUrl.substring(linkUrl.indexOf("//") + 2);
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                // 发送请求
                api.sendReq(req);
                return;
            }

            if (linkUrl.contains("native_sendInterGoods")) {
                Intent intent = new Intent();
                intent.putExtra("intentType", "inter");
                intent.setClass(getContext(), PublishGoodNewActivity.class);
                startActivity(intent);
                return;
            }

            // Links not matched above open in WebActivity with the zero-based index and URL as
            // strings; empty links do nothing.
            if (TextUtilsWT.isEmpty(linkUrl)) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("position", "" + (position - 1));
            bundle.putSerializable("linkUrl", "" + listUrl.get(position - 1));
            intent.putExtras(bundle);
            startActivity(intent);

        };
        // The banner callback can arrive after the fragment is destroyed; then the carousel is
        // left untouched.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        picturesAutoRun.setData(images, 2000, mAdCycViewListener);
    }

    @Override
    public void setListHome(InterListHomeBean bean) {
        adapterSea.setListSea(bean.getShippingFCLList());
        adapterAir.setListAir(bean.getAirTransportList());
        adapterLand.setListLand(bean.getRailTransports());
        binding.setIsLoadAll(true);
        smartLayout.setEnableLoadMore(false);
    }

    /**
     * This and the following list and detail callbacks have empty bodies; this screen renders only
     * the combined list from setListHome.
     */
    @Override
    public void setListAir(List<InterAirListBean> list, boolean isclear) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean data) {

    }

    @Override
    public void setListRail(List<InterRailListBean> list, boolean isclear) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean data) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> list, boolean isclear) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean data) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> list, boolean isclear) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean data) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> list, boolean isclear) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean data) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> list, boolean isclear) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean data) {

    }

    @Override
    public void dismissHeaderFooter() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SELECT_FROM_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String result = intent.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(result)) {
                        strFromArea = result;
                        String[] area = result.split(" ");
                        setFromArea(area[1], 0);
                    }
                }
                break;
            case SELECT_TO_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String result = intent.getStringExtra("countryName");
                    if (!TextUtilsWT.isEmpty(result)) {
                        strToArea = result;
                        String[] area = result.split(" ");
                        setToArea(area[1], 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // A single permission was requested, so each array is expected to hold one entry.
                // Any other shape is treated as not granted.
                if (permissions.length == 1 && grantResults.length == 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "暂无录音权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getVoice();
                    }
                } else {
                    Toast.makeText(getContext(), "暂无录音权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

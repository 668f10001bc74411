/*
 * Home screen fragment: it inflates the home layout, picks a departure area from the cached
 * location or a fresh location fix, loads banner images into the child PicturesAutoRun fragment,
 * and sends each tapped tile or tool to another activity, most of them logging a StatService event
 * first. Departure and arrival live in BeginArea and EndArea, which are set by location results or
 * by SelectAreaActivity results; startSearch and the swap animation both read them and first
 * require judgeLocation to pass. Asynchronous callbacks post their UI work through mHandler, whose
 * pending work is cleared in onDestroyView. For a user who is present and not the null user,
 * creation also offers the sign-in reward and, on first launch, a profile-completion prompt, and
 * each resume may offer to install a downloaded update.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.CompleteMessageDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.InfoTipsHighDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SamplePicDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PresentView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.NewMessageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.NewSearchIDCardActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.QueryWlKdActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchDisRulesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileChargesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchNearbyActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebPictureInfo;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FrequentLinkManImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WebImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWebModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.io.File;
import java.util.ArrayList;

public class UpdateHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the CALL_PHONE permission request made from the customer-service tile;
     * onRequestPermissionsResult matches on it to place the call once permission is granted.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    protected View rootView; /**根View*/
    protected ImageView imMsg;/**右上角消息*/
    /**
     * Container whose left edge, together with RlRight's right edge, gives the width that textAnim
     * uses to work out how far each label snapshot slides.
     */
    protected RelativeLayout RlLeft;
    protected LinearLayout RlRight;
    protected TextView tvHomeChufa; /**首页出发*/
    protected TextView tvHomeDaoda;/**首页到达*/
    protected TextView tvSearch;
    protected TextView tvTitle;
    protected MyScrollView nestView; /**自定义的ScrollView**/
    protected ImageView ivHomePublishGoods; /**首页发货背景**/
    protected LinearLayout llHomePublishGoods; /**首页发货内容容器**/
    protected LinearLayout llHomeFindLine; /**首页找专线内容容器**/
    protected LinearLayout llHomeFindCars; /**首页找车源内容容器**/
    protected TextView tvHomeManagerGoods; /**首页货源管理**/
    protected TextView tvHomeFindAgent; /**首页整车配货**/
    protected TextView tvHomeDtFindcar; /**首页地图找车**/
    protected TextView tvHomeFindCar; /**首页找车辆**/
    protected TextView tvHomeToolsLcjs; /**首页里程计算**/
    protected TextView tvHomeCallService; /**首页联系客服**/
    protected TextView tvHomeToolsYfjs; /**首页运费计算**/
    protected TextView tvHomeToolsWzcx; /**首页违章查询**/
    protected TextView tvHomeToolsBlack; /**首页黑名单查询**/
    protected TextView tvHomeToolsIdcard; /**首页验证身份证**/
    protected TextView tvHomeToolsNearby; /**首页附近检索**/
    protected TextView tvHomeToolsJjgl; /**首页竞价管理**/
    protected TextView tvHomeToolsGoodsManage; /**首页收货管理**/
    protected TextView tvHomeToolsKdcx; /**首页快递查询**/
    protected TextView tvHomeToolsWlcx; /**首页物流查询**/
    protected TextView tvHomeChufa_;
    protected TextView tvHomeDaoda_;
    protected LinearLayout rlHomeTitle;
    protected ConstraintLayout constLocation;
    protected ConstraintLayout constTop;
    protected CardView cardView;
    protected TextView tvStatusBar;
    protected ImageView ivTranslate;

    /**
     * Floating snapshots of the departure and arrival labels, added to the window by
     * createCopyView during a swap; each animation's end listener removes its own view and sets
     * the field back to null.
     */
    private ImageView copyViewLeft;
    private ImageView copyViewRight;
    /**
     * Most recent banner list from the server; the success callback replaces it as a whole before
     * posting it to setPicturesAutoRun.
     */
    ArrayList<WebPictureInfo> webInfos = new ArrayList<>();
    /**
     * Created with the Looper of the thread that constructs the fragment; callbacks post UI work
     * here, and onDestroyView drops everything still queued.
     */
    Handler mHandler = new Handler();
    private WebImpl webImpl;
    private MyApplication myApplication;

    private PicturesAutoRun picturesAutoRun;
    /**
     * Departure area, null until a location result, the cached area or a BEGIN_PLACE result sets
     * it; judgeLocation refuses search and swap while it or EndArea is null.
     */
    private Area BeginArea = null;
    private Area EndArea = null;
    /**
     * Last scroll offset, clamped to 0..fadingHeight and then used directly as the title bar's
     * alpha channel.
     */
    int scrolly = 0;
    /**
     * Set to 255 because the scroll offset doubles as an alpha value: a scroll of 100 px gives
     * alpha 100, and any scroll of 255 px or more gives a fully opaque bar.
     */
    private int fadingHeight = 255;
    private Dialog samplePicDialog;
    private CompleteMessageDialog dialogComplete;
    private InfoTipsHighDialog tipsHighDialog;
    /**
     * Search-mode flags kept mutually exclusive by the radio listeners in setSearchTarget;
     * FIND_LINE starts true, so a search before any radio change searches lines.
     */
    private boolean FIND_LINE = true;
    private boolean FIND_AGENT = false;
    private boolean FIND_CARS = false;
    private NavigationView navigationView;
    private TextView tvLocation;
    /**
     * True when the location fix matched a database area whose id is not 0; parseLocation uses it
     * to choose between storing the area and showing the fallback city label.
     */
    private boolean flag;
    /**
     * Lets only the first successful location fix reach parseLocation; later fixes before the
     * client stops are dropped.
     */
    boolean isFirst = true;

    private WindowManager mWindowManager;
    /**
     * Window coordinates of the two labels taken in createCopyView, index 0 being x and index 1 y;
     * the animations start from index 0.
     */
    private int [] mLeftLocation;
    private int [] mRightLocation;

    /**
     * Request codes for SelectAreaActivity when picking departure or arrival; the title-bar
     * location picker uses request code 0 instead, which has its own case in onActivityResult.
     */
    private static final int BEGIN_PLACE = 111;
    private static final int END_PLACE = 222;
    /**
     * Value put under "show_what" when opening SearchFactoryActivity for line search; the
     * whole-car agent entries pass 15 there instead.
     */
    public static final int SHOW_COMPANY = 13;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_home, container, false);
        myApplication = (MyApplication) mActivity.getApplicationContext();
        // Copies the cached location area into the application only when it has a province, so a
        // partial cached entry does not overwrite the application's area.
        Area locateArea = AreaUtils.getLocateArea(myApplication);
        if (locateArea != null && locateArea.getSheng() != null) {
            myApplication.setLocateArea(locateArea);
        }
        // initView must run before present and ifSubmit, because ifSubmit shows dialogComplete,
        // which initData (called from initView) creates.
        initView();

        // The sign-in reward and completion prompt run only for a current user that exists and is
        // not the null user.
        if (!(WTUserManager.INSTANCE.getCurrentUser() == null) && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            present();
            ifSubmit();
        }

        if (getActivity() != null) {
            // Kept for the swap animation, which adds, moves and removes its overlay snapshots
            // through this WindowManager.
            mWindowManager = getActivity().getWindowManager();
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Built with the current user before initData runs, since initData fetches the banner
        // through it.
        webImpl = new WebImpl(getActivity(), WTUserManager.INSTANCE.getCurrentUser());
        tvLocation = (TextView) getChildView(rootView, R.id.tv_menu_location);
        tvLocation.setOnClickListener(this);
        imMsg = rootView.findViewById(R.id.imb_home_fragment_msg);
        imMsg.setOnClickListener(this);

        // Looks up the banner fragment already placed in the layout; the same instance is
        // committed into the container at the end of initView and receives data in
        // setPicturesAutoRun.
        picturesAutoRun = (PicturesAutoRun) this.getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);

        RadioButton rbLine = rootView.findViewById(R.id.rb_line);
        RadioButton rbLongCar = rootView.findViewById(R.id.rb_longCar);
        RadioButton rbFindCar = rootView.findViewById(R.id.rb_find_car);
        setSearchTarget(rbLine, rbLongCar, rbFindCar);

        ivTranslate = rootView.findViewById(R.id.iv_translate);
        ivTranslate.setOnClickListener(this);
        tvHomeChufa = rootView.findViewById(R.id.tv_home_chufa);
        tvHomeChufa_ = rootView.findViewById(R.id.tv_key_begin);
        tvHomeChufa.setOnClickListener(this);
        tvHomeChufa_.setOnClickListener(this);

        tvHomeDaoda = rootView.findViewById(R.id.tv_home_daoda);
        tvHomeDaoda_ = rootView.findViewById(R.id.tv_key_end);
        tvHomeDaoda.setOnClickListener(this);
        tvHomeDaoda_.setOnClickListener(this);

        tvSearch = rootView.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        nestView = (MyScrollView) rootView.findViewById(R.id.scrView);

        ivHomePublishGoods = (ImageView) rootView.findViewById(R.id.iv_home_publish_goods); /**首页发货**/
        // Glide decodes the publish-goods background as an animated GIF and plays it in the image
        // view.
        Glide.with(this).asGif().load(R.drawable.icon_home_publish_goods_bg).into(ivHomePublishGoods);
        llHomePublishGoods = (LinearLayout) rootView.findViewById(R.id.ll_home_publish_goods); /**首页发货**/
        llHomePublishGoods.setOnClickListener(this);
        llHomeFindLine = (LinearLayout) rootView.findViewById(R.id.ll_home_find_line); /**首页找专线**/
        llHomeFindLine.setOnClickListener(this);
        llHomeFindCars = (LinearLayout) rootView.findViewById(R.id.ll_home_find_cars); /**首页找车源**/
        llHomeFindCars.setOnClickListener(this);
        tvHomeManagerGoods = (TextView) rootView.findViewById(R.id.tv_home_manager_goods); /**首页货源管理**/
        tvHomeManagerGoods.setOnClickListener(this);
        tvHomeFindAgent = (TextView) rootView.findViewById(R.id.tv_home_find_agent); /**首页整车配货**/
        tvHomeFindAgent.setOnClickListener(this);
        tvHomeDtFindcar = (TextView) rootView.findViewById(R.id.tv_home_dt_findcar); /**首页地图找车**/
        tvHomeDtFindcar.setOnClickListener(this);
        tvHomeFindCar = (TextView) rootView.findViewById(R.id.tv_home_find_car); /**首页找车辆**/
        tvHomeFindCar.setOnClickListener(this);

        tvHomeToolsLcjs = (TextView) rootView.findViewById(R.id.tv_home_tools_lcjs); /**首页里程计算**/
        tvHomeToolsLcjs.setOnClickListener(this);
        tvHomeCallService = (TextView) rootView.findViewById(R.id.tv_home_call_service); /**首页联系客服**/
        tvHomeCallService.setOnClickListener(this);
        tvHomeToolsYfjs = (TextView) rootView.findViewById(R.id.tv_home_tools_yfjs); /**首页运费计算**/
        tvHomeToolsYfjs.setOnClickListener(this);
        tvHomeToolsWzcx = (TextView) rootView.findViewById(R.id.tv_home_tools_wzcx); /**首页违章查询**/
        tvHomeToolsWzcx.setOnClickListener(this);
        tvHomeToolsBlack = (TextView) rootView.findViewById(R.id.tv_home_tools_black); /**首页黑名单查询**/
        tvHomeToolsBlack.setOnClickListener(this);
        tvHomeToolsIdcard = (TextView) rootView.findViewById(R.id.tv_home_tools_idcard); /**首页身份证查询**/
        tvHomeToolsIdcard.setOnClickListener(this);
        tvHomeToolsNearby = (TextView) rootView.findViewById(R.id.tv_home_tools_nearby); /**首页附近搜索**/
        tvHomeToolsNearby.setOnClickListener(this);
        tvHomeToolsJjgl = (TextView) rootView.findViewById(R.id.tv_home_tools_jjgl); /**首页竞价管理**/
        tvHomeToolsJjgl.setOnClickListener(this);
        tvHomeToolsGoodsManage = (TextView) rootView.findViewById(R.id.tv_home_tools_goods_manage); /**首页收货管理**/
        tvHomeToolsGoodsManage.setOnClickListener(this);
        tvHomeToolsKdcx = (TextView) rootView.findViewById(R.id.tv_home_tools_kdcx); /**首页快递查询**/
        tvHomeToolsKdcx.setOnClickListener(this);
        tvHomeToolsWlcx = (TextView) rootView.findViewById(R.id.tv_home_tools_wlcx); /**首页物流查询**/
        tvHomeToolsWlcx.setOnClickListener(this);

        RlLeft = rootView.findViewById(R.id.rlLeft);
        RlRight = rootView.findViewById(R.id.rlRight);
        constLocation = rootView.findViewById(R.id.const_location);
        cardView = rootView.findViewById(R.id.ll_card);
        constTop = rootView.findViewById(R.id.const_top);
        // Three cases: an application area with a city becomes the departure and the title label;
        // an area without a city shows a fixed fallback city label and leaves BeginArea null; no
        // area at all starts a location request.
        if (myApplication.locateArea != null) {
            if (!TextUtils.isEmpty(myApplication.locateArea.getShi())) {
                setLocateStr(myApplication.locateArea.getShi());

                // Makes the located city the default departure, so a search needs only an arrival
                // to pass judgeLocation.
                BeginArea = myApplication.locateArea ;

                tvHomeChufa.setText(AreaUtils.AreaWithNoCity(myApplication.locateArea.getShi()));
                tvHomeChufa.setHint("");
            } else {
                tvLocation.setText("郑州");
            }
        } else {
            locate();
        }

        rlHomeTitle = rootView.findViewById(R.id.rl_home_title);
        // The title bar starts fully transparent (alpha 0) in the same blue the scroll listener
        // fades in, so nothing jumps on the first scroll event.
        rlHomeTitle.setBackgroundColor(Color.argb(0, 0x0d, 0x79, 0xff));//天蓝
        setAlphaTitleBar();

        // Runs after all views are bound, because the banner callback and dialogs it sets up use
        // them.
        initData();

        // Commits the banner fragment found earlier into its container; its images arrive later
        // through setPicturesAutoRun.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun)
                .commit();

        tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
    }

    /**
     * Each listener acts only when its button becomes checked (b is true): it sets its own flag
     * and clears the other two, so the flags track the selected radio button, and uncheck events
     * are ignored.
     */
    private void setSearchTarget(RadioButton rbLine, RadioButton rbLongCar, RadioButton rbFindCar) {
        rbLine.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                FIND_LINE = true;
                FIND_AGENT = false;
                FIND_CARS = false;
            }
        });

        rbLongCar.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                FIND_AGENT = true;
                FIND_LINE = false;
                FIND_CARS = false;
            }
        });

        rbFindCar.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                FIND_CARS = true;
                FIND_LINE = false;
                FIND_AGENT = false;
            }
        });
    }

    @Override
    protected void initData() {
        // Created here because ifSubmit, called from onCreateView after initView, shows and wires
        // this dialog.
        dialogComplete = new CompleteMessageDialog(getContext());
        // 获取轮播图
        webImpl.getWebInfo(new IWebModule.OnGetWebInfoListener() {
            @Override
            public void OnGetWebInfoSuccess(ArrayList<WebPictureInfo> webPictureInfos) {

                // Stored before posting, so webInfos holds the list even when the posted runnable
                // is later removed by onDestroyView.
                webInfos = webPictureInfos;
                mHandler.post(() -> {
                    setPicturesAutoRun(webInfos);
                });

            }

            @Override
            public void OnGetWebInfoFailed() {
                mHandler.post(() -> {
                    showShortString("图片加载失败");
                });
            }
        });
    }

    /**
     * Each scroll makes the title visible and fades it in; for example scrollY 120 gives white
     * text and blue background at alpha 120, scrollY 600 clamps to 255, and a negative scroll
     * clamps to 0.
     */
    private void setAlphaTitleBar() {
        nestView.setOnScrollListener(scrollY -> {
            tvTitle.setVisibility(View.VISIBLE);
            scrolly = scrollY;
            if (scrolly > fadingHeight) {
                scrolly = fadingHeight;
            } else if (scrolly < 0) {
                scrolly = 0;
            }
            // At the top the text and background are set fully transparent again, matching the
            // state set in initView.
            if (scrolly == 0) {
                tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                rlHomeTitle.setBackgroundColor(Color.argb(0, 0x0d, 0x79, 0xff));//天蓝
            } else {
                tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                rlHomeTitle.setBackgroundColor(Color.argb(scrolly, 0x0d, 0x79, 0xff));
            }
        });
    }

    /**
     * Starts one location client; both callbacks stop it, so it produces at most one useful
     * result, and isFirst keeps a second success from being parsed twice.
     */
    private void locate() {
        BTLocation btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                if (isFirst) {
                    isFirst = false;
                    parseLocation(location);
                }

                btLocation.stop();
            }

            @Override
            public void failed() {
                btLocation.stop();
            }
        });
        btLocation.start();
    }

    private void parseLocation(BDLocation location) {
        // A null fix shows the fixed fallback city label and leaves the application's stored area
        // and BeginArea untouched.
        if (location == null) {
            tvLocation.setText("郑州");
            return;
        }
        String province = location.getProvince();
        String city = location.getCity();
        AreaImpl areaImpl = new AreaImpl();
        // Maps the province and city names from the fix to a database area; a null result or id 0
        // counts as no match.
        Area area = areaImpl.selectAreaByPc(province, city);

        if (area == null || area.getId() == 0) {
            flag = false;
        } else {
            flag = true;
        }

        // Reads the cached area again here rather than using the application field, so the
        // comparison is made against what was stored before this fix.
        Area locateArea = AreaUtils.getLocateArea(myApplication);

        if (flag) {
            // With a cached area, initDbhave decides whether to keep it or adopt the new one;
            // without one, the new area is stored and becomes the departure directly.
            if (locateArea != null) {
                // 缓存中已有定位时与当前定位比较
                initDbhave(location, locateArea, area);
            } else {
                myApplication.setBdLocation(location);
                myApplication.setLocateArea(area);
                setLocateStr(area.getShi());

                if (area != null) {
                    BeginArea = area;

                    tvHomeChufa.setText(AreaUtils.AreaWithNoCity(area.getShi()));
                    tvHomeChufa.setHint("");
                }
            }
        } else {
            // No database match: only the fallback city label is shown; the application's location
            // data is left unchanged.
            tvLocation.setText("郑州");
        }
    }

    /**
     * Compares the cached and new areas by id. When they differ, a dialog asks the user: confirm
     * stores and shows the new area, cancel keeps the cached one, and both store the new
     * BDLocation; neither choice changes BeginArea or the departure label. When the ids match, the
     * location is stored and the area becomes the departure.
     */
    private void initDbhave(BDLocation bdLocation, Area locateArea, Area area) {
        if (locateArea.getId() != area.getId()) {
            showDialog("提示", "检测到您当前位置变更，是否使用新位置？", 0, "取消", "确定", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    myApplication.setBdLocation(bdLocation);
                    myApplication.setLocateArea(area);
                    setLocateStr(area.getShi());
                    dismissDialog();
                }

                @Override
                public void onNegative() {
                    myApplication.setBdLocation(bdLocation);
                    myApplication.setLocateArea(locateArea);
                    setLocateStr(locateArea.getShi());
                    dismissDialog();
                }
            });
        } else {
            myApplication.setBdLocation(bdLocation);
            setLocateStr(locateArea.getShi());
            if (area != null) {
                BeginArea = area;

                tvHomeChufa.setText(AreaUtils.AreaWithNoCity(area.getShi()));
                tvHomeChufa.setHint("");
            }
        }
    }

    /**
     * Empty or null city names clear the label; otherwise every occurrence of 市 and 自治州 is
     * removed, so 郑州市 is shown as 郑州.
     */
    private void setLocateStr(String locateStr) {
        if (TextUtils.isEmpty(locateStr)) {
            tvLocation.setText("");
        } else {
            locateStr = locateStr.replace("市", "").replace("自治州", "");
            tvLocation.setText(locateStr);
        }
    }

    /**
     * Builds two parallel lists from the server data, image URLs and their links, at the same
     * index; a null or empty list gives empty lists, and setData still runs with them.
     */
    final void setPicturesAutoRun(ArrayList<WebPictureInfo> webPictureInfo) {
        ArrayList<String> arrayPicturesAutoRun = new ArrayList<>();
        ArrayList<String> picturesLink = new ArrayList();
        if (webPictureInfo != null && webPictureInfo.size() != 0) {
            for (int i=0; i < webPictureInfo.size(); i++) {
                arrayPicturesAutoRun.add(webPictureInfo.get(i).getPic());
                picturesLink.add(webPictureInfo.get(i).getPicLink());
                LogUtils.LogEInfo("zhefu_img_info", "pic = " + webPictureInfo.get(i).getPic() + " picLink = " + webPictureInfo.get(i).getPicLink());
            }
        }

        // Acts only when the banner reports isCycle; position is treated as one past the list
        // index, so position 1 opens picturesLink entry 0.
        PicturesAutoRun.ImageCycViewListener mImageCycViewListener = (info, position, imageView) -> {
            if (picturesAutoRun.isCycle()) {
                String linkMethod = picturesLink.get(position - 1);

                // The exact link "native_Invite" opens the local invite page, but only when
                // goLogin returns false; otherwise the tap stops there.
                if (linkMethod.equals("native_Invite")) { // link 为 “native_Invite” 时跳转本地邀请好友页面
                    if (MasterMainViewActivity.goLogin(getContext())) {//未登录时跳转登录
                        return;
                    }
                    Intent intent = new Intent(mActivity,InviteActivity.class);
                    this.startActivity(intent);
                } else if(linkMethod.contains("mini_program")){
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    StatService.onEvent(getActivity(), "click_miniprogeam", "首页banner小程序", 1);
                    WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                    //原始ID
                    req.userName="YOUR_MINI_PROGRAM_ID";
                    req.path=linkMethod.substring(linkMethod.indexOf("=")+1);  //拉起小程序页面的可带参路径
                    // Requests the release build of the mini program.
                    req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0正式版  1开发版 2体验版

                    api.sendReq(req);
                }else{
                    // Any other link opens WebActivity, passing the zero-based banner index and
                    // the link as strings under "position" and "linkUrl".
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    //Bundle传递数据
                    bundle.putSerializable("position", "" + (position - 1));
                    bundle.putSerializable("linkUrl", "" + picturesLink.get(position-1));
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                }
            }
        };
        // 页面已销毁时不再设置数据
        if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        picturesAutoRun.setData(arrayPicturesAutoRun, 2000, mImageCycViewListener);
    }


    @Override
    public void onClick(View v) {
        // Opens the area picker for the title-bar location with fromWhere 12 and request code 0;
        // case 0 of onActivityResult stores and displays the chosen area.
        if (v.getId() == R.id.tv_menu_location) {
            Intent it = new Intent();
            it.setClass(mActivity, SelectAreaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhere", 12);
            it.putExtras(bundle);
            startActivityForResult(it, 0);

        } else if (v.getId() == R.id.imb_home_fragment_msg) {
            // Entries guarded like this return early whenever MasterMainViewActivity.goLogin
            // returns true, so the target screen opens only when it returns false.
            if (MasterMainViewActivity.goLogin(getActivity())) {////如果未登录
                return;
            }
            startActivity(new Intent(mActivity, NewMessageActivity.class)); /**跳转到消息**/

        } else if (v.getId() == R.id.tv_home_manager_goods) {
            if (MasterMainViewActivity.goLogin(getActivity())) {//未登录时跳转登录
                return;
            }
            StatService.onEvent(getContext(), "home_manager_goodsSource", "首页管理货源", 1);
            startActivity(new Intent(mActivity, GoodSourceManagerActivity.class));

        } else if (v.getId() == R.id.tv_home_find_agent) {
            StatService.onEvent(getContext(), "home_find_agent", "首页整车配货", 1);
            Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
            Bundle bundle = new Bundle();
            // 15 selects the whole-car agent view of SearchFactoryActivity, the same value
            // startSearch uses when FIND_AGENT is selected.
            bundle.putInt("show_what", 15);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (v.getId() == R.id.tv_home_dt_findcar) {
            StatService.onEvent(getContext(), "home_map_findCar", "首页地图找车", 1);
            startActivity(new Intent(getActivity(), NearByActivity.class));

        } else if (v.getId() == R.id.tv_home_find_car) {
            StatService.onEvent(getContext(), "home_find_Car", "首页找车辆", 1);
            startActivity(new Intent(getActivity(), SearchCarActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_lcjs) {
            StatService.onEvent(getContext(), "home_lcjs", "首页里程计算", 1);
            startActivity(new Intent(getActivity(), SearchMileageActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_yfjs) {
            StatService.onEvent(getContext(), "home_yunfei", "首页运费计算", 1);
            startActivity(new Intent(getActivity(), SearchMileChargesActivity.class));

        } else if (v.getId() == R.id.tv_home_call_service) {
            StatService.onEvent(getContext(), "home_yunfei", "首页联系客服", 1);
            // Without CALL_PHONE permission it asks for it instead; onRequestPermissionsResult
            // places the same call once every requested permission is granted.
            if (PhoneUtils.checkPermissionCall(getContext())) {
                callPhone(getContext(),"4000000000");
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }

        } else if (v.getId() == R.id.tv_home_tools_wzcx) {
            if (MasterMainViewActivity.goLogin(getContext())) {//未登录时跳转登录
                return;
            }
            StatService.onEvent(getContext(), "home_wzcx", "首页违章查询", 1);
            startActivity(new Intent(getActivity(), SearchDisRulesActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_black) {
            StatService.onEvent(getContext(), "home_backNamecx", "首页黑名单查询", 1);
            startActivity(new Intent(getActivity(),SearchBlacklistActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_idcard) {
            StatService.onEvent(getContext(), "home_IdCardXc","首页身份证查询",1);
            startActivity(new Intent(getActivity(),NewSearchIDCardActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_nearby) {
            StatService.onEvent(getContext(), "home_nearby", "首页附近检索", 1);
            startActivity(new Intent(getActivity(), SearchNearbyActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_jjgl) {
            if (MasterMainViewActivity.goLogin(getActivity())) {//未登录时跳转登录
                return;
            }
            StatService.onEvent(getContext(), "home_bindingManager", "首页竞价管理", 1);
            startActivity(new Intent().setClass(mActivity, BidManagerActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_goods_manage) {
            if (MasterMainViewActivity.goLogin(getActivity())) {//未登录时跳转登录
                return;
            }
            StatService.onEvent(getContext(), "home_receiveGoods_Manager", "首页收货管理", 1);
            startActivity(new Intent().setClass(mActivity, ConsigneeManagementActivity.class));

        } else if (v.getId() == R.id.tv_home_tools_kdcx) {
            StatService.onEvent(getContext(), "home_express_quarry", "首页快递查询", 1);
            startActivity(new Intent(getActivity(), QueryWlKdActivity.class).putExtra("which", "express"));

        } else if (v.getId() == R.id.tv_home_tools_wlcx) {
            StatService.onEvent(getContext(), "home_translate_quarry", "首页物流查询", 1);
            startActivity(new Intent(getActivity(), QueryWlKdActivity.class).putExtra("which", "transport"));

        } else if (v.getId() == R.id.iv_translate) {
            // The swap runs only when both areas are set; the button stays disabled until the left
            // animation's end listener enables it, which blocks overlapping swaps.
            if (judgeLocation()) {
                textAnim();
                ivTranslate.setEnabled(false);
            }

        } else if (v.getId() == R.id.tv_home_chufa || v.getId() == R.id.tv_key_begin) {
            // Both the departure label and its key label open the picker; the result is handled
            // under BEGIN_PLACE, and the arrival pair below under END_PLACE.
            startActivityForResult(new Intent(getActivity(), SelectAreaActivity.class), BEGIN_PLACE);

        } else if (v.getId() == R.id.tv_home_daoda || v.getId() == R.id.tv_key_end) {
            startActivityForResult(new Intent(getActivity(), SelectAreaActivity.class), END_PLACE);

        } else if (v.getId() == R.id.tv_search) {
            StatService.onEvent(getContext(), "home_search", "首页搜索", 1);
            startSearch();

        } else if (v.getId() == R.id.ll_home_publish_goods) {
            // Taps within 2 seconds of the last accepted publish tap are dropped, so one burst of
            // taps opens PublishGoodActivity once.
            if (isFastDoubleClick()) {//防止快速点击的判断
                LogUtils.LogEInfo("zhefuing", "click to fast");
                return;
            }
            StatService.onEvent(getContext(), "home_publish_goods", "首页发货", 1);
            publishGoodsClick();

        } else if (v.getId() == R.id.ll_home_find_line) {
            StatService.onEvent(getContext(), "home_find_line", "首页找专线", 1);
            Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what", SHOW_COMPANY);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_home_find_cars) {
            StatService.onEvent(getContext(), "home_find_carSource", "首页找车源", 1);
            startActivity(new Intent(mActivity, CarSourceInfoNewActivity.class));

        }
    }

    // 上次有效点击的时间
    private static long lastClickTime;

    /**
     * lastClickTime is static, so the window is shared by every instance, and it moves only when a
     * click is accepted. Example: accepted at 10000 ms, a tap at 11500 gives 1500 and is rejected
     * with the time left at 10000; a tap at 12100 gives 2100, is accepted and sets 12100. The
     * first call compares against 0 and is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Always ends by opening PublishGoodActivity on the handler thread; only when the first
     * returned contact has isDefault equal to "1" is that contact attached as JSON under
     * "defaultlinkman", and an empty list, a non-default first entry or a failure opens it without
     * one.
     */
    private void publishGoodsClick() {
        FrequentLinkManImpl frequentLinkManImpl = new FrequentLinkManImpl();
        frequentLinkManImpl.getLinkManListFrom("", "1", new IFrequentLinkManModule.OnGetLinkManListListener() {
            @Override
            public void Success(ArrayList<FrequentLinkMan> data) {
                if (!data.isEmpty()) {
                    String str = "1";
                    if (data.get(0).getIsDefault().equals(str)) {//如果是默认联系人，就装载
                        mHandler.post(() -> {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("defaultlinkman", new Gson().toJson(data.get(0)));
                            intent.putExtras(bundle);

                            intent.setClass(mActivity, PublishGoodActivity.class);

                            startActivity(intent);
                        });
                    } else {
                        mHandler.post(() -> {
                            Intent intent = new Intent();
                            intent.putExtras(new Bundle());

                            intent.setClass(mActivity, PublishGoodActivity.class);

                            startActivity(intent);
                        });
                    }
                } else {
                    mHandler.post(() -> {
                        Intent intent = new Intent();
                        intent.putExtras(new Bundle());

                        intent.setClass(mActivity, PublishGoodActivity.class);

                        startActivity(intent);
                    });
                }
            }

            @Override
            public void Failed(String msg) {
                mHandler.post(() -> {
                    Intent intent = new Intent();

                    intent.setClass(mActivity, PublishGoodActivity.class);

                    startActivity(intent);
                });
            }
        });
    }

    private void startSearch() {
        // Every mode passes BeginArea, EndArea and withLocation true; line and agent search open
        // SearchFactoryActivity with show_what SHOW_COMPANY or 15, and car search opens
        // CarSourceInfoNewActivity without show_what.
        if (judgeLocation()) {
            if (FIND_LINE) {
                StatService.onEvent(getContext(), "home_search_line", "首页搜索专线", 1);
                Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("beginLocation", BeginArea);
                bundle.putSerializable("endLocation", EndArea);
                bundle.putBoolean("withLocation", true);
                bundle.putInt("show_what", SHOW_COMPANY);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (FIND_AGENT) {
                StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索配货专线", 1);
                Intent intent = new Intent(mActivity, SearchFactoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("beginLocation", BeginArea);
                bundle.putSerializable("endLocation", EndArea);
                bundle.putBoolean("withLocation", true);
                bundle.putInt("show_what", 15);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (FIND_CARS) {
                StatService.onEvent(getContext(), "home_search_carSource", "首页搜索车源", 1);
                Intent intent = new Intent(mActivity, CarSourceInfoNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("beginLocation", BeginArea);
                bundle.putSerializable("endLocation", EndArea);
                bundle.putBoolean("withLocation", true);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        }
    }


    private void textAnim() {
        // Snapshots are taken first, while the real labels are still visible, because the labels
        // are hidden just after and only the floating copies move.
        createCopyView();

        int leftTextRight = tvHomeChufa.getRight();
        int rightTextLeft = tvHomeDaoda.getLeft();
        int rightTextRight = tvHomeDaoda.getRight();

        int containerLeft = RlLeft.getLeft();
        int containerRight = RlRight.getRight();

        int containerWidth = containerRight - containerLeft;

        tvHomeChufa.setVisibility(View.INVISIBLE);
        tvHomeDaoda.setVisibility(View.INVISIBLE);

        // The left copy moves right by containerWidth minus the left label's right edge, and the
        // right copy moves left by containerWidth minus the right label's width. For example,
        // width 600, left label ending at 150 and right label 120 wide give moves of 450 and 480.
        leftAnim(containerWidth - leftTextRight, mLeftLocation[0]);
        rightAnim(containerWidth - (rightTextRight - rightTextLeft), mRightLocation[0]);
    }

    /**
     * Animates the overlay's x from its start to start plus lessLength over 800 ms, pushing each
     * frame to the window through updateViewLayout. Only this end listener swaps the label texts
     * and areas; rightAnim's listener just restores its own label, and both run 800 ms.
     */
    private void leftAnim(int lessLength, int copyViewCurLocationX) {
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, lessLength);
        mValueAnimator.addUpdateListener(animation -> {
            int addX = (int) animation.getAnimatedValue();
            WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) copyViewLeft.getLayoutParams();
            mLayoutParams.x = copyViewCurLocationX + addX;
            mWindowManager.updateViewLayout(copyViewLeft, mLayoutParams);
        });

        mValueAnimator.setDuration(800);
        mValueAnimator.start();
        // Added after start(), which still works because onAnimationEnd fires on a later frame.
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String temp = tvHomeChufa.getText().toString();
                tvHomeChufa.setText(tvHomeDaoda.getText().toString());
                tvHomeDaoda.setText(temp);
                tvHomeChufa.setVisibility(View.VISIBLE);
                mWindowManager.removeView(copyViewLeft);
                copyViewLeft = null;
                ivTranslate.setEnabled(true);
                // Swaps the areas by id and reloads each from the database, so BeginArea and
                // EndArea become fresh objects for the opposite places.
                int tempE = EndArea.getId();
                int tempB = BeginArea.getId();
                BeginArea = new AreaImpl().getAreaById(tempE);
                EndArea = new AreaImpl().getAreaById(tempB);
            }
        });
    }

    /**
     * Mirror of leftAnim: x decreases from the start by up to lessLength over the same 800 ms, and
     * the end listener only shows the arrival label and removes its overlay.
     */
    private void rightAnim(int lessLength, int copyViewCurLocationX) {
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, lessLength);
        mValueAnimator.addUpdateListener(animation -> {
            int addX = (int) animation.getAnimatedValue();
            WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) copyViewRight.getLayoutParams();
            mLayoutParams.x = copyViewCurLocationX - addX;
            mWindowManager.updateViewLayout(copyViewRight, mLayoutParams);
        });

        mValueAnimator.setDuration(800);
        mValueAnimator.start();
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvHomeDaoda.setVisibility(View.VISIBLE);
                mWindowManager.removeView(copyViewRight);
                copyViewRight = null;
            }
        });
    }

    /**
     * 创建两个和文本位置一样的View
     */
    private void createCopyView() {
        // Coordinates come from getLocationInWindow and are kept in fields so textAnim can read
        // each starting x after the copies are created.
        mLeftLocation = new int[2];
        mRightLocation = new int[2];

        tvHomeChufa.getLocationInWindow(mLeftLocation);
        tvHomeDaoda.getLocationInWindow(mRightLocation);

        tvHomeChufa.setDrawingCacheEnabled(true);
        // The drawing cache is copied into a new bitmap before destroyDrawingCache is called, and
        // the overlay shows that copy.
        Bitmap leftBitmap = Bitmap.createBitmap(tvHomeChufa.getDrawingCache());
        tvHomeChufa.destroyDrawingCache();

        tvHomeDaoda.setDrawingCacheEnabled(true);
        Bitmap rightBitmap = Bitmap.createBitmap(tvHomeDaoda.getDrawingCache());
        tvHomeDaoda.destroyDrawingCache();

        copyViewLeft = createCopyView(mLeftLocation[0], mLeftLocation[1], leftBitmap);
        copyViewRight = createCopyView(mRightLocation[0], mRightLocation[1], rightBitmap);
    }

    /**
     * Adds an image overlay directly to the window at the label's position; LEFT|TOP gravity makes
     * x and y plain offsets from the top-left corner, and the status bar height is taken from y so
     * the copy lines up with the label.
     */
    @SuppressLint("RtlHardcoded")
    private ImageView createCopyView(int x, int y, Bitmap bitmap) {
        WindowManager.LayoutParams mayoutParams = new WindowManager.LayoutParams();
        mayoutParams.format = PixelFormat.TRANSLUCENT;
        mayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        mayoutParams.x = x;
        mayoutParams.y = y - getStatusHeight(getActivity());

        mayoutParams.alpha = 1.0f;
        mayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 不需要获取焦点
        // 不需要接受触摸事件
        mayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        ImageView dragView = new ImageView(getActivity());
        dragView.setImageBitmap(bitmap);

        mWindowManager.addView(dragView, mayoutParams);
        return dragView;
    }

    /**
     * 获取系统状态栏高度
     */
    @SuppressLint("PrivateApi")
    private static int getStatusHeight(Context context) {

        // Uses the top of the window's visible frame as the status bar height; when that is 0, it
        // reads status_bar_height from the platform's internal dimen class by reflection, and any
        // exception there leaves the result at 0. The context must be an Activity because of the
        // cast.
        int statusHeight = 0;
        Rect visibleFrame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        statusHeight = visibleFrame.top;
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
                statusHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK and expects the area as Gson JSON under "selectedArea";
        // case 0 updates the application's area and the title label, while the other two set the
        // departure or arrival.
        switch (requestCode) {
            case 0:
                if (resultCode == getActivity().RESULT_OK) {
                    String temp = data.getStringExtra("selectedArea");
                    Gson gson = new Gson();
                    Area area = gson.fromJson(temp, Area.class);
                    myApplication.setLocateArea(area);
                    setLocateStr(area.getShi());
                }
                break;
            case BEGIN_PLACE:
                //选择定位开始城市
                if (resultCode == getActivity().RESULT_OK) {
                    String temp = data.getStringExtra("selectedArea");
                    Gson gson = new Gson();
                    Area area = gson.fromJson(temp, Area.class);
                    BeginArea = area;
                    // When the county field is 市辖区 the label shows the city name through
                    // AreaWithNoCity; otherwise it shows the county name.
                    if (area.getXian().equals("市辖区")) {
                        tvHomeChufa.setText(AreaUtils.AreaWithNoCity(area.getShi()));
                    } else {
                        tvHomeChufa.setText(area.getXian());
                    }
                    tvHomeChufa.setHint("");
                }
                break;
            case END_PLACE:
                //选择定位结束城市
                if (resultCode == getActivity().RESULT_OK) {
                    String temp = data.getStringExtra("selectedArea");
                    Gson gson = new Gson();
                    Area area = gson.fromJson(temp, Area.class);
                    EndArea = area;
                    if (area.getXian().equals("市辖区")) {
                        tvHomeDaoda.setText(AreaUtils.AreaWithNoCity(area.getShi()));
                    } else {
                        tvHomeDaoda.setText(area.getXian());
                    }
                    tvHomeDaoda.setHint("");
                }
                break;
        }
    }

    /**
     * Shows the reward dialog only when the user's isSignIn is "1"; the points value comes from
     * signIn_px when non-empty and goes through Integer.parseInt, so it must be numeric.
     */
    private void present() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        boolean isSign = false;
        if (!user.isNullUser()) {
            isSign = user.getIsSignIn().equals("1");
        }
        if (isSign) {
            PresentView presentView = new PresentView(mActivity, R.style.loadingDialog);
            String px = WTUserManager.INSTANCE.getCurrentUser().getSignIn_px();
            if (!TextUtils.isEmpty(px)) {
                presentView.setPx(Integer.parseInt(px));
            }
            // On success the user object is updated in memory (isSignIn "0", new present_px and
            // total px) before the toast is posted, so a second call of present in this session
            // does not show the dialog again.
            presentView.setOnDoPresentListener(() -> new WtUserImpl(mActivity).doPresent(new IWtUserModule.OnNetPresentListener() {
                @Override
                public void Success(int px, int all_px) {
                    WTUserManager.INSTANCE.getCurrentUser().setIsSignIn("0");
                    WTUserManager.INSTANCE.getCurrentUser().setPresent_px(px);
                    WTUserManager.INSTANCE.getCurrentUser().setPx(all_px);
                    mHandler.post(() -> showShortString("恭喜您成功领取签到奖励"));
                }

                @Override
                public void Failed(String msg) {
                    mHandler.post(() -> showShortString("非常遗憾您签到失败了"));
                }
            }));
            presentView.show();
        }
    }

    private void ifSubmit() {
        // Runs only on first launch; user states 0, 1 and 2 show the completion dialog, any other
        // state does nothing and leaves the first-launch flag set. The state must parse as an
        // integer.
        if (!myApplication.isFirstLaunch()) {
            return;
        }
        switch (Integer.valueOf(WTUserManager.INSTANCE.getCurrentUser().getState())) {
            case 0:
            case 1:
            case 2:
                dialogComplete.show();
                // Both buttons dismiss the dialog and clear the first-launch flag, so the prompt
                // is shown once; only toComplete also opens CompleteInfoActivity.
                dialogComplete.setOnClickListener(new CompleteMessageDialog.OnClickListener() {
                    @Override
                    public void toComplete() {
                        dialogComplete.dismiss();
                        myApplication.setFirstLaunch(false);
                        startActivity(new Intent().setClass(mActivity, CompleteInfoActivity.class));
                    }

                    @Override
                    public void toWait() {
                        dialogComplete.dismiss();
                        myApplication.setFirstLaunch(false);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delayed 500 ms and posted on mHandler, so onDestroyView can cancel it if the view goes
        // away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PreferenceUtils.getPrefBoolean(getContext(),
                        "downLoadApp", "downLoadFinished", false)
                        && PreferenceUtils.getPrefBoolean(getContext(),
                        "app_run_first", "app_run_first_flag", false)) {

                    // Cleared before the file check, so the install prompt is offered at most once
                    // each time both flags have been set to true.
                    PreferenceUtils.setPrefBoolean(getContext(), "app_run_first", "app_run_first_flag", false);

                    // The downloaded package is expected at Const.NEW_APK/wutonghuozhu.apk;
                    // without that file no dialog is shown.
                    File file = new File(Const.NEW_APK + File.separatorChar + "wutonghuozhu" + "." + "apk");
                    if (file.exists()) {
                        tipsHighDialog = new InfoTipsHighDialog(getContext());
                        tipsHighDialog.setCanceledOnTouchOutside(false);
                        LookingForUpdate lookingForUpdate = new LookingForUpdate(getContext());
                        tipsHighDialog.show();
                        tipsHighDialog.setBtnText("已在WIFI条件下为您下载好最新版本，" + "请点击安装使用", "取消", "立即安装");
                        tipsHighDialog.setOnSureListener(new InfoTipsHighDialog.onSureListener() {
                            @Override
                            public void onSureListener() {
                                tipsHighDialog.dismiss();
                                PreferenceUtils.setPrefBoolean(getContext(),
                                        "downLoadApp", "downLoadFinished", false);

                                lookingForUpdate.startInstallWiFi(file);
                            }
                        });
                        tipsHighDialog.onCancelListener(new InfoTipsHighDialog.onCanceledListener() {
                            @Override
                            public void onCanceled() {
                                tipsHighDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted work (the install prompt, banner, contacts) needs the view and its context.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showDialog(String title, String message, int type, String negativeText, String positiveText,
                           SampleDialog.OnClickListener listener) {
        super.showDialog(title, message, type, negativeText, positiveText, listener);
    }

    /**
     * Creates a fresh picture dialog on each call and keeps it in the field so dismissDialog(int)
     * can close it; a RuntimeException from show is logged and swallowed, and the button texts are
     * set after showing.
     */
    public void showDialog(int type, String negativeText, String positiveText, SamplePicDialog.OnClickListener listener) {
        samplePicDialog = new SamplePicDialog(mActivity, type);
        SamplePicDialog samplePicDialog = (SamplePicDialog) this.samplePicDialog;
        samplePicDialog.setOnClickListener(listener);
        try {
            this.samplePicDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        samplePicDialog.setButtonText(negativeText, positiveText);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    public void dismissDialog(int type) {
        // Only acts when a picture dialog has been created; a RuntimeException from dismiss is
        // logged and not rethrown.
        if (null != samplePicDialog) {
            try {
                samplePicDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * First step of a three-step guide: each step's listener shows the next image, and the last
     * step removes the guide, runs present and ifSubmit, and saves the guide flags. The highlight
     * array here holds the screen centre followed by the location label's left edge and window y.
     */
    private void showNavigationView() {
        int[] location = new int[2];
        tvLocation.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        //获取可用宽高
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int x = tvLocation.getLeft();
        int y = location[1];
        float[] highlight = {centerX, centerY, x, y};

        navigationView = new NavigationView(getActivity());
        navigationView.show(getActivity(), R.style.Navigation, R.drawable.tip_home_locate, "下一步", highlight);
        navigationView.setListener(() -> showNavigationMapForCar());
    }

    private void showNavigationMapForCar() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // Both later steps pass the screen width and height twice as the highlight values.
        float[] highlight = {screenWidth, screenHeight, screenWidth, screenHeight};

        navigationView.show(mActivity, R.style.Navigation, R.drawable.tip_map_for_car, "下一步", highlight);
        navigationView.setListener(() -> showNavigationOrder());

    }

    private void showNavigationOrder() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        float[] highlight = {screenWidth, screenHeight, screenWidth, screenHeight};

        navigationView.show(mActivity, R.style.Navigation, R.drawable.tip_home_order, "知道了", highlight);
        navigationView.setListener(() -> {
            navigationView.removeSelf(); //移除
            present();
            ifSubmit();
            saveNavigation();
        });
    }

    /**
     * Sets the three guide flags to false and writes the config back through
     * updateNavigationConfig.
     */
    private void saveNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(mActivity);
        navigationConfig.setHomeLocation(false);
        navigationConfig.setFindCarByMap(false);
        navigationConfig.setCatchOrder(false);
        NavigationConfig.updateNavigationConfig(mActivity, navigationConfig);
    }


    /**
     * 判断始发地 和 到达地 是否填写，并附有操作
     */
    private boolean judgeLocation() {
        // Departure is checked first, so when both are missing the toast asks only for the
        // departure.
        if (BeginArea == null) {
            showShortString("请选择出发地");
            return false;
        } else if (EndArea == null) {
            showShortString("请选择到达地");
            return false;
        }
        return true;
    }

    /**
     * 检查权限
     *
     * @param context 上下文
     * @return true, 拥有权限
     */
    public static boolean checkPermissionCall(Context context) {
        // True only when CALL_PHONE is currently granted to the app.
        int flag = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        return flag == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ACTION_CALL dials without further confirmation and needs CALL_PHONE; an empty number shows a
     * toast instead.
     */
    public static void callPhone(Context context, String phoneNum) {
        if(!TextUtilsWT.isEmpty(phoneNum)){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+phoneNum));
            context.startActivity(intent);
        }else{
            Toast.makeText(context,"暂无联系方式",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A denied permission does nothing; on grant the same service number is dialled
                // through PhoneUtils.callPhone.
                if (hasAllPermissionGranted(grantResults)) {
                    PhoneUtils.callPhone(getContext(),"4000000000");
                }
                break;
        }
    }
}

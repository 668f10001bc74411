/*
 * Shows the detail page of one freight line. It asks its presenter for the line using the id and
 * coordinates from the launching intent, and the presenter hands the result back through initData,
 * which fills the company block, the banner, the from/to branch lists and the freight prices. The
 * response is kept in a field and read later by the handlers for calling, map navigation,
 * complaints, publishing goods and collecting, so most of those handlers check it first. Price
 * text depends on login state and is rebuilt on every resume after the first. A scroll listener
 * fades the title bar in, and a bottom dialog shares the line to chat and social platforms through
 * ShareSDK.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.OpenLocalMapPopupWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.SpeLineDetailNewPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SpeLineDetailNewView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpelineDetailAdapter;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.sharesdk.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for SpeLineDetailNewPresenter and as the single click listener for the toolbar,
 * contact, collect, publish and share-dialog views. All of those views are routed into the onClick
 * switch by view id.
 */
public class SpeLineDetailNewActivity extends WTBaseActivity<SpeLineDetailNewView, SpeLineDetailNewPresenter> implements SpeLineDetailNewView, View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_share_)
    TextView tvShare_;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.frame_layout_banner)
    FrameLayout frameLayoutBanner;
    @BindView(R.id.tv_com_name)
    TextView tvComName;
    @BindView(R.id.tv_com_type)
    TextView tvComType;
    @BindView(R.id.tv_shiming)
    TextView tvShiming;
    @BindView(R.id.tv_isvip)
    TextView tvIsvip;
    @BindView(R.id.tv_isvip_year)
    TextView tvIsvipYear;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_user_name_from)
    TextView tvUserNameFrom;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_com_detail)
    TextView tvComDetail;
    @BindView(R.id.tv_more_com_detial)
    TextView tvMoreComDetial;
    @BindView(R.id.ll_address_from)
    LinearLayout llAddressFrom;
    @BindView(R.id.tv_address_from)
    TextView tvAddressFrom;
    @BindView(R.id.tv_address_to)
    TextView tvAddressTo;
    @BindView(R.id.tv_from_to_title)
    TextView tvFromToTitle;
    @BindView(R.id.rec_line_detail)
    RecyclerView recLineDetail;
    @BindView(R.id.tv_user_qq_to)
    TextView tvUserQqTo;
    @BindView(R.id.tv_user_name_to)
    TextView tvUserNameTo;
    @BindView(R.id.tv_user_mobile_to)
    TextView tvUserMobileTo;
    @BindView(R.id.rec_line_detail_to)
    RecyclerView recLineDetailTo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_heavy)
    TextView tvPriceHeavy;
    @BindView(R.id.tv_price_light)
    TextView tvPriceLight;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_each)
    TextView tvTimeEach;
    @BindView(R.id.tv_lingjun)
    TextView tvLingjun;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_publish_good)
    TextView tvPublishGood;
    @BindView(R.id.frame_layout_banner_autorun)
    FrameLayout frameLayoutBannerAutoRun;
    @BindView(R.id.img_single_banner)
    ImageView imgSingleBanner;
    @BindView(R.id.ll_price_height)
    LinearLayout llPriceHeight;
    @BindView(R.id.ll_price_light)
    LinearLayout llPriceLight;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_time_each)
    LinearLayout llTimeEach;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.sv_view)
    MyScrollView svView;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.img_back_show)
    ImageView imgBackShow;
    @BindView(R.id.ll_super_vip)
    LinearLayout llSuperVip;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_arrived_area)
    TextView tvArrivedArea;

    /**
     * Carousel fragment found in initView; setPicturesAutoRun feeds it image URLs only when more
     * than one banner arrives.
     */
    private PicturesAutoRun picturesAutoRun;
    private SpelineDetailAdapter adapterFrom;
    private SpelineDetailAdapter adapterTo;
    /**
     * Latest detail response. It is null until initData runs, so the click handlers that read it
     * either check it or depend on the data having arrived.
     */
    private SpeLineDetailRP speLineDetailRP;
    /**
     * Set from the "lineID" extra in getData and parsed with Integer.parseInt there and in the
     * publish handler, so it must hold a decimal integer string.
     */
    private String lineID = "";
    private ICollectionModule collectionModule;
    private BottomDialog dialogShare;
    /**
     * Mirrors the server's collect state. It is seeded from the response and flipped only inside
     * successful collect or uncollect callbacks, so after a failed request the next tap repeats
     * the same operation.
     */
    private boolean hasCollected = false;
    /**
     * Request code that links the CALL_PHONE permission request to the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Number to dial. It is stored before any permission request so the permission callback can
     * dial the same number without knowing which view asked.
     */
    private String phoneNumBer = "";
    private CollectionImpl collection;
    /**
     * Web page of the line taken from the response; used as the title link, the content URL and
     * the site URL when sharing.
     */
    private String urlShare = "";
    private int lineType = 1; // 1物流专线 2 配货专线
    private String fromPage = "";
    /**
     * Company name, contact and the "from — to" text, saved by initData for the share title and
     * text. They remain empty strings if the user shares before the data arrives.
     */
    private String strCompanyName = "";
    private String strCompanyContact = "";
    private String strFromArea = "";
    /**
     * Last scroll offset after clamping to 0..fadingHeight; it is used directly as the alpha of
     * the title bar colours.
     */
    int scrolly = 0;
    /**
     * Upper bound of the fade. Color.argb takes alpha 0–255, so from 255 pixels of scroll onward
     * the bar is fully opaque; at y = 100 the alpha is 100, about 39% opacity.
     */
    private int fadingHeight = 255;

    /**
     * Order matters here: the views are bound first, then initView creates the adapters and the
     * carousel that initData later fills, then the request starts, and the share dialog is built
     * last because only onClick uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets content draw under the status bar; tvStatusBar is later sized to the status bar
        // height so it fills that strip. The flag is added before the content view is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail_new);
        // Binds the @BindView fields. Every later step touches them, so this call must come before
        // all of them.
        ButterKnife.bind(this);
        // lineType chooses the title here and the collection API in editStar2Servers; any value
        // other than 2 is treated as a logistics line.
        lineType = getIntent().getIntExtra("lineType", 1);
        if (lineType == 2) {
            tvTitle.setText("配货专线详情");
        } else {
            tvTitle.setText("物流专线详情");
        }
        fromPage = getIntent().getStringExtra("fromPage");
        initView();
        setAlphaTitleBar();
        getData();
        setClickListener();
        initDialog();
    }

    /**
     * Lets the first resume pass, because it follows onCreate while the data is still loading and
     * initData draws the prices itself.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes re-run showYunJia, for example after returning from the login screen
        // opened by the price rows, so the login prompt and the real prices swap when the login
        // state has changed.
        if (isFirst) {
            isFirst = false;
        } else {
            showYunJia();
        }
    }

    /**
     * Rebuilds the heavy, light and starting price rows from the stored response, using the same
     * rules as initData. It does nothing before a response exists.
     */
    private void showYunJia() {
        if (speLineDetailRP != null) {
            List<SpeLineDetailRP.FreightRateBean.HeavyGoodsLadderBean> heavyGoodsLadder = speLineDetailRP.getFreightRate().getHeavyGoodsLadder();
            List<SpeLineDetailRP.FreightRateBean.LightGoodsLadderBean> lightGoodsLadder = speLineDetailRP.getFreightRate().getLightGoodsLadder();
            // 重货
            String strHeavy = "";
            if (heavyGoodsLadder != null && heavyGoodsLadder.size() > 0) {
                llPriceHeight.setVisibility(View.VISIBLE);
                // With a single tier, a rate of 0 reads 面议 and any other rate reads "rate元/unit".
                // With several tiers, the first gives only its rate and each later tier is
                // prefixed by its start weight. For example, tiers (120.0, 吨) and (start 10,
                // 100.0, 吨) build "120.0元/吨  10吨及以上100.0元/吨". With several tiers a zero rate is
                // printed as a number.
                for (int i = 0; i < heavyGoodsLadder.size(); i++) {
                    if (heavyGoodsLadder.size() == 1) {
                        if ((heavyGoodsLadder.get(0).getRate()) == 0) {
                            strHeavy = "面议";
                        } else {
                            strHeavy = strHeavy + heavyGoodsLadder.get(0).getRate() + "元/" + heavyGoodsLadder.get(0).getUnit();
                        }
                    } else {
                        if (i == 0) {
                            strHeavy = strHeavy + heavyGoodsLadder.get(i).getRate() + "元/" + heavyGoodsLadder.get(i).getUnit();
                        } else {
                            strHeavy = strHeavy + "  " + heavyGoodsLadder.get(i).getStartWeight() + "吨及以上" +
                                    heavyGoodsLadder.get(i).getRate() + "元/" + heavyGoodsLadder.get(i).getUnit();
                        }
                    }
                }
            } else {
                llPriceHeight.setVisibility(View.GONE);
            }
            // Drops ".0" so whole-number rates print without decimals; for example "120.0元/吨"
            // becomes "120元/吨".
            String strYunJiaHeavy = strHeavy.replace(".0", "").replace(".00", "");
            // A missing or placeholder user sees a login prompt instead of the rate. The row stays
            // clickable, and its listener opens login.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                tvPriceHeavy.setText("登录后可查看运价");
            } else {
                tvPriceHeavy.setText(strYunJiaHeavy);
            }

            // 泡货
            String strLight = "";
            // Applies the same tier rules as the heavy ladder above, here to light goods.
            if (lightGoodsLadder != null && lightGoodsLadder.size() > 0) {
                llPriceLight.setVisibility(View.VISIBLE);
                for (int i = 0; i < lightGoodsLadder.size(); i++) {
                    if (lightGoodsLadder.size() == 1) {
                        if ((lightGoodsLadder.get(0).getRate()) == 0) {
                            strLight = "面议";
                        } else {
                            strLight = strLight + lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                        }
                    } else {
                        if (i == 0) {
                            strLight = strLight + lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                        } else {
                            strLight = strLight + "  " + lightGoodsLadder.get(i).getStartWeight() + "吨及以上" +
                                    lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                        }
                    }
                }
            } else {
                llPriceLight.setVisibility(View.GONE);
            }
            String strYunJiaLight = strLight.replace(".0", "").replace(".00", "");
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                tvPriceLight.setText("登录后可查看运价");
            } else {
                tvPriceLight.setText(strYunJiaLight);
            }

            // 起步价
            if (speLineDetailRP.getFreightRate().getStartingRate() != 0) {
                llPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(speLineDetailRP.getFreightRate().getStartingRate() + "元");
            } else {
                llPrice.setVisibility(View.GONE);
            }
            // Row visibility above depends only on a non-zero starting rate, and the text set
            // there is replaced here. A logged-out user therefore sees the prompt whenever the row
            // is visible.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                tvPrice.setText("登录后可查看运价");
            } else {
                tvPrice.setText(speLineDetailRP.getFreightRate().getStartingRate() + "元");
            }
        }
    }

    /**
     * Fades the title bar and status strip from transparent to solid blue as the page scrolls. It
     * also swaps the back button and the complaint background between the style used over the
     * image and the style used over the bar.
     */
    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // Resizes the status strip on each scroll so it matches MeasureScreenUtils' status
                // bar height under the translucent status bar.
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = MeasureScreenUtils.getStatusBarHeight(SpeLineDetailNewActivity.this);
                tvStatusBar.setLayoutParams(layoutParams);
                scrolly = y;
                // Clamps y into 0..fadingHeight so it is always a valid alpha; negative overscroll
                // offsets count as 0.
                if (scrolly > fadingHeight) {
                    scrolly = fadingHeight;
                } else if (scrolly < 0) {
                    scrolly = 0;
                }
                // At the very top everything is transparent and img_back is shown. Any positive
                // offset switches to imgBackShow and fades the colours in with alpha equal to
                // scrolly.
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    img_back.setVisibility(View.VISIBLE);
                    tvComplaint.setBackgroundResource(R.drawable.shape_black_14dp);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    img_back.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvComplaint.setBackgroundResource(R.drawable.shape_095fcc9_14dp);
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                }
            }
        });
    }

    @Override
    protected SpeLineDetailNewPresenter createPresenter() {
        return new SpeLineDetailNewPresenter(this, this);
    }

    /**
     * Sets up the carousel fragment and both branch lists with their call and map callbacks, then
     * sizes the banner container.
     */
    private void initView() {
        // 轮播图
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(5);
        // Replaces the fragment in its own container with the same instance and commits the
        // transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun).commit();

        // 始发地仓库列表
        adapterFrom = new SpelineDetailAdapter(this, true, true);
        // Both branch adapters use the same callbacks. A call request stores the number, then
        // dials at once if CALL_PHONE is already held, or otherwise asks for it; in that case
        // dialing continues in onRequestPermissionsResult.
        adapterFrom.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                phoneNumBer = phone;
                if (PhoneUtils.checkPermissionCall(SpeLineDetailNewActivity.this)) {
                    callPhoneRecord();
                } else {
                    ActivityCompat.requestPermissions(SpeLineDetailNewActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void toMap(double wdjlatitude, double wdjlongitude, String wdjaddress) {
                showPopupWindow(wdjlatitude, wdjlongitude, wdjaddress);
            }
        });
        recLineDetail.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the outer MyScrollView instead of
        // scrolling on its own.
        recLineDetail.setNestedScrollingEnabled(false);
        recLineDetail.setAdapter(adapterFrom);
        // 目的地仓库列表
        adapterTo = new SpelineDetailAdapter(this, false, true);
        adapterTo.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                phoneNumBer = phone;
                if (PhoneUtils.checkPermissionCall(SpeLineDetailNewActivity.this)) {
                    callPhoneRecord();
                } else {
                    ActivityCompat.requestPermissions(SpeLineDetailNewActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void toMap(double wdjlatitude, double wdjlongitude, String wdjaddress) {
                showPopupWindow(wdjlatitude, wdjlongitude, wdjaddress);
            }
        });
        recLineDetailTo.setLayoutManager(new LinearLayoutManager(this));
        recLineDetailTo.setNestedScrollingEnabled(false);
        recLineDetailTo.setAdapter(adapterTo);

        collection = new CollectionImpl();
        // The banner height ends up as half the first value returned by PhoneUtils.getSize; for
        // example, 1080 gives 540.
        int[] mWH = PhoneUtils.getSize(SpeLineDetailNewActivity.this);
        ViewGroup.LayoutParams layoutPara = frameLayoutBanner.getLayoutParams();
        if (mWH[0] < 350) layoutPara.height = 350;
        layoutPara.height = mWH[0] / 2;
        frameLayoutBanner.setLayoutParams(layoutPara);
    }

    /**
     * Starts the detail request and builds a SpeLine carrying the numeric ids for the optional
     * charge request. It also creates the collection module that callPhoneRecord relies on, so a
     * call record can only be sent after this method has run.
     */
    private void getData() {
        Intent intent = getIntent();
        lineID = intent.getStringExtra("lineID");
        String lineCustID = getIntent().getStringExtra("lineCustID");
        // The presenter answers through initData. The lat and lng extras are passed as strings and
        // are null when the launcher did not supply them.
        mPresenter.getData(intent.getStringExtra("lineID"), intent.getStringExtra("lat"), intent.getStringExtra("lng"));

        SpeLine speLine = new SpeLine();
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number,
        // which would end onCreate.
        speLine.setLineId(Integer.parseInt(lineID));
        collectionModule = new CollectionImpl();
        // The customer id is optional; without it the SpeLine keeps its default cust_id.
        if (!TextUtilsWT.isEmpty(lineCustID)) speLine.setCust_id(Integer.parseInt(lineCustID));
        intent.getStringExtra("isTuiJian");
        // requestCharge is sent only when the launching screen set isClick, with lineType and px
        // read as string extras; its result callbacks leave this screen unchanged.
        if (intent.getBooleanExtra("isClick", false)) {
            SpeLineImpl speLineM = new SpeLineImpl(getApplicationContext());
            speLineM.requestCharge(intent.getStringExtra("lineType"), intent.getStringExtra("px"), speLine, true, new SpeLineModule.RequestChargeListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }

    }

    /**
     * Fills the whole page from the response and stores it in speLineDetailRP for later clicks.
     * The company and freight-rate parts are read without null checks, so the response must
     * contain them.
     */
    @Override
    public void initData(SpeLineDetailRP response) {
        speLineDetailRP = response;
        setPicturesAutoRun(response.getCompany().getBannerList());
        urlShare = speLineDetailRP.getWebUrl();
        hasCollected = response.isIsCollected();
        // Sets the collect button's icon and label to match the server state now held in
        // hasCollected.
        if (hasCollected) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collected); //已收藏
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setCompoundDrawablePadding(7);
            tvCollect.setText("已收藏");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvCollect.setCompoundDrawablePadding(7);
            tvCollect.setText("收藏");
        }
        // 公司信息
        strCompanyName = TextUtilsWT.getString(response.getCompany().getCompanyName());
        tvComName.setText("" + strCompanyName); // 公司名
        String companyType = TextUtilsWT.getString(response.getCompany().getCustKind()); // 公司类型
        // The kind 配货信息部 is displayed as 整车配货. The raw kind is also used later to choose the
        // publish line type and the call-record uri.
        if (companyType.equals("配货信息部"))
            companyType = "整车配货";
        tvComType.setText(companyType);
        if (response.getCompany().isRealNameState()) {   //已认证 未认证
            tvShiming.setVisibility(View.VISIBLE);
        } else {
            tvShiming.setVisibility(View.GONE);
        }
        if (response.getCompany().isIsVip()) {  // vip
            tvIsvip.setText("" + response.getCompany().getVipYear());
            tvIsvip.setVisibility(View.VISIBLE);
            tvIsvipYear.setVisibility(View.VISIBLE);
        } else {
            tvIsvip.setVisibility(View.GONE);
            tvIsvipYear.setVisibility(View.GONE);
        }

        String creditRating = response.getCompany().getCreditRating(); // 信用等级
        // The first keyword that matches, tried in the order 先锋, 标杆, 典范, 领军, chooses the badge
        // background; a missing or unmatched rating hides the badge.
        if (!TextUtilsWT.isEmpty(creditRating) && creditRating.contains("先锋")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_xian);
        } else if (!TextUtilsWT.isEmpty(creditRating) && creditRating.contains("标杆")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_biao);
        } else if (!TextUtilsWT.isEmpty(creditRating) && creditRating.contains("典范")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_dian);
        } else if (!TextUtilsWT.isEmpty(creditRating) && creditRating.contains("领军")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_ling);
        } else {
            tvLingjun.setVisibility(View.GONE);
        }
        tvLingjun.setText(TextUtilsWT.getString(creditRating));
        tvReadNumber.setText("" + TextUtilsWT.getInteger(response.getViewNum())); // 浏览量
        strCompanyContact = TextUtilsWT.getString(response.getCompany().getContact());
        tvUserNameFrom.setText("" + strCompanyContact); //联系人
        tvUserMobile.setText(TextUtilsWT.getString(response.getCompany().getComCellphoneNum())); // 手机号
        tvUserPhone.setText(TextUtilsWT.getString(response.getCompany().getComTelephoneNum())); // 电话
        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(response.getCompany().getCompanySummary())));
        // Posted so it runs after layout, when getLayout is available. The "more" link appears
        // only if the last visible line was cut with an ellipsis, which depends on the maxLines
        // and ellipsize settings of the layout.
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        // Keeps only the part before the first dot; for example, a distance of 12.87 gives "12".
        // The text must contain a dot for substring to succeed.
        String str = response.getCompany().getDistance() + ""; // 距离
        str = str.substring(0, str.indexOf("."));
        String companyAddress = response.getCompany().getAddress() + "约" + str + "km>";
        // From the first 约 to the end, the text is drawn at 13dp in blue; for example,
        // "XX路1号约12km>" styles "约12km>". If the address itself contains 约, the span starts at that
        // earlier position.
        SpannableStringBuilder style = new SpannableStringBuilder(companyAddress);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        style.setSpan(size, companyAddress.indexOf("约"), companyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span, companyAddress.indexOf("约"), companyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddressFrom.setText(style);

        // From-area and to-area text joined by a dash. It also serves as the prefix of the share
        // title.
        strFromArea = AreaUtils.formatArea(response, true, true) + " — " + AreaUtils.formatArea(response, true, false);
        tvFromToTitle.setText(strFromArea);

        // An empty or missing branch list hides its RecyclerView; otherwise the entries go to the
        // adapter created in initView.
        if (response.getFromBranches() == null || response.getFromBranches().size() == 0) {
            recLineDetail.setVisibility(View.GONE);
        } else {
            recLineDetail.setVisibility(View.VISIBLE);
            adapterFrom.addListFrom(response.getFromBranches());
        }

        if (response.getToBranches() == null || response.getToBranches().size() == 0) {
            recLineDetailTo.setVisibility(View.GONE);
        } else {
            recLineDetailTo.setVisibility(View.VISIBLE);
            adapterTo.addListTo(response.getToBranches());
        }
        // This price block repeats showYunJia's rules so the first display and later refreshes
        // match; a change to one must be made in both.
        List<SpeLineDetailRP.FreightRateBean.HeavyGoodsLadderBean> heavyGoodsLadder = response.getFreightRate().getHeavyGoodsLadder();
        List<SpeLineDetailRP.FreightRateBean.LightGoodsLadderBean> lightGoodsLadder = response.getFreightRate().getLightGoodsLadder();
        // 重货
        String strHeavy = "";
        if (heavyGoodsLadder != null && heavyGoodsLadder.size() > 0) {
            llPriceHeight.setVisibility(View.VISIBLE);
            for (int i = 0; i < heavyGoodsLadder.size(); i++) {
                if (heavyGoodsLadder.size() == 1) {
                    if ((heavyGoodsLadder.get(0).getRate()) == 0) {
                        strHeavy = "面议";
                    } else {
                        strHeavy = strHeavy + heavyGoodsLadder.get(0).getRate() + "元/" + heavyGoodsLadder.get(0).getUnit();
                    }
                } else {
                    if (i == 0) {
                        strHeavy = strHeavy + heavyGoodsLadder.get(i).getRate() + "元/" + heavyGoodsLadder.get(i).getUnit();
                    } else {
                        strHeavy = strHeavy + "  " + heavyGoodsLadder.get(i).getStartWeight() + "吨及以上" +
                                heavyGoodsLadder.get(i).getRate() + "元/" + heavyGoodsLadder.get(i).getUnit();
                    }
                }
            }
        } else {
            llPriceHeight.setVisibility(View.GONE);
        }
        String strYunJiaHeavy = strHeavy.replace(".0", "").replace(".00", "");
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            tvPriceHeavy.setText("登录后可查看运价");
        } else {
            tvPriceHeavy.setText(strYunJiaHeavy);
        }

        // 泡货
        String strLight = "";
        if (lightGoodsLadder != null && lightGoodsLadder.size() > 0) {
            llPriceLight.setVisibility(View.VISIBLE);
            for (int i = 0; i < lightGoodsLadder.size(); i++) {
                if (lightGoodsLadder.size() == 1) {
                    if ((lightGoodsLadder.get(0).getRate()) == 0) {
                        strLight = "面议";
                    } else {
                        strLight = strLight + lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                    }
                } else {
                    if (i == 0) {
                        strLight = strLight + lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                    } else {
                        strLight = strLight + "  " + lightGoodsLadder.get(i).getStartWeight() + "吨及以上" +
                                lightGoodsLadder.get(i).getRate() + "元/" + lightGoodsLadder.get(i).getUnit();
                    }
                }
            }
        } else {
            llPriceLight.setVisibility(View.GONE);
        }
        String strYunJiaLight = strLight.replace(".0", "").replace(".00", "");
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            tvPriceLight.setText("登录后可查看运价");
        } else {
            tvPriceLight.setText(strYunJiaLight);
        }

        // 起步价
        if (response.getFreightRate().getStartingRate() == 0) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(response.getFreightRate().getStartingRate() + "元");
        }
        // As in showYunJia, visibility comes from the starting rate and the text is then replaced
        // by this login check.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            tvPrice.setText("登录后可查看运价");
        } else {
            tvPrice.setText(response.getFreightRate().getStartingRate() + "元");
        }
        // 时效
        if (TextUtilsWT.isEmpty(response.getFreightRate().getTime())) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            // An empty time hides the row; otherwise the time text is followed directly by its
            // unit, with no separator.
            tvTime.setText(TextUtilsWT.getString(response.getFreightRate().getTime()) + TextUtilsWT.getString(response.getFreightRate().getTimeUnit()));
        }
        // 发车频次
        if (response.getFreightRate().getFrequencyTimes() == 0 && response.getFreightRate().getFrequencyNums() == 0) {
            // When both values are zero the row is hidden. A zero times value with non-zero nums
            // shows "--". Otherwise, for example, nums 2 and times 3 show "2天3次".
            llTimeEach.setVisibility(View.GONE);
        } else if (response.getFreightRate().getFrequencyTimes() == 0 && response.getFreightRate().getFrequencyNums() != 0) {
            llTimeEach.setVisibility(View.VISIBLE);
            tvTimeEach.setText("--");
        } else {
            llTimeEach.setVisibility(View.VISIBLE);
            tvTimeEach.setText(response.getFreightRate().getFrequencyNums() + "天" + response.getFreightRate().getFrequencyTimes() + "次");
        }
        // 超级vip标志位
        if (speLineDetailRP.getCompany().isSuperVip()) {
            llSuperVip.setVisibility(View.VISIBLE);
        } else {
            llSuperVip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置轮播图
     */
    private void setPicturesAutoRun(final List<SpeLineDetailRP.BannerList> picList) {
        // A single banner is shown as a static image with its own click handler. More than one
        // banner goes to the auto-scrolling carousel. A null or empty list shows neither.
        ArrayList<String> list = new ArrayList<>();
        if (picList != null && picList.size() == 1) {
            frameLayoutBannerAutoRun.setVisibility(View.GONE);
            // Using the current time as the signature gives Glide a new cache key on every load,
            // so the image is fetched again instead of reused from cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_image_show_placeholder)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(this).load(picList.get(0).getImageUrl()).apply(options).into(imgSingleBanner);
            imgSingleBanner.setVisibility(View.VISIBLE);
            imgSingleBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens WebActivity with the banner's page URL under "linkUrl", but only when
                    // a URL is present.
                    String pageUrl = picList.get(0).getPageUrl();
                    if (!TextUtilsWT.isEmpty(pageUrl)) {
                        Intent intent = new Intent(SpeLineDetailNewActivity.this, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("linkUrl", pageUrl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        } else if (picList != null && picList.size() > 1) {
            for (int i = 0; i < picList.size(); i++) {
                list.add(picList.get(i).getImageUrl());
            }
            // The response can arrive after the activity has been destroyed; in that case the
            // fragment is not given data.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            picturesAutoRun.setData(list, 2000, (info, position, view) -> {
                // 轮播位置从1开始，对应 picList 中的 position - 1
                String pageUrl = "";
                // A position of 0, or one past the end of the list, leaves the URL empty, so
                // nothing opens.
                if (position > 0 && position - 1 < picList.size()) {
                    pageUrl = picList.get(position - 1).getPageUrl();
                }
                if (!TextUtilsWT.isEmpty(pageUrl)) {
                    Intent intent = new Intent(this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("linkUrl", pageUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 点击事件
     */
    private void setClickListener() {
        // Routes these views to the shared onClick switch.
        img_back.setOnClickListener(this::onClick);
        tvShare.setOnClickListener(this::onClick);
        tvShare_.setOnClickListener(this::onClick);
        tvComplaint.setOnClickListener(this::onClick);
        tvPublishGood.setOnClickListener(this::onClick);
        tvMoreComDetial.setOnClickListener(this::onClick);
        tvAddressTo.setOnClickListener(this::onClick);
        llAddressFrom.setOnClickListener(this::onClick);
        tvUserMobile.setOnClickListener(this::onClick);
        tvUserPhone.setOnClickListener(this::onClick);
        tvCollect.setOnClickListener(this::onClick);
        tvCallPhone.setOnClickListener(this::onClick);
        // The three price rows each call goLogin regardless of login state. This is how a
        // logged-out user reaches login from the 登录后可查看运价 prompt; onResume then refreshes the
        // rows.
        llPriceHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterMainViewActivity.goLogin(SpeLineDetailNewActivity.this);
            }
        });
        llPriceLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterMainViewActivity.goLogin(SpeLineDetailNewActivity.this);
            }
        });
        llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterMainViewActivity.goLogin(SpeLineDetailNewActivity.this);
            }
        });
        imgBackShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 分享的dialog
    private void initDialog() {
        // Inflated without a parent. The four platform buttons call showShare through onClick, and
        // the cancel button dismisses the dialog; touching outside it also closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        TextView tvShareWChat = view.findViewById(R.id.tv_share_wchat);
        tvShareWChat.setOnClickListener(this::onClick);
        TextView tvShareFriend = view.findViewById(R.id.tv_share_frind);
        tvShareFriend.setOnClickListener(this::onClick);
        TextView tvShareQQ = view.findViewById(R.id.tv_share_qq);
        tvShareQQ.setOnClickListener(this::onClick);
        TextView tvShareQQZone = view.findViewById(R.id.tv_share_qqspace);
        tvShareQQZone.setOnClickListener(this::onClick);
        TextView tvShareCancel = view.findViewById(R.id.tv_share_cancle);
        tvShareCancel.setOnClickListener(this::onClick);
        dialogShare = new BottomDialog(this, view);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    // 弹出本地地图导航选择
    private void showPopupWindow(double latitude, double longitude, String wdjaddress) {
        // The start point is the user's current area from GetUserLocation, whose lat and lng
        // strings are parsed with Double.parseDouble, so both must be numeric. The end point is
        // the branch or company location passed in.
        GetUserLocation getLoction = new GetUserLocation(this);
        Area area = getLoction.getLocationArea();
        String jingweiLocation = AreaUtils.formatAreaInfo(area);
        LatLng startPoint = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
        LatLng endPoint = new LatLng(latitude, longitude);
        OpenLocalMapPopupWindow popupWindow = new OpenLocalMapPopupWindow(SpeLineDetailNewActivity.this, jingweiLocation, wdjaddress, startPoint, endPoint);
        popupWindow.showAtLocation(svView, Gravity.BOTTOM, 0, 0);
        // Messages reported by the popup are shown through showShortString.
        popupWindow.addCallBack(msg -> showShortString(msg));
    }

    @Override
    public void onClick(View v) {
        // The share-dialog buttons also arrive here, because initDialog registers this method on
        // them.
        switch (v.getId()) {
            case R.id.img_back: // 返回
                finish();
                break;
            case R.id.ll_address_from: // 发货地点 百度地图
                // Reads the company coordinates directly, so it requires the response to be
                // loaded.
                showPopupWindow(speLineDetailRP.getCompany().getLat(), speLineDetailRP.getCompany().getLng(), speLineDetailRP.getCompany().getAddress());
                break;
            case R.id.tv_user_mobile: // 电话号码 手机号
            case R.id.tv_call_phone: // 拨打
                // The mobile label and the call button share this branch and both dial the company
                // cellphone number.
                if (speLineDetailRP == null) {
                    showShortString("未获取到联系方式");
                    return;
                }
                phoneNumBer = TextUtilsWT.getString(speLineDetailRP.getCompany().getComCellphoneNum());
                if (PhoneUtils.checkPermissionCall(this)) {
                    callPhoneRecord();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_user_phone: // 固定电话
                if (speLineDetailRP == null) {
                    showShortString("未获取到联系方式");
                    return;
                }
                phoneNumBer = TextUtilsWT.getString(speLineDetailRP.getCompany().getComTelephoneNum());
                if (PhoneUtils.checkPermissionCall(this)) {
                    callPhoneRecord();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.tv_collect: // 收藏
                // A true result from goLogin ends handling here, so collecting runs only when
                // goLogin returns false.
                if (MasterMainViewActivity.goLogin(SpeLineDetailNewActivity.this)) {
                    return;
                }
                editStar2Servers();
                break;
            case R.id.tv_share: // 分享
            case R.id.tv_share_:
                dialogShare.show();
                break;
            case R.id.tv_complaint: // 投诉
                if (MasterMainViewActivity.goLogin(SpeLineDetailNewActivity.this)) {
                    return;
                }
                Intent intent1 = new Intent(this, ComplaintActivity.class);
                intent1.putExtra("type", "zhuanxian");
                intent1.putExtra("lineId", lineID);
                intent1.putExtra("userId", "" + speLineDetailRP.getCompany().getCustID());
                startActivity(intent1);
                break;
            case R.id.tv_publish_good: // 点击发货
                SpeLine params = new SpeLine();
                params.setLineId(Integer.parseInt(lineID));
                if (speLineDetailRP == null) {
                    showShortString("线路信息不完整，无法发货");
                    return;
                }
                // The from and to areas come from the local area database by the line's area ids.
                // The results are used without null checks, so both ids must exist in that
                // database.
                Area fromArea = AreaDbUtils.newInstance().queryAreaById(speLineDetailRP.getFromAreaID());
                Area toArea = AreaDbUtils.newInstance().queryAreaById(speLineDetailRP.getToAreaID());
                params.setFrom_area(Integer.parseInt(fromArea.getAreaId()));
                params.setTo_area(Integer.parseInt(toArea.getAreaId()));
                params.setFrom_lat(fromArea.getLat());
                params.setFrom_lng(fromArea.getLng());
                params.setTo_lat(toArea.getLat());
                params.setTo_lng(toArea.getLng());
                publishGoodsClick(lineType, params);
                break;
            case R.id.tv_more_com_detial: // 公司详情
                if (speLineDetailRP == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                // Switches on the link's current text: expanding sets maxLines to 100, collapsing
                // sets it to 10. The summary is set again each time and the label flips between
                // 查看更多 and 点击收起.
                if (tvMoreComDetial.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(speLineDetailRP.getCompany().getCompanySummary())));
                    tvMoreComDetial.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(10);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(speLineDetailRP.getCompany().getCompanySummary())));
                    tvMoreComDetial.setText("查看更多");
                }
                break;
            case R.id.tv_share_wchat: // 分享到微信
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind: // 分享到朋友圈
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq: // 分享到qq
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace: // 分享到qq空间
                showShare(QZone.NAME);
                break;
            case R.id.tv_share_cancle: // 取消
                dialogShare.dismiss();
                break;
        }
    }

    /**
     * 跳转到发布货源页面
     */
    private void publishGoodsClick(int lineType, SpeLine speLine) {
        // Converts the SpeLine into a PublishGoodNewBean, sets the line type from the company
        // kind, and starts PublishGoodNewActivity with the bean serialised by Gson as a single
        // string under "PublishGoodInfo".
        Intent intentGood = new Intent();
        Bundle bundle = new Bundle();
        PublishGoodNewBean temp = new PublishGoodNewBean();
        PublishGoodNewBean bean = temp.convertSpeLine2PublishGoodNewBean(speLine, temp);
        if (speLineDetailRP.getCompany().getCustKind().equals("配货信息部")) {
            bean.lineType = 0;//整车
        } else {
            bean.lineType = 1;//零担
        }
        bundle.putString("PublishGoodInfo", new Gson().toJson(bean));
        intentGood.putExtras(bundle);
        intentGood.setClass(this, PublishGoodNewActivity.class);
        startActivity(intentGood);
    }

    /**
     * 收藏
     */
    private void editStar2Servers() {
        // Toggles the collect state on the server: lineType 2 uses the allot-line calls and every
        // other value uses the logistics-line calls. A progress dialog is shown before each
        // request and dismissed in both outcomes. The listeners post their view changes with
        // runOnUiThread so those changes run on the main thread whichever thread invokes them.
        if (hasCollected) { //  已收藏 点此取消收藏
            showProgressDialog("正在取消收藏...");
            if (lineType == 2) {
                collection.cancelCollectionAllotLine(lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏成功");
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collect); //未收藏
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("收藏");
                                hasCollected = false;
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        showLongString("取消收藏失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            } else {
                collection.cancelCollectionLogicLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏成功");
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collect); //未收藏
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("收藏");
                                hasCollected = false;
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏失败");
                            }
                        });
                    }
                });
            }
        } else {
            showProgressDialog("正在努力收藏...");
            if (lineType == 2) {
                collection.confirmCollectionAllotLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collected); //已收藏
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("已收藏");
                                hasCollected = true;
                                showLongString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("收藏失败");
                            }
                        });
                    }
                });
            } else {
                collection.confirmCollectionLogicLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_line_collected); //已收藏
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("已收藏");
                                hasCollected = true;
                                showLongString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("收藏失败");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Creates a new LoadingDialog on every call and stores it in the inherited loadingDialog
     * field; touches outside the dialog are ignored so the user cannot close it while waiting.
     */
    @Override
    public void showProgressDialog() {
        loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
        //点击什么地方加载框不消失
        loadingDialog.setCanceledOnTouchOutside(false);
        //显示等待框
        if (!loadingDialog.isShowing()) {
            // show throws a RuntimeException, such as WindowManager.BadTokenException, when the
            // activity window is no longer valid; the error is logged instead of crashing the
            // page.
            try {
                loadingDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    /**
     * When a number is set, sends a call record to the server through collectionModule without
     * waiting for or using the result, then dials phoneNumBer. If the company block is missing,
     * the method returns before the dial step, so no call is placed.
     */
    private void callPhoneRecord() {
        if (!TextUtilsWT.isEmpty(phoneNumBer)) {
            HashMap<String, String> params = new HashMap<>();
            if (WTUserManager.INSTANCE.getCurrentUser() != null) {
                params.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
            }
            params.put("phone", "" + phoneNumBer);
            if (TextUtilsWT.isEmpty(phoneNumBer)) {
                showShortString("");
                return;
            }
            params.put("resourceID", lineID);
            if (speLineDetailRP.getCompany() == null)
                return;
            // The record carries the line id, the company's customer id and a fixed resourceType
            // of 3. The uri chosen below depends on whether the company kind is 配货信息部.
            params.put("custID", speLineDetailRP.getCompany().getCustID() + "");
            params.put("resourceType", "3");
            params.put("type", "dataRecords");
            params.put("source", "Android");
            if (!TextUtilsWT.isEmpty(speLineDetailRP.getCompany().getCustKind()) && speLineDetailRP.getCompany().getCustKind().equals("配货信息部"))
                params.put("uri", "phxxb_line_detail_huozhu_android");
            else
                params.put("uri", "logic_line_detail_huozhu_android");
            collectionModule.getCall(params, new ICollectionModule.CallRequest() {
                @Override
                public void Failed(String str) {
                }

                @Override
                public void Success(String str) {
                }
            });
        }
        // Reached after the record request or when the number is empty; the dialing itself is left
        // to PhoneUtils.callPhone.
        PhoneUtils.callPhone(this, phoneNumBer);
    }

    /**
     * Handles only the call-permission request code. Because phoneNumBer was stored before the
     * request, the retry dials the number the user originally tapped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: { // 打电话
                // Dials only when every requested permission was granted; on denial the method
                // returns without calling.
                if (hasAllPermissionGranted(grantResults)) { // 拨打电话权限开启
                    callPhoneRecord();
                }
                break;
            }
        }
    }

    /**
     * 分享
     *
     * @param platformToShare 分享平台
     */
    private void showShare(String platformToShare) {
        // Builds a ShareSDK one-key share for the chosen platform name. The logo is first copied
        // from assets to external storage because the share takes an image file path, not an
        // asset.
        String sdCardPath = Const.SDCARD_PATH + "share/image";
        String fileName = "icon_wu_tong_logo.png";
        String path = sdCardPath + File.separatorChar + fileName;
        copyImgToSD(sdCardPath, fileName); // 拷贝图片进本地sdcard卡中
        ShareSDK.initSDK(this);
        final OnekeyShare share = new OnekeyShare();
        share.setPlatform(platformToShare);
        share.disableSSOWhenAuthorize();
        String title = strFromArea + "的优质线路推荐给你";
        share.setTitle(title); // 分享标题
        share.setTitleUrl(urlShare);
        // The image is attached only if the copy produced the file, so a failed copy still shares
        // the title, text and links.
        if (new File(path).exists()) {
            share.setImagePath(path); // sdcard上的图片路径
        }
        String desc = strCompanyName + "发布了一条线路，联系人" + strCompanyContact + "，快打开看看吧~";
        share.setText(desc);
        share.setUrl(urlShare);
        share.setSite("Example Site");
        share.setSiteUrl(urlShare);
        share.show(this);
    }

    /**
     * 将assets中的分享图片拷贝到本地
     *
     * @param dirPath  目标文件夹绝对路径
     * @param fileName 图片名称
     */
    private void copyImgToSD(String dirPath, String fileName) {
        // Copies the asset only when the target file is missing, so later shares reuse the
        // existing file. Missing parent folders are created first.
        AssetManager assetManager = getAssets();
        File file = new File(dirPath + "/" + fileName);
        if (!file.exists()) {
            File file1 = new File(dirPath);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            // try-with-resources closes both streams even when reading or writing fails.
            try (InputStream is = assetManager.open(fileName);
                 FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the number of bytes actually read into the 1024-byte buffer.
                while ((size = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, size);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                // A partly written file is removed so the exists check does not keep treating a
                // broken image as present.
                file.delete();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the system back path sets RESULT_OK before finishing; img_back and imgBackShow call
        // finish() without setting a result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}

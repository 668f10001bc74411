/*
 * Shows one logistics park's details. The park ID and the caller's coordinates come from the
 * launching Intent and go to the presenter, which hands the loaded record back through initData.
 * initData keeps the record in logisParkDetailBean and the share link in urlShare, then fills the
 * banner, contact fields, address with distance, and summary. The click handlers read those two
 * fields, so calling, navigating, expanding and sharing only work once data has arrived. Scrolling
 * fades the title bar in, and sharing first copies a bundled logo to external storage so the share
 * sheet can attach it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.LogisParkDetailPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.LogisParkDetailView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.sharesdk.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流园详情
 */
public class LogisParkDetailActivity extends WTBaseActivity<LogisParkDetailView, LogisParkDetailPresenter> implements LogisParkDetailView, View.OnClickListener {

    @BindView(R.id.ll_logis_park_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_logis_park_detail_back)
    ImageView imgBack;
    @BindView(R.id.tv_logis_park_detail_share)
    TextView tvShare;
    @BindView(R.id.tv_logis_park_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_logis_park_detail_desc)
    TextView tvComDetail;
    @BindView(R.id.tv_logis_park_detail_more)
    TextView tvMoreParkDetail;
    @BindView(R.id.tv_logis_park_detail_park_name)
    TextView tvParkName;
    @BindView(R.id.tv_logis_park_detail_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_logis_park_detail_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_logis_park_detail_address)
    LinearLayout llAddressFrom;
    @BindView(R.id.tv_logis_park_detail_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.sv_logis_park_detail_view)
    MyScrollView svView;
    @BindView(R.id.tv_logis_park_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_logis_park_detail_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.iv_logis_park_detail_back_show)
    ImageView imgBackShow;
    @BindView(R.id.fl_img_title)
    FrameLayout flImageTitle;
    @BindView(R.id.iv_vlogis_park_top)
    ImageView ivTopBanner;
    /**
     * Last scroll offset, clamped to 0..fadingHeight so it can be used directly as an alpha value.
     */
    int scrolly = 0;
    /**
     * Read from Intent extras in onCreate and passed unchanged to the presenter; null when the
     * caller omitted an extra.
     */
    private String logisID,lat,lng;
    /**
     * Null until initData runs; click handlers that need park data check this first.
     */
    private LogisParkDetailBean logisParkDetailBean;

    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    private PicturesAutoRun picturesAutoRun;//轮播图
    private BottomDialog dialogShare;
    /**
     * Scroll distance over which the title bar goes from transparent to opaque; 255 is the top of
     * Color.argb's alpha range, so the clamped offset doubles as alpha.
     */
    private int fadingHeight = 255;//滑动变色距离
    /**
     * Empty until initData stores the record's web URL; used as title, link and site URL when
     * sharing.
     */
    private String urlShare="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so content draws under the status bar; tvStatusBar is later
        // sized to the status bar height to fill that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        logisID = getIntent().getStringExtra("logisID");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        // Views must be inflated before ButterKnife binds the annotated fields, and every later
        // init step relies on those bound fields.
        setContentView(R.layout.activity_logis_park_detail);
        ButterKnife.bind(LogisParkDetailActivity.this);
        // Must run before the data request so picturesAutoRun is set when initData builds the
        // banner.
        initView();
        tvTitle.setText("物流园详情");
        setAlphaTitleBar();
        initDialog();
        initListeners();
        mPresenter.getData(logisID,lat,lng);
    }


    private void initView() {
        picturesAutoRun =  (PicturesAutoRun) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_logis_park_detail_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_logis_park_detail_cycle_viewpager_content, picturesAutoRun).commit();
    }

    /**
     * 滑动渐变
     **/
    private void setAlphaTitleBar() {

        // Worked example: sy=100 gives alpha 100 for title text and bar backgrounds; sy=400 clamps
        // to 255 (opaque); sy=-10 clamps to 0.
        svView.setOnScrollListener(sy -> {
            tvTitle.setVisibility(View.VISIBLE);
            tvStatusBar.setVisibility(View.VISIBLE);
            // The status bar placeholder is resized to the real status bar height on each scroll
            // event, not once at startup.
            ViewGroup.LayoutParams params = tvStatusBar.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 获取手机状态栏的高度
            params.height = MeasureScreenUtils.getStatusBarHeight(getBaseContext());
            tvStatusBar.setLayoutParams(params);
            scrolly = sy;
            if (scrolly > fadingHeight) {
                scrolly = fadingHeight;
            }else if (scrolly < 0){
                scrolly = 0;
            }
            // At the very top the bar is fully transparent and the first back icon shows; any
            // other offset swaps to the second back icon.
            if (scrolly == 0) {
                tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                imgBack.setVisibility(View.VISIBLE);
                imgBackShow.setVisibility(View.GONE);
            } else {
                imgBack.setVisibility(View.GONE);
                imgBackShow.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));

                llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
            }
        });
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        // The share layout is inflated with no parent; each option routes to onClick, which picks
        // the platform by view id.
        View inflateLineShare = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        inflateLineShare.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        inflateLineShare.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        inflateLineShare.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        inflateLineShare.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        inflateLineShare.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        // Built once here and reused; the share button only shows or dismisses it.
        dialogShare = new BottomDialog(this, inflateLineShare);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        imgBackShow.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvUserMobile.setOnClickListener(this);
        llAddressFrom.setOnClickListener(this);
        tvMoreParkDetail.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
    }


    @Override
    protected LogisParkDetailPresenter createPresenter() {
        return new LogisParkDetailPresenter(this, this);
    }

    @Override
    public void initData(LogisParkDetailBean data) {
        // Kept for later clicks (call, navigate, expand, share).
        logisParkDetailBean = data;
        //分享网址
        urlShare = TextUtilsWT.getString(logisParkDetailBean.getWebUrl());
        //展示轮播图
        setPicturesAutoRun(data.getPicList());
        //园区名称
        tvParkName.setText(TextUtilsWT.getString(data.getCompanyName()));
        //联系人名称
        tvUserName.setText(TextUtilsWT.getString(data.getContact()));
        //联系人电话
        tvUserMobile.setText(TextUtilsWT.getString(data.getCellphoneNum()));
        //距离
        String address = TextUtilsWT.getString(data.getAddress());
        // Distance is cut at the decimal point, not rounded: address "A" with "12.7" gives
        // "A约12km>", while "5" gives "A约5km>".
        String distance = TextUtilsWT.getString(data.getDistance());
        String distanceTxt = "";
        if(distance.contains(".")){
            distanceTxt = address + "约"+distance.substring(0,distance.indexOf("."))+"km>";
        }else{
            distanceTxt = address + "约"+distance+"km>";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(distanceTxt);
        // 13 with dip=true, so the distance part is sized in density-independent pixels.
        AbsoluteSizeSpan textSizeTag = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan spanTag = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        // Both spans start at the first "约" and run to the end, styling only the distance suffix.
        ssb.setSpan(textSizeTag, distanceTxt.indexOf("约"),distanceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(spanTag, distanceTxt.indexOf("约"), distanceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(ssb);
        //园区介绍
        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(data.getCompanySummary())));
        // Posted so it runs after the TextView has laid out the new text; before layout
        // getLayout() can return null.
        tvComDetail.post(() -> {
            Layout layout = tvComDetail.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                if (lines > 0) {
                    // 检查最后一行是否有省略文本
                    if (layout.getEllipsisCount(lines-1) > 0) {
                        tvMoreParkDetail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    /**
     * Copies the URLs into a fresh list; null or empty input leaves it empty.
     */
    private void setPicturesAutoRun(List<String> pictures){
        ArrayList<String> imgList = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                String turl = pictures.get(i);
                imgList.add(turl);
            }
        }
        // Glide.with refuses to start a load for a destroyed activity, so a result that arrives
        // after teardown is dropped here.
        if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            //界面已销毁
            return;
        }
        // Zero images shows a stub image in the single-image view, one image loads into that view,
        // and two or more hide it and run the carousel fragment.
        if(imgList.size() == 0){
            flImageTitle.setVisibility(View.GONE);
            ivTopBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.pictures_auto_icon_stub).into(ivTopBanner);
        }else if(imgList.size() == 1){
            flImageTitle.setVisibility(View.GONE);
            ivTopBanner.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(this).load(pictures.get(0)).apply(requestOptions).into(ivTopBanner);
        }else{
            flImageTitle.setVisibility(View.VISIBLE);
            ivTopBanner.setVisibility(View.GONE);
            picturesAutoRun.setData(imgList, 2000, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Screen controls and the share dialog options all route through this one switch on view
        // id.
        switch (v.getId()) {
            case R.id.iv_logis_park_detail_back:
            case R.id.iv_logis_park_detail_back_show:
                finish();
                break;
            case R.id.tv_logis_park_detail_share:
                dialogShare.show();
                break;
            case R.id.tv_logis_park_detail_user_mobile:
            case R.id.tv_logis_park_detail_call_phone:
                // Fails early if data hasn't loaded or both numbers are empty.
                if(logisParkDetailBean == null || (TextUtils.isEmpty(logisParkDetailBean.getTelephoneNum()) && TextUtils.isEmpty(logisParkDetailBean.getCellphoneNum()))){
                    showShortString("未获取到联系方式");
                    return;
                }
                // The telephone number is preferred; the cellphone number is used only when it is
                // empty.
                String phone = TextUtilsWT.getString(logisParkDetailBean.getTelephoneNum());
                if(TextUtils.isEmpty(phone)){
                    phone = TextUtilsWT.getString(logisParkDetailBean.getCellphoneNum());
                }
                // Without CALL_PHONE permission this click only requests it; no call is placed
                // during this click.
                if(PhoneUtils.checkPermissionCall(this)){
                    PhoneUtils.callPhone(this, phone);
                } else {
                    // 如果当前权限不允许，则会进入这个分支
                    String[] perms = {Manifest.permission.CALL_PHONE};
                    ActivityCompat.requestPermissions(this, perms, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.ll_logis_park_detail_address:
                // Before data loads, tapping the address does nothing.
                if (logisParkDetailBean == null) {
                    break;
                }
                Intent intent = new Intent(LogisParkDetailActivity.this, SearchMileageActivity.class);
                intent.putExtra("tolat",logisParkDetailBean.getLat());
                intent.putExtra("tolng",logisParkDetailBean.getLng());
                startActivity(intent);
                break;
            case R.id.tv_logis_park_detail_more:
                if(logisParkDetailBean == null){
                    showShortString("未获取到公司信息");
                    return;
                }
                // The toggle's own label is the state: "查看更多" expands to 100 lines, anything else
                // collapses to 10. The text is set again after changing maxLines.
                if (tvMoreParkDetail.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(logisParkDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(10);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(logisParkDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("查看更多");
                }
                break;
            case R.id.tv_share_cancle:
                dialogShare.dismiss();
                break;
            case R.id.tv_share_wchat:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace:
                showShare(QZone.NAME);
                break;
        }
    }

    /**
     * Uses the fixed title and urlShare for the share content. The logo is copied first so it can
     * be attached if present; with no park data the method returns before the share sheet opens.
     */
    private void showShare(String platform) {

        String shareTitle = "发货找车找物流，上物通网";

        String sharePath = Const.SDCARD_PATH + "share/image";
        String shareImg = sharePath+File.separatorChar+"icon_wu_tong_logo.png";
        copyImgToSD(sharePath, "icon_wu_tong_logo.png");
        // Initialises the share SDK on each share before building the request.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(urlShare);
        File file = new File(shareImg);

        // The image is attached only when the copy succeeded or a copy already exists.
        if (file.exists())  {
            oks.setImagePath(shareImg);
        }
        if(logisParkDetailBean == null){
            return;
        }
        oks.setText(logisParkDetailBean.getCompanySummary());
        oks.setUrl(urlShare);
        oks.setSite("Example Co.");
        oks.setSiteUrl(urlShare);
        // 啟動分享
        oks.show(this);

    }
    /**
     * 图片放到SD卡
     */
    private void copyImgToSD(String path, String logo_name) {
        // Copies an asset file of the same name into the given directory, skipping the work if the
        // target already exists.
        AssetManager manager = getAssets();
        File imageFile = new File(path + "/" + logo_name);
        if (imageFile.exists()) {
            return;
        }
        File file = new File(path);
        // Creates any missing parent directories before opening the output file.
        if (!file.exists()) {
            file.mkdirs();
        }
        try (InputStream is = manager.open(logo_name);
             FileOutputStream fos = new FileOutputStream(imageFile)) {
            // Streams in 1024-byte chunks until read returns a non-positive count.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            // A partial file is deleted so the exists() check above doesn't skip a retry on the
            // next share.
            imageFile.delete();
            e.printStackTrace();
        }
    }
}

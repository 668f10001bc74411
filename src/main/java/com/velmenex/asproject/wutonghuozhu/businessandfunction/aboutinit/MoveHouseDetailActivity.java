/*
 * Shows the details of one moving company. onCreate reads the ids from the Intent, wires the views
 * and asks the presenter for data. The result comes back through initData, which fills the text
 * fields, the picture carousel or single header image, and the expandable summary. A scroll
 * listener fades the blue title bar and the status-bar filler in as the page scrolls. The loaded
 * bean and share URL are kept in fields that the click handlers read later, so calling, expanding
 * and sharing each check for a missing bean. Sharing copies a logo from assets to storage, then
 * hands title, text and links to OnekeyShare for the chosen platform.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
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
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.MoveHouseDetailPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.MoveHouseDetailView;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseDetailBean;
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
 * Description : 搬家公司详情
 */

public class MoveHouseDetailActivity extends WTBaseActivity<MoveHouseDetailView, MoveHouseDetailPresenter>
        implements MoveHouseDetailView,View.OnClickListener{
    @BindView(R.id.iv_move_house_detail_back_show)
    ImageView imgBackShow;
    @BindView(R.id.iv_move_house_detail_back)
    ImageView imgBack;
    @BindView(R.id.tv_move_house_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_move_house_detail_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.ll_move_house_detail_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_move_house_detail_share)
    TextView tvShare;
    @BindView(R.id.tv_move_house_detail_address)
    TextView tvAddress;
    @BindView(R.id.tv_move_house_detail_desc)
    TextView tvComDetail;
    @BindView(R.id.tv_move_house_detail_more)
    TextView tvMoreParkDetail;
    @BindView(R.id.tv_move_house_detail_name)
    TextView tvParkName;
    @BindView(R.id.tv_move_house_detail_contact)
    TextView tvUserName;
    @BindView(R.id.tv_move_house_detail_mobile_number)
    TextView tvUserMobile;
    @BindView(R.id.tv_move_house_detail_cellphone_number)
    TextView tvUserCellphone;
    @BindView(R.id.ll_move_house_detail_address)
    LinearLayout llAddressFrom;
    @BindView(R.id.tv_move_house_detail_server)
    TextView tvServer;
    @BindView(R.id.tv_move_house_detail_server_type)
    TextView tvServerType;
    @BindView(R.id.tv_move_house_detail_server_area)
    TextView tvServerArea;
    @BindView(R.id.sv_move_house_detail_view)
    MyScrollView svView;
    @BindView(R.id.tv_move_house_detail_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.fl_img_title)
    FrameLayout flImgTitle;
    @BindView(R.id.img_title)
    ImageView imgTitle;

    /**
     * Last scroll offset after clamping to 0..fadingHeight; it doubles as the alpha of the title
     * bar colours, so 255 means fully opaque.
     */
    int scrolly = 0;
    /**
     * Upper bound for the clamped scroll offset; it must stay at most 255 because the clamped
     * value is passed straight to Color.argb as the alpha.
     */
    private int fadingHeight = 255;
    //轮播图
    private PicturesAutoRun picturesAutoRun;
    //拨打电话权限的请求码
    private static final int REQUEST_CALL_PERMISSION = 2;
    //底部分享的对话框
    private BottomDialog dialogShare;
    //分享的路径
    private String urlShare = "";
    /**
     * Record id from the Intent extra "id"; it is sent with custid to getData and, for recommended
     * entries, to deductionPoints.
     */
    private String id;
    //公司id
    private String custid;
    //公司信息
    private MoveHouseDetailBean moveHouseDetailBean;
    //是否为推荐进入
    private int isRecommend = 0;//是：1,否：0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // layout can draw under the status bar; tvStatusBar is later sized to the status bar
        // height to fill that strip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        custid = getIntent().getStringExtra("custid");
        isRecommend = getIntent().getIntExtra("isRecommend", 0);//是：1,否：0
        // setContentView and ButterKnife.bind must come before initView and the other setup calls,
        // since all of them use the bound view fields.
        setContentView(R.layout.activity_move_house_detail);
        ButterKnife.bind(this);
        initView();
        tvTitle.setText("搬家公司详情");
        setAlphaTitleBar();
        initDialog();
        initListeners();
        // The presenter reports back through initData, the MoveHouseDetailView callback
        // implemented below.
        mPresenter.getData(id, custid);
        // Points are deducted only when the caller passed isRecommend 1; a missing extra defaults
        // to 0 and skips this.
        if (1 == isRecommend) {
            mPresenter.deductionPoints(id, custid);
        }
    }



    /**
     * 初始化控件
     */
    private void initView() {
        // The carousel fragment is looked up by its container id rather than created here;
        // setBottomPoint is called on the instance found.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_move_house_detail_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        FragmentManager fm = getSupportFragmentManager();
        // The same fragment instance is then committed with replace into its own container.
        fm.beginTransaction().replace(R.id.fragment_move_house_detail_cycle_viewpager_content, picturesAutoRun)
                .commit();
    }

    // 透明度标题监听
    private void setAlphaTitleBar() {
        // The lambda's scrolly parameter shadows the field, hence the qualified
        // MoveHouseDetailActivity.this.scrolly writes. On each scroll the title and the status-bar
        // filler are made visible, and the filler is resized to the status bar height.
        svView.setOnScrollListener(scrolly -> {
            tvTitle.setVisibility(View.VISIBLE);
            tvStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = tvStatusBar.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = MeasureScreenUtils.getStatusBarHeight(getBaseContext());
            tvStatusBar.setLayoutParams(lp);
            // The offset is clamped to 0..fadingHeight: 400 becomes 255 (opaque bar), 100 stays
            // 100 (about 39% opaque), and -20 becomes 0.
            MoveHouseDetailActivity.this.scrolly = scrolly;
            if (MoveHouseDetailActivity.this.scrolly > fadingHeight) {
                MoveHouseDetailActivity.this.scrolly = fadingHeight;
            } else if (MoveHouseDetailActivity.this.scrolly < 0) {
                MoveHouseDetailActivity.this.scrolly = 0;
            }
            // At offset 0 the bar, title and filler are fully transparent and imgBack is shown.
            // Any positive offset swaps to imgBackShow and tints all three with the offset as
            // alpha.
            if (MoveHouseDetailActivity.this.scrolly == 0) {
                tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                llTitle.setBackgroundColor(Color.argb(0, 0x0D, 0x79, 0xFF));
                tvStatusBar.setBackgroundColor(Color.argb(0, 0x0D, 0x79, 0xFF));
                imgBack.setVisibility(View.VISIBLE);
                imgBackShow.setVisibility(View.GONE);
            } else {
                imgBack.setVisibility(View.GONE);
                imgBackShow.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(Color.argb(MoveHouseDetailActivity.this.scrolly, 255, 255, 255));
                llTitle.setBackgroundColor(Color.argb(MoveHouseDetailActivity.this.scrolly, 0x0D, 0x79, 0xFF));
                tvStatusBar.setBackgroundColor(Color.argb(MoveHouseDetailActivity.this.scrolly, 0x0D, 0x79, 0xFF));
            }
        });
    }

    /**
     * 初始化底部分享
     */
    private void initDialog() {
        // The share sheet's view is inflated once, and its five buttons report to this activity's
        // onClick. The same BottomDialog is reused for every share.
        View view = LayoutInflater.from(MoveHouseDetailActivity.this).inflate(R.layout.dialog_line_share, null);
        view.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        dialogShare = new BottomDialog(MoveHouseDetailActivity.this, view);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        imgBackShow.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvUserMobile.setOnClickListener(this);
        tvUserCellphone.setOnClickListener(this);
        tvMoreParkDetail.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
    }

    @Override
    protected MoveHouseDetailPresenter createPresenter() {
        // Builds the presenter with this activity passed as both arguments.
        return new MoveHouseDetailPresenter(this, this);
    }

    /**
     * 得到数据
     *
     */
    @Override
    public void initData(MoveHouseDetailBean moveHouseDetailBean) {
        // Receives the loaded bean and stores it so later clicks (call, expand, share) can read
        // it; the bean's web URL becomes the share link.
        this.moveHouseDetailBean = moveHouseDetailBean;
        urlShare = TextUtilsWT.getString(this.moveHouseDetailBean.getWebUrl());
        setPicturesAutoRun(moveHouseDetailBean.getPicList());
        tvParkName.setText(TextUtilsWT.getString(moveHouseDetailBean.getCompanyName()));
        tvUserName.setText(TextUtilsWT.getString(moveHouseDetailBean.getContact()));
        // tvUserMobile shows getCellphoneNum and tvUserCellphone shows getTelephoneNum.
        tvUserMobile.setText(TextUtilsWT.getString(moveHouseDetailBean.getCellphoneNum()));
        tvUserCellphone.setText(TextUtilsWT.getString(moveHouseDetailBean.getTelephoneNum()));
        tvAddress.setText(TextUtilsWT.getString(moveHouseDetailBean.getAddress()));
        // The service name row is hidden when the bean has no name text and shown otherwise.
        if (TextUtilsWT.isEmpty(moveHouseDetailBean.getMingcheng())) {
            tvServer.setVisibility(View.GONE);
        } else {
            tvServer.setVisibility(View.VISIBLE);
            tvServer.setText(TextUtilsWT.getString(moveHouseDetailBean.getMingcheng()));
        }
        tvServerType.setText(TextUtilsWT.getString(moveHouseDetailBean.getService_item()));
        tvServerArea.setText(TextUtilsWT.getString(moveHouseDetailBean.getService_area()));
        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(moveHouseDetailBean.getCompanySummary())));
        // Posting defers the check until the TextView has been laid out and getLayout can return a
        // layout. If the last visible line is ellipsized, the summary is truncated and the more
        // toggle is shown. Otherwise the toggle keeps the visibility set in the layout.
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0) {
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        tvMoreParkDetail.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * 处理轮播图
     *
     * @param PicList 公司图片
     */
    private void setPicturesAutoRun(List<String> PicList) {
        //设置轮播
        final ArrayList<String> imgList = new ArrayList<>();
        // A null or empty list leaves imgList empty, and an empty list goes to the carousel
        // branch.
        if (PicList != null && PicList.size() > 0) {
            for (int i = 0; i < PicList.size(); i++) {
                imgList.add(PicList.get(i));
            }
        }

        // The carousel takes a click listener; this one ignores clicks.
        PicturesAutoRun.ImageCycViewListener mImageCycleViewListener = (info, position, imageView) -> {

        };

        // initData may arrive after the activity has been destroyed; in that case no image or
        // fragment work is done.
        if (this.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Activity不可用，不执行fragment加载
            return;
        }

        // Exactly one picture uses the static header: the carousel frame is hidden and Glide loads
        // the picture into imgTitle. Zero pictures, or two or more, go to the carousel, with 2000
        // as the second argument.
        if (imgList.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            // The signature is the current time, so each load gets a new cache key and Glide
            // fetches the image again rather than reusing a cached copy.
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            // PicList.get(0) is the same URL as imgList.get(0), since imgList holds a copy of
            // PicList.
            Glide.with(MoveHouseDetailActivity.this).load(PicList.get(0)).apply(options).into(imgTitle);
        } else {
            picturesAutoRun.setData(imgList, 2000, mImageCycleViewListener);
        }

    }

    @Override
    public void onClick(View v) {
        // The back arrows shown in either bar state both finish the activity. The three phone
        // views fall through to a single callPhone case.
        switch (v.getId()) {
            case R.id.iv_move_house_detail_back:
            case R.id.iv_move_house_detail_back_show:
                //返回平台主页
                finish();
                break;
            case R.id.tv_move_house_detail_mobile_number:
                //手机号
            case R.id.tv_move_house_detail_cellphone_number:
                //固定电话
            case R.id.tv_move_house_detail_call_phone:
                //拨打电话
                callPhone();
                break;
            case R.id.tv_move_house_detail_more:
                //查看更多或收起
                if (moveHouseDetailBean == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                // The toggle state is read from its own label: "查看更多" expands the summary to 100
                // lines and relabels the toggle "点击收起"; any other label collapses it to 10 lines.
                // In both cases the summary text is set again after maxLines changes.
                if (tvMoreParkDetail.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(moveHouseDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(10);
                    tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(moveHouseDetailBean.getCompanySummary())));
                    tvMoreParkDetail.setText("查看更多");
                }
                break;
            case R.id.tv_move_house_detail_share:
                //分享
                dialogShare.show();
                break;
            // These four ids belong to the share dialog's buttons, wired in initDialog; each
            // passes its platform name to showShare.
            case R.id.tv_share_wchat:
                //微信好友
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind:
                //微信朋友圈
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                //qq
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace:
                //qq空间
                showShare(QZone.NAME);
                break;
            case R.id.tv_share_cancle:
                //取消分享
                dialogShare.dismiss();
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        // && binds tighter than ||, so this returns when there is no bean or when both numbers are
        // empty. One non-empty number is enough to continue.
        if (moveHouseDetailBean == null || TextUtils.isEmpty(moveHouseDetailBean.getTelephoneNum()) && TextUtils.isEmpty(moveHouseDetailBean.getCellphoneNum())) {
            showShortString("未获取到联系方式");
            return;
        }
        // getTelephoneNum is preferred, and getCellphoneNum is used only when it is empty. For
        // example, an empty telephone number with a non-empty cellphone number dials the
        // cellphone.
        String mobile = TextUtilsWT.getString(moveHouseDetailBean.getTelephoneNum());
        if (TextUtils.isEmpty(mobile)) {
            mobile = TextUtilsWT.getString(moveHouseDetailBean.getCellphoneNum());
        }
        // If CALL_PHONE is not granted, the permission is requested with code 2 and this click
        // places no call.
        if (PhoneUtils.checkPermissionCall(MoveHouseDetailActivity.this)) {
            PhoneUtils.callPhone(MoveHouseDetailActivity.this, mobile);
        } else {
            ActivityCompat.requestPermissions(MoveHouseDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PERMISSION);
        }
    }

    /**
     * 分享
     *
     * @param platorm 分享的平台
     */
    private void showShare(String platorm) {
        //分享图片路径
        String rootDir = Const.SDCARD_PATH + "share/image";
        // The logo is stored under Const.SDCARD_PATH + "share/image". copyImgToSD writes it only
        // when it is not already there.
        String imagePath = rootDir + File.separatorChar + "icon_wu_tong_logo.png";
        //将指定的图片拷贝到sd卡中
        copyImgToSD(rootDir, "icon_wu_tong_logo.png");
        //初始化sdk
        ShareSDK.initSDK(this);
        // A new OnekeyShare is built for each share and configured with the platform name passed
        // in.
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台
        oks.setPlatform(platorm);
        oks.disableSSOWhenAuthorize();
        //指定标题
        oks.setTitle("发货找车找物流，上物通网");
        //指定标题的跳转路径
        oks.setTitleUrl(urlShare);
        //判断图片路径在不在，在就加载
        if (new File(imagePath).exists()) {
            oks.setImagePath(imagePath);
        }
        // With no loaded bean the method returns here and nothing is shown. Otherwise the share
        // text joins the service name, a fixed label and the service items.
        if (moveHouseDetailBean != null) {
            oks.setText(moveHouseDetailBean.getMingcheng() + "服务类型：" + moveHouseDetailBean.getService_item());
        } else {
            return;
        }
        //指定分享的路径
        oks.setUrl(urlShare);
        //指定公司名称
        oks.setSite("Example Trading Co.");
        //指定网址
        oks.setSiteUrl(urlShare);

        //启动分享
        oks.show(this);

    }

    /**
     * 将图片拷贝到sd卡里
     *
     * @param rootDir 路径
     * @param filename 文件名
     */
    private void copyImgToSD(String rootDir, String filename) {
        //得到assets管理器
        AssetManager assetManager = getAssets();
        //拼接路径
        File resFile = new File(rootDir + "/" + filename);
        // The asset is copied only when the target file is absent; an existing file is kept as it
        // is.
        if (resFile.exists()){
            return;
        }
        //判断文件夹是否存在创建
        File fileDir = new File(rootDir);
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // shows up as an IOException from FileOutputStream below.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // Data is copied in 1024-byte chunks until read returns 0 or -1. On an IOException the
        // incomplete file is removed and the error printed, and the caller checks whether the file exists.
        try (
                //得到输入流
                InputStream inputStream = assetManager.open(filename);
                //根据路径得到文件输出流
                FileOutputStream fileOutputStream = new FileOutputStream(resFile)) {
            byte[] bytes = new byte[1024];
            int ch;
            while ((ch = inputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, ch);
            }
            //将缓存冲入到文件
            fileOutputStream.flush();
            //关闭流
            fileOutputStream.close();
            //关闭流
            inputStream.close();
        } catch (IOException e) {
            resFile.delete();
            e.printStackTrace();
        }
    }
}

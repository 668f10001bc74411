/*
 * Shows the detail page for one delivery line's company and lets the user call it or share it.
 * onCreate binds the layout, finds the views and wires the two branch lists in initView, hooks the
 * scroll-driven title fade, builds the share dialog, and then asks DeliveryPresenter for the
 * detail using the intent extras. The presenter answers through setDetail, which stores
 * deliveryDetailBean and fills the banner, the address line with its distance, the origin and
 * destination branch lists, and the collapsible company summary. Click handlers that read company
 * data first check that deliveryDetailBean has arrived. Every call path stores its number in
 * phoneNumBer, so onRequestPermissionsResult can dial it once CALL_PHONE is granted.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest.permission;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.DeliveryPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IDeliveryView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SpelineDetailAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityDeliveryBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonghuozhu.frameandutils.sharesdk.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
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
import java.util.Map;

/**
 * Acts as the view for DeliveryPresenter and as the click listener for the share dialog's buttons;
 * layout clicks come through the inner OnClick class instead.
 */
public class DeliveryDetailActivity extends BaseActivity implements IDeliveryView, View.OnClickListener {

    /**
     * The data-binding object: the layout gets its click handler from setOnClick, its company data
     * from setDataBean and its route title from setAreaInfo.
     */
    ActivityDeliveryBinding binding;
    private View rootView;//根布局

    private DeliveryPresenter presenter;
    private PicturesAutoRun picturesAutoRun;
    /**
     * Null until the presenter calls setDetail; OnClick and showShare check for null before they
     * read company fields.
     */
    private DeliveryDetailBean deliveryDetailBean;

    private BottomDialog dialogShare;

    private LinearLayout llTitle;
    private ImageView img_back;
    private ImageView imgBackShow;
    private TextView tvTitle;
    private TextView tvStatusBar;
    private TextView tvComDetail;
    private TextView tvMore;
    private TextView tvAddressTop;
    private FrameLayout flImgTitle;
    private ImageView imgTitle;
    private MyScrollView svView;
    private RecyclerView recFrom;
    private RecyclerView recTo;
    private SpelineDetailAdapter adapterFrom;
    private SpelineDetailAdapter adapterTo;

    /**
     * Holds the last number chosen by any call path, so the permission callback can still dial it
     * after the system dialog closes.
     */
    private String phoneNumBer = "";//当前电话号码
    /**
     * Matched in onRequestPermissionsResult to pick out the call-permission answer.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;//权限请求码 请求拨打电话权限
    /**
     * Empty until setDetail copies the company's web URL here; showShare uses it as the link and
     * title URL.
     */
    private String shareUrl = "";//分享的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before the content view is set, so the layout draws under the status bar; the
        // tvStatusBar strip sized in onScroll fills that area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery);
        // initView must run before setAlphaTitleBar because svView is found there. initData comes
        // last so every view exists before setDetail can fill it.
        binding.setOnClick(new OnClick());
        rootView = binding.getRoot();
        initView();
        setAlphaTitleBar();

        initDialog();

        initData();
    }

    private void initView() {
        //广告栏的轮播图片
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun).commit();
        llTitle = rootView.findViewById(R.id.ll_title);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
        img_back = rootView.findViewById(R.id.img_back);
        imgBackShow = rootView.findViewById(R.id.img_back_show);
        tvComDetail = rootView.findViewById(R.id.tv_com_detail);//详情
        tvAddressTop = rootView.findViewById(R.id.tv_address_from);//距离
        flImgTitle = rootView.findViewById(R.id.fl_img_title);//图片帧布局
        imgTitle = rootView.findViewById(R.id.img_title);//标题图片
        // Opens the mileage search aimed at the company. It parses the company's lat and lng
        // strings as doubles, so it relies on setDetail having already stored deliveryDetailBean.
        tvAddressTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMap = new Intent(DeliveryDetailActivity.this, SearchMileageActivity.class);
                intentMap.putExtra("tolat", Double.parseDouble(deliveryDetailBean.getCompany().getLat()));
                intentMap.putExtra("tolng", Double.parseDouble(deliveryDetailBean.getCompany().getLng()));
                startActivity(intentMap);
            }
        });

        svView = rootView.findViewById(R.id.sv_view);
        tvMore = rootView.findViewById(R.id.tv_more_com_detial);//查看更多
        recFrom = rootView.findViewById(R.id.rec_line_detail);
        recTo = rootView.findViewById(R.id.rec_line_detail_to);

        //recFrom
        adapterFrom = new SpelineDetailAdapter(DeliveryDetailActivity.this, true, false);
        // A phone tap in a branch row stores the number and dials at once if the permission is
        // held. Otherwise it asks for CALL_PHONE, and dialing happens later in
        // onRequestPermissionsResult.
        adapterFrom.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phoneNumber) {
                phoneNumBer = phoneNumber;
                if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                    PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                } else {
                    ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void toMap(double lat, double lng, String name) {


            }
        });
        recFrom.setLayoutManager(new LinearLayoutManager(DeliveryDetailActivity.this));
        // Nested scrolling is off so the lists move with the outer MyScrollView, whose scroll
        // position drives the title fade.
        recFrom.setNestedScrollingEnabled(false);
        recFrom.setAdapter(adapterFrom);

        //recTo
        adapterTo = new SpelineDetailAdapter(DeliveryDetailActivity.this, false, false);
        adapterTo.setOnClickListener(new SpelineDetailAdapter.onClickListener() {
            @Override
            public void callOut(String phoneNumber) {
                phoneNumBer = phoneNumber;
                if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                    PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                } else {
                    ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void toMap(double lat, double lng, String name) {


            }
        });
        recTo.setLayoutManager(new LinearLayoutManager(DeliveryDetailActivity.this));
        recTo.setNestedScrollingEnabled(false);
        recTo.setAdapter(adapterTo);
    }

    /**
     * Builds the "detail" request from the custid, id, lat and lng intent extras, each passed
     * through TextUtilsWT.getString. The progress dialog is shown before the presenter call, and
     * the result comes back through setDetail.
     */
    private void initData() {
        presenter = new DeliveryPresenter(DeliveryDetailActivity.this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "detail");
        params.put("custid", TextUtilsWT.getString(getIntent().getStringExtra("custid")));
        params.put("id", TextUtilsWT.getString(getIntent().getStringExtra("id")));
        params.put("lat", TextUtilsWT.getString(getIntent().getStringExtra("lat")));
        params.put("lng", TextUtilsWT.getString(getIntent().getStringExtra("lng")));
        showProgressDialog();
        presenter.getDeliveryDetail(params);
    }


    //点击监听
    public class OnClick {
        public void onClick(int type) {
            // Codes 4, 6 and 7 read company fields, so they stop here with a toast until the
            // detail has loaded; code 5 makes its own check below.
            if (deliveryDetailBean == null && (type == 4 || type == 6 || type == 7)) {
                showShortString("未获取到公司信息");
                return;
            }
            switch (type) {
                case 1:
                    //返回按钮
                    finish();
                    break;
                case 3:
                    //显示分享对话框
                    dialogShare.show();
                    break;
                case 4:
                    //联系方式
                    if (!TextUtilsWT.isEmpty(deliveryDetailBean.getCompany().getCellphoneNum()) && !"—".equals(deliveryDetailBean.getCompany().getCellphoneNum())) {
                        phoneNumBer = deliveryDetailBean.getCompany().getCellphoneNum();
                        if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                            PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                        } else {
                            ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                        }

                    } else {
                        if (!TextUtilsWT.isEmpty(deliveryDetailBean.getCompany().getTelephoneNum())) {
                            phoneNumBer = deliveryDetailBean.getCompany().getTelephoneNum();
                            if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                                PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                            } else {
                                ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                            }
                        } else {
                            showShortString("暂无联系方式");
                        }
                    }
                    break;
                case 5:
                    //查看更多
                    if (deliveryDetailBean == null) {
                        showShortString("未获取到公司信息");
                        return;
                    }
                    // The label text itself records the state. "查看更多" expands the summary to 100
                    // lines and relabels the button, and any other label collapses it back to 10.
                    // The HTML summary is re-parsed each time.
                    if (tvMore.getText().equals("查看更多")) {
                        tvComDetail.setMaxLines(100);
                        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(deliveryDetailBean.getCompany().getCompanySummary())));
                        tvMore.setText("点击收起");
                    } else {
                        tvComDetail.setMaxLines(10);
                        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(deliveryDetailBean.getCompany().getCompanySummary())));
                        tvMore.setText("查看更多");
                    }
                    break;
                case 6://手机号
                    // Unlike case 4, this dials the cellphone field as it stands, without the
                    // empty or placeholder checks.
                    phoneNumBer = deliveryDetailBean.getCompany().getCellphoneNum();
                    if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                        PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    } else {
                        ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                    }
                    break;
                case 7://固定电话
                    phoneNumBer = deliveryDetailBean.getCompany().getTelephoneNum();
                    if (PhoneUtils.checkPermissionCall(DeliveryDetailActivity.this)) {
                        PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                    } else {
                        ActivityCompat.requestPermissions(DeliveryDetailActivity.this, new String[]{permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                    }
                    break;
            }
        }
    }

    /**
     * Set to 255 so the clamped scroll distance can be used directly as an alpha value. A scroll
     * of 100 px gives alpha 100 (about 39 percent opaque), and any scroll of 255 or more gives a
     * fully opaque bar.
     */
    private int fadingHeight = 255;//渐变高度
    /**
     * Overwritten on every scroll event with the clamped value, which stays in 0..255.
     */
    int scrolly = 0;//当前高度
    //设置标题的透明度
    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Each scroll event shows the title and sizes the status-bar strip to the real
                // status-bar height before the colors are set.
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp1 = tvStatusBar.getLayoutParams();
                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp1.height = MeasureScreenUtils.getStatusBarHeight(DeliveryDetailActivity.this);
                tvStatusBar.setLayoutParams(lp1);

                /**根据滑动距离计算透明值*/
                scrolly = scrollY;//当前值
                if (scrolly > fadingHeight) { //渐变的高度，可以根据头布局更改
                    scrolly = fadingHeight;
                } else if (scrolly < 0) {
                    scrolly = 0;
                }
                // At the very top, the title text, title bar and status strip are fully
                // transparent and the first back icon is shown. Any positive scroll swaps in the
                // second back icon and fades all three toward the blue 13,121,255.
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));//初始值为透明
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    img_back.setVisibility(View.VISIBLE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    img_back.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));//随着滑动距离由完全透明到不透明
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));//随着高度逐渐由透明变为：0D79FF
                }

            }
        });
    }

    //初始化分享.dialog
    private void initDialog() {
        // The dialog content view sends its five buttons to this activity's onClick(View). The
        // dialog can also be closed by touching outside it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        view.findViewById(R.id.tv_share_wchat).setOnClickListener(this);//微信
        view.findViewById(R.id.tv_share_frind).setOnClickListener(this);//朋友圈
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);//QQ
        view.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);//QQ空间
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);//取消
        dialogShare = new BottomDialog(this, view);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Maps each share button to the ShareSDK platform name passed to showShare; cancel only
        // dismisses the dialog.
        switch (v.getId()) {
            case R.id.tv_share_wchat:
                //微信
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind:
                //朋友圈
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
                //取消
                dialogShare.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void setFromArea(String fromArea) {

    }

    @Override
    public void setList(List<DeliveryBean> list) {

    }

    @Override
    public void setListMore(List<DeliveryBean> list) {

    }

    @Override
    public void dismissRefreshLoad() {

    }

    //设置详细信息
    @Override
    public void setDetail(DeliveryDetailBean data) {
        deliveryDetailBean = data;
        binding.setDataBean(data);
        shareUrl = data.getCompany().getWebUrl();
        //设置轮播图片
        setPicturesAutoRun(data.getCompany().getPicList());
        // Province and city go through AreaUtils before being joined, and the district is appended
        // unchanged. The same strings become the route title and the name on every branch row.
        final String fromAreaDetial = AreaUtils.resetSheng(TextUtilsWT.getString(data.getArea().getFromprovince())) + AreaUtils.resetShi(TextUtilsWT.getString(data.getArea().getFromcity())) + TextUtilsWT.getString(data.getArea().getFromarea());
        final String toAreaDetial = AreaUtils.resetSheng(TextUtilsWT.getString(data.getArea().getToprovince())) + AreaUtils.resetShi(TextUtilsWT.getString(data.getArea().getTocity())) + TextUtilsWT.getString(data.getArea().getToarea());
        final String aboutAreaTitle = fromAreaDetial + " — " + toAreaDetial;

        //距离处理
        String mileCount = data.getCompany().getDistance() + "";
        mileCount = mileCount.substring(0, mileCount.indexOf("."));

        // The size span (13, with dip units) and the link color run from the first "约" in the
        // string to its end, so they cover the distance and the ">" marker.
        String address = data.getCompany().getAddress() + "约" + mileCount + "km" + ">";
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(address);
        AbsoluteSizeSpan textSpan2 = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        spannableStr.setSpan(textSpan2, (address).indexOf("约"), address.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(fcs, (address).indexOf("约"), (address).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置地址
        tvAddressTop.setText(spannableStr);

        binding.setAreaInfo(aboutAreaTitle);

        // An empty or null branch list hides its RecyclerView. Otherwise each branch is copied
        // into the adapter's bean type with the origin-area string as its name, keeping its
        // contacts, address, cellphone and QQ.
        if (data.getFromBranches() == null || data.getFromBranches().size() == 0) {
            recFrom.setVisibility(View.GONE);
        } else {
            recFrom.setVisibility(View.VISIBLE);
            List<DeliveryDetailBean.FromBranchesBean> listFrom = data.getFromBranches();
            List<SpeLineDetailRP.FromBranchesBean> listFRom = new ArrayList<>();
            for (int i = 0; i < listFrom.size(); i++) {
                DeliveryDetailBean.FromBranchesBean bean = listFrom.get(i);
                SpeLineDetailRP.FromBranchesBean bean1 = new SpeLineDetailRP.FromBranchesBean();
                bean1.setName(fromAreaDetial);
                bean1.setConnects(bean.getConnects());
                bean1.setAddress(bean.getAddress());
                bean1.setCellphone(bean.getCellphone());
                bean1.setQq(bean.getQq());
                listFRom.add(bean1);
            }
            adapterFrom.addListFrom(listFRom);
        }

        // Same mapping for destination branches, named with the destination-area string.
        if (data.getToBranches() == null || data.getToBranches().size() == 0) {
            recTo.setVisibility(View.GONE);
        } else {
            recTo.setVisibility(View.VISIBLE);
            List<DeliveryDetailBean.ToBranchesBean> listTo = data.getToBranches();
            List<SpeLineDetailRP.ToBranchesBean> listTO = new ArrayList<>();
            for (int i = 0; i < listTo.size(); i++) {
                DeliveryDetailBean.ToBranchesBean bean = listTo.get(i);
                SpeLineDetailRP.ToBranchesBean bean1 = new SpeLineDetailRP.ToBranchesBean();
                bean1.setName(toAreaDetial);
                bean1.setConnects(bean.getConnects());
                bean1.setAddress(bean.getAddress());
                bean1.setCellphone(bean.getCellphone());
                bean1.setQq(bean.getQq());
                listTO.add(bean1);
            }
            adapterTo.addListTo(listTO);
        }

        //处理详情
        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(data.getCompany().getCompanySummary())));
        // Posted so the check runs after the TextView has laid out the text and getLayout returns
        // a result. "查看更多" is shown only when the last visible line is ellipsized, meaning the
        // summary was cut.
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0) {
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Dials the stored phoneNumBer only when every requested permission was granted; a denial
        // does nothing.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (hasAllPermissionGranted(grantResults)) {
                    PhoneUtils.callPhone(DeliveryDetailActivity.this, phoneNumBer);
                }
                break;

        }
    }

    //分享************************************************************************************

    /**
     * 分享的内容
     *
     * @param platformName 分享平台名称
     */
    private void showShare(String platformName) {
        // Copies the logo asset to external storage before sharing, and attaches it only if the
        // file exists afterwards. Title and URL are set first, but if the detail has not loaded
        // the method returns before show, so no share UI appears.
        final String url = shareUrl;
        String imagePath = Const.SDCARD_PATH + "share" + "/" + "image";
        String fileName = "icon_wu_tong_logo.png";
        final String imagePathFull = imagePath + File.separatorChar + fileName;
        //将分享图标复制到该路径
        copyImgToSD(imagePath, fileName);
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("发货找车找物流，上示例网");
        oks.setTitleUrl(url);
        if (new File(imagePathFull).exists()) {
            oks.setImagePath(imagePathFull);
        }

        if (deliveryDetailBean == null) {
            return;
        }

        // The share text joins the raw area fields without the AreaUtils step used in setDetail,
        // so it may read differently from the on-screen title.
        final String fromAreaDetial = TextUtilsWT.getString(deliveryDetailBean.getArea().getFromprovince()) + TextUtilsWT.getString(deliveryDetailBean.getArea().getFromcity())
                + TextUtilsWT.getString(deliveryDetailBean.getArea().getFromarea());
        final String toAreaDetial = TextUtilsWT.getString(deliveryDetailBean.getArea().getToprovince()) + TextUtilsWT.getString(deliveryDetailBean.getArea().getTocity())
                + TextUtilsWT.getString(deliveryDetailBean.getArea().getToarea());
        final String aboutAreaTitle = fromAreaDetial + " — " + toAreaDetial;

        oks.setText("推荐" + aboutAreaTitle + "的快递专线给你，公司名称：" + deliveryDetailBean.getCompany().getCompanyName() + "，联系人：" + deliveryDetailBean.getCompany().getContact());
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("示例网络科技有限公司");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }


    /**
     * 将单个图片统一放到指定路径从而统一管理
     *
     * @param path     路径
     * @param fileName 图片名字
     */
    private void copyImgToSD(String path, String fileName) {
        // Copies an asset to path/fileName only when that file does not yet exist, creating the
        // directory if needed. It streams in 1 KB chunks, and on an IOException deletes the
        // partial file so the next call retries the copy.
        AssetManager assetManager = getAssets();
        File dist = new File(path + "/" + fileName);
        if (!dist.exists()) {
            File dirs = new File(path);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            try (InputStream is = assetManager.open(fileName);
                 FileOutputStream fos = new FileOutputStream(dist)) {
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                dist.delete();
            }
        }
    }


    private void setPicturesAutoRun(List<String> list) {
        // Copies the URLs into a new ArrayList; a null or empty list leaves it empty.
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                imgUrlList.add(list.get(i));
            }
        }
        // A no-op listener, so tapping a banner image has no effect.
        PicturesAutoRun.ImageCycViewListener mAdCycleViewListener = (info, position, imageView) -> {
        };

        // Skips image loading when the activity is already destroyed, since the presenter's result
        // can arrive after the screen has closed.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        //调整banner
        if (imgUrlList.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .centerCrop()
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(this).load(list.get(0)).apply(options).into(imgTitle);
        } else {
            picturesAutoRun.setData(imgUrlList, 2000, mAdCycleViewListener);
        }
    }
}

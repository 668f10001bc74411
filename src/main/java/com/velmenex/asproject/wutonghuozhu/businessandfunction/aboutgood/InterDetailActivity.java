/*
 * Shows the detail page for one international freight line: full container, less-than-container,
 * bulk, air, road or rail, chosen by the "lineType" intent extra. onCreate picks the layout
 * variant, finds the views and makes an InterLogisPresenter with this activity as its view, then
 * sends it the "lineID" extra and a detail key. The matching IInterLogisView detail callback fills
 * the data-binding variables from its bean, keeps the bean and the company coordinates in fields,
 * and styles the address line. Login state decides whether freight rates are shown, and onResume
 * shows them again when the user comes back logged in. Clicks from the layout go through OnClick
 * by integer code: calls wait on the CALL_PHONE permission, and the page can also open a mileage
 * search or a prefilled publish form.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IInterLogisView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityInterDetailBinding;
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
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity and IInterLogisView at once: the presenter is built with this instance, and the
 * setList...Detail callbacks it can call fill the page, while the list, area, home and banner
 * callbacks stay empty here.
 */
public class InterDetailActivity extends BaseActivity implements IInterLogisView {

    /**
     * Data-binding object for activity_inter_detail; its variables drive most text and visibility,
     * and OnClick reads the mobile and landline numbers back from it.
     */
    ActivityInterDetailBinding binding;

    /**
     * Root of the bound layout; initView looks up the views that the code changes directly,
     * outside of binding variables.
     */
    private View rootView;
    // 标题栏动效
    private MyScrollView svView;
    private TextView tvStatusBar;
    private LinearLayout llTitle;
    private ImageView img_back;
    private ImageView imgBackShow;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvComDetail;
    private TextView tvMoreComDetial;

    // 轮播
    private PicturesAutoRun picturesAutoRun;
    // 图片框
    private FrameLayout flImgTitle;
    private ImageView imgTitle;

    public LoadingDialog loadingDialog;

    /**
     * Replaced in onCreate by the "lineType" extra, which must be one of the six Chinese type
     * names to select a layout variant and a presenter request.
     */
    private String lineType = "";
    private String lineID = "0";

    private InterLogisPresenter presenter;
    /**
     * Scroll offset clamped to 0..fadingHeight by the scroll listener; the lambda parameter of the
     * same name hides this field, so the listener writes it through this.scrolly.
     */
    int scrolly = 0;
    /**
     * Scroll distance over which the title bar fades in; 255 is also the highest alpha, so the
     * clamped offset can be used directly as the colour's alpha.
     */
    private int fadingHeight = 255;
    /**
     * True only until the first onResume, which comes right after onCreate, so showYunJia runs
     * only on later resumes.
     */
    private boolean isFirst = true;

    /**
     * Company coordinates from the last detail loaded; OnClick case 4 sends them to
     * SearchMileageActivity as "tolat" and "tolng".
     */
    private double tolat, tolng;

    /**
     * At most one of these is set per loaded detail; showYunJia and OnClick case 8 walk them in
     * this order and use the first that is not null.
     */
    private InterSeaFCLDetailBean fclDetailBean;
    private InterSeaLCLDetailBean lclDetailBean;
    private InterSeaBulkDetailBean bulkDetailBean;
    private InterAirDetailBean airDetailBean;
    private InterRoadDetailBean roadDetailBean;
    private InterRailDeTailBean railDeTailBean;

    /**
     * Nation and city joined with a space, set by every detail callback; publishGoodsClick copies
     * them into the publish form, so they stay null until a detail has arrived.
     */
    private String fromArea, toArea;
    /**
     * One of the Chinese line-type names, set by each detail callback and passed to the publish
     * form as the goods type.
     */
    private String goodsType;
    /**
     * Request code that links the CALL_PHONE request in OnClick to onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Number chosen by the last call click; kept so the call can still be placed after the
     * permission dialog returns a grant.
     */
    private String phoneNumBer = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag goes on before super.onCreate and before content is set, so the layout draws
        // under the status bar; tvStatusBar is later sized to fill that strip.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_inter_detail);

        // A switch on a null String throws NullPointerException, so this screen needs the extra.
        // The numbers 1 to 6 select the layout variant for full container, less-than-container,
        // bulk, air, road and rail; any other text falls back to 1.
        lineType = getIntent().getStringExtra("lineType");
        switch (lineType) {
            case "整箱":
                binding.setListType(new ObservableInt(1));
                break;
            case "拼箱":
                binding.setListType(new ObservableInt(2));
                break;
            case "散杂":
                binding.setListType(new ObservableInt(3));
                break;
            case "空运":
                binding.setListType(new ObservableInt(4));
                break;
            case "公路":
                binding.setListType(new ObservableInt(5));
                break;
            case "铁路":
                binding.setListType(new ObservableInt(6));
                break;
            default:
                binding.setListType(new ObservableInt(1));
                break;
        }
        // The layout's click bindings pass integer codes to OnClick.onClick; see that class for
        // what each code does.
        binding.setOnClick(new OnClick());

        setContentView(binding.getRoot());
        rootView = binding.getRoot();
        // initView runs first so that every view field exists before the presenter, started in
        // initData, can reach a detail callback that writes to them.
        initView();
        initData();
    }

    private void initView() {
        svView = rootView.findViewById(R.id.sv_view);
        tvStatusBar = rootView.findViewById(R.id.tv_status_bar);
        llTitle = rootView.findViewById(R.id.ll_title);
        img_back = rootView.findViewById(R.id.img_back);
        imgBackShow = rootView.findViewById(R.id.img_back_show);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvAddress = rootView.findViewById(R.id.tv_address_from);
        tvComDetail = rootView.findViewById(R.id.tv_com_detail);
        tvMoreComDetial = rootView.findViewById(R.id.tv_more_com_detial);
        flImgTitle = rootView.findViewById(R.id.fl_img_title);
        imgTitle = rootView.findViewById(R.id.img_title);

        tvTitle.setText("国际物流详情");
        // Installs the scroll listener now, so the fade works from the first scroll whether or not
        // data has loaded.
        setAlphaTitleBar(); // 动效

        // 设置banner
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_cycle_viewpager_content, picturesAutoRun)
                .commit();
    }

    private void initData() {
        // The presenter gets this activity both as a context and as its IInterLogisView, which is
        // how the detail callbacks below are reached.
        presenter = new InterLogisPresenter(this, this);

        // Passed on as a String; the presenter uses it with the detail key below to choose the
        // record.
        presenter.setLineID(getIntent().getStringExtra("lineID"));

        // Each type name maps to the key for its detail request. An unknown type starts no
        // request, although onCreate still chose layout variant 1.
        switch (lineType) {
            case "整箱":
                presenter.initLocation("FCLDetial");
                break;
            case "拼箱":
                presenter.initLocation("LCLDetial");
                break;
            case "散杂":
                presenter.initLocation("BulkDetail");
                break;
            case "空运":
                presenter.initLocation("AirDetail");
                break;
            case "公路":
                presenter.initLocation("RoadDetail");
                break;
            case "铁路":
                presenter.initLocation("RailDetail");
                break;
            default:
                break;
        }
    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean fclDetial) {
        // Set for the publish form; each detail callback stores its own type name here.
        goodsType = "整箱";
        // Kept so showYunJia can refresh prices on resume and OnClick case 8 can read the company
        // summary again.
        fclDetailBean = fclDetial;
        // 设置banner
        setPicturesAutoRun(fclDetial.getCompany().getPicList());
        binding.setComName(fclDetial.getCompany().getCompanyName());
        binding.setIsRealState(fclDetial.getCompany().isRealNameState());
        binding.setIsVip(fclDetial.getCompany().isIsVip());
        // The + "" turns the year and view count into the Strings the binding variables expect.
        binding.setVipYear(fclDetial.getCompany().getVipYear() + "");
        binding.setReadNum(fclDetial.getViewNum()+"");
        binding.setUserName(fclDetial.getCompany().getContact());
        // Both numbers are read back from the binding by OnClick cases 2, 3 and 6, so a blank
        // value here turns that call button into a no-op.
        binding.setMobileNum(fclDetial.getCompany().getCellphoneNum());
        binding.setPhoneNum(fclDetial.getCompany().getTelephoneNum());

        // The address gets an approximate distance added, e.g. address "X" with distance 12.7
        // gives "X约12km>"; a value without a decimal point, such as "8", is added whole, giving
        // "X约8km>".
        String CompanyAddress = TextUtilsWT.getString(fclDetial.getCompany().getAddress());
        // The distance is made into text first, so a double such as 12.7 becomes "12.7" and the
        // substring up to the first dot keeps only the whole kilometres, truncating rather than
        // rounding.
        String CompanyDic= TextUtilsWT.getString(fclDetial.getCompany().getDistance() + "");

        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        // Both spans run from the first "约" to the end, so only the distance suffix is drawn at
        // 13dp (the true flag means dip) in the blue colour, while the address before it keeps the
        // view's own style.
        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        // These forms keep a space between nation and city for the publish form, while the header
        // line below joins them with no space and puts a dash between the two ends.
        fromArea = fclDetial.getFromNation() + " " + fclDetial.getFromCity();
        toArea = fclDetial.getToNation() + " " + fclDetial.getToCity();

        binding.setAreaInfo(fclDetial.getFromNation() + fclDetial.getFromCity()
        + " — " + fclDetial.getToNation() + fclDetial.getToCity());

        // A rate that prints as "0" or "0.0" becomes "-"; otherwise ".0" is cut from the text,
        // e.g. 1200.0 shows as "$1200". The same rule repeats for the three other container sizes.
        if ("0".equals(("" + fclDetial.getFreightRate().getTwentyGP()).replace(".0", ""))) {
            binding.setPrice1("-");
        }else {
            binding.setPrice1(("$" + fclDetial.getFreightRate().getTwentyGP()).replace(".0", ""));
        }
        if ("0".equals(("" + fclDetial.getFreightRate().getFortyGP()).replace(".0", ""))) {
            binding.setPrice2("-");
        }else {
            binding.setPrice2(("$" + fclDetial.getFreightRate().getFortyGP()).replace(".0", ""));
        }
        if ("0".equals(("" + fclDetial.getFreightRate().getFortyHQ()).replace(".0", ""))) {
            binding.setPrice3("-");
        }else {
            binding.setPrice3(("$" + fclDetial.getFreightRate().getFortyHQ()).replace(".0", ""));
        }
        if ("0".equals(("" + fclDetial.getFreightRate().getFortyfiveGP()).replace(".0", ""))) {
            binding.setPrice4("-");
        }else {
            binding.setPrice4(("$" + fclDetial.getFreightRate().getFortyfiveGP()).replace(".0", ""));
        }

        // Column labels for the four prices above, in the same order as price1 to price4.
        binding.setPriceInfo1("20'");
        binding.setPriceInfo2("40'");
        binding.setPriceInfo3("40HQ");
        binding.setPriceInfo4("45'");

        // The container prices are always bound; isLogin alone tells the layout whether the user
        // may see them, and showYunJia sets it true after a later login.
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setIsLogin(true);
        }else {
            binding.setIsLogin(false);
        }

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(fclDetial.getCarrierName())) {
            binding.setChengyunrenshow(true);
            binding.setChengyunren(fclDetial.getCarrierName());
        }
        // Voyage is a number, so zero is the "absent" value here, and a present value shows with a
        // 天 suffix. The show flags in this block are only set to true, never back to false.
        if (fclDetial.getVoyage() != 0) {
            binding.setHangchengshow(true);
            binding.setHangcheng(fclDetial.getVoyage() + "天");
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getContainerType())) {
            binding.setXiangxingshow(true);
            binding.setXiangxing(fclDetial.getContainerType());
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getTransitPort())) {
            binding.setZhongzhuangangShow(true);
            binding.setZhongzhuangang(fclDetial.getTransitPort());
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getEtd())) {
            binding.setLigangshow(true);
            binding.setLigang(fclDetial.getEtd());
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getBillOfLanding())) {
            binding.setTidanshow(true);
            binding.setTidan(fclDetial.getBillOfLanding());
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(fclDetial.getPaymentType());
        }
        if (!TextUtilsWT.isEmpty(fclDetial.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(fclDetial.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(fclDetial.getCompany().getCompanySummary()));
        // Layout is only known after the view is measured, so the check is posted to run after
        // layout. If the last shown line is ellipsized, the text is cut and the "more" toggle
        // appears; with no layout or no lines it stays hidden.
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });

        // Read into the fields used by OnClick case 4; the mileage button sends whatever the last
        // loaded detail stored.
        tolat = (Double) fclDetial.getCompany().getLat();
        tolng = (Double) fclDetial.getCompany().getLng();

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean lclDetial) {
        // Less-than-container path: same company, address and header handling as the
        // full-container path, but a single price line that depends on login.
        goodsType = "拼箱";
        lclDetailBean = lclDetial;
        setPicturesAutoRun(lclDetial.getCompany().getPicList());
        binding.setComName(lclDetial.getCompany().getCompanyName());
        binding.setIsRealState(lclDetial.getCompany().isRealNameState());
        binding.setIsVip(lclDetial.getCompany().isIsVip());
        binding.setVipYear(lclDetial.getCompany().getVipYear() + "");
        binding.setReadNum(lclDetial.getViewNum()+"");
        binding.setUserName(lclDetial.getCompany().getContact());
        binding.setMobileNum(lclDetial.getCompany().getCellphoneNum());
        binding.setPhoneNum(lclDetial.getCompany().getTelephoneNum());

        String CompanyAddress = TextUtilsWT.getString(lclDetial.getCompany().getAddress());

        String CompanyDic= TextUtilsWT.getString(lclDetial.getCompany().getDistance() + "");
        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        fromArea = lclDetial.getFromNation() + " " + lclDetial.getFromCity();
        toArea = lclDetial.getToNation() + " " + lclDetial.getToCity();

        binding.setAreaInfo(lclDetial.getFromNation() + lclDetial.getFromCity()
                + " — " + lclDetial.getToNation() + lclDetial.getToCity());

        // The same formatting appears in showYunJia, so a change to the rules here has to be made
        // there as well.
        InterSeaLCLDetailBean.FreightRateBean freightRate = lclDetial.getFreightRate();
        // 未登录提示登录
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            // The heavy-goods rate wins and the light-goods rate is used only when the heavy one
            // is zero. The int cast truncates, so e.g. 0.5 counts as zero and falls through; with
            // both zero the line shows "-". Example: 45.0 with unit "CBM" shows "$45/CBM".
            if ((int)freightRate.getHeavyGoodsRate() != 0) {
                binding.setPricebottom("$" + ("" + freightRate.getHeavyGoodsRate()).replace(".0", "") + "/" + freightRate.getHeavyGoodsUnit());
            } else if ((int)freightRate.getLightGoodsRate() != 0) {
                binding.setPricebottom(" $" + ("" + freightRate.getLightGoodsRate()).replace(".0", "") + "/" + freightRate.getLightGoodsUnit());
            } else {
                binding.setPricebottom("-");
            }
        }else {
            // Logged-out users see the login prompt in place of the price; showYunJia puts the
            // rate in after they log in and return.
            binding.setPricebottom("登录后可查看运价");
        }

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(lclDetial.getCarrierName())) {
            binding.setChengyunrenshow(true);
            binding.setChengyunren(lclDetial.getCarrierName());
        }
        if (lclDetial.getVoyage() != 0) {
            binding.setHangchengshow(true);
            binding.setHangcheng(lclDetial.getVoyage() + "天");
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getContainerType())) {
            binding.setXiangxingshow(true);
            binding.setXiangxing(lclDetial.getContainerType());
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getTransitPort())) {
            binding.setZhongzhuangangShow(true);
            binding.setZhongzhuangang(lclDetial.getTransitPort());
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getEtd())) {
            binding.setLigangshow(true);
            binding.setLigang(lclDetial.getEtd());
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getBillOfLanding())) {
            binding.setTidanshow(true);
            binding.setTidan(lclDetial.getBillOfLanding());
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(lclDetial.getPaymentType());
        }
        if (!TextUtilsWT.isEmpty(lclDetial.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(lclDetial.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(lclDetial.getCompany().getCompanySummary()));
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        // Unlike the full-container path, these are assigned with no cast.
        tolat = lclDetial.getCompany().getLat();
        tolng = lclDetial.getCompany().getLng();
    }

    /**
     * List, area, home and banner callbacks belong to the list screens that share IInterLogisView;
     * here they do nothing.
     */
    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> bulkList, boolean isRefresh) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bulkDetial) {
        // Bulk path: one price line from the heavy-goods rate only, and its own set of optional
        // rows.
        goodsType = "散杂";
        bulkDetailBean = bulkDetial;
        setPicturesAutoRun(bulkDetial.getCompany().getPicList());
        binding.setComName(bulkDetial.getCompany().getCompanyName());
        binding.setIsRealState(bulkDetial.getCompany().isRealNameState());
        binding.setIsVip(bulkDetial.getCompany().isIsVip());
        binding.setVipYear(bulkDetial.getCompany().getVipYear() + "");
        binding.setReadNum(bulkDetial.getViewNum()+"");
        binding.setUserName(bulkDetial.getCompany().getContact());
        binding.setMobileNum(bulkDetial.getCompany().getCellphoneNum());
        binding.setPhoneNum(bulkDetial.getCompany().getTelephoneNum());

        String CompanyAddress = TextUtilsWT.getString(bulkDetial.getCompany().getAddress());

        String CompanyDic= TextUtilsWT.getString(bulkDetial.getCompany().getDistance() + "");
        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        fromArea = bulkDetial.getFromNation() + " " + bulkDetial.getFromCity();
        toArea = bulkDetial.getToNation() + " " + bulkDetial.getToCity();

        binding.setAreaInfo(bulkDetial.getFromNation() + bulkDetial.getFromCity()
                + " — " + bulkDetial.getToNation() + bulkDetial.getToCity());

        InterSeaBulkDetailBean.FreightRateBean freightRate = bulkDetial.getFreightRate();
        // 未登录提示登录
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            // Only the heavy-goods rate counts here; after the int cast a zero value shows "-" and
            // any other value is formatted as in the less-than-container case.
            if ((int)freightRate.getHeavyGoodsRate() == 0) {
                binding.setPricebottom("-");
            } else {
                binding.setPricebottom("$" + ("" + freightRate.getHeavyGoodsRate()).replace(".0", "") + "/" + freightRate.getHeavyGoodsUnit());
            }
        }else {
            binding.setPricebottom("登录后可查看运价");
        }

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(bulkDetial.getTransportType())) {
            // Bulk fills three rows of its own, each shown only when its text is not empty.
            binding.setYunzaishow(true);
            binding.setYunzai(bulkDetial.getTransportType());
        }
        if (!TextUtilsWT.isEmpty(bulkDetial.getGoodsType())) {
            binding.setJiezaishow(true);
            binding.setJiezai(bulkDetial.getGoodsType());
        }
        if (!TextUtilsWT.isEmpty(bulkDetial.getShipType())) {
            binding.setChuanboshow(true);
            binding.setChuanbo(bulkDetial.getShipType());
        }
        if (!TextUtilsWT.isEmpty(bulkDetial.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(bulkDetial.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(bulkDetial.getCompany().getCompanySummary()));
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        tolat = bulkDetial.getCompany().getLat();
        tolng = bulkDetial.getCompany().getLng();
    }

    @Override
    public void setListAir(List<InterAirListBean> airList, boolean isRefresh) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean airDetial) {
        // Air path: six price tiers in yuan instead of four dollar prices, with isLogin
        // controlling their visibility as in the full-container path.
        goodsType = "空运";
        airDetailBean = airDetial;
        setPicturesAutoRun(airDetial.getCompany().getPicList());
        binding.setComName(airDetial.getCompany().getCompanyName());
        binding.setIsRealState(airDetial.getCompany().isRealNameState());
        binding.setIsVip(airDetial.getCompany().isIsVip());
        binding.setVipYear(airDetial.getCompany().getVipYear() + "");
        binding.setReadNum(airDetial.getViewNum()+"");
        binding.setUserName(airDetial.getCompany().getContact());
        binding.setMobileNum(airDetial.getCompany().getCellphoneNum());
        binding.setPhoneNum(airDetial.getCompany().getTelephoneNum());

        String CompanyAddress = TextUtilsWT.getString(airDetial.getCompany().getAddress());

        String CompanyDic= TextUtilsWT.getString(airDetial.getCompany().getDistance() + "");
        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        fromArea = airDetial.getFromNation() + " " + airDetial.getFromCity();
        toArea = airDetial.getToNation() + " " + airDetial.getToCity();

        binding.setAreaInfo(airDetial.getFromNation() + airDetial.getFromCity()
                + " — " + airDetial.getToNation() + airDetial.getToCity());

        // Same zero and ".0" rule as the container prices, with a ￥ prefix, e.g. 18.0 for the +45
        // tier shows "￥18".
        if ("0".equals(("" + airDetial.getFreightRate().getMin()).replace(".0", ""))) {
            binding.setPrice1("-");
        }else {
            binding.setPrice1(("￥" + airDetial.getFreightRate().getMin()).replace(".0", ""));
        }
        if ("0".equals(("" + airDetial.getFreightRate().getFortyFive()).replace(".0", ""))) {
            binding.setPrice2("-");
        }else {
            binding.setPrice2(("￥" + airDetial.getFreightRate().getFortyFive()).replace(".0", ""));
        }
        if ("0".equals(("" + airDetial.getFreightRate().getOneHundred()).replace(".0", ""))) {
            binding.setPrice3("-");
        }else {
            binding.setPrice3(("￥" + airDetial.getFreightRate().getOneHundred()).replace(".0", ""));
        }
        if ("0".equals(("" + airDetial.getFreightRate().getThreeHundred()).replace(".0", ""))) {
            binding.setPrice4("-");
        }else {
            binding.setPrice4(("￥" + airDetial.getFreightRate().getThreeHundred()).replace(".0", ""));
        }
        if ("0".equals(("" + airDetial.getFreightRate().getFiveHundred()).replace(".0", ""))) {
            binding.setPrice5("-");
        }else {
            binding.setPrice5(("￥" + airDetial.getFreightRate().getFiveHundred()).replace(".0", ""));
        }
        if ("0".equals(("" + airDetial.getFreightRate().getOneThousand()).replace(".0", ""))) {
            binding.setPrice6("-");
        }else {
            binding.setPrice6(("￥" + airDetial.getFreightRate().getOneThousand()).replace(".0", ""));
        }

        // Tier labels for price1 to price6 in order; only the air variant fills the fifth and
        // sixth.
        binding.setPriceInfo1("Min");
        binding.setPriceInfo2("+45");
        binding.setPriceInfo3("+100");
        binding.setPriceInfo4("+300");
        binding.setPriceInfo5("+500");
        binding.setPriceInfo6("+1000");

        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setIsLogin(true);
        }else {
            binding.setIsLogin(false);
        }

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(airDetial.getCarrierName())) {
            // Air reuses the carrier name, voyage and ETD getters, but shows them in rows of its
            // own rather than the sea rows.
            binding.setHangkonggongsishow(true);
            binding.setHangkonggongsi(airDetial.getCarrierName());
        }
        // Zero voyage hides the row; otherwise the number shows with a 天 suffix, as in the sea
        // paths.
        if (airDetial.getVoyage() != 0) {
            binding.setYundishow(true);
            binding.setYundi(airDetial.getVoyage() + "天");
        }
        if (!TextUtilsWT.isEmpty(airDetial.getEtd())) {
            binding.setHangbanshow(true);
            binding.setHangban(airDetial.getEtd());
        }
        if (!TextUtilsWT.isEmpty(airDetial.getIsTransit())) {
            binding.setZhongzhuanshow(true);
            binding.setZhongzhuan(airDetial.getIsTransit());
        }
        if (!TextUtilsWT.isEmpty(airDetial.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(airDetial.getPaymentType());
        }
        if (!TextUtilsWT.isEmpty(airDetial.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(airDetial.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(airDetial.getCompany().getCompanySummary()));
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        tolat = airDetial.getCompany().getLat();
        tolng = airDetial.getCompany().getLng();
    }

    @Override
    public void setListRoad(List<InterRoadListBean> roadList, boolean isRefresh) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetial) {
        // Road path: no price columns; two freight texts are shown or replaced by the login
        // prompt.
        goodsType = "公路";
        roadDetailBean = roadDetial;
        setPicturesAutoRun(roadDetial.getCompany().getPicList());
        binding.setComName(roadDetial.getCompany().getCompanyName());
        binding.setIsRealState(roadDetial.getCompany().isRealNameState());
        binding.setIsVip(roadDetial.getCompany().isIsVip());
        binding.setVipYear(roadDetial.getCompany().getVipYear() + "");
        binding.setReadNum(roadDetial.getViewNum()+"");
        binding.setUserName(roadDetial.getCompany().getContact());
        binding.setMobileNum(roadDetial.getCompany().getCellphoneNum());
        binding.setPhoneNum(roadDetial.getCompany().getTelephoneNum());

        String CompanyAddress = TextUtilsWT.getString(roadDetial.getCompany().getAddress());

        String CompanyDic= TextUtilsWT.getString(roadDetial.getCompany().getDistance() + "");
        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        fromArea = roadDetial.getFromNation() + " " + roadDetial.getFromCity();
        toArea = roadDetial.getToNation() + " " + roadDetial.getToCity();

        binding.setAreaInfo(roadDetial.getFromNation() + roadDetial.getFromCity()
                + " — " + roadDetial.getToNation() + roadDetial.getToCity());

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(roadDetial.getTransportType())) {
            // Road rows for transport type and vehicle type, shown only when their text is not
            // empty.
            binding.setYunshuShow(true);
            binding.setYunshu(roadDetial.getTransportType());
        }
        if (!TextUtilsWT.isEmpty(roadDetial.getCarType())) {
            binding.setCheliangShow(true);
            binding.setCheliang(roadDetial.getCarType());
        }

        // The heavy and light freight values go straight into the binding with no formatting,
        // unlike the sea and air prices.
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setZhonghuoliang(roadDetial.getFreightRate().getHeavy());
            binding.setQinghuoliang(roadDetial.getFreightRate().getLight());
        }else {
            binding.setZhonghuoliang("登录后可查看运价");
            binding.setQinghuoliang("登录后可查看运价");
        }

        if (!TextUtilsWT.isEmpty(roadDetial.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(roadDetial.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(roadDetial.getCompany().getCompanySummary()));
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        tolat = roadDetial.getCompany().getLat();
        tolng = roadDetial.getCompany().getLng();
    }

    @Override
    public void setListRail(List<InterRailListBean> railList, boolean isRefresh) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean railDeTail) {
        // Rail path: one price line built from the heavy-goods rate and unit.
        goodsType = "铁路";
        railDeTailBean = railDeTail;
        setPicturesAutoRun(railDeTail.getCompany().getPicList());
        binding.setComName(railDeTail.getCompany().getCompanyName());
        binding.setIsRealState(railDeTail.getCompany().isRealNameState());
        binding.setIsVip(railDeTail.getCompany().isIsVip());
        binding.setVipYear(railDeTail.getCompany().getVipYear() + "");
        binding.setReadNum(railDeTail.getViewNum()+"");
        binding.setUserName(railDeTail.getCompany().getContact());
        binding.setMobileNum(railDeTail.getCompany().getCellphoneNum());
        binding.setPhoneNum(railDeTail.getCompany().getTelephoneNum());

        String CompanyAddress = TextUtilsWT.getString(railDeTail.getCompany().getAddress());

        String CompanyDic= TextUtilsWT.getString(railDeTail.getCompany().getDistance() + "");
        if (CompanyDic.contains(".")) {
            CompanyAddress += "约" + CompanyDic.substring(0, CompanyDic.indexOf(".")) + "km>";
        } else {
            CompanyAddress += "约" + CompanyDic + "km>";
        }

        SpannableStringBuilder builderAddress = new SpannableStringBuilder(CompanyAddress);
        AbsoluteSizeSpan distanceSizeSpan = new AbsoluteSizeSpan(13, true);
        ForegroundColorSpan fontColor = new ForegroundColorSpan(Color.parseColor("#0A53AF"));
        builderAddress.setSpan(distanceSizeSpan, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderAddress.setSpan(fontColor, CompanyAddress.indexOf("约"), CompanyAddress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(builderAddress);

        fromArea = railDeTail.getFromNation() + " " + railDeTail.getFromCity();
        toArea = railDeTail.getToNation() + " " + railDeTail.getToCity();

        binding.setAreaInfo(railDeTail.getFromNation() + railDeTail.getFromCity()
                + " — " + railDeTail.getToNation() + railDeTail.getToCity());
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            // Rate and unit are joined as plain text, with no currency sign and no ".0" trimming,
            // e.g. a rate that prints as "300.0" followed by its unit.
            binding.setPricebottom(railDeTail.getFreightRate().getHeavyGoodsRate() + railDeTail.getFreightRate().getHeavyGoodsUnit());
        }else {
            binding.setPricebottom("登录后可查看运价");
        }

        // 为空就不显示
        if (!TextUtilsWT.isEmpty(railDeTail.getTransitArea())) {
            // Rail rows for transit area, transport type and carriage type, plus the shared
            // payment and remark rows.
            binding.setTujingdiShow(true);
            binding.setTujingdi(railDeTail.getTransitArea());
        }
        if (!TextUtilsWT.isEmpty(railDeTail.getTransportType())) {
            binding.setYunshufangshiShow(true);
            binding.setYunshufangshi(railDeTail.getTransportType());
        }
        if (!TextUtilsWT.isEmpty(railDeTail.getCarriageType())) {
            binding.setChepiShow(true);
            binding.setChepi(railDeTail.getCarriageType());
        }
        if (!TextUtilsWT.isEmpty(railDeTail.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(railDeTail.getPaymentType());
        }
        if (!TextUtilsWT.isEmpty(railDeTail.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(railDeTail.getRemark());
        }

        // 公司详情
        tvComDetail.setText(Html.fromHtml(railDeTail.getCompany().getCompanySummary()));
        tvComDetail.post(() -> {
            Layout l = tvComDetail.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0)
                        tvMoreComDetial.setVisibility(View.VISIBLE);
            }
        });
        tolat = railDeTail.getCompany().getLat();
        tolng = railDeTail.getCompany().getLng();
    }

    /**
     * These list and filter callbacks are part of IInterLogisView; the detail page has no list or
     * filters, so the bodies are empty.
     */
    @Override
    public void setFromArea(String fromArea, int showTab) {

    }

    @Override
    public void setToArea(String toArea, int showTab) {

    }

    @Override
    public void setListHome(InterListHomeBean listHome) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> fclList, boolean isRefresh) {

    }

    @Override
    public void setBanner(List<BannerNewBean> bannerList) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> lclList, boolean isRefresh) {

    }

    /**
     * Copies the URLs into a new ArrayList, the type setData takes; a null or empty list gives an
     * empty list.
     */
    private void setPicturesAutoRun(List<String> picList) {
        ArrayList<String> images = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (int s = 0; s < picList.size(); s++) {
                images.add(picList.get(s));
            }
        }

        // Listener with an empty body, so a tap on a carousel image does nothing.
        PicturesAutoRun.ImageCycViewListener mImageCycViewListener = (imageUrl, pictureAutoRunImage, position) -> {

        };

        // A detail can arrive after the activity is gone; Glide.with on a destroyed activity
        // throws, so nothing is loaded then.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // One image: the carousel frame is hidden and the image is loaded straight into imgTitle.
        // Zero or several images go to the carousel.
        if (images.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions
                    .placeholderOf(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(this).load(picList.get(0)).apply(options).into(imgTitle);
        } else {
            picturesAutoRun.setData(images, 2000, mImageCycViewListener);
        }
    }

    /**
     * Fades the title bar in as the page scrolls: clear at the top, then more opaque until
     * fadingHeight.
     */
    private void setAlphaTitleBar() {
        svView.setOnScrollListener(scrolly -> {
            tvTitle.setVisibility(View.VISIBLE);
            tvStatusBar.setVisibility(View.VISIBLE);
            // The strip under the translucent status bar is sized to the real status bar height on
            // every scroll callback.
            ViewGroup.LayoutParams lp = tvStatusBar.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = MeasureScreenUtils.getStatusBarHeight(InterDetailActivity.this);
            tvStatusBar.setLayoutParams(lp);

            // Clamps to 0..255 so it is a valid alpha: scroll 100 gives alpha 100, about 39%
            // opaque; scroll 400 gives 255, fully opaque; a negative overscroll gives 0.
            this.scrolly = scrolly;
            if (this.scrolly > fadingHeight) this.scrolly = fadingHeight;
            else if (this.scrolly < 0) this.scrolly = 0;

            // At the very top the bar is clear and the first back icon shows; any other offset
            // swaps to the second icon and uses the offset as alpha.
            if (this.scrolly == 0) {
                tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                img_back.setVisibility(View.VISIBLE);
                imgBackShow.setVisibility(View.GONE);
            } else {
                img_back.setVisibility(View.GONE);
                imgBackShow.setVisibility(View.VISIBLE);
                // All three parts share the same alpha, so title text, bar and status strip fade
                // together.
                tvTitle.setTextColor(Color.argb(this.scrolly, 255, 255, 255));
                llTitle.setBackgroundColor(Color.argb(this.scrolly, 13, 121, 255));
                tvStatusBar.setBackgroundColor(Color.argb(this.scrolly, 13, 121, 255));
            }
        });
    }

    /**
     * Builds a new dialog on every call, so the field points at the latest one; touching outside
     * does not close it.
     */
    @Override
    public void showProgressDialog() {
        loadingDialog = new LoadingDialog(this, R.style.loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            // show can throw when the activity's window is no longer valid, e.g.
            // WindowManager.BadTokenException, a RuntimeException; that is logged and ignored.
            try {
                loadingDialog.show();
            } catch (RuntimeException cause) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        // A null check plus clearing the field makes a second dismiss a no-op.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException cause) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            loadingDialog = null;
        }
    }

    @Override
    public void dismissHeaderFooter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, where the detail callbacks already applied login
        // state; later resumes, such as after the login screen opened from OnClick case 7, redo
        // the price display.
        if(isFirst) {
            isFirst = false;
        }else {
            showYunJia();
        }
    }

    /**
     * Redraws only the price parts after a login; when still logged out it returns and keeps the
     * prompt.
     */
    private void showYunJia() {
        // 仅登录后刷新运价
        if (WTUserManager.INSTANCE.getCurrentUser() != null
                && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {

        }else {
            return;
        }

        // The first non-null bean decides. For full-container and air, the prices were bound at
        // load time whatever the login, so setting isLogin is enough.
        if (fclDetailBean != null) {
            binding.setIsLogin(true);
        } else if (lclDetailBean != null) {
            // Same heavy-then-light choice and formatting as setListSeaLCLDetial.
            InterSeaLCLDetailBean.FreightRateBean freightRate = lclDetailBean.getFreightRate();
            if ((int)freightRate.getHeavyGoodsRate() != 0) {
                binding.setPricebottom("$" + ("" + freightRate.getHeavyGoodsRate()).replace(".0", "") + "/" + freightRate.getHeavyGoodsUnit());
            } else if ((int)freightRate.getLightGoodsRate() != 0) {
                binding.setPricebottom(" $" + ("" + freightRate.getLightGoodsRate()).replace(".0", "") + "/" + freightRate.getLightGoodsUnit());
            } else {
                binding.setPricebottom("-");
            }
        } else if (bulkDetailBean != null) {
            // Same heavy-only rule as setListSeaBulkDetail.
            InterSeaBulkDetailBean.FreightRateBean freightRate = bulkDetailBean.getFreightRate();
            if ((int)freightRate.getHeavyGoodsRate() == 0) {
                binding.setPricebottom("-");
            } else {
                binding.setPricebottom("$" + ("" + freightRate.getHeavyGoodsRate()).replace(".0", "") + "/" + freightRate.getHeavyGoodsUnit());
            }
        } else if (airDetailBean != null) {
            binding.setIsLogin(true);
        } else if (roadDetailBean != null) {
            // Replaces the login prompt with the stored road freight values.
            binding.setZhonghuoliang(roadDetailBean.getFreightRate().getHeavy());
            binding.setQinghuoliang(roadDetailBean.getFreightRate().getLight());
        } else if (railDeTailBean != null) {
            // Same unformatted rate plus unit as setListRailDetail.
            binding.setPricebottom(railDeTailBean.getFreightRate().getHeavyGoodsRate() + railDeTailBean.getFreightRate().getHeavyGoodsUnit());
        }
    }

    /**
     * 发布找车
     */
    private void publishGoodsClick() {
        // Builds the publish form from the route and goods type that the loaded detail stored.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        InterTransInfo interTransInfo = new InterTransInfo();
        interTransInfo.setFromArea(fromArea);
        interTransInfo.setToArea(toArea);
        interTransInfo.setGoodsType(goodsType);

        PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
        // The bean is both the target and an argument, so the conversion writes into this new
        // object.
        publishGoodNewBean.convertInterTransInfo2PublishGoodNewBean(interTransInfo, publishGoodNewBean);
        // Fixed line type 3 for freight published from this screen.
        publishGoodNewBean.lineType = 3;
        // The form goes to PublishGoodNewActivity as a Gson JSON string under the
        // "PublishGoodInfo" key.
        bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));

        intent.putExtras(bundle);
        intent.setClass(this, PublishGoodNewActivity.class);

        startActivity(intent);
    }

    /**
     * Click handler bound to the layout; the code says which control was tapped. Codes: 1 close, 2
     * mobile call, 3 landline call, 4 mileage search, 5 publish, 6 either number, 7 login, 8
     * expand or collapse the company summary.
     */
    public class OnClick {
        public void onClick(int type) {
            switch (type) {
                case 1:
                    finish();
                    break;
                case 2: // 拨打电话
                    // A blank mobile number makes the tap do nothing.
                    if (!TextUtilsWT.isEmpty(binding.getMobileNum())) {
                        // Stored before the permission check, so onRequestPermissionsResult can
                        // dial it if the user grants the permission.
                        phoneNumBer = binding.getMobileNum();
                        if (PhoneUtils.checkPermissionCall(InterDetailActivity.this)) {
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        } else {
                            // No call is made here; the grant result comes back through
                            // onRequestPermissionsResult with REQUEST_CALL_PERMISSION.
                            ActivityCompat.requestPermissions(InterDetailActivity.this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                        }
                    }
                    break;
                case 3:
                    // Same flow as case 2, using the landline number.
                    if (!TextUtilsWT.isEmpty(binding.getPhoneNum())) {
                        phoneNumBer = binding.getPhoneNum();
                        if (PhoneUtils.checkPermissionCall(InterDetailActivity.this)) {
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        } else {
                            ActivityCompat.requestPermissions(InterDetailActivity.this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                        }
                    }
                    break;
                case 4:
                    // Sends the company coordinates from the last detail; before any detail
                    // arrives they are the default 0.0.
                    Intent intent = new Intent(InterDetailActivity.this, SearchMileageActivity.class);
                    intent.putExtra("tolat", tolat);
                    intent.putExtra("tolng", tolng);
                    startActivity(intent);
                    break;
                case 5: // 发布找车
                    publishGoodsClick();
                    break;
                // Calls the mobile when there is one, else the landline; with both blank nothing
                // happens.
                case 6: // 优先拨打手机，否则拨打座机
                    if (!TextUtilsWT.isEmpty(binding.getMobileNum())) {
                        phoneNumBer = binding.getMobileNum();
                        if (PhoneUtils.checkPermissionCall(InterDetailActivity.this)) {
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        } else {
                            ActivityCompat.requestPermissions(InterDetailActivity.this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                        }
                    } else if (!TextUtilsWT.isEmpty(binding.getPhoneNum())) {
                        phoneNumBer = binding.getPhoneNum();
                        if (PhoneUtils.checkPermissionCall(InterDetailActivity.this)) {
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        } else {
                            ActivityCompat.requestPermissions(InterDetailActivity.this, new String[] {Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                        }
                    }
                    break;
                case 7: // 登陆
                    // After login, returning here fires onResume, and showYunJia then reveals the
                    // prices.
                    MasterMainViewActivity.goLogin(InterDetailActivity.this);
                    break;
                case 8: // 更多公司详情
                    // Found the same way as in showYunJia; with no detail loaded it stays empty
                    // and the click returns early.
                    String CompanySummary = "";
                    if (fclDetailBean != null) {
                        CompanySummary = fclDetailBean.getCompany().getCompanySummary();
                    } else if (lclDetailBean != null) {
                        CompanySummary = lclDetailBean.getCompany().getCompanySummary();
                    } else if (bulkDetailBean != null) {
                        CompanySummary = bulkDetailBean.getCompany().getCompanySummary();
                    } else if (airDetailBean != null) {
                        CompanySummary = airDetailBean.getCompany().getCompanySummary();
                    } else if (roadDetailBean != null) {
                        CompanySummary = roadDetailBean.getCompany().getCompanySummary();
                    } else if (railDeTailBean != null) {
                        CompanySummary = railDeTailBean.getCompany().getCompanySummary();
                    }

                    if (TextUtilsWT.isEmpty(CompanySummary)) {
                        // This return leaves onClick completely, so an empty summary leaves the
                        // toggle text and line limit unchanged.
                        return;
                    }

                    // The toggle's own text holds the state: "查看更多" expands to at most 100 lines
                    // and flips the label, any other text collapses to 10 lines; the HTML is set
                    // again each time.
                    if (tvMoreComDetial.getText().equals("查看更多")) {
                        tvComDetail.setMaxLines(100);
                        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(CompanySummary)));
                        tvMoreComDetial.setText("点击收起");
                    }else {
                        tvComDetail.setMaxLines(10);
                        tvComDetail.setText(Html.fromHtml(TextUtilsWT.getString(CompanySummary)));
                        tvMoreComDetial.setText("查看更多");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call request is handled; when hasAllPermissionGranted passes for the results,
        // the number kept in phoneNumBer is dialled, and a denial does nothing.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                PhoneUtils.callPhone(this, phoneNumBer);
            }
        }
    }

}

/*
 * Runs a company-profile form inside a fragment: company name, legal person, phone, region, a
 * map-picked detail address with an optional remark, and three photo slots (business licence, ID
 * front, head photo). At creation it reads the current user from WTUserManager and works out from
 * user state "5" whether the photos are locked. It then fills the fields and loads the photo URLs
 * with Glide. Each photo slot opens a bottom dialog whose take and pick buttons go through
 * takePhoto or pickPhoto and return in onActivityResult, keyed by the shared state field.
 * Submitting validates with paramsOk, compresses the photo paths on a child thread in editImg, and
 * lets the main Handler post the form through WtUserImpl.completeInfo. Face recognition fetches a
 * verification URL and opens a web page; onResume reloads the profile once that page is left.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.InfoUpdateTipDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FaceInfoBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.IdentifyBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.BitmapUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.GlideRoundTransform;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司信息
 */
public class CompanyInformationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for requestPermissions. onRequestPermissionsResult uses them to decide whether
     * a granted camera permission resumes face recognition (2) or the photo capture (1).
     */
    private static final int REQUEST_CAMERA_PERMISSION_IDENTIFY = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Absolute target of the latest camera capture. takePhoto sets it before the camera starts,
     * and the REQUEST_CAMERA branch of onActivityResult reads it back to find the written file.
     */
    private String file_path = "";

    //图片相关
    private String imgSfzFilePath = "";  //身份证正面路径
    /**
     * Local file paths of photos taken or picked in this session. They stay empty until
     * onActivityResult or setPhotos fills them, and editImg hands them to compression in the fixed
     * order ID front, head photo, licence.
     */
    private String imgZmzFilePath = "";  //头像路径
    private String imgLicenseFilePath = "";  //营业执照路径

    /**
     * File names built from the user, a slot prefix and a time stamp when a photo is taken or
     * picked. In the shown code only takePhoto uses them, to build file_path for the camera.
     */
    private String sfzPhoto = "";
    private String zmzPhoto = "";
    private String license = "";

    /**
     * Per-slot change markers, set to 1 when a new photo arrives in onActivityResult. IsYyzzChange
     * decides in editImg and setParams whether the licence is sent as the compressed new file or
     * as the stored server URL.
     */
    private int IsSfzChange = 0;
    private int IsZmzChange = 0;
    private int IsYyzzChange = 0;

    /**
     * Which photo slot the open dialog serves. onClick sets it before showing a dialog, and
     * takePhoto and onActivityResult read it to choose the file name, path field, thumbnail and
     * change marker. With any value other than 1 to 3, no slot is updated.
     */
    private int state;  //1:营业执照  2:身份证正面  3:头像
    /**
     * Activity request codes for gallery and camera results. Codes 0 and 1 are used directly for
     * the region and detail-address pickers, so these values must stay different from them.
     */
    public static final int REQUEST_PICTURE = 6;
    public static final int REQUEST_CAMERA = 7;

    /**
     * Server URLs of the three photos, copied from the user in setData. paramsOk accepts an ID or
     * head photo when either this URL or a local path exists, and setParams resends
     * ShopLicsenceUrl while the licence is unchanged.
     */
    private String ShopLicsenceUrl = "";
    private String SfzUrl = "";
    private String ZmzUrl = "";

    protected EditText etCompleteInfoCompanyName;
    protected EditText etCompleteInfoFaRen;
    protected TextView tvCompleteInfoCompanyAddrss;
    protected TextView tvCompleteInfoCompanyDetailAddress;
    private ImageView imgLargePhotoZmz, imgLargePhotoSfz, imgLargePhotoYyzz;  //点击图片的大图显示
    /**
     * Current region, loaded by id from the user's area field and replaced when the region picker
     * returns a different id. Its id is sent as "area", and a null province counts as no region
     * chosen.
     */
    private Area area;
    private WtUser user;
    protected ImageView imBizLicense;
    protected ImageView imgSfz;
    protected ImageView imgZmz;
    protected LinearLayout llCompleteInfoLicense;
    protected LinearLayout llCompleteInfoCard;
    protected LinearLayout llCompleteInfoCardFront;
    protected Button btnCompleteInfoSubmit;
    protected EditText etRemarkAddress;
    protected LinearLayout linearRemark;
    private LinearLayout llFaceRec;
    /**
     * Coordinate of the detail address. It is built from the user's lat/lng, reset to the region's
     * point when the region changes, or replaced by the map picker. While it is null, setParams
     * sends empty lat and lng.
     */
    private LatLng mLatLng;
    /**
     * The pattern yields a 17-digit stamp from year down to milliseconds.
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    protected View rootView;

    /**
     * Message codes for mHandler. Network and compression callbacks post these codes instead of
     * touching views, so the UI work runs in handleMessage on the Handler's looper thread.
     */
    private final int SUBMIT_SUCCESS = 2;  //提交成功
    private final int SUBMIT_FAILED = 3;  //提交失败
    private final int COMPRESS_IMAGE_FINISH = 4;  //图片压缩完成


    private List<String> listImg = new ArrayList<>();

    private EditText etPhone;   //联系电话
    /**
     * Whether the server already holds a photo for each slot, set in initHavePicture. When true,
     * the slot's dialog previews the current thumbnail; otherwise it shows a sample picture.
     */
    private boolean haveYyzz;  //营业执照
    private boolean haveSfz; //是否有身份证
    private boolean haveZmz;  //是否有证明照

    /**
     * Lock marker derived from user state. With 1, the licence and ID slots only show a tip
     * dialog, and the head-photo slot opens only when that photo is still empty.
     */
    private int isFuShenTongGuo;    //1: 用户状态为5，信息不可修改  0: 可修改


    /**
     * Codes for fetching and uploading identity data. They are kept apart from 0–4 so one switch
     * in handleMessage can dispatch every result.
     */
    private final int GET_INDENTIFY_SUCCESS = 11;
    private final int GET_INDENTIFY_FAILED = 12;

    private final int UPDATA_INDENTIFY_SUCCESS = 13;
    private final int UPDATA_INDENTIFY_FAILED = 14;


    private String authKey = "";
    private String outOrderId = "";  //orderID
    private String urlNotify = null;

    /**
     * Liveness result read by setPhotos and updataIdentifyInfo for image URLs, status and ID
     * fields. Both dereference it, so it must be set before either runs.
     */
    private FaceInfoBean faceInfoBean;//活体识别信息

    /**
     * initView must run before initData, because setData writes into the views that initView looks
     * up from rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_company_information, container, false);
        initView();
        initData();
        return rootView;
    }

    /**
     * Looks up every view and routes clicks to onClick. The detail-address field also gets a
     * watcher that ties the remark row to whether an address is present.
     */
    @Override
    protected void initView() {
        etCompleteInfoCompanyName = rootView.findViewById(R.id.et_complete_info_company_name);
        etCompleteInfoFaRen = rootView.findViewById(R.id.et_complete_info_fa_ren);
        etPhone = rootView.findViewById(R.id.et_complete_info_link_phone);
        tvCompleteInfoCompanyAddrss = rootView.findViewById(R.id.tv_complete_info_company_addrss);
        tvCompleteInfoCompanyAddrss.setOnClickListener(this);
        tvCompleteInfoCompanyDetailAddress = rootView.findViewById(R.id.tv_complete_info_company_detail_address);
        tvCompleteInfoCompanyDetailAddress.setOnClickListener(this);
        etRemarkAddress = rootView.findViewById(R.id.et_remark_address);
        linearRemark = rootView.findViewById(R.id.linear_remark);
        linearRemark.setOnClickListener(this);
        imBizLicense = rootView.findViewById(R.id.im_biz_license);
        llCompleteInfoLicense = rootView.findViewById(R.id.ll_complete_info_license);
        llCompleteInfoLicense.setOnClickListener(this);
        imgSfz = rootView.findViewById(R.id.im_id_card);
        imgZmz = rootView.findViewById(R.id.im_id_card_front);
        llCompleteInfoCard = rootView.findViewById(R.id.ll_complete_info_card);
        llCompleteInfoCard.setOnClickListener(this);
        llCompleteInfoCardFront = rootView.findViewById(R.id.ll_complete_info_card_front);
        llCompleteInfoCardFront.setOnClickListener(this);
        btnCompleteInfoSubmit = rootView.findViewById(R.id.btn_complete_info_submit);
        btnCompleteInfoSubmit.setOnClickListener(this);
        viewDetail = rootView.findViewById(R.id.view_detail);
        llFaceRec = rootView.findViewById(R.id.ll_face_rec);
        llFaceRec.setOnClickListener(this);

        // Shows the remark row and its divider when the detail address has text, and hides both
        // when it is cleared. For example, a region change in onActivityResult case 0 clears the
        // address and so hides the remark row.
        tvCompleteInfoCompanyDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    showRemarkAddress();
                } else {
                    hideRemarkAddress();
                }
            }
        });

        // onClick has no branch for this field's id. setData replaces this listener with the lock
        // tip dialog when the user state is "5".
        etCompleteInfoFaRen.setOnClickListener(this);
    }

    /**
     * Bottom sheets built once in initDialog. Every button in them reports to this fragment's
     * onClick, so which slot they act on comes from state, not from which dialog was clicked.
     */
    BottomDialog YyzzDialog;
    BottomDialog SfzDialog;
    BottomDialog ZmzDialog;
    private View viewDetail;

    /**
     * Inflates the three dialog layouts. All three share the ids take_photo_button,
     * pick_photo_button, cancel_button and ll_dismiss, so onClick cannot tell them apart by id and
     * relies on state being set before a dialog opens.
     */
    private void initDialog() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View sfzView = inflater.inflate(R.layout.dialog_bottom_select_and_show_photo, null);
        View yyzzView = inflater.inflate(R.layout.dialog_bottom_select_and_show_photo_yyzz, null);
        View zmzView = inflater.inflate(R.layout.dialog_bottom_select_and_show_phone_front, null);

        //营业执照
        yyzzView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.cancel_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.ll_dismiss).setOnClickListener(this);

        //身份证正面
        sfzView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        sfzView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        sfzView.findViewById(R.id.cancel_button).setOnClickListener(this);
        sfzView.findViewById(R.id.ll_dismiss).setOnClickListener(this);

        //头像
        zmzView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        zmzView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        zmzView.findViewById(R.id.cancel_button).setOnClickListener(this);
        zmzView.findViewById(R.id.ll_dismiss).setOnClickListener(this);

        // The preview images live inside the dialogs. showLargeImage fills them with the current
        // thumbnail or a sample picture just before a dialog is shown.
        imgLargePhotoSfz = sfzView.findViewById(R.id.img_large_photo);
        imgLargePhotoSfz.setOnClickListener(this);
        imgLargePhotoYyzz = yyzzView.findViewById(R.id.img_large_photo);
        imgLargePhotoYyzz.setOnClickListener(this);
        imgLargePhotoZmz = zmzView.findViewById(R.id.img_large_photo_front);
        imgLargePhotoZmz.setOnClickListener(this);

        YyzzDialog = new BottomDialog(mActivity, yyzzView);
        SfzDialog = new BottomDialog(mActivity, sfzView);
        ZmzDialog = new BottomDialog(mActivity, zmzView);
    }

    /**
     * Builds the dialogs first so that onClick can show them, then takes the user and derives the
     * lock and have-photo flags before filling the form. setData dereferences the user's state, so
     * the current user must be non-null here.
     */
    @Override
    protected void initData() {
        initDialog();
        user = WTUserManager.INSTANCE.getCurrentUser();
        initHavePicture(user);
        setData();
    }

    /**
     * isUpData is set when the identity web page opens and is consumed once in onResume. keepData
     * tells the next setData to skip refilling the text fields, so edits typed before leaving
     * survive the reload; setData resets it. firstClick holds the time of the last accepted
     * identity launch for the 2-second debounce.
     */
    private boolean isUpData = false;
    private long firstClick = 0;
    private boolean keepData = false;

    /**
     * The flag is cleared before getData, so a second resume without a new identity launch does
     * not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUpData) {
            isUpData = false;
            keepData = true;
            getData();
        }
    }

    /**
     * Requests the complete profile through WtUserImpl. The success callback carries no data, so
     * the GET_DATA_SUCCESS branch rereads the user from WTUserManager.
     */
    private void getData() {
        new WtUserImpl(getContext()).getCompleteInfo(new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_DATA_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_DATA_FAILED;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 初始化是否有照片
     *
     * @param user user
     */
    private void initHavePicture(WtUser user) {
        // State "5" locks the photos. The equals call needs a non-null state: "5" gives 1, and any
        // other string gives 0.
        if (user.getState().equals("5")) {
            isFuShenTongGuo = 1;
        } else {
            isFuShenTongGuo = 0;
        }

        // TextUtils.isEmpty treats both null and "" as no photo.
        if (TextUtils.isEmpty(user.getImg_yyzz())) {
            haveYyzz = false;
        } else {
            haveYyzz = true;
        }

        if (TextUtils.isEmpty(user.getImg_sfzzm())) {
            haveSfz = false;
        } else {
            haveSfz = true;
        }

        if (TextUtils.isEmpty(user.getImg_front())) {
            haveZmz = false;
        } else {
            haveZmz = true;
        }
    }

    /**
     * 设置内容
     */
    private void setData() {
        // When keepData is true, which happens only on the reload after the identity page, the
        // text fields keep what the user typed and only the pictures below reload.
        if (!keepData) {
            etCompleteInfoCompanyName.setText(StringUtils.TextDeal(user.getCompany_person_name()));

            etCompleteInfoFaRen.setText(StringUtils.TextDeal(user.getFaren()));
            if (user.getState().equals("5")) {
                etCompleteInfoFaRen.setFocusable(false);
                etCompleteInfoFaRen.setFocusableInTouchMode(false);
                // A lambda replaces the onClick routing from initView, so a click on the locked
                // field only shows the tip dialog.
                etCompleteInfoFaRen.setOnClickListener(view -> new InfoUpdateTipDialog(getActivity()).show());
            }

            etPhone.setText(StringUtils.TextDeal(user.getPhone()));

            // user.getArea() must hold an integer string; anything else makes Integer.valueOf
            // throw NumberFormatException.
            area = new AreaImpl().getAreaById(Integer.valueOf(user.getArea()));
            tvCompleteInfoCompanyAddrss.setText(StringUtils.TextDeal(AreaUtils.formatAreaInfo(area)));

            // The coordinate is built only when both parts are present. Each must parse as a
            // double, or parseDouble throws.
            if (!TextUtils.isEmpty(user.getLat()) && !TextUtils.isEmpty(user.getLng())) {
                mLatLng = new LatLng(Double.parseDouble(user.getLat()), Double.parseDouble(user.getLng()));
            }
            tvCompleteInfoCompanyDetailAddress.setText(StringUtils.TextDeal(user.getDetail_address()));
            etRemarkAddress.setText(StringUtils.TextDeal(user.getAddress_Remark()));
            // These URL copies are what paramsOk and setParams check later. They are refreshed
            // only on a full fill, not when keepData is set.
            ShopLicsenceUrl = StringUtils.TextDeal(user.getImg_yyzz());  //营业执照url
            SfzUrl = StringUtils.TextDeal(user.getImg_sfzzm());   //身份证正面url
            ZmzUrl = StringUtils.TextDeal(user.getImg_front()); //头像url
        }
        // Reset here so that any later setData refills the fields again.
        keepData = false;
        loadPicture();
    }

    /**
     * 加载图片信息
     */
    private void loadPicture() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        String currentTime = sdf.format(date);
        // getContext is null once the fragment is detached, for example when a reload result
        // arrives late; the check skips the Glide calls in that case.
        if (user != null && getContext() != null) {
            if (!TextUtils.isEmpty(user.getImg_sfzzm())) {
                String url = user.getImg_sfzzm();

                RequestOptions options = new RequestOptions();
                // The rounded-corner transform uses a radius of 4 pixels, and IMMEDIATE priority
                // puts these loads ahead of lower-priority Glide requests.
                options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand)
                        .placeholder(R.drawable.ic_idcard_hand).priority(Priority.IMMEDIATE)
                        .signature(new ObjectKey(System.currentTimeMillis()));

                Glide.with(getContext()).load(url)
                        .apply(options)
                        .into(imgSfz);
            }


            if (!"".equals(user.getImg_yyzz())) {
                String url = user.getImg_yyzz();

                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_shop_licsense)
                        .placeholder(R.drawable.ic_shop_licsense).priority(Priority.IMMEDIATE)
                        .signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getContext()).load(url).apply(options).into(imBizLicense);
            }
            if (!"".equals(user.getImg_front())) {
                String url = user.getImg_front();
                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand_front)
                        .placeholder(R.drawable.ic_idcard_hand_front).priority(Priority.IMMEDIATE)
                        .signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getContext()).load(url)
                        .apply(options)
                        .into(imgZmz);
            }
        }
    }

    /**
     * 更新个人活体识别信息并把身份证图片的url和头像图片的url提交
     *
     * @param cardName   活体识别的名字
     * @param cardNumber 身份证号
     */
    private void updataIdentifyInfo(String cardName, String cardNumber, String isIdentity, String orderId, List<String> listImg) {
        // Builds the "AuthResult" request from the liveness data. listImg index 0 is the ID-front
        // file and index 1 the head photo, matching the order set in editImg, so the list needs at
        // least two entries. The raw server reply goes to the Handler as the message object in
        // both outcomes.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "AuthResult");
        map.put("cardName", cardName);
        map.put("cardNumber", cardNumber);
        map.put("isIdentity", isIdentity);
        map.put("resultStatues", faceInfoBean.getResult_status());
        map.put("orderID", orderId);
        // The member id is turned into a string by concatenating it with "".
        map.put("huiyuan_id", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        map.put("imgIDCard", listImg.get(0)); //身份证正面url
        map.put("imgFront", listImg.get(1));  //头像url
        WtUserImpl wtUserImpl = new WtUserImpl(getContext());
        wtUserImpl.updataIndentifyInfo(map, new IWtUserModule.OnPostListener() {
            @Override
            public void Success(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATA_INDENTIFY_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATA_INDENTIFY_FAILED;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 设置图片显示
     *
     * @param faceIdCardUrl 身份证图片
     * @param faceHeadUrl   头像url
     */
    private void setPhotos(String faceIdCardUrl, String faceHeadUrl) {
        // For each non-empty URL, saves the SDK image from faceInfoBean with
        // BitmapUtils.saveBitmap and stores the returned path in the slot's path field, so
        // paramsOk and editImg see a local file. The thumbnail then shows the URL passed in, with
        // a per-call signature that forces a fresh load.
        sDateFormat.format(new Date());
        if (faceIdCardUrl != null && !faceIdCardUrl.equals("")) {
            imgSfzFilePath = BitmapUtils.saveBitmap(faceInfoBean.getSdk_url_frontcarda(), "frontCard.jpg");
            LogUtils.LogEInfo("zhefu_path", "idCard = " + imgSfzFilePath);
            RequestOptions options = new RequestOptions();
            options = options.transform(new GlideRoundTransform(getContext(), 4))
                    .error(R.drawable.ic_idcard_hand).placeholder(R.drawable.ic_idcard_hand)
                    .priority(Priority.IMMEDIATE).signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getContext()).load(faceIdCardUrl)
                    .apply(options)
                    .into(imgSfz);
        }

        if (faceHeadUrl != null && !faceHeadUrl.equals("")) {
            imgZmzFilePath = BitmapUtils.saveBitmap(faceInfoBean.getSdk_url_photoliving(), "headPic.jpg");
            LogUtils.LogEInfo("zhefu_path", "headPic = " + imgZmzFilePath);
            RequestOptions options = new RequestOptions();
            options = options.transform(new GlideRoundTransform(getContext(), 4))
                    .error(R.drawable.ic_idcard_hand_front).placeholder(R.drawable.ic_idcard_hand_front)
                    .priority(Priority.IMMEDIATE).signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getContext()).load(faceHeadUrl)
                    .apply(options)
                    .into(imgZmz);

        }
    }

    //配置参数
    private HashMap<String, String> setParams(List<String> listPics) {
        // Builds the company-info request ("type" 23, member type 2). Text fields are trimmed. The
        // ID and head-photo fields and their change markers are fixed at "0", so only the licence
        // image varies. area must be non-null because its id is read.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "23");
        params.put("huiyuan_id", user.userId + "");
        params.put("huiyuan_type", "2");
        params.put("huiyuan_name", user.userName);
        params.put("company_name", etCompleteInfoCompanyName.getText().toString().trim());
        params.put("authenticationtype", "0");
        params.put("faren", etCompleteInfoFaRen.getText().toString().trim());
        params.put("phone", etPhone.getText().toString().trim());
        params.put("area", area.getId() + "");
        params.put("detail_address", tvCompleteInfoCompanyDetailAddress.getText().toString().trim());
        params.put("address_remark", etRemarkAddress.getText().toString().trim());
        params.put("IsYyzzChange", IsYyzzChange + "");
        params.put("IsSfzChange", "0");
        params.put("IsFrontChange", "0");

        // With no coordinate, lat and lng are sent as empty strings rather than left out.
        if (mLatLng == null) {
            params.put("lat", "");
            params.put("lng", "");
        } else {
            params.put("lat", String.valueOf(mLatLng.latitude));
            params.put("lng", String.valueOf(mLatLng.longitude));
        }
        // Example: with IsYyzzChange 0, the stored URL is resent. With 1, index 2 of the
        // compressed list is sent, which is the licence path editImg placed third.
        if (IsYyzzChange == 0) {
            params.put("Img_yyzz", ShopLicsenceUrl);
        } else {
            params.put("Img_yyzz", listPics.get(2));
        }
        params.put("Img_sfzzm", "0");
        params.put("Img_front", "0");
        return params;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_face_rec) {
            //人脸识别
            if (!PhoneUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_IDENTIFY);
                return;
            }
            getIdentifyInfo();
        } else if (view.getId() == R.id.tv_complete_info_company_addrss) {
            // Region picker, request code 0; its result is handled in onActivityResult case 0.
            startActivityForResult(new Intent().setClass(mActivity, SelectAreaNewActivity.class), 0);
        } else if (view.getId() == R.id.tv_complete_info_company_detail_address) {
            // The map picker opens only once the region has a province. It gets the region and any
            // current coordinate as JSON and answers under request code 1. When area itself is
            // null, nothing happens.
            Intent intent = new Intent().setClass(mActivity, GetDetailActivity.class);
            Bundle bundle = new Bundle();
            if (area != null) {
                if (area.getSheng() != null) {
                    if (mLatLng != null) {
                        bundle.putString("latlng", new Gson().toJson(mLatLng));
                    }
                    bundle.putString("area", new Gson().toJson(area));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    showDialog("提示", "请先选择所在地", 1, "好的", "知道了"
                            , new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    dismissDialog();
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                }
            }

        } else if (view.getId() == R.id.ll_complete_info_license) {

            // Unlocked: state becomes 1, the preview shows the current licence if the server has
            // one or sample 4 otherwise, and the dialog opens. Locked: only the tip dialog shows.
            if (isFuShenTongGuo == 0) {
                //弹出Dialog选择    营业执照照片
                state = 1;
                if (haveYyzz) {
                    showLargeImage(haveYyzz, imgLargePhotoYyzz, imBizLicense);
                } else {
                    showLargeImage(mActivity, imgLargePhotoYyzz, 4);
                }
                YyzzDialog.show();
            } else if (isFuShenTongGuo == 1) {
                new InfoUpdateTipDialog(getActivity()).show();
            }

        } else if (view.getId() == R.id.ll_complete_info_card) {
            if (isFuShenTongGuo == 0) {
                //弹出Dialog选择    身份证照片
                state = 2;
                if (haveSfz) {
                    showLargeImage(haveSfz, imgLargePhotoSfz, imgSfz);
                } else {
                    showLargeImage(mActivity, imgLargePhotoSfz, 5);
                }
                SfzDialog.show();
            } else if (isFuShenTongGuo == 1) {
                new InfoUpdateTipDialog(getActivity()).show();
            }
        } else if (view.getId() == R.id.ll_complete_info_card_front) {
            if (isFuShenTongGuo == 0) {
                state = 3;
                if (haveZmz) {
                    showLargeImage(haveZmz, imgLargePhotoZmz, imgZmz);
                } else {
                    showLargeImage(mActivity, imgLargePhotoZmz, 6);
                }
                ZmzDialog.show();
            } else if (isFuShenTongGuo == 1) {
                // Even when locked, the head-photo dialog still opens if the stored head photo is
                // exactly "". A null value falls through to the tip dialog.
                if ("".equals(user.getImg_front())) {
                    state = 3;
                    ZmzDialog.show();
                } else {
                    new InfoUpdateTipDialog(getActivity()).show();
                }
            }

        }
        //Dialog    拍照试图选择
        else if (view.getId() == R.id.take_photo_button) {
            // Take and pick both act on whichever slot state currently holds.
            takePhoto();
        } else if (view.getId() == R.id.pick_photo_button) {
            pickPhoto();
        } else if (view.getId() == R.id.cancel_button) {
            DissMissAllDialog();
        } else if (view.getId() == R.id.btn_complete_info_submit) {
            // flag is false here, so after compression the Handler submits the form rather than
            // the identity upload.
            if (paramsOk()) {
                flag = false;
                editImg();
            }
        }
    }

    /**
     * 获取身份认证信息
     */
    private void getIdentifyInfo() {
        // Shows a progress dialog that each GET_INDENTIFY branch of the Handler dismisses. The
        // reply travels as the message object.
        showProgressDialog();
        WtUserImpl wtUserImpl = new WtUserImpl(getContext());
        wtUserImpl.getIndentifyInfo(new IWtUserModule.OnPostListener() {
            @Override
            public void Success(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_INDENTIFY_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }

            @Override
            public void Failed(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_INDENTIFY_FAILED;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });


    }


    /**
     * 从图库选择图片
     */
    private void pickPhoto() {
        // The gallery opens only when external storage is mounted. The dialog is dismissed in both
        // cases.
        String SDState = Environment.getExternalStorageState();
        if (SDState != null && SDState.equals(Environment.MEDIA_MOUNTED)) {
            //调用android的图库
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
            intentFromGallery.setType("image/*"); // 设置文件类型
            intentFromGallery
                    .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chosen image returns to the REQUEST_PICTURE branch, which resolves the content
            // Uri to a file path through the DATA column.
            startActivityForResult(intentFromGallery, REQUEST_PICTURE);
        } else {
            Toast.makeText(mActivity, "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        DissMissAllDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (hasAllPermissionGranted(grantResults)) {
                    takePhoto();
                } else {
                    showShortString("暂无拍照权限！");
                }
                break;
            case REQUEST_CAMERA_PERMISSION_IDENTIFY:
                if (hasAllPermissionGranted(grantResults)) {
                    getIdentifyInfo();
                } else {
                    showShortString("暂无拍照权限！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Starts the camera for the slot in state, writing to a time-stamped file under
        // Const.PHOTO_PATH. The result returns with REQUEST_CAMERA and is read back from
        // file_path.
        String SDState = Environment.getExternalStorageState();
        //获取android版本
        int sdkNumber = Build.VERSION.SDK_INT;
        boolean isAuthorize = PhoneUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
        if (isAuthorize) {
            if (SDState != null && SDState.equals(Environment.MEDIA_MOUNTED)) {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                String currentTime = sdf.format(new Date());
                if (state == 1) {
                    // The name is the user's string form, a type prefix and a 17-digit time stamp
                    // down to milliseconds, so two shots in the same second still get separate
                    // files. file_path keeps the target for the REQUEST_CAMERA result, which sets the
                    // slot path once the camera has written the file.
                    license = WTUserManager.INSTANCE.getCurrentUser() + "yyzzpicture_" + currentTime + ".png";
                    file_path = Const.PHOTO_PATH + license;
                } else if (state == 2) {
                    sfzPhoto = WTUserManager.INSTANCE.getCurrentUser() + "sfzpicture_" + currentTime + ".png";
                    file_path = Const.PHOTO_PATH + sfzPhoto;
                } else if (state == 3) {
                    zmzPhoto = WTUserManager.INSTANCE.getCurrentUser() + "frontpicture_" + currentTime + ".png";
                    file_path = Const.PHOTO_PATH + zmzPhoto;
                }

                File file = new File(file_path);
                if (sdkNumber < 24) {
                    Uri captureUri = Uri.fromFile(file);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intentFromCapture, REQUEST_CAMERA);
            } else {
                Toast.makeText(mActivity, "没有SD卡信息", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after starting the camera or showing the storage toast. It stays
            // open while permission is being requested.
            DissMissAllDialog();
        } else {
            //没有权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }

    }

    /**
     * 操作之后返回到当前界面的时候 解散Dialog
     */
    private void DissMissAllDialog() {
        // Null checks allow this to run before initDialog has built the dialogs.
        if (YyzzDialog != null)
            YyzzDialog.dismiss();
        if (SfzDialog != null)
            SfzDialog.dismiss();
        if (ZmzDialog != null) {
            ZmzDialog.dismiss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        File imageFile;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:  //选择所在地返回
                    // A new region is applied only when its id differs. Then the detail address is
                    // cleared, which hides the remark row through the watcher, and the coordinate
                    // moves to the region's own lat/lng.
                    if (data != null) {
                        String value = data.getStringExtra("selectedArea");
                        Area tempArea = new Gson().fromJson(value, Area.class);
                        if (tempArea.getId() != area.getId()) {
                            area = tempArea;
                            tvCompleteInfoCompanyAddrss.setText(AreaUtils.formatAreaInfo(area));
                            tvCompleteInfoCompanyDetailAddress.setText("");
                            mLatLng = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
                        }
                    }
                    break;
                case 1:
                    // The address text always comes from "address". The coordinate is replaced
                    // only when "mlatlng" is present; otherwise the old one stays.
                    if (data == null) {
                        return;
                    }
                    String lbsAddress = data.getExtras().getString("address");
                    tvCompleteInfoCompanyDetailAddress.setText(lbsAddress);
                    if (!TextUtils.isEmpty(data.getExtras().getString("mlatlng"))) {
                        mLatLng = new Gson().fromJson(data.getExtras().getString("mlatlng"), LatLng.class);
                    }
                    linearRemark.setVisibility(View.VISIBLE);
                    break;
                //相机
                case REQUEST_CAMERA:
                    // The camera writes to file_path. If no file exists there, the capture
                    // produced nothing and the method returns without changes. Example: with state
                    // 2, the new path goes to imgSfzFilePath and IsSfzChange becomes 1.
                    imageFile = new File(file_path);
                    if (!imageFile.exists()) /* 若该文件不存在 */ {
                        return;
                    }
                    if (state == 1) {
                        RequestOptions options = new RequestOptions();
                        options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                        Glide.with(mActivity).load(file_path)
                                .apply(options)
                                .into(imBizLicense);
                        imgLicenseFilePath = file_path;
                        IsYyzzChange = 1;
                    } else if (state == 2) {
                        RequestOptions options = new RequestOptions();
                        options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                        Glide.with(mActivity).load(file_path)
                                .apply(options)
                                .into(imgSfz);
                        imgSfzFilePath = file_path;
                        IsSfzChange = 1;
                    } else if (state == 3) {
                        RequestOptions options = new RequestOptions();
                        options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                        Glide.with(mActivity).load(file_path)
                                .apply(options)
                                .into(imgZmz);
                        imgZmzFilePath = file_path;
                        IsZmzChange = 1;
                    }

                    break;
                //图库
                case REQUEST_PICTURE:
                    if (data == null) {
                        return;
                    }
                    // Resolves the picked Uri through a query for the DATA column. An empty cursor
                    // or a missing column (index -1) leaves picturePath null, and the method
                    // returns after the cursor is closed.
                    Uri fileUri = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    if (fileUri != null) {
                        Cursor cursor = mActivity.getContentResolver().query(fileUri,
                                filePathColumns, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        String picturePath = null;
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                            if (columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        }
                        cursor.close();
                        if (picturePath == null) {
                            return;
                        }
                        imageFile = new File(picturePath);
                        if (!imageFile.exists()) /* 若该文件不存在 */ {
                            return;
                        }
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                        String currentTime = sdf.format(date);
                        // The gallery file is used at its own path, not copied; the slot's path
                        // field and change marker are set as in the camera branch.
                        if (state == 1) {
                            license = WTUserManager.INSTANCE.getCurrentUser() + "yyzzpicture_" + currentTime + ".png";
                            imgLicenseFilePath = picturePath;
                            RequestOptions options = new RequestOptions();
                            options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                            Glide.with(mActivity).load(picturePath)
                                    .apply(options)
                                    .into(imBizLicense);
                            //营业执照照片被修改过
                            IsYyzzChange = 1;
                        } else if (state == 2) {
                            sfzPhoto = WTUserManager.INSTANCE.getCurrentUser() + "sfzpicture_" + currentTime + ".png";
                            imgSfzFilePath = picturePath;
                            RequestOptions options = new RequestOptions();
                            options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                            Glide.with(mActivity).load(picturePath)
                                    .apply(options)
                                    .into(imgSfz);
                            IsSfzChange = 1;
                        } else if (state == 3) {
                            zmzPhoto = WTUserManager.INSTANCE.getCurrentUser() + "frontpicture_" + currentTime + ".png";
                            imgZmzFilePath = picturePath;
                            RequestOptions options = new RequestOptions();
                            options = RequestOptions.bitmapTransform(new RoundedCorners(4)).signature(new ObjectKey(System.currentTimeMillis()));
                            Glide.with(mActivity).load(picturePath)
                                    .apply(options)
                                    .into(imgZmz);
                            IsZmzChange = 1;
                        }
                    }

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The remark row and its divider are always shown and hidden together.
     */
    private void showRemarkAddress() {
        linearRemark.setVisibility(View.VISIBLE);
        viewDetail.setVisibility(View.VISIBLE);
    }

    private void hideRemarkAddress() {
        linearRemark.setVisibility(View.GONE);
        viewDetail.setVisibility(View.GONE);
    }

    /**
     * Checks fields in order and stops at the first failure with a toast. The phone must be
     * non-empty and pass PhoneUtils.isTelPhoneNumber, and the region needs a province. The ID and
     * head photos each need a local path or a server URL; the licence is not required.
     */
    private boolean paramsOk() {
        if (etCompleteInfoCompanyName.getText().toString().equals("")) {
            showShortString("请填写公司名称");
            return false;
        }
        if (etCompleteInfoFaRen.getText().toString().equals("")) {
            showShortString("请输入法人/负责人姓名");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showShortString("请输入联系人手机号");
            return false;
        }

        if (!PhoneUtils.isTelPhoneNumber(etPhone.getText().toString())) {
            showShortString("请输入正确的手机号");
            return false;
        }

        if (area.getSheng() == null) {
            showShortString("请选择公司所在地");
            return false;
        }
        if (tvCompleteInfoCompanyDetailAddress.getText().toString().equals("")) {
            showShortString("请选择详细地址");
            return false;
        }

        if (TextUtils.isEmpty(imgSfzFilePath) && TextUtils.isEmpty(SfzUrl)) {
            showShortString("请上传负责人身份证人像面");
            return false;
        }
        if (TextUtils.isEmpty(imgZmzFilePath) && TextUtils.isEmpty(ZmzUrl)) {
            showShortToast("请上传负责人头像");
            return false;
        }
        return true;
    }

    /**
     * 对图片进行压缩
     */
    private void editImg() {
        // Builds the compression input in a fixed order: ID front, head photo, then the licence
        // path or "" when the licence is unchanged. setParams reads index 2 as the licence and
        // updataIdentifyInfo reads indexes 0 and 1, so the compressed list is expected to keep
        // this order. The progress dialog is dismissed in the COMPRESS_IMAGE_FINISH branch.
        List<String> list = new ArrayList<>();
        list.add(imgSfzFilePath);
        list.add(imgZmzFilePath);

        //判断营业执照是否发生更改
        if (IsYyzzChange == 0) {
            list.add("");
        } else {
            list.add(imgLicenseFilePath);
        }
        showProgressDialog();
        FileUtils.compressImgInChildThread(list, new FileUtils.OnCompressListener() {
            @Override
            public void onCompressFinish(List<String> compressedImgs) {
                Message msg = mHandler.obtainMessage();
                msg.what = COMPRESS_IMAGE_FINISH;
                msg.obj = compressedImgs;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Codes for the profile reload started in onResume.
     */
    private final int GET_DATA_SUCCESS = 0;
    private final int GET_DATA_FAILED = 1;

    /**
     * Chooses what COMPRESS_IMAGE_FINISH does: true sends the identity upload, false submits the
     * company form. onClick sets it to false before compressing.
     */
    private boolean flag = false;
    private List<String> list = new ArrayList<>();

    private boolean isFirst = true;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. Every network and compression result ends up here before views are touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rereads the refreshed user and recomputes the lock and have-photo flags. setData
                // runs with keepData set, so typed fields stay and only the thumbnails reload from
                // the new URLs.
                case GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    user = WTUserManager.INSTANCE.getCurrentUser();
                    initHavePicture(user);
                    setData();
                    break;
                case GET_DATA_FAILED:
                    dismissProgressDialog();
                    break;
                case SUBMIT_SUCCESS:
                    dismissProgressDialog();
                    showShortString("提交成功");
                    // A successful submit closes the hosting activity.
                    mActivity.finish();
                    break;
                //提交失败  弹出Dialog
                case SUBMIT_FAILED:
                    dismissProgressDialog();
                    showDialog("操作失败", "操作失败了，是否重试", 1,
                            "取消", "重试", new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    dismissDialog();
                                    // Retry clicks the submit button, which runs validation and
                                    // compression again from the start.
                                    btnCompleteInfoSubmit.performClick();
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                    break;
                //图片压缩完成
                case COMPRESS_IMAGE_FINISH:
                    dismissProgressDialog();
                    List<String> picturePaths = (List<String>) msg.obj;
                    if (flag) {
                        // Identity path: name, ID number and auth result come from faceInfoBean,
                        // and the compressed ID and head-photo paths go along as listImg.
                        updataIdentifyInfo(faceInfoBean.getId_name(), faceInfoBean.getId_no(),
                                faceInfoBean.getResult_auth(), outOrderId, picturePaths);
                    } else {
                        WtUserImpl wtUserImpl = new WtUserImpl(getContext());
                        // The nested callbacks post SUBMIT codes back to this Handler; their local
                        // msg hides the outer one.
                        wtUserImpl.completeInfo(setParams(picturePaths), new IWtUserModule.OnOperateListener() {
                            @Override
                            public void Success() {
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUBMIT_SUCCESS;
                                mHandler.sendMessage(msg);
                            }

                            @Override
                            public void Failed() {
                                Message msg = mHandler.obtainMessage();
                                msg.what = SUBMIT_FAILED;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                    break;

                //返回的是order_id和是否实名认证的实体字段
                case GET_INDENTIFY_SUCCESS:
                    dismissProgressDialog();
                    String reply = (String) msg.obj;
                    try {
                        // The reply is parsed as JSON. A null IdentifyBean gives a failure toast,
                        // and a JSONException is only logged; the progress dialog is already gone
                        // in either case.
                        JSONObject obj = new JSONObject(reply);
                        IdentifyBean bean = IdentifyBean.setData(obj);
                        if (bean != null) {
                            //防止重复点击
                            if (System.currentTimeMillis() - firstClick > 2000) {
                                firstClick = System.currentTimeMillis();
                                isUpData = true;
                                Intent intent = new Intent(getContext(), IdentyfyWebActivity.class);
                                intent.putExtra("linkUrl", bean.getWebrtcVerifyUrl());
                                startActivity(intent);
                            }
                        } else {
                            showShortString("获取订单失败");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case GET_INDENTIFY_FAILED:
                    dismissProgressDialog();
                    String error = (String) msg.obj;
                    // The server text is shown unless it is null or the literal string "null", in
                    // which case a fixed message is shown.
                    if (error != null && !error.equals("null")) {
                        showShortToast(error);
                    } else {
                        showShortToast("获取实名认证信息失败！");
                    }
                    break;

                case UPDATA_INDENTIFY_SUCCESS:
                    dismissProgressDialog();
                    String success = (String) msg.obj;

                    // Same rule: an upload reply of null or "null" is replaced with a fixed
                    // message.
                    if (success != null && !success.equals("null")) {
                        showShortToast(success);
                    } else {
                        showShortToast("身份证和头像已上传~");
                    }
                    break;

                case UPDATA_INDENTIFY_FAILED:
                    dismissProgressDialog();
                    String fail = (String) msg.obj;

                    if (fail != null && !fail.equals("null")) {
                        showShortToast(fail);
                    } else {
                        showShortToast("身份证和头像上传失败！");
                    }
                    break;
            }
        }

    };


    //展示拍照或者图库上传的大图信息
    private void showLargeImage(final boolean haveLoad, ImageView LargeImage, ImageView smallImage) {
        // Copies the thumbnail's current drawable into the dialog preview. With false, the preview
        // is left as it was.
        if (haveLoad) {
            LargeImage.setVisibility(View.VISIBLE);
            LargeImage.setImageDrawable(smallImage.getDrawable());
        }
    }


    /**
     * 显示示例大图
     *
     * @param context context
     * @param imgView imgView
     * @param flag    4:营业执照  5:身份证  6:头像
     */
    private static void showLargeImage(final Context context, final ImageView imgView, final int flag) {
        // The sample is chosen by slot: 4 licence, 5 ID front, 6 head photo. Any other value still
        // makes the view visible but keeps its old image.
        imgView.setVisibility(View.VISIBLE);
        switch (flag) {
            case 4:
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_guakao_detail));
                break;
            case 5:
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_person_detail));
                break;
            case 6:
                imgView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_person_detail_front));
                break;
            default:
                break;
        }
    }
}

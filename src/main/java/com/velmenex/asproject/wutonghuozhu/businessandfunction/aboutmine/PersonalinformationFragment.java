/*
 * Lets the signed-in user view and edit a personal profile (contact name, phone, area, detail
 * address with an optional remark) and attach two photos, an ID card portrait side and a head
 * photo, taken from the camera, the album or a face-recognition web flow. Creation binds the
 * views, builds the two photo dialogs and fills the fields from the user cached in WTUserManager;
 * onResume then asks the server for fresh data once per isUpData flag. Every server callback only
 * posts a Message code to mHandler, whose handleMessage does the UI work and chains the next step,
 * such as re-reading the user after a fetch. The field state chooses which photo slot a camera or
 * album result fills, so it must be set before either picker is launched.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Serves as the click listener for its own views and for the buttons inside both bottom dialogs,
 * so onClick tells them apart only by view id; the take, pick and cancel buttons use the same ids
 * in the two dialogs and reach the same branches.
 */
public class PersonalinformationFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    protected EditText etCompleteInfoLinkMan, //联系人
            etCompleteInfoLinkPhone, //联系人手机号
            etRemarkAddress; //备注地址
    protected TextView tvCompleteInfoCompanyAddrss, //所在地
            tvCompleteInfoCompanyDetailAddress; //地址详情
    protected LinearLayout linearRemark,//是否显示备注地址
            llCompleteInfoCard,//身份证人像面
            llCompleteInfoCardFront;
    protected ImageView imIdCard,//身份证人像面图片
            imIdCardFront;
    protected Button btnCompleteInfoSubmit;
    protected View viewDetail;
    private LatLng mLatLng; //当前经纬度
    private Area area;//当前区域
    private ImageView imgLargePhoto, imgLargePhotoFront;
    /**
     * True when the stored user has a non-empty image value for that slot; decides whether the
     * dialog preview copies the current thumbnail or shows the sample picture.
     */
    private boolean haveIdcard, haveIdcardfront;
    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume either the camera
     * capture or the identity lookup after the user answers the prompt.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;              // 请求获取摄像头的 Code
    private static final int REQUEST_CAMERA_PERMISSION_IDENTIFY = 2;              // 请求获取摄像头的 Code
    /**
     * Activity result codes handled by onActivityResult next to the literal codes 0 (area picker)
     * and 1 (detail address picker), so they must stay distinct from 0, 1 and each other.
     */
    public static final int REQUEST_PICTURE = 0x00000006;
    public static final int REQUEST_CAMERA = 0x00000007;         //返回的标识

    /**
     * Bottom sheets for the ID card slot and the head photo slot; each wraps a layout whose
     * buttons report back to onClick.
     */
    private BottomDialog dialog, dialogFront;
    /**
     * Target path of the latest camera capture; onActivityResult checks that this file exists
     * before taking it as the slot photo.
     */
    private String file_path = "";                                         //图片文件路径
    /**
     * Local paths of the chosen photos; paramsOk accepts a slot when either this path or the
     * matching webPath from the server is non-empty.
     */
    private String imgIdCardFilePath = "";                                 //身份证照片路径
    private String imgIdCardFilePathFront = "";                            //头像照片路径
    private String idCard = "";                                            //身份证名称
    private String idCardFront = "";                                       //头像名称
    /**
     * Set by the two card clicks before a dialog opens; takePhoto and onActivityResult read it
     * later, and any other value makes them skip the slot updates.
     */
    private int state;                                                     //1 身份证人像面 2 头像
    /**
     * Set to 1 once a camera or album result replaces that slot's photo.
     */
    private int IsSfzChange = 0;                                           //身份证图片是否改变
    private int IsFrontChange = 0;                                         //头像图片是否改变
    /**
     * Handler message codes; together with GET_DATA_SUCCESS and GET_DATA_FAILED below they must
     * all differ, since handleMessage switches on them.
     */
    private final int SUBMIT_SUCCESS = 2, SUBMIT_FAILED = 3, COMPRESS_IMAGE_FINISH = 4;
    private final int GET_INDENTIFY_SUCCESS = 11,                //获取身份认证信息成功
            GET_INDENTIFY_FAILED = 12,                 //获取身份认证信息失败
            UPDATA_INDENTIFY_SUCCESS = 13,             //上传身份认证信息成功
            UPDATA_INDENTIFY_FAILED = 14;              //上传身份认证信息失败
    /**
     * Face-recognition result read by setPhotos, updataIdentifyInfo and the compress branch of the
     * handler; each of them needs it non-null.
     */
    private FaceInfoBean faceInfoBean;
    private String authKey = "";
    private String outOrderId = "";
    private String urlNotify = null;
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    /**
     * Derived in getUserInfo from the user's state string: "5" gives 1 and anything else gives 0;
     * onClick uses it to decide whether the photo dialogs may open.
     */
    private int isRenzhengPass; //0 未认证， 1认证通过
    /**
     * Server URLs of stored photos, filled by loadPicture only when the user has a non-empty value
     * for that photo.
     */
    private String webPath, webPathFront;
    private List<String> listImg = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Snapshot of the current user; getUserInfo and initData both reload it from WTUserManager.
     */
    private WtUser user;


    /**
     * Binds views before loading data because initData ends in setData, which writes straight into
     * the EditText and TextView fields that initView looks up.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personalinformation, container, false);
        initView();
        initData();
        return rootView;
    }


    @Override
    protected void initView() {
        etCompleteInfoLinkMan = rootView.findViewById(R.id.et_complete_info_link_man);
        etCompleteInfoLinkPhone = rootView.findViewById(R.id.et_complete_info_link_phone);
        tvCompleteInfoCompanyAddrss = rootView.findViewById(R.id.tv_complete_info_personal_addrss);
        tvCompleteInfoCompanyAddrss.setOnClickListener(this);
        tvCompleteInfoCompanyDetailAddress = rootView.findViewById(R.id.tv_complete_info_personal_detail_address);
        tvCompleteInfoCompanyDetailAddress.setOnClickListener(this);
        etRemarkAddress = rootView.findViewById(R.id.et_remark_address);
        linearRemark = rootView.findViewById(R.id.linear_remark);
        viewDetail = rootView.findViewById(R.id.view_detail);
        imIdCard = rootView.findViewById(R.id.im_id_card);
        imIdCardFront = rootView.findViewById(R.id.im_id_card_front);
        llCompleteInfoCard = rootView.findViewById(R.id.ll_complete_info_card);
        llCompleteInfoCard.setOnClickListener(this);
        llCompleteInfoCardFront = rootView.findViewById(R.id.ll_complete_info_card_front);
        llCompleteInfoCardFront.setOnClickListener(this);
        btnCompleteInfoSubmit = rootView.findViewById(R.id.btn_complete_info_submit);
        btnCompleteInfoSubmit.setOnClickListener(this);

        // Shows the remark row and its divider whenever the detail address has text and hides them
        // when it is cleared, so clearing the address in the area-result branch also hides the
        // remark input.
        tvCompleteInfoCompanyDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    showRemarkAddress();
                } else {
                    hideRemarkAddress();
                }
            }
        });
        llFaceRec = (LinearLayout) rootView.findViewById(R.id.ll_face_rec);
        llFaceRec.setOnClickListener(this);
        initDialog();
    }

    /**
     * Inflates the two dialog layouts and wires every button and large preview to this fragment;
     * imgLargePhoto and imgLargePhotoFront are kept so the card clicks can fill the preview before
     * showing. Each call replaces both dialog fields with new BottomDialog instances, and it is
     * called from initView and again from initData, so the instances built by the later call are
     * the ones shown.
     */
    private void initDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext().getApplicationContext());
        View contentView = layoutInflater.inflate(R.layout.dialog_bottom_select_and_show_photo, null);
        View contentViewFront = layoutInflater.inflate(R.layout.dialog_bottom_select_and_show_phone_front, null);
        contentView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        contentView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        contentView.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        contentViewFront.findViewById(R.id.take_photo_button).setOnClickListener(this);
        contentViewFront.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        contentViewFront.findViewById(R.id.cancel_button).setOnClickListener(this);
        contentViewFront.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        imgLargePhoto = contentView.findViewById(R.id.img_large_photo);
        imgLargePhoto.setOnClickListener(this);
        imgLargePhotoFront = contentViewFront.findViewById(R.id.img_large_photo_front);
        imgLargePhotoFront.setOnClickListener(this);

        dialog = new BottomDialog(getContext(), contentView);
        dialogFront = new BottomDialog(getContext(), contentViewFront);
    }

    /**
     * Creates the photo folder up front because takePhoto writes its capture there, then fills the
     * form from the cached user before any server fetch returns.
     */
    @Override
    protected void initData() {
        //确保照片目录存在
        String sdPath = Const.PHOTO_PATH;
        File dir = new File(sdPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        initDialog();
        getUserInfo();
        user = WTUserManager.INSTANCE.getCurrentUser();
    }

    /**
     * Starts true so the first onResume fetches profile data; it is cleared on that fetch and set
     * again only when the identity web page is opened, so returning from that page triggers one
     * more fetch.
     */
    private boolean isUpData = true;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogEInfo("tester", "setData -- onResume");
        // Sets keepData before fetching; GET_DATA_SUCCESS clears it again before calling
        // getUserInfo, so the fetched values are written into the form.
        if (isUpData) {
            LogUtils.LogEInfo("tester", "setData -- onResume -- isUpData");
            isUpData = false;
            keepData = true;
            getData();
        }
    }


    /**
     * Asks WtUserImpl for the complete profile; neither callback carries data, they only post
     * GET_DATA_SUCCESS or GET_DATA_FAILED, and the success branch re-reads the user from
     * WTUserManager.
     */
    private void getData() {
        new WtUserImpl(getContext()).getCompleteInfo(new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed() {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Refreshes the user snapshot and derives three flags from it before setData: verified when
     * getState() equals "5", and haveIdcard or haveIdcardfront when the stored image value is
     * non-empty (TextUtils.isEmpty also counts null as empty). getState() must not return null,
     * since equals is called on it. Example: state "3" with img_sfzzm set gives isRenzhengPass 0
     * and haveIdcard true, so tapping the ID card opens the dialog with the current picture
     * enlarged.
     */
    private void getUserInfo() {
        LogUtils.LogEInfo("tester", "setData -- getUserInfo");
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user.getState().equals("5")) {
            isRenzhengPass = 1; //认证通过
        } else {
            isRenzhengPass = 0; //未认证
        }
        if (TextUtils.isEmpty(user.getImg_sfzzm())) {
            haveIdcard = false;
        } else {
            haveIdcard = true;
        }
        if (TextUtils.isEmpty(user.getImg_front())) {
            haveIdcardfront = false;
        } else {
            haveIdcardfront = true;
        }
        setData();
    }

    /**
     * Read and cleared by setData; when true, the next setData call skips rewriting the text
     * fields and only reloads the pictures.
     */
    private boolean keepData = false;    //拍照返回时保持界面录入数据不刷新

    /**
     * When keepData is false, overwrites every text field with the user's stored values passed
     * through StringUtils.TextDeal and rebuilds area from the stored area id; keepData is cleared
     * afterwards either way, so it protects only one call. Pictures are reloaded in both cases.
     */
    private void setData() {
        LogUtils.LogEInfo("tester", "setData -- setData");
        if (!keepData) {
            LogUtils.LogEInfo("tester", "setData -- !keepData");
            etCompleteInfoLinkPhone.setText(StringUtils.TextDeal(user.getLinkPhone()));
            etCompleteInfoLinkMan.setText(StringUtils.TextDeal(user.getCompany_person_name()));
            // user.getArea() must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; the area looked up here is later required by setParams and by
            // the area-result branch.
            area = new AreaImpl().getAreaById(Integer.valueOf(user.getArea()));
            tvCompleteInfoCompanyAddrss.setText(StringUtils.TextDeal(AreaUtils.formatAreaInfo(area)));
            // When either stored value is empty, mLatLng keeps its previous value (null at first).
            if (!TextUtils.isEmpty(user.getLat()) && !TextUtils.isEmpty(user.getLng())) {
                mLatLng = new LatLng(Double.parseDouble(user.getLat()), Double.parseDouble(user.getLng()));
            }
            tvCompleteInfoCompanyDetailAddress.setText(StringUtils.TextDeal(user.getDetail_address()));
            etRemarkAddress.setText(StringUtils.TextDeal(user.getAddress_Remark()));
            ((CompleteInfoActivity) mActivity).setTip();
        }
        keepData = false;
        loadPicture();
    }

    /**
     * Loads each stored photo URL into its thumbnail with 4-pixel rounded corners, using the
     * sample drawable as placeholder and error image. Nothing loads when the user or the context
     * is missing, for example after the fragment is detached.
     */
    private void loadPicture() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        String date = sDateFormat.format(new java.util.Date());
        if (user != null && getContext() != null) {
            if (!"".equals(user.getImg_sfzzm())) {
                webPath = user.getImg_sfzzm();
                // Using the current time as the signature gives every load a new cache key, so
                // Glide fetches the URL again instead of showing a cached image when the server
                // replaced the file under the same URL.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand).priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.ic_idcard_hand)
                        .signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getContext())
                        .load(webPath)
                        .apply(options)
                        .into(imIdCard);
            }
            if (!"".equals(user.getImg_front())) {
                webPathFront = user.getImg_front();
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand_front).priority(Priority.IMMEDIATE)
                        .placeholder(R.drawable.ic_idcard_hand_front)
                        .signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getContext())
                        .load(webPathFront)
                        .apply(options)
                        .into(imIdCardFront);
            }
        }

    }

    /**
     * Checks the fields in on-screen order and stops at the first gap, showing only that message.
     * The phone must be non-empty and pass PhoneUtils.isTelPhoneNumber. Each photo slot passes
     * with either a newly chosen local file or a URL already on the server; for example, with no
     * new capture but webPath set from the stored profile, the ID card check passes.
     */
    private boolean paramsOk() {
        if (etCompleteInfoLinkMan.getText().toString().equals("")) {
            showShortString("请填写联系人姓名");
            return false;
        }
        if (etCompleteInfoLinkPhone.getText().toString().equals("")) {
            showShortString("请填写联系人手机号");
            return false;
        }
        if (!PhoneUtils.isTelPhoneNumber(etCompleteInfoLinkPhone.getText().toString())) {
            showShortString("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(tvCompleteInfoCompanyAddrss.getText().toString())) {
            showShortString("请填写个人所在地");
            return false;
        }
        if (TextUtils.isEmpty(tvCompleteInfoCompanyDetailAddress.getText().toString())) {
            showShortString("请填写详细地址");
            return false;
        }
        if (TextUtils.isEmpty(imgIdCardFilePath) && TextUtils.isEmpty(webPath)) {
            showShortToast("请上传负责人身份证人像面");
            return false;
        }
        if (TextUtils.isEmpty(imgIdCardFilePathFront) && TextUtils.isEmpty(webPathFront)) {
            showShortToast("请上传负责人头像");
            return false;
        }
        return true;
    }

    /**
     * Builds the form posted by completeInfo from the current field values, trimmed, plus the
     * user's id and name. area must be non-null, since its id is read directly. When mLatLng is
     * null, lat and lng are sent as empty strings instead of being left out.
     */
    private HashMap<String, String> setParams(List<String> pathlist) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "23");
        map.put("huiyuan_type", "2");
        map.put("huiyuan_id", user.userId + "");
        map.put("huiyuan_name", user.userName);
        map.put("lianxiren", etCompleteInfoLinkMan.getText().toString().trim());
        map.put("authenticationtype", "1");
        map.put("phone", etCompleteInfoLinkPhone.getText().toString().trim());
        map.put("area", area.getId() + "");
        map.put("detail_address", tvCompleteInfoCompanyDetailAddress.getText().toString().trim());
        map.put("address_remark", etRemarkAddress.getText().toString().trim());
        //照片是否改变
        map.put("IsSfzChange", "0");
        map.put("IsFrontChange", "0");
        if (mLatLng == null) {
            map.put("lat", "");
            map.put("lng", "");
        } else {
            map.put("lat", mLatLng.latitude + "");
            map.put("lng", mLatLng.longitude + "");
        }
        map.put("Img_sfzzm", "0");
        map.put("Img_front", "0");
        return map;
    }

    /**
     * Entry to the face-recognition flow; firstClick holds the time of the last web page launch
     * for the 2000 ms guard in the GET_INDENTIFY_SUCCESS branch.
     */
    private LinearLayout llFaceRec;
    private long firstClick = 0L;

    @Override
    public void onClick(View v) {
        // Without camera permission the request is sent with the identify code, and
        // onRequestPermissionsResult calls getIdentifyInfo once it is granted.
        if (v.getId() == R.id.ll_face_rec) {
            if (!PhoneUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_IDENTIFY);
                return;
            } else {
                getIdentifyInfo();
            }
        } else if (v.getId() == R.id.tv_complete_info_personal_addrss) {
            // The result comes back to onActivityResult as requestCode 0, with the chosen area as
            // JSON.
            startActivityForResult(new Intent().setClass(mActivity, SelectAreaNewActivity.class), 0);
        } else if (v.getId() == R.id.tv_complete_info_personal_detail_address) {
            Intent mIntent = new Intent().setClass(mActivity, GetDetailActivity.class);
            Bundle bundle = new Bundle();
            // When area is null neither branch runs, so the tap does nothing; when area exists but
            // getSheng() is null, the user is told to choose the area first.
            if (area != null && area.getSheng() == null) {
                showDialog("提示", "请先选择所在地", 1, "好的", "知道了", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
            } else if (area != null) {
                // The picker gets the area and, if known, the current point as JSON; its result
                // returns as requestCode 1.
                if (mLatLng != null) {
                    bundle.putString("latlng", new Gson().toJson(mLatLng));
                }
                bundle.putString("area", new Gson().toJson(area));
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 1);
            }
        } else if (v.getId() == R.id.ll_complete_info_card) {
            // While unverified, the dialog opens with either the current thumbnail enlarged or the
            // sample picture; once verified, only a tip dialog is shown and the ID card photo
            // cannot be replaced here.
            if (isRenzhengPass == 0) {
                state = 1;
                if (haveIdcard) {
                    showLargeImage(true, imgLargePhoto, imIdCard);
                } else {
                    showLargeImage(mActivity, imgLargePhoto, 0);
                }
                dialog.show();
            } else if (isRenzhengPass == 1) {
                new InfoUpdateTipDialog(getActivity()).show();
            }
        } else if (v.getId() == R.id.ll_complete_info_card_front) {
            if (isRenzhengPass == 0) {
                state = 2;
                if (haveIdcardfront) {
                    showLargeImage(true, imgLargePhotoFront, imIdCardFront);
                } else {
                    showLargeImage(mActivity, imgLargePhotoFront, 1);
                }
                dialogFront.show();
            } else if (isRenzhengPass == 1) {
                // A verified user with no stored head photo may still add one; with one stored,
                // the tip dialog is shown instead.
                if ("".equals(user.getImg_front())) {
                    state = 2;
                    dialogFront.show();
                } else {
                    new InfoUpdateTipDialog(getActivity()).show();
                }
            }

        } else if (v.getId() == R.id.take_photo_button) {
            // This id exists in both dialogs, so the slot comes from the field state set when the
            // dialog was opened.
            takePhoto();
        } else if (v.getId() == R.id.pick_photo_button) {
            // This local state shadows the slot field and holds only the storage state; the slot
            // is still read later from the field in onActivityResult.
            String state = Environment.getExternalStorageState();
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                openAlbumIntent.setType("image/*");
                openAlbumIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(openAlbumIntent, REQUEST_PICTURE);
            } else {
                Toast.makeText(getContext(), "没有SD卡信息", Toast.LENGTH_SHORT).show();
            }
            // Both dialogs close after the album is launched, and also when no storage is mounted.
            DissMissAllDialog();
        } else if (v.getId() == R.id.cancel_button) {
            DissMissAllDialog();
        } else if (v.getId() == R.id.btn_complete_info_submit) {
            // Submits only after validation; a failure offers a retry that clicks this button
            // again, which validates the fields once more before resending.
            if (paramsOk()) {
                new WtUserImpl(getContext()).completeInfo(setParams(listImg), new IWtUserModule.OnOperateListener() {
                    @Override
                    public void Success() {
                        Message message = mHandler.obtainMessage();
                        message.what = SUBMIT_SUCCESS;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed() {
                        Message message = mHandler.obtainMessage();
                        message.what = SUBMIT_FAILED;
                        mHandler.sendMessage(message);
                    }
                });
            }
        }
    }

    /**
     * Each request code retries the action that asked for permission once hasAllPermissionGranted
     * accepts the results; a denial only shows a toast, and any open photo dialog stays open.
     */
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
     * Checks camera permission itself as well, so it can be called straight from the dialog
     * button; without permission the request is sent and the dialogs stay open until a later call
     * succeeds.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        int sdkVersion = Build.VERSION.SDK_INT;
        //检查权限
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                String date = sDateFormat.format(new java.util.Date());
                if (this.state == 1) { //身份证人像面
                    // The name is the current user's string form plus a prefix and a 17-digit
                    // yyyyMMddHHmmssSSS stamp, so each capture gets a new file. The slot path is
                    // set only after the camera has written this file.
                    idCard = WTUserManager.INSTANCE.getCurrentUser() + "sfzpicture_" + date + ".png";
                    file_path = Const.PHOTO_PATH + idCard;
                } else if (this.state == 2) {   //头像
                    idCardFront = WTUserManager.INSTANCE.getCurrentUser() + "frontpicture_" + date + ".png";
                    file_path = Const.PHOTO_PATH + idCardFront;
                }
                // If the slot was neither 1 nor 2, file_path still holds the previous capture
                // path, and that file becomes the target.
                File file = new File(file_path);
                // Before Android 7 a file Uri is handed to the camera app; from Android 7 on, such
                // a Uri given to another app can raise FileUriExposedException, so a MediaStore
                // row whose DATA column is the target path is inserted and its content Uri passed
                // instead.
                if (sdkVersion < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = getContext().getApplicationContext()
                            .getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intent, REQUEST_CAMERA);
            } else
                Toast.makeText(getContext(), "没有SD卡信息", Toast.LENGTH_SHORT).show();
            DissMissAllDialog();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Shows the progress dialog, which the handler dismisses in both the success and the failure
     * branch; the raw server text travels in msg.obj.
     */
    private void getIdentifyInfo() {
        showProgressDialog();
        new WtUserImpl(getContext()).getIndentifyInfo(new IWtUserModule.OnPostListener() {
            @Override
            public void Success(String result) {
                Message message = mHandler.obtainMessage();
                message.what = GET_INDENTIFY_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String result) {
                Message message = mHandler.obtainMessage();
                message.what = GET_INDENTIFY_FAILED;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * For each non-empty URL, saves the image named by the matching faceInfoBean field under a
     * fixed local name, frontCard.jpg or headPic.jpg, records that path as the slot's upload file
     * and shows the URL in the thumbnail. faceInfoBean must be set before this runs.
     */
    private void setPhotos(String IdCard, String headPic) {
        Date dt = new Date();
        String name = sDateFormat.format(dt);
        if (IdCard != null && !IdCard.equals("")) {
            imgIdCardFilePath = BitmapUtils.saveBitmap(faceInfoBean.getSdk_url_frontcarda(), "frontCard.jpg");
            LogUtils.LogEInfo("tester_path", "idCard = " + imgIdCardFilePath);
            //加载显示图片（使用Glide）
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand).priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.ic_idcard_hand)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getContext())
                    .load(IdCard)
                    .apply(options)
                    .into(imIdCard);
        }
        if (headPic != null && !headPic.equals("")) {
            imgIdCardFilePathFront = BitmapUtils.saveBitmap(faceInfoBean.getSdk_url_photoliving(), "headPic.jpg");
            LogUtils.LogEInfo("tester_path", "headPic = " + imgIdCardFilePathFront);
            //加载显示图片（使用Glide）

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.drawable.ic_idcard_hand_front).priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.ic_idcard_hand_front)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getContext())
                    .load(headPic)
                    .apply(options)
                    .into(imIdCardFront);
        }
    }

    /**
     * Posts the face-recognition result together with the two image values; listImage needs at
     * least two entries, the ID card first and the head photo second, which matches the order
     * editImg builds its list in. faceInfoBean must be set, since its result status is read here.
     */
    private void updataIdentifyInfo(String cardName, String cardNumber, String isIdentity, String orderID, List<String> listImage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "AuthResult");
        map.put("cardName", cardName);
        map.put("cardNumber", cardNumber);
        map.put("isIdentity", isIdentity);
        map.put("resultStatues", faceInfoBean.getResult_status());
        map.put("orderID", orderID);
        map.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        map.put("imgIDCard", listImage.get(0));
        map.put("imgFront", listImage.get(1));
        new WtUserImpl(getContext()).updataIndentifyInfo(map, new IWtUserModule.OnPostListener() {
            @Override
            public void Success(String result) {
                Message message = mHandler.obtainMessage();
                message.what = UPDATA_INDENTIFY_SUCCESS;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String result) {
                Message message = mHandler.obtainMessage();
                message.what = UPDATA_INDENTIFY_FAILED;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * Closes both sheets, since callers do not track which one is open; the null checks let it run
     * before the dialogs exist.
     */
    private void DissMissAllDialog() {
        if (dialog != null)
            dialog.dismiss();
        if (dialogFront != null)
            dialogFront.dismiss();
    }

    /**
     * Values 0 and 1 keep these apart from the other message codes, 2 to 4 and 11 to 14.
     */
    private final int GET_DATA_SUCCESS = 0;          //获取资料
    private final int GET_DATA_FAILED = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is dropped here, so the resultCode checks inside the
        // cases are always true.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {      //获取图片
            case 0:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // area must be non-null here, since its id is compared. A different id
                    // replaces the area, clears the detail address (which also hides the remark
                    // row through the watcher) and moves mLatLng to the area's coordinates, which
                    // must parse as doubles. Example: picking the area already shown leaves the
                    // address and point unchanged.
                    String json = data.getStringExtra("selectedArea");
                    Area MqArea = new Gson().fromJson(json, Area.class);
                    if (MqArea.getId() != area.getId()) {
                        area = MqArea;
                        tvCompleteInfoCompanyAddrss.setText(AreaUtils.formatAreaInfo(area));
                        tvCompleteInfoCompanyDetailAddress.setText("");
                        mLatLng = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
                    }
                }
                break;
            case 1:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // data.getExtras() must be non-null; mLatLng is replaced only when non-empty
                    // mlatlng JSON came back, otherwise the previous point stays.
                    String address = data.getExtras().getString("address");
                    tvCompleteInfoCompanyDetailAddress.setText(address);
                    if (!TextUtils.isEmpty(data.getExtras().getString("mlatlng"))) {
                        mLatLng = new Gson().fromJson(data.getExtras().getString("mlatlng"), LatLng.class);
                    }
                    linearRemark.setVisibility(View.VISIBLE);
                }
                break;
            // Camera results have no break and fall into the album branch. If the camera returns
            // no intent or one without a Uri, the null check there stops processing and the
            // captured file at file_path stays selected. If it returns a content Uri, that branch
            // resolves the path again and replaces the selection with the result.
            case REQUEST_CAMERA:      //拍照返回
                // If the camera wrote nothing at file_path, the whole result is dropped, including
                // any Uri in data.
                if (!new File(file_path).exists()) {
                    return;
                }
                if (state == 1) { //身份证人像面 照片
                    Glide.with(mActivity.getApplication())
                            .load(file_path)
                            .into(imIdCard);
                    imgIdCardFilePath = file_path;
                    IsSfzChange = 1;
                } else if (state == 2) {   //头像 照片
                    Glide.with(mActivity.getApplication())
                            .load(file_path)
                            .into(imIdCardFront);
                    imgIdCardFilePathFront = file_path;
                    IsFrontChange = 1;
                }
                // 返回数据中带有图片地址时继续按相册结果处理
            case REQUEST_PICTURE:    //相册返回的数据
                // Resolves the picked content Uri to a filesystem path through the DATA column; a
                // null cursor, a missing column, an empty result or a path to a missing file ends
                // processing with the slot unchanged.
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = mActivity.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                if (c == null) {
                    return;
                }
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                c.close();
                if (picturePath == null || !new File(picturePath).exists()) {
                    return;
                }
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                String date = sDateFormat.format(new java.util.Date());
                // The picked file is used in place; only a new name is generated for idCard or
                // idCardFront, and the change flag marks the slot as replaced.
                if (state == 1) { //照片
                    idCard = WTUserManager.INSTANCE.getCurrentUser() + "sfzpicture_" + date + ".png";
                    imgIdCardFilePath = picturePath;
                    Glide.with(getContext()).load(picturePath).into(imIdCard);
                    IsSfzChange = 1;
                } else if (state == 2) {
                    idCardFront = WTUserManager.INSTANCE.getCurrentUser() + "frontpicture_" + date + ".png";
                    imgIdCardFilePathFront = picturePath;
                    Glide.with(getContext()).load(picturePath).into(imIdCardFront);
                    IsFrontChange = 1;
                }
                break;
        }
    }

    /**
     * Compresses the two selected files on a background thread, listing the ID card first and the
     * head photo second; updataIdentifyInfo reads index 0 as the ID card and index 1 as the head
     * photo, so the list passed on through COMPRESS_IMAGE_FINISH must keep this order.
     */
    private void editImg() {
        List<String> pathlist = new ArrayList<>();
        pathlist.add(imgIdCardFilePath);
        pathlist.add(imgIdCardFilePathFront);
        showProgressDialog();
        // 在子线程中压缩图片
        FileUtils.compressImgInChildThread(pathlist, new FileUtils.OnCompressListener() {
            @Override
            public void onCompressFinish(List<String> result) {
                Message message = mHandler.obtainMessage();
                message.what = COMPRESS_IMAGE_FINISH;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Copies the thumbnail's current drawable into the large preview, so the dialog shows exactly
     * what the form shows, placeholder included; with isHave false the preview is left as it was.
     */
    private void showLargeImage(boolean isHave, ImageView imageView, ImageView upImageView) {
        if (isHave) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(upImageView.getDrawable());
        }
    }

    /**
     * Shows the sample picture for an empty slot: 0 selects the ID card sample and 1 the head
     * photo sample; any other value makes the preview visible with its previous drawable.
     */
    private static void showLargeImage(Context mActivity, ImageView imageView, int public_state) {
        imageView.setVisibility(View.VISIBLE);        //身份证人像面
        if (public_state == 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_real_name_person_detail));
        } else if (public_state == 1) {   //头像
            imageView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_real_name_person_detail_front));
        }
    }

    /**
     * Also shown by the detail-address picker result; hiding happens only through the watcher,
     * when the address becomes empty.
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
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; callbacks from WtUserImpl and FileUtils post here so that view
     * updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    // Clearing keepData makes setData rewrite every field from the refreshed user.
                    keepData = false;
                    getUserInfo();
                    break;
                case GET_DATA_FAILED:
                    dismissProgressDialog();
                    break;
                case SUBMIT_SUCCESS:
                    // On success the host activity is finished, which closes this form.
                    showShortString("提交成功");
                    mActivity.finish();
                    break;
                case SUBMIT_FAILED:
                    dismissProgressDialog();
                    //显示失败信息
                    showDialog("操作失败", "操作失败了，是否重试", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            dismissDialog();
                            // The retry goes through the button's click handler, so the fields are
                            // validated again and a new submit is sent.
                            btnCompleteInfoSubmit.performClick();
                        }

                        @Override
                        public void onNegative() {
                            dismissDialog();
                        }
                    });
                    break;
                case COMPRESS_IMAGE_FINISH: //压缩图片完成
                    dismissProgressDialog();
                    // msg.obj holds the list from editImg; the name, number and auth result come
                    // from faceInfoBean, which must already be set.
                    List<String> listImg = (ArrayList<String>) msg.obj;
                    updataIdentifyInfo(faceInfoBean.getId_name(), faceInfoBean.getId_no(), faceInfoBean.getResult_auth(), outOrderId, listImg);
                    break;
                case GET_INDENTIFY_SUCCESS: {
                    dismissProgressDialog();
                    String result = (String) msg.obj;

                    try {
                        JSONObject obj = new JSONObject(result);
                        IdentifyBean identifyBean = IdentifyBean.setData(obj);
                        // A null bean skips the page and shows the order failure toast instead.
                        if (identifyBean != null) {
                            // Opens the verification page at most once per 2000 ms: with a launch
                            // at time t, a second success at t + 1500 ms is ignored, while one at
                            // t + 2500 ms opens it again and moves firstClick. isUpData is set so
                            // the profile is fetched again on the next onResume.
                            if ((System.currentTimeMillis() - firstClick) > 2000) {
                                isUpData = true;
                                firstClick = System.currentTimeMillis();
                                Intent intent = new Intent(getContext(), IdentyfyWebActivity.class);
                                intent.putExtra("linkUrl", identifyBean.getWebrtcVerifyUrl());
                                startActivity(intent);

                            }
                        } else {
                            showShortString("获取订单失败");
                        }

                    } catch (JSONException e) {
                        // A malformed response is only logged; the progress dialog was already
                        // dismissed above.
                        e.printStackTrace();
                    }

                    break;
                }
                case GET_INDENTIFY_FAILED: {
                    dismissProgressDialog();
                    String msgError = (String) msg.obj;
                    // The server message is shown when present; a null or the literal text "null"
                    // counts as absent, and the fallback message is used instead.
                    if (msgError != null && !msgError.equals("null")) {
                        showShortToast(msgError);
                    } else {
                        showShortToast("获取实名认证信息失败！");
                    }
                    break;
                }
                case UPDATA_INDENTIFY_SUCCESS:
                    dismissProgressDialog();
                    String successStr = (String) msg.obj;
                    // Same rule as the lookup failure: the server text is shown unless it is
                    // missing or the literal "null".
                    if (successStr != null && !successStr.equals("null")) {
                        showShortToast(successStr);
                    } else {
                        showShortToast("身份证和头像已上传~");

                    }
                    break;
                case UPDATA_INDENTIFY_FAILED:
                    dismissProgressDialog();
                    String errorStr = (String) msg.obj;
                    if (errorStr != null && !errorStr.equals("null")) {
                        showShortToast(errorStr);
                    } else {
                        showShortToast("身份证和头像上传失败！");
                    }
                    break;
            }
        }
    };

}

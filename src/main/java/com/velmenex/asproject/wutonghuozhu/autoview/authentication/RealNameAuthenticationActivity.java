/*
 * Lets a user send real-name verification photos as a company or an individual, and shows the
 * state of an earlier submission. onCreate wires the views and builds the bottom photo dialog.
 * When the intent carries an authentication state, it also asks AuthenticationImpl for the stored
 * record; the callback posts to a main-thread Handler, fills the thumbnails from the returned URLs
 * and marks slotHasPhoto. Tapping a thumbnail stores its slot in state and opens the dialog; the
 * camera or gallery result uses that slot to set file_path1 to file_path4 and the isPhoto flags.
 * On submit, getAllPaths turns these into four change flags and paths, FileUtils compresses them,
 * and AuthenticationImpl uploads them if any flag is set.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.authentication;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Authentication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.AuthenticationImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener, AuthenticationImpl.OnSendAuthenticationOperation, AuthenticationImpl.OnGetAuthenticationOperation, RadioGroup.OnCheckedChangeListener {

    public static final int REQUEST_PICTURE = 6;                               //表示取图库图片的请求标志
    public static final int REQUEST_CAMERA = 7;                                //表示调用照相机的请求标志
    /**
     * Path the camera is told to write the next shot to. getCameraRequest copies it into the
     * matching slot path only if a file actually exists there afterwards.
     */
    private String file_path = "";

    /**
     * Local photo path for each slot: 1 is imgCertificate1, 2 is imgCertificate2, 3 is
     * imgCertificate3 and 4 is imgCertificationCard. getAllPaths sends a path only when the slot's
     * isPhoto flag is set and the file still exists.
     */
    private String file_path1 = "";
    private String file_path2 = "";
    private String file_path3 = "";
    private String file_path4 = "";

    /**
     * File name recorded per slot. The gallery path keeps the picked file where it is, so there
     * these names do not decide which file is read.
     */
    private String photoName1 = "";
    private String photoName2 = "";
    private String photoName3 = "";
    private String photoName4 = "";
    /**
     * Set when a camera or gallery photo lands in the slot. Nothing shown resets them, not even a
     * change of certification type.
     */
    private boolean isPhoto1 = false;
    private boolean isPhoto2 = false;
    private boolean isPhoto3 = false;
    private boolean isPhoto4 = false;

    private boolean getPhotoSuccess;        //获取照片成功标志
    /**
     * setLayoutState sets this to 1 when the user's account state is 5. Thumbnail 1, thumbnail 2
     * and the ID card then refuse changes, and thumbnail 3 refuses them only for the individual
     * type.
     */
    private int isFuShenTongGuo = 0;      //用户身份证、门头照是否是复审通过状态

    private TextView tvTitle, tvInstructions;
    private TextView tvCertificate1, tvCertificate2, tvCertificate3;
    private TextView tvTitleReason;                                            //顶部显示提交状态的TextView
    private ImageView tvContact;
    private Button btnSubmit;
    private LinearLayout llBody, llSelectFaRen, llCertificationCard, llCertificationPhoto3, llTitleState;     //顶部显示提交状态的LinearLayout
    private RadioGroup rgType, rgSelectFaRen;
    private RadioButton rbCompany, rbPersonal, rbFaRen, rbNot;
    private ImageView imgCertificate1, imgCertificate2, imgCertificate3;
    private ImageView imgCertificationCard;
    private TextView tvCertificationCard;
    private ImageButton imBack;
    private ImageButton imgClose;
    /**
     * Four 0/1 change flags in slot order. getAllPaths rebuilds them on every submit, and the
     * compression callback reads them to decide whether to upload.
     */
    List<Integer> imgChanges;
    /**
     * Runs in step with imgChanges: the path of each changed slot, or "" for an unchanged one.
     */
    private List<String> imgPaths;
    private LinearLayout llPerson, llMTZ, llWTS, llYYZZ;
    private TextView tvPersonType;
    private ImageView imgLargePhoto;
    private BottomDialog dialog;    //拍照或选取照片的弹出框
    /**
     * Current type, "0" for company or "1" for individual. It starts from the intent and
     * onCheckedChanged overwrites it; click handlers, photo results and submit all branch on it.
     */
    private String renzhengType;
    /**
     * Target slot (1 to 4) of the open photo dialog. Each thumbnail case sets it before
     * dialog.show(), and the camera and gallery results read it to know which thumbnail and path
     * to fill. Any other value makes those results change nothing.
     */
    private int state;
    private AuthenticationImpl authenticationImpl;
    private Authentication authentication;
    private String date;
    private Handler mHandler;
    private WtUser user;
    /**
     * State string from the intent. getShowType gives "" the tip dialog, "0" the pending text, "1"
     * the rejection text and "2" a locked screen. When it is null the stored record is never
     * requested.
     */
    private String AuthenticationState;
    /**
     * Type exactly as passed in. Unlike renzhengType it never changes; getShowType uses it to
     * preselect the type radio.
     */
    private String originalRenzhengType;
    /**
     * Whether each preview has a real photo to enlarge instead of a sample: 0 ID card, 1
     * storefront, 2 business licence, 3 authorization letter, and 4 and 5 the ID card under the
     * not-legal-person and legal-person choices. setLayoutImage sets slots from server URLs, and
     * the photo results set them for new picks.
     */
    private boolean[] slotHasPhoto = new boolean[6];
    private Dialog authenticationDialog;

    /**
     * Request codes for requestPermissions; onRequestPermissionsResult retries the blocked action
     * when its code is granted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x01;
    private static final int REQUEST_CALL_PERMISSION = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        // Order matters. initView must run before setListener. initData creates the photo dialog
        // and AuthenticationImpl that getShowType and later clicks use. Listeners are attached
        // before getShowType so that its rgType.check reaches onCheckedChanged.
        initView();
        setListener();
        initData();
        getShowType();
    }

    /**
     * Binds every screen view through getView. setListener, initData and getShowType all use these
     * fields, so this runs first.
     */
    private void initView() {
        imBack = getView(R.id.im_back);
        tvTitle = getView(R.id.tv_title);
        tvContact = getView(R.id.tv_contact_customer_service);
        tvContact.setVisibility(View.VISIBLE);
        rgType = getView(R.id.rg_authentication_type);
        rbCompany = getView(R.id.rb_company);
        rbPersonal = getView(R.id.rb_personal);
        llBody = getView(R.id.ll_body_authentication);
        imgCertificate1 = getView(R.id.img_certificate_photo1);
        imgCertificate2 = getView(R.id.img_certificate_photo2);
        imgCertificate3 = getView(R.id.img_certificate_photo3);
        tvCertificate1 = getView(R.id.tv_certificate1);
        tvCertificate2 = getView(R.id.tv_certificate2);
        tvCertificate3 = getView(R.id.tv_certificate3);
        btnSubmit = getView(R.id.btn_submit);
        tvInstructions = getView(R.id.tv_instructions);
        tvTitleReason = getView(R.id.title_tip_authentication_reason);
        llTitleState = getView(R.id.ll_title_authentication);
        llSelectFaRen = getView(R.id.ll_select_faren);
        rgSelectFaRen = getView(R.id.rg_select_faren);
        rbFaRen = getView(R.id.rb_faren);
        rbNot = getView(R.id.rb_not);
        imgClose = getView(R.id.img_close_tip);

        llCertificationCard = getView(R.id.ll_certificate_card);
        imgCertificationCard = getView(R.id.img_certificate_card);
        tvCertificationCard = getView(R.id.tv_certificateCard);
        llCertificationPhoto3 = getView(R.id.ll_certificate_photo3);

    }

    /**
     * Sends clicks and both radio groups to this activity. The bottom dialog's own buttons are
     * wired in initDialog.
     */
    private void setListener() {
        imBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        rgType.setOnCheckedChangeListener(this);
        rgSelectFaRen.setOnCheckedChangeListener(this);
        imgCertificate1.setOnClickListener(this);
        imgCertificate2.setOnClickListener(this);
        imgCertificate3.setOnClickListener(this);
        imgCertificationCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvInstructions.setOnClickListener(this);
    }

    private void initData() {
        // Creates the photo folder so the camera can write its output under Const.PHOTO_PATH.
        File file = new File(Const.PHOTO_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // State "2" hides the submit button. If the extra is missing, the button stays as laid
        // out.
        if (getIntent().getStringExtra("authenticationState") != null) {
            if (getIntent().getStringExtra("authenticationState").equals("2")) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText("实名认证");
        tvContact.setVisibility(View.VISIBLE);
        initDialog();
        authenticationImpl = new AuthenticationImpl(this);
        date = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        // Created on the main thread during onCreate, so Runnables posted from compression and
        // network callbacks run on the UI thread.
        mHandler = new Handler();
        // Read by setLayoutState for the account state and for the stored photo URLs.
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (getIntent().getStringExtra("authenticationState") != null) {
            AuthenticationState = getIntent().getStringExtra("authenticationState");
        }
        if (getIntent().getStringExtra("RenzhengType") != null) {
            renzhengType = getIntent().getStringExtra("RenzhengType");
            originalRenzhengType = getIntent().getStringExtra("RenzhengType");
        }
    }

    /**
     * With a state extra: shows progress, requests the stored record sized to the screen, sets the
     * banner text for that state and checks the stored type's radio. Without one: shows the tip
     * dialog, hides the banner and defaults to company.
     */
    private void getShowType() {
        if (AuthenticationState != null) {
//1.获取提交状态
            showProgressDialog();
            llTitleState.setVisibility(View.VISIBLE);
            int[] size = MeasureScreenUtils.getSize(this);
            // The result arrives in onGetAuthenticationOperationSuccess or Failed. Until then
            // authentication is null, so thumbnail taps only ask the user to wait.
            authenticationImpl.getAuthenticationState(size[0], size[1], this);
            switch (AuthenticationState) {
                case "":
                    showTipDialog();
                    tvTitleReason.setText("实名认证后可提高信誉，让更多客户找到您！");
                    break;
                case "0":
                    tvTitleReason.setText("认证照片已提交，客服会尽快审核。");
                    break;
                case "1":
                    tvTitleReason.setText("认证未通过");
                    break;
                case "2":
                    tvTitleReason.setText("若需修改认证照片，请联系客服。");
                    // Locks the screen. It runs before the rgType.check below, which then makes
                    // the thumbnails clickable again through onCheckedChanged.
                    setClickable();
                    break;
                default:
                    break;
            }
            //2.获取已提交类型
            switch (originalRenzhengType) {
                case "0": //公司
                    // check calls onCheckedChanged only if it changes the selection. That call
                    // also runs setLayoutState, so the explicit call covers a radio that was
                    // already checked.
                    rgType.check(R.id.rb_company);
                    setLayoutState(0);
                    break;
                case "1": //个人
                    rgType.check(R.id.rb_personal);
                    setLayoutState(1);
                    break;
                default:
                    break;
            }
        } else {
            showTipDialog();
            llTitleState.setVisibility(View.GONE);
            // Through onCheckedChanged, if the selection changes, this sets renzhengType to "0"
            // and lays out the company form. No record is requested on this path, so
            // authentication stays null and thumbnail taps keep showing the wait toast.
            rgType.check(R.id.rb_company);
        }
    }

    /**
     * Used for state "2": taps on the body show the contact toast and the controls stop
     * responding. onCheckedChanged later makes the thumbnails clickable again, so each thumbnail
     * case in onClick also checks getShimingState for "2".
     */
    private void setClickable() {
        llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(RealNameAuthenticationActivity.this, "若需修改请联系客服", Toast.LENGTH_SHORT).show();
            }
        });
        rgType.setClickable(false);
        rbCompany.setClickable(false);
        rbPersonal.setClickable(false);
        tvInstructions.setClickable(false);
        imgCertificate1.setClickable(false);
        imgCertificate2.setClickable(false);
        imgCertificate3.setClickable(false);
        imgCertificationCard.setClickable(false);
        btnSubmit.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        // Handles the screen views and the bottom dialog's take, pick and cancel buttons, because
        // initDialog registers this activity on them too.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_contact_customer_service:
                if (PhoneUtils.checkPermissionCall(this)) {
                        callCustomerService();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
                break;
            case R.id.img_close_tip:
                llTitleState.setVisibility(View.GONE);
                break;
            case R.id.tv_instructions:
                startActivity(new Intent(this, AuthenticationInstructionsActivity.class));
                break;
            case R.id.img_certificate_photo1:
                //公司:0   个人:1
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(this, "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (isFuShenTongGuo == 1) {
                        Toast.makeText(this, "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        //已有照片时显示当前照片，否则显示示例图
                        boolean hasPhoto = false;
                        // Company checks slot 2 (business licence) and individual checks slot 0
                        // (ID card) to choose between enlarging the real photo and showing a
                        // sample.
                        switch (renzhengType) {
                            case "0":
                                hasPhoto = slotHasPhoto[2];
                                break;
                            case "1":
                                hasPhoto = slotHasPhoto[0];
                                break;
                            default:
                                break;
                        }
                        // Tells the camera and gallery results that this pick belongs to
                        // imgCertificate1 and file_path1.
                        state = 1;
                        if (renzhengType.equals("0")) {
                            llYYZZ.setVisibility(View.VISIBLE);
                            llMTZ.setVisibility(View.GONE);
                            llPerson.setVisibility(View.GONE);
                            llWTS.setVisibility(View.GONE);
                            // The sample drawable set here stays in place when
                            // showLargeImage(boolean, …) skips its copy because the record has not
                            // loaded.
                            imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_real_name_guakao_detail));
                        }
                        if (renzhengType.equals("1")) {
                            llYYZZ.setVisibility(View.GONE);
                            llMTZ.setVisibility(View.GONE);
                            llPerson.setVisibility(View.VISIBLE);
                            llWTS.setVisibility(View.GONE);
                            imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_real_name_person_detail));
                            tvPersonType.setText("负责人");

                        }
                        // Example: for a company whose record has a licence URL, slotHasPhoto[2]
                        // is true, so the enlarged view copies imgCertificate1's current drawable
                        // instead of the sample.
                        if (hasPhoto) {
                            showLargeImage(getPhotoSuccess, imgLargePhoto, imgCertificate1);
                        } else {
                            if (renzhengType.equals("1")) {
                                // Sample index 0 is the ID card sample, used for individuals; 2 is
                                // the licence sample, used for companies.
                                showLargeImage(this, imgLargePhoto, 0);
                            } else {
                                showLargeImage(this, imgLargePhoto, 2);
                            }
                        }
                        dialog.show();
                        break;
                    }
                } else {
                    Toast.makeText(this, "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.img_certificate_photo2:
                //公司:0   个人:1
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(this, "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (isFuShenTongGuo == 1) {
                        Toast.makeText(this, "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        state = 2;
                        llYYZZ.setVisibility(View.GONE);
                        llMTZ.setVisibility(View.VISIBLE);
                        llPerson.setVisibility(View.GONE);
                        llWTS.setVisibility(View.GONE);
                        imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_real_name_mtz_detail));
                        // Slot 1 is the storefront photo for both types; it comes from a server
                        // URL or a new pick.
                        if (slotHasPhoto[1]) {
                            showLargeImage(getPhotoSuccess, imgLargePhoto, imgCertificate2);
                        } else {
                            showLargeImage(this, imgLargePhoto, 1);
                        }
                        dialog.show();
                        break;
                    }
                } else {
                    Toast.makeText(this, "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.img_certificate_photo3:
                //公司:0   个人:1
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(this, "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (isFuShenTongGuo == 1 && renzhengType.equals("1")) {
                        Toast.makeText(this, "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        state = 3;
                        llYYZZ.setVisibility(View.GONE);
                        llMTZ.setVisibility(View.GONE);
                        llPerson.setVisibility(View.GONE);
                        llWTS.setVisibility(View.VISIBLE);
                        imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_real_name_wts_detail));
                        if (slotHasPhoto[3]) {
                            showLargeImage(getPhotoSuccess, imgLargePhoto, imgCertificate3);
                        } else {
                            showLargeImage(this, imgLargePhoto, 3);
                        }
                        dialog.show();
                        break;
                    }
                } else {
                    Toast.makeText(this, "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.img_certificate_card:
                //公司:0   个人:1
                if (authentication != null) {
                    if (authentication.getShimingState().equals("2")) {
                        Toast.makeText(this, "若需修改请联系客服", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (isFuShenTongGuo == 1) {
                        Toast.makeText(this, "复审通过的照片不允许修改", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // For company the dialog labels the person as applicant. For individual,
                        // tvPersonType keeps whatever text it last had.
                        if (renzhengType.equals("0")) {
                            tvPersonType.setText("申请人");
                        }
                        state = 4;
                        // Individual type never counts as having a photo here, so it always shows
                        // the sample. For company, slot 0 and the slot for the current
                        // legal-person choice (5 if checked, else 4) must both be true. Example:
                        // legal person checked with slots 0 and 5 true enlarges the current
                        // imgCertificationCard drawable.
                        boolean hasPhoto = renzhengType.equals("0") && slotHasPhoto[0]
                                && (rbFaRen.isChecked() ? slotHasPhoto[5] : slotHasPhoto[4]);
                        llYYZZ.setVisibility(View.GONE);
                        llMTZ.setVisibility(View.GONE);
                        llPerson.setVisibility(View.VISIBLE);
                        llWTS.setVisibility(View.GONE);
                        imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_real_name_person_detail));
                        if (hasPhoto) {
                            showLargeImage(getPhotoSuccess, imgLargePhoto, imgCertificationCard);
                        } else {
                            showLargeImage(this, imgLargePhoto, 0);
                        }
                        dialog.show();
                        break;
                    }
                } else {
                    Toast.makeText(this, "正在获取数据请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.cancel_button:
                dialog.dismiss();
                break;
            case R.id.take_photo_button:
                getFromTakePhoto();
                break;
            case R.id.pick_photo_button:
                getFromPhotoAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the thumbnail's drawable into the enlarged view only after the server record has
     * loaded. Otherwise the view keeps whatever drawable the caller set just before.
     */
    private static void showLargeImage(boolean getPhotoSuccess, ImageView imgLargePhoto, ImageView imgCertificate) {
        if (getPhotoSuccess) {
            imgLargePhoto.setVisibility(View.VISIBLE);
            imgLargePhoto.setImageDrawable(imgCertificate.getDrawable());
        }
    }

    /**
     * Reached only after the call permission check in onClick, or after the grant in
     * onRequestPermissionsResult.
     */
    private void callCustomerService() {
        PhoneUtils.callPhone(RealNameAuthenticationActivity.this, "400-000-0000");
    }

    /**
     * Switches labels and visible sections for company (0) or individual (1); any other value
     * changes nothing.
     */
    private void setLayoutState(int rbCtype) {
        // This local is the user's account state, not the slot field. A non-numeric value throws
        // NumberFormatException.
        int state = Integer.valueOf(user.getState());
        switch (rbCtype) {
            case 0:
                llSelectFaRen.setVisibility(View.VISIBLE);
                llCertificationCard.setVisibility(View.VISIBLE);
                tvCertificate1.setText("营业执照照片");
                tvCertificate2.setText("门头照片或形象墙照片");
                tvCertificate3.setText("授权委托书照片");
                // If this changes the selection, it triggers onCheckedChanged for rb_faren, which
                // hides the third photo row and sets the ID card label.
                rgSelectFaRen.check(R.id.rb_faren);
                tvInstructions.setVisibility(View.VISIBLE);
                // Account state 5 locks thumbnails and loads the photos stored on the user. The
                // time-based signature stops Glide from reusing an earlier cached image for the
                // same URL.
                if (state == 5) {
                    isFuShenTongGuo = 1;
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                            .signature(new ObjectKey(System.currentTimeMillis()));
                    Glide.with(getApplicationContext()).load(user.getImg_yyzz()).apply(options).into(imgCertificate1);
                    Glide.with(getApplicationContext()).load(user.getImg_mtz()).apply(options).into(imgCertificate2);
                }

                break;
            case 1:
                llCertificationCard.setVisibility(View.GONE);
                // Individual hides the ID card row, the third photo row and the legal-person
                // choice, so only thumbnails 1 and 2 remain.
                llCertificationPhoto3.setVisibility(View.GONE);
                llSelectFaRen.setVisibility(View.GONE);
                tvCertificate1.setText("负责人手持身份证正面照片");
                tvCertificate2.setText("门头照片或形象墙照片");

                tvInstructions.setVisibility(View.GONE);
                if (state == 5) {
                    isFuShenTongGuo = 1;
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                            .signature(new ObjectKey(System.currentTimeMillis()));
                    Glide.with(getApplicationContext()).load(user.getImg_sfzzm()).apply(options).into(imgCertificate1);
                    Glide.with(getApplicationContext()).load(user.getImg_mtz()).apply(options).into(imgCertificate2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * getAllPaths runs first on the calling thread and refills imgChanges and imgPaths. The
     * compression callback then reads imgChanges to choose between uploading and warning.
     */
    private void doSubmit() {
        showProgressDialog();
        FileUtils.compressImgInChildThread(getAllPaths(), new FileUtils.OnCompressListener() {
            @Override
            public void onCompressFinish(List<String> compressPaths) {
                // Uploads when any of the four flags is 1; for example, only a new storefront
                // photo gives [0,1,0,0]. With no flag set, a toast on the main thread says nothing
                // was uploaded (no record) or nothing was changed (record present).
                if ((imgChanges.get(0) == 1) || (imgChanges.get(1) == 1) || (imgChanges.get(2) == 1) || imgChanges.get(3) == 1) {
                    sendPostRequest(compressPaths);
                } else {
                    // Posted so the dialog and toast run on the main thread, whatever thread the
                    // compression callback uses.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            if (authentication == null) {
                                Toast.makeText(RealNameAuthenticationActivity.this, "您未上传图片，请上传后再提交", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RealNameAuthenticationActivity.this, "您未修改照片，请修改后再提交！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            private void sendPostRequest(List<String> compressPaths) {
                // Company sends "1" for legal person checked, "0" for not, and "" if neither is
                // checked. Individual always sends "".
                String isFaren = "";
                switch (renzhengType) {
                    case "0":
                        if (rbFaRen.isChecked()) {
                            isFaren = "1";
                        } else if (rbNot.isChecked()) {
                            isFaren = "0";
                        }
                        break;
                    case "1":
                        isFaren = "";
                        break;
                    default:
                        break;
                }
                // Gets the compressed paths in slot order. The outcome comes back through
                // onSendAuthenticationOperationSuccess or Failed.
                authenticationImpl.sendAuthenticationData(isFaren, renzhengType, imgChanges, compressPaths, RealNameAuthenticationActivity.this);
            }
        });

    }

    /**
     * Opens the gallery only when external storage is mounted; the pick returns as
     * REQUEST_PICTURE. The bottom dialog closes in both cases.
     */
    private void getFromPhotoAlbum() {
        // 从相册中选取
        String SDState = Environment.getExternalStorageState();                             //获取内存卡状态
        if (SDState != null && SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK);                                 //打开相册
            intent.setType("image/*");                                                      //找到所有的图片选择打开
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICTURE);
        } else {

            Toast.makeText(this, "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * Without camera permission it requests it and returns with the dialog still open. On grant,
     * onRequestPermissionsResult calls this again, and state still names the same slot.
     */
    private void getFromTakePhoto() {

        int currentApiVersion = Build.VERSION.SDK_INT;
        String SDState = Environment.getExternalStorageState();                             //获取内存卡状态
        if (!PhoneUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        if (SDState != null && SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);          //创建一个调用系统照相机的intent
            takePhotoIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Each name joins the current user's string form, the slot and a millisecond
            // timestamp, so every shot gets a new file.
            String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());//获取当前时间，用于保存图片名称
            if (state == 1) {
                // The slot in state names the new file in file_path; the slot's own path is set
                // only after the camera has written it. If state is outside 1 to 4, file_path
                // keeps its previous value.
                photoName1 = WTUserManager.INSTANCE.getCurrentUser() + "img1" + currentTime + ".png";
                file_path = Const.PHOTO_PATH + photoName1;
            } else if (state == 2) {
                photoName2 = WTUserManager.INSTANCE.getCurrentUser() + "img2" + currentTime + ".png";
                file_path = Const.PHOTO_PATH + photoName2;
            } else if (state == 3) {
                photoName3 = WTUserManager.INSTANCE.getCurrentUser() + "img3" + currentTime + ".png";
                file_path = Const.PHOTO_PATH + photoName3;
            } else if (state == 4) {
                photoName4 = WTUserManager.INSTANCE.getCurrentUser() + "img4" + currentTime + ".png";
                file_path = Const.PHOTO_PATH + photoName4;
            }
            File outputImage = new File(file_path);
            // Below API 24 a file Uri is passed directly. From 24 on, the path is registered as a
            // MediaStore row and its content Uri is passed, because sharing file Uris with another
            // app is refused there.
            if (currentApiVersion < 24) {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));

                // 将拍取的照片保存到指定URI
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImage.getAbsolutePath());
                //兼容android7.拍取的照片保存到指定URI
                Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // The result comes back to onActivityResult as REQUEST_CAMERA.
            startActivityForResult(takePhotoIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * Builds four entries in slot order: flag 1 and the path when the slot got a new photo whose
     * file still exists, else 0 and "". Example: new photos for slots 1 and 4 give flags [1,0,0,1]
     * and paths [p1,"","",p4]. The flags stay in imgChanges for the submit callback.
     */
    private List<String> getAllPaths() {
        imgChanges = new ArrayList<>();
        imgPaths = new ArrayList<>();
        int is1 = 0;

        if (isPhoto1) {
            // A file deleted since it was picked counts as unchanged.
            if (new File(file_path1).exists()) {
                is1 = 1;
            } else {
                is1 = 0;
            }
        }
        imgChanges.add(is1);
        if (is1 == 1) {
            imgPaths.add(file_path1);
        } else {
            imgPaths.add("");

        }
        int is2 = 0;

        if (isPhoto2) {
            if (new File(file_path2).exists()) {
                is2 = 1;
            } else {
                is2 = 0;
            }
        }
        imgChanges.add(is2);
        if (is2 == 1) {
            imgPaths.add(file_path2);
        } else {
            imgPaths.add("");
        }
        int is3 = 0;
        if (isPhoto3) {
            if (new File(file_path3).exists()) {
                is3 = 1;
            } else {
                is3 = 0;
            }
        }
        imgChanges.add(is3);
        if (is3 == 1) {
            imgPaths.add(file_path3);
        } else {
            imgPaths.add("");
        }

        int is4 = 0;
        if (isPhoto4) {
            if (new File(file_path4).exists()) {
                is4 = 1;
            } else {
                is4 = 0;
            }
        }
        imgChanges.add(is4);
        if (is4 == 1) {
            imgPaths.add(file_path4);
        } else {
            imgPaths.add("");
        }
        return imgPaths;
    }

    /**
     * Inflates the bottom dialog once. Its take, pick and cancel buttons route through onClick.
     * The thumbnail cases show or hide the section layouts and the large image found here for each
     * slot.
     */
    private void initDialog() {
        //往这个背景中填充布局
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_bottom_personal_first_pic, new LinearLayout(this), false);
        //初始化视图
        view.findViewById(R.id.take_photo_button).setOnClickListener(this);
        view.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        llPerson = (LinearLayout) view.findViewById(R.id.ll_person);
        llMTZ = (LinearLayout) view.findViewById(R.id.ll_mtz);
        llWTS = (LinearLayout) view.findViewById(R.id.ll_wts);
        llYYZZ = view.findViewById(R.id.ll_yyzz);
        tvPersonType = (TextView) view.findViewById(R.id.tv_person_type);
        imgLargePhoto = view.findViewById(R.id.img_large_photo);
        imgLargePhoto.setOnClickListener(this);
        dialog = new BottomDialog(this, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调用父类中的处理工作
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The gallery handler stops on null data and the camera handler
        // on a missing file.
        switch (requestCode) {
            case REQUEST_PICTURE://表示取图库图片的请求标志
                getPhotoAlbumRequest(data);
                break;
            case REQUEST_CAMERA://表示取照相机图片的请求标志
                getCameraRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Returns silently on a cancelled pick, a null cursor, an empty cursor or no path, or a path
     * that does not exist. The picked file is used where it is, without copying it.
     */
    private void getPhotoAlbumRequest(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        String[] imgs = {MediaStore.Images.Media.DATA};
        // Resolves the picked content Uri to a file path through the DATA column.
        Cursor cursor = getContentResolver().query(uri, imgs, null, null, null);
        if (cursor == null) {
            return;
        }
        int columnIndex = cursor.getColumnIndex(imgs[0]);
        String myPicPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        if (myPicPath == null || !new File(myPicPath).exists()) {
            return;
        }
        String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());//获取当前时间，用于保存图片名称
        //然后将照片加载到控件上
        if (state == 1) {
            photoName1 = WTUserManager.INSTANCE.getCurrentUser() + "imgCertificate1" + currentTime + ".png";
            file_path1 = myPicPath;
            isPhoto1 = true;
            // A time-based signature makes Glide load afresh instead of reusing a cached image.
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getApplicationContext()).load(myPicPath).apply(options).into(imgCertificate1);
            setStateOne();
        } else if (state == 2) {
            photoName2 = WTUserManager.INSTANCE.getCurrentUser() + "imgCertificate2" + currentTime + ".png";
            file_path2 = myPicPath;
            isPhoto2 = true;
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getApplicationContext()).load(myPicPath).apply(options).into(imgCertificate2);
            slotHasPhoto[1] = true;
        } else if (state == 3) {
            photoName3 = WTUserManager.INSTANCE.getCurrentUser() + "imgCertificate3" + currentTime + ".png";
            file_path3 = myPicPath;
            isPhoto3 = true;
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getApplicationContext()).load(myPicPath).apply(options).into(imgCertificate3);
            setStateThree();
        } else if (state == 4) {
            photoName4 = WTUserManager.INSTANCE.getCurrentUser() + "imgCertificate4" + currentTime + ".png";
            file_path4 = myPicPath;
            isPhoto4 = true;
            RequestOptions options = RequestOptions.placeholderOf(R.drawable.bg_certificate)// 加载成功之前占位图
                    .signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(getApplicationContext()).load(myPicPath).apply(options).into(imgCertificationCard);
            // Only company tracks the card: slot 0 plus slot 5 or 4, following the legal-person
            // choice. For individual, the card tap shows the sample anyway.
            if (renzhengType.equals("0")) {
                slotHasPhoto[0] = true;
                slotHasPhoto[rbFaRen.isChecked() ? 5 : 4] = true;
            }
        }
    }

    /**
     * Only company marks slot 3; individual hides the third photo row.
     */
    private void setStateThree() {
        if (renzhengType.equals("0")) {
            slotHasPhoto[3] = true;
        }
    }

    /**
     * Marks the slot that thumbnail 1 stands for: business licence (2) for company, ID card (0)
     * for individual.
     */
    private void setStateOne() {
        if (renzhengType.equals("0")) {
            slotHasPhoto[2] = true;
        } else if (renzhengType.equals("1")) {
            slotHasPhoto[0] = true;
        }

    }

    /**
     * Takes the presence of a file at file_path as the success signal; if no file is there,
     * nothing changes.
     */
    private void getCameraRequest() {
        File file = new File(file_path);
        if (!file.exists()) {
            return;
        }
        if (state == 1) {
            file_path1 = file_path;
            isPhoto1 = true;
            // No cache signature here. Each shot has its own timestamped path, so the cache key
            // differs anyway.
            Glide.with(getApplicationContext()).load(file_path).into(imgCertificate1);
            setStateOne();
        } else if (state == 2) {
            file_path2 = file_path;
            isPhoto2 = true;
            Glide.with(getApplicationContext()).load(file_path).into(imgCertificate2);
            slotHasPhoto[1] = true;
        } else if (state == 3) {
            file_path3 = file_path;
            isPhoto3 = true;
            Glide.with(getApplicationContext()).load(file_path).into(imgCertificate3);
            setStateThree();
        } else if (state == 4) {
            file_path4 = file_path;
            isPhoto4 = true;
            Glide.with(getApplicationContext()).load(file_path).into(imgCertificationCard);
            if (renzhengType.equals("0")) {
                slotHasPhoto[0] = true;
                slotHasPhoto[rbFaRen.isChecked() ? 5 : 4] = true;
            }
        }
    }

    @Override
    public void onSendAuthenticationOperationSuccess(String msg) {
        // Posted to mHandler so the toast, progress dismissal and finish run on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(RealNameAuthenticationActivity.this, "恭喜您提交成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onSendAuthenticationOperationFailed(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The screen stays open after a failed upload, so the user can submit again with
                // the same flags.
                Toast.makeText(RealNameAuthenticationActivity.this, "上传失败：" + msg, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void onGetAuthenticationOperationSuccess(Authentication authentication) {
        // Stored before the post, so thumbnail taps pass their null check as soon as this runs. A
        // null record leaves the screen unchanged.
        this.authentication = authentication;
        if (this.authentication != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Gates both the slot marking in setLayoutImage and the drawable copy in
                    // showLargeImage(boolean, …).
                    getPhotoSuccess = true;
                    dismissProgressDialog();
                    switch (RealNameAuthenticationActivity.this.authentication.getShimingState()) {
                        case "1":
                            // For a rejected submission ("1") the banner shows the server's reason
                            // instead of the generic text.
                            tvTitleReason.setText("" + RealNameAuthenticationActivity.this.authentication.getReason());
                            break;
                        default:
                            break;
                    }

                    // Uses the server's type, which can differ from the type currently selected on
                    // the radio.
                    setLayoutImage(RealNameAuthenticationActivity.this.authentication.getRenzhengType());
                }
            });
        }
    }

    /**
     * Marks slots from non-empty server URLs, then loads the server photos into the thumbnails for
     * rbCode. onCheckedChanged also calls this when the type changes; before the record loads,
     * both parts do nothing.
     */
    private void setLayoutImage(String rbCode) {
        if (getPhotoSuccess) {
            if (!authentication.getImg_sfz().equals("")) {
                slotHasPhoto[0] = true;
            }
            if (!authentication.getImg_mtz().equals("")) {
                slotHasPhoto[1] = true;
            }
            if (!authentication.getImg_yyzz().equals("")) {
                slotHasPhoto[2] = true;
            }
            if (!authentication.getImg_sqs().equals("")) {
                slotHasPhoto[3] = true;
            }
            // Slots 4 and 5 both come from the one ID card URL, so either legal-person choice
            // counts as having a photo.
            if (!authentication.getImg_sfz().equals("")) {
                slotHasPhoto[4] = true;
            }
            if (!authentication.getImg_sfz().equals("")) {
                slotHasPhoto[5] = true;
            }
        }
        if (authentication != null) {
            switch (rbCode) {
                case "0":
                    // The ID card is loaded only when isFaren is "1" or "0". Any other value
                    // leaves the card thumbnail and legal-person radio unchanged.
                    if (authentication.getIsFaren().equals("1")) {
                        rgSelectFaRen.check(R.id.rb_faren);
                        setImage(authentication.getImg_sfz(), imgCertificationCard);
                    } else if (authentication.getIsFaren().equals("0")) {
                        rgSelectFaRen.check(R.id.rb_not);
                        setImage(authentication.getImg_sfz(), imgCertificationCard);
                    }
                    setImage(authentication.getImg_yyzz(), imgCertificate1);
                    setImage(authentication.getImg_mtz(), imgCertificate2);
                    setImage(authentication.getImg_sqs(), imgCertificate3);
                    break;
                // For individual, the ID card goes into thumbnail 1 and no third photo is loaded.
                case "1":
                    setImage(authentication.getImg_sfz(), imgCertificate1);
                    setImage(authentication.getImg_mtz(), imgCertificate2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads a URL with 5-pixel rounded corners, the certificate background as placeholder and
     * error image, and immediate priority. The time signature makes each call fetch afresh instead
     * of reusing Glide's cache.
     */
    private void setImage(String url, ImageView imageView) {
        RequestOptions options2 = new RequestOptions();
        RequestOptions options = options2.bitmapTransform(new RoundedCorners(5)).error(R.drawable.bg_certificate)// 加载失败后显示的图片
                .priority(Priority.IMMEDIATE)// 优先级
                .placeholder(R.drawable.bg_certificate)// 加载成功之前占位图
                .signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(getApplication())
                .load(url)
                .apply(options)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    @Override
    public void onGetAuthenticationOperationFailed(String msg) {
        // Posts the server message as a toast on the main thread and closes progress.
        // authentication stays null, so thumbnails keep asking the user to wait.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Serves both radio groups, so the switch mixes the type ids (company, individual) with
        // the legal-person ids.
        switch (i) {
            case R.id.rb_company:
                rbCompany.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
                rbPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
                setLayoutState(0);
                renzhengType = "0";
                imgCertificate1.setClickable(true);
                imgCertificate2.setClickable(true);
                imgCertificate3.setClickable(true);
                imgCertificationCard.setClickable(true);
                // Only cleared, because getAllPaths rebuilds both on submit. The isPhoto flags and
                // file paths are kept, so a photo picked before the switch is still sent.
                if (imgChanges != null) {
                    imgChanges.clear();
                }
                if (imgPaths != null) {
                    imgPaths.clear();
                }

                // Reloads the server photos for the new type once the record is present.
                setLayoutImage(renzhengType);
                break;
            case R.id.rb_personal:
                rbPersonal.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
                rbCompany.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
                renzhengType = "1";
                imgCertificate1.setClickable(true);
                // Thumbnail 2 and the card keep whatever clickability they had before.
                imgCertificate3.setClickable(true);
                setLayoutState(1);
                if (imgChanges != null) {
                    imgChanges.clear();
                }
                if (imgPaths != null) {
                    imgPaths.clear();
                }
                setLayoutImage(renzhengType);
                break;
            case R.id.rb_faren:
                rbFaRen.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
                rbNot.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
                // Legal person: the third photo row (authorization letter) is hidden and the card
                // label names the legal person.
                llCertificationPhoto3.setVisibility(View.GONE);
                tvCertificationCard.setText("企业法人手持身份证正面照片");
                break;
            case R.id.rb_not:
                rbNot.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
                rbFaRen.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
                // Not legal person: the authorization letter row is shown and the card label names
                // the applicant.
                llCertificationPhoto3.setVisibility(View.VISIBLE);
                tvCertificationCard.setText("申请人手持身份证正面照片");
                break;
            default:
                break;
        }

    }

    /**
     * Builds a new AuthenticationDialog each time and keeps it in authenticationDialog for
     * dismissDialog. A RuntimeException thrown by show is logged and dropped.
     */
    public void showDialog(AuthenticationDialog.OnClickListener listener) {
        authenticationDialog = new AuthenticationDialog(this);
        ((AuthenticationDialog) authenticationDialog).setOnClickListener(listener);
        try {
            authenticationDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
    }

    @Override
    public void dismissDialog() {
        // Copied to a local before the null check; with no dialog created, this does nothing.
        Dialog dialog = authenticationDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }


    /**
     * Tip shown when no submission exists yet; its negative button closes it through
     * dismissDialog.
     */
    private void showTipDialog() {
        showDialog(new AuthenticationDialog.OnClickListener() {
            @Override
            public void onNegative() {
                dismissDialog();
            }
        });
    }

    /**
     * Shows the sample picture for a slot: 0 ID card, 1 storefront, 2 the licence sample, 3
     * authorization letter. Other values only make the view visible.
     */
    private static void showLargeImage(Context context, ImageView imgLargePhoto, int showState) {
        imgLargePhoto.setVisibility(View.VISIBLE);
        switch (showState) {
            case 0:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_person_detail));
                break;
            case 1:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_mtz_detail));
                break;
            case 2:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_guakao_detail));
                break;
            case 3:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_wts_detail));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // On grant the shot is retried. state still holds the slot, because
                // getFromTakePhoto returned before closing the dialog.
                if (hasAllPermissionGranted(grantResults)) {
                    getFromTakePhoto();
                } else {
                   showShortString("暂无拍照权限！");
                }
                break;
            case REQUEST_CALL_PERMISSION:
                // If the call permission is denied, nothing happens.
                if (hasAllPermissionGranted(grantResults)) {
                    callCustomerService();
                }
                break;
            default:
                break;
        }
    }
}

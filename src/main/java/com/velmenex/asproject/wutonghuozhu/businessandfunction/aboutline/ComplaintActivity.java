/*
 * Lets the signed-in user file a complaint. Intent extras choose the complaint kind, which
 * relabels the four reason checkboxes and sets msg_type. PhotoDialog opens the camera or the
 * gallery through PictureSelector, and onActivityResult adds each picked photo to photo_list and
 * img at the same index. submit checks the form and passes photo_list to compressImg, whose result
 * comes back through mHandler to updatePhoto, which posts the form. The HTTP callbacks report back
 * to mHandler, which dismisses the progress dialog and closes the screen only on success.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.PhotoDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.PhotoChooseAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.GlideEngine;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing both listener interfaces lets the photo grid and PhotoDialog call back into this
 * activity through selectPhoto, takePhoto, chosePicture and deletePhoto.
 */
public class ComplaintActivity extends BaseActivity implements PhotoChooseAdapter.MyOnClickListner, PhotoDialog.PhotoListener {
    @BindView(R.id.imb_title_back)
    ImageButton imbTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.call_service)
    TextView callService;
    @BindView(R.id.cb_freight_fake)
    CheckBox cbFreightFake;
    @BindView(R.id.cb_service_bad)
    CheckBox cbServiceBad;
    @BindView(R.id.cb_false_information)
    CheckBox cbFalseInformation;
    @BindView(R.id.cb_else)
    CheckBox cbElse;
    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_vip_phone)
    TextView tvVipPhone;
    /**
     * Real file paths of the picked photos: the grid shows them and compressImg later reads them.
     * Index i here matches index i in img, which deletePhoto relies on.
     */
    private List<String> photo_list = new ArrayList<>();
    private PhotoChooseAdapter adapter;
    /**
     * Request code matched in onRequestPermissionsResult, so that takePhoto can resume once the
     * camera permission answer arrives.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;//请求相机权限
    /**
     * Built as "" + getLinkPhone(), so a null phone becomes the text "null". It is shown in
     * tvVipPhone and posted as linkphone.
     */
    private String phone;
    private String type;
    SaveCustomerRQ saveCustomerRQ;
    //图片
    List<SaveCustomerRQ.ImageFile> imageAll = new ArrayList<>();
    /**
     * Holds one ImageFile per picked photo, in photo_list order. Its size stops selectPhoto at
     * five, and submit refuses to go on while it is empty.
     */
    List<SaveCustomerRQ.ImageFile> img = new ArrayList<>();
    private WtUser user;
    /**
     * Message code for the compressed list. It differs from UPDATE_SUCCESS (0) and UPDATE_FAILED
     * (1), so the mHandler switch can tell the three apart.
     */
    private final int COMPRESS_SUCCESS = 12;
    /**
     * Stays empty unless type is one of the three values matched in initData; in that case an
     * empty msg_type is posted.
     */
    private String msg_type = "";
    String reason = "";
    String describe = "";
    private String lineId = "";
    /**
     * Posted as toCust_id. It is read from the "userId" extra, not from the current user.
     */
    private String lineUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Binding must follow setContentView and come before initView, which uses rvShow; the
        // @OnClick handlers are attached here too.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        user = WTUserManager.INSTANCE.getCurrentUser();
        phone = "" + user.getLinkPhone();
        // Missing extras leave these fields null. initData guards type with isEmpty, but a null
        // lineId or lineUserId is later posted as "null" because of the + "" concatenation.
        type = getIntent().getStringExtra("type");
        lineId = getIntent().getStringExtra("lineId");
        lineUserId = getIntent().getStringExtra("userId");
        saveCustomerRQ = new SaveCustomerRQ();



        rvShow.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhotoChooseAdapter(this);
        rvShow.setAdapter(adapter);

        // The adapter gets the same list object that onActivityResult and deletePhoto change, and
        // each change is followed by another setList call to refresh the grid.
        adapter.setList(photo_list);
        adapter.setMyOnClickListner(this);

    }

    private void initData() {
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count, which is the same length submit compares against
                // its 15-character minimum.
                tvWordCount.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtilsWT.isEmpty(phone)) {
            tvVipPhone.setText(phone);
        }
        // Separate ifs test three exact values, and any other type keeps the layout's checkbox
        // texts with an empty msg_type. These texts matter beyond display, because submit copies
        // the checked ones into reason.
        if (!TextUtilsWT.isEmpty(type)) {
            //专线
            if (type.equals("zhuanxian")) {
                msg_type = "13";
                cbFreightFake.setText("运价不真实");
                cbServiceBad.setText("服务态度差");
                cbFalseInformation.setText("信息虚假");
                cbElse.setText("其他");
            }
            //车源
            if (type.equals("cheyuan")) {
                msg_type = "11";
                cbFreightFake.setText("骗子(骗货)");
                cbServiceBad.setText("就地抬价");
                cbFalseInformation.setText("服务态度差");
                cbElse.setText("其他");
            }
            //货源
            if (type.equals("huoyuan")) {
                msg_type = "12";
                cbFreightFake.setText("虚假货源");
                cbServiceBad.setText("骗取押金");
                cbFalseInformation.setText("号码为空");
                cbElse.setText("其他");
            }
        }
    }


    @OnClick({R.id.imb_title_back, R.id.call_service, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.call_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is requested.
                Intent intent = new Intent();  //创建意图
                intent.setAction("android.intent.action.DIAL");  //指定行为
                intent.setData(Uri.parse("tel:4000000000"));  //为intent设置数据
                startActivity(intent); //去使用这个intent
                break;
            case R.id.tv_submit:
                submit();
                break;



        }
    }

    /**
     * Checks run in order: reasons, description, photos, then contact phone. The first failure
     * shows a message and returns, and only when all pass does compression start, which then leads
     * into the upload.
     */
    private void submit() {

        //多选的理由
        if (!cbFreightFake.isChecked() && !cbServiceBad.isChecked() && !cbFalseInformation.isChecked() && !cbElse.isChecked()) {
            ToastUtils.shortStringToast(this, "至少选择一项投诉理由！");
            return;
        }
        // Joins the checked texts with "|" in checkbox order, adding the separator only after the
        // first. Under "cheyuan", ticking the second and fourth boxes gives "就地抬价|其他".
        String str_label = "";
        if (cbFreightFake.isChecked()) {
            str_label = str_label + cbFreightFake.getText();
        }

        if (cbServiceBad.isChecked()) {
            if (TextUtilsWT.isEmpty(str_label)) {
                str_label = str_label + cbServiceBad.getText();
            } else {
                str_label = str_label + "|" + cbServiceBad.getText();
            }
        }

        if (cbFalseInformation.isChecked()) {
            if (TextUtilsWT.isEmpty(str_label)) {
                str_label = str_label + cbFalseInformation.getText();
            } else {
                str_label = str_label + "|" + cbFalseInformation.getText();
            }
        }

        if (cbElse.isChecked()) {
            if (TextUtilsWT.isEmpty(str_label)) {
                str_label = str_label + cbElse.getText();
            } else {
                str_label = str_label + "|" + cbElse.getText();
            }
        }
        reason = str_label;
        LogUtils.LogEInfo("reason", "" + reason);


        //信息填写
        if (etWord.getText().toString().length() < 15) {
            ToastUtils.shortStringToast(this, "描述内容最少15个字!");
            return;
        }
        describe = etWord.getText().toString();
        //上传相关图片
        if (img.size()!=0 && img!=null) {
            LogUtils.LogEInfo("imgpath", "" + img.toString());
        }else{
            showShortString("请上传相关图片!");
            return;
        }
        imageAll.addAll(img);


        // Checks the displayed phone text. The posted linkphone comes from the phone field, which
        // initData copied into this view.
        if (!PhoneUtils.isTelPhoneNumber(tvVipPhone.getText().toString())) {
            showShortString("请输入正确的联系方式!");
            return;
        }
        // Compression reads the paths in photo_list, not img, so the uploaded base64 strings come
        // from the image files themselves.
        saveCustomerRQ.setImg(img);
        compressImg(photo_list);
    }

    private final int UPDATE_SUCCESS = 0;
    private final int UPDATE_FAILED = 1;

    /**
     * Posts the complaint as form fields. Each value is concatenated with "", so a null becomes
     * "null" instead of a missing entry. Every callback only sends a code to mHandler, leaving UI
     * work to handleMessage.
     */
    private void updatePhoto(List<String> imgBase64List) {


        Map<String, String> contentMap1 = new HashMap<>();

        contentMap1.put("type", "complainInfo");
        contentMap1.put("label", reason + "");
        contentMap1.put("content", describe + "");
        contentMap1.put("msgId", lineId + "");
        contentMap1.put("cust_id", user.getUserId() + "");
        contentMap1.put("cust_Name", user.getUserName() + "");
        contentMap1.put("linkphone", phone + "");
        // Sent as one JSON array string; two photos become ["<first>","<second>"].
        contentMap1.put("picList", new Gson().toJson(imgBase64List));
        contentMap1.put("msg_type", msg_type + "");
        contentMap1.put("ver_version", "1");
        contentMap1.put("toCust_id", lineUserId + "");


        LogUtils.LogEInfo("imgBase64List", "" + imgBase64List.toString());

        HttpRequest.instance().sendPost("https://app.example/AddData.ashx",
                contentMap1, ComplaintActivity.this,
                new StringCallBack() {
                    // onError and onNetError both map to UPDATE_FAILED. onResponse counts as
                    // success whatever the body says, because the response is never read.
                    @Override
                    public void onError(int statusCode, String errorMeg) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_FAILED;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SUCCESS;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_FAILED;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void selectPhoto(int position) {
        // The position argument is not used. With five entries already in img, the dialog is not
        // opened.
        if (img.size() == 5) {
            Toast.makeText(this, "最多上传五张照片", Toast.LENGTH_SHORT).show();
            return;
        }
        useCreame();
    }

    public void useCreame() {
        new PhotoDialog(ComplaintActivity.this, this).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When hasAllPermissionGranted accepts the results, takePhoto runs again, now passes its
        // permission check and opens the camera; a refusal only shows a message.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                takePhoto();
            } else {
                showShortString("暂无拍照权限！");
            }
        }
    }

    @Override
    public void takePhoto() {
        if (PhoneUtils.checkPermission(ComplaintActivity.this, Manifest.permission.CAMERA)) {
            initPictureSelectorWithoutCameraCrop();
        } else {
            ActivityCompat.requestPermissions(ComplaintActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void chosePicture() {
        // The gallery limit is whatever remains of five: with 2 photos already picked, at most 3
        // more can be chosen.
        showAlbum(5 - photo_list.size());
    }

    @Override
    public void deletePhoto(int pos) {
        // Removes the same index from photo_list and img so the two lists stay aligned for later
        // selections and the upload.
        photo_list.remove(pos);
        adapter.setList(photo_list);
        img.remove(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // PictureConfig.CHOOSE_REQUEST is the request code passed by both showAlbum and the camera
            // path, so this one branch handles both sources.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                LogUtils.LogEInfo("hudadage", "" + localMedias.size());
                if (localMedias != null) {
                    if (localMedias.size() >= 1) {
                        for (LocalMedia media : localMedias) {
                            // This path is what the grid shows and what compressImg later reads.
                            photo_list.add(media.getRealPath());
                            SaveCustomerRQ.ImageFile imageFile = new SaveCustomerRQ.ImageFile();
                            // Named from the current time in milliseconds, so photos returned in
                            // one batch can share a name.
                            imageFile.setFilename(System.currentTimeMillis() + ".jpg");

                            try {
                                // basecode receives the media path here; the base64 sent to the
                                // server comes from compressImg instead.
                                imageFile.setBasecode(media.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imageFile.setType("imageShow");
                            img.add(imageFile);
                        }
                        adapter.setList(photo_list);
                    }
                }
            }
        }
    }

    private void compressImg(List<String> paths) {
        // The dialog is dismissed only in the UPDATE_SUCCESS and UPDATE_FAILED cases, so it stays
        // up through both compression and upload.
        showProgressDialog();
        FileUtils.compressImgInChildThread(paths, base64List -> {
            LogUtils.LogEInfo("zhefu_base54_json", "Json = " + base64List);
            // The list travels as msg.obj to mHandler, so updatePhoto runs on the handler's thread
            // rather than in this callback.
            Message msg = mHandler.obtainMessage();
            msg.what = COMPRESS_SUCCESS;
            msg.obj = base64List;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Created together with the activity, so it handles messages on the thread that built it.
     * COMPRESS_SUCCESS leads into updatePhoto. Both upload codes dismiss the dialog and show a
     * message, and only success also finishes the screen.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMPRESS_SUCCESS:
                    // The cast holds because compressImg puts only its List<String> into obj for
                    // this code.
                    List<String> base64List = (List<String>) msg.obj;
                    updatePhoto(base64List);
                    break;
                case UPDATE_SUCCESS:
                    dismissProgressDialog();
                    showShortString("上传成功");
                    finish();
                    break;

                case UPDATE_FAILED:
                    dismissProgressDialog();
                    showShortString("上传失败");
                    break;
            }
        }
    };

    /**
     * 选择图片
     */
    private void showAlbum(int max_num) {
        // Opens an image-only gallery in multiple-selection mode, allowing one to max_num items,
        // with no built-in camera, cropping or compression. Results return to onActivityResult.
        PictureSelector.create(ComplaintActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(max_num)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)
                .compress(false)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Crop and the library's own compression are turned off; the images are reduced later by
     * compressImg when the user submits.
     */
    private void initPictureSelectorWithoutCameraCrop() {
        // This is reached only after takePhoto confirms camera permission. It uses the same
        // request code, PictureConfig.CHOOSE_REQUEST, as the gallery.
        PictureSelector.create(ComplaintActivity.this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}

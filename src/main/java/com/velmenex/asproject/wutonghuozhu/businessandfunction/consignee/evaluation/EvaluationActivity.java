/*
 * Collects a consignee's rating of an order on three five-star scales, an optional note that is
 * typed or dictated through Iat, and up to six photos from the camera or the gallery. It then
 * posts everything together with the order ids from the Receipt intent extra. Star taps set
 * huoSun, yunShu and fuWu to 1–5, and submitData refuses to send while any of them is still 0.
 * With photos, compressPhotos compresses and uploads each one, joins the returned urls into urls,
 * and signals mHandler, whose COMPRESS_FINISH message runs submit; without photos, submit runs at
 * once. Camera and microphone use first ask for permission and resume from
 * onRequestPermissionsResult.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.evaluation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ImageShowRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Receipt;
import com.velmenex.asproject.wutonghuozhu.entity.bean.UpdatePhoto;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.UploadPic;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the gallery pick. The camera capture uses the literal 7 instead, and
     * onActivityResult switches on both values.
     */
    public static final int REQUEST_PICTURE = 10001;
    /**
     * Message code sent by compressPhotos once every photo has uploaded. Receiving it is the only
     * way submit runs after photos are attached.
     */
    public static final int COMPRESS_FINISH = 10002;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_RECORD_AUDIO = 65;
    private Receipt receipt;
    /**
     * Built without a Looper argument during construction, so it binds to the activity's main
     * thread. That puts submit, and its view reads, back on the UI thread after the compression
     * callback.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COMPRESS_FINISH){
                submit();
            }
        }
    };

    /**
     * Set to a user-id and timestamp file name by takePic and fromLocal. Only takePic goes on to
     * build a path from it.
     */
    private String photoname = "";
    /**
     * Path of the photo being added: the camera target file, or the gallery file resolved in
     * onActivityResult. It is reset to "" after the photo is added to the list.
     */
    private String file_path;
    /**
     * Comma-joined upload urls sent as picPath. It stays "" when there are no photos, or when no
     * upload has returned a url.
     */
    private String urls = "";

    /**
     * The same list instance is handed to iAdapter, so adding to it and calling
     * notifyDataSetChanged is enough to show a new thumbnail. Its size enforces the limit of six
     * photos.
     */
    private ArrayList<UpdatePhoto> updatePhotos;
    private ImageShowRecyclerAdapter iAdapter;
    private BottomDialog dialog;
    private EditText etNotes;
    private RecyclerView recyclerView;

    private Iat iat;

    private ImageView ivStarFirst_1,ivStarFirst_2,ivStarFirst_3,ivStarFirst_4,ivStarFirst_5;
    private ImageView ivStarSecond_1,ivStarSecond_2,ivStarSecond_3,ivStarSecond_4,ivStarSecond_5;
    private ImageView ivStarThird_1,ivStarThird_2,ivStarThird_3,ivStarThird_4,ivStarThird_5;
    private TextView tvEvalutionFirst,tvEvalutionSecond,tvEvalutionThird;
    private String[] arrFirst,arrSecond,arrThird;

    /**
     * Scores for the three scales, each 0 until its star row is tapped and then 1–5. submitData
     * treats 0 as not yet rated.
     */
    private int huoSun,yunShu,fuWu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // initView wires the photo-click listener to dialog before initDialog creates it. This is
        // harmless only because no click can arrive until onCreate returns.
        initView();
        // Must run before any star tap, since the click handlers use the star views and text
        // arrays it loads.
        initStar();
        initDialog();
        // Reads the Receipt whose ids submit sends. submit assumes the launching intent carried it
        // under the key "Receipt".
        initData();
    }

    private void initView(){
        ((TextView)getView(R.id.tv_title)).setText("评价");
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationActivity.this.finish();
            }
        });
        etNotes = (EditText) getView(R.id.et_notes);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        // Lays out photo thumbnails three to a row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3,LinearLayoutManager.VERTICAL,false));
        updatePhotos = new ArrayList<>();
        iAdapter = new ImageShowRecyclerAdapter(this);
        iAdapter.setUpdatePhotos(updatePhotos);
        iAdapter.setOnPhotoClickListener(new ImageShowRecyclerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // Tapping a photo cell opens the bottom sheet that offers camera, gallery or
                // cancel.
                dialog.show();
            }
        });
        recyclerView.setAdapter(iAdapter);
        getView(R.id.iv_voice).setOnClickListener(this);
        getView(R.id.tv_submit).setOnClickListener(this);
    }

    private void initData(){
        receipt = (Receipt) getIntent().getSerializableExtra("Receipt");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_voice:
                doVoice();
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    public void doVoice(){
        // With RECORD_AUDIO already held, dictation starts at once. Otherwise the request's answer
        // arrives in onRequestPermissionsResult under REQUEST_RECORD_AUDIO, which calls getVoice
        // when granted.
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice(){
        // The recognizer is created on first use and then reused for later dictations.
        if (iat == null){
            iat = new Iat(this);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String data) {
                // A recognized phrase replaces any note already typed rather than appending to it.
                // The cursor is then moved to the end of the new text.
                etNotes.setText(data);
                etNotes.setSelection(data.length());

            }

            @Override
            public void failed(String data) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    private void submitData(){
        // Checks run in the order of the three rows, so only the first unrated scale is reported.
        // For example, with yunShu 0 and fuWu 0, only the yunShu prompt is shown.
        if (huoSun == 0){
            showShortString("请评价货损货差");
            return;
        }
        if (yunShu == 0){
            showShortString("请评价运输时效");
            return;
        }
        if (fuWu == 0){
            showShortString("请评价服务态度");
            return;
        }
        // Photos route through compressPhotos, which reaches submit later via mHandler. Without
        // photos, the form is posted directly with urls still "".
        if (updatePhotos.size()>0){
            compressPhotos();
        }else {
            submit();
        }
    }

    private void submit(){
        String notes = etNotes.getText().toString();
        if (TextUtils.isEmpty(notes)){
            notes = "";
        }

        Map<String,String> params = new HashMap<>();
        params.put("type","addPingJia");
        // The four ids come straight from the Receipt passed in by the caller. The three scores
        // are sent as decimal strings, for example "4".
        params.put("huoId",receipt.getHuoId());
        params.put("orderNumber",receipt.getOrderNumber());
        params.put("huoOrderId",receipt.getHuoOrderId());
        params.put("chengYunId",receipt.getChengYunId());
        params.put("huoSun",huoSun + "");
        params.put("yunShu",yunShu + "");
        params.put("fuWu",fuWu + "");
        params.put("pingYu",notes);
        params.put("picPath",urls);
        // The progress dialog shown here, or the one already up from compressPhotos, is dismissed
        // by whichever callback below fires.
        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData2.ashx", params, "----AddEvaluate", new StringCallBack() {
            @Override
            public void onError(int id, final String errorMsg) {
                // The callbacks are posted to the UI thread because they touch dialogs, toasts and
                // the activity's lifecycle.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("评价成功");
                        dismissProgressDialog();
                        // RESULT_OK tells the launching screen that the evaluation was posted
                        // before this activity closes.
                        EvaluationActivity.this.setResult(RESULT_OK);
                        EvaluationActivity.this.finish();
                    }
                });
            }

            @Override
            public void onNetError(Exception ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络错误，请稍候重试");
                    }
                });
            }
        });
    }


    private void initDialog(){
        // The bottom sheet's three buttons are wired once, and the same BottomDialog is reused
        // each time a photo cell is tapped.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_photo,null);
        view.findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePic();
            }
        });
        view.findViewById(R.id.pick_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLocal();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new BottomDialog(this,view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CAMERA_PERMISSION:
                // A granted camera permission re-enters takePic, which now passes its permission
                // check and opens the camera.
                if (hasAllPermissionGranted(grantResults)){

                    takePic();
                }else {
                    showShortString("暂无拍照权限！");
                }
                break;
            case REQUEST_RECORD_AUDIO:
                // Only a single-permission request is expected here. Any other shape of result,
                // such as the empty arrays of an interrupted request, is ignored.
                if (permissions.length == 1 && grantResults.length == 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getVoice();
                    }
                }
                break;
        }
    }

    private void takePic(){
        String isSDcardExist = Environment.getExternalStorageState();
        // Without CAMERA, the permission is requested and the bottom sheet is left open. Only the
        // permitted branch dismisses it.
        if (PhoneUtils.checkPermission(this, Manifest.permission.CAMERA)) {
            if (isSDcardExist != null && isSDcardExist.equals(Environment.MEDIA_MOUNTED)) {

                // Six photos is the cap. For example, with six already listed, this shows the
                // notice instead of opening the camera.
                if (updatePhotos.size() >= 6) {
                    showDialog("温馨提示", "照片文件最多上传六张", 0, "取消", "知道了", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            dismissDialog();
                        }

                        @Override
                        public void onNegative() {
                            dismissDialog();
                        }
                    });
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                    //使用时间作为图片名称
                    SimpleDateFormat ps = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String time = ps.format(new Date());
                    // Builds a name from the user id, a millisecond timestamp and ".png". For
                    // example, user id 42 gives "42xxzspicture_" followed by 17 digits and ".png",
                    // so repeated shots do not collide.
                    photoname = WTUserManager.INSTANCE.getCurrentUser().userId + "xxzspicture_" + time + ".png";

                    file_path = Const.PHOTO_PATH + photoname;

                    // The camera app writes the full-size image to this file. onActivityResult
                    // then reads it back by path rather than from the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file_path)));

                    // Request code 7 is matched by the first case in onActivityResult.
                    startActivityForResult(intent, 7);
                }
            } else {
                Toast.makeText(this, "没有SD卡信息",
                        Toast.LENGTH_SHORT).show();
            }
           dialog.dismiss();
        } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }


    private void fromLocal() {
        // Applies the same six-photo cap before the gallery is opened.
        if (updatePhotos.size() >= 6) {
            showDialog("温馨提示", "照片文件最多上传六张", 0, "取消", "知道了", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    dismissDialog();
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                }
            });
        } else {
            String state = Environment.getExternalStorageState();
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                SimpleDateFormat ps = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String time = ps.format(new Date());
                photoname = WTUserManager.INSTANCE.getCurrentUser().userId + "xxzspicture_" + time + ".png";
                // Opens the gallery's image list. The chosen entry's Uri comes back in
                // onActivityResult under REQUEST_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICTURE);
            } else {
                Toast.makeText(this, "没有SD卡信息",
                        Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures and picks are ignored, so nothing is added. After a
        // cancelled camera shot, file_path keeps its unused path until the next shot.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // The camera may return OK without having written the file. In that case no
                    // photo is added.
                    if (!new File(file_path).exists()){
                        return;
                    }
                    UpdatePhoto photo = new UpdatePhoto();
                    photo.setPath(file_path);
                    updatePhotos.add(photo);
                    iAdapter.setUpdatePhotos(updatePhotos);
                    iAdapter.notifyDataSetChanged();
                    file_path = "";

                    break;
                case REQUEST_PICTURE:
                    if (data != null) {
                        Uri inUri = data.getData();
                        // Resolves the picked content Uri to a file path through the DATA column,
                        // since uploads and compression work on paths.
                        String[] pro = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(inUri, pro, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        int columnIndex = cursor.getColumnIndex(pro[0]);
                        // Yields null when the cursor is empty or the column is absent. Those
                        // cases fall into the skip check below.
                        String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        // Entries without a path, or whose path does not exist on disk, are skipped.
                        if (path == null || !new File(path).exists()) {
                            return;
                        }
                        file_path = path;

                        UpdatePhoto photo1 = new UpdatePhoto();
                        photo1.setPath(file_path);
                        updatePhotos.add(photo1);
                        iAdapter.setUpdatePhotos(updatePhotos);
                        iAdapter.notifyDataSetChanged();
                        file_path = "";
                    }
                    break;
            }
        }
    }


    private void compressPhotos()
    {
        final StringBuffer sb = new StringBuffer();
        List<String> list = new ArrayList<>();
        for (int i = 0,size =  updatePhotos.size(); i < size; i++){
            // Paths are collected in list order, so result.get(i) from the compressor lines up
            // with updatePhotos.get(i) in the callback.
            list.add(updatePhotos.get(i).getPath());
        }
        showProgressDialog();
        // Upload happens inside this callback, one photo at a time, before the form is posted. The
        // progress dialog stays up until submit's callbacks, or a photo that fails to upload,
        // dismiss it.
        FileUtils.compressImgInChildThreadByte(list, new FileUtils.OnCompressByteListener() {
            @Override
            public void onCompressByteFinish(List<byte[]> result) {
                // Counts consecutive failures for the current photo. A success resets it to 0, so
                // each photo gets its own attempts: one try plus up to ten retries.
                int retries = 0;
                for (int i = 0; i < result.size(); i++) {
                    String realName = updatePhotos.get(i).getPath();
                    byte[] bytes = result.get(i);
                    String url = UploadPic.instance().upload(realName, bytes);
                    // retry the same photo, up to 10 times a second apart, when the upload returned
                    // no url (the first upload waits for the connection); then stop and report
                    if (TextUtils.isEmpty(url)) {
                        if (++retries > 10) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    showShortString("网络错误，请稍候重试");
                                }
                            });
                            return;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Decrementing i cancels the loop's increment, so the same photo is
                        // uploaded again. The loop also sleeps a second between tries, which the
                        // code treats as being off the main thread, since it posts UI work through
                        // runOnUiThread and the handler.
                        i--;
                    } else {
                        retries = 0;
                        sb.append(url);
                        sb.append(",");
                    }
                }
                if (sb.length() > 0){
                    // Drops the trailing comma. For example, "u1,u2," becomes "u1,u2". If nothing
                    // was appended, urls keeps its previous value.
                    urls = sb.substring(0,sb.length()-1);
                }
                // Hands control back to the main thread, where mHandler calls submit with urls
                // filled in.
                mHandler.sendEmptyMessage(COMPRESS_FINISH);
            }
        });
    }


    private void initStar(){
        ivStarFirst_1 = (ImageView) getView(R.id.iv_star_first_1);
        ivStarFirst_2 = (ImageView) getView(R.id.iv_star_first_2);
        ivStarFirst_3 = (ImageView) getView(R.id.iv_star_first_3);
        ivStarFirst_4 = (ImageView) getView(R.id.iv_star_first_4);
        ivStarFirst_5 = (ImageView) getView(R.id.iv_star_first_5);

        ivStarSecond_1 = (ImageView) getView(R.id.iv_star_second_1);
        ivStarSecond_2 = (ImageView) getView(R.id.iv_star_second_2);
        ivStarSecond_3 = (ImageView) getView(R.id.iv_star_second_3);
        ivStarSecond_4 = (ImageView) getView(R.id.iv_star_second_4);
        ivStarSecond_5 = (ImageView) getView(R.id.iv_star_second_5);

        ivStarThird_1 = (ImageView) getView(R.id.iv_star_third_1);
        ivStarThird_2 = (ImageView) getView(R.id.iv_star_third_2);
        ivStarThird_3 = (ImageView) getView(R.id.iv_star_third_3);
        ivStarThird_4 = (ImageView) getView(R.id.iv_star_third_4);
        ivStarThird_5 = (ImageView) getView(R.id.iv_star_third_5);

        tvEvalutionFirst = (TextView) getView(R.id.tv_evaluation_first);
        tvEvalutionSecond = (TextView) getView(R.id.tv_evaluation_second);
        tvEvalutionThird = (TextView) getView(R.id.tv_evaluation_third);

        // Each array is indexed by score minus one in the click handlers, so it needs at least
        // five entries.
        arrFirst = getResources().getStringArray(R.array.evaluate_1);
        arrSecond = getResources().getStringArray(R.array.evaluate_2);
        arrThird = getResources().getStringArray(R.array.evaluate_3);
    }

    /**
     * Nothing in this class calls it; it takes a View and is public, the form Android uses for
     * click handlers named in a layout. Tapping star n fills stars 1..n orange and the rest
     * hollow, shows arrFirst[n-1], and sets huoSun to n. For example, star 3 gives three orange
     * stars, arrFirst[2] and huoSun 3. A later tap on a lower star lowers the score again.
     */
    public void clickStarFirst(View view){
        switch (view.getId()){
            case R.id.iv_star_first_1:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[0]);
                huoSun = 1;
                break;
            case R.id.iv_star_first_2:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[1]);
                huoSun = 2;
                break;
            case R.id.iv_star_first_3:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[2]);
                huoSun = 3;
                break;
            case R.id.iv_star_first_4:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionFirst.setText(arrFirst[3]);
                huoSun = 4;
                break;
            case R.id.iv_star_first_5:
                ivStarFirst_1.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_2.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_3.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_4.setImageResource(R.drawable.icon_star_orange);
                ivStarFirst_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionFirst.setText(arrFirst[4]);
                huoSun = 5;
                break;
        }
    }

    /**
     * Works like clickStarFirst for the second row, using arrSecond and setting yunShu to the
     * tapped star's position, 1–5.
     */
    public void clickStarSecond(View view){
        switch (view.getId()){
            case R.id.iv_star_second_1:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[0]);
                yunShu = 1;
                break;
            case R.id.iv_star_second_2:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[1]);
                yunShu = 2;
                break;
            case R.id.iv_star_second_3:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[2]);
                yunShu = 3;
                break;
            case R.id.iv_star_second_4:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionSecond.setText(arrSecond[3]);
                yunShu = 4;
                break;
            case R.id.iv_star_second_5:
                ivStarSecond_1.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_2.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_3.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_4.setImageResource(R.drawable.icon_star_orange);
                ivStarSecond_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionSecond.setText(arrSecond[4]);
                yunShu = 5;
                break;
        }
    }

    /**
     * Works like clickStarFirst for the third row, using arrThird and setting fuWu to the tapped
     * star's position, 1–5.
     */
    public void clickStarThird(View view){
        switch (view.getId()){
            case R.id.iv_star_third_1:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[0]);
                fuWu = 1;
                break;
            case R.id.iv_star_third_2:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[1]);
                fuWu = 2;
                break;
            case R.id.iv_star_third_3:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_hollow);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[2]);
                fuWu = 3;
                break;
            case R.id.iv_star_third_4:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_5.setImageResource(R.drawable.icon_star_hollow);
                tvEvalutionThird.setText(arrThird[3]);
                fuWu = 4;
                break;
            case R.id.iv_star_third_5:
                ivStarThird_1.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_2.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_3.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_4.setImageResource(R.drawable.icon_star_orange);
                ivStarThird_5.setImageResource(R.drawable.icon_star_orange);
                tvEvalutionThird.setText(arrThird[4]);
                fuWu = 5;
                break;
        }
    }
}

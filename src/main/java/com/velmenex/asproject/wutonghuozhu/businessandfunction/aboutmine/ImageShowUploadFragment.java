/*
 * Collects up to six photos, each tagged with a typed name and one of three categories, and posts
 * them to the server after compressing them. initView wires the category spinner, the upload
 * button, the photo grid and a bottom sheet that launches the camera or the gallery.
 * onActivityResult turns each returned image into an UpdatePhoto in updatePhotos, a list the grid
 * adapter shares. Upload runs as a chain: compressPhotos, then a COMPRESS_SUCCESS message to
 * mHandler, then updatePhoto, then an UPDATE_SUCCESS or UPDATE_FAILED message that ends the
 * progress dialog. file_path and photoname are set before an external activity is launched and
 * read when its result returns.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NavigationView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ImageShowRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.UpdatePhoto;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传展示图片
 */
public class ImageShowUploadFragment extends BaseFragment {

    /**
     * Request code for the gallery picker, matched again in onActivityResult to pick the gallery
     * branch.
     */
    public static final int REQUEST_PICTURE = 10001;
    public static final int REQUEST_PZ = 10002;
    /**
     * Request code for the runtime camera permission prompt; when onRequestPermissionsResult sees
     * it granted, takePic is retried.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private View view;
    private WtUser user;
    private BottomDialog dialog;
    /**
     * Position of the spinner's current selection, used to index types; a photo takes the category
     * selected when its result arrives, not the one selected at upload.
     */
    private int type;
    private EditText etName;
    private Spinner spType;
    private RecyclerView rvPhoto;
    private Button btnUpdate;
    /**
     * Pending photos in the order they were added; the same instance is handed to iAdapter, and
     * updatePhoto numbers the form fields by position in this list.
     */
    private ArrayList<UpdatePhoto> updatePhotos;
    private ArrayAdapter<String> typeAdapter;
    private ImageShowRecyclerAdapter iAdapter;
    private TextView tvType;
    /**
     * Category labels; the label text itself, chosen by position, is what is stored on each photo
     * and sent as its type.
     */
    String[] types = {"公司照片", "资质证照", "荣誉证书"};
    // 图片名称
    private String photoname = "";
    // 图片保存路径
    private String file_path;
    /**
     * Message codes for mHandler, posted by the compression and HTTP callbacks so the follow-up
     * work runs on the handler's thread.
     */
    private final int COMPRESS_SUCCESS = 12;
    private final int COMPRESS_FAILED = 13;
    private final int UPDATE_SUCCESS = 0;
    private final int UPDATE_FAILED = 1;
    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * the fragment; view updates after compression and upload are funnelled through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COMPRESS_SUCCESS:
                    // The compressed paths arrive in msg.obj and are matched to updatePhotos by
                    // index inside updatePhoto.
                    ArrayList<String> photoPaths = (ArrayList<String>) msg.obj;
                    updatePhoto(photoPaths);
                    break;
                case COMPRESS_FAILED:
                    break;
                case UPDATE_SUCCESS:
                    dismissProgressDialog();
                    showShortString("上传成功");
                    clearAll();
                    // The fragment may be detached by the time the response arrives, so the host
                    // is checked before being cast to ImageShowActivity and switched to its
                    // management view.
                    if (getActivity() != null) {
                        ((ImageShowActivity) getActivity()).showManger();
                    }
                    break;
                case UPDATE_FAILED:
                    dismissProgressDialog();
                    showShortString("上传失败");
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root must be stored before initView runs, because every child lookup there goes
        // through this field.
        view = inflater.inflate(R.layout.fragment_image_show_upload, container, false);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        etName = (EditText) getChildView(view, R.id.et_image_show_name);
        // The user is read once; its userId goes into generated photo names and is sent as the
        // member id on upload.
        user = WTUserManager.INSTANCE.getCurrentUser();
        tvType = (TextView) getChildView(view, R.id.tv_image_show_type);
        spType = (Spinner) getChildView(view, R.id.sp_image_show);
        rvPhoto = (RecyclerView) getChildView(view, R.id.rv_image_show_photo);
        // Thumbnails are laid out as a vertical grid of three columns.
        rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // 文件类型
        typeAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_spinner_close, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(typeAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is kept; tvType mirrors the label so the photo-click check can
                // read it.
                type = position;
                tvType.setText(types[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // The label is cleared but type keeps its last value, so later photos still get
                // that category.
                tvType.setText("");
            }
        });
        btnUpdate = (Button) getChildView(view, R.id.btn_image_show_update);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null list and an empty list give the same prompt; only a non-empty list starts
                // compression, which leads to the upload.
                if (updatePhotos == null) {
                    showShortString("请添加照片");
                } else if (updatePhotos.size() < 1) {
                    showShortString("请添加照片");
                } else {
                    compressPhotos();
                }
            }
        });
        // These run after the views above are found because both use them, and the dialog must
        // exist before any photo tile is tapped, since onPhotoClick calls dialog.show().
        initPhotoList();
        initDialog();
    }

    // 上传成功清理所有数据
    private void clearAll() {
        // The list is emptied in place rather than replaced, so iAdapter, which holds this same
        // instance, shows an empty grid after the notify.
        updatePhotos.clear();
        iAdapter.notifyDataSetChanged();
        etName.setText("");
        tvType.setText("");
        spType.setSelection(0);
    }

    private void initPhotoList() {
        // This single list is shared with the adapter and must never be reassigned, or the grid
        // and the upload would read different data.
        updatePhotos = new ArrayList<>();
        iAdapter = new ImageShowRecyclerAdapter(getContext());
        iAdapter.setUpdatePhotos(updatePhotos);
        iAdapter.setOnItemClickListener(new ImageShowRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Tapping an existing item only shows its position as a toast.
                showShortString(pos+"");
            }
        });
        iAdapter.setOnPhotoClickListener(new ImageShowRecyclerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // The source dialog opens only when the type label is not the placeholder text and
                // the name box is non-empty; the name is compared untrimmed here but trimmed when
                // it is stored.
                if (tvType.getText().toString().equals("请选择图片类型")) {
                    showShortString("请选择图片类型");
                } else {
                    if (!etName.getText().toString().equals("")) {
                        dialog.show();
                    } else {
                        showShortString("请输入图片名称");
                    }
                }
            }
        });

        rvPhoto.setAdapter(iAdapter);
    }

    private void initDialog() {
        // Bottom sheet with camera, gallery and cancel buttons; each listener reads the dialog
        // field when clicked, so it may be assigned after them.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_select_photo, null);
        inflate.findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePic();
            }
        });
        inflate.findViewById(R.id.pick_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromLocal();
            }
        });
        inflate.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new BottomDialog(getContext(), inflate);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; once it is granted, takePic runs again and now
        // passes its permission check.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                takePic();
            } else {
                showShortString("暂无拍照权限！");
            }
        }
    }

    private void takePic() {
        // 调用系统相机拍照，照片保存到指定路径
        //判断内存卡是否可用，可用的话就进行存储
        String status = Environment.getExternalStorageState();
        int SDK_INT = Build.VERSION.SDK_INT;
        // Permission is checked first, and a missing permission returns early, before the storage
        // check, the limit check and the dialog dismissal.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
            // With six photos already queued, a hint is shown instead of the camera, and both of
            // its buttons just close it.
            if (updatePhotos.size() >= 6) {
                showDialog("温馨提示", "照片文件最多上传六张",
                        0, "取消", "知道了", new SampleDialog.OnClickListener() {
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
                Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
                i.addCategory("android.intent.category.DEFAULT");
                // A millisecond timestamp after the userId and a fixed marker keeps each capture's
                // file name distinct, ending in .png.
                String picTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                        .format(new Date());
                photoname = user.userId + "xxzspicture_" + picTime + ".png";
                // Kept in a field because the camera result arrives later in onActivityResult,
                // which checks that this exact file exists.
                file_path = Const.PHOTO_PATH + photoname;
                File f = new File(file_path);
                // Below API 24 a file Uri is passed directly; from N onward, exposing a file Uri
                // to another app throws, so a MediaStore entry whose DATA column is this path is
                // inserted and its content Uri is passed instead.
                if (SDK_INT < Build.VERSION_CODES.N) {
                    i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
                    Uri uri = getActivity().getApplication().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // The literal 7 is the camera request code that onActivityResult matches.
                startActivityForResult(i, 7);
            }

        } else {
            Toast.makeText(getContext(), "没有SD卡信息", Toast.LENGTH_SHORT).show();
        }
        // Runs whether the camera launched, the limit hint appeared or storage was unavailable.
        dialog.dismiss();
    }

    /**
     * 启动图库的意图
     */
    private void fromLocal() {
        // Same six-photo limit as the camera path; here the bottom sheet is dismissed only in the
        // else branch.
        if (updatePhotos.size() >= 6) {
            showDialog("温馨提示", "照片文件最多上传六张",
                    0, "取消", "知道了", new SampleDialog.OnClickListener() {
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
            //判断内存卡是否可用，可用的话就进行存储
            String status = Environment.getExternalStorageState();
            if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
                String picTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                        .format(new Date());
                // A generated name is still made for gallery picks and stored as the picname,
                // while file_path comes from the picked file.
                photoname = user.userId + "xxzspicture_" + picTime + ".png";
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                // ACTION_PICK over external images returns a content Uri in the result's data.
                i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, REQUEST_PICTURE);
            } else {
                Toast.makeText(getActivity(), "没有SD卡信息", Toast.LENGTH_SHORT)
                        .show();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, such as a cancelled camera or picker, add nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7) {
                //检查路径下是否存在文件
                if (!new File(file_path).exists()) {
                    return;
                }
                UpdatePhoto photo = new UpdatePhoto();
                photo.setName(etName.getText().toString().trim());
                // The category is resolved from the spinner position at this moment.
                photo.setType(types[type]);
                photo.setPath(file_path);
                photo.setPicname(photoname);
                updatePhotos.add(photo);
                iAdapter.setUpdatePhotos(updatePhotos);
                iAdapter.notifyDataSetChanged();
                // Reset after use so a later result cannot reuse this path.
                file_path = "";
            }
            //当选择是相册
            else if (requestCode == REQUEST_PICTURE) {
                if (data == null) {
                    return;
                }

                // The content Uri is resolved to a file path through the DATA column, since
                // compression works on file paths.
                Uri selectPictureUri = data.getData();

                // 获取选中图片的路径
                String[] pictureColumns = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(
                        selectPictureUri, pictureColumns, null, null, null);
                if (cursor == null) {
                    return;
                }
                String selectPicturePath = null;
                // The cursor is closed in finally even if reading throws; with no row or no DATA
                // column the path stays null.
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(pictureColumns[0]);
                        if (columnIndex >= 0) {
                            selectPicturePath = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    cursor.close();
                }
                //检查路径下是否存在文件
                if (selectPicturePath == null || !new File(selectPicturePath).exists()) {
                    return;
                }
                file_path = selectPicturePath;
                UpdatePhoto photo = new UpdatePhoto();
                photo.setName(etName.getText().toString().trim());
                photo.setType(types[type]);
                photo.setPath(file_path);
                photo.setPicname(photoname);
                updatePhotos.add(photo);
                iAdapter.setUpdatePhotos(updatePhotos);
                iAdapter.notifyDataSetChanged();
                file_path = "";
            }
        }
    }

    private void compressPhotos() {
        // Paths are gathered in list order; updatePhoto pairs the compressed results with
        // updatePhotos by that same index.
        List<String> photoPaths = new ArrayList<>();
        for (int i = 0; i < updatePhotos.size(); i++) {
            photoPaths.add(updatePhotos.get(i).getPath());
        }
        // 压缩图片后上传
        showProgressDialog();
        FileUtils.compressImgInChildThread(photoPaths, new FileUtils.OnCompressListener() {
            @Override
            public void onCompressFinish(List<String> newPaths) {
                // The result is posted to mHandler instead of calling updatePhoto here, so the
                // upload and later view changes start on the handler's thread.
                Message message = mHandler.obtainMessage();
                message.what = COMPRESS_SUCCESS;
                message.obj = newPaths;
                mHandler.sendMessage(message);
            }
        });
    }

    private void updatePhoto(List<String> photos) {
        // Sent as a flat form: picNum is the count and each photo adds indexed keys, so two photos
        // give picNum "2" plus picType0, title0, pic0, picType1, title1 and pic1.
        Map<String, String> params = new HashMap<>();
        params.put("type", "SendPicture");
        params.put("huiyuan_id", "" + user.userId);
        params.put("picNum", "" + updatePhotos.size());
        for (int i = 0; i < updatePhotos.size(); i++) {
            UpdatePhoto photo = updatePhotos.get(i);
            params.put("picType" + i, photo.getType());
            params.put("title" + i, photo.getName());
            // photos must hold at least as many entries as updatePhotos, in the same order, or the
            // wrong file goes with a title.
            params.put("pic" + i, photos.get(i));
        }
        HttpRequest.instance().sendPost("https://android.freight.example/AddData.ashx", params, ImageShowActivity.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String message) {
                        Message mss = mHandler.obtainMessage();
                        mss.what = UPDATE_FAILED;
                        mHandler.sendMessage(mss);
                    }

                    @Override
                    public void onResponse(String result) {
                        Message mss = mHandler.obtainMessage();
                        mss.what = UPDATE_SUCCESS;
                        mHandler.sendMessage(mss);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message mss = mHandler.obtainMessage();
                        mss.what = UPDATE_FAILED;
                        mHandler.sendMessage(mss);
                    }
                });
    }

    /**
     * Shows a one-time tip over the screen when the stored config allows it; the area passed is
     * the display width and height plus the spinner's top y in the window from
     * getLocationInWindow.
     */
    public void showNavigation() {
        NavigationConfig navigation = NavigationConfig.getNavigationConfig(getActivity());
        if (navigation == null) {
            return;
        }
        if (navigation.isShowImage()) {
            int[] loc = new int[2];
            spType.getLocationInWindow(loc);
            final NavigationView view = new NavigationView(getActivity());
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            float[] area = {d.getWidth(), d.getHeight(), d.getWidth(), loc[1]};
            view.show(getActivity(), R.style.Navigation, R.drawable.tip_image_show, "知道了", area);
            view.setListener(new NavigationView.NavigationClickListener() {
                @Override
                public void navigationClick() {
                    // The overlay is removed and then the flag is cleared, so the tip does not
                    // appear again.
                    view.removeSelf();
                    saveNavigation();
                }
            });
        }
    }

    /**
     * Reloads the stored config, turns off the image tip and writes it back.
     */
    private void saveNavigation() {
        NavigationConfig nav = NavigationConfig.getNavigationConfig(getActivity());
        nav.setShowImage(false);
        NavigationConfig.updateNavigationConfig(getActivity(), nav);
    }

}

/*
 * Android fragment for the "mine" tab. It shows the current user's account, name, review state,
 * summed points, collection and message counts and an authentication label in the menu adapter,
 * and it opens other screens from the menu and the header rows. It also changes the avatar: a
 * camera or gallery pick is compressed, uploaded, then drawn locally. A phone-verification block
 * runs in order: AliActivity result code 20, then an SMS code request, a 60-second countdown and a
 * submit. Network and module callbacks do no UI work directly; they send messages or post
 * runnables to mHandler, and every message also dismisses the shared progress dialog.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.FindErrorActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ImageNewShowActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyTaskActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.NewMessageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.SetUpActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MineMenuRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LookingForUpdate;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.CircleTransform;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**我*/
public class MineFragment extends BaseFragment implements View.OnClickListener {

    // 最多时间
    private int moreTime = 60;
    /**
     * Bottom sheet with take-photo, pick-photo and cancel buttons; built in initDialog and shown
     * when the avatar is tapped.
     */
    private BottomDialog dialog;
    private TextView tvCallService, tvPx;//拨打电话
    private ImageView imgPoint;
    // 上传的头像
    private String headImg,headImgFilePath;

    //request
    private static final int REQUEST_CALL_PERMISSION = 0;
    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume the call or the
     * camera capture that asked for the permission.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * 相机请求码
     */
    public static final int REQUEST_CAMERA = 7;
    /**
     * Message codes for mHandler. CHANGE_TIME comes from startTimer ticks, GETDATA_* from
     * updateCurrentUser, GET_CODE_* from getAuthCode and GET_VERIFY_* from getVerify.
     */
    private final int CHANGE_TIME = 0x000;
    private final int GETDATA_SUCCESS = 0x001;
    private final int GETDATA_FAILED = 0x006;
    private final int GET_CODE_SUCCESS = 0x002;
    private final int GET_CODE_FAILED = 0x003;
    private final int GET_VERIFY_FAILED = 0x004;
    private final int GET_VERIFY_SUCCESS = 0x005;


    /**
     * Root of the inflated layout; initView looks up every child view in it, so it must be set
     * before initView runs.
     */
    private View view;
    /**
     * 头像地址
     */
    private String file_path;

    /**
     * 相册请求码
     */
    public static final int REQUEST_PICTURE = 6;
    private ImageView imgHeader;
    private LinearLayout llCompleteInfoParent;
    /**
     * 完善资料
     */
    private LinearLayout llCompleteInfo;
    private TextView tvAccount, tvType, tvState;

    private MineMenuRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout llNewMessage, llMyCollection, llRecharge;
    /**
     * Snapshot of the logged-in user, read by initData, getCollection, setState and getVerify; it
     * is replaced in initData and when GETDATA_SUCCESS arrives.
     */
    private WtUser user;
    private TextView tvCollection, tvMessage;
    private ICollectionModule collectionModule;
    private LookingForUpdate lookingForUpdate;
    /**
     * Filled by the getCollection callback; an empty count from the module is stored as "0".
     */
    private String collectionCount, messageCount, authenticationState;
    private ProgressDialog progressDialog;
    private String RenzhengType;
    private EditText etPhone, etCode;//验证电话
    private CheckBox cbCodeState;//验证码
    private LinearLayout linearCheckTell;//显示隐藏
    /**
     * Sent as msgType with each code request; it starts as "1" and becomes "2" once a countdown
     * reaches zero, so every later request sends "2".
     */
    private String msgType = "1";//获取验证码类型

    /**
     * The order matters: initView finds the views, initDialog builds the photo sheet, initData
     * fills the views and creates collectionModule, and setListener wires clicks last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Restores the camera target path, so a REQUEST_CAMERA result that arrives after the
        // fragment is recreated can still find the captured file.
        if (savedInstanceState != null) {
            file_path = savedInstanceState.getString("file_path");
        }
        initView();
        initDialog();
        initData();
        setListener();
        return view;
    }

    /**
     * Binds the views, and attaches the inline listeners for the service call, back/logout, the
     * send-code checkbox and submit; the remaining click targets are wired in setListener.
     */
    @Override
    protected void initView() {
        tvCallService = (TextView) getChildView(view, R.id.call_service);
        tvCallService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CALL_PHONE granted it dials at once; otherwise it requests the permission,
                // and onRequestPermissionsResult dials the same number if it is granted.
                if (PhoneUtils.checkPermissionCall(getContext())) {   //拨打电话
                    PhoneUtils.callPhone(getContext(), "4000000000");   //拨打电话
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });//拨打电话
        imgPoint = (ImageView) getChildView(view, R.id.img_message_point);
        // 完善资料父布局
        llCompleteInfoParent = (LinearLayout) getChildView(view, R.id.ll_complete_info_parent);
        // recyclerView
        mRecyclerView = (RecyclerView) getChildView(view, R.id.rv_fragment_mine_menu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 完善资料LinearLayout
        llCompleteInfo = (LinearLayout) getChildView(view, R.id.ll_complete_info);
        llNewMessage = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_new_message);
        llMyCollection = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_my_collection);
        llRecharge = (LinearLayout) getChildView(view, R.id.ll_fragment_mine_recharge);
        tvAccount = (TextView) getChildView(view, R.id.tv_fragment_mine_account);
        tvType = (TextView) getChildView(view, R.id.tv_fragment_mine_name_type);
        tvState = (TextView) getChildView(view, R.id.tv_fragment_mine_state);
        tvPx = (TextView) getChildView(view, R.id.tv_fragment_mine_px);
        tvCollection = (TextView) getChildView(view, R.id.tv_collection_count);
        tvMessage = (TextView) getChildView(view, R.id.tv_message_count);
        // header image
        imgHeader = (ImageView) getChildView(view, R.id.img_header);
        //重新验证框还有控件
        linearCheckTell = (LinearLayout) getChildView(view, R.id.linear_check_tell);
        //返回登录
        View backIMG = getChildView(view, R.id.iv_back);
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the auto-login flag and saves the user before opening LoginNewActivity,
                // so the saved user no longer logs in automatically.
                WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
                if (null != currentUser) {
                    currentUser.setAuto_login(0);
                    WTUserManager.INSTANCE.updateCurrentUser(currentUser);
                }
                startActivity(new Intent().setClass(getActivity(), LoginNewActivity.class));

            }
        });
        //手机号
        etPhone = (EditText) getChildView(view, R.id.et_register_phone);
        //验证码
        etCode = (EditText) getChildView(view, R.id.et_register_verify_code);
        //是否输入验证码
        cbCodeState = (CheckBox) getChildView(view, R.id.cb_register_verify_code);
        // The checkbox serves as the send-code button. A valid number opens AliActivity with
        // request code 20, and onActivityResult either requests the SMS code or unchecks the box.
        // An invalid number shows a toast and leaves the box unchecked.
        cbCodeState.setOnClickListener(v -> {
            if (REUtils.isMobilePhoneNum(etPhone.getText().toString())) {
                Intent intent = new Intent(getContext(), AliActivity.class);
                startActivityForResult(intent, 20);
                cbCodeState.setChecked(true);
            } else {
                showShortString("请填写正确的手机号");
                cbCodeState.setChecked(false);
            }
        });
        //提交验证
        View tvSubmit = view.findViewById(R.id.tv_submit);
        // Submits the phone and code typed in the verification block.
        tvSubmit.setOnClickListener(v -> getVerify());
    }

    /**
     * Runs from onCreateView and from every onActivityResult. Each time it reloads the user, the
     * avatar, a new menu adapter and the counts.
     */
    @Override
    protected void initData() {
        //头像缓存签名
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        // A millisecond timestamp such as a 17-digit yyyyMMddHHmmssSSS string, used as the Glide
        // signature. Each call therefore gets a new cache key and loads the avatar URL again
        // instead of reusing the cached image.
        String timeStamp = format.format(new Date());

        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // Sets the review-state label from the freshly read user.
            setState();
        }

        if (user.getImg_header() != null) {
            Glide.with(getContext()).load(user.getImg_header())
                    .apply(new RequestOptions().signature(new ObjectKey(timeStamp)).placeholder(R.drawable.icon_complete_info_head).transform(new CircleTransform(getContext())))
                    .into(imgHeader);
        }
        // A new adapter is built on each call and replaces the previous one, so its authentication
        // label starts unset until setAuthenticationState posts one.
        mAdapter = new MineMenuRecyclerAdapter(mActivity);
        mAdapter.setOnMenuItemClickListener(new MineMenuRecyclerAdapter.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toActivity(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //个人信息数据
        collectionModule = new CollectionImpl();
        // Starts the async count request and, without waiting for it, fills account, name and
        // points from the cached user.
        getCollection();

        // Any isCheckTel value other than "1" shows the phone-verification block; this method only
        // shows it, and GET_VERIFY_SUCCESS hides it.
        if (!user.getIsCheckTel().equals("1")) {
            linearCheckTell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择头像的底部对话框
     */
    private void initDialog() {
        // Every button in the sheet routes to this fragment's onClick, which tells them apart by
        // view id.
        View dialogContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_select_photo, null);
        dialogContentView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        dialogContentView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        dialogContentView.findViewById(R.id.cancel_button).setOnClickListener(this);
        dialog = new BottomDialog(getContext(), dialogContentView);
    }

    /**
     * 获取收藏条数、消息条数和认证状态,并设置
     */
    private void getCollection() {
        // Asks the collection module for the collection count, message count, authentication
        // status and a type value. All view updates in both callbacks go through mHandler.
        collectionModule.getCollectionInfo(new ICollectionModule.OnGetCollectionListener() {
            @Override
            public void Success(String collection, String message, String authenticationStatus, String renzhengType) {

                // Empty strings become "0", so the red-dot check below can compare against "0";
                // for example, an empty message count hides the dot.
                if (collection.equals("")) {
                    collectionCount = "0";
                } else {
                    collectionCount = collection;
                }
                if (message.equals("")) {
                    messageCount = "0";
                } else {
                    messageCount = message;
                }

                authenticationState = authenticationStatus;
                RenzhengType = renzhengType;

                // Posts its own adapter update through mHandler, separate from the counts update
                // below.
                setAuthenticationState(authenticationState);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE rather than GONE keeps the dot's space in the layout, so
                        // nothing around it shifts when the dot appears.
                        if (messageCount.equals("0")) {
                            imgPoint.setVisibility(View.INVISIBLE);
                        } else {
                            imgPoint.setVisibility(View.VISIBLE);
                        }

                        tvCollection.setText(collectionCount);
                        tvMessage.setText(messageCount);
                    }
                });
            }

            @Override
            public void Failed() {
                // On failure only the two counts are reset to "0"; the dot and the adapter label
                // keep their previous state.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCollection.setText("0");
                        tvMessage.setText("0");
                    }
                });
            }
        });

        // 账号
        setAccount();
        // These read the cached user directly and do not wait for the collection callback.
        setNameAndType();
        setPx();
    }

    /**
     * Shows the public userName field of the cached user.
     */
    private void setAccount() {
        tvAccount.setText(user.userName);
    }

    private void setNameAndType() {
        String typeStr = user.getCompany_person_name();
        tvType.setText(typeStr);
    }

    /**
     * Parses the state string as an int and maps 0 to 5 onto review labels. For example, "3" shows
     * 初审通过; a value outside 0 to 5 leaves the label empty.
     */
    private void setState() {
        int userState = Integer.valueOf(user.getState());
        String str = "";
        switch (userState) {
            case 0:
                str = "未完善资料";
                break;
            case 1:
                str = "等待初审";
                break;
            case 2:
                str = "初审不通过";
                break;
            case 3:
                str = "初审通过";
                break;
            case 4:
                str = "认证不通过";
                break;
            case 5:
                str = "认证通过";
                break;
            default:
                break;
        }
        tvState.setText(str);
    }

    /**
     * Shows the sum of the base and present points, for example 120 + 30 shows "150".
     */
    private void setPx() {
        int pxs = user.getPx() + user.getPresent_px();
        tvPx.setText("" + pxs);
    }

    /**
     * When the tab becomes visible again, it starts the async user refresh, whose GETDATA_SUCCESS
     * later updates the state label. setPx and setAccount run right away on the user object
     * already held.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateCurrentUser();
            getCollection();
            setPx();
            setAccount();
        }
    }

    /**
     * Handles the header rows and avatar registered in setListener, plus the three buttons of the
     * photo sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_complete_info_parent:      // 跳转进入完善资料界面
                startActivity(new Intent().setClass(mActivity, CompleteInfoActivity.class));
                break;
            case R.id.ll_complete_info:             // 跳转进入完善资料界面
                startActivity(new Intent().setClass(mActivity, CompleteInfoActivity.class));
                break;
            case R.id.ll_fragment_mine_new_message: // 跳转进入消息中心
                // Request codes 12 and 13 have no case in onActivityResult, but initData still
                // runs there on return, so the counts are refreshed.
                startActivityForResult(new Intent().setClass(mActivity, NewMessageActivity.class), 13);
                break;
            case R.id.ll_fragment_mine_my_collection:// 跳转进入我的收藏界面
                startActivityForResult(new Intent().setClass(mActivity, MyCollectionActivity.class), 12);
                break;
            case R.id.ll_fragment_mine_recharge:   // 跳转进入充值界面
                startActivity(new Intent().setClass(mActivity, RechargeNewActivity.class));
                break;
            case R.id.img_header:                   // selectPhoto
                dialog.show();
                break;
            case R.id.take_photo_button:            // 拍照
                takePhoto();
                break;
            case R.id.pick_photo_button:            // 选取照片
                // The gallery opens only when external storage is mounted; the sheet is dismissed
                // in either case.
                String state = Environment.getExternalStorageState();
                if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICTURE);
                }
                dialog.dismiss();
                break;
            case R.id.cancel_button:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    // Take Photo
    private void takePhoto() {
        // Launches the system camera with an output target under Const.PHOTO_PATH and remembers
        // that path in file_path, which the REQUEST_CAMERA result reads.
        String state = Environment.getExternalStorageState();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Without camera permission it only requests it and leaves the sheet open;
        // onRequestPermissionsResult calls takePhoto again if the permission is granted.
        if (PhoneUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {

            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                String timeStamp = format.format(new Date());

                // The file name joins the current user's string form, a prefix and the millisecond
                // timestamp, so two captures made in different milliseconds get different names.
                headImg = WTUserManager.INSTANCE.getCurrentUser() + "headimg_" + timeStamp + ".png";

                headImgFilePath = Const.PHOTO_PATH + headImg;
                // file_path is the field the camera result and the upload-success avatar load both
                // read, and onSaveInstanceState keeps it.
                file_path = Const.PHOTO_PATH + headImg;

                File file = new File(file_path);
                /*7.0以上通过MediaStore获取Uri*/
                if (sdkVersion < 24) {
                    // Below API 24 the file is handed to the camera as a plain file URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                } else {
                    // From API 24 on, a MediaStore row is inserted with its DATA column set to the
                    // target path, and the resulting content URI is passed instead, since a file
                    // URI passed to another app is rejected there.
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = getActivity().getApplication().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }

                // The result comes back to onActivityResult under REQUEST_CAMERA.
                startActivityForResult(intent, REQUEST_CAMERA);
            }

            // The sheet is dismissed whether or not the camera was launched.
            dialog.dismiss();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreateView reads the path back under the same "file_path" key.
        super.onSaveInstanceState(outState);
        // The camera may still be open when the fragment is re-created; its result needs the path.
        outState.putString("file_path", file_path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initData runs before the request code is checked, so any result, including a cancelled
        // pick, reloads the avatar, adapter and counts.
        initData();
        switch (requestCode) {
            // 相册
            case REQUEST_PICTURE:
                if (data == null) { // 当返回的数据为空的时候，即取消相册跳转
                    return;
                }
                // 得到相册返回的相片
                Uri uri = data.getData();
                // 定义一个字符数组
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Looks up the file-system path of the picked image through the MediaStore DATA
                // column.
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null,
                        null, null);
                if (cursor == null) { //查询失败时不处理
                    return;
                }
                // 移动游标, 获取相片路径
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // Yields null when the cursor is empty or the column is absent, and the check
                // below then stops processing.
                String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                cursor.close();

                // Stops if the media DATA column gives no path or one that is no existing file.
                if (picturePath == null || !new File(picturePath).exists()) { //此处也是，当相册返回的路径有异常时，不予处理
                    return;
                }
                // Points file_path at the gallery file so the upload-success handler draws this
                // picture in the avatar view.
                file_path = picturePath;

                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String timeStamp = format.format(new Date());

                // Only the file name and path are recorded here; the upload itself sends the
                // compressed data from compressImg.
                headImg = WTUserManager.INSTANCE.getCurrentUser() + "yyzzpicture_" + timeStamp + ".png";
                headImgFilePath = picturePath;
                compressImg(picturePath);
                break;
            // 照相
            case REQUEST_CAMERA:
                // The result code is not read; whether the file exists decides. A cancelled
                // capture leaves no file at file_path, so processing stops there.
                File file2 = new File(file_path);
                if (!file2.exists()) {
                    return;
                }
                compressImg(file_path);
                break;
            // Result of the AliActivity launched from the send-code checkbox. A true "flag" extra
            // requests the SMS code, while a missing intent or a false flag unchecks the box.
            case 20:
                if (data != null) {
                    boolean flag = data.getBooleanExtra("flag", false);
                    LogUtils.LogEInfo("zhefu_ali", "ali = " + flag);
                    if (flag) {
                        cbCodeState.setChecked(true);
                        getAuthCode();
                    } else {
                        cbCodeState.setChecked(false);
                    }
                } else {
                    cbCodeState.setChecked(false);
                }
                break;
        }
    }

    /**
     * Routes these views to onClick; the photo-sheet buttons are wired separately in initDialog.
     */
    private void setListener() {
        llCompleteInfoParent.setOnClickListener(this);
        llCompleteInfo.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        llNewMessage.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        imgHeader.setOnClickListener(this);
    }

    /**
     * 跳转至其他界面
     *
     * @param position
     */
    private void toActivity(int position) {
        // Maps menu positions 0 to 4 to screens; any other position does nothing.
        switch (position) {
            case 0: // 看图列表
                startActivity(new Intent().setClass(mActivity, ImageNewShowActivity.class));
                break;

            case 1: // 我的任务
                startActivity(new Intent().setClass(mActivity, MyTaskActivity.class));
                break;

            case 2: // 邀请
                startActivity(new Intent(mActivity, InviteActivity.class));
                break;

            case 3: // 找错
                startActivity(new Intent().setClass(mActivity, FindErrorActivity.class));
                break;

            case 4: // 设置
                startActivity(new Intent().setClass(mActivity, SetUpActivity.class));
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // Trims and re-checks the number before sending. Success or failure arrives only as
        // messages to mHandler, which starts the countdown or resets the checkbox.
        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && REUtils.isMobilePhoneNum(phone)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "0");
            map.put("phoneGetAuthCode", phone);
            map.put("msgType", msgType);
            // Closed by mHandler, which dismisses it on every message it handles.
            showProgressDialog();
            // The callbacks only send messages. The network-error path takes its text from a
            // string resource, and the error path passes the server message as msg.obj.
            HttpRequest.instance().sendPost("https://api.example/Reg_do.ashx", map, getActivity(), new StringCallBack() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    Message message = new Message();
                    message.what = GET_CODE_FAILED;
                    message.obj = strMsg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(Exception e) {
                    Message message = new Message();
                    message.what = GET_CODE_FAILED;
                    message.obj = getString(R.string.error_network);
                    mHandler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {
                    Message message = new Message();
                    message.what = GET_CODE_SUCCESS;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            showShortString("请填写正确的手机号");
        }
    }

    /**
     * 点击发送验证码时启动计时器来记录发送验证码后的一分钟时间
     */
    private void startTimer() {
        // Resets the countdown to 60 and disables the checkbox. A background thread then ticks 60
        // times about a second apart and sends CHANGE_TIME each time; the finally block sends it
        // even after an interrupt. The decrement happens before the sleep, so the first label
        // reads 59 and the 60th tick sees 0 and re-enables the box.
        moreTime = 60;
        cbCodeState.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 60; i++) {
                    try {
                        if (moreTime > 0) {
                            moreTime--;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Message message = new Message();
                        message.what = CHANGE_TIME;
                        mHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * 验证验证码
     */
    private void getVerify() {
        // Needs a valid phone and a non-empty code, then posts them with the user id. The result
        // comes back as GET_VERIFY_* messages.
        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && REUtils.isMobilePhoneNum(phone)) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showShortString("请填写验证码");
                return;
            }
            HashMap map = new HashMap<>();
            map.put("type", "CheckTel");
            // The user id is concatenated with "" to turn it into a string value for the map.
            map.put("huiyuanId", user.getUserId() + "");
            map.put("phone", phone);
            map.put("code", code);
            showProgressDialog();
            HttpRequest.instance().sendPost("https://api.example/UpdateUserInfo.ashx", map, getActivity(), new StringCallBack() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    Message message = new Message();
                    message.what = GET_VERIFY_FAILED;
                    message.obj = strMsg;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onNetError(Exception e) {
                    Message message = new Message();
                    message.what = GET_VERIFY_FAILED;
                    message.obj = getString(R.string.error_network);
                    mHandler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {
                    Message message = new Message();
                    message.what = GET_VERIFY_SUCCESS;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            showShortString("请填写正确的手机号");
        }
    }

    //根据接口设置状态
    public void setAuthenticationState(final String status) {
        // Maps the status "" to 未认证, "0" to 待审核, "1" to 未通过 and "2" to 已认证 on the adapter, posted
        // through mHandler. Any other value leaves the adapter label unchanged.
        switch (status) {
            case "":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setAuthentication("未认证");
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "0":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setAuthentication("待审核");
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "1":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setAuthentication("未通过");
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "2":
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setAuthentication("已认证");
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Handles every message on the handler's thread, and dismisses the progress dialog first for
     * each one, so countdown ticks also close any dialog still open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case CHANGE_TIME:
                    // For example, moreTime 45 shows "45S 后重新发送". At 0 it re-enables and unchecks
                    // the box and switches msgType to "2" for later requests.
                    if (moreTime > 0) {
                        cbCodeState.setText(moreTime + "S" + " 后重新发送");
                    } else {
                        msgType = "2";
                        cbCodeState.setClickable(true);
                        cbCodeState.setChecked(false);
                        cbCodeState.setText("发送验证码");
                    }
                    break;
                case GETDATA_SUCCESS:
                    dismissProgressDialog();
                    // Re-reads the user that updateCurrentUser's module refreshed, so the state
                    // label shows the new value.
                    user = WTUserManager.INSTANCE.getCurrentUser();
                    setState();
                    break;
                case GET_CODE_SUCCESS:
                    startTimer();
                    showShortString("耐心等待验证码");
                    break;
                case GET_CODE_FAILED:
                    // Restores the checkbox so the user can request a code again, then shows the
                    // error text carried in msg.obj.
                    cbCodeState.setClickable(true);
                    cbCodeState.setChecked(false);
                    cbCodeState.setText("发送验证码");
                    showShortString((String) msg.obj);
                    break;
                case GET_VERIFY_FAILED:
                    showShortString((String) msg.obj);
                    break;
                case GET_VERIFY_SUCCESS:
                    showShortString("验证成功");
                    // Hides the verification block once the server accepts the code.
                    linearCheckTell.setVisibility(View.GONE);
                    break;
                case GETDATA_FAILED:
                    dismissProgressDialog();
                    break;
            }
        }
    };
    /**
     * 更新用户信息
     */
    private void updateCurrentUser() {
        // Shows the progress dialog, asks the user module to reload the profile, and reports back
        // through GETDATA_SUCCESS or GETDATA_FAILED.
        showProgressDialog();
        IWtUserModule userModule = new WtUserImpl(getContext());
        userModule.getCompleteInfo(new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                Message sendMsg = new Message();
                sendMsg.what = GETDATA_SUCCESS;
                mHandler.sendMessage(sendMsg);
            }

            @Override
            public void Failed() {
                Message sendMsg = new Message();
                sendMsg.what = GETDATA_FAILED;
                mHandler.sendMessage(sendMsg);
            }
        });
    }

    /**
     * 压缩图片
     */
    private void compressImg(String picturePath) {
        // Wraps the single path in a list for the batch compressor, and later uploads only the
        // first base64 result. The progress dialog stays up until the upload result.
        showProgressDialog();
        List<String> list = new ArrayList<>();
        list.add(picturePath);
        FileUtils.compressImgInChildThread(list, new FileUtils.OnCompressListener() {
            @Override
            public void onCompressFinish(List<String> imgBase64List) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 上传压缩后的头像
                        upLoadImg(imgBase64List.get(0));
                    }
                });
            }
        });
    }

    /**
     * 上传图片
     */
    private void upLoadImg(String s) {
        // Sends the base64 avatar. On success it draws the local file_path with a circle crop;
        // this load has no timestamp signature, unlike the one in initData. On failure it shows a
        // network toast.
        new WtUserImpl(getContext()).upLoadHeadImg(s, new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Glide.with(getContext()).load(file_path).apply(new RequestOptions().transform(new CircleTransform(getContext()))).into(imgHeader);
                    }
                });
            }

            @Override
            public void Failed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("上传头像失败，请检查网络");
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // CALL_PHONE is only retried silently, while a refused camera permission also shows a
        // toast.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: // 拨打电话权限申请
                boolean has = hasAllPermissionGranted(grantResults);
                if (has) {
                    PhoneUtils.callPhone(getContext(), "4000000000");
                }
                break;
            case REQUEST_CAMERA_PERMISSION: // 相机权限申请
                boolean has1 = hasAllPermissionGranted(grantResults);
                if (has1) {
                    takePhoto();
                } else {
                    showShortString("暂无拍照权限！");
                }
                break;
        }
    }
}

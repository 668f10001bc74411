/*
 * Runs the app's splash screen. Each onResume first shows an agreement popup on first launch, then
 * requests permissions. After the permission callback, a background step refreshes the device id,
 * opens the database and creates app directories, and the UI thread then sets the user agent and
 * location and asks the presenter to load adverts. From there the presenter drives this view
 * through ILoadingView callbacks: advert image and countdown, four guide pages, dialogs, and the
 * jump to the main or login screen. A single sampleDialog reference, the isInstall flag and
 * loginHaveDone are shared between callbacks.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.LoadingPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILoadingView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.popup.PopupXieYi;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DeviceIdUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.NetWorkUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页
 */
public class LoadingActivity extends WTBaseActivity<ILoadingView, LoadingPresenter> implements ILoadingView {

    /**
     * Request code for WebActivity; onActivityResult maps its result code to initKeyEnd(true or
     * false).
     */
    private static final int REQUEST_WEB = 102;

    private TextView tvCount;
    private ImageView ivAdvert;

    /**
     * Holds whichever dialog was shown last, an EtDialog or a SampleDialog; onPause and
     * dismissDialog dismiss it and clear the reference, and each new show overwrites it.
     */
    private Dialog sampleDialog;

    /**
     * Makes the last guide page trigger initKey at most once, even if its finish callback fires
     * again.
     */
    private boolean loginHaveDone = false;

    /**
     * Cached presenter, filled by createPresenter or by allPermissionHadGranted, so both paths
     * share one instance.
     */
    private LoadingPresenter loadingPresenter;

    @Override
    protected LoadingPresenter createPresenter() {
        // Lazy creation means repeated calls return the same presenter rather than a fresh one.
        if (loadingPresenter == null) {
            loadingPresenter = new LoadingPresenter(this);
        }
        return loadingPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //开启全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and fullscreen flags are applied before setContentView, since
        // window features must be requested before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        // initView runs before super.onCreate; its click listeners read loadingPresenter only when
        // clicked, so the presenter need not exist yet here.
        initView();
        super.onCreate(savedInstanceState);


        // Screen metrics are stored in the WTUserManager singleton for use outside this activity.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WTUserManager.INSTANCE.setMetric(dm);


    }

    /**
     * 初始化广告页
     *
     */
    private void initView() {

        ivAdvert = ((ImageView) getView(R.id.iv_advert));
        tvCount = ((TextView) getView(R.id.iv_count));
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPresenter.clickTvCount();
            }
        });
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPresenter.clickIvAdvert();
            }
        });
    }

    /**
     * Advert loading is requested both after the permission flow and when an activity result
     * arrives with an unrecognised request code.
     */
    private void initData() {
        mPresenter.initAdverts();
    }


    /******
     * 跳转到跳转页
     */
    @Override
    public void toWebActivity(String linkUrl) {
        // Without a network connection the advert link is skipped and the user goes straight to
        // the main screen.
        if (NetWorkUtils.checkNetWork()) {
            LogUtils.LogEInfo("advtag", "toWebActivity" + linkUrl);
            Intent intent1 = new Intent(this, WebActivity.class);
            Bundle bundle1 = new Bundle();
            // The link travels to WebActivity as a serializable extra under the key "linkUrl"; the
            // result comes back with REQUEST_WEB.
            bundle1.putSerializable("linkUrl", linkUrl);
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, REQUEST_WEB);
        } else {
            toMainActivity();
        }
    }

    /**
     * 显示广告图片与计时器
     */
    @Override
    public void setAdvertShow() {

        ivAdvert.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化广告布局
     */
    @Override
    public void setIvAdvert(File file, String imgFileUrl, boolean isGif) {
        // The cached file is used only if it exists and storage permission is held; otherwise the
        // image is fetched from imgFileUrl. In both branches isGif selects Glide's asGif so
        // animated images play.
        if (file.exists() && AndPermission.hasPermissions(this, PermissionUtils.PermissionStorage)) {
            if(!isGif){
                Glide.with(this).load(file).into(ivAdvert);
            }else {
                Glide.with(this).asGif().load(file).into(ivAdvert);
            }
        } else {
            if (!isGif) {
                Glide.with(this).load(imgFileUrl).into(ivAdvert);
            } else {
                Glide.with(this).asGif().load(imgFileUrl).into(ivAdvert);
            }
        }
        // Once the image is bound, control goes back to the presenter to continue advert setup.
        loadingPresenter.initAdvert();
    }

    @Override
    public void setTvCount(String str) {
        tvCount.setText(str);
    }

    /**
     * 不可以取消的dialog
     */
    @Override
    public void unCancelDialog(String title, String content, int type,
                               String cancel, String confirm, SampleDialog.OnClickListener listener) {
        // Not cancellable, so only the dialog's own buttons can close it.
        sampleDialog = new SampleDialog(LoadingActivity.this, title, content, type);
        sampleDialog.setCancelable(false);
        ((SampleDialog) sampleDialog).setOnClickListener(listener);
        try {
            // show can throw a RuntimeException, such as a bad window token when the activity is
            // gone; it is only logged, and setButtonText below still runs.
            sampleDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        ((SampleDialog) sampleDialog).setButtonText(cancel, confirm);
    }

    /*******
     * 跳转首页
     */
    @Override
    public void toMainActivity() {
        Intent intentMain = new Intent();
        intentMain.setClass(LoadingActivity.this, MasterMainViewActivity.class);
        startActivity(intentMain);
        // The next screen is started first, then this activity is handed to
        // WTActivityManager.popOneActivity.
        WTActivityManager.INSTANCE.popOneActivity(this);
    }


    /********
     * 跳转登录
     */
    @Override
    public void toLoginActivity() {
        Intent intentLogin = new Intent();
        intentLogin.setClass(this, LoginNewActivity.class);
        startActivity(intentLogin);

        // Same order as toMainActivity: start login, then pop this activity from the manager.
        WTActivityManager.INSTANCE.popOneActivity(this);
    }

    /**************
     * 生命的周期
     **************/


    @Override
    protected void onPause() {
        super.onPause();
        if (loadingPresenter != null) {
            // Stopping the timer keeps the countdown from running, and possibly navigating, while
            // the screen is not visible.
            loadingPresenter.stopTimer();
        }
        if (sampleDialog != null) {
            // Dismissing here avoids leaving a dialog attached to a paused window; clearing the
            // field stops dismissDialog from acting on it again.
            sampleDialog.dismiss();
            sampleDialog = null;
        }
    }


    /**
     * Set by onActivityResult for request code 111 and cleared after installAPK runs at the end of
     * the next permission pass.
     */
    private boolean isInstall = false;


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the permission and init flow below
        // repeats each time. On first launch it waits until the agreement popup is clicked, which
        // also clears the first-start flag and initialises the SDK.
        if (ActivityUtils.isFirstStart()) {
            PopupXieYi.getInstance().setCallBack(new BasePopup.CallBack() {
                @Override
                public void clickListener(View v) {
                    ActivityUtils.setFirstStart(false);
                    MyApplication.getInstance().initSdk();
                    initRestart();
                }
            }).create(this).show();
        } else {
            initRestart();
        }

    }

    /*********
     * 权限判断类
     */
    private void initRestart() {
        // Requests the loading permission set with its explanation message; the callback below
        // runs the same steps whatever isGranted is.
        PermissionUtils.getInstance().permissionCall(this
                , PermissionUtils.PermissionLoading
                , PermissionUtils.PermissionLoadingMsg
                , true
                , new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isGranted) {
                        // runOnThread does blocking setup off the UI thread, then onUiThread gets
                        // its result, which here is always null.
                        RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                            @Override
                            public RunOnThreadSwitchUtils.ThreadData runOnThread() {

                                //刷新一下Deviceid
                                DeviceIdUtils.flushDeviceIdForSdcard();

                                //---初始化数据库
                                WTDataBaseManager.getsInstance().initDatabase(LoadingActivity.this);
                                //---创建应用目录
                                if (ContextCompat.checkSelfPermission(LoadingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                    // Photo, APK and policy directories are created only when
                                    // external write permission is granted, and only if missing.
                                    File file = new File(Const.PHOTO_PATH);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    File apkFile = new File(Const.NEW_APK);
                                    if (!apkFile.exists()) {
                                        apkFile.mkdirs();
                                    }
                                    File policy = new File(Const.POLICY_PATH);
                                    if (!policy.exists()) {
                                        policy.mkdirs();
                                    }
                                }

                                return null;
                            }

                            @Override
                            public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                                // Adverts are loaded before any pending install. For example,
                                // after returning with request code 111, onActivityResult sets
                                // isInstall before onResume, so this pass calls installAPK once
                                // and resets the flag.
                                allPermissionHadGranted();
                                if (isInstall) {
                                    if(loadingPresenter!=null){
                                        loadingPresenter.installAPK();
                                    }
                                    isInstall = false;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 所有的权限都有了之后
     */
    private void allPermissionHadGranted() {
        // Failures while setting the user agent or location are printed only, so initData still
        // runs.
        try {
            MyApplication.setUserAgent(WtHeader.getUserAgentOnlyByShare(this));
            if(loadingPresenter == null){
                loadingPresenter = new LoadingPresenter(this);
            }
            loadingPresenter.setLocationData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initData();
    }

    @Override
    protected void onDestroy() {
        // Location is closed before super.onDestroy while the presenter is still reachable.
        if (mPresenter != null) {
            mPresenter.closeBdLocation();
        }
        super.onDestroy();
    }


    @Override
    public void showAdverts() {

        //广告页
        List<Fragment> listF = new ArrayList<>();//存放Fragment的集合
        // Builds a ViewPager of four guide fragments, types 0 to 3; only the last has a finish
        // listener.
        ViewPager vpNavigation = ((ViewPager) getView(R.id.vp_navigation));
        FragmentManager fm = getSupportFragmentManager();
        NavigationFragment fragment = new NavigationFragment();     //创建Fragment对象
        fragment.setType(0);
        NavigationFragment fragment1 = new NavigationFragment();     //创建Fragment对象
        fragment1.setType(1);
        NavigationFragment fragment2 = new NavigationFragment();     //创建Fragment对象
        fragment2.setType(2);
        NavigationFragment fragment3 = new NavigationFragment();     //创建Fragment对象
        fragment3.setType(3);
        fragment3.setOnPageFinishListener(new NavigationFragment.OnPageFinishListener() {
            @Override
            public void onPageFinish() {
                //走向登录
                if (!loginHaveDone) {
                    // Finishing the last guide page starts the key/login step through the
                    // presenter, guarded by loginHaveDone.
                    mPresenter.initKey();
                    loginHaveDone = true;
                }
            }
        });

        listF.add(fragment);
        listF.add(fragment1);
        listF.add(fragment2);
        listF.add(fragment3);

        AdvertsPageAdapter advertsPageAdapter = new AdvertsPageAdapter(fm, listF);
        vpNavigation.setAdapter(advertsPageAdapter);
        // Always opens on the first guide page.
        vpNavigation.setCurrentItem(0, true);
        // Scroll events are forwarded to movePoint with the page index and offset.
        vpNavigation.addOnPageChangeListener(new PageChangedAdapter());
    }

    @Override
    public void showDialog(String title, String content, int type,
                           String cancel, String confirm, SampleDialog.OnClickListener listener) {

        // No dialog is shown once the activity is destroyed, since showing it would fail without a
        // live window.
        if (ActivityUtils.isDestroy(this)) {
            return;
        }

        // Type 2 shows a plain message bubble: content in white 20sp text on a semicircle
        // background, padded in pixels. Title, buttons and listener are not used for this type.
        if (type == 2) {
            sampleDialog = new EtDialog(this, R.style.DialogTransparentStyle);
            sampleDialog.show();
            sampleDialog.setCanceledOnTouchOutside(false);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
            TextView textView = new TextView(this);
            textView.setText(content);
            textView.setTextSize(20);
            textView.setTextColor(0xffffffff);
            textView.setPadding(60, 20, 60, 20);
            linearLayout.addView(textView);
            // The content view is replaced after show, so the bubble layout overrides the
            // EtDialog's own.
            sampleDialog.setContentView(linearLayout);
        } else {
            // Any other type uses SampleDialog with buttons; as in unCancelDialog, button text is
            // set after show.
            sampleDialog = new SampleDialog(this, title, content, type);
            sampleDialog.setCanceledOnTouchOutside(false);
            ((SampleDialog) sampleDialog).setCanceledOnTouchOutside(false);
            ((SampleDialog) sampleDialog).setOnClickListener(listener);
            sampleDialog.show();
            ((SampleDialog) sampleDialog).setButtonText(cancel, confirm);
        }
    }

    /****
     * dismiss Dialog
     */
    @Override
    public void dismissDialog() {
        if (sampleDialog != null) {
            sampleDialog.dismiss();
            sampleDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes every activity tracked by WTActivityManager and consumes the key, so the
        // splash cannot be skipped back to a prior screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WTActivityManager.INSTANCE.finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pager adapter over a fixed fragment list; the page count equals the list size.
     */
    class AdvertsPageAdapter extends FragmentPagerAdapter {
        List<Fragment> listF;

        public AdvertsPageAdapter(FragmentManager fragmentManager, List<Fragment> listF) {
            super(fragmentManager);
            this.listF = listF;
        }

        @Override
        public Fragment getItem(int position) {
            return listF.get(position);
        }

        @Override
        public int getCount() {
            return listF.size();
        }
    }

    private void movePoint(int position, float positionOffset) {

    }
    class PageChangedAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            movePoint(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 only sets isInstall; the install itself waits for the permission pass
        // started by the following onResume.
        if (requestCode == 111) {
            isInstall = true;
        }else if (requestCode == REQUEST_WEB) {
            // RESULT_OK from WebActivity gives initKeyEnd(true); any other result code, including
            // cancel, gives false.
            if (resultCode == RESULT_OK) {
                loadingPresenter.initKeyEnd(true);
            } else {
                loadingPresenter.initKeyEnd(false);
            }
        } else {
            // Any other request code restarts advert loading through initData.
            initData();
        }
    }
}

/*
 * Runs the app's main screen, where a bottom RadioGroup picks which of four tab fragments fills
 * the fl_main container. Each tab fragment is created on first use, stays added, and is switched
 * by hide and show, so it keeps its views while hidden. onCreate first restores any saved tab
 * fragments under keys made from their radio button ids. Then initView wires the buttons, and
 * initData adds the home tab and starts listening for tab changes. The goods and mine tabs need a
 * logged-in user; without one, goLogin opens the login screen and the selection falls back to
 * home. The back key closes every tracked activity only when pressed twice within two seconds.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.MasterMainPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IMasterMainView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTActivityManager;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.config.VelmenexService;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.Timer;
import java.util.TimerTask;

public class MasterMainViewActivity extends WTBaseActivity<IMasterMainView, MasterMainPresenter> implements IMasterMainView, RadioGroup.OnCheckedChangeListener {

    private Handler mHandler = new Handler();

    private RadioGroup mRadioGroup;
    private RadioButton rbHome;

    private HomeNewFragment homeNewFragment;
    private NearbyFragment nearbyFragment;
    private GoodsSourceFragment goodsFragment;
    private MineFragment mineFragment;

    private int currentId;
    /**
     * Static, so every instance of this activity shares it; the first back press sets it and a
     * timer clears it two seconds later.
     */
    private static Boolean isExit = false;

    private FragmentManager manager;
    private Fragment mCurrentFragment;
    private boolean isFirstBack = true;

    private MyApplication app;
    private static final int ACTIVITY_RESULT = 23;
    /**
     * Set from onActivityResult for request code ACTIVITY_RESULT and read through getCheckedHome.
     */
    public boolean showHomeFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is built translucent, with
        // content drawn under the status bar.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtmain);
        manager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added earlier fragments, so the
        // fields are pointed at those instances by the keys onSaveInstanceState wrote; a tab that
        // was never opened has no key and stays null.
        if (savedInstanceState != null) {
            homeNewFragment = (HomeNewFragment) manager.getFragment(savedInstanceState, String.valueOf(R.id.rb_home));
            nearbyFragment = (NearbyFragment) manager.getFragment(savedInstanceState, String.valueOf(R.id.rb_nearby));
            goodsFragment = (GoodsSourceFragment) manager.getFragment(savedInstanceState, String.valueOf(R.id.rb_goods));
            mineFragment = (MineFragment) manager.getFragment(savedInstanceState, String.valueOf(R.id.rb_mine));
        }
        mPresenter.updateLoginTime();
        PreferenceUtils.setPrefBoolean(this, "app_run_first", "app_run_first_flag", true);
        initView();
        initData();
        Intent startAction = new Intent(MasterMainViewActivity.this, VelmenexService.class);
        // From API 26 a background-started service must use startForegroundService, and the
        // service must then call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(startAction);
        } else {
            this.startService(startAction);
        }
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // Stores 0 when no user is logged in.
        PreferenceUtils.setPrefInt(MasterMainViewActivity.this, "pushService", "currentIdPush", user != null ? user.userId : 0);
        mPresenter.checkUpdateDataBase();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tabs and ids are parallel arrays; index i pairs a fragment with the radio id used as its
        // restore key in onCreate.
        Fragment[] tabs = {homeNewFragment, nearbyFragment, goodsFragment, mineFragment};
        int[] ids = {R.id.rb_home, R.id.rb_nearby, R.id.rb_goods, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            // putFragment needs a fragment attached to this manager, so null (never opened) and
            // detached tabs are skipped.
            if (tabs[i] != null && tabs[i].isAdded()) {
                manager.putFragment(outState, String.valueOf(ids[i]), tabs[i]);
            }
        }
    }

    private ImageView tvPublishGoods;

    /**
     * 找到控件
     */
    protected void initView() {

        app = (MyApplication) getApplicationContext();
        mRadioGroup = (RadioGroup) getView(R.id.rg_bottom);
        rbHome = (RadioButton) getView(R.id.rb_home);
        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the home tab is already showing, tapping its button resets it instead of
                // switching.
                if (homeNewFragment.isVisible()) {
                    homeNewFragment.resetView();
                }
            }
        });
        tvPublishGoods = (ImageView) getView(R.id.tv_bottom_publish_goods);
        tvPublishGoods.setOnClickListener(v -> {
            // Logged once per tap of the publish button.
            StatService.onEvent(this, "Main_publish_goods", "主页底部发货", 1);
            Intent intent = new Intent();
            intent.setClass(this, PublishGoodNewActivity.class);
            startActivity(intent);
        });
    }

    /**
     * 初始化数据
     */
    protected void initData() {

        // This is null unless onCreate restored it from saved state.
        if (homeNewFragment == null) {
            homeNewFragment = new HomeNewFragment();
        }
        // Starting at the home id makes onCheckedChanged ignore a re-check of home.
        currentId = R.id.rb_home;
        mCurrentFragment = homeNewFragment;
        mRadioGroup.setOnCheckedChangeListener(this);
        // A restored fragment is already in the manager, and adding it again would fail, so only a
        // fresh one is added, tagged with the home id string.
        if (!homeNewFragment.isAdded()) {
            manager.beginTransaction().add(R.id.fl_main, mCurrentFragment, String.valueOf(currentId)).commit();
        }
        initOrigin();
    }

    private void initOrigin() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String origin = extras.getString("origin", "");
        if ((origin != null) && ("".equals(origin))) {
        }
    }

    /**
     * 初始化推送服务
     */
    private void initService() {
        // Push notification is on by default. The stored push id is overwritten with the current
        // user id, or 0 when no user is logged in, and is logged before and after. The
        // running-service check happens only when push is enabled.
        boolean isPushNotification = PreferenceUtils.getPrefBoolean(this, "pushService", "IsPushNotification", true);
        LogUtils.LogEInfo("pushservice", "pushId:" + PreferenceUtils.getPrefInt(MasterMainViewActivity.this, "pushService", "currentIdPush", 0));
        int userId = 0;
        if (WTUserManager.INSTANCE.getCurrentUser() != null) {
            userId = WTUserManager.INSTANCE.getCurrentUser().userId;
        }
        LogUtils.LogEInfo("pushservice", "userId" + ":" + userId);
        PreferenceUtils.setPrefInt(MasterMainViewActivity.this, "pushService", "currentIdPush", userId);
        LogUtils.LogEInfo("pushservice", "newnewpushId:" + PreferenceUtils.getPrefInt(MasterMainViewActivity.this, "pushService", "currentIdPush", 0));
        if (isPushNotification) {
            checkPushService();
        }
    }

    private void checkPushService() {
        boolean isServiceStart = false;
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service; the match is by the PushService class
        // name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.velmenex.asproject.wutonghuozhu.config.PushService".equals(service.service.getClassName())) {
                isServiceStart = true;
            }
        }
        if (!isServiceStart) {
            LogUtils.LogEInfo("push", "start_action_server");
        }
    }

    /**
     * 切换界面
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores a re-selection of the current tab, including the fall-back re-check of home when
        // that tab is current.
        if (currentId == checkedId) {
            return;
        }
        // Updated before the login check. Example: with home shown and no login, tapping goods
        // sets currentId to goods, goLogin opens login, and group.check(home) re-enters here; home
        // differs from goods, so showFragment(home) hides and re-shows home, leaving it visible.
        currentId = checkedId;

        switch (checkedId) {
            case R.id.rb_home:
                if (homeNewFragment == null) {
                    homeNewFragment = new HomeNewFragment();
                }
                showFragment(homeNewFragment);
                break;
            case R.id.rb_nearby:
                if (nearbyFragment == null) {
                    nearbyFragment = new NearbyFragment();
                }
                showFragment(nearbyFragment);
                break;
            case R.id.rb_goods:
                if (goLogin(this)) {
                    group.check(R.id.rb_home);
                    return;
                }

                if (goodsFragment == null) {
                    goodsFragment = new GoodsSourceFragment();
                    // Arguments are set only when the fragment is first created: loginmsg passes
                    // through TextUtilsWT.getString, and type defaults to 0.
                    Bundle bundle = new Bundle();
                    bundle.putString("loginmsg", TextUtilsWT.getString(getIntent().getStringExtra("loginmsg")));
                    bundle.putInt("type", getIntent().getIntExtra("type", 0));
                    goodsFragment.setArguments(bundle);
                }
                showFragment(goodsFragment);
                break;
            case R.id.rb_mine:
                if (goLogin(this)) {
                    group.check(R.id.rb_home);
                    return;
                }

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showFragment(mineFragment);
                break;
        }
    }

    /**
     * 展示hide & show fragment
     */
    public void showFragment(Fragment fragment) {
        // Tabs already added are shown again with their state kept; new ones are added untagged to
        // fl_main. Both paths hide mCurrentFragment first, and it must be updated afterwards so
        // the next switch hides the right fragment.
        if (fragment.isAdded()) {
            manager.beginTransaction().hide(mCurrentFragment).show(fragment).commit();
        } else {
            manager.beginTransaction().hide(mCurrentFragment).add(R.id.fl_main, fragment).commit();
        }
        mCurrentFragment = fragment;
    }

    @Override
    protected MasterMainPresenter createPresenter() {
        return new MasterMainPresenter(this, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs. Other keys
        // return false without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                showShortString("再按一次退出程序");
                // Each first press makes a one-shot Timer whose task resets the flag after 2000 ms
                // and then cancels its own thread.
                Timer tExit = new Timer();
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                        tExit.cancel();
                    }
                }, 2000);
            } else {
                WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
                if (currentUser != null) {
                    // On exit the current user is marked for auto login, and a user with a
                    // positive id is written back through setCurrentUser before every activity
                    // closes.
                    currentUser.setAuto_login(1);
                }
                NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationmanager.cancel(111123);
                if (currentUser != null && currentUser.getUserId() > 0) {
                    WTUserManager.INSTANCE.setCurrentUser(currentUser);
                }
                WTActivityManager.INSTANCE.finishAllActivity();
            }
            return true;
        }
        return false;
    }

    /**
     * Static, so any Context can call it. It returns true, and opens LoginNewActivity with canBack
     * set, when there is no current user or the user is a null user; otherwise it returns false
     * and starts nothing.
     */
    public static boolean goLogin(Context c) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent intent = new Intent(c, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            c.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setCheckedHome(boolean isShowFragmentHome) {
        this.showHomeFragment = isShowFragmentHome;
    }

    public boolean getCheckedHome() {
        return showHomeFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, RESULT_OK sets the flag to true; any other result, including a
        // cancel, sets it to false.
        if (requestCode == ACTIVITY_RESULT) {

            if (resultCode == RESULT_OK) {
                setCheckedHome(true);
            } else {
                setCheckedHome(false);
            }

            LogUtils.LogEInfo("tester", "resultCode" + resultCode);
        }


    }
}

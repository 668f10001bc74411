/*
 * Runs the goods-publishing screen. A radio group picks one of four fragments, and each fragment
 * shares the single `fl_publish_good` container. Fragments are created on first selection and
 * swapped by hiding and showing, so their state survives tab changes. `onCreate` drops any
 * fragments the system restored and parses the optional intent extras into fields that the public
 * getters return. It then picks the starting tab from `intentType`, the goods source's transport
 * mode, or `lineType`. Choosing the line-direct tab posts a first-run guide chain (intro dialog,
 * then an overlay tip), and `NavigationConfig` flags record when the guide is finished.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.ReleaseGoodIntroduceDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.PublishGoodPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IPublishGoodView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NavigationView;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class PublishGoodActivity extends WTBaseActivity<IPublishGoodView, PublishGoodPresenter> implements IPublishGoodView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private TextView tvTitle;

    private RadioButton rbLineDistance, rbCallCar, rbLongCar, rbInter;
    private RadioGroup rgPublishGood;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    /**
     * Id of the radio button whose fragment is `currentFragment`. `initView` sets it to
     * line-direct so that the early return in `onCheckedChanged` stops the initial fragment from
     * being added a second time.
     */
    private int currentId;
    private LineDirectFragment lineDirectFragment;
    private CallCarFragment callCarFragment;
    private NewLongDistanceFragment longDistanceFragment;
    private InterTransFragment interTransFragment;

    private FrequentLinkMan flmDefault;//默认联系人
    private InterTransInfo interTransInfo;

    /**
     * Comes from the serializable `goodSource` extra and is null when none was passed. `onCreate`
     * uses it to choose the starting tab and whether to post the guide.
     */
    public GoodsSource goodsSource;
    private CarSourceSearch carSourceSearch;
    private SpeLine speLine;
    private SearchCar searchCar;
    private DituCheyuan dituCheyuan;

    private ImageView igIntroduce;

    Handler handler = new Handler();

    @Override
    protected PublishGoodPresenter createPresenter() {
        return new PublishGoodPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_good);

        fragmentManager = getSupportFragmentManager();
        // After recreation the `FragmentManager` brings back the fragments that were previously
        // added, but the fields no longer point to them. They are removed synchronously with
        // `commitNow` before `initView` adds a fresh `LineDirectFragment`, so old and new
        // instances don't end up stacked in the same container.
        if (savedInstanceState != null) {
            FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                restoredTransaction.remove(restored);
            }
            restoredTransaction.commitNow();
        }

        goodsSource = (GoodsSource) getIntent().getSerializableExtra("goodSource");

        initView();
        initData();

        Intent intent = getIntent();
        String intentType = intent.getStringExtra("intentType");
        // Each JSON extra is parsed only when it is non-empty. Otherwise its field stays null and
        // the matching getter returns null.
        if (!TextUtilsWT.isEmpty(getIntent().getStringExtra("CarSource"))){
            carSourceSearch = new Gson().fromJson(getIntent().getStringExtra("CarSource"), CarSourceSearch.class);
        }
        if (!TextUtilsWT.isEmpty(getIntent().getStringExtra("speLine"))){
            speLine = new Gson().fromJson(getIntent().getStringExtra("speLine"),SpeLine.class);
        }
        if (!TextUtilsWT.isEmpty(getIntent().getStringExtra("searchCar"))){
            searchCar = new Gson().fromJson(getIntent().getStringExtra("searchCar"),SearchCar.class);
        }
        if (!TextUtilsWT.isEmpty(getIntent().getStringExtra("dituCheyuan"))){
            dituCheyuan = new Gson().fromJson(getIntent().getStringExtra("dituCheyuan"),DituCheyuan.class);
        }
        // Defaults to -1 when the extra is absent. Only the values 1 and 2 change the tab below.
        int lineTypeOrigin = getIntent().getIntExtra("lineType", -1);
        int tranType = -1;
        // The `inter` launch checks the international tab and returns at once. That skips the
        // transport-mode and `lineType` handling, and no guide is posted.
        if (intentType != null) {
            if (intentType.equals("inter")) {
                rbInter.setChecked(true);
                return;
            }
        }
        if (goodsSource != null) {
            // Only the strings "1", "2", "3", "4" and "6" set `tranType`. Any other mode leaves it
            // at -1, so the second switch neither changes the tab nor posts the guide.
            switch (goodsSource.getTrans_mode_str()) {
                case "1":
                    tranType = 1;
                    break;
                case "2":
                    tranType = 2;
                    break;
                case "3":
                    tranType = 3;
                    break;
                case "4":
                    tranType = 4;
                    break;
                case "6":
                    tranType = 6;
                    break;
            }
            // Modes 1 and 3 select line-direct, mode 2 selects long-distance, and modes 4 and 6
            // select call-car. Line-direct is already checked and current after `initView`, so
            // re-checking it fires no tab change, and the guide has to be posted explicitly here.
            switch (tranType) {
                case 1:
                case 3:
                    // Posting defers the guide until the views are laid out, so `showLinkManFirst`
                    // reads a measured window position and height for `rbCallCar`.
                    rbCallCar.post(this::showNavigation);
                    rbLineDistance.setChecked(true);
                    break;
                case 2:
                    rbLongCar.setChecked(true);
                    break;
                case 4:
                case 6:
                    rbCallCar.setChecked(true);
                    break;
            }
        } else {
            // With no goods source the default line-direct tab gets the guide.
            rbCallCar.post(this::showNavigation);
        }

        // Runs after the transport-mode choice and overrides it. For example, mode "4" first
        // checks call-car, then `lineType` 2 switches to long-distance.
        if (lineTypeOrigin > 0) {
            switch (lineTypeOrigin) {
                case 1:
                    // The guide is already posted above, or by onCheckedChanged when the tab changes.
                    if (goodsSource != null && tranType == -1) {
                        rbCallCar.post(this::showNavigation);
                    }
                    rbLineDistance.setChecked(true);
                    break;
                case 2:
                    rbLongCar.setChecked(true);
                    break;
            }
        }
    }

    public CarSourceSearch getCarSourceSearch() {
        return carSourceSearch;
    }

    public SpeLine getSpeLine() {
        return speLine;
    }

    public SearchCar getSearchCar() {
        return searchCar;
    }

    public DituCheyuan getDituCheyuan() {
        return dituCheyuan;
    }

    /**
     * `rbLineDistance` is checked before the listener is attached, so no callback fires for it.
     * The first fragment is added under its id as a tag, and the asynchronous commit lands after
     * `onCreate` returns.
     */
    private void initView() {
        tvTitle = getView(R.id.tv_title);
        igIntroduce = getView(R.id.tv_contact_customer_service);
        igIntroduce.setVisibility(View.VISIBLE);
        igIntroduce.setImageResource(R.drawable.bg_release_good_introduce);
        igIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseGoodIntroduceDialog.show(PublishGoodActivity.this);
            }
        });
        ((ImageButton) getView(R.id.im_back)).setOnClickListener(this);
        rgPublishGood = getView(R.id.rg_publish_good);

        rbLineDistance = getView(R.id.rb_publish_good_line_direct);
        rbCallCar = getView(R.id.rb_publish_good_call_car);
        rbLongCar = getView(R.id.rb_publish_good_long_distance);
        rbInter = getView(R.id.rb_publish_good_international);

        rbLineDistance.setChecked(true);

        rgPublishGood.setOnCheckedChangeListener(this);
        lineDirectFragment = new LineDirectFragment();
        currentFragment = lineDirectFragment;
        currentId = R.id.rb_publish_good_line_direct;
        fragmentManager.beginTransaction().add(R.id.fl_publish_good, lineDirectFragment, String.valueOf(currentId)).commit();
    }

    /**
     * Parses the `defaultlinkman` and `interInfo` JSON extras once, leaving each field null when
     * its extra is missing.
     */
    private void initData() {
        tvTitle.setText("发布货源");
        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.getString("defaultlinkman") != null) {
                flmDefault = new Gson().fromJson(data.getString("defaultlinkman"), FrequentLinkMan.class);
            }
            if (data.getString("interInfo") != null) {
                interTransInfo = new Gson().fromJson(data.getString("interInfo"), InterTransInfo.class);
            }
        }
    }

    public GoodsSource getGoodsSource() {
        return goodsSource;
    }

    /**
     * Re-parses the extra on every call, replacing the field with a newly parsed object. The
     * cached field is returned only when the extra is absent.
     */
    public FrequentLinkMan getFlmDefault() {
        Bundle data = getIntent().getExtras();
        if (data != null && data.getString("defaultlinkman") != null) {
            flmDefault = new Gson().fromJson(data.getString("defaultlinkman"), FrequentLinkMan.class);
        }
        return flmDefault;
    }

    /**
     * Same pattern as `getFlmDefault`: a new parse from the `interInfo` extra on each call, with
     * the field as fallback.
     */
    public InterTransInfo getInterTransInfo() {
        Bundle data = getIntent().getExtras();
        if (data != null && data.getString("interInfo") != null) {
            interTransInfo = new Gson().fromJson(data.getString("interInfo"), InterTransInfo.class);
        }
        return interTransInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores re-selection of the current tab, including `setChecked` calls from `onCreate` on
        // the tab that is already showing.
        if (checkedId == currentId) {
            return;
        }
        switch (checkedId) {
            case R.id.rb_publish_good_line_direct:
                if (lineDirectFragment == null) {
                    lineDirectFragment = new LineDirectFragment();
                }
                // Only the line-direct tab posts the guide, and it does so again each time the
                // user returns to it. Whether anything appears depends on the `NavigationConfig`
                // flags.
                rbCallCar.post(this::showNavigation);
                currentId = R.id.rb_publish_good_line_direct;
                showFragment(lineDirectFragment);
                break;
            case R.id.rb_publish_good_call_car:
                if (callCarFragment == null) {
                    callCarFragment = new CallCarFragment();
                }

                currentId = R.id.rb_publish_good_call_car;
                showFragment(callCarFragment);
                break;
            case R.id.rb_publish_good_long_distance:
                if (longDistanceFragment == null) {
                    longDistanceFragment = new NewLongDistanceFragment();
                }

                currentId = R.id.rb_publish_good_long_distance;
                showFragment(longDistanceFragment);
                break;
            case R.id.rb_publish_good_international:
                if (interTransFragment == null) {
                    interTransFragment = new InterTransFragment();
                }

                currentId = R.id.rb_publish_good_international;
                showFragment(interTransFragment);
                break;
        }
    }

    /**
     * Relies on `currentFragment` being non-null, which `initView` ensures. Fragments that are not
     * yet added are placed in the container without a tag. The previous one is only hidden, never
     * removed.
     */
    public void showFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commit();
        } else {
            fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_publish_good, fragment).commit();
        }
        currentFragment = fragment;
    }

    /**
     * 导航
     */
    private void showNavigation() {
        // Nothing is shown when no config is returned. When `isFrequent` is set, an intro dialog
        // opens first. On dismissal, a missing or null user only clears the frequent flag, while a
        // signed-in user moves on to the contact tip. Otherwise the contact tip is shown directly.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig != null) {//不为空

            if (navigationConfig.isFrequent()){
                ReleaseGoodIntroduceDialog dialog = new ReleaseGoodIntroduceDialog(this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (WTUserManager.INSTANCE.getCurrentUser() == null||WTUserManager.INSTANCE.getCurrentUser()
                        .isNullUser()){
                            saveNavigation();
                        }else {
                            showLinkManFirst();
                        }
                    }
                });
                // Gravity is set on the dialog's window before `show`, placing the dialog at the
                // top of the screen.
                dialog.getWindow().setGravity(Gravity.TOP);
                dialog.show();
            }else {
                showLinkManFirst();
            }

        }//判空
    }

    private void showLinkManFirst() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig != null) {
            //是否首次进入常用线路
            if (!navigationConfig.isLinkMan()) {
                return;
            }

            // Signed-out and null users see no tip, and neither flag changes, so the guide can
            // come back on a later visit.
            if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                //没登录 或者 nulluser

            } else {
                int[] location = new int[2];
                rbCallCar.getLocationInWindow(location);

                DisplayMetrics dm2 = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(dm2);

                // Holds the screen width and height, the width again, and the bottom edge of
                // `rbCallCar` in the window. For example, a button at y=200 with height 120 gives
                // 320.
                float[] bounds = {dm2.widthPixels, dm2.heightPixels, dm2.widthPixels, (float) (location[1] + rbCallCar.getHeight())};
                NavigationView navigationView = new NavigationView(this);
                navigationView.show(this, R.style.Navigation, R.drawable.tip_publish_good, "知道了", bounds);
                // Dismissing the tip removes the overlay and clears both flags, so neither guide
                // step passes its check again.
                navigationView.setListener(() -> {
                    navigationView.removeSelf();
                    saveNavigation();
                    saveLinkMan();
                });
            }

        }//判空
    }

    /**
     * 保存状态
     */
    private void saveNavigation() {
        // Clears the flag that triggers the intro dialog and writes the config back.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig != null) {
            navigationConfig.setFrequent(false);
        }
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }

    /**
     * 保存状态
     */
    private void saveLinkMan() {
        // Clears the flag that gates the contact tip and writes the config back.
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        if (navigationConfig != null) {
            navigationConfig.setLinkMan(false);
        }
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }
}

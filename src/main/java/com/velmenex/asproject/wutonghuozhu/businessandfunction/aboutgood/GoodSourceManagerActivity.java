/*
 * Hosts two tabs for managing goods sources, a domestic list (GoodSourceManagerHomeFragment) and
 * an overseas list (GoodSourceManagerAbroadFragment), switched by a RadioGroup. The first tab is
 * added at start-up according to the "type" extra. The other tab is created lazily, and tabs are
 * switched with hide/show, so each fragment keeps its state. The fields currentId and
 * currentFragment track the visible tab and must be updated together. The activity also replays a
 * login passed as JSON in the "loginmsg" extra, and answers presenter callbacks by forwarding
 * reloads to whichever tab is visible.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.GoodSourceManagerPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class GoodSourceManagerActivity extends WTBaseActivity<IGoodSourceManagerView, GoodSourceManagerPresenter>
        implements IGoodSourceManagerView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final int ACTIVITY_RESULT = 23;
    private ImageButton igBack;
    private RadioGroup rgSelection;
    private RadioButton rgbtHome;
    private RadioButton rgbtAbroad;
    /**
     * Radio id of the visible tab; onCheckedChanged compares against it to ignore re-selecting the
     * current tab.
     */
    private int currentId;
    private Fragment currentFragment;
    private GoodSourceManagerHomeFragment homeFragment;
    private GoodSourceManagerAbroadFragment abroadFragment;
    private FragmentManager fragmentManager;
    private GoodSourceManagerPresenter goodSourceManagerPresenter;
    private CheckBox cbAutoLogin;

    @Override
    protected GoodSourceManagerPresenter createPresenter() {
        return new GoodSourceManagerPresenter(GoodSourceManagerActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_manager);
        goodSourceManagerPresenter = new GoodSourceManagerPresenter(GoodSourceManagerActivity.this);
        fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the old fragments, but initView always adds a
        // new one. Removing the restored ones first keeps two lists from stacking in the same
        // container.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) transaction.remove(fragment);
            transaction.commit();
        }
        initView();
        // The extra holds JSON for an AutoBean; login runs only when the text is non-empty and
        // parses to a non-null bean.
        String intentMsg = getIntent().getStringExtra("loginmsg");
        if(!TextUtilsWT.isEmpty(intentMsg)){
            Gson gson = new Gson();
            AutoBean autoBean = gson.fromJson(intentMsg, AutoBean.class);
            if(null!= autoBean){
                // The login goes through goodSourceManagerPresenter, the instance built in
                // onCreate, not the one returned by createPresenter.
                goodSourceManagerPresenter.login(autoBean.getCust_name(),autoBean.getPassword());
            }
           }
    }

    private void initView() {
        igBack = getView(R.id.call_title_back);
        rgSelection = findViewById(R.id.rg_good_source);
        rgbtHome = findViewById(R.id.good_source_manager_home);
        rgbtAbroad = findViewById(R.id.good_source_manager_abroad);
        cbAutoLogin = findViewById(R.id.cb_auto_login);
        igBack.setOnClickListener(this);
        rgSelection.setOnCheckedChangeListener(this);
        // A "type" extra of 1 opens on the overseas tab; any other value, or no extra (default 0),
        // opens on the domestic tab.
        if (getIntent().getIntExtra("type", 0) == 1) {
            abroadFragment = new GoodSourceManagerAbroadFragment();
            currentFragment = abroadFragment;
            // currentId is set before setChecked because the listener is already attached. The
            // resulting onCheckedChanged call then sees the same id and returns, instead of adding
            // the fragment a second time.
            currentId = R.id.good_source_manager_abroad;
            rgbtAbroad.setChecked(true);
            fragmentManager.beginTransaction().add(R.id.fl_good_source_manager, abroadFragment, String.valueOf(currentId)).commit();
        } else {
            homeFragment = new GoodSourceManagerHomeFragment();
            currentFragment = homeFragment;
            currentId = R.id.good_source_manager_home;
            rgbtHome.setChecked(true);
            fragmentManager.beginTransaction().add(R.id.fl_good_source_manager, homeFragment, String.valueOf(currentId)).commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This also absorbs the callback fired by the code-driven setChecked calls in initView,
        // setCheckedHome and setCheckedAbroad.
        if (checkedId == currentId) {
            return;
        }
        switch (checkedId) {
            case R.id.good_source_manager_home:
                if (homeFragment == null) {
                    homeFragment = new GoodSourceManagerHomeFragment();
                }
                currentId = R.id.good_source_manager_home;
                showFragment(homeFragment);
                break;
            case R.id.good_source_manager_abroad:
                if (abroadFragment == null) {
                    abroadFragment = new GoodSourceManagerAbroadFragment();
                }
                currentId = R.id.good_source_manager_abroad;
                showFragment(abroadFragment);
                break;
        }
    }

    public void showFragment(Fragment targetFragment) {
        // A fragment not yet in the manager is added untagged, unlike the first tab from initView,
        // which is tagged with its radio id.
        if (targetFragment.isAdded())
            fragmentManager.beginTransaction().hide(currentFragment).show(targetFragment).commit();
        else fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_good_source_manager, targetFragment).commit();
        // Must follow the transaction so the next switch hides the fragment shown now.
        currentFragment = targetFragment;
    }

    /* 监听退出键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens MasterMainViewActivity before closing this screen, instead of
            // returning to whatever screen was underneath.
            backToMain();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backToMain() {
        Intent intent = new Intent().setClass(GoodSourceManagerActivity.this, MasterMainViewActivity.class);
        startActivity(intent);
    }

    @Override
    public int getAutoLogin() {
        // Maps the checkbox to the 1/0 flag the presenter reads.
        int autologin = cbAutoLogin.isChecked() ? 1 : 0;
        return autologin;
    }

    @Override
    public void getList() {
        // Only the visible tab reloads; if neither fragment exists or is visible, the call does
        // nothing.
        if (homeFragment != null && homeFragment.isVisible()) {
            homeFragment.getList();
        } else if (abroadFragment != null && abroadFragment.isVisible()) {
            abroadFragment.getList();
        }
    }

    public void setCheckedHome() {
        if (homeFragment == null) {
            homeFragment = new GoodSourceManagerHomeFragment();
        }
        // Set before setChecked so the radio callback returns early; showFragment is then called
        // here directly.
        currentId = R.id.good_source_manager_home;
        rgbtHome.setChecked(true);
        showFragment(homeFragment);
    }

    public void setCheckedAbroad() {
        if (abroadFragment == null) {
            abroadFragment = new GoodSourceManagerAbroadFragment();
        }
        currentId = R.id.good_source_manager_abroad;
        rgbtAbroad.setChecked(true);
        showFragment(abroadFragment);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK switches to the domestic tab; any other result code, including a cancel,
        // switches to the overseas tab.
        if (requestCode == ACTIVITY_RESULT) {
            if (resultCode == RESULT_OK) {
                setCheckedHome();
            } else {
                setCheckedAbroad();
            }
            LogUtils.LogEInfo("hudadage", "resultCode" + resultCode);
        }
    }
}

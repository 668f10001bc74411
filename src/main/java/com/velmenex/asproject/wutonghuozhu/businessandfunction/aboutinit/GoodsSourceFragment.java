/*
 * Hosts two child fragments, a home list and an abroad list, in one container and switches between
 * them with a radio group by hiding and showing rather than replacing. The "type" argument decides
 * which child is created and shown first; the other is created when its button is first checked.
 * initData builds a presenter and, when a "loginmsg" argument is present, logs in with the name
 * and password parsed from it. As the presenter's view, this fragment reports the auto-login
 * checkbox and passes list reloads on to whichever child is visible.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.AutoBean;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerAbroadFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.GoodSourceManagerPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerView;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

public class GoodsSourceFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, IGoodSourceManagerView {
    protected View rootView;
    private FragmentManager fragmentManager;
    private GoodSourceManagerPresenter goodSourceManagerPresenter;
    private View titleBar;
    private RadioGroup rgSelection;
    private RadioButton rgbtHome, rgbtAbroad;
    private CheckBox cbAutoLogin;

    private GoodSourceManagerHomeFragment homeFragment;
    private GoodSourceManagerAbroadFragment abroadFragment;
    private Fragment currentFragment;
    /**
     * Holds the radio id of the selected child, so onCheckedChanged can ignore a check of the
     * button that is already selected.
     */
    private int currentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_source, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (homeFragment != null) {
                // The home list reloads whenever this fragment is shown again, before the code
                // picks which child to show.
                homeFragment.getList();
            }
            // When this fragment becomes visible again, the host activity's home/abroad state
            // decides which child is shown; with no home child created yet, abroad stays. The
            // cast requires the host to be MasterMainViewActivity.
            if (homeFragment != null && ((MasterMainViewActivity) mActivity).getCheckedHome()) {
                showFragment(homeFragment);
            } else {
                showFragment(abroadFragment);
            }
        }
    }

    @Override
    protected void initView() {
        // A child manager keeps both lists scoped to this fragment's container and lifecycle.
        fragmentManager = getChildFragmentManager();
        //设置状态栏高度
        titleBar = rootView.findViewById(R.id.view_title_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // Sizes the spacer view to the status bar height so the content starts below it.
        params.height = MeasureScreenUtils.getStatusBarHeight(getContext());
        titleBar.setLayoutParams(params);
        rgSelection = rootView.findViewById(R.id.rg_good_source);
        rgbtHome = rootView.findViewById(R.id.good_source_manager_home);
        rgbtAbroad = rootView.findViewById(R.id.good_source_manager_abroad);
        cbAutoLogin = rootView.findViewById(R.id.cb_auto_login);
        rgSelection.setOnCheckedChangeListener(this);
        // Arguments must be set. A "type" of 1 starts on abroad; any other value, or no value,
        // starts on home.
        if (getArguments().getInt("type", 0) == 1) {
            abroadFragment = new GoodSourceManagerAbroadFragment();
            currentFragment = abroadFragment;
            // currentId is set before setChecked, so the listener registered above returns early
            // and does not add the child a second time.
            currentId = R.id.good_source_manager_abroad;
            rgbtAbroad.setChecked(true);
            // The first child is tagged with its radio id as a string; children added later by
            // showFragment get no tag.
            fragmentManager.beginTransaction()
                    .add(R.id.fl_good_source_manager, abroadFragment, String.valueOf(currentId))
                    .commit();
        } else {
            homeFragment = new GoodSourceManagerHomeFragment();
            currentFragment = homeFragment;
            // Set before setChecked for the same reason as in the abroad branch.
            currentId = R.id.good_source_manager_home;
            rgbtHome.setChecked(true);
            fragmentManager.beginTransaction()
                    .add(R.id.fl_good_source_manager, homeFragment, String.valueOf(currentId))
                    .commit();
        }
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view, so it calls back into getAutoLogin and
        // getList.
        goodSourceManagerPresenter = new GoodSourceManagerPresenter(getContext(), this);
        String loginMsg = getArguments().getString("loginmsg");
        // Without a login message no login is attempted. When the JSON parses to null, the code
        // also skips the login.
        if (!TextUtilsWT.isEmpty(loginMsg)) {
            AutoBean autoBean = new Gson().fromJson(loginMsg, AutoBean.class);
            if (autoBean != null) {
                goodSourceManagerPresenter.login(autoBean.getCust_name(), autoBean.getPassword());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A second check of the selected button, including the one made during initView, does
        // nothing.
        if (checkedId == currentId) {
            return;
        }
        switch (checkedId) {
            case R.id.good_source_manager_abroad:
                if (abroadFragment == null) {
                    abroadFragment = new GoodSourceManagerAbroadFragment();
                }
                currentId = R.id.good_source_manager_abroad;
                showFragment(abroadFragment);
                break;
            case R.id.good_source_manager_home:
                if (homeFragment == null) {
                    homeFragment = new GoodSourceManagerHomeFragment();
                }
                currentId = R.id.good_source_manager_home;
                showFragment(homeFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    public void showFragment(Fragment fragment) {
        // A child already in the manager is only shown again; a new one is added to the container.
        // In both cases the old child is hidden, so its state is kept.
        if (fragment.isAdded()) {
            fragmentManager
                    .beginTransaction()
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
        } else {
            fragmentManager
                    .beginTransaction()
                    .hide(currentFragment)
                    .add(R.id.fl_good_source_manager, fragment)
                    .commit();
        }
        // Recorded so the next switch knows which child to hide.
        currentFragment = fragment;
    }

    @Override
    public int getAutoLogin() {
        // The presenter receives 1 when the auto-login box is checked and 0 otherwise.
        return cbAutoLogin.isChecked() ? 1 : 0;
    }

    @Override
    public void getList() {
        // Home is checked first. When neither child is visible, no list reloads.
        if (homeFragment != null && homeFragment.isVisible()) {
            homeFragment.getList();
        } else if (abroadFragment != null && abroadFragment.isVisible()) {
            abroadFragment.getList();
        }
    }

}

/*
 * Builds the home screen's tab strip: a status-bar spacer, then a ViewPager with six fixed child
 * pages bound to a TabLayout whose tabs use inflated custom views. Tab titles come from stringList
 * by index, so its order must match fragmentList. The selection listener switches each tab's text
 * between two appearance styles. Tab 0 is styled by hand during setup because the listener is
 * added after that tab is already selected.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InfomationFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.LogisParkFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.MoveHouseFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.HomePageAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeNewFragment extends BaseFragment {
    protected View rootView;
    private View titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Titles are listed in page order, so entry i labels page i. There must be at least as many
     * entries as pages, or getTabView fails on a missing index.
     */
    private List<String> stringList = Arrays.asList("找物流", "国际物流", "物流园", "搬家", "快递", "资讯");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        titleBar = getChildView(rootView, R.id.tv_status_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        params.height = MeasureScreenUtils.getStatusBarHeight(getContext());
        titleBar.setLayoutParams(params);
        tabLayout = (TabLayout) getChildView(rootView, R.id.tl_home_new);
        viewPager = (ViewPager) getChildView(rootView, R.id.vp_home_new);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FindLogisFragment());
        fragmentList.add(new InterLogisFragment());
        fragmentList.add(new LogisParkFragment());
        fragmentList.add(new MoveHouseFragment());
        fragmentList.add(new DeliveryFragment());
        fragmentList.add(new InfomationFragment());
        HomePageAdapter pageAdapter = new HomePageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pageAdapter);
        // With six pages, a limit of 5 on each side covers indexes 0 to 5 from any position, so
        // every page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(5);
        // This creates one tab per adapter page, so the custom views can only be set in the loop
        // that follows.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Restyling happens only when the custom view itself is a TextView.
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextAppearance(getContext(), R.style.TabLayoutTextSize);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextAppearance(getContext(), R.style.TabLayoutTextSize_two);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getTabAt(0) is not null-checked; this relies on the adapter having at least one page.
        View view = tabLayout.getTabAt(0).getCustomView();
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTextAppearance(getContext(), R.style.TabLayoutTextSize);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the pager to the first page; the bound TabLayout follows that selection.
     */
    public void resetView() {
        viewPager.setCurrentItem(0);
    }

    private View getTabView(int position) {
        // With a null parent, the layout_ attributes on the root of tab_view are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_view, null);
        TextView textView = view.findViewById(R.id.tv_tab_view);
        textView.setText(stringList.get(position));
        return view;
    }
}

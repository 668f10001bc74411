package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment in the given order. The tabs over the pager draw their
 * own titles, so the pages have none.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 hosted in a fragment, one per fragment in the given order. The caller
 * keeps the same fragment instances, so it can reach each page directly. Item ids name those
 * instances, so pages that the pager restores after a re-creation are dropped for them.
 */
public class MyPageAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragmentList;

    public MyPageAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragmentList) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }
}

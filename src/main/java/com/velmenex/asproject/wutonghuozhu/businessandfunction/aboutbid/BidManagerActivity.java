/*
 * Hosts the bid management screen: a ViewPager whose adapter holds a single GoodSourceBidFragment
 * page, and a back button that closes the activity. On create it also asks TimeUtils whether the
 * login time is due for an update and, if so, sends the application's stored Baidu location
 * through WtUserImpl.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价管理页面，当前只包含货源竞价列表
 */

public class BidManagerActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_manager);

        initView();
        updateLoginTime();
    }


    private void initView() {
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("竞价管理");
        ImageButton imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BidManagerActivity.this.finish();
            }
        });

        ViewPager vpBidManager = (ViewPager) getView(R.id.vp_bid_manager);
        GoodSourceBidFragment goodsFragment = new GoodSourceBidFragment();


        // The title list stays empty while the fragment list holds one page; BidTabAdapter pairs
        // the two by position.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(goodsFragment);
        List<String> titleList = new ArrayList<>();

        BidTabAdapter bidTabAdapter = new BidTabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpBidManager.setAdapter(bidTabAdapter);
        vpBidManager.setOffscreenPageLimit(1);

    }


    /**
     * Serves pages straight from the lists it receives, without copying them; the page count comes
     * from fragmentList alone, so getPageTitle needs titleList to have an entry at each of those
     * positions.
     */
    class BidTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> titleList;

        public BidTabAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    private void updateLoginTime() {
        TimeUtils timeUtils = new TimeUtils(getApplicationContext());
        // Nothing is sent when TimeUtils says the update is not due; otherwise the location passed
        // on is whatever MyApplication last stored in bdLocation.
        boolean update = timeUtils.ifShouldUpdateLoginTime();
        if (update) {
            MyApplication application = (MyApplication) getApplicationContext();
            BDLocation bdLocation = application.bdLocation;

            WtUserImpl wtUser = new WtUserImpl(getApplicationContext());
            wtUser.updateLoginTime(bdLocation);

        }
    }
}

/*
 * Shows the franchise information screen: a tab bar linked to a swipeable pager that holds two
 * fragments, one for advantages and one for conditions. onCreate runs initView first to find the
 * back button, title, tab bar and pager. It then runs initData, which relies on those views to
 * build the fragment and title lists and attach them through LearnRuleTabAdapter.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 加盟信息
 */

public class LearnRuleActivity extends BaseActivity {
    private ImageView imgBack;//标题栏返回
    private TextView tvTitle;//标题

    private TabLayout tabLayout;//选项卡控件
    private ViewPager viewPager;//滑动界面容器控件

    private AdvantageFragment advantageFragment;
    private ConditionFragment conditionFragment;

    /**
     * The fragment list and the title list are parallel: index 0 is advantages and index 1 is
     * conditions, and the adapter reads both at the same position.
     */
    private List<BaseFragment> list;//Fragment集合;
    private List<String> listTitle;//Fragment集合标题;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_rule);

        initView();
        initData();
    }

    private void initView() {
        imgBack = (ImageView) getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("了解加盟");

        tabLayout = (TabLayout) getView(R.id.tab_learn_rule);
        viewPager = (ViewPager) getView(R.id.vp_learn_rule);
    }

    private void initData(){
        //添加Fragment到临时变量中
        advantageFragment = new AdvantageFragment();
        conditionFragment = new ConditionFragment();


        list = new ArrayList<>();
        list.add(advantageFragment);
        list.add(conditionFragment);

        //设置Fragment标题
        listTitle = new ArrayList<>();
        listTitle.add("物通优势");
        listTitle.add("加盟条件");

        //为Title设置选项卡
        tabLayout.addTab(tabLayout.newTab().setText(listTitle.get(0)));
        // With two pages and the offscreen limit of 2 set below, both fragments stay created while
        // swiping. setupWithViewPager then ties tab selection and page position together, and
        // takes tab text from the adapter's getPageTitle.
        tabLayout.addTab(tabLayout.newTab().setText(listTitle.get(1)));
        //用自定义适配器适配ViewPager界面内容和Tab标签内容
        LearnRuleTabAdapter adapter = new LearnRuleTabAdapter(getSupportFragmentManager(), list, listTitle);

        //ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //ViewPager中最大加载嵌套Fragment数量
        viewPager.setOffscreenPageLimit(2);
        //实现联动效果，点击Tab标签切换界面，滑动界面改变标签位置
        tabLayout.setupWithViewPager(viewPager);
    }




    /**
     * 自定义Fragment适配器
     */
    class LearnRuleTabAdapter extends FragmentPagerAdapter {

        /**
         * Holds the instances passed in, so getItem hands back the same pre-built fragments rather
         * than creating new ones. getCount comes from this list, so titleList must be at least as
         * long, or getPageTitle throws IndexOutOfBoundsException.
         */
        private List<BaseFragment> fragmentList;//Fragment集合
        private List<String> titleList;//Title集合

        public LearnRuleTabAdapter(FragmentManager fm, List<BaseFragment> list, List<String> listTitle) {
            super(fm);
            this.fragmentList = list;
            this.titleList = listTitle;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();//获取集合大小
        }

        //获取标题的方法
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}

/*
 * Shows one message category as two pages, unread and read, in a ViewPager linked to a TabLayout,
 * with the screen title chosen by the launching intent's message_type. onCreate inflates the
 * layout, binds the views in initView and then builds the pages in initData. That order matters
 * because initData writes the title and attaches the adapter to views that must already be bound.
 * Both pages are FragmentNewsMsg instances held in fragmentList, and MiAdapter serves each one by
 * position together with the matching entry in listTitle.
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
 * 消息有三种类型：货主 系统 我的留言
 */
public class MessageThreeTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout tlMsg;
    private ViewPager vpMsg;
    private List<BaseFragment> fragmentList;
    private List<String> listTitle;

    public static final int MESSAGE_GOODS = 0;//货主
    public static final int MESSAGE_LEAVE = 1;//留言
    public static final int MESSAGE_SYSTEM = 2;//系统

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_leave);
        initView();
        initData();
    }

    private void initView() {
        ivBack=getView(R.id.im_back);
        tvTitle=getView(R.id.tv_title);
        tlMsg=getView(R.id.tab_leave_msg);
        vpMsg=getView(R.id.vp_msg);

        ivBack.setOnClickListener(this);
    }

    private void initData() {

        // The add order sets the page order: noRead goes in first so it sits at index 0 under the
        // 未读消息 title, and hasRead sits at index 1 under 已读消息.
        fragmentList=new ArrayList<>();
        FragmentNewsMsg hasRead = new FragmentNewsMsg();
        FragmentNewsMsg noRead = new FragmentNewsMsg();
        noRead.setState(100);
        hasRead.setState(101);
        fragmentList.add(noRead);
        fragmentList.add(hasRead);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without message_type fall
            // to MESSAGE_GOODS. With no extras at all, the title stays as laid out and neither
            // fragment is given a type.
            int messageType = bundle.getInt("message_type");

            updataUi(messageType);
            noRead.updataMsgType(messageType, 0);
            hasRead.updataMsgType(messageType, 1);
        }
        listTitle=new ArrayList<>();
        listTitle.add("未读消息");
        listTitle.add("已读消息");
        tlMsg.addTab(tlMsg.newTab().setText(listTitle.get(0)));
        tlMsg.addTab(tlMsg.newTab().setText(listTitle.get(1)));
        vpMsg.setAdapter(new MiAdapter(getSupportFragmentManager()));
        tlMsg.setupWithViewPager(vpMsg);//将TabLayout和ViewPager进行关联，让两者联动起来
    }

    /**
     * Values other than the three constants match no case and leave the title unchanged.
     */
    public void updataUi(int messageType){
        switch (messageType){
            case MESSAGE_GOODS:
                tvTitle.setText("我的最新货源");
                break;
            case MESSAGE_LEAVE:
                tvTitle.setText("我的留言");
                break;
            case MESSAGE_SYSTEM:
                tvTitle.setText("系统消息");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_back:
                finish();
                break;
        }
    }

    //通过FragmentPageAdapter将ViewPager和Fragment关联在一起
    private class MiAdapter extends FragmentPagerAdapter {

        public MiAdapter(FragmentManager fm) {
            super(fm);
        }

        //这个方法用来告诉ViewPager该显示什么Fragment
        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        //这个方法用来告诉ViewPager一共有几个Fragment
        @Override
        public int getCount() {
            // Fixed at two to match the two fragments and the two titles, so adding a page means
            // growing fragmentList, listTitle and this count together.
            return 2;
        }
        //这个方法用来告诉ViewPager每个按钮显示的内容
        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }
    }
}

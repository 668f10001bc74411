/*
 * Hosts a goods-source management screen made of four child pages in a ViewPager2, a row of four
 * tabs and two area pickers for origin and destination. Tapping a tab frame switches the pager and
 * refreshes that page. Each page change, whether from a tap or a swipe, refreshes the selected
 * page, turns its label blue and shows only its underline. Choosing an area in either picker sends
 * the province, city and county to all four pages, so their filters stay in step.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyPageAdapter;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源管理
 */
public class GoodSourceManagerHomeNewFragment extends BaseMeFragment {




    private MyPageAdapter pageAdapter;
    private ViewPager2 vp;
    /**
     * Child pages, rebuilt on every init call; initData and both area listeners call into them, so
     * they are null until onCreateView has run.
     */
    private GoodSourceManagerHomeNewFragment1 fragmeng1;
    private GoodSourceManagerHomeNewFragment2 fragmeng2;
    private GoodSourceManagerHomeNewFragment3 fragmeng3;
    private GoodSourceManagerHomeNewFragment4 fragmeng4;
    /**
     * Labels tv_1 to tv_4 and underline views v1 to v4 match pager positions 0 to 3 in order.
     */
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private View v1;
    private  View v2;
    private View v3;
    private  View v4;
    /**
     * Page requested before the pager existed; -1 means nothing is pending.
     */
    private int index =-1;
    /**
     * With a pager, the switch is posted so it runs after the current message, then the pending
     * index is cleared; without one, the index is stored for onCreateView. For example,
     * setCurrentItem(2) before the view exists sets index to 2, and onCreateView later calls
     * setCurrentItem(2) with vp set, so page 2 is selected. A value of -1 is ignored.
     */
    public void setCurrentItem(int i){
        if (i!=-1){
            if (null!=vp){
                vp.post(() -> {
                    vp.setCurrentItem(i);
                    index=-1;
                });
            }else {
                index=i;
            }
        }
    }

    @Override
    public void initData() {

        fragmeng1.flushData();
        fragmeng2.flushData();
        fragmeng3.flushData();
        fragmeng4.flushData();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_source_home_manager_new, container, false);
        // init must come before initClick, which uses cb_from, cb_to and vp as found by init.
        init(view);

        initClick();
        // Applies any page index stored while the view did not yet exist.
        setCurrentItem(index);
        return view;
    }

    private void initClick() {
        cb_from.setOnClickListener(this);
        cb_to.setOnClickListener(this);
        // onPageSelected follows both tab taps and swipes, so the highlight always matches the
        // page shown.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                flushTop(position);
            }
        });
    }

    private void flushTop(int position) {
        (position==1?fragmeng2:(position==2?fragmeng3:(position==3?fragmeng4:fragmeng1))).initData();
        // getColor(int) is deprecated but returns the resource color; the selected label gets
        // blue, the rest dark grey.
        tv_1.setTextColor(getResources().getColor(position==0?R.color.blue0d79ff:R.color.black333848));
        tv_2.setTextColor(getResources().getColor(position==1?R.color.blue0d79ff: R.color.black333848));
        tv_3.setTextColor(getResources().getColor(position==2?R.color.blue0d79ff: R.color.black333848));
        tv_4.setTextColor(getResources().getColor(position==3?R.color.blue0d79ff: R.color.black333848));
        v1.setVisibility(position==0? View.VISIBLE:View.GONE);
        v2.setVisibility(position==1? View.VISIBLE:View.GONE);
        v3.setVisibility(position==2? View.VISIBLE:View.GONE);
        v4.setVisibility(position==3? View.VISIBLE:View.GONE);
    }

    private void init(View view) {
        cb_from=view.findViewById(R.id.cb_from);
        cb_to=view.findViewById(R.id.cb_to);
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(fragmeng1=new GoodSourceManagerHomeNewFragment1());
        fragments.add(fragmeng2=new GoodSourceManagerHomeNewFragment2());
        fragments.add(fragmeng3=new GoodSourceManagerHomeNewFragment3());
        fragments.add(fragmeng4=new GoodSourceManagerHomeNewFragment4());
        // The adapter is hosted by this fragment and receives the four pages in tab order.
        pageAdapter = new MyPageAdapter(this, fragments);

        view.findViewById(R.id.fl_1).setOnClickListener(this);
        view.findViewById(R.id.fl_2).setOnClickListener(this);
        view.findViewById(R.id.fl_3).setOnClickListener(this);
        view.findViewById(R.id.fl_4).setOnClickListener(this);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3= view.findViewById(R.id.tv_3);
        tv_4= view.findViewById(R.id.tv_4);
        v1= view.findViewById(R.id.v1);
        v2= view.findViewById(R.id.v2);
        v3= view.findViewById(R.id.v3);
        v4= view.findViewById(R.id.v4);
        vp= view.findViewById(R.id.vp);
        // The adapter is set only after all four pages are created.
        vp.setAdapter(pageAdapter);

    }


    private CheckBox cb_from;
    private  CheckBox cb_to;
    private Area3LSelectionDialog fromWindow;
    private Area3LSelectionDialog toWindow;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_1:
                // Besides switching the page, each tab tap calls flushData on the target page
                // directly.
                vp.setCurrentItem(0);
                fragmeng1.flushData();
                break;
            case R.id.fl_2:
                vp.setCurrentItem(1);
                fragmeng2.flushData();
                break;
            case R.id.fl_3:
                vp.setCurrentItem(2);
                fragmeng3.flushData();
                break;
            case R.id.fl_4:
                vp.setCurrentItem(3);
                fragmeng4.flushData();
                break;
            case R.id.cb_from:
                // Each picker is built on its first tap and reused afterwards.
                if (fromWindow == null) {
                    initFromWindow();
                }
                fromWindow.showPopWindow(v);
                break;
            case R.id.cb_to:
                if (toWindow == null) {
                    initToWindow();
                }
                toWindow.showPopWindow(v);
                break;
        }
    }
    /**
     * Unchecks the origin box when the dialog is dismissed. On selection it shows
     * AreaUtils.lastArea as the box text and sends each area level, passed through
     * AreaUtils.resetAll, to flushDataStart on every page. If any call throws, the stack trace is
     * printed and the pages after the failing call are not updated.
     */
    private void initFromWindow(){
        fromWindow = new Area3LSelectionDialog(mActivity, cb_from, false, true);
        fromWindow.setActivity((AppCompatActivity) getActivity());
        fromWindow.setDismissListener(()-> cb_from.setChecked(false));
        fromWindow.setSelectAreaListener((obj, view) -> {
            if (obj != null) {
                try {
                    cb_from.setText(AreaUtils.lastArea(obj));
                    fragmeng1.flushDataStart(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng2.flushDataStart(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng3.flushDataStart(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng4.flushDataStart(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * Same flow as the origin picker, but it drives the destination box and calls flushDataEnd on
     * every page.
     */
    private void initToWindow(){
        toWindow = new Area3LSelectionDialog(mActivity, cb_to, false, true);
        toWindow.setActivity((AppCompatActivity) getActivity());
        toWindow.setDismissListener(()-> cb_to.setChecked(false));
        toWindow.setSelectAreaListener((obj, view) -> {
            if (obj != null) {
                try {
                    cb_to.setText(AreaUtils.lastArea(obj));
                    fragmeng1.flushDataEnd(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng2.flushDataEnd(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng3.flushDataEnd(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                    fragmeng4.flushDataEnd(AreaUtils.resetAll(obj.getSheng()),AreaUtils.resetAll(obj.getShi()),AreaUtils.resetAll(obj.getXian()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}

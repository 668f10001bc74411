/*
 * Shows sea, air and land logistics listings as three fragments in a ViewPager, under a data-bound
 * top bar whose selected button follows the page. The pager and fragments sit in static fields, so
 * the static turnTo methods can switch the live screen's page and pass a voice-search URL and
 * place to the matching fragment. The Intent's type extra picks the first page shown. onDestroy
 * drops the statics only when they still belong to this instance.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.HomePageAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivityInterListBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VoiceBeanInter;

import java.util.ArrayList;

public class InterLogisActivity extends BaseActivity {

    private ActivityInterListBinding binding;
    private View rootView;
    /**
     * Bound as the top button state: 1, 2 and 3 mark sea, air and land, matching pages 0, 1 and 2.
     */
    private ObservableInt intTop = new ObservableInt(1);
    /**
     * Static so the static turnTo methods can reach them; set in initView and nulled in onDestroy.
     */
    private static InterLogisSeaFragment seaFragment;
    private static InterLogisAirFragment airFragment;
    private static InterLogisLandFragment landFragment;
    private static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inter_list);
        binding.setTopButton(intTop);
        binding.setOnclick(new OnClick());
        rootView = binding.getRoot();
        initView();
        initData();
    }

    private void initView() {
        viewPager = rootView.findViewById(R.id.vp_inter_logis);
        ArrayList<Fragment> fragments = new ArrayList<>();
        seaFragment = new InterLogisSeaFragment();
        airFragment = new InterLogisAirFragment();
        landFragment = new InterLogisLandFragment();
        fragments.add(seaFragment);
        fragments.add(airFragment);
        fragments.add(landFragment);
        viewPager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from any position, so each
        // fragment can receive doVoiceSearch while off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        intTop.set(1);
                        break;
                    case 1:
                        intTop.set(2);
                        break;
                    case 2:
                        intTop.set(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // type must not be null, since a switch on a null String throws NullPointerException; an
        // unlisted type keeps page 0.
        String type = getIntent().getStringExtra("type");
        Gson g = new Gson();
        VoiceBeanInter.PlaceBean mVoicePlaceBean = g.fromJson(getIntent().getStringExtra("placeBean"), VoiceBeanInter.PlaceBean.class);
        switch (type) {
            case "seaType1":
            case "seaType2":
            case "seaType3":
                viewPager.setCurrentItem(0);
                break;
            case "airType":
                viewPager.setCurrentItem(1);
                break;
            case "roadType":
            case "RailType":
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Identity comparison with this activity's own pager, so once a newer instance has
        // replaced the statics, this older one's destroy leaves them in place.
        if (viewPager == rootView.findViewById(R.id.vp_inter_logis)) {
            viewPager = null;
            seaFragment = null;
            airFragment = null;
            landFragment = null;
        }
        super.onDestroy();
    }

    /**
     * Returns quietly when no screen is live; otherwise shows page 0 and hands the URL and place
     * to the sea fragment. The two methods below do the same for pages 1 and 2.
     */
    public static void turnToSeaList(String url, VoiceBeanInter.PlaceBean placeBean) {
        if (viewPager == null) return;
        viewPager.setCurrentItem(0);
        seaFragment.doVoiceSearch(url, placeBean);
    }

    public static void turnToAirList(String url, VoiceBeanInter.PlaceBean placeBean) {
        if (viewPager == null) return;
        viewPager.setCurrentItem(1);
        airFragment.doVoiceSearch(url, placeBean);
    }

    public static void turnToLandList(String url, VoiceBeanInter.PlaceBean placeBean) {
        if (viewPager == null) return;
        viewPager.setCurrentItem(2);
        landFragment.doVoiceSearch(url, placeBean);
    }

    /**
     * Click target bound in the layout: id 0 closes the screen and ids 1 to 3 select pages 0 to 2,
     * after which onPageSelected updates intTop.
     */
    public class OnClick {
        public void onClick(int id) {
            switch (id) {
                case 0:
                    finish();
                    break;
                case 1:
                    viewPager.setCurrentItem(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1);
                    break;
                case 3:
                    viewPager.setCurrentItem(2);
                    break;

            }
        }
    }
}

/*
 * Shows pictures full-screen in a swipeable pager. getData reads the start index and the
 * ImageShowInfo list from the launching intent, then createImageViewList builds one
 * PicDragFragment per item, each receiving its item under "show_info_pic". PicAdapter pages those
 * fragments, the pager opens at the start index, and a page listener keeps the "n/total" label in
 * step with the selected page.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.ViewPagerFixed;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;

import java.util.ArrayList;

public class ScanLargePicActivity extends BaseActivity {


    private ViewPagerFixed viewPager;

    private ArrayList<PicDragFragment> picDragFragments;
    private int currentPosition = 0;
    /**
     * Extra keys a caller uses when starting this activity.
     */
    public static String CURRENT_POSITION = "current_position";
    public static String LARGE_PIC_PATH_LIST = "large_pic_path_list";
    private TextView tvIndex, tvCancel;
    private ArrayList<ImageShowInfo> imageShowInfos;
    private ImageButton imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_large_pic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Also on a restart: the extras are the same, and the pager keeps the page it showed.
        getData();
        createImageViewList();
    }

    private void getData() {
        // Both extras are read without null checks, so the launching intent has to carry a bundle
        // with the list; a missing position gives 0.
        Bundle bundle = getIntent().getExtras();
        currentPosition = bundle.getInt(CURRENT_POSITION);

        imageShowInfos = bundle.getParcelableArrayList(LARGE_PIC_PATH_LIST);
    }



    private void createImageViewList() {
        tvIndex = (TextView) getView(R.id.tv_large_pic_index);
        tvCancel = (TextView) getView(R.id.tv_large_pic_cancel);
        viewPager = (ViewPagerFixed) getView(R.id.vp_large_pic);
        imgBack = (ImageButton) getView(R.id.im_back);
        //返回上一页
        imgBack.setOnClickListener(view -> finish());
        picDragFragments = new ArrayList<>();
        for (int i = 0; i < imageShowInfos.size(); i++) {
            PicDragFragment fragment = new PicDragFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("show_info_pic", imageShowInfos.get(i));
            fragment.setArguments(bundle);
            picDragFragments.add(fragment);
        }
        PicAdapter adapter = new PicAdapter(getSupportFragmentManager(), picDragFragments);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // The label is 1-based: start index 2 among 5 pictures shows "3/5".
        tvIndex.setText((currentPosition + 1) + "/" + imageShowInfos.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the label in step with swipes, using the same 1-based count.
                tvIndex.setText((i + 1) + "/" + imageShowInfos.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Back and cancel both just close the viewer.
        tvCancel.setOnClickListener(view -> finish());

    }


    /**
     * Hands the prebuilt fragments to the pager by index, so the page count equals the number of
     * ImageShowInfo items.
     */
    private class PicAdapter extends FragmentPagerAdapter {
        private ArrayList<PicDragFragment> picDragFragments;

        public PicAdapter(FragmentManager fm, ArrayList<PicDragFragment> picDragFragments) {
            super(fm);
            this.picDragFragments = picDragFragments;
        }

        @Override
        public Fragment getItem(int i) {
            return picDragFragments.get(i);
        }

        @Override
        public int getCount() {
            return picDragFragments.size();
        }
    }
}

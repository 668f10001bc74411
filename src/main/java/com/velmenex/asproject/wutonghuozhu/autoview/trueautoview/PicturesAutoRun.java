/*
 * Shows a list of images in a ViewPager as a banner that the user can swipe and that also advances
 * on its own, with a row of dots below it. setData and setDatas build n+2 pages: a copy of the
 * last image, the n real images, then a copy of the first image. Swiping past either end lands on
 * a copy. onPageSelected maps that copy to the matching real page, and onPageScrollStateChanged
 * then jumps there without animation. Auto-play is a loop between runnable and the handler made in
 * onCreateView: runnable picks WHEEL or WHEEL_WAIT by how long ago the pager went idle, and the
 * handler advances or waits, then re-posts runnable. The view must be created before setData,
 * setDatas or setWheel are called, because they use the views and the handler set up there.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// 可以手动滑动 ，自动布满父容器 ，圆点位于下方
public class PicturesAutoRun extends Fragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewpagerSon; // ViewPager
    private FrameLayout fragmentLayoutForVP;  // VP父容器
    private LinearLayout indicatorLayout; // 指示器
    private ViewPagerAdapter adapter;
    private List<PicturesInfo> infos;
    private ImageCycViewListener mImageCycViewListener; // 自定义点击接口
    /**
     * Holds the pages the adapter serves, one ImageView per page in order, including the two copy
     * pages, so its size is the page count.
     */
    private List<ImageView> imgPictures = new ArrayList<ImageView>(); // ImageVeiw
    /**
     * Holds one dot per real image, so in cycle mode it has two fewer entries than imgPictures. An
     * entry stays null if there was no Activity when the dots were built.
     */
    private ImageView[] imgIndicators; // 底部小圆点（指示器）图片
    // 轮播间隔时间（默认4秒钟）
    private int timeInterval = 4000;
    /**
     * Index of the selected ViewPager page, counting the copy pages. In cycle mode the real images
     * sit at 1..n, so currentPosition - 1 indexes infos.
     */
    private int currentPosition = 0; //  储存当前ViewPager页面位置
    //  是否正在滚动
    private boolean isScrolling = false;
    // 是否循环的播放
    private boolean isCycle = true;
    // 是否自动轮播，默认是
    private boolean isWheel = true;
    // 上次释放CycleViewPager的系统时间
    private long releaseTime = 0;
    // 轮播
    private int WHEEL = 100;
    /**
     * WHEEL moves to the next page and WHEEL_WAIT only reschedules. Both are handled by the
     * handler built in onCreateView.
     */
    private int WHEEL_WAIT = 101;
    /**
     * Each run checks whether a full interval has passed since releaseTime. With the 4000 default,
     * if the pager went idle 1500 ms ago it sends WHEEL_WAIT, so nothing moves and the check
     * repeats 4000 ms later. Once the Activity is gone or isWheel is false, nothing is sent and
     * the loop stops until setWheel(true) posts runnable again.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isFinishing() & isWheel) {
                long now = System.currentTimeMillis();
                // 检测上一次滑动时间与本次之间是否有触击（手动）操作
                if (now - releaseTime > timeInterval) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };
    /**
     * Filled by setData or setDatas and then copied into imgPictures. mInfos holds one
     * PicturesInfo per input item, in input order.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<PicturesInfo> mInfos = new ArrayList<PicturesInfo>();

    // 加载本地资源图片
    public static ImageView getImageView(Activity activity, int url) {
        // Here url is a resource id. The signature uses the current time, so Glide's cache key
        // differs on each call and a cached entry from an earlier call is not reused.
        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.pictures_auto_banner, null);
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)    //设置占位符（加载中显示的图片）
                .signature(new ObjectKey(System.currentTimeMillis()));  //添加签名
        Glide.with(activity).load(url)
                .apply(options)
                .into(imageView);
        return imageView;
    }

    public static ImageView getImageView(Activity activity, String url) {
        // Returns null when there is no Activity. Otherwise it works like the resource-id
        // overload, but takes a URL or path string.
        if (activity == null)
            return null;
        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.pictures_auto_banner, null);
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.pictures_auto_icon_stub)    //设置占位符（加载中显示的图片）
                .signature(new ObjectKey(System.currentTimeMillis()));  //添加签名
        Glide.with(activity).load(url)
                .apply(options)
                .into(imageView);
        return imageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Removes every pending runnable and WHEEL/WHEEL_WAIT message, so the auto-play loop does
        // not keep acting on a destroyed view.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pictures_viewpager, null);
        fragmentLayoutForVP = (FrameLayout) view.findViewById(R.id.layout_viewpager_content);
        viewpagerSon = (ViewPager) view.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        // Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller given
        // 1200 through setmDuration, which sets how long page transitions take. If the field
        // lookup or the set fails, the error is printed and the default scroller stays.
        try {
            Class clazz = Class.forName("androidx.viewpager.widget.ViewPager");
            Field field = clazz.getDeclaredField("mScroller");
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
            scroller.setmDuration(1200);
            field.setAccessible(true);
            field.set(viewpagerSon, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 实现自动轮播的Handler
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHEEL && imgPictures.size() != 0) {
                    if (!isScrolling) {
                        int max = imgPictures.size();
                        int posi = (currentPosition + 1) % max;
                        viewpagerSon.setCurrentItem(posi, true);
                    }
                    releaseTime = System.currentTimeMillis();
                    // Removing before posting drops any other pending copy of runnable, so
                    // repeated posts collapse into a single loop.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, timeInterval);
                } else if (msg.what == WHEEL_WAIT && imgPictures.size() != 0) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, timeInterval);
                }
            }
        };
        // handler must already be assigned here, because setWheel(true) posts runnable to it,
        // which starts auto-play one interval from now.
        setCycle(true);
        setWheel(true);
        setIndicatorCenter();
        return view;
    }

    /**
     * bottom is padding in pixels below the dots. It needs onCreateView to have run first.
     */
    public void setBottomPoint(int bottom) {
        indicatorLayout.setPadding(0, 0, 0, bottom);
    }

    /**
     * Loads image URL strings and starts at the first image.
     */
    public void setData(ArrayList<String> data, int timeInterval, ImageCycViewListener liistener) {
        setData(data, timeInterval, liistener, 0);
    }

    /**
     * Loads image resource ids and starts at the first image.
     */
    public void setDataInt(ArrayList<Integer> data, int timeInterval, ImageCycViewListener liistener) {
        setDatas(data, timeInterval, liistener, 0);
    }

    /**
     * Builds the pages, the dots and the adapter for resource-id images, then shows the page for
     * Position. An empty list hides the banner container and returns before the pager is touched.
     */
    public void setDatas(ArrayList<Integer> data, int timeInterval, ImageCycViewListener liistener, int Position) {
        // mInfos and views are cleared first, so each call replaces what earlier calls loaded.
        mInfos.clear();
        views.clear();
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                PicturesInfo picturesInfo = new PicturesInfo();
                picturesInfo.setUrlInt(data.get(i));
                picturesInfo.setContent("图片-->" + i);
                mInfos.add(picturesInfo);
            }

            // The copy of the last image goes first and a copy of the first goes last. For ids
            // [a,b,c], views becomes [c,a,b,c,a].
            views.add(getImageView(getActivity(), mInfos.get(mInfos.size() - 1).getUrlInt()));
            for (int i = 0; i < mInfos.size(); i++) {
                views.add(getImageView(getActivity(), mInfos.get(i).getUrlInt()));
            }
            views.add(getImageView(getActivity(), mInfos.get(0).getUrlInt()));

        }
        setTime(timeInterval);
        this.mImageCycViewListener = liistener;
        infos = mInfos;
        imgPictures.clear();
        if (views.size() == 0) {
            fragmentLayoutForVP.setVisibility(View.GONE);
            return;
        }
        for (ImageView view : views) {
            imgPictures.add(view);
        }
        // The dots must exist before setIndicator(0) marks the first one, and the adapter must
        // exist before ViewPagerConfig installs it.
        IndicatorConfig(views);

        adapter = new ViewPagerAdapter();
        setIndicator(0);

        ViewPagerConfig(views, Position);
    }

    /**
     * String counterpart of setDatas, with the same page layout and the same order of steps.
     */
    public void setData(ArrayList<String> data, int timeInterval, ImageCycViewListener liistener, int Position) {
        mInfos.clear();
        views.clear();
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                PicturesInfo picturesInfo = new PicturesInfo();
                picturesInfo.setUrl(data.get(i));
                picturesInfo.setContent("图片-->" + i);
                mInfos.add(picturesInfo);
            }

            views.add(getImageView(getActivity(), mInfos.get(mInfos.size() - 1).getUrl()));
            for (int i = 0; i < mInfos.size(); i++) {
                views.add(getImageView(getActivity(), mInfos.get(i).getUrl()));
            }
            views.add(getImageView(getActivity(), mInfos.get(0).getUrl()));
        }
        setTime(timeInterval);
        this.mImageCycViewListener = liistener;
        infos = mInfos;
        imgPictures.clear();
        if (views.size() == 0) {
            fragmentLayoutForVP.setVisibility(View.GONE);
            return;
        }
        for (ImageView view : views) {
            imgPictures.add(view);
        }
        IndicatorConfig(views);
        adapter = new ViewPagerAdapter();
        setIndicator(0);

        ViewPagerConfig(views, Position);
    }

    // ViewPager的自定义配置
    private void ViewPagerConfig(List<ImageView> views, int Position) {
        // Keeps up to three pages on each side alive. The listener is removed before it is added,
        // so repeated loads register it only once.
        viewpagerSon.setOffscreenPageLimit(3);
        viewpagerSon.removeOnPageChangeListener(this);
        viewpagerSon.addOnPageChangeListener(this);
        viewpagerSon.setAdapter(adapter);
        // A start position outside the range falls back to 0. In cycle mode the +1 skips the
        // leading copy, so Position 0 shows page 1, the first real image.
        if (Position < 0 || Position >= views.size())
            Position = 0;
        if (isCycle) {
            Position = Position + 1;
        }
        viewpagerSon.setCurrentItem(Position);
    }

    // 指示器的自定义配置
    private void IndicatorConfig(List<ImageView> views) {
        // Creates one dot per page, minus the two copies in cycle mode; for example, 5 pages give
        // 3 dots. Old dots are removed first, so repeated loads do not pile up.
        int size = views.size();
        imgIndicators = new ImageView[size];
        if (isCycle) {
            size = size - 2;
            imgIndicators = new ImageView[size];
        }
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imgIndicators.length; i++) {
            if (getActivity() != null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.pictures_auto_indicator, null);
                imgIndicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
                indicatorLayout.addView(view);
            }
        }
    }

    /**
     * Anchors the dot row at the bottom centre using RelativeLayout params. Before the view
     * exists, indicatorLayout is null and nothing happens.
     */
    public void setIndicatorCenter() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (indicatorLayout != null) {
            indicatorLayout.setLayoutParams(layoutParams);
        }
    }


    // 获取当前的页卡的position
    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isCycle() {
        return isCycle;
    }


    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isWheel() {
        return isWheel;
    }

    /**
     * Also forces cycle mode on. Posting runnable needs the handler made in onCreateView.
     * setWheel(false) posts nothing, and a running loop stops at its next isWheel check.
     */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // 开始自动轮播
        isCycle = true;
        if (wheel)
            handler.postDelayed(runnable, timeInterval);
    }

    public void setTime(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * getItemPosition returns POSITION_NONE, so this makes the pager rebuild every page.
     */
    public void refreshData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    public void hide() {
        fragmentLayoutForVP.setVisibility(View.GONE);
    }

    public ViewPager getViewPager() {
        return viewpagerSon;
    }

    /**
     * A plain Handler bound to the Looper of the thread that creates it, which is the main thread
     * when made in onCreateView. It only stores context; the message handling lives in the
     * subclass made in onCreateView.
     */
    public class CycleViewPagerHandler extends Handler {

        Context context;

        public CycleViewPagerHandler(Context context) {
            this.context = context;
        }
    }

    ;
    CycleViewPagerHandler handler;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * While the user drags, isScrolling stops WHEEL from moving the page. At idle, setting
     * currentPosition without animation moves from a copy page to the real page that
     * onPageSelected chose; on a real page it is already the current item.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Recording the release here makes auto-play wait a full interval after a manual
            // swipe.
            releaseTime = System.currentTimeMillis();
            viewpagerSon.setCurrentItem(currentPosition, false);
            isScrolling = false;
        } else {
            isScrolling = false;
        }
    }

    // 循环模式下把首尾的辅助页映射到对应的真实页，并更新指示器
    @Override
    public void onPageSelected(int position) {
        // Example with 3 images (5 pages): page 0 gives currentPosition 3 and dot 2, page 4 gives
        // currentPosition 1 and dot 0, and page 2 gives dot 1. Outside cycle mode, the page index
        // is the dot index.
        int max = imgPictures.size();
        currentPosition = position;
        if (isCycle) {
            if (position == 0) {
                // 设置到倒数第二个
                currentPosition = max - 1;
                currentPosition = currentPosition - 1;
            } else if (position == max - 1) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        setIndicator(position);
    }

    /**
     * Turns every dot white and then the selected one red. An index past the end is skipped, and
     * any exception is printed rather than thrown.
     */
    private void setIndicator(int selectedPosition) {
        try {
            for (ImageView imgIndicator : imgIndicators) {
                if (imgIndicator != null)
                    imgIndicator.setBackgroundResource(R.drawable.pictures_auto_run_indicator_white);
            }
            if (imgIndicators.length > selectedPosition)
                imgIndicators[selectedPosition].setBackgroundResource(R.drawable.pictures_auto_run_indicator_red);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ViewPage适配器
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * The page count is imgPictures' size, copy pages included.
         */
        @Override
        public int getCount() {
            return imgPictures.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Reuses the prebuilt ImageView for the position, detaching it from any earlier parent
         * first because a View can have only one parent. A click reports infos.get(currentPosition
         * - 1), the real image, together with currentPosition.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = imgPictures.get(position);
            ViewGroup vp = (ViewGroup) v.getParent();
            if (vp != null) {
                vp.removeView(v);
            }
            if (mImageCycViewListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImageCycViewListener.onImageClick(infos.get(currentPosition - 1), currentPosition, v);
                    }
                });
            }
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 自定义点击接口
     */
    public interface ImageCycViewListener {
        /**
         * postion receives the pager's currentPosition, which counts the leading copy page in
         * cycle mode.
         */
        void onImageClick(PicturesInfo info, int postion, View imageView);
    }

    /**
     * 轮播图实体类
     */
    public static class PicturesInfo {

        /**
         * Filled by setData or setDatas: url holds strings, urlInt holds resource ids, and content
         * holds an index label. Every field defaults to an empty string or 0.
         */
        String id = "";
        String url = "";
        int urlInt = 0;
        String content = "";
        String type = "";
        int res = 0;

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUrlInt() {
            return urlInt;
        }

        public void setUrlInt(int urlInt) {
            this.urlInt = urlInt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

/*
 * Shows one page of a guide as a full image chosen by type: values 0 to 3 pick one of four
 * drawables. Only the last page's image is clickable, and a tap reports to an
 * OnPageFinishListener. setType must be called before the view is created, since onCreateView
 * reads type once; the listener is read only when the image is tapped.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;

public class NavigationFragment extends BaseFragment {
    private ViewGroup view;
    private int width;
    private int height;
    private ImageView imageView;
    private int type;
    private OnPageFinishListener onPageFinishListener;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one is kept
     * empty.
     */
    public NavigationFragment() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnPageFinishListener(OnPageFinishListener onPageFinishListener){
        this.onPageFinishListener = onPageFinishListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initGif, because initGif writes into imageView, which initView
        // finds in this inflated layout.
        view = (ViewGroup) inflater.inflate(R.layout.layout_navigation, container, false);
        initView();
        initData();
        initGif();

        getScreenSize();
        return view;
    }

    /**
     * 获取屏幕宽高
     */
    private void getScreenSize(){
        // Fills width and height with the display size in pixels. It calls getActivity, so it must
        // run while the fragment is attached, as it does in onCreateView.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }
    /**
     * 加载GIF
     */
    private void initGif() {
        // Any type outside 0..3 leaves the image empty and not clickable.
        switch (type) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.navigation_ones));
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.navigation_two));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.navigation_three));
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.navigation_fours));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When no listener has been set, the tap does nothing.
                        if (onPageFinishListener != null) {
                            onPageFinishListener.onPageFinish();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        imageView = (ImageView) view.findViewById(R.id.img_navigation);

    }

    @Override
    protected void initData() {

    }

    public interface OnPageFinishListener{
        void onPageFinish();
    }
}

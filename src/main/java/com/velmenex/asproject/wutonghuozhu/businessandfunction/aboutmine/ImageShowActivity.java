/*
 * Hosts an image screen with two fragments in one container: a manager grid and an upload page.
 * The title's menu text toggles the manager between browse and edit modes through changeState. The
 * fragments call back into showUpload and showManger to swap which one is visible. Fragments are
 * created only on a first start and are looked up by tag after the activity is recreated.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

public class ImageShowActivity extends BaseActivity{

    //模式  0:浏览，1:编辑
    private int state = 0;
    private TextView tvTitleMenu;

    private FragmentManager fragmentManager;
    private ImageShowManagerFragment imageShowManagerFragment;
    private ImageShowUploadFragment imageShowUploadFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        initTitle();

        // A null bundle means a first start, so both fragments are created. Otherwise the
        // FragmentManager has already restored them, and they are found by the class-name tags
        // that initContent used, so no duplicates are added.
        if(savedInstanceState == null){
            initContent();
        } else {
            fragmentManager = getSupportFragmentManager();
            imageShowManagerFragment = (ImageShowManagerFragment) fragmentManager.findFragmentByTag(ImageShowManagerFragment.class.getName());
            imageShowUploadFragment = (ImageShowUploadFragment) fragmentManager.findFragmentByTag(ImageShowUploadFragment.class.getName());
        }

    }

    private void initTitle(){
        ((ImageView)getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)getView(R.id.tv_title)).setText(R.string.image_show);
        tvTitleMenu = (TextView)getView(R.id.tv_menu_title_menu);
        tvTitleMenu.setText(R.string.manage);
        tvTitleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做成功能按钮
                changeState();
            }
        });
    }

    private void initContent(){
        fragmentManager = getSupportFragmentManager();

        imageShowManagerFragment = new ImageShowManagerFragment();
        imageShowUploadFragment = new ImageShowUploadFragment();

        // The upload fragment is added before the manager, in separate transactions. Neither is
        // hidden here, so the later hide/show calls decide which one is seen.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content,imageShowUploadFragment,ImageShowUploadFragment.class.getName())
                .commit();

        fragmentManager.beginTransaction()
                .add(R.id.fl_content,imageShowManagerFragment,ImageShowManagerFragment.class.getName())
                .commit();
    }

    /**
     * Flips state between 0 and 1, and the title text shows the action the next tap will take
     * (manage or cancel). Any other state value does nothing.
     */
    public void changeState(){
        if(state == 0){
            tvTitleMenu.setText(R.string.cancel);
            imageShowManagerFragment.setEdit();
            state = 1;
        } else if(state == 1){
            tvTitleMenu.setText(R.string.manage);
            imageShowManagerFragment.exitEdit();
            state = 0;
        }
    }

    /**
     * Reloads the manager's data before showing it, and restores the title menu that showUpload
     * hid.
     */
    public void showManger(){
        imageShowManagerFragment.refreshData();
        fragmentManager.beginTransaction().hide(imageShowUploadFragment).show(imageShowManagerFragment).commit();
        tvTitleMenu.setVisibility(View.VISIBLE);
    }

    public void showUpload(){
        fragmentManager.beginTransaction().hide(imageShowManagerFragment).show(imageShowUploadFragment).commit();
        tvTitleMenu.setVisibility(View.GONE);
        imageShowUploadFragment.showNavigation();
    }
}

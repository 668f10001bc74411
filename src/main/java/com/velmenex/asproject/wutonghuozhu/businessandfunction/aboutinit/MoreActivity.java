/*
 * Shows the "More" screen, a list of text entries that each open another screen through one shared
 * onClick switch. onCreate runs initView, initData and setListener in that order, because the
 * later two use the views initView finds. initData also posts a one-time guide overlay that points
 * at the consignee-management entry. Dismissing that overlay calls saveNavigation, which clears
 * the consignee flag in NavigationConfig so the guide is not shown again.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.ConfirmPasswordDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LinkMeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.ToolsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;

public class MoreActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton imbBack;
    private TextView tvTitle;
    private TextView tvBiddingManager;
    private TextView tvOnlineProtect;
    private TextView tvCompleteInfo;
    private TextView tvServer;
    private TextView tvWeb;
    private TextView tvSearchCar;
    private TextView tvTool;
    private TextView tvConsigneeManagement;

    public static final int SHOW_ALLOT = 15;  //去调度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        imbBack = (ImageButton) getView(R.id.im_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvBiddingManager = (TextView) getView(R.id.tv_more_bidding_manager);
        tvOnlineProtect = (TextView) getView(R.id.tv_more_online_protect);
        tvCompleteInfo = (TextView) getView(R.id.tv_more_complete_info);
        tvServer = (TextView) getView(R.id.tv_more_server);
        tvWeb = (TextView) getView(R.id.tv_more_web);
        tvSearchCar = (TextView) getView(R.id.tv_more_search_car);
        tvTool = (TextView) getView(R.id.tv_tool);
        tvConsigneeManagement = (TextView) getView(R.id.tv_consignee_management);

    }

    private void initData() {
        tvTitle.setText("更多");
        // Posting waits until after the view is laid out, so showNavigation reads real positions
        // instead of zeros.
        tvConsigneeManagement.post(new Runnable() {
            @Override
            public void run() {
                showNavigation();
            }
        });
    }

    private void setListener() {
        imbBack.setOnClickListener(this);
        tvBiddingManager.setOnClickListener(this);
        tvOnlineProtect.setOnClickListener(this);
        tvCompleteInfo.setOnClickListener(this);
        tvServer.setOnClickListener(this);
        tvWeb.setOnClickListener(this);
        tvSearchCar.setOnClickListener(this);
        tvTool.setOnClickListener(this);
        tvConsigneeManagement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_more_bidding_manager:
                startActivity(new Intent().setClass(this, BidManagerActivity.class));
                break;
            case R.id.tv_more_online_protect:
                // Expects a current user, because its userId text is the preference key; for user
                // 42 the key is "42" in the pushService preferences.
                String password = PreferenceUtils.getPrefString(MoreActivity.this, "pushService", WTUserManager.INSTANCE.getCurrentUser().userId + "", "");
                // With no stored value, the insurance screen opens only after the dialog's OK;
                // cancel does nothing. With a stored value it opens directly.
                if (TextUtils.isEmpty(password)) {
                    ConfirmPasswordDialog dialog = new ConfirmPasswordDialog(this);
                    dialog.setOnOKClickedListener(new ConfirmPasswordDialog.OnOKClickedListener() {
                        @Override
                        public void onOKClicked() {
                            startActivity(new Intent().setClass(MoreActivity.this, InsureMainActivity.class));
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent().setClass(MoreActivity.this, InsureMainActivity.class));
                }
                break;
            case R.id.tv_more_complete_info:
                startActivity(new Intent().setClass(MoreActivity.this, CompleteInfoActivity.class));
                break;
            case R.id.tv_more_server:
                startActivity(new Intent().setClass(MoreActivity.this, LinkMeActivity.class));
                break;
            case R.id.tv_more_web:
                // Shows a single-button notice with the waiting_for_complete string; its button
                // only dismisses the dialog.
                showSingleButtonDialog("温馨提示", getResources().getString(R.string.waiting_for_complete), "知道了",
                new SampleSingleButtonDialog.OnClickListener() {
                    @Override
                    public void click() {
                        dismissDialog();
                    }
                });
                break;
            case R.id.tv_more_search_car:
                startActivity(new Intent(this, SearchCarActivity.class));
                break;
            case R.id.tv_tool:
                startActivity(new Intent().setClass(MoreActivity.this, ToolsActivity.class));
                break;
            case R.id.tv_consignee_management:
                startActivity(new Intent().setClass(MoreActivity.this, ConsigneeManagementActivity.class));
                break;
            default:
                break;
        }
    }

    private void showNavigation() {
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        // With no saved config nothing is shown; a false consignee flag means the guide was
        // already dismissed.
        if(config != null) {
            if(!config.isConsignee()) {
                return;
            }
            int[] location = new int[2];
            // location[1] is the entry's top in window coordinates.
            tvConsigneeManagement.getLocationInWindow(location);

            WindowManager wm = getWindowManager();

            Display display = wm.getDefaultDisplay();
            //屏幕宽度
            float screenWidth = display.getWidth();
            //屏幕高度
            float screenHeight = display.getHeight();

            // getLeft is measured from the view's parent, unlike the window-based top above.
            float objLeft=tvConsigneeManagement.getLeft();

            // The order is screen width, screen height, entry left, entry top; for example, on a
            // 1080x1920 screen with left 0 and top 600 it is {1080, 1920, 0, 600}.
            float[] outRect = new float[] {screenWidth,screenHeight,objLeft,(float) location[1]};

            // final so the click listener below can remove this same overlay.
            final  NavigationView navigationView = new NavigationView(this);
            navigationView.show(this,  R.style.Navigation,R.drawable.tip_more_consignee, "知道了", outRect);
            navigationView.setListener(new NavigationView.NavigationClickListener() {
                @Override
                public void navigationClick() {
                    navigationView.removeSelf();
                    // Saved only after the overlay is removed, so the guide shows again on each
                    // visit until it is tapped.
                    saveNavigation();
                }
            });
        }
    }

    private void saveNavigation() {
        // Reloads the stored config, so the flag is cleared on the latest copy before it is
        // written back.
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if(config != null) {
            config.setConsignee(false);
        }
        NavigationConfig.updateNavigationConfig(this, config);
    }
}

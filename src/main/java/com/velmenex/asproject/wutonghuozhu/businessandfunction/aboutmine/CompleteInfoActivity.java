/*
 * Runs the member verification screen. It shows a status banner built from the current user's
 * state, an identity selector, and two fragments (personal and company) stacked in one frame, with
 * one shown at a time. onCreate binds the views, then initData reuses or creates both fragments,
 * fills the banner, requests completion info through WtUserImpl and adds the fragments. The
 * request's callbacks post to mHandler, which re-reads the user and shows the fragment matching
 * the user's verification type. The identity dialog calls Identify to switch by index, and
 * position carries the current choice between these paths and into the dialog.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.InfoUpdateTipDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SelectIdentifyDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IWtUserModule;

/**
 * 类描述：完善信息界面
 */
public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener, SelectIdentifyDialog.WorkLinstener{
    //头部控件
    protected ImageButton imBack;
    protected TextView tvTitle;
    protected ImageView tvContactCustomerService;
    //提示内容
    protected TextView tvInfo;
    protected ImageButton imgCloseTip;//关闭提示
    protected LinearLayout llTip;
    //客户号 身份选择区
    protected TextView tvCustomerId;
    protected LinearLayout llCustomerId;

    //frame
    protected FrameLayout frame;
    /**
     * The value 5 also matters outside setTip: it hides the banner and makes a tap on the
     * customer-id area open InfoUpdateTipDialog instead of the identity selector.
     */
    private int state;//信息认证状态值，0 未完善信息，1 等待初审, 2 初审不通过,3 初审通过,4 认证不通过

    private CompanyInformationFragment companyInformationFragment;//界面
    private PersonalinformationFragment personalinformationFragment;//界面
    private FragmentManager supportFragmentManager;//管理器
    /**
     * Holds 1 for personal and 2 for company, and is passed to SelectIdentifyDialog as the current
     * choice. It stays 0 until selectWitchToShow or Identify sets it.
     */
    private int position;//下标
    private WtUser user;//当前用户
    //选择相机
    public static final int REQUEST_PICTURE = 6;//选择，
    public static final int REQUEST_CAMERA = 7;//选择，
    /**
     * Only this request code is handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;//权限


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        //初始化界面
        initView();
        //初始化数据
        initData();
    }

    /**
     * 描述：初始化数据
     */
    public void initData() {
        //两个界面
        personalinformationFragment = (PersonalinformationFragment) getSupportFragmentManager().findFragmentByTag("personal");
        if (personalinformationFragment == null) {
            personalinformationFragment = new PersonalinformationFragment();
        }
        companyInformationFragment = (CompanyInformationFragment) getSupportFragmentManager().findFragmentByTag("company");
        if (companyInformationFragment == null) {
            companyInformationFragment = new CompanyInformationFragment();
        }
        //用户
        user = WTUserManager.INSTANCE.getCurrentUser();
        //设置提示内容
        setTip();
        //获取认证信息
        WtUserImpl wtUserImpl = new WtUserImpl(this);
        // Both callbacks only post a message, so the UI work runs in mHandler.handleMessage on the
        // thread that created the handler.
        wtUserImpl.getCompleteInfo(new IWtUserModule.OnOperateListener(){
            @Override
            public void Success() {
                Message message= mHandler.obtainMessage();
                message.what=GET_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed() {
                Message message= mHandler.obtainMessage();
                message.what=GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }
        });
        //初始化控件
        supportFragmentManager = getSupportFragmentManager();
        //添加两个界面
        if (!personalinformationFragment.isAdded()) {
            supportFragmentManager.beginTransaction().add(R.id.frame, personalinformationFragment, "personal").commitAllowingStateLoss();
        }
        if (!companyInformationFragment.isAdded()) {
            supportFragmentManager.beginTransaction().add(R.id.frame, companyInformationFragment, "company").commitAllowingStateLoss();
        }
    }


    /**
     * 描述：初始化view
     */
    private void initView() {
        //返回
        imBack = (ImageButton) findViewById(R.id.im_back);
        imBack.setOnClickListener(this);
        //标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("会员认证");
        //客服
        tvContactCustomerService = (ImageView) findViewById(R.id.tv_contact_customer_service);
        //提示框信息和关闭
        tvInfo = (TextView) findViewById(R.id.tv_info);
        imgCloseTip = (ImageButton) findViewById(R.id.img_close_tip);
        imgCloseTip.setOnClickListener(this);
        //提示框
        llTip = (LinearLayout) findViewById(R.id.ll_tip);
        //客户号和选择客户号
        tvCustomerId = (TextView) findViewById(R.id.tv_customer_Id);
        llCustomerId = (LinearLayout) findViewById(R.id.ll_customer_id);
        llCustomerId.setOnClickListener(this);

        //load view
        frame = (FrameLayout) findViewById(R.id.frame);
    }
    private final int GET_DATA_SUCCESS = 0;
    private final int GET_DATA_FAILED = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    // 操作成功
                    dismissProgressDialog();
                    // The user is re-read so that the fragment is chosen from what WTUserManager
                    // holds after the request, not from the copy taken in initData.
                    user = WTUserManager.INSTANCE.getCurrentUser();
                    selectWitchToShow();
                    break;
                case GET_DATA_FAILED:
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 描述：设置提示内容
     */
    public void setTip() {
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (null != user) {
            // Integer.valueOf throws NumberFormatException if the state string is not a number.
            // With a null user, nothing in the banner changes.
            state = Integer.valueOf(user.getState());
            String reason = user.getReason();
            // info starts as the raw reason, so a state outside 0 to 5, and state 5 as well, puts
            // the reason text itself into tvInfo.
            String info = reason;
            switch (state) {
                case 0://未完善信息
                    info = "会员状态：未完善资料";
                    break;
                case 1://等待初审
                    info = "会员状态：等待初审";
                    break;
                case 2://初审不通过
                    if (!TextUtils.isEmpty(reason)) {
                        // For example, state 2 with a non-empty reason gives two lines, the status
                        // and then the reason. With an empty reason, only the status line is
                        // shown.
                        info = "会员状态：初审不通过\n原　　因：" + reason;
                    } else {
                        info = "会员状态：初审不通过";
                    }
                    break;
                case 3://初审通过
                    info = "会员状态：初审通过";
                    break;
                case 4://认证不通过
                    if (!TextUtils.isEmpty(reason)) {
                        info = "会员状态：认证不通过\n原　　因：" + reason;
                    } else {
                        info = "会员状态：认证不通过";
                    }
                    break;
                case 5://隐藏提示
                    llTip.setVisibility(View.GONE);
                    break;

            }
            tvInfo.setText(info);
        }
    }

    /**
     * 描述：点击事件处理
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {//返回键
            finish();
        } else if (v.getId() == R.id.img_close_tip) {//隐藏提示信息
            llTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_customer_id) {//身份选择区
            // In state 5 the identity cannot be re-chosen here; only the update tip dialog opens.
            if (state==5){
                new InfoUpdateTipDialog(this).show();
            }else {
                SelectIdentifyDialog dialog= new SelectIdentifyDialog(this,this,position);
                dialog.show();
            }
        }
    }

    /**
     * 描述：改变显示内容
     */
    private void selectWitchToShow() {
        // Renzheng type "0" selects company (position 2) and "1" selects personal (position 1).
        // Any other value changes neither the label nor which fragment is visible.
        String type = user.getRenzhengType();
        switch (type) {
            case "0"://选中界面-企业
                //设置按钮文字
                tvCustomerId.setText("发货企业");
                //记录选中的下标
                position = 2;
                //切换显示，显示 企业界面
                supportFragmentManager.beginTransaction().hide(personalinformationFragment).show(companyInformationFragment).commitAllowingStateLoss();
                break;
            case "1"://选中界面-个人
                //设置按钮文字
                tvCustomerId.setText("发货个人");
                //记录选中的下标
                position = 1;
                //切换显示，显示 个人界面
                supportFragmentManager.beginTransaction().hide(companyInformationFragment).show(personalinformationFragment).commitAllowingStateLoss();
                break;
        }
    }


    /**
     * 描述：切换身份显示
     */
    @Override
    public void Identify(String type, int index) {
        // Only index decides what is shown: 2 shows company and 1 shows personal. Any other index
        // is still stored in position but leaves the display unchanged.
        position = index;
        switch (position) {
            case 2:
                //设置按钮上的文字内容
                tvCustomerId.setText("发货企业");
                //切换显示，显示 企业界面
                supportFragmentManager.beginTransaction().hide(personalinformationFragment).show(companyInformationFragment).commitAllowingStateLoss();
                break;
            case 1:
                //设置按钮上的文字内容
                tvCustomerId.setText("发货个人");
                //切换显示，显示 个人界面
                supportFragmentManager.beginTransaction().hide(companyInformationFragment).show(personalinformationFragment).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 描述：权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // This expects a request for exactly one permission. The empty arrays of an interrupted
            // request are ignored; any other array length is treated as an error and crashes the
            // activity.
            if (permissions.length == 0 && grantResults.length == 0) {
                return;
            }
            if (permissions.length != 1 || grantResults.length != 1) {
                throw new RuntimeException("Error on requesting camera permission.");
            }
            // A denial only shows a toast; a grant needs no action here.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showShortString("暂无拍照权限！");
            }
        }

    }
}

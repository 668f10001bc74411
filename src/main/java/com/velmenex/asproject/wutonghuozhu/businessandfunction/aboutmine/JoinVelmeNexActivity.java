/*
 * Collects a franchise application form, checks it field by field and posts it to the server.
 * onCreate prefills the contact name, contact phone and fax fields from the logged-in user, and
 * wires up the area picker, the sex dialog and the submit button. The chosen area comes back
 * through onActivityResult, and the chosen sex is kept in userSex. On submit, initParams builds
 * the request map and stops at the first invalid field with a toast; otherwise doInternetOperate
 * posts the map and mHandler reports the outcome. doVoice asks for the record-audio permission if
 * needed, then fills the remark field with recognized speech.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.util.HashMap;

/**
 * 加盟物通 Activity
 */

public class JoinVelmeNexActivity  extends BaseActivity{

    private ImageButton imbBack;//标题栏 返回按钮
    private TextView tvTitle;//标题
    private TextView tvMenu;//菜单
    private EditText etLinkMan;//联系人
    private EditText etLinkPhone;//联系电话
    private TextView tvArea;//所在区域
    private TextView tvAreaTag;//区域标签
    private EditText etCompany;//公司名称
    private TextView tvSex;//性别
    private EditText etJob;//职位
    private EditText etFax;//传真
    private EditText etEmail;//邮箱
    private EditText etRemark;//备注
    private Button btnAccept;

    /**
     * Always the same object as this; inner listeners use it to pass the activity without
     * qualifying this.
     */
    private JoinVelmeNexActivity mActivity;
    /**
     * Read once in onCreate, which immediately calls its getters to prefill the form, so a current
     * user must exist when this screen opens.
     */
    private WtUser user;
    /**
     * Value sent as the sex parameter: 1 for male, 0 for female. It starts at 1 to agree with the
     * default label set in onCreate, and it is handed to SexSelector to decide which button starts
     * checked.
     */
    private int userSex= 1;//用户性别
    private SexSelector sexSelector;
    /**
     * Set only from the area picker's reply in onActivityResult; initParams refuses to submit
     * while it is still null.
     */
    private Area selectedArea;

    private Iat iat;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the record-audio request
     * made in doVoice.
     */
    private static final int REQUEST_RECORD_AUDIO = 65;//申请录音权限 Request 码

    /**
     * Message codes posted by the request callbacks in doInternetOperate and switched on in
     * mHandler.
     */
    private final int JOIN_SUCCESS = 0;
    private final int JOIN_FAILED = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_wu_tong);
        Area qunyingshan = new AreaImpl().getAreaById(3184);
        String sheng = qunyingshan.getSheng();

        mActivity = this;
        user = WTUserManager.INSTANCE.getCurrentUser();//获取当前登陆的用户

        tvAreaTag = (TextView) getView(R.id.tv_join_wu_tong_area_tag);

        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("加盟物通");

        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvMenu = (TextView) getView(R.id.tv_menu_title_menu);
        tvMenu.setText("了解加盟");
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(JoinVelmeNexActivity.this,LearnRuleActivity.class));
            }
        });

        etLinkMan = (EditText) getView(R.id.et_join_wu_tong_name);
        String userLinkMan = user.getLinkMan();
        setLinkMan(userLinkMan);//设置联系人

        etLinkPhone = (EditText) getView(R.id.et_join_wu_tong_phone);
        String userLinkPhone = user.getLinkPhone();
        setLinkPhone(userLinkPhone);//设置联系电话


        tvArea = (TextView) getView(R.id.tv_join_area);
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the value onActivityResult checks to recognise this picker's
                // reply.
                startActivityForResult(new Intent().setClass(mActivity,SelectAreaNewActivity.class),0);//区域选择跳转;
            }
        });

        etCompany = (EditText) getView(R.id.et_join_wu_tong_company);


        tvSex = (TextView) getView(R.id.tv_join_wu_tong_sex);
        // This default label must stay in step with userSex's initial value of 1.
        setSex("男");//设置默认的联系人性别
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexSelector();//加载性别选择Dialog
            }
        });

        etJob = (EditText) getView(R.id.et_join_wu_tong_job);

        etFax = (EditText) getView(R.id.et_join_wu_tong_fax);
        // The fax field is prefilled with the user's phone. initParams later requires it to pass
        // isPhoneNum and sends it under the key cell.
        etFax.setText(user.getPhone());

        etEmail = (EditText) getView(R.id.et_join_wu_tong_email);

        etRemark = (EditText) getView(R.id.et_join_wu_tong_remark);

        btnAccept = (Button) getView(R.id.btn_join_wu_tong_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initParams();//进行参数封装及数据合法性检查
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the area picker is handled; a cancelled pick leaves both
        // selectedArea and the label as they were.
        if(requestCode==0&&resultCode== Activity.RESULT_OK){//选区域返回来的 Code 区分
            String areaJsonString = data.getStringExtra("selectedArea");//区域 Json 数据
            Gson gson = new Gson();

            // The picker returns the area as JSON in the selectedArea extra. Gson rebuilds it here
            // so that its id can be sent on submit.
            selectedArea = gson.fromJson(areaJsonString,Area.class);//转化为 Area 实体类
            tvAreaTag.setText("加盟区域:");
            // The parts are joined with single spaces, so province A, city B and county C display
            // as "A B C".
            setArea(selectedArea.getSheng()+" "+selectedArea.getShi()+" "+selectedArea.getXian());//设置区域标签

        }
    }

    /**
     * 设置 TextView 为 联系人 名称
     * @param linkMan 联系人名称
     */
    private void setLinkMan(String linkMan){
        etLinkMan.setText(linkMan);
    }

    /**
     * 设置 TextView 为 联系人电话
     * @param linkPhone 联系人电话
     */
    private void setLinkPhone(String linkPhone){
        etLinkPhone.setText(linkPhone);
    }

    /**
     * 设置性别
     * @param sex 性别
     */
    private void setSex(String sex){
        tvSex.setText(sex);
    }

    /**
     * 设置区域
     * @param area 区域
     */
    private void setArea(String area){
        tvArea.setText(area);
    }


    /**
     * 加载性别选择对话框
     */
    private void showSexSelector(){
        // A new dialog is built on every tap and seeded with the current userSex, so the radio
        // button matching the last choice starts checked.
        sexSelector = new SexSelector(JoinVelmeNexActivity.this);
        sexSelector.setSelected(userSex);
        sexSelector.setOnSelectedListener(new SexSelector.OnSelectedListener() {
            @Override
            public void OnSelected(int which) {
                sexSelector.dismiss();//取消 sexSelector
                // The dialog reports 0 for male and 1 for female, while userSex numbers them the
                // other way. For example, tapping male gives which 0 and stores userSex 1.
                if(which==0){
                    setSex("男");//设置性别为 男
                    userSex = 1;
                }else{
                    setSex("女");//设置性别为 女
                    userSex = 0;//设置性别为 女
                }
            }
        });
        sexSelector.show();//显示 Dialog
    }

    /**
     * 封装参数
     */
    private void initParams(){
        // Checks run in a fixed order: company, optional mobile number, area, sex, job, fax and
        // email. The first failure shows a toast and sends nothing. The IMEI and the operation
        // type are added, and the request is sent, only once every check passes.
        HashMap<String, String> params = new HashMap<>();
        if (!etCompany.getText().toString().trim().equals("")){//判断公司名称是否填写
            params.put("company",etCompany.getText().toString().trim());//公司名称

            if (!etRemark.getText().toString().trim().equals("")){//判断备注是否填写
                params.put("info",etRemark.getText().toString().trim());//备注(加盟原因)
            }else{
                // A blank remark is still sent, as an empty info value.
                params.put("info","");//备注(加盟原因)
            }

            // The mobile number is optional: a blank field is sent as an empty sj value, but any
            // text entered must pass isMobilePhoneNum.
            String phone="";
            if (!etLinkPhone.getText().toString().trim().equals("")){
                phone = etLinkPhone.getText().toString().trim();
                if (!REUtils.isMobilePhoneNum(phone)){
                    showShortString("请填写正确的手机号");
                    return;
                }
            }

            params.put("sj",phone);//手机号码

            // Sends the contact name as entered in etLinkMan.
            params.put("custName",etLinkMan.getText().toString().trim());//用户名称

            // This null check must come before getSheng is read below, which would throw when no
            // area has been picked.
            if (selectedArea==null) {
                showShortString("请选择地区");
                return;
            }
            if(selectedArea.getSheng()!=null){//判断选择的区域是否不为空
                params.put("area",selectedArea.getId()+"");//区域 ID
                // onCreate always gives tvSex a label, so this check fails only if that text is
                // empty. The value sent is userSex, not the label.
                if (!tvSex.getText().toString().trim().equals("")){
                    params.put("sex",userSex+"");//性别 0 女,1 男
                    if (!etJob.getText().toString().trim().equals("")){
                        params.put("zhiwei",etJob.getText().toString().trim());//职位
                        if (!etFax.getText().toString().trim().equals("")){

                            String cell = etFax.getText().toString().trim();//电话号码

                            // Unlike the mobile number, this field is required and must pass
                            // isPhoneNum.
                            if (REUtils.isPhoneNum(cell)) {
                                params.put("cell", cell);//传真
                                if (!etEmail.getText().toString().trim().equals("")){
                                    String email = etEmail.getText().toString().trim();
                                    if (REUtils.isEmail(email)){
                                        params.put("email",email);//邮箱

                                        String imei = WtHeader.getIMEI(mActivity);
                                        params.put("IMEI",imei);//手机IMEI号
                                        params.put("type","joinme");//操作类型

                                        doInternetOperate(params);//网络请求
                                    }else{
                                        showShortString("请填写正确的邮箱");
                                    }
                                }else{
                                    showShortString("请填写您的邮箱");
                                }
                            }else{
                                showShortString("请填写正确的电话");
                            }
                        }else{
                            showShortString("请填写您的电话");
                        }
                    }else{
                        showShortString("请填写您的职位");
                    }
                }else
                    showShortString("请选择性别");
            }else{
                showShortString("请选择地区");
            }
        }else {
            showShortString("请填写公司名称");
        }
    }

    /**
     * 加盟操作
     * @param params 参数
     */
    private void doInternetOperate(HashMap<String, String> params){
        // The progress dialog stays up until mHandler handles one of the two result messages.
        showProgressDialog();
        HttpRequest.instance().sendPost("https://android.freight-app.example/Addinfo.ashx", params, JoinVelmeNexActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                // Each callback only posts a message, and mHandler does the UI work.
                Message message = new Message();
                message.what = JOIN_SUCCESS;
                mHandler.sendMessage(message);//向消息队列中发送消息
            }

            @Override
            public void onError(int id, String errorInfo) {
                // Server errors and network errors both become JOIN_FAILED, so the user sees the
                // same retry message for either.
                Message message = new Message();
                message.what = JOIN_FAILED;
                mHandler.sendMessage(message);//向消息队列中发送消息
            }

            @Override
            public void onNetError(Exception e) {
                Message message = new Message();
                message.what = JOIN_FAILED;
                mHandler.sendMessage(message);//向消息队列中发送消息
            }
        });
    }

    /**
     * 刷新界面数据
     */
    private Handler mHandler  = new Handler() {
        // Created while the activity is constructed, so this Handler is bound to the main thread's
        // looper. Success closes the screen; failure keeps the form filled in for another try.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case JOIN_SUCCESS:
                    dismissProgressDialog();
                    showShortString("恭喜!请敬候佳音");
                    finish();
                    break;
                case JOIN_FAILED:
                    dismissProgressDialog();
                    showShortString("操作失败，请重试");
                    break;
            }
        }
    };







    /**
     * Dialog with two radio buttons for choosing sex. selected must be set before show, because
     * onCreate reads it once to check a button. onSelectedListener must also be set before the
     * user taps, since each button click calls it with that button's index.
     */
    public static class SexSelector extends Dialog{

        public RadioButton rbMale;//男
        public RadioButton rbFeMale;//女

        Context context;

        /**
         * Only 1 checks the male button; any other value, including the default 0, checks female.
         */
        public int selected = 0;//1 男，其他 女

        public OnSelectedListener onSelectedListener;


        public SexSelector(@NonNull Context context) {
            super(context);
            this.context = context;
        }

        public void setSelected(int selected){
            this.selected = selected;
        }


        public void setOnSelectedListener(OnSelectedListener listener){
            this.onSelectedListener = listener;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to be called before setContentView, or Android rejects it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
            setContentView(R.layout.layout_sex_selector);//加载布局

            rbMale = (RadioButton) findViewById(R.id.rb_sex_selector_male);//男
            rbFeMale = (RadioButton) findViewById(R.id.rb_sex_selector_female);//女

            if(selected==1) {
                rbMale.setChecked(true);// 标记为已选择
                rbFeMale.setChecked(false);
            }else {
                rbMale.setChecked(false);
                rbFeMale.setChecked(true);// 标记为已选择
            }
            rbMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedListener.OnSelected(0);
                }
            });
            rbFeMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectedListener.OnSelected(1);
                }
            });
        }

        /**设置选中监听接口
         * 0选中男性 ，1选中女性
         */
        public interface OnSelectedListener{
            void OnSelected(int which);
        }

    }


    /**
     * Starts speech input for the remark field if record-audio permission is already held.
     * Otherwise it requests the permission, and onRequestPermissionsResult continues with getVoice
     * once permission is granted. The View parameter matches the form Android needs for a click
     * handler named in a layout.
     */
    public void doVoice(View view){

        if(PhoneUtils.checkPermission(this,Manifest.permission.RECORD_AUDIO)){
            getVoice();
        }else{
            ActivityCompat.requestPermissions(JoinVelmeNexActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},REQUEST_RECORD_AUDIO);//第一次请求权限
        }


    }

    private void getVoice(){
        // One Iat is created lazily and reused on later taps.
        if (iat == null) {
            iat = new Iat(mActivity);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String s) {
                // Recognized text replaces whatever the remark field held before.
                etRemark.setText(s);
            }

            @Override
            public void failed(String msg) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode){
            case REQUEST_RECORD_AUDIO:
                // Only one permission was requested, so exactly one result is expected. The empty
                // arrays Android delivers when the request is interrupted are ignored. Any other
                // shape throws.
                if (permissions.length ==1 && grantResults.length ==1) {
                    // A denial only shows a toast; a grant goes straight on to recognition.
                    boolean flag = (grantResults[0]==PackageManager.PERMISSION_GRANTED);//判断是否同意权限申请

                    if (!flag) {
                        Toast.makeText(JoinVelmeNexActivity.this,"暂无录音权限", Toast.LENGTH_SHORT).show();
                    }else {
                        getVoice();
                    }
                }else if (permissions.length != 0 || grantResults.length != 0) {
                    throw new RuntimeException("Error on requesting record voice permission.");
                }
        }
    }
}

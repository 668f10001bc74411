/*
 * Shows one goods-source record passed in as JSON under "good_source", lets the user call its
 * contacts, and toggles whether the record is collected. onCreate runs initView, initData and
 * setView in that order. Contact details are masked when both the current user and the record have
 * a VIP value of 0. Phone taps validate the number, store it in phoneNum, and then dial or request
 * CALL_PHONE; the permission callback dials on a grant. The star button calls ICollectionModule,
 * whose callbacks update state and post to mHandler, which refreshes the icon and shows a toast.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;

public class GoodSourceDetailActivity extends BaseActivity{

    /**
     * Message codes for mHandler; each message carries its toast text in obj.
     */
    private final int COLLECTION_OPERATE_SUCCESS = 12;
    private final int COLLECTION_OPERATE_FAILED = 13;

    private TextView tvTitle,tvFrom,tvTo,tvGoodName,tvTransMode,tvTransPrice,tvWeight
            ,tvVolume,tvGoodRemark,tvLinkMan,tvLinkPhone,tvLinkFixPhone,tvLinkRemark
            ,tvExpiryDate,tvCompanyName,tvCompanyType,tvCompanyLinkman,tvCompanyLinkPhone
            ,tvCompanyAddress,tvPublishTime;

    private ImageView imgPhoneCall,imgCompanyPhone,imgMenu;

    private GoodsSource goodsSource;

    private ICollectionModule collectionModule;

    /**
     * 1 means the record is collected, 0 that it is not; it is set from the record in setView,
     * flipped by the collection callbacks, and used both for the star icon and to choose confirm
     * or cancel in collectionOperate.
     */
    private int state = 0;

    private static final int REQUEST_CALL_PERMISSION = 2;
    /**
     * Number from the most recent valid phone tap, kept so the permission callback can dial it
     * after the asynchronous grant; each tap overwrites it.
     */
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_detail);

        // Order matters: initData sets the title and icon on views that initView looks up, and
        // setView needs the goodsSource that initData parses.
        initView();
        initData();
        setView();
    }

    private void initView(){

        imgPhoneCall = (ImageView) getView(R.id.img_good_source_detail_link_phone);
        imgPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text that REUtils accepts as a mobile number goes on to dial or request
                // permission; any other text makes the tap do nothing.
                if (REUtils.isMobilePhoneNum(tvLinkPhone.getText().toString().trim())){

                    phoneNum = tvLinkPhone.getText().toString().trim();
                    if (PhoneUtils.checkPermissionCall(GoodSourceDetailActivity.this)){
                        PhoneUtils.callPhone(GoodSourceDetailActivity.this,tvLinkPhone.getText().toString().trim());

                    }else {
                        ActivityCompat.requestPermissions(GoodSourceDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                    }
                }
            }
        });
        // All four call handlers (two icons, two text views) follow the same check, store, then
        // dial-or-request steps, differing only in which text view they read.
        imgCompanyPhone = (ImageView) getView(R.id.img_good_source_detail_company_phone);
        imgCompanyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (REUtils.isMobilePhoneNum(tvCompanyLinkPhone.getText().toString().trim())){
                    phoneNum = tvCompanyLinkPhone.getText().toString().trim();
                    if (PhoneUtils.checkPermissionCall(GoodSourceDetailActivity.this)){
                        PhoneUtils.callPhone(GoodSourceDetailActivity.this,phoneNum);
                    }else {
                        ActivityCompat.requestPermissions(GoodSourceDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                    }
                }
            }
        });

        imgMenu = (ImageView) getView(R.id.img_menu_title_menu);
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before the request and regardless of its outcome, so the
                // caller sees RESULT_OK whenever the star was tapped.
                setResult(RESULT_OK);
                collectionOperate();
            }
        });

        tvFrom = (TextView) getView(R.id.tv_good_source_detail_from);
        tvTo = (TextView) getView(R.id.tv_good_source_detail_to);
        tvGoodName = (TextView) getView(R.id.tv_good_source_detail_name);
        tvTransMode = (TextView) getView(R.id.tv_good_source_detail_trans_mode);
        tvTransPrice = (TextView) getView(R.id.tv_good_source_detail_price);
        tvWeight = (TextView) getView(R.id.tv_good_source_detail_weight);
        tvVolume = (TextView) getView(R.id.tv_good_source_detail_volume);
        tvGoodRemark = (TextView) getView(R.id.tv_good_source_detail_remark);
        tvLinkMan = (TextView) getView(R.id.tv_good_source_detail_linkman);
        tvLinkPhone = (TextView) getView(R.id.tv_good_source_detail_link_phone);
        tvLinkPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (REUtils.isMobilePhoneNum(tvLinkPhone.getText().toString().trim())){

                    phoneNum = tvLinkPhone.getText().toString().trim();
                    if (PhoneUtils.checkPermissionCall(GoodSourceDetailActivity.this)){
                        PhoneUtils.callPhone(GoodSourceDetailActivity.this,phoneNum);

                    }else {
                        ActivityCompat.requestPermissions(GoodSourceDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                    }
                }
            }
        });
        tvLinkFixPhone = (TextView) getView(R.id.tv_good_source_detail_fix_phone);
        tvLinkRemark = (TextView) getView(R.id.tv_good_source_detail_link_remark);
        tvExpiryDate = (TextView) getView(R.id.tv_good_source_detail_message_expiry_date);
        tvCompanyName = (TextView) getView(R.id.tv_good_source_detail_company_name);
        tvCompanyType = (TextView) getView(R.id.tv_good_source_detail_company_type);
        tvCompanyLinkman = (TextView) getView(R.id.tv_good_source_detail_company_linkman);
        tvCompanyLinkPhone = (TextView) getView(R.id.tv_good_source_detail_company_link_phone);
        tvCompanyLinkPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (REUtils.isMobilePhoneNum(tvCompanyLinkPhone.getText().toString().trim())){
                    phoneNum = tvCompanyLinkPhone.getText().toString().trim();

                    if (PhoneUtils.checkPermissionCall(GoodSourceDetailActivity.this)){
                        PhoneUtils.callPhone(GoodSourceDetailActivity.this,phoneNum);

                    }else {
                        ActivityCompat.requestPermissions(GoodSourceDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PERMISSION);
                    }
                }
            }
        });
        tvCompanyAddress = (TextView) getView(R.id.tv_good_source_detail_company_address);
        tvPublishTime = (TextView) getView(R.id.tv_good_source_detail_publish_date);
        tvTitle = (TextView) getView(R.id.tv_title);
        ImageButton imgBack = (ImageButton) getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        tvTitle.setText("货源详情");
        // Default outline star for when no record was passed; setView replaces it based on the
        // collection state.
        imgMenu.setImageResource(R.drawable.icon_star_transport);
        Bundle b = getIntent().getExtras();
        Gson gson = new Gson();
        if (b!= null){
            // Without extras goodsSource stays null, and setView leaves every field as laid out.
            goodsSource = gson.fromJson(b.getString("good_source"),GoodsSource.class);
        }

    }

    private void setView() {
        if (goodsSource !=null){
            // The collection state arrives as a string and is parsed to an int; only 1 shows the
            // white, collected star.
            state = Integer.valueOf(goodsSource.getCollectionState());
            if(state == 1) {
                imgMenu.setImageResource(R.drawable.icon_star_white);
            } else {
                imgMenu.setImageResource(R.drawable.icon_star_transport);
            }
            String from = goodsSource.getFrom_sheng() + " " + goodsSource.getFrom_shi() + " " +goodsSource.getFrom_xian();
            tvFrom.setText(from);
            String to = goodsSource.getTo_sheng() + " " + goodsSource.getTo_shi() + " " +goodsSource.getTo_xian();
            tvTo.setText(to);
            tvGoodName.setText(goodsSource.getGoods_name());
            tvTransMode.setText(goodsSource.getTrans_mode_str());
            // "面议" (negotiable) and empty rates are shown unchanged; any other value gets the yuan
            // suffix, e.g. "300" becomes "300元".
            if(goodsSource.getHuo_freight_rates().equals("面议")){
                tvTransPrice.setText(goodsSource.getHuo_freight_rates());
            } else if(goodsSource.getHuo_freight_rates().equals("")) {
                tvTransPrice.setText(goodsSource.getHuo_freight_rates());
            } else {
                String price=goodsSource.getHuo_freight_rates()+"元";
                tvTransPrice.setText(price);
            }
            // Weight and volume text come from the static helpers of GoodSourceRecyclerAdapter.
            tvWeight.setText(GoodSourceRecyclerAdapter.weightConvrtation(goodsSource));
            tvVolume.setText(GoodSourceRecyclerAdapter.volumeConvertation(goodsSource));
            // Each flag equal to "1" adds its label followed by "、". The dangerous-goods label
            // comes last and has no separator, so the trailing "、" is cut only when that flag is
            // off. For example, flags 1 and 3 give "向上、易碎、", which is trimmed to "向上、易碎"; flags 1
            // and 4 give "向上、危险品"; no flags give "无".
            String remarkTxt = "";
            if(goodsSource.getItslong1().equals("1")) {
                remarkTxt += "向上、";
            }
            if(goodsSource.getItslong2().equals("1")) {
                remarkTxt += "防潮、";
            }
            if(goodsSource.getItslong3().equals("1")) {
                remarkTxt += "易碎、";
            }
            if(goodsSource.getItslong4().equals("1")) {
                remarkTxt += "危险品";
            } else {
                if(remarkTxt.length() > 0) {
                    remarkTxt = remarkTxt.substring(0, remarkTxt.length() - 1);
                }
            }

            if (!"".equals(remarkTxt)){
                tvGoodRemark.setText(remarkTxt);
            }else {
                tvGoodRemark.setText("无");
            }


            // Without a logged-in user the method returns here, so the contact fields, link
            // remark, expiry date, company type and publish time all stay unfilled.
            int isvip=goodsSource.getIsvip();
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
            if (user == null){
                return;
            }
            int userVip=user.getUserVip();
            LogUtils.LogEInfo("货源权限","userVip="+userVip+";isVip="+isvip);
            // Contacts are masked only when both values are 0: a VIP user sees every record, and a
            // record with a nonzero isvip is visible to every user. When masked, the call icons
            // are hidden, and the placeholder text in the two phone views is what their tap
            // handlers then check.
            if (userVip==0&&isvip==0){
                imgPhoneCall.setVisibility(View.INVISIBLE);
                imgCompanyPhone.setVisibility(View.INVISIBLE);
                tvLinkMan.setText("物信通会员可查看");
                tvLinkPhone.setText("物信通会员可查看");
                tvLinkFixPhone.setText("物信通会员可查看");
                tvCompanyName.setText("物信通会员可查看");
                tvCompanyLinkman.setText("物信通会员可查看");
                tvCompanyLinkPhone.setText("物信通会员可查看");
                tvCompanyAddress.setText("物信通会员可查看");
            } else {
                tvLinkMan.setText(goodsSource.getHuo_contact());
                tvLinkPhone.setText(goodsSource.getHuo_phone());
                tvLinkFixPhone.setText(goodsSource.getHuo_fixed_phone());
                tvCompanyName.setText(goodsSource.getCompany_name());
                tvCompanyLinkman.setText(goodsSource.getCompany_contact());
                tvCompanyLinkPhone.setText(goodsSource.getCompany_phone());
                tvCompanyAddress.setText(goodsSource.getCompany_address());
            }
            tvLinkRemark.setText(goodsSource.getShuo_ming());
            tvExpiryDate.setText(goodsSource.getDaoqi_time());
            tvCompanyType.setText(goodsSource.getCustKind());
            tvPublishTime.setText(goodsSource.getData_time());
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage updates views on that
     * thread whichever thread the collection callbacks run on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COLLECTION_OPERATE_SUCCESS:
                    dismissProgressDialog();
                    String str = (String) msg.obj;
                    showShortString(str);
                    // The callback flipped state before sending, so the icon shows the new status.
                    if(state == 1) {
                        imgMenu.setImageResource(R.drawable.icon_star_white);
                    } else {
                        imgMenu.setImageResource(R.drawable.icon_star_transport);
                    }
                    break;
                case COLLECTION_OPERATE_FAILED:
                    dismissProgressDialog();
                    String error = (String) msg.obj;
                    showShortString(error);
                    break;
            }
        }
    };
    /**
     * Creates the collection module on first use, then sends confirm when state is 0 and cancel
     * for any other value, passing the goods id as a string. The progress dialog shown before the
     * call is dismissed by mHandler on either outcome, and a failure leaves state unchanged.
     */
    private void collectionOperate(){
        if(collectionModule == null) {
            collectionModule = new CollectionImpl();
        }
        if(state == 0) {
            showProgressDialog();
            collectionModule.confirmCollectionGoodSource(goodsSource.getGoodsId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    // Updated before posting so that handleMessage reads the new value when it
                    // picks the icon.
                    state = 1;
                    Message message = mHandler.obtainMessage();
                    message.what = COLLECTION_OPERATE_SUCCESS;
                    message.obj = "收藏成功";
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed() {
                    Message message = mHandler.obtainMessage();
                    message.what = COLLECTION_OPERATE_FAILED;
                    message.obj = "收藏失败";
                    mHandler.sendMessage(message);
                }
            });
        } else {
            showProgressDialog();
            collectionModule.cancelCollectionGoodSource(goodsSource.getGoodsId() + "", new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    state = 0;
                    Message message = mHandler.obtainMessage();
                    message.what = COLLECTION_OPERATE_SUCCESS;
                    message.obj = "取消收藏成功";
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed() {
                    Message message = mHandler.obtainMessage();
                    message.what = COLLECTION_OPERATE_FAILED;
                    message.obj = "取消收藏失败";
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CALL_PERMISSION){
            // On a grant, the number remembered in phoneNum is dialed; on a denial nothing
            // happens.
            if (hasAllPermissionGranted(grantResults)){
                PhoneUtils.callPhone(GoodSourceDetailActivity.this,phoneNum);
            }
        }
    }
}

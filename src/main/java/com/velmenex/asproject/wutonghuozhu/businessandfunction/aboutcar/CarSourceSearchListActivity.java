/*
 * Shows the details of one car source passed in through the intent, and lets the user save or
 * unsave it, file a complaint about it, or call its contact. onCreate reads the extras, then
 * initView binds every view before setData fills them, so that order must hold. The `state` field
 * tracks whether the source is saved. collectionOperate picks a confirm or cancel request from it,
 * and the request callbacks flip it and post a message to mHandler, which redraws the star and
 * writes the new state into the bean. Both back paths return that bean as the activity result, so
 * the caller sees the updated state.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.ComplaintActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明:车源详情页面
 *
 */
public class CarSourceSearchListActivity extends BaseActivity {

    /**
     * The bean read from the "carSourceSearch" extra. setData and the click handlers use it
     * without a null check. mHandler writes the saved state back into it, and it is returned as
     * the result.
     */
    private CarSourceSearch carSourceSearch; // 车源

    private TextView tvAreaFrom; // 出发地
    private TextView tvAreaTo; // 目的地
    private TextView tvPublishTime; // 发布时间
    private TextView tvGoTime; // 出车时间
    /**
     * Read from the "type" extra. Only "chezhu" makes collection requests use kind "2". Any other
     * value, including null, gives kind "1".
     */
    private String type;
    private TextView tvMessage; // 车辆说明
    private TextView tvCarNumber; // 车牌号码
    private TextView tvCarSourceType; // 车源类型
    private TextView tvCarLength; // 车身长度
    private TextView tvCarLoad; // 车身载重
    private TextView tvCarType; // 车身类型
    private TextView tvContact; // 联系人
    private TextView tvPhone; // 联系电话
    private TextView tvCarCode; // 车代号
    private TextView tvCarResident; // 车辆常驻地
    private TextView tvMarketPrice; // 市场价
    private ImageView imgPhone; // 拨打电话按钮
    private LinearLayout llCallPhone; // 电话部分
    private ImageView imgCollection; //收藏
    private ICollectionModule collectionModule;

    /**
     * What values mHandler switches on. Collection callbacks send one of these two codes after a
     * request finishes.
     */
    private final int COLLECTION_OPERATE_SUCCESS = 0x0c;
    private final int COLLECTION_OPERATE_FAILED = 0x0d;

    /**
     * Saved state: 0 means not saved and 1 means saved. setData takes it from the bean.
     * collectionOperate treats any value other than 0 as saved and sends a cancel request.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_search_list);

        // The extra must be present, because setData reads its fields straight away.
        carSourceSearch = (CarSourceSearch) getIntent().getSerializableExtra("carSourceSearch");
        type = getIntent().getStringExtra("type");

        if(collectionModule == null){
            collectionModule = new CollectionImpl();
        }

        // initView has to run first, since setData writes into the views it finds.
        initView();
        setData();
    }

    // 跳转   Log in
    public static boolean goLogin(Context context) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent mainIntent = new Intent(context, LoginNewActivity.class);
            mainIntent.putExtra("canBack", true);
            context.startActivity(mainIntent);
            return true;
        }
        return false;
    }

    private void setData(){
        if(null != carSourceSearch.getCollectionState()){
            // The bean's collectionState must be numeric text here. A value other than 0 or 1
            // leaves the star image as it is in the layout.
            state = Integer.valueOf(carSourceSearch.getCollectionState());
            if(state == 0){//是否收藏
                imgCollection.setImageResource(R.drawable.icon_star_transport);
            }else if(state == 1){
                imgCollection.setImageResource(R.drawable.icon_star_white);
            }
        }
        // 出发地
        tvAreaFrom.setText(carSourceSearch.getFrom().getProvince() + carSourceSearch.getFrom().getCity() + carSourceSearch.getFrom().getArea());
        // 目的地
        tvAreaTo.setText(carSourceSearch.getTo().getProvince() + carSourceSearch.getTo().getCity() + carSourceSearch.getTo().getArea());
        // 发布时间
        tvPublishTime.setText(carSourceSearch.getDatatime());
        // 出车时间
        tvGoTime.setText(carSourceSearch.getSendtime());
        // 车辆说明
        tvMessage.setText(carSourceSearch.getShuoming());
        // 车牌号码
        String carId = carSourceSearch.getChehao();
        // Masks the plate by replacing characters. String.replace swaps every occurrence, not just
        // the position read. For example, "A12345" becomes "A1234*" and then "A123**". "A12121"
        // turns every '1' into '*', then every '2', giving "A*****". Plates of two characters or
        // fewer are shown unchanged.
        if (!TextUtils.isEmpty(carId) && carId.length()>2){
            String temp = carId.replace(""+carId.charAt((carId.length()-1)),"*");
            temp = temp.replace(""+temp.charAt((temp.length()-2)),"*");
            carId = temp;
        }
        tvCarNumber.setText(carId);
        // 车源类型
        tvCarSourceType.setText(carSourceSearch.getCheline_type());
        // 车身长度
        tvCarLength.setText(carSourceSearch.getCar_length() + "米");
        // 车身载重
        tvCarLoad.setText(carSourceSearch.getZaizhong() + "吨");
        // 车身类型
        tvCarType.setText(carSourceSearch.getCar_type());
        // 联系人
        tvContact.setText(carSourceSearch.getContact());
        // 联系电话
        tvPhone.setText(carSourceSearch.getMobile_phone());
        // 车代号
        tvCarCode.setText(carSourceSearch.getCar_daihao());
        // 车辆常驻地
        tvCarResident.setText(carSourceSearch.getCar_address());
        // 市场价
        String marketPrice = carSourceSearch.getMarketPrice();
        // getMarketPrice must not be null. An empty string or "0" shows the negotiable label
        // instead of a price. For example, "3500" shows as "3500元".
        if(!marketPrice.isEmpty() && !marketPrice.equals("0")){
            tvMarketPrice.setText(marketPrice + "元");
        }else {
            tvMarketPrice.setText("面议");
        }

        // If the call permission is granted, the phone is dialled straight away. Otherwise a
        // request is made with REQUEST_CALL_PERMISSION, and onRequestPermissionsResult calls
        // callPhone once the user grants it.
        llCallPhone.setOnClickListener(v -> {
            if (PhoneUtils.checkPermissionCall(this)) {
                callPhone();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, REQUEST_CALL_PERMISSION);
            }
        });
    }


    private static final int REQUEST_CALL_PERMISSION = 2;

    /**
     * Takes the number from tvPhone, so it dials whatever setData displayed. It returns early when
     * that text is empty or the literal "null". A current user is needed for the interviewee id.
     */
    public void callPhone() {
        String phoneNumber = tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("null"))
            return;
        Map<String, String> params = new HashMap<>();
        int custId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", "" + phoneNumber);
        if (TextUtilsWT.isEmpty(phoneNumber)) {
            showShortString("");
            return;
        }
        // Sends the source id and owner id with the caller's own id to getCall as a call record.
        // Its Success and Failed callbacks do nothing.
        params.put("resourceID", "" + carSourceSearch.getChelineId());
        params.put("custID", "" + carSourceSearch.getCust_id());
        params.put("interviewee", "" + custId);
        params.put("resourceType", "2");
        params.put("type", "dataRecords");
        params.put("source", "Android");
        collectionModule.getCall(params, new ICollectionModule.CallRequest() {
            @Override
            public void Success(String s) {

            }

            @Override
            public void Failed(String s) {

            }
        });
        // Dials right after sending the record request, without waiting for that request's result.
        PhoneUtils.callPhone(this, phoneNumber);
    }

    private void initView() {
        // 返回
        ImageView back = findViewById(R.id.im_back);
        // Hands the bean back with RESULT_OK so the caller gets any collection change made here.
        // The intent only carries the result; setResult does not start SearchFactoryActivity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarSourceSearchListActivity.this, SearchFactoryActivity.class);
                intent.putExtra("carSourceSearch", carSourceSearch);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("车源详情");

        // 收藏
        imgCollection = findViewById(R.id.image_collection_star);
        imgCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a logged-in user; otherwise the login screen opens and nothing is
                // sent.
                if (goLogin(CarSourceSearchListActivity.this)){
                    return;
                }
                collectionOperate();
            }
        });

        // 投诉
        ImageView complaint = findViewById(R.id.iv_complaint);
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goLogin(CarSourceSearchListActivity.this)){
                    return;
                }
                // The complaint screen gets type "cheyuan" and the source and owner ids as
                // strings. It is reached only after the same login check as saving.
                Intent intent = new Intent(CarSourceSearchListActivity.this, ComplaintActivity.class);
                intent.putExtra("type","cheyuan");
                intent.putExtra("lineId",""+carSourceSearch.getChelineId());
                intent.putExtra("userId",""+carSourceSearch.getCust_id());
                startActivity(intent);
            }
        });
        // 出发地
        tvAreaFrom = findViewById(R.id.tv_car_source_search_list_from);
        // 目的地
        tvAreaTo = findViewById(R.id.tv_car_source_search_list_to);
        // 发布时间
        tvPublishTime = findViewById(R.id.tv_car_source_search_list_publish_time);
        // 出车时间
        tvGoTime = findViewById(R.id.tv_car_source_search_list_go_time);
        // 车辆说明
        tvMessage = findViewById(R.id.car_source_search_list_message);
        // 车牌号码
        tvCarNumber = findViewById(R.id.car_source_search_list_car_number);
        // 车源类型
        tvCarSourceType = findViewById(R.id.car_source_search_list_car_source_type);
        // 车身长度
        tvCarLength = findViewById(R.id.car_source_search_list_car_length);
        // 车身载重
        tvCarLoad = findViewById(R.id.car_source_search_list_car_load);
        // 车身类型
        tvCarType = findViewById(R.id.car_source_search_list_car_type);
        // 联系人
        tvContact = findViewById(R.id.car_source_search_list_contact);
        // 联系电话
        tvPhone = findViewById(R.id.car_source_search_list_phone);
        // 车代号
        tvCarCode = findViewById(R.id.car_source_search_list_car_code);
        // 车辆常驻地
        tvCarResident = findViewById(R.id.car_source_search_list_car_resident);
        // 市场价
        tvMarketPrice = findViewById(R.id.car_source_search_market_price);

        // Both the phone icon and its row are bound here, but only llCallPhone gets a click
        // listener in setData.
        imgPhone = (ImageView) findViewById(R.id.img_car_info_detail_link_phone);
        llCallPhone = findViewById(R.id.ll_call_phone);
    }

    /**
     * Receives the messages that the collection callbacks post. By the time a success message
     * arrives, the callback has already flipped `state`, so state 1 means a save just succeeded
     * and 0 means a cancel did. A failure leaves `state`, the star and the bean unchanged.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COLLECTION_OPERATE_SUCCESS:
                    dismissProgressDialog();
                    if(state == 1){
                        imgCollection.setImageResource(R.drawable.icon_star_white);
                        // Keeps the bean in step with the screen, so the result intent from the
                        // back paths carries the new state.
                        carSourceSearch.setCollectionState("1");
                        showShortString("收藏成功");
                    }else if(state == 0){
                        imgCollection.setImageResource(R.drawable.icon_star_transport);
                        carSourceSearch.setCollectionState("0");
                        showShortString("取消收藏成功");
                    }
                    break;

                case COLLECTION_OPERATE_FAILED:
                    dismissProgressDialog();
                    showShortString("操作失败");
                    break;
            }
        }
    };

    /**
     * 功能描述: 收藏的操作
     */
    private void collectionOperate(){
        // Creates the module again if it is missing, so this method does not depend on onCreate
        // having built it.
        if(collectionModule == null){
            collectionModule = new CollectionImpl();
        }
        if(state == 0){
            // The progress dialog opened here is closed only by mHandler, on either the success or
            // the failure message.
            showProgressDialog();
            // For example, type "chezhu" gives "2", while null or "huozhu" gives "1".
            String kind = type == null || !type.equals("chezhu")?"1":"2";
            collectionModule.confirmCollectionCarSource(kind, ""+carSourceSearch.getChelineId(), new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    // State changes only on success and before the message is posted, so mHandler
                    // reads the new value.
                    state = 1;
                    Message message = new Message();
                    message.what = COLLECTION_OPERATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed() {
                    Message message = new Message();
                    message.what = COLLECTION_OPERATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }else {
            showProgressDialog();
            String kind = type == null || !type.equals("chezhu")?"1":"2";
            collectionModule.cancelCollectionCarSource(kind, ""+carSourceSearch.getChelineId(), new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                    // Cancelling goes back to 0. Again this happens before posting, so mHandler
                    // shows the empty star and the cancel message.
                    state = 0;
                    Message message = new Message();
                    message.what = COLLECTION_OPERATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed() {
                    Message message = new Message();
                    message.what = COLLECTION_OPERATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calls only for this request code and only if hasAllPermissionGranted accepts the
        // results. A denial leaves the screen unchanged.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            callPhone();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key also returns the bean with RESULT_OK, and adds type "chezhu" when
        // the source's custKind is "车主". The result is set before the default key handling runs,
        // because the result has to be in place before the activity finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(CarSourceSearchListActivity.this, CarSourceInfoActivity.class);
            if(carSourceSearch.getCustKind() != null && carSourceSearch.getCustKind().equals("车主")) {
                intent.putExtra("type", "chezhu");
            }
            intent.putExtra("carSourceSearch", carSourceSearch);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one vehicle listing passed in through the launching intent, lets the signed-in user add it
 * to or remove it from their familiar cars through a POST request, and dials the listing's contact
 * or owner phone. onCreate runs getData, initTitle, initView and showDetail in that order, so the
 * listing is loaded before the title bar and the detail views read it. The type field drives both
 * what the title button does on click and how a successful response flips that button.
 * currentCollect follows the collect state while isCollect keeps the value on entry, and both back
 * paths return them to the caller. The two phone rows share one permission request code, and
 * callContact remembers which row asked.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.HashMap;
import java.util.Map;

public class CarDetailActivity extends BaseActivity {
    private TextView tvCodeName;
    private TextView tvResidentArea;
    private TextView tvPlateNumber;
    private TextView tvCarType;
    private TextView tvCarLength;
    private TextView tvCarLoad;
    private TextView tvContact;
    private TextView tvContactPhone;
    private TextView tvOwnerName;
    private TextView tvOwnerPhone;
    private LinearLayout llContact;
    private LinearLayout llOwner;
    private ImageView imgContact;//联系人电话logo
    private ImageView imgOwner;//实际车主电话logo

    /**
     * Holds "noFamiliar" or "isFamiliar" after initTitle; it stays empty when the entry flag is
     * neither "0" nor "1" or no listing was passed, and then the title button does nothing on
     * click.
     */
    private String type = "";
    /**
     * Stays empty when no user is signed in; it is sent as custId in the collect request.
     */
    private String userId = "";

    private SearchCar searchCar;
    private LinearLayout llCommonLine;
    private TextView tvCommonLine;
    private TextView tvTitleRigth;
    /**
     * whichType and position are copied from the extras and sent back unchanged in the result,
     * along with the collect state.
     */
    private String whichType;
    private int position;
    /**
     * Starts equal to isCollect and changes only on a successful collect response, while isCollect
     * keeps the value from entry.
     */
    private String currentCollect = "";
    private String isCollect;
    /**
     * One request code serves both phone rows; callContact tells the permission callback which
     * number to dial.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    private boolean callContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        // getData must run first because initTitle reads the listing's collect flag and showDetail
        // reads its fields; initView must run before showDetail, which writes into the views it
        // binds.
        getData();
        initTitle();
        initView();
        showDetail();
    }

    private void initTitle() {
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (null != wtUser) {
            userId = String.valueOf(wtUser.getUserId());
        }
        if (null != searchCar) {
            isCollect = searchCar.getIsCollect();
            currentCollect = isCollect;
        }
        ((TextView) getView(R.id.tv_title)).setText("车辆详情");
        tvTitleRigth = (TextView) getView(R.id.tv_title_right);
        // "0" marks a listing that is not yet familiar, so the button offers to add it with an
        // icon; "1" offers removal with no icon.
        if (!TextUtils.isEmpty(isCollect) && isCollect.equals("0")) {
            type = "noFamiliar";
            tvTitleRigth.setText("加为熟车");
            Drawable draw = getResources().getDrawable(R.drawable.icon_join_familiar_car);
            tvTitleRigth.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);

        } else if (!TextUtils.isEmpty(isCollect) && isCollect.equals("1")) {
            type = "isFamiliar";
            tvTitleRigth.setText("取消熟车");
            tvTitleRigth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvTitleRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anonymous users are sent to login and the click stops there; otherwise the
                // current type picks add or remove.
                if (goLogin(CarDetailActivity.this)) {
                    return;
                }
                switch (type) {
                    case "isFamiliar":
                        isFamiliarClick();
                        break;
                    case "noFamiliar":
                        noFamiliarClick();
                        break;
                    default:
                        break;
                }
            }
        });
        ((ImageView) getView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // isRefresh is true only when the state differs from entry: entering with "0" and
                // adding gives currentCollect "1" and true, while adding then removing ends at "0"
                // and gives false.
                boolean isRefresh = !TextUtils.equals(currentCollect, isCollect);
                intent.putExtra("fromWhich", whichType).putExtra("isCorrect", currentCollect).putExtra("position", position).putExtra("isRefresh", isRefresh);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Returns true after starting the login screen when there is no user or the user is a null
     * user, so callers must stop on true; canBack is set on the login intent.
     */
    public static boolean goLogin(Context mContext) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent intent = new Intent(mContext, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result as the back icon, so a hardware back press reports the collect
        // change too; the two blocks must stay alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            boolean isRefresh = !TextUtils.equals(currentCollect, isCollect);
            intent.putExtra("fromWhich", whichType).putExtra("isCorrect", currentCollect).putExtra("position", position).putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断是否是熟车，然后做取消熟车操作
    private void isFamiliarClick() {
        // Operating "0" asks the server to remove the car from the familiar list.
        carOperation("0");
    }

    private void noFamiliarClick() {
        carOperation("1");
    }

    /**
     * Posts the collect operation with cType "7" and the listing's car id. It is reached only when
     * type is set, which needs searchCar, so getCarId has a listing to read.
     */
    private void carOperation(String isF) {
        showProgressDialog();
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("custId", userId);
        maps.put("type", "Collect");
        maps.put("Operating", isF);
        maps.put("cType", "7");
        maps.put("cTypeId", searchCar.getCarId());
        HttpRequest.instance().sendPost("https://api.freight-app.example/AddData.ashx", maps, "", new StringCallBack() {

            @Override
            public void onError(final int errorNo, final String strMsg) {
                // Each callback goes through runOnUiThread before touching the dialog or the title
                // view. Error paths leave type and currentCollect unchanged.
                runOnUiThread(() -> {
                    showShortString(strMsg);
                    dismissProgressDialog();
                });
            }

            @Override
            public void onResponse(final String response) {
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    // The flip depends only on type when the response arrives: noFamiliar becomes
                    // isFamiliar with currentCollect "1", and isFamiliar becomes noFamiliar with
                    // "0".
                    switch (type) {
                        case "noFamiliar":
                            currentCollect = "1";
                            type = "isFamiliar";
                            tvTitleRigth.setText("取消熟车");
                            tvTitleRigth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            showShortString("已加为熟车，可在我的熟车查看");
                            break;
                        case "isFamiliar":
                            currentCollect = "0";
                            type = "noFamiliar";
                            tvTitleRigth.setText("加为熟车");
                            Drawable draw = getResources().getDrawable(R.drawable.icon_join_familiar_car);
                            tvTitleRigth.setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
                            break;
                    }
                });
            }

            @Override
            public void onNetError(final Exception excption) {
                runOnUiThread(() -> {
                    showShortString("网络错误");
                    dismissProgressDialog();
                });
            }
        });
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when a searchCar parcelable is present; otherwise searchCar and
        // whichType stay null and position stays 0.
        if (bundle != null && bundle.getParcelable("searchCar") != null) {
            searchCar = bundle.getParcelable("searchCar");
            whichType = bundle.getString("type");
            position = bundle.getInt("position", 0);
        }
    }

    private void initView() {
        tvPlateNumber = (TextView) getView(R.id.tv_plate_number);
        tvCarType = (TextView) getView(R.id.tv_car_type);
        tvCarLength = (TextView) getView(R.id.tv_car_length);
        tvCarLoad = (TextView) getView(R.id.tv_car_load);
        tvContact = (TextView) getView(R.id.tv_connect_name);
        tvContactPhone = (TextView) getView(R.id.tv_connect_phone);
        tvCodeName = (TextView) getView(R.id.tv_code_name);
        tvResidentArea = (TextView) getView(R.id.tv_resident_area);
        tvCommonLine = (TextView) getView(R.id.tv_common_line);
        tvOwnerName = (TextView) getView(R.id.tv_owner_name);
        tvOwnerPhone = (TextView) getView(R.id.tv_owner_phone);

        llContact = (LinearLayout) getView(R.id.ll_contact);
        llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before any permission request so that onRequestPermissionsResult
                // dials the contact row after a grant.
                callContact = true;
                if (PhoneUtils.checkPermissionCall(CarDetailActivity.this)) {
                    callPhoneHuo();
                } else {

                    ActivityCompat.requestPermissions(CarDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }

            }
        });
        llOwner = (LinearLayout) getView(R.id.ll_owner);
        llOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that a later grant dials the owner instead.
                callContact = false;
                if (PhoneUtils.checkPermissionCall(CarDetailActivity.this)) {
                    callPhoneOwner();
                } else {
                    ActivityCompat.requestPermissions(CarDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }
        });
        imgContact = (ImageView) getView(R.id.img_contact);
        imgOwner = (ImageView) getView(R.id.img_owner);

        llCommonLine = (LinearLayout) getView(R.id.ll_common_line);
    }

    private void callPhoneHuo() {
        String contactphone = searchCar.getAccessoryContactsPhone();
        // An empty number or the literal text "null" skips both the record request and the dial.
        if (!TextUtils.isEmpty(contactphone) && !contactphone.equals("null")) {
            final Map<String, String> maps = new HashMap<>();
            // Reads the current user's id, so this path expects a signed-in user.
            final int custId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            maps.put("phone", contactphone + "");
            if (TextUtilsWT.isEmpty(contactphone)) {
                showShortString("");
                return;
            }
            maps.put("resourceID", searchCar.getCarId() + "");
            maps.put("custID", searchCar.getOwnerId() + "");
            maps.put("interviewee", custId + "");
            maps.put("resourceType", "2");
            maps.put("type", "dataRecords");
            maps.put("source", "Android");
            // Posts a record of the call (resourceType "2", type "dataRecords") with the car id,
            // owner id and caller id; its callbacks only log.
            HttpRequest.instance().sendPost("https://api.freight-app.example/addData.ashx", maps, CarSourceImpl.class, new StringCallBack() {

                @Override
                public void onError(final int errorNo, final String strMsg) {
                    LogUtils.LogEInfo("zhefuing", strMsg);
                }

                @Override
                public void onResponse(final String response) {
                    LogUtils.LogEInfo("zhefuing", response);

                }

                @Override
                public void onNetError(final Exception excption) {
                    LogUtils.LogEInfo("zhefuing", excption.getMessage());
                }
            });
            // Dials as soon as sendPost returns, without waiting for the record response.
            PhoneUtils.callPhone(this, searchCar.getAccessoryContactsPhone());
        }
    }

    private void callPhoneOwner() {
        // Dials the owner number directly, with no record request and no check on the number.
        PhoneUtils.callPhone(this, searchCar.getOwnerPhone());
    }

    private void showDetail() {
        // Without a listing every view keeps its layout default.
        if (searchCar == null) {
            return;
        }
        String plateNumber = searchCar.getPlateNumber();
        // Each empty text field falls back to "" before it is shown.
        plateNumber = TextUtils.isEmpty(plateNumber) ? "" : plateNumber;
        tvPlateNumber.setText(plateNumber);
        String carType = searchCar.getCarType();
        carType = TextUtils.isEmpty(carType) ? "" : carType;
        tvCarType.setText(carType);
        String carLength = searchCar.getCarLength();
        carLength = TextUtils.isEmpty(carLength) ? "" : carLength;
        tvCarLength.setText(carLength);
        String carLoad = searchCar.getCarLoad();
        carLoad = TextUtils.isEmpty(carLoad) ? "" : carLoad;
        tvCarLoad.setText(carLoad);
        String contactName = searchCar.getAccessoryContacts();
        contactName = TextUtils.isEmpty(contactName) ? "" : contactName;
        tvContact.setText(contactName);
        String contactPhone = searchCar.getAccessoryContactsPhone();
        // An empty contact number hides the phone icon and shows an empty text.
        if (TextUtils.isEmpty(contactPhone)) {
            imgContact.setVisibility(View.GONE);
            contactPhone = "";
        }
        tvContactPhone.setText(contactPhone);
        String codeName = searchCar.getCodeName();
        codeName = TextUtils.isEmpty(codeName) ? "" : codeName;

        tvCodeName.setText(codeName);
        String residentArea = searchCar.getResidentArea();

        // The resident area is set as read, without the empty fallback used for the other fields.
        tvResidentArea.setText(residentArea);
        String inCommonUseLine = searchCar.getInCommonUseLine();
        // An empty common line hides its whole row; the text is still set on the hidden view.
        if (TextUtils.isEmpty(inCommonUseLine)) {
            llCommonLine.setVisibility(View.GONE);
        }
        tvCommonLine.setText(inCommonUseLine);
        String ownerName = searchCar.getOwnerName();
        ownerName = TextUtils.isEmpty(ownerName) ? "" : ownerName;
        String custKind = searchCar.getCustKind();
        // A non-empty kind is wrapped in parentheses and appended, so owner "X" with kind "Y"
        // shows "X(Y)"; an empty kind adds nothing.
        custKind = TextUtils.isEmpty(custKind) ? "" : "(" + custKind + ")";
        ownerName = ownerName + custKind;
        tvOwnerName.setText(ownerName);
        String ownerPhone = searchCar.getOwnerPhone();
        // An empty owner number hides its phone icon and shows an empty text.
        if (TextUtils.isEmpty(ownerPhone)) {
            imgOwner.setVisibility(View.GONE);
            ownerPhone = "";
        }
        tvOwnerPhone.setText(ownerPhone);

    }


    /**
     * Another request code, or any denied permission, dials nothing and shows no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // callContact records which row asked for the permission: the contact row sets it, the
        // owner row clears it. After the grant, a set flag dials the contact and a cleared one
        // dials the owner.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            if (callContact) {
                callPhoneHuo();
            } else {
                callPhoneOwner();
            }
        }
    }

}

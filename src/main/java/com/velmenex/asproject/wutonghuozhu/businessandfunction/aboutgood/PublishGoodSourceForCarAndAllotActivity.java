/*
 * Collects a long-distance full-truck or allocation shipment form and sends it through
 * ForCarAndAllotPresenter. The form holds goods name, weight with unit, volume, expected price,
 * remark, car requirement and sender and receiver contacts. The presenter reads these fields back
 * through this activity's getter methods and pushes results in through the show and set methods.
 * Changing a contact, the car requirement or the car/line radio selection each calls matchInfo to
 * refresh a recommendation list, whose adapter is swapped between car and line data. Publishing
 * needs the agreement checkbox: a logged-in user publishes at once, while anyone else passes the
 * presenter's parameter check and then the FastGoodsPopWindow flow, which supplies a phone number
 * and code.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.FastGoodsPopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.FrequentManSelectView;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.ForCarAndAllotPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IForCarAndAllot;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.LoginPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LongDistanceCarInfoAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LongDistanceLineInfoAdapter;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.List;

/**
 * description：长途整车/调拨的发货界面
 * 类名；PublishGoodSourceForCarAndAllotActivity
 */
public class PublishGoodSourceForCarAndAllotActivity extends WTBaseActivity<IForCarAndAllot, ForCarAndAllotPresenter> implements IForCarAndAllot, View.OnClickListener {
    /**
     * Contact picker fragment, found in initAreaView; its sender and receiver changes reach
     * LinkManChangedListener.
     */
    private FrequentManSelectView linkFragment;
    private TextView tvGoodName, tvCarRequirement;
    private EditText etGoodWeight, etGoodVolume, etExceptPrice, etRemark;
    /**
     * Order matters: getUnit returns the spinner position, so index 0 is the ton label and 1 the
     * kilogram label, and reordering changes what the presenter receives. The trailing spaces are
     * part of the shown label.
     */
    private String[] units = {"吨   ", "公斤"};
    private Spinner spWeightUnit;
    /**
     * Created on the first getVoice call and reused after that.
     */
    private Iat iat;
    private LinearLayout llRecommendInfo;
    /**
     * Horizontal four-row grid whose adapter is replaced with car or line data by the show
     * methods.
     */
    private PullToOperateRecyclerView rvInfoList;
    private RadioButton rbCar, rbLine;
    /**
     * Replaced on every new car list; showMoreCarInfo works on whichever instance was set last, so
     * a car list must have been shown before more cars arrive.
     */
    private LongDistanceCarInfoAdapter carAdapter;
    private LongDistanceLineInfoAdapter lineAdapter;
    /**
     * Request code for the RECORD_AUDIO permission, matched in onRequestPermissionsResult.
     */
    private final static int REQUEST_RECORD_AUDIO = 0x0041;
    private RadioGroup rgInfoType;
    /**
     * Read by getAutoLogin as 1 when checked and 0 otherwise.
     */
    private CheckBox cbAutoLogin;
    /**
     * Publishing is refused with a toast until this box is checked.
     */
    private CheckBox cbRegisterAgree;
    /**
     * Created in initTitle; used by the publish button, isFast and the 2000 and 2001 activity
     * results.
     */
    private FastGoodsPopWindow fastGoodsPopWindow;
    private LoginPresenter loginPresenter;

    /**
     * The presenter gets this activity as its view; the base class exposes it as mPresenter.
     */
    @Override
    protected ForCarAndAllotPresenter createPresenter() {
        return new ForCarAndAllotPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view lookup. initTitle must run before a publish click
        // because it creates cbRegisterAgree and fastGoodsPopWindow.
        setContentView(R.layout.activity_for_car_and_allot);
        initTitle();
        setListener();
        initAreaView();
        initUnitView();
        initGoodInfoView();
        initRemarkView();
        initPublishView();
        initSelector();
        // Runs after the views are found, so any call back into setLinkManFrom or setLinkManTo
        // finds linkFragment already set.
        mPresenter.getDefaultLinkman();
    }

    /**
     * Both links open AgentWebActivity and pass the page through the "url" and "title" extras.
     */
    private void setListener() {
        findViewById(R.id.tv_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublishGoodSourceForCarAndAllotActivity.this, AgentWebActivity.class).putExtra("url", "http://m.freight.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
            }
        });
        findViewById(R.id.tv_privacy_statement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PublishGoodSourceForCarAndAllotActivity.this, AgentWebActivity.class).putExtra("url", "http://m.freight.example/Register/SecrecyAgreeMentForIOS?type=hz").putExtra("title", "网络用户信息保密协议"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Request codes 1 and 2 used here are the ones onActivityResult matches for goods name and
        // car requirement.
        switch (v.getId()) {
            case R.id.tv_publish_good_good_info_name://货物名称
                Intent intent = new Intent().setClass(this, SelectGoodNameActivity.class);
                intent.putExtra("show_what",0);
                startActivityForResult(intent, 1);
                break;
            case R.id.img_publish_good_voice://语音
                doTape();
                break;
            case R.id.tv_publish_good_car_requirement://车辆要求
                startActivityForResult(new Intent().setClass(this, newCarRequirementActivity.class), 2);
                break;
            case R.id.btn_publish_good:
                if (cbRegisterAgree.isChecked()) {
                    // A missing user or a null user counts as not logged in and goes through the
                    // quick-publish popup instead of publishing directly.
                    if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                        // paramsIllegal returns a message for the first invalid field, or an empty
                        // string when the form is valid; a message is shown as a toast and the
                        // popup stays closed.
                        if (!TextUtils.isEmpty(mPresenter.paramsIllegal())) {
                            showShortString(mPresenter.paramsIllegal());
                            return;
                        }
                        fastGoodsPopWindow.show();
                    } else {
                        // A logged-in user sends empty phone and code, the same call isFast makes
                        // once the popup flow finishes.
                        mPresenter.publishGood("", "");
                    }
                } else {
                    Toast.makeText(this, "请阅读协议并勾选接受", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://货物信息
                // Each case reads data only when the result is RESULT_OK, which here assumes the
                // returning screen attached an intent.
                if (resultCode == RESULT_OK) {
                    //设置货物信息
                    tvGoodName.setText(data.getStringExtra("good_name"));
                }
                break;
            case 2://车辆要求
                if (resultCode == RESULT_OK) {
                    //保存车辆要求
                    mPresenter.saveCarRequirement(data);
                    mPresenter.matchInfo();
                }
                break;
            // 2000 and 2001 are the codes passed to goAli and used as request codes for
            // AliActivity; a true "flag" extra continues the popup's code request or password
            // login.
            case 2000: {
                if (data != null) {
                    boolean result = data.getBooleanExtra("flag", false);
                    if (result) {
                        fastGoodsPopWindow.getAuthCode();
                    }
                }
                break;
            }
            // This case has no break and continues into default, which only breaks.
            case 2001: {
                if (data != null) {
                    boolean result = data.getBooleanExtra("flag", false);
                    if (result) {
                        fastGoodsPopWindow.LoginPassword();
                    }
                }
            }
            default:
                break;
        }
    }

    /**
     * Dereferences linkFragment, rbCar and rbLine, so it relies on initAreaView and initSelector
     * having already run in onCreate.
     */
    @Override
    public void initView() {
        //解析传过来的数据
        mPresenter.parseIntent();
        initList();
        //获取匹配整车信息
        mPresenter.matchInfo();
        linkFragment.setOnAreaChangedListener(new LinkManChangedListener());
        //选中车源调拨信息，变化列表
        rbCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbCar.setChecked(true);
                rbLine.setChecked(false);
                mPresenter.matchInfo();
            }
        });

        rbLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbCar.setChecked(false);
                rbLine.setChecked(true);
                mPresenter.matchInfo();
            }
        });

    }

    /**
     * Besides the title and back button, creates the agreement checkbox and the quick-publish
     * popup and wires the popup's callbacks.
     */
    private void initTitle() {
        ((TextView) getView(R.id.tv_title)).setText("长途整车发货");
        ImageView back = (ImageView) getView(R.id.im_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cbRegisterAgree = (CheckBox) findViewById(R.id.cb_register_agree);
        fastGoodsPopWindow = new FastGoodsPopWindow(this);
        //一键发货输入手机号接口回调
        fastGoodsPopWindow.setCallbackPhoneaAndCode(new FastGoodsPopWindow.CallbackPhoneaAndCode() {
            // The popup hands back phone and verification code, and publishing continues with
            // them.
            @Override
            public void back(String phone, String code) {
                mPresenter.publishGood(phone, code);
            }

            @Override
            public void backUser(String phone, String password) {
                // Kept so getPassWord can return it when the presenter logs in with a password.
                loginPassword = password;
            }

            @Override
            public void goAli(int code) {
                // The code given by the popup becomes the request code, so onActivityResult
                // receives it as 2000 or 2001. The window's soft keyboard is then hidden.
                Intent intent = new Intent(PublishGoodSourceForCarAndAllotActivity.this, AliActivity.class);
                startActivityForResult(intent, code);
                overridePendingTransition(0, 0);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            }
        });
    }

    /**
     * Stays empty until the popup's backUser callback stores a password.
     */
    private String loginPassword = "";

    /**
     * 初始化常用联系人选择控件
     */
    private void initAreaView() {
        linkFragment = (FrequentManSelectView) getSupportFragmentManager().findFragmentById(R.id.view_select_frequent_man);
    }

    @Override
    public void setLinkManFrom(FrequentLinkMan frequentLinkMan) {
        // Both setters only forward the presenter's contact to the picker fragment.
        linkFragment.setLinkManFrom(frequentLinkMan);
    }

    @Override
    public void setLinkManTo(FrequentLinkMan frequentLinkMan) {
        linkFragment.setLinkManTo(frequentLinkMan);
    }

    @Override
    public void setFromAreaDetailText(String text) {

    }

    @Override
    public void setToAreaDetailText(String text) {

    }

    /**
     * 初始化重量单位下拉
     */
    private void initUnitView() {
        // The closed spinner uses the app's layout and the open list uses the platform's standard
        // drop-down item.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_close, units);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeightUnit = (Spinner) getView(R.id.sp_publish_good_good_info_weight_unit);
        spWeightUnit.setAdapter(unitAdapter);
    }

    /**
     * 初始化货物信息界面
     */
    private void initGoodInfoView() {
        tvGoodName = (TextView) getView(R.id.tv_publish_good_good_info_name);
        tvGoodName.setOnClickListener(this);
        etGoodWeight = (EditText) getView(R.id.et_publish_good_good_info_weight);
        etGoodVolume = (EditText) getView(R.id.et_publish_good_good_info_volume);
    }

    /**
     * 初始化车辆要求与详细
     */
    private void initRemarkView() {
        tvCarRequirement = (TextView) getView(R.id.tv_publish_good_car_requirement);
        tvCarRequirement.setOnClickListener(this);
        etExceptPrice = (EditText) getView(R.id.et_publish_good_except_price);
        etRemark = (EditText) getView(R.id.et_publish_good_remark);
        ImageView imgVoice = (ImageView) getView(R.id.img_publish_good_voice);
        imgVoice.setOnClickListener(this);
    }

    /**
     * 初始化底部发布和选择按钮
     */
    private void initPublishView() {
        Button btnPublish = (Button) getView(R.id.btn_publish_good);
        cbAutoLogin = (CheckBox) getView(R.id.cb_auto_login);
        btnPublish.setOnClickListener(this);
    }

    /**
     * 初始化底部车源、调拨选择器
     */
    private void initSelector() {
        llRecommendInfo = (LinearLayout) getView(R.id.ll_recommend_info);
        // Hidden until a non-empty match result arrives.
        llRecommendInfo.setVisibility(View.GONE);
        rgInfoType = (RadioGroup) getView(R.id.rg_info_type);
        // Car is the default selection, so the first matchInfo in initView sees rb_car checked.
        rgInfoType.check(R.id.rb_car);
        rbCar = (RadioButton) getView(R.id.rb_car);
        rbLine = (RadioButton) getView(R.id.rb_line);
    }

    /**
     * 初始化调拨、车源列表
     */
    private void initList() {
        rvInfoList = (PullToOperateRecyclerView) getView(R.id.rv_info_list);
        // With a horizontal orientation the 4 spans are rows and the grid scrolls sideways; for
        // example 10 items fill columns of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.HORIZONTAL, false);
        rvInfoList.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh reruns matching from scratch, while load-more asks the presenter for the
        // next batch.
        rvInfoList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.matchInfo();
            }
        });
        rvInfoList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreInfo();
            }
        });
    }

    @Override
    public int getAutoLogin() {
        if (cbAutoLogin.isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public String getPassWord() {
        return loginPassword;
    }

    @Override
    public void setCarRequirement(String carRequirement) {
        // A non-empty requirement switches the tag to the string resource; an empty one resets it
        // to the literal label.
        TextView tvTag = (TextView) getView(R.id.tv_car_requirement_tag);
        if (!TextUtils.isEmpty(carRequirement)) {
            tvTag.setText(getString(R.string.car_requirement));
        } else {
            tvTag.setText("车辆需求");
        }
        tvCarRequirement.setText(carRequirement);
    }

    @Override
    public String getCarRequirement() {
        return tvCarRequirement.getText().toString();
    }

    @Override
    public int getUnit() {
        // Position in units: 0 for tons, 1 for kilograms.
        return spWeightUnit.getSelectedItemPosition();
    }

    @Override
    public String getGoodName() {
        // Each text getter trims whitespace, so input of only spaces is returned as an empty
        // string.
        return tvGoodName.getText().toString().trim();
    }

    @Override
    public String getWeight() {
        return etGoodWeight.getText().toString().trim();
    }

    @Override
    public String getVolume() {
        return etGoodVolume.getText().toString().trim();
    }

    @Override
    public String getExceptPrice() {
        return etExceptPrice.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString().trim();
    }

    @Override
    public Bundle getBundle() {
        // Null when the activity was started without extras, which parseIntent in initView has to
        // cope with.
        return getIntent().getExtras();
    }

    @Override
    public void finishThis() {
        finish();
    }

    /**
     * 语音输入备注，无录音权限时先申请
     */
    private void doTape() {
        // Without the permission it is requested, and onRequestPermissionsResult calls getVoice
        // once it is granted.
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        if (iat == null) {
            iat = new Iat(this);
        }
        // The listener is set again after each start and replaces the previous one; a successful
        // result replaces the remark text instead of appending to it.
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                etRemark.setText(result);
            }

            @Override
            public void failed(String error) {
                showShortString("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO:
                // Only a result with exactly one permission and one grant is handled; an empty
                // result from an interrupted request is ignored, and any other shape throws.
                if (permissions.length == 1 && grantResults.length == 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                    } else {
                        getVoice();
                    }
                } else if (permissions.length != 0 || grantResults.length != 0) {
                    throw new RuntimeException("Error on requesting record voice permission.");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getChecked() {
        // Returns a view id, R.id.rb_car or R.id.rb_line, not an index, unlike setChecked, which
        // takes 0 for car.
        return rgInfoType.getCheckedRadioButtonId();


    }

    @Override
    public void startNewResultForAreaInfor(Intent intent, int requestCode) {

    }

    /**
     * 显示所有匹配信息（车源，调拨）
     *
     * @param listCars        车源信息
     * @param listLineForLong 调拨信息
     */
    @Override
    public void showAllMatchInfo(List<RecommendCar> listCars, List<RecommendLineForLongDistance> listLineForLong) {
        // Panel visibility depends only on the car list: an empty car list hides it even when
        // lines were found. Otherwise the adapter built matches the checked radio button.
        if (listCars.isEmpty()) {
            llRecommendInfo.setVisibility(View.GONE);
        } else {
            llRecommendInfo.setVisibility(View.VISIBLE);
            //显示车源
            if (rgInfoType.getCheckedRadioButtonId() == R.id.rb_car) {
                carAdapter = new LongDistanceCarInfoAdapter(getApplicationContext(), listCars);
                carAdapter.setOnCarItemCheckedChangeListener(new LongDistanceCarInfoAdapter.OnCarItemCheckedChangeListener() {
                    @Override
                    public void checkedChange(int index, boolean isChecked) {
                        mPresenter.selectCar(index, isChecked);
                    }
                });
                rvInfoList.setAdapter(carAdapter);
            }
            //显示调拨
            if (rgInfoType.getCheckedRadioButtonId() == R.id.rb_line) {
                lineAdapter = new LongDistanceLineInfoAdapter(getApplicationContext(), listLineForLong);
                lineAdapter.setOnLineItemCheckedChangeListener(new LongDistanceLineInfoAdapter.OnLineItemCheckedChangeListener() {
                    @Override
                    public void checkedChange(int index, boolean isChecked) {
                        mPresenter.selectLine(index, isChecked);
                    }
                });
                rvInfoList.setAdapter(lineAdapter);
            }
        }
    }

    /**
     * 显示所有车源
     */
    @Override
    public void showCarInfoList(List<RecommendCar> listCars) {
        // An empty car list hides the panel, but the empty adapter is still installed so the list
        // clears.
        llRecommendInfo.setVisibility(View.VISIBLE);
        if (listCars.size() == 0) {
            llRecommendInfo.setVisibility(View.GONE);
        }
        carAdapter = new LongDistanceCarInfoAdapter(getApplicationContext(), listCars);
        carAdapter.setOnCarItemCheckedChangeListener(new LongDistanceCarInfoAdapter.OnCarItemCheckedChangeListener() {
            @Override
            public void checkedChange(int index, boolean isChecked) {
                mPresenter.selectCar(index, isChecked);
            }
        });
        rvInfoList.setAdapter(carAdapter);
    }

    /**
     * 显示所有调拨
     */
    @Override
    public void showLineInfoList(List<RecommendLineForLongDistance> listLineForLong) {
        // Unlike the car version, the panel stays visible for an empty line list.
        llRecommendInfo.setVisibility(View.VISIBLE);
        listLineForLong.size();
        lineAdapter = new LongDistanceLineInfoAdapter(getApplicationContext(), listLineForLong);
        lineAdapter.setOnLineItemCheckedChangeListener(new LongDistanceLineInfoAdapter.OnLineItemCheckedChangeListener() {
            @Override
            public void checkedChange(int index, boolean isChecked) {
                mPresenter.selectLine(index, isChecked);
            }
        });
        rvInfoList.setAdapter(lineAdapter);
    }

    @Override
    public void showDiatance(String distance) {

    }

    @Override
    public void showMoreCarInfo(List<RecommendCar> listCarAgain) {
        // The adapter's list is replaced with the given one and the whole list is redrawn, so the
        // presenter must pass the full combined list.
        carAdapter.setList(listCarAgain);
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreLineInfo(List<RecommendLineForLongDistance> listLineAgain) {
        // Relies on lineAdapter having been created by an earlier line list.
        lineAdapter.setList(listLineAgain);
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChecked(int checkedId) {
        // 0 selects car; any other value selects line.
        if (checkedId == 0) {
            rbCar.setChecked(true);
            rbLine.setChecked(false);
        } else {
            rbCar.setChecked(false);
            rbLine.setChecked(true);
        }
    }

    @Override
    public void clearUserName() {
    }

    @Override
    public void isFast() {

        // Called once the popup flow finishes: the popup closes and publishing runs with empty
        // phone and code, as for a logged-in user.
        fastGoodsPopWindow.dismiss();
        mPresenter.publishGood("", "");
    }

    @Override
    public void lunchApp(int type) {

    }

    @Override
    public void toManager(Intent intent, int resultCode) {

    }

    @Override
    public FrequentLinkMan getDefault() {
        return null;
    }

    @Override
    public void setSelectTypeLengthArray(String[] typeData, String[] lengthData) {

    }

    /**
     * Receives contact changes from the picker; only sender and receiver changes trigger matching,
     * and areaChanged is ignored.
     */
    private class LinkManChangedListener implements FrequentManSelectView.OnAreaChangedListener {

        @Override
        public void areaChanged() {

        }

        @Override
        public void fromChanged(FrequentLinkMan frequentLinkMan) {
            // Each contact is saved before matchInfo so the new match request uses it.
            mPresenter.saveLinkManFrom(frequentLinkMan);
            mPresenter.matchInfo();
        }

        @Override
        public void toChanged(FrequentLinkMan frequentLinkMan) {
            mPresenter.saveLinkManTo(frequentLinkMan);
            mPresenter.matchInfo();
        }
    }
}

/*
 * A form for creating or editing one sender or receiver contact: name, phone, province-city-county
 * area, street, address detail, extra notes and a default flag. The activity is a thin view for
 * LinkManOperatePresenter, which reads and writes each field through the getters and setters here
 * and styles the page through initFromPage or initToPage. Three child screens report back through
 * onActivityResult: area selection (request 0), the contact picker started by goToLinkMan (1) and
 * the map detail screen (2). Each passes its RESULT_OK data to the presenter. The accept button
 * and the back key both hand control to the presenter, and backToPublishGood returns the
 * presenter's intent with RESULT_OK and closes the screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LinkManOperatePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILinkManOperateView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LinearRecyclerViewAdapter;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view.GetDetailActivity;

import java.util.List;

/**
 * Also acts as its own click listener; onClick dispatches on the view id for the menu, area text,
 * street field, accept button, map icon and search icon.
 */
public class LinkManOperateActivity extends WTBaseActivity<ILinkManOperateView, LinkManOperatePresenter> implements ILinkManOperateView, View.OnClickListener {
    private EditText etMore;//更多信息
    private EditText etStreet;//街道信息
    private EditText etPersonName;//人员姓名
    private EditText etPersonPhone;//人员电话
    private EditText etAddressDetail;//地址详情

    private Button btnAccept;

    private TextView tvTitle;//功能区标题
    private TextView tvAreaInfo;//区域信息
    private TextView tvTitleMenu;//功能区标题菜单

    /**
     * Panels the presenter shows and hides through showDetail, showMore, showStreet and their hide
     * counterparts.
     */
    private LinearLayout llDetail;
    private LinearLayout llMore;
    private LinearLayout llStreet;

    private ImageView imgArea;
    private ImageView imgPersonName;
    private ImageView imgPersonPhone;
    private CheckBox cbDefault;
    /**
     * Holds map search results; initPoiList fills it, and showPoiList and hidePoiList toggle it.
     */
    private RecyclerView rvPoiList;
    private ImageView imgMap;//地点搜索
    private ImageView imgSearch;//poi搜索


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman_operate);
        // The default box starts checked only when the launching intent carries isFrom true (false
        // when absent). It is set before initData, so anything the presenter sets through
        // setDefault while parsing the intent still wins.
        boolean isFrom = getIntent().getBooleanExtra("isFrom", false);
        initViews();
        if (isFrom) {
            cbDefault.setChecked(true);
        } else {
            cbDefault.setChecked(false);
        }
        // setListeners must follow initViews because it attaches to fields assigned there. It also
        // calls initPoi, so POI setup runs before initData parses the intent.
        setListeners();
        initData();
    }

    @Override
    protected LinkManOperatePresenter createPresenter() {
        return new LinkManOperatePresenter(this);
    }

    private void initViews() {
        ImageButton imgBack = getView(R.id.im_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llDetail = getView(R.id.ll_linkman_operate_detail);
        llMore = getView(R.id.ll_linkman_operate_more);
        llStreet = getView(R.id.ll_linkman_operate_street);
        tvTitleMenu = getView(R.id.tv_menu_title_menu);
        // The title menu text becomes the clear action, which onClick routes to clearAll.
        tvTitleMenu.setText("清除");
        tvTitle = getView(R.id.tv_title);
        tvAreaInfo = getView(R.id.tv_linkman_operate_area_info);
        etAddressDetail = getView(R.id.et_linkman_operate_address_detail);
        etStreet = getView(R.id.et_linkman_operate_street);
        // Tapping the street field opens the map screen through onClick, in addition to taking
        // typed text.
        etStreet.setOnClickListener(this);
        etMore = getView(R.id.et_linkman_operate_more);
        etPersonName = getView(R.id.et_linkman_operate_name);
        etPersonPhone = getView(R.id.et_linkman_operate_phone);
        rvPoiList = getView(R.id.rv_linkman_operate_poi);
        rvPoiList.setLayoutManager(new LinearLayoutManager(this));
        btnAccept = getView(R.id.btn_linkman_operate_accept);
        imgArea = getView(R.id.img_linkman_operate_area);
        imgPersonName = getView(R.id.img_linkman_operate_name);
        imgPersonPhone = getView(R.id.img_linkman_operate_phone);
        imgMap = getView(R.id.img_linkman_operate_map);
        imgSearch = getView(R.id.img_linkman_operate_search);
        cbDefault = getView(R.id.cb_linkman_default);
    }

    private void initData() {
        Intent intent = getIntent();
        mPresenter.parserIntent(intent);
    }

    /**
     * Sender styling: the from-area icon with green name and phone icons.
     */
    @Override
    public void initFromPage() {
        tvTitle.setText("发货人信息");
        tvAreaInfo.setHint("请选择发货地");
        etPersonName.setHint("请输入发货人姓名");
        etPersonPhone.setHint("请输入发货人手机号");
        imgArea.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_from_area));
        imgPersonName.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_person_name_green));
        imgPersonPhone.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_person_phone_green));
    }

    @Override
    public void initToPage() {
        // Receiver styling: the same layout with the to-area icon and red name and phone icons.
        tvTitle.setText("收货人信息");
        tvAreaInfo.setHint("请选择收货地");
        etPersonName.setHint("请输入收货人姓名");
        etPersonPhone.setHint("请输入收货人手机号");
        imgArea.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_to_area));
        imgPersonName.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_person_name_red));
        imgPersonPhone.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_person_phone_red));
    }

    private void setListeners() {
        tvTitleMenu.setOnClickListener(this);
        tvAreaInfo.setOnClickListener(this);
        etStreet.addTextChangedListener(new streetWatcher());
        btnAccept.setOnClickListener(this);
        imgMap.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        mPresenter.initPoi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu_title_menu:
                mPresenter.clearAll();
                break;
            case R.id.tv_linkman_operate_area_info:
                toSelectArea();
                break;
            case R.id.et_linkman_operate_street:
                Intent i = new Intent();
                i.setClass(getApplicationContext(), GetDetailActivity.class);
                Bundle b = new Bundle();
                // The street field needs both an area held by the presenter and non-empty area
                // text. Otherwise a dialog offers to open area selection, whose positive button
                // calls toSelectArea.
                if (mPresenter.getCurrentArea() == null || tvAreaInfo.getText().toString().equals("")) {
                    showDialog("温馨提示", "请先选择省市县", 1, "取消", "选择",
                            new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    dismissDialog();
                                    toSelectArea();
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                } else {
                    // Area JSON is added only when its sheng field is set, and coordinates only
                    // when the presenter holds some. The map screen gets whichever exist and
                    // answers under request 2.
                    if (mPresenter.getCurrentArea().getSheng() != null) {
                        b.putString("area", new Gson().toJson(mPresenter.getCurrentArea()));
                    }
                    if (mPresenter.getmLatLng() != null) {
                        b.putString("latlng", new Gson().toJson(mPresenter.getmLatLng()));
                    }
                    i.putExtras(b);
                    startActivityForResult(i, 2);
                }
                break;
            case R.id.btn_linkman_operate_accept:
                mPresenter.backToPublishGoodAccept();
                break;
            case R.id.img_linkman_operate_map:
                Intent i1 = new Intent();
                i1.setClass(getApplicationContext(), GetDetailActivity.class);
                Bundle b1 = new Bundle();
                // Unlike the street field, the map icon checks only the presenter's area, not the
                // area text.
                if (mPresenter.getCurrentArea() != null) {
                    if (mPresenter.getCurrentArea().getSheng() != null) {
                        b1.putString("area", new Gson().toJson(mPresenter.getCurrentArea()));
                    }
                    if (mPresenter.getmLatLng() != null) {
                        b1.putString("latlng", new Gson().toJson(mPresenter.getmLatLng()));
                    }
                    i1.putExtras(b1);
                    startActivityForResult(i1, 2);
                } else {
                    showDialog("温馨提示", "请先选择省市县", 1, "取消", "选择",
                            new SampleDialog.OnClickListener() {
                                @Override
                                public void onPositive() {
                                    dismissDialog();
                                    toSelectArea();
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                }
                break;
            case R.id.img_linkman_operate_search:
                mPresenter.searchPoi();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Each case acts only on RESULT_OK, so a cancelled child screen leaves the form
            // unchanged.
            case 0://地址选择
                if (resultCode == RESULT_OK) {
                    mPresenter.setArea(data);
                }
                break;
            case 1://选择联系人
                if (resultCode == RESULT_OK) {
                    // Contact picker data goes through the same parserIntent used for the
                    // launching intent, so the picked contact refills the form the same way.
                    mPresenter.parserIntent(data);
                }
                // fall through: the map result is also applied
            case 2://地图定位
                if (resultCode == RESULT_OK) {
                    mPresenter.mapResult(data);
                }
                break;
        }
    }

    @Override
    public void setStreet(String street) {
        etStreet.setText(street);
    }

    @Override
    public void setMore(String more) {
        etMore.setText(more);
    }

    @Override
    public void setAreaInfo(String areaInfo) {
        tvAreaInfo.setText(areaInfo);
    }

    @Override
    public void setAddressDetail(String addressDetail) {
        etAddressDetail.setText(addressDetail);
    }

    @Override
    public void setPersonName(String name) {
        etPersonName.setText(name);
    }

    @Override
    public void setPersonPhone(String phone) {
        etPersonPhone.setText(phone);
    }

    @Override
    public String getPersonName() {
        // Getters trim, so "  Li  " reads as "Li" and a field of only spaces reads as an empty
        // string.
        return etPersonName.getText().toString().trim();
    }

    @Override
    public String getPersonPhone() {
        return etPersonPhone.getText().toString().trim();
    }

    @Override
    public String getStreet() {
        return etStreet.getText().toString().trim();
    }

    @Override
    public void goToLinkMan(Intent intent) {
        // Request code 1 sends the picked contact to parserIntent and then mapResult in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void backToPublishGood(Intent intent) {
        // RESULT_OK with the presenter's intent tells the calling screen that a contact was saved
        // or chosen.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean getDefault() {
        return cbDefault.isChecked();
    }

    @Override
    public void setDefault(boolean isDefault) {
        cbDefault.setChecked(isDefault);
    }

    @Override
    public String getAddressDetail() {
        return etAddressDetail.getText().toString().trim();
    }

    @Override
    public String getMore() {
        return etMore.getText().toString().trim();
    }

    @Override
    public String getAreaInfo() {
        return tvAreaInfo.getText().toString().trim();
    }

    @Override
    public void showDetail() {
        llDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetail() {
        llDetail.setVisibility(View.GONE);
    }

    @Override
    public void showStreet() {
        llStreet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStreet() {
        llStreet.setVisibility(View.GONE);
    }

    @Override
    public void showMore() {
        llMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMore() {
        llMore.setVisibility(View.GONE);
    }

    @Override
    public void showPoiList() {
        rvPoiList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePoiList() {
        rvPoiList.setVisibility(View.GONE);
    }

    @Override
    public void showSearch() {
        imgSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearch() {
        // INVISIBLE rather than GONE keeps the icon's space, so the street row does not shift when
        // the icon toggles.
        imgSearch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setNameToHint(String hint) {
        etPersonName.setHint(hint);
    }

    @Override
    public void setPhoneToHint(String hint) {
        etPersonPhone.setHint(hint);
    }

    @Override
    public void initPoiList(List<PoiInfo> list) {
        // A new adapter is built on every call with the given list. Picking a row passes its
        // PoiInfo to saveStreet.
        LinearRecyclerViewAdapter adapter = new LinearRecyclerViewAdapter(getApplicationContext(), list);
        adapter.setOnclickItem(new LinearRecyclerViewAdapter.setOnclickItem() {
            @Override
            public void onItemClick(PoiInfo info) {
                mPresenter.saveStreet(info);
            }
        });
        rvPoiList.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter is told about the back press before super, which by default still
            // finishes the activity.
            mPresenter.backToPublishGoodCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toSelectArea() {
        // Request code 0 routes the chosen area to setArea in onActivityResult.
        startActivityForResult(new Intent().setClass(LinkManOperateActivity.this, SelectAreaNewActivity.class), 0);
    }

    private class streetWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty street text shows the search icon and the extra-info panel, and clearing
            // it hides both. For example, deleting the last letter brings the length to 0 and
            // hides them.
            if (s.length() > 0) {
                showSearch();
                showMore();
            } else {
                hideSearch();
                hideMore();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

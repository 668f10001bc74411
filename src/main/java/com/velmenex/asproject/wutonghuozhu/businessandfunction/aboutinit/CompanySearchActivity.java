/*
 * Lets the user search by name within one of three kinds of listing: searchType "1" is logistics
 * parks, "2" is moving companies and "3" is delivery. The type comes from the launching intent and
 * selects the hint, the adapter, the detail screen and the presenter's mode. A search hands the
 * trimmed text to CompanySearchPresenter, which pages results back through the ICompanySearchView
 * callbacks. A refresh replaces the list and a load-more appends to it. Tapping a row opens a
 * detail screen that carries the last located coordinates, and tapping a phone number dials after
 * checking the call permission.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.CompanySearchPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ICompanySearchView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.DeliveryAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LogisParkAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MoveHouseAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：公司搜索界面
 */

public class CompanySearchActivity extends BaseActivity implements ICompanySearchView, View.OnClickListener {

    @BindView(R.id.iv_company_search_back)
    ImageView ivBack;
    @BindView(R.id.et_company_search_content)
    EditText etContent;
    @BindView(R.id.tv_company_search_search)
    TextView tvSearch;
    @BindView(R.id.fl_company_search_body)
    FrameLayout flContent;
    @BindView(R.id.smartLayout_company_search)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.huo_head_company_search)
    ClassicsHeader header;
    @BindView(R.id.rcy_company_search)
    RecyclerView rvCompanyList;
    @BindView(R.id.huo_foot_company_search)
    ClassicsFooter footer;

    /**
     * The default is replaced in onCreate by the intent extra. If that extra is absent the field
     * becomes null, and the string switch in initData would then throw.
     */
    private String searchType = "1";

    private CompanySearchPresenter presenter;
    private LogisParkAdapter parkAdapter;
    private MoveHouseAdapter houseAdapter;
    private DeliveryAdapter deliveryAdapter;
    private String searchContent = "";
    private MyApplication myApplication;
    /**
     * These stay "0" until the location fix arrives, and they are passed as strings to the detail
     * screens.
     */
    private String lat = "0";
    private String lng = "0";
    /**
     * Holds the chosen number across a permission request, so onRequestPermissionsResult can still
     * dial it.
     */
    private String strPhoneNum="";
    private final static int REQUEST_CALL_PERMISSION = 33;
    /**
     * Kept as a field so onDestroy can stop the location client.
     */
    private BTLocation btLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplicationContext();
        searchType = getIntent().getStringExtra("searchType");
        if ("1".equals(searchType)){
            etContent.setHint("请输入物流园名称");
        }else {
            etContent.setHint("请输入公司名称");
        }
        // initData must run before initListeners, because it creates the presenter that the
        // refresh and load-more listeners call.
        initData();
        initListeners();
        locale();
    }

    private void initData() {
        // All three adapters are created, but only the one that matches searchType is attached
        // below.
        parkAdapter = new LogisParkAdapter(getBaseContext()); //初始物流园适配器
        parkAdapter.setOnClickListener(new LogisParkAdapter.onClickListener() {
            @Override
            public void toDetail(String logisID) {
                // Parks have no customer id or recommend flag, so empty and 0 are passed.
                getDetail(logisID,"",0);
            }

            @Override
            public void CallPhone(String cellPhone, String telePhone, String id, String custId, String custKind) {
                callPhone(cellPhone,telePhone);
            }
        });
        houseAdapter = new MoveHouseAdapter(getBaseContext()); //初始搬家适配器
        houseAdapter.setOnClickListener(new MoveHouseAdapter.onClickListener() {
            @Override
            public void toDetail(String id, String custId, int isRecommend) {
                getDetail(id,custId,isRecommend);
            }

            @Override
            public void CallPhone(String cellPhone, String telePhone, String id, String custId,
                                  String custKind) {
                callPhone(cellPhone,telePhone);
            }
        });
        deliveryAdapter = new DeliveryAdapter(getBaseContext()); //配送适配器
        deliveryAdapter.setOnClickListener(new DeliveryAdapter.onClickListener() {
            @Override
            public void onClick(String phone1, String phone2) {
                callPhone(phone1,phone2);
            }

            @Override
            public void toDetail(String custId, String deliveryId) {
                // The adapter gives (custId, deliveryId), and they are reordered here into
                // getDetail's (id, custId).
                getDetail(deliveryId,custId,0);
            }
        });
        // Any other type attaches no adapter.
        switch (searchType) {
            case "1":
                rvCompanyList.setAdapter(parkAdapter);
                break;
            case "2":
                rvCompanyList.setAdapter(houseAdapter);
                break;
            case "3":
                rvCompanyList.setAdapter(deliveryAdapter);
                break;
        }
        rvCompanyList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The presenter receives this activity as the view, the search type, and two new Area
        // objects.
        presenter = new CompanySearchPresenter(this, this,searchType,new Area(),new Area());
    }

    /**
     * Uses the first of the two values that is non-empty and not the placeholder "—". For example,
     * ("—", "x") dials "x". If neither qualifies, strPhoneNum is cleared and a hint is shown
     * instead of dialling. With permission it dials at once; otherwise dialling waits for the
     * permission callback.
     */
    private void callPhone(String phone,String phone2) {
        if (!TextUtilsWT.isEmpty(phone) && !"—".equals(phone)){
            strPhoneNum=phone;
        } else {
            if (!TextUtilsWT.isEmpty(phone2) && !"—".equals(phone2)) {
                strPhoneNum = phone2;
            } else {
                strPhoneNum = "";
            }
        }
        if (PhoneUtils.checkPermissionCall(this)) {
            if (TextUtilsWT.isEmpty(strPhoneNum)) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(this, strPhoneNum);
            }
        } else {
            // The permission is requested even when no number was found. In that case the "暂无联系方式"
            // hint appears only after the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial, or any other request code, does nothing.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            if (TextUtilsWT.isEmpty(strPhoneNum)) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(getBaseContext(), strPhoneNum);
            }
        }
    }

    private void initListeners() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextUtils.isEmpty(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull-to-refresh and load-more only delegate to the presenter. dismissHeaderFooter stops
        // their indicators when the presenter calls back.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadMore());
    }

    /**
     * Location is taken once: the client stops after the first success or failure. On failure, lat
     * and lng keep "0".
     */
    private void locale() {     //百度定位
        btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                btLocation.stop();
                lat = "" + bdLocation.getLatitude();
                lng = "" + bdLocation.getLongitude();
            }

            @Override
            public void failed() {
                btLocation.stop();
            }
        });
        btLocation.start();
    }

    @Override
    protected void onDestroy() {
        // This stops the client in case no result has arrived before the screen closes.
        if (btLocation != null) btLocation.stop();
        super.onDestroy();
    }

    /**
     * Each type sends its own extras. Parks get the coordinates, moving companies get custid and
     * isRecommend, and delivery gets custid plus the coordinates.
     */
    private void getDetail(String id, String custId, int isRecommend) {
        Intent intent = null;
        switch (searchType) {
            case "1":
                intent = new Intent(getBaseContext(), LogisParkDetailActivity.class);
                intent.putExtra("logisID", id);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                break;
            case "2":
                intent = new Intent(getBaseContext(), MoveHouseDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("custid", custId);
                intent.putExtra("isRecommend", isRecommend);
                break;
            case "3":
                intent = new Intent(getBaseContext(), DeliveryDetailActivity.class);
                intent.putExtra("custid",custId);
                intent.putExtra("id",id);
                intent.putExtra("lng",lng);
                intent.putExtra("lat",lat);
                break;
        }
        startActivity(intent);
    }

    /**
     * A first page with 0 to 6 items turns load-more off with no end marker. 7 to 9 items turn it
     * off and set the no-more marker. 10 or more items, or a null list, turn load-more on. For
     * example, 8 items disable load-more and set noMore to true. An empty result shows the hint
     * and still passes the list to the adapter.
     */
    @Override
    public void reFreshLogisList(List<LogisParkBean> list) {
        if (list == null || list.size() == 0) showNoDataHint(flContent, "抱歉，未找到合适的信息，换个条件试试~", null, null);


        if (list != null && list.size() <= 6) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            parkAdapter.setNoMore(false);
        }

        parkAdapter.addList(list);

        // The view jumps back to the top so a new search result starts from its first row.
        rvCompanyList.scrollToPosition(0);
    }

    /**
     * Any page under 10 items is treated as the last one. The list is appended to the adapter's
     * current list, so it must not be null here.
     */
    @Override
    public void loadMoreLogisList(List<LogisParkBean> list) {
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            parkAdapter.setNoMore(false);
        }
        List<LogisParkBean> list1 = parkAdapter.getList();
        list1.addAll(list);
        parkAdapter.addList(list1);
    }

    @Override
    public void reFreshHouseList(List<MoveHouseBean> list) {
        if (list == null || list.size() == 0) showNoDataHint(flContent, "抱歉，未找到合适的信息，换个条件试试~", null, null);

        // The moving-company list uses 7, not 6, as its upper bound for hiding the end marker.
        if (list != null && list.size() <= 7) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            houseAdapter.setNoMore(false);
        }

        houseAdapter.addList(list);
        rvCompanyList.scrollToPosition(0);
    }

    @Override
    public void loadMoreHouseList(List<MoveHouseBean> list) {
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            houseAdapter.setNoMore(false);
        }

        List<MoveHouseBean> list1 = houseAdapter.getList();
        list1.addAll(list);

        houseAdapter.addList(list1);
    }

    @Override
    public void reFreshDeliveryList(List<DeliveryBean> list) {
        if (list == null || list.size() == 0) showNoDataHint(flContent, "抱歉，未找到合适的信息，换个条件试试~", null, null);

        if (list != null && list.size() <= 6) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            deliveryAdapter.setNoMore(false);
        }

        // Delivery results use setList rather than addList.
        deliveryAdapter.setList(list);
        rvCompanyList.scrollToPosition(0);
    }

    @Override
    public void loadMoreDeliveryList(List<DeliveryBean> list) {
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            deliveryAdapter.setNoMore(false);
        }

        List<DeliveryBean> list1 = deliveryAdapter.getList();
        // The delivery adapter's list may be null before a first result, so an empty list is
        // created to append to.
        if (list1 == null) list1 = new ArrayList<>();
        list1.addAll(list);

        deliveryAdapter.setList(list1);
    }

    @Override
    public void dismissHeaderFooter() {
        // Only one indicator is finished: refresh takes priority over load-more.
        if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
        else if (smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_company_search_back:
                finish();
                break;
            case R.id.tv_company_search_search:
                search();
                break;
        }
    }

    /**
     * An empty trimmed input shows a prompt that matches the type and sends no request. Otherwise
     * the text is given to the presenter before the fetch, so the fetch uses it.
     */
    private void search() {
        searchContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            if ("1".equals(searchType)){
                showShortString("请输入物流园名称！");
            }else {
                showShortString("请输入公司名称！");
            }
            return;
        }
        presenter.setSearchContent(searchContent);
        presenter.getSearchList();
    }
}

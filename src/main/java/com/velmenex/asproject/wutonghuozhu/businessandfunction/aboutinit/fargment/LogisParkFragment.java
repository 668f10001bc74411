/*
 * Shows logistics parks in a pull-to-refresh list filtered by area. A LogisParkPresenter does the
 * loading and calls back through the ILogisParkView methods to replace or append rows and to close
 * the refresh header or footer. On start it requests one location fix and passes it to the
 * presenter, or null on failure. A row can open a detail screen carrying the park id and the
 * coordinates of the presenter's area. A row can also place a phone call: it asks for the call
 * permission when needed and keeps the chosen number in a field until the answer comes back. A
 * city picker popup changes the presenter's area, and the search bar opens a company search.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.CompanySearchActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LogisParkDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.LogisParkPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.ILogisParkView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.LogisParkAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.List;

public class LogisParkFragment extends BaseFragment implements ILogisParkView, View.OnClickListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * call-permission request.
     */
    private static final int REQUEST_CALL_PERMISSION = 0x21;

    private View rootView;
    private LogisParkPresenter presenter;
    private LinearLayout llChooseArea, llSearch;
    /**
     * Area picker popup, created on first use by initFromWindow.
     */
    private AreaPopUpWindow fromWindow;
    private CheckBox cbChooseArea;
    /**
     * Last area picked from the popup.
     */
    private Area chooseArea;
    private RecyclerView recyclerView;
    private LogisParkAdapter adapter;
    private FrameLayout flContent;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    protected SmartRefreshLayout smartLayout;

    private String strPhoneNum;//用来保存手机权限通过后需要联系的号码。

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_logis_park, container, false);
        // locale() builds its location client from this application object; mActivity is inherited
        // from BaseFragment.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        // Order matters: initData sets the adapter on the RecyclerView found here and creates the
        // presenter, and initListeners uses the views found here.
        initView();
        initData();
        initListeners();
        return rootView;
    }

    @Override
    protected void initView() {
        flContent = getChildView(rootView, R.id.fl_logis_park_body);

        smartLayout = getChildView(rootView, R.id.smartLayout);
        header = getChildView(rootView, R.id.huo_head);
        footer = getChildView(rootView, R.id.huo_foot);
        smartLayout.setEnableRefresh(true);//下拉刷新
        smartLayout.setEnableLoadMore(true);//上拉加载
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        //下拉刷新
        smartLayout.setOnRefreshListener(refreshLayout -> {
            // The presenter is created in initData, which runs right after initView, so it exists
            // before any pull can fire.
            presenter.refresh();
        });

        //上拉加载
        smartLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadMore());

        recyclerView = getChildView(rootView, R.id.rcy_logis_park);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        llChooseArea = getChildView(rootView, R.id.ll_search_park_list_area);
        cbChooseArea = getChildView(rootView, R.id.cb_search_factory_list_from);
        llSearch = getChildView(rootView, R.id.ll_search_park_list);
    }

    @Override
    protected void initData() {
        adapter = new LogisParkAdapter(getContext());
        adapter.setOnClickListener(new LogisParkAdapter.onClickListener() {
            @Override
            public void toDetail(String id) {
                getDetail(id);
            }

            @Override
            public void CallPhone(String logisPhone, String logisHotLine, String id, String custId, String custKind) {
                // The mobile number takes precedence over the hot line. With neither, strPhoneNum
                // is cleared so a number from an earlier row is not dialled.
                if (!TextUtilsWT.isEmpty(logisPhone)) {
                    strPhoneNum = logisPhone;
                } else if (!TextUtilsWT.isEmpty(logisHotLine)) {
                    strPhoneNum = logisHotLine;
                } else {
                    strPhoneNum = null;
                }
                boolean permissionGranted = PhoneUtils.checkPermissionCall(getContext());
                if (permissionGranted) {
                    if (TextUtilsWT.isEmpty(strPhoneNum)) {
                        showShortString("暂无联系方式");
                    } else {
                        PhoneUtils.callPhone(getContext(), strPhoneNum);
                    }
                } else {
                    String[] permissions = {Manifest.permission.CALL_PHONE};
                    // The number stays in strPhoneNum, and the call is placed in
                    // onRequestPermissionsResult once the permission is granted.
                    requestPermissions(permissions, REQUEST_CALL_PERMISSION);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter must exist before locale() runs just below, because the location callbacks
        // call into it.
        presenter = new LogisParkPresenter(getContext(), this);
        //定位
        locale();
    }

    private void initListeners() {
        cbChooseArea.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    private MyApplication myApplication;

    //定位，开始。
    private void locale() {
        // A new client is made on each call, and both callbacks stop it, so one fix or one failure
        // reaches the presenter per start.
        BTLocation btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                btLocation.stop();
                presenter.setLocation(bdLocation);
            }

            @Override
            public void failed() {
                btLocation.stop();
                // A failed fix is passed on as null rather than dropped.
                presenter.setLocation(null);
            }
        });
        btLocation.start();
    }
    //定位，结束。

    //跳到物流园详情。
    private void getDetail(String logisId) {
        Intent intent = new Intent(getContext(), LogisParkDetailActivity.class);
        intent.putExtra("logisID", logisId);
        // The coordinates come from the presenter's current area and are sent as strings by
        // concatenating them with an empty string.
        Area ar = presenter.getArea();
        intent.putExtra("lng", ar.getLng() + "");
        intent.putExtra("lat", ar.getLat() + "");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request code is handled; a denial leaves the number unused and shows
        // nothing.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            if (TextUtilsWT.isEmpty(strPhoneNum)) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(getContext(), strPhoneNum);
            }
        }
    }


    @Override
    public void setAddress(String fromAddress) {
        cbChooseArea.setText(fromAddress);
    }

    @Override
    public void reFreshList(List<LogisParkBean> list) {//下啦刷新，这里是 赋值。
        // An empty or null result shows the no-data hint in the content frame, but the list is
        // still handed to the adapter below.
        if (list == null || list.size() == 0) {
            showNoDataHint(flContent, "暂无物流园数据", null, null);
        }

        // Footer state depends on page size. 0 to 6 rows leave noMore false, 7 to 9 set it true,
        // and 10 or more, or null, leave it false. So a refresh returning 8 parks marks the end,
        // while one returning 4 does not.
        if (list != null && list.size() <= 6) {
            adapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(false);
        }

        adapter.addList(list);
        // Scrolls back to the top because a refresh replaces the content.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMoreList(List<LogisParkBean> list) {//上啦加载，这里是 追加。
        // A page with fewer than 10 rows is taken to be the last one.
        if (list != null && list.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(false);
        }

        // The adapter's own list is extended in place and then passed back to it.
        List<LogisParkBean> oldList = adapter.getList();
        oldList.addAll(list);
        // Even after a short page, a combined list of 6 or fewer rows clears noMore, matching the
        // refresh rule. For example, 2 old rows plus 3 new rows gives 5, so noMore goes back to
        // false.
        if (oldList.size() <= 6) {
            adapter.setNoMore(false);
        }
        adapter.addList(oldList);
    }

    @Override
    public void dismissHeaderFooter() {
        // Only one indicator is closed per call, and refreshing is checked first.
        if (smartLayout.isRefreshing()) {//下啦刷新消失。
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {//上啦加载消失。
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_search_factory_list_from:
                // The popup is built on the first tap and reused after that.
                if (fromWindow == null) {
                    initFromWindow(view);
                }
                fromWindow.showPopWindow(view);
                break;
            case R.id.ll_search_park_list:
                Intent intent = new Intent(getContext(), CompanySearchActivity.class);
                intent.putExtra("searchType", "1");
                startActivity(intent);
                break;
        }
    }

    private void initFromWindow(View view) {
        fromWindow = new AreaPopUpWindow(mActivity, view);
        // Only selections made from the area checkbox are acted on. The city name replaces the
        // checkbox text, the text turns dark, and the area goes to the presenter.
        fromWindow.setSelectAreaListener((area, textView) -> {
            switch (textView.getId()) {
                case R.id.cb_search_factory_list_from:
                    refreshListAreaChange = true;
                    chooseArea = area;
                    cbChooseArea.setText(area.getShi());
                    cbChooseArea.setTextColor(getResources().getColor(R.color.home_333848));
                    presenter.setArea(area);
                    break;
            }
        });
    }

    //区域是否已被手动选择
    boolean refreshListAreaChange = false;

}

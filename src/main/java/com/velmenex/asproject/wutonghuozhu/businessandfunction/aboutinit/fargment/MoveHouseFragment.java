/*
 * Shows a paged, pull-to-refresh list of move-house companies that a MoveHousePresenter fills
 * through the IMoveHouseView callbacks. onCreateView inflates the layout, then initView binds the
 * views and wires refresh and load-more to the presenter, initData creates the adapter and the
 * presenter and starts a location request, and iniListeners attaches the click handlers. The
 * location result, the area popup and the server-type popup pass filters to the presenter, which
 * answers through reFreshList, loadMoreList and dismissHeaderFooter. Adapter callbacks open the
 * detail screen or dial a number, asking for the call permission first when it is missing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.ServerTypePopupWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.CompanySearchActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MoveHouseDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.MoveHousePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IMoveHouseView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MoveHouseAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.List;

public class MoveHouseFragment extends BaseFragment implements IMoveHouseView, View.OnClickListener {

    private View rootView;
    private FrameLayout flContent;   //内容展示布局
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private RecyclerView recyclerView;
    private LinearLayout llChooseArea;
    private CheckBox cbChooseArea;
    private LinearLayout llChooseServer;
    private CheckBox cbChooseServer;
    private LinearLayout llSearch;
    /**
     * Built on the first tap of the area checkbox and reused on later taps.
     */
    private AreaPopUpWindow fromWindow;         //地区窗口

    private MoveHouseAdapter adapter;
    private MoveHousePresenter presenter;
    /**
     * Holds the area last picked in the area popup; the presenter receives the same area through
     * setArea.
     */
    private Area chooseArea;

    private MyApplication myApplication;


    /**
     * Lets onRequestPermissionsResult tell the reply to the call-permission request apart from
     * other requests.
     */
    private static final int REQUEST_CALL_PERMISSION = 33;
    /**
     * Kept in a field because, without the permission, the call is placed later in
     * onRequestPermissionsResult, after the dialog returns.
     */
    private String strPhoneNum;//临时号码

    //是否刷新列表,用于地区改变的时候
    boolean refreshListAreaChange = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_move_house, container, false);
        // locale() hands this application object to BTLocation.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        // initView must run before initData, because initData uses cbChooseArea and recyclerView,
        // which initView assigns.
        initView();
        initData();
        iniListeners();
        return rootView;
    }

    @Override
    protected void initView() {
        flContent = (FrameLayout) getChildView(rootView, R.id.fl_move_house_body);
        smartLayout = (SmartRefreshLayout) getChildView(rootView, R.id.smartLayout_move_house);
        header = (ClassicsHeader) getChildView(rootView, R.id.huo_head_move_house);
        footer = (ClassicsFooter) getChildView(rootView, R.id.huo_foot_move_house);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // The lambdas read presenter only when a gesture fires, so it may still be null here;
        // initData creates it within the same onCreateView call.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refresh();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
        });
        recyclerView = (RecyclerView) getChildView(rootView, R.id.rcy_move_house);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        llChooseArea = (LinearLayout) getChildView(rootView, R.id.ll_move_house_list_area);
        cbChooseArea = (CheckBox) getChildView(rootView, R.id.cb_move_house_list_area);
        llChooseServer = (LinearLayout) getChildView(rootView, R.id.ll_move_house_list_server);
        cbChooseServer = (CheckBox) getChildView(rootView, R.id.cb_move_house_list_server);
        llSearch = (LinearLayout) getChildView(rootView, R.id.ll_move_house_list_search);
    }

    @Override
    protected void initData() {
        cbChooseArea.setOnClickListener(this);
        adapter = new MoveHouseAdapter(getContext());
        adapter.setOnClickListener(new MoveHouseAdapter.onClickListener() {
            @Override
            public void toDetail(String companyId, String custId, int isRecommend) {
                getDetail(companyId, custId, isRecommend);
            }

            @Override
            public void CallPhone(String bizphonenum, String managerphone, String id, String custId, String custKind) {
                // The business number wins over the manager number. If both are empty, nothing is
                // dialled and strPhoneNum keeps its previous value.
                if (!TextUtilsWT.isEmpty(bizphonenum)) {
                    strPhoneNum = bizphonenum;
                } else if (!TextUtilsWT.isEmpty(managerphone)) {
                    strPhoneNum = managerphone;
                } else {
                    return;
                }
                if (PhoneUtils.checkPermissionCall(getContext())) {
                    PhoneUtils.callPhone(getContext(), strPhoneNum);
                } else {
                    // The fragment's own requestPermissions sends the reply to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

        });
        recyclerView.setAdapter(adapter);
        // The presenter must exist before locale(), because both location callbacks call
        // presenter.setLocation.
        presenter = new MoveHousePresenter(getContext(), this);
        locale();
    }

    private void iniListeners() {
        cbChooseArea.setOnClickListener(this);
        cbChooseServer.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }


    private void getDetail(String companyId, String custId, int isRecommend) {
        Intent intent = new Intent(getContext(), MoveHouseDetailActivity.class);
        intent.putExtra("id", companyId);
        intent.putExtra("custid", custId);
        intent.putExtra("isRecommend", isRecommend);
        startActivity(intent);
    }


    //定位
    private void locale() {
        //开始定位
        BTLocation btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                // Stops the location client on the first result of either kind, so only one result
                // reaches the presenter. On failure it passes null instead.
                btLocation.stop();
                presenter.setLocation(location);
            }

            @Override
            public void failed() {
                btLocation.stop();
                presenter.setLocation(null);
            }
        });
        btLocation.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_move_house_list_area:
                // Lazy creation also anchors the popup to the view that was tapped first.
                if (fromWindow == null) {
                    initFromWindow(v);
                }
                fromWindow.showPopWindow(v);
                break;
            case R.id.cb_move_house_list_server:
                showServerTypeSelectWindow(v);
                break;
            case R.id.ll_move_house_list_search:
                Intent intent = new Intent(getContext(), CompanySearchActivity.class);
                // "2" matches the move-house branch of CompanySearchPresenter.getSearchList.
                intent.putExtra("searchType", "2");
                startActivity(intent);
                break;
        }
    }

    private void showServerTypeSelectWindow(final View v) {
        // A new server-type popup is built on every tap, unlike the cached area popup.
        ServerTypePopupWindow window = new ServerTypePopupWindow(getContext(), new ServerTypePopupWindow.onServerItemClickListener() {
            @Override
            public void onServerItemClick(String typename, int typeid) {
                cbChooseServer.setText(typename);
                presenter.setServerTypeID(typeid);
            }

        });
        window.showPopWindow(v);
    }

    /**
     * 初始化popwindow
     */
    private void initFromWindow(View v) {
        //设置弹出
        fromWindow = new AreaPopUpWindow(mActivity, v);
        fromWindow.setSelectAreaListener(new AreaPopUpWindow.onSelectAreaListener() {
            @Override
            public void selectArea(Area area, View view) {
                // Only a selection anchored on the area checkbox acts. Any other anchor view is
                // ignored.
                switch (view.getId()) {
                    case R.id.cb_move_house_list_area:
                        refreshListAreaChange = true;
                        chooseArea = area;
                        cbChooseArea.setText(area.getShi());
                        cbChooseArea.setTextColor(getResources().getColor(R.color.home_333848));
                        presenter.setArea(area);
                        break;
                }

            }
        });
    }

    @Override
    public void setAddress(String address) {
        cbChooseArea.setText(address);
    }

    @Override
    public void setServer(String server) {
        cbChooseServer.setText(server);
    }

    @Override
    public void reFreshList(List<MoveHouseBean> companyList) {
        // An empty or null list shows the no-data hint, but the list is still passed to the
        // adapter below.
        if (companyList == null || companyList.size() == 0) {
            showNoDataHint(flContent, "暂无物流园数据", null, null);
        }
        // Maps the first-page size to the adapter's no-more flag. Sizes up to 5 give false, sizes
        // 6 to 9 give true, and 10 or more give false. For example, 7 items set true and 3 items
        // set false.
        if (companyList != null && companyList.size() <= 5) {
            adapter.setNoMore(false);
        } else if (companyList != null && companyList.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(false);
        }
        adapter.addList(companyList);
        // Moves back to the top so the refreshed first page is shown from its start.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMoreList(List<MoveHouseBean> companyList) {
        Boolean load = false;
        // A page with fewer than 10 items sets the flag to true, for example 4 items. A full page
        // of 10 or more sets it to false.
        if (companyList != null && companyList.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(load);
        }
        // Appends the new page to the adapter's current list and hands the combined list back to
        // the adapter.
        List<MoveHouseBean> list = adapter.getList();
        list.addAll(companyList);
        // Overrides the flag set above when the combined list is small. For example, 4 existing
        // plus 2 new gives 6, so the flag becomes false even though the page had fewer than 10
        // items.
        if (list.size() <= 6) {
            adapter.setNoMore(load);
        }
        adapter.addList(list);
    }

    @Override
    public void dismissHeaderFooter() {
        // Only one state is finished. Refresh is checked first, so load-more is finished only when
        // no refresh is running.
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the first result is a grant. A denial, or an empty result array from a
        // cancelled dialog, does nothing.
        if (requestCode == REQUEST_CALL_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhoneUtils.callPhone(getContext(), strPhoneNum);
        }
    }
}

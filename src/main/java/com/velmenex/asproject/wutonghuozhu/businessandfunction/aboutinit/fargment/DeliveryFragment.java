/*
 * Home tab fragment that lists delivery entries with pull-to-refresh and load-more, driven by a
 * DeliveryPresenter that reports back through the IDeliveryView methods. onCreateView inflates the
 * data-bound layout and wires the views, then builds the adapter and the presenter and calls
 * initLocation, so the presenter exists before any refresh gesture reaches it. The "from" and "to"
 * area popups, opened through OnClick types 1 and 2, pass the chosen area to the presenter and
 * refresh the list; type 3 opens company search. A row either dials a contact, first requesting
 * CALL_PHONE if needed, or opens the detail screen with the presenter's location.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.CompanySearchActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter.DeliveryPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.IDeliveryView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.DeliveryAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeDeliveryBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.List;

public class DeliveryFragment extends BaseFragment implements IDeliveryView {
    private FragmentHomeDeliveryBinding binding;
    private View rootView;
    private View viewTop;
    private TextView tvFromArea,tvToArea;
    private AreaPopUpWindow fromWindow,toWindow;
    private DeliveryPresenter presenter;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private RecyclerView recyclerView;
    private DeliveryAdapter adapter;
    private FrameLayout flContent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The binding is given the OnClick instance whose onClick(type) opens the area popups or
        // the search screen.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_delivery, container, false);
        binding.setOnclick(new OnClick());
        rootView =binding.getRoot();
        initView();
        // initView must run first so recyclerView exists when initData attaches the adapter to it.
        initData();
        return rootView;
    }
    @Override
    protected void initView() {
        viewTop = rootView.findViewById(R.id.v_view);
        tvFromArea = rootView.findViewById(R.id.tv_from_area);
        tvToArea = rootView.findViewById(R.id.tv_to_area);
        smartRefreshLayout = rootView.findViewById(R.id.smartLayout);
        header = getChildView(rootView, R.id.huo_head);
        footer = getChildView(rootView, R.id.huo_foot);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // presenter is assigned later, in initData, but these listeners fire only on user
                // gestures, which come after onCreateView has run both methods.
                presenter.reFresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        flContent = rootView.findViewById(R.id.fl_kuaidi);
        recyclerView = rootView.findViewById(R.id.rec_delivery);
    }

    @Override
    protected void initData() {
        adapter = new DeliveryAdapter(getContext());
        adapter.setOnClickListener(new DeliveryAdapter.onClickListener() {
            @Override
            public void onClick(String phoneNumber, String mobileNumber) {
                // The landline number is preferred over the mobile one. An empty value or the dash
                // placeholder "—" counts as missing, and if both are missing the user gets a toast
                // and no call is made.
                if (!TextUtilsWT.isEmpty(phoneNumber) && !"—".equals(phoneNumber)) {
                    // Stored so onRequestPermissionsResult can dial once CALL_PHONE is granted.
                    phoneNumBer = phoneNumber;
                } else if (!TextUtilsWT.isEmpty(mobileNumber) && !"—".equals(mobileNumber)) {
                    phoneNumBer = mobileNumber;
                } else {
                    showShortString("暂无联系方式");
                    return;
                }
                if (PhoneUtils.checkPermissionCall(getContext())){
                    PhoneUtils.callPhone(getContext(),phoneNumBer);
                }else {
                    requestPermissions(new String[]{ Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void toDetail(String custId, String id) {
                Intent intent = new Intent(getContext(), DeliveryDetailActivity.class);
                // The presenter's location is passed to the detail screen as the string extras
                // "lng" and "lat".
                LatLng latLng = presenter.getLatLng();
                intent.putExtra("custid",custId);
                intent.putExtra("id",id);
                intent.putExtra("lng",""+latLng.longitude);
                intent.putExtra("lat",""+latLng.latitude);
                startActivity(intent);
            }


        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter = new DeliveryPresenter(getContext(),this);
        presenter.initLocation();
    }

    @Override
    public void setFromArea(String area) {
        // An empty area leaves the bound from-area text unchanged.
        if (!TextUtilsWT.isEmpty(area))binding.setFromArea(area);
    }

    @Override
    public void setList(List<DeliveryBean> list) {
        adapter.setList(list);
        // A null or empty list shows the no-data hint inside flContent.
        if (list == null || list.size() == 0){
            showNoDataHint(flContent,"暂无数据",null,null);
        }
        // The no-more flag depends on row count: up to 6 rows gives false, 7 to 9 gives true, and
        // 10 or more gives false because a full page may have more. A null list also reaches the
        // final else and gives false.
        if (list != null && list.size() <= 6){
            adapter.setNoMore(false);
        }else if (list != null && list.size() < 10){
            adapter.setNoMore(true);
        }else {
            adapter.setNoMore(false);
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setListMore(List<DeliveryBean> list) {
        // A page of fewer than 10 rows is treated as the last one.
        if (list != null && list.size() < 10){
            adapter.setNoMore(true);
        }else {
            adapter.setNoMore(false);
        }
        // The new rows are appended to the adapter's current list, which is then set back on the
        // adapter.
        List<DeliveryBean> oldList = adapter.getList();
        oldList.addAll(list);
        // With 6 or fewer rows in total, the flag is cleared again to match setList's rule; for
        // example, 4 old rows plus 2 new rows gives 6 and false.
        if (oldList.size() <= 6){
            adapter.setNoMore(false);
        }
        adapter.setList(oldList);
    }

    @Override
    public void setDetail(DeliveryDetailBean bean) {

    }

    @Override
    public void dismissRefreshLoad() {
        // Finishes whichever gesture is active; if both report true, only the refresh is finished.
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }else if (smartRefreshLayout.isLoading()){
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void initFromWindow(View view){
        // Created on first use from OnClick and anchored to viewTop.
        fromWindow = new AreaPopUpWindow(mActivity,view);
        fromWindow.setDismissListener(new AreaPopUpWindow.dismissListener() {
            @Override
            public void dismiss() {
                // Closing the popup without a choice only clears the binding's from-area click
                // state.
                binding.setClickFromArea(false);
            }
        });
        // A selection stores the area in the presenter, shows its city name, darkens the label and
        // calls presenter.reFresh so the list follows the new filter.
        fromWindow.setSelectAreaListener((area, popView) -> {
            presenter.setFromArea(area);
            binding.setClickFromArea(false);
            binding.setFromArea(area.getShi());
            tvFromArea.setTextColor(getResources().getColor(R.color.black414163));
            presenter.reFresh();
        });
    }
    private void initToWindow(View view) {
        toWindow = new AreaPopUpWindow(mActivity,view);
        toWindow.setDismissListener(new AreaPopUpWindow.dismissListener() {
            @Override
            public void dismiss() {
                binding.setClickToArea(false);
            }
        });
        // Same flow as the from-area popup, applied to the destination area.
        toWindow.setSelectAreaListener((area, popView) -> {
            presenter.setToArea(area);
            binding.setClickToArea(false);
            binding.setToArea(area.getShi());
            tvToArea.setTextColor(getResources().getColor(R.color.black414163));
            presenter.reFresh();
        });
    }
    private String phoneNumBer = "";
    /**
     * The request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // Dials only when every requested permission was granted, using the number chosen in
            // the row click.
            if (hasAllPermissionGranted(grantResults)) {
                PhoneUtils.callPhone(getContext(),phoneNumBer);
            }
        }
    }
    /**
     * Click entry point handed to the data binding; type 1 opens the from-area popup, type 2 the
     * to-area popup, and type 3 company search.
     */
    public class OnClick{
        public void onClick(int type){
            switch (type){
                case 1:
                    // Each popup is built on first use and reused afterwards. The binding's click
                    // state is set true before the popup shows and set false again on dismiss or
                    // selection.
                    if (fromWindow == null)initFromWindow(viewTop);
                    binding.setClickFromArea(true);
                    fromWindow.showPopWindow(viewTop);
                    break;
                case 2:
                    if (toWindow == null)initToWindow(viewTop);
                    binding.setClickToArea(true);
                    toWindow.showPopWindow(viewTop);
                    break;
                case 3:
                    Intent intent = new Intent(getContext(), CompanySearchActivity.class);
                    intent.putExtra("searchType","3");
                    startActivity(intent);
                    break;
            }
        }
    }
}

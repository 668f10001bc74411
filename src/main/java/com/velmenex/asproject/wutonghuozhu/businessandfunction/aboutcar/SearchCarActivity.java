/*
 * Screen that lists vehicles under two tabs: a public "find car" list and the user's familiar-car
 * list. Both tabs share one RecyclerView and one pull-to-refresh layout. The `type` field records
 * the active tab and decides which presenter call runs for refresh, load-more and each filter
 * save. Filter checkboxes open popup windows, and each selection is passed to the presenter
 * together with `type`. The presenter reports back through changeListData, setResidentArea,
 * showMsg and setRefreshFinish. Tapping an item opens its details for a result, places a logged
 * phone call once permission is granted, or opens a prefilled goods-publishing form.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarTypePopUpWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.presenter.SearchCarPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ISearchCarView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SearchCarRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 找车
 *
 * */
public class SearchCarActivity extends WTBaseActivity<ISearchCarView, SearchCarPresenter> implements ISearchCarView {
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult only acts on this
     * code.
     */
    private static final int REQUEST_CALL_PERMISSION = 2;
    private LinearLayout llNoCarView;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader rcHead;
    private ClassicsFooter rcFoot;
    private RecyclerView rvList;
    private SearchCarRecyclerAdapter mAdapter;
    /**
     * Popup for the vehicle source type, created with mode 0 in createSourceTypeWindow.
     */
    private CarTypePopUpWindow carTypePopWindow;
    private CheckBox cbType;
    /**
     * Despite its name, this is the car-length popup, created with mode 2 in createLengthWindow.
     */
    private CarTypePopUpWindow carTypePopUpWindow;
    private CheckBox cbLength;
    private CheckBox cbLoad;
    private CarTypePopUpWindow carLoadPopUpWindow;
    private RadioButton rb_find_car;
    private RadioButton rbMyKnowCars;
    private CheckBox cbArea;
    private AreaPopUpWindow areaPopUpWindow;
    /**
     * Request code for CarDetailActivity; onActivityResult only handles results carrying this
     * code.
     */
    private static final int TO_DETAILS = 111;
    /**
     * Holds the item tapped for calling, so the call can still be placed after the permission
     * dialog returns.
     */
    private SearchCar searchCarCall;
    /**
     * Set only when changeListData receives a non-empty list; onActivityResult edits rows of this
     * list by position.
     */
    private List<SearchCar> mDatalist;
    /**
     * Either "findCar" or "myFamiliarCar"; refresh, load-more, filter saves and the detail intent
     * all branch on it.
     */
    private String type = "findCar";

    @Override
    protected SearchCarPresenter createPresenter() {
        return new SearchCarPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        initView();
        // Runs after initView because the presenter's callbacks write to the views and the adapter
        // that initView creates.
        mPresenter.initListData();
    }

    /**
     * 获取控件
     */
    private void initView() {
        //找到控件
        rbMyKnowCars = findViewById(R.id.rb_my_know_cars);
        rb_find_car = findViewById(R.id.rb_find_car);
        initTitle();
        // initCondition must run before initPopWindow, because each popup is constructed with a
        // checkbox that initCondition looks up; reversing the order would pass null anchors.
        initCondition();
        initPopWindow();
        initList();
    }

    private void initTitle() {
        ((ImageView) getView(R.id.ib_find_car_back)).setOnClickListener(view -> finish());
        //设置组件的选中监听
        ((RadioGroup) getView(R.id.rg_find_car_selection)).setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_find_car:
                    initFindCar();//找车
                    break;
                case R.id.rb_my_know_cars:
                    // When no user is logged in, goLogin opens the login screen and returns true.
                    // The tab is then switched back to "find car", which fires this listener again
                    // and reloads the find-car list.
                    if (goLogin(SearchCarActivity.this)) {
                        rb_find_car.setChecked(true);
                        rbMyKnowCars.setChecked(false);
                    } else {
                        initMyFamiliarCar();//我熟车
                    }
                    break;
            }
        });
    }

    private void initFindCar() {
        // The field is set before refreshing so that later filter selections and pull-to-refresh
        // target this tab.
        type = "findCar";
        mPresenter.refreshListData();
    }

    private void initMyFamiliarCar() {
        // Same as initFindCar, but routes later refreshes and filter saves to the familiar-car
        // calls.
        type = "myFamiliarCar";
        mPresenter.refreshMyFimiliarData();
    }

    //找车条件中多选框点击事件
    private void initCondition() {
        cbArea = (CheckBox) getView(R.id.cb_station_area);
        cbArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup field is assigned later in initPopWindow; that is fine because the
                // click can only happen after onCreate finishes.
                areaPopUpWindow.showPopWindow(view);
            }
        });
        cbType = (CheckBox) getView(R.id.cb_car_source_info_car_source_type);
        cbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carTypePopWindow.showPopWindow(view);
            }
        });
        cbLength = (CheckBox) getView(R.id.cb_car_source_info_car_length);
        cbLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carTypePopUpWindow.showPopWindow(cbLength);
            }
        });
        cbLoad = (CheckBox) getView(R.id.cb_car_source_info_car_load);
        cbLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carLoadPopUpWindow.showPopWindow(cbLoad);
            }
        });

    }

    private void initPopWindow() {
        createAreaWindow();
        createLengthWindow();
        createLoadWindow();
        createSourceTypeWindow();


    }

    /**
     * 驻区(找车和我熟车)
     */
    private void createAreaWindow() {
        // On selection, the checkbox shows the area's city and the area is saved for the current
        // tab.
        areaPopUpWindow = new AreaPopUpWindow(this, cbArea);
        areaPopUpWindow.setSelectAreaListener(new AreaPopUpWindow.SelectAreaListener() {
            @Override
            public void selectAreaOk(Area area, View v) {
                cbArea.setText(area.getShi());
                cbArea.setTextColor(getResources().getColor(R.color.home_333848));
                mPresenter.saveResidentArea(area, type);
            }
        });
    }

    /**
     * 车源类型(找车和我熟车)
     */
    private void createSourceTypeWindow() {
        carTypePopWindow = new CarTypePopUpWindow(this, cbType, 0);
        carTypePopWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {
            @Override
            public void selectItemOk(int index, String type, View v) {
                cbType.setText(type);
                cbType.setTextColor(getResources().getColor(R.color.home_333848));
                // Qualified with SearchCarActivity.this because the listener parameter `type`
                // shadows the field.
                mPresenter.saveCarType(type, SearchCarActivity.this.type);

            }

            @Override
            public void refreshData(String type) {
            }
        });
    }

    /**
     * 车长(找车和我熟车)
     */
    private void createLengthWindow() {
        carTypePopUpWindow = new CarTypePopUpWindow(this, cbLength, 2);
        carTypePopUpWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {
            @Override
            public void selectItemOk(int index, String carLength, View v) {
                cbLength.setText(carLength);
                cbLength.setTextColor(getResources().getColor(R.color.home_333848));
                mPresenter.saveCarLength(carLength, SearchCarActivity.this.type);
            }

            @Override
            public void refreshData(String type) {
            }
        });
    }

    /**
     * 载重(找车和我熟车)
     */
    private void createLoadWindow() {
        // Load popup, mode 1; its selected index is converted into a min/max pair below.
        carLoadPopUpWindow = new CarTypePopUpWindow(this, cbLoad, 1);
        carLoadPopUpWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {

            @Override
            public void selectItemOk(int index, String carLoad, View v) {
                cbLoad.setText(carLoad);
                cbLoad.setTextColor(getResources().getColor(R.color.home_333848));
                String loadMin;
                String loadMax;
                // Maps the selected row index to the min and max strings sent to the presenter.
                // For example, index 3 sends "11" and "15", index 9 sends "40" and "400", index 0
                // sends two empty strings, and any other index sends "0" and "0".
                switch (index) {
                    case 0:
                        loadMin = "";
                        loadMax = loadMin;
                        break;
                    case 1:
                        loadMin = "2";
                        loadMax = "5";
                        break;
                    case 2:
                        loadMin = "6";
                        loadMax = "10";
                        break;
                    case 3:
                        loadMin = "11";
                        loadMax = "15";
                        break;
                    case 4:
                        loadMin = "16";
                        loadMax = "20";
                        break;
                    case 5:
                        loadMin = "21";
                        loadMax = "25";
                        break;
                    case 6:
                        loadMin = "26";
                        loadMax = "30";
                        break;
                    case 7:
                        loadMin = "31";
                        loadMax = "35";
                        break;
                    case 8:
                        loadMin = "36";
                        loadMax = "40";
                        break;
                    case 9:
                        loadMin = "40";
                        loadMax = "400";
                        break;
                    default:
                        loadMin = "0";
                        loadMax = loadMin;
                        break;
                }

                mPresenter.saveCarLoad(loadMin, loadMax, SearchCarActivity.this.type);

            }

            @Override
            public void refreshData(String type) {
            }
        });
    }

    // 驻区
    @Override
    public void setResidentArea(String area) {
        // Called by the presenter to show an already stored area in the same style as a fresh
        // selection.
        cbArea.setText(area);
        cbArea.setTextColor(getResources().getColor(R.color.home_333848));
    }

    private void initList() {
        llNoCarView = (LinearLayout) getView(R.id.ll_no_car_view);
        // Hidden at start; changeListData shows it only when the list comes back null or empty.
        llNoCarView.setVisibility(View.GONE);
        TextView tvHint = llNoCarView.findViewById(R.id.tv_hint);
        tvHint.setText("没有数据");
        // The reload button is hidden, so the empty view only shows the hint text.
        llNoCarView.findViewById(R.id.btn_reload).setVisibility(View.GONE);


        smartRefreshLayout = (SmartRefreshLayout) getView(R.id.smart_refresh);
        rcHead = (ClassicsHeader) getView(R.id.car_head);
        rcFoot = (ClassicsFooter) getView(R.id.car_foot);
        smartRefreshLayout.setRefreshHeader(rcHead);
        smartRefreshLayout.setRefreshFooter(rcFoot);
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(true);
        rvList = (RecyclerView) getView(R.id.rv_search_car_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down refresh reloads only the list of the active tab.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            switch (type) {
                case "findCar":
                    mPresenter.refreshListData();
                    break;
                case "myFamiliarCar":
                    mPresenter.refreshMyFimiliarData();
                    break;
                default:
                    break;
            }
        });
        // Loading more pages the active tab's list through its own presenter call.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (type) {
                case "findCar":
                    mPresenter.loadMoreListData();
                    break;
                case "myFamiliarCar":
                    mPresenter.loadMyFimailiesListData();
                    break;
                default:
                    break;
            }
        });

        mAdapter = new SearchCarRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(new SearchCarRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, SearchCar searchCar) {
                Intent it = new Intent();
                Bundle bd = new Bundle();
                // Sends the item, the active tab and the row position; the detail screen returns
                // them so onActivityResult can update that exact row.
                bd.putParcelable("searchCar", searchCar);
                bd.putString("type", type);
                bd.putInt("position", i);
                it.putExtras(bd);
                it.setClass(SearchCarActivity.this, CarDetailActivity.class);
                startActivityForResult(it, TO_DETAILS);
            }

            @Override
            public void itemCall(int index, SearchCar searchCar) {
                // Saved before the permission check so onRequestPermissionsResult can call the
                // same item.
                searchCarCall = searchCar;
                if (PhoneUtils.checkPermissionCall(SearchCarActivity.this)) {
                    callPhone(searchCar);
                } else {
                    // The outcome arrives in onRequestPermissionsResult, which retries callPhone
                    // only if every permission was granted.
                    ActivityCompat.requestPermissions(SearchCarActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
                }
            }

            @Override
            public void publishGood(int index, SearchCar searchCar) {
                publishGoodsClick(searchCar);
            }
        });

        rvList.setAdapter(mAdapter);
    }

    /**
     * 点击事件：我有货
     */
    private void publishGoodsClick(SearchCar searchCar) {
        Intent it = new Intent();
        Bundle bd = new Bundle();
        PublishGoodNewBean publishGoodBean = new PublishGoodNewBean();
        // Builds the publish form from the vehicle's data, with lineType forced to 0.
        publishGoodBean = publishGoodBean.convertSearchCar2PublishGoodNewBean(searchCar, publishGoodBean);
        publishGoodBean.lineType = 0;
        // The bean is passed to PublishGoodNewActivity as a JSON string under "PublishGoodInfo".
        bd.putString("PublishGoodInfo", new Gson().toJson(publishGoodBean));
        it.putExtras(bd);
        it.setClass(this, PublishGoodNewActivity.class);
        startActivity(it);
    }

    private void callPhone(SearchCar searchCar) {
        String phoneNumber = searchCar.getAccessoryContactsPhone();
        // No call is logged or placed when the contact phone is empty or is the literal text
        // "null".
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("null"))
            return;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The id of the current user is sent as the interviewee in the call record.
        int interviewee = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        hashMap.put("phone", phoneNumber + "");
        if (TextUtilsWT.isEmpty(phoneNumber)) {
            showShortString("");
            return;
        }
        // The record identifies the vehicle, its owner, the caller and fixed resourceType, type
        // and source values.
        hashMap.put("resourceID", searchCar.getCarId() + "");
        hashMap.put("custID", searchCar.getOwnerId() + "");
        hashMap.put("interviewee", interviewee + "");
        hashMap.put("resourceType", "4");
        hashMap.put("type", "dataRecords");
        hashMap.put("source", "Android");

        // The call record is sent to the presenter before the dialer is started.
        mPresenter.CallRequest(hashMap);
        PhoneUtils.callPhone(SearchCarActivity.this, searchCar.getAccessoryContactsPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from CarDetailActivity with RESULT_OK are handled; a missing intent is
        // ignored.
        if (requestCode == TO_DETAILS) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                String fromWhich = data.getStringExtra("fromWhich");
                // The row position defaults to 0 when the extra is absent.
                int index = data.getIntExtra("position", 0);
                // The collect flag is read from the "isCorrect" extra.
                String isCollect = data.getStringExtra("isCorrect");
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                switch (fromWhich) {
                    case "findCar":
                        if (isRefresh) {
                            // On the find-car tab, only the collect flag of that row changes, and
                            // just that row is redrawn.
                            mDatalist.get(index).setIsCollect(isCollect);
                            mAdapter.notifyItemChanged(index);
                        }
                        break;
                    case "myFamiliarCar":
                        if (isRefresh) {
                            // On the familiar-car tab, the row is removed. The range after it is
                            // then rebound so later rows report their new positions on click. For
                            // example, removing index 2 from five rows leaves four and rebinds
                            // from index 2.
                            mDatalist.remove(index);
                            mAdapter.notifyItemRemoved(index);
                            mAdapter.notifyItemRangeChanged(index, mDatalist.size());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 修改列表
    @Override
    public void changeListData(ArrayList<SearchCar> searchCars) {
        // Posted to the UI thread, so the presenter may deliver results from any thread.
        runOnUiThread(() -> {
            //暂无数据时
            if (searchCars == null || searchCars.size() == 0) {
                llNoCarView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
                dismissProgressDialog();
                setRefreshFinish();

            } else {
                llNoCarView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                // Keeps the list reference for the row edits made in onActivityResult.
                mDatalist = searchCars;
                mAdapter.setList(searchCars);
                dismissProgressDialog();
                setRefreshFinish();

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied or partly denied request does nothing; the saved item is simply not called.
        if (requestCode == REQUEST_CALL_PERMISSION && hasAllPermissionGranted(grantResults)) {
            callPhone(searchCarCall);
        }
    }

    @Override
    public void setRefreshFinish() {
        // Stops only whichever of refresh or load-more is running, so one method serves both the
        // success and the error paths.
        if (smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMsg(String msg) {
        // Besides showing the message, this also ends the progress dialog and any refresh, so a
        // failed request does not leave spinners running.
        runOnUiThread(() -> {
            showShortString(msg);
            dismissProgressDialog();
            setRefreshFinish();
        });

    }

    /**
     * Returns true, after starting LoginNewActivity with "canBack" set, when there is no current
     * user or the user is a null user; otherwise returns false and starts nothing.
     */
    public static boolean goLogin(Context context) {
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}

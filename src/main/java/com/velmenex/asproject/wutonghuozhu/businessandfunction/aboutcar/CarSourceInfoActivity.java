/*
 * Shows a paged, filterable list of car sources in one of two modes, picked by the launching
 * Intent's "index" extra: 0 is the ordinary list, with a driver/distribution-station switch and a
 * source-type filter, and 1 is the high-quality list. onCreate either shows a list passed in the
 * Intent or fetches page 1 through CarSourceImpl. Pull-to-refresh, load-more, the filter popups
 * and the radio switch all lead to getSelectOverData or the two getScreenOut* fetchers, which read
 * the shared filter fields and the page counter pid. Server callbacks are posted to mHandler, so
 * the list, adapter and dialogs change on the UI thread. Tapping a row opens its detail screen,
 * and for ordinary sources the edited row comes back through onActivityResult.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarSourceTypePopWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.CarTypePopUpWindow;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view.ICarSourceInfo;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newPublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CarSourceInfoRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;

/*<p>此Activity用于展示车源，适配两个界面：①普通车源界面，②优质车源界面。
 * 创建时在Intent中写入索引，0为普通车源，1为优质车源。</p>*/
public class CarSourceInfoActivity extends BaseActivity implements View.OnClickListener, ICarSourceInfo, RadioGroup.OnCheckedChangeListener {
    private PullToOperateRecyclerView mRecyclerView;
    /**
     * Created by whichever path first has data; every new instance needs setAdapter to get its row
     * and button listeners.
     */
    private CarSourceInfoRecyclerAdapter mAdapter;
    /**
     * Departure and destination areas sent with every query, taken from the first element of a
     * passed-in list or from the "From"/"To" extras.
     */
    private String from;
    private String to;
    /**
     * Number of the last page merged into the list. It starts at 1, each refresh path resets it to
     * 1, and a load-more success sets it to the page that arrived.
     */
    private int pid = 1;
    /**
     * The list the adapter shows. A page-1 success replaces it with the server's list object and
     * later pages are appended to that object, so it is not necessarily the instance made in
     * onCreate.
     */
    private ArrayList<CarSourceSearch> carSourceSearches;
    private CarTypePopUpWindow carTypePopUpWindow;
    private CarSourceTypePopWindow carSourceTypePopWindow;
    private ImageView imgBack;
    private CheckBox cbCarType, cbSourceType, cbCarLength, cbCarLoad;
    /**
     * Filter state read by the fetchers. The ordinary query sends carSourceTypeMode, carTypeMode,
     * chechang and the two load bounds; the high-quality query sends carTypeMode, carLengthMode
     * and carLoadMode, the latter two being popup positions as strings. An empty string means
     * nothing was chosen yet.
     */
    private String carSourceTypeMode = "";
    private String carLengthMode = "";
    private String carLoadMode = "";
    private String carTypeMode = "";
    /**
     * Load bounds, always set together from the load popup position; lzaizhong gets the smaller
     * number of each pair, e.g. position 3 gives "11" and "15".
     */
    private String bzaizhong = "";
    private String lzaizhong = "";
    private String chechang = "";
    private CarSourceImpl carSourceImpl;
    /**
     * Set by setMode to whether the last source-type choice differed from the previous one.
     */
    private boolean isChanged = false;
    private int index = -1; //索引 0为普通车源 1为优质车源。
    /**
     * Created with the activity on the main thread, so runnables posted from the network callbacks
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private FrameLayout flContent;
    /**
     * Row clicks are ignored while this is true.
     */
    private boolean isLoading = false;
    /**
     * Row tapped last, used by onActivityResult to put the edited item back in the same place; -1
     * until a row is tapped.
     */
    private int mCurrentPosition = -1;
    /**
     * Marks a fetch started by "refresh2", so an empty page-1 answer shows the no-match hint
     * instead of the no-route hint; noData clears it.
     */
    private boolean isSelectType = false;
    private RadioGroup rgSelection;
    private RadioButton rbDriver, rbDistributionStation;
    private int currentInfotype = 1;
    /**
     *  1: 司机车源
     *  4: 配货站车源
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_info);
        // The recycler view must exist before any adapter setup or fetch, since the passed-in-list
        // branch and every response path use it.
        setRecyclerView();
        // Ordinary lists start on driver sources, matching rb_type_1.
        type = "1";
        Intent intentA = getIntent();
        // Any other value, including a missing extra (-1), leaves both headers as laid out and
        // makes both fetchers below do nothing.
        index = intentA.getIntExtra("index", -1);
        if (index == 0) {
            findViewById(R.id.ll_source_selector).setVisibility(View.VISIBLE);
            findViewById(R.id.textView6).setVisibility(View.GONE);
        } else if (index == 1) {
            findViewById(R.id.ll_source_selector).setVisibility(View.GONE);
            findViewById(R.id.textView6).setVisibility(View.VISIBLE);
        }
        // carSourceImpl must exist before the first fetch below, which calls it directly.
        setCarsourceImpl();

        // A caller may preset car type and length; the first request below already uses them.
        if (intentA.getStringExtra("car_type") != null) {
            carTypeMode = intentA.getStringExtra("car_type");
        }
        if (intentA.getStringExtra("car_length") != null) {
            // Length is kept without its unit for the query, e.g. "4.2米" becomes "4.2"; initView
            // adds the unit back for display.
            chechang = intentA.getStringExtra("car_length").replace("米", "");
        }

        // A list passed by the caller is shown as is, with no request. The route for later
        // refreshes comes from its first item, so that list must not be empty.
        if (intentA.getSerializableExtra("carSourceInfo") != null) {
            carSourceSearches = (ArrayList<CarSourceSearch>) intentA.getSerializableExtra("carSourceInfo");
            from = carSourceSearches.get(0).getFrom_area();
            to = carSourceSearches.get(0).getTo_area();
            mAdapter = new CarSourceInfoRecyclerAdapter(this, carSourceSearches);
            // setAdapter only attaches click listeners, so it can run before the adapter is set on
            // the view.
            setAdapter();
            mRecyclerView.setAdapter(mAdapter);
            LogUtils.LogEInfo("bundle", getIntent().getExtras().toString());
        } else {
            from = intentA.getStringExtra("From");
            to = intentA.getStringExtra("To");
            // Fetch callbacks clear and replace this list, so it must exist before the first
            // request.
            carSourceSearches = new ArrayList<>();
            if (index == 0) {
                findViewById(R.id.ll_source_selector).setVisibility(View.VISIBLE);
                // The response is applied later, in a runnable posted to mHandler.
                getScreenOutCarData(this.type, "1");
            } else if (index == 1) {
                findViewById(R.id.ll_source_selector).setVisibility(View.GONE);
                getScreenOutHighQualityData("1");
            }
        }

        // Views are looked up after the first request is sent; the response runnables are posted
        // to the main looper and run only after onCreate returns, when these fields are set.
        initView();
        setListener();
    }

    /**
     * Looks up the filter bar and radio group, hides the source-type filter for high-quality
     * lists, and shows any car type or length handed in through the Intent.
     */
    private void initView() {
        rgSelection = findViewById(R.id.rg_selection);
        rbDriver = findViewById(R.id.rb_type_1);
        rbDistributionStation = findViewById(R.id.rb_type_2);
        flContent = (FrameLayout) getView(R.id.fl_content);
        LinearLayout llSourceType = findViewById(R.id.ll_car_source_info_car_source_type);
        imgBack = findViewById(R.id.image_car_source_info_back);
        cbCarType = findViewById(R.id.cb_car_source_info_car_type);
        cbSourceType = findViewById(R.id.cb_car_source_info_car_source_type);
        cbCarLength = findViewById(R.id.cb_car_source_info_car_length);
        cbCarLoad = findViewById(R.id.cb_car_source_info_car_load);

        if (index == 0) {
            cbSourceType.setVisibility(View.VISIBLE);
            llSourceType.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            cbSourceType.setVisibility(View.GONE);
            llSourceType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(carTypeMode)) {
            cbCarType.setText(carTypeMode);
        }

        if (!TextUtils.isEmpty(chechang)) {
            // Unlimited ("不限") is shown as is; any other length gets its unit back, e.g. "4.2"
            // shows as "4.2米".
            cbCarLength.setText(chechang.equals("不限") ? chechang : (chechang + "米"));
        }
    }

    /**
     * Creates the data source for the current user and routes its error outcomes to the UI thread.
     * Each outcome first restores the pull-to-refresh view and closes the progress dialog.
     */
    private void setCarsourceImpl() {
        carSourceImpl = new CarSourceImpl(this, WTUserManager.INSTANCE.getCurrentUser());
        carSourceImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        // An empty page 1 after a filter change tells the user nothing matches and
                        // clears the flag, so later empty answers use the branches below.
                        if (isSelectType && pid == 1) {
                            showNoDataHint(null, "抱歉，没有找到符合条件的车源", null, null);
                            isSelectType = false;
                        } else {
                            // An empty answer with rows already shown means the last page was
                            // reached; with no rows, the route has no sources at all.
                            if (carSourceSearches.size() != 0) {
                                showShortString("已经加载全部");
                            } else {
                                showNoDataHint(null, "没有该线路车源数据", null, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });

    }

    private void setListener() {
        imgBack.setOnClickListener(this);
        cbCarLoad.setOnClickListener(this);
        cbCarType.setOnClickListener(this);
        cbSourceType.setOnClickListener(this);
        cbCarLength.setOnClickListener(this);
        rgSelection.setOnCheckedChangeListener(this);
    }

    /**
     * Ignores the passed layout and always puts the hint in flContent, so callers can pass null.
     */
    @Override
    public void showNoDataHint(FrameLayout fl, String mainHint, String btnText, BaseFragment.OnInternetErrClickListener onInternetErrClickListener) {
        super.showNoDataHint(flContent, mainHint, btnText, onInternetErrClickListener);
    }

    /**
     * Attaches the row and button listeners to mAdapter; every path that creates a new adapter
     * calls this.
     */
    private void setAdapter() {
        mAdapter.setOnItemClickListener(new CarSourceInfoRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCurrentPosition = position;
                if (!isLoading) {
                    // Ordinary sources open the detail screen for a result (request code 0), so an
                    // updated item can be written back in onActivityResult.
                    if (index == 0) {
                        Intent intent = new Intent(CarSourceInfoActivity.this, CarSourceSearchListActivity.class);
                        intent.putExtra("carSourceSearch", carSourceSearches.get(position));
                        startActivityForResult(intent, 0);

                    } else {
                        // High-quality details depend on the user's numeric state: 0 to 2 get a
                        // prompt to complete their profile, 3 to 5 open the detail screen without
                        // waiting for a result, and any other value shows an error toast.
                        String state = WTUserManager.INSTANCE.getCurrentUser().getState();
                        switch (Integer.valueOf(state)) {
                            case 0:
                            case 1:
                            case 2:
                                showDialog("温馨提示", "完善资料并通过审核之后才能查看优质车源",
                                        1, "取消", "立即完善", new SampleDialog.OnClickListener() {
                                            @Override
                                            public void onPositive() {
                                                Intent intent = new Intent(CarSourceInfoActivity.this, CompleteInfoActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onNegative() {
                                                dismissDialog();
                                            }
                                        });
                                break;
                            case 3:
                            case 4:
                            case 5:
                                Intent intent = new Intent(CarSourceInfoActivity.this, CarSourceSearchListActivity.class);
                                intent.putExtra("carSourceSearch", carSourceSearches.get(position));
                                intent.putExtra("position", position);
                                startActivity(intent);
                                break;
                            default:
                                Toast.makeText(CarSourceInfoActivity.this, "用户状态异常", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        });

        mAdapter.setOnButtonClickListener(new CarSourceInfoRecyclerAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, int position) {
                // The order button hands the row to the publish screen as JSON under "CarSource",
                // not as a Serializable extra.
                Intent intent = new Intent(CarSourceInfoActivity.this, newPublishGoodSourceForCarAndAllotActivity.class);
                CarSourceSearch carSource = carSourceSearches.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("CarSource", new Gson().toJson(carSource));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Binds pull-down to getSelectOverData("refresh") and pull-up to
     * getSelectOverData("loadMore").
     */
    private void setRecyclerView() {
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.car_source_info_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                getSelectOverData("refresh");
            }
        });

        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getSelectOverData("loadMore");
            }
        });
    }


    /**
     * The type, load and length filters make a new CarTypePopUpWindow on every tap with mode 0, 1
     * or 2; the source-type popup is reused.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_car_source_info_back:
                finish();
                break;
            case R.id.cb_car_source_info_car_type:
                initCarTypePopWindow(view, 0);
                carTypePopUpWindow.showPopWindow(view);
                break;
            case R.id.cb_car_source_info_car_load:
                initCarTypePopWindow(view, 1);
                carTypePopUpWindow.showPopWindow(view);
                break;
            case R.id.cb_car_source_info_car_length:
                initCarTypePopWindow(view, 2);
                carTypePopUpWindow.showPopWindow(view);
                break;
            case R.id.cb_car_source_info_car_source_type:
                initCarSourceTypePopWindow(view);
                carSourceTypePopWindow.showPopWindow(view);
                break;
        }
    }

    /**
     * selectItemOk only records the chosen filter, updates the checkbox text and shows the
     * progress dialog; it starts no request. Fetching happens when the popup calls refreshData,
     * which forwards its state string to getSelectOverData.
     */
    private void initCarTypePopWindow(View view, final int popType) {
        carTypePopUpWindow = new CarTypePopUpWindow(this, view, popType);
        carTypePopUpWindow.setSelectCarTypeListener(new CarTypePopUpWindow.SelectCarTypeListener() {

            @Override
            public void refreshData(String state) {
                getSelectOverData(state);
            }

            @Override
            public void selectItemOk(int position, String str, View v) {

                switch (popType) {
                    case 0:
                        if (!str.equals("不限")) {
                            {
                                carTypeMode = str;
                                cbCarType.setText(str);
                            }
                        } else {
                            // Unlimited car type is sent as "0", not as an empty string.
                            carTypeMode = "0";
                            cbCarType.setText("不限");
                        }
                        showProgressDialog();
                        break;
                    case 1:
                        // The high-quality query gets this raw position, and the ordinary query
                        // gets the bounds set below.
                        carLoadMode = String.valueOf(position);
                        // Each position picks a fixed range, e.g. position 2 sets 6 to 10 and
                        // position 9 sets 40 to 400. Position 0 sends both as "0"; a position
                        // outside 0 to 9 keeps the previous bounds.
                        switch (position) {
                            case 0: {
                                lzaizhong = "0";
                                bzaizhong = "0";
                                break;

                            }
                            case 1: {
                                lzaizhong = "2";
                                bzaizhong = "5";
                                break;

                            }
                            case 2: {
                                lzaizhong = "6";
                                bzaizhong = "10";
                                break;

                            }
                            case 3: {
                                lzaizhong = "11";
                                bzaizhong = "15";
                                break;

                            }
                            case 4: {
                                lzaizhong = "16";
                                bzaizhong = "20";
                                break;

                            }
                            case 5: {
                                lzaizhong = "21";
                                bzaizhong = "25";
                                break;

                            }
                            case 6: {
                                lzaizhong = "26";
                                bzaizhong = "30";
                                break;

                            }
                            case 7: {
                                lzaizhong = "31";
                                bzaizhong = "35";
                                break;

                            }
                            case 8: {
                                lzaizhong = "36";
                                bzaizhong = "40";
                                break;
                            }
                            case 9: {
                                lzaizhong = "40";
                                bzaizhong = "400";
                                break;

                            }

                        }
                        if (!str.equals("不限")) {
                            {
                                cbCarLoad.setText(str);
                            }
                        } else {
                            cbCarLoad.setText("不限");
                        }
                        showProgressDialog();
                        break;
                    case 2:
                        // As with load, the high-quality query gets the position and the ordinary
                        // query gets chechang.
                        carLengthMode = String.valueOf(position);
                        String[] carLengths = getResources().getStringArray(R.array.carlength);

                        if (!str.equals("不限")) {
                            cbCarLength.setText(str);
                            // The popup position is one ahead of the carlength array index, e.g.
                            // position 3 reads carLengths[2]; the unit is stripped as in onCreate.
                            chechang = carLengths[position - 1].replace("米", "");
                        } else {
                            cbCarLength.setText("不限");
                            // Unlimited length is sent as an empty string, unlike car type, which
                            // sends "0".
                            chechang = "";
                        }
                        showProgressDialog();
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of high-quality sources and applies it on the UI thread: page "1" replaces
     * the list, and any other page is appended and becomes pid. Does nothing unless index is 1.
     */
    public void getScreenOutHighQualityData(final String pid) {
        if (index == 1) {
            if (carSourceSearches != null && !carSourceSearches.equals("")) {
                // The radio-group type is not part of this query.
                carSourceImpl.FindHighQualityCarSourceFromServer(from, to, carTypeMode, carLengthMode, carLoadMode, pid, new CarSourceImpl.OnFindCarSourceListener() {
                    @Override
                    public void onFindCarSourceListenerSuccess(final ArrayList<CarSourceSearch> carSourceSearches) {
                        if (carSourceSearches != null && !carSourceSearches.equals("")) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pid.equals("1")) { //刷新操作
                                        // The old list is emptied before the field switches to the
                                        // server's list, which then becomes the list that later
                                        // pages are appended to.
                                        CarSourceInfoActivity.this.carSourceSearches.clear();
                                        CarSourceInfoActivity.this.carSourceSearches = carSourceSearches;
                                        if (mAdapter == null) {
                                            mAdapter = new CarSourceInfoRecyclerAdapter(CarSourceInfoActivity.this, CarSourceInfoActivity.this.carSourceSearches);
                                            setAdapter();
                                            mRecyclerView.setAdapter(mAdapter);
                                        }
                                        // Passing the list again matters when the adapter already
                                        // existed, because it still refers to the previous list.
                                        mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                        mAdapter.notifyDataSetChanged();
                                        dismissPullToRefresh();

                                    } else { //加载更多操作
                                        // The page string comes from getSelectOverData as pid + 1
                                        // or from the refresh paths as "1", so it parses as a
                                        // number.
                                        CarSourceInfoActivity.this.pid = Integer.parseInt(pid);
                                        ArrayList<CarSourceSearch> nextCarSourceSearches = carSourceSearches;
                                        if (CarSourceInfoActivity.this.carSourceSearches != null) {
                                            for (int i = 0; i < nextCarSourceSearches.size(); i++) {
                                                CarSourceInfoActivity.this.carSourceSearches.add(nextCarSourceSearches.get(i));
                                            }
                                            mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                            mAdapter.notifyDataSetChanged();

                                        }

                                    }

                                    // Every overlay is cleared once a page arrives, including a
                                    // no-data hint left by an earlier empty answer.
                                    dismissDialog();
                                    dismissProgressDialog();
                                    dismissNoDataHint();
                                }
                            });
                        }
                    }

                    // Only a failed page-1 request empties the list. A failed later page leaves
                    // the rows and pid unchanged, so the next load-more asks for the same page
                    // again.
                    @Override
                    public void onFindCarSourceListenerFailed(String message) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pid.equals("1")) { //刷新操作
                                    CarSourceInfoActivity.this.carSourceSearches.clear();
                                    if (mAdapter != null) {
                                        mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                dismissPullToRefresh();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Same flow as the high-quality fetch, but for ordinary sources. It sends carType (1 or 4),
     * the route, the page, the length, the load bounds, the source-type mode and the car type. It
     * creates the adapter on demand in each branch and does nothing unless index is 0.
     */
    public void getScreenOutCarData(String carType, final String pid) {
        if (index == 0) {
            if (carSourceSearches != null && !carSourceSearches.equals("")) {
                carSourceImpl.FindCarSourceFromServer(carType, from, to, pid, chechang, bzaizhong, lzaizhong, carSourceTypeMode, carTypeMode, new CarSourceImpl.OnFindCarSourceListener() {
                    @Override
                    public void onFindCarSourceListenerSuccess(final ArrayList<CarSourceSearch> carSourceSearches) {
                        if (carSourceSearches != null && !carSourceSearches.equals("")) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pid.equals("1")) { //刷新操作
                                        CarSourceInfoActivity.this.carSourceSearches.clear();
                                        CarSourceInfoActivity.this.carSourceSearches = carSourceSearches;
                                        if (mAdapter != null) {
                                            mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mAdapter = new CarSourceInfoRecyclerAdapter(CarSourceInfoActivity.this, CarSourceInfoActivity.this.carSourceSearches);
                                            setAdapter();
                                            mRecyclerView.setAdapter(mAdapter);
                                            mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        dismissPullToRefresh();

                                    } else { //加载更多操作
                                        CarSourceInfoActivity.this.pid = Integer.parseInt(pid);
                                        ArrayList<CarSourceSearch> nextCarSourceSearches = carSourceSearches;
                                        if (CarSourceInfoActivity.this.carSourceSearches != null) {
                                            for (int i = 0; i < nextCarSourceSearches.size(); i++) {
                                                CarSourceInfoActivity.this.carSourceSearches.add(nextCarSourceSearches.get(i));
                                            }
                                            if (mAdapter != null) {
                                                mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mAdapter = new CarSourceInfoRecyclerAdapter(CarSourceInfoActivity.this, CarSourceInfoActivity.this.carSourceSearches);
                                                setAdapter();
                                                mRecyclerView.setAdapter(mAdapter);
                                            }
                                        }

                                    }
                                    // The no-data hint left by an earlier empty answer is removed
                                    // once rows arrive.
                                    dismissNoDataHint();
                                    dismissProgressDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFindCarSourceListenerFailed(String message) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pid.equals("1")) { //刷新操作
                                    // A failed refresh still builds and attaches an adapter for
                                    // the now empty list, so later responses find mAdapter set.
                                    CarSourceInfoActivity.this.carSourceSearches.clear();
                                    if (mAdapter != null) {
                                        mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter = new CarSourceInfoRecyclerAdapter(CarSourceInfoActivity.this, CarSourceInfoActivity.this.carSourceSearches);
                                        setAdapter();
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.setCarSourceSearches(CarSourceInfoActivity.this.carSourceSearches);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }
                                dismissPullToRefresh();
                                dismissProgressDialog();
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * Returns the pull-to-refresh view to its resting state; the error callbacks make the same
     * call.
     */
    private void dismissPullToRefresh() {
        mRecyclerView.setViewBack();
    }

    /**
     * The popup is created once and reused, but its listener is set again on every tap. A choice
     * records the mode through setMode and shows the progress dialog without starting a request.
     */
    private void initCarSourceTypePopWindow(View v) {
        if (carSourceTypePopWindow == null) {
            carSourceTypePopWindow = new CarSourceTypePopWindow(this, v, this);
        }
        carSourceTypePopWindow.setCarSourceCheckedListener(new CarSourceTypePopWindow.CarSourceCheckedListener() {
            @Override
            public void carSourceChecked(int position) {
                // Positions map to modes "0" unlimited, "1" return-trip vehicles and "2" local
                // vehicles; the ordinary query sends this value as carSourceTypeMode.
                switch (position) {
                    case 0:
                        setMode("0");
                        cbSourceType.setText("不限");
                        break;
                    case 1:
                        setMode("1");
                        cbSourceType.setText("回程车");
                        break;
                    case 2:
                        setMode("2");
                        cbSourceType.setText("本地车");
                        break;
                }
                showProgressDialog();
            }
        });

    }

    /**
     * Stores the source-type mode and records in isChanged whether it differs from the previous
     * mode; choosing "1" twice in a row leaves isChanged false the second time.
     */
    public void setMode(String mode) {
        if (!carSourceTypeMode.equals(mode)) {
            isChanged = true;
        } else {
            isChanged = false;
        }
        carSourceTypeMode = mode;
    }

    /**
     * Entry point for list fetches: "refresh2" and "refresh" both restart at page 1, and
     * "refresh2" also sets isSelectType; "loadMore" asks for the next page. Any other state does
     * nothing.
     */
    @Override
    public void getSelectOverData(String state) {
        if (state.equals("refresh2")) {
            // 刷新数据，加载选择后的车源
            pid = 1;
            isSelectType = true;
            if (index == 0) {
                getScreenOutCarData(this.type, "1");
            } else if (index == 1) {
                getScreenOutHighQualityData("1");
            }
        }
        if (state.equals("refresh")) {
            pid = 1;
            if (index == 0) {
                getScreenOutCarData(this.type, "1");
            } else if (index == 1) {
                getScreenOutHighQualityData("1");
            }
        }
        if (state.equals("loadMore")) {
            // pid holds the last page loaded; the next page is requested and pid advances only
            // when it arrives, so after two load-mores the third page is requested as "3". Both
            // refresh states reset it to 1.
            if (index == 0) {
                getScreenOutCarData(this.type, String.valueOf(pid + 1));
            } else if (index == 1) {
                getScreenOutHighQualityData(String.valueOf(pid + 1));
            }
            // Only load-more shows the progress dialog here; filter selections already showed it
            // in their own handlers.
            showProgressDialog();
        }
    }

    /**
     * Replaces the tapped row with the item returned by the detail screen (request 0, RESULT_OK)
     * and keeps its position. A result without the extra, or one that arrives before any tap,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            CarSourceSearch carSourceSearch = (CarSourceSearch) data.getSerializableExtra("carSourceSearch");
            if (carSourceSearch != null && mCurrentPosition != -1) {
                // Removing and then adding at the same index keeps the order and size, e.g.
                // editing row 2 of 5 leaves 5 rows with the new item at index 2.
                carSourceSearches.remove(mCurrentPosition);
                carSourceSearches.add(mCurrentPosition, carSourceSearch);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Switching between driver ("1") and distribution-station ("4") sources resets paging and
     * reloads page 1 with the new type. The type is not part of the high-quality query, so for
     * that list the reload repeats the same query.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_type_1:
                pid = 1;
                showProgressDialog();
                this.type = "1";  // 司机车源
                if (index == 0) {
                    getScreenOutCarData(this.type, "1");
                } else if (index == 1) {
                    getScreenOutHighQualityData("1");
                }
                break;
            case R.id.rb_type_2:
                pid = 1;
                showProgressDialog();
                this.type = "4";  // 配货站车源
                if (index == 0) {
                    getScreenOutCarData(this.type, "1");
                } else if (index == 1) {
                    getScreenOutHighQualityData("1");
                }
                break;
        }
    }
}

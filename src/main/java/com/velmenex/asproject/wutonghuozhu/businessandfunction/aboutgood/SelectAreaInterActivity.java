/*
 * Lets the user pick an area name and returns it to the caller in the "countryName" result extra.
 * By default it shows a grouped list that initList builds from five string-array resources. Any
 * non-empty search text hides that list and goes to SelectInterAreaPresenter, which answers
 * through initAdapter or showNoDate. Picking a list entry, a search hit or the tvSearchResult
 * label sets RESULT_OK and finishes, while onBackPressed first steps back out of the search views.
 * setWhiteTitle lays content under a transparent status bar with dark icons where the system
 * allows it.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.SelectInterAreaPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ISelectInterAreaView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.InterAreaSearchAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.SelectAreaInterAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AreaInter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.OSUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAreaInterActivity extends BaseActivity implements ISelectInterAreaView, View.OnClickListener, TextWatcher {
    private TextView tvTitle;
    private ImageButton imbBack;

    /**
     * Backing list handed to the search adapter when it is created; later results replace it
     * through setGoodsSourceArrayList.
     */
    private List<GoodsSource> mlist;
    /**
     * Always-empty list passed to the search adapter to clear its results when the field is
     * emptied.
     */
    private List<GoodsSource> nullList;
    private InterAreaSearchAdapter mAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private RecyclerView rvArea;
    private EditText etAreaName;
    private ImageView tvSearch;
    private ImageView imgVoice;
    private ScrollView scrollView;
    private TextView tvSearchResult;
    private LinearLayout llNoDate;
    private LinearLayout llSearchResult;

    private SelectInterAreaPresenter mPresenter;

    /**
     * Results container. afterTextChanged, showNoDate and onBackPressed switch its visibility
     * against scrollView, which holds the grouped list, and llNoDate, which holds the empty hint.
     */
    private FrameLayout frameLayout;
    private String searchName;

    private static final int REQUEST_RECORD_AUDIO = 0x41;
    private Iat iat;

    private RecyclerView recyclerView;
    private SelectAreaInterAdapter areaInterAdapter;
    private List<AreaInter> listData;
    private AreaInter areaHot;
    private AreaInter areaAsia;
    private AreaInter areaAmerica;
    private AreaInter areaJapan;
    private AreaInter areaErope;
    private String[] listHot;
    private String[] listAsia;
    private String[] listAmerica;
    private String[] listJapan;
    private String[] listEurope;

    /**
     * Value of the "strChosed" extra, passed unchanged to SelectAreaInterAdapter; it is null if
     * the caller sent none.
     */
    private String strChosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area_inter);
        Intent intent = getIntent();
        strChosed = intent.getStringExtra("strChosed");
        // setWhiteTitle calls findViewById itself, so it can run before bindView. showSoft and
        // initListeners need the views from bindView, and initData must create mAdapter before any
        // text change reaches afterTextChanged.
        setWhiteTitle();
        bindView();
        showSoft();
        initListeners();
        initData();
    }

    private void bindView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        recyclerView = (RecyclerView) getView(R.id.rec_select_area_inter);
        frameLayout = (FrameLayout) getView(R.id.fl_content);
        smartRefreshLayout = (SmartRefreshLayout) getView(R.id.smart_refresh);
        header = (ClassicsHeader) getView(R.id.huo_head);
        footer = (ClassicsFooter) getView(R.id.huo_foot);
        rvArea = getView(R.id.rec_select_area_result);
        etAreaName = getView(R.id.et_area_inter_search);
        tvSearch = getView(R.id.tv_area_inter_search);
        imgVoice = getView(R.id.et_area_inter_voice);
        scrollView = getView(R.id.area_search_inter_scroll);
        tvSearchResult = getView(R.id.tv_area_inter_search_result);
        llSearchResult = getView(R.id.ll_area_inter_search_result);
        llNoDate = getView(R.id.ll_no_date);
        mPresenter = new SelectInterAreaPresenter(this, this);
    }

    private void showSoft() {
        etAreaName.setFocusable(true);
        etAreaName.setFocusableInTouchMode(true);
        etAreaName.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initListeners() {
        tvSearch.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        tvSearchResult.setOnClickListener(this);
        etAreaName.addTextChangedListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on, so a tap
        // outside the search field both hides the keyboard and reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its bounds in the
     * window. For a field at left 40, top 200, 600 wide and 100 high, a touch at (50, 250) is
     * inside and gives false, while (50, 350) gives true. The strict comparisons make a touch
     * exactly on an edge count as outside.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initData() {
        mlist = new ArrayList<>();
        nullList = new ArrayList<>();
        mAdapter = new InterAreaSearchAdapter(this, mlist);

        // A search hit returns its two strings joined by one space, so "A" and "B" give "A B".
        mAdapter.setOnItemClickListener(new InterAreaSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String strAsia, String strCountry) {
                Intent i = new Intent();
                i.putExtra("countryName", strAsia + " " + strCountry);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.setAdapter(mAdapter);

        //不需要刷新，不需要加载更多，所以都没有设置监听事件
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        tvTitle.setText("\u9009\u62e9\u5730\u5740");
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // listData must exist before initList fills it, and both must come before the adapter is
        // built on it.
        listData = new ArrayList<>();
        initList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //adapter的参数是数据集合
        areaInterAdapter = new SelectAreaInterAdapter(this, listData, strChosed);
        recyclerView.setAdapter(areaInterAdapter);
        //接口回调--把选中的地址传回上一页面，并finish此页面

        areaInterAdapter.setOnItemClickListener(new SelectAreaInterAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String country) {
                // The grouped list returns the country string unchanged, unlike a search hit,
                // which joins two strings.
                Intent intent = new Intent();
                intent.putExtra("countryName", country);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The voice button doubles as a clear button. With text present it empties the field,
            // and afterTextChanged then restores the grouped list and the voice icon. Only an
            // empty field starts recognition.
            case R.id.et_area_inter_voice:
                if (!etAreaName.getText().toString().equals("")) {
                    etAreaName.setText("");
                } else {
                    doVoice();
                }
                break;
            case R.id.tv_area_inter_search_result:
                Intent intent = new Intent();
                // Returns the label's current text exactly as shown.
                intent.putExtra("countryName", tvSearchResult.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void doVoice() {
        // 动态请求录音的权限
        if (ContextCompat.checkSelfPermission(SelectAreaInterActivity.this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Whether the user grants or denies, the flow continues in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(SelectAreaInterActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        } else {
            getVoice();
        }
    }

    private void getVoice() {
        // Created once and reused for later recognitions.
        if (iat == null)
            iat = new Iat(this);
        iat.iatRecognize(false);
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String bestResult) {
                // Setting the text fires afterTextChanged and so starts a search; the selection
                // call then puts the cursor after the recognized text.
                etAreaName.setText(bestResult);
                etAreaName.setSelection(bestResult.length());
            }

            @Override
            public void failed(String failString) {
                showShortString("\u51fa\u73b0\u4e86\u4e00\u4e2a\u9519\u8bef\uff0c\u8bf7\u60a8\u91cd\u8bd5");
            }
        });
    }

    /**
     * Required by TextWatcher; only afterTextChanged acts on edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //判断s是否在任一地区列表中
    private boolean checkName(String s) {
        // Matching is exact and case-sensitive through List.contains. The arrays stay null until
        // initList runs, so this must only be called after it.
        boolean isAs = false;
        if (Arrays.asList(listHot).contains(s)) {
            isAs = true;
        }
        if (Arrays.asList(listAsia).contains(s)) {
            isAs = true;
        }
        if (Arrays.asList(listAmerica).contains(s)) {
            isAs = true;
        }
        if (Arrays.asList(listJapan).contains(s)) {
            isAs = true;
        }
        if (Arrays.asList(listEurope).contains(s)) {
            isAs = true;
        }
        return isAs;
    }

    private void initList() {
        // Builds one AreaInter per resource array; the order of the add calls below is the order
        // of the groups in listData.
        areaHot = new AreaInter();
        areaAsia = new AreaInter();
        areaAmerica = new AreaInter();
        areaJapan = new AreaInter();
        areaErope = new AreaInter();

        listHot = getResources().getStringArray(R.array.interCountryHot);
        listAsia = getResources().getStringArray(R.array.interCountryAsia);
        listAmerica = getResources().getStringArray(R.array.interCountryAmerica);
        listJapan = getResources().getStringArray(R.array.interCountryJapan);
        listEurope = getResources().getStringArray(R.array.interCountryErope);

        areaHot.setAreaType("\u70ed\u95e8\u57ce\u5e02");
        areaHot.setAreaNames(listHot);

        areaAsia.setAreaType("\u4e1c\u5357\u4e9a");
        areaAsia.setAreaNames(listAsia);

        areaAmerica.setAreaType("\u7f8e\u6d32");
        areaAmerica.setAreaNames(listAmerica);

        areaJapan.setAreaType("\u65e5\u97e9");
        areaJapan.setAreaNames(listJapan);

        areaErope.setAreaType("\u6b27\u6d32");
        areaErope.setAreaNames(listEurope);

        listData.add(areaHot);
        listData.add(areaAsia);
        listData.add(areaAmerica);
        listData.add(areaJapan);
        listData.add(areaErope);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit that leaves text sends a new presenter request with the whole field, so
        // typing "ab" asks for "a" and then for "ab".
        if (!etAreaName.getText().toString().equals("")) {
            imgVoice.setImageResource(R.drawable.icon_search_inter_delete);
            scrollView.setVisibility(View.GONE);
            llNoDate.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            mPresenter.getAreaList(etAreaName.getText().toString());
        } else {
            imgVoice.setImageResource(R.drawable.icon_search_inter_voice_blue);
            scrollView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            llNoDate.setVisibility(View.GONE);
            // Clearing the adapter with nullList means stale hits are gone when the next search
            // starts.
            mAdapter.setGoodsSourceArrayList(nullList);
        }
    }

    @Override
    public void initAdapter(ArrayList<GoodsSource> areaStringArrayList) {
        mAdapter.setGoodsSourceArrayList(areaStringArrayList);
        if (areaStringArrayList.size() > 0)
            dismissNoDataHint();
    }

    @Override
    public void showNoDate() {
        // Hides both lists so that only the empty hint remains.
        llNoDate.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        etAreaName.clearFocus();
        if (frameLayout.getVisibility() == View.VISIBLE || llNoDate.getVisibility() == View.VISIBLE) {
            etAreaName.setText("");
            frameLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else if (llSearchResult.getVisibility() == View.VISIBLE) {
            etAreaName.setText("");
            llSearchResult.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Only one permission is requested, so a result with any other size is treated as the
            // permission being missing.
            if (permissions.length != 1 || grantResults.length != 1) {
                Toast.makeText(this, "\u6682\u65e0\u5f55\u97f3\u6743\u9650", Toast.LENGTH_SHORT).show();
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "\u6682\u65e0\u5f55\u97f3\u6743\u9650", Toast.LENGTH_SHORT).show();
            } else {
                getVoice();
            }
        }
    }

    /**
     * Spacer view sized to the status bar height, because setTranslucentStatus lets content draw
     * under the bar.
     */
    private View mViewStatusBarPlace;

    /**
     * 设置白色背景，黑色字体
     */
    private void setWhiteTitle() {
        // Takes its height from getStatusBarHeight, so a device without that dimen gets a
        // zero-height spacer.
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
        setImmersiveStatusBar(true);
    }

    protected void setImmersiveStatusBar(boolean isSetStatusBarDark) {
        // Branch order matters. From API 23 the standard light-status-bar flag is used on every
        // device, and setMiuiUI or setFlymeUI only run below that. Any other older device keeps
        // light icons, so the spacer gets a solid color behind them instead.
        setTranslucentStatus();
        if (isSetStatusBarDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarFontIconDark(COMMON);
            } else if (OSUtils.isMiui()) {
                setStatusBarFontIconDark(MIUI);
            } else if (OSUtils.isFlyme()) {
                setStatusBarFontIconDark(FLYME);
            } else {
                setStatusBarPlaceColor(0xff0000FF);// 除了双品牌意外，其他状态栏文字颜色都显示白色，所以更改状态占位区域背景颜色
            }
        }
    }

    /**
     * 设置状态占位区域背景颜色
     */
    public void setStatusBarPlaceColor(int color) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(color);
        }
    }

    /**
     * Selectors for setStatusBarFontIconDark; any other value matches no case and does nothing.
     */
    private static final int MIUI = 0;
    private static final int FLYME = 1;
    private static final int COMMON = 2;

    /**
     * 设置状态栏字体图标颜色
     *
     * @param type 系统类型：MIUI、FLYME 或 COMMON
     */
    public void setStatusBarFontIconDark(int type) {
        switch (type) {
            case MIUI:
                setMiuiUI(true);
                break;
            case FLYME:
                setFlymeUI(true);
                break;
            case COMMON:
                setCommonUI();
                break;
        }
    }

    /**
     * 设置MIUI 状态栏颜色
     *
     * @param darkmode 是否使用深色字体图标
     */
    public void setMiuiUI(boolean darkmode) {
        // The class, field and method are all looked up by name. If any is absent, the exception
        // is caught and logged and the status bar stays as it was. With darkmode false, passing 0
        // under the mask darkModeFlag clears those bits.
        try {
            Window window = getWindow();
            Class clazz = getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // getInt on a static field ignores its argument.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏字体图标为深色
     */
    public void setCommonUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // setSystemUiVisibility replaces all flags, so the LAYOUT_STABLE set by
            // setTranslucentStatus is dropped, while LAYOUT_FULLSCREEN is set again to keep
            // content under the bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置Flyme 状态栏颜色
     *
     * @param dark 是否使用深色字体图标
     */
    public void setFlymeUI(boolean dark) {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Reads the flag bit and the current flag word by reflection, changes only that bit
            // and writes the params back; setAttributes makes the window apply them. With value
            // 0b0100 and bit 0b0001, dark gives 0b0101 and light gives 0b0100.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置透明状态栏，内容延伸到状态栏下方
     */
    private void setTranslucentStatus() {
        // From API 21 the app draws the bar itself and makes it transparent. API 19 and 20 only
        // offer the translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //让内容布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取状态栏高度(px)
     *
     * @return 状态栏高度，获取不到时为0
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

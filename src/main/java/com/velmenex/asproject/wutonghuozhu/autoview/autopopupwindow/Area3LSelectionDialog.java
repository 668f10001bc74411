/*
 * Shows a three-column province, city and county picker as a dialog placed just under an anchor
 * view and stretched to the bottom of the screen. On each resume it reloads provinces from an
 * AreaImpl, highlights the first one and then reapplies any stored selection. Tapping a province
 * fills the city column, and filling it loads the counties of its first row. A final choice,
 * whether from a column or from the lazily created SearchRegionDialog, goes through one handler
 * that stores it, closes the search, tells the select listener and closes the picker. setActivity
 * must be called before showPopWindow or the search row can do anything.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;
import static java.util.Objects.requireNonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyCityListAdapter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.util.List;
import java.util.Objects;

public class Area3LSelectionDialog extends DialogFragment {

    private final Context mContext;
    private AppCompatActivity mActivity;
    private View parentView;
    private RecyclerView rlArea;
    private RecyclerView rlCity;
    private MyCityListAdapter areaAdapter;
    private MyCityListAdapter cityAdapter;
    private MyCityListAdapter proAdapter;
    /**
     * Set both by callers and by the choice handler; onResume reapplies it, so reopening shows the
     * last pick highlighted.
     */
    private Area mSelectedArea;
    private AreaPopUpWindow.dismissListener mDismissListener;
    private AreaPopUpWindow.SelectAreaListener mSelectAreaListener;
    /**
     * Created on the first tap on the search row and reused afterwards.
     */
    private SearchRegionDialog mSearchDialog;
    /**
     * When true, the city and county columns get a synthetic leading row that stands for the whole
     * province or the whole city.
     */
    private final boolean allProvince;
    private final IAreaModule areaModule;
    /**
     * When true, a national row heads the province column and the first province's cities are not
     * loaded automatically.
     */
    private final boolean mNationalOptional;


    /**
     * Only for the fragment manager, which re-creates a shown dialog after a restart; such a copy
     * has no anchor or listeners and closes at once (see onCreate).
     */
    public Area3LSelectionDialog() {
        this(null, null);
    }

    public Area3LSelectionDialog(@NonNull Context context, @NonNull View parentView) {
        this(context, parentView, false);
    }

    public Area3LSelectionDialog(@NonNull Context context, @NonNull View parentView, boolean nationalOptional) {
        this(context, parentView, nationalOptional, false);
    }

    /**
     * The anchor can be replaced later by showPopWindow; the no-argument path leaves both the
     * context and the anchor null.
     */
    public Area3LSelectionDialog(@NonNull Context context, @NonNull View parentView, boolean nationalOptional, boolean allProvince) {
        mContext = context;
        this.parentView = parentView;
        mNationalOptional = nationalOptional;
        this.allProvince = allProvince;
        areaModule = new AreaImpl();
    }

    /**
     * prepares the dialog for displaying.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = requireNonNull(dialog.getWindow());
        //使window 背景色透明,重要
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部可收起
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_PopupOverlay);
        if (isNull(parentView)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = requireNonNull(getDialog());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_no_anim);
        View view = inflater.inflate(R.layout.layout_area_3l_pop, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        int[] pointer = new int[2];
        if (nonNull(parentView)) {
            parentView.getLocationOnScreen(pointer);
        }

        Dialog dialog = requireNonNull(getDialog());
        Window window = requireNonNull(dialog.getWindow());
        //使window 背景色透明,重要
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The window starts at the anchor's left edge just below it and takes the rest of the
        // screen height: an anchor at y 200 with height 120 puts the window at y 320, and a
        // 2000-pixel display gives it height 1680.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = pointer[0];
        layoutParams.y = pointer[1] + parentView.getHeight();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - layoutParams.y;
        getDialog().getWindow().setAttributes(layoutParams);

    }

    /**
     * Runs on every resume, so the columns are rebuilt from the module each time; loadProvince
     * must come first because setSelectedRegion overrides the default highlight it sets.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProvince();
        setSelectedRegion();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every close, including a tap outside, runs disMissPopWindow so the dismiss listener is
        // told.
        super.onDismiss(dialog);
        disMissPopWindow();
    }

    private void initView(View view) {
        //初始化查找布局
        RelativeLayout rlSearch = view.findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(v -> showPopupWindow());

        RecyclerView rlPro = view.findViewById(R.id.rl_pro);
        rlPro.setLayoutManager(new LinearLayoutManager(mContext));
        proAdapter = new MyCityListAdapter(0);
        proAdapter.bindToRecyclerView(rlPro);

        rlCity = view.findViewById(R.id.rl_city);
        rlCity.setLayoutManager(new LinearLayoutManager(mContext));
        cityAdapter = new MyCityListAdapter(1);
        cityAdapter.bindToRecyclerView(rlCity);

        rlArea = view.findViewById(R.id.rl_area);
        rlArea.setLayoutManager(new LinearLayoutManager(mContext));
        areaAdapter = new MyCityListAdapter(2);
        areaAdapter.bindToRecyclerView(rlArea);
        initClick();
    }

    private void initClick() {
        // Scrolls the two dependent columns back to the top before new data is loaded into them.
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            proAdapter.setArea(position);
            rlCity.scrollToPosition(0);
            rlArea.scrollToPosition(0);
            Area area;
            Objects.requireNonNull(area = proAdapter.getItem(position));
            // A national row ends the choice at once, and no city column is built for it.
            if (area.isNational) {//判断是不是点击了全国
                selectionAreaHandler(area);
            } else {
                getCityByPro(area);
            }
        });

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            cityAdapter.setArea(position);
            rlArea.scrollToPosition(0);
            Area area;
            Objects.requireNonNull(area = cityAdapter.getItem(position));
            // Id -1 marks the synthetic whole-province or whole-municipality row added by
            // getCityByPro, which counts as a final choice.
            if (area.getId() == -1) {
                selectionAreaHandler(area);
            } else {
                getCountyByCity(area);
            }
        });

        // Every county tap is final, including the id -2 whole-city row.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            areaAdapter.setArea(position);
            selectionAreaHandler(areaAdapter.getData().get(position));
        });
    }

    /**
     * 选择区域的点击事件
     *
     * @param area area
     */
    private void selectionAreaHandler(Area area) {
        // Stores the choice first so a later reopen highlights it, then closes the search dialog
        // if it is open, notifies the listener with the current anchor and closes this picker.
        setSelectedArea(area);
        if (nonNull(mSearchDialog) && mSearchDialog.isShow()) {
            mSearchDialog.dismiss();
        }
        if (nonNull(mSelectAreaListener)) {
            mSelectAreaListener.selectAreaOk(area, parentView);
        }
        disMissPopWindow();
    }

    /**
     * Replaces the anchor on every call, and does nothing without an activity or while the dialog
     * is already showing; the fragment tag is the class's simple name.
     */
    public void showPopWindow(@NonNull View parentView) {
        this.parentView = parentView;
        if (nonNull(mActivity) && (!isShowing())) {
            show(mActivity.getSupportFragmentManager(), Area3LSelectionDialog.class.getSimpleName());
        }
    }

    public void disMissPopWindow() {
        if (nonNull(mDismissListener)) {
            mDismissListener.dismiss();
        }
        // Also reached from onDismiss while the screen is destroyed, after its state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * When the national row is optional it sits at index 0, so it is highlighted and no cities are
     * loaded. Otherwise the first province is highlighted and its cities and counties follow.
     */
    private void loadProvince() {
        List<Area> provinceList = areaModule.getAllProvince();
        if (mNationalOptional && provinceList != null) {
            provinceList.add(0, Area.newNational());
        }
        proAdapter.setNewData(provinceList);
        if (nonNull(provinceList) && (!provinceList.isEmpty())) {
            proAdapter.setArea(0);
            if (!mNationalOptional) {
                Area area;
                Objects.requireNonNull(area = proAdapter.getItem(0));
                getCityByPro(area);
            }
        }
    }

    /**
     * With allProvince, a province whose name contains 市 gets a leading 全市 row with id -1 and any
     * other province gets 全省. The 全国 province gets no such row and returns before the city column
     * changes; an empty result also leaves the city column as it was.
     */
    private void getCityByPro(Area area) {
        String province = area.getSheng();
        List<Area> cityList = areaModule.selectByProvince(province);
        if (allProvince) {
            if (!"全国".equals(province)) {
                Area allP = new Area();
                allP.setId(-1);
                if (province.contains("市")) {
                    allP.setShi("全市");
                } else {
                    allP.setShi("全省");
                }
                allP.setSheng(province);
                allP.setXian("");
                cityList.add(0, allP);
            }
        }
        if ("全国".equals(province)) {
            return;
        }
        if (cityList.isEmpty()) {
            return;
        }
        // The first row is highlighted and its counties are loaded; with allProvince that row is
        // the synthetic one, and its 全市 or 全省 name keeps getCountyByCity from adding its own
        // whole-city row.
        cityAdapter.setNewData(cityList);
        cityAdapter.setArea(0);
        Area firstCity;
        Objects.requireNonNull(firstCity = cityAdapter.getItem(0));
        getCountyByCity(firstCity);
    }

    private void getCountyByCity(Area area) {
        String province = area.getSheng();
        String city = area.getShi();
        List<Area> countyList = areaModule.selectByCity(province, city);
        // For a real city, a leading row with id -2 and county name 全市 stands for the whole city.
        if (allProvince) {
            if (!("全市".equals(city) || "全省".equals(city))) {
                Area allC = new Area();
                allC.setId(-2);
                allC.setSheng(province);
                allC.setShi(city);
                allC.setXian("全市");
                countyList.add(0, allC);
            }
        }
        // Moves each 市辖区 row to the front. The insert shifts the original to i + 1, which is then
        // removed, so the size and the scan stay in step: at i = 1, [A, 市辖区, B] becomes [市辖区, A,
        // B] and the scan goes on with B.
        for (int i = 0; i < countyList.size(); i++) {
            if ("市辖区".equals(countyList.get(i).getXian())) {
                countyList.add(0, countyList.get(i));
                countyList.remove(i + 1);
            }
        }
        areaAdapter.setNewData(countyList);
        if (!countyList.isEmpty()) {
            areaAdapter.setArea(-1);
        }
    }

    /**
     * 设置外部传递进来的选中
     */
    private void setSelectedRegion() {
        // Walks down the levels of the stored choice: the province highlight, then its cities
        // (which also picks the first city and loads its counties), then the stored city
        // highlight, then that city's counties and the county highlight. It stops after the
        // province for national or blank provinces, and after the city for the id -1
        // whole-province row.
        if (nonNull(proAdapter) && nonNull(mSelectedArea)) {
            proAdapter.setArea(mSelectedArea);
            if (mSelectedArea.isNational) {
                return;
            }
            String province = mSelectedArea.getSheng();
            if ("全国".equals(province) || TextUtils.isEmpty(province)) {
                return;
            }
            getCityByPro(mSelectedArea);
            cityAdapter.setArea(mSelectedArea);
            if (mSelectedArea.getId() == -1) {//全省
                return;
            }
            getCountyByCity(mSelectedArea);
            areaAdapter.setArea(mSelectedArea);
        }
    }

    /**
     * Needed by showPopWindow and by the search row; null disables both.
     */
    public void setActivity(@Nullable AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * 传递进来的选中值
     */
    public void setSelectedArea(Area selectedArea) {
        mSelectedArea = selectedArea;
    }

    public void setDismissListener(AreaPopUpWindow.dismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * 返回的选中  parentView 是 实例化这个对象时传入的
     */
    public void setSelectAreaListener(AreaPopUpWindow.SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }

    /**
     * Type 0 limits search results to rows without a town, and a search pick is routed through the
     * same handler as a column tap.
     */
    private void showPopupWindow() {
        if (Objects.isNull(mActivity)) {
            return;
        }
        //显示搜索页，更改window为adjustPan并始终隐藏软键盘
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (mSearchDialog == null) {
            mSearchDialog = new SearchRegionDialog(mActivity, 0);
            mSearchDialog.setSelectAreaListener(this::selectionAreaHandler);
        }
        mSearchDialog.show();
    }

    /**
     * Returns false before the dialog exists, which lets the first showPopWindow call show it.
     */
    public boolean isShowing() {
        if (isNull(getDialog())) {
            return false;
        }
        return requireNonNull(getDialog()).isShowing();
    }
}

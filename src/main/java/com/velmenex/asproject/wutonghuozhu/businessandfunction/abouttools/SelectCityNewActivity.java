/*
 * Lets the user pick a place from three linked lists. Each list is backed by a MyCityListAdapter
 * at level 0, 1 or 2 and filled from AreaDbUtils queries. Choosing in the first list reloads the
 * second and clears the selection in the third, and choosing in the second reloads the third. A
 * pick in the third list, a pick of one of three listed names in the first, or a search popup
 * result ends the activity with RESULT_OK and the chosen Area as JSON under "selectedArea". An
 * optional "AREA" extra sets the starting selection.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velmenex.android.view.SearchRegionPopupWindow;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.BaseMeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyCityListAdapter;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.db.AreaDbUtils;

public class SelectCityNewActivity extends BaseMeActivity {


    private RecyclerView rl_pro;
    private RecyclerView rl_city;
    private RecyclerView rl_area;
    private MyCityListAdapter proAdapter;
    private MyCityListAdapter cityAdapter;
    private MyCityListAdapter areaAdapter;
    private Area mArea;
    private SearchRegionPopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_new);
        // init must run before initAdapter, because bindToRecyclerView needs the three
        // RecyclerViews already looked up.
        init();
        initAdapter();
        initClick();
        // Read before initData, which hands it to each adapter's setArea. If it is null, the first
        // list selects its first row, the second follows that row and the third selects nothing.
        mArea = (Area) this.getIntent().getSerializableExtra("AREA");
        initData();
    }


    private void initData() {
        getAllProvince();
    }

    private void getAllProvince() {
        // Each list's rows must be loaded before setArea(Area), which scans them for the row to
        // scroll to. The key that getPro returns after this call is what getCityByPro and
        // getCountyByCity then use.
        proAdapter.setNewData(AreaDbUtils.newInstance().queryAllArea());
        proAdapter.setArea(mArea);
        getCityByPro(proAdapter.getPro());
        cityAdapter.setArea(mArea);
        // Reloads the third list for the two keys now held, after cityAdapter.setArea may have
        // moved the second key off the first row.
        getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
        areaAdapter.setArea(mArea);
    }


    /**
     * Loads the second list for the first adapter's current key and selects its first row, so the
     * third list is loaded for that row. setArea(-1) then leaves the third list with nothing
     * selected.
     */
    private void getCityByPro(String pro) {
        cityAdapter.setNewData(AreaDbUtils.newInstance().queryCityByProName(pro));
        cityAdapter.setArea(0);
        getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());
        areaAdapter.setArea(-1);
    }

    private void getCountyByCity(String pro, String city) {
        areaAdapter.setNewData(AreaDbUtils.newInstance().queryDistrictByProAndCityName(pro, city));
        areaAdapter.setArea(-1);
    }

    private void initClick() {
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            flushItemCenter(rl_pro, view);
            proAdapter.setArea(position);
            // For these three names no further lists are opened: the tapped row is looked up by id
            // and returned at once.
            if (!"澳门".equals(proAdapter.getPro()) && !"香港".equals(proAdapter.getPro()) && !"台湾".equals(proAdapter.getPro())) {
                getCityByPro(proAdapter.getPro());
            } else {
                Area area = AreaDbUtils.newInstance().queryAreaById(proAdapter.getData().get(position).getId());
                setResult(Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
                finish();
            }
        });
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            flushItemCenter(rl_city, view);
            cityAdapter.setArea(position);
            getCountyByCity(proAdapter.getPro(), cityAdapter.getCity());

        });
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is re-read by id and returned as JSON; setResult comes before finish so the
            // caller receives it.
            Area area = AreaDbUtils.newInstance().queryAreaById(areaAdapter.getData().get(position).getId());
            flushItemCenter(rl_area, view);
            areaAdapter.setArea(position);
            setResult(Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
            finish();
        });
    }

    /**
     * Scrolls so the tapped row's center lands on the list's center. Example: a row at y 300 with
     * height 100 in a list 800 tall gives 300 + 50 - 400 = -50, a 50-pixel scroll upward.
     */
    private void flushItemCenter(RecyclerView rl, View view) {
        int center = view.getMeasuredHeight() / 2;
        int rlCenter = rl.getMeasuredHeight() / 2;
        rl.smoothScrollBy(0, (int) (view.getY() + center - rlCenter));
    }

    private void initAdapter() {
        proAdapter = new MyCityListAdapter(0);
        cityAdapter = new MyCityListAdapter(1);
        areaAdapter = new MyCityListAdapter(2);
        proAdapter.bindToRecyclerView(rl_pro);
        cityAdapter.bindToRecyclerView(rl_city);
        areaAdapter.bindToRecyclerView(rl_area);
    }

    private void init() {
        rl_pro = findViewById(R.id.rl_pro);
        rl_city = findViewById(R.id.rl_city);
        rl_area = findViewById(R.id.rl_area);
        rl_pro.setLayoutManager(new LinearLayoutManager(this));
        rl_city.setLayoutManager(new LinearLayoutManager(this));
        rl_area.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Back closes without setting a result; the search view opens the region popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_search_view:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // The popup is built once and reused, and its callback returns the chosen Area the same
        // way a list tap does.
        if (mPopupWindow == null) {
            mPopupWindow = new SearchRegionPopupWindow(this, 0);
            mPopupWindow.setSelectAreaListener(new SearchRegionPopupWindow.SelectAreaListener() {
                @Override
                public void choseArea(Area area) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
                    finish();
                }
            });
        }
        mPopupWindow.show();
    }
}

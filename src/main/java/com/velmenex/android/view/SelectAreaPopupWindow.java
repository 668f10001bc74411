package com.velmenex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Area picker shown below an anchor: a column of provinces, one of their cities and, with level 2,
 * one of the chosen city's counties. A tap in the last column ends the choice: the listener gets
 * that area and the anchor, and the window closes.
 */
public class SelectAreaPopupWindow extends PopupWindow {

    /** Deepest column: 1 = city, 2 = county. */
    private final int level;
    private final Context context;
    private final IAreaModule areaModule = new AreaImpl();
    private final ListView lvProvince;
    private final ListView lvCity;
    private final ListView lvCounty;
    private final List<Area> provinces = new ArrayList<>();
    private final List<Area> cities = new ArrayList<>();
    private final List<Area> counties = new ArrayList<>();
    private View anchor;
    private SelectAreaListener selectAreaListener;

    public SelectAreaPopupWindow(Context context, int level) {
        super(context);
        this.context = context;
        this.level = level >= 2 ? 2 : 1;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_area, null);
        lvProvince = view.findViewById(R.id.lv_select_area_province);
        lvCity = view.findViewById(R.id.lv_select_area_city);
        lvCounty = view.findViewById(R.id.lv_select_area_county);
        lvCounty.setVisibility(this.level == 2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.v_select_area_shade).setOnClickListener(v -> dismiss());

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                showCities(provinces.get(position).getSheng());
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Area city = cities.get(position);
                if (SelectAreaPopupWindow.this.level == 1) {
                    choose(city);
                } else {
                    showCounties(city);
                }
            }
        });
        lvCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(counties.get(position));
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        this.selectAreaListener = selectAreaListener;
    }

    /** Shows the picker below the anchor, reaching down to the bottom of the screen. */
    public void show(View anchor) {
        this.anchor = anchor;
        if (isShowing()) {
            return;
        }
        if (provinces.isEmpty()) {
            List<Area> all = areaModule.getAllProvince();
            if (all != null) {
                provinces.addAll(all);
            }
            lvProvince.setAdapter(names(provinces, 0));
            if (!provinces.isEmpty()) {
                showCities(provinces.get(0).getSheng());
            }
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = context.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor);
    }

    private void showCities(String province) {
        cities.clear();
        List<Area> list = areaModule.selectByProvince(province);
        if (list != null) {
            cities.addAll(list);
        }
        lvCity.setAdapter(names(cities, 1));
        counties.clear();
        lvCounty.setAdapter(names(counties, 2));
    }

    private void showCounties(Area city) {
        counties.clear();
        List<Area> list = areaModule.selectByCity(city.getSheng(), city.getShi());
        if (list != null) {
            counties.addAll(list);
        }
        if (counties.isEmpty()) {
            // A city without counties is itself the choice.
            choose(city);
            return;
        }
        lvCounty.setAdapter(names(counties, 2));
    }

    private void choose(Area area) {
        if (selectAreaListener != null) {
            selectAreaListener.selectArea(area, anchor);
        }
        dismiss();
    }

    private ArrayAdapter<String> names(List<Area> areas, int column) {
        List<String> names = new ArrayList<>();
        for (Area a : areas) {
            names.add(column == 0 ? a.getSheng() : column == 1 ? a.getShi() : a.getXian());
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
    }

    public interface SelectAreaListener {
        /**
         * @param area the area chosen
         * @param via  the anchor the picker was shown under
         */
        void selectArea(Area area, View via);
    }
}

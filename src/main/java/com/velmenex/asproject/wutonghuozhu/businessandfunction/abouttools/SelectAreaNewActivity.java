package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.databinding.ActivitySelectAreaNewBinding;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区: province, then city, then county (and, with "showType" 1, the county's towns), from the
 * local area database. The chosen area goes back with RESULT_OK as the Gson string
 * "selectedArea". Typing in the search box lists the areas whose names or pinyin match; a match
 * is chosen at once. Each level is an AreaListFragment in fragment_view, so back steps up a level.
 */
public class SelectAreaNewActivity extends BaseActivity {

    public static final String SELECTED_AREA = "selectedArea";

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_TOWN = 3;
    private static final int LEVEL_SEARCH = 4;

    private ActivitySelectAreaNewBinding binding;
    private IAreaModule areaModule;
    //0 选到区县,1 选到乡镇
    private int showType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_area_new);
        areaModule = new AreaImpl();
        showType = getIntent().getIntExtra("showType", 0);
        initView();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_view, AreaListFragment.newInstance(LEVEL_PROVINCE, null, null))
                    .commit();
        }
    }

    private void initView() {
        binding.tvTitle.setText("选择地区");
        binding.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.imgDelete.setVisibility(View.GONE);
        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    /**
     * 搜索: a non-empty input shows the matches over the level lists; clearing it goes back to them.
     */
    private void search(String input) {
        binding.imgDelete.setVisibility(TextUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_view);
        boolean showingSearch = current instanceof AreaListFragment
                && ((AreaListFragment) current).getLevel() == LEVEL_SEARCH;
        if (TextUtils.isEmpty(input)) {
            if (showingSearch) {
                manager.popBackStack();
            }
            return;
        }
        if (showingSearch) {
            ((AreaListFragment) current).showSearch(input);
        } else {
            manager.beginTransaction()
                    .replace(R.id.fragment_view, AreaListFragment.newInstance(LEVEL_SEARCH, null, input))
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * 某一级的地区列表
     */
    List<Area> loadAreas(int level, Area parent, String input) {
        List<Area> list = null;
        switch (level) {
            case LEVEL_PROVINCE:
                list = areaModule.getAllProvince();
                break;
            case LEVEL_CITY:
                list = areaModule.selectByProvince(parent.getSheng());
                break;
            case LEVEL_COUNTY:
                list = areaModule.selectByCity(parent.getSheng(), parent.getShi());
                break;
            case LEVEL_TOWN:
                list = areaModule.selectByAreaID(String.valueOf(parent.getId()));
                break;
            case LEVEL_SEARCH:
                list = areaModule.selectByAreaInput(input);
                break;
            default:
                break;
        }
        return list == null ? new ArrayList<Area>() : list;
    }

    /**
     * 列表中显示的名称
     */
    static String areaName(int level, Area area) {
        switch (level) {
            case LEVEL_PROVINCE:
                return area.getSheng();
            case LEVEL_CITY:
                return area.getShi();
            case LEVEL_COUNTY:
                return area.getXian();
            case LEVEL_TOWN:
                return area.getTown();
            default:
                StringBuilder builder = new StringBuilder();
                builder.append(area.getSheng()).append(" ").append(area.getShi()).append(" ").append(area.getXian());
                if (!TextUtils.isEmpty(area.getTown())) {
                    builder.append(" ").append(area.getTown());
                }
                return builder.toString();
        }
    }

    /**
     * 点击某一级的地区: go down a level, or return the area when it is the last level.
     */
    void onAreaClick(int level, Area area) {
        int next;
        switch (level) {
            case LEVEL_PROVINCE:
                next = LEVEL_CITY;
                break;
            case LEVEL_CITY:
                next = LEVEL_COUNTY;
                break;
            case LEVEL_COUNTY:
                next = showType == 1 ? LEVEL_TOWN : -1;
                break;
            default:
                next = -1;
                break;
        }
        if (next != -1 && !loadAreas(next, area, null).isEmpty()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_view, AreaListFragment.newInstance(next, area, null))
                    .addToBackStack(null)
                    .commit();
        } else {
            selectArea(area);
        }
    }

    private void selectArea(Area area) {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_AREA, new Gson().toJson(area));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One level of areas (or the search matches) as a list.
     */
    public static class AreaListFragment extends Fragment {
        private static final String ARG_LEVEL = "level";
        private static final String ARG_PARENT = "parent";
        private static final String ARG_INPUT = "input";

        private final List<Area> areas = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        public static AreaListFragment newInstance(int level, Area parent, String input) {
            AreaListFragment fragment = new AreaListFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_LEVEL, level);
            args.putSerializable(ARG_PARENT, parent);
            args.putString(ARG_INPUT, input);
            fragment.setArguments(args);
            return fragment;
        }

        int getLevel() {
            return getArguments() == null ? LEVEL_PROVINCE : getArguments().getInt(ARG_LEVEL);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ListView listView = new ListView(getContext());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SelectAreaNewActivity activity = (SelectAreaNewActivity) getActivity();
                    if (activity == null || position >= areas.size()) {
                        return;
                    }
                    Area area = areas.get(position);
                    if (getLevel() == LEVEL_SEARCH) {
                        activity.selectArea(area);
                    } else {
                        activity.onAreaClick(getLevel(), area);
                    }
                }
            });
            Bundle args = getArguments();
            show(args == null ? null : (Area) args.getSerializable(ARG_PARENT), args == null ? null : args.getString(ARG_INPUT));
            return listView;
        }

        void showSearch(String input) {
            if (getArguments() != null) {
                getArguments().putString(ARG_INPUT, input);
            }
            show(null, input);
        }

        private void show(Area parent, String input) {
            SelectAreaNewActivity activity = (SelectAreaNewActivity) getActivity();
            if (activity == null || adapter == null) {
                return;
            }
            int level = getLevel();
            areas.clear();
            areas.addAll(activity.loadAreas(level, parent, input));
            List<String> names = new ArrayList<>();
            for (Area area : areas) {
                names.add(areaName(level, area));
            }
            adapter.clear();
            adapter.addAll(names);
            adapter.notifyDataSetChanged();
        }
    }
}

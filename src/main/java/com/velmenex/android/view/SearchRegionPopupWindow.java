package com.velmenex.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.android.adapter.SearchRegionAdapter;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchRegionBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen region search over the local area table: each typed text lists the matching areas
 * ("省-市-区县", with type 0 no towns); picking one hands that Area to the SelectAreaListener and
 * closes the window.
 */
public class SearchRegionPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final int type;
    private final AreaImpl mAreaImpl = new AreaImpl();
    private final ArrayList<SearchRegionBean> data = new ArrayList<>();
    private final SearchRegionAdapter mAdapter;
    private final EditText etSearch;
    private final ImageView imgDelete;
    private final ImageView imgEmpty;
    private SelectAreaListener mSelectAreaListener;

    /**
     * @param type 0 lists counties only; any other value also lists towns
     */
    public SearchRegionPopupWindow(Activity activity, int type) {
        super(activity);
        mActivity = activity;
        this.type = type;
        View view = LayoutInflater.from(activity).inflate(R.layout.search_region_popup_window, null);
        RecyclerView rvSearch = view.findViewById(R.id.rv_search_area);
        etSearch = view.findViewById(R.id.et_search);
        imgDelete = view.findViewById(R.id.img_delete);
        imgEmpty = view.findViewById(R.id.img_empty);
        TextView tvClose = view.findViewById(R.id.tv_close);
        mAdapter = new SearchRegionAdapter(R.layout.item_search_region, data);
        rvSearch.setLayoutManager(new LinearLayoutManager(activity));
        rvSearch.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            SearchRegionBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (mSelectAreaListener != null) {
                mSelectAreaListener.choseArea(mAreaImpl.getAreaById(Integer.parseInt(item.getAreaId())));
            }
            dismiss();
        });
        imgDelete.setOnClickListener(v -> etSearch.setText(""));
        imgEmpty.setOnClickListener(v -> etSearch.setText(""));
        tvClose.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.v_top).setOnClickListener(v -> dismiss());
        etSearch.addTextChangedListener(new TextWatcher() {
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

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> KeyboardUtils.hide(mActivity));
    }

    private void search(String key) {
        data.clear();
        if (!TextUtils.isEmpty(key)) {
            List<Area> areas = mAreaImpl.selectByAreaInput(key);
            if (areas != null) {
                for (Area area : areas) {
                    boolean town = !TextUtils.isEmpty(area.getTown());
                    if (type == 0 && town) {
                        continue;
                    }
                    SearchRegionBean bean = new SearchRegionBean();
                    bean.setRegionDetail(area.getSheng() + "-" + area.getShi() + "-" + area.getXian()
                            + (town ? "-" + area.getTown() : ""));
                    bean.setAreaId(String.valueOf(area.getId()));
                    bean.setHeightString(key);
                    data.add(bean);
                }
            }
        }
        mAdapter.setNewData(data);
        imgDelete.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        imgEmpty.setVisibility(!TextUtils.isEmpty(key) && data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }

    /** Opens over the whole screen with an empty query and the keyboard up. */
    public void show() {
        if (isShowing()) {
            return;
        }
        etSearch.setText("");
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        etSearch.requestFocus();
        KeyboardUtils.show(etSearch);
    }

    /** Gets the area the user picked. */
    public interface SelectAreaListener {
        void choseArea(Area area);
    }
}

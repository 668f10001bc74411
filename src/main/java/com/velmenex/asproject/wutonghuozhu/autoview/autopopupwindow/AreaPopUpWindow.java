package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择pop: province and city columns shown below an anchor view. Tapping a city (or the
 * nationwide entry, when nationalOptional) ends the choice: the listener gets that area and the
 * anchor the window was last shown under, and the window closes.
 */
public class AreaPopUpWindow extends PopupWindow {

    private final Context mContext;
    private View parentView;
    private final boolean mNationalOptional;
    private final IAreaModule areaModule;
    private RecyclerView rvCity;
    private AreaColumnAdapter proAdapter;
    private AreaColumnAdapter cityAdapter;
    private Area mSelectedArea;
    private SelectAreaListener mSelectAreaListener;
    private dismissListener mDismissListener;

    public AreaPopUpWindow(Context context, View parentView) {
        this(context, parentView, false);
    }

    /**
     * When nationalOptional is true, a nationwide entry is put at the top of the province list.
     */
    public AreaPopUpWindow(Context context, View parentView, boolean nationalOptional) {
        super(context);
        mContext = context;
        this.parentView = parentView;
        mNationalOptional = nationalOptional;
        areaModule = new AreaImpl();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_area_select, null);
        RecyclerView rvPro = view.findViewById(R.id.rv_area_pop_pro);
        rvPro.setLayoutManager(new LinearLayoutManager(mContext));
        proAdapter = new AreaColumnAdapter(false);
        rvPro.setAdapter(proAdapter);

        rvCity = view.findViewById(R.id.rv_area_pop_city);
        rvCity.setLayoutManager(new LinearLayoutManager(mContext));
        cityAdapter = new AreaColumnAdapter(true);
        rvCity.setAdapter(cityAdapter);

        // A tap on the dimmed part below the lists closes the window.
        view.findViewById(R.id.v_area_pop_shade).setOnClickListener(v -> disMissPopWindow());

        proAdapter.listener = position -> {
            Area area = proAdapter.getItem(position);
            proAdapter.setSelected(position);
            if (area.isNational) {
                selectionAreaHandler(area);
            } else {
                loadCity(area.getSheng());
            }
        };
        cityAdapter.listener = position -> {
            cityAdapter.setSelected(position);
            selectionAreaHandler(cityAdapter.getItem(position));
        };

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> {
            if (mDismissListener != null) {
                mDismissListener.dismiss();
            }
        });
    }

    private void loadProvince() {
        List<Area> provinceList = areaModule.getAllProvince();
        if (provinceList != null && mNationalOptional) {
            provinceList.add(0, Area.newNational());
        }
        proAdapter.setData(provinceList);
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }
        proAdapter.setSelected(0);
        Area first = proAdapter.getItem(0);
        if (!first.isNational) {
            loadCity(first.getSheng());
        }
    }

    private void loadCity(String province) {
        List<Area> cityList = areaModule.selectByProvince(province);
        cityAdapter.setData(cityList);
        rvCity.scrollToPosition(0);
        // No city starts highlighted until one is chosen.
        cityAdapter.setSelected(-1);
    }

    /** Highlights the stored choice again: its province, and its city when it has one. */
    private void setSelectedRegion() {
        if (mSelectedArea == null) {
            return;
        }
        proAdapter.setSelected(proAdapter.indexOf(mSelectedArea));
        if (mSelectedArea.isNational) {
            return;
        }
        loadCity(mSelectedArea.getSheng());
        cityAdapter.setSelected(cityAdapter.indexOf(mSelectedArea));
    }

    private void selectionAreaHandler(Area area) {
        mSelectedArea = area;
        if (mSelectAreaListener != null) {
            mSelectAreaListener.selectAreaOk(area, parentView);
        }
        disMissPopWindow();
    }

    /**
     * Shows the window right below the anchor, filling the screen down to its bottom; the anchor is
     * the view handed to the listener.
     */
    public void showPopWindow(View parentView) {
        this.parentView = parentView;
        if (isShowing()) {
            return;
        }
        loadProvince();
        setSelectedRegion();
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int height = screenHeight - location[1] - parentView.getHeight();
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(parentView);
    }

    public void disMissPopWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** 传递进来的选中值 */
    public void setSelectedArea(Area selectedArea) {
        mSelectedArea = selectedArea;
    }

    public void setSelectAreaListener(SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }

    public void setDismissListener(dismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * 返回的选中，view 是弹出时所在的 anchor
     */
    public interface SelectAreaListener {
        void selectAreaOk(Area area, View view);
    }

    /**
     * The same choice under the name selectArea.
     */
    public interface onSelectAreaListener extends SelectAreaListener {
        void selectArea(Area area, View view);

        @Override
        default void selectAreaOk(Area area, View view) {
            selectArea(area, view);
        }
    }

    public interface dismissListener {
        void dismiss();
    }

    /**
     * One column: province names (sheng) or city names (shi). The selected row is blue, the
     * province column also turns it white on the grey column.
     */
    private class AreaColumnAdapter extends RecyclerView.Adapter<AreaColumnAdapter.Holder> {
        private final boolean cityColumn;
        private final List<Area> data = new ArrayList<>();
        private int selected = -1;
        private OnRowClick listener;

        AreaColumnAdapter(boolean cityColumn) {
            this.cityColumn = cityColumn;
        }

        void setData(List<Area> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            selected = -1;
            notifyDataSetChanged();
        }

        Area getItem(int position) {
            return data.get(position);
        }

        void setSelected(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        /** Row of the same province (or province and city), -1 when there is none. */
        int indexOf(Area area) {
            for (int i = 0; i < data.size(); i++) {
                Area a = data.get(i);
                if (TextUtils.equals(a.getSheng(), area.getSheng())
                        && (!cityColumn || TextUtils.equals(a.getShi(), area.getShi()))) {
                    return i;
                }
            }
            return -1;
        }

        private String name(Area area) {
            return cityColumn ? area.getShi() : area.getSheng();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_pop_text, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            boolean isSelected = position == selected;
            holder.tvName.setText(name(data.get(position)));
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.blue0d79ff : R.color.home_333848));
            if (!cityColumn) {
                holder.tvName.setBackgroundColor(isSelected ? Color.WHITE : Color.TRANSPARENT);
            }
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_area_pop_item);
            }
        }
    }

    private interface OnRowClick {
        void onClick(int position);
    }
}

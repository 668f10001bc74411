/*
 * List adapter for one level of a three-level place list, chosen by type: 0 shows getSheng, 1
 * getShi and 2 getXian. The selection is kept as up to three string keys, pro, city and area. A
 * row is highlighted when its value at this level equals the matching key. Keys come either from a
 * whole Area, which also scrolls to the matching row, or from a row position.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.db.Area;

import java.util.List;

public class MyCityListAdapter extends MyBaseEmptyAdapter<Area> {


    /**
     * Level shown: 1 and 2 as handled in convert; any other value behaves as 0.
     */
    private final int type;

    public MyCityListAdapter(int type) {
        super(R.layout.item_rl_city_list);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        try {
            if (type == 1) {
                boolean b = TextUtils.equals(city, item.getShi());
                // Highlighted rows get blue text and others dark text; only level 0 also switches
                // the background between white and gray.
                helper.setText(R.id.tv_text, item.getShi()).setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848));
            } else if (type == 2) {
                boolean b = TextUtils.equals(area, item.getXian());
                helper.setText(R.id.tv_text, item.getXian()).setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848));
            } else {
                boolean b = TextUtils.equals(pro, item.getSheng());
                helper.setText(R.id.tv_text, item.getSheng()).setTextColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.blue0d79ff : R.color.black333848))
                        .setBackgroundColor(R.id.tv_text, mContext.getResources().getColor(b ? R.color.white : R.color.grayF6F6F6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String pro, city, area;

    public void setArea(Area mArea) {
        // With no Area or an id of 0 it falls back to a position: level 2 selects nothing via -1,
        // and the other levels select the first row.
        if (mArea == null || mArea.getId() == 0) {
            setArea(type==2?-1:0);
            return;
        }
        if (type == 1) {
            // Copies the keys down to this level, blanks the one below, then looks for the first
            // row whose getShi matches.
            pro = mArea.getSheng();
            city = mArea.getShi();
            area = "";
            List<Area> data = getData();
            int i = 0;
            for (; i < data.size(); i++) {
                Area item = data.get(i);
                if (TextUtils.equals(city, item.getShi()))
                    break;
            }
            // not found: scroll back to the top
            if (i >= data.size())
                i = 0;
            notifyDataSetChanged();
            // Scrolls to the matched row, or to row 0 when none matched.
            getRecyclerView().scrollToPosition(i);
        } else if (type == 2) {
            pro = mArea.getSheng();
            city = mArea.getShi();
            area = mArea.getXian();
            List<Area> data = getData();
            int i = 0;
            for (; i < data.size(); i++) {
                Area item = data.get(i);
                if (TextUtils.equals(area, item.getXian()))
                    break;
            }
            if (i >= data.size())
                i = 0;
            notifyDataSetChanged();
            getRecyclerView().scrollToPosition(i);
        } else {
            pro = mArea.getSheng();
            city = "";
            area = "";
            List<Area> data = getData();
            int i = 0;
            for (; i < data.size(); i++) {
                Area item = data.get(i);
                if (TextUtils.equals(pro, item.getSheng()))
                    break;
            }
            if (i >= data.size())
                i = 0;
            notifyDataSetChanged();
            getRecyclerView().scrollToPosition(i);
        }
    }

    public void setArea(int position) {
        // getItem gives null for a position with no row, such as -1, and then all three keys are
        // cleared. Example: at level 1, position 2 takes pro and city from row 2 and sets area to
        // empty.
        Area item = getItem(position);
        if (item != null) {
            if (type == 1) {
                pro = item.getSheng();
                city = item.getShi();
                area = "";
            } else if (type == 2) {
                pro = item.getSheng();
                city = item.getShi();
                area = item.getXian();
            } else {
                pro = item.getSheng();
                city = "";
                area = "";
            }
        } else {
            pro = "";
            city = "";
            area = "";
        }
        notifyDataSetChanged();

    }

    public String getPro() {
        return pro;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}

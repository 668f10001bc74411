/*
 * Shows a drop-down list of four fixed status labels under a CheckBox, marks the current one and
 * returns the picked label as a string. create() builds the list and the window, and show()
 * anchors the window below the CheckBox. show() must come before any item tap, because the tap
 * handler unchecks the CheckBox that show() stores. The single shared instance keeps the latest
 * activity, callback and CheckBox.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MySelectTopAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PopupSelectTop extends BasePopup {

    private BaseActivity mContext;
    private CallBack2 cb;

    private static PopupSelectTop popupButton;

    public static PopupSelectTop getInstance() {
        if (popupButton == null) {
            popupButton = new PopupSelectTop();
        }
        return popupButton;
    }

    public PopupSelectTop create(final BaseActivity context, String content) {
        mContext = context;
        View view = View.inflate(context, R.layout.item_pop_select_top, null);

        RecyclerView rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(context));
        final MySelectTopAdapter adapter = new MySelectTopAdapter();
        adapter.bindToRecyclerView(rl);

        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待接单");
        list.add("已接单");
        list.add("已取消");
        adapter.setNewData(list);
        // An empty content selects index 0, the first label; any other text selects its position
        // in the list, so a value not in the list passes -1.
        adapter.setSelect(TextUtils.isEmpty(content) ? 0 : list.indexOf(content));

        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setOutsideTouchable(true);

        // On a tap the anchor is unchecked, the highlight moves, the popup closes, and then the
        // label at that position goes to the callback if one is set.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                checkBox.setChecked(false);
                adapter.setSelect(position);
                dismiss();
                if (cb != null) {
                    cb.clickListener(adapter.getData().get(position));
                }
            }
        });

        return this;
    }

    public PopupSelectTop setCallBack(CallBack2 cb) {
        this.cb = cb;
        return this;
    }

    private CheckBox checkBox;

    public void show(CheckBox checkBox) {
        try {
            this.checkBox = checkBox;
            // Any failure, such as calling show() before create(), is caught and only logged.
            w.showAsDropDown(checkBox, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

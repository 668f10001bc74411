/*
 * Shows a three-column grid of fixed service-type labels in an SFPopupWindow. The tapped label and
 * its index go to the listener given to the constructor, and the window then closes. initData must
 * fill serverList before initPopUpWindow hands that list to the adapter. showPopWindow opens it
 * below an anchor view.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ServerTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServerTypePopupWindow {
    private RecyclerView recyclerView;
    private List<String> serverList = new ArrayList<>();
    private ServerTypeListAdapter mAdapter;
    private SFPopupWindow popupWindow;
    private onServerItemClickListener listener;
    private Context context;

    public ServerTypePopupWindow(Context context, onServerItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        initData();
        initPopUpWindow();
    }

    private void initData() {
        // Cleared first so the list always holds exactly these eleven entries; position 0 is 不限.
        serverList.clear();
        serverList.add("不限");
        serverList.add("居民搬家");
        serverList.add("公司搬家");
        serverList.add("小型搬家");
        serverList.add("长途搬家搬运");
        serverList.add("空调移机");
        serverList.add("设备搬迁");
        serverList.add("起重吊装");
        serverList.add("搬家搬场");
        serverList.add("钢琴搬运");
        serverList.add("家具拆装");
    }

    private void initPopUpWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_server_type_popup_window, null);
        recyclerView = view.findViewById(R.id.rv_server_type_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        popupWindow = new SFPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // Returning false means the interceptor consumes no touch, so touches go on to the
        // window's normal handling.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_alpha));
        popupWindow.setOutsideTouchable(true);

        mAdapter = new ServerTypeListAdapter(serverList, context, new ServerTypeListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list the adapter displays. The listener passed to the
                // constructor must not be null, or this call fails before dismiss.
                listener.onServerItemClick(serverList.get(position), position);
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    public void showPopWindow(View view) {
        // Drops the window 0 px across and 2 px below the anchor's bottom edge.
        popupWindow.showAsDropDown(view, 0, 2);
    }

    public interface onServerItemClickListener {
        void onServerItemClick(String name, int position);
    }
}

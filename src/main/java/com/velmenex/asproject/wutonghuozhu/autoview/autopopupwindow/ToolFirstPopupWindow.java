/*
 * Full-screen dimmed overlay that closes when its root view is tapped. The height is the screen
 * height from MeasureScreenUtils.getSize index 1 plus the status-bar height. Clipping is turned
 * off, so the window may extend past the screen bounds and cover the status-bar area.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;

/**
 * 全屏遮罩PopupWindow，点击后关闭
 */
public class ToolFirstPopupWindow extends PopupWindow {

    private RelativeLayout rlView;

    public ToolFirstPopupWindow(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.popupwindow_tool_first, null);
        setContentView(view);
        rlView = view.findViewById(R.id.rl_view);
        rlView.setOnClickListener(v -> dismiss());

        int SCREENHEIGHT = MeasureScreenUtils.getSize(context)[1];
        // 设置窗体大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a screen height of 1920 and a status bar of 60 give a height of 1980.
        this.setHeight(SCREENHEIGHT + MeasureScreenUtils.getStatusBarHeight(context));
        setBackgroundDrawable(context.getDrawable(R.color.black_deep_alpha));
        this.setClippingEnabled(false);
        /* 设置PopupWindow是否能响应外部点击事件 */
        this.setOutsideTouchable(true);
    }
}

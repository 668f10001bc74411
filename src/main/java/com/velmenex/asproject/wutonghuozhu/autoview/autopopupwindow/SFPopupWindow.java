package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：高度为 MATCH_PARENT 时，showAsDropDown 只铺满锚点下方的区域，锚点本身保持可见。
 */
public class SFPopupWindow extends PopupWindow {

    public SFPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}

package com.velmenex.android.view;

import com.velmenex.asproject.wutonghuozhu.db.Area;

/**
 * Region search by typed text. The search itself is shown by
 * autoview.autopopupwindow.SearchRegionDialog; this class holds the listener through which a
 * picked region comes back.
 */
public class SearchRegionPopupWindow {

    /**
     * Gets the area the user picked from the search results.
     */
    public interface SelectAreaListener {
        void choseArea(Area area);
    }
}

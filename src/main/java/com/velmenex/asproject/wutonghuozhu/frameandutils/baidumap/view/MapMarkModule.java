package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view;

/**
 * View side of MarkViewPresenter: the screen that shows a marked location on the map. The
 * presenter asks nothing of it yet.
 */
public interface MapMarkModule {
}

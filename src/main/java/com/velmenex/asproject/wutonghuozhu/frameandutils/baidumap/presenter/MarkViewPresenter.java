package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.presenter;

import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view.MapMarkModule;

/**
 * Presenter bound to MapMarkModule. location is public so other classes can set or read it.
 */
public class MarkViewPresenter extends WTBasePresenter<MapMarkModule> {
    public BTLocation location;

    public void getMarkLocation(){
    }
}

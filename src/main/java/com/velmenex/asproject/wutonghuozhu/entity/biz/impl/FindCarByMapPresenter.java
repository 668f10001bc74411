/*
 * Gets a device location for a nearby view. It reuses the location cached on the application
 * object and, only when that is null, starts a BTLocation request and passes the result or failure
 * to the view.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.impl;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.FindCarByMapModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.NearbyView;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;

public class FindCarByMapPresenter extends WTBasePresenter<NearbyView> {
    private Context context;
    private NearbyView findCarView;
    private BDLocation bdLocation;
    private MyApplication app;
    private FindCarByMapModule findCarModule;
    public FindCarByMapPresenter(Context context, NearbyView findCarView) {
        this.context=context;
        this.findCarView=findCarView;
        findCarModule=new FindCarByMapImpl();
        app = (MyApplication) context.getApplicationContext();
    }

    //开启定位
    public void startLocation(){
        // This reads the application's cache again on every call, so a location stored in the
        // field by an earlier callback is replaced and not reused.
        bdLocation = app.getBdLocation();
        if (null == bdLocation) {
            final BTLocation btLocation=new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation location) {
                    // Stops the locator after the first fix so the view receives a single success
                    // callback.
                    btLocation.stop();
                    bdLocation=location;
                    findCarView.onLocationSucceed(bdLocation);
                }

                @Override
                public void failed() {
                    findCarView.onLocationFailed();
                }
            });
            btLocation.start();
        }else{
            findCarView.onLocationSucceed(bdLocation);
        }
    }
}

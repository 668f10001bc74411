package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Gets a position with BTLocation and turns it into an address string by reverse geocoding.
 */
public class ConvertLocation2Area implements OnGetGeoCoderResultListener {

    private Context context;
    private GeoCoder geocoder;
    private BTLocation btLocation;
    OnLocationListener onLocationListener;

    public ConvertLocation2Area(Context context) {
        this.context = context;
        //调用服务
        geocoder = GeoCoder.newInstance();
        //设置回调结果
        geocoder.setOnGetGeoCodeResultListener(this);

    }

    public void adds2Area(){

    }

    /**
     * Each call creates a fresh BTLocation. The callback is set after start(), so any result
     * arriving before that is dropped.
     */
    public void start(){
        //启动定位服务
        if (btLocation != null) {
            btLocation.stop();
        }
        btLocation = new BTLocation(context);
        btLocation.start();
        // 设置定位监听结果
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                // Stopping first turns the repeating 1 s updates into a single position for
                // geocoding.
                btLocation.stop();//停止定位服务
                //传入经纬度
                geocoder.reverseGeoCode(new ReverseGeoCodeOption().
                        location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
            }

            @Override
            public void failed() {
              //该处为定位失败，回调失败信息
              btLocation.stop();
              if(onLocationListener != null){
                  // Reporting the failure happens only when a listener is set.
                  onLocationListener.onLocationFailed();
              }
            }
        });
    }


    public void stop(){

    }
    //地址逆编码返回结果的回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A successful result is passed on. A null or failed result is reported as a failure.
        if (result!= null && result.error == SearchResult.ERRORNO.NO_ERROR){
          //成功拿到地址信息
            String address = result.getAddress();
            if(onLocationListener != null){
                onLocationListener.onLocationSucceed(address);
            }else {
                return;
            }
        } else if (onLocationListener != null) {
            onLocationListener.onLocationFailed();
        }
    }



    /**
     * Required by the interface; only reverse geocoding is used.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    //地址解析回调监听器
    public  interface OnLocationListener{
        void onLocationSucceed(String address);
        void onLocationFailed();
    }

}

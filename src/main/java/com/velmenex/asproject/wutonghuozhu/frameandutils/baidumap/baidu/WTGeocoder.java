package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地址解析
 */
public class WTGeocoder implements OnGetGeoCoderResultListener {

    private Context context;
    private GeoCoder geocoder;
    private LatLng latLng;

    //传入上下文和位置，执行反向地址解析
    public WTGeocoder(Context context, LatLng latLng) {
        this.context = context;
        geocoder = GeoCoder.newInstance();//调用服务
        this.latLng = latLng;
        // 设置回调
        geocoder.setOnGetGeoCodeResultListener(this);
        //反向地址解析
        geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    //反向地址解析回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        //处理检索结果
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
            // A result arriving while no callback is set is dropped. A null or failed result
            // is reported through onReverFailed.
            if (setReverseGeoCodeResult != null){
                //地址信息
                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                //向外界传递成功结果信息
                setReverseGeoCodeResult.onReverSucceed(addressDetail);
            }
        } else if (setReverseGeoCodeResult != null){
            setReverseGeoCodeResult.onReverFailed();
        }
        geocoder.destroy();
    }


    /**
     * Required by OnGetGeoCoderResultListener; only reverse geocoding is issued here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    public setReverseGeoCodeResult setReverseGeoCodeResult;

    public void setSetReverseGeoCodeResult(WTGeocoder.setReverseGeoCodeResult setReverseGeoCodeResult) {
        this.setReverseGeoCodeResult = setReverseGeoCodeResult;
    }


    public interface setReverseGeoCodeResult{
        void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressComponent);
        void onReverFailed();
    }
}

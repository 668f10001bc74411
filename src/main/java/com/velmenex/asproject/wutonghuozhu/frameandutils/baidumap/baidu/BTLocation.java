package com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velmenex.asproject.wutonghuozhu.receivers.SDKReceiver;

/**
 * Wraps a Baidu LocationClient. It starts and stops positioning and forwards each result to the
 * setBTLocation callback.
 */
public class BTLocation {
    private Context context;
    private LocationClient mLocationClient;
    private WTListener WTListener;
    private SDKReceiver mReceiver;


    public BTLocation(Context context) {
        this.context = context;
        mLocationClient = new LocationClient(context);
        mReceiver = new SDKReceiver();

        // isOPen is true when either the GPS or the network provider is enabled, so openGPS runs
        // only when both are off.
        boolean open = isOPen(context);
        if(!open){
            openGPS(context);
        }

        setmLocationClient();
    }

    /**
     * Reports whether at least one system location provider is switched on, not whether a fix is
     * available.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深山等）密集的地方定位）
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static final void openGPS(Context context) {
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private void setmLocationClient(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setOpenGps(true);//可选，默认false，设置是否使用gps
        // With a 1000 ms span the client keeps reporting until stop() is called; 0 would mean a
        // single fix.
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔，需要大于等于1000ms才是有效的
        option.setTimeOut(5000);//可选，设置定位超时时间，int类型，单位ms
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationPoiList(false);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList获取
        option.setIsNeedLocationDescribe(false);//可选，是否需要位置描述信息，默认为不需要，即参数为false
        mLocationClient.setLocOption(option);

        // Registered only here, in the constructor. stop() unregisters it, so a client started
        // again after stop() has no listener from this class.
        WTListener = new WTListener();
        mLocationClient.registerLocationListener(WTListener);
    }

   //定位监听类
    class WTListener implements BDLocationListener {

        //定位结果回调该方法
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Only GPS and network fixes count as success. A null result or any other location
            // type goes to failed().
            if (bdLocation != null &&
                    (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() ==BDLocation.TypeNetWorkLocation)){
                // Results that arrive before setSetBTLocation is called are dropped.
                if(setBTLocation != null){
                    setBTLocation.succeed(bdLocation);
                }else {
                    return;
                }
            }else {
                if(setBTLocation != null){
                    setBTLocation.failed();
                }else {
                    return;
                }
            }

        }


    }
    public setBTLocation setBTLocation;
    public interface setBTLocation{
        void succeed(BDLocation bdLocation);
        void failed();
    }

    public void setSetBTLocation(BTLocation.setBTLocation setBTLocation) {
        this.setBTLocation = setBTLocation;
    }

    //开始定位
    public void start(){
        // The isStarted guard keeps the receiver from being registered twice on repeated start()
        // calls.
        if(mLocationClient != null && !mLocationClient.isStarted()){

            //设置广播，SDK内置Receiver
            IntentFilter filter = new IntentFilter();
            filter.addAction("network error");//网络出错广播
            filter.addAction("permission check error");//定位权限出错广播
            // Registered on the constructor's context; stop() unregisters it through the same
            // context.
            context.registerReceiver(mReceiver,filter);

            mLocationClient.start();
        }
    }


    public void stop(){
        // The receiver is unregistered only on this path, which needs a started client, so a
        // second stop() does not unregister twice.
        if (mLocationClient != null && mLocationClient.isStarted() && WTListener!=null){
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(WTListener);

            if(mReceiver != null){
                context.unregisterReceiver(mReceiver);
            }

        }
    }
}

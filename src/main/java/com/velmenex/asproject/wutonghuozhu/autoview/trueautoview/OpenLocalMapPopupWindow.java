package com.velmenex.asproject.wutonghuozhu.autoview.trueautoview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 打开本机地图导航：offers Baidu, Gaode (Amap) and Tencent maps and starts the chosen app's driving
 * route from the start point to the end point. Points come in Baidu coordinates (bd09ll); Gaode
 * and Tencent get them converted to gcj02. A map app that is not installed is reported through
 * the CallBack.
 */
public class OpenLocalMapPopupWindow extends PopupWindow implements View.OnClickListener {

    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_GAODE = "com.autonavi.minimap";
    private static final String PKG_TENCENT = "com.tencent.map";

    private final Activity activity;
    private final String startName;
    private final String endName;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private CallBack callBack;

    public OpenLocalMapPopupWindow(Activity activity, String startName, String endName, LatLng startPoint, LatLng endPoint) {
        super(activity);
        this.activity = activity;
        this.startName = startName == null ? "" : startName;
        this.endName = endName == null ? "" : endName;
        this.startPoint = startPoint;
        this.endPoint = endPoint;

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_open_local_map, null);
        view.findViewById(R.id.tv_baidu_map).setOnClickListener(this);
        view.findViewById(R.id.tv_gaode_map).setOnClickListener(this);
        view.findViewById(R.id.tv_tencent_map).setOnClickListener(this);
        view.findViewById(R.id.tv_map_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.bottomDialog);
    }

    public void addCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_baidu_map) {
            openMap(PKG_BAIDU, "百度地图", baiduUri());
        } else if (id == R.id.tv_gaode_map) {
            openMap(PKG_GAODE, "高德地图", gaodeUri());
        } else if (id == R.id.tv_tencent_map) {
            openMap(PKG_TENCENT, "腾讯地图", tencentUri());
        }
        dismiss();
    }

    private void openMap(String packageName, String appName, String uri) {
        if (!isInstalled(packageName)) {
            if (callBack != null) {
                callBack.msg("您尚未安装" + appName);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.msg("打开" + appName + "失败");
            }
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String baiduUri() {
        return "baidumap://map/direction?origin=latlng:" + startPoint.latitude + "," + startPoint.longitude
                + "|name:" + Uri.encode(startName)
                + "&destination=latlng:" + endPoint.latitude + "," + endPoint.longitude
                + "|name:" + Uri.encode(endName)
                + "&coord_type=bd09ll&mode=driving";
    }

    private String gaodeUri() {
        double[] from = bd09ToGcj02(startPoint.latitude, startPoint.longitude);
        double[] to = bd09ToGcj02(endPoint.latitude, endPoint.longitude);
        return "amapuri://route/plan/?sourceApplication=" + Uri.encode(activity.getPackageName())
                + "&slat=" + from[0] + "&slon=" + from[1] + "&sname=" + Uri.encode(startName)
                + "&dlat=" + to[0] + "&dlon=" + to[1] + "&dname=" + Uri.encode(endName)
                + "&dev=0&t=0";
    }

    private String tencentUri() {
        double[] from = bd09ToGcj02(startPoint.latitude, startPoint.longitude);
        double[] to = bd09ToGcj02(endPoint.latitude, endPoint.longitude);
        return "qqmap://map/routeplan?type=drive&from=" + Uri.encode(startName)
                + "&fromcoord=" + from[0] + "," + from[1]
                + "&to=" + Uri.encode(endName)
                + "&tocoord=" + to[0] + "," + to[1]
                + "&referer=" + Uri.encode(activity.getPackageName());
    }

    /** Baidu bd09 to gcj02 ("Mars" coordinates used by Gaode and Tencent): {lat, lng}. */
    static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    public interface CallBack {
        void msg(String msg);
    }
}

package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * 坐标系转换. Baidu coordinates (BD-09) are an offset of the national GCJ-02 system that Amap and
 * Tencent maps use; baidu2AMap undoes that offset with the published BD-09 to GCJ-02 formula
 * (accurate to well under a metre).
 */
public class MapTranslate {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng baidu2AMap(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}

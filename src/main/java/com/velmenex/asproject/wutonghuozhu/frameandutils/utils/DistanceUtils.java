/*
 * Turns a destination's latitude and longitude into a display string in kilometres, measured from
 * the user's current position. That position comes from the application's BDLocation when it has
 * nonzero coordinates, and otherwise from GetUserLocation. Any failure, including unparsable
 * input, gives "".
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

import java.text.DecimalFormat;

/*
*计算距离
*/
public class DistanceUtils {
    private final GetUserLocation location;
    private static DistanceUtils instance;

    /**
     * Lazily created singleton; its GetUserLocation is built once, along with it.
     */
    public static DistanceUtils getInstance() {
        if (instance == null) {
            instance = new DistanceUtils();
        }
        return instance;
    }

    private DistanceUtils() {
        location = new GetUserLocation();

    }

    public String getDistance(String dlat, String dlng) {
        try {
            return getDistance(Double.parseDouble(dlat), Double.parseDouble(dlng));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDistance(double dlat, double dlng) {
        // A zero latitude or longitude is treated as no position and returns "" before any lookup.
        if (dlat == 0 || dlng == 0) {
            return "";
        }
        try {
            double mlat;
            double mlng;
            double distance = 0;
            BDLocation bdLocation = MyApplication.getInstance().getBdLocation();
            if (bdLocation != null && bdLocation.getLatitude() != 0 && bdLocation.getLongitude() != 0) {
                mlat = bdLocation.getLatitude();
                mlng = bdLocation.getLongitude();
                // The distance in metres is divided by 1000 and rounded to one decimal through
                // formatDistanceKm. For example, 12345 m becomes "12.3" and then 12.3.
                distance = Double.parseDouble(formatDistanceKm(DistanceUtil.getDistance(new LatLng(mlat, mlng), new LatLng(dlat, dlng)) / 1000.0d));
            } else {
                mlat = Double.parseDouble(location.getLocationArea().getLat());
                mlng = Double.parseDouble(location.getLocationArea().getLng());

                distance = Double.parseDouble(formatDistanceKm(DistanceUtil.getDistance(new LatLng(mlat, mlng), new LatLng(dlat, dlng)) / 1000.0d));

            }
            // Whole values drop the decimal: 12000 m rounds to 12.0, which equals its int cast, so
            // the result is "12km", while 12.3 stays "12.3km".
            if (distance == (int) (distance)) {
                return (int) distance + "km";
            }
            return distance + "km";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将距离格式化成指定类型
     */
    public static String formatDistanceKm(double distanceKm) {
        // "#0.0" keeps at least one integer digit and exactly one decimal, so 0.04 becomes "0.0"
        // and 3.456 becomes "3.5".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(distanceKm);
    }
}

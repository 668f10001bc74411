/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location, not served by
 * the registry): the settings a LocationClient runs with. Only the setters the app calls are
 * here. The stand-in client uses the scan span (repeat interval), the address flag and the GPS
 * flag (fix type); the others are kept and have no further effect on this host.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    int scanSpan;
    int timeOut = 12000;
    String coorType = "gcj02";
    boolean needAddress;
    boolean needPoiList;
    boolean needLocationDescribe;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** 0 (or anything under 1000 ms) locates once; 1000 ms or more repeats until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}

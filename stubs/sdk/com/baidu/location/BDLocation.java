/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not served by the
 * registry): one location result. Only the members the app uses are here. The stand-in
 * LocationClient fills it from the configured fix (see LocationClient); a BDLocation made with
 * the public constructor is empty (no coordinates, no address).
 */
package com.baidu.location;

public class BDLocation {

    /** Result type of a satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** Result type of a network fix. */
    public static final int TypeNetWorkLocation = 161;
    /** Result type when no position could be determined (what the stand-in reports without a fix). */
    static final int TypeCriteriaException = 62;

    private int locType;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;
    private Address address;

    public BDLocation() {
    }

    /** A failed result (no position). */
    static BDLocation failure() {
        BDLocation location = new BDLocation();
        location.locType = TypeCriteriaException;
        return location;
    }

    /** A fix at the point; the address parts may be null when no address was asked for or known. */
    static BDLocation fix(int locType, double latitude, double longitude, String province, String city,
                          String district) {
        BDLocation location = new BDLocation();
        location.locType = locType;
        location.latitude = latitude;
        location.longitude = longitude;
        if (province != null || city != null || district != null) {
            location.country = "中国";
            location.province = province;
            location.city = city;
            location.district = district;
            location.street = "";
            location.streetNumber = "";
            location.addrStr = location.country + nonNull(province)
                    + (city != null && !city.equals(province) ? city : "") + nonNull(district);
            location.address = new Address(province, city, district, "", "");
        }
        return location;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }
}

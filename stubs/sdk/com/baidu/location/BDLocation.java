/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not served by the
 * registry): one location fix. Only the members read by the classes written so far are here
 * (WtUserImpl, AreaImpl); this host has no location device, so nothing produces a fix.
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;
    private Address address;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

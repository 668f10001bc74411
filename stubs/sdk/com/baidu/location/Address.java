/*
 * Stand-in for the Baidu location SDK's Address (com.baidu.location, not served by the
 * registry): the address part of a location fix. Only the fields the app reads are here; the
 * stand-in LocationClient fills them from the configured fix.
 */
package com.baidu.location;

public class Address {

    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String province, String city, String district, String street, String streetNumber) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}

/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode, not
 * served by the registry): the address found for a point. The stand-in's GeoCoder fills it from
 * the nearest place of its place table.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;

        AddressComponent() {
        }
    }

    private String address;
    private AddressComponent addressDetail;
    private LatLng location;

    ReverseGeoCodeResult() {
    }

    static ReverseGeoCodeResult notFound() {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = ERRORNO.RESULT_NOT_FOUND;
        return result;
    }

    static ReverseGeoCodeResult found(LatLng location, String address, AddressComponent detail) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = location;
        result.address = address;
        result.addressDetail = detail;
        return result;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}

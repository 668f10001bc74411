/*
 * Stand-in for the Baidu search SDK's PoiCitySearchOption (com.baidu.mapapi.search.poi, not served
 * by the registry): a keyword search inside one city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;

    public PoiCitySearchOption() {
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}

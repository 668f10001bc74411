/*
 * Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map, not served by the registry): a
 * place label of the base map, passed to OnMapClickListener.onMapPoiClick. The stand-in's base
 * map has no place labels, so none is ever made; the app only names the type.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}

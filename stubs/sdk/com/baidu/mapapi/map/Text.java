/*
 * Stand-in for the Baidu map SDK's Text overlay (com.baidu.mapapi.map, not served by the
 * registry): a text label at a position, added by BaiduMap.addOverlay(TextOptions). It keeps its
 * options; MapView draws it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Text extends Overlay {

    final String text;
    final LatLng position;
    final int fontSize;
    final int fontColor;
    final int bgColor;
    final int alignX;
    final int alignY;

    Text(TextOptions options) {
        this.text = options.text;
        this.position = options.position;
        this.fontSize = options.fontSize;
        this.fontColor = options.fontColor;
        this.bgColor = options.bgColor;
        this.alignX = options.alignX;
        this.alignY = options.alignY;
    }
}

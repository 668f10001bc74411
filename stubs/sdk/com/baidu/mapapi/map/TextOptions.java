/*
 * Stand-in for the Baidu map SDK's TextOptions (com.baidu.mapapi.map, not served by the
 * registry): the builder of a Text label. Only the setters and alignment constants the app uses
 * are here (the app also passes the raw values 4 and 16). Alignment values understood by the
 * stand-in's drawing: horizontal 1 left, 2 right, 4 centre; vertical 8 top, 16 bottom, 32 centre
 * (the default is centred both ways).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {

    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_BOTTOM = 16;

    String text;
    LatLng position;
    int fontSize = 12;
    int fontColor = 0xFF000000;
    int bgColor;
    int alignX = ALIGN_CENTER_HORIZONTAL;
    int alignY = 32;

    public TextOptions() {
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    @Override
    Overlay create() {
        if (text == null || text.isEmpty() || position == null) {
            throw new IllegalStateException("when you add a text overlay, you must provide text and the position info.");
        }
        return new Text(this);
    }
}

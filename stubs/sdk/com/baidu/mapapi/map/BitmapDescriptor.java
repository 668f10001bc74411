/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map, not served by the
 * registry): a marker icon. Here it names a drawable resource that MapView draws; recycle() only
 * marks it, markers already added keep their icon (as with the real SDK, which copies it).
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}

/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location, not served by the
 * registry): the callback a LocationClient reports each result to, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

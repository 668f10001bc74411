/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served by the
 * registry). Only the members the app calls are here; this host has no location device.
 */
package com.baidu.location;

public class LocationClient {

    private static volatile boolean agreePrivacy;

    /** Records that the user accepted the privacy terms (the real SDK refuses to locate before). */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}

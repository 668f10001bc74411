/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud, not served by the
 * registry). Only the members the app calls are here; no speech engine runs on this host.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** Creates the one utility object with the given "appid=..." parameters. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }
}

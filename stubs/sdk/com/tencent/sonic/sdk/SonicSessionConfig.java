/*
 * Stand-in for com.tencent.sonic.sdk.SonicSessionConfig (Tencent VasSonic, not served by the
 * registry). Only the members the app calls; the stand-in keeps no settings since it never caches.
 */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    private SonicSessionConfig() {
    }

    public static class Builder {

        public Builder() {
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}

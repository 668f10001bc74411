/*
 * Stand-in for the iFlytek speech SDK's ErrorCode (com.iflytek.cloud, not served by the registry):
 * the codes the stand-in recogniser uses.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was said (no text was given to the stand-in). */
    public static final int MSP_ERROR_NO_DATA = 10118;
}

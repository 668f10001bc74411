/*
 * Stand-in for the iFlytek speech SDK's SpeechConstant (com.iflytek.cloud, not served by the
 * registry): the parameter names the app sets.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String RESULT_TYPE = "result_type";
    /** "1" keeps punctuation in the result, "0" leaves it out. */
    public static final String ASR_PTT = "asr_ptt";
}

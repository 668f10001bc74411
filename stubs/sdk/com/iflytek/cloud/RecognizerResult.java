/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud, not served by the
 * registry). The stand-in recogniser answers in the "plain" result type: the text itself.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}

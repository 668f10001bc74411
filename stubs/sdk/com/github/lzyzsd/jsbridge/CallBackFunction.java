/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by the registry): the answer
 * channel from a native handler back to the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

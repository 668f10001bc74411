/*
 * Stand-in for JsBridge's BridgeUtil (com.github.lzyzsd.jsbridge, not served by the registry):
 * puts a script into the page. The bridge script itself ships here (BRIDGE_JS) instead of in the
 * library's assets.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BridgeUtil {

    public static final String JS_FILE = "WebViewJavascriptBridge.js";

    /**
     * window.WebViewJavascriptBridge.callHandler(name, data, callback): data may be text or an
     * object (sent as JSON); callback(answer) gets the handler's answer. Putting it in twice does
     * nothing; a "WebViewJavascriptBridgeReady" event tells the page the bridge is there.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){seq++;id='cb_'+seq+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "var text=(data===undefined||data===null)?'':(typeof data==='string'?data:JSON.stringify(data));"
            + BridgeWebView.NATIVE_NAME + ".callHandler(String(name),text,id);"
            + "},"
            + "_handleResponse:function(id,answer){var cb=callbacks[id];if(cb){delete callbacks[id];cb(answer);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(ev);"
            + "})();";

    /**
     * Runs the script at path in the app's assets in the page; the bridge script when path is
     * JS_FILE and the app has no such asset.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        if (view == null || path == null) {
            return;
        }
        String js = readAsset(view, path);
        if (js == null && JS_FILE.equals(path)) {
            js = BRIDGE_JS;
        }
        if (js != null) {
            view.evaluateJavascript(js, null);
        }
    }

    private static String readAsset(WebView view, String path) {
        InputStream in = null;
        try {
            in = view.getContext().getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

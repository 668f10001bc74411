/*
 * Shows a transparent full-screen WebView in an SFPopupWindow and waits for the page to report a
 * result through a JavaScript bridge named testInterface. A passing result posts message 0 to the
 * handler, which closes the popup and then calls onChanged.onFinish. showPopWindow opens the
 * window first and then loads the page into it.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.testJsInterface;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.VerifyBean;

public class VerifyPopWindow {
    private Context mContext;
    private WebView testWebview;
    private SFPopupWindow popupWindow;
    private testJsInterface testJsInterface;
    private boolean flag = false;
    private onChanged onChanged;
    private int i = 0;
    /**
     * Built with no Looper, so it runs messages on the looper of the thread that constructs this
     * object; that thread must have a looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Closed before onFinish, so the listener runs with the popup already gone.
                    disMiss();
                    onChanged.onFinish();
                    break;
            }
        }
    };

    public VerifyPopWindow(Context ctx) {
        mContext = ctx;
        initPopWindow();
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("AddJavascriptInterface")
    protected void initPopWindow() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_verify, null);
        testWebview = rootView.findViewById(R.id.webview);

        testWebview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // Background alpha 0 together with the transparent color lets the page show directly over
        // the screen beneath.
        testWebview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        testJsInterface = new testJsInterface();
        testJsInterface.setOnClickListener(new testJsInterface.onClickListener() {
            @Override
            public void onclick(VerifyBean bean) {
                // Only a passing result dismisses the popup and notifies. A failing one leaves the
                // page up. The dismissal and onFinish go through the handler, so they run on the
                // handler's thread whatever thread the bridge callback arrives on.
                // setOnClickListener must be called before a result can arrive.
                if (bean.isIsPass()) {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        });
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        testWebview.getSettings().setUserAgentString(MyApplication.getUserAgent());

        testWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads into this same WebView and returns true, so links stay
                // inside the popup.
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript and the bridge are set up here, before showPopWindow loads the page, so the
        // page's script can reach the bridge by the name testInterface.
        testWebview.getSettings().setJavaScriptEnabled(true);
        testWebview.addJavascriptInterface(testJsInterface, "testInterface");
        popupWindow = new SFPopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
    }

    public void showPopWindow(View view) {
        popupWindow.showAsDropDown(view);
        // Loaded again on each showing, and the LOAD_NO_CACHE mode set above makes each load skip
        // the cache.
        testWebview.loadUrl("https://verify.example/analyzeNvc.html?userAgent=android");
        testWebview.removeAllViews();
    }

    /**
     * Returns without doing anything if the window was never built or is not showing, so a
     * repeated call from the handler has no effect.
     */
    public void disMiss() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    public void setOnClickListener(VerifyPopWindow.onChanged listener) {
        this.onChanged = listener;
    }

    public interface onChanged {
        void onFinish();
    }

}

/*
 * Shows a web page whose address comes from the "linkUrl" intent extra in the SDK WebView, and
 * answers the page's file-upload requests with a photo from the camera. setWebView turns on
 * JavaScript, exposes a bridge object the page can call to close this screen, cancels loads on
 * certificate errors and keeps every navigation inside the view. MyWebClient updates the title and
 * progress bar, grants media permissions only to the page's own host, and sends every file-chooser
 * request to takePhone. Each chooser callback is held in one of two fields until onActivityResult
 * or cancelFileChooser answers it with the captured image Uri or null. The field is then cleared,
 * so each request is answered once.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.IdentifyDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.Const;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdentyfyWebActivity extends BaseActivity {
    private WebView webView;
    private String linkUrl;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private ImageButton imgBack;
    /**
     * Absolute path of the latest photo target, built fresh by each takePhone call.
     */
    private String file_path;
    private IdentifyDialog identifyDialog;
    /**
     * Suffix placed after the timestamp, so each capture gets its own file name.
     */
    private String phonePath = "take_phone.png";
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; onActivityResult falls back to it when the camera
     * returns no data Uri.
     */
    private Uri mCapturedImageURI;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; null when no request is
     * waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by the camera intent and the CAMERA permission request; onActivityResult
     * acts only on this code.
     */
    private static final int FILECHOOSER_RESULTCODE = 102;
    /**
     * Pending Uri-array callback from onShowFileChooser; onActivityResult checks it before
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_identify_web);
        // initView must run first, because setWebView and MyWebClient use webView, progressBar,
        // tvTitle and identifyDialog.
        initView();
        setWebView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar_web_view);
        webView = findViewById(R.id.web_tx);
        tvTitle = findViewById(R.id.tv_web_title);
        imgBack = findViewById(R.id.image_web_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown after a page permission is granted; tapping it closes this screen.
        identifyDialog = new IdentifyDialog(this);
        identifyDialog.setOnClickListener(new IdentifyDialog.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(false);
        //设置支持js脚本
        webSettings.setJavaScriptEnabled(true);

        // Remote inspection is turned on only from KitKat up and only in builds with the
        // debuggable flag, so release builds keep it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //设置打开网络调试功能
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            //移除远程代码执行漏洞
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        //设置执行与安卓交互操作的类，injectedObject是和js交互的对象
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
        //设置WebViewClient，用于处理页面加载等
        webView.setWebViewClient(new WebViewClient(){
            //证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            //用WebView拦截url，如果拦截成功即不再跳到系统自带浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL, whatever its scheme, is loaded in this same view; returning true
                // tells the view that the app has handled the navigation.
                view.loadUrl(url);
                return true;
            }
        });

        //处理标题、进度条、权限请求和文件选择
        webView.setWebChromeClient(new MyWebClient());

        // Kept in a field because onPermissionRequest compares each request's origin with this
        // URL's host.
        linkUrl = getIntent().getStringExtra("linkUrl");
        webView.loadUrl(linkUrl);
    }

    /**
     * Starts the camera so that it writes a timestamped file under Const.PHOTO_PATH; the result
     * comes back through onActivityResult. Without the CAMERA permission it asks for it and
     * cancels the pending chooser at once, because the permission answer arrives later, so the
     * page has to ask again. An unmounted external storage also cancels the chooser, after a
     * toast.
     */
    public void takePhone() {
        int sdkInt = Build.VERSION.SDK_INT;

        String status = Environment.getExternalStorageState();

        if (PhoneUtils.checkPermission(this, "android.permission.CAMERA")) {
            if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addCategory("android.intent.category.DEFAULT");
                // Millisecond timestamp, so the file name is 17 digits followed by
                // "take_phone.png".
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                String date = sDateFormat.format(new Date());

                file_path = Const.PHOTO_PATH + date + phonePath;

                File file = new File(file_path);

                if (sdkInt < 24) {
                    Uri fileUri = Uri.fromFile(file);
                    mCapturedImageURI = fileUri;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    mCapturedImageURI = uri;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                }
                // Using the chooser request code routes the camera result into onActivityResult's
                // upload branch.
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            } else {
                Toast.makeText(IdentyfyWebActivity.this, "没有SD卡信息", Toast.LENGTH_SHORT).show();
                cancelFileChooser();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, FILECHOOSER_RESULTCODE);
            cancelFileChooser();
        }
    }

    /**
     * Answers whichever callback is pending with null and clears it. WebView expects every chooser
     * request it was told the app would handle to be answered, or later file inputs on the page
     * stop opening.
     */
    private void cancelFileChooser() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private class MyWebClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Log.e("zhefu_permission", request.toString());
            //只授权认证页本站的请求
            String pageHost = Uri.parse(String.valueOf(linkUrl)).getHost();
            if (pageHost == null || !pageHost.equalsIgnoreCase(request.getOrigin().getHost())) {
                request.deny();
                return;
            }
            // Grants every resource the page asked for, then posts the dialog to the UI thread,
            // where views must be shown.
            request.grant(request.getResources());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    identifyDialog.show();
                }
            });


        }

        /**
         * 显示web界面进度条
         *
         * @param webView
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Reaching 100 hides the bar; any lower value shows it again, so navigations after the
            // first load also display progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE); //如果不加就只有一开始加载网页的那会有，跳转页面是不会出现进度条
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * 改变标题界面
         *
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles longer than 10 characters get 18sp, others 20sp; a 12-character title gets
            // 18sp, a 10-character one 20sp.
            if (title.length() > 10) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            tvTitle.setText(title);
        }

        /**
         * 控制台打印log
         *
         * @param inputMessage
         * @param lineNumber
         * @param sourceId
         */
        public void onConsoleMessage(String inputMessage, int lineNumber, String sourceId) {
        }

        /**
         * 控制台打印log
         * 建议用这个方法打印信息
         *
         * @param consoleMessage
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks the message as handled, and the three-argument overload does
            // nothing, so console output is dropped.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return true;
        }


        /**
         * 来自 WebChromeClient
         * <p>
         * 由于WebView没有提供方法给Android开发者显示文件上传的选择框
         * 因此需要通过WebChromeClient的“openFileChooser”方法来调用
         *
         * @param valueCallback
         * @param acceptType
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            // The callback is stored before takePhone runs, so takePhone's failure paths can
            // answer it through cancelFileChooser.
            mUploadMessage = valueCallback;
            try {
                takePhone();
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Exception:" + e, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * 来自 WebChromeClient
         * <p>
         * 由于WebView没有提供方法给Android开发者显示文件上传的选择框
         * 因此需要通过WebChromeClient的“openFileChooser”方法来调用
         *
         * @param valueCallback
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // acceptType is not read by the two-argument overload, so every chooser request opens
            // the camera whatever file types the page asks for.
            openFileChooser(valueCallback, "");
        }

        /**
         * 来自 WebChromeClient
         * <p>
         * 由于WebView没有提供方法给Android开发者显示文件上传的选择框
         * 因此需要通过WebChromeClient的“openFileChooser”方法来调用
         *
         * @param valueCallback
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // The capture hint is ignored; all overloads end in the same camera path.
            openFileChooser(valueCallback, acceptType);
        }

        /**
         * 来自 WebChromeClient
         * <p>
         * 由于WebView没有提供方法给Android开发者显示文件上传的选择框
         * 因此需要通过WebChromeClient的“openFileChooser”方法来调用
         *
         * @param filePathCallback 回调的第一位参数
         * @return
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells WebView that this class will answer filePathCallback; the catch
            // cancels it so the page is not left waiting.
            mUploadCallbackAboveL = filePathCallback;
            try {
                takePhone();
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Exception:" + e, Toast.LENGTH_LONG).show();
                cancelFileChooser();
            }
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The array callback takes precedence. When the camera writes to EXTRA_OUTPUT it may
        // return no data Uri, so mCapturedImageURI is used then. A cancelled capture leaves result
        // null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadCallbackAboveL != null) {
                //上传图片
                Uri result = null;
                //判断返回结果
                if (resultCode == RESULT_OK) {
                    try {
                        if (data == null || data.getData() == null) {
                            result = mCapturedImageURI;
                        } else {
                            result = data.getData();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                    }
                }

                // On cancel or failure the callback gets null.
                mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
                // Cleared after answering, so a later result cannot answer the same request again.
                mUploadCallbackAboveL = null;
            } else {
                // With no pending callback in either field, the result is ignored.
                if (mUploadMessage == null) {
                    return;
                }
                //上传图片（单个Uri回调）
                Uri result = null;
                //判断返回结果
                if (resultCode == RESULT_OK) {
                    try {
                        if (data == null || data.getData() == null) {
                            result = mCapturedImageURI;
                        } else {
                            result = data.getData();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                    }
                }

                // On cancel or failure the callback gets null.
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 供网页调用以关闭当前界面
     */
    public class MyJavascriptInterface {
        /**
         * Page script calls injectedObject.startFunction() to close this screen; the activity is
         * held so that call can finish it.
         */
        private Activity context;

        public MyJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void startFunction() {
            context.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its field nulled before super.onDestroy, so the view stops
        // its work while the activity is being torn down.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

/*
 * Binds the layout's WebView into PublishGoodNewActivity.webView and clears it on unbind,
 * following ButterKnife's view binding pattern.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velmenex.asproject.wutonghuozhu.R;

public class PublishGoodNewActivity_ViewBinding implements Unbinder {
    private PublishGoodNewActivity target;

    public PublishGoodNewActivity_ViewBinding(PublishGoodNewActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PublishGoodNewActivity_ViewBinding(PublishGoodNewActivity target, View source) {
        this.target = target;

        // A missing view makes the lookup throw instead of leaving webView null.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_publish_good, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PublishGoodNewActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}

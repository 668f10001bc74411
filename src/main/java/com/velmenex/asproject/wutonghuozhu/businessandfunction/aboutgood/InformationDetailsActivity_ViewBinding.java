package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class InformationDetailsActivity_ViewBinding implements Unbinder {
  private InformationDetailsActivity target;

  private View imBackView;

  public InformationDetailsActivity_ViewBinding(InformationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailsActivity_ViewBinding(final InformationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.infoWeb = Utils.findRequiredViewAsType(source, R.id.info_web, "field 'infoWeb'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBarWebView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClick'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InformationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.infoWeb = null;
    target.progressBarWebView = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}

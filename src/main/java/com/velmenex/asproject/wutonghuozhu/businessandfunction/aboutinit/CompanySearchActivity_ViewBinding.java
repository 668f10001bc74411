/*
 * Binds the eight @BindView fields of CompanySearchActivity to views found by id under a root
 * view, and unbind sets them back to null.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;

public class CompanySearchActivity_ViewBinding implements Unbinder {
  private CompanySearchActivity target;

  @UiThread
  public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySearchActivity_ViewBinding(CompanySearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_company_search_back, "field 'ivBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_company_search_content, "field 'etContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_company_search_search, "field 'tvSearch'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_company_search_body, "field 'flContent'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout_company_search, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.huo_head_company_search, "field 'header'", ClassicsHeader.class);
    target.rvCompanyList = Utils.findRequiredViewAsType(source, R.id.rcy_company_search, "field 'rvCompanyList'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.huo_foot_company_search, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySearchActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its views.
    target.ivBack = null;
    target.etContent = null;
    target.tvSearch = null;
    target.flContent = null;
    target.smartRefreshLayout = null;
    target.header = null;
    target.rvCompanyList = null;
    target.footer = null;
  }
}

package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binding for activity_company_search: the search bar and the refreshable result list by id. The
 * layout declares no variables.
 */
public abstract class ActivityCompanySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCompanySearchContent;

  @NonNull
  public final FrameLayout flCompanySearchBody;

  @NonNull
  public final ClassicsFooter huoFootCompanySearch;

  @NonNull
  public final ClassicsHeader huoHeadCompanySearch;

  @NonNull
  public final ImageView ivCompanySearchBack;

  @NonNull
  public final RecyclerView rcyCompanySearch;

  @NonNull
  public final SmartRefreshLayout smartLayoutCompanySearch;

  @NonNull
  public final TextView tvCompanySearchSearch;

  protected ActivityCompanySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCompanySearchContent, FrameLayout flCompanySearchBody,
      ClassicsFooter huoFootCompanySearch, ClassicsHeader huoHeadCompanySearch,
      ImageView ivCompanySearchBack, RecyclerView rcyCompanySearch,
      SmartRefreshLayout smartLayoutCompanySearch, TextView tvCompanySearchSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCompanySearchContent = etCompanySearchContent;
    this.flCompanySearchBody = flCompanySearchBody;
    this.huoFootCompanySearch = huoFootCompanySearch;
    this.huoHeadCompanySearch = huoHeadCompanySearch;
    this.ivCompanySearchBack = ivCompanySearchBack;
    this.rcyCompanySearch = rcyCompanySearch;
    this.smartLayoutCompanySearch = smartLayoutCompanySearch;
    this.tvCompanySearchSearch = tvCompanySearchSearch;
  }
}

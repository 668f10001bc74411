package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;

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

  @NonNull
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanySearchBinding>inflateInternal(inflater, R.layout.activity_company_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanySearchBinding>inflateInternal(inflater, R.layout.activity_company_search, null, false, component);
  }

  public static ActivityCompanySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_company_search layout.
    return (ActivityCompanySearchBinding)bind(component, view, R.layout.activity_company_search);
  }
}

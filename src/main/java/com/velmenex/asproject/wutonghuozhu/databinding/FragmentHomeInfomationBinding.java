/*
 * Typed view holder for the fragment_home_infomation layout, exposing its refresh header, footer,
 * list and refresh container as final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_home_infomation, and both bind overloads
 * reach ViewDataBinding.bind with that same id. FragmentHomeInfomationBindingImpl fills the four
 * fields through the protected constructor, so this class holds no view lookup of its own.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;

public abstract class FragmentHomeInfomationBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHead;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final RecyclerView rcyInformation;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * The views are stored exactly as handed in. The subclass decides which looked-up view goes to
   * which parameter, so its super call must keep this parameter order.
   */
  protected FragmentHomeInfomationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader classicsHead, ClassicsFooter footer, RecyclerView rcyInformation,
      SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHead = classicsHead;
    this.footer = footer;
    this.rcyInformation = rcyInformation;
    this.smartLayout = smartLayout;
  }

  @NonNull
  public static FragmentHomeInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated tree is added to root, and
    // with false root only supplies layout params.
    return ViewDataBinding.<FragmentHomeInfomationBinding>inflateInternal(inflater, R.layout.fragment_home_infomation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the call above but with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached and gets no parent-derived
    // layout params.
    return ViewDataBinding.<FragmentHomeInfomationBinding>inflateInternal(inflater, R.layout.fragment_home_infomation, null, false, component);
  }

  public static FragmentHomeInfomationBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeInfomationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was built from fragment_home_infomation, the id passed
    // here.
    return (FragmentHomeInfomationBinding)bind(component, view, R.layout.fragment_home_infomation);
  }
}

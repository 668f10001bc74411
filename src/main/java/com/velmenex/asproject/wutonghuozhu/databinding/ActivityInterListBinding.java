package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisActivity;

/**
 * Binding for activity_inter_list: the tab pager by id, the click handler and the selected tab (1
 * sea, 2 air, 3 land). ActivityInterListBindingImpl observes topButton, so a set() on it restyles
 * the tabs.
 */
public abstract class ActivityInterListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager vpInterLogis;

  @Bindable
  protected InterLogisActivity.OnClick mOnclick;

  /**
   * Observed in slot 0: its value picks which tab is drawn as selected.
   */
  @Bindable
  protected ObservableInt mTopButton;

  protected ActivityInterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager vpInterLogis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpInterLogis = vpInterLogis;
  }

  public abstract void setOnclick(@Nullable InterLogisActivity.OnClick onclick);

  @Nullable
  public InterLogisActivity.OnClick getOnclick() {
    return mOnclick;
  }

  public abstract void setTopButton(@Nullable ObservableInt topButton);

  @Nullable
  public ObservableInt getTopButton() {
    return mTopButton;
  }

  @NonNull
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterListBinding>inflateInternal(inflater, R.layout.activity_inter_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterListBinding>inflateInternal(inflater, R.layout.activity_inter_list, null, false, component);
  }

  public static ActivityInterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_inter_list layout.
    return (ActivityInterListBinding)bind(component, view, R.layout.activity_inter_list);
  }
}

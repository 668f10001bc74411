package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binding for popupwindow_toast, the hint shown while fewer than four tools are chosen. The layout
 * has no ids and no variables.
 */
public abstract class PopupwindowToastBinding extends ViewDataBinding {
  protected PopupwindowToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupwindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupwindowToastBinding>inflateInternal(inflater, R.layout.popupwindow_toast, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupwindowToastBinding>inflateInternal(inflater, R.layout.popupwindow_toast, null, false, component);
  }

  public static PopupwindowToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated popupwindow_toast layout.
    return (PopupwindowToastBinding)bind(component, view, R.layout.popupwindow_toast);
  }
}

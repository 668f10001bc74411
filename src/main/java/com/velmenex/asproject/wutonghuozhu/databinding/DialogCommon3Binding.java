/*
 * Typed view holder for the dialog_common3 layout. It exposes the title, two content texts, left
 * and right buttons and a divider view as final non-null fields, which a concrete subclass sets
 * once through the protected constructor. The static inflate and bind methods are the entry
 * points. Each non-deprecated overload forwards to its deprecated twin with DataBindingUtil's
 * default component, and that twin asks ViewDataBinding to inflate or bind using
 * R.layout.dialog_common3.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

public abstract class DialogCommon3Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnDialogLeft;

  @NonNull
  public final TextView btnDialogRight;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogContent2;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the views must already have been found by
   * the caller.
   */
  protected DialogCommon3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDialogLeft, TextView btnDialogRight, TextView tvDialogContent,
      TextView tvDialogContent2, TextView tvDialogTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogContent2 = tvDialogContent2;
    this.tvDialogTitle = tvDialogTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the new view to root, and false only uses
    // root for layout parameters.
    return ViewDataBinding.<DialogCommon3Binding>inflateInternal(inflater, R.layout.dialog_common3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view that has no parent layout parameters.
    return ViewDataBinding.<DialogCommon3Binding>inflateInternal(inflater, R.layout.dialog_common3, null, false, component);
  }

  public static DialogCommon3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommon3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for an existing view; the cast
    // narrows the returned ViewDataBinding to this type.
    return (DialogCommon3Binding)bind(component, view, R.layout.dialog_common3);
  }
}

/*
 * Typed view holder for the dialog_common layout, with the same six fields as the dialog_common3
 * holder: title, two content texts, left and right buttons and a divider. A subclass fills the
 * fields once through the protected constructor. Every static inflate or bind call ends in
 * ViewDataBinding with R.layout.dialog_common, and the overloads without a component supply
 * DataBindingUtil's default one.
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

public abstract class DialogCommonBinding extends ViewDataBinding {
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
   * The views arrive already looked up; this constructor only stores them after the parent has
   * recorded the root and the field count.
   */
  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view becomes a child of root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; the layout id selects the binding, and the cast narrows
    // the result to this type.
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}

/*
 * Typed view holder for layout_new_navigation. It holds a Banner, the FrameLayout clLoading, two
 * ImageViews and the tvJump TextView as final non-null fields, which the protected constructor
 * sets once from views its subclass has found. The static inflate and bind overloads all lead to
 * ViewDataBinding with R.layout.layout_new_navigation; those without a component argument pass
 * DataBindingUtil's default component.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;
import com.youth.banner.Banner;

public abstract class LayoutNewNavigationBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerLoading;

  @NonNull
  public final FrameLayout clLoading;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivLunbo;

  @NonNull
  public final TextView tvJump;

  /**
   * The parameter order here decides how a subclass must pass its looked-up views; swapping the
   * two ImageViews would silently mislabel them.
   */
  protected LayoutNewNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerLoading, FrameLayout clLoading, ImageView imgView, ImageView ivLunbo,
      TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLoading = bannerLoading;
    this.clLoading = clLoading;
    this.imgView = imgView;
    this.ivLunbo = ivLunbo;
    this.tvJump = tvJump;
  }

  @NonNull
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in LayoutInflater, true attaches the new tree to root, while false borrows root only for
    // layout parameters.
    return ViewDataBinding.<LayoutNewNavigationBinding>inflateInternal(inflater, R.layout.layout_new_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached tree that has no parent layout parameters.
    return ViewDataBinding.<LayoutNewNavigationBinding>inflateInternal(inflater, R.layout.layout_new_navigation, null, false, component);
  }

  public static LayoutNewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for an already inflated view, and the cast narrows it to
    // this type.
    return (LayoutNewNavigationBinding)bind(component, view, R.layout.layout_new_navigation);
  }
}

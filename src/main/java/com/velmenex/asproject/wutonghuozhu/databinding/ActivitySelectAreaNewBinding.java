/*
 * Abstract data binding for the activity_select_area_new layout. It holds final references to
 * eight views from that layout and offers static inflate and bind factories that route through
 * ViewDataBinding, which builds the concrete subclass for the layout. Callers inflate or bind
 * once, then reach the views through the public fields. No bindable variables are declared, so
 * nothing here pushes data into the views.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velmenex.asproject.wutonghuozhu.R;

public abstract class ActivitySelectAreaNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final FragmentContainerView fragmentView;

  @NonNull
  public final ImageButton imBack;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Invoked by the generated subclass, which resolves each view from the inflated hierarchy and
   * passes the count of observable local fields; each reference is stored once and never
   * reassigned.
   */
  protected ActivitySelectAreaNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etSearch, FragmentContainerView fragmentView, ImageButton imBack,
      ImageView imgDelete, ImageView imgSearch, LinearLayout llTitle,
      RelativeLayout rlSearchView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fragmentView = fragmentView;
    this.imBack = imBack;
    this.imgDelete = imgDelete;
    this.imgSearch = imgSearch;
    this.llTitle = llTitle;
    this.rlSearchView = rlSearchView;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil; with attachToRoot false,
   * root only supplies layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with the layout id fixed, so the result always matches
   * activity_select_area_new.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAreaNewBinding>inflateInternal(inflater, R.layout.activity_select_area_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent layout parameters and stays
   * detached.
   */
  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAreaNewBinding>inflateInternal(inflater, R.layout.activity_select_area_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_select_area_new, looked up by that layout id and
   * cast to this type.
   */
  public static ActivitySelectAreaNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAreaNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectAreaNewBinding)bind(component, view, R.layout.activity_select_area_new);
  }
}

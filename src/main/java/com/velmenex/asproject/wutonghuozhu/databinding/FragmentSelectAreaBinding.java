package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binding for fragment_select_area: the province / city / county path on top, the grid of the
 * current level and the grid of towns. mViewModel holds the fragment's view model as a plain
 * ViewModel; the layout binds no expression to it, the fragment observes it itself.
 */
public abstract class FragmentSelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRecycler;

  @NonNull
  public final RecyclerView fragmentRecyclerTownship;

  @NonNull
  public final TextView tvTitleArea;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitlePro;

  @Bindable
  protected ViewModel mMViewModel;

  protected FragmentSelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentRecycler, RecyclerView fragmentRecyclerTownship, TextView tvTitleArea,
      TextView tvTitleCity, TextView tvTitlePro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRecycler = fragmentRecycler;
    this.fragmentRecyclerTownship = fragmentRecyclerTownship;
    this.tvTitleArea = tvTitleArea;
    this.tvTitleCity = tvTitleCity;
    this.tvTitlePro = tvTitlePro;
  }

  public abstract void setMViewModel(@Nullable ViewModel mViewModel);

  @Nullable
  public ViewModel getMViewModel() {
    return mMViewModel;
  }

  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAreaBinding>inflateInternal(inflater, R.layout.fragment_select_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAreaBinding>inflateInternal(inflater, R.layout.fragment_select_area, null, false, component);
  }

  public static FragmentSelectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_select_area layout.
    return (FragmentSelectAreaBinding)bind(component, view, R.layout.fragment_select_area);
  }
}

package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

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
}

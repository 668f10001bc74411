package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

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

  public abstract void setTopButton(@Nullable ObservableInt topButton);
}

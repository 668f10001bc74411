/*
 * Abstract data binding for the fragment_home_delivery layout: it exposes nine view references and
 * six bindable variables describing a from-area picker, a to-area picker and a click handler.
 * Callers inflate or bind to get an instance, then push values through the abstract setters. The
 * generated subclass stores each value, marks it dirty and updates the matching views on the next
 * binding pass. The getters return whatever the last setter call stored, starting at null.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment;

public abstract class FragmentHomeDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flKuaidi;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final RecyclerView recDelivery;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView tvFromArea;

  @NonNull
  public final TextView tvToArea;

  @NonNull
  public final View vView;

  /**
   * Protected so the subclass setters can write it; the subclass unboxes a null Boolean as false,
   * which selects the down-arrow drawable for the from-area icon.
   */
  @Bindable
  protected Boolean mClickFromArea;

  /**
   * Read by the subclass when a click arrives; while it is null, taps on the three clickable
   * containers do nothing.
   */
  @Bindable
  protected DeliveryFragment.OnClick mOnclick;

  /**
   * Shown in tvToArea on the next binding pass after it is set.
   */
  @Bindable
  protected String mToArea;

  /**
   * Shown in tvFromArea on the next binding pass after it is set.
   */
  @Bindable
  protected String mFromArea;

  /**
   * Same null-as-false rule as mClickFromArea, driving the to-area arrow icon.
   */
  @Bindable
  protected Boolean mClickToArea;

  /**
   * Occupies the single observable local field slot the subclass declares.
   */
  @Bindable
  protected ObservableInt mToAreaText;

  /**
   * The subclass passes one local field, for the toAreaText observable, plus the views resolved
   * from the layout.
   */
  protected FragmentHomeDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flKuaidi, ClassicsFooter huoFoot, ClassicsHeader huoHead, LinearLayout lltop,
      RecyclerView recDelivery, SmartRefreshLayout smartLayout, TextView tvFromArea,
      TextView tvToArea, View vView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flKuaidi = flKuaidi;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.lltop = lltop;
    this.recDelivery = recDelivery;
    this.smartLayout = smartLayout;
    this.tvFromArea = tvFromArea;
    this.tvToArea = tvToArea;
    this.vView = vView;
  }

  /**
   * Implemented by the subclass, which stores the value, flags it dirty and requests a rebind so
   * the from-area arrow icon updates.
   */
  public abstract void setClickFromArea(@Nullable Boolean clickFromArea);

  @Nullable
  public Boolean getClickFromArea() {
    return mClickFromArea;
  }

  /**
   * The handler's onClick receives 1, 2 or 3 to tell the three clickable containers apart.
   */
  public abstract void setOnclick(@Nullable DeliveryFragment.OnClick onclick);

  @Nullable
  public DeliveryFragment.OnClick getOnclick() {
    return mOnclick;
  }

  public abstract void setToArea(@Nullable String toArea);

  @Nullable
  public String getToArea() {
    return mToArea;
  }

  public abstract void setFromArea(@Nullable String fromArea);

  @Nullable
  public String getFromArea() {
    return mFromArea;
  }

  public abstract void setClickToArea(@Nullable Boolean clickToArea);

  @Nullable
  public Boolean getClickToArea() {
    return mClickToArea;
  }

  /**
   * Unlike the other setters, the subclass implementation only stores the reference.
   */
  public abstract void setToAreaText(@Nullable ObservableInt toAreaText);

  @Nullable
  public ObservableInt getToAreaText() {
    return mToAreaText;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only lends layout
   * parameters and the caller attaches the result.
   */
  @NonNull
  public static FragmentHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeDeliveryBinding>inflateInternal(inflater, R.layout.fragment_home_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeDeliveryBinding>inflateInternal(inflater, R.layout.fragment_home_delivery, null, false, component);
  }

  /**
   * Builds the binding for a view already inflated from fragment_home_delivery, looked up by that
   * layout id.
   */
  public static FragmentHomeDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeDeliveryBinding)bind(component, view, R.layout.fragment_home_delivery);
  }
}

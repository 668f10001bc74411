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

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binding for one delivery company row (item_delivery): company name, line and address as
 * variables, and the call and "no more" texts by id.
 */
public abstract class ItemDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvItemDeliveryNoMore;

  @Bindable
  protected String mComName;

  @Bindable
  protected String mLineName;

  @Bindable
  protected String mAddress;

  protected ItemDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCallPhone, TextView tvItemDeliveryNoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallPhone = tvCallPhone;
    this.tvItemDeliveryNoMore = tvItemDeliveryNoMore;
  }

  public abstract void setComName(@Nullable String comName);

  @Nullable
  public String getComName() {
    return mComName;
  }

  public abstract void setLineName(@Nullable String lineName);

  @Nullable
  public String getLineName() {
    return mLineName;
  }

  public abstract void setAddress(@Nullable String address);

  @Nullable
  public String getAddress() {
    return mAddress;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeliveryBinding>inflateInternal(inflater, R.layout.item_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeliveryBinding>inflateInternal(inflater, R.layout.item_delivery, null, false, component);
  }

  public static ItemDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_delivery layout.
    return (ItemDeliveryBinding)bind(component, view, R.layout.item_delivery);
  }
}

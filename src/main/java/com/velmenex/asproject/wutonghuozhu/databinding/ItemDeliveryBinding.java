package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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

  public abstract void setLineName(@Nullable String lineName);

  public abstract void setAddress(@Nullable String address);
}

/*
 * Typed holder for the fragment_home_inter_logis layout. Fifteen final view fields cover the
 * refresh header and footer, a scroll view, the origin and destination rows, the sea and ground
 * choice rows and the route list. Nine bindable properties feed the layout's expressions: four
 * ObservableInt values, two Strings, two Booleans and an InterLogisFragment.OnClick handler. Each
 * property has a concrete getter here and an abstract setter that a subclass must implement. The
 * inflate and bind entry points all resolve to the same layout id.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment;

public abstract class FragmentHomeInterLogisBinding extends ViewDataBinding {
  /**
   * The refresh footer and header are exposed directly so fragment code can drive them without a
   * view lookup.
   */
  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final ImageView imgBeginArea;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llFromArea;

  @NonNull
  public final LinearLayout llListLine;

  @NonNull
  public final LinearLayout llToArea;

  @NonNull
  public final RecyclerView recLogisInter;

  @NonNull
  public final RelativeLayout rlGroundWays;

  @NonNull
  public final RelativeLayout rlSeaWays;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Typed as the app's MyScrollView rather than a platform scroll view, so code can reach that
   * class's own members.
   */
  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvFromArea;

  @NonNull
  public final TextView tvMoreLine;

  @NonNull
  public final TextView tvToArea;

  /**
   * An ObservableInt, unlike a plain int, lets later set() calls on the same holder reach the
   * layout, provided the subclass observes it.
   */
  @Bindable
  protected ObservableInt mTop;

  @Bindable
  protected ObservableInt mSeaType;

  @Bindable
  protected ObservableInt mGroundType;

  @Bindable
  protected ObservableInt mBottom;

  /**
   * Click handler that the layout's expressions can call; it stays null until setOnclick is
   * called.
   */
  @Bindable
  protected InterLogisFragment.OnClick mOnclick;

  /**
   * The String and Boolean properties change only through their setters, and the Boolean wrappers
   * can hold null as well as true or false.
   */
  @Bindable
  protected String mFromArea;

  @Bindable
  protected Boolean mIsLocation;

  @Bindable
  protected String mToArea;

  @Bindable
  protected Boolean mIsLoadAll;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * views are stored unchanged, in the order the subclass passes them.
   */
  protected FragmentHomeInterLogisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsFooter huoFoot, ClassicsHeader huoHead, ImageView imgBeginArea,
      ImageView ivTranslate, LinearLayout llFromArea, LinearLayout llListLine,
      LinearLayout llToArea, RecyclerView recLogisInter, RelativeLayout rlGroundWays,
      RelativeLayout rlSeaWays, SmartRefreshLayout smartLayout, MyScrollView svView,
      TextView tvFromArea, TextView tvMoreLine, TextView tvToArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.imgBeginArea = imgBeginArea;
    this.ivTranslate = ivTranslate;
    this.llFromArea = llFromArea;
    this.llListLine = llListLine;
    this.llToArea = llToArea;
    this.recLogisInter = recLogisInter;
    this.rlGroundWays = rlGroundWays;
    this.rlSeaWays = rlSeaWays;
    this.smartLayout = smartLayout;
    this.svView = svView;
    this.tvFromArea = tvFromArea;
    this.tvMoreLine = tvMoreLine;
    this.tvToArea = tvToArea;
  }

  /**
   * Implemented by a subclass; getTop returns whatever the most recent call stored, or null before
   * any call.
   */
  public abstract void setTop(@Nullable ObservableInt top);

  @Nullable
  public ObservableInt getTop() {
    // Returns the holder itself, not a copy of its int, so callers can read or change the value in
    // place.
    return mTop;
  }

  public abstract void setSeaType(@Nullable ObservableInt seaType);

  @Nullable
  public ObservableInt getSeaType() {
    return mSeaType;
  }

  public abstract void setGroundType(@Nullable ObservableInt groundType);

  @Nullable
  public ObservableInt getGroundType() {
    return mGroundType;
  }

  public abstract void setBottom(@Nullable ObservableInt bottom);

  @Nullable
  public ObservableInt getBottom() {
    return mBottom;
  }

  /**
   * Replacing the handler affects only expressions evaluated after the change.
   */
  public abstract void setOnclick(@Nullable InterLogisFragment.OnClick onclick);

  @Nullable
  public InterLogisFragment.OnClick getOnclick() {
    return mOnclick;
  }

  public abstract void setFromArea(@Nullable String fromArea);

  @Nullable
  public String getFromArea() {
    return mFromArea;
  }

  /**
   * Declared as Boolean rather than boolean, so null is a valid input distinct from false.
   */
  public abstract void setIsLocation(@Nullable Boolean isLocation);

  @Nullable
  public Boolean getIsLocation() {
    return mIsLocation;
  }

  public abstract void setToArea(@Nullable String toArea);

  @Nullable
  public String getToArea() {
    return mToArea;
  }

  /**
   * Same nullable Boolean contract as setIsLocation.
   */
  public abstract void setIsLoadAll(@Nullable Boolean isLoadAll);

  @Nullable
  public Boolean getIsLoadAll() {
    return mIsLoadAll;
  }

  @NonNull
  public static FragmentHomeInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller must add the returned
    // view itself.
    return ViewDataBinding.<FragmentHomeInterLogisBinding>inflateInternal(inflater, R.layout.fragment_home_inter_logis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeInterLogisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root with no parent-derived layout params.
    return ViewDataBinding.<FragmentHomeInterLogisBinding>inflateInternal(inflater, R.layout.fragment_home_inter_logis, null, false, component);
  }

  public static FragmentHomeInterLogisBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeInterLogisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from fragment_home_inter_logis for the cast to hold.
    return (FragmentHomeInterLogisBinding)bind(component, view, R.layout.fragment_home_inter_logis);
  }
}

/*
 * Holds typed references to the views of the fragment_home_find_logis layout, plus the bindable
 * variables that layout reads, and offers static factories that either inflate that layout or
 * attach to an already inflated view. Callers get an instance from inflate or bind, then push
 * values in through the abstract setters, which a concrete subclass implements. The getters only
 * read back the protected fields those setters write, so each returns null until its setter has
 * run. View references are fixed when the object is built, while the variables can be replaced at
 * any time.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment;

public abstract class FragmentHomeFindLogisBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * object for the whole life of this binding.
   */
  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final ImageView imgBeginArea;

  @NonNull
  public final ImageView imgToolFirst;

  @NonNull
  public final ImageView imgToolFour;

  @NonNull
  public final ImageView imgToolSecond;

  @NonNull
  public final ImageView imgToolThird;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llFromArea;

  @NonNull
  public final LinearLayout llToArea;

  @NonNull
  public final RecyclerView recLogis;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvFromArea;

  @NonNull
  public final TextView tvMoreLine;

  @NonNull
  public final TextView tvToArea;

  @NonNull
  public final TextView tvToolFirst;

  @NonNull
  public final TextView tvToolFour;

  @NonNull
  public final TextView tvToolSecond;

  @NonNull
  public final TextView tvToolThird;

  /**
   * Bindable variables are protected so the subclass setters can store them; reading them through
   * the getters never triggers any update.
   */
  @Bindable
  protected ObservableInt mLineTxtStyle;

  /**
   * Both this and mLineTxtStyle are mutable int holders, so their value can change later without
   * the setter being called again.
   */
  @Bindable
  protected ObservableInt mLogis;

  @Bindable
  protected FindLogisFragment.OnClick mOnclick;

  @Bindable
  protected String mFromArea;

  /**
   * Boxed rather than primitive, so it may be null; a caller that unboxes getIsLocation() before
   * it is set gets a NullPointerException.
   */
  @Bindable
  protected Boolean mIsLocation;

  @Bindable
  protected String mToArea;

  /**
   * Views arrive in the same fixed order as the field list, and _localFieldCount is passed
   * straight to the superclass unchanged.
   */
  protected FragmentHomeFindLogisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter huoFoot, ClassicsHeader huoHead, ImageView imgBeginArea,
      ImageView imgToolFirst, ImageView imgToolFour, ImageView imgToolSecond,
      ImageView imgToolThird, ImageView ivTranslate, LinearLayout llFromArea,
      LinearLayout llToArea, RecyclerView recLogis, SmartRefreshLayout smartLayout,
      MyScrollView svView, TextView tvFromArea, TextView tvMoreLine, TextView tvToArea,
      TextView tvToolFirst, TextView tvToolFour, TextView tvToolSecond, TextView tvToolThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.imgBeginArea = imgBeginArea;
    this.imgToolFirst = imgToolFirst;
    this.imgToolFour = imgToolFour;
    this.imgToolSecond = imgToolSecond;
    this.imgToolThird = imgToolThird;
    this.ivTranslate = ivTranslate;
    this.llFromArea = llFromArea;
    this.llToArea = llToArea;
    this.recLogis = recLogis;
    this.smartLayout = smartLayout;
    this.svView = svView;
    this.tvFromArea = tvFromArea;
    this.tvMoreLine = tvMoreLine;
    this.tvToArea = tvToArea;
    this.tvToolFirst = tvToolFirst;
    this.tvToolFour = tvToolFour;
    this.tvToolSecond = tvToolSecond;
    this.tvToolThird = tvToolThird;
  }

  /**
   * The result of the matching getter reflects whatever this last stored, including null.
   */
  public abstract void setLineTxtStyle(@Nullable ObservableInt LineTxtStyle);

  @Nullable
  public ObservableInt getLineTxtStyle() {
    return mLineTxtStyle;
  }

  public abstract void setLogis(@Nullable ObservableInt Logis);

  @Nullable
  public ObservableInt getLogis() {
    return mLogis;
  }

  public abstract void setOnclick(@Nullable FindLogisFragment.OnClick Onclick);

  @Nullable
  public FindLogisFragment.OnClick getOnclick() {
    return mOnclick;
  }

  public abstract void setFromArea(@Nullable String FromArea);

  @Nullable
  public String getFromArea() {
    return mFromArea;
  }

  public abstract void setIsLocation(@Nullable Boolean IsLocation);

  @Nullable
  public Boolean getIsLocation() {
    return mIsLocation;
  }

  public abstract void setToArea(@Nullable String ToArea);

  @Nullable
  public String getToArea() {
    return mToArea;
  }

  /**
   * Uses the default binding component, then reaches the same inflateInternal path as the
   * four-argument form.
   */
  @NonNull
  public static FragmentHomeFindLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root; with
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeFindLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFindLogisBinding>inflateInternal(inflater, R.layout.fragment_home_find_logis, root, attachToRoot, component);
  }

  /**
   * Takes no parent, so it hands off to the two-argument form with the default component.
   */
  @NonNull
  public static FragmentHomeFindLogisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFindLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout_ attributes on the layout's outermost
    // element are not applied until the view is added to a parent.
    return ViewDataBinding.<FragmentHomeFindLogisBinding>inflateInternal(inflater, R.layout.fragment_home_find_logis, null, false, component);
  }

  /**
   * For a view that already exists, such as one set through a fragment's own inflation, rather
   * than inflating a new one.
   */
  public static FragmentHomeFindLogisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeFindLogisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_home_find_logis, the layout id handed
    // to bind here.
    return (FragmentHomeFindLogisBinding)bind(component, view, R.layout.fragment_home_find_logis);
  }
}

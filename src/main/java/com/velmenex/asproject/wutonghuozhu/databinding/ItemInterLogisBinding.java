package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binding for one international line row (item_inter_logis): the views InterLogisAdapter also
 * looks up by id, and the row values. The *Show flags show or hide their views; listType is kept
 * for the adapter.
 */
public abstract class ItemInterLogisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTuiJian;

  @NonNull
  public final TextView tvCallInter;

  @NonNull
  public final TextView tvItemInterLogisNoMore;

  @NonNull
  public final TextView tvMoney;

  @Bindable
  protected String mWeekDays;

  @Bindable
  protected Boolean mIsVip;

  @Bindable
  protected String mComName;

  @Bindable
  protected String mAreaInfo;

  @Bindable
  protected Boolean mMoneyShow;

  @Bindable
  protected String mVipYear;

  @Bindable
  protected Boolean mGoodsShow;

  @Bindable
  protected Integer mListType;

  @Bindable
  protected String mGoods;

  @Bindable
  protected Boolean mWeekDaysShow;

  @Bindable
  protected Boolean mCountTimeShow;

  @Bindable
  protected Boolean mShowBottomLL;

  @Bindable
  protected Boolean mIsRealState;

  @Bindable
  protected String mMoney;

  @Bindable
  protected String mCountTime;

  protected ItemInterLogisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTuiJian, TextView tvCallInter, TextView tvItemInterLogisNoMore,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTuiJian = imgTuiJian;
    this.tvCallInter = tvCallInter;
    this.tvItemInterLogisNoMore = tvItemInterLogisNoMore;
    this.tvMoney = tvMoney;
  }

  public abstract void setWeekDays(@Nullable String weekDays);

  @Nullable
  public String getWeekDays() {
    return mWeekDays;
  }

  public abstract void setIsVip(@Nullable Boolean isVip);

  @Nullable
  public Boolean getIsVip() {
    return mIsVip;
  }

  public abstract void setComName(@Nullable String comName);

  @Nullable
  public String getComName() {
    return mComName;
  }

  public abstract void setAreaInfo(@Nullable String areaInfo);

  @Nullable
  public String getAreaInfo() {
    return mAreaInfo;
  }

  public abstract void setMoneyShow(@Nullable Boolean moneyShow);

  @Nullable
  public Boolean getMoneyShow() {
    return mMoneyShow;
  }

  public abstract void setVipYear(@Nullable String vipYear);

  @Nullable
  public String getVipYear() {
    return mVipYear;
  }

  public abstract void setGoodsShow(@Nullable Boolean goodsShow);

  @Nullable
  public Boolean getGoodsShow() {
    return mGoodsShow;
  }

  public abstract void setListType(@Nullable Integer listType);

  @Nullable
  public Integer getListType() {
    return mListType;
  }

  public abstract void setGoods(@Nullable String goods);

  @Nullable
  public String getGoods() {
    return mGoods;
  }

  public abstract void setWeekDaysShow(@Nullable Boolean weekDaysShow);

  @Nullable
  public Boolean getWeekDaysShow() {
    return mWeekDaysShow;
  }

  public abstract void setCountTimeShow(@Nullable Boolean countTimeShow);

  @Nullable
  public Boolean getCountTimeShow() {
    return mCountTimeShow;
  }

  public abstract void setShowBottomLL(@Nullable Boolean showBottomLL);

  @Nullable
  public Boolean getShowBottomLL() {
    return mShowBottomLL;
  }

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  @Nullable
  public Boolean getIsRealState() {
    return mIsRealState;
  }

  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    return mMoney;
  }

  public abstract void setCountTime(@Nullable String countTime);

  @Nullable
  public String getCountTime() {
    return mCountTime;
  }

  @NonNull
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInterLogisBinding>inflateInternal(inflater, R.layout.item_inter_logis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInterLogisBinding>inflateInternal(inflater, R.layout.item_inter_logis, null, false, component);
  }

  public static ItemInterLogisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterLogisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_inter_logis layout.
    return (ItemInterLogisBinding)bind(component, view, R.layout.item_inter_logis);
  }
}

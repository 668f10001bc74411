package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setComName(@Nullable String comName);

  public abstract void setAreaInfo(@Nullable String areaInfo);

  public abstract void setMoneyShow(@Nullable Boolean moneyShow);

  public abstract void setVipYear(@Nullable String vipYear);

  public abstract void setGoodsShow(@Nullable Boolean goodsShow);

  @Nullable
  public Boolean getGoodsShow() {
    return mGoodsShow;
  }

  public abstract void setListType(@Nullable Integer listType);

  public abstract void setGoods(@Nullable String goods);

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

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  public abstract void setMoney(@Nullable String money);

  public abstract void setCountTime(@Nullable String countTime);
}

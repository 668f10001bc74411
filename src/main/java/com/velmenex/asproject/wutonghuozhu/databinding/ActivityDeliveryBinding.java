package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;

/**
 * Binding for activity_delivery, the delivery line detail: the company block is bound from
 * dataBean, the area title from areaInfo, and the buttons call onClick.onClick with their type
 * code (1 back, 3 share, 4 contact, 5 more summary, 6 cellphone, 7 landline). The views the
 * activity drives itself are fields by id.
 */
public abstract class ActivityDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImgTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackShow;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recLineDetail;

  @NonNull
  public final RecyclerView recLineDetailTo;

  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvAddressFrom;

  @NonNull
  public final TextView tvComDetail;

  @NonNull
  public final TextView tvMoreComDetial;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DeliveryDetailActivity.OnClick mOnClick;

  @Bindable
  protected DeliveryDetailBean mDataBean;

  @Bindable
  protected String mAreaInfo;

  protected ActivityDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImgTitle, ImageView imgBack, ImageView imgBackShow, ImageView imgTitle,
      LinearLayout llTitle, RecyclerView recLineDetail, RecyclerView recLineDetailTo,
      MyScrollView svView, TextView tvAddressFrom, TextView tvComDetail, TextView tvMoreComDetial,
      TextView tvStatusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImgTitle = flImgTitle;
    this.imgBack = imgBack;
    this.imgBackShow = imgBackShow;
    this.imgTitle = imgTitle;
    this.llTitle = llTitle;
    this.recLineDetail = recLineDetail;
    this.recLineDetailTo = recLineDetailTo;
    this.svView = svView;
    this.tvAddressFrom = tvAddressFrom;
    this.tvComDetail = tvComDetail;
    this.tvMoreComDetial = tvMoreComDetial;
    this.tvStatusBar = tvStatusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable DeliveryDetailActivity.OnClick onClick);

  public abstract void setDataBean(@Nullable DeliveryDetailBean dataBean);

  public abstract void setAreaInfo(@Nullable String areaInfo);
}

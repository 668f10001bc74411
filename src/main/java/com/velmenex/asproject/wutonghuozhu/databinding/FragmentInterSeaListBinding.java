package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick;

/**
 * Binding for fragment_inter_sea_list, the list page shared by the sea, air and land tabs: origin,
 * destination and goods-type pickers with the voice button on top, the refreshable list below.
 * showType shows the goods-type picker (sea and land), goodsType is its label.
 */
public abstract class FragmentInterSeaListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flInterSeaLogis;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final RecyclerView recInterSeaList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View viewLine;

  @Bindable
  protected FragmentOnClick mOnclick;

  @Bindable
  protected Boolean mShowType;

  @Bindable
  protected String mGoodsType;

  @Bindable
  protected String mFromArea;

  @Bindable
  protected String mToArea;

  protected FragmentInterSeaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flInterSeaLogis, ClassicsFooter huoFoot, ClassicsHeader huoHead,
      ImageView imgVoice, RecyclerView recInterSeaList, SmartRefreshLayout smartLayout,
      View vShadow, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInterSeaLogis = flInterSeaLogis;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.imgVoice = imgVoice;
    this.recInterSeaList = recInterSeaList;
    this.smartLayout = smartLayout;
    this.vShadow = vShadow;
    this.viewLine = viewLine;
  }

  public abstract void setOnclick(@Nullable FragmentOnClick onclick);

  public abstract void setShowType(@Nullable Boolean showType);

  public abstract void setGoodsType(@Nullable String goodsType);

  public abstract void setFromArea(@Nullable String fromArea);

  public abstract void setToArea(@Nullable String toArea);
}

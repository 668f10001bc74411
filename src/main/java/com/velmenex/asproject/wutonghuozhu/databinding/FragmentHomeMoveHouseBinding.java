/*
 * Typed holder for the fragment_home_move_house layout. It exposes twelve final view fields: a
 * header with three filter rows, a body frame, a refresh container with its own header and footer,
 * and a list. There are no bindable variables. The four inflate overloads end in inflateInternal
 * with R.layout.fragment_home_move_house, and the two bind overloads end in ViewDataBinding.bind
 * with that id. A concrete subclass fills the fields through the protected constructor.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;

public abstract class FragmentHomeMoveHouseBinding extends ViewDataBinding {
  /**
   * A CheckBox, so callers can read or toggle its checked state.
   */
  @NonNull
  public final CheckBox cbMoveHouseListArea;

  /**
   * Typed as TextView despite its cb prefix, so it has no checked state, unlike its two
   * neighbours.
   */
  @NonNull
  public final TextView cbMoveHouseListSearch;

  @NonNull
  public final CheckBox cbMoveHouseListServer;

  @NonNull
  public final FrameLayout flMoveHouseBody;

  /**
   * Carries a MoveHouse suffix, unlike the huoFoot and huoHead names in the other layouts, so code
   * shared across these screens must use these names here.
   */
  @NonNull
  public final ClassicsFooter huoFootMoveHouse;

  @NonNull
  public final ClassicsHeader huoHeadMoveHouse;

  @NonNull
  public final LinearLayout llMoveHouseHead;

  @NonNull
  public final LinearLayout llMoveHouseListArea;

  @NonNull
  public final LinearLayout llMoveHouseListSearch;

  @NonNull
  public final LinearLayout llMoveHouseListServer;

  @NonNull
  public final RecyclerView rcyMoveHouse;

  /**
   * Refresh container that wraps the list and its own header and footer.
   */
  @NonNull
  public final SmartRefreshLayout smartLayoutMoveHouse;

  /**
   * Views are stored exactly as given. The subclass's super call must list them in this parameter
   * order, since two of them are CheckBoxes and several are LinearLayouts, and a swap between
   * same-typed views would not fail any cast.
   */
  protected FragmentHomeMoveHouseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbMoveHouseListArea, TextView cbMoveHouseListSearch,
      CheckBox cbMoveHouseListServer, FrameLayout flMoveHouseBody, ClassicsFooter huoFootMoveHouse,
      ClassicsHeader huoHeadMoveHouse, LinearLayout llMoveHouseHead,
      LinearLayout llMoveHouseListArea, LinearLayout llMoveHouseListSearch,
      LinearLayout llMoveHouseListServer, RecyclerView rcyMoveHouse,
      SmartRefreshLayout smartLayoutMoveHouse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMoveHouseListArea = cbMoveHouseListArea;
    this.cbMoveHouseListSearch = cbMoveHouseListSearch;
    this.cbMoveHouseListServer = cbMoveHouseListServer;
    this.flMoveHouseBody = flMoveHouseBody;
    this.huoFootMoveHouse = huoFootMoveHouse;
    this.huoHeadMoveHouse = huoHeadMoveHouse;
    this.llMoveHouseHead = llMoveHouseHead;
    this.llMoveHouseListArea = llMoveHouseListArea;
    this.llMoveHouseListSearch = llMoveHouseListSearch;
    this.llMoveHouseListServer = llMoveHouseListServer;
    this.rcyMoveHouse = rcyMoveHouse;
    this.smartLayoutMoveHouse = smartLayoutMoveHouse;
  }

  @NonNull
  public static FragmentHomeMoveHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMoveHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree joins root or only borrows its layout
    // params.
    return ViewDataBinding.<FragmentHomeMoveHouseBinding>inflateInternal(inflater, R.layout.fragment_home_move_house, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMoveHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMoveHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a root view that is not attached to anything.
    return ViewDataBinding.<FragmentHomeMoveHouseBinding>inflateInternal(inflater, R.layout.fragment_home_move_house, null, false, component);
  }

  public static FragmentHomeMoveHouseBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMoveHouseBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose tree came from fragment_home_move_house; the cast assumes that
    // match.
    return (FragmentHomeMoveHouseBinding)bind(component, view, R.layout.fragment_home_move_house);
  }
}

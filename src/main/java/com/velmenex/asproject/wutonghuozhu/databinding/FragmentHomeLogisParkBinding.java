/*
 * Typed holder for the fragment_home_logis_park layout. Ten final view fields cover a search bar
 * with two filter rows, a body frame, the refresh container with its classic header and footer,
 * and the park list. There are no bindable variables, so the class only exposes views. The static
 * inflate overloads end in inflateInternal with the layout id, and the bind overloads end in
 * ViewDataBinding.bind. FragmentHomeLogisParkBindingImpl supplies the views through the protected
 * constructor.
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

public abstract class FragmentHomeLogisParkBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSearchFactoryListFrom;

  /**
   * Named like the CheckBox above but typed as TextView, so callers get no checked state from it.
   */
  @NonNull
  public final TextView cbSearchFactoryListTo;

  /**
   * Frame that holds the refresh container below the search bar, as the subclass's slot order
   * shows.
   */
  @NonNull
  public final FrameLayout flLogisParkBody;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final LinearLayout llSearchPark;

  @NonNull
  public final LinearLayout llSearchParkList;

  @NonNull
  public final LinearLayout llSearchParkListArea;

  @NonNull
  public final RecyclerView rcyLogisPark;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Parameters arrive in the order the subclass's super call lists them. Changing this order
   * without changing that call would hand views to the wrong fields.
   */
  protected FragmentHomeLogisParkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSearchFactoryListFrom, TextView cbSearchFactoryListTo,
      FrameLayout flLogisParkBody, ClassicsFooter huoFoot, ClassicsHeader huoHead,
      LinearLayout llSearchPark, LinearLayout llSearchParkList, LinearLayout llSearchParkListArea,
      RecyclerView rcyLogisPark, SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSearchFactoryListFrom = cbSearchFactoryListFrom;
    this.cbSearchFactoryListTo = cbSearchFactoryListTo;
    this.flLogisParkBody = flLogisParkBody;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.llSearchPark = llSearchPark;
    this.llSearchParkList = llSearchParkList;
    this.llSearchParkListArea = llSearchParkListArea;
    this.rcyLogisPark = rcyLogisPark;
    this.smartLayout = smartLayout;
  }

  @NonNull
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Standard LayoutInflater rule: attachToRoot decides whether the new tree is added to root or
    // only takes its layout params.
    return ViewDataBinding.<FragmentHomeLogisParkBinding>inflateInternal(inflater, R.layout.fragment_home_logis_park, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached root view.
    return ViewDataBinding.<FragmentHomeLogisParkBinding>inflateInternal(inflater, R.layout.fragment_home_logis_park, null, false, component);
  }

  public static FragmentHomeLogisParkBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLogisParkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from fragment_home_logis_park.
    return (FragmentHomeLogisParkBinding)bind(component, view, R.layout.fragment_home_logis_park);
  }
}

/*
 * Assigns four views found in the given root view to the fragment's fields and nulls them again in
 * unbind. Unlike the activity binding, it has only the two-argument constructor, so the caller
 * must pass the fragment's inflated view.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonghuozhu.R;

public class CarSourceInfoNewFragment_ViewBinding implements Unbinder {
  private CarSourceInfoNewFragment target;

  public CarSourceInfoNewFragment_ViewBinding(CarSourceInfoNewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field through
    // the quoted string.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_head, "field 'classicsHeader'", ClassicsHeader.class);
    target.rvGoodSourceList = Utils.findRequiredViewAsType(source, R.id.rv_car_source_list, "field 'rvGoodSourceList'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarSourceInfoNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the fields makes any later unbind hit the
    // check above.
    this.target = null;

    target.classicsHeader = null;
    target.rvGoodSourceList = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
  }
}

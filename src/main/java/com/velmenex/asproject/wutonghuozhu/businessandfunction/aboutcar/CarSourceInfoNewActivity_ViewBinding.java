/*
 * Looks up four views by id from a root view and stores them in the activity's fields, then clears
 * those fields again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so it must run after the activity's content view is set.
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

public class CarSourceInfoNewActivity_ViewBinding implements Unbinder {
  private CarSourceInfoNewActivity target;

  public CarSourceInfoNewActivity_ViewBinding(CarSourceInfoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSourceInfoNewActivity_ViewBinding(CarSourceInfoNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_head, "field 'classicsHeader'", ClassicsHeader.class);
    target.rvGoodSourceList = Utils.findRequiredViewAsType(source, R.id.rv_car_source_list, "field 'rvGoodSourceList'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarSourceInfoNewActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicsHeader = null;
    target.rvGoodSourceList = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
  }
}

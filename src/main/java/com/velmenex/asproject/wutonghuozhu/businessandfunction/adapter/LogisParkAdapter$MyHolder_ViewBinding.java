/*
 * Connects the six view fields of LogisParkAdapter.MyHolder to views in a row layout by id and
 * releases them in unbind. unbind clears the fields and may run only once.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class LogisParkAdapter$MyHolder_ViewBinding implements Unbinder {
  private LogisParkAdapter.MyHolder target;

  /**
   * Each lookup is required, so a missing id or a view of another type makes ButterKnife throw
   * here, naming the quoted field.
   */
  public LogisParkAdapter$MyHolder_ViewBinding(LogisParkAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_item_logis_park_head, "field 'ivHeadImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_logis_park_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_logis_park_address, "field 'tvAddress'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_item_logis_park_scan, "field 'tvScan'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_item_logis_park_call, "field 'tvCall'", TextView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_item_logis_park_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisParkAdapter.MyHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImage = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvScan = null;
    target.tvCall = null;
    target.tvNoMore = null;
  }
}

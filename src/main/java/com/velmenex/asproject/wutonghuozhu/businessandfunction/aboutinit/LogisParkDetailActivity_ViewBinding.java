/*
 * Implements ButterKnife's Unbinder for the detail activity. The constructor looks up each
 * annotated view id under a root view and assigns the typed view into the matching activity field.
 * unbind() nulls all those fields and drops the target, so the instance can unbind only once.
 * Every field listed in the constructor is also cleared in unbind().
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;

public class LogisParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; becomes null after unbind().
   */
  private LogisParkDetailActivity target;

  public LogisParkDetailActivity_ViewBinding(LogisParkDetailActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public LogisParkDetailActivity_ViewBinding(LogisParkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is of the wrong type, so a layout change surfaces at bind time.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_logis_park_detail_title, "field 'llTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_logis_park_detail_back, "field 'imgBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_share, "field 'tvShare'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_address, "field 'tvAddress'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_desc, "field 'tvComDetail'", TextView.class);
    target.tvMoreParkDetail = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_more, "field 'tvMoreParkDetail'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_park_name, "field 'tvParkName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_logis_park_detail_address, "field 'llAddressFrom'", LinearLayout.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_call_phone, "field 'tvCallPhone'", TextView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_logis_park_detail_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.iv_logis_park_detail_back_show, "field 'imgBackShow'", ImageView.class);
    target.flImageTitle = Utils.findRequiredViewAsType(source, R.id.fl_img_title, "field 'flImageTitle'", FrameLayout.class);
    target.ivTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_vlogis_park_top, "field 'ivTopBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogisParkDetailActivity target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the fields, so this binding no longer holds the activity.
    this.target = null;

    target.llTitle = null;
    target.imgBack = null;
    target.tvShare = null;
    target.tvAddress = null;
    target.tvComDetail = null;
    target.tvMoreParkDetail = null;
    target.tvParkName = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.llAddressFrom = null;
    target.tvCallPhone = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.flImageTitle = null;
    target.ivTopBanner = null;
  }
}

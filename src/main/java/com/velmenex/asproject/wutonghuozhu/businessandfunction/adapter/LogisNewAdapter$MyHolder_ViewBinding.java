/*
 * Connects each view field of LogisNewAdapter.MyHolder to its view in a row layout and later
 * releases those references. The constructor fills all eleven fields from the given source view by
 * id. unbind sets them back to null and may run only once per binding.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class LogisNewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LogisNewAdapter.MyHolder target;

  /**
   * Each lookup is required: if an id is missing from source or the view has another type,
   * ButterKnife throws at once, and the quoted field name appears in its message.
   */
  public LogisNewAdapter$MyHolder_ViewBinding(LogisNewAdapter.MyHolder target, View source) {
    this.target = target;

    target.llCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'tvComType'", TextView.class);
    target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvIsvipYear = Utils.findRequiredViewAsType(source, R.id.tv_isvip_year, "field 'tvIsvipYear'", TextView.class);
    target.tvLineArea = Utils.findRequiredViewAsType(source, R.id.tv_line_area, "field 'tvLineArea'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.imgCallPhone = Utils.findRequiredViewAsType(source, R.id.img_call_phone, "field 'imgCallPhone'", ImageView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.imgSuperVip = Utils.findRequiredViewAsType(source, R.id.img_super_vip, "field 'imgSuperVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogisNewAdapter.MyHolder target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCallPhone = null;
    target.tvComName = null;
    target.tvComType = null;
    target.tvShiming = null;
    target.tvIsvip = null;
    target.tvIsvipYear = null;
    target.tvLineArea = null;
    target.tvLookNum = null;
    target.imgCallPhone = null;
    target.tvCallPhone = null;
    target.imgSuperVip = null;
  }
}

/*
 * Connects MoveHouseDetailActivity's view fields to the views in its layout, and releases them
 * again. The one-argument constructor uses the activity's window decor view as the search root.
 * The two-argument constructor looks up each id under the given view and assigns the cast result
 * straight into the activity's package-visible fields. unbind clears the stored activity first and
 * then sets every bound field to null, so a second call fails. Each id and field here must match a
 * @BindView field in the activity.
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

public class MoveHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MoveHouseDetailActivity target;

  public MoveHouseDetailActivity_ViewBinding(MoveHouseDetailActivity target) {
    // The decor view is the window's root, so every view in the content layout, including the
    // title bar and scroll view, can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public MoveHouseDetailActivity_ViewBinding(MoveHouseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error. The lookups run in order, so the
    // first failing one stops the rest and leaves later fields unset.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_move_house_detail_title, "field 'llTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_move_house_detail_back, "field 'imgBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_share, "field 'tvShare'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_address, "field 'tvAddress'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_desc, "field 'tvComDetail'", TextView.class);
    target.tvMoreParkDetail = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_more, "field 'tvMoreParkDetail'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_name, "field 'tvParkName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_contact, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_mobile_number, "field 'tvUserMobile'", TextView.class);
    target.tvUserCellphone = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_cellphone_number, "field 'tvUserCellphone'", TextView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_move_house_detail_address, "field 'llAddressFrom'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server, "field 'tvServer'", TextView.class);
    target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server_type, "field 'tvServerType'", TextView.class);
    target.tvServerArea = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server_area, "field 'tvServerArea'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_call_phone, "field 'tvCallPhone'", TextView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_move_house_detail_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.iv_move_house_detail_back_show, "field 'imgBackShow'", ImageView.class);
    target.flImgTitle = Utils.findRequiredViewAsType(source, R.id.fl_img_title, "field 'flImgTitle'", FrameLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoveHouseDetailActivity target = this.target;
    // A second call to unbind throws IllegalStateException here, because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code that reads these activity fields gets null.
    target.llTitle = null;
    target.imgBack = null;
    target.tvShare = null;
    target.tvAddress = null;
    target.tvComDetail = null;
    target.tvMoreParkDetail = null;
    target.tvParkName = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserCellphone = null;
    target.llAddressFrom = null;
    target.tvServer = null;
    target.tvServerType = null;
    target.tvServerArea = null;
    target.tvCallPhone = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.flImgTitle = null;
    target.imgTitle = null;
  }
}

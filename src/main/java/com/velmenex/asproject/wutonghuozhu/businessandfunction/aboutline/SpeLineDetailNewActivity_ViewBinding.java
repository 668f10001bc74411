/*
 * Connects the fields of a SpeLineDetailNewActivity to views in its layout and later detaches
 * them. The constructor looks up each view by resource id under a root view and assigns it to the
 * matching activity field. unbind sets the same fields back to null so the activity no longer
 * holds those views. Construction must come before unbind, and unbind may run only once for each
 * binding object.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;

/**
 * Implements Unbinder, so a caller holding only that interface can release the bindings without
 * knowing the activity type.
 */
public class SpeLineDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set in the constructor and set to null by unbind,
   * and that null is how a second unbind call is detected.
   */
  private SpeLineDetailNewActivity target;

  public SpeLineDetailNewActivity_ViewBinding(SpeLineDetailNewActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // window. The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SpeLineDetailNewActivity_ViewBinding(SpeLineDetailNewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and throws if the view is absent
    // or not of the given class. The quoted field name goes into that error message. The calls run
    // in order, so a failure leaves the earlier fields already assigned.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'tvComType'", TextView.class);
    target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvIsvipYear = Utils.findRequiredViewAsType(source, R.id.tv_isvip_year, "field 'tvIsvipYear'", TextView.class);
    target.recLineDetail = Utils.findRequiredViewAsType(source, R.id.rec_line_detail, "field 'recLineDetail'", RecyclerView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // tv_share_ is a separate id from tv_share and fills its own field.
    target.tvShare_ = Utils.findRequiredViewAsType(source, R.id.tv_share_, "field 'tvShare_'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    target.tvPublishGood = Utils.findRequiredViewAsType(source, R.id.tv_publish_good, "field 'tvPublishGood'", TextView.class);
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
    target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tvAddressTo'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_com_detail, "field 'tvComDetail'", TextView.class);
    target.tvMoreComDetial = Utils.findRequiredViewAsType(source, R.id.tv_more_com_detial, "field 'tvMoreComDetial'", TextView.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvLingjun = Utils.findRequiredViewAsType(source, R.id.tv_lingjun, "field 'tvLingjun'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvUserNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_user_name_from, "field 'tvUserNameFrom'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvFromToTitle = Utils.findRequiredViewAsType(source, R.id.tv_from_to_title, "field 'tvFromToTitle'", TextView.class);
    target.tvArrivedArea = Utils.findRequiredViewAsType(source, R.id.tv_arrived_area, "field 'tvArrivedArea'", TextView.class);
    target.tvUserNameTo = Utils.findRequiredViewAsType(source, R.id.tv_user_name_to, "field 'tvUserNameTo'", TextView.class);
    target.tvUserMobileTo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_to, "field 'tvUserMobileTo'", TextView.class);
    target.tvPriceHeavy = Utils.findRequiredViewAsType(source, R.id.tv_price_heavy, "field 'tvPriceHeavy'", TextView.class);
    target.tvPriceLight = Utils.findRequiredViewAsType(source, R.id.tv_price_light, "field 'tvPriceLight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeEach = Utils.findRequiredViewAsType(source, R.id.tv_time_each, "field 'tvTimeEach'", TextView.class);
    target.tvUserQqTo = Utils.findRequiredViewAsType(source, R.id.tv_user_qq_to, "field 'tvUserQqTo'", TextView.class);
    // The second RecyclerView is a separate id from rec_line_detail, so the two lists can be
    // filled independently.
    target.recLineDetailTo = Utils.findRequiredViewAsType(source, R.id.rec_line_detail_to, "field 'recLineDetailTo'", RecyclerView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_address_from, "field 'llAddressFrom'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.llPriceHeight = Utils.findRequiredViewAsType(source, R.id.ll_price_height, "field 'llPriceHeight'", LinearLayout.class);
    target.llPriceLight = Utils.findRequiredViewAsType(source, R.id.ll_price_light, "field 'llPriceLight'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llTimeEach = Utils.findRequiredViewAsType(source, R.id.ll_time_each, "field 'llTimeEach'", LinearLayout.class);
    // The scroll view is cast to the app's MyScrollView type, so the layout must declare that
    // class at this id or the lookup throws.
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.img_back_show, "field 'imgBackShow'", ImageView.class);
    target.llSuperVip = Utils.findRequiredViewAsType(source, R.id.ll_super_vip, "field 'llSuperVip'", LinearLayout.class);
    // The banner container, the single banner image and the auto-run banner container use three
    // distinct ids, each bound to its own field.
    target.frameLayoutBanner = Utils.findRequiredViewAsType(source, R.id.frame_layout_banner, "field 'frameLayoutBanner'", FrameLayout.class);
    target.imgSingleBanner = Utils.findRequiredViewAsType(source, R.id.img_single_banner, "field 'imgSingleBanner'", ImageView.class);
    target.frameLayoutBannerAutoRun = Utils.findRequiredViewAsType(source, R.id.frame_layout_banner_autorun, "field 'frameLayoutBannerAutoRun'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable and sets the field to null first. A repeated call then
    // sees null and throws instead of clearing the fields a second time.
    SpeLineDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor. A field added to one list must also be added
    // to the other, or the activity keeps a reference to that view after unbind.
    target.llTitle = null;
    target.img_back = null;
    target.tvComType = null;
    target.tvShiming = null;
    target.tvIsvip = null;
    target.tvIsvipYear = null;
    target.recLineDetail = null;
    target.tvShare = null;
    target.tvShare_ = null;
    target.tvComplaint = null;
    target.tvPublishGood = null;
    target.tvAddressFrom = null;
    target.tvAddressTo = null;
    target.tvComDetail = null;
    target.tvMoreComDetial = null;
    target.tvComName = null;
    target.tvLingjun = null;
    target.tvReadNumber = null;
    target.tvUserNameFrom = null;
    target.tvUserMobile = null;
    target.tvUserPhone = null;
    target.tvFromToTitle = null;
    target.tvArrivedArea = null;
    target.tvUserNameTo = null;
    target.tvUserMobileTo = null;
    target.tvPriceHeavy = null;
    target.tvPriceLight = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvTimeEach = null;
    target.tvUserQqTo = null;
    target.recLineDetailTo = null;
    target.llAddressFrom = null;
    target.tvCollect = null;
    target.tvCallPhone = null;
    target.llPriceHeight = null;
    target.llPriceLight = null;
    target.llPrice = null;
    target.llTime = null;
    target.llTimeEach = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.llSuperVip = null;
    target.frameLayoutBanner = null;
    target.imgSingleBanner = null;
    target.frameLayoutBannerAutoRun = null;
  }
}

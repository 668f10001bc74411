/*
 * Wires ComplaintActivity's views to its fields. The constructor finds each view by id, casts it
 * to the field's type and stores it on the activity. It also gives the back button, the
 * service-call text and the submit text debounced click listeners, and each listener calls the
 * activity's onClick. unbind clears those fields and listeners and may run only once, because a
 * second call throws IllegalStateException. The one-argument constructor searches from the
 * window's decor view, so it must run after setContentView.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * These three clickable views are kept so that unbind can detach their listeners after it has
   * nulled the target's fields.
   */
  private View imbTitleBackView;
  private View callServiceView;
  private View tvSubmitView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imb_title_back, "field 'imbTitleBack' and method 'onClick'");
    target.imbTitleBack = Utils.castView(view, R.id.imb_title_back, "field 'imbTitleBack'", ImageButton.class);
    imbTitleBackView = view;
    // The debouncing listener ignores a tap that arrives straight after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_service, "field 'callService' and method 'onClick'");
    target.callService = Utils.castView(view, R.id.call_service, "field 'callService'", TextView.class);
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbFreightFake = Utils.findRequiredViewAsType(source, R.id.cb_freight_fake, "field 'cbFreightFake'", CheckBox.class);
    target.cbServiceBad = Utils.findRequiredViewAsType(source, R.id.cb_service_bad, "field 'cbServiceBad'", CheckBox.class);
    target.cbFalseInformation = Utils.findRequiredViewAsType(source, R.id.cb_false_information, "field 'cbFalseInformation'", CheckBox.class);
    target.cbElse = Utils.findRequiredViewAsType(source, R.id.cb_else, "field 'cbElse'", CheckBox.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVipPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'tvVipPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.imbTitleBack = null;
    target.tvTitle = null;
    target.callService = null;
    target.cbFreightFake = null;
    target.cbServiceBad = null;
    target.cbFalseInformation = null;
    target.cbElse = null;
    target.etWord = null;
    target.tvWordCount = null;
    target.rvShow = null;
    target.tvSubmit = null;
    target.tvVipPhone = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // onto it.
    imbTitleBackView.setOnClickListener(null);
    imbTitleBackView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

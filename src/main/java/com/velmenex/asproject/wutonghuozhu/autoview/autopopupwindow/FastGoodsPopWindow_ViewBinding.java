/*
 * Binds the views of a FastGoodsPopWindow to its fields by resource id and sends every click
 * binding to the target's single onClick(View). The constructor looks up each required view and
 * casts it to the field's type. It keeps each view that gets a click listener, and wraps every
 * listener in a DebouncingOnClickListener. unbind may be called only once: it nulls the target's
 * fields, then removes each installed click listener and drops the stored view references.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonghuozhu.R;

public class FastGoodsPopWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the binding has already been
   * released.
   */
  private FastGoodsPopWindow target;

  /**
   * Each *Bound field holds a view that received a click listener, kept only so that unbind can
   * remove that listener.
   */
  private View tvFastBound;
  private View tvLoginBound;
  private View cbRegisterAgreeBound;
  private View btVerifyBound;
  private View btLoginFastBound;
  private View ivChaBound;
  private View tvRegisterProtocolBound;
  private View tvPrivacyStatementtwoBound;
  private View tvPrivacyStatementBound;
  private View btFastBound;

  /**
   * The one-argument form searches the target window's decor view, so the bound ids must be
   * present in that window's view hierarchy.
   */
  @UiThread
  public FastGoodsPopWindow_ViewBinding(FastGoodsPopWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastGoodsPopWindow_ViewBinding(final FastGoodsPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_fast, "field 'tvFast' and method 'onClick'");
    // castView checks that the found view is a CheckBox. A different widget type fails here,
    // reported with the given description.
    target.tvFast = Utils.castView(view, R.id.tv_fast, "field 'tvFast'", CheckBox.class);
    tvFastBound = view;
    // Debouncing drops extra clicks that arrive in quick succession, so one tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", CheckBox.class);
    tvLoginBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and they get no *Bound field.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_register_agree, "field 'cbRegisterAgree' and method 'onClick'");
    target.cbRegisterAgree = Utils.castView(view, R.id.cb_register_agree, "field 'cbRegisterAgree'", CheckBox.class);
    cbRegisterAgreeBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFast = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'llFast'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'btVerify' and method 'onClick'");
    target.btVerify = Utils.castView(view, R.id.bt_verify, "field 'btVerify'", CheckBox.class);
    btVerifyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evVerify = Utils.findRequiredViewAsType(source, R.id.ev_verify, "field 'evVerify'", EditText.class);
    target.etLoginUser = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'etLoginUser'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_fast, "field 'btLoginFast' and method 'onClick'");
    target.btLoginFast = Utils.castView(view, R.id.bt_login_fast, "field 'btLoginFast'", Button.class);
    btLoginFastBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both line views are kept as plain View, so no cast is done.
    target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.iv_cha, "field 'ivCha' and method 'onClick'");
    target.ivCha = Utils.castView(view, R.id.iv_cha, "field 'ivCha'", ImageView.class);
    ivChaBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol' and method 'onClick'");
    target.tvRegisterProtocol = Utils.castView(view, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
    tvRegisterProtocolBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_statementtwo, "field 'tvPrivacyStatementtwo' and method 'onClick'");
    target.tvPrivacyStatementtwo = Utils.castView(view, R.id.tv_privacy_statementtwo, "field 'tvPrivacyStatementtwo'", TextView.class);
    tvPrivacyStatementtwoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacyStatement' and method 'onClick'");
    target.tvPrivacyStatement = Utils.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacyStatement'", TextView.class);
    tvPrivacyStatementBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_fast gets only a click handler and no target field, so unbind removes its listener but
    // has nothing to null on the target.
    view = Utils.findRequiredView(source, R.id.bt_fast, "method 'onClick'");
    btFastBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastGoodsPopWindow target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the target's references to the bound views.
    target.tvFast = null;
    target.tvLogin = null;
    target.etRegisterPhone = null;
    target.cbRegisterAgree = null;
    target.llFast = null;
    target.llLogin = null;
    target.btVerify = null;
    target.evVerify = null;
    target.etLoginUser = null;
    target.etLoginPassword = null;
    target.btLoginFast = null;
    target.vwLine = null;
    target.vLine = null;
    target.ivCha = null;
    target.tvRegisterProtocol = null;
    target.tvPrivacyStatementtwo = null;
    target.tvPrivacyStatement = null;

    // Listeners are removed through the stored *Bound views, because the target fields were just
    // set to null.
    tvFastBound.setOnClickListener(null);
    tvFastBound = null;
    tvLoginBound.setOnClickListener(null);
    tvLoginBound = null;
    cbRegisterAgreeBound.setOnClickListener(null);
    cbRegisterAgreeBound = null;
    btVerifyBound.setOnClickListener(null);
    btVerifyBound = null;
    btLoginFastBound.setOnClickListener(null);
    btLoginFastBound = null;
    ivChaBound.setOnClickListener(null);
    ivChaBound = null;
    tvRegisterProtocolBound.setOnClickListener(null);
    tvRegisterProtocolBound = null;
    tvPrivacyStatementtwoBound.setOnClickListener(null);
    tvPrivacyStatementtwoBound = null;
    tvPrivacyStatementBound.setOnClickListener(null);
    tvPrivacyStatementBound = null;
    btFastBound.setOnClickListener(null);
    btFastBound = null;
  }
}

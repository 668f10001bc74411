/*
 * Declares the typed handle for the activity_new_login_layout login screen: one public final field
 * per view with an id, plus a bindable LoginActivityViewModel slot whose setter a subclass
 * supplies. The static inflate and bind methods create or attach a binding for that layout through
 * ViewDataBinding and DataBindingUtil. The constructor only receives the views the subclass has
 * already located and stores them. Callers use the view fields directly and pass a view model
 * through setMViewModel, which the subclass reads when it binds.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel.LoginActivityViewModel;

/**
 * Abstract so that ActivityNewLoginLayoutBindingImpl can supply setMViewModel, dirty tracking and
 * executeBindings; code holding this type sees only the views and the view model.
 */
public abstract class ActivityNewLoginLayoutBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor. Which view each field refers
     * to is decided by the subclass from its mapped bindings array.
     */
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.TextView callService;
    @NonNull
    public final android.widget.CheckBox cbLoginPasswordState;
    /**
     * clParent is the layout's root; the subclass takes it from bindings slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clParent;
    @NonNull
    public final android.widget.EditText etInvitationCode;
    @NonNull
    public final android.widget.EditText etLoginPassword;
    @NonNull
    public final android.widget.EditText etLoginUsername;
    @NonNull
    public final android.widget.TextView etUserLocation;
    @NonNull
    public final android.widget.ImageButton imBack;
    @NonNull
    public final android.widget.ImageView imgAgree;
    @NonNull
    public final android.widget.ImageView imgHistory;
    @NonNull
    public final android.widget.ImageView imgInvitationCode;
    @NonNull
    public final android.widget.LinearLayout llImgAgree;
    @NonNull
    public final android.widget.LinearLayout llInvitationCode;
    @NonNull
    public final android.widget.LinearLayout llPassword;
    @NonNull
    public final android.widget.LinearLayout llPhone;
    @NonNull
    public final android.widget.LinearLayout llUserLocation;
    @NonNull
    public final android.widget.RadioButton rbLoginMobile;
    @NonNull
    public final android.widget.RadioButton rbLoginUsername;
    @NonNull
    public final android.widget.RadioGroup rgLoginType;
    @NonNull
    public final android.widget.TextView tvAgree;
    @NonNull
    public final android.widget.TextView tvCallService;
    @NonNull
    public final android.widget.TextView tvCompanyLogo;
    @NonNull
    public final android.widget.TextView tvForgetPwd;
    @NonNull
    public final android.widget.TextView tvInputInvitationCode;
    @NonNull
    public final android.widget.TextView tvInvitationCode;
    @NonNull
    public final android.widget.TextView tvLabelAccount;
    @NonNull
    public final android.widget.TextView tvLabelPwd;
    @NonNull
    public final android.widget.TextView tvUserLocation;
    @NonNull
    public final android.widget.TextView tvVerificationCode;
    @NonNull
    public final android.widget.TextView tvVersion;
    @Bindable
    protected LoginActivityViewModel mMViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks (2 in
     * ActivityNewLoginLayoutBindingImpl, for the two LiveData values it watches). The view
     * arguments follow a fixed order that the subclass must match one for one, since many share a
     * type and a swap would still compile.
     */
    protected ActivityNewLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLogin
        , android.widget.TextView callService
        , android.widget.CheckBox cbLoginPasswordState
        , androidx.constraintlayout.widget.ConstraintLayout clParent
        , android.widget.EditText etInvitationCode
        , android.widget.EditText etLoginPassword
        , android.widget.EditText etLoginUsername
        , android.widget.TextView etUserLocation
        , android.widget.ImageButton imBack
        , android.widget.ImageView imgAgree
        , android.widget.ImageView imgHistory
        , android.widget.ImageView imgInvitationCode
        , android.widget.LinearLayout llImgAgree
        , android.widget.LinearLayout llInvitationCode
        , android.widget.LinearLayout llPassword
        , android.widget.LinearLayout llPhone
        , android.widget.LinearLayout llUserLocation
        , android.widget.RadioButton rbLoginMobile
        , android.widget.RadioButton rbLoginUsername
        , android.widget.RadioGroup rgLoginType
        , android.widget.TextView tvAgree
        , android.widget.TextView tvCallService
        , android.widget.TextView tvCompanyLogo
        , android.widget.TextView tvForgetPwd
        , android.widget.TextView tvInputInvitationCode
        , android.widget.TextView tvInvitationCode
        , android.widget.TextView tvLabelAccount
        , android.widget.TextView tvLabelPwd
        , android.widget.TextView tvUserLocation
        , android.widget.TextView tvVerificationCode
        , android.widget.TextView tvVersion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.callService = callService;
        this.cbLoginPasswordState = cbLoginPasswordState;
        this.clParent = clParent;
        this.etInvitationCode = etInvitationCode;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUsername = etLoginUsername;
        this.etUserLocation = etUserLocation;
        this.imBack = imBack;
        this.imgAgree = imgAgree;
        this.imgHistory = imgHistory;
        this.imgInvitationCode = imgInvitationCode;
        this.llImgAgree = llImgAgree;
        this.llInvitationCode = llInvitationCode;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.llUserLocation = llUserLocation;
        this.rbLoginMobile = rbLoginMobile;
        this.rbLoginUsername = rbLoginUsername;
        this.rgLoginType = rgLoginType;
        this.tvAgree = tvAgree;
        this.tvCallService = tvCallService;
        this.tvCompanyLogo = tvCompanyLogo;
        this.tvForgetPwd = tvForgetPwd;
        this.tvInputInvitationCode = tvInputInvitationCode;
        this.tvInvitationCode = tvInvitationCode;
        this.tvLabelAccount = tvLabelAccount;
        this.tvLabelPwd = tvLabelPwd;
        this.tvUserLocation = tvUserLocation;
        this.tvVerificationCode = tvVerificationCode;
        this.tvVersion = tvVersion;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind. Null is accepted, and
     * the bound views then fall back to null text and a false flag.
     */
    public abstract void setMViewModel(@Nullable LoginActivityViewModel mViewModel);

    @Nullable
    public LoginActivityViewModel getMViewModel() {
        // Returns the last value given to setMViewModel, or null before any call.
        return mMViewModel;
    }

    @NonNull
    public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is false,
        // root only supplies layout params and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_new_login_layout and returns the binding made
        // for that layout, typed here through the explicit type argument.
        return ViewDataBinding.<ActivityNewLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_new_login_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is inflated detached, so the caller attaches it, e.g. with
        // setContentView(binding.getRoot()).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_new_login_layout, null, false, component);
    }
    public static ActivityNewLoginLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of R.layout.activity_new_login_layout, because bind
        // looks the binding up by that layout id before the cast.
        return (ActivityNewLoginLayoutBinding)bind(component, view, R.layout.activity_new_login_layout);
    }
}

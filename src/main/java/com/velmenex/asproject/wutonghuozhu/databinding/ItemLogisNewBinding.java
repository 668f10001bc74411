/*
 * Declares the typed binding for the item_logis_new layout: three public TextView fields, two
 * bindable string values with getters, and static inflate and bind entry points. The setters are
 * abstract and are implemented by ItemLogisNewBindingImpl, which also supplies the views.
 * Overloads without a component use DataBindingUtil's default component, and the two-argument
 * inflate forms inflate with no parent and without attaching.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

public abstract class ItemLogisNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvComName;

    @NonNull
    public final TextView tvComType;

    @NonNull
    public final TextView tvShiming;

    @Bindable
    protected String mComName;
    @Bindable
    protected String mComType;

    /**
     * The subclass passes its views in here, so they are final and already set before any binding
     * pass runs.
     */
    protected ItemLogisNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvComName, TextView tvComType, TextView tvShiming) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvComName = tvComName;
        this.tvComType = tvComType;
        this.tvShiming = tvShiming;
    }

    /**
     * ItemLogisNewBindingImpl stores the value in mComName and requests a rebind; getComName
     * returns whatever was last stored, or null if nothing was.
     */
    public abstract void setComName(@Nullable String ComName);

    @Nullable
    public String getComName() {
        return mComName;
    }

    public abstract void setComType(@Nullable String ComType);

    @Nullable
    public String getComType() {
        return mComType;
    }

    @NonNull
    public static ItemLogisNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogisNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_logis_new, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLogisNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogisNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // anything.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_logis_new, null, false, component);
    }

    public static ItemLogisNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLogisNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from item_logis_new; the cast assumes the binding
        // returned for that layout is of this type.
        return (ItemLogisNewBinding)bind(component, view, R.layout.item_logis_new);
    }
}

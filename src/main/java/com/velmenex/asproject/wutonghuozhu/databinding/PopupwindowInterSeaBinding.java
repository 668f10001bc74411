/*
 * Declares the binding for the popupwindow_inter_sea layout, which holds five bindable values: two
 * ObservableInt fields, two strings and an InterSeaPopupWindow.OnClick handler. Each value has a
 * getter here and an abstract setter that a subclass must implement, and no view fields are
 * exposed. The static inflate and bind methods create or attach the binding for
 * popupwindow_inter_sea, using DataBindingUtil's default component when none is passed.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow;

public abstract class PopupwindowInterSeaBinding extends ViewDataBinding {

    @Bindable
    protected ObservableInt mTransType;
    @Bindable
    protected String mFirstStr;
    @Bindable
    protected String mSecondStr;
    @Bindable
    protected ObservableInt mChosed;
    @Bindable
    protected InterSeaPopupWindow.OnClick mOnClick;

    /**
     * _localFieldCount comes from the subclass and tells the base class how many observable local
     * fields it may track.
     */
    protected PopupwindowInterSeaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The getters return only what the setters stored, and null if the setter was never called.
     */
    public abstract void setTransType(@Nullable ObservableInt TransType);

    @Nullable
    public ObservableInt getTransType() {
        return mTransType;
    }

    public abstract void setFirstStr(@Nullable String FirstStr);

    @Nullable
    public String getFirstStr() {
        return mFirstStr;
    }

    public abstract void setSecondStr(@Nullable String SecondStr);

    @Nullable
    public String getSecondStr() {
        return mSecondStr;
    }

    public abstract void setChosed(@Nullable ObservableInt Chosed);

    @Nullable
    public ObservableInt getChosed() {
        return mChosed;
    }

    public abstract void setOnClick(@Nullable InterSeaPopupWindow.OnClick OnClick);

    @Nullable
    public InterSeaPopupWindow.OnClick getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This four-argument form honors root and attachToRoot, while the shorter overload below
        // always passes null and false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_inter_sea, root, attachToRoot, component);
    }

    @NonNull
    public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_inter_sea, null, false, component);
    }

    public static PopupwindowInterSeaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupwindowInterSeaBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from popupwindow_inter_sea for this cast to hold.
        return (PopupwindowInterSeaBinding)bind(component, view, R.layout.popupwindow_inter_sea);
    }
}

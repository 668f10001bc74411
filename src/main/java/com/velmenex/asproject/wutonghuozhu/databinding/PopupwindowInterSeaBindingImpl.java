package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binds the freight-type popup: two or three options (the third, bulk, only while transType is 1).
 * The option equal to chosed is drawn blue; clicking one calls onClick.onClick with 1, 2 or 3.
 */
public class PopupwindowInterSeaBindingImpl extends PopupwindowInterSeaBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public PopupwindowInterSeaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupwindowInterSeaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setTransType((androidx.databinding.ObservableInt) variable);
        }
        else if (26 == variableId) {
            setFirstStr((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setSecondStr((java.lang.String) variable);
        }
        else if (66 == variableId) {
            setChosed((androidx.databinding.ObservableInt) variable);
        }
        else if (42 == variableId) {
            setOnClick((com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransType(@Nullable androidx.databinding.ObservableInt TransType) {
        updateRegistration(0, TransType);
        this.mTransType = TransType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setFirstStr(@Nullable java.lang.String FirstStr) {
        this.mFirstStr = FirstStr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSecondStr(@Nullable java.lang.String SecondStr) {
        this.mSecondStr = SecondStr;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setChosed(@Nullable androidx.databinding.ObservableInt Chosed) {
        updateRegistration(1, Chosed);
        this.mChosed = Chosed;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeChosed((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransType(androidx.databinding.ObservableInt TransType, int fieldId) {
        // 0 is BR._all, which an ObservableInt sends when its value changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChosed(androidx.databinding.ObservableInt Chosed, int fieldId) {
        // 0 is BR._all, which an ObservableInt sends when its value changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt transType = mTransType;
        java.lang.String firstStr = mFirstStr;
        java.lang.String secondStr = mSecondStr;
        androidx.databinding.ObservableInt chosed = mChosed;
        com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
        int transTypeGet = 0;
        if (transType != null) {
            // read transType.get()
            transTypeGet = transType.get();
        }
        int chosedGet = 0;
        if (chosed != null) {
            // read chosed.get()
            chosedGet = chosed.get();
        }
        if (((dirtyFlags & 0x22L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, firstStr);
        }
        if (((dirtyFlags & 0x24L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, secondStr);
        }
        // The bulk option exists only for sea freight (transType 1).
        if (((dirtyFlags & 0x21L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView3, transTypeGet == 1);
        }
        // chosed is observed, so a set() on it from a click moves the highlight without a setter
        // call.
        if (((dirtyFlags & 0x28L) != 0)) {
            this.mboundView1.setTextColor(((chosedGet == 1) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView1, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView1, R.color.home_333848))));
            this.mboundView2.setTextColor(((chosedGet == 2) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView2, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView2, R.color.home_333848))));
            this.mboundView3.setTextColor(((chosedGet == 3) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView3, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView3, R.color.home_333848))));
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if (((dirtyFlags & 0x20L) != 0)) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click is dropped while the handler is null.
        switch(sourceId) {
            case 1: {
                com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(1);
                }
                break;
            }
            case 2: {
                com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(2);
                }
                break;
            }
            case 3: {
                com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transType
        flag 1 (0x2L): firstStr
        flag 2 (0x4L): secondStr
        flag 3 (0x8L): chosed
        flag 4 (0x10L): onClick
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

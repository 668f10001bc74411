/*
 * Fills the item_logis_new binding by capturing the root and three text views from a four-slot
 * bindings array, then copying comName into tvComName and comType into tvComType. The setters mark
 * bit 0x1 or 0x2 and request a rebind. executeBindings clears those bits and writes only the views
 * whose masks match, while invalidateAll uses bit 0x4 to force both writes.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

public class ItemLogisNewBindingImpl extends ItemLogisNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_shiming is looked up by id, into slot 3; it is passed up as tvShiming and
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.tv_shiming, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLogisNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array to slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLogisNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComName.setTag(null);
        this.tvComType.setTag(null);
        setRootTag(root);
        // Queues the first full pass once every view is captured.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Handles ids 69 and 13 only; any other id returns false, and a value that is not a String
        // fails the cast.
        if (69 == variableId) {
            setComType((String) variable);
        }
        else if (13 == variableId) {
            setComName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComType(@Nullable String ComType) {
        this.mComType = ComType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setComName(@Nullable String ComName) {
        this.mComName = ComName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String comType = mComType;
        java.lang.String comName = mComName;

        // Each mask adds the invalidate bit 0x4 to one variable bit. For example, after setComName
        // only 0x2 is set, so flag1 = 0x2 & 0x6 = 0x2 and tvComName is written, while flag0 = 0x2
        // & 0x5 = 0 leaves tvComType alone.
        long flag0 = dirtyFlags & 0x5L;
        long flag1 = dirtyFlags & 0x6L;
        if ((flag1) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComName, comName);
        }
        if ((flag0) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComType, comType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comType
        flag 1 (0x2L): comName
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

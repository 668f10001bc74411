/*
 * Concrete binding for layout_new_navigation; it finds its views once and has no bound variables.
 * The static table gives each view id a slot, mapBindings fills a five-slot array whose slot 0 is
 * the root, and the private constructor passes those slots to the parent in the parent's parameter
 * order. The dirty flag only serves the binding lifecycle: invalidateAll sets one bit and
 * schedules a rebind, and executeBindings clears it.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

import com.youth.banner.Banner;

public class LayoutNewNavigationBindingImpl extends LayoutNewNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 are fixed here; slot 0 is left for the root view, which is why clLoading is
        // cast from bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerLoading, 1);
        sViewsWithIds.put(R.id.ivLunbo, 2);
        sViewsWithIds.put(R.id.imgView, 3);
        sViewsWithIds.put(R.id.tvJump, 4);
    }

    public LayoutNewNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutNewNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: banner 1, root 0,
        // imgView 3, ivLunbo 2, tvJump 4.
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
        );
        this.clLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with a single bit, so hasPendingBindings stays
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

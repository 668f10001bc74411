/*
 * Concrete binding for fragment_home_logis_park. A static table maps ten view ids to slots 1 to
 * 10, and the root LinearLayout takes slot 0. The constructor casts each slot and passes it to the
 * parent's fields. No variables or observable fields exist, so executeBindings only clears the
 * dirty flags, and setVariable stores nothing.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;

public class FragmentHomeLogisParkBindingImpl extends FragmentHomeLogisParkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers follow the view order of the layout, search bar first and then list
        // parts. Each number must match the index that the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_park, 1);
        sViewsWithIds.put(R.id.ll_search_park_list_area, 2);
        sViewsWithIds.put(R.id.cb_search_factory_list_from, 3);
        sViewsWithIds.put(R.id.ll_search_park_list, 4);
        sViewsWithIds.put(R.id.cb_search_factory_list_to, 5);
        sViewsWithIds.put(R.id.fl_logis_park_body, 6);
        sViewsWithIds.put(R.id.smartLayout, 7);
        sViewsWithIds.put(R.id.huo_head, 8);
        sViewsWithIds.put(R.id.rcy_logis_park, 9);
        sViewsWithIds.put(R.id.huo_foot, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeLogisParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeLogisParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order; for example slot 3
        // becomes cbSearchFactoryListFrom and slot 5 becomes cbSearchFactoryListTo.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[10]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            );
        // Slot 0 is the layout's root, a LinearLayout, kept privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and asks for a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-bits initial value, count as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the same lock as invalidateAll, so the two never
            // interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

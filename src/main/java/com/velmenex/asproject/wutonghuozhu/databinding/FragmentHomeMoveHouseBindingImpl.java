package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Maps the twelve id'd views of the move-house tab. The layout has no expressions, so a binding
 * pass has no work.
 */
public class FragmentHomeMoveHouseBindingImpl extends FragmentHomeMoveHouseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, at the slots after the tagged views.
        sViewsWithIds.put(R.id.ll_move_house_head, 1);
        sViewsWithIds.put(R.id.ll_move_house_list_area, 2);
        sViewsWithIds.put(R.id.cb_move_house_list_area, 3);
        sViewsWithIds.put(R.id.ll_move_house_list_server, 4);
        sViewsWithIds.put(R.id.cb_move_house_list_server, 5);
        sViewsWithIds.put(R.id.ll_move_house_list_search, 6);
        sViewsWithIds.put(R.id.cb_move_house_list_search, 7);
        sViewsWithIds.put(R.id.fl_move_house_body, 8);
        sViewsWithIds.put(R.id.smartLayout_move_house, 9);
        sViewsWithIds.put(R.id.huo_head_move_house, 10);
        sViewsWithIds.put(R.id.rcy_move_house, 11);
        sViewsWithIds.put(R.id.huo_foot_move_house, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeMoveHouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMoveHouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[12]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        variableSet = false;
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}

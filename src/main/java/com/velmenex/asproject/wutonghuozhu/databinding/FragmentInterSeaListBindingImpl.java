package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binds the filter bar of an international list page. Clicking origin, destination, goods type or
 * voice calls onclick.onClick with 1, 2, 3 or 4.
 */
public class FragmentInterSeaListBindingImpl extends FragmentInterSeaListBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, at the slots after the tagged views.
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.fl_inter_sea_logis, 9);
        sViewsWithIds.put(R.id.smartLayout, 10);
        sViewsWithIds.put(R.id.huo_head, 11);
        sViewsWithIds.put(R.id.rec_inter_sea_list, 12);
        sViewsWithIds.put(R.id.huo_foot, 13);
        sViewsWithIds.put(R.id.v_shadow, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentInterSeaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentInterSeaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[13]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.imgVoice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 4);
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
        if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick) variable);
        }
        else if (5 == variableId) {
            setShowType((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setGoodsType((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setToArea((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick Onclick) {
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowType(@Nullable java.lang.Boolean ShowType) {
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setGoodsType(@Nullable java.lang.String GoodsType) {
        this.mGoodsType = GoodsType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setFromArea(@Nullable java.lang.String FromArea) {
        this.mFromArea = FromArea;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setToArea(@Nullable java.lang.String ToArea) {
        this.mToArea = ToArea;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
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
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick onclick = mOnclick;
        java.lang.Boolean showType = mShowType;
        java.lang.String goodsType = mGoodsType;
        java.lang.String fromArea = mFromArea;
        java.lang.String toArea = mToArea;
        boolean showTypeValue = androidx.databinding.ViewDataBinding.safeUnbox(showType);
        if (((dirtyFlags & 0x28L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fromArea);
        }
        if (((dirtyFlags & 0x30L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, toArea);
        }
        // A null showType counts as false and hides the goods-type picker.
        if (((dirtyFlags & 0x22L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView5, showTypeValue);
        }
        if (((dirtyFlags & 0x24L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, goodsType);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if (((dirtyFlags & 0x20L) != 0)) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.imgVoice.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click is dropped while the handler is null.
        switch(sourceId) {
            case 1: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick onclick = mOnclick;
                if ((onclick) != (null)) {
                    onclick.onClick(1);
                }
                break;
            }
            case 2: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick onclick = mOnclick;
                if ((onclick) != (null)) {
                    onclick.onClick(2);
                }
                break;
            }
            case 3: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick onclick = mOnclick;
                if ((onclick) != (null)) {
                    onclick.onClick(3);
                }
                break;
            }
            case 4: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.FragmentOnClick onclick = mOnclick;
                if ((onclick) != (null)) {
                    onclick.onClick(4);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): showType
        flag 2 (0x4L): goodsType
        flag 3 (0x8L): fromArea
        flag 4 (0x10L): toArea
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

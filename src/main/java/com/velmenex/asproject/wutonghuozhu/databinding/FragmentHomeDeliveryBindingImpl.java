/*
 * Concrete binding for fragment_home_delivery that turns the six variables into view state and
 * relays clicks. Setters store a value, OR its bit into mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits and updates only views whose bits are set.
 * invalidateAll sets bit 0x40, which every mask in executeBindings includes, to force a full pass.
 * Three click callbacks tagged 1 to 3 are attached to three containers and routed through
 * _internalCallbackOnClick to the current onclick handler. After construction, mDirtyFlags is only
 * read or written inside synchronized(this).
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

public class FragmentHomeDeliveryBindingImpl extends FragmentHomeDeliveryBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions need id lookups; they take slots 8 to 14, while
        // slots 0 to 7 are filled from the layout's binding tags, with slot 0 the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lltop, 8);
        sViewsWithIds.put(R.id.v_view, 9);
        sViewsWithIds.put(R.id.fl_kuaidi, 10);
        sViewsWithIds.put(R.id.smartLayout, 11);
        sViewsWithIds.put(R.id.huo_head, 12);
        sViewsWithIds.put(R.id.rec_delivery, 13);
        sViewsWithIds.put(R.id.huo_foot, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Built once in the constructor and reused; each carries a source id that the shared callback
     * passes on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public FragmentHomeDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 7 for tagged views and 8 to 14 for the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing toAreaText; tvFromArea and tvToArea come
        // from tagged slots 2 and 5.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[14]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once its slot is resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFromArea.setTag(null);
        this.tvToArea.setTag(null);
        setRootTag(root);
        // Source ids set the route: mCallback65 carries 1 and goes on mboundView1, mCallback66
        // carries 2 on mboundView4, mCallback67 carries 3 on mboundView7.
        mCallback67 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        mCallback65 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x40 so the first pass attaches listeners and
        // sets every icon and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone satisfies every mask in executeBindings, so a full pass follows.
                mDirtyFlags = 0x40L;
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

    // variable ids are the generated BR values
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids route to the typed setter after a cast, so a value of the wrong type throws
        // ClassCastException; unknown ids return false and change nothing.
        boolean variableSet = true;
        if (99 == variableId) {
            setClickFromArea((Boolean) variable);
        }
        else if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment.OnClick) variable);
        }
        else if (44 == variableId) {
            setToArea((String) variable);
        }
        else if (51 == variableId) {
            setFromArea((String) variable);
        }
        else if (10 == variableId) {
            setClickToArea((Boolean) variable);
        }
        else if (50 == variableId) {
            setToAreaText((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickFromArea(@Nullable Boolean ClickFromArea) {
        // Each setter follows the same steps: store, set its own bit under the lock, notify
        // observers of its BR id, then schedule a rebind; bit 0x2 drives the from-area arrow.
        this.mClickFromArea = ClickFromArea;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment.OnClick Onclick) {
        // Bit 0x4 is tested by no mask in executeBindings, since the click callbacks read mOnclick
        // when a click happens rather than at bind time.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setToArea(@Nullable String ToArea) {
        // Bit 0x8 reaches executeBindings through mask 0x48 and refreshes tvToArea.
        this.mToArea = ToArea;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setFromArea(@Nullable String FromArea) {
        // Bit 0x10 feeds mask 0x50 for tvFromArea.
        this.mFromArea = FromArea;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setClickToArea(@Nullable Boolean ClickToArea) {
        // Bit 0x20 feeds masks 0x60 and 0x62 for the to-area arrow.
        this.mClickToArea = ClickToArea;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setToAreaText(@Nullable androidx.databinding.ObservableInt ToAreaText) {
        // Only the field is set: no dirty bit, no notification and no rebind, and executeBindings
        // does not read this value.
        this.mToAreaText = ToAreaText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toAreaText observable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToAreaText((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToAreaText(androidx.databinding.ObservableInt ToAreaText, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // A change to the whole observable marks bit 0x1 and returns true so the framework
            // schedules a rebind; other property ids return false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags together so a setter racing with this pass sets its bit again
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once; the later branches use only these copies.
        java.lang.Boolean clickFromArea = mClickFromArea;
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment.OnClick onclick = mOnclick;
        java.lang.String toArea = mToArea;
        java.lang.String fromArea = mFromArea;
        // Drawable locals stay null unless their branch runs, and they are applied only under the
        // same masks.
        android.graphics.drawable.Drawable toAreaJavaLangObjectNullMboundView6AndroidDrawableIconArrowUpMboundView6AndroidDrawableIconArrowDown = null;
        java.lang.Boolean clickToArea = mClickToArea;
        android.graphics.drawable.Drawable fromAreaJavaLangObjectNullMboundView3AndroidDrawableIconArrowUpMboundView3AndroidDrawableIconArrowDown = null;

        // 0x62 joins invalidateAll (0x40), clickToArea (0x20) and clickFromArea (0x2); when none
        // is set, both drawable lookups are skipped.
        if ((dirtyFlags & 0x62L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                    // safeUnbox turns null into false, so an unset clickFromArea shows the down
                    // arrow. Example: setClickFromArea(true) leaves dirtyFlags 0x2, which passes
                    // 0x62 and 0x42 but fails 0x60, so only mboundView3 switches to the up arrow.
                    boolean clickFromAreaValue = androidx.databinding.ViewDataBinding.safeUnbox(clickFromArea);
                    if ((dirtyFlags & 0x42L) != 0) {
                        // Bits 0x400 and 0x200 record which branch was taken; no later test reads
                        // them.
                        dirtyFlags |= clickFromAreaValue ? 0x400L : 0x200L;
                    }
                    fromAreaJavaLangObjectNullMboundView3AndroidDrawableIconArrowUpMboundView3AndroidDrawableIconArrowDown = clickFromAreaValue ? getDrawableFromResource(mboundView3, R.drawable.icon_arrow_up) : getDrawableFromResource(mboundView3, R.drawable.icon_arrow_down);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                    // Same logic for clickToArea under mask 0x60, with 0x100 and 0x80 marking the
                    // branch.
                    boolean clickToAreaValue = androidx.databinding.ViewDataBinding.safeUnbox(clickToArea);
                    if ((dirtyFlags & 0x60L) != 0) {
                        dirtyFlags |= clickToAreaValue ? 0x100L : 0x80L;
                    }
                    toAreaJavaLangObjectNullMboundView6AndroidDrawableIconArrowUpMboundView6AndroidDrawableIconArrowDown = clickToAreaValue ? getDrawableFromResource(mboundView6, R.drawable.icon_arrow_up) : getDrawableFromResource(mboundView6, R.drawable.icon_arrow_down);
            }
        }
        // Listeners are attached only on a full pass; a new onclick needs no reattachment because
        // the callbacks look it up per click.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback65);
            this.mboundView4.setOnClickListener(mCallback66);
            this.mboundView7.setOnClickListener(mCallback67);
        }
        // The drawable is applied under the same mask that computed it, so a null local never
        // reaches the image view.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, fromAreaJavaLangObjectNullMboundView3AndroidDrawableIconArrowUpMboundView3AndroidDrawableIconArrowDown);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, toAreaJavaLangObjectNullMboundView6AndroidDrawableIconArrowUpMboundView6AndroidDrawableIconArrowDown);
        }
        // Text updates run on a full pass or when their own string changed: 0x50 for fromArea,
        // 0x48 for toArea.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFromArea, fromArea);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToArea, toArea);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Runs for each bound click with the source id given at construction; a null handler makes
        // the click a no-op.
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.DeliveryFragment.OnClick onclick = mOnclick;
        boolean onclickJavaLangObjectNull = false;

        onclickJavaLangObjectNull = (onclick) != (null);
        // only the three bound click sources (1..3) are forwarded
        if (onclickJavaLangObjectNull && sourceId >= 1 && sourceId <= 3) {
            onclick.onClick(sourceId);
        }
    }
    /**
     * Starts with every bit set so the binding reports pending work from creation; the
     * constructor's invalidateAll then sets it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toAreaText
        flag 1 (0x2L): clickFromArea
        flag 2 (0x4L): onclick
        flag 3 (0x8L): toArea
        flag 4 (0x10L): fromArea
        flag 5 (0x20L): clickToArea
        flag 6 (0x40L): null
        flag 7 (0x80L): clickToArea false
        flag 8 (0x100L): clickToArea true
        flag 9 (0x200L): clickFromArea false
        flag 10 (0x400L): clickFromArea true
        flag mapping end*/
}

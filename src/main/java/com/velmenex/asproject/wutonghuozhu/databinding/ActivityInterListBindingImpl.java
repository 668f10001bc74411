/*
 * Binds a four-item header row to an InterLogisActivity.OnClick handler and an ObservableInt tab
 * index. The row's image and three text views each report a click with a fixed index to the
 * handler held in mOnclick. The three text views also restyle their background and text color from
 * the value of mTopButton. Setters and the ObservableInt's change callback store their input,
 * record what changed as bits in mDirtyFlags, and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock and does only the work they call for. Click
 * listeners are attached on a full rebind and read mOnclick only when a click arrives.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisActivity;

/**
 * Dirty bits: 0x1 means mTopButton or its value changed, 0x2 means mOnclick was replaced, and 0x4
 * means a full rebind from invalidateAll. executeBindings tests 0x4 for listeners and 0x5 (0x1 or
 * 0x4) for the tab styling.
 */
public class ActivityInterListBindingImpl extends ActivityInterListBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the ViewPager's layout id in slot 5 of the bindings array, so mapBindings can place
        // it even though nothing is bound to it; slots 0 to 4 hold the views this class styles or
        // listens on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_inter_logis, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Listeners are kept in fields so the same instances are reused. mCallback5 to mCallback8 are
     * built with source ids 1 to 4 and are attached to mboundView1 to mboundView4 in
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityInterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 6-slot array: the root and the four
        // bound views land in slots 0 to 4, and the ViewPager lands in slot 5 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; only slot 0 is used, for
        // mTopButton through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view has its tag cleared, and setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        // Queues a full rebind so listeners and tab styling are applied before first display;
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already forces every block in
                // executeBindings, since both test masks (0x4 and 0x5) include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one from a setter whose change has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 15 are the ones this class passes to notifyPropertyChanged for onclick and
        // topButton. Any other id leaves state untouched and returns false, so the caller can tell
        // the variable is not handled here.
        if (8 == variableId) {
            setOnclick((InterLogisActivity.OnClick) variable);
        }
        else if (15 == variableId) {
            setTopButton((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclick(@Nullable InterLogisActivity.OnClick Onclick) {
        // No view is restyled from mOnclick: bit 0x2 is in neither mask that executeBindings
        // tests, and the click callbacks read this field at click time, so a new handler takes
        // effect without rebinding any view.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTopButton(@Nullable androidx.databinding.ObservableInt TopButton) {
        // Registering slot 0 before storing the field makes later value changes of this
        // ObservableInt reach onFieldChange with localFieldId 0; passing another instance moves
        // the registration to it.
        updateRegistration(0, TopButton);
        this.mTopButton = TopButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other localFieldId falls
                // through to false.
                return onChangeTopButton((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopButton(androidx.databinding.ObservableInt TopButton, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableInt reports on set. Returning true
        // after marking 0x1 asks for a rebind that redoes the tab styling.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterLogisActivity.OnClick onclick = mOnclick;
        androidx.databinding.ObservableInt topButton = mTopButton;
        int topButtonGet = 0;
        boolean topButtonGet1 = false;
        boolean topButtonGet2 = false;
        boolean topButtonGet3 = false;
        android.graphics.drawable.Drawable mboundView3Cast = null;
        android.graphics.drawable.Drawable mboundView4DrawableStart = null;
        android.graphics.drawable.Drawable mboundView2Cast = null;
        int mboundView3GetColorFromResourceMboundView3AndroidColorWhiteMboundView3GetColorFromResourceMboundView3AndroidColorBlue117BFF = 0;
        int mboundView2GetColorFromResourceMboundView2AndroidColorWhiteMboundView2GetColorFromResourceMboundView2AndroidColorBlue117BFF = 0;
        int mboundView4GetColorFromResourceMboundView4AndroidColorWhiteMboundView4GetColorFromResourceMboundView4AndroidColorBlue117BFF = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null mTopButton leaves the value at 0, which matches none of 1, 2 or 3, so all
                // three text views get their blue shapes and white text.
                if (topButton != null) {
                    // read topButton.get()
                    topButtonGet = topButton.get();
                }

            // At most one of the three flags is true for a given value. For example, get() == 2
            // makes mboundView3 take shape_white_bg_stoke_blue and color blue117BFF, while
            // mboundView2 and mboundView4 keep their blue shapes and white text.
            topButtonGet2 = (topButtonGet) == (2);
            topButtonGet1 = (topButtonGet) == (1);
            topButtonGet3 = (topButtonGet) == (3);
        if((dirtyFlags & 0x5L) != 0) {
            if(topButtonGet2) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(topButtonGet1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(topButtonGet3) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
        }


                // read topButton.get() == 2 ? @drawable/shape_white_bg_stoke_blue : @drawable/shape_blue_bg_stoke_white
                mboundView3Cast = getDrawableFromResource(mboundView3, (topButtonGet2) ? R.drawable.shape_white_bg_stoke_blue : R.drawable.shape_blue_bg_stoke_white);
                // read topButton.get() == 2 ? @color/blue117BFF : @color/white
                mboundView3GetColorFromResourceMboundView3AndroidColorWhiteMboundView3GetColorFromResourceMboundView3AndroidColorBlue117BFF = ((topButtonGet2) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView3, R.color.white)));

                // read topButton.get() == 1 ? @drawable/shape_white_left_corner : @drawable/shape_blue_left_corner
                mboundView2Cast = getDrawableFromResource(mboundView2, (topButtonGet1) ? R.drawable.shape_white_left_corner : R.drawable.shape_blue_left_corner);
                // read topButton.get() == 1 ? @color/blue117BFF : @color/white
                mboundView2GetColorFromResourceMboundView2AndroidColorWhiteMboundView2GetColorFromResourceMboundView2AndroidColorBlue117BFF = ((topButtonGet1) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.white)));

                // read topButton.get() == 3 ? @color/blue117BFF : @color/white
                mboundView4GetColorFromResourceMboundView4AndroidColorWhiteMboundView4GetColorFromResourceMboundView4AndroidColorBlue117BFF = ((topButtonGet3) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView4, R.color.blue117BFF)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView4, R.color.white)));

                // read topButton.get() == 3 ? @drawable/shape_white_right_corner : @drawable/shape_blue_right_corner
                mboundView4DrawableStart = getDrawableFromResource(mboundView4, (topButtonGet3) ? R.drawable.shape_white_right_corner : R.drawable.shape_blue_right_corner);
        }
        // Listeners are attached only on a full rebind (bit 0x4), not on every tab change, because
        // the listener instances never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
        }
        // Styling uses the drawables and colors resolved in the earlier 0x5 block. Both tests must
        // keep the same mask, or these lines would apply the null and zero defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Cast);
            this.mboundView2.setTextColor(mboundView2GetColorFromResourceMboundView2AndroidColorWhiteMboundView2GetColorFromResourceMboundView2AndroidColorBlue117BFF);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Cast);
            this.mboundView3.setTextColor(mboundView3GetColorFromResourceMboundView3AndroidColorWhiteMboundView3GetColorFromResourceMboundView3AndroidColorBlue117BFF);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4DrawableStart);
            this.mboundView4.setTextColor(mboundView4GetColorFromResourceMboundView4AndroidColorWhiteMboundView4GetColorFromResourceMboundView4AndroidColorBlue117BFF);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            boolean callbackArg_0HasOnclick = false;
        // Source ids 1 to 4 (mboundView1 to mboundView4) map to onClick(0) to onClick(3). The text
        // views therefore send the same 1, 2 and 3 that select their highlight in executeBindings.
        // A null mOnclick turns a click into a no-op.
        switch(sourceId) {
            case 1: {

                    // onclick != null
                    callbackArg_0HasOnclick = (mOnclick) != (null);
                if (callbackArg_0HasOnclick) {


                    mOnclick.onClick((0));
                }
                break;
            }
            case 2: {

                callbackArg_0HasOnclick = (mOnclick) != (null);
                if (callbackArg_0HasOnclick) {


                    mOnclick.onClick((1));
                }
                break;
            }
            case 3: {

                callbackArg_0HasOnclick = (mOnclick) != (null);
                if (callbackArg_0HasOnclick) {


                    mOnclick.onClick((2));
                }
                break;
            }
            case 4: {

                callbackArg_0HasOnclick = (mOnclick) != (null);
                if (callbackArg_0HasOnclick) {


                    mOnclick.onClick((3));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the views of one fragment layout in step with six bound values: a location flag, two
 * ObservableInt selectors, a click handler and two area strings. Each setter stores its value, ORs
 * one bit into mDirtyFlags and asks for a rebind. Changes made inside either ObservableInt arrive
 * in onFieldChange, which sets the same bits. executeBindings takes and clears the bits under the
 * lock, then rewrites only the view properties those bits cover. Seventeen views share this object
 * as click target through numbered OnClickListener instances, and _internalCallbackOnClick turns
 * each number into the code handed to the current handler.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter;
import com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener;

/**
 * The m-prefixed value fields and the named view fields written here come from the superclass.
 * This class adds the views that have no id, the dirty bits and the listeners, and implements the
 * listener interface so one object serves every click id.
 */
public class FragmentHomeFindLogisBindingImpl extends FragmentHomeFindLogisBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    /**
     * Always null here, so mapBindings is told there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 35 to 46 of the 47-slot bindings array; the constructor
        // reads the lower slots 0 to 34 from that same array.
        sViewsWithIds = new android.util.SparseIntArray();
        // huo_head at slot 35 is handed to the superclass as the ClassicsHeader, and huo_foot at
        // slot 46 as the ClassicsFooter.
        sViewsWithIds.put(R.id.huo_head, 35);
        sViewsWithIds.put(R.id.sv_view, 36);
        sViewsWithIds.put(R.id.img_tool_first, 37);
        sViewsWithIds.put(R.id.tv_tool_first, 38);
        sViewsWithIds.put(R.id.img_tool_second, 39);
        sViewsWithIds.put(R.id.tv_tool_second, 40);
        sViewsWithIds.put(R.id.img_tool_third, 41);
        sViewsWithIds.put(R.id.tv_tool_third, 42);
        sViewsWithIds.put(R.id.img_tool_four, 43);
        sViewsWithIds.put(R.id.tv_tool_four, 44);
        // rec_logis lands in slot 45, which the constructor passes on as the RecyclerView
        // argument.
        sViewsWithIds.put(R.id.rec_logis, 45);
        sViewsWithIds.put(R.id.huo_foot, 46);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These views are reachable only through these fields, and each is filled from the bindings
     * slot matching its number; mboundView10, for example, comes from bindings[10].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Receives selected4 through DataBindingAdapter.show, so it follows lineTxtStyle == 4.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Text colour is blue0d79ff when lineTxtStyle is 1 and home_333848 otherwise, even though the
     * value is held in colorTWO.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Clickable text; its listener id is 14, which reaches the handler as code 13.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Gets selected3 through showHide, while mboundView27 gets selected1 or selected2, so style 4
     * passes false to both.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Coloured blue0d79ff only when logis is 1; mboundView32 plays the same part for logis 2.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.view.View mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    private final View.OnClickListener mCallback59;
    /**
     * Each listener carries the id it is built with in the constructor, not the number in its
     * field name; mCallback55, for example, is built with id 8 and attached to mboundView19.
     */
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback62;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback61;

    /**
     * Locates all 47 views of the layout, slots 0 to 46, in one pass over root and hands the array
     * to the private constructor.
     */
    public FragmentHomeFindLogisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type, so a layout holding a different view type at a slot fails
     * here with ClassCastException.
     */
    private FragmentHomeFindLogisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable values this binding tracks: local ids 0 (logis) and 1
        // (lineTxtStyle), the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[46]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[35]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            );
        // Clears the tag on every bound view, including those the superclass holds, before
        // setRootTag ties root to this binding.
        this.imgBeginArea.setTag(null);
        this.ivTranslate.setTag(null);
        this.llFromArea.setTag(null);
        this.llToArea.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.smartLayout.setTag(null);
        this.tvFromArea.setTag(null);
        this.tvMoreLine.setTag(null);
        this.tvToArea.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 12);
        // Listener ids run from 1 to 17 without gaps, and each matches one case in
        // _internalCallbackOnClick.
        mCallback55 = new OnClickListener(this, 8);
        mCallback50 = new OnClickListener(this, 3);
        mCallback62 = new OnClickListener(this, 15);
        mCallback48 = new OnClickListener(this, 1);
        mCallback56 = new OnClickListener(this, 9);
        mCallback63 = new OnClickListener(this, 16);
        mCallback51 = new OnClickListener(this, 4);
        mCallback49 = new OnClickListener(this, 2);
        mCallback57 = new OnClickListener(this, 10);
        mCallback52 = new OnClickListener(this, 5);
        mCallback64 = new OnClickListener(this, 17);
        mCallback60 = new OnClickListener(this, 13);
        mCallback58 = new OnClickListener(this, 11);
        mCallback54 = new OnClickListener(this, 7);
        mCallback53 = new OnClickListener(this, 6);
        mCallback61 = new OnClickListener(this, 14);
        // Must come after the listener fields are set, since the first executeBindings attaches
        // them under bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x40, the bit included in every check in executeBindings, so the
        // next pass recomputes every view property; for example 0x44 & 0x40 is non-zero, so the
        // location flag is reapplied too.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules the binding pass rather than running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until the next pass clears the word, including
            // 0x8 from setOnclick, which executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variableId values are the ids each setter also passes to notifyPropertyChanged. An
        // unknown id changes nothing and returns false, and a value of the wrong type fails its
        // cast with ClassCastException, while null is accepted by every branch.
        if (104 == variableId) {
            setIsLocation((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setLogis((androidx.databinding.ObservableInt) variable);
        }
        else if (81 == variableId) {
            setLineTxtStyle((androidx.databinding.ObservableInt) variable);
        }
        else if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick) variable);
        }
        else if (44 == variableId) {
            setToArea((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLocation(@Nullable java.lang.Boolean IsLocation) {
        // Bit 0x4 covers only the visibility of imgBeginArea; a null flag unboxes to false there.
        this.mIsLocation = IsLocation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setLogis(@Nullable androidx.databinding.ObservableInt Logis) {
        // Slot 0 stops listening to the previous ObservableInt and listens to the new one, so
        // later set calls on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, Logis);
        this.mLogis = Logis;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setLineTxtStyle(@Nullable androidx.databinding.ObservableInt LineTxtStyle) {
        // Same as setLogis but in slot 1, so changes inside this value arrive with localFieldId 1
        // and mark bit 0x2.
        updateRegistration(1, LineTxtStyle);
        this.mLineTxtStyle = LineTxtStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick Onclick) {
        // Bit 0x8 is never tested in executeBindings: the click cases read mOnclick each time they
        // fire, so a new handler takes effect without redrawing any view.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setToArea(@Nullable java.lang.String ToArea) {
        // Bit 0x10, tested as 0x50, rewrites only tvToArea.
        this.mToArea = ToArea;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setFromArea(@Nullable java.lang.String FromArea) {
        // Bit 0x20, tested as 0x60, rewrites only tvFromArea.
        this.mFromArea = FromArea;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLogis((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLineTxtStyle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogis(androidx.databinding.ObservableInt Logis, int fieldId) {
        // fieldId 0 stands for the whole value changing, which is how a set on an ObservableInt is
        // reported; any other field id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLineTxtStyle(androidx.databinding.ObservableInt LineTxtStyle, int fieldId) {
        // Same rule for the second observable, marking bit 0x2 so only the tab styling is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the bits inside the lock, so a setter racing with this pass sets
            // its bit in the fresh word and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one snapshot even if
        // a setter runs meanwhile.
        java.lang.Boolean isLocation = mIsLocation;
        androidx.databinding.ObservableInt logis = mLogis;
        androidx.databinding.ObservableInt lineTxtStyle = mLineTxtStyle;
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
        java.lang.String toArea = mToArea;
        java.lang.String fromArea = mFromArea;
        boolean isVisibleLcation = false;
        boolean viewTypeEqualsOne = false;
        boolean viewTypeEqualsTwo = false;
        boolean selected1 = false;
        boolean selected2 = false;
        boolean selected3 = false;
        boolean selected4 = false;
        boolean selectedOneOrTwo = false;
        int logisGet = 0;
        int lineTxtStyleGet = 0;

        int colorLogisTwo = 0;
        int colorLogisOne = 0;
        int colorTWO = 0;
        int colorThree = 0;
        int colorOne = 0;
        int colorFour = 0;

        // Runs for bit 0x4 or the full-refresh bit 0x40; safeUnbox turns a null Boolean into
        // false.
        if ((dirtyFlags & 0x44L) != 0) {
                // read isLocation unboxed
                isVisibleLcation = androidx.databinding.ViewDataBinding.safeUnbox(isLocation);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // A null logis leaves logisGet at 0, so both flags are false and both labels take
                // home_424263.
                if (logis != null) {
                    // read logis.get()
                    logisGet = logis.get();
                }
            // Only the values 1 and 2 select a label. For logis 2, mboundView32 turns blue0d79ff
            // and show gets true for mboundView33, while mboundView29 stays home_424263 and show
            // gets false for mboundView30.
            viewTypeEqualsTwo = logisGet == 2;
            viewTypeEqualsOne = logisGet == 1;
            if((dirtyFlags & 0x41L) != 0) {
                if(viewTypeEqualsTwo) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(viewTypeEqualsOne) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read viewTypeEqualsTwo ? @color/blue0d79ff : @color/home_424263
                colorLogisTwo = viewTypeEqualsTwo ? getColorFromResource(mboundView32, R.color.blue0d79ff) : getColorFromResource(mboundView32, R.color.home_424263);
                // read viewTypeEqualsOne ? @color/blue0d79ff : @color/home_424263
                colorLogisOne = viewTypeEqualsOne ? getColorFromResource(mboundView29, R.color.blue0d79ff) : getColorFromResource(mboundView29, R.color.home_424263);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // A null lineTxtStyle leaves 0, so no tab is selected and all four texts stay
                // home_333848.
                if (lineTxtStyle != null) {
                    // read lineTxtStyle.get()
                    lineTxtStyleGet = lineTxtStyle.get();
                }
            // Value n pairs a text view with a marker view: 1 is mboundView2 with mboundView3, 2
            // is mboundView5 with mboundView6, 3 is mboundView8 with mboundView9, and 4 is
            // mboundView11 with mboundView12. For 3, colorOne makes mboundView8 blue0d79ff and the
            // other three texts stay home_333848.
            selected1 = lineTxtStyleGet == 1;
            selected2 = lineTxtStyleGet == 2;
            selected3 = lineTxtStyleGet == 3;
            selected4 = lineTxtStyleGet == 4;
            if((dirtyFlags & 0x42L) != 0) {
                if(selected1) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(selected2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(selected3) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(selected4) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read selected1 ? @color/blue0d79ff : @color/home_333848
                colorTWO = selected1 ? getColorFromResource(mboundView2, R.color.blue0d79ff) : getColorFromResource(mboundView2, R.color.home_333848);
                // read selected2 ? @color/blue0d79ff : @color/home_333848
                colorThree = selected2 ? getColorFromResource(mboundView5, R.color.blue0d79ff) : getColorFromResource(mboundView5, R.color.home_333848);
                // read selected3 ? @color/blue0d79ff : @color/home_333848
                colorOne = selected3 ? getColorFromResource(mboundView8, R.color.blue0d79ff) : getColorFromResource(mboundView8, R.color.home_333848);
                // read selected4 ? @color/blue0d79ff : @color/home_333848
                colorFour = selected4 ? getColorFromResource(mboundView11, R.color.blue0d79ff) : getColorFromResource(mboundView11, R.color.home_333848);
        }
        // Guarded by the same bits as the selectors it reads. It is true for styles 1 and 2 and
        // false for 3, 4 and any other value.
        if ((dirtyFlags & 0x42L) != 0) {
                // read selected1 ? true : selected2
                selectedOneOrTwo = selected1 ? true : selected2;
        }

        // Views are written only after every value has been worked out, and each group is guarded
        // by the same bits that computed its inputs.
        if ((dirtyFlags & 0x44L) != 0) {
            DataBindingAdapter.showHide(this.imgBeginArea, isVisibleLcation);
        }
        // Listeners are attached only under 0x40, which in this class comes only from
        // invalidateAll; the listener fields are final, so repeating the step reattaches the same
        // objects.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivTranslate.setOnClickListener(mCallback53);
            this.llFromArea.setOnClickListener(mCallback52);
            this.llToArea.setOnClickListener(mCallback54);
            this.mboundView1.setOnClickListener(mCallback48);
            this.mboundView10.setOnClickListener(mCallback51);
            this.mboundView19.setOnClickListener(mCallback55);
            this.mboundView20.setOnClickListener(mCallback56);
            this.mboundView21.setOnClickListener(mCallback57);
            this.mboundView22.setOnClickListener(mCallback58);
            this.mboundView23.setOnClickListener(mCallback59);
            this.mboundView24.setOnClickListener(mCallback60);
            this.mboundView25.setOnClickListener(mCallback61);
            this.mboundView28.setOnClickListener(mCallback62);
            this.mboundView31.setOnClickListener(mCallback63);
            this.mboundView4.setOnClickListener(mCallback49);
            this.mboundView7.setOnClickListener(mCallback50);
            this.tvMoreLine.setOnClickListener(mCallback64);
        }
        // Style 3, for instance, passes true to show for mboundView9 and to showHide for
        // mboundView26, passes false for mboundView27, and colours only mboundView8 blue.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView11.setTextColor(colorFour);
            DataBindingAdapter.show(this.mboundView12, selected4);
            this.mboundView2.setTextColor(colorTWO);
            DataBindingAdapter.showHide(this.mboundView26, selected3);
            DataBindingAdapter.showHide(this.mboundView27, selectedOneOrTwo);
            DataBindingAdapter.show(this.mboundView3, selected1);
            this.mboundView5.setTextColor(colorThree);
            DataBindingAdapter.show(this.mboundView6, selected2);
            this.mboundView8.setTextColor(colorOne);
            DataBindingAdapter.show(this.mboundView9, selected3);
        }
        // Bit 0x1 or 0x40 restyles the two logis labels and their marker views together, so one
        // always matches the other.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView29.setTextColor(colorLogisOne);
            DataBindingAdapter.show(this.mboundView30, viewTypeEqualsOne);
            this.mboundView32.setTextColor(colorLogisTwo);
            DataBindingAdapter.show(this.mboundView33, viewTypeEqualsTwo);
        }
        // 0x60 is fromArea's bit 0x20 plus the full-refresh bit; TextViewBindingAdapter.setText
        // leaves the view alone when the text is unchanged.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFromArea, fromArea);
        }
        // 0x50 is toArea's bit 0x10 plus the full-refresh bit; a null toArea is passed through
        // unchanged.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToArea, toArea);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor, and any value outside 1 to
        // 17 matches no case and does nothing. The code passed on equals the id for ids 1 to 5 and
        // is 17 for id 6. For ids 7 to 17 it is the id minus 1, so llToArea (id 7) sends 6 and
        // tvMoreLine (id 17) sends 16.
        switch(sourceId) {
            // Id 1 comes from mboundView1 and sends code 1.
            case 1: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                // Each case reads mOnclick at click time; with no handler set, the click is
                // silently dropped.
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(1);
                }
                break;
            }
            // Id 2 comes from mboundView4 and sends code 2.
            case 2: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(2);
                }
                break;
            }
            // Id 3 comes from mboundView7 and sends code 3.
            case 3: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(3);
                }
                break;
            }
            // Id 4 comes from mboundView10 and sends code 4.
            case 4: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(4);
                }
                break;
            }
            // Id 5 comes from llFromArea and sends code 5.
            case 5: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(5);
                }
                break;
            }
            // Id 6 comes from ivTranslate and breaks the pattern by sending 17, a code no other
            // view sends.
            case 6: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(17);
                }
                break;
            }
            // Id 7 comes from llToArea and sends 6, starting the run where the code is one below
            // the id.
            case 7: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(6);
                }
                break;
            }
            // Id 8 comes from mboundView19 and sends code 7.
            case 8: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(7);
                }
                break;
            }
            // Id 9 comes from mboundView20 and sends code 8.
            case 9: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(8);
                }
                break;
            }
            // Id 10 comes from mboundView21 and sends code 9.
            case 10: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(9);
                }
                break;
            }
            // Id 11 comes from mboundView22 and sends code 10.
            case 11: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(10);
                }
                break;
            }
            // Id 12 comes from mboundView23 and sends code 11.
            case 12: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(11);
                }
                break;
            }
            // Id 13 comes from mboundView24 and sends code 12.
            case 13: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(12);
                }
                break;
            }
            // Id 14 comes from mboundView25 and sends code 13.
            case 14: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(13);
                }
                break;
            }
            // Id 15 comes from mboundView28 and sends code 14.
            case 15: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(14);
                }
                break;
            }
            // Id 16 comes from mboundView31 and sends code 15.
            case 16: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(15);
                }
                break;
            }
            // Id 17 comes from tvMoreLine and sends code 16.
            case 17: {
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {
                    onclick.onClick(16);
                }
                break;
            }
        }
    }
}

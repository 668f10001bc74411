/*
 * Connects a fragment layout's views to nine bindable values and forwards the layout's clicks to
 * an InterLogisFragment.OnClick handler. The values are four ObservableInt selectors (top tab, sea
 * type, ground type, bottom tab), two area strings, two Booleans and the click handler. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. The four
 * ObservableInts are also registered as watched fields, so their own changes set the same bits
 * through onFieldChange. executeBindings takes and clears the bits, then recomputes and writes
 * only the view groups whose bit, or the full-refresh bit 0x200, is set. Each click listener
 * carries a source id, and _internalCallbackOnClick turns that id into the int code handed to the
 * fragment handler.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Implementing the Listener interface lets every OnClickListener built in the constructor call
 * back into this one object, passing the source id it was created with.
 */
public class FragmentHomeInterLogisBindingImpl extends FragmentHomeInterLogisBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets null and has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This array maps layout view ids to slots in the bindings array for views that carry an id
     * but no binding expression. Slots 0 to 34 hold tagged views, and these views fill slots 35 to
     * 39.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The array is filled once in the static block and only read by mapBindings in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // The five entries are the refresh header, scroll view, list line container, recycler view
        // and refresh footer. The private constructor casts them out of slots 35 to 39 for the
        // base class.
        sViewsWithIds.put(R.id.huo_head, 35);
        sViewsWithIds.put(R.id.sv_view, 36);
        sViewsWithIds.put(R.id.ll_list_line, 37);
        sViewsWithIds.put(R.id.rec_logis_inter, 38);
        sViewsWithIds.put(R.id.huo_foot, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mTabOneLayout;
    /**
     * The three tab texts are recoloured from top. A selected tab gets blue0d79ff and every other
     * tab home_333848.
     */
    @NonNull
    private final android.widget.TextView mTabOneText;
    /**
     * The three sea chips are click targets whose text colour and background both follow seaType.
     */
    @NonNull
    private final android.widget.TextView mSeaOneText;
    @NonNull
    private final android.widget.TextView mSeaTwoText;
    @NonNull
    private final android.widget.TextView mSeaThreeText;
    /**
     * The two ground chips follow groundType the same way the sea chips follow seaType.
     */
    @NonNull
    private final android.widget.TextView mGroundOneText;
    @NonNull
    private final android.widget.TextView mGroundTwoText;
    @NonNull
    private final android.widget.TextView mTabTwoText;
    @NonNull
    private final android.widget.LinearLayout mBottomExtraLayout;
    /**
     * The bottom extra text and its layout each get their own listener, so a tap on the text and a
     * tap on the surrounding layout report different codes.
     */
    @NonNull
    private final android.widget.TextView mBottomExtraText;
    /**
     * The bottom layouts take the clicks, while their text and indicator children show which
     * bottom value is selected.
     */
    @NonNull
    private final android.widget.LinearLayout mBottomOneLayout;
    @NonNull
    private final android.widget.TextView mBottomOneText;
    @NonNull
    private final android.view.View mBottomOneIndicator;
    @NonNull
    private final android.widget.LinearLayout mBottomTwoLayout;
    @NonNull
    private final android.widget.TextView mBottomTwoText;
    /**
     * Each indicator view is passed to DataBindingAdapter.show together with whether its tab or
     * bottom item is the current selection.
     */
    @NonNull
    private final android.view.View mTabOneIndicator;
    @NonNull
    private final android.view.View mBottomTwoIndicator;
    @NonNull
    private final android.widget.LinearLayout mBottomThreeLayout;
    @NonNull
    private final android.widget.TextView mBottomThreeText;
    @NonNull
    private final android.view.View mBottomThreeIndicator;
    @NonNull
    private final android.widget.LinearLayout mTabTwoLayout;
    @NonNull
    private final android.view.View mTabTwoIndicator;
    @NonNull
    private final android.widget.LinearLayout mTabThreeLayout;
    @NonNull
    private final android.widget.TextView mTabThreeText;
    @NonNull
    private final android.view.View mTabThreeIndicator;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFromAreaClickListener;
    /**
     * Every listener field holds a final object built in the constructor with a distinct source id
     * from 1 to 17. The field name, not the number, tells which view it is attached to in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mBottomTwoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTranslateClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSeaTwoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBottomOneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBottomExtraClickListener;
    @Nullable
    private final android.view.View.OnClickListener mGroundTwoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSeaOneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mMoreLineClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTabOneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBottomThreeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTabThreeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mGroundOneClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSeaThreeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mToAreaClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTabTwoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBottomExtraLayoutClickListener;

    /**
     * mapBindings walks the inflated tree and returns a 40-slot array, indices 0 to 39, holding
     * every tagged view and every id-mapped view. The private constructor then casts those slots
     * into fields.
     */
    public FragmentHomeInterLogisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observable local fields. It must match local ids 0 to
     * 3 used by updateRegistration and the cases in onFieldChange.
     */
    private FragmentHomeInterLogisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[39]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[35]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            );
        // The tags that let mapBindings locate each bound view are cleared, so the views' tags are
        // free for other use.
        this.imgBeginArea.setTag(null);
        this.ivTranslate.setTag(null);
        this.llFromArea.setTag(null);
        this.llToArea.setTag(null);
        // The slot numbers here must match where mapBindings placed each view. For example, slot 1
        // is the first tab layout and slot 11 the first sea chip.
        this.mTabOneLayout = (android.widget.LinearLayout) bindings[1];
        this.mTabOneLayout.setTag(null);
        this.mSeaOneText = (android.widget.TextView) bindings[11];
        this.mSeaOneText.setTag(null);
        this.mSeaTwoText = (android.widget.TextView) bindings[12];
        this.mSeaTwoText.setTag(null);
        this.mSeaThreeText = (android.widget.TextView) bindings[13];
        this.mSeaThreeText.setTag(null);
        this.mGroundOneText = (android.widget.TextView) bindings[15];
        this.mGroundOneText.setTag(null);
        this.mGroundTwoText = (android.widget.TextView) bindings[16];
        this.mGroundTwoText.setTag(null);
        this.mTabOneText = (android.widget.TextView) bindings[2];
        this.mTabOneText.setTag(null);
        this.mBottomExtraLayout = (android.widget.LinearLayout) bindings[23];
        this.mBottomExtraLayout.setTag(null);
        this.mBottomExtraText = (android.widget.TextView) bindings[24];
        this.mBottomExtraText.setTag(null);
        this.mBottomOneLayout = (android.widget.LinearLayout) bindings[25];
        this.mBottomOneLayout.setTag(null);
        this.mBottomOneText = (android.widget.TextView) bindings[26];
        this.mBottomOneText.setTag(null);
        this.mBottomOneIndicator = (android.view.View) bindings[27];
        this.mBottomOneIndicator.setTag(null);
        this.mBottomTwoLayout = (android.widget.LinearLayout) bindings[28];
        this.mBottomTwoLayout.setTag(null);
        this.mBottomTwoText = (android.widget.TextView) bindings[29];
        this.mBottomTwoText.setTag(null);
        this.mTabOneIndicator = (android.view.View) bindings[3];
        this.mTabOneIndicator.setTag(null);
        this.mBottomTwoIndicator = (android.view.View) bindings[30];
        this.mBottomTwoIndicator.setTag(null);
        this.mBottomThreeLayout = (android.widget.LinearLayout) bindings[31];
        this.mBottomThreeLayout.setTag(null);
        this.mBottomThreeText = (android.widget.TextView) bindings[32];
        this.mBottomThreeText.setTag(null);
        this.mBottomThreeIndicator = (android.view.View) bindings[33];
        this.mBottomThreeIndicator.setTag(null);
        this.mTabTwoLayout = (android.widget.LinearLayout) bindings[4];
        this.mTabTwoLayout.setTag(null);
        this.mTabTwoText = (android.widget.TextView) bindings[5];
        this.mTabTwoText.setTag(null);
        this.mTabTwoIndicator = (android.view.View) bindings[6];
        this.mTabTwoIndicator.setTag(null);
        this.mTabThreeLayout = (android.widget.LinearLayout) bindings[7];
        this.mTabThreeLayout.setTag(null);
        this.mTabThreeText = (android.widget.TextView) bindings[8];
        this.mTabThreeText.setTag(null);
        this.mTabThreeIndicator = (android.view.View) bindings[9];
        this.mTabThreeIndicator.setTag(null);
        this.rlGroundWays.setTag(null);
        this.rlSeaWays.setTag(null);
        this.smartLayout.setTag(null);
        this.tvFromArea.setTag(null);
        this.tvMoreLine.setTag(null);
        this.tvToArea.setTag(null);
        // The root view is tied to this binding object so the binding can be looked up later from
        // the root.
        setRootTag(root);
        // listeners
        mFromAreaClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 9);
        mBottomTwoClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 15);
        mTranslateClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 10);
        mSeaTwoClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 5);
        mBottomOneClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 14);
        mGroundTwoClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 8);
        mSeaOneClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 4);
        mTabThreeClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        mMoreLineClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 17);
        mTabOneClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        mGroundOneClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 7);
        mTabTwoClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        mSeaThreeClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 6);
        mToAreaClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 11);
        mBottomExtraClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 13);
        mBottomThreeClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 16);
        mBottomExtraLayoutClickListener = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 12);
        // invalidateAll runs last, after every view and listener field is assigned. The first
        // executeBindings can then touch all of them, including the listener block that only runs
        // on bit 0x200.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of every view group the next time bindings execute.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed. Bit 0x200 is part of every group mask in
                // executeBindings, so it alone reselects every block and any other pending bits
                // add nothing.
                mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls made together collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding counts as pending whenever any dirty bit is set. This layout has no child
        // bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids are matched one by one, and an unknown id returns false so the caller can
        // tell the value was not accepted. A value of the wrong type for a known id makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        if (22 == variableId) {
            setTop((androidx.databinding.ObservableInt) variable);
        }
        else if (100 == variableId) {
            setToArea((java.lang.String) variable);
        }
        else if (78 == variableId) {
            setSeaType((androidx.databinding.ObservableInt) variable);
        }
        else if (59 == variableId) {
            setGroundType((androidx.databinding.ObservableInt) variable);
        }
        else if (60 == variableId) {
            setBottom((androidx.databinding.ObservableInt) variable);
        }
        else if (104 == variableId) {
            setIsLocation((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick) variable);
        }
        else if (75 == variableId) {
            setIsLoadAll((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTop(@Nullable androidx.databinding.ObservableInt Top) {
        // Registering under local id 0 attaches a listener to the new ObservableInt and drops the
        // one on any previous instance. Only the current Top can then mark bit 0x1 through
        // onFieldChange. Passing null just removes the old registration.
        updateRegistration(0, Top);
        this.mTop = Top;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners on this binding are told the same id that setVariable matches
        // for this value.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setToArea(@Nullable java.lang.String ToArea) {
        // Plain strings are not registered. The tvToArea text only updates when this setter is
        // called again, and it sets bit 0x10.
        this.mToArea = ToArea;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setSeaType(@Nullable androidx.databinding.ObservableInt SeaType) {
        // Local id 1 ties the sea-type observable to case 1 in onFieldChange and to bit 0x2.
        updateRegistration(1, SeaType);
        this.mSeaType = SeaType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setGroundType(@Nullable androidx.databinding.ObservableInt GroundType) {
        // Local id 2 ties the ground-type observable to case 2 in onFieldChange and to bit 0x4.
        updateRegistration(2, GroundType);
        this.mGroundType = GroundType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setBottom(@Nullable androidx.databinding.ObservableInt Bottom) {
        // Local id 3 ties the bottom observable to case 3 in onFieldChange and to bit 0x8.
        updateRegistration(3, Bottom);
        this.mBottom = Bottom;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsLocation(@Nullable java.lang.Boolean IsLocation) {
        // Bit 0x20 drives only the imgBeginArea visibility block.
        this.mIsLocation = IsLocation;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setFromArea(@Nullable java.lang.String FromArea) {
        // Bit 0x40 drives only the tvFromArea text block.
        this.mFromArea = FromArea;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick Onclick) {
        // Bit 0x80 is not part of any group mask in executeBindings, so the rebind requested here
        // rewrites no view. The click cases read mOnclick at the moment of each click, so a new
        // handler takes effect for the next tap straight away.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsLoadAll(@Nullable java.lang.Boolean IsLoadAll) {
        // Bit 0x100, together with 0x200, makes up mask 0x300, which unboxes this value and drives
        // tvMoreLine visibility.
        this.mIsLoadAll = IsLoadAll;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for the observable that changed.
        // Returning true tells the base class the binding is now dirty and should be rebound,
        // while an id outside 0 to 3 returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeTop((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSeaType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeGroundType((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBottom((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTop(androidx.databinding.ObservableInt Top, int fieldId) {
        // ObservableInt.set reports its change with field id 0. Only that id marks bit 0x1, and
        // any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeaType(androidx.databinding.ObservableInt SeaType, int fieldId) {
        // This handler follows the same rule as onChangeTop but marks the sea-type bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroundType(androidx.databinding.ObservableInt GroundType, int fieldId) {
        // This handler follows the same rule as onChangeTop but marks the ground-type bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottom(androidx.databinding.ObservableInt Bottom, int fieldId) {
        // This handler follows the same rule as onChangeTop but marks the bottom bit 0x8.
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
        // The bits are read and zeroed together under the lock. A setter that runs during this
        // pass then sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is copied into a local once. All checks and writes in this pass then use one
        // consistent set of values even if a setter replaces a field meanwhile.
        androidx.databinding.ObservableInt top = mTop;
        java.lang.String toArea = mToArea;
        androidx.databinding.ObservableInt seaType = mSeaType;
        androidx.databinding.ObservableInt groundType = mGroundType;
        androidx.databinding.ObservableInt bottom = mBottom;
        java.lang.Boolean isLocation = mIsLocation;
        java.lang.String fromArea = mFromArea;
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;
        java.lang.Boolean loadAll = mIsLoadAll;
        // These defaults matter when an observable is null. Its value then stays 0, no comparison
        // to 1, 2 or 3 holds, and every item in that group is drawn unselected with hidden
        // indicators.
        int topGet = 0;
        boolean topIsOne = false;
        boolean topIsTwo = false;
        boolean topIsThree = false;
        int tabOneTextColor = 0;
        int tabTwoTextColor = 0;
        int tabThreeTextColor = 0;
        int seaTypeGet = 0;
        boolean seaTypeIsOne = false;
        boolean seaTypeIsTwo = false;
        boolean seaTypeIsThree = false;
        int seaOneTextColor = 0;
        int seaTwoTextColor = 0;
        int seaThreeTextColor = 0;
        android.graphics.drawable.Drawable seaOneBackground = null;
        android.graphics.drawable.Drawable seaTwoBackground = null;
        android.graphics.drawable.Drawable seaThreeBackground = null;
        int groundTypeGet = 0;
        boolean groundTypeIsOne = false;
        boolean groundTypeIsTwo = false;
        int groundOneTextColor = 0;
        int groundTwoTextColor = 0;
        android.graphics.drawable.Drawable groundOneBackground = null;
        android.graphics.drawable.Drawable groundTwoBackground = null;
        int bottomGet = 0;
        boolean bottomIsOne = false;
        boolean bottomIsTwo = false;
        boolean bottomIsThree = false;
        int bottomOneTextColor = 0;
        int bottomTwoTextColor = 0;
        int bottomThreeTextColor = 0;
        boolean isLocationUnboxed = false;
        boolean loadAllUnboxed = false;

        // The top-tab block runs when top changed (0x1) or on a full refresh (0x200). It reads
        // top.get() once and derives one boolean per tab.
        if ((dirtyFlags & 0x201L) != 0) {

                if (top != null) {
                    // read top.get()
                    topGet = top.get();
                }

                // If top.get() returns 2, only topIsTwo is true. That gives tab two blue text and
                // a shown indicator, tabs one and three home_333848, and false for both the sea
                // and ground panels.
                topIsOne = (topGet) == (0x1);
                topIsThree = (topGet) == (0x3);
                topIsTwo = (topGet) == (0x2);
            if((dirtyFlags & 0x201L) != 0) {
                if(topIsOne) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x201L) != 0) {
                if(topIsThree) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x201L) != 0) {
                if(topIsTwo) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // getColorFromResource resolves each colour through the given view's resources.
                // The ternary picks the selected colour only for the tab whose boolean is true.
                tabOneTextColor = ((topIsOne) ? (getColorFromResource(mTabOneText, R.color.blue0d79ff)) : (getColorFromResource(mTabOneText, R.color.home_333848)));
                tabThreeTextColor = ((topIsThree) ? (getColorFromResource(mTabThreeText, R.color.blue0d79ff)) : (getColorFromResource(mTabThreeText, R.color.home_333848)));
                tabTwoTextColor = ((topIsTwo) ? (getColorFromResource(mTabTwoText, R.color.blue0d79ff)) : (getColorFromResource(mTabTwoText, R.color.home_333848)));
        }
        // The sea-type block runs on bit 0x2 or 0x200. Values 1, 2 and 3 each select one chip, and
        // any other value leaves all three unselected.
        if ((dirtyFlags & 0x202L) != 0) {

                if (seaType != null) {
                    // read seaType.get()
                    seaTypeGet = seaType.get();
                }

                seaTypeIsOne = (seaTypeGet) == (0x1);
                seaTypeIsTwo = (seaTypeGet) == (0x2);
                seaTypeIsThree = (seaTypeGet) == (0x3);
            if((dirtyFlags & 0x202L) != 0) {
                if(seaTypeIsOne) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(seaTypeIsTwo) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(seaTypeIsThree) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }

                // If seaType is 1, chip one gets white text on the shape_blue_0d79ff_round
                // drawable. Chips two and three get gray7e7e88 text and a null background.
                seaOneTextColor = ((seaTypeIsOne) ? (getColorFromResource(mSeaOneText, R.color.white)) : (getColorFromResource(mSeaOneText, R.color.gray7e7e88)));
                // A null drawable is still applied later through ViewBindingAdapter.setBackground,
                // which clears the highlight left by an earlier selection rather than keeping it.
                seaOneBackground = ((seaTypeIsOne) ? (getDrawableFromResource(mSeaOneText, R.drawable.shape_blue_0d79ff_round)) : (null));
                seaTwoTextColor = ((seaTypeIsTwo) ? (getColorFromResource(mSeaTwoText, R.color.white)) : (getColorFromResource(mSeaTwoText, R.color.gray7e7e88)));
                seaTwoBackground = ((seaTypeIsTwo) ? (getDrawableFromResource(mSeaTwoText, R.drawable.shape_blue_0d79ff_round)) : (null));
                seaThreeBackground = ((seaTypeIsThree) ? (getDrawableFromResource(mSeaThreeText, R.drawable.shape_blue_0d79ff_round)) : (null));
                seaThreeTextColor = ((seaTypeIsThree) ? (getColorFromResource(mSeaThreeText, R.color.white)) : (getColorFromResource(mSeaThreeText, R.color.gray7e7e88)));
        }
        // The ground-type block recognises only 1 and 2. A value of 3 or 0 leaves both ground
        // chips with gray text and no background.
        if ((dirtyFlags & 0x204L) != 0) {

                if (groundType != null) {
                    // read groundType.get()
                    groundTypeGet = groundType.get();
                }

                groundTypeIsTwo = (groundTypeGet) == (0x2);
                groundTypeIsOne = (groundTypeGet) == (0x1);
            if((dirtyFlags & 0x204L) != 0) {
                if(groundTypeIsTwo) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x204L) != 0) {
                if(groundTypeIsOne) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000000L;
                }
            }

                groundTwoTextColor = ((groundTypeIsTwo) ? (getColorFromResource(mGroundTwoText, R.color.white)) : (getColorFromResource(mGroundTwoText, R.color.gray7e7e88)));
                groundTwoBackground = ((groundTypeIsTwo) ? (getDrawableFromResource(mGroundTwoText, R.drawable.shape_blue_0d79ff_round)) : (null));
                groundOneTextColor = ((groundTypeIsOne) ? (getColorFromResource(mGroundOneText, R.color.white)) : (getColorFromResource(mGroundOneText, R.color.gray7e7e88)));
                groundOneBackground = ((groundTypeIsOne) ? (getDrawableFromResource(mGroundOneText, R.drawable.shape_blue_0d79ff_round)) : (null));
        }
        // The bottom block compares against 1, 2 and 3 like the top tabs, but uses home_424263 as
        // the unselected colour.
        if ((dirtyFlags & 0x208L) != 0) {

                if (bottom != null) {
                    // read bottom.get()
                    bottomGet = bottom.get();
                }

                bottomIsTwo = (bottomGet) == (0x2);
                bottomIsOne = (bottomGet) == (0x1);
                bottomIsThree = (bottomGet) == (0x3);
            if((dirtyFlags & 0x208L) != 0) {
                if(bottomIsTwo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(bottomIsOne) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x208L) != 0) {
                if(bottomIsThree) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // If bottom is 3, only the third bottom item gets blue0d79ff text and a shown
                // indicator, and the other two get home_424263.
                bottomTwoTextColor = ((bottomIsTwo) ? (getColorFromResource(mBottomTwoText, R.color.blue0d79ff)) : (getColorFromResource(mBottomTwoText, R.color.home_424263)));
                bottomOneTextColor = ((bottomIsOne) ? (getColorFromResource(mBottomOneText, R.color.blue0d79ff)) : (getColorFromResource(mBottomOneText, R.color.home_424263)));
                bottomThreeTextColor = ((bottomIsThree) ? (getColorFromResource(mBottomThreeText, R.color.blue0d79ff)) : (getColorFromResource(mBottomThreeText, R.color.home_424263)));
        }
        // safeUnbox turns a null Boolean into false, so an unset isLocation passes false to
        // showHide instead of throwing.
        if ((dirtyFlags & 0x220L) != 0) {

                // read isLocation
                isLocationUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLocation);
        }
        // Mask 0x300 covers an isLoadAll change or a full refresh. A null isLoadAll also unboxes
        // to false here.
        if ((dirtyFlags & 0x300L) != 0) {

                // read isLoadAll
                loadAllUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loadAll);
        }
        // imgBeginArea is handed the unboxed isLocation flag on every isLocation change or full
        // refresh.
        if ((dirtyFlags & 0x220L) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.imgBeginArea, isLocationUnboxed);
        }
        // Listeners are attached only on a full refresh, meaning the first bind or an explicit
        // invalidateAll. They are final objects that never change, so other passes have no reason
        // to reattach them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivTranslate.setOnClickListener(mTranslateClickListener);
            this.llFromArea.setOnClickListener(mFromAreaClickListener);
            this.llToArea.setOnClickListener(mToAreaClickListener);
            this.mTabOneLayout.setOnClickListener(mTabOneClickListener);
            this.mSeaOneText.setOnClickListener(mSeaOneClickListener);
            this.mSeaTwoText.setOnClickListener(mSeaTwoClickListener);
            this.mSeaThreeText.setOnClickListener(mSeaThreeClickListener);
            this.mGroundOneText.setOnClickListener(mGroundOneClickListener);
            this.mGroundTwoText.setOnClickListener(mGroundTwoClickListener);
            this.mBottomExtraLayout.setOnClickListener(mBottomExtraLayoutClickListener);
            this.mBottomExtraText.setOnClickListener(mBottomExtraClickListener);
            this.mBottomOneLayout.setOnClickListener(mBottomOneClickListener);
            this.mBottomTwoLayout.setOnClickListener(mBottomTwoClickListener);
            this.mBottomThreeLayout.setOnClickListener(mBottomThreeClickListener);
            this.mTabTwoLayout.setOnClickListener(mTabTwoClickListener);
            this.mTabThreeLayout.setOnClickListener(mTabThreeClickListener);
            this.tvMoreLine.setOnClickListener(mMoreLineClickListener);
        }
        // The sea chips receive background and text colour together, so a chip never shows white
        // text on a cleared background from a half-applied update.
        if ((dirtyFlags & 0x202L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mSeaOneText, seaOneBackground);
            this.mSeaOneText.setTextColor(seaOneTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mSeaTwoText, seaTwoBackground);
            this.mSeaTwoText.setTextColor(seaTwoTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mSeaThreeText, seaThreeBackground);
            this.mSeaThreeText.setTextColor(seaThreeTextColor);
        }
        // Ground chips are written from the values computed in the ground block, under the same
        // mask that computed them.
        if ((dirtyFlags & 0x204L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mGroundOneText, groundOneBackground);
            this.mGroundOneText.setTextColor(groundOneTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mGroundTwoText, groundTwoBackground);
            this.mGroundTwoText.setTextColor(groundTwoTextColor);
        }
        // Panels follow top: top 1 passes true to showHide for rlSeaWays and top 3 for
        // rlGroundWays. Top 2 or any other value passes false to both.
        if ((dirtyFlags & 0x201L) != 0) {

            this.mTabOneText.setTextColor(tabOneTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mTabOneIndicator, topIsOne);
            this.mTabTwoText.setTextColor(tabTwoTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mTabTwoIndicator, topIsTwo);
            this.mTabThreeText.setTextColor(tabThreeTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mTabThreeIndicator, topIsThree);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.rlGroundWays, topIsThree);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.rlSeaWays, topIsOne);
        }
        // Each bottom text colour and indicator is written in a pair, so both always reflect the
        // same bottom value.
        if ((dirtyFlags & 0x208L) != 0) {

            this.mBottomOneText.setTextColor(bottomOneTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mBottomOneIndicator, bottomIsOne);
            this.mBottomTwoText.setTextColor(bottomTwoTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mBottomTwoIndicator, bottomIsTwo);
            this.mBottomThreeText.setTextColor(bottomThreeTextColor);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.show(this.mBottomThreeIndicator, bottomIsThree);
        }
        // A null fromArea is passed through to the text adapter as is. This block runs on a
        // fromArea change (0x40) or a full refresh.
        if ((dirtyFlags & 0x240L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFromArea, fromArea);
        }
        // tvMoreLine visibility follows isLoadAll, whose unboxing above ran under the same 0x300
        // mask.
        if ((dirtyFlags & 0x300L) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.tvMoreLine, loadAllUnboxed);
        }
        // The to-area text is written on a toArea change (0x10) or a full refresh.
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToArea, toArea);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number the tapped view's listener was built with. Each case forwards a
        // different code to the handler, and several codes differ from their source ids: source 7
        // sends 14, 9 sends 7 and 10 sends 17.
        switch(sourceId) {
            // Source 1, the first tab layout, sends code 1. With no handler set, the tap does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                // The null check and the call both use the single local read, so a handler cleared
                // between them cannot cause a NullPointerException.
                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(1);
                }
                break;
            }
            // Source 10, the translate icon, sends code 17.
            case 10: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(17);
                }
                break;
            }
            // Source 11, the to-area layout, sends code 8.
            case 11: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(8);
                }
                break;
            }
            // Source 12, the bottom extra layout, sends code 9, distinct from the code for its
            // text child.
            case 12: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(9);
                }
                break;
            }
            // Source 13, the bottom extra text, sends code 10.
            case 13: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(10);
                }
                break;
            }
            // Source 14, the first bottom layout, sends code 11.
            case 14: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(11);
                }
                break;
            }
            // Source 15, the second bottom layout, sends code 12.
            case 15: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(12);
                }
                break;
            }
            // Source 16, the third bottom layout, sends code 13.
            case 16: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(13);
                }
                break;
            }
            // Source 17, the more-line text, sends code 16.
            case 17: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(16);
                }
                break;
            }
            // Source 2, the second tab layout, sends code 2.
            case 2: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(2);
                }
                break;
            }
            // Source 3, the third tab layout, sends code 3.
            case 3: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(3);
                }
                break;
            }
            // Source 4, the first sea chip, sends code 4.
            case 4: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(4);
                }
                break;
            }
            // Source 5, the second sea chip, sends code 5.
            case 5: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(5);
                }
                break;
            }
            // Source 6, the third sea chip, sends code 6.
            case 6: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(6);
                }
                break;
            }
            // Source 7, the first ground chip, sends code 14 rather than 7, because code 7 belongs
            // to the from-area layout.
            case 7: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(14);
                }
                break;
            }
            // Source 8, the second ground chip, sends code 15 rather than 8, because code 8
            // belongs to the to-area layout.
            case 8: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(15);
                }
                break;
            }
            // Source 9, the from-area layout, sends code 7.
            case 9: {
                // localize variables for thread safety
                // onclick != null
                boolean onclickJavaLangObjectNull = false;
                // onclick
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment.OnClick onclick = mOnclick;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {




                    onclick.onClick(7);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top
        flag 1 (0x2L): seaType
        flag 2 (0x4L): groundType
        flag 3 (0x8L): bottom
        flag 4 (0x10L): toArea
        flag 5 (0x20L): isLocation
        flag 6 (0x40L): fromArea
        flag 7 (0x80L): onclick
        flag 8 (0x100L): isLoadAll
        flag 9 (0x200L): null
    flag mapping end*/
}

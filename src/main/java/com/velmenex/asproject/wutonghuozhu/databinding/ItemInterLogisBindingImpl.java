/*
 * Binds fifteen settable variables of a list item layout onto its views and keeps their text and
 * show/hide state in step with those values. Each setter stores its value in a superclass field,
 * ORs one bit into mDirtyFlags under the object lock, and asks for a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose masks overlap them.
 * invalidateAll sets the separate 0x8000 bit, which every mask contains, so the first pass after
 * construction writes every view. setListType is the one setter that neither marks a bit nor
 * requests a rebind.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

public class ItemInterLogisBindingImpl extends ItemInterLogisBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to the fixed slots 11, 12 and 13 of the bindings array; mapBindings
        // fills the other slots from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_call_inter, 11);
        sViewsWithIds.put(R.id.tv_item_inter_logis_no_more, 12);
        sViewsWithIds.put(R.id.imgTuiJian, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * The 14 passed to mapBindings sizes the bindings array to slots 0 through 13, which the
     * private constructor then casts into views; a slot holding a view of another type fails there
     * with ClassCastException.
     */
    public ItemInterLogisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemInterLogisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13, 11, 12 and 6 go to the superclass in that order, and the remaining slots
        // become the private mboundView fields. The 0 means no observable local fields are
        // tracked, which is why onFieldChange never has work.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each captured view has its tag reset to null right after it is cast; tvMoney gets the
        // same treatment further down.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        // Runs last, so every view is captured before the first full rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // invalidate bit. That bit still reaches every view because each mask in
                // executeBindings contains 0x8000.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has left a bit that executeBindings has not
            // yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the matching setter and returns false for any id not
        // listed. A value of the wrong type fails the cast with ClassCastException, while null
        // passes through to the setter.
        boolean variableSet = true;
        if (67 == variableId) {
            setWeekDays((String) variable);
        }
        else if (34 == variableId) {
            setIsVip((Boolean) variable);
        }
        else if (13 == variableId) {
            setComName((String) variable);
        }
        else if (36 == variableId) {
            setAreaInfo((String) variable);
        }
        else if (1 == variableId) {
            setMoneyShow((Boolean) variable);
        }
        else if (28 == variableId) {
            setVipYear((String) variable);
        }
        else if (32 == variableId) {
            setGoodsShow((Boolean) variable);
        }
        else if (73 == variableId) {
            setListType((Integer) variable);
        }
        else if (47 == variableId) {
            setGoods((String) variable);
        }
        else if (33 == variableId) {
            setWeekDaysShow((Boolean) variable);
        }
        else if (17 == variableId) {
            setCountTimeShow((Boolean) variable);
        }
        else if (74 == variableId) {
            setShowBottomLL((Boolean) variable);
        }
        else if (23 == variableId) {
            setIsRealState((Boolean) variable);
        }
        else if (101 == variableId) {
            setMoney((String) variable);
        }
        else if (90 == variableId) {
            setCountTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeekDays(@Nullable String WeekDays) {
        // The setters below follow this pattern: store the value, set this variable's bit (0x1
        // here) under the lock, notify listeners of id 67, then request a rebind. The bit is what
        // lets executeBindings limit the next pass to mboundView8's text.
        this.mWeekDays = WeekDays;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setIsVip(@Nullable Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setComName(@Nullable String ComName) {
        this.mComName = ComName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setAreaInfo(@Nullable String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setMoneyShow(@Nullable Boolean MoneyShow) {
        this.mMoneyShow = MoneyShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVipYear(@Nullable String VipYear) {
        this.mVipYear = VipYear;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setGoodsShow(@Nullable Boolean GoodsShow) {
        this.mGoodsShow = GoodsShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setListType(@Nullable Integer ListType) {
        // Only stores the value. No bit is set, no listener is notified and no rebind is
        // requested, and executeBindings never reads mListType, so this value changes no view.
        this.mListType = ListType;
    }
    public void setGoods(@Nullable String Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setWeekDaysShow(@Nullable Boolean WeekDaysShow) {
        this.mWeekDaysShow = WeekDaysShow;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setCountTimeShow(@Nullable Boolean CountTimeShow) {
        this.mCountTimeShow = CountTimeShow;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setShowBottomLL(@Nullable Boolean ShowBottomLL) {
        this.mShowBottomLL = ShowBottomLL;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setIsRealState(@Nullable Boolean IsRealState) {
        this.mIsRealState = IsRealState;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setMoney(@Nullable String Money) {
        this.mMoney = Money;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setCountTime(@Nullable String CountTime) {
        this.mCountTime = CountTime;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekDays = mWeekDays;
        java.lang.Boolean isVip = mIsVip;
        java.lang.String comName = mComName;
        java.lang.String areaInfo = mAreaInfo;
        java.lang.Boolean moneyShow = mMoneyShow;
        java.lang.String vipYear = mVipYear;
        java.lang.Boolean goodsShow = mGoodsShow;
        java.lang.String goods = mGoods;
        java.lang.Boolean weekDaysShow = mWeekDaysShow;
        java.lang.Boolean countTimeShow = mCountTimeShow;
        java.lang.Boolean showBottomLL = mShowBottomLL;
        java.lang.Boolean isRealState = mIsRealState;
        java.lang.String money = mMoney;
        java.lang.String countTime = mCountTime;

        // Each mask pairs one variable's bit with 0x8000. For example, after setMoney only 0x2000
        // is set, so flag5 = 0x2000 & 0xa000 = 0x2000 and tvMoney's text is written, while flag4 =
        // 0x2000 & 0x8010 = 0 skips its show/hide call.
        long flag0 = dirtyFlags & 0x8001L;
        long flag1 = dirtyFlags & 0x8002L;
        boolean IsVipSafeUnbox = false;
        if((flag1 != 0)) {

            // safeUnbox turns a null Boolean into false, so a flag variable that was never set
            // passes false to showHide instead of throwing.
            IsVipSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isVip);
        }

        long flag2 = dirtyFlags & 0x8004L;
        long flag3 = dirtyFlags & 0x8008L;
        long flag4 = dirtyFlags & 0x8010L;
        boolean MoneyShowSafeUnbox = false;
        if((flag4 != 0)) {

            MoneyShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(moneyShow);
        }

        // The local flag names don't follow the bit numbers in the mapping at the end; go by the
        // mask values.
        long flag6 = dirtyFlags & 0x8020L;
        long flag8 = dirtyFlags & 0x8040L;
        boolean GoodsShowSafeUnbox = false;
        if((flag8 != 0)) {

            GoodsShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(goodsShow);
        }

        long flag7 = dirtyFlags & 0x8100L;
        long flag9 = dirtyFlags & 0x8200L;
        boolean WeekDaysShowSafeUnbox = false;
        if((flag9 != 0)) {

            WeekDaysShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(weekDaysShow);
        }

        long flag10 = dirtyFlags & 0x8400L;
        boolean CountTimeShowSafeUnbox = false;
        if((flag10 != 0)) {

            CountTimeShowSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(countTimeShow);
        }

        long flag12 = dirtyFlags & 0x8800L;
        boolean ShowBottomLLSafeUnbox = false;
        if((flag12 != 0)) {

            ShowBottomLLSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(showBottomLL);
        }

        long flag11 = dirtyFlags & 0x9000L;
        boolean IsRealStateSafeUnbox = false;
        if((flag11 != 0)) {

            IsRealStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isRealState);
        }

        long flag5 = dirtyFlags & 0xa000L;
        long flag13 = dirtyFlags & 0xc000L;
        // mboundView3 and mboundView4 share the isVip switch, and mboundView3 also takes vipYear
        // as its text below. A change to either variable rewrites only its own part.
        if ((flag1) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView3, IsVipSafeUnbox);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView4, IsVipSafeUnbox);
        }
        if ((flag12) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView7, ShowBottomLLSafeUnbox);
        }
        // countTime uses its own mask 0xc000, separate from countTimeShow's 0x8400, so
        // mboundView9's text and its show/hide call can run in different passes.
        if ((flag13) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, countTime);
        }
        if ((flag0) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, weekDays);
        }
        if ((flag6) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vipYear);
        }
        if ((flag3) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, areaInfo);
        }
        if ((flag8) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView10, GoodsShowSafeUnbox);
        }
        if ((flag2) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, comName);
        }
        if ((flag4) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.tvMoney, MoneyShowSafeUnbox);
        }
        // tvMoney's text and its show/hide state are driven separately, by money and moneyShow.
        if ((flag5) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, money);
        }
        if ((flag9) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView8, WeekDaysShowSafeUnbox);
        }
        if ((flag10) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView9, CountTimeShowSafeUnbox);
        }
        // mboundView2 only gets a show/hide call, from isRealState; no text is bound to it.
        if ((flag11) != 0) {

            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView2, IsRealStateSafeUnbox);
        }
        if ((flag7) != 0) {

            // The goods text goes to mboundView10, the same view that goodsShow switches under
            // mask 0x8040.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, goods);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekDays
        flag 1 (0x2L): isVip
        flag 2 (0x4L): comName
        flag 3 (0x8L): areaInfo
        flag 4 (0x10L): moneyShow
        flag 5 (0x20L): vipYear
        flag 6 (0x40L): goodsShow
        flag 8 (0x100L): goods
        flag 9 (0x200L): weekDaysShow
        flag 10 (0x400L): countTimeShow
        flag 11 (0x800L): showBottomLL
        flag 12 (0x1000L): isRealState
        flag 13 (0x2000L): money
        flag 14 (0x4000L): countTime
        flag 15 (0x8000L): invalidate all
    flag mapping end*/
}

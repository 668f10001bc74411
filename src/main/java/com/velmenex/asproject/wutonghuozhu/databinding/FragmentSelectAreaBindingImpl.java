package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Maps the area picker's views by id and binds the view model's titles and town switch:
 * tv_title_city shows mViewModel.selectedCity, tv_title_area mViewModel.selectedArea, and the town
 * grid is shown while mViewModel.showTown is true.
 */
public class FragmentSelectAreaBindingImpl extends FragmentSelectAreaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, at the slots after the tagged views.
        sViewsWithIds.put(R.id.tv_title_pro, 1);
        sViewsWithIds.put(R.id.tv_title_city, 2);
        sViewsWithIds.put(R.id.tv_title_area, 3);
        sViewsWithIds.put(R.id.fragment_recycler, 4);
        sViewsWithIds.put(R.id.fragment_recycler_township, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSelectAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (30 == variableId) {
            setMViewModel((androidx.lifecycle.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMViewModel(@Nullable androidx.lifecycle.ViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is selectedCity, 1 selectedArea, 2 showTown, as executeBindings registers them.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaViewModel mViewModel =
                mMViewModel instanceof com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaViewModel
                ? (com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaViewModel) mMViewModel : null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelSelectedCity = null;
        java.lang.String mViewModelSelectedCityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelSelectedArea = null;
        java.lang.String mViewModelSelectedAreaGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelShowTown = null;
        boolean mViewModelShowTownGetValue = false;

        if ((dirtyFlags & 0x19L) != 0) {
                if (mViewModel != null) {
                    // read mViewModel.getSelectedCity()
                    mViewModelSelectedCity = mViewModel.getSelectedCity();
                }
                updateLiveDataRegistration(0, mViewModelSelectedCity);
                if (mViewModelSelectedCity != null) {
                    mViewModelSelectedCityGetValue = mViewModelSelectedCity.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (mViewModel != null) {
                    // read mViewModel.getSelectedArea()
                    mViewModelSelectedArea = mViewModel.getSelectedArea();
                }
                updateLiveDataRegistration(1, mViewModelSelectedArea);
                if (mViewModelSelectedArea != null) {
                    mViewModelSelectedAreaGetValue = mViewModelSelectedArea.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (mViewModel != null) {
                    // read mViewModel.getShowTown()
                    mViewModelShowTown = mViewModel.getShowTown();
                }
                updateLiveDataRegistration(2, mViewModelShowTown);
                if (mViewModelShowTown != null) {
                    mViewModelShowTownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelShowTown.getValue());
                }
        }
        // Only a change of the bound value writes the view, so the titles the fragment sets
        // itself stay until the view model posts new ones.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCity, mViewModelSelectedCityGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleArea, mViewModelSelectedAreaGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.fragmentRecyclerTownship.setVisibility(mViewModelShowTownGetValue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.selectedCity
        flag 1 (0x2L): mViewModel.selectedArea
        flag 2 (0x4L): mViewModel.showTown
        flag 3 (0x8L): mViewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}

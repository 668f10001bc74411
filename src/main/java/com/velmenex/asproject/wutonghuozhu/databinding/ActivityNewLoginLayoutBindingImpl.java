/*
 * Binds the login screen to a LoginActivityViewModel by watching two of its LiveData values: a
 * String shown as tvVerificationCode's text and a Boolean that toggles which controls show.
 * setMViewModel and the LiveData change callbacks record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits, re-fetches only the
 * LiveData a set bit calls for, re-registers observation on it and pushes the values into the
 * views. The Boolean drives tvVerificationCode with its own value and three other views with its
 * negation, through DataBindingAdapter.showHide.
 */
package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel.LoginActivityViewModel;
import com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter;

/**
 * Dirty bits: 0x1 means the text LiveData changed, 0x2 the Boolean LiveData changed, 0x4 a new
 * view model was set, and 0x8 a full rebind from invalidateAll. The text block runs on mask 0xd
 * (0x1, 0x4 or 0x8) and the visibility block on 0xe (0x2, 0x4 or 0x8), so a change in one LiveData
 * does not touch the other's views.
 */
public class ActivityNewLoginLayoutBindingImpl extends ActivityNewLoginLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 30 hold views that are only looked up to fill the public fields; the root and
        // the four views with bound values sit in slots 0 to 4 and are placed without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_back, 5);
        sViewsWithIds.put(R.id.call_service, 6);
        sViewsWithIds.put(R.id.tv_company_logo, 7);
        sViewsWithIds.put(R.id.rg_login_type, 8);
        sViewsWithIds.put(R.id.rb_login_mobile, 9);
        sViewsWithIds.put(R.id.rb_login_username, 10);
        sViewsWithIds.put(R.id.ll_phone, 11);
        sViewsWithIds.put(R.id.tv_label_account, 12);
        sViewsWithIds.put(R.id.et_login_username, 13);
        sViewsWithIds.put(R.id.ll_password, 14);
        sViewsWithIds.put(R.id.tv_label_pwd, 15);
        sViewsWithIds.put(R.id.et_login_password, 16);
        sViewsWithIds.put(R.id.ll_user_location, 17);
        sViewsWithIds.put(R.id.tv_user_location, 18);
        sViewsWithIds.put(R.id.et_user_location, 19);
        sViewsWithIds.put(R.id.tv_input_invitation_code, 20);
        sViewsWithIds.put(R.id.ll_invitation_code, 21);
        sViewsWithIds.put(R.id.tv_invitation_code, 22);
        sViewsWithIds.put(R.id.et_invitation_code, 23);
        sViewsWithIds.put(R.id.img_invitation_code, 24);
        sViewsWithIds.put(R.id.btn_login, 25);
        sViewsWithIds.put(R.id.ll_img_agree, 26);
        sViewsWithIds.put(R.id.img_agree, 27);
        sViewsWithIds.put(R.id.tv_agree, 28);
        sViewsWithIds.put(R.id.tv_call_service, 29);
        sViewsWithIds.put(R.id.tv_version, 30);
    }

    public ActivityNewLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count, one past the highest index (30) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityNewLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slot 0 for textVerification and slot 1 for selectPhone, the
        // same indices used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            );
        // Only the views in slots 0 to 4 have their tags cleared after mapping; setRootTag then
        // links the root to this binding.
        this.cbLoginPasswordState.setTag(null);
        this.clParent.setTag(null);
        this.imgHistory.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvVerificationCode.setTag(null);
        setRootTag(root);
        // Queues a first full pass (bit 0x8) so both blocks run even before a view model is set,
        // leaving the views at null text and a false flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value; 0x8 is in both
                // masks that executeBindings tests.
                mDirtyFlags = 0x8L;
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
        // 30 is the id setMViewModel also passes to notifyPropertyChanged; any other id returns
        // false and nothing is stored.
        if (30 == variableId) {
            setMViewModel((LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMViewModel(@Nullable LoginActivityViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model makes executeBindings fetch both
            // LiveData objects from it and move the registrations onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 match the registrations made in executeBindings, and each cast depends on
        // that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelTextVerification((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMViewModelSelectPhone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelTextVerification(androidx.lifecycle.MutableLiveData<java.lang.String> MViewModelTextVerification, int fieldId) {
        // fieldId 0 is the value-change report from the LiveData; marking 0x1 reruns only the text
        // block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelSelectPhone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MViewModelSelectPhone, int fieldId) {
        // Marking 0x2 reruns only the visibility block, leaving the verification text alone.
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
        // Taking and zeroing the flags under the lock lets a change that lands during this pass
        // set new bits for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mViewModelTextVerificationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelTextVerification = null;
        boolean mViewModelSelectPhoneNotTrueAndroidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneNotTrue = false;
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.viewmodel.LoginActivityViewModel mViewModel = mMViewModel;
        boolean mViewModelSelectPhoneNotTrue = false;
        java.lang.Boolean mViewModelSelectPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelSelectPhone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1 = false;

        if ((dirtyFlags & 0xdL) != 0) {

                // With no view model the LiveData stays null, and registering null drops
                // observation of an earlier model's LiveData, so its later changes no longer
                // trigger rebinds.
                if (mViewModel != null) {
                    // read mViewModel.getTextVerification()
                    mViewModelTextVerification = mViewModel.getTextVerification();
                }
                updateLiveDataRegistration(0, mViewModelTextVerification);


                // A null LiveData, or one that holds no value yet, leaves the text null.
                if (mViewModelTextVerification != null) {
                    // read mViewModel.getTextVerification().getValue()
                    mViewModelTextVerificationGetValue = mViewModelTextVerification.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (mViewModel != null) {
                    // read mViewModel.getSelectPhone()
                    mViewModelSelectPhone = mViewModel.getSelectPhone();
                }
                updateLiveDataRegistration(1, mViewModelSelectPhone);


                if (mViewModelSelectPhone != null) {
                    // read mViewModel.getSelectPhone().getValue()
                    mViewModelSelectPhoneGetValue = mViewModelSelectPhone.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.getSelectPhone().getValue())
                androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelSelectPhoneGetValue);


                // read !androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.getSelectPhone().getValue())
                androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1 = !androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue;
            // safeUnbox turns a missing Boolean into false. A null selectPhone value therefore
            // gives false for tvVerificationCode and true for the other three views, and a true
            // value gives the reverse.
            mViewModelSelectPhoneNotTrue = androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1;

                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.getSelectPhone().getValue()))
                mViewModelSelectPhoneNotTrueAndroidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneNotTrue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelSelectPhoneNotTrue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The three views get the negated flag and tvVerificationCode the plain one, so they
            // are always on opposite sides of the toggle.
            DataBindingAdapter.showHide(this.cbLoginPasswordState, mViewModelSelectPhoneNotTrueAndroidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneNotTrue);
            DataBindingAdapter.showHide(this.imgHistory, mViewModelSelectPhoneNotTrueAndroidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneNotTrue);
            DataBindingAdapter.showHide(this.tvForgetPwd, mViewModelSelectPhoneNotTrueAndroidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneNotTrue);
            DataBindingAdapter.showHide(this.tvVerificationCode, androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue);
        }
        // Text is set only when bit 0x1, 0x4 or 0x8 is present; a selectPhone change alone leaves
        // it as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerificationCode, mViewModelTextVerificationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binds the delivery detail page. The company name, contact and both numbers are read null-safely
 * from dataBean.company, so a page without details shows empty texts.
 */
public class ActivityDeliveryBindingImpl extends ActivityDeliveryBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, at the slots after the tagged views.
        sViewsWithIds.put(R.id.sv_view, 13);
        sViewsWithIds.put(R.id.fl_img_title, 14);
        sViewsWithIds.put(R.id.img_title, 15);
        sViewsWithIds.put(R.id.tv_address_from, 16);
        sViewsWithIds.put(R.id.rec_line_detail, 17);
        sViewsWithIds.put(R.id.rec_line_detail_to, 18);
        sViewsWithIds.put(R.id.tv_com_detail, 19);
        sViewsWithIds.put(R.id.tv_status_bar, 20);
        sViewsWithIds.put(R.id.ll_title, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.tvMoreComDetial.setTag(null);
        this.imgBack.setTag(null);
        this.imgBackShow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (42 == variableId) {
            setOnClick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick) variable);
        }
        else if (79 == variableId) {
            setDataBean((com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean) variable);
        }
        else if (36 == variableId) {
            setAreaInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setDataBean(@Nullable com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean DataBean) {
        this.mDataBean = DataBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setAreaInfo(@Nullable java.lang.String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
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
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
        com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean dataBean = mDataBean;
        java.lang.String areaInfo = mAreaInfo;
        com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean.CompanyBean dataBeanCompany = null;
        java.lang.String dataBeanCompanyCompanyName = null;
        java.lang.String dataBeanCompanyContact = null;
        java.lang.String dataBeanCompanyCellphoneNum = null;
        java.lang.String dataBeanCompanyTelephoneNum = null;
        if (dataBean != null) {
            // read dataBean.company
            dataBeanCompany = dataBean.getCompany();
        }
        if (dataBeanCompany != null) {
            dataBeanCompanyCompanyName = dataBeanCompany.getCompanyName();
            dataBeanCompanyContact = dataBeanCompany.getContact();
            dataBeanCompanyCellphoneNum = dataBeanCompany.getCellphoneNum();
            dataBeanCompanyTelephoneNum = dataBeanCompany.getTelephoneNum();
        }
        if (((dirtyFlags & 0xaL) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataBeanCompanyCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataBeanCompanyContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataBeanCompanyCellphoneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataBeanCompanyTelephoneNum);
        }
        if (((dirtyFlags & 0xcL) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, areaInfo);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if (((dirtyFlags & 0x8L) != 0)) {
            this.imgBack.setOnClickListener(mCallback1);
            this.imgBackShow.setOnClickListener(mCallback2);
            this.mboundView11.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback4);
            this.tvMoreComDetial.setOnClickListener(mCallback5);
            this.mboundView4.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click is dropped while the handler is null.
        switch(sourceId) {
            case 1: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(1);
                }
                break;
            }
            case 2: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(1);
                }
                break;
            }
            case 3: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(3);
                }
                break;
            }
            case 4: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(4);
                }
                break;
            }
            case 5: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(5);
                }
                break;
            }
            case 6: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(6);
                }
                break;
            }
            case 7: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(7);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): dataBean
        flag 2 (0x4L): areaInfo
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

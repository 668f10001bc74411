package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Binds the international line detail. listType is observed and picks the rate block; each detail
 * row is hidden until its *show flag is true.
 */
public class ActivityInterDetailBindingImpl extends ActivityInterDetailBinding implements com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression, at the slots after the tagged views.
        sViewsWithIds.put(R.id.sv_view, 79);
        sViewsWithIds.put(R.id.fl_img_title, 80);
        sViewsWithIds.put(R.id.img_title, 81);
        sViewsWithIds.put(R.id.tv_com_detail, 82);
        sViewsWithIds.put(R.id.tv_status_bar, 83);
        sViewsWithIds.put(R.id.ll_title, 84);
        sViewsWithIds.put(R.id.tv_title, 85);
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
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.LinearLayout mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.LinearLayout mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    @NonNull
    private final android.widget.TextView mboundView48;
    @NonNull
    private final android.widget.LinearLayout mboundView49;
    @NonNull
    private final android.widget.TextView mboundView50;
    @NonNull
    private final android.widget.LinearLayout mboundView51;
    @NonNull
    private final android.widget.TextView mboundView52;
    @NonNull
    private final android.widget.LinearLayout mboundView53;
    @NonNull
    private final android.widget.TextView mboundView54;
    @NonNull
    private final android.widget.LinearLayout mboundView55;
    @NonNull
    private final android.widget.TextView mboundView56;
    @NonNull
    private final android.widget.LinearLayout mboundView57;
    @NonNull
    private final android.widget.TextView mboundView58;
    @NonNull
    private final android.widget.LinearLayout mboundView59;
    @NonNull
    private final android.widget.TextView mboundView60;
    @NonNull
    private final android.widget.LinearLayout mboundView61;
    @NonNull
    private final android.widget.TextView mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView63;
    @NonNull
    private final android.widget.TextView mboundView64;
    @NonNull
    private final android.widget.LinearLayout mboundView65;
    @NonNull
    private final android.widget.TextView mboundView66;
    @NonNull
    private final android.widget.LinearLayout mboundView67;
    @NonNull
    private final android.widget.TextView mboundView68;
    @NonNull
    private final android.widget.TextView mboundView69;
    @NonNull
    private final android.widget.LinearLayout mboundView70;
    @NonNull
    private final android.widget.TextView mboundView71;
    @NonNull
    private final android.widget.LinearLayout mboundView72;
    @NonNull
    private final android.widget.TextView mboundView73;
    @NonNull
    private final android.widget.TextView mboundView77;
    @NonNull
    private final android.widget.TextView mboundView78;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityInterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    private ActivityInterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[80]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.LinearLayout) bindings[84]
            , (com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView) bindings[79]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[85]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.LinearLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView50 = (android.widget.TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.TextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.LinearLayout) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.TextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.LinearLayout) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.LinearLayout) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.TextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.LinearLayout) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (android.widget.TextView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.widget.LinearLayout) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (android.widget.TextView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (android.widget.LinearLayout) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (android.widget.TextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.TextView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView70 = (android.widget.LinearLayout) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.TextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView72 = (android.widget.LinearLayout) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView73 = (android.widget.TextView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView77 = (android.widget.TextView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (android.widget.TextView) bindings[78];
        this.mboundView78.setTag(null);
        this.tvAddressFrom.setTag(null);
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
        mCallback8 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.velmenex.asproject.wutonghuozhu.generated.callback.OnClickListener(this, 9);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
                mDirtyFlags_1 = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setListType((androidx.databinding.ObservableInt) variable);
        }
        else if (42 == variableId) {
            setOnClick((com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick) variable);
        }
        else if (13 == variableId) {
            setComName((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setIsRealState((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setIsVip((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setVipYear((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setReadNum((java.lang.String) variable);
        }
        else if (88 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setMobileNum((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setPhoneNum((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setAreaInfo((java.lang.String) variable);
        }
        else if (57 == variableId) {
            setPrice1((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setPrice2((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setPrice3((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setPrice4((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setPrice5((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setPrice6((java.lang.String) variable);
        }
        else if (84 == variableId) {
            setPriceInfo1((java.lang.String) variable);
        }
        else if (87 == variableId) {
            setPriceInfo2((java.lang.String) variable);
        }
        else if (89 == variableId) {
            setPriceInfo3((java.lang.String) variable);
        }
        else if (91 == variableId) {
            setPriceInfo4((java.lang.String) variable);
        }
        else if (92 == variableId) {
            setPriceInfo5((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setPriceInfo6((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else if (106 == variableId) {
            setPricebottom((java.lang.String) variable);
        }
        else if (82 == variableId) {
            setZhonghuoliang((java.lang.String) variable);
        }
        else if (70 == variableId) {
            setQinghuoliang((java.lang.String) variable);
        }
        else if (85 == variableId) {
            setChengyunren((java.lang.String) variable);
        }
        else if (105 == variableId) {
            setChengyunrenshow((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setHangcheng((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setHangchengshow((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setXiangxing((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setXiangxingshow((java.lang.Boolean) variable);
        }
        else if (52 == variableId) {
            setZhongzhuangang((java.lang.String) variable);
        }
        else if (96 == variableId) {
            setZhongzhuangangShow((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setLigang((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setLigangshow((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setTidan((java.lang.String) variable);
        }
        else if (97 == variableId) {
            setTidanshow((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            setFukuan((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setFukuanshow((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setYunzai((java.lang.String) variable);
        }
        else if (103 == variableId) {
            setYunzaishow((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setJiezai((java.lang.String) variable);
        }
        else if (76 == variableId) {
            setJiezaishow((java.lang.Boolean) variable);
        }
        else if (102 == variableId) {
            setChuanbo((java.lang.String) variable);
        }
        else if (68 == variableId) {
            setChuanboshow((java.lang.Boolean) variable);
        }
        else if (86 == variableId) {
            setHangkonggongsi((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setHangkonggongsishow((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setYundi((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setYundishow((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setHangban((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setHangbanshow((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setZhongzhuan((java.lang.String) variable);
        }
        else if (83 == variableId) {
            setZhongzhuanshow((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setYunshu((java.lang.String) variable);
        }
        else if (98 == variableId) {
            setYunshuShow((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setCheliang((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setCheliangShow((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setTujingdi((java.lang.String) variable);
        }
        else if (94 == variableId) {
            setTujingdiShow((java.lang.Boolean) variable);
        }
        else if (49 == variableId) {
            setYunshufangshi((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setYunshufangshiShow((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setChepi((java.lang.String) variable);
        }
        else if (80 == variableId) {
            setChepiShow((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setShuoming((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setShuomingshow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListType(@Nullable androidx.databinding.ObservableInt ListType) {
        updateRegistration(0, ListType);
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setComName(@Nullable java.lang.String ComName) {
        this.mComName = ComName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsRealState(@Nullable java.lang.Boolean IsRealState) {
        this.mIsRealState = IsRealState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsVip(@Nullable java.lang.Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setVipYear(@Nullable java.lang.String VipYear) {
        this.mVipYear = VipYear;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setReadNum(@Nullable java.lang.String ReadNum) {
        this.mReadNum = ReadNum;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setMobileNum(@Nullable java.lang.String MobileNum) {
        this.mMobileNum = MobileNum;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setPhoneNum(@Nullable java.lang.String PhoneNum) {
        this.mPhoneNum = PhoneNum;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setAreaInfo(@Nullable java.lang.String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setPrice1(@Nullable java.lang.String Price1) {
        this.mPrice1 = Price1;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setPrice2(@Nullable java.lang.String Price2) {
        this.mPrice2 = Price2;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setPrice3(@Nullable java.lang.String Price3) {
        this.mPrice3 = Price3;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setPrice4(@Nullable java.lang.String Price4) {
        this.mPrice4 = Price4;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPrice5(@Nullable java.lang.String Price5) {
        this.mPrice5 = Price5;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setPrice6(@Nullable java.lang.String Price6) {
        this.mPrice6 = Price6;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo1(@Nullable java.lang.String PriceInfo1) {
        this.mPriceInfo1 = PriceInfo1;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo2(@Nullable java.lang.String PriceInfo2) {
        this.mPriceInfo2 = PriceInfo2;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo3(@Nullable java.lang.String PriceInfo3) {
        this.mPriceInfo3 = PriceInfo3;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo4(@Nullable java.lang.String PriceInfo4) {
        this.mPriceInfo4 = PriceInfo4;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo5(@Nullable java.lang.String PriceInfo5) {
        this.mPriceInfo5 = PriceInfo5;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setPriceInfo6(@Nullable java.lang.String PriceInfo6) {
        this.mPriceInfo6 = PriceInfo6;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setPricebottom(@Nullable java.lang.String Pricebottom) {
        this.mPricebottom = Pricebottom;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setZhonghuoliang(@Nullable java.lang.String Zhonghuoliang) {
        this.mZhonghuoliang = Zhonghuoliang;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setQinghuoliang(@Nullable java.lang.String Qinghuoliang) {
        this.mQinghuoliang = Qinghuoliang;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setChengyunren(@Nullable java.lang.String Chengyunren) {
        this.mChengyunren = Chengyunren;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setChengyunrenshow(@Nullable java.lang.Boolean Chengyunrenshow) {
        this.mChengyunrenshow = Chengyunrenshow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setHangcheng(@Nullable java.lang.String Hangcheng) {
        this.mHangcheng = Hangcheng;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHangchengshow(@Nullable java.lang.Boolean Hangchengshow) {
        this.mHangchengshow = Hangchengshow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setXiangxing(@Nullable java.lang.String Xiangxing) {
        this.mXiangxing = Xiangxing;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setXiangxingshow(@Nullable java.lang.Boolean Xiangxingshow) {
        this.mXiangxingshow = Xiangxingshow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setZhongzhuangang(@Nullable java.lang.String Zhongzhuangang) {
        this.mZhongzhuangang = Zhongzhuangang;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setZhongzhuangangShow(@Nullable java.lang.Boolean ZhongzhuangangShow) {
        this.mZhongzhuangangShow = ZhongzhuangangShow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLigang(@Nullable java.lang.String Ligang) {
        this.mLigang = Ligang;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLigangshow(@Nullable java.lang.Boolean Ligangshow) {
        this.mLigangshow = Ligangshow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTidan(@Nullable java.lang.String Tidan) {
        this.mTidan = Tidan;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setTidanshow(@Nullable java.lang.Boolean Tidanshow) {
        this.mTidanshow = Tidanshow;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setFukuan(@Nullable java.lang.String Fukuan) {
        this.mFukuan = Fukuan;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setFukuanshow(@Nullable java.lang.Boolean Fukuanshow) {
        this.mFukuanshow = Fukuanshow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setYunzai(@Nullable java.lang.String Yunzai) {
        this.mYunzai = Yunzai;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setYunzaishow(@Nullable java.lang.Boolean Yunzaishow) {
        this.mYunzaishow = Yunzaishow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setJiezai(@Nullable java.lang.String Jiezai) {
        this.mJiezai = Jiezai;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setJiezaishow(@Nullable java.lang.Boolean Jiezaishow) {
        this.mJiezaishow = Jiezaishow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setChuanbo(@Nullable java.lang.String Chuanbo) {
        this.mChuanbo = Chuanbo;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setChuanboshow(@Nullable java.lang.Boolean Chuanboshow) {
        this.mChuanboshow = Chuanboshow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setHangkonggongsi(@Nullable java.lang.String Hangkonggongsi) {
        this.mHangkonggongsi = Hangkonggongsi;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setHangkonggongsishow(@Nullable java.lang.Boolean Hangkonggongsishow) {
        this.mHangkonggongsishow = Hangkonggongsishow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setYundi(@Nullable java.lang.String Yundi) {
        this.mYundi = Yundi;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setYundishow(@Nullable java.lang.Boolean Yundishow) {
        this.mYundishow = Yundishow;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setHangban(@Nullable java.lang.String Hangban) {
        this.mHangban = Hangban;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setHangbanshow(@Nullable java.lang.Boolean Hangbanshow) {
        this.mHangbanshow = Hangbanshow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setZhongzhuan(@Nullable java.lang.String Zhongzhuan) {
        this.mZhongzhuan = Zhongzhuan;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setZhongzhuanshow(@Nullable java.lang.Boolean Zhongzhuanshow) {
        this.mZhongzhuanshow = Zhongzhuanshow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setYunshu(@Nullable java.lang.String Yunshu) {
        this.mYunshu = Yunshu;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setYunshuShow(@Nullable java.lang.Boolean YunshuShow) {
        this.mYunshuShow = YunshuShow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setCheliang(@Nullable java.lang.String Cheliang) {
        this.mCheliang = Cheliang;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000000L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setCheliangShow(@Nullable java.lang.Boolean CheliangShow) {
        this.mCheliangShow = CheliangShow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setTujingdi(@Nullable java.lang.String Tujingdi) {
        this.mTujingdi = Tujingdi;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setTujingdiShow(@Nullable java.lang.Boolean TujingdiShow) {
        this.mTujingdiShow = TujingdiShow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setYunshufangshi(@Nullable java.lang.String Yunshufangshi) {
        this.mYunshufangshi = Yunshufangshi;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setYunshufangshiShow(@Nullable java.lang.Boolean YunshufangshiShow) {
        this.mYunshufangshiShow = YunshufangshiShow;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setChepi(@Nullable java.lang.String Chepi) {
        this.mChepi = Chepi;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000000000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setChepiShow(@Nullable java.lang.Boolean ChepiShow) {
        this.mChepiShow = ChepiShow;
        synchronized(this) {
            mDirtyFlags_1 |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setShuoming(@Nullable java.lang.String Shuoming) {
        this.mShuoming = Shuoming;
        synchronized(this) {
            mDirtyFlags_1 |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShuomingshow(@Nullable java.lang.Boolean Shuomingshow) {
        this.mShuomingshow = Shuomingshow;
        synchronized(this) {
            mDirtyFlags_1 |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListType(androidx.databinding.ObservableInt ListType, int fieldId) {
        // 0 is BR._all, which an ObservableInt sends when its value changes.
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
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        androidx.databinding.ObservableInt listType = mListType;
        com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
        java.lang.String comName = mComName;
        java.lang.Boolean isRealState = mIsRealState;
        java.lang.Boolean isVip = mIsVip;
        java.lang.String vipYear = mVipYear;
        java.lang.String readNum = mReadNum;
        java.lang.String userName = mUserName;
        java.lang.String mobileNum = mMobileNum;
        java.lang.String phoneNum = mPhoneNum;
        java.lang.String areaInfo = mAreaInfo;
        java.lang.String price1 = mPrice1;
        java.lang.String price2 = mPrice2;
        java.lang.String price3 = mPrice3;
        java.lang.String price4 = mPrice4;
        java.lang.String price5 = mPrice5;
        java.lang.String price6 = mPrice6;
        java.lang.String priceInfo1 = mPriceInfo1;
        java.lang.String priceInfo2 = mPriceInfo2;
        java.lang.String priceInfo3 = mPriceInfo3;
        java.lang.String priceInfo4 = mPriceInfo4;
        java.lang.String priceInfo5 = mPriceInfo5;
        java.lang.String priceInfo6 = mPriceInfo6;
        java.lang.Boolean isLogin = mIsLogin;
        java.lang.String pricebottom = mPricebottom;
        java.lang.String zhonghuoliang = mZhonghuoliang;
        java.lang.String qinghuoliang = mQinghuoliang;
        java.lang.String chengyunren = mChengyunren;
        java.lang.Boolean chengyunrenshow = mChengyunrenshow;
        java.lang.String hangcheng = mHangcheng;
        java.lang.Boolean hangchengshow = mHangchengshow;
        java.lang.String xiangxing = mXiangxing;
        java.lang.Boolean xiangxingshow = mXiangxingshow;
        java.lang.String zhongzhuangang = mZhongzhuangang;
        java.lang.Boolean zhongzhuangangShow = mZhongzhuangangShow;
        java.lang.String ligang = mLigang;
        java.lang.Boolean ligangshow = mLigangshow;
        java.lang.String tidan = mTidan;
        java.lang.Boolean tidanshow = mTidanshow;
        java.lang.String fukuan = mFukuan;
        java.lang.Boolean fukuanshow = mFukuanshow;
        java.lang.String yunzai = mYunzai;
        java.lang.Boolean yunzaishow = mYunzaishow;
        java.lang.String jiezai = mJiezai;
        java.lang.Boolean jiezaishow = mJiezaishow;
        java.lang.String chuanbo = mChuanbo;
        java.lang.Boolean chuanboshow = mChuanboshow;
        java.lang.String hangkonggongsi = mHangkonggongsi;
        java.lang.Boolean hangkonggongsishow = mHangkonggongsishow;
        java.lang.String yundi = mYundi;
        java.lang.Boolean yundishow = mYundishow;
        java.lang.String hangban = mHangban;
        java.lang.Boolean hangbanshow = mHangbanshow;
        java.lang.String zhongzhuan = mZhongzhuan;
        java.lang.Boolean zhongzhuanshow = mZhongzhuanshow;
        java.lang.String yunshu = mYunshu;
        java.lang.Boolean yunshuShow = mYunshuShow;
        java.lang.String cheliang = mCheliang;
        java.lang.Boolean cheliangShow = mCheliangShow;
        java.lang.String tujingdi = mTujingdi;
        java.lang.Boolean tujingdiShow = mTujingdiShow;
        java.lang.String yunshufangshi = mYunshufangshi;
        java.lang.Boolean yunshufangshiShow = mYunshufangshiShow;
        java.lang.String chepi = mChepi;
        java.lang.Boolean chepiShow = mChepiShow;
        java.lang.String shuoming = mShuoming;
        java.lang.Boolean shuomingshow = mShuomingshow;
        int listTypeGet = 0;
        if (listType != null) {
            // read listType.get()
            listTypeGet = listType.get();
        }
        boolean isRealStateValue = androidx.databinding.ViewDataBinding.safeUnbox(isRealState);
        boolean isVipValue = androidx.databinding.ViewDataBinding.safeUnbox(isVip);
        boolean isLoginValue = androidx.databinding.ViewDataBinding.safeUnbox(isLogin);
        boolean chengyunrenshowValue = androidx.databinding.ViewDataBinding.safeUnbox(chengyunrenshow);
        boolean hangchengshowValue = androidx.databinding.ViewDataBinding.safeUnbox(hangchengshow);
        boolean xiangxingshowValue = androidx.databinding.ViewDataBinding.safeUnbox(xiangxingshow);
        boolean zhongzhuangangShowValue = androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuangangShow);
        boolean ligangshowValue = androidx.databinding.ViewDataBinding.safeUnbox(ligangshow);
        boolean tidanshowValue = androidx.databinding.ViewDataBinding.safeUnbox(tidanshow);
        boolean fukuanshowValue = androidx.databinding.ViewDataBinding.safeUnbox(fukuanshow);
        boolean yunzaishowValue = androidx.databinding.ViewDataBinding.safeUnbox(yunzaishow);
        boolean jiezaishowValue = androidx.databinding.ViewDataBinding.safeUnbox(jiezaishow);
        boolean chuanboshowValue = androidx.databinding.ViewDataBinding.safeUnbox(chuanboshow);
        boolean hangkonggongsishowValue = androidx.databinding.ViewDataBinding.safeUnbox(hangkonggongsishow);
        boolean yundishowValue = androidx.databinding.ViewDataBinding.safeUnbox(yundishow);
        boolean hangbanshowValue = androidx.databinding.ViewDataBinding.safeUnbox(hangbanshow);
        boolean zhongzhuanshowValue = androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuanshow);
        boolean yunshuShowValue = androidx.databinding.ViewDataBinding.safeUnbox(yunshuShow);
        boolean cheliangShowValue = androidx.databinding.ViewDataBinding.safeUnbox(cheliangShow);
        boolean tujingdiShowValue = androidx.databinding.ViewDataBinding.safeUnbox(tujingdiShow);
        boolean yunshufangshiShowValue = androidx.databinding.ViewDataBinding.safeUnbox(yunshufangshiShow);
        boolean chepiShowValue = androidx.databinding.ViewDataBinding.safeUnbox(chepiShow);
        boolean shuomingshowValue = androidx.databinding.ViewDataBinding.safeUnbox(shuomingshow);
        boolean listTypeGridValue = listTypeGet == 1 || listTypeGet == 4;
        if (((dirtyFlags & 0x4L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, comName);
        }
        if (((dirtyFlags & 0x8L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView2, isRealStateValue);
        }
        if (((dirtyFlags & 0x10L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView3, isVipValue);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView4, isVipValue);
        }
        if (((dirtyFlags & 0x20L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vipYear);
        }
        if (((dirtyFlags & 0x40L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, readNum);
        }
        if (((dirtyFlags & 0x400L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, areaInfo);
        }
        // Full-container sea (1) and air (4) show a grid of rates; a logged-out user gets the
        // login prompt instead.
        if (((dirtyFlags & 0x800001L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView8, listTypeGridValue && isLoginValue);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView23, listTypeGridValue && !isLoginValue);
        }
        // Air has six rate cells; LCL (2), bulk (3) and rail (6) show one rate line, road (5)
        // heavy and light rates.
        if (((dirtyFlags & 0x1L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView17, listTypeGet == 4);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView20, listTypeGet == 4);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView24, listTypeGet == 2 || listTypeGet == 3 || listTypeGet == 6);
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView26, listTypeGet == 5);
        }
        if (((dirtyFlags & 0x20000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, priceInfo1);
        }
        if (((dirtyFlags & 0x800L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, price1);
        }
        if (((dirtyFlags & 0x40000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceInfo2);
        }
        if (((dirtyFlags & 0x1000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, price2);
        }
        if (((dirtyFlags & 0x80000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, priceInfo3);
        }
        if (((dirtyFlags & 0x2000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, price3);
        }
        if (((dirtyFlags & 0x100000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, priceInfo4);
        }
        if (((dirtyFlags & 0x4000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, price4);
        }
        if (((dirtyFlags & 0x200000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, priceInfo5);
        }
        if (((dirtyFlags & 0x8000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, price5);
        }
        if (((dirtyFlags & 0x400000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, priceInfo6);
        }
        if (((dirtyFlags & 0x10000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, price6);
        }
        if (((dirtyFlags & 0x1000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, pricebottom);
        }
        if (((dirtyFlags & 0x2000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, zhonghuoliang);
        }
        if (((dirtyFlags & 0x4000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, qinghuoliang);
        }
        if (((dirtyFlags & 0x10000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView29, chengyunrenshowValue);
        }
        if (((dirtyFlags & 0x8000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, chengyunren);
        }
        if (((dirtyFlags & 0x40000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView31, hangchengshowValue);
        }
        if (((dirtyFlags & 0x20000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, hangcheng);
        }
        if (((dirtyFlags & 0x100000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView33, xiangxingshowValue);
        }
        if (((dirtyFlags & 0x80000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, xiangxing);
        }
        if (((dirtyFlags & 0x400000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView35, zhongzhuangangShowValue);
        }
        if (((dirtyFlags & 0x200000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, zhongzhuangang);
        }
        if (((dirtyFlags & 0x1000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView37, ligangshowValue);
        }
        if (((dirtyFlags & 0x800000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, ligang);
        }
        if (((dirtyFlags & 0x4000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView39, tidanshowValue);
        }
        if (((dirtyFlags & 0x2000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, tidan);
        }
        if (((dirtyFlags & 0x10000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView41, fukuanshowValue);
        }
        if (((dirtyFlags & 0x8000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, fukuan);
        }
        if (((dirtyFlags & 0x40000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView43, yunzaishowValue);
        }
        if (((dirtyFlags & 0x20000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView44, yunzai);
        }
        if (((dirtyFlags & 0x100000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView45, jiezaishowValue);
        }
        if (((dirtyFlags & 0x80000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView46, jiezai);
        }
        if (((dirtyFlags & 0x400000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView47, chuanboshowValue);
        }
        if (((dirtyFlags & 0x200000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView48, chuanbo);
        }
        if (((dirtyFlags & 0x1000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView49, hangkonggongsishowValue);
        }
        if (((dirtyFlags & 0x800000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView50, hangkonggongsi);
        }
        if (((dirtyFlags & 0x4000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView51, yundishowValue);
        }
        if (((dirtyFlags & 0x2000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView52, yundi);
        }
        if (((dirtyFlags & 0x10000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView53, hangbanshowValue);
        }
        if (((dirtyFlags & 0x8000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView54, hangban);
        }
        if (((dirtyFlags & 0x40000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView55, zhongzhuanshowValue);
        }
        if (((dirtyFlags & 0x20000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView56, zhongzhuan);
        }
        if (((dirtyFlags & 0x100000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView57, yunshuShowValue);
        }
        if (((dirtyFlags & 0x80000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView58, yunshu);
        }
        if (((dirtyFlags & 0x400000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView59, cheliangShowValue);
        }
        if (((dirtyFlags & 0x200000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView60, cheliang);
        }
        if (((dirtyFlags & 0x1000000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView61, tujingdiShowValue);
        }
        if (((dirtyFlags & 0x800000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView62, tujingdi);
        }
        if (((dirtyFlags & 0x4000000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView63, yunshufangshiShowValue);
        }
        if (((dirtyFlags & 0x2000000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView64, yunshufangshi);
        }
        if (((dirtyFlags_1 & 0x9L) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView65, chepiShowValue);
        }
        if (((dirtyFlags & 0x8000000000000000L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView66, chepi);
        }
        if (((dirtyFlags_1 & 0xcL) != 0)) {
            com.velmenex.asproject.wutonghuozhu.frameandutils.databindng.DataBindingAdapter.showHide(this.mboundView67, shuomingshowValue);
        }
        if (((dirtyFlags_1 & 0xaL) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView68, shuoming);
        }
        if (((dirtyFlags & 0x80L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView69, userName);
        }
        if (((dirtyFlags & 0x100L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView71, mobileNum);
        }
        if (((dirtyFlags & 0x200L) != 0) || ((dirtyFlags_1 & 0x8L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView73, phoneNum);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if (((dirtyFlags_1 & 0x8L) != 0)) {
            this.imgBack.setOnClickListener(mCallback1);
            this.imgBackShow.setOnClickListener(mCallback2);
            this.mboundView70.setOnClickListener(mCallback3);
            this.mboundView72.setOnClickListener(mCallback4);
            this.tvAddressFrom.setOnClickListener(mCallback5);
            this.mboundView77.setOnClickListener(mCallback6);
            this.mboundView78.setOnClickListener(mCallback7);
            this.mboundView23.setOnClickListener(mCallback8);
            this.tvMoreComDetial.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click is dropped while the handler is null.
        switch(sourceId) {
            case 1: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(1);
                }
                break;
            }
            case 2: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(1);
                }
                break;
            }
            case 3: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(2);
                }
                break;
            }
            case 4: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(3);
                }
                break;
            }
            case 5: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(4);
                }
                break;
            }
            case 6: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(5);
                }
                break;
            }
            case 7: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(6);
                }
                break;
            }
            case 8: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(7);
                }
                break;
            }
            case 9: {
                com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity.OnClick onClick = mOnClick;
                if ((onClick) != (null)) {
                    onClick.onClick(8);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listType
        flag 1 (0x2L): onClick
        flag 2 (0x4L): comName
        flag 3 (0x8L): isRealState
        flag 4 (0x10L): isVip
        flag 5 (0x20L): vipYear
        flag 6 (0x40L): readNum
        flag 7 (0x80L): userName
        flag 8 (0x100L): mobileNum
        flag 9 (0x200L): phoneNum
        flag 10 (0x400L): areaInfo
        flag 11 (0x800L): price1
        flag 12 (0x1000L): price2
        flag 13 (0x2000L): price3
        flag 14 (0x4000L): price4
        flag 15 (0x8000L): price5
        flag 16 (0x10000L): price6
        flag 17 (0x20000L): priceInfo1
        flag 18 (0x40000L): priceInfo2
        flag 19 (0x80000L): priceInfo3
        flag 20 (0x100000L): priceInfo4
        flag 21 (0x200000L): priceInfo5
        flag 22 (0x400000L): priceInfo6
        flag 23 (0x800000L): isLogin
        flag 24 (0x1000000L): pricebottom
        flag 25 (0x2000000L): zhonghuoliang
        flag 26 (0x4000000L): qinghuoliang
        flag 27 (0x8000000L): chengyunren
        flag 28 (0x10000000L): chengyunrenshow
        flag 29 (0x20000000L): hangcheng
        flag 30 (0x40000000L): hangchengshow
        flag 31 (0x80000000L): xiangxing
        flag 32 (0x100000000L): xiangxingshow
        flag 33 (0x200000000L): zhongzhuangang
        flag 34 (0x400000000L): zhongzhuangangShow
        flag 35 (0x800000000L): ligang
        flag 36 (0x1000000000L): ligangshow
        flag 37 (0x2000000000L): tidan
        flag 38 (0x4000000000L): tidanshow
        flag 39 (0x8000000000L): fukuan
        flag 40 (0x10000000000L): fukuanshow
        flag 41 (0x20000000000L): yunzai
        flag 42 (0x40000000000L): yunzaishow
        flag 43 (0x80000000000L): jiezai
        flag 44 (0x100000000000L): jiezaishow
        flag 45 (0x200000000000L): chuanbo
        flag 46 (0x400000000000L): chuanboshow
        flag 47 (0x800000000000L): hangkonggongsi
        flag 48 (0x1000000000000L): hangkonggongsishow
        flag 49 (0x2000000000000L): yundi
        flag 50 (0x4000000000000L): yundishow
        flag 51 (0x8000000000000L): hangban
        flag 52 (0x10000000000000L): hangbanshow
        flag 53 (0x20000000000000L): zhongzhuan
        flag 54 (0x40000000000000L): zhongzhuanshow
        flag 55 (0x80000000000000L): yunshu
        flag 56 (0x100000000000000L): yunshuShow
        flag 57 (0x200000000000000L): cheliang
        flag 58 (0x400000000000000L): cheliangShow
        flag 59 (0x800000000000000L): tujingdi
        flag 60 (0x1000000000000000L): tujingdiShow
        flag 61 (0x2000000000000000L): yunshufangshi
        flag 62 (0x4000000000000000L): yunshufangshiShow
        flag 63 (0x8000000000000000L): chepi
        flag 64 (0x10000000000000000L): chepiShow
        flag 65 (0x20000000000000000L): shuoming
        flag 66 (0x40000000000000000L): shuomingshow
        flag 67 (0x80000000000000000L): invalidate all
    flag mapping end*/
}

package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.MyScrollView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity;

/**
 * Binding for activity_inter_detail, the detail page of an international line (sea FCL / LCL /
 * bulk, air, road, rail as listType 1 to 6). The company block, the rates and the optional detail
 * rows are variables; each *show flag shows its row. Buttons call onClick.onClick with 1 back, 2
 * cellphone, 3 landline, 4 map, 5 publish, 6 call, 7 login, 8 more summary.
 */
public abstract class ActivityInterDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImgTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackShow;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvAddressFrom;

  @NonNull
  public final TextView tvComDetail;

  @NonNull
  public final TextView tvMoreComDetial;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ObservableInt mListType;

  @Bindable
  protected InterDetailActivity.OnClick mOnClick;

  @Bindable
  protected String mComName;

  @Bindable
  protected Boolean mIsRealState;

  @Bindable
  protected Boolean mIsVip;

  @Bindable
  protected String mVipYear;

  @Bindable
  protected String mReadNum;

  @Bindable
  protected String mUserName;

  @Bindable
  protected String mMobileNum;

  @Bindable
  protected String mPhoneNum;

  @Bindable
  protected String mAreaInfo;

  @Bindable
  protected String mPrice1;

  @Bindable
  protected String mPrice2;

  @Bindable
  protected String mPrice3;

  @Bindable
  protected String mPrice4;

  @Bindable
  protected String mPrice5;

  @Bindable
  protected String mPrice6;

  @Bindable
  protected String mPriceInfo1;

  @Bindable
  protected String mPriceInfo2;

  @Bindable
  protected String mPriceInfo3;

  @Bindable
  protected String mPriceInfo4;

  @Bindable
  protected String mPriceInfo5;

  @Bindable
  protected String mPriceInfo6;

  @Bindable
  protected Boolean mIsLogin;

  @Bindable
  protected String mPricebottom;

  @Bindable
  protected String mZhonghuoliang;

  @Bindable
  protected String mQinghuoliang;

  @Bindable
  protected String mChengyunren;

  @Bindable
  protected Boolean mChengyunrenshow;

  @Bindable
  protected String mHangcheng;

  @Bindable
  protected Boolean mHangchengshow;

  @Bindable
  protected String mXiangxing;

  @Bindable
  protected Boolean mXiangxingshow;

  @Bindable
  protected String mZhongzhuangang;

  @Bindable
  protected Boolean mZhongzhuangangShow;

  @Bindable
  protected String mLigang;

  @Bindable
  protected Boolean mLigangshow;

  @Bindable
  protected String mTidan;

  @Bindable
  protected Boolean mTidanshow;

  @Bindable
  protected String mFukuan;

  @Bindable
  protected Boolean mFukuanshow;

  @Bindable
  protected String mYunzai;

  @Bindable
  protected Boolean mYunzaishow;

  @Bindable
  protected String mJiezai;

  @Bindable
  protected Boolean mJiezaishow;

  @Bindable
  protected String mChuanbo;

  @Bindable
  protected Boolean mChuanboshow;

  @Bindable
  protected String mHangkonggongsi;

  @Bindable
  protected Boolean mHangkonggongsishow;

  @Bindable
  protected String mYundi;

  @Bindable
  protected Boolean mYundishow;

  @Bindable
  protected String mHangban;

  @Bindable
  protected Boolean mHangbanshow;

  @Bindable
  protected String mZhongzhuan;

  @Bindable
  protected Boolean mZhongzhuanshow;

  @Bindable
  protected String mYunshu;

  @Bindable
  protected Boolean mYunshuShow;

  @Bindable
  protected String mCheliang;

  @Bindable
  protected Boolean mCheliangShow;

  @Bindable
  protected String mTujingdi;

  @Bindable
  protected Boolean mTujingdiShow;

  @Bindable
  protected String mYunshufangshi;

  @Bindable
  protected Boolean mYunshufangshiShow;

  @Bindable
  protected String mChepi;

  @Bindable
  protected Boolean mChepiShow;

  @Bindable
  protected String mShuoming;

  @Bindable
  protected Boolean mShuomingshow;

  protected ActivityInterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImgTitle, ImageView imgBack, ImageView imgBackShow, ImageView imgTitle,
      LinearLayout llTitle, MyScrollView svView, TextView tvAddressFrom, TextView tvComDetail,
      TextView tvMoreComDetial, TextView tvStatusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImgTitle = flImgTitle;
    this.imgBack = imgBack;
    this.imgBackShow = imgBackShow;
    this.imgTitle = imgTitle;
    this.llTitle = llTitle;
    this.svView = svView;
    this.tvAddressFrom = tvAddressFrom;
    this.tvComDetail = tvComDetail;
    this.tvMoreComDetial = tvMoreComDetial;
    this.tvStatusBar = tvStatusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setListType(@Nullable ObservableInt listType);

  @Nullable
  public ObservableInt getListType() {
    return mListType;
  }

  public abstract void setOnClick(@Nullable InterDetailActivity.OnClick onClick);

  @Nullable
  public InterDetailActivity.OnClick getOnClick() {
    return mOnClick;
  }

  public abstract void setComName(@Nullable String comName);

  @Nullable
  public String getComName() {
    return mComName;
  }

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  @Nullable
  public Boolean getIsRealState() {
    return mIsRealState;
  }

  public abstract void setIsVip(@Nullable Boolean isVip);

  @Nullable
  public Boolean getIsVip() {
    return mIsVip;
  }

  public abstract void setVipYear(@Nullable String vipYear);

  @Nullable
  public String getVipYear() {
    return mVipYear;
  }

  public abstract void setReadNum(@Nullable String readNum);

  @Nullable
  public String getReadNum() {
    return mReadNum;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setMobileNum(@Nullable String mobileNum);

  @Nullable
  public String getMobileNum() {
    return mMobileNum;
  }

  public abstract void setPhoneNum(@Nullable String phoneNum);

  @Nullable
  public String getPhoneNum() {
    return mPhoneNum;
  }

  public abstract void setAreaInfo(@Nullable String areaInfo);

  @Nullable
  public String getAreaInfo() {
    return mAreaInfo;
  }

  public abstract void setPrice1(@Nullable String price1);

  @Nullable
  public String getPrice1() {
    return mPrice1;
  }

  public abstract void setPrice2(@Nullable String price2);

  @Nullable
  public String getPrice2() {
    return mPrice2;
  }

  public abstract void setPrice3(@Nullable String price3);

  @Nullable
  public String getPrice3() {
    return mPrice3;
  }

  public abstract void setPrice4(@Nullable String price4);

  @Nullable
  public String getPrice4() {
    return mPrice4;
  }

  public abstract void setPrice5(@Nullable String price5);

  @Nullable
  public String getPrice5() {
    return mPrice5;
  }

  public abstract void setPrice6(@Nullable String price6);

  @Nullable
  public String getPrice6() {
    return mPrice6;
  }

  public abstract void setPriceInfo1(@Nullable String priceInfo1);

  @Nullable
  public String getPriceInfo1() {
    return mPriceInfo1;
  }

  public abstract void setPriceInfo2(@Nullable String priceInfo2);

  @Nullable
  public String getPriceInfo2() {
    return mPriceInfo2;
  }

  public abstract void setPriceInfo3(@Nullable String priceInfo3);

  @Nullable
  public String getPriceInfo3() {
    return mPriceInfo3;
  }

  public abstract void setPriceInfo4(@Nullable String priceInfo4);

  @Nullable
  public String getPriceInfo4() {
    return mPriceInfo4;
  }

  public abstract void setPriceInfo5(@Nullable String priceInfo5);

  @Nullable
  public String getPriceInfo5() {
    return mPriceInfo5;
  }

  public abstract void setPriceInfo6(@Nullable String priceInfo6);

  @Nullable
  public String getPriceInfo6() {
    return mPriceInfo6;
  }

  public abstract void setIsLogin(@Nullable Boolean isLogin);

  @Nullable
  public Boolean getIsLogin() {
    return mIsLogin;
  }

  public abstract void setPricebottom(@Nullable String pricebottom);

  @Nullable
  public String getPricebottom() {
    return mPricebottom;
  }

  public abstract void setZhonghuoliang(@Nullable String zhonghuoliang);

  @Nullable
  public String getZhonghuoliang() {
    return mZhonghuoliang;
  }

  public abstract void setQinghuoliang(@Nullable String qinghuoliang);

  @Nullable
  public String getQinghuoliang() {
    return mQinghuoliang;
  }

  public abstract void setChengyunren(@Nullable String chengyunren);

  @Nullable
  public String getChengyunren() {
    return mChengyunren;
  }

  public abstract void setChengyunrenshow(@Nullable Boolean chengyunrenshow);

  @Nullable
  public Boolean getChengyunrenshow() {
    return mChengyunrenshow;
  }

  public abstract void setHangcheng(@Nullable String hangcheng);

  @Nullable
  public String getHangcheng() {
    return mHangcheng;
  }

  public abstract void setHangchengshow(@Nullable Boolean hangchengshow);

  @Nullable
  public Boolean getHangchengshow() {
    return mHangchengshow;
  }

  public abstract void setXiangxing(@Nullable String xiangxing);

  @Nullable
  public String getXiangxing() {
    return mXiangxing;
  }

  public abstract void setXiangxingshow(@Nullable Boolean xiangxingshow);

  @Nullable
  public Boolean getXiangxingshow() {
    return mXiangxingshow;
  }

  public abstract void setZhongzhuangang(@Nullable String zhongzhuangang);

  @Nullable
  public String getZhongzhuangang() {
    return mZhongzhuangang;
  }

  public abstract void setZhongzhuangangShow(@Nullable Boolean zhongzhuangangShow);

  @Nullable
  public Boolean getZhongzhuangangShow() {
    return mZhongzhuangangShow;
  }

  public abstract void setLigang(@Nullable String ligang);

  @Nullable
  public String getLigang() {
    return mLigang;
  }

  public abstract void setLigangshow(@Nullable Boolean ligangshow);

  @Nullable
  public Boolean getLigangshow() {
    return mLigangshow;
  }

  public abstract void setTidan(@Nullable String tidan);

  @Nullable
  public String getTidan() {
    return mTidan;
  }

  public abstract void setTidanshow(@Nullable Boolean tidanshow);

  @Nullable
  public Boolean getTidanshow() {
    return mTidanshow;
  }

  public abstract void setFukuan(@Nullable String fukuan);

  @Nullable
  public String getFukuan() {
    return mFukuan;
  }

  public abstract void setFukuanshow(@Nullable Boolean fukuanshow);

  @Nullable
  public Boolean getFukuanshow() {
    return mFukuanshow;
  }

  public abstract void setYunzai(@Nullable String yunzai);

  @Nullable
  public String getYunzai() {
    return mYunzai;
  }

  public abstract void setYunzaishow(@Nullable Boolean yunzaishow);

  @Nullable
  public Boolean getYunzaishow() {
    return mYunzaishow;
  }

  public abstract void setJiezai(@Nullable String jiezai);

  @Nullable
  public String getJiezai() {
    return mJiezai;
  }

  public abstract void setJiezaishow(@Nullable Boolean jiezaishow);

  @Nullable
  public Boolean getJiezaishow() {
    return mJiezaishow;
  }

  public abstract void setChuanbo(@Nullable String chuanbo);

  @Nullable
  public String getChuanbo() {
    return mChuanbo;
  }

  public abstract void setChuanboshow(@Nullable Boolean chuanboshow);

  @Nullable
  public Boolean getChuanboshow() {
    return mChuanboshow;
  }

  public abstract void setHangkonggongsi(@Nullable String hangkonggongsi);

  @Nullable
  public String getHangkonggongsi() {
    return mHangkonggongsi;
  }

  public abstract void setHangkonggongsishow(@Nullable Boolean hangkonggongsishow);

  @Nullable
  public Boolean getHangkonggongsishow() {
    return mHangkonggongsishow;
  }

  public abstract void setYundi(@Nullable String yundi);

  @Nullable
  public String getYundi() {
    return mYundi;
  }

  public abstract void setYundishow(@Nullable Boolean yundishow);

  @Nullable
  public Boolean getYundishow() {
    return mYundishow;
  }

  public abstract void setHangban(@Nullable String hangban);

  @Nullable
  public String getHangban() {
    return mHangban;
  }

  public abstract void setHangbanshow(@Nullable Boolean hangbanshow);

  @Nullable
  public Boolean getHangbanshow() {
    return mHangbanshow;
  }

  public abstract void setZhongzhuan(@Nullable String zhongzhuan);

  @Nullable
  public String getZhongzhuan() {
    return mZhongzhuan;
  }

  public abstract void setZhongzhuanshow(@Nullable Boolean zhongzhuanshow);

  @Nullable
  public Boolean getZhongzhuanshow() {
    return mZhongzhuanshow;
  }

  public abstract void setYunshu(@Nullable String yunshu);

  @Nullable
  public String getYunshu() {
    return mYunshu;
  }

  public abstract void setYunshuShow(@Nullable Boolean yunshuShow);

  @Nullable
  public Boolean getYunshuShow() {
    return mYunshuShow;
  }

  public abstract void setCheliang(@Nullable String cheliang);

  @Nullable
  public String getCheliang() {
    return mCheliang;
  }

  public abstract void setCheliangShow(@Nullable Boolean cheliangShow);

  @Nullable
  public Boolean getCheliangShow() {
    return mCheliangShow;
  }

  public abstract void setTujingdi(@Nullable String tujingdi);

  @Nullable
  public String getTujingdi() {
    return mTujingdi;
  }

  public abstract void setTujingdiShow(@Nullable Boolean tujingdiShow);

  @Nullable
  public Boolean getTujingdiShow() {
    return mTujingdiShow;
  }

  public abstract void setYunshufangshi(@Nullable String yunshufangshi);

  @Nullable
  public String getYunshufangshi() {
    return mYunshufangshi;
  }

  public abstract void setYunshufangshiShow(@Nullable Boolean yunshufangshiShow);

  @Nullable
  public Boolean getYunshufangshiShow() {
    return mYunshufangshiShow;
  }

  public abstract void setChepi(@Nullable String chepi);

  @Nullable
  public String getChepi() {
    return mChepi;
  }

  public abstract void setChepiShow(@Nullable Boolean chepiShow);

  @Nullable
  public Boolean getChepiShow() {
    return mChepiShow;
  }

  public abstract void setShuoming(@Nullable String shuoming);

  @Nullable
  public String getShuoming() {
    return mShuoming;
  }

  public abstract void setShuomingshow(@Nullable Boolean shuomingshow);

  @Nullable
  public Boolean getShuomingshow() {
    return mShuomingshow;
  }

  @NonNull
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterDetailBinding>inflateInternal(inflater, R.layout.activity_inter_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterDetailBinding>inflateInternal(inflater, R.layout.activity_inter_detail, null, false, component);
  }

  public static ActivityInterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_inter_detail layout.
    return (ActivityInterDetailBinding)bind(component, view, R.layout.activity_inter_detail);
  }
}

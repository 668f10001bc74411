package com.velmenex.asproject.wutonghuozhu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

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

  public abstract void setOnClick(@Nullable InterDetailActivity.OnClick onClick);

  public abstract void setComName(@Nullable String comName);

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setVipYear(@Nullable String vipYear);

  public abstract void setReadNum(@Nullable String readNum);

  public abstract void setUserName(@Nullable String userName);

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

  public abstract void setPrice1(@Nullable String price1);

  public abstract void setPrice2(@Nullable String price2);

  public abstract void setPrice3(@Nullable String price3);

  public abstract void setPrice4(@Nullable String price4);

  public abstract void setPrice5(@Nullable String price5);

  public abstract void setPrice6(@Nullable String price6);

  public abstract void setPriceInfo1(@Nullable String priceInfo1);

  public abstract void setPriceInfo2(@Nullable String priceInfo2);

  public abstract void setPriceInfo3(@Nullable String priceInfo3);

  public abstract void setPriceInfo4(@Nullable String priceInfo4);

  public abstract void setPriceInfo5(@Nullable String priceInfo5);

  public abstract void setPriceInfo6(@Nullable String priceInfo6);

  public abstract void setIsLogin(@Nullable Boolean isLogin);

  public abstract void setPricebottom(@Nullable String pricebottom);

  public abstract void setZhonghuoliang(@Nullable String zhonghuoliang);

  public abstract void setQinghuoliang(@Nullable String qinghuoliang);

  public abstract void setChengyunren(@Nullable String chengyunren);

  public abstract void setChengyunrenshow(@Nullable Boolean chengyunrenshow);

  public abstract void setHangcheng(@Nullable String hangcheng);

  public abstract void setHangchengshow(@Nullable Boolean hangchengshow);

  public abstract void setXiangxing(@Nullable String xiangxing);

  public abstract void setXiangxingshow(@Nullable Boolean xiangxingshow);

  public abstract void setZhongzhuangang(@Nullable String zhongzhuangang);

  public abstract void setZhongzhuangangShow(@Nullable Boolean zhongzhuangangShow);

  public abstract void setLigang(@Nullable String ligang);

  public abstract void setLigangshow(@Nullable Boolean ligangshow);

  public abstract void setTidan(@Nullable String tidan);

  public abstract void setTidanshow(@Nullable Boolean tidanshow);

  public abstract void setFukuan(@Nullable String fukuan);

  public abstract void setFukuanshow(@Nullable Boolean fukuanshow);

  public abstract void setYunzai(@Nullable String yunzai);

  public abstract void setYunzaishow(@Nullable Boolean yunzaishow);

  public abstract void setJiezai(@Nullable String jiezai);

  public abstract void setJiezaishow(@Nullable Boolean jiezaishow);

  public abstract void setChuanbo(@Nullable String chuanbo);

  public abstract void setChuanboshow(@Nullable Boolean chuanboshow);

  public abstract void setHangkonggongsi(@Nullable String hangkonggongsi);

  public abstract void setHangkonggongsishow(@Nullable Boolean hangkonggongsishow);

  public abstract void setYundi(@Nullable String yundi);

  public abstract void setYundishow(@Nullable Boolean yundishow);

  public abstract void setHangban(@Nullable String hangban);

  public abstract void setHangbanshow(@Nullable Boolean hangbanshow);

  public abstract void setZhongzhuan(@Nullable String zhongzhuan);

  public abstract void setZhongzhuanshow(@Nullable Boolean zhongzhuanshow);

  public abstract void setYunshu(@Nullable String yunshu);

  public abstract void setYunshuShow(@Nullable Boolean yunshuShow);

  public abstract void setCheliang(@Nullable String cheliang);

  public abstract void setCheliangShow(@Nullable Boolean cheliangShow);

  public abstract void setTujingdi(@Nullable String tujingdi);

  public abstract void setTujingdiShow(@Nullable Boolean tujingdiShow);

  public abstract void setYunshufangshi(@Nullable String yunshufangshi);

  public abstract void setYunshufangshiShow(@Nullable Boolean yunshufangshiShow);

  public abstract void setChepi(@Nullable String chepi);

  public abstract void setChepiShow(@Nullable Boolean chepiShow);

  public abstract void setShuoming(@Nullable String shuoming);

  public abstract void setShuomingshow(@Nullable Boolean shuomingshow);
}

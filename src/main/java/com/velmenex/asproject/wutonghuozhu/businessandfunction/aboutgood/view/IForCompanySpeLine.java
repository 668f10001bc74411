/*
 * Declares, on top of IBaseView, a screen for sending goods over a company's special line. The
 * from and to areas each have a hint and a detail with separate show and hide calls, plus name,
 * phone and address setters. RecommendedMerchant lists come in through three list calls. The
 * protect price, cash-on-delivery price and return order each have setters, show and hide calls
 * and a matching boolean getter, so the screen both shows the chosen services and reports them
 * back. Navigation calls take an Intent, and toActivity also takes an int resultCode.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;

import java.util.List;

public interface IForCompanySpeLine extends IBaseView {

    void hideFromHint();

    void showFromHint();

    void hideFromDetail();

    void showFromDetail();

    void setFromName(String fromName);

    void setFromPhone(String fromPhone);

    void setFromAddressDetail(String fromAddressDetail);

    void hideToHint();

    void showToHint();

    void hideToDetail();

    void showToDetail();

    void setToName(String toName);

    void setToPhone(String toPhone);

    void setToAddressDetail(String toAddressDetail);

    /**
     * The to side has its own show and hide pair for the name and phone, apart from its hint and
     * detail.
     */
    void hideToNamePhone();

    void showToNamePhone();

    void setGoodName(String goodName);

    void hideSelect();

    void showSelect();

    void hideTag();

    void showTag();

    void setBtnAcceptText(String btnAcceptText);

    void isFast();

    void startActivityForGoodName(Intent intent);

    void startActivityForAreaInfo(Intent intent);

    void hideList();

    void showList();

    void hideTip();

    void showTip();

    /**
     * setAdapterList, loadMoreData and initAdapter all take the same List<RecommendedMerchant>
     * type, so only the method name tells a caller which behaviour it gets.
     */
    void setAdapterList(List<RecommendedMerchant> list);

    void loadMoreData(List<RecommendedMerchant> list);

    void initAdapter(List<RecommendedMerchant> list);

    void hideMoney();

    void showMoney();

    void setGoodResult(String goodResult);

    void startActivityForInsteadPrice(Intent intent);

    void hideInsteadPrice();

    void hideInsteadPriceTag();

    /**
     * The five String arguments come in the fixed order insteadPrice, receivePersonName,
     * signAccount, bankName, bankNo. Because all share one type, swapped arguments still compile.
     */
    void setInsteadPrice(String insteadPrice, String receivePersonName,String signAccount,String bankName,String bankNo);

    /**
     * Takes one String, called gaunbaojia here, while setKeepPricePercent takes a separate String
     * for the percentage.
     */
    void setProtectPrice(String gaunbaojia);

    void setKeepPricePercent(String s);

    void showInsteadPriceTag();

    void showInsteadPrice();

    /**
     * showSupportService and setSelcetChecked take the same three booleans in the same order:
     * protectPrice, insteadPrice, returnOrder.
     */
    void showSupportService(boolean protectPrice, boolean insteadPrice, boolean returnOrder);

    void setSelcetChecked(boolean protectPrice, boolean insteadPrice, boolean returnOrder);

    void startActivityFromLinkMan(Intent intent);

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void showDiatance(String distance);

    void hideService();

    void showServiceTag();

    void showWaring(String waring);

    void toActivity(Intent intent, int resultCode);

    void finishThis();

    void lunchApp(int appType);

    void clearUserName();

    int getAutoLogin();

    String getPassWord();

    String getUnit();

    /**
     * The three boolean getters correspond to the protectPrice, insteadPrice and returnOrder flags
     * of showSupportService and setSelcetChecked, under the names keep price, instead price and
     * back list.
     */
    boolean getKeepPriceCheck();

    boolean getBackListCheck();

    boolean getInsteadPriceCheck();

    String getSumWeight();

    String getkeepPrice();

    String getSumCount();

    String getSumVolume();

    String getGoodName();

    void hideInsteadDescription();

    void showInsteadDescription();

    void hideGoodDescription();

    void showGoodDescription();

    void hideReturnTag();

    void showReturnTag();

    /**
     * count is the number of return copies, method the return type and require the extra
     * requirement.
     */
    void setReturnOrder(int count,int method,String require);

    void startActivityForReturnOrder(Intent intent);

    void hideReturnDetail();

    void showReturnDetail();

    void hideReturnOrder();

    void showReturnOrder();

    void showExpert();

    void hideExpert();

    void showAgreement();

    void hideAgreement();


}

/*
 * Declares, on top of IBaseView, a screen for booking directly on a special line. It repeats most
 * of IForCompanySpeLine: from and to hints and details, merchant lists, protect price,
 * cash-on-delivery price, return order and agreement calls. It adds setters for goods unit,
 * weight, volume and count, and getters for the sender and receiver names and phones, remark and
 * the getQiDian and getFaHuoRen values. It also exposes a default FrequentLinkMan and a SpeLine
 * through getters. As in the company view, service state is shown through setters and read back
 * through three boolean getters.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;

import java.util.List;

public interface ILineDirectView extends IBaseView {

    /**
     * Goods unit, weight, volume and count are all passed as Strings, so any number conversion
     * happens outside these calls.
     */
    void setGoodUnit(String goodUnit);

    void setGoodWight(String goodWight);

    void setGoodVolume(String goodVolume);

    void setCount(String count);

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
     * There is no setAdapterList here, unlike IForCompanySpeLine; RecommendedMerchant lists arrive
     * only through loadMoreData and initAdapter.
     */
    void loadMoreData(List<RecommendedMerchant> list);

    void initAdapter(List<RecommendedMerchant> list);

    void hideMoney();

    void showMoney();

    void startActivityForInsteadPrice(Intent intent);

    void hideInsteadPrice();

    void hideInsteadPriceTag();

    /**
     * The five String arguments come in the fixed order insteadPrice, receivePersonName,
     * signAccount, bankName, bankNo. Swapped arguments still compile.
     */
    void setInsteadPrice(String insteadPrice, String receivePersonName,String signAccount,String bankName,String bankNo);

    void setProtectPrice(String gaunbaojia);

    void setKeepPricePercent(String s);

    void showInsteadPriceTag();

    void showInsteadPrice();

    /**
     * Both methods take the booleans in the order protectPrice, insteadPrice, returnOrder.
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

    String getUserName();

    String getPassWord();

    String getUserPhone();

    /**
     * Receiver name and phone getters sit beside getUserName and getUserPhone, so both ends can be
     * read back as Strings.
     */
    String getUserNameTo();

    String getUserPhoneTo();

    String getQiDian();

    String getFaHuoRen();

    String getSumCount();

    String getSumVolume();

    String getSumWeight();

    String getUnit();

    String getRemark();

    boolean getKeepPriceCheck();

    boolean getBackListCheck();

    boolean getInsteadPriceCheck();

    String getkeepPrice();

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

    FrequentLinkMan getDefault();

    /**
     * getSpeline hands back a SpeLine object, and setAdapterShow takes no arguments.
     */
    SpeLine getSpeline();

    void setAdapterShow();
}

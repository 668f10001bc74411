/*
 * Declares, on top of IBaseView, what a vehicle-booking screen must offer to whatever drives it.
 * The from and to areas each get a person name and phone setter, a hint and a detail that are
 * shown or hidden by separate calls, and a detail text. Further setters fill goods info, distance,
 * date tag, date and time, requirement type and extra requirement. initCarList and showMoreCar
 * pass SameCityPriceTrial lists in, each to* call hands over an Intent for another screen, and the
 * get* calls read choices, user and login values back. No call order is fixed here.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SameCityPriceTrial;

import java.util.List;

public interface ICallCarView extends IBaseView {

    void setFromAreaPersonName(String fromAreaPersonName);

    void setFromAreaPersonPhone(String fromAreaPersonPhone);

    /**
     * The hint and detail of an area are switched by four separate calls, so a caller that wants
     * only one of them visible has to hide the other itself.
     */
    void showFromAreaHint();

    void hideFromAreaHint();

    void showFromAreaDetail();

    void hideFromAreaDetail();

    void setFromAreaDetailText(String text);

    void setToAreaPersonName(String toAreaPersonName);

    void setToAreaPersonPhone(String toAreaPersonPhone);

    void showToAreaHint();

    void hideToAreaHint();

    void showToAreaDetail();

    void hideToAreaDetail();

    void setToAreaDetailText(String text);

    void setGoodInfo(String goodInfos);

    void setDistance(String distance);

    void setDateTimeTag(String tag);

    void setDateTime(String dateTime);

    void setRequireType(String requireType);

    void setExtraRequirement(String extraRequirement);

    void initCarList(List<SameCityPriceTrial> autoCarList);

    void showMoreCar(List<SameCityPriceTrial> moreCarList);

    void toRequireCarType(Intent intent);

    void toOperate(Intent intent);

    void toLinkMan(Intent intent);

    void toManager(Intent intent, int resultCode);

    void toExtraRequirement(Intent intent);

    void toGoodName(Intent intent);

    void finishThis();

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void lunchApp(int state);

    void clearUserName();

    void showPayMethod();

    void showShortString(String info);

    String getCheckCar();

    String getFaHuoRen();

    String getUserPhone();

    String getCheckPosition();

    String getCarSourceId();

    String getDateTimeTag();

    String getDateTime();

    int getAutoLogin();

    void isFast();

    String getQiDian();

    String getUserName();

    String getPassWord();

    String getCarCustId();

    FrequentLinkMan getDefault();

}

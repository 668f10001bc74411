/*
 * Declares, on top of IBaseView, a screen for publishing long-distance goods. Setters fill area
 * texts, goods name, weight, volume, unit, remarks, car type and length arrays, distance and
 * expected price. Getters read input, user and login values back. Several getters return SpeLine,
 * SearchCar, FrequentLinkMan, CarSourceSearch and DituCheyuan objects for the screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;

public interface ILongDistanceView extends IBaseView {

    void setFromAreaDetailText(String text);

    void setToAreaDetailText(String text);

    void setGoodName(String goodName);

    void setGoodWight(String goodWight);

    void setGoodVolume(String goodVolume);

    void setGoodUnit(String goodUnit);

    void setRemark(String remark);

    /**
     * Unlike the other navigation calls here, toSelectGoodName takes no Intent, so whatever it
     * opens is set up entirely inside the screen.
     */
    void toSelectGoodName();

    void setSelectTypeLengthArray(String[] type, String[] length);

    void setCarRequirement(String carRequirement);

    void setPublishRemark(String publishRemark);

    void showDiatance(String diatance);

    void setExceptPrice(String exceptPrice);

    void finishThis();

    /**
     * Takes an int requestCode along with the Intent.
     */
    void startNewResultForAreaInfor(Intent intent, int requestCode);

    void toManager(Intent intent, int resultCode);

    void lunchApp(int state);

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void showShowShortToast(String showShortToast);

    void clearUserName();

    String getGoodWeight();

    String getGoodVolume();

    String getExceptPrice();

    String getRemark();

    String getCustId();

    String getUserName();

    String getUserPhone();

    int getAutoLogin();

    String getPassWord();

    String getCheId();

    /**
     * These five getters return objects rather than Strings; the interface says nothing about
     * whether any of them may be null.
     */
    SpeLine getSpeline();

    SearchCar getSearchCar();

    FrequentLinkMan getDefault();

    CarSourceSearch getCarSource();

    DituCheyuan getDituCheYuan();

    void isFast();

}

/*
 * Declares, on top of IBaseView, an international transport screen. Setters push areas, goods
 * name, car type and length, container, train and transport types into the screen. Five Intent
 * calls open pickers for areas and types, and toManager also takes an int resultCode. Getters read
 * transport types, user, login, message, volume, weight and the default FrequentLinkMan back.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;

public interface IInterTransView extends IBaseView {

    /**
     * Although named get*, these two return void and take a String, so they push an area into the
     * screen rather than reading one.
     */
    void getFromArea(String fromArea);

    void getToArea(String toArea);

    void setGoodsName(String goodsName);

    /**
     * carType and carLength are both Strings, so swapping them still compiles.
     */
    void setCarTypes(String carType, String carLength);

    void setContainerType(String containerType);

    void setTrainsTypes(String trainsTypesName);

    void setTransType(String transTypeName);

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void finishThis();

    void lunchApp(int state);

    void clearUserName();

    void SelectFromArea(Intent intent);

    void SelectToArea(Intent intent);

    void choseContainerType(Intent intent);

    void choseTranType(Intent intent);

    void choseTrainsTypes(Intent intent);

    void toManager(Intent intent, int resultCode);

    void showShowShortToast(String showShortToast);

    void isFast();

    void showProgressDialog();

    String getGoodTransType();

    String getAirTransType();

    String getUserPhone();

    String getUserName();

    String getPassWord();

    int getAutoLogin();

    String getLeaveMessage();

    String getGoodVolume();

    String getGoodWeight();

    FrequentLinkMan getDefault();
}

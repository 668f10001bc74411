/*
 * Declares, on top of IBaseView, a screen for editing a long-distance goods source. The from and
 * to sides each get name, province and phone setters, and a hint and a detail that are shown or
 * hidden on their own. Goods name, car requirement, volume, price, unit and remark have setters.
 * Two startResultFor* calls each take an Intent for another screen, and four getters read the
 * remark, weight, volume and expected price back as Strings.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IEditGoodSourceLongView extends IBaseView {

    void setNameTo(String nameTo);

    void showDetailFrom();

    void hideDetailFrom();

    void showDetailTo();

    void hideDetailTo();

    void showHintFrom();

    void hideHintFrom();

    void showHintTo();

    void hideHintTo();

    void setProvinceFrom(String provinceFrom);

    void setProvinceTo(String provinceTo);

    void setPhoneFrom(String phoneFrom);

    void setPhoneTo(String phoneTo);

    void setGoodName(String goodName);

    void setCarRequirement(String carRequirement);

    void setVolume(String volume);

    void setPrice(String price);

    /**
     * Here setUnit takes two Strings, unit and weight. IEditGoodSourceSameView's setUnit takes a
     * String and an int instead.
     */
    void setUnit(String unit, String weight);

    void setRemark(String remark);

    void startResultForAreaInfo(Intent intent);

    void startResultForLinkMan(Intent intent);

    void setNameFrom(String nameFrom);

    void finishThis();

    String getRemark();

    String getGoodWeight();

    String getGoodVolume();

    String getExceptPrice();
}

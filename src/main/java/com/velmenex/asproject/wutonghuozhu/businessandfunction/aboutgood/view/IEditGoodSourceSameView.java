/*
 * Declares, on top of IBaseView, a screen for editing a same-city goods source. The from and to
 * areas each get person name and phone setters, a hint and a detail with separate show and hide
 * calls, and a detail text. Goods, price, weight, volume and remark values are set in, and four
 * getters read the editable ones back as Strings.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

public interface IEditGoodSourceSameView extends IBaseView {

    void setFromAreaPersonName(String fromAreaPersonName);

    void setFromAreaPersonPhone(String fromAreaPersonPhone);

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

    void setGoodName(String goodName);

    /**
     * The unit is an int here, while the weight stays a String.
     */
    void setUnit(String weight, int unit);

    void setRequireType(String requireType);

    void setExceptPrice(String exceptPrice);

    void setWeight(String weight);

    void setVolume(String volume);

    void setRemark(String remark);

    /**
     * Each of these four navigation calls takes only an Intent, with no request or result code,
     * unlike the toManager calls of other views in this package.
     */
    void toGoodName(Intent intent);

    void toRequireCarType(Intent intent);

    void toOperate(Intent intent);

    void toLinkMan(Intent intent);

    void showShortString(String info);

    void finishThis();

    String getRemark();

    String getExceptPrice();

    String getWeight();

    String getVolume();
}

/*
 * Declares, on top of IBaseView, a screen that matches goods to recommended cars and long-distance
 * lines. Link men for both ends arrive as whole FrequentLinkMan objects, and area detail texts,
 * car type and length arrays and a car requirement are set in. The show* calls take RecommendCar
 * and RecommendLineForLongDistance lists, both at once or one kind at a time, with separate calls
 * for further items. Getters read the goods fields, login values and the checked and unit ints
 * back, and setChecked writes the checked value.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;
import android.os.Bundle;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendLineForLongDistance;

import java.util.List;

public interface IForCarAndAllot extends IBaseView {


    /**
     * Unlike the same-city views, each end is set from one FrequentLinkMan object rather than from
     * separate name and phone Strings.
     */
    void setLinkManFrom(FrequentLinkMan linkManFrom);

    void setFromAreaDetailText(String text);

    void setLinkManTo(FrequentLinkMan linkManTo);

    void setToAreaDetailText(String text);

    void setSelectTypeLengthArray(String[] types, String[] lengths);

    void setCarRequirement(String carRequirement);


    /**
     * Takes both lists in one call. showCarInfoList and showLineInfoList each take only one of the
     * two kinds.
     */
    void showAllMatchInfo(
            List<RecommendCar> autoCarList,
            List<RecommendLineForLongDistance> autoLineList);

    void showCarInfoList(List<RecommendCar> autoCarList);

    void showLineInfoList(List<RecommendLineForLongDistance> autoLineList);

    void showMoreCarInfo(List<RecommendCar> moreCarList);

    void showMoreLineInfo(List<RecommendLineForLongDistance> moreLineList);

    void showDiatance(String distance);

    void toManager(Intent intent, int resultCode);

    void finishThis();

    void showDialogNew(String message, String buttonText, SampleNewDialog.OnClickListener onClickListener);

    void lunchApp(int state);

    void clearUserName();

    FrequentLinkMan getDefault();

    /**
     * Takes an int requestCode along with the Intent.
     */
    void startNewResultForAreaInfor(Intent intent, int requestCode);

    Bundle getBundle();

    String getGoodName();

    String getWeight();

    String getVolume();

    String getCarRequirement();

    String getRemark();

    int getAutoLogin();

    String getPassWord();

    int getChecked();

    /**
     * getUnit returns an int here, while IForCompanySpeLine and ILineDirectView return the unit as
     * a String.
     */
    int getUnit();

    void isFast();

    String getExceptPrice();

    void setChecked(int checked);

    void initView();
}

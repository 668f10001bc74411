/*
 * Declares, on top of IBaseView, a screen for adding or editing a link man. initFromPage and
 * initToPage set the screen up for either end. Name, phone, street, area info, address detail,
 * extra text and a default flag are set in and read back through matching getter and setter pairs.
 * Detail, street, POI list, search and extra-text areas each have show and hide calls.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;

import java.util.List;

public interface ILinkManOperateView extends IBaseView {

    void initToPage();

    void backToPublishGood(Intent intent);

    void setNameToHint(String nameHint);

    void setPhoneToHint(String phoneHint);

    void hideMore();

    void showMore();

    void setMore(String more);

    String getMore();

    void setPersonName(String personName);

    void setPersonPhone(String personPhone);

    boolean getDefault();

    /**
     * Takes PoiInfo entries from the Baidu map search library.
     */
    void initPoiList(List<PoiInfo> mPoiInfos);

    void goToLinkMan(Intent intent);

    String getStreet();

    String getAreaInfo();

    String getPersonName();

    String getPersonPhone();

    String getAddressDetail();

    void setDefault(boolean isDefault);

    void initFromPage();

    void hideDetail();

    void showDetail();

    void hideStreet();

    void showStreet();

    void showPoiList();

    void hidePoiList();

    void showSearch();

    void hideSearch();

    void setStreet(String string);

    void setAddressDetail(String s);

    void setAreaInfo(String information);
}

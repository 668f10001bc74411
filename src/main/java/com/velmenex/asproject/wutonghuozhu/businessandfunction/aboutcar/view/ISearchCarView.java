/*
 * The view contract that SearchCarPresenter drives: the resident city name, the full accumulated
 * list after each request, and messages to show.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SearchCar;

import java.util.ArrayList;

public interface ISearchCarView extends IBaseView{
    void setResidentArea(String content);

    void setRefreshFinish();

    void changeListData(ArrayList<SearchCar> list);

    void showMsg(String msg);
}

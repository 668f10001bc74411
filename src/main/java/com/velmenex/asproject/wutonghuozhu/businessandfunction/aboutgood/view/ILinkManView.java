/*
 * Declares, on top of IBaseView, a link man list screen. FrequentLinkMan lists come in through
 * initLinkManList and loadMoreData, while initAdapter and refreshData take no data. Two calls take
 * an Intent, one back to publishing and one onward to link man editing.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;

import java.util.ArrayList;

public interface ILinkManView extends IBaseView {


    void backToPublish(Intent intent);


    void initLinkManList(ArrayList<FrequentLinkMan> frequentLinkMen);

    void setTitle(String linkManTitle);

    void setViewBack();

    void toLinkManOperate(Intent intent);


    void loadMoreData(ArrayList<FrequentLinkMan> frequentLinkMen);


    void initAdapter();

    void refreshData();
}

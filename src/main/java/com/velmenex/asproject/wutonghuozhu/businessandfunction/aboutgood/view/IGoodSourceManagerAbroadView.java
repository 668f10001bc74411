/*
 * Declares, on top of IBaseView, an abroad goods source list. It takes ArrayList<GoodsSource>
 * through initAdapter and refreshData, and uses noMoreData for the end of data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;

public interface IGoodSourceManagerAbroadView extends IBaseView {

    void refreshData(ArrayList<GoodsSource> goodsSources);

    void noMoreData();

    void initAdapter(ArrayList<GoodsSource> goodsSources);


}

/*
 * Same list calls as IGoodSourceManagerAbroadView, for home goods sources, plus toBidDetail, which
 * takes an Intent for opening a bid detail.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;

public interface IGoodSourceManagerHomeView extends IBaseView {

    void refreshData(ArrayList<GoodsSource> goodsSources);

    void noMoreData();

    void initAdapter(ArrayList<GoodsSource> goodsSources);

    void toBidDetail(Intent intent);
}

/*
 * Declares the view callbacks a presenter uses to give a screen its list of goods sources, or to
 * tell it that there is no data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.ArrayList;

/**
 * 描    述：选择城市界面view
 */
public interface ISelectInterAreaView extends IBaseView {
    void initAdapter(ArrayList<GoodsSource> mList);

    void showNoDate();

}

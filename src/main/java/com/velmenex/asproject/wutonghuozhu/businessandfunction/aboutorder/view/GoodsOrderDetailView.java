package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

/**
 * Contract through which GoodsOrdeDetailPresenter drives the order detail screen.
 */
public interface GoodsOrderDetailView extends IBaseView {

    /**
     * Shows the goods of the order (the pushed goods once fetched, or the order passed in).
     */
    void initData(GoodsSource goodsSource);

    /**
     * The pushed goods could not be fetched (no longer valid).
     */
    void getGoodSourceFailed();

    void setOrderCallTimeText(String call);

    void setOrderCallTimeShow(boolean isShow);

    /**
     * Leaves the screen for the main screen.
     */
    void iFinish();

    /**
     * The grab went through: shows the success dialog for these goods.
     */
    void showRobOrderSuccess(GoodsSource data);

    /**
     * Switches the screen to a grabbed order (confirm and throw instead of grab).
     */
    void robSuccessState();
}

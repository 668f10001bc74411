package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view;

import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;

import java.util.List;

/**
 * View for the line management list. jumpBidActivity takes the line's list position,
 * notifyPriorView its new priority flag (1 means prioritised), and the notify list methods take
 * the lines to show.
 */
public interface MangerLineView extends IBaseView {
    void notifyBidView();

    void notifyCheckView();

    void jumpBidActivity(int position);

    void notifyPriorView(int precedence);

    void notifyReFreshList(List<SpeLine> speLines);

    void notifyDeleteRecyclerview();

    void showNoDataHint();

    void dismissNoDataHint();

    void showInternetErr();

    PullToOperateRecyclerView getRecycleView();

    void notifyRecyclerView(List<SpeLine> speLines);
}

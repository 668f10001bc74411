/*
 * Declares, on top of IBaseView, a same-town booking screen. The from and to areas each get name
 * and phone setters, a hint and a detail with separate show and hide calls, and a detail text.
 * Goods info has hint, tag and detail pairs of its own. Four to* calls each take an Intent, and
 * getDefault returns a FrequentLinkMan.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view;

import android.content.Intent;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;

public interface ISameTownView extends IBaseView {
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

    void setGoodInfo(String goodInfo);

    /**
     * The goods info hint, tag and detail are three separate show and hide pairs, so callers must
     * switch each one on its own.
     */
    void showGoodInfoHint();

    void hideGoodInfoHint();

    void showGoodInfoTag();

    void hideGoodInfoTag();

    void showGoodInfoDetail();

    void hideGoodInfoDetail();

    void toGoodsInfo(Intent intent);

    void toCostDetail(Intent intent);

    void toLinkMan(Intent intent);

    void toOperate(Intent intent);

    void showToast(String waring);

    void finishThis();

    FrequentLinkMan getDefault();
}

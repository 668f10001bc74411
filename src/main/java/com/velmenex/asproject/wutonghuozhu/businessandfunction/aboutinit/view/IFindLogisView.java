/*
 * Declares IBaseView callbacks that carry from and to addresses, banner beans, two FindLogisBean
 * list setters, a CarSourceSearch list setter, dismissHeaderFooter and showLoadAll with an int
 * position.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;

import java.util.List;

public interface IFindLogisView extends IBaseView {
    void setFromArea(String address);
    /**
     * Both logistics list setters pass a tone string and an isRefresh flag along with the list,
     * while setCarList passes only the flag.
     */
    void setLogisList(List<FindLogisBean> list,String tone,boolean isRefresh);

    void setToArea(String address);

    void setBanner(List<BannerNewBean> list);

    void setLogisHotList(List<FindLogisBean> list,String tone,boolean isRefresh);

    void setCarList(List<CarSourceSearch> list,boolean isRefresh);

    void dismissHeaderFooter();

    void showLoadAll(int position);
}

/*
 * Declares the screen callbacks, on top of IBaseView, for three result types: delivery,
 * logistics-park and moving-house beans. Each type has a reFresh method and a loadMore method that
 * take a list, and dismissHeaderFooter stands alone with no data.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;

import java.util.List;

public interface ICompanySearchView extends IBaseView {
    void reFreshDeliveryList(List<DeliveryBean> list);
    void reFreshLogisList(List<LogisParkBean> list);
    void reFreshHouseList(List<MoveHouseBean> list);
    void dismissHeaderFooter();
    void loadMoreDeliveryList(List<DeliveryBean> list);
    void loadMoreLogisList(List<LogisParkBean> list);
    void loadMoreHouseList(List<MoveHouseBean> list);
}

/*
 * Declares IBaseView callbacks for delivery data: a from-area string, two list setters (setList
 * and setListMore) that both take DeliveryBean lists, one DeliveryDetailBean setter, and
 * dismissRefreshLoad, which takes no arguments.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryDetailBean;

import java.util.List;

public interface IDeliveryView extends IBaseView {
    void setFromArea(String area);

    void setList(List<DeliveryBean> rvBAdapterList);
    void setListMore(List<DeliveryBean> rvBAdapterList);

    void setDetail(DeliveryDetailBean deliveryDetailBean);

    void dismissRefreshLoad();
}

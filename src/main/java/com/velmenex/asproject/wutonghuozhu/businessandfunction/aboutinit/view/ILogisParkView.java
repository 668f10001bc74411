package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkBean;

import java.util.List;

/**
 * Declares IBaseView callbacks for logistics-park data: an address string, reFreshList and
 * loadMoreList, which both take LogisParkBean lists, and dismissHeaderFooter.
 */
public interface ILogisParkView extends IBaseView {
    void reFreshList(List<LogisParkBean> list);

    void setAddress(String address);

    void dismissHeaderFooter();

    void loadMoreList(List<LogisParkBean> list);
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseBean;

import java.util.List;

/**
 * Declares IBaseView callbacks for MoveHouseBean lists: reFreshList and loadMoreList, an address
 * setter, dismissHeaderFooter, and setServer, which takes a server string.
 */
public interface IMoveHouseView extends IBaseView {
    void reFreshList(List<MoveHouseBean> list);

    void setAddress(String address);

    void dismissHeaderFooter();

    void loadMoreList(List<MoveHouseBean> list);

    void setServer(String server);
}

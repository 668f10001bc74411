package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view;

import com.velmenex.asproject.wutonghuozhu.config.IBaseView;
import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLDetailBean;

import java.util.List;

/**
 * Declares IBaseView callbacks for six international transport modes: road, rail, sea LCL, sea
 * FCL, sea bulk and air. Each mode has a list setter that takes a bean list with a refresh flag,
 * and a detail setter that takes one detail bean. Addresses, banners and a home bean have their
 * own setters.
 */
public interface IInterLogisView extends IBaseView {

    /**
     * Both address setters, this one and setToArea, also take an int showTab next to the address
     * string.
     */
    void setFromArea(String address, int showTab);
    void setListRoad(List<InterRoadListBean> list,boolean isRefresh);
    void setListRoadDetail(InterRoadDetailBean bean);

    void setToArea(String address,int showTab);
    void setListRail(List<InterRailListBean> list,boolean isRefresh);
    void setListRailDetail(InterRailDeTailBean bean);

    void setBanner(List<BannerNewBean> list);
    void setListSeaLCL(List<InterSeaLCLBean> list,boolean isRefresh);
    void setListSeaLCLDetial(InterSeaLCLDetailBean bean);

    void setListSeaFCL(List<InterSeaFCLBean> list,boolean isRefresh);
    void setListSeaFCLDetial(InterSeaFCLDetailBean bean);

    void setListSeaBulk(List<InterSeaBulkBean> list,boolean isRefresh);
    void setListSeaBulkDetail(InterSeaBulkDetailBean bean);

    /**
     * isReFresh sits in the same boolean position as isRefresh in the other mode list setters.
     */
    void setListAir(List<InterAirListBean> list,boolean isReFresh);
    void setListAirDetail(InterAirDetailBean bean);

    /**
     * Takes a single InterListHomeBean rather than a list, unlike the other mode setters here.
     */
    void setListHome(InterListHomeBean barBean);

    void dismissHeaderFooter();
}

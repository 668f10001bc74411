package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonghuozhu.entity.bean.InterSeaLCLBean;

import java.util.HashMap;
import java.util.List;

/**
 * 找物流首页(专线、车源、Banner)、国际物流(海运整箱/拼箱/散货、空运、陆运、铁路)与快递公司
 */
public interface IFindLogisModule {

    /**
     * 物流专线 / 配货专线列表(action list 或 hotlineList)
     */
    void getLogisList(HashMap<String, String> map, onGetLogisListener listener);

    void getCarList(HashMap<String, String> map, onGetCarListListener listener);

    void getBanner(HashMap<String, String> map, onGetBannerListener listener);

    /**
     * 国际物流首页
     */
    void getInterListHome(onGetInterListHomeListener listener);

    //海运整箱
    void getInterListSeaFCL(HashMap<String, String> map, onGetListListener<InterSeaFCLBean> listener);

    /**
     * Success receives an InterSeaFCLDetailBean.
     */
    void getInterListSeaFCLDetial(HashMap<String, String> map, onGetDataListener listener);

    //海运拼箱
    void getInterListSeaLCL(HashMap<String, String> map, onGetListListener<InterSeaLCLBean> listener);

    /**
     * Success receives an InterSeaLCLDetailBean.
     */
    void getInterListSeaLCLDetail(HashMap<String, String> map, onGetDataListener listener);

    //海运散货
    void getInterListSeaBulk(HashMap<String, String> map, onGetListListener<InterSeaBulkBean> listener);

    /**
     * Success receives an InterSeaBulkDetailBean.
     */
    void getInterListSeaBulkDetail(HashMap<String, String> map, onGetDataListener listener);

    //空运
    void getInterListAir(HashMap<String, String> map, onGetListListener<InterAirListBean> listener);

    /**
     * Success receives an InterAirDetailBean.
     */
    void getInterListAirDetail(HashMap<String, String> map, onGetDataListener listener);

    //陆运
    void getInterListRoad(HashMap<String, String> map, onGetListListener<InterRoadListBean> listener);

    /**
     * Success receives an InterRoadDetailBean.
     */
    void getInterListRoadDetail(HashMap<String, String> map, onGetDataListener listener);

    //铁路
    void getInterListRail(HashMap<String, String> map, onGetListListener<InterRailListBean> listener);

    /**
     * Success receives an InterRailDeTailBean.
     */
    void getInterListRailDetail(HashMap<String, String> map, onGetDataListener listener);

    /**
     * 快递公司列表
     */
    void getDelivery(HashMap<String, String> map, onGetListListener<DeliveryBean> listener);

    /**
     * 快递公司详情,Success receives a DeliveryDetailBean.
     */
    void getDeliveryDetail(HashMap<String, String> map, onGetDataListener listener);

    interface onGetLogisListener {
        void Success(List<FindLogisBean> datas);

        void Failed(String message);
    }

    interface onGetCarListListener {
        void Success(List<CarSourceSearch> datas);

        void Failed(String message);
    }

    interface onGetBannerListener {
        void Success(List<BannerNewBean> datas);

        void Failed(String message);
    }

    interface onGetInterListHomeListener {
        void Success(InterListHomeBean bean);

        void Failed(String message);
    }

    interface onGetListListener<T> {
        void Success(List<T> list);

        void Failed(String message);
    }

    /**
     * 详情:Success 收到对应的详情 bean
     */
    interface onGetDataListener {
        void Success(Object obj);

        void Failed(String message);
    }
}

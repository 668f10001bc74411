package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CarSourceImpl;

/**
 * 车源:我的车源、常跑车源、发布/修改、找车源、优质车源、删除与转发。
 * The listener types are declared in CarSourceImpl, so this interface depends on that class.
 */
public interface ICarSourceModule {

    /**
     * 获取我的车源
     */
    void getCarSourceFromServer(String pid, CarSourceImpl.OnGetCarSourceListener onGetCarSourceListener);

    /**
     * 设置常跑车源
     */
    void SetOftenCarFromServer(String action, CarSource carSource, CarSourceImpl.OnCarSourceOperation onCarSourceOperation);

    /**
     * 发布车源
     */
    void CarSourcePublish(CarSource carSource, CarSourceImpl.OnCarSourceOperation onCarSourceOperation);

    /**
     * 修改车源
     */
    void CarsourceAlert(CarSource carSource, CarSourceImpl.OnCarSourceOperation onCarSourceOperation);

    /**
     * 找车源
     */
    void FindCarSourceFromServer(String InfoType, String fromArea, String toArea, String pid, String chechang,
                                 String bzaizhong, String lzaizhong, String cheType, String newCarType,
                                 CarSourceImpl.OnFindCarSourceListener onFindCarSourceListener);

    /**
     * 查找优质车源
     */
    void FindHighQualityCarSourceFromServer(String fromArea, String toArea, String newCarType, String chechang,
                                            String load, String pid,
                                            CarSourceImpl.OnFindCarSourceListener onFindCarSourceListener);

    /**
     * 删除车源
     */
    void CarSourceDeleteFromServer(String cheid, CarSourceImpl.OnCarSourceOperation onCarSourceOperation);

    /**
     * 车源转发
     */
    void CarSourceRetransmissionFromServer(String cheid, CarSourceImpl.OnCarSourceOperation onCarSourceOperation);
}

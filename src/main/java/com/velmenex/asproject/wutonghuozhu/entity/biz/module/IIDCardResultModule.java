package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.IDCardResultImpl;

/**
 * 身份证查询:用物流币付费查询,或用已支付订单(支付宝/微信)的交易号查询。结果经监听返回。
 */
public interface IIDCardResultModule {

    void setOnGetIDCardResultListener(IDCardResultImpl.OnGetIDCardResultListener onGetIDCardResultListener);

    /**
     * 用物流币查询
     */
    void getByPx();

    /**
     * 用已支付订单的交易号查询
     */
    void getByAlipay(String tranNo);
}

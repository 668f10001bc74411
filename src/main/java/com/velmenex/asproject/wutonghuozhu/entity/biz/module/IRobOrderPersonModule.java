/*
 * Declares a paged lookup of RobOrderPerson entries by page number and id, plus pullGood acting on
 * one chosen entry. Each reports through its own listener, and the inherited InternetErrorListener
 * covers network events.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.bean.RobOrderPerson;

import java.util.List;

public interface IRobOrderPersonModule extends IOnInternetErrorModule{
    void getRobOrderPerson(int pageNum, String id, IGetDataListener getDataListener);



    interface IGetDataListener{
        void Success(List<RobOrderPerson>list);
        void Failed(String msg);
    }

    void pullGood(RobOrderPerson robOrderPerson, IPullResultListener pullResultListener);

    interface IPullResultListener {
        void Success();

        /**
         * Unlike IGetDataListener, this failure carries no message.
         */
        void Failed();
    }
}

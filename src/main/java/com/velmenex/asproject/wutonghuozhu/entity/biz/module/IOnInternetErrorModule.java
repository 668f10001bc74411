/*
 * Base contract extended by several modules, so a caller can register one listener for timeout,
 * network-failure and empty-data events.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

public interface IOnInternetErrorModule {
    void setInternetErrorListener(InternetErrorListener internetErrorListener);

    interface InternetErrorListener {
        void timeOut();

        void netError();

        void noData();
    }
}

/*
 * Requests data for a type string from the server, answering through
 * WtPxImpl.OnGetPxFromServerListener.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtPxImpl;

public interface IWtPxModule {
    void getFromServer(String type, WtPxImpl.OnGetPxFromServerListener odgpfsl);
}

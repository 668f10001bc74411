/*
 * Fetches a key from the server through a listener type defined in WtKeyImpl, and reads or writes
 * a stored string copy of it.
 */
package com.velmenex.asproject.wutonghuozhu.entity.biz.module;

import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.WtKeyImpl;

public interface IWtKeyModule {
    void getFromServer(WtKeyImpl.OnGetKeyFromServerListener odgkfsl);

    String readFromShare();

    void writeToShare(String key);
}

/*
 * Subclasses the JPush common service without changing any of its behaviour.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}

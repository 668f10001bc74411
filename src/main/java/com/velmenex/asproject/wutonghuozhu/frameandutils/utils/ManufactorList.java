package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

/**
 * 厂商列表，安卓中常用的
 */

public class ManufactorList {

  // 小米
  public static final String XIAOMI = "Xiaomi";

  // 华为
  public static final String HUAWEI = "HUAWEI";

  // 魅族
  public static final String MEIZU = "MEIZU";

}

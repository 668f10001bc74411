package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId).
 * 运输方式与运输工具：一级（运输方式）的 parentId 为 "0"，二级（运输工具）的 parentId 是其运输方式的 c_key。
 */
public class Conveyances extends PlanDictEntry {
}

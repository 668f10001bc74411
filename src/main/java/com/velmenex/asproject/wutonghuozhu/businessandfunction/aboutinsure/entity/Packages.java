package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId).
 * 包装类别：一级包装的 parentId 为 "0"，二级包装的 parentId 是其一级包装的 c_key。
 */
public class Packages extends PlanDictEntry {
}

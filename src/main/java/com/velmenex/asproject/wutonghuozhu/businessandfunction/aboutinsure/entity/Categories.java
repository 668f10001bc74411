package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId).
 * 货物类别：一级类别的 parentId 为 "0"，二级类别的 parentId 是其一级类别的 c_key。
 */
public class Categories extends PlanDictEntry {
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.entity;

/**
 * One entry of an insurance plan's dictionary (keys Id, c_key, c_value, parentId, planId).
 * 起运地/目的地：省份的 parentId 为 "0"，城市的 parentId 是其省份的 c_key。Passed between screens as a Serializable extra.
 */
public class Points extends PlanDictEntry {
}

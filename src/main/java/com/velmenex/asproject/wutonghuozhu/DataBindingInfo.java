package com.velmenex.asproject.wutonghuozhu;

/**
 * Declares no fields, methods or constructors, so it carries no state or behavior.
 */
public class DataBindingInfo {
}

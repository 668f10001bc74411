/*
 * Declares an empty public class with no fields or methods.
 */
package com.velmenex.asproject.wutonghuozhu;

public class DataBindingTriggerClass {

}

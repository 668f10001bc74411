/*
 * Stand-in for the Baidu location SDK's Address (com.baidu.location, not served by the
 * registry): the address part of a fix. Only what the app's classes use is here.
 */
package com.baidu.location;

public class Address {
}

package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

/**
 * Hands the text a popup's user chose or typed (a phone number, a list entry) to its caller.
 */
public interface CallBack2 {
    void clickListener(String s);
}

/*
 * Callback that reports a click along with an integer messageNum.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

public interface FragmentOnClick {
    public void onClick(int messageNum);
}

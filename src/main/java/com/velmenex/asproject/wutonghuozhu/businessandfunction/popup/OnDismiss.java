package com.velmenex.asproject.wutonghuozhu.businessandfunction.popup;

/**
 * Told when a popup has closed, whichever way it closed.
 */
public interface OnDismiss {
    void onDismissListener();
}

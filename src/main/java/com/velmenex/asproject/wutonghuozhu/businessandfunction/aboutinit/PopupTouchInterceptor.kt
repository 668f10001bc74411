package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit

import android.view.MotionEvent
import android.view.View

object PopupTouchInterceptor : View.OnTouchListener {
    /**
     * Returning false leaves the event unconsumed, so the view's normal touch and click handling
     * still runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }
}

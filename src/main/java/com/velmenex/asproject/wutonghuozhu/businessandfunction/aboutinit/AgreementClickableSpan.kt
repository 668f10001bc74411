package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.velmenex.asproject.wutonghuozhu.R

class AgreementClickableSpan(private val activity: LoginNewActivity) : ClickableSpan() {
    override fun onClick(v: View) {
        activity.runOnUiThread {
            // checkAgree must already hold a value, or the !! below throws.
            val agreed = activity.mViewModel!!.checkAgree!!.value
            if (agreed!!) {
                // postValue applies later, but the icon changes at once.
                activity.mViewModel!!.checkAgree!!.postValue(false)
                activity.binding!!.imgAgree.setImageResource(R.drawable.ic_radio_button_off)
            } else {
                activity.mViewModel!!.checkAgree!!.postValue(true)
                activity.binding!!.imgAgree.setImageResource(R.drawable.ic_radio_button_on)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Removes the default underline drawn for clickable text.
        ds.isUnderlineText = false
    }
}

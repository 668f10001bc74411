/*
 * Shows the account deletion request screen, where the back button closes it and the call entry
 * dials a fixed service number once the CALL_PHONE permission is held.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class ApplyDelAccountActivity extends BaseMeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_del_account);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_call:
                // If the permission is missing, on API 23 and above it is requested with code 0
                // and no call is placed on this tap. Below API 23 nothing more happens.
                if (PhoneUtils.checkPermissionCall(this)) {
                    PhoneUtils.callPhone(this, "4000000000");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
                        requestPermissions(mPermissionList, 0);
                    }
                }
                break;
        }
    }
}

/*
 * Loads one line's detail for the detail screen. getData builds the request from the line ID, the
 * user's customer ID when a real user is signed in, and coordinates. It then posts the result or
 * the error to a Handler that updates the view. The progress dialog shown at the start of getData
 * is dismissed for both outcomes before the message is dispatched.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.SpeLineDetailNewView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLineDetailRP;

import java.util.HashMap;

public class SpeLineDetailNewPresenter extends WTBasePresenter<SpeLineDetailNewView> {
    private SpeLineImpl speLineImpl;
    private SpeLineDetailNewView speLineDetailNewView;
    private Context context;

    public SpeLineDetailNewPresenter(SpeLineDetailNewView speLineDetailNewView, Context context) {
        this.speLineDetailNewView = speLineDetailNewView;
        this.speLineImpl = new SpeLineImpl(context);
        this.context = context;
    }

    public void getData(String line_id, String latitude, String longitude) {  // lat,lng 表示当前经纬度
        speLineDetailNewView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("lineID", line_id);
        // custID is left out when there is no user or when the user is a placeholder flagged by
        // isNullUser.
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            map.put("custID", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        }
        // The given coordinates are only defaults; a cached location in the application overwrites
        // both keys below, so the caller's values are sent only when no location is cached.
        map.put("lng", longitude);
        map.put("lat", latitude);
        BDLocation bdLocation = ((MyApplication) context.getApplicationContext()).getBdLocation();
        if (bdLocation != null) {
            map.put("lng", bdLocation.getLongitude() + "");
            map.put("lat", bdLocation.getLatitude() + "");
        }
        speLineImpl.getSpelineDetailNew(map, new SpeLineModule.onSpelineDetailListener() {
            @Override
            public void onSuccess(SpeLineDetailRP speLineDetailRP) {
                Message msg = new Message();
                msg.what = GET_DATA_SUCCESS;
                msg.obj = speLineDetailRP;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailed(String res) {
                Message msg = new Message();
                msg.what = GET_DATA_FAILED;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });
    }

    private static final int GET_DATA_SUCCESS = 0;
    private static final int GET_DATA_FAILED = 1;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            speLineDetailNewView.dismissProgressDialog();
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    SpeLineDetailRP data = (SpeLineDetailRP) msg.obj;
                    speLineDetailNewView.initData(data);

                    break;
                case GET_DATA_FAILED:
                    // Concatenating with "" shows the text "null" instead of throwing when the
                    // error is null.
                    speLineDetailNewView.showShortString(msg.obj + "");
                    break;
            }
        }
    };
}

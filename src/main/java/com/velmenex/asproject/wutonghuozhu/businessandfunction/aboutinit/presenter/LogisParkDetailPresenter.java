/*
 * Loads the detail of one logistics park for LogisParkDetailView. getData shows a progress dialog
 * and sends the request through LogisParkDetailImpl, and the result returns as a message to the
 * handler. The handler dismisses the dialog and passes either the bean or the error text to the
 * view.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.LogisParkDetailView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.LogisParkDetailImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ILogisParkDetailModule;

import java.util.HashMap;

public class LogisParkDetailPresenter extends WTBasePresenter<LogisParkDetailView> {
    private LogisParkDetailImpl detailImpl;
    private LogisParkDetailView detailView;
    private Context context;

    public LogisParkDetailPresenter(LogisParkDetailView detailView, Context context) {
        this.detailView = detailView;
        detailImpl = new LogisParkDetailImpl(context);
        this.context = context;
    }

    /**
     * The lat and lng arguments are used only when MyApplication holds no stored BDLocation;
     * otherwise the stored device coordinates replace them.
     */
    public void getData(String custid, String lat, String lng) {
        detailView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "detail");
        params.put("custid", custid);
        params.put("lng", lng);
        params.put("lat", lat);
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        BDLocation mBDlocation = myApplication.getBdLocation();
        if (mBDlocation != null) {
            params.put("lng", mBDlocation.getLongitude() + "");
            params.put("lat", mBDlocation.getLatitude() + "");
        }
        detailImpl.getLogisParkDetail(params, new ILogisParkDetailModule.onGetLogisParkDetailListener() {
            @Override
            public void Success(LogisParkDetailBean bean) {

                // Results are sent as messages so the view is touched only on the handler's
                // thread.
                Message msg = new Message();
                msg.what = GET_DATA_SUCCESS;
                msg.obj = bean;
                handler.sendMessage(msg);

            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = GET_DATA_FAILED;
                message.obj = msg;
                handler.sendMessage(message);

            }
        });
    }

    private static final int GET_DATA_SUCCESS = 0;
    private static final int GET_DATA_FAILED = 1;

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the presenter;
     * the progress dialog is dismissed before either outcome is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            detailView.dismissProgressDialog();

            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    LogisParkDetailBean bean = (LogisParkDetailBean) msg.obj;
                    detailView.initData(bean);
                    break;
                case GET_DATA_FAILED:
                    // Concatenating with an empty string turns a null error message into the text
                    // "null" instead of throwing.
                    detailView.showShortString("" + msg.obj);
                    break;
            }
        }
    };

}

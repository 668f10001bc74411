/*
 * Finds a location for the nearby-vehicle screen and requests vehicles from the server to show as
 * map markers. startLocation reuses the application's cached location or starts a one-shot
 * BTLocation, and reports the result through NearbyView either way. fetchDataFromServer shows a
 * dialog, and each of FindCarByMapModule's three callbacks becomes a Message for mHandler.
 * mHandler dismisses the dialog and then shows markers, a toast or a network dialog. getCall
 * forwards a parameter map to the module and does not act on the reply.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FindCarByMapImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.FindCarByMapModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.NearbyView;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近车源
 */
public class NearbyFragPresenter {
    /**
     * Message codes for mHandler. The success message carries the vehicle list, the failure
     * message carries the error text, and INTERNET_ERROR carries nothing.
     */
    public static final int REQUEST_CAR_SUCCEED = 1;
    public static final int REQUEST_CAR_FAILDE = 2;
    private static final int INTERNET_ERROR = 3;

    private BDLocation bdLocation;
    private MyApplication app;
    private NearbyView nearbyView;
    private FindCarByMapModule findCarModule;
    private Context context;

    public NearbyFragPresenter(Context context,NearbyView nearbyView){
        this.context = context;
        this.nearbyView = nearbyView;
        app = (MyApplication) context.getApplicationContext();
        findCarModule = new FindCarByMapImpl();
    }

    public void startLocation(){
        // A cached location goes straight to the view. A new locator is started only when the
        // cache is null.
        bdLocation = app.getBdLocation();
        if (bdLocation == null){
            BTLocation btLocation = new BTLocation(context);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation curbdLocation) {
                    // The locator is stopped on its first result, success or failure, so the view
                    // gets one callback per start. The fresh location is stored only in this
                    // presenter's field.
                    btLocation.stop();
                    bdLocation = curbdLocation;
                    nearbyView.onLocationSucceed(bdLocation);
                }

                @Override
                public void failed() {
                    btLocation.stop();
                    nearbyView.onLocationFailed();
                }
            });

            btLocation.start();
        }else {
            nearbyView.onLocationSucceed(bdLocation);
        }
    }

    public void fetchDataFromServer(Map<String, String> map) {
        nearbyView.showProgressDialog();
        findCarModule.requestCarFromServer(map, new FindCarByMapModule.RequestListener() {
            @Override
            public void onCarSucceed(List<DituCheyuan> dituCheyuanList) {
                // obtainMessage takes a pooled Message that is already targeted at mHandler.
                Message message = mHandler.obtainMessage();
                message.what = NearbyFragPresenter.REQUEST_CAR_SUCCEED;
                message.obj = dituCheyuanList;
                mHandler.sendMessage(message);
            }

            @Override
            public void onCarFailed(String errorMsg) {
                Message message = mHandler.obtainMessage();
                message.what = NearbyFragPresenter.REQUEST_CAR_FAILDE;
                message.obj = errorMsg;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(String errorMsg) {
                Message message = mHandler.obtainMessage();
                message.what = INTERNET_ERROR;
                mHandler.sendMessage(message);
            }
        });
    }

    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog from fetchDataFromServer is dismissed for all three outcomes before the
            // switch.
            nearbyView.dismissProgressDialog();
            switch (msg.what) {
                case REQUEST_CAR_SUCCEED:
                    List<DituCheyuan> cheyuanList = (List<DituCheyuan>) msg.obj;
                    // An empty result shows a toast and does not call addMark2Map. A server
                    // failure, by contrast, passes an empty list to addMark2Map.
                    if (cheyuanList.size() == 0){
                        nearbyView.showToast("没有这种类型的车辆");
                    }else {
                        nearbyView.addMark2Map(cheyuanList);
                    }
                    break;
                case REQUEST_CAR_FAILDE:
                    String error = (String) msg.obj;
                    nearbyView.showToast(error);
                    nearbyView.addMark2Map(new ArrayList<DituCheyuan>());
                    break;
                case INTERNET_ERROR:
                    // The error text from onNetError is not used here. The dialog shows a fixed
                    // message, and its single button only dismisses it.
                    nearbyView.showSingleButtonDialog("提示", "网络不给力，请检查网络",
                            "好的", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    nearbyView.dismissDialog();
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Both callbacks are empty, so the result of the call is never passed to the view.
     */
    public void getCall(HashMap<String, String> paramsMap) {
        findCarModule.getCall(paramsMap, new FindCarByMapModule.CallRequest() {
            @Override
            public void onSucceed(String result) {

            }

            @Override
            public void onError(String result) {

            }
        });
    }
}

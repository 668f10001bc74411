/*
 * Looks up areas matching typed text for a selection screen and hands the matches to an
 * ISelectInterAreaView. getAreaList sends a GetLikeArea request through a goods-source module, and
 * every outcome, including network errors and an empty list, becomes a message to mHandler. The
 * handler either fills the view's adapter with the stored list or shows the view's no-data state.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ISelectInterAreaView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectInterAreaPresenter extends WTBasePresenter<ISelectInterAreaView>{

    private Context mContext;
    private  ISelectInterAreaView mView;
    private IGoodsSourceModule goodsSourceModule;
    private int pid = 1;
    private String strInput;
    private ArrayList<GoodsSource> goodsSourceArrayList;
    public SelectInterAreaPresenter(Context mContext, ISelectInterAreaView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * The typed text is kept in strInput and sent as txt; a new GoodsSourceImpl and error listener
     * are created on each call.
     */
    public void getAreaList(String input){
        strInput = input;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "GetLikeArea");
        paramsMap.put("txt", strInput);
        goodsSourceModule = new GoodsSourceImpl(mContext);
        // Network error, no data and timeout are all reported the same way as an empty result.
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void noData() {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void timeOut() {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
        goodsSourceModule.getInterAreaList(paramsMap, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> goodsSources) {
                // An empty list counts as a failure, so the view shows its no-data state rather
                // than an empty adapter.
                if (goodsSources.size() == 0) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_LIST_FAILED;
                    mHandler.sendMessage(message);
                } else {
                    // Stored before the message is sent, since mHandler reads the list from this
                    // field rather than from the message.
                    goodsSourceArrayList = goodsSources;
                    Message message = mHandler.obtainMessage();
                    message.what = GET_LIST_SUCCESS;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailed(String msg) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }


    private final int GET_LIST_SUCCESS = 0, GET_LIST_FAILED = 1;

    /**
     * Bound to the Looper of the thread that created the presenter, so initAdapter and showNoDate
     * run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    mView.initAdapter(goodsSourceArrayList);
                    break;
                case GET_LIST_FAILED:
                    mView.showNoDate();
                    break;
                default:
                    break;
            }
        }
    };
}

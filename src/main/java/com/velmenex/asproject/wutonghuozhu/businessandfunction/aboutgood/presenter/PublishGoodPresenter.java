/*
 * Presenter for the goods-publishing screen; it only keeps the context, casts it to
 * IPublishGoodView and reads MyApplication from its application context, and its handler acts on
 * no message code.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IPublishGoodView;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;

public class PublishGoodPresenter extends WTBasePresenter<IPublishGoodView> {

    private Context context;
    private IPublishGoodView iPublishGoodView;
    private MyApplication myApplication;

    public PublishGoodPresenter(Context context) {
        this.context = context;
        // The context must implement IPublishGoodView, or this cast throws.
        iPublishGoodView = (IPublishGoodView) context;
        // getApplicationContext must return a MyApplication, or the cast fails.
        myApplication = (MyApplication) context.getApplicationContext();
    }
    /**
     * 声明Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}

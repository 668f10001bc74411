/*
 * Fetches the detail of one moving-service record and shows it in a MoveHouseDetailView, and
 * separately sends a points-deduction request. getData shows a progress dialog, passes the ids to
 * MoveHouseDetailImpl and turns the callback into a Message for handler. handler dismisses the
 * dialog and then either fills the view with the bean or shows the error text.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.view.MoveHouseDetailView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.MoveHouseDetailBean;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.MoveHouseDetailImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IMoveHouseDetailModule;

import java.util.HashMap;

public class MoveHouseDetailPresenter extends WTBasePresenter<MoveHouseDetailView> {

    private static final int GET_DATA_SUCCESS = 0;
    private static final int GET_DATA_FAILED = 1;

    private MoveHouseDetailImpl detailImpl;
    private MoveHouseDetailView detailView;

    public MoveHouseDetailPresenter(MoveHouseDetailView detailView, Context context){
        this.detailView = detailView;
        this.detailImpl = new MoveHouseDetailImpl(context);
    }
    /**
     * mainId is sent as id and userId as custid. The dialog shown here is dismissed by handler
     * whichever way the request ends.
     */
    public void getData(String mainId , String userId){
        detailView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "detail");
        map.put("id", mainId);
        map.put("custid", userId);
        detailImpl.getMoveHouseDetail(map, new IMoveHouseDetailModule.onGetMoveHouseDetailListener() {
            @Override
            public void Success(MoveHouseDetailBean moveHouseDetailBean) {
                Message msg = new Message();
                msg.what = GET_DATA_SUCCESS;
                msg.obj = moveHouseDetailBean;
                handler.sendMessage(msg);
            }

            @Override
            public void Failed(String errorMsg) {
                Message msg = new Message();
                msg.what = GET_DATA_FAILED;
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds the presenter, so initData and the error
     * message run on that thread rather than inside the module callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            detailView.dismissProgressDialog();
            switch (msg.what){
                case GET_DATA_SUCCESS:
                    MoveHouseDetailBean moveHouseDetailBean = (MoveHouseDetailBean) msg.obj;
                    detailView.initData(moveHouseDetailBean);
                    break;
                case GET_DATA_FAILED:
                    // Concatenating "" turns obj into text, so a null error object is shown as the
                    // word null.
                    detailView.showShortString(msg.obj + "");
                    break;
            }
        }
    };
    /**
     * Sends the line id, the given user id and the logged-in user's id. Both callbacks are empty,
     * so the outcome is never reported to the view.
     */
    public void deductionPoints(String mainLineId ,String userId){
        HashMap<String ,String> map = new HashMap<>();
        map.put("MainLineID",mainLineId);
        map.put("cust_id",userId);
        map.put("huiyuan_id",WTUserManager.INSTANCE.getCurrentUser().userId + "");
        detailImpl.deductionPoints(map, new IMoveHouseDetailModule.onDeductionPointsListener() {
            @Override
            public void Success(String msg) {

            }

            @Override
            public void Failed(String errorMsg) {

            }
        });
    }
}

/*
 * Loads and shows the signed-in user's goods sources for one route, a page at a time, and runs the
 * per-row actions: confirm shipped, republish and open bid details. Each module callback is turned
 * into a Handler message, and every view update happens in handleMessage. The page counter, the
 * load-more and refresh flags and the row list are shared between the request methods and the
 * handler. initDate must run first because it creates the module the other methods call.
 * acceptGood, rePublish and doBid take positions into the list currently held.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerHomeView;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodSourceManagerHomePresenter extends WTBasePresenter<IGoodSourceManagerHomeView> {

    private Context context;
    private IGoodSourceManagerHomeView goodSourceManagerView;
    private int userId;
    private IGoodsSourceModule goodsSourceModule;
    /**
     * Rows currently shown. A first-page load or a refresh replaces it with the reply list itself,
     * and a load-more appends to it. The positions given to acceptGood, rePublish and doBid index
     * into it.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList = new ArrayList<GoodsSource>();
    /**
     * Page number sent as "pid". refreshData resets it to 1 and loadMoreData increments it. It is
     * stepped back when a load-more ends in a network error, a timeout or no data.
     */
    private int pid = 1;
    /**
     * Set once initAdapter has been called, so later lists go through refreshData instead. The
     * no-data branch uses it to push the emptied list only when an adapter exists.
     */
    private boolean refresh  = false;
    /**
     * Set by loadMoreData to make a reply append instead of replace. Every list, error and no-data
     * message clears it.
     */
    private boolean isLoadMore = false;
    // 是否正在刷新
    private boolean isRefresh = false;
    /**
     * Message codes for list and row-action results. Network errors and timeouts arrive as 1234,
     * and no data arrives as 1235.
     */
    private final int GET_LIST_SUCCESS = 0;
    private final int GET_LIST_FAILED = 1;
    private final int CONFIRM_GOOD_SUCCESS = 2;
    private final int CONFIRM_GOOD_FAILED = 3;
    private final int REPUBLISH_SUCCESS = 4;
    private final int REPUBLISH_FAILED = 5;
    private final int GET_LIST_SUCCESS_NO_MORE = 6;
    /**
     * Created without a Looper, so it runs on the thread that constructed the presenter, and
     * module callbacks reach the view only through here. The progress dialog is dismissed before
     * every message is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            goodSourceManagerView.dismissProgressDialog();
            switch (msg.what) {
                case GET_LIST_SUCCESS:

                    // Only the first load that is not a pull refresh builds the adapter. For
                    // example, initDate's reply calls initAdapter, while a later refreshData or
                    // loadMoreData reply calls refreshData.
                    if (!refresh&&!isRefresh) {

                        goodSourceManagerView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    } else {
                        goodSourceManagerView.refreshData(goodsSourceArrayList);
                    }
                    isLoadMore = false;
                    isRefresh = false;

                    break;
                // Same as the branch above, then tells the view there are no further pages.
                case GET_LIST_SUCCESS_NO_MORE:
                    if (!refresh&&!isRefresh) {

                        goodSourceManagerView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    } else {
                        goodSourceManagerView.refreshData(goodsSourceArrayList);
                    }
                    goodSourceManagerView.noMoreData();
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case GET_LIST_FAILED:
                    // The no-data message or the list reply that always follows ends the request,
                    // so the page and flags are left for it.
                    break;

                case CONFIRM_GOOD_SUCCESS:
                    goodSourceManagerView.showShortString("该货源确认发出");
                    // Reloads page 1 for the stored route so the confirmed row shows its new
                    // state.
                    refreshData(fromArea,toArea);
                    break;
                case CONFIRM_GOOD_FAILED:
                    goodSourceManagerView.showShortString("操作失败");
                    break;
                case REPUBLISH_SUCCESS:
                    goodSourceManagerView.showShortString("已刷新货源");
                    refreshData(fromArea,toArea);
                    break;
                case REPUBLISH_FAILED:
                    goodSourceManagerView.showShortString("操作失败");
                    break;

                // On a failed load-more, the page step is given back: pid 3 returns to 2, so the
                // next loadMoreData asks for page 3 again. The view receives an empty list and a
                // network dialog.
                case 1234:
                    goodSourceManagerView.dismissProgressDialog();
                    if (isLoadMore) {
                        pid--;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    goodSourceManagerView.refreshData(new ArrayList<GoodsSource>());
                    goodSourceManagerView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            goodSourceManagerView.dismissDialog();
                        }
                    });
                    break;
                // No data on a first-page load or refresh empties the list, so size 0 shows the
                // no-data hint, whose reload calls getNewGoodSourceList with the stored route. No
                // data on a load-more steps pid back and keeps the rows, so a non-empty list shows
                // the "all loaded" toast.
                case 1235:
                    goodSourceManagerView.dismissProgressDialog();
                    if (!isLoadMore) {
                        goodsSourceArrayList = new ArrayList<GoodsSource>();
                        if (refresh) {
                            goodSourceManagerView.refreshData(goodsSourceArrayList);
                        }
                    } else {
                        pid--;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    if (null == goodsSourceArrayList) {
                        goodSourceManagerView.showNoDataHint(null, "抱歉，您未发布此线路货源~", "重新加载",
                                new BaseFragment.OnInternetErrClickListener() {
                                    @Override
                                    public void reload() {
                                        getGoodSourceList();
                                    }
                                });
                    }else if (goodsSourceArrayList.size()>0) {
                        goodSourceManagerView.showShortString("已经加载全部");
                    }else{
                        goodSourceManagerView.showNoDataHint(null, "抱歉，您未发布此线路货源~", "重新加载",
                                new BaseFragment.OnInternetErrClickListener() {
                                    @Override
                                    public void reload() {
                                        getNewGoodSourceList(fromArea,toArea);
                                    }
                                });
                    }

                    break;

            }
        }
    };
    /**
     * Route filter, stored by initDate, refreshData and loadMoreData. The handler reuses it after
     * confirm or republish and for the no-data reload.
     */
    private String fromArea;
    private String toArea;


    /**
     * Keeps only the application context, so the presenter holds no reference to the caller's
     * Activity.
     */
    public GoodSourceManagerHomePresenter(Context context, IGoodSourceManagerHomeView goodSourceManagerView) {
        this.context = context.getApplicationContext();
        this.goodSourceManagerView = goodSourceManagerView;
    }

    /**
     * Clears the rows, takes the user id from the current user (left unchanged when there is
     * none), and creates the module. Network errors and timeouts are mapped to 1234 and no data to
     * 1235, then the page at the current pid is requested.
     */
    public void initDate(final String fromArea, final String toArea) {
        this.fromArea = fromArea;
        this.toArea = toArea;
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (null != wtUser)
            userId = wtUser.getUserId();
        goodsSourceArrayList.clear();
        goodsSourceModule = new GoodsSourceImpl(context);

        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message message = mHandler.obtainMessage();
                message.what = 1234;
                mHandler.sendMessage(message);
            }

            @Override
            public void noData() {
                Message message = mHandler.obtainMessage();
                message.what = 1235;
                mHandler.sendMessage(message);
            }

            @Override
            public void timeOut() {
                Message message = mHandler.obtainMessage();
                message.what = 1234;
                mHandler.sendMessage(message);

            }
        });
        getNewGoodSourceList(fromArea, toArea);
    }

    /**
     * Requests the current page by user id and pid only, without the route. The progress dialog is
     * skipped while a refresh is running.
     */
    public void getGoodSourceList() {

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("huiyuan_id", "" + userId);
        stringStringHashMap.put("pid", "" + pid);

        if (!isRefresh ) {
            goodSourceManagerView.showProgressDialog();
        }

        goodsSourceModule.getManagerList(stringStringHashMap, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> ga) {

                // A load-more appends the reply to the held rows, and any other load takes the
                // reply list as the new rows.
                if (isLoadMore) {
                    int size = ga.size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(ga.get(i));
                    }
                } else {

                    goodsSourceArrayList = ga;
                }

                Message message = mHandler.obtainMessage();
                // A reply under 10 rows ends paging. For example, 7 rows send
                // GET_LIST_SUCCESS_NO_MORE, while 10 rows send GET_LIST_SUCCESS.
                if(ga.size()<10){
                    message.what = GET_LIST_SUCCESS_NO_MORE;
                }else {
                    message.what = GET_LIST_SUCCESS;
                }
                mHandler.sendMessage(message);

            }

            @Override
            public void onFailed(String reason) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same reply handling as getGoodSourceList, but the route is sent too and no progress dialog
     * is opened here, although the handler still dismisses one.
     */
    public void getNewGoodSourceList(String fromArea, String toArea) {

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("huiyuan_id", "" + userId);
        stringStringHashMap.put("pid", "" + pid);
        stringStringHashMap.put("from_area", fromArea);
        stringStringHashMap.put("to_area", toArea);
        goodsSourceModule.getManagerList(stringStringHashMap, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> ga) {

                if (isLoadMore) {
                    int size = ga.size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(ga.get(i));
                    }
                } else {

                    goodsSourceArrayList = ga;
                }

                Message message = mHandler.obtainMessage();
                if(ga.size()<10){
                    message.what = GET_LIST_SUCCESS_NO_MORE;
                }else {
                    message.what = GET_LIST_SUCCESS;
                }

                mHandler.sendMessage(message);

            }

            @Override
            public void onFailed(String reason) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the goods id of the row at groupPosition as a string. On success the handler reloads
     * page 1.
     */
    public void acceptGood(int groupPosition) {
        goodSourceManagerView.showProgressDialog();
        goodsSourceModule.confirmGoodWasSent(goodsSourceArrayList.get(groupPosition).getGoodsId()+"", new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = mHandler.obtainMessage();
                message.what = CONFIRM_GOOD_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String reason) {
                Message message = mHandler.obtainMessage();
                message.what = CONFIRM_GOOD_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the goods id of the row at groupPosition as a string. On success the handler reloads
     * page 1.
     */
    public void rePublish(int groupPosition) {
        goodSourceManagerView.showProgressDialog();
        goodsSourceModule.rePublishGood(goodsSourceArrayList.get(groupPosition).getGoodsId()+"", new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String reason) {
                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sets isRefresh so that the reply updates the existing adapter instead of building one.
     */
    public void refreshData(String fromArea, String toArea) {
        this.fromArea = fromArea;
        this.toArea = toArea;
        pid =1;
        isRefresh = true;

        getNewGoodSourceList(fromArea, toArea);
    }

    /**
     * pid is raised before the request is sent. Net-error and no-data messages lower it again.
     */
    public void loadMoreData(String fromArea, String toArea) {
        this.fromArea = fromArea;
        this.toArea = toArea;
        pid++;
        isLoadMore = true;
        getNewGoodSourceList(fromArea, toArea);

    }

    /**
     * Passes bid type 2, the row's route and its goods id as "line_id". The view starts the
     * Intent.
     */
    public void doBid(int position) {
        Intent intent = new Intent()
                .setClass(context, BidDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bid_type", 2);
        bundle.putString("from_area", goodsSourceArrayList.get(position).getFrom_area() + "");
        bundle.putString("to_area", goodsSourceArrayList.get(position).getTo_area() + "");
        bundle.putString("line_id", goodsSourceArrayList.get(position).getGoodsId() + "");
        intent.putExtras(bundle);
        goodSourceManagerView.toBidDetail(intent);
    }
}

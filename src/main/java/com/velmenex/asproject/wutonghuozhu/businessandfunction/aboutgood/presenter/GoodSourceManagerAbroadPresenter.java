/*
 * Drives a list screen of the current user's goods sources. It pages the list from a goods-source
 * module, confirms or republishes single entries, and reports results to the view. Each network
 * callback only posts a message code to mHandler, whose handleMessage makes the view calls.
 * initDate must run before fetching or republishing, since it creates the shared module and
 * installs the error listener that posts the network-error and no-data codes. Paging state lives
 * in pid, isLoadMore, isRefresh and refresh, which the request methods and the handler share.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.IGoodSourceManagerAbroadView;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodSourceManagerAbroadPresenter extends WTBasePresenter<IGoodSourceManagerAbroadView> {


    /**
     * Created in initDate and null until then, so getNewGoodSourceList and rePublish depend on
     * initDate having run.
     */
    private IGoodsSourceModule goodsSourceModule;
    /**
     * Rows gathered so far. It stays null until the first successful page, and the no-data branch
     * in mHandler uses that null to tell a first empty load from a later one.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList;
    /**
     * Set once the first page has gone to initAdapter; after that, every list result goes to
     * refreshData on the view instead of building a new adapter.
     */
    private boolean refresh = false;

    /**
     * isLoadMore makes the next list reply append instead of replace, and isRefresh marks a
     * pull-to-refresh. The handler clears both after a list result, a no-data message or a
     * network-error message.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    /**
     * One-based page index sent as pageIndex. loadMoreData increments it, and the no-data and
     * network-error branches step it back.
     */
    private int pid = 1;


    /**
     * Message codes for mHandler; the listener in initDate posts the literal codes 1234 and 1235
     * alongside these.
     */
    private final int GET_LIST_SUCCESS = 0;
    private final int GET_LIST_FAILED = 1;
    private final int CONFIRM_GOOD_SUCCESS = 2;
    private final int CONFIRM_GOOD_FAILED = 3;

    private final int REPUBLISH_SUCCESS = 4;
    private final int REPUBLISH_FAILED = 5;
    private final int GET_LIST_SUCCESS_NO_MORE = 6;

    private Context context;

    private IGoodSourceManagerAbroadView mView;

    public GoodSourceManagerAbroadPresenter(Activity activity, IGoodSourceManagerAbroadView view) {
        // Keeps the application context rather than the activity, for building the goods-source
        // modules.
        this.context = activity.getApplicationContext();
        this.mView = view;
    }

    public void initDate() {

        goodsSourceModule = new GoodsSourceImpl(context);
        // netError and timeOut both post 1234, so they share one handler branch; noData posts
        // 1235.
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message message = mHandler.obtainMessage();
                // network error
                message.what = 1234;
                mHandler.sendMessage(message);
            }

            @Override
            public void noData() {
                Message message = mHandler.obtainMessage();
                // no data
                message.what = 1235;
                mHandler.sendMessage(message);
            }

            @Override
            public void timeOut() {
                Message message = mHandler.obtainMessage();
                // handled like a network error
                message.what = 1234;
                mHandler.sendMessage(message);
            }
        });

        getNewGoodSourceList();
    }


    public void getNewGoodSourceList() {
        HashMap<String, String> params = new HashMap<>();
        // Reads userId from the current user, so a null current user would throw here.
        params.put("Cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        params.put("pageIndex", "" + pid);
        // Only a first-page load shows the progress dialog; load-more pages (pid 2 and up) show
        // none, though the handler still dismisses it.
        if (pid <= 1) {
            mView.showProgressDialog();
        }

        goodsSourceModule.getManagerAbroadList(params, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> list) {
                // Load-more appends the page, so 10 rows held plus 10 new gives 20. A first load
                // or a refresh replaces the list with the reply's list.
                if (isLoadMore) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(list.get(i));
                    }
                } else {
                    goodsSourceArrayList = list;
                }

                // Posted rather than applied directly so the view is touched only on the handler's
                // thread.
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String msg) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    public void acceptGood(int id, String accept) {

        mView.showProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id + "");
        params.put("Action", accept);
        // Uses its own module instance, so the error listener from initDate is not set on this
        // request.
        GoodsSourceImpl goodsSource = new GoodsSourceImpl(context);
        goodsSource.sendAcceptGoodsInter(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String obj) {
                Message message = mHandler.obtainMessage();
                message.what = CONFIRM_GOOD_SUCCESS;
                // The reply string travels in obj, though the handler shows a fixed message.
                message.obj = obj;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String obj) {
                Message message = new Message();
                message.what = CONFIRM_GOOD_FAILED;
                message.obj = obj;
                mHandler.sendMessage(message);
            }
        });


    }

    public void rePublish(int id, String action) {
        mView.showProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id + "");
        params.put("Action", action);

        // Goes through the shared module, which carries the error listener set in initDate.
        goodsSourceModule.refreshGoodInter(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String obj) {

                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String obj) {
                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });

    }


    /**
     * 刷新
     */
    public void refreshData() {
        // Resetting pid to 1 reloads the first page and lets getNewGoodSourceList show the
        // progress dialog; isRefresh routes the reply to refreshData on the view.
        isRefresh = true;
        pid = 1;
        getNewGoodSourceList();
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        isLoadMore = true;
        // If this page fails or comes back empty, the handler's error branches take this increment
        // back.
        pid += 1;
        getNewGoodSourceList();
    }


    /**
     * Created with no looper argument during construction, so handleMessage runs on the looper of
     * the thread that built the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, whether for the list or an action, closes the progress dialog first.
            mView.dismissProgressDialog();

            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    // The first load from initDate goes to initAdapter and sets refresh. Later
                    // loads, load-more included, go to refreshData with the whole accumulated
                    // list.
                    if (refresh || isRefresh) {
                        mView.refreshData(goodsSourceArrayList);
                    } else {
                        mView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    }

                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case GET_LIST_FAILED:
                    // The no-data message or the list reply that always follows ends the request,
                    // so the page and flags are left for it.
                    break;
                // no data
                case 1235:
                    mView.dismissProgressDialog();
                    // A null list means no page has loaded yet. On load-more, a non-empty list
                    // means a later page came back empty, so everything is already shown.
                    if (goodsSourceArrayList == null) {
                        mView.showNoDataHint(null, "抱歉，您未发布此线路货源~", "重新加载", new BaseFragment.OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                            }
                        });
                    } else if (isLoadMore && goodsSourceArrayList.size() > 0) {
                        mView.showShortString("已经加载全部");
                    } else {
                        // An empty first page on refresh: replace the rows with an empty list so
                        // the view shows none, then show the hint.
                        goodsSourceArrayList = new ArrayList<>();
                        mView.refreshData(goodsSourceArrayList);
                        mView.showNoDataHint(null, "抱歉，您未发布此线路货源~", "重新加载", new BaseFragment.OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                            }
                        });
                    }
                    if (isLoadMore) {
                        // Undo the load-more increment. At page 3, loadMoreData made pid 4; an
                        // empty page 4 puts it back to 3, so the next load-more asks for page 4
                        // again.
                        pid -= 1;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                // network error
                case 1234:
                    mView.dismissProgressDialog();
                    // Clears the shown list, while goodsSourceArrayList itself is left as it was.
                    mView.refreshData(new ArrayList<>());
                    mView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            mView.dismissDialog();
                        }
                    });
                    if (isLoadMore) {
                        // Same rollback as the no-data branch, so a failed load-more retries the
                        // same page.
                        pid -= 1;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case CONFIRM_GOOD_SUCCESS:
                    mView.showShortString("该货源确认发出!");
                    break;
                case CONFIRM_GOOD_FAILED:
                    mView.showShortString("操作失败！");
                    break;

                case REPUBLISH_SUCCESS:
                    mView.showShortString("已刷新货源");
                    // Republishing reloads from page 1 through refreshData, whose reply comes back
                    // as a fresh list message.
                    refreshData();
                    break;
                case REPUBLISH_FAILED:
                    mView.showShortString("操作失败");
                    break;
                // Handled like GET_LIST_SUCCESS, then tells the view that no further pages exist.
                case GET_LIST_SUCCESS_NO_MORE:
                    if (refresh || isRefresh) {
                        mView.refreshData(goodsSourceArrayList);
                    } else {
                        mView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    }

                    isLoadMore = false;
                    isRefresh = false;
                    mView.noMoreData();
                    break;
            }
        }
    };
}

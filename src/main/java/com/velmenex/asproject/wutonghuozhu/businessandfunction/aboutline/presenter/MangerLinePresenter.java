/*
 * Drives the line-management screen by asking SpeLineModule for pages of the user's lines and for
 * priority, delete, republish and one-key refresh actions. Every listener callback is turned into
 * a Message on mHandler, so the view is only updated from handleMessage. The page number pid and
 * the flags isRefresh, isLoadMore, isNotify and isOneKeyRefresh are set before a fetch and read
 * when its result arrives, which decides whether the list is appended to or replaced. Success of a
 * republish or a one-key refresh resets pid to 1 and fetches again.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineImpl;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.module.SpeLineModule;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.MangerLineView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MangerLinePresenter extends WTBasePresenter<MangerLineView> {

    private Context context;
    private MangerLineView mangerLineView;
    private SpeLineModule speLineModule;
    /**
     * Page number sent with each list request; starts at 1, is raised by getMoredata and is
     * lowered again when that load-more fails.
     */
    private int pid;
    private List<SpeLine> speLineList;
    private List<Picking> mPickingList;

    public static final int GET_MY_LINE_SUCCESS = 1;
    public static final int GET_MY_LINE_FAILED = 2;
    /**
     * Every request's onNetError sends this one code, so one handler case covers network failure
     * for fetch, priority, delete, republish and one-key refresh.
     */
    private static final int GET_MY_LINE_NET_ERROR = 20;

    public static final int PRIOR_MY_LINE_SUCCESS = 3;
    public static final int PRIOR_MY_LINE_FAILED = 4;
    public static final int DELETE_MY_LINE_SUCCESS = 5;
    public static final int DELETE_MY_LINE_FAILDE = 6;
    public static final int REPUBLISH_MY_LINE_SUCCEED = 7;
    public static final int ONKEY_REFRESH_SUCCEED = 17;
    public static final int REPUBLISH_MY_LINE_FAILDE = 16;
    public static final int ONKEY_REFRESH_FAILED = 18;
    //校验设置优先
    private boolean isPrioring = false;
    /**
     * Set by setRefresh to block a second republish; setIsItemRefresh is the only other code that
     * writes it.
     */
    private boolean isItemRefresh = false;
    private boolean isOneKeyRefresh= false;
    /**
     * Set when a republish succeeds, so the refetch that follows replaces the list instead of
     * appending to it.
     */
    private boolean isNotify;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;


    public MangerLinePresenter(Context context, MangerLineView mangerLineView) {
        this.context = context;
        this.mangerLineView = mangerLineView;
        this.speLineModule = new SpeLineImpl(context);
        pid = 1;
    }

    /**
     * Shows the progress dialog before fetching page pid; handleMessage dismisses it for every
     * message.
     */
    public void fetchLineData() {
        mangerLineView.showProgressDialog();
        getData4Servers();
    }

    /**
     * Requests page pid and forwards only the line list on success; the Picking list from
     * onSuccess is not passed on.
     */
    public void getData4Servers() {
        speLineModule.getMySpeLineListFromServer(pid,
                new SpeLineModule.OnGetSpeLineListListener() {
                    @Override
                    public void onSuccess(List<SpeLine> line, List<Picking> pick) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MY_LINE_SUCCESS;
                        message.obj = line;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailed(String str) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MY_LINE_FAILED;
                        message.obj = str;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onNetError(String str) {
                        Message message = mHandler.obtainMessage();
                        message.what = GET_MY_LINE_NET_ERROR;
                        message.obj = str;
                        mHandler.sendMessage(message);
                    }
                });
    }



    /**
     * Toggles one line's priority. While isPrioring is true it returns after a toast, so only one
     * priority request is pending at a time.
     */
    public void setPrior(final List<SpeLine> mSpelineList, final SpeLine mSpeLine, final int position){
        if (isPrioring){
            ToastUtils.shortStringToast(context,"后台正在进行优先设置操作");
            return;
        }
        setPrior(true);
        mangerLineView.showProgressDialog();
        // The current is_precedence value is sent, not the toggled one; the local copy is flipped
        // only after the server reports success.
        speLineModule.changeSpeLinePriority(mSpeLine.getLineId() + "" ,mSpeLine.getIs_precedence(),
                new SpeLineModule.OnGetSpeLineResponseListener() {
                    @Override
                    public void Success(String strSuccess) {
                        Message message = mHandler.obtainMessage();
                        message.what = MangerLinePresenter.PRIOR_MY_LINE_SUCCESS;
                        // Flips the flag: 0 becomes 1, and 1 (or any other value) becomes 0, which
                        // is then written back into the list and sent to the view.
                        int is_precedence =  mSpeLine.getIs_precedence() == 0 ? 1 : 0;
                        mSpeLine.setIs_precedence(is_precedence);
                        mSpelineList.set(position,mSpeLine);
                        message.obj = is_precedence;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String ErrorMessage) {
                        Message message = mHandler.obtainMessage();
                        message.what = MangerLinePresenter.PRIOR_MY_LINE_FAILED;
                        message.obj = ErrorMessage;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message  erroeMessge = mHandler.obtainMessage();
                        // No obj is attached, so the handler shows its fixed network dialog rather
                        // than the exception text.
                        erroeMessge.what = MangerLinePresenter.GET_MY_LINE_NET_ERROR;
                        mHandler.sendMessage(erroeMessge);
                    }
                });
    }

    /**
     * deleteList holds positions into mSpeLineList; their line ids are joined with semicolons into
     * one request.
     */
    public void deleteSpline(final List<SpeLine> mSpeLineList, final List<Integer> deleteList){
        mangerLineView.showProgressDialog();
        String lineids = "";
        for (int i =0;i < deleteList.size();i++){
            // For example, positions [0, 2] with line ids 11 and 13 build ";11;13".
            lineids = lineids + ";" + mSpeLineList.get(deleteList.get(i)).getLineId();
        }
        // Drops the leading semicolon, turning ";11;13" into "11;13"; an empty deleteList leaves
        // the empty string.
        lineids = lineids != "" ? lineids.substring(1,lineids.length()) : lineids;
        speLineModule.deleteSpeLine(lineids, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String strSuccess) {
                Message message = mHandler.obtainMessage();
                speLineList = new ArrayList<>();
                for (int i =0;i < deleteList.size();i++){
                    speLineList.add(mSpeLineList.get(i));
                }
                message.what = MangerLinePresenter.DELETE_MY_LINE_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String ErrorMessage) {
                Message message = mHandler.obtainMessage();
                message.obj = ErrorMessage;
                message.what = MangerLinePresenter.DELETE_MY_LINE_FAILDE;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message  erroeMessge = mHandler.obtainMessage();
                erroeMessge.what = MangerLinePresenter.GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(erroeMessge);
            }
        });
    }

    /**
     * Only a line whose is_precedence is 1 opens the bid screen; any other value shows a short
     * message instead.
     */
    public void setBid(List<SpeLine> mSpeLineList, int position){
        if (mSpeLineList.get(position).getIs_precedence() == 1){
            mangerLineView.jumpBidActivity(position);
        }else{
            mangerLineView.showShortString("请先设置优先");
        }
    }

    public void setIsItemRefresh(boolean isItemRefresh){
        this.isItemRefresh = isItemRefresh;
    }

    /**
     * Republishes the line at position. isItemRefresh blocks repeat calls, and nothing shown here
     * sets it back to false.
     */
    public void setRefresh(List<SpeLine> mSpeLineList, int position){
        if (isItemRefresh){
            ToastUtils.shortStringToast(context,"后台正在进行刷新操作");
            return;
        }
        setIsItemRefresh(true);
        mangerLineView.showProgressDialog();
        speLineModule.rePublishSpeLine(mSpeLineList.get(position).getLineId() + "", new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String strSuccess) {
                mHandler.sendEmptyMessage(REPUBLISH_MY_LINE_SUCCEED);
            }

            @Override
            public void Failed(String ErrorMessage) {
                Message message = mHandler.obtainMessage();
                message.what = MangerLinePresenter.REPUBLISH_MY_LINE_FAILDE;
                message.obj = ErrorMessage;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message  erroeMessge = mHandler.obtainMessage();
                erroeMessge.what = MangerLinePresenter.GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(erroeMessge);
            }
        });
    }

    /**
     * isOneKeyRefresh is set first so that the refetch triggered by ONKEY_REFRESH_SUCCEED replaces
     * the list and resets the pull view.
     */
    public void setOneKeyRefresh(){
        isOneKeyRefresh = true;
        mangerLineView.showProgressDialog();
        speLineModule.oneKeyReFreshSpeLine(new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String strSuccess) {
                mHandler.sendEmptyMessage(ONKEY_REFRESH_SUCCEED);
            }

            @Override
            public void Failed(String ErrorMessage) {
                Message message = mHandler.obtainMessage();
                message.obj = ErrorMessage;
                message.what = ONKEY_REFRESH_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message  erroeMessge = mHandler.obtainMessage();
                erroeMessge.what = MangerLinePresenter.GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(erroeMessge);
            }
        });
    }

    /**
     * If a load-more is already pending, it only shows the progress dialog again; otherwise it
     * moves to the next page and fetches it, and handleMessage clears isLoadMore.
     */
    public void getMoredata() {
        if (isLoadMore) {
            mangerLineView.showProgressDialog();
        }else {
            mangerLineView.showProgressDialog();
            isLoadMore = true;
            pid++;
            getData4Servers();
        }
    }

    /**
     * Goes back to page 1 and marks the result as a replacement. No progress dialog is shown here,
     * unlike fetchLineData.
     */
    public void refreshList() {
        pid = 1;
        isRefresh = true;
        getData4Servers();
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the
     * presenter, so all view calls below run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing here first means no message leaves the progress dialog showing.
            mangerLineView.dismissProgressDialog();
            switch (msg.what) {
                case GET_MY_LINE_SUCCESS:
                    mangerLineView.dismissNoDataHint();
                    mangerLineView.dismissProgressDialog();
                    List<SpeLine> mySpeLineEntityList = (List<SpeLine>) msg.obj;
                    // A plain fetch with no flag set, such as the first load, appends the page to
                    // the list.
                    if (!isRefresh && !isNotify && !isLoadMore && !isOneKeyRefresh)
                        mangerLineView.notifyRecyclerView(mySpeLineEntityList);
                    // Pull-to-refresh and one-key refresh both reset the pull view and replace the
                    // list with page 1.
                    if (isRefresh || isOneKeyRefresh) {
                        mangerLineView.getRecycleView().setViewBack();
                        isRefresh = false;
                        isOneKeyRefresh = false;
                        mangerLineView.notifyReFreshList(mySpeLineEntityList);
                    }
                    // A refetch after a republish replaces the list, then clears the flag.
                    if (isNotify) {
                        mangerLineView.notifyReFreshList(mySpeLineEntityList);
                        isNotify = false;
                    }

                    // A load-more result is appended to the list already shown.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mangerLineView.notifyRecyclerView(mySpeLineEntityList);
                    }
                    break;
                case GET_MY_LINE_FAILED:
                    if (isRefresh) {
                        mangerLineView.getRecycleView().setViewBack();
                        isRefresh = false;
                    }
                    // A failure on page 1 means there is nothing to show, so the no-data hint is
                    // displayed.
                    if (pid == 1) {
                        //第一页 ，显示无数据
                        mangerLineView.showNoDataHint();
                    }
                    // Undoes the increment from getMoredata so the next scroll asks for the same
                    // page again; for example, a failed page 3 sets pid back to 2.
                    if (isLoadMore){
                        isLoadMore = false;
                        pid--;
                        mangerLineView.showShortString("已加载全部");
                    }
                    isOneKeyRefresh = false;
                    mangerLineView.getRecycleView().setViewBack();
                    break;
                case GET_MY_LINE_NET_ERROR:
                    mangerLineView.getRecycleView().setViewBack();
                    if (isRefresh) {
                        mangerLineView.getRecycleView().setViewBack();
                        isRefresh = false;
                    }
                    // The dialog's only button closes it; the request is not retried.
                    mangerLineView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            mangerLineView.dismissDialog();
                        }
                    });
                    // Same rollback as the failure case, so a network error during load-more does
                    // not skip a page.
                    if (isLoadMore){
                        isLoadMore = false;
                        pid--;
                    }
                    isOneKeyRefresh = false;
                    mangerLineView.dismissProgressDialog();
                    break;


                case PRIOR_MY_LINE_SUCCESS:
                    mangerLineView.notifyPriorView((int)msg.obj);
                    break;
                case PRIOR_MY_LINE_FAILED:
                    mangerLineView.showShortString((String) msg.obj);
                    break;
                case DELETE_MY_LINE_SUCCESS:
                    mangerLineView.notifyDeleteRecyclerview();
                    break;
                case DELETE_MY_LINE_FAILDE:
                    mangerLineView.showShortString((String) msg.obj);
                    break;

                case REPUBLISH_MY_LINE_SUCCEED:
                    // isNotify must be set before fetchLineData so that its result replaces the
                    // list.
                    isNotify = true;
                    pid = 1;
                    fetchLineData();
                    ToastUtils.shortStringToast(context,"重新发布成功");
                    break;
                case REPUBLISH_MY_LINE_FAILDE:
                    mangerLineView.showShortString((String) msg.obj);
                    break;
                case ONKEY_REFRESH_SUCCEED:
                    // isOneKeyRefresh is still true from setOneKeyRefresh, so this fetch's result
                    // takes the replace branch.
                    pid = 1;
                    fetchLineData();
                    mangerLineView.showShortString("刷新专线成功");
                    break;
                case ONKEY_REFRESH_FAILED:
                    mangerLineView.showShortString((String) msg.obj);
                    break;
                default:
                    break;
            }
            // The priority lock is released after any message is handled, not only after priority
            // results.
            if (isPrioring)
                setPrior(false);

        }
    };

    /**
     * Overload of setPrior that only sets the lock; the list-taking setPrior uses it to lock, and
     * handleMessage uses it to unlock.
     */
    public void setPrior(boolean prioring) {
        isPrioring = prioring;
    }
}

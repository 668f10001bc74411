/*
 * Presenter for a paged list of frequent sender or receiver contacts; show_what, read from the
 * launching Intent, decides whether each load, edit and delete uses the module's From or To call.
 * Module callbacks only post a Message to mHandler, whose handleMessage then updates
 * frequentLinkManArrayList and the view on the thread that created the presenter. Paging state is
 * shared: pid is the page number, isLoadMore makes a success append instead of replace, and
 * isRefresh skips the progress dialog and triggers refreshData. initLinkManList must run first,
 * because backToPublish, editLinkMan, changeDefault and doDelete index into the list its load
 * fills.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.view.ILinkManView;
import com.velmenex.asproject.wutonghuozhu.config.WTBasePresenter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.FrequentLinkManImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IFrequentLinkManModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;

/**
 *
 * 描述：联系人模块的P层
 *
 */
public class LinkManPresenter extends WTBasePresenter<ILinkManView> {

    /**
     * The same object as context, cast in the constructor, so a Context that does not implement
     * ILinkManView fails there with ClassCastException.
     */
    private ILinkManView iLinkManView;
    private IFrequentLinkManModule frequentLinkManModule;

    /**
     * Search keyword sent with every list request; it is kept across later pages and refreshes
     * until setSkey changes it.
     */
    private String skey = "";
    /**
     * One-based page number: loadMoreData raises it before the request, and the failure and
     * network-error branches lower it again, so a failed page 3 leaves pid at 2.
     */
    private int pid = 1;

    private Context context;

    /**
     * Set only by loadMoreData so the next success appends; cleared after a success, a list
     * failure or a network error.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    //消息类型
    private final int GET_LINKMAN_LIST_SUCCESS = 0;
    private final int GET_LINKMAN_LIST_FAILED = 1;

    /**
     * Used for both a default-state change and a delete; its success branch reloads from page one.
     */
    private final int CHANGE_STATE_SUCCESS = 2;
    private final int CHANGE_STATE_FAILED = 3;

    //常用联系人的状态
    private int show_what;
    //从哪里来的
    private int from_where;
    //常用联系人集合
    private ArrayList<FrequentLinkMan> frequentLinkManArrayList;
    /**
     * 声明Handler，处理子线程发来的消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0 to 3 come from the request listeners below; 1234 and 1235 come from the
            // error listener registered in the constructor.
            switch (msg.what) {
                case GET_LINKMAN_LIST_SUCCESS:
                    // A load-more success copies the new page onto the held list, so the view gets
                    // the whole list, e.g. 10 held rows plus 10 new rows gives 20.
                    if (isLoadMore) {
                        iLinkManView.dismissProgressDialog();
                        //获取新数据
                        ArrayList<FrequentLinkMan> frequentLinkManList = (ArrayList<FrequentLinkMan>) msg.obj;
                        int size = frequentLinkManList.size();
                        //添加到原集合
                        for (int i = 0; i < size; i++) {
                            FrequentLinkMan frequentLinkMan = frequentLinkManList.get(i);
                            frequentLinkManArrayList.add(frequentLinkMan);
                        }
                        //回调View层加载更多方法,传入新数据
                        iLinkManView.loadMoreData(frequentLinkManArrayList);
                    } else {
                        //初始化原集合
                        frequentLinkManArrayList = (ArrayList<FrequentLinkMan>) msg.obj;
                        // A first load or a refresh replaces the list reference with the received
                        // one and rebuilds the adapter.
                        iLinkManView.initLinkManList(frequentLinkManArrayList);
                        iLinkManView.initAdapter();
                    }

                    if (isRefresh) {
                        //下拉刷新
                        iLinkManView.refreshData();
                        isRefresh = false;
                    }

                    // Checked on the combined list, so an empty extra page keeps the earlier rows
                    // visible and shows no hint.
                    if (frequentLinkManArrayList.isEmpty()) {
                        //一条数据都没有
                        iLinkManView.showNoDataHint(null, "没有相关联系人数据", null, null);
                    } else {
                        //有数据就显示
                        iLinkManView.dismissNoDataHint();
                    }
                    // Cleared only after the append above has used it.
                    isLoadMore = false;
                    iLinkManView.dismissProgressDialog();
                    break;
                case GET_LINKMAN_LIST_FAILED:
                    //获取数据失败
                    if (isLoadMore) {
                        // Undoes the increment made by loadMoreData, so the next load-more asks
                        // for the same page again.
                        pid--;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    iLinkManView.dismissProgressDialog();
                    break;
                case CHANGE_STATE_SUCCESS:
                    //操作联系人状态成功
                    iLinkManView.dismissProgressDialog();
                    //重新刷新界面
                    reFreshData();
                    break;
                case CHANGE_STATE_FAILED:
                    //操作联系人状态失败
                    iLinkManView.dismissProgressDialog();
                    break;
                //网络不佳或超时
                case 1234:
                    // Network failure or timeout: the page is rolled back as on a list failure,
                    // then the view is reset and a one-button notice is shown.
                    if (isLoadMore) {
                        pid--;
                    }
                    isLoadMore = false;
                    iLinkManView.dismissProgressDialog();
                    iLinkManView.setViewBack();
                    iLinkManView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            iLinkManView.dismissDialog();
                        }
                    });
                    break;
                //没有数据
                case 1235:
                    // A null list means no load has succeeded yet, an empty list means the last
                    // load returned no rows, and otherwise the held rows stay and the user is told
                    // all are loaded.
                    iLinkManView.dismissProgressDialog();
                    if (frequentLinkManArrayList == null) {
                        iLinkManView.showNoDataHint(null, "没有相关联系人数据", null, null);
                    } else if (frequentLinkManArrayList.isEmpty()) {
                        iLinkManView.showNoDataHint(null, "没有相关联系人", null, null);
                    } else {
                        iLinkManView.showShortString("已经加载全部");
                    }
                    break;
            }
        }
    };

    /**
     * The context must be the view itself; the module's error listener is set once here, sending
     * both network failure and timeout to 1234 and no data to 1235.
     */
    public LinkManPresenter(Context context) {
        this.context = context;
        iLinkManView = (ILinkManView) context;
        frequentLinkManModule = new FrequentLinkManImpl();
        frequentLinkManModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // obtainMessage binds the message to mHandler, so sendMessage delivers it to
                // handleMessage on the handler's thread.
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1235;
                mHandler.sendMessage(msg);
            }
        });
    }

    //初始化联系人列表
    public void initLinkManList(Intent intent) {
        String title;
        // getExtras returns null for an Intent with no extras, and the getInt calls then throw;
        // missing keys default to 0.
        Bundle bundle = intent.getExtras();
        show_what = bundle.getInt("show_what", 0);
        from_where = bundle.getInt("from_where", 0);
        // Any value other than TARGET_IS_FROM selects the receiver list and title.
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            loadFrom();
            title = "常用发货人";
        } else {
            loadTo();
            title = "常用收货人";
        }

        iLinkManView.setTitle(title);
    }

    //点击某一项
    public void backToPublish(int position) {
        // The chosen contact is turned into Gson JSON and stored under linkman_from or linkman_to
        // to match the list side.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        FrequentLinkMan frequentLinkMan = frequentLinkManArrayList.get(position);
        Gson gson = new Gson();
        String json = gson.toJson(frequentLinkMan);
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            //来自发货人
            bundle.putString("linkman_from", json);
        } else {
            bundle.putString("linkman_to", json);
        }
        intent.putExtras(bundle);
        iLinkManView.backToPublish(intent);
    }

    public void cancel() {
        // Goes back through the same view call as backToPublish, but with neither linkman_from nor
        // linkman_to set.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        iLinkManView.backToPublish(intent);
    }

    //加载更多
    public void loadMoreData() {
        isLoadMore = true;
        // Raised before the request; mHandler lowers it again if this page fails or times out.
        pid++;
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            loadFrom();
        } else {
            loadTo();
        }
    }

    //搜索获取skey
    public void setSkey(String result) {
        // Only stored; it takes effect on the next loadFrom or loadTo.
        skey = result;
    }

    //刷新页面
    public void reFreshData() {
        // Back to page one with the refresh flag set, so the success branch replaces the list and
        // calls refreshData.
        pid = 1;
        isRefresh = true;
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            loadFrom();
        } else {
            loadTo();
        }
    }

    //加载发货人数据
    private void loadFrom() {
        // Skipped during a refresh; the success branch calls refreshData instead.
        if (!isRefresh) {
            iLinkManView.showProgressDialog();
        }
        // The page number is sent as a string, e.g. pid 2 becomes "2"; results go through mHandler
        // and are not applied here.
        frequentLinkManModule.getLinkManListFrom(skey, pid + "", new IFrequentLinkManModule.OnGetLinkManListListener() {
            @Override
            public void Success(ArrayList<FrequentLinkMan> obj) {
                Message message = new Message();
                message.what = GET_LINKMAN_LIST_SUCCESS;
                message.obj = obj;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String reason) {
                // The failure reason is dropped; only the message code reaches the handler.
                Message message = new Message();
                message.what = GET_LINKMAN_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    //加载收货人数据
    private void loadTo() {
        // Same flow as loadFrom, but through getLinkManListTo.
        if (!isRefresh) {
            iLinkManView.showProgressDialog();
        }
        frequentLinkManModule.getLinkManListTo(skey, pid + "", new IFrequentLinkManModule.OnGetLinkManListListener() {
            @Override
            public void Success(ArrayList<FrequentLinkMan> obj) {
                Message message = new Message();
                message.what = GET_LINKMAN_LIST_SUCCESS;
                message.obj = obj;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String reason) {
                Message message = new Message();
                message.what = GET_LINKMAN_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    //编辑某一个联系人
    public void editLinkMan(int position) {
        Intent intent = new Intent();
        // Opens LinkManOperateActivity with new_or_edit set to 1, the contact as JSON under the
        // key for its side, and show_what and from_where passed on.
        intent.setClass(context, LinkManOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("show_what", show_what);
        FrequentLinkMan frequentLinkMan = frequentLinkManArrayList.get(position);
        Gson gson = new Gson();
        String json = gson.toJson(frequentLinkMan);
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            //来自发货人
            bundle.putString("linkman_from", json);
        } else {
            bundle.putString("linkman_to", json);
        }
        bundle.putInt("from_where", from_where);
        bundle.putInt("new_or_edit", 1);
        intent.putExtras(bundle);
        iLinkManView.toLinkManOperate(intent);
    }

    //改变联系人默认状态
    public void changeDefault(boolean isDefault, int position) {
        // isDefault maps to "1" or "0", which is written onto the held contact before the request,
        // so the local object changes even if the request fails.
        String state = "0";
        if (isDefault) {
            state = "1";
        }
        FrequentLinkMan frequentLinkMan = frequentLinkManArrayList.get(position);
        frequentLinkMan.setIsDefault(state);
        // Two separate checks: only the sender branch shows the progress dialog, and a show_what
        // matching neither constant sends no request.
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            //修改发货人
            iLinkManView.showProgressDialog();
            frequentLinkManModule.editLinkManFrom(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
                @Override
                public void Success(String result) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String reason) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }
        if (show_what == LongDistancePresenter.TARGET_IS_TO) {
            frequentLinkManModule.editLinkManTo(frequentLinkMan, new IFrequentLinkManModule.OnOperateLinkManListener() {
                @Override
                public void Success(String result) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String reason) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    public void deleteLinkMan(final int position) {
        // Asks for confirmation first; only the positive button calls doDelete, and both buttons
        // close the dialog.
        iLinkManView.showDialog("温馨提示", "您确定要删除该联系人吗？", 1, "取消", "确定", new SampleDialog.OnClickListener() {
            @Override
            public void onPositive() {
                doDelete(position);
                iLinkManView.dismissDialog();
            }

            @Override
            public void onNegative() {
                iLinkManView.dismissDialog();
            }
        });
    }

    public void doDelete(int position) {
        // The contact is deleted by its id; on success the list is reloaded from page one through
        // CHANGE_STATE_SUCCESS instead of removing the row locally.
        FrequentLinkMan frequentLinkMan = frequentLinkManArrayList.get(position);
        //删除该联系人
        iLinkManView.showProgressDialog();
        if (show_what == LongDistancePresenter.TARGET_IS_FROM) {
            frequentLinkManModule.deleteLinkManFrom(frequentLinkMan.getId(), new IFrequentLinkManModule.OnOperateLinkManListener() {
                @Override
                public void Success(String result) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String reason) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }
        if (show_what == LongDistancePresenter.TARGET_IS_TO) {
            frequentLinkManModule.deleteLinkManTo(frequentLinkMan.getId(), new IFrequentLinkManModule.OnOperateLinkManListener() {
                @Override
                public void Success(String result) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_SUCCESS;
                    mHandler.sendMessage(message);
                }

                @Override
                public void Failed(String reason) {
                    Message message = new Message();
                    message.what = CHANGE_STATE_FAILED;
                    mHandler.sendMessage(message);
                }
            });
        }
    }
}

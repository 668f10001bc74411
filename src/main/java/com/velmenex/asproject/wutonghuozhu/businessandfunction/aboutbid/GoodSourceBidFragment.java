package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.BidRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Bidding;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.BiddingImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;

/**
 * The page of BidManagerActivity: the current user's goods-source bids. Each row can be edited
 * (BidDetailActivity, bid_type 2), started or paused, and deleted; after each change the list is
 * loaded again. A goods bid is known to the server by its goods id (Bidding.getId()).
 */
public class GoodSourceBidFragment extends BaseFragment {
    private static final int EDIT_BID = 21;

    private View rootView;
    private FrameLayout flContent;
    private RecyclerView rvBid;
    private BidRecyclerAdapter mAdapter;
    private ArrayList<Bidding> biddings = new ArrayList<>();
    private BiddingImpl biddingModule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_good_source_bid, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        flContent = getChildView(rootView, R.id.fl_good_source_bid);
        rvBid = getChildView(rootView, R.id.rv_good_source_bid);
        rvBid.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        biddingModule = new BiddingImpl(mActivity);
        biddingModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showInternetErr(flContent, new OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                                loadBids();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showNoDataHint(flContent, "暂无货源竞价", null, null);
                    }
                });
            }

            @Override
            public void timeOut() {
                netError();
            }
        });
        mAdapter = new BidRecyclerAdapter(biddings, mActivity);
        mAdapter.setOnEditClickListener(new BidRecyclerAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int position) {
                Bidding bidding = biddings.get(position);
                Intent intent = new Intent(mActivity, BidDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("bid_type", 2);
                bundle.putString("from_area", "" + bidding.getFrom_area_id());
                bundle.putString("to_area", "" + bidding.getTo_area_id());
                bundle.putString("line_id", "" + bidding.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, EDIT_BID);
            }
        });
        mAdapter.setOnStartCheckedChangeListener(new BidRecyclerAdapter.OnStartCheckedChangeListener() {
            @Override
            public void onCheckedChange(int position, boolean checked) {
                String id = "" + biddings.get(position).getId();
                showProgressDialog();
                if (checked) {
                    biddingModule.stopGoodBid(id, new ChangeListener("已暂停竞价"));
                } else {
                    biddingModule.startGoodBid(id, new ChangeListener("已开始竞价"));
                }
            }
        });
        mAdapter.setOnDeleteClickListener(new BidRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(final int position) {
                showDialog("", "确定要删除该竞价吗？", 0, "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog();
                        showProgressDialog();
                        biddingModule.deleteGoodBid("" + biddings.get(position).getId(), new ChangeListener("已删除"));
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
            }
        });
        rvBid.setAdapter(mAdapter);
        loadBids();
    }

    /**
     * Loads the first page of the user's goods bids and shows it.
     */
    private void loadBids() {
        showProgressDialog();
        String userId = "" + WTUserManager.INSTANCE.getCurrentUser().userId;
        biddingModule.getGoodSourceBidData(userId, "1", new IBiddingModule.OnGetBidDataListener() {
            @Override
            public void Success(final ArrayList<Bidding> biddingList) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        biddings = biddingList;
                        mAdapter.setBiddings(biddings);
                        mAdapter.notifyDataSetChanged();
                        if (biddings.isEmpty()) {
                            showNoDataHint(flContent, "暂无货源竞价", null, null);
                        } else {
                            dismissNoDataHint();
                        }
                    }
                });
            }

            @Override
            public void Failed(final String msg) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString(msg);
                    }
                });
            }
        });
    }

    /**
     * After a start, pause or delete: shows the outcome and loads the list again, so the rows show
     * the server's state.
     */
    private class ChangeListener implements IBiddingModule.OnGetMaxBidListener {
        private final String successText;

        ChangeListener(String successText) {
            this.successText = successText;
        }

        @Override
        public void Success(String result) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    showShortString(successText);
                    loadBids();
                }
            });
        }

        @Override
        public void Failed(final String msg) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    showShortString(msg);
                    loadBids();
                }
            });
        }
    }

    private void runOnUi(Runnable runnable) {
        if (mActivity != null && isAdded()) {
            mActivity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_BID && resultCode == Activity.RESULT_OK) {
            loadBids();
        }
    }
}

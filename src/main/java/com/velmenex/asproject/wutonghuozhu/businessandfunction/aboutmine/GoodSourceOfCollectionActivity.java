/*
 * Shows the user's collected goods sources as a list that can be pulled to refresh and scrolled to
 * load more pages. onCreate sets up the views and the CollectionImpl error listener, then requests
 * page 1. Each successful page is parsed into GoodsSource objects and given province, city and
 * county names looked up through the area module. Each page either replaces or extends the list,
 * depending on isLoadMore. The listeners and callbacks share pid and isLoadMore, and view work
 * from callbacks is posted through the shared Handler. Tapping an item opens the detail screen for
 * a result, and an OK result reloads from page 1.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 收藏的货源信息界面
 */
public class GoodSourceOfCollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private GoodSourceRecyclerAdapter mAdapter;
    private ArrayList<GoodsSource> goodsSources;
    private CollectionImpl collectionImpl;
    private PullToOperateRecyclerView rvGoodSourceList;
    private FrameLayout flContent; // 没有数据时显示
    /**
     * Created on the main thread, so the runnables posted from the collection and error callbacks
     * touch the views there.
     */
    private Handler handler = new Handler();
    /**
     * Last requested page number; it starts at 1 and is reset to 1 on refresh and on an OK result
     * from the detail screen.
     */
    private int pid = 1;
    /**
     * Set only by the load-more listener; it makes Success append instead of replace and lets
     * Failed roll pid back, and both callbacks clear it.
     */
    private boolean isLoadMore = false;
    private IAreaModule areaModule = new AreaImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_source_of_collection);
        initView();
        // initView must run first because the request uses collectionImpl. Results reach the views
        // only through handler.post, which cannot run before onCreate returns, so the layout
        // manager from initData is in place before setAdapter.
        getCollectionGoodSource(pid);

        showProgressDialog(); // 显示弹框
        initData();
        setListener();
    }

    /**
     * Builds a new adapter over the current goodsSources list and reattaches both listeners; every
     * successful page goes through here, so the view is rebound from scratch each time.
     */
    private void setAdapter() {
        mAdapter = new GoodSourceRecyclerAdapter(this, goodsSources);
        mAdapter.setOnGoodSourceItemClickListener(new GoodSourceRecyclerAdapter.OnGoodSourceItemClickListener() {
            @Override
            public void Click(GoodsSource source) {
                toGoodSourceDetail(source);
            }
        });
        rvGoodSourceList.setAdapter(mAdapter);

        // 刷新
        rvGoodSourceList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvGoodSourceList.setRefresh();
                // Refresh restarts from page 1 with isLoadMore left false, so Success replaces the
                // list.
                pid = 1;
                getCollectionGoodSource(1);
            }
        });


        // 加载更多
        rvGoodSourceList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if it fails, Failed moves it back, e.g.
                // pid goes from 2 to 3 on scroll and back to 2 on failure.
                pid++;
                showProgressDialog();
                isLoadMore = true;
                getCollectionGoodSource(pid);
            }
        });
    }

    private void initData() {
        rvGoodSourceList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
    }

    private void initView() {
        goodsSources = new ArrayList<>();
        collectionImpl = new CollectionImpl();
        collectionImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            // An empty list versus a non-empty one separates "no collected items at all", shown as
            // a placeholder in flContent, from "paging reached the end", shown as a toast.
            @Override
            public void noData() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        rvGoodSourceList.setViewBack();
                        if (goodsSources != null) {
                            if (goodsSources.size() == 0) {
                                showNoDataHint(flContent, "没有货源数据", null, null);
                            } else {
                                showShortString("已经加载全部数据");
                            }
                        }
                    }
                });
            }

            @Override
            public void timeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });
        imgBack = (ImageView) findViewById(R.id.collection_image_good_source_info_back);
        flContent = (FrameLayout) findViewById(R.id.collection_fl_content); // 没有数据时显示
        rvGoodSourceList = (PullToOperateRecyclerView) findViewById(R.id.collection_rv_good_source_list);
    }

    /**
     * Fetches one page of collected goods sources, sending the page number as a string.
     */
    private void getCollectionGoodSource(int page) {

        collectionImpl.getCollectionListGoodSource(String.valueOf(page), new ICollectionModule.OnGetCollectionListListener() {
            @Override
            public void Success(JsonArray result) {
                // First loads and refreshes start a fresh list; on load-more the new items are
                // added after the existing ones.
                if (!isLoadMore) {
                    goodsSources = new ArrayList<>();
                }
                // The Gson JsonArray is written back to text so that org.json can read it and hand
                // each element to GoodsSource.parseGoodSource.
                String jsons = new Gson().toJson(result);
                try {
                    JSONArray array = new JSONArray(jsons);
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        GoodsSource source = GoodsSource.parseGoodSource(array.getJSONObject(i));
                        Area fromArea = areaModule.getAreaById(source.getFrom_area());
                        Area toArea = areaModule.getAreaById(source.getTo_area());
                        // When the looked-up origin area has no province name, all three origin
                        // fields become empty strings instead of copying city and county.
                        if (fromArea.getSheng() != null) {
                            source.setFrom_sheng(fromArea.getSheng());
                            source.setFrom_shi(fromArea.getShi());
                            source.setFrom_xian(fromArea.getXian());
                        } else {
                            source.setFrom_sheng("");
                            source.setFrom_shi("");
                            source.setFrom_xian("");
                        }
                        // The same rule applies to the destination area.
                        if (toArea.getSheng() != null) {
                            source.setTo_sheng(toArea.getSheng());
                            source.setTo_shi(toArea.getShi());
                            source.setTo_xian(toArea.getXian());
                        } else {
                            source.setTo_sheng("");
                            source.setTo_shi("");
                            source.setTo_xian("");
                        }
                        goodsSources.add(source);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared before posting so the next request defaults to replace mode.
                isLoadMore = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 设置为上下数据加载后的默认状态
                        rvGoodSourceList.setViewBack();
                        // The adapter is rebuilt over the list as it stands now, whether that list
                        // was replaced or extended.
                        setAdapter();
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void Failed() {
                // Only a load-more request advanced pid, so only that case rolls it back.
                if (isLoadMore) {
                    pid--;
                }
                isLoadMore = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 设置为上下数据加载后的默认状态
                        rvGoodSourceList.setViewBack();
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_image_good_source_info_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新界面数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by toGoodSourceDetail.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 刷新界面
            pid = 1;
            getCollectionGoodSource(1);
            // Rebinding an empty list clears the old items from the view; the page-1 items are
            // bound by the setAdapter call in Success.
            goodsSources = new ArrayList<>();
            setAdapter();
        }
    }

    /**
     * 去货源详情界面
     */
    public void toGoodSourceDetail(GoodsSource source) {
        Intent intent = new Intent();
        intent.setClass(this, GoodSourceDetailActivity.class);
        Bundle bundle1 = new Bundle();
        // The item, including the area names filled in while parsing, is passed as Gson JSON under
        // the key good_source.
        bundle1.putString("good_source", new Gson().toJson(source));
        intent.putExtras(bundle1);
        startActivityForResult(intent, 1);
    }
}

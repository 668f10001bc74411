package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公司类收藏列表的基类: the collected records of one kind (cType), paged, each shown as name, kind,
 * contact and phone (item_company_of_collection). Pull to refresh, pull up for the next page; a tap
 * hands the record to the subclass.
 *
 * @param <T> the record's bean, parsed with Gson from the list's rows
 */
public abstract class BaseCompanyCollectionActivity<T> extends BaseActivity implements View.OnClickListener {

    /**
     * The collected records of one kind, as CollectionImpl's lists ask for them.
     */
    private static final String LIST_URL = "https://api.freight-app.example/ManageData.ashx";

    private ImageView imgBack;
    protected FrameLayout flContent;
    protected PullToOperateRecyclerView mRecyclerView;
    protected ArrayList<T> records = new ArrayList<>();
    private int pid = 1;
    private boolean isLoadMore = false;//是否是上拉加载
    protected int mCurrentPosition = -1;//点击项的position
    private Handler handler = new Handler();

    protected abstract int getLayoutId();

    protected abstract int getBackId();

    protected abstract int getContentId();

    protected abstract int getRecyclerViewId();

    /**
     * The kind of record collected (5 company, 6 company branch).
     */
    protected abstract String getCType();

    protected abstract Class<T> getRecordClass();

    protected abstract String getNoDataHint();

    protected abstract void bindRecord(CompanyHolder holder, T record);

    protected abstract void onRecordClick(T record);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setRecyclerView();
        showProgressDialog();
        getCollectionList(pid);
    }

    private void initView() {
        imgBack = (ImageView) getView(getBackId());
        imgBack.setOnClickListener(this);
        flContent = (FrameLayout) getView(getContentId());
        mRecyclerView = (PullToOperateRecyclerView) getView(getRecyclerViewId());
    }

    private void setRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<CompanyHolder>() {
            @Override
            public CompanyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.item_company_of_collection, parent, false);
                return new CompanyHolder(view);
            }

            @Override
            public void onBindViewHolder(final CompanyHolder holder, int position) {
                bindRecord(holder, records.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentPosition = holder.getAdapterPosition();
                        if (mCurrentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onRecordClick(records.get(mCurrentPosition));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        });
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                pid = 1;
                isLoadMore = false;
                getCollectionList(pid);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pid++;
                showProgressDialog();
                isLoadMore = true;
                getCollectionList(pid);
            }
        });
    }

    /**
     * 获取我收藏的列表. An empty page means nothing collected (first page) or all loaded.
     */
    private void getCollectionList(int page) {
        HashMap<String, String> map = new HashMap<>();
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        map.put("type", "GetCollectList");
        map.put("huiyuan_id", (user == null || user.isNullUser()) ? "0" : String.valueOf(user.getUserId()));
        map.put("cType", getCType());
        map.put("pid", String.valueOf(page));
        HttpRequest.instance().sendGet(LIST_URL, map, getClass(), new StringCallBack() {
            @Override
            public void onResponse(String response) {
                final ArrayList<T> page = new ArrayList<>();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JsonArray array = new JsonParser().parse(response).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement je : array) {
                            page.add(gson.fromJson(je, getRecordClass()));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.LogEInfo("collection", e.toString());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPage(page);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            pid = Math.max(1, pid - 1);
                        }
                        isLoadMore = false;
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        showShortString("加载失败");
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            pid = Math.max(1, pid - 1);
                        }
                        isLoadMore = false;
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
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
    }

    private void showPage(ArrayList<T> page) {
        mRecyclerView.setViewBack();
        dismissProgressDialog();
        if (!isLoadMore) {
            records.clear();
        }
        isLoadMore = false;
        if (page.isEmpty()) {
            if (records.isEmpty()) {
                showNoDataHint(flContent, getNoDataHint(), null, null);
            } else {
                pid = Math.max(1, pid - 1);
                showShortString("已经加载全部数据");
            }
        } else {
            records.addAll(page);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getBackId()) {//返回
            finish();
        }
    }

    static class CompanyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvKind;
        TextView tvPerson;
        TextView tvPhone;

        CompanyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_collection_company_name);
            tvKind = itemView.findViewById(R.id.tv_collection_company_kind);
            tvPerson = itemView.findViewById(R.id.tv_collection_company_person);
            tvPhone = itemView.findViewById(R.id.tv_collection_company_phone);
        }
    }
}

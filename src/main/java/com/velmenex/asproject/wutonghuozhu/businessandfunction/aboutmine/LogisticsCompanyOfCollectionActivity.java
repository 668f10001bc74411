package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.Activity;
import android.content.Intent;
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
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公司收藏界面: the companies (物流公司 / 配货信息部, cType 5) the user collected. A tap opens the
 * company detail, where it can be uncollected; it then leaves this list.
 */
public class LogisticsCompanyOfCollectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The collected records of one kind, as CollectionImpl's lists ask for them (cType 5 = company).
     */
    private static final String LIST_URL = "https://api.freight-app.example/ManageData.ashx";
    private static final String CTYPE_COMPANY = "5";

    private ImageView imgBack;
    private FrameLayout flContent;
    private PullToOperateRecyclerView mRecyclerView;
    private ArrayList<Picking> pickings = new ArrayList<>();
    private int pid = 1;
    private boolean isLoadMore = false;//是否是上拉加载
    private int mCurrentPosition = -1;//点击项的position
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_company_of_collection);
        initView();
        setRecyclerView();
        showProgressDialog();
        getCollectionCompany(pid);
    }

    private void initView() {
        imgBack = (ImageView) getView(R.id.collection_company_back);
        imgBack.setOnClickListener(this);
        flContent = (FrameLayout) getView(R.id.fl_company_of_collection);
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.collection_company_recyclerView);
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
                Picking picking = pickings.get(position);
                holder.tvName.setText(picking.getPickingName());
                holder.tvKind.setText(picking.getPickingKind());
                holder.tvPerson.setText(TextUtils.isEmpty(picking.getManager()) ? "" : "联系人：" + picking.getManager());
                String phone = !TextUtils.isEmpty(picking.getMobilePhone()) ? picking.getMobilePhone() : picking.getPhone();
                holder.tvPhone.setText(TextUtils.isEmpty(phone) ? "" : "电话：" + phone);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentPosition = holder.getAdapterPosition();
                        if (mCurrentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Intent intent = new Intent(LogisticsCompanyOfCollectionActivity.this, SpeLineFactoryDetailActivity.class);
                        intent.putExtra("picking", pickings.get(mCurrentPosition));
                        startActivityForResult(intent, 0);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return pickings.size();
            }
        });
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                pid = 1;
                isLoadMore = false;
                getCollectionCompany(pid);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pid++;
                showProgressDialog();
                isLoadMore = true;
                getCollectionCompany(pid);
            }
        });
    }

    /**
     * 获取我收藏的公司列表. An empty page means nothing collected (first page) or all loaded.
     */
    private void getCollectionCompany(int page) {
        HashMap<String, String> map = new HashMap<>();
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        map.put("type", "GetCollectList");
        map.put("huiyuan_id", (user == null || user.isNullUser()) ? "0" : String.valueOf(user.getUserId()));
        map.put("cType", CTYPE_COMPANY);
        map.put("pid", String.valueOf(page));
        HttpRequest.instance().sendGet(LIST_URL, map, LogisticsCompanyOfCollectionActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                final ArrayList<Picking> page = new ArrayList<>();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JsonArray array = new JsonParser().parse(response).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement je : array) {
                            page.add(gson.fromJson(je, Picking.class));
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
                        showPage(new ArrayList<Picking>());
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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

    private void showPage(ArrayList<Picking> page) {
        mRecyclerView.setViewBack();
        dismissProgressDialog();
        if (!isLoadMore) {
            pickings.clear();
        }
        isLoadMore = false;
        if (page.isEmpty()) {
            if (pickings.isEmpty()) {
                showNoDataHint(flContent, "没有公司数据", null, null);
            } else {
                pid = Math.max(1, pid - 1);
                showShortString("已经加载全部数据");
            }
        } else {
            pickings.addAll(page);
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_company_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail hands back the company; uncollected there ("0"), it leaves this list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            Picking picking = (Picking) data.getSerializableExtra("picking");
            if (picking != null && mCurrentPosition >= 0 && mCurrentPosition < pickings.size()
                    && "0".equals(picking.getCollectionState())) {
                pickings.remove(mCurrentPosition);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (pickings.isEmpty()) {
                    showNoDataHint(flContent, "没有公司数据", null, null);
                }
            }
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

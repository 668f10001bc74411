/*
 * Shows the user's collection counts per category as a list of rows and opens each category's
 * collection screen on tap. initData sets the title, creates the collection module with an error
 * listener, shows a progress dialog and starts the first fetch. The fetched JSON is parsed into
 * CollectionInfo entries in list, and each row pairs list, itemTitle and img by position. Module
 * callbacks hand their view changes to mHandler. After a child screen returns, needRefresh makes
 * onResume fetch again and replace the list, while an OK result with codes 0 to 4 reloads and
 * restarts the screen.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
public class MyCollectionActivity extends BaseActivity {

    private ImageButton imbBack;
    private TextView tvTitle;
    private RecyclerView rvCollection;
    private FrameLayout flContent;

    private List<CollectionInfo> list = new ArrayList<>();

    /**
     * Created when the activity is constructed, so it posts to the main thread, and every module
     * callback below routes its view changes through it.
     */
    private Handler mHandler = new Handler();

    private ICollectionModule iCollectionModule;

    /**
     * Set to true by onActivityResult and never reset, so once any child screen has returned, each
     * later onResume refetches the counts.
     */
    private boolean needRefresh = false;

    /**
     * img and itemTitle are parallel arrays indexed by row position: row i uses itemTitle[i],
     * img[i] and list.get(i), so all three must stay in the same order.
     */
    private int[] img = {R.drawable.icon_car_source_info, R.drawable.icon_wuliu_line_info, R.drawable.icon_about_line, R.drawable.icon_company_info, R.drawable.icon_wuliu_info_point};
    private String[] itemTitle = new String[]{"车源信息", "物流专线信息", "配货专线信息", "公司信息", "物流公司网点信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initView();
        initData();
    }

    private void initData() {
        tvTitle.setText("我的收藏");
        iCollectionModule = new CollectionImpl();
        iCollectionModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The button closes both this dialog and the progress dialog that initData
                        // opened before the fetch.
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The hint is placed inside flContent.
                        showNoDataHint(flContent, "没有车源数据", null, null);
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }
        });
        // The progress dialog is opened before the fetch so that Success or Failed can close it
        // once the counts arrive.
        showProgressDialog();
        getCollectionCount();
    }

    private void getCollectionCount() {
        iCollectionModule.getCollectionCounts(new ICollectionModule.OnGetCollectionListListener() {
            @Override
            public void Success(JsonArray result) {
                int size = result.size();
                Gson gson = new Gson();
                for (int i = 0; i < size; i++) {
                    CollectionInfo info = gson.fromJson(result.get(i).getAsJsonObject(), CollectionInfo.class);
                    // The element at index 1 is skipped, so list holds the server array with its
                    // second item removed. With elements e0 to e5, list becomes e0, e2, e3, e4,
                    // e5, and row 1 shows e2. The list is appended to rather than cleared, which
                    // holds on the first load when it is still empty.
                    if (!(i == 1)) {
                        list.add(info);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created only here, after the data is in list, because
                        // onBindViewHolder reads list.get(i) for each row. notifyDataSetChanged
                        // then redraws it.
                        initRecycleView();
                        rvCollection.getAdapter().notifyDataSetChanged();
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void Failed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void initView() {
        flContent = getView(R.id.fl_my_collection);
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        rvCollection = getView(R.id.rv_collection);
    }

    private void initRecycleView() {
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        rvCollection.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Inflated with a null parent. The child views are looked up once here and kept on
                // the holder, so binding does not search the layout again.
                final View view = View.inflate(MyCollectionActivity.this, R.layout.item_collection, null);
                RecyclerView.ViewHolder holder = new CollectionHolder(view);
                ((CollectionHolder) holder).iv = view.findViewById(R.id.iv_coll_img);
                ((CollectionHolder) holder).tvTitle = view.findViewById(R.id.tv_item_title);
                ((CollectionHolder) holder).ll = view.findViewById(R.id.ll_my_collection);
                ((CollectionHolder) holder).tvCount = view.findViewById(R.id.tv_collection_count);
                ((CollectionHolder) holder).tvTip = view.findViewById(R.id.tv_collection_tip);
                ((CollectionHolder) holder).tvTips = view.findViewById(R.id.tv_collection_tips);
                return holder;
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
                ((CollectionHolder) viewHolder).tvTitle.setText(itemTitle[i]);
                ((CollectionHolder) viewHolder).iv.setImageResource(img[i]);
                // The count is compared as text, so only the exact string "0" shows the 未收藏 state
                // and hides the count views. Any other value, such as "3", shows 已收藏 with that
                // number. Both branches set visibility explicitly because holders are reused
                // across rows.
                if (list.get(i).CollectCount.equals("0")) {
                    ((CollectionHolder) viewHolder).tvCount.setText("0");
                    ((CollectionHolder) viewHolder).tvCount.setVisibility(View.GONE);
                    ((CollectionHolder) viewHolder).tvTips.setVisibility(View.GONE);
                    ((CollectionHolder) viewHolder).tvTip.setText("未收藏");
                } else {
                    ((CollectionHolder) viewHolder).tvCount.setVisibility(View.VISIBLE);
                    ((CollectionHolder) viewHolder).tvTips.setVisibility(View.VISIBLE);
                    ((CollectionHolder) viewHolder).tvTip.setText("已收藏");
                    ((CollectionHolder) viewHolder).tvCount.setText(list.get(i).CollectCount);
                }

                ((CollectionHolder) viewHolder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is read from getLayoutPosition at click time rather than from
                        // the bound index i. Rows 1 and 2 open the same screen and differ only in
                        // the lineType extra. The request codes passed here are the values that
                        // onActivityResult switches on.
                        switch (viewHolder.getLayoutPosition()) {
                            case 0:
                                Intent intent0 = new Intent(MyCollectionActivity.this, CarSourceOfCollectionActivity.class);
                                startActivityForResult(intent0, 0);
                                break;
                            case 1:
                                Intent intent1 = new Intent(MyCollectionActivity.this, LogisticsLineOfCollectionActivity.class);
                                intent1.putExtra("lineType", "物流公司");
                                startActivityForResult(intent1, 2);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MyCollectionActivity.this, LogisticsLineOfCollectionActivity.class);
                                intent2.putExtra("lineType", "整车配货");
                                startActivityForResult(intent2, 3);
                                break;
                            case 3:
                                Intent intentCompany = new Intent(MyCollectionActivity.this, LogisticsCompanyOfCollectionActivity.class);
                                startActivityForResult(intentCompany, 4);
                                break;
                            case 4:
                                Intent intentLogCompany = new Intent(MyCollectionActivity.this, CompanyInfoOfCollectionActivity.class);
                                startActivityForResult(intentLogCompany, 5);
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // With five titles this gives four rows, 0 to 3, so list needs at least four
                // entries after the skip for every bind to find its data.
                return itemTitle.length - 1;//不显示最后一项
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is false on the first resume after onCreate, where initData has already fetched.
        // Activity results are delivered before onResume, so returning from a child screen sets
        // needRefresh in time for this check.
        if (needRefresh) {
            iCollectionModule.getCollectionCounts(new ICollectionModule.OnGetCollectionListListener() {
                @Override
                public void Success(JsonArray result) {
                    int size = result.size();
                    Gson gson = new Gson();
                    final List<CollectionInfo> fresh = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        CollectionInfo info = gson.fromJson(result.get(i).getAsJsonObject(), CollectionInfo.class);
                        if (!(i == 1)) {
                            fresh.add(info);
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared here because the list is appended to. Without this, the counts
                            // would be added again after the old ones.
                            list.clear();
                            list.addAll(fresh);
                            // initRecycleView installs a fresh adapter over the refilled list on
                            // each refresh.
                            initRecycleView();
                            rvCollection.getAdapter().notifyDataSetChanged();
                            dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void Failed() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result with a handled code, initData starts a new fetch. OnRefresh then
        // finishes this instance and launches a new one, which loads its own data from onCreate.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    initData();
                    OnRefresh();
                    break;
                case 1:
                    initData();
                    OnRefresh();
                    break;
                case 2:
                    initData();
                    OnRefresh();
                    break;
                case 3:
                    initData();
                    OnRefresh();
                    break;
                case 4:
                    initData();
                    OnRefresh();
                    break;
            }
        }
        // Set whatever the result, so the following onResume refetches even when the child screen
        // was cancelled.
        needRefresh = true;
    }

    /**
     * Replaces the screen with a new instance of itself. finish closes this one, and the new one
     * starts from onCreate with needRefresh false.
     */
    private void OnRefresh() {
        finish();
        startActivity(new Intent(MyCollectionActivity.this, MyCollectionActivity.class));
    }

    /**
     * Gson target for each array element. Content and CollectCount are filled from the JSON keys
     * named in the annotations, and only CollectCount is read on this screen.
     */
    class CollectionInfo {
        @SerializedName("Content")
        public String Content;

        @SerializedName("CollectCount")
        public String CollectCount;
    }

    /**
     * Views are assigned in onCreateViewHolder after construction, so the constructor only passes
     * the item view up.
     */
    static class CollectionHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView iv;
        LinearLayout ll;
        TextView tvCount;
        TextView tvTip;
        TextView tvTips;

        public CollectionHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a paged news list in a pull-to-refresh RecyclerView. A pull resets the page index to zero
 * and replaces the rows, and a push-up raises it and appends the next page. Both go through
 * initDatas, which posts the page index and then, on the UI thread, closes the header and footer,
 * parses the JSON array into informationBean objects and hands the combined list to the adapter.
 * The pid field is the page counter shared by these paths, and a failed append rolls it back.
 * Tapping a row opens a details screen with that row's url.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InformationDetailsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.WtInformationAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.databinding.FragmentHomeInfomationBinding;
import com.velmenex.asproject.wutonghuozhu.entity.bean.informationBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfomationFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,WtInformationAdapter.informationListener{

    private ClassicsHeader classicsHead;
    private ClassicsFooter footer;
    private RecyclerView rcyInformation;
    private View rootView;
    private FragmentHomeInfomationBinding binding;
    SmartRefreshLayout smartLayout;
    WtInformationAdapter wtInformationAdapter;
    /**
     * Rows currently shown. Type 1 results replace it and other results extend it, so it stays
     * null until the first response arrives.
     */
    List<informationBean> listData;
    /**
     * Zero-based page index sent as pageIndex. onRefresh resets it to 0, and onLoadMore increments
     * it before requesting.
     */
    private int pid=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up by id from the binding's root rather than through generated binding
        // fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_infomation, container, false);
        rootView=binding.getRoot();
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        smartLayout = rootView.findViewById(R.id.smartLayout);
        classicsHead = rootView.findViewById(R.id.classics_head);
        footer = rootView.findViewById(R.id.footer);
        rcyInformation = rootView.findViewById(R.id.rcy_information);
        //刷新
        smartLayout.setRefreshHeader(classicsHead);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setEnableRefresh(true);//下拉刷新
        smartLayout.setEnableLoadMore(true);//上拉加载
        smartLayout.setOnRefreshListener(this);
        smartLayout.setOnLoadMoreListener(this);
        rcyInformation.setLayoutManager(new LinearLayoutManager(getContext()));
        wtInformationAdapter=new WtInformationAdapter(getContext());
        wtInformationAdapter.setListener(this);
        rcyInformation.setAdapter(wtInformationAdapter);
        // The first page is requested here because initData is empty; type 1 means the result
        // replaces the list.
        initDatas(1);
    }

    @Override
    protected void initData() {
    }

    protected void initDatas(int type){
        String url = "https://android.chinawutong.com/NewsHandler.ashx";
        HashMap<String, String> param = new HashMap<>();
        param.put("type","NewsList");
        param.put("pageIndex",String.valueOf(pid));
        // Captures the page this request asked for, so a failure callback can tell whether pid has
        // moved on since.
        final int page = pid;
        HttpRequest.instance().sendPost(url, param,"getList", new StringCallBack() {
            @Override
            public void onError(final int code, final String message) {
                // Each callback returns early once the fragment has no activity, since there is
                // nowhere to run the UI work.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Undoes the increment from a failed load-more. With pid at 0, onLoadMore
                    // makes it 1 and page captures 1; on error pid == page, so pid goes back to 0
                    // and the next push asks for page 1 again. If a refresh reset pid to 0 in the
                    // meantime, pid no longer equals page and stays as it is.
                    if (type != 1 && pid == page) pid--;
                    dismissProgressDialog();
                    showShortString(message);
                    smartLayout.finishRefresh();
                    smartLayout.finishLoadMore();
                });
            }

            @Override
            public void onResponse(final String response) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    dismissProgressDialog();
                    smartLayout.finishRefresh();
                    smartLayout.finishLoadMore();
                    Gson gson = new Gson();
                     // The body must be a JSON array. A null result from Gson replaces listData on
                     // type 1 but adds nothing on an append.
                     List<informationBean>list = gson.fromJson(response,
                            new TypeToken<List<informationBean>>() {}.getType());
                    if (type==1){
                        listData=list;
                    }else {
                        // Appending starts from an empty list when no earlier type 1 result exists.
                        if (listData == null) listData = new ArrayList<>();
                        if (list != null) listData.addAll(list);
                    }
                    // The whole accumulated list is passed each time, not just the newly fetched
                    // page.
                    wtInformationAdapter.setMlist(listData);

                });
            }

            @Override
            public void onNetError(final Exception e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (type != 1 && pid == page) pid--;
                    dismissProgressDialog();
                    smartLayout.finishRefresh();
                    smartLayout.finishLoadMore();
                    dismissProgressDialog();
                    showShortString("网络错误");
                });
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
         // Refresh restarts from page 0, and type 1 replaces the rows.
         pid=0;
         initDatas(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //获取数据，
        pid++;
        // Type 2 appends; pid has already moved to the next page before the request.
        initDatas(2);

    }

    @Override
    public void itemClick(int i) {
          // The index is read against listData, the same list that was last given to the adapter.
          getContext().startActivity(new Intent(getContext(), InformationDetailsActivity.class)
                  .putExtra("url",listData.get(i).getUrl()));
    }
}

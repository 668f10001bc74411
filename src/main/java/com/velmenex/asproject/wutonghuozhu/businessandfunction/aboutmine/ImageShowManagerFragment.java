/*
 * Shows the uploaded images as a three-column grid under a full-width header, loaded page by page
 * through IImageShowModule with pull-to-refresh and load-more. Results are kept in imgList and
 * handed to the adapter. isLoadMore and pid decide which page is requested and whether a response
 * appends to or replaces the list. In edit mode, set by the host activity, a function bar offers
 * select-all and delete of checked images, and a successful delete reloads page one and asks the
 * activity to leave edit mode. Tapping an image opens ScanLargePicActivity with the whole list and
 * the tapped position.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DeleteDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ImageShowManagerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ImageShowInfo;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonghuozhu.entity.biz.module.IImageShowModule;

import java.util.ArrayList;

public class ImageShowManagerFragment extends BaseFragment{

    private View view;

    private LinearLayout llNoDateView;
    private PullToOperateRecyclerView rvImageList;
    private LinearLayout llFunctionParent;

    private TextView tvSelectAll;
    /**
     * Mirrors whether every item is selected. changeSelectState flips it, and the adapter's
     * selectedAll and exitSelectedAll callbacks set it when the adapter reports a change.
     */
    private boolean selectAll = false;
    private TextView tvDelete;

    private View headerView;

    private ImageShowManagerAdapter mAdapter;

    private IImageShowModule imageShowModule;
    private ArrayList<ImageShowInfo> imgList;
    /**
     * True while the pending request is a load-more, so its result is appended and a failure rolls
     * pid back. False means the result replaces the list.
     */
    private boolean isLoadMore = false;
    /**
     * Page number for the next request. It starts at 1, is reset to 1 by refresh and is
     * incremented by each load-more, and taken back when that load-more fails.
     */
    private int pid = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image_show_manager,container,false);
        headerView = inflater.inflate(R.layout.layout_image_show_manger_header,container,false);

        // initView must run first, because initData starts a request whose callbacks use mAdapter,
        // llNoDateView and rvImageList.
        initView();

        initData();

        return view;
    }

    protected void initView(){
        llNoDateView = (LinearLayout)getChildView(view,R.id.ll_no_date_view);
        rvImageList = (PullToOperateRecyclerView)getChildView(view,R.id.rv_image_list);

        mAdapter = new ImageShowManagerAdapter(getContext(),headerView);
        mAdapter.setOnFunctionClickListener(new ImageShowManagerAdapter.OnFunctionClickListener() {
            // The upload tile switches the activity to the upload fragment, and item taps open the
            // large view. The two selection callbacks keep the select-all button's colour, top
            // icon and selectAll flag in step with the adapter.
            @Override
            public void clickUploadPic() {
                //跳转到编辑模式
                ((ImageShowActivity)getActivity()).showUpload();
            }

            @Override
            public void onItemClickListener(int position,LinearLayout linearLayout) {
                showLargeImg(position,linearLayout);
            }

            @Override
            public void exitSelectedAll() {
                tvSelectAll.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_black));
                Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_single_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSelectAll.setCompoundDrawables(null, drawable, null, null);
                selectAll = false;
            }

            @Override
            public void selectedAll() {
                Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_single_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSelectAll.setTextColor(ContextCompat.getColor(getContext(),R.color.color_title_bg));
                tvSelectAll.setCompoundDrawables(null,drawable, null, null);
                selectAll = true;
            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        // Header positions take the full span and items take one column. With a span count of 3,
        // the header fills a row and the images sit three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeader = mAdapter.isHeader(position);
                return isHeader ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        rvImageList.setLayoutManager(gridLayoutManager);
        rvImageList.setRootView(view);

        rvImageList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The view is put into refresh state before the reload, and setViewBack in the
                // request callbacks returns it to normal.
                rvImageList.setRefresh();
                refreshData();
            }
        });
        rvImageList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        rvImageList.setAdapter(mAdapter);

        llFunctionParent = (LinearLayout)getChildView(view,R.id.ll_function);
        tvSelectAll = (TextView)getChildView(view,R.id.tv_select_all);
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectState();
            }
        });
        tvDelete = (TextView)getChildView(view,R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation in a dialog shown through the child fragment
                // manager, and cancel does nothing.
                DeleteDialog deleteDialog = new DeleteDialog();
                deleteDialog.setOnClickListener(new DeleteDialog.OnClickListener() {
                    @Override
                    public void onDelete() {
                        deletePic();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                deleteDialog.show(getChildFragmentManager(),DeleteDialog.class.getName());
            }
        });
    }

    protected void initData(){
        imgList = new ArrayList<>();
        imageShowModule = new ImageShowImpl();
        getImageList();
    }

    /**
     * Public because the activity calls it before showing this fragment. Starts over from page 1
     * with an empty list, so the new page-one result replaces the old contents.
     */
    public void refreshData(){
        isLoadMore = false;
        pid = 1;
        imgList.clear();
        getImageList();
    }

    /**
     * Asks for the next page, e.g. pid 1 becomes 2. onFailed takes it back to 1 if that page
     * fails.
     */
    private void loadMoreData(){
        isLoadMore  = true;
        pid++;
        getImageList();
    }

    private void getImageList(){
        showProgressDialog();
        // Requests page pid, and the callbacks update imgList before posting the view updates to
        // the UI thread. If getActivity returns null, the view update is skipped, even though
        // imgList has already changed.
        imageShowModule.getAllPic(pid, new IImageShowModule.RequestResult() {
            @Override
            public void onSuccess(ArrayList<ImageShowInfo> resultList) {
                if(isLoadMore){
                    for(int i = 0 ; i<resultList.size() ;i ++){
                        imgList.add(resultList.get(i));
                    }
                } else {
                    // A page-one result takes the place of the list by reference rather than being
                    // copied into it.
                    imgList = resultList;
                }

                Activity activity = getActivity();
                if(activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // The empty-data view is hidden once at least one image has loaded, and
                        // shown again when the list is empty.
                        if(!imgList.isEmpty()){
                            llNoDateView.setVisibility(View.GONE);
                        } else {
                            llNoDateView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setImageShowArrayList(imgList);
                        rvImageList.setViewBack();
                    }
                });
            }

            @Override
            public void onFailed(final String errorMsg) {
                // Undoes the increment from loadMoreData, so a later load-more asks for the same
                // page again.
                if(isLoadMore){
                    pid--;
                }
                Activity activity = getActivity();
                if(activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // On load-more, the module's no-data message is reported as everything
                        // being loaded. On a first page, the no-data message is not shown. Other
                        // errors are shown in both cases.
                        if(isLoadMore && errorMsg.equals("没有数据返回")){
                            //提示没有更多
                            showShortString("已经全部加载完毕");
                        } else {
                            if(!errorMsg.equals("没有数据返回")){
                                showShortString(errorMsg);
                            }
                        }
                        // Views are refreshed even on failure, so the empty view and pull state
                        // return to normal. For example, after a failed page 2 the page-1 items
                        // remain shown.
                        llNoDateView.setVisibility(imgList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setImageShowArrayList(imgList);
                        rvImageList.setViewBack();
                    }
                });
            }
        });
    }

    /**
     * Called by the activity's changeState. Puts the adapter into edit mode and shows the function
     * bar with select-all and delete.
     */
    public void setEdit(){
        mAdapter.doEdit();
        llFunctionParent.setVisibility(View.VISIBLE);
    }

    public void exitEdit(){
        mAdapter.exitEdit();
        llFunctionParent.setVisibility(View.GONE);
    }

    /**
     * Selects or clears all items through the adapter and swaps the button's colour and top
     * drawable. setBounds is needed because setCompoundDrawables draws with the bounds the
     * drawable already has.
     */
    private void changeSelectState(){
        if(selectAll) {
            mAdapter.cancelAll();
            tvSelectAll.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_black));
            Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_single_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setCompoundDrawables(null,drawable, null, null);
            selectAll = false;
        }else{
            mAdapter.selectAll();
            Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_single_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectAll.setTextColor(ContextCompat.getColor(getContext(),R.color.color_title_bg));
            tvSelectAll.setCompoundDrawables(null,drawable, null, null);
            selectAll = true;
        }
    }

    private void deletePic(){
        String ids = "";
        if(mAdapter != null){
            ids = mAdapter.getCheckedIds();
        }

        // The adapter builds ids from the checked items, and an empty string means nothing is
        // checked, so no request is sent.
        if(ids.isEmpty()){
            showShortString("您没有选择图片");
            return;
        }

        if(imageShowModule != null){
            imageShowModule.deletePics(ids, new IImageShowModule.OperateResult() {
                @Override
                public void onSuccess() {
                    Activity activity = getActivity();
                    if(activity == null){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShortString("已删除");
                            // After a delete, the grid reloads from page 1 and the adapter leaves
                            // edit mode. When the activity is in its edit state, its changeState
                            // sets the title back to manage and calls exitEdit here, which hides
                            // the function bar.
                            refreshData();
                            mAdapter.exitEdit();
                            ((ImageShowActivity)getActivity()).changeState();
                        }
                    });
                }

                @Override
                public void onFailed(final String errorMsg) {
                    Activity activity = getActivity();
                    if(activity == null){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure only shows the message, and the selection and edit mode
                            // stay as they were.
                            showShortString(errorMsg);
                        }
                    });
                }
            });
        }
    }

    private void showLargeImg(int position,LinearLayout linearLayout){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        for(int i = 0 ; i < imgList.size() ; i++){
            ImageShowInfo imageShowInfo = imgList.get(i);
            imageShowInfo.setImgPath(imageShowInfo.getImgPath());
            imgList.set(i,imageShowInfo);
        }

        //这里展示大图的时候，需要传入整个List
        bundle.putParcelableArrayList(ScanLargePicActivity.LARGE_PIC_PATH_LIST,imgList);
        //传入点击图片的位置
        bundle.putInt(ScanLargePicActivity.CURRENT_POSITION,position);

        // The large-picture screen reads the list and the tapped position from the bundle keys
        // that ScanLargePicActivity defines.
        intent.setClass(getActivity(), ScanLargePicActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}

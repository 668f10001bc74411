/*
 * Lets the user select company images in a three-column grid and delete the chosen ones. The
 * presenter loads the images and calls setAdapterData with display images and other images, which
 * both go into one adapter. Taps on items go through checkListState, which keeps the "select all"
 * control in step with the adapter's checked state. Deleting collects the selected ids, asks for
 * confirmation, sends the ids joined by ";" to the presenter, and finishSelfWithResult closes the
 * screen with RESULT_OK. UI work in presenter callbacks is wrapped in runOnUiThread.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.MyCustomLoadMoreView;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.ActivityDeleteDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.IView.IImageEditShowView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.persenter.ImageEditShowPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.CompanyImageNewManagerAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CompanyAllImagesBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.util.ArrayList;
import java.util.List;

public class ImageEditActivity extends BaseActivity implements IImageEditShowView, View.OnClickListener {
    @BindView(R.id.recycler_view_edit)
    RecyclerView editRecyclerView;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDeleteImgs;
    @BindView(R.id.im_back)
    ImageButton imgBack;
    @BindView(R.id.tv_menu_title_menu)
    TextView tvBack;

    @BindView(R.id.tv_no_more_img)
    TextView tvNoMoreImg;

    private CompanyImageNewManagerAdapter mEditAdapter;

    /**
     * Edge length in pixels of each grid cell; it is -1 until initData computes it.
     */
    private int moreImgsSize = -1;

    /**
     * Mirrors the look of the select-all control; it is toggled by changeSelectState and set by
     * changeSelect.
     */
    private boolean selectAll = false;
    private boolean displayImgsDelete = false;


    /**
     * Snapshot of the adapter data that deletePic takes before it splits items by selection.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgList = new ArrayList<>();
    /**
     * Unselected items from the same snapshot.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> imgKeptList = new ArrayList<>();
    /**
     * Copy of the display images from the last setAdapterData call.
     */
    private List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgList = new ArrayList<>();

    /**
     * Ids of the selected items as strings, filled by deletePic.
     */
    private List<String> deleteImgs = new ArrayList<>();
    private List<Integer> displayImgsOld = new ArrayList<>();
    /**
     * Ids joined with ";", kept so uploadDeleteImgs can send the same payload again.
     */
    private StringBuilder stringBuilder;

    ImageEditShowPresenter mPresenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_image_show);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This progress dialog is dismissed by setAdapterData, showEmptyView or showNetWorkError.
        showProgressDialog();
        mPresenter = new ImageEditShowPresenter(this, this);
        mPresenter.getImageList();
        int[] size = PhoneUtils.getSize(this);
        int dp2px = DensityUtil.dp2px(this, 10);
        // With size[0] = 1080 and 10dp = 30px, the result is (1080 - 4*30) / 3 = 320px. It must be
        // computed before initAdapter, which passes it to setImgSizes.
        moreImgsSize = (size[0] - dp2px * 4) / 3;
        initAdapter();
        tvDeleteImgs.setOnClickListener(this::onClick);
        tvSelectAll.setOnClickListener(this::onClick);
        imgBack.setOnClickListener(this::onClick);
        tvBack.setOnClickListener(this::onClick);
    }

    /**
     * Sends the ids in displayImgList to the presenter as a JSON array, such as [3,7].
     */
    private void updateDisplayImages() {
        for (int i = 0; i < displayImgList.size(); i++) {
            displayImgsOld.add(displayImgList.get(i).getId());
        }
        Gson gson = new Gson();
        String s = gson.toJson(displayImgsOld);
        LogUtils.LogEInfo("hudadage", s + "----");
        mPresenter.updateDispalyImgs(s);
    }

    private void initAdapter() {
        // Starts with no data; setAdapterData fills it later with addData.
        mEditAdapter = new CompanyImageNewManagerAdapter(R.layout.item_image_company, null);
        mEditAdapter.setLoadMoreView(new MyCustomLoadMoreView());
        mEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_compant:
                    // Tapping the image or its name toggles that item's selection, then re-syncs
                    // the select-all control.
                    case R.id.tv_image_name://单个图片点击
                        mEditAdapter.changePosition(position);
                        LogUtils.LogEInfo("hudadage", "checkItemCheckedState" + mEditAdapter.checkItemCheckedState());
                        checkListState();
                        break;
                    // The checkbox case does not call changePosition; it only re-syncs the
                    // select-all control.
                    case R.id.cb_company_img://checkbox完成动作
                        LogUtils.LogEInfo("hudadage", "checkItemCheckedState" + mEditAdapter.checkItemCheckedState());
                        checkListState();
                        break;
                }
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        editRecyclerView.setLayoutManager(manager);
        editRecyclerView.setAdapter(mEditAdapter);
        mEditAdapter.setImgSizes(moreImgsSize);
        mEditAdapter.setDeleteImg(true);
    }

    private void deletePic() {
        // All three lists are cleared, so each tap on delete starts from the adapter's current
        // state.
        imgList.clear();
        imgKeptList.clear();
        deleteImgs.clear();
        imgList.addAll(mEditAdapter.getData());
        int size = imgList.size();
        for (int i = 0; i < size; i++) {
            if (imgList.get(i).isSelected()) {
                deleteImgs.add("" + imgList.get(i).getId());
            } else {
                imgKeptList.add(imgList.get(i));
            }
        }
        // Confirmation is asked only when at least one item is selected; otherwise a toast is
        // shown.
        if (deleteImgs.size() > 0) {
            new ActivityDeleteDialog(this, new ActivityDeleteDialog.DeleteListener() {
                @Override
                public void delete() {
                    deleteSelectedPic();
                }

                @Override
                public void cancel() {

                }
            }).show();
        } else {
            showShortString("您没有选择图片~");
        }
    }


    private void deleteSelectedPic() {
        //执行接口删除图片
        showProgressDialog();
        // Ids 5 and 9 give "5;9;", with a trailing separator.
        stringBuilder = new StringBuilder();
        for (int i = 0; i < deleteImgs.size(); i++) {
            stringBuilder.append(deleteImgs.get(i)).append(";");
        }
        mPresenter.deletePic(stringBuilder.toString());
    }

    private boolean checkDisplyImgs() {
        for (int i = 0; i < deleteImgs.size(); i++) {
            for (int j = 0; j < displayImgList.size(); j++) {
                if (deleteImgs.get(i).contains(displayImgList.get(j).getId() + "")) {
                    displayImgList.remove(j);
                    displayImgsDelete = true;
                }
            }
        }
        return displayImgsDelete;
    }

    private void changeSelectState() {
        // Flips both the control's look and every item in the adapter through changeListState.
        if (selectAll) {//需要变图片
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
            Drawable unCheckDrawable = ContextCompat.getDrawable(this, R.drawable.icon_single_normal);
            unCheckDrawable.setBounds(0, 0, unCheckDrawable.getMinimumWidth(), unCheckDrawable.getMinimumHeight());
            tvSelectAll.setCompoundDrawables(null, unCheckDrawable, null, null);
            selectAll = false;
            mEditAdapter.changeListState(false);
        } else {
            Drawable checkDrwable = ContextCompat.getDrawable(this, R.drawable.icon_single_checked);
            checkDrwable.setBounds(0, 0, checkDrwable.getMinimumWidth(), checkDrwable.getMinimumHeight());
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
            tvSelectAll.setCompoundDrawables(null, checkDrwable, null, null);
            selectAll = true;
            mEditAdapter.changeListState(true);
        }
    }

    /**
     * Changes only the control's look and flag, not the adapter; it is used when single taps
     * change the overall state.
     */
    private void changeSelect(boolean checked) {
        if (!checked) {
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_text_black));
            Drawable unCheckDrawable = ContextCompat.getDrawable(this, R.drawable.icon_single_normal);
            unCheckDrawable.setBounds(0, 0, unCheckDrawable.getMinimumWidth(), unCheckDrawable.getMinimumHeight());
            tvSelectAll.setCompoundDrawables(null, unCheckDrawable, null, null);
            selectAll = false;
        } else {
            Drawable checkDrwable = ContextCompat.getDrawable(this, R.drawable.icon_single_checked);
            checkDrwable.setBounds(0, 0, checkDrwable.getMinimumWidth(), checkDrwable.getMinimumHeight());
            tvSelectAll.setTextColor(ContextCompat.getColor(this, R.color.color_title_bg));
            tvSelectAll.setCompoundDrawables(null, checkDrwable, null, null);
            selectAll = true;
        }
    }


    private void checkListState() {
        // State 1 shows the control as checked; 0 and 2 show it unchecked; any other value leaves
        // it as it is.
        int state = mEditAdapter.checkItemCheckedState();
        switch (state) {
            case 0:
            case 2:
                changeSelect(false);
                break;
            case 1:
                changeSelect(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
            // The back button and the title text both close the screen.
            case R.id.tv_menu_title_menu:
                finish();
                break;
            case R.id.tv_delete://删除点击
                deletePic();
                break;
            case R.id.tv_select_all:
                changeSelectState();
                break;
            default:
                break;
        }
    }


    @Override
    public void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> moreImgs, List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgs) {
        runOnUiThread(()->{
            dismissProgressDialog();
            displayImgList.clear();
            // Display images are added before the others, so they come first in the grid.
            displayImgList.addAll(displayImgs);
            mEditAdapter.addData(displayImgs);
            mEditAdapter.addData(moreImgs);
            // The footer is added when the combined count is over 12: 5 + 8 = 13 adds it, while
            // exactly 12 does not.
            if (displayImgList.size() + moreImgs.size() > 12){
                View footView = getLayoutInflater().inflate(R.layout.layout_item_no_more_empty, null);
                mEditAdapter.addFooterView(footView);
            }
        });
    }

    @Override
    public void showEmptyView(String message) {
        // Only an empty message or one containing the network-error text is handled; the latter
        // also shows a retry hint.
        if (TextUtilsWT.isEmpty(message)) {
            runOnUiThread(()->{
                dismissProgressDialog();
            });
        } else if (message.contains("网络错误")) {
            runOnUiThread(()->{
                dismissProgressDialog();
                showShortString("网络状态不佳，请稍后重试~");
            });
        }
    }



    @Override
    public void finishSelfWithResult() {
        runOnUiThread(()->{
            dismissProgressDialog();
            showShortString("已删除所选图片~");
            // RESULT_OK tells the starting activity that the deletion went through.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void uploadDeleteImgs() {
        // Sends the payload built by deleteSelectedPic again, so deleteSelectedPic must have run
        // first or stringBuilder is still null.
        mPresenter.deletePic(stringBuilder.toString());
    }

    @Override
    public void showNetWorkError() {
        runOnUiThread(()->{
            dismissProgressDialog();
            showDialog("温馨提示", "网络不给力，请检查网络", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    // Retry asks the presenter to reload; cancel closes the screen.
                    mPresenter.refreshData();
                    dismissDialog();
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                    finish();
                }
            });
        });
    }
}

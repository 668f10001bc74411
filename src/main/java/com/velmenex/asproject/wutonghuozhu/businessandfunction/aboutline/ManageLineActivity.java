/*
 * Shows the user's special lines (SpeLine) in a pull-to-refresh list and lets them publish, edit,
 * prioritise, bid on, refresh and bulk-delete lines. The presenter does the loading and the
 * actions, and reports back through the MangerLineView callbacks here. The adapter is built with
 * mSpeLineList, and every change to that list is followed by notifyDataSetChanged. Tapping the
 * title menu toggles an edit mode that shows checkboxes and a delete bar. The checked positions
 * collect in deleteList, go to the presenter, and are applied locally in notifyDeleteRecyclerview.
 * Several paths, such as a successful return from another screen or cancelling priority, clear the
 * list and ask the presenter for a fresh copy.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.presenter.MangerLinePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.view.MangerLineView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.MyLineRecyclerViewAdapter;
import com.velmenex.asproject.wutonghuozhu.config.BaseFragment;
import com.velmenex.asproject.wutonghuozhu.config.WTBaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the MVP view handed to MangerLinePresenter and the click listener for the back,
 * menu, publish, refresh and delete controls.
 */
public class ManageLineActivity extends WTBaseActivity<MangerLineView,MangerLinePresenter> implements MangerLineView, View.OnClickListener {

    private ImageButton imBack;
    private TextView tvMenu;
    private TextView tvTitle;

    private LinearLayout mLinearLayout;
    private PullToOperateRecyclerView mRecyclerView;
    private MyLineRecyclerViewAdapter myLineRecyclerViewAdapter;
    private List<SpeLine> mSpeLineList;
    private Button btPublish, btRefresh;
    /**
     * priorView keeps the button from the most recent onPrior call so notifyPriorView can restyle
     * it once the presenter answers.
     */
    private Button bidView, priorView;

    private LinearLayout deleteLinearLayout;
    /**
     * True while edit (multi-select delete) mode is on; item clicks do not open the detail screen
     * in this mode.
     */
    private boolean state;
    private Button btDelete;
    /**
     * Adapter positions of checked rows, in the order they were checked; they index into
     * mSpeLineList at the moment of deletion.
     */
    private List<Integer> deleteList;
    /**
     * Both request codes only tag the launch; onActivityResult acts on resultCode alone.
     */
    private final static int REQUEST_EDIT = 3;
    private final static int REQUEST_PUBLISH = 4;

    private FrameLayout flRy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_manager_line);
        initView();
        initData();
    }

    private void initView() {
        mLinearLayout= (LinearLayout) getView(R.id.ll_manage_myspline);
        deleteLinearLayout= (LinearLayout) getView(R.id.ll_manage_myspline_delete);

        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.rc_mg_line);

        btDelete = (Button) getView(R.id.bt_manage_delete_spline);

        tvTitle = (TextView) getView(R.id.tv_title);
        tvMenu = (TextView) getView(R.id.tv_menu_title_menu);

        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(this);
        btPublish = (Button) getView(R.id.btn_publish_line);
        btPublish.setOnClickListener(this);
        btRefresh = (Button) getView(R.id.btn_refresh_line);
        btRefresh.setOnClickListener(this);

        flRy= (FrameLayout) getView(R.id.fl_ry);
    }

    private void initData() {
        // Both lists are created before fetchLineData because the presenter's callbacks write into
        // them.
        deleteList=new ArrayList<>();
        tvTitle.setText(R.string.manage_line);
        tvMenu.setText(R.string.edit);
        tvMenu.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        mSpeLineList = new ArrayList<>();
        mPresenter.fetchLineData();

    }



    @Override
    public void notifyReFreshList(List<SpeLine>speLineList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        mSpeLineList.clear();
        if (myLineRecyclerViewAdapter!=null){
            mSpeLineList.addAll(speLineList);
            myLineRecyclerViewAdapter.notifyDataSetChanged();
        }else {
            notifyRecyclerView(speLineList);
        }
        // Tells the presenter the item-level refresh has finished.
        mPresenter.setIsItemRefresh(false);
    }

    @Override
    public void jumpBidActivity(int position) {
        Intent intent = new Intent(this, BidDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("bid_type", 1);
        b.putString("from_area", mSpeLineList.get(position).getFrom_area() + "");
        b.putString("to_area", mSpeLineList.get(position).getTo_area() + "");
        b.putString("line_id", mSpeLineList.get(position).getLineId() + "");
        intent.putExtras(b);
        startActivityForResult(intent, 0);
    }

    @Override
    public void notifyCheckView() {
    }

    @Override
    public void notifyDeleteRecyclerview() {
        // Collects the selected objects first and then removes them with removeAll, because
        // removing by index one at a time shifts later indexes. For example, with deleteList [1,3]
        // over 5 items, removing index 1 and then index 3 would drop the item originally at 4.
        // removeAll removes every element equal to a selected one.
        mRecyclerView.setViewBack();
        List<SpeLine> deleteSpeLineList = new ArrayList<>();
        for (int i = 0; i < deleteList.size(); i++) {
            deleteSpeLineList.add(mSpeLineList.get(deleteList.get(i)));
        }
        mSpeLineList.removeAll(deleteSpeLineList);
        myLineRecyclerViewAdapter.notifyDataSetChanged();
        deleteList.clear();
        // Deletion ends edit mode. upDateMenu also hides the delete bar and clears the selection.
        state=false;
        upDateMenu(state);
        myLineRecyclerViewAdapter.setCheckBoxVisible();
        // After deleting the last line, the empty hint replaces the list.
        if (mSpeLineList==null||mSpeLineList.size()==0){
            showNoDataHint();
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyBidView() {

    }

    @Override
    public void notifyRecyclerView(List<SpeLine> speLineList) {

        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        if (speLineList==null){
            return;
        }
        mSpeLineList.addAll(speLineList);
        if (myLineRecyclerViewAdapter == null) {
            myLineRecyclerViewAdapter = new MyLineRecyclerViewAdapter(this, mSpeLineList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(myLineRecyclerViewAdapter);
            mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mPresenter.getMoredata();
                }
            });
            mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // The list is cleared and the adapter notified before refreshList, so the
                    // reloaded data arrives into an empty list instead of being appended to the
                    // old rows.
                    mRecyclerView.setRefresh();
                    mSpeLineList.clear();
                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                    mPresenter.refreshList();
                }
            });


            myLineRecyclerViewAdapter.setOnItemClickListener(new MyLineRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Outside edit mode, opens the detail screen with the serialized line, type 1
                    // and a from_activity marker.
                    if (!state){
                        Intent intent=new Intent(ManageLineActivity.this, SpeLineDetailActivity.class);
                        intent.putExtra("speline",(Serializable)mSpeLineList.get(postion));
                        intent.putExtra("type",1);
                        intent.putExtra("from_activity","ManagerActivity");
                        startActivity(intent);
                    }
                }

            });

            myLineRecyclerViewAdapter.setOnButtonClickListener(new MyLineRecyclerViewAdapter.OnButtonClickListener() {

                @Override
                public void onEdit(int postion) {
                    Intent intent = new Intent(ManageLineActivity.this,PublishLineActivity.class);
                    intent.putExtra("speline",(Serializable)mSpeLineList.get(postion));
                    // The edit screen is PublishLineActivity seeded with this line. A RESULT_OK
                    // return triggers a full reload in onActivityResult.
                    startActivityForResult(intent,REQUEST_EDIT);
                }

                @Override
                public void onPrior(View view, int postion) {
                    priorView= (Button) view;
                    // Guard against a priority tap when there are no lines to index into.
                    if (mSpeLineList==null||mSpeLineList.size()==0){
                        return;
                    }
                    mPresenter.setPrior(mSpeLineList,mSpeLineList.get(postion),postion);
                }

                @Override
                public void onBid(View view, int postion) {
                    bidView= (Button) view;
                    mPresenter.setBid(mSpeLineList, postion);

                }

                @Override
                public void onRefresh(int postion) {

                    mPresenter.setRefresh(mSpeLineList,postion);
                }
            });
            myLineRecyclerViewAdapter.setOncheckedListener(new MyLineRecyclerViewAdapter.OncheckedListener() {
                @Override
                public void onChecked(int postion, boolean isCheck) {

                    // Checking adds the position. Unchecking removes it by value: indexOf finds
                    // its slot and remove(int) drops that slot. For example, unchecking 5 from
                    // [2,5] removes slot 1, not index 5.
                    if (isCheck) {
                        deleteList.add(postion);
                    } else {
                        if (deleteList.contains(postion)) {
                            deleteList.remove(deleteList.indexOf(postion));
                        }
                    }
                }
            });

        } else {
            myLineRecyclerViewAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity that returns RESULT_OK, whether publish, edit or bid detail, causes the
        // list to be cleared and reloaded.
        if (resultCode==RESULT_OK){
            mSpeLineList.clear();
            if (myLineRecyclerViewAdapter!=null){
                myLineRecyclerViewAdapter.notifyDataSetChanged();
            }
            mPresenter.refreshList();
        }
    }

    @Override
    public void notifyPriorView(int precedence) {
        // A precedence of 1 means priority is now set, and only the button changes. Any other
        // value means it was cancelled: the button is reset and the whole list is reloaded.
        if (precedence == 1) {

            priorView.setBackgroundResource(R.drawable.shape_orange_round_button);
            priorView.setText("取消优先");
            priorView.setTextColor(getResources().getColor(R.color.color_describe));
            showShortString("设置优先成功");
        } else {

            priorView.setBackgroundResource(R.drawable.shape_blue_round_button);
            priorView.setText("优先");
            priorView.setTextColor(getResources().getColor(R.color.color_title_bg));
            showShortString("取消优先成功");
            mSpeLineList.clear();
            myLineRecyclerViewAdapter.notifyDataSetChanged();
            mPresenter.refreshList();
        }
    }

    @Override
    protected MangerLinePresenter createPresenter() {
        return new MangerLinePresenter(this,this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_menu_title_menu:
                // Edit mode can only be toggled when there are lines. The adapter then gets the
                // new state and redraws with checkboxes shown or hidden.
                if (mSpeLineList!=null&&mSpeLineList.size()!=0) {
                    state=!state;
                    upDateMenu(state);

                    myLineRecyclerViewAdapter.setState(state);
                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                    if (myLineRecyclerViewAdapter!=null) {
                        myLineRecyclerViewAdapter.setCheckBoxVisible();
                    }
                    break;
                }else {
                    showShortString("你还没有专线信息，无法编辑");
                }
                break;
            case R.id.btn_publish_line:
                // Publishing a new line uses REQUEST_PUBLISH. A RESULT_OK return reloads the list.
                Intent intent=new Intent(new Intent(this, PublishLineActivity.class));
                startActivityForResult(intent,REQUEST_PUBLISH);
                break;
            case R.id.btn_refresh_line:
                // One-key refresh of all lines is only sent to the presenter when the list is
                // non-empty.
                if (mSpeLineList==null||mSpeLineList.size()==0){
                    showShortString("没有可刷新的专线信息");
                }else {
                    mPresenter.setOneKeyRefresh();
                }

                break;
            case R.id.bt_manage_delete_spline:
                // Nothing is sent to the presenter until at least one row is checked.
                if (deleteList==null||deleteList.size()==0){
                    showShortString("没有选中要删除的专线哦！");
                    break;
                }else {
                    mPresenter.deleteSpline(mSpeLineList,deleteList);
                }
                break;
            default:

                break;
        }


    }

    /**
     * Switches the menu text and swaps the bottom bars between publish/refresh and delete. Leaving
     * edit mode clears deleteList so stale positions cannot be deleted later. The adapter must
     * already exist.
     */
    public void upDateMenu(boolean isEdit) {

        myLineRecyclerViewAdapter.setState(isEdit);
        if (isEdit) {
            tvMenu.setText("取消");
            mLinearLayout.setVisibility(View.GONE);
            deleteLinearLayout.setVisibility(View.VISIBLE);
        } else {
            tvMenu.setText("编辑");
            deleteList.clear();
            mLinearLayout.setVisibility(View.VISIBLE);
            deleteLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoDataHint() {
        // The empty-data hint is drawn inside flRy, the frame that holds the list.
        super.showNoDataHint(flRy,"你还没有专线信息！",null,null);
    }

    @Override
    public void dismissNoDataHint() {
        super.dismissNoDataHint();
    }

    @Override
    public void showInternetErr() {
        dismissProgressDialog();
        // The retry action shows the progress dialog and asks the presenter to reload from the
        // server.
        super.showInternetErr(flRy,new BaseFragment.OnInternetErrClickListener(){

            @Override
            public void reload() {
                showProgressDialog();
                mPresenter.getData4Servers();
            }
        });
    }

    @Override
    public PullToOperateRecyclerView getRecycleView() {
        return mRecyclerView;
    }
}

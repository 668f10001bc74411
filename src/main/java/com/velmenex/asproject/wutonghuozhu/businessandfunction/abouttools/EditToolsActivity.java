/*
 * Lets the user choose and order four tools out of twelve, and opens a tool's screen when it is
 * tapped. The caller passes the current four as JSON in the "toolsGson" extra. initChosed fills
 * the header and the top edit list from it and removes those names from the candidates. initTools
 * turns the remaining candidates into the bottom list, unless a bottom list was saved earlier. The
 * edit button switches between a fixed header with a display grid and two editable grids: bottom
 * items move up (at most four), and top items move down or are dragged into order. Finishing an
 * edit saves the bottom list to preferences, and leaving hands the top four back as "tool_order".
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.ToolFirstPopupWindow;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearByActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ToolBottomAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.ToolEditAdapter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.ToolsBean;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.MeasureScreenUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.TextUtilsWT;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑常用工具界面
 */
public class EditToolsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * The four header slots are each an icon, a label and a clickable row; onClick reads the label
     * text to decide which tool to open, so a label must hold one of the twelve names.
     */
    @BindView(R.id.img_first)
    ImageView imgFirst;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.ll_first_tool)
    LinearLayout llFirstTool;
    @BindView(R.id.img_second)
    ImageView imgSecond;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_second_tool)
    LinearLayout llSecondTool;
    @BindView(R.id.img_third)
    ImageView imgThird;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_third_tool)
    LinearLayout llThirdTool;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ll_four_tool)
    LinearLayout llFourTool;
    /**
     * Editable grid of the chosen tools, shown only in edit mode in place of llTop; it is the only
     * grid the drag helper is attached to.
     */
    @BindView(R.id.rec_tool_top)
    RecyclerView recTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_tools_long_press_to_move)
    TextView tvLongPressMove;
    /**
     * Holds either adapterBottom (display, a tap opens a tool) or adapterBottomEdit (a tap moves a
     * tool up), swapped by the edit button.
     */
    @BindView(R.id.rec_tool_bottom)
    RecyclerView recBottom;
    @BindView(R.id.tv_tools_click_to_add)
    TextView tvClickToAdd;
    /**
     * Spacer sized to the status bar height in initView, since the translucent status flag lets
     * the layout draw under the bar.
     */
    @BindView(R.id.tv_tools_status_bar)
    TextView tvStatusBar;

    /**
     * The twelve tool names double as keys in getTools, getToolsBlue and the goTools switch, so a
     * new tool needs an entry in all four places.
     */
    private List<String> listNameAll = Arrays.asList("运费计算", "里程查询", "身份证查询", "附近检索", "找回程车", "地图找车", "竞价管理", "黑名单查询", "违章查询", "快递查询", "物流查询", "收货管理");
    /**
     * A mutable copy, because Arrays.asList is fixed-size and initChosed removes the chosen names
     * from it; what remains seeds the bottom list when nothing is saved.
     */
    private List<String> listNameBottom = new ArrayList<>(listNameAll);
    private ToolBottomAdapter adapterBottom;
    /**
     * beanListTopEdit backs the top edit grid and becomes the result; beanListBottom is the bottom
     * list as loaded; beanListEdit is the bottom list being edited, later saved and shown by
     * adapterBottom. Tools move between beanListTopEdit and beanListEdit.
     */
    private List<ToolsBean> beanListTopEdit, beanListBottom, beanListEdit;
    /**
     * The top grid's listener acts only on deleteTool and the bottom grid's only on addTool; the
     * other callback is empty in each.
     */
    private ToolEditAdapter adapterTopEdit, adapterBottomEdit;
    private ToolFirstPopupWindow firstPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before the content is set; the layout then extends under the status bar, and
        // tvStatusBar pads that space in initView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tools);
        ButterKnife.bind(this);
        initView();
        // initChosed must run before initTools. It removes the chosen names from listNameBottom,
        // which initTools reads. Its delete callback uses beanListEdit and adapterBottomEdit,
        // which initTools creates before any tap can fire.
        initChosed();
        initTools();
        initBehavior();
        showNotice();

    }

    //初始化View
    private void initView() {
        //获取状态栏高度动态设置透明布局高度
        ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = MeasureScreenUtils.getStatusBarHeight(getBaseContext());
        tvStatusBar.setLayoutParams(layoutParams);

        // Four columns each, so the four chosen tools fill a single row of the top grid.
        StaggeredGridLayoutManager layoutManagerTop = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        StaggeredGridLayoutManager layoutManagerBottom = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

        recTop.setLayoutManager(layoutManagerTop);
        recBottom.setLayoutManager(layoutManagerBottom);

        imgBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        llFirstTool.setOnClickListener(this);
        llSecondTool.setOnClickListener(this);
        llThirdTool.setOnClickListener(this);
        llFourTool.setOnClickListener(this);

    }

    //初始化选择定下的四个工具
    private void initChosed() {
        // JSON list of the current tools from the caller; it must hold at least four entries,
        // because indexes 0 to 3 are read below without a size check.
        String GsonTools = getIntent().getStringExtra("toolsGson");
        Type type = new TypeToken<List<ToolsBean>>() {
        }.getType();
        List<ToolsBean> listChosed = new ArrayList<>();
        beanListTopEdit = new ArrayList<>();
        List<ToolsBean> choseds = new Gson().fromJson(GsonTools, type);
        // The header uses the icon carried in the JSON, while the bean kept for editing gets the
        // plain icon looked up by name in getTools.
        ToolsBean toolsBean = new ToolsBean();
        toolsBean.setIcon(getTools().get(choseds.get(0).getName()));
        toolsBean.setName(choseds.get(0).getName());
        listChosed.add(toolsBean);
        imgFirst.setImageResource(choseds.get(0).getIcon());
        tvFirst.setText(choseds.get(0).getName());

        ToolsBean toolsBeanTwo = new ToolsBean();
        toolsBeanTwo.setIcon(getTools().get(choseds.get(1).getName()));
        toolsBeanTwo.setName(choseds.get(1).getName());
        listChosed.add(toolsBeanTwo);
        imgSecond.setImageResource(choseds.get(1).getIcon());
        tvSecond.setText(choseds.get(1).getName());

        ToolsBean toolsBeanThird = new ToolsBean();
        toolsBeanThird.setIcon(getTools().get(choseds.get(2).getName()));
        toolsBeanThird.setName(choseds.get(2).getName());
        listChosed.add(toolsBeanThird);
        imgThird.setImageResource(choseds.get(2).getIcon());
        tvThird.setText(choseds.get(2).getName());

        ToolsBean toolsBeanFour = new ToolsBean();
        toolsBeanFour.setIcon(getTools().get(choseds.get(3).getName()));
        toolsBeanFour.setName(choseds.get(3).getName());
        listChosed.add(toolsBeanFour);
        imgFour.setImageResource(choseds.get(3).getIcon());
        tvFour.setText(choseds.get(3).getName());
        adapterTopEdit = new ToolEditAdapter(EditToolsActivity.this, false);

        adapterTopEdit.setOnClickListener(new ToolEditAdapter.onClickListener() {
            @Override
            public void addTool(int icon, String name, int position) {

            }

            @Override
            public void deleteTool(int icon, String name, int position) {
                // Moves a tool down: it is dropped from the top list at the given position, a new
                // bean with the same icon and name is appended to the bottom edit list, and the
                // bottom grid is refreshed. No count limit applies here; the count is checked only
                // on finishing and on leaving.
                beanListTopEdit.remove(position);
                ToolsBean toolsBean1 = new ToolsBean();
                toolsBean1.setIcon(icon);
                toolsBean1.setName(name);
                beanListEdit.add(toolsBean1);
                adapterBottomEdit.AddList(beanListEdit);

            }
        });
        beanListTopEdit.addAll(listChosed);
        adapterTopEdit.AddList(beanListTopEdit);
        recTop.setAdapter(adapterTopEdit);
        // List.remove(Object) drops the first equal name and ignores a name that is absent, so a
        // name outside the twelve leaves the candidates unchanged.
        listNameBottom.remove(choseds.get(0).getName());
        listNameBottom.remove(choseds.get(1).getName());
        listNameBottom.remove(choseds.get(2).getName());
        listNameBottom.remove(choseds.get(3).getName());
    }

    //初始化常用工具
    private void initTools() {
        beanListBottom = new ArrayList<>();
        beanListEdit = new ArrayList<>();
        // A saved bottom list, written when an edit was last finished, wins over the one derived
        // from listNameBottom; it is used as stored, without checking it against the four passed
        // in.
        String toolBottom = PreferenceUtils.getPrefString(this, "Tool", "Tool_bottom", "");
        if (TextUtilsWT.isEmpty(toolBottom)) {
            //图标与name对应
            for (int i = 0; i < listNameBottom.size(); i++) {
                ToolsBean toolsBean = new ToolsBean();
                toolsBean.setIcon(getTools().get(listNameBottom.get(i)));
                toolsBean.setName(listNameBottom.get(i));
                beanListBottom.add(toolsBean);
            }
        } else {
            Type type = new TypeToken<List<ToolsBean>>() {
            }.getType();
            beanListBottom = new Gson().fromJson(toolBottom, type);
        }

        //设置bottom展示的adapter
        adapterBottom = new ToolBottomAdapter(this);
        adapterBottom.setOnClickListener(new ToolBottomAdapter.onClickListener() {
            @Override
            public void onClick(String toolName) {
                goTools(toolName);
            }
        });
        adapterBottom.setList(beanListBottom);
        recBottom.setAdapter(adapterBottom);
        adapterBottomEdit = new ToolEditAdapter(EditToolsActivity.this, true);
        adapterBottomEdit.setOnClickListener(new ToolEditAdapter.onClickListener() {
            @Override
            public void addTool(int icon, String name, int position) {
                // Moves a tool up only while the top holds fewer than four, so the top never grows
                // past four; otherwise a short message is shown and both lists stay as they are.
                if (beanListTopEdit != null && beanListTopEdit.size() < 4) {
                    beanListEdit.remove(position);
                    ToolsBean toolsBean1 = new ToolsBean();
                    toolsBean1.setIcon(icon);
                    toolsBean1.setName(name);
                    beanListTopEdit.add(toolsBean1);
                    adapterTopEdit.AddList(beanListTopEdit);
                } else {
                    showShortString("最多添加四个工具");
                }

            }

            @Override
            public void deleteTool(int icon, String name, int position) {

            }
        });
        // A separate list from beanListBottom that holds the same bean objects, so adding,
        // removing or reordering here leaves beanListBottom's membership and order untouched.
        beanListEdit.addAll(beanListBottom);
        adapterBottomEdit.AddList(beanListEdit);
    }

    private void initBehavior() {

        // Drag-only callback for the top grid: as the user reorders the chosen tools,
        // beanListTopEdit is rearranged to match, so the result follows the on-screen order.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Horizontal drag only, with 0 swipe flags, since the top tools sit in one row of
                // the four-column grid; with any other layout manager nothing can move.
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//拖动
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                int fromPosition = srcViewHolder.getAdapterPosition();
                int toPosition = targetViewHolder.getAdapterPosition();
                // Shifts the item one step at a time so the others keep their order. Example: for
                // A,B,C,D, moving 0 to 2 swaps (0,1) then (1,2), giving B,C,A,D; moving 3 to 1
                // swaps (3,2) then (2,1), giving A,D,B,C.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(beanListTopEdit, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(beanListTopEdit, i, i - 1);
                    }
                }
                adapterTopEdit.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // viewHolder is null when the state returns to idle, so it is touched only for the
                // drag state; the blue outline marks the item being dragged.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setBackground(getDrawable(R.drawable.shape_blue_line_0d79ff));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the gray outline once the drag ends, then rebinds the whole grid so
                // every cell matches the reordered list.
                viewHolder.itemView.setBackground(getDrawable(R.drawable.shape_gray_line_d3d3d3));
                adapterTopEdit.notifyDataSetChanged();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recTop);
    }

    @Override
    public void onClick(View v) {
        // The header rows open the tool named by their label; tv_edit toggles edit mode, using its
        // own text as the state; img_back returns the result.
        switch (v.getId()) {
            case R.id.ll_first_tool:
                goTools(tvFirst.getText().toString().trim());
                break;
            case R.id.ll_second_tool:
                goTools(tvSecond.getText().toString().trim());
                break;
            case R.id.ll_third_tool:
                goTools(tvThird.getText().toString().trim());
                break;
            case R.id.ll_four_tool:
                goTools(tvFour.getText().toString().trim());
                break;
            case R.id.tv_edit:
                // Entering edit mode hides the header row and shows the top edit grid; the bottom
                // grid switches to the editable adapter, and the hint texts appear.
                if (tvEdit.getText().toString().equals("编辑")) {
                    tvEdit.setText("完成");
                    recTop.setVisibility(View.VISIBLE);
                    llTop.setVisibility(View.GONE);
                    recBottom.setAdapter(adapterBottomEdit);
                    tvLongPressMove.setVisibility(View.VISIBLE);
                    tvClickToAdd.setVisibility(View.VISIBLE);

                } else {//完成
                    // Finishing needs exactly four tools on top; otherwise the custom toast shows
                    // and edit mode stays on.
                    if (beanListTopEdit.size() != 4) {
                        showToast();
                        return;
                    }
                    tvEdit.setText("编辑");
                    recTop.setVisibility(View.GONE);
                    llTop.setVisibility(View.VISIBLE);
                    tvLongPressMove.setVisibility(View.GONE);
                    tvClickToAdd.setVisibility(View.GONE);
                    // keepState copies the edited top list into the header and points the display
                    // grid at beanListEdit before that adapter is put back. The bottom list is
                    // then saved for initTools to load next time.
                    keepState();
                    recBottom.setAdapter(adapterBottom);
                    PreferenceUtils.setPrefString(this, "Tool", "Tool_bottom", new Gson().toJson(beanListEdit));
                }
                break;
            case R.id.img_back:
                // The caller gets "tool_order" only when there are exactly four tools and edit mode
                // is off; otherwise the page stays open.
                if (beanListTopEdit.size() != 4) {
                    showToast();
                    return;
                }
                if (tvEdit.getText().toString().equals("完成")) {
                    showShortString("请先选择完成");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("tool_order", new Gson().toJson(beanListTopEdit));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows the first-visit popup once: the flag is cleared and saved right away, so leaving
     * before the delay still counts as shown.
     */
    private void showNotice() {
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if (config.isFirstToos()) {
            if (firstPopupWindow == null) {
                firstPopupWindow = new ToolFirstPopupWindow(this);
            }
            // Delayed by 500 ms so the window is attached and imgBack is laid out before it serves
            // as the popup's anchor.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPopupWindow.showAsDropDown(imgBack);
                }
            }, 500);
            config.setFirstToos(false);
            NavigationConfig.updateNavigationConfig(this, config);
        }
    }

    /**
     * 点击系统返回键执行
     */
    @Override
    public void onBackPressed() {
        // Same checks as the img_back branch: there must be four tools and edit mode must be
        // finished; otherwise back only shows a message.
        if (beanListTopEdit.size() != 4) {
            showToast();
            return;
        }
        if (tvEdit.getText().toString().equals("完成")) {
            showShortString("请先选择完成");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("tool_order", new Gson().toJson(beanListTopEdit));
        setResult(RESULT_OK, intent);
        // super is called only after setResult, so the caller receives "tool_order" once the
        // activity finishes.
        super.onBackPressed();
    }

    private void showToast() {
        // Inflated without a parent, since it only becomes the toast's view; the toast shows for
        // every count other than four, centered and offset by 12 and 20 pixels.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    //保持状态
    private void keepState() {
        // Each name must be a key in getToolsBlue, because a missing key yields null, and unboxing
        // it to int throws. After an edit the header shows the blue icon set, while the beans keep
        // their plain icons.
        imgFirst.setImageResource(getToolsBlue().get(beanListTopEdit.get(0).getName()));
        tvFirst.setText(beanListTopEdit.get(0).getName());
        imgSecond.setImageResource(getToolsBlue().get(beanListTopEdit.get(1).getName()));
        tvSecond.setText(beanListTopEdit.get(1).getName());
        imgThird.setImageResource(getToolsBlue().get(beanListTopEdit.get(2).getName()));
        tvThird.setText(beanListTopEdit.get(2).getName());
        imgFour.setImageResource(getToolsBlue().get(beanListTopEdit.get(3).getName()));
        tvFour.setText(beanListTopEdit.get(3).getName());
        // The display grid now shows the edited bottom list, which onClick saves next.
        adapterBottom.setList(beanListEdit);
    }

    /**
     * Builds a new map on each call, from tool name to its plain drawable; initChosed and
     * initTools call it once per bean.
     */
    private HashMap<String, Integer> getTools() {//不带颜色
        HashMap<String, Integer> tools = new HashMap<>();
        tools.put("运费计算", R.drawable.ic_tool_yunfei);
        tools.put("里程查询", R.drawable.ic_tool_licheng);
        tools.put("身份证查询", R.drawable.ic_tool_id_card);
        tools.put("附近检索", R.drawable.ic_tool_nearby);
        tools.put("找回程车", R.drawable.ic_tool_find_car);
        tools.put("地图找车", R.drawable.ic_tool_nearby_car);
        tools.put("竞价管理", R.drawable.ic_tool_biding);
        tools.put("黑名单查询", R.drawable.ic_tool_black);
        tools.put("违章查询", R.drawable.ic_tool_disrule);
        tools.put("快递查询", R.drawable.ic_tool_kuaidi);
        tools.put("物流查询", R.drawable.ic_tool_wuliu);
        tools.put("收货管理", R.drawable.ic_tool_goods);
        return tools;
    }

    /**
     * Same keys as getTools, each mapped to the blue drawable used in the header after an edit.
     */
    private HashMap<String, Integer> getToolsBlue() {//带颜色的
        HashMap<String, Integer> tools = new HashMap<>();
        tools.put("运费计算", R.drawable.ic_tool_yunfei_blue);
        tools.put("里程查询", R.drawable.ic_tool_licheng_blue);
        tools.put("身份证查询", R.drawable.ic_tool_id_card_blue);
        tools.put("附近检索", R.drawable.ic_tool_nearby_blue);
        tools.put("找回程车", R.drawable.ic_tool_find_car_blue);
        tools.put("地图找车", R.drawable.ic_tool_nearby_car_blue);
        tools.put("竞价管理", R.drawable.ic_tool_biding_blue);
        tools.put("黑名单查询", R.drawable.ic_tool_black_blue);
        tools.put("违章查询", R.drawable.ic_tool_disrule_blue);
        tools.put("快递查询", R.drawable.ic_tool_kuaidi_blue);
        tools.put("物流查询", R.drawable.ic_tool_wuliu_blue);
        tools.put("收货管理", R.drawable.ic_tool_goods_blue);
        return tools;
    }

    /**
     * Each tool records an analytics event through StatService.onEvent and then starts its screen;
     * a name not listed here does nothing.
     */
    private void goTools(String toolName) {
        switch (toolName) {
            case "运费计算":
                StatService.onEvent(this, "home_yunfei", "首页运费计算", 1);
                startActivity(new Intent(this, SearchMileChargesActivity.class));
                break;
            case "里程查询":
                StatService.onEvent(this, "home_lcjs", "首页里程计算", 1);
                startActivity(new Intent(this, SearchMileageActivity.class));
                break;
            case "身份证查询":
                StatService.onEvent(this, "home_IdCardXc", "首页身份证查询", 1);
                startActivity(new Intent(this, NewSearchIDCardActivity.class));
                break;
            case "附近检索":
                StatService.onEvent(this, "home_nearby", "首页附近检索", 1);
                startActivity(new Intent(this, SearchNearbyActivity.class));
                break;
            case "快递查询":
                StatService.onEvent(this, "home_express_quarry", "首页快递查询", 1);
                // 快递查询 and 物流查询 share one screen and are told apart by the "which" extra.
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "express"));
                break;
            case "物流查询":
                StatService.onEvent(this, "home_translate_quarry", "首页物流查询", 1);
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "transport"));
                break;
            case "找回程车":
                StatService.onEvent(this, "home_find_Car", "首页找回程车", 1);
                startActivity(new Intent(this, SearchCarActivity.class));
                break;
            case "地图找车":
                StatService.onEvent(this, "home_map_findCar", "首页地图找车", 1);
                startActivity(new Intent(this, NearByActivity.class));
                break;
            case "黑名单查询":
                StatService.onEvent(this, "home_backNamecx", "首页黑名单查询", 1);
                startActivity(new Intent(this, SearchBlacklistActivity.class));
                break;
            case "收货管理":
                // When goLogin returns true, the method returns before recording the event or
                // opening the screen; the same gate applies to 竞价管理 and 违章查询.
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                StatService.onEvent(this, "home_receiveGoods_Manager", "首页收货管理", 1);
                startActivity(new Intent().setClass(this, ConsigneeManagementActivity.class));
                break;
            case "竞价管理":
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                StatService.onEvent(this, "home_bindingManager", "首页竞价管理", 1);
                startActivity(new Intent().setClass(this, BidManagerActivity.class));
                break;
            case "违章查询":
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                StatService.onEvent(this, "home_wzcx", "首页违章查询", 1);
                startActivity(new Intent(this, SearchDisRulesActivity.class));
                break;
        }
    }
}

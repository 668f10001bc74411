package com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearByActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用工具:所有工具的列表,点击打开该工具(收货管理、竞价管理、违章查询需要登录)。
 */
public class ToolsActivity extends BaseActivity {

    private static final String KEY_ICON = "icon";
    private static final String KEY_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        ImageButton imBack = getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText(getString(R.string.tools_title_tools));

        final String[] names = getResources().getStringArray(R.array.tools_names);
        List<Map<String, Object>> tools = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> tool = new HashMap<>();
            tool.put(KEY_ICON, iconOf(name));
            tool.put(KEY_NAME, name);
            tools.add(tool);
        }
        GridView gvTools = getView(R.id.gv_tools);
        gvTools.setAdapter(new SimpleAdapter(this, tools, R.layout.item_tools_grid,
                new String[]{KEY_ICON, KEY_NAME}, new int[]{R.id.iv_tool, R.id.tv_tool}));
        gvTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goTools(names[position]);
            }
        });
    }

    private int iconOf(String toolName) {
        switch (toolName) {
            case "运费计算":
                return R.drawable.ic_tool_yunfei;
            case "里程查询":
                return R.drawable.ic_tool_licheng;
            case "身份证查询":
                return R.drawable.ic_tool_id_card;
            case "附近检索":
                return R.drawable.ic_tool_nearby;
            case "找回程车":
                return R.drawable.ic_tool_find_car;
            case "地图找车":
                return R.drawable.ic_tool_nearby_car;
            case "竞价管理":
                return R.drawable.ic_tool_biding;
            case "黑名单查询":
                return R.drawable.ic_tool_black;
            case "违章查询":
                return R.drawable.ic_tool_disrule;
            case "快递查询":
                return R.drawable.ic_tool_kuaidi;
            case "物流查询":
                return R.drawable.ic_tool_wuliu;
            default:
                return R.drawable.ic_tool_goods;
        }
    }

    private void goTools(String toolName) {
        switch (toolName) {
            case "运费计算":
                startActivity(new Intent(this, SearchMileChargesActivity.class));
                break;
            case "里程查询":
                startActivity(new Intent(this, SearchMileageActivity.class));
                break;
            case "身份证查询":
                startActivity(new Intent(this, NewSearchIDCardActivity.class));
                break;
            case "附近检索":
                startActivity(new Intent(this, SearchNearbyActivity.class));
                break;
            case "快递查询":
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "express"));
                break;
            case "物流查询":
                startActivity(new Intent(this, QueryWlKdActivity.class).putExtra("which", "transport"));
                break;
            case "找回程车":
                startActivity(new Intent(this, SearchCarActivity.class));
                break;
            case "地图找车":
                startActivity(new Intent(this, NearByActivity.class));
                break;
            case "黑名单查询":
                startActivity(new Intent(this, SearchBlacklistActivity.class));
                break;
            case "收货管理":
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, ConsigneeManagementActivity.class));
                break;
            case "竞价管理":
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, BidManagerActivity.class));
                break;
            case "违章查询":
                if (MasterMainViewActivity.goLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, SearchDisRulesActivity.class));
                break;
        }
    }
}

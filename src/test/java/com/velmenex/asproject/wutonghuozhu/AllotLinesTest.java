package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.handlers.LineCarHandlers;

/** Allot lines (配货专线) between two areas, list and map. */
public class AllotLinesTest extends BackendTest {

    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    /** The line markers now on the map (those carrying a company), in the order drawn. */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) list.add((Marker) o);
        return list;
    }

    private static String name(Marker m) {
        return ((Picking) m.getExtraInfo().getSerializable("picking")).getPickingName();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String line(String type, String company, String lat, String lng) {
        String id = store.addLine(type, company, "13900000001", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        store.update("line", id, java.util.Collections.singletonMap("fromCityID", "9")); // 北京市
        LineCarHandlers.setPosition(store, id, lat, lng);
        return id;
    }

    @Test
    public void allotLinesOnListAndMap() throws Exception {
        System.setProperty("location.fix", "39.938573,116.461103,北京市,北京市,朝阳区"); // 三里屯: the screen searches from 北京市 (9)
        String near = line("整车配货", "三里屯配货站", "39.95", "116.47");
        line("整车配货", "望京配货部", "39.99", "116.47");    // 6 km away
        line("整车配货", "通州配货站", "39.90", "116.70");    // 21 km: out of the nearest range
        line("物流公司", "朝阳物流专线", "39.94", "116.46"); // a dedicated line, not an allot line
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openAreaData();
        NavigationConfig nav = new NavigationConfig();
        nav.setFindAllot(false); // the allot search's guide was dismissed on an earlier visit
        NavigationConfig.updateNavigationConfig(MyApplication.getInstance(), nav);

        // The nearby tab's map jump: 调货 opens the line search for allot lines (show_what 15).
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rb_nearby));
        click(main.findViewById(R.id.ib_map_jump));
        Dialog jump = ShadowDialog.getLatestDialog();
        click(jump.findViewById(R.id.tv_jump_3));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFactoryActivity.class.getName(), open.getComponent().getClassName());
        SearchFactoryActivity search = Robolectric.buildActivity(SearchFactoryActivity.class, open).setup().get();
        assertEquals("配货专线", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView list = search.findViewById(R.id.rcy_speline); // list mode: the allot lines leaving from here
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("整车配货", store.lastRequest("LogisticsLine.ashx").param("type"));

        click(search.findViewById(R.id.cb_factory_list)); // map mode: those near by
        BaiduMap map = ((MapView) search.findViewById(R.id.mapView_line)).getMap();
        waitFor(() -> markers(map).size() == 2);
        assertEquals("三里屯配货站", name(markers(map).get(0)));
        assertEquals("望京配货部", name(markers(map).get(1)));

        assertTrue(map.performMarkerClick(markers(map).get(0)));
        View window = map.getShownInfoWindow().getView();
        assertEquals("三里屯配货站", ((TextView) window.findViewById(R.id.tv_info_window_website_name)).getText().toString());
        click(window.findViewById(R.id.bt_infowin_detail)); // 立即发货
        Intent publish = shadowOf(search).getNextStartedActivity();
        assertEquals(PublishGoodNewActivity.class.getName(), publish.getComponent().getClassName());
        JsonObject good = new Gson().fromJson(publish.getStringExtra("PublishGoodInfo"), JsonObject.class);
        assertEquals(near, good.get("wuliuLineId").getAsString());
        assertEquals("12", good.get("from_area").getAsString());

        click(window.findViewById(R.id.bt_infowin_to)); // 查看详情
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SpeLineDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(near, detail.getStringExtra("lineID"));
    }
}

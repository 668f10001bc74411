package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.ComplaintActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

import java.util.Map;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.time.Duration;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.handlers.LineCarHandlers;
import stubserver.handlers.MineExtraHandlers;

/** Logistics lines and car sources. */
public class LinesAndCarsTest extends BackendTest {

    private void logIn() throws Exception {
        addShipper("shipper1", "secret", "state", "1");
        login("shipper1", "secret");
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.rcy_speline);
        if (!(list instanceof RecyclerView)) list = findRecycler(a.findViewById(R.id.rcy_speline));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void searchLinesBetweenTwoAreasWithPaging() throws Exception {
        openAreaData();
        Area from = new AreaImpl().selectAreaByPc("北京市", "北京市");
        Area to = new AreaImpl().selectAreaByPc("上海市", "上海市");
        for (int i = 1; i <= 12; i++) {
            store.addLine("物流公司", "专线" + i, "1390000000" + (i % 10), String.valueOf(from.getId()), "北京市 北京市 东城区", String.valueOf(to.getId()), "上海市 上海市 黄浦区");
        }
        store.addLine("整车配货", "配货站", "13800000000", String.valueOf(from.getId()), "北京市 北京市 东城区", String.valueOf(to.getId()), "上海市 上海市 黄浦区");

        com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig nav = new com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig();
        nav.setFindLogic(false); // the line search's guide was dismissed on an earlier visit
        com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig.updateNavigationConfig(MyApplication.getInstance(), nav);
        Bundle b = new Bundle(); // as the home page's voice search builds it for "物流专线"
        b.putInt("show_what", 13);
        b.putSerializable("beginLocation", from);
        b.putSerializable("endLocation", to);
        b.putBoolean("withLocation", true);
        Intent intent = new Intent(MyApplication.getInstance(), SearchFactoryActivity.class).putExtras(b);
        SearchFactoryActivity search = Robolectric.buildActivity(SearchFactoryActivity.class, intent).setup().get();
        waitFor(() -> list(search).getAdapter() != null && list(search).getAdapter().getItemCount() >= 10);
        assertEquals(10, list(search).getAdapter().getItemCount());
        waitFor(() -> { // the user scrolls to the end of the list
            RecyclerView rv = list(search);
            rv.scrollBy(0, 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return rv.getAdapter().getItemCount() >= 12; });
        assertEquals(12, list(search).getAdapter().getItemCount());
        assertEquals("物流公司", store.lastRequest("LogisticsLine.ashx").param("type"));

        String first = store.first("line", "companyName", "专线1").get("id");
        LineCarHandlers.setPosition(store, first, "39.93", "116.42");
        ((CheckBox) search.findViewById(R.id.cb_factory_list)).performClick(); // map mode
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) search.findViewById(R.id.mapView_line)).getMap();
        waitFor(() -> markers(map).size() == 1);
        map.performMarkerClick(markers(map).get(0));
        assertTrue(map.getShownInfoWindow() != null); // the company's window
        search.findViewById(R.id.bt_infowin_to).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SpeLineDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("lineID"));
    }

    private static java.util.List<com.baidu.mapapi.map.Marker> markers(com.baidu.mapapi.map.BaiduMap map) {
        java.util.List<com.baidu.mapapi.map.Marker> list = new java.util.ArrayList<>();
        for (Object o : map.getOverlays()) if (o instanceof com.baidu.mapapi.map.Marker && ((com.baidu.mapapi.map.Marker) o).getExtraInfo() != null) list.add((com.baidu.mapapi.map.Marker) o);
        return list;
    }

    @Test
    public void lineDetailCallCollectAndComplain() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        logIn();
        String id = store.addLine("物流公司", "顺达专线", "13900000001", "1", "北京市 北京市 东城区", "2", "上海市 上海市 黄浦区").get("id");
        LineCarHandlers.setLadders(store, id, "0:3:吨,5:2.5:吨", "0:200:方");
        store.update("line", id, Map.of("custID", "77"));
        LineCarHandlers.addBranch(store, "77", "12", "朝阳营业部", "张经理", "建国路88号", "13911112222");
        LineCarHandlers.addBranch(store, "77", "101", "黄浦营业部", "李经理", "南京路1号", "13922223333");
        LineCarHandlers.addBranch(store, "77", "12", "望京营业部", "王经理", "阜通东大街6号", "13911113333");
        LineCarHandlers.addBranch(store, "77", "12", "国贸营业部", "赵经理", "光华路9号", "13911114444");
        LineCarHandlers.addBranch(store, "77", "12", "双井营业部", "钱经理", "广渠路3号", "13911115555");
        for (String pic : new String[]{"/companyPic/a.jpg", "/companyPic/b.jpg"}) {
            store.add(MineExtraHandlers.COMPANY_PIC, Map.of("huiyuan_id", "77", "display", "1", "path", pic));
        }

        Intent intent = new Intent(MyApplication.getInstance(), SpeLineDetailNewActivity.class); // as the home list builds it
        intent.putExtra("lineID", id);
        intent.putExtra("fromPage", "List");
        intent.putExtra("lineType", 1);
        SpeLineDetailNewActivity detail = Robolectric.buildActivity(SpeLineDetailNewActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_com_name).equals("顺达专线"));
        assertEquals("3元/吨  5吨及以上2.5元/吨", text(detail, R.id.tv_price_heavy));
        assertEquals("200元/方", text(detail, R.id.tv_price_light));
        // Two pictures on show: the carousel runs them, the single picture's view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.img_single_banner).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frame_layout_banner_autorun).getVisibility());
        assertTrue(((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount() >= 2);

        detail.findViewById(R.id.tv_call_phone).performClick();
        waitFor(() -> store.count(LineCarHandlers.CALL_RECORD) == 1);
        assertEquals(id, store.records(LineCarHandlers.CALL_RECORD).get(0).get("resourceID"));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900000001", call.getData().toString());

        RecyclerView to = detail.findViewById(R.id.rec_line_detail_to);
        to.measure(0, 0);
        to.layout(0, 0, 1080, 1920);
        assertEquals("到达网点:黄浦营业部", text(to.getLayoutManager().findViewByPosition(0), R.id.tv_name));
        RecyclerView from = detail.findViewById(R.id.rec_line_detail);
        from.measure(0, 0);
        from.layout(0, 0, 1080, 1920);
        // Four departure branches: three rows and "查看更多"; one tap on it shows all four.
        assertEquals(4, from.getAdapter().getItemCount());
        assertEquals("查看更多", text(from.getLayoutManager().findViewByPosition(3), R.id.tv_view));
        from.getLayoutManager().findViewByPosition(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        from.measure(0, 0);
        from.layout(0, 0, 1080, 1920);
        assertEquals(5, from.getAdapter().getItemCount());
        assertEquals("出发网点:双井营业部", text(from.getLayoutManager().findViewByPosition(3), R.id.tv_name));
        assertEquals("点击收起", text(from.getLayoutManager().findViewByPosition(4), R.id.tv_view));
        from.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_user_phone).performClick(); // 朝阳营业部's phone
        waitFor(() -> store.count(LineCarHandlers.CALL_RECORD) == 2);
        assertEquals("tel:13911112222", shadowOf(detail).getNextStartedActivity().getData().toString());

        detail.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> text(detail, R.id.tv_collect).equals("已收藏"));
        assertEquals(id, store.records("collection").get(0).get("cTypeId"));
        detail.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> text(detail, R.id.tv_collect).equals("收藏"));
        assertEquals(0, store.count("collection"));

        detail.findViewById(R.id.tv_complaint).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, next).setup().get();
        ((CheckBox) complaint.findViewById(R.id.cb_freight_fake)).setChecked(true);
        ((EditText) complaint.findViewById(R.id.et_word)).setText("运价太高了");
        complaint.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("描述内容最少15个字!", ShadowToast.getTextOfLatestToast());
        assertTrue(!complaint.isFinishing());
        assertEquals(0, store.count(LineCarHandlers.COMPLAINT));
    }

    @Test
    public void searchCarSourcesAndOpenOne() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        logIn();
        openAreaData();
        Area from = new AreaImpl().selectAreaByPc("北京市", "北京市");
        Area to = new AreaImpl().selectAreaByPc("上海市", "上海市");
        String f = String.valueOf(from.getId()), t = String.valueOf(to.getId());
        store.addCar("京A12345", "高栏车", "9.6", "王师傅", "13600000001", f, "北京市 北京市 东城区", t, "上海市 上海市 黄浦区", "39.9", "116.4");
        store.addCar("京B00000", "厢式车", "4.2", "李师傅", "13600000002", f, "北京市 北京市 东城区", "99999", "河北省 石家庄市 长安区", "39.9", "116.4");

        Intent intent = new Intent(MyApplication.getInstance(), CarSourceInfoNewActivity.class); // as the voice search builds it for "车源"
        intent.putExtra("beginLocation", from).putExtra("endLocation", to).putExtra("withLocation", true);
        CarSourceInfoNewActivity search = Robolectric.buildActivity(CarSourceInfoNewActivity.class, intent).setup().get();
        waitFor(() -> { RecyclerView r = cars(search); return r.getAdapter() != null && r.getAdapter().getItemCount() == 1; });
        RecyclerView rv = cars(search);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CarSourceSearchListActivity.class.getName(), next.getComponent().getClassName());
        CarSourceSearchListActivity car = Robolectric.buildActivity(CarSourceSearchListActivity.class, next).setup().get();

        String carId = store.first("car", "chehao", "京A12345").get("id");
        car.findViewById(R.id.ll_call_phone).performClick();
        waitFor(() -> store.count(LineCarHandlers.CALL_RECORD) == 1);
        assertEquals("2", store.records(LineCarHandlers.CALL_RECORD).get(0).get("resourceType"));
        assertEquals(carId, store.records(LineCarHandlers.CALL_RECORD).get(0).get("resourceID"));
        assertEquals("tel:13600000001", shadowOf(car).getNextStartedActivity().getData().toString());

        car.findViewById(R.id.image_collection_star).performClick();
        waitFor(() -> store.count("collection") == 1);
        assertEquals("1", store.records("collection").get(0).get("cType")); // a car source
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        car.findViewById(R.id.image_collection_star).performClick();
        waitFor(() -> store.count("collection") == 0);
        car.findViewById(R.id.iv_complaint).performClick();
        assertEquals(ComplaintActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView cars(Activity a) {
        RecyclerView r = findRecycler(a.findViewById(R.id.car_source_info_recyclerView));
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        return r;
    }
}

package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view.GetDetailActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.DituCheyuan;
import android.Manifest;
import android.widget.RadioButton;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import java.util.HashMap;
import java.util.Map;
import stubserver.Store;
import stubserver.handlers.VehicleHandlers;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Vehicles and the map. */
public class MapAndVehiclesTest extends BackendTest {

    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    /** The car markers now on the map (those carrying a car), in the order drawn. */
    private static List<DituCheyuan> cars(BaiduMap map, List<Marker> markers) {
        List<DituCheyuan> found = new ArrayList<>();
        markers.clear();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) {
                markers.add((Marker) o);
                found.add((DituCheyuan) ((Marker) o).getExtraInfo().getSerializable("carInfo"));
            }
        }
        return found;
    }

    /** The nearby tab shows the cars near the phone's fix; a marker's window calls the car or publishes goods to it. */
    @Test
    public void emptyTrucksNearMe() throws Exception {
        System.setProperty("location.fix", "39.938573,116.461103,北京市,北京市,朝阳区"); // 三里屯
        String boxId = store.addCar("京A11111", "厢式货车", "6.8", "张师傅", "13800000001", "0", null, "0", null, "39.95", "116.47").get("id");
        store.update("car", boxId, java.util.Collections.singletonMap("newcar_type", "3")); // 厢式 in the filter's list
        String flatId = store.addCar("京C33333", "平板车", "13", "王师傅", "13800000003", "0", null, "0", null, "39.96", "116.48").get("id");
        store.update("car", flatId, java.util.Collections.singletonMap("newcar_type", "1")); // 平板
        store.addCar("沪B22222", "平板车", "9.6", "李师傅", "13800000002", "0", null, "0", null, "31.24", "121.49");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        click(main.findViewById(R.id.rb_nearby));

        BaiduMap map = ((MapView) main.findViewById(R.id.mapview_find_car)).getMap();
        List<Marker> markers = new ArrayList<>();
        waitFor(() -> cars(map, markers).size() == 2); // the Shanghai car is out of reach
        assertEquals("京A11111", cars(map, markers).get(0).getChehao());
        assertEquals("京C33333", cars(map, markers).get(1).getChehao());
        assertEquals("北京", ((TextView) main.findViewById(R.id.cb_nearby_fragment_from)).getText().toString().replace("市", ""));

        click(main.findViewById(R.id.cb_nearby_fragment_sreen)); // the filter: type 厢式
        View screen = shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView();
        click(screen.findViewById(R.id.rl_screen_car_type));
        RecyclerView types = screen.findViewById(R.id.rcv_screen_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 3000);
        click(types.getLayoutManager().findViewByPosition(3));
        click(screen.findViewById(R.id.tv_screen_car_ok));
        waitFor(() -> cars(map, markers).size() == 1);
        assertEquals("京A11111", cars(map, markers).get(0).getChehao());

        assertTrue(map.performMarkerClick(markers.get(0)));
        View window = map.getShownInfoWindow().getView();
        assertEquals("京A11111", ((TextView) window.findViewById(R.id.tv_info_car_number)).getText().toString());
        assertTrue(((TextView) window.findViewById(R.id.tv_info_car_info)).getText().toString().contains("厢式货车  6.8米"));
        click(window.findViewById(R.id.bt_car_info_call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        assertEquals(1, cars(map, markers).size());
        assertTrue(map.performMarkerClick(markers.get(0)));
        click(map.getShownInfoWindow().getView().findViewById(R.id.bt_car_info_publish_goods));
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishGoodNewActivity.class.getName(), publish.getComponent().getClassName());
        com.google.gson.JsonObject good = new Gson().fromJson(publish.getStringExtra("PublishGoodInfo"), com.google.gson.JsonObject.class);
        assertEquals(boxId, good.get("chelineId").getAsString()); // goods offered to this truck
        assertEquals("厢式货车", good.get("car_type").getAsString());

        click(main.findViewById(R.id.cb_nearby_fragment_sreen)); // the filter again: reset
        click(screen.findViewById(R.id.tv_screen_car_reset));
        click(screen.findViewById(R.id.rl_screen_car_type));
        types.measure(0, 0);
        types.layout(0, 0, 1000, 3000);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            TextView type = types.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_item_screen);
            assertEquals(type.getText().toString(), i == 0 ? 0xFFFFFFFF : 0xFF000000, type.getCurrentTextColor()); // only 不限 shows white on blue
        }
        click(screen.findViewById(R.id.tv_screen_car_ok));
        waitFor(() -> cars(map, markers).size() == 2);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The vehicles of the user's area; one becomes a familiar car, shows under 我的熟车, and is removed again. */
    @Test
    public void findVehiclesAndFamiliarCars() throws Exception {
        openAreaData();
        String bj = String.valueOf(new AreaImpl().selectAreaByPc("北京市", "北京市").getId());
        Map<String, String> fields = new HashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("area", bj);
        String userId = store.addUser(fields).get("id");
        String box = VehicleHandlers.addVehicle(store, "21", "京A11111", "厢式货车", "6.8", "10", "张师傅", "13800000001", bj, "北京").get("id");
        VehicleHandlers.addVehicle(store, "22", "京B22222", "平板车", "9.6", "20", "李师傅", "13800000002", bj, "北京");
        VehicleHandlers.addVehicle(store, "23", "沪C33333", "厢式货车", "6.8", "10", "王师傅", "13800000003", "99999", "上海");
        login("shipper1", "secret");
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, new Intent()).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search_car_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the Shanghai car is not of this area
        row(list, 0);

        click(search.findViewById(R.id.cb_car_source_info_car_source_type)); // filter: type 厢式
        RecyclerView types = shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_car_load_pop_window);
        click(row(types, 3).findViewById(R.id.btn_item_car_type)); // 不限, 平板, 高栏, 厢式
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("厢式", ((TextView) search.findViewById(R.id.cb_car_source_info_car_source_type)).getText().toString());

        click(row(list, 0));
        Intent toDetail = shadowOf(search).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CarDetailActivity.class, toDetail).setup().get();
        assertEquals("京A11111", ((TextView) detail.findViewById(R.id.tv_plate_number)).getText().toString());
        TextView familiar = detail.findViewById(R.id.tv_title_right);
        assertEquals("加为熟车", familiar.getText().toString());
        click(familiar);
        waitFor(() -> "取消熟车".equals(familiar.getText().toString()));
        assertEquals(1, store.find("collection", c -> userId.equals(c.get("custId")) && "7".equals(c.get("cType"))
                && box.equals(c.get("cTypeId"))).size());
        click(detail.findViewById(R.id.im_back));
        shadowOf(search).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        row(list, 0); // a frame passes before the next tap: the list shows the changed row

        click(search.findViewById(R.id.rb_my_know_cars));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        Intent again = shadowOf(search).getNextStartedActivity();
        Activity detail2 = Robolectric.buildActivity(CarDetailActivity.class, again).setup().get();
        TextView familiar2 = detail2.findViewById(R.id.tv_title_right);
        assertEquals("取消熟车", familiar2.getText().toString());
        click(familiar2);
        waitFor(() -> "加为熟车".equals(familiar2.getText().toString()));
        assertTrue(store.find("collection", c -> "7".equals(c.get("cType"))).isEmpty());
    }

    /** Without a located area or one in the profile, the vehicle search sends nothing and its progress ends. */
    @Test
    public void findVehiclesWithoutAnAreaEndsTheProgress() throws Exception {
        openAreaData();
        Map<String, String> fields = new HashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        store.addUser(fields);
        login("shipper1", "secret");
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_car_view).getVisibility());
    }

    /** The map picker opened as LinkManOperateActivity opens it (the chosen area as JSON, request 2). */
    @Test
    public void pickPointOnMap() {
        Area area = new Area();
        area.setSheng("浙江省");
        area.setShi("杭州市");
        area.setXian("西湖区");
        area.setLat("30.25");
        area.setLng("120.15");
        Bundle b = new Bundle();
        b.putString("area", new Gson().toJson(area));
        Activity map = Robolectric.buildActivity(GetDetailActivity.class,
                new Intent().putExtras(b)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) map.findViewById(R.id.et_search)).setText("西湖");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = map.findViewById(R.id.rv_poiseach);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        EditText address = map.findViewById(R.id.tv_address);
        list.getChildAt(0).performClick();
        assertEquals("西湖", address.getText().toString()); // the chosen place's name at once
        assertEquals(View.GONE, list.getVisibility());
        // the map then moves there and the reverse geocode of the new centre fills the address
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市西湖区北山街", address.getText().toString());

        click(map.findViewById(R.id.btn_baidu_map_accept));
        ShadowActivity sa = shadowOf(map);
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        Intent result = sa.getResultIntent();
        assertEquals("浙江省杭州市西湖区北山街", result.getStringExtra("address"));
        assertEquals("西湖区", result.getStringExtra("district"));
        LatLng at = new Gson().fromJson(result.getStringExtra("mlatlng"), LatLng.class);
        assertEquals(30.259244, at.latitude, 1e-6);
        assertEquals(120.155990, at.longitude, 1e-6);
    }
}

package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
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
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.view.GetDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Vehicles and the map (issue 7, jobs 4 to 6). */
public class MapAndVehiclesTest extends BackendTest {

    @After
    public void logOut() {
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 6: the map picker opened as LinkManOperateActivity opens it (the chosen area as JSON, request 2). */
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

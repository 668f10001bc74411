package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisAirFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisLandFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterLogisSeaFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectAreaInterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.InterLogisFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.handlers.InterHandlers;

/** The home tab's international logistics page, opened as the main screen opens it. */
public class InterLogisTest extends BackendTest {

    private MasterMainViewActivity main;
    private InterLogisFragment page;

    private void openHome() {
        // The area db as LoadingActivity copies it (the home tab's find-logistics page reads it).
        openAreaData();
        main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        page = find(main, InterLogisFragment.class);
    }

    /** Taps the home page's view labelled with this text (or the layout holding the label). */
    private void tap(String label, boolean parent) {
        View v = findText(page.getView(), label);
        (parent ? (View) v.getParent() : v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a place field; the country picker answers with "country city". */
    private void choose(int field, String place) {
        page.getView().findViewById(field).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectAreaInterActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countryName", place));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 搜索 and opens the list screen it starts. */
    private InterLogisActivity search(String type) {
        tap(main.getString(R.string.init_search), false);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InterLogisActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(InterLogisActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.rec_inter_sea_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int count(Fragment f) {
        RecyclerView.Adapter<?> a = ((RecyclerView) f.getView().findViewById(R.id.rec_inter_sea_list)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    private static View row(Fragment f, int position) {
        return list(f).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void choosePlacesSearchSeaFclAndOpenALine() throws Exception {
        InterHandlers.addLine(store, "fcl", "中国", "上海", "美国", "洛杉矶", "远洋货代", "13900000001", "1500", "31.2", "121.5");
        InterHandlers.addLine(store, "fcl", "中国", "宁波", "美国", "洛杉矶", "宁波货代", "13900000002", "1400", "29.9", "121.6");
        InterHandlers.addLine(store, "air", "中国", "上海", "美国", "洛杉矶", "空运公司", "13900000003", "30", "31.2", "121.5");
        String id = store.find(InterHandlers.LINE, r -> "远洋货代".equals(r.get("companyName"))).get(0).get("id");

        openHome();
        choose(R.id.ll_from_area, "中国 上海");
        choose(R.id.ll_to_area, "美国 洛杉矶");
        assertEquals("上海", ((TextView) page.getView().findViewById(R.id.tv_from_area)).getText().toString());
        assertEquals("洛杉矶", ((TextView) page.getView().findViewById(R.id.tv_to_area)).getText().toString());

        InterLogisActivity lines = search("seaType1");
        InterLogisSeaFragment sea = find(lines, InterLogisSeaFragment.class);
        waitFor(() -> count(sea) == 1);
        View line = row(sea, 0);
        assertNotNull(findText(line, "远洋货代"));

        line.performClick();
        Intent open = shadowOf(lines).getNextStartedActivity();
        assertEquals(InterDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("lineID"));
        InterDetailActivity detail = Robolectric.buildActivity(InterDetailActivity.class, open).setup().get();
        waitFor(() -> findText(detail.getWindow().getDecorView(), "远洋货代") != null);
        assertEquals("1", store.get(InterHandlers.LINE, id).get("viewNum"));
    }

    @Test
    public void airRoadAndRailSearchesShowTheirLists() throws Exception {
        InterHandlers.addLine(store, "air", "中国", "北京", "德国", "法兰克福", "空运公司", "13900000003", "30", "39.9", "116.4");
        InterHandlers.addLine(store, "land", "中国", "北京", "德国", "法兰克福", "公路公司", "13900000004", "12", "39.9", "116.4");
        InterHandlers.addLine(store, "rail", "中国", "北京", "德国", "法兰克福", "班列公司", "13900000005", "8000", "39.9", "116.4");
        InterHandlers.addLine(store, "rail", "中国", "西安", "德国", "汉堡", "西安班列", "13900000006", "7000", "34.3", "108.9");

        openHome();
        choose(R.id.ll_from_area, "中国 北京");
        choose(R.id.ll_to_area, "德国 法兰克福");

        tap(main.getString(R.string.init_inter_air), true);
        InterLogisAirFragment air = find(search("airType"), InterLogisAirFragment.class);
        waitFor(() -> count(air) == 1);
        assertNotNull(findText(row(air, 0), "空运公司"));

        tap(main.getString(R.string.init_inter_land), true);
        InterLogisLandFragment road = find(search("roadType"), InterLogisLandFragment.class);
        waitFor(() -> count(road) == 1);
        assertNotNull(findText(row(road, 0), "公路公司"));

        tap(main.getString(R.string.init_inter_rail), false);
        InterLogisLandFragment rail = find(search("RailType"), InterLogisLandFragment.class);
        waitFor(() -> count(rail) == 1);
        assertNotNull(findText(row(rail, 0), "班列公司"));
    }
}

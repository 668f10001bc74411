package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.LinkedHashMap;
import java.util.Map;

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

    /** Taps a place field and, in the country picker it opens, the listed city. */
    private void choose(int field, String city) {
        page.getView().findViewById(field).performClick();
        chooseListed(main, shadowOf(main).getNextStartedActivity(), city);
    }

    /**
     * Opens the country picker from the intent the host started, taps the city in its category
     * lists and hands the picker's result back to the host as Android does.
     */
    static void chooseListed(Activity host, Intent started, String city) {
        assertEquals(SelectAreaInterActivity.class.getName(), started.getComponent().getClassName());
        SelectAreaInterActivity picker = Robolectric.buildActivity(SelectAreaInterActivity.class, started).setup().get();
        View lists = picker.findViewById(R.id.rec_select_area_inter);
        lists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        lists.layout(0, 0, 1080, lists.getMeasuredHeight());
        findText(lists, city).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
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
        InterHandlers.addLine(store, "fcl", "韩国", "釜山", "美国", "洛杉矶", "远洋货代", "13900000001", "1500", "35.1", "129.0");
        InterHandlers.addLine(store, "fcl", "日本", "东京", "美国", "洛杉矶", "东京货代", "13900000002", "1400", "35.7", "139.7");
        InterHandlers.addLine(store, "air", "韩国", "釜山", "美国", "洛杉矶", "空运公司", "13900000003", "30", "35.1", "129.0");
        String id = store.find(InterHandlers.LINE, r -> "远洋货代".equals(r.get("companyName"))).get(0).get("id");
        Map<String, String> member = new LinkedHashMap<>();
        member.put("isVip", "true");
        member.put("vipYear", "3");
        store.update(InterHandlers.LINE, id, member);

        openHome();
        choose(R.id.ll_from_area, "釜山");
        choose(R.id.ll_to_area, "洛杉矶");
        assertEquals("釜山", ((TextView) page.getView().findViewById(R.id.tv_from_area)).getText().toString());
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
        // The company's badges as stored: a three-year member, not real-name checked.
        ViewGroup badges = (ViewGroup) findText(detail.getWindow().getDecorView(), "远洋货代").getParent();
        assertEquals(View.GONE, badges.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, badges.getChildAt(2).getVisibility());
        assertEquals("3", ((TextView) badges.getChildAt(2)).getText().toString());
    }

    @Test
    public void airRoadAndRailSearchesShowTheirLists() throws Exception {
        InterHandlers.addLine(store, "air", "俄罗斯", "圣彼得堡", "德国", "汉堡", "空运公司", "13900000003", "30", "59.9", "30.3");
        InterHandlers.addLine(store, "land", "俄罗斯", "圣彼得堡", "德国", "汉堡", "公路公司", "13900000004", "12", "59.9", "30.3");
        InterHandlers.addLine(store, "rail", "俄罗斯", "圣彼得堡", "德国", "汉堡", "班列公司", "13900000005", "8000", "59.9", "30.3");
        InterHandlers.addLine(store, "rail", "波兰", "格但斯克", "德国", "汉堡", "格但斯克班列", "13900000006", "7000", "54.4", "18.6");

        openHome();
        choose(R.id.ll_from_area, "圣彼得堡");
        choose(R.id.ll_to_area, "汉堡");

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

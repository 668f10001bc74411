package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.DeliveryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InformationDetailsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.CompanySearchActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LogisParkDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MoveHouseDetailActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab's parks, movers, express companies and news pages. */
public class HomePagesTest extends BackendTest {

    @Before
    public void userInBeijing() {
        System.setProperty("location.fix", "39.92,116.46,北京市,北京市,朝阳区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    /** Opens the main screen as LoadingActivity does and selects the home tab's page. */
    private MasterMainViewActivity openHomePage(int page) {
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_home_new)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the list shows count rows and returns it laid out. */
    private static RecyclerView list(View root, int id, int count) throws Exception {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the screen the activity started last, as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Searches by name on the company search screen and waits for count rows. */
    private static RecyclerView search(CompanySearchActivity search, String name, int count) throws Exception {
        ((EditText) search.findViewById(R.id.et_company_search_content)).setText(name);
        search.findViewById(R.id.tv_company_search_search).performClick();
        return list(search.getWindow().getDecorView(), R.id.rcy_company_search, count);
    }

    @Test
    public void logisticsParksNearUserSearchAndDetailCall() throws Exception {
        Map<String, String> park = store.addPark("顺义空港物流园", "北京市 北京市 顺义区", 40.08, 116.58,
                "13800000001", "/img/p1.jpg", "/img/p2.jpg");
        store.update("park", park.get("id"), Map.of("contact", "王经理", "address", "顺义区空港路1号"));
        store.addPark("朝阳物流港", "北京市 北京市 朝阳区", 39.93, 116.50, "13800000002");
        store.addPark("浦东物流园", "上海市 上海市 浦东新区", 31.22, 121.54, "13800000003");
        MasterMainViewActivity main = openHomePage(2);

        RecyclerView parks = list(main.getWindow().getDecorView(), R.id.rcy_logis_park, 2);
        String shown = texts(row(parks, 0)) + texts(row(parks, 1));
        assertTrue(shown, shown.contains("顺义空港物流园") && shown.contains("朝阳物流港"));

        main.findViewById(R.id.ll_search_park_list).performClick();
        RecyclerView found = search(opened(main, CompanySearchActivity.class), "空港", 1);
        assertTrue(texts(row(found, 0)).contains("顺义空港物流园"));

        row(parks, shown.indexOf("顺义") < shown.indexOf("朝阳") ? 0 : 1).performClick();
        LogisParkDetailActivity detail = opened(main, LogisParkDetailActivity.class);
        waitFor(() -> "顺义空港物流园".equals(text(detail, R.id.tv_logis_park_detail_park_name)));
        assertEquals("王经理", text(detail, R.id.tv_logis_park_detail_user_name));
        assertTrue(text(detail, R.id.tv_logis_park_detail_address).startsWith("顺义区空港路1号约"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_img_title).getVisibility()); // two photos: the carousel
        detail.findViewById(R.id.tv_logis_park_detail_call_phone).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void movingCompaniesFilterByServiceTypeAndShowDetail() throws Exception {
        store.addMover("安心搬家", "北京市 北京市 朝阳区", "1,2", "居民搬家 公司搬家");
        Map<String, String> piano = store.addMover("琴韵钢琴搬运", "北京市 北京市 海淀区", "9", "钢琴搬运");
        store.update("mover", piano.get("id"), Map.of("contact", "李师傅", "cellphoneNum", "13900000009",
                "service_area", "北京全市"));
        store.addMover("申城搬家", "上海市 上海市 黄浦区", "1,9", "居民搬家");
        MasterMainViewActivity main = openHomePage(3);
        list(main.getWindow().getDecorView(), R.id.rcy_move_house, 2);

        main.findViewById(R.id.cb_move_house_list_server).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = list(popup.getContentView(), findRecycler(popup.getContentView()).getId(), 11);
        TextView pianoType = row(types, 9).findViewById(R.id.tv_item_server);
        assertEquals("钢琴搬运", pianoType.getText().toString());
        pianoType.performClick();
        assertEquals("钢琴搬运", ((TextView) main.findViewById(R.id.cb_move_house_list_server)).getText().toString());
        waitFor(() -> "9".equals(store.lastRequest("MovingCompany.ashx").param("servicetype")));
        RecyclerView movers = list(main.getWindow().getDecorView(), R.id.rcy_move_house, 1);
        assertTrue(texts(row(movers, 0)).contains("琴韵钢琴搬运"));

        row(movers, 0).performClick();
        MoveHouseDetailActivity detail = opened(main, MoveHouseDetailActivity.class);
        waitFor(() -> "琴韵钢琴搬运".equals(text(detail, R.id.tv_move_house_detail_name)));
        assertEquals("李师傅", text(detail, R.id.tv_move_house_detail_contact));
        assertEquals("13900000009", text(detail, R.id.tv_move_house_detail_mobile_number));
    }

    /** Taps the row where it takes taps (the row itself or its first part that does). */
    private static void click(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
            return;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.hasOnClickListeners() || c instanceof ViewGroup) {
                click(c);
                return;
            }
        }
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void expressCompaniesSearchAndDetailBranches() throws Exception {
        Map<String, String> sf = store.addExpress("顺丰速运", "北京市 北京市 朝阳区", "上海市 上海市 黄浦区");
        store.update("express", sf.get("id"), Map.of("address", "朝阳区建国路8号", "lat", "39.91", "lng", "116.47"));
        store.addExpressBranch(sf.get("id"), "from", "张三", "朝阳区网点", "13700000001");
        store.addExpressBranch(sf.get("id"), "to", "李四", "黄浦区网点", "13700000002");
        store.addExpressBranch(sf.get("id"), "to", "王五", "徐汇区网点", "13700000003");
        store.addExpress("圆通快递", "北京市 北京市 海淀区", "广东省 广州市 天河区");
        MasterMainViewActivity main = openHomePage(4);

        RecyclerView companies = list(main.getWindow().getDecorView(), R.id.rec_delivery, 2);
        String shown = texts(row(companies, 0)) + texts(row(companies, 1));
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("圆通快递"));

        ((ViewGroup) main.findViewById(R.id.lltop)).getChildAt(2).performClick();
        RecyclerView found = search(opened(main, CompanySearchActivity.class), "顺丰", 1);
        assertTrue(texts(row(found, 0)).contains("顺丰速运"));

        row(companies, shown.indexOf("顺丰") < shown.indexOf("圆通") ? 0 : 1).performClick();
        DeliveryDetailActivity detail = opened(main, DeliveryDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        RecyclerView from = list(screen, R.id.rec_line_detail, 1);
        RecyclerView to = list(screen, R.id.rec_line_detail_to, 2);
        assertTrue(texts(row(from, 0)).contains("朝阳区网点"));
        assertTrue(texts(row(to, 1)).contains("徐汇区网点"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_address_from)).getText().toString().startsWith("朝阳区建国路8号约"));
    }

    @Test
    public void newsListPagesByTenAndOpensArticle() throws Exception {
        for (int i = 1; i <= 12; i++) {
            store.addNews("物流资讯" + i, "https://news.velmenex.com/a" + i + ".html");
        }
        MasterMainViewActivity main = openHomePage(5);
        RecyclerView news = list(main.getWindow().getDecorView(), R.id.rcy_information, 10);
        assertTrue(texts(row(news, 0)).contains("物流资讯12"));

        View up = news;
        while (!(up instanceof SmartRefreshLayout)) up = (View) up.getParent();
        ((SmartRefreshLayout) up).autoLoadMore(); // the user pulls the list up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        news = list(main.getWindow().getDecorView(), R.id.rcy_information, 12);
        assertTrue(texts(row(news, 11)).contains("物流资讯1"));

        click(row(news, 0));
        InformationDetailsActivity article = opened(main, InformationDetailsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://news.velmenex.com/a12.html", shadowOf((WebView) article.findViewById(R.id.info_web)).getLastLoadedUrl());
    }
}

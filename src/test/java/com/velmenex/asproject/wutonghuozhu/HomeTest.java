package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** The home tab's find-logistics page, opened as the main screen opens it. */
public class HomeTest extends BackendTest {

    private MasterMainViewActivity main;
    private FindLogisFragment page;

    /** Copies the area db as LoadingActivity does; returns Beijing, the origin the page takes without a location fix. */
    private static Area beijing() {
        openAreaData();
        return new AreaImpl().selectAreaByPc("北京市", "北京市");
    }

    private void openHome() {
        main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        page = find(main, FindLogisFragment.class);
    }

    /** The app's user lives on in this JVM's WTUserManager: log out after each test. */
    private RecyclerView list() {
        RecyclerView list = page.getView().findViewById(R.id.rec_logis);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private int count() {
        RecyclerView.Adapter<?> a = ((RecyclerView) page.getView().findViewById(R.id.rec_logis)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    private View row(int position) {
        RecyclerView list = list();
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Clicks the tab or sub-tab whose label is this string. */
    private void tapLabel(int stringId) {
        View label = findText(page.getView(), main.getString(stringId));
        ((View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void linesAndAllotLinesFromOrigin() throws Exception {
        String from = "北京市 北京市 东城区";
        String origin = String.valueOf(beijing().getId());
        for (int i = 1; i <= 12; i++) {
            store.addLine("物流公司", "专线公司" + i, "1390000000" + (i % 10), origin, from, "0", "上海市 上海市 黄浦区");
        }
        String hotId = store.find("line", l -> "专线公司3".equals(l.get("companyName"))).get(0).get("id");
        store.update("line", hotId, Collections.singletonMap("viewNum", "99"));
        store.addLine("整车配货", "配货站", "13800000000", origin, from, "0", "天津市 天津市 和平区");
        store.addLine("物流公司", "外地专线", "13700000000", "99999", "河北省 石家庄市 长安区", "0", "");

        openHome();
        waitFor(() -> count() == 10);
        assertEquals("专线公司12", text(row(0), R.id.tv_com_name)); // newest first

        SmartRefreshLayout pull = page.getView().findViewById(R.id.smartLayout);
        pull.autoLoadMore();
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); return count() == 12; });
        assertEquals("专线公司1", text(row(11), R.id.tv_com_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes
        assertTrue(pull.autoRefresh());
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); return count() == 10; });

        tapLabel(R.string.init_hot);
        waitFor(() -> count() == 10);
        assertEquals("专线公司3", text(row(0), R.id.tv_com_name));
        tapLabel(R.string.init_find_logis_tab_line); // the same tab again keeps the hot list
        assertEquals("专线公司3", text(row(0), R.id.tv_com_name));

        tapLabel(R.string.init_find_logis_tab_allot);
        waitFor(() -> count() == 1);
        assertEquals("配货站", text(row(0), R.id.tv_com_name));
        String allotId = store.first("line", "companyName", "配货站").get("id");
        row(0).performClick();
        Intent detail = started();
        assertEquals(SpeLineDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(allotId, detail.getStringExtra("lineID"));
        assertEquals("List", detail.getStringExtra("fromPage"));
        assertEquals(2, detail.getIntExtra("lineType", 0)); // an allot line
    }

    @Test
    public void carSourcesOpenTheirDetail() throws Exception {
        String origin = beijing().getAreaId();
        store.addCar("京A12345", "高栏车", "9.6", "王师傅", "13912345678", origin, "北京市 北京市 东城区",
                "0", "", "39.9", "116.4");
        store.addCar("冀B00001", "厢式车", "4.2", "李师傅", "13900000001", "99999", "河北省 石家庄市 长安区",
                "0", "", "38.0", "114.5");
        openHome();
        tapLabel(R.string.init_find_logis_tab_car);
        waitFor(() -> count() == 1);
        View car = row(0);
        assertEquals("王师傅", text(car, R.id.tv_find_car_name));
        assertTrue(text(car, R.id.tv_find_car_info).contains("京A12345"));
        car.performClick();
        Intent detail = started();
        assertEquals(CarSourceSearchListActivity.class.getName(), detail.getComponent().getClassName());
        CarSourceSearchListActivity shown = Robolectric.buildActivity(CarSourceSearchListActivity.class, detail).setup().get();
        assertEquals("北京市北京市东城区", text(shown.getWindow().getDecorView(), R.id.tv_car_source_search_list_from));
        assertEquals("9.6米", text(shown.getWindow().getDecorView(), R.id.car_source_search_list_car_length));
    }

    @Test
    public void bannersOpenWhatTheirLinkNames() throws Exception {
        beijing();
        store.addBanner("http://127.0.0.1:1/a.png", "https://example.com/news", "index");
        store.addBanner("http://127.0.0.1:1/b.png", "native_SendGoods", "index");
        store.addBanner("http://127.0.0.1:1/c.png", "native_Invite", "index");
        store.addBanner("http://127.0.0.1:1/d.png", "https://example.com/abroad", "interLogistics");
        openHome();
        PicturesAutoRun banner = (PicturesAutoRun) page.getChildFragmentManager().findFragmentById(R.id.viewpager_home_logis);
        ViewPager pager = banner.getViewPager();
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3 + 2, pager.getAdapter().getCount()); // three banners plus the two cycling copies
        assertTrue(pager.isShown());

        pager.setCurrentItem(1);
        pager.getChildAt(0).performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/news", web.getStringExtra("linkUrl"));

        pager.setCurrentItem(2);
        pager.getChildAt(0).performClick();
        assertEquals(PublishGoodNewActivity.class.getName(), started().getComponent().getClassName());

        pager.setCurrentItem(3);
        pager.getChildAt(0).performClick(); // nobody is logged in: the invite asks for a login first
        assertEquals(LoginNewActivity.class.getName(), started().getComponent().getClassName());

        Map<String, String> user = new HashMap<>();
        user.put("userName", "shipper1");
        user.put("password", Store.passwordHash("secret"));
        user.put("state", "1");
        user.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())); // checked in today
        store.addUser(user);
        LocalUser local = new LocalUser(); // logged in, as the login screen leaves it
        local.setUserName("shipper1");
        local.setUserPwd(Store.passwordHash("secret"));
        WTUserManager.INSTANCE.setCurrentUser(local);
        waitFor(() -> WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser());
        pager.getChildAt(0).performClick();
        assertEquals(InviteActivity.class.getName(), started().getComponent().getClassName());
    }
}

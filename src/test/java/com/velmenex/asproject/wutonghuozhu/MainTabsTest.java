package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.frameandutils.baidumap.baidu.BTLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** The main screen's bottom tabs, as LoadingActivity opens it. */
public class MainTabsTest extends BackendTest {

    /** Opens the main screen as LoadingActivity does, after it has copied the area database. */
    private MasterMainViewActivity openMain() {
        openAreaData();
        return Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
    }

    /** Locates the phone as LoadingActivity does before it opens the main screen. */
    private static void locate(String fix) throws Exception {
        System.setProperty("location.fix", fix);
        MyApplication app = MyApplication.getInstance();
        BTLocation locator = new BTLocation(app);
        locator.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                app.setBdLocation(location);
            }

            @Override
            public void failed() {
            }
        });
        locator.start();
        waitFor(() -> app.getBdLocation() != null);
        locator.stop();
    }

    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    private static void tap(MasterMainViewActivity main, int id) {
        ((RadioButton) main.findViewById(id)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anonymousUserSeesMapButLoginForGoodsAndMine() throws Exception {
        login("nobody", "wrong"); // the server refuses: nobody is logged in
        MasterMainViewActivity main = openMain();

        tap(main, R.id.rb_nearby);
        View map = main.findViewById(R.id.mapview_find_car);
        assertNotNull(map);
        assertTrue(map.isShown());

        for (int tab : new int[]{R.id.rb_goods, R.id.rb_mine}) {
            tap(main, tab);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
            assertFalse(((RadioButton) main.findViewById(tab)).isChecked());
        }
    }

    @Test
    public void loggedInUserSeesOwnGoodsAndSummary() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("company_person_name", "顺达物流");
        fields.put("state", "5");
        fields.put("px", "30");
        fields.put("present_px", "20");
        fields.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        String userId = store.addUser(fields).get("id");
        store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        store.addCollection(userId, "1", "7");
        store.addCollection(userId, "3", "8");
        store.addMessage(userId, "通知", "欢迎");
        login("shipper1", "secret");
        assertEquals(Integer.parseInt(userId), WTUserManager.INSTANCE.getCurrentUser().getUserId());
        MasterMainViewActivity main = openMain();

        tap(main, R.id.rb_goods);
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(text(row, R.id.tv_item_good_source_manager_info).contains("钢材"));
        assertEquals("北京 北京 朝阳区", text(row, R.id.tv_item_good_source_manager_from));
        assertEquals("上海 上海 黄浦区", text(row, R.id.tv_item_good_source_manager_to));

        tap(main, R.id.rb_mine);
        View mine = main.getWindow().getDecorView();
        waitFor(() -> "2".equals(text(mine, R.id.tv_collection_count)));
        assertEquals("shipper1", text(mine, R.id.tv_fragment_mine_account));
        assertEquals("顺达物流", text(mine, R.id.tv_fragment_mine_name_type));
        assertEquals("认证通过", text(mine, R.id.tv_fragment_mine_state));
        assertEquals("50", text(mine, R.id.tv_fragment_mine_px));
        assertEquals("1", text(mine, R.id.tv_message_count));
    }

    /** A user who opens the main screen twice within two hours is recorded once, with the phone's place. */
    @Test
    public void mainScreenOpenedTwiceWithinTwoHoursRecordsOneLogin() throws Exception {
        String userId = addShipper("shipper1", "secret");
        login("shipper1", "secret");
        locate("39.938573,116.461103,北京市,北京市,朝阳区");

        openMain();
        waitFor(() -> store.requests("UpdateUserInfo.ashx").size() == 1);
        assertEquals("北京市", store.user(userId).get("loginPro"));

        openMain(); // the user starts the app again soon after
        waitFor(() -> store.requests("NewsHandler.ashx").size() == 2); // its home tab has loaded
        assertEquals(1, store.requests("UpdateUserInfo.ashx").size());
    }
}

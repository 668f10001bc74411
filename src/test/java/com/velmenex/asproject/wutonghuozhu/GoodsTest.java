package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerAbroadFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodsScanRecordActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LineDirectPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LongDistancePresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.RobOrderPersonsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.GoodsSourceFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.RegisterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import stubserver.handlers.GoodsMoreHandlers;

/** Goods sources and the screens they use. */
public class GoodsTest extends BackendTest {

    /** The register form's address opens the area picker; province, city, county come back as an Area. */
    @Test
    public void pickAreaIntoRegisterForm() {
        openAreaData();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_register_address).performClick();
        ShadowActivity.IntentForResult started = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(SelectAreaNewActivity.class.getName(), started.intent.getComponent().getClassName());

        SelectAreaNewActivity picker = Robolectric.buildActivity(SelectAreaNewActivity.class, started.intent).setup().get();
        for (String name : new String[]{"广东省", "广州市", "天河区"}) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = findList(picker);
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) at = i;
            }
            assertTrue(name, at >= 0);
            list.performItemClick(null, at, at);
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Area area = new Gson().fromJson(result.getStringExtra(SelectAreaNewActivity.SELECTED_AREA), Area.class);
        assertEquals("天河区", area.getXian());

        shadowOf(register).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("广东省 广州市 天河区", ((TextView) register.findViewById(R.id.tv_register_address)).getText().toString());
    }

    /** On the goods tab, a row's refresh gives it a new publish time and its confirm marks it sent. */
    @Test
    public void refreshAndConfirmSentOnGoodsTab() throws Exception {
        String userId = addShipper("shipper1", "secret");
        String goodsId = store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        store.update("goods", goodsId, Collections.singletonMap("data_time", "2020-01-01 08:00:00"));
        RecyclerView list = openGoodsTab("shipper1", "secret").findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("2020-01-01 08:00:00", text(row(list), R.id.tv_item_good_source_manager_date));

        row(list).findViewById(R.id.tv_item_good_source_manager_republish).performClick();
        waitFor(() -> !"2020-01-01 08:00:00".equals(text(row(list), R.id.tv_item_good_source_manager_date)));
        assertEquals("已刷新货源", ShadowToast.getTextOfLatestToast());
        assertEquals(store.get("goods", goodsId).get("data_time"), text(row(list), R.id.tv_item_good_source_manager_date));

        row(list).findViewById(R.id.cb_item_good_source_manager_accept).performClick();
        waitFor(() -> row(list).findViewById(R.id.tv_goods_have_trans).getVisibility() == View.VISIBLE);
        assertEquals("该货源确认发出", ShadowToast.getTextOfLatestToast());
        assertEquals("-1", store.get("goods", goodsId).get("state"));
        assertEquals(View.GONE, row(list).findViewById(R.id.cb_item_good_source_manager_accept).getVisibility());

        // 一键再发: the sent goods opens the publish form filled from it
        row(list).findViewById(R.id.tv_item_once_again).performClick();
        Intent again = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(PublishGoodNewActivity.class.getName(), again.getComponent().getClassName());
        String info = again.getStringExtra("PublishGoodInfo");
        assertTrue(info, info.contains("钢材") && info.contains("\"oneMoreAgain\":true"));
    }

    /** The goods tab's list pages by 10; pulling up loads the next page. */
    @Test
    public void paging() throws Exception {
        String userId = addShipper("shipper4", "secret");
        for (int i = 1; i <= 12; i++) {
            store.addGoods(userId, "货" + i, "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        }
        MasterMainViewActivity main = openGoodsTab("shipper4", "secret");
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoLoadMore(0, 1, 1f, false);
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return list.getAdapter().getItemCount() == 12; });
    }

    /** A row opens its browse records; its order-taker link opens the drivers who took it. */
    @Test
    public void browseRecordsAndOrderTakers() throws Exception {
        String userId = addShipper("shipper3", "secret");
        String goodsId = store.addGoods(userId, "水泥", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        GoodsMoreHandlers.addBrowse(store, goodsId, "李师傅", "13900000001", "个人车主");
        GoodsMoreHandlers.addTaker(store, goodsId, "王师傅", "13900000002", "京A12345", "厢式", "9.6", "800");
        RecyclerView list = openGoodsTab("shipper3", "secret").findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("浏览1次", text(row(list), R.id.tv_scan_count));
        Activity host = (Activity) list.getContext();

        row(list).findViewById(R.id.ll_item_good_source_manager).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        GoodsScanRecordActivity records = Robolectric.buildActivity(GoodsScanRecordActivity.class, next).setup().get();
        RecyclerView browsed = records.findViewById(R.id.rv_scan_detail_record);
        waitFor(() -> browsed.getAdapter() != null && browsed.getAdapter().getItemCount() == 1);
        assertEquals("浏览记录(共1次)", text(records.getWindow().getDecorView(), R.id.tv_scan_tag));
        assertEquals("李师傅", text(row(browsed), R.id.tv_scan_detail_name));
        assertEquals("13900000001", text(row(browsed), R.id.tv_scan_detail_phone));

        row(list).findViewById(R.id.tv_look_receive_person).performClick();
        next = shadowOf(host).getNextStartedActivity();
        RobOrderPersonsActivity takers = Robolectric.buildActivity(RobOrderPersonsActivity.class, next).setup().get();
        RecyclerView took = takers.findViewById(R.id.rv_rob_list);
        waitFor(() -> took.getAdapter() != null && took.getAdapter().getItemCount() == 1);
        assertEquals("王师傅", text(row(took), R.id.tv_rob_order_name));
        assertEquals("报价：800元", text(row(took), R.id.tv_rob_order_offer));
    }

    /**
     * Frequent senders, opened with the intent the goods forms build (LineDirectPresenter:
     * those forms are not in the build yet): list (a contact saved without an area shows its address),
     * search, set default, pick one back into the form.
     */
    @Test
    public void frequentSendersSearchDefaultAndPick() throws Exception {
        String userId = addShipper("shipper5", "secret");
        openAreaData();
        String guangzhou = String.valueOf(new AreaImpl().selectAreaByPc("广东省", "广州市").getId());
        GoodsMoreHandlers.addContact(store, userId, "0", "张三", "13800000001", "", "建国路1号", false);
        String liId = GoodsMoreHandlers.addContact(store, userId, "0", "李四", "13800000002", guangzhou, "南京路2号", false).get("id");
        GoodsMoreHandlers.addContact(store, userId, "1", "王五", "13800000003", guangzhou, "天河路3号", false);
        login("shipper5", "secret");
        Intent intent = new Intent().putExtra("from_where", LineDirectPresenter.FROM_LINE_DIRECT)
                .putExtra("show_what", LongDistancePresenter.TARGET_IS_FROM);
        LinkManActivity linkMan = Robolectric.buildActivity(LinkManActivity.class, intent).setup().get();
        RecyclerView list = linkMan.findViewById(R.id.rv_linkman);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("常用发货人", text(linkMan.getWindow().getDecorView(), R.id.tv_title));
        row(list); // lays out both rows, newest first
        View zhang = list.getLayoutManager().findViewByPosition(1);
        assertEquals("张三", text(zhang, R.id.tv_linkman_item_person_name));
        assertTrue(text(zhang, R.id.tv_linkman_item_area_info).contains("建国路1号"));

        ((TextView) linkMan.findViewById(R.id.et_link_man_search)).setText("李");
        linkMan.findViewById(R.id.tv_link_man_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(row(list), R.id.tv_linkman_item_person_name));
        assertTrue(text(row(list), R.id.tv_linkman_item_area_info).contains("南京路2号"));

        row(list).findViewById(R.id.cb_item_linkman_default).performClick();
        waitFor(() -> "1".equals(store.get(GoodsMoreHandlers.CONTACT, liId).get("default")));
        waitFor(() -> "取消默认地址".equals(text(row(list), R.id.cb_item_linkman_default)));

        row(list).findViewById(R.id.ll_item_linkman).performClick();
        assertTrue(linkMan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(linkMan).getResultCode());
        String picked = shadowOf(linkMan).getResultIntent().getStringExtra("linkman_from");
        assertTrue(picked, picked.contains("李四") && picked.contains("13800000002"));
    }

    /** The goods tab's international list; confirm sent and refresh reach the server. */
    @Test
    public void internationalGoodsConfirmAndRefresh() throws Exception {
        String userId = addShipper("shipper2", "secret");
        String goodsId = GoodsMoreHandlers.addInterGoods(store, userId, "中国", "上海", "德国", "汉堡",
                "机械", "5", "吨", "20", "海运").get("id");
        store.update(GoodsMoreHandlers.INTER_GOODS, goodsId, Collections.singletonMap("Updatetime", "2020-02-02 10:00:00"));
        MasterMainViewActivity main = openGoodsTab("shipper2", "secret");
        ((RadioButton) main.findViewById(R.id.good_source_manager_abroad)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoodsSourceFragment goods = (GoodsSourceFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsSourceFragment).findFirst().get();
        Fragment abroad = goods.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodSourceManagerAbroadFragment).findFirst().get();
        RecyclerView list = abroad.getView().findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("中国 上海", text(row(list), R.id.tv_item_good_source_manager_abroad_from));
        assertEquals("德国 汉堡", text(row(list), R.id.tv_item_good_source_manager_abroad_to));
        assertEquals("机械，5吨，20方/海运", text(row(list), R.id.tv_item_good_source_manager_abroad_info));

        row(list).findViewById(R.id.tv_item_good_source_manager_abroad_republish).performClick();
        waitFor(() -> !"2020-02-02 10:00:00".equals(text(row(list), R.id.tv_item_good_source_manager_abroad_date)));
        assertEquals("已刷新货源", ShadowToast.getTextOfLatestToast());

        row(list).findViewById(R.id.tv_item_good_source_manager_abroad_accept).performClick();
        waitFor(() -> "该货源确认发出!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", store.get(GoodsMoreHandlers.INTER_GOODS, goodsId).get("State"));
    }

    /** Logs in as the app does at start, opens the main screen and its goods tab. */
    private MasterMainViewActivity openGoodsTab(String name, String password) throws Exception {
        login(name, password);
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static ListView findList(Activity activity) {
        android.view.ViewGroup host = activity.findViewById(R.id.fragment_view);
        return (ListView) host.getChildAt(0);
    }
}

package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeNewFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeNewFragment1;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeNewFragment2;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeNewFragment3;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerHomeNewFragment4;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.GoodsSourceFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GuoNeiGoodsResult;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubRequest;
import stubserver.handlers.GoodsManageHandlers;

/** Goods management by status and the goods tab's from/to filter. */
public class GoodsManageTest extends BackendTest {

    /**
     * Nothing in the program starts GoodSourceManagerHomeNewFragment, so it is hosted in the
     * goods management screen in place of its domestic page. Each status tab lists the goods the
     * stand-in holds in that state; cancelling a goods moves it from 发货中 to 已取消.
     */
    @Test
    public void listByStatusAndCancel() throws Exception {
        String userId = addShipper("manager1", "secret");
        String open = store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        String sent = store.addGoods(userId, "水泥", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        store.update("goods", sent, Collections.singletonMap("state", "-1"));
        String taken = store.addGoods(userId, "木材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        GoodsManageHandlers.takeGoods(store, taken, "88", "顺达物流", "张师傅", "13900000003", "1200");
        login("manager1", "secret");
        openAreaData();

        GoodSourceManagerActivity host = Robolectric.buildActivity(GoodSourceManagerActivity.class, new Intent()).setup().get();
        GoodSourceManagerHomeNewFragment manage = new GoodSourceManagerHomeNewFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_good_source_manager, manage).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sending = list(manage, GoodSourceManagerHomeNewFragment1.class);
        waitFor(() -> rows(sending).size() == 1);
        assertEquals("钢材", rows(sending).get(0).getGoods_name());
        assertEquals("待接单", text(row(sending), R.id.tv_state));
        assertEquals("北京 朝阳区 — 上海 黄浦区", text(row(sending), R.id.tv_address));

        manage.getView().findViewById(R.id.fl_2).performClick();
        RecyclerView offList = list(manage, GoodSourceManagerHomeNewFragment2.class);
        waitFor(() -> rows(offList).size() == 1);
        assertEquals("水泥", rows(offList).get(0).getGoods_name());
        assertEquals("已下架", text(row(offList), R.id.tv_state));

        manage.getView().findViewById(R.id.fl_3).performClick();
        RecyclerView takenList = list(manage, GoodSourceManagerHomeNewFragment3.class);
        waitFor(() -> rows(takenList).size() == 1);
        assertEquals("顺达物流", text(row(takenList), R.id.tv_cys_comname));
        assertEquals("运费1200元", text(row(takenList), R.id.tv_yf));

        // 取消订单 on the open goods, confirmed with the dialog's 取消
        manage.getView().findViewById(R.id.fl_1).performClick();
        RecyclerView sendingAgain = list(manage, GoodSourceManagerHomeNewFragment1.class);
        waitFor(() -> rows(sendingAgain).size() == 1);
        row(sendingAgain).findViewById(R.id.tv_quxiao).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView cancel = dialog.findViewById(R.id.tv_no);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        waitFor(() -> "-2".equals(store.get("goods", open).get("state")));
        // the page pulls itself to refresh (animated), and the cancelled goods leaves the list
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return rows(sendingAgain).isEmpty(); });
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        manage.getView().findViewById(R.id.fl_4).performClick();
        RecyclerView cancelled = list(manage, GoodSourceManagerHomeNewFragment4.class);
        waitFor(() -> rows(cancelled).size() == 1);
        assertEquals("钢材", rows(cancelled).get(0).getGoods_name());
        assertEquals("已取消", text(row(cancelled), R.id.tv_state));
    }

    /** After the screen turns, tapping 发货中 reloads the status page that shows. */
    @Test
    public void statusTabReloadsItsPageAfterTheScreenTurns() throws Exception {
        String userId = addShipper("manager4", "secret");
        store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        login("manager4", "secret");
        openAreaData();
        ActivityController<FragmentHost> screen = host(GoodSourceManagerHomeNewFragment.class, new Bundle());
        screen.recreate(); // the phone is turned
        GoodSourceManagerHomeNewFragment manage = find(screen.get(), GoodSourceManagerHomeNewFragment.class);
        RecyclerView sending = list(manage, GoodSourceManagerHomeNewFragment1.class);
        waitFor(() -> rows(sending).size() == 1);

        store.addGoods(userId, "水泥", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        manage.getView().findViewById(R.id.fl_1).performClick();
        waitFor(() -> rows(sending).size() == 2);
    }

    /** On the goods tab, choosing a start city sends the list request for that city and shows its goods only. */
    @Test
    public void fromFilterOnGoodsTab() throws Exception {
        String userId = addShipper("manager2", "secret");
        openAreaData();
        String guangzhou = String.valueOf(new AreaImpl().selectAreaByPc("广东省", "广州市").getId());
        store.addGoods(userId, "家具", guangzhou, "广东省 广州市 市辖区", "101", "上海市 上海市 黄浦区");
        store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        login("manager2", "secret");
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The home tab stays in the window (hidden) and its logistics-park page has a box with the
        // same id, so the goods tab's box is looked up inside the goods tab.
        View goodsTab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsSourceFragment) goodsTab = f.getView();
        }
        CheckBox from = goodsTab.findViewById(R.id.cb_search_factory_list_from);
        from.performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(popup.getContentView().findViewById(R.id.rv_area_pop_pro), "广东省");
        pick(popup.getContentView().findViewById(R.id.rv_area_pop_city), "广州市");
        waitFor(() -> {
            StubRequest last = store.lastRequest("ManageData.ashx");
            return last != null && guangzhou.equals(last.param("from_area"));
        });
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("广州市", from.getText().toString());
    }

    /** With exactly one page of goods, pulling the goods tab up keeps its 10 rows and says all are loaded. */
    @Test
    public void loadMoreAfterLastPageKeepsListAndSaysAllLoaded() throws Exception {
        String userId = addShipper("manager3", "secret");
        for (int i = 1; i <= 10; i++) {
            store.addGoods(userId, "货" + i, "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        }
        login("manager3", "secret");
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ShadowToast.reset();

        SmartRefreshLayout pull = main.findViewById(R.id.smart_refresh);
        pull.autoLoadMore(0, 1, 1f, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the screen handles each server answer as soon as it arrives, as on a phone
        long end = System.currentTimeMillis() + 30_000;
        while (!"已经加载全部".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("no 已经加载全部", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !pull.isLoading();
        });
        assertEquals("2", store.lastRequest("ManageData.ashx").param("pid"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(row(list)).contains("货10"));
    }

    /** Taps the row of a picker column whose text is name. */
    private static void pick(RecyclerView column, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        column.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 540, 20000);
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            if (child instanceof TextView ? name.equals(((TextView) child).getText().toString())
                    : name.equals(((TextView) child.findViewById(R.id.tv_area_pop_item)).getText().toString())) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The list of the status page of this class, once the pager has created it. */
    private static RecyclerView list(GoodSourceManagerHomeNewFragment manage, Class<? extends Fragment> page) throws Exception {
        RecyclerView[] found = {null};
        waitFor(() -> {
            // the pager scrolls to the page (animated) and lays it out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (Fragment f : manage.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) found[0] = f.getView().findViewById(R.id.rl);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<GuoNeiGoodsResult.ListDTO> rows(RecyclerView list) {
        return ((BaseQuickAdapter<GuoNeiGoodsResult.ListDTO, ?>) list.getAdapter()).getData();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(0);
    }
}

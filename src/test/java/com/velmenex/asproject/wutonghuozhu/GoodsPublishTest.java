package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import stubserver.Store;
import stubserver.handlers.GoodsHandlers;

/** Issue 6: publishing goods sources (web form, long distance, special line), bids, contacts. */
public class GoodsPublishTest extends BackendTest {

    private static final String BEIJING = "北京市 北京市 朝阳区";
    private static final String SHANGHAI = "上海市 上海市 黄浦区";

    @After
    public void logOut() {
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
    }

    /** The web form's page as the WebView last loaded it (the form itself, or a bridge answer). */
    private static String lastLoaded(PublishGoodNewActivity form) {
        com.tencent.smtt.sdk.WebView web = form.findViewById(R.id.webview_publish_good);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /**
     * Job 1: the main screen's publish button opens the web form; the calls its page makes through
     * the "agent" bridge answer with the user and the goods, log in again, and go back to goods
     * management.
     */
    @Test
    public void webFormBridge() throws Exception {
        String userId = addShipper("shipper1", "secret", "0", "0");
        addShipper("shipper2", "secret2", "0", "0");
        MasterMainViewActivity main = openMain("shipper1", "secret");
        main.findViewById(R.id.tv_bottom_publish_goods).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PublishGoodNewActivity form = Robolectric.buildActivity(PublishGoodNewActivity.class, next).setup().get();
        assertEquals("https://goods.example/Mobile/index.html", lastLoaded(form));

        form.getNativeUserData();
        String answer = lastLoaded(form);
        assertTrue(answer, answer.startsWith("javascript:refreshUserData('")
                && answer.contains("\"custName\":\"shipper1\"") && answer.contains("\"custID\":" + userId));
        form.sendGoodsExtraData();
        answer = lastLoaded(form);
        assertTrue(answer, answer.startsWith("javascript:refreshSendGoodsExtraData('") && answer.contains("\"lineType\":1"));

        form.setNativeUserData("{\"custName\":\"shipper2\",\"passwordHash\":\"" + Store.passwordHash("secret2") + "\"}");
        waitFor(() -> "shipper2".equals(WTUserManager.INSTANCE.getCurrentUser().getUserName()));

        form.backManageINTGoods();
        next = shadowOf(form).getNextStartedActivity();
        assertEquals(GoodSourceManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        assertTrue(form.isFinishing());
    }

    /**
     * Job 4: a goods source's "我要竞价" on the goods tab opens the bid screen with the route's top
     * bid; a bid beyond the coins is refused, one within them is stored and shows on the row; bid
     * management lists it.
     */
    @Test
    public void bidOnGoodsAndManageBids() throws Exception {
        String userId = addShipper("shipper3", "secret", "30", "20");
        String rival = store.addGoods(addShipper("shipper4", "secret", "0", "0"), "水泥", "12", BEIJING, "101", SHANGHAI).get("id");
        store.update(GoodsHandlers.GOODS, rival, Map.of("bidpx", "25", "state", "4"));
        String goodsId = store.addGoods(userId, "钢材", "12", BEIJING, "101", SHANGHAI).get("id");
        MasterMainViewActivity main = openMain("shipper3", "secret");
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.cb_item_good_source_manager_bidding).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        BidDetailActivity bid = Robolectric.buildActivity(BidDetailActivity.class, next).setup().get();
        View screen = bid.getWindow().getDecorView();
        waitFor(() -> "25".equals(text(screen, R.id.tv_bid_detail_top_px)));
        assertEquals("26", text(screen, R.id.tv_bid_detail_advice_px));
        assertEquals("50", text(screen, R.id.tv_bid_detail_total_px));
        assertEquals("北京 北京 朝阳区", text(screen, R.id.tv_bid_detail_from));

        ((TextView) bid.findViewById(R.id.et_bid_detail_px)).setText("50");
        bid.findViewById(R.id.btn_bid_detail_accept).performClick();
        assertEquals("您没有足够的物流币", ShadowToast.getTextOfLatestToast());
        ((TextView) bid.findViewById(R.id.et_bid_detail_px)).setText("30");
        bid.findViewById(R.id.btn_bid_detail_accept).performClick();
        waitFor(bid::isFinishing);
        assertEquals("30", store.get(GoodsHandlers.GOODS, goodsId).get("bidpx"));
        assertEquals("4", store.get(GoodsHandlers.GOODS, goodsId).get("state"));

        shadowOf(main).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> "竞价30物流币".equals(text(row(list, 0), R.id.tv_item_good_source_manager_bidding)));
        assertEquals("修改竞价", text(row(list, 0), R.id.cb_item_good_source_manager_bidding));

        BidManagerActivity manager = Robolectric.buildActivity(BidManagerActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bids = manager.findViewById(R.id.rv_good_source_bid);
        waitFor(() -> bids.getAdapter() != null && bids.getAdapter().getItemCount() == 1);
        assertEquals("竞价30物流币", text(row(bids, 0), R.id.tv_item_bid_px));
        assertEquals("北京 北京 朝阳区", text(row(bids, 0), R.id.tv_item_bid_from));
    }

    /** A shipper with coins px and present_px who checked in today (no check-in gift on the home tab). */
    private String addShipper(String name, String password, String px, String presentPx) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", name);
        fields.put("password", Store.passwordHash(password));
        fields.put("px", px);
        fields.put("present_px", presentPx);
        fields.put("linkMan", "张先生");
        fields.put("linkPhone", "13800000000");
        fields.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        return store.addUser(fields).get("id");
    }

    /** Logs in as the app does at start and opens the main screen. */
    private MasterMainViewActivity openMain(String name, String password) throws Exception {
        login(name, password);
        return Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
    }

    /** Logs in as the app does at start (stored name and password hash sent to the server). */
    private void login(String name, String password) throws Exception {
        openAreaData();
        boolean[] done = {false};
        WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailed() {
                done[0] = true;
            }
        });
        LocalUser local = new LocalUser();
        local.setUserName(name);
        local.setUserPwd(Store.passwordHash(password));
        WTUserManager.INSTANCE.setCurrentUser(local);
        waitFor(() -> done[0]);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void openAreaData() {
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
        WTDataBaseManager.getsInstance().initDatabase(MyApplication.getInstance());
    }
}

package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.QueryOrderDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.QueryWlKdActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchDisRulesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileChargesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectGodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchIDCardActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchNearbyActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectCityNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.ToolsActivity;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.IDCardDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.handlers.ToolsHandlers;

/** The tools and recharging coins. */
public class ToolsTest extends BackendTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String addShipper(String name, String password, int px) {
        return addShipper(name, password, "phone", "13800000001", "px", String.valueOf(px));
    }

    /** What the page does through the bridge object the screen gave it under this name. */
    private static void pageCalls(WebView web, String object, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(object);
        assertNotNull(object, bridge);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + method);
    }

    /** The freight calculator and the violation query load their pages and do what the page asks. */
    @Test
    public void freightAndViolationPagesLoadAndAnswerThePage() throws Exception {
        SearchMileChargesActivity charges = Robolectric.buildActivity(SearchMileChargesActivity.class).setup().get();
        WebView page = charges.findViewById(R.id.search_count_webview);
        assertEquals("https://android.freight.example/tools/mileageCharge.html", shadowOf(page).getLastLoadedUrl());
        pageCalls(page, "agent", "backObjcView");
        assertTrue(charges.isFinishing());

        String userId = addShipper("shipper1", "secret", 0);
        login("shipper1", "secret");
        SearchDisRulesActivity rules = Robolectric.buildActivity(SearchDisRulesActivity.class).setup().get();
        WebView rulesPage = rules.findViewById(R.id.search_disrules_webview);
        assertEquals("https://app.freight-tools.example/tools/addCarContent.html", shadowOf(rulesPage).getLastLoadedUrl());
        pageCalls(rulesPage, "agent", "jsMsgWithUserId");
        assertEquals("javascript:refreshMsgWithUserId('" + userId + "')", shadowOf(rulesPage).getLastLoadedUrl());
        pageCalls(rulesPage, "agent", "backObjcView");
        assertTrue(rules.isFinishing());
    }

    /** Picks province, city and county in the area picker the click opened; hands the choice back. */
    private static void pick(Activity from, int field, String... names) {
        from.findViewById(field).performClick();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectAreaNewActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectAreaNewActivity picker = Robolectric.buildActivity(SelectAreaNewActivity.class, started.intent).setup().get();
        for (String name : names) {
            idle();
            ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(R.id.fragment_view)).getChildAt(0);
            int at = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) at = i;
            }
            assertTrue(name, at >= 0);
            list.performItemClick(null, at, at);
        }
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static double km(Activity a, int id) {
        String s = text(a, id);
        assertTrue(s, s.endsWith("公里"));
        return Double.parseDouble(s.replace("公里", ""));
    }

    /** Start (no location: the default area), destination and a stop; three routes; open in a map app. */
    @Test
    public void mileageShowsThreeRoutesThroughAStopAndHandsThemToAMapApp() throws Exception {
        openAreaData();
        SearchMileageActivity mileage = Robolectric.buildActivity(SearchMileageActivity.class).setup().get();
        assertEquals("北京 北京 ", text(mileage, R.id.tv_search_mileage_from));

        pick(mileage, R.id.tv_search_mileage_to, "上海市", "上海市", "浦东新区");
        assertEquals("上海 上海 浦东新区", text(mileage, R.id.tv_search_mileage_to));
        int[] distances = {R.id.route_timeless_distance, R.id.route_distance_distance, R.id.route_hightway_distance};
        int[] times = {R.id.route_timeless_time, R.id.route_distanceless_time, R.id.route_highway_time};
        double[] direct = new double[3];
        for (int i = 0; i < 3; i++) {
            direct[i] = km(mileage, distances[i]);
            assertTrue(direct[i] > 1000 && direct[i] < 1600); // about 1070 km as the crow flies
            assertTrue(text(mileage, times[i]).matches("\\d+时\\d+分"));
        }
        assertTrue(direct[1] < direct[0] && direct[0] < direct[2]); // shortest < fastest < no-toll

        mileage.findViewById(R.id.tool_mile_add).performClick();
        assertEquals(View.VISIBLE, mileage.findViewById(R.id.tool_mile_add1).getVisibility());
        pick(mileage, R.id.tv_search_mileage_to1, "江苏省", "南京市", "玄武区");
        assertTrue(km(mileage, R.id.route_distance_distance) > direct[1]);

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        mileage.findViewById(R.id.img_open_map).performClick();
        PopupWindow maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        maps.getContentView().findViewById(R.id.tv_gaode_map).performClick(); // not installed
        assertEquals("请确认您手机里安装了高德地图哦~", ShadowToast.getTextOfLatestToast());
        maps.getContentView().findViewById(R.id.tv_baidu_map).performClick();
        String route = shadowOf(mileage).getNextStartedActivity().getData().toString();
        assertTrue(route, route.startsWith("baidumap://map/direction?origin=name:北京北京|latlng:39.9042,116.4074"));
        assertTrue(route, route.contains("&destination=name:上海上海浦东新区|latlng:31.2215,121.5447"));
        assertTrue(route, route.contains("\"name\":\"江苏南京玄武区\""));
        assertTrue(route, route.contains("mode=driving"));
        maps.dismiss(); // a popup left on screen lays itself out in the next test, before its application is up
    }

    /** A number complained about gets the warning; a clean number the clean hint. */
    @Test
    public void blacklistWarnsOfAComplainedNumberAndClearsAClean() throws Exception {
        String car = store.addCar("沪A12345", "厢式货车", "9.6", "王师傅", "13912345678",
                "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区", "39.92", "116.44").get("id");
        Map<String, String> complaint = new LinkedHashMap<>();
        complaint.put("type", "complainInfo");
        complaint.put("label", "骗子(骗货)");
        complaint.put("content", "收了定金后就联系不上了");
        complaint.put("msgId", car);
        complaint.put("msg_type", "11");
        store.add("complaint", complaint);

        SearchBlacklistActivity check = Robolectric.buildActivity(SearchBlacklistActivity.class).setup().get();
        EditText phone = check.findViewById(R.id.et_black_list_phone);
        phone.setText("13912345678");
        check.findViewById(R.id.btn_black_list_search).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertNotNull(findText(warning.getWindow().getDecorView(), "该用户被投诉过，请谨慎选择！"));
        assertNotEquals(View.VISIBLE, check.findViewById(R.id.tv_black_list_yes).getVisibility());
        warning.dismiss();

        phone.setText("13700000000");
        check.findViewById(R.id.btn_black_list_search).performClick();
        waitFor(() -> check.findViewById(R.id.tv_black_list_yes).getVisibility() == View.VISIBLE);
        assertEquals("该号码暂无投诉记录", text(check, R.id.tv_black_list_yes));
        assertEquals("13700000000", store.lastRequest("ComServer.ashx").param("phone"));
    }

    /** The next screen of this class that the activity starts (others it started are passed over). */
    private static Intent waitForStart(Activity from, Class<?> cls) throws Exception {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Pick the company, search (after the captcha page): a stored waybill's trace; an unknown number's message. */
    @Test
    public void expressTrackingShowsAStoredTraceAndRefusesAnUnknownNumber() throws Exception {
        ToolsHandlers.addWaybill(store, "SF1234567890", "顺丰速运",
                "2026-12-01 09:00|已揽收", "2026-12-01 20:00|已到达上海转运中心", "2026-12-02 10:00|已签收");
        Intent tool = new Intent(RuntimeEnvironment.getApplication(), QueryWlKdActivity.class).putExtra("which", "express");
        QueryWlKdActivity query = Robolectric.buildActivity(QueryWlKdActivity.class, tool).setup().get();

        query.findViewById(R.id.tv_god_name).performClick();
        ShadowActivity.IntentForResult company = shadowOf(query).getNextStartedActivityForResult();
        SelectGodNameActivity names = Robolectric.buildActivity(SelectGodNameActivity.class, company.intent).setup().get();
        RecyclerView grid = names.findViewById(R.id.rv_god_name);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        findText(grid, "顺丰速运").performClick();
        shadowOf(query).receiveResult(company.intent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("顺丰速运", text(query, R.id.tv_god_name));

        ((EditText) query.findViewById(R.id.et_order_num)).setText("SF1234567890");
        query.search(query.findViewById(R.id.tv_god_name));
        ShadowActivity.IntentForResult captcha = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(AliActivity.class.getName(), captcha.intent.getComponent().getClassName());
        shadowOf(query).receiveResult(captcha.intent, Activity.RESULT_OK, new Intent());
        Intent result = waitForStart(query, QueryOrderDetailActivity.class);
        QueryOrderDetailActivity detail = Robolectric.buildActivity(QueryOrderDetailActivity.class, result).setup().get();
        RecyclerView trace = detail.findViewById(R.id.rv_query_order_detail);
        trace.measure(0, 0);
        trace.layout(0, 0, 1080, 1920);
        assertEquals(3, trace.getAdapter().getItemCount());
        assertNotNull(findText(trace, "已到达上海转运中心"));

        ((EditText) query.findViewById(R.id.et_order_num)).setText("YT0000000000");
        query.search(query.findViewById(R.id.tv_god_name));
        captcha = shadowOf(query).getNextStartedActivityForResult();
        shadowOf(query).receiveResult(captcha.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> "没有信息".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent next; (next = shadowOf(query).getNextStartedActivity()) != null; ) {
            assertNotEquals(QueryOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** The recharge page loads; the page's WeChat purchase is not paid and the balance stays. */
    @Test
    public void rechargePageLoadsAndAnUnpaidWeChatPurchaseLeavesTheBalance() throws Exception {
        String userId = addShipper("shipper2", "secret", 30);
        login("shipper2", "secret");
        org.robolectric.android.controller.ActivityController<RechargeNewActivity> controller =
                Robolectric.buildActivity(RechargeNewActivity.class).setup();
        RechargeNewActivity recharge = controller.get();
        WebView page = recharge.findViewById(R.id.webView_reCharge);
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://m.") && loaded.endsWith(
                "/AppPages/chongzhi/pay.aspx?custid=" + userId + "&userAgent=android&type=1"));

        pageCalls(page, "WebViewJavascriptBridgeNative", "callHandler", "buyWlb", "{\"ProductId\":\"22\",\"money\":\"500\"}", "");
        waitFor(() -> store.count(ToolsHandlers.PAY_ORDER) == 1);
        Map<String, String> order = store.records(ToolsHandlers.PAY_ORDER).get(0);
        assertEquals("22", order.get("ProductId"));
        assertEquals("500", order.get("sum"));
        assertEquals(userId, order.get("custId"));

        controller.pause().resume(); // back from WeChat
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", store.user(userId).get("px"));
        assertEquals(order.get("out_trade_no"), store.lastRequest("WeAppNotifyUrl.ashx").param("out_trade_no"));

        // The older native screen: Alipay is not offered there; WeChat stays unpaid as well.
        org.robolectric.android.controller.ActivityController<RechargeActivity> older =
                Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity native_ = older.get();
        assertEquals("目前您有30个物流币", text(native_, R.id.tv_recharge_current_px));
        ((EditText) native_.findViewById(R.id.et_recharge_px)).setText("600");
        assertEquals("60.0", text(native_, R.id.tv_recharge_cost));
        ((View) native_.findViewById(R.id.cb_recharge_ali).getParent()).performClick();
        native_.findViewById(R.id.btn_recharge_accept).performClick();
        assertEquals("支付宝正在开发中,请选择其他支付方式~", ShadowToast.getTextOfLatestToast());
        ((View) native_.findViewById(R.id.cb_recharge_wx).getParent()).performClick();
        native_.findViewById(R.id.btn_recharge_accept).performClick();
        waitFor(() -> store.count(ToolsHandlers.PAY_ORDER) == 2);
        assertEquals("600", store.records(ToolsHandlers.PAY_ORDER).get(1).get("sum"));
        ShadowToast.reset();
        older.pause().resume();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", store.user(userId).get("px"));
    }

    /** The platform WebView the page is shown in (the X5 view hands on to one without its own core). */
    private static WebView systemWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = systemWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static void fill(Activity a, String name, String number, String phone) {
        ((EditText) a.findViewById(R.id.et_search_id_card_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_search_id_card_num)).setText(number);
        ((EditText) a.findViewById(R.id.et_search_id_card_mail)).setText(phone);
    }

    /** The web version of the ID-card check loads its page for the logged-in user. */
    @Test
    public void idCardWebVersionLoadsThePageForTheUser() throws Exception {
        addShipper("shipper3", "secret", 50);
        login("shipper3", "secret");
        com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.NewSearchIDCardActivity web =
                Robolectric.buildActivity(com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.NewSearchIDCardActivity.class).setup().get();
        String page = shadowOf(systemWebView(web.findViewById(R.id.web_tx))).getLastLoadedUrl();
        assertTrue(page, page.contains("/AppPages/sfz/idcardselect.aspx?n=shipper3&p="));
    }

    /** Fills the native ID-card form for 张三 (a woman: the 17th digit is even), picks the payment row and searches. */
    private org.robolectric.android.controller.ActivityController<SearchIDCardActivity> searchIdCard(int payRow) throws Exception {
        ToolsHandlers.addIdentity(store, "张三", "110101199003071225");
        // The password kept for paid queries (ConfirmPasswordDialog stores it under the user id).
        com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(),
                "pushService", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()), "secret");
        org.robolectric.android.controller.ActivityController<SearchIDCardActivity> form =
                Robolectric.buildActivity(SearchIDCardActivity.class).setup();
        fill(form.get(), "张三", "110101199003071225", "13800000001");
        form.get().findViewById(payRow).performClick();
        ShadowToast.reset();
        form.get().findViewById(R.id.btn_search_id_card_search).performClick();
        return form;
    }

    /** Paid with 40 coins: the result dialog (with her sex) and the tip show, and the balance is 40 less. */
    @Test
    public void idCardCheckByCoinsShowsTheResultAndSpendsFortyCoins() throws Exception {
        String userId = addShipper("shipper3", "secret", 50);
        login("shipper3", "secret");
        SearchIDCardActivity form = searchIdCard(R.id.ll_search_id_card_wlb).get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IDCardDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("一致", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("1990年03月07日", ((TextView) result.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("女", ((TextView) result.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_result_tip).getVisibility());
        assertEquals("10", store.user(userId).get("px"));
    }

    /** The app's balance says enough but the server's is spent: its refusal is shown and nothing is taken. */
    @Test
    public void idCardCheckShowsTheServersRefusalWhenItsBalanceIsShort() throws Exception {
        String userId = addShipper("shipper3", "secret", 50);
        login("shipper3", "secret");
        store.update(Store.USER, userId, java.util.Collections.singletonMap("px", "10")); // spent since the login
        searchIdCard(R.id.ll_search_id_card_wlb);
        waitFor(() -> "物流币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof IDCardDialog);
        assertEquals("10", store.user(userId).get("px"));
    }

    /** Fewer than 40 coins: the dialog offers a recharge, which opens the recharge page. */
    @Test
    public void idCardCheckWithTooFewCoinsOffersARecharge() throws Exception {
        addShipper("shipper3", "secret", 30);
        login("shipper3", "secret");
        SearchIDCardActivity form = searchIdCard(R.id.ll_search_id_card_wlb).get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您没有足够的物流币，请充值", ((TextView) ask.findViewById(R.id.tv_dialog_msg)).getText().toString());
        ask.findViewById(R.id.btn_dialog_right).performClick(); // 去充值
        assertEquals(RechargeNewActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Paid by WeChat: the order names the person; back from WeChat unpaid, the failure shows and no check is made. */
    @Test
    public void idCardCheckByWeChatStaysUnpaid() throws Exception {
        String userId = addShipper("shipper3", "secret", 50);
        login("shipper3", "secret");
        org.robolectric.android.controller.ActivityController<SearchIDCardActivity> byWeChat =
                searchIdCard(R.id.ll_search_idcard_wechat_pay);
        waitFor(() -> store.count(ToolsHandlers.PAY_ORDER) == 1);
        assertEquals("13800000001-张三-110101199003071225", store.records(ToolsHandlers.PAY_ORDER).get(0).get("sum"));
        byWeChat.pause().resume(); // back from WeChat
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, store.count(ToolsHandlers.ID_CHECK));
        assertEquals("50", store.user(userId).get("px"));
    }

    /** Paid by Alipay: an Alipay order is made; with no Alipay to pay with, the failure shows and no check is made. */
    @Test
    public void idCardCheckByAlipayFailsWithoutAlipay() throws Exception {
        String userId = addShipper("shipper3", "secret", 50);
        login("shipper3", "secret");
        searchIdCard(R.id.ll_serarch_idcard_pay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ali", store.records(ToolsHandlers.PAY_ORDER).get(0).get("channel"));
        assertEquals(0, store.count(ToolsHandlers.ID_CHECK));
        assertEquals("50", store.user(userId).get("px"));
    }

    private static Intent openTool(Activity tools, android.widget.GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"))) grid.performItemClick(null, i, i);
        }
        return shadowOf(tools).getNextStartedActivity();
    }

    /** The tool list opens its tools, the nearby search shows the nearby map. */
    @Test
    public void toolListOpensItsToolsAndNearbySearchHostsTheNearbyMap() {
        openAreaData();
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        android.widget.GridView grid = tools.findViewById(R.id.gv_tools);
        assertEquals(12, grid.getAdapter().getCount());
        Intent nearby = openTool(tools, grid, "附近检索");
        assertEquals(SearchNearbyActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals("express", openTool(tools, grid, "快递查询").getStringExtra("which"));
        assertEquals(com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity.class.getName(),
                openTool(tools, grid, "违章查询").getComponent().getClassName()); // needs a login

        SearchNearbyActivity search = Robolectric.buildActivity(SearchNearbyActivity.class, nearby).setup().get();
        assertEquals("附近检索", text(search, R.id.tv_title));
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fl_search_nearby)
                instanceof com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearbyFragment);
    }

    private static Area result(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return new com.google.gson.Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("selectedArea"), Area.class);
    }

    private static void tapRow(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = findText(list, name);
        assertNotNull(name, row);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private static void tapCell(RecyclerView grid, String name) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View cell = findText(grid, name);
        assertNotNull(name, cell);
        cell.performClick();
        idle();
    }

    /** The area pickers nothing else opens (a screen each, and the three-column overlay) return the chosen area. */
    @Test
    public void areaPickersReturnTheChosenArea() {
        openAreaData();
        org.robolectric.android.controller.ActivityController<SelectAreaActivity> turned =
                Robolectric.buildActivity(SelectAreaActivity.class, new Intent().putExtra("fromWhere", 12)).setup();
        turned.recreate(); // the phone is turned: the fragment manager makes the picker again
        SelectAreaActivity steps = turned.get();
        idle();
        tapCell(steps.findViewById(R.id.fragment_recycler), "广东省");
        assertEquals("选择市 > ", text(steps, R.id.tv_title_city));
        tapCell(steps.findViewById(R.id.fragment_recycler), "广州市");
        assertEquals("广州市 > ", text(steps, R.id.tv_title_city));
        assertEquals("选择区县", text(steps, R.id.tv_title_area));
        tapCell(steps.findViewById(R.id.fragment_recycler), "天河区");
        assertEquals(201, result(steps).getId());

        SelectCityNewActivity columns = Robolectric.buildActivity(SelectCityNewActivity.class).setup().get();
        tapRow(columns.findViewById(R.id.rl_pro), "浙江省");
        tapRow(columns.findViewById(R.id.rl_city), "宁波市");
        tapRow(columns.findViewById(R.id.rl_area), "市辖区");
        Area ningbo = result(columns);
        assertEquals("宁波市", ningbo.getShi());

        SelectCityNewActivity search = Robolectric.buildActivity(SelectCityNewActivity.class).setup().get();
        search.findViewById(R.id.rl_search_view).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_search)).setText("浦东");
        idle();
        RecyclerView found = popup.getContentView().findViewById(R.id.rv_search_area);
        tapCell(found, "上海市-上海市-浦东新区");
        assertEquals(103, result(search).getId());

        org.robolectric.android.controller.ActivityController<ToolsActivity> hostController =
                Robolectric.buildActivity(ToolsActivity.class).setup();
        ToolsActivity host = hostController.get();
        View anchor = host.findViewById(R.id.tv_title);
        Area3LSelectionDialog overlay = new Area3LSelectionDialog(host, anchor, true);
        overlay.setActivity(host);
        Area[] chosen = {null};
        overlay.setSelectAreaListener((area, view) -> chosen[0] = area);
        overlay.showPopWindow(anchor);
        idle();
        View root = overlay.getDialog().getWindow().getDecorView();
        tapRow(root.findViewById(R.id.rl_pro), "四川省");
        tapRow(root.findViewById(R.id.rl_city), "成都市");
        tapRow(root.findViewById(R.id.rl_area), "武侯区");
        assertEquals("武侯区", chosen[0].getXian());
        assertFalse(overlay.isShowing());

        overlay.showPopWindow(anchor); // again, through its search
        idle();
        overlay.getDialog().findViewById(R.id.rl_search).performClick();
        idle();
        androidx.fragment.app.DialogFragment searching = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("SearchRegionDialog");
        ((EditText) searching.getDialog().findViewById(R.id.et_search)).setText("锦江");
        idle();
        tapCell(searching.getDialog().findViewById(R.id.rv_search_area), "四川省-成都市-锦江区");
        assertEquals("锦江区", chosen[0].getXian());
        assertFalse(overlay.isShowing());

        overlay.showPopWindow(anchor); // turned while both pickers show: they close, the screen stays
        idle();
        overlay.getDialog().findViewById(R.id.rl_search).performClick();
        idle();
        hostController.recreate();
        idle();
        assertTrue(hostController.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}

package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutbid.BidManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.CostDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InsteadPriceActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodSourceForCompanySpeLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.ReturnOrderActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LinkManOperateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.LongDistanceShipRemarkActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectGoodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newCarRequirementActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newPublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CarSourceOfCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.SpeLine;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import stubserver.Store;
import stubserver.StubRequest;
import stubserver.handlers.GoodsHandlers;
import stubserver.handlers.GoodsMoreHandlers;
import stubserver.handlers.HomeHandlers;
import stubserver.handlers.PublishHandlers;

/** Publishing goods sources (web form, long distance, special line), bids, contacts. */
public class GoodsPublishTest extends BackendTest {

    private static final String BEIJING = "北京市 北京市 朝阳区";
    private static final String SHANGHAI = "上海市 上海市 黄浦区";

    /** The web form's page as the WebView last loaded it (the form itself, or a bridge answer). */
    private static String lastLoaded(PublishGoodNewActivity form) {
        com.tencent.smtt.sdk.WebView web = form.findViewById(R.id.webview_publish_good);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /**
     * The main screen's publish button opens the web form; the calls its page makes through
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

    /** "一键再发" on a sent goods source gives the web form the goods with its places read from the area data. */
    @Test
    public void webFormGetsTheGoodsToPublishAgain() throws Exception {
        String userId = addShipper("shipper8", "secret", "0", "0");
        String goodsId = store.addGoods(userId, "钢材", "12", BEIJING, "101", SHANGHAI).get("id");
        store.update(GoodsHandlers.GOODS, goodsId, Map.of("state", "-1"));
        MasterMainViewActivity main = openMain("shipper8", "secret");
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_item_once_again).performClick();
        PublishGoodNewActivity form = Robolectric.buildActivity(PublishGoodNewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        form.sendGoodsExtraData();
        String answer = lastLoaded(form);
        assertTrue(answer, answer.startsWith("javascript:refreshSendGoodsExtraData('") && answer.contains("钢材")
                && answer.contains("\"fPro\":\"北京市\"") && answer.contains("\"fArea\":\"朝阳区\"")
                && answer.contains("\"tArea\":\"黄浦区\"") && answer.contains("\"isDataInput\":true"));
    }

    /**
     * A goods source's "我要竞价" on the goods tab opens the bid screen with the route's top
     * bid; a bid beyond the coins is refused, one within them is stored and shows on the row; bid
     * management lists it, pauses it and starts it again.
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

        row(bids, 0).findViewById(R.id.cb_item_bid_start).performClick(); // 暂停竞价
        waitFor(() -> "5".equals(store.get(GoodsHandlers.GOODS, goodsId).get("state")));
        waitFor(() -> "开始竞价".equals(text(row(bids, 0), R.id.cb_item_bid_start)));
        waitFor(() -> "已暂停竞价".equals(ShadowToast.getTextOfLatestToast()));
        row(bids, 0).findViewById(R.id.cb_item_bid_start).performClick(); // 开始竞价
        waitFor(() -> "4".equals(store.get(GoodsHandlers.GOODS, goodsId).get("state")));
        waitFor(() -> "暂停竞价".equals(text(row(bids, 0), R.id.cb_item_bid_start)));
        waitFor(() -> "已开始竞价".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A collected car's "一键发货" opens the long-distance form filled from the car; without a
     * goods name the form refuses; with a name, a car requirement and a remark picked on their
     * screens the form sends the goods, which the stand-in stores and the goods tab lists with
     * its route's place names.
     */
    @Test
    public void publishLongDistanceForCollectedCar() throws Exception {
        String userId = addShipper("shipper5", "secret", "0", "0");
        String carId = store.addCar("京A12345", "高栏车", "9.6", "王师傅", "13800000001", "12", BEIJING, "101", SHANGHAI,
                "39.9", "116.4").get("id");
        store.addCollection(userId, "1", carId);
        openAreaData();
        login("shipper5", "secret");
        CarSourceOfCollectionActivity cars = Robolectric.buildActivity(CarSourceOfCollectionActivity.class,
                new Intent(MyApplication.getInstance(), CarSourceOfCollectionActivity.class)).setup().get();
        RecyclerView list = cars.findViewById(R.id.collection_car_source_info_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.btn_dlivery).performClick();
        newPublishGoodSourceForCarAndAllotActivity form = Robolectric.buildActivity(
                newPublishGoodSourceForCarAndAllotActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        View screen = form.getWindow().getDecorView();
        waitFor(() -> "北京北京朝阳区".equals(text(screen, R.id.tv_publish_good_hint_from_area)));
        assertEquals("上海上海黄浦区", text(screen, R.id.tv_publish_good_hint_to_area));
        assertEquals("9.6米，高栏车", text(screen, R.id.tv_publish_good_car_requirement));

        ((TextView) form.findViewById(R.id.et_publish_good_good_info_weight)).setText("12");
        ((CheckBox) form.findViewById(R.id.cb_register_agree)).setChecked(true);
        form.findViewById(R.id.btn_publish_good_publish_now).performClick();
        assertEquals("请选择货物名称", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ll_good_name).performClick();
        Activity names = pick(form, SelectGoodNameActivity.class, R.id.rv_select_good_name, 2, R.id.btn_item_area);
        assertTrue(names.isFinishing());
        assertEquals("食品", text(screen, R.id.tv_publish_good_good_info_name));

        form.findViewById(R.id.tv_publish_good_car_requirement).performClick();
        Activity car = pick(form, newCarRequirementActivity.class, R.id.rv_car_type, 2, R.id.tv_rv_selector_item);
        car.findViewById(R.id.btn_car_requirement_accept).performClick();
        returnResult(form, car);
        assertEquals("9.6米，厢式", text(screen, R.id.tv_publish_good_car_requirement));

        form.findViewById(R.id.ll_longCarRemark).performClick();
        Activity remark = pick(form, LongDistanceShipRemarkActivity.class, R.id.rv_loading_unloading, 0, R.id.tv_rv_selector_item);
        ((TextView) remark.findViewById(R.id.et_other_remark)).setText("轻拿轻放");
        remark.findViewById(R.id.btn_confirm).performClick();
        returnResult(form, remark);

        form.findViewById(R.id.btn_publish_good_publish_now).performClick();
        waitFor(() -> store.count(GoodsHandlers.GOODS) == 1);
        Map<String, String> goods = store.records(GoodsHandlers.GOODS).get(0);
        assertEquals(userId, goods.get("huiyuan_id"));
        assertEquals("食品", goods.get("goods_name"));
        assertEquals("12", goods.get("from_area"));
        assertEquals("101", goods.get("to_area"));
        assertEquals("2", goods.get("trans_mode"));
        StubRequest sent = store.lastRequest("AddData2.ashx");
        assertEquals("12", sent.param("weight"));
        assertEquals("9.6", sent.param("cheChang"));
        assertEquals("2", sent.param("cheType"));
        assertEquals("一装一卸 |轻拿轻放", sent.param("shuoming"));
        assertEquals(carId, sent.param("sendCheId"));
        assertEquals("1", sent.param("DeliverySource"));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_goods)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = main.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        assertEquals("北京 北京 朝阳区", text(row(mine, 0), R.id.tv_item_good_source_manager_from));
        assertEquals("上海 上海 黄浦区", text(row(mine, 0), R.id.tv_item_good_source_manager_to));
        assertEquals("12吨，食品/9.6米，厢式", text(row(mine, 0), R.id.tv_item_good_source_manager_info));
    }

    /**
     * The special-line form lists the route's carriers; with a carrier, insurance,
     * collection and return receipt filled in, the price trial opens the cost detail; back on the
     * form, a small declared value costs the minimum protection fee of 1 元, and that cost detail's
     * publish the stand-in stores. Nothing the program reaches starts this form: its two starts
     * are the line search's old list (SearchFactoryPresenter.jumpToPublishGood, fed by a list that
     * SearchFactoryActivity never loads) and the map window's listener that onMarkerClick
     * replaces with the web form. So it starts from the intent those starts build.
     */
    @Test
    public void publishToCompanySpecialLine() throws Exception {
        String userId = addShipper("shipper6", "secret", "0", "0");
        Map<String, String> line = store.addLine("物流公司", "顺达专线", "13900000001", "12", BEIJING, "101", SHANGHAI);
        store.update(HomeHandlers.LINE, line.get("id"), Map.of("custID", "77", "contact", "李经理",
                "heavyPrice", "200", "lightPrice", "50"));
        PublishHandlers.setServices(store, line.get("id"), "3", "1", "10");
        openAreaData();
        login("shipper6", "secret");
        SpeLine speLine = new SpeLine(); // the line's row, passed on as jumpToPublishGood does
        speLine.setLineId(Integer.parseInt(line.get("id")));
        speLine.setCust_id(77);
        speLine.setFrom_area(12);
        speLine.setTo_area(101);
        speLine.setFrom_contact("张先生");
        speLine.setFrom_phone("13800000000");
        speLine.setTo_contact("李先生");
        speLine.setTo_phone("13900000002");
        Intent intent = new Intent(MyApplication.getInstance(), PublishGoodSourceForCompanySpeLineActivity.class)
                .putExtra("speline", new Gson().toJson(speLine));
        PublishGoodSourceForCompanySpeLineActivity form = Robolectric.buildActivity(
                PublishGoodSourceForCompanySpeLineActivity.class, intent).setup().get();
        RecyclerView carriers = form.findViewById(R.id.rv_publish_good_line_direct_list);
        waitFor(() -> carriers.getAdapter() != null && carriers.getAdapter().getItemCount() == 1);
        assertEquals("顺达专线", text(row(carriers, 0), R.id.cb_item_merchant_name));

        form.findViewById(R.id.ll_publish_good_info_sum_name).performClick();
        pick(form, SelectGoodNameActivity.class, R.id.rv_select_good_name, 0, R.id.btn_item_area);
        ((TextView) form.findViewById(R.id.et_publish_good_info_sum_weight)).setText("2000");
        ((TextView) form.findViewById(R.id.et_publish_good_info_sum_volume)).setText("3");
        row(carriers, 0).findViewById(R.id.cb_item_merchant_name).performClick();
        ((CheckBox) form.findViewById(R.id.tcb_publish_line_direct_keep)).setChecked(true);
        ((TextView) form.findViewById(R.id.et_hold_price)).setText("10000");
        ((CheckBox) form.findViewById(R.id.tcb_publish_line_direct_money)).setChecked(true);
        form.findViewById(R.id.ll_publish_good_line_direct_instead_price).performClick();
        Activity collect = opened(form, InsteadPriceActivity.class);
        ((TextView) collect.findViewById(R.id.et_instead_price)).setText("5000");
        ((TextView) collect.findViewById(R.id.et_instead_price_person_name)).setText("王五");
        collect.findViewById(R.id.btn_instead_price_accept).performClick();
        returnResult(form, collect);
        ((CheckBox) form.findViewById(R.id.tcb_publish_line_direct_back)).setChecked(true);
        form.findViewById(R.id.ll_publish_good_line_direct_return_order).performClick();
        Activity receipt = opened(form, ReturnOrderActivity.class);
        ((TextView) receipt.findViewById(R.id.et_return_order_count)).setText("2");
        receipt.findViewById(R.id.btn_return_order_accept).performClick();
        returnResult(form, receipt);
        assertEquals("2份，原件", text(form.getWindow().getDecorView(), R.id.tv_publish_good_line_direct_return_order_detail));

        ((CheckBox) form.findViewById(R.id.cb_register_agree)).setChecked(true);
        form.findViewById(R.id.btn_publish_good_line_direct_next).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(CostDetailActivity.class.getName(), next[0].getComponent().getClassName());
        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, next[0]).setup().get();
        View costs = cost.getWindow().getDecorView();
        assertEquals("400元", text(costs, R.id.tv_cost_detail_line_direct)); // 2 t at 200 元/吨 beats 3 方 at 50
        assertEquals("30元", text(costs, R.id.tv_cost_detail_protect)); // 10000 at 3‰
        assertEquals("430", text(costs, R.id.tv_cost_detail_expect));

        cost.findViewById(R.id.im_back).performClick(); // back to the form, to declare a small value
        assertTrue(cost.isFinishing());
        ((TextView) form.findViewById(R.id.et_hold_price)).setText("200");
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.btn_publish_good_line_direct_next).performClick();
        waitFor(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        cost = Robolectric.buildActivity(CostDetailActivity.class, next[0]).setup().get();
        costs = cost.getWindow().getDecorView();
        assertEquals("1元", text(costs, R.id.tv_cost_detail_protect)); // 200 at 3‰ is 0.6: the 1 元 minimum
        assertEquals("401", text(costs, R.id.tv_cost_detail_expect));

        cost.findViewById(R.id.btn_cost_detail_accept).performClick();
        waitFor(() -> store.count(GoodsHandlers.GOODS) == 1);
        Map<String, String> goods = store.records(GoodsHandlers.GOODS).get(0);
        assertEquals(userId, goods.get("huiyuan_id"));
        assertEquals("普货", goods.get("goods_name"));
        assertEquals("12", goods.get("from_area"));
        assertEquals("101", goods.get("to_area"));
        assertEquals("1", goods.get("trans_mode"));
        StubRequest sent = store.lastRequest("AddData2.ashx");
        assertEquals(line.get("id"), sent.param("ChengYun_id"));
        assertEquals("77", sent.param("CY_Custs_id"));
        assertEquals("401", goods.get("price"));
        assertEquals("401", sent.param("price"));
        assertEquals("5000", sent.param("daishou_Money"));
        assertEquals("2", sent.param("Receipt_Num"));
        assertEquals("李先生", sent.param("huo_contact_to"));
        assertEquals("13900000002", sent.param("huo_phone_to"));
    }

    /**
     * Add, edit, delete: the special-line form's sender opens the contact editor, whose
     * new sender the stand-in stores; its "常用发货人" list edits one contact and deletes another.
     */
    @Test
    public void addEditAndDeleteFrequentSenders() throws Exception {
        String userId = addShipper("shipper7", "secret", "0", "0");
        String zhangId = GoodsMoreHandlers.addContact(store, userId, "0", "张三", "13800000001", "12", "建国路1号", false).get("id");
        openAreaData();
        login("shipper7", "secret");
        PublishGoodSourceForCompanySpeLineActivity form = Robolectric.buildActivity(
                PublishGoodSourceForCompanySpeLineActivity.class).setup().get();

        form.findViewById(R.id.fl_publish_good_area_info_from).performClick();
        Activity editor = opened(form, LinkManOperateActivity.class);
        assertEquals("发货人信息", text(editor.getWindow().getDecorView(), R.id.tv_title));
        editor.findViewById(R.id.tv_linkman_operate_area_info).performClick();
        ShadowActivity.IntentForResult area = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra( // the area picker's answer
                SelectAreaNewActivity.SELECTED_AREA, new Gson().toJson(new AreaImpl().getAreaById(101))));
        ((TextView) editor.findViewById(R.id.et_linkman_operate_name)).setText("李四");
        ((TextView) editor.findViewById(R.id.et_linkman_operate_phone)).setText("13900000002");
        ((TextView) editor.findViewById(R.id.et_linkman_operate_street)).setText("南京路2号");
        editor.findViewById(R.id.btn_linkman_operate_accept).performClick();
        waitFor(editor::isFinishing);
        Map<String, String> li = store.first(GoodsMoreHandlers.CONTACT, "name", "李四");
        assertEquals("13900000002", li.get("phone"));
        assertEquals("101", li.get("area"));
        assertEquals("南京路2号", li.get("address"));
        returnResult(form, editor);
        assertEquals("李四", text(form.getWindow().getDecorView(), R.id.tv_publish_good_from_person_name));

        form.findViewById(R.id.tv_publish_good_frequent_from).performClick();
        LinkManActivity senders = (LinkManActivity) opened(form, LinkManActivity.class);
        RecyclerView list = senders.findViewById(R.id.rv_linkman);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(row(list, 1), R.id.tv_linkman_item_person_name));
        row(list, 1).findViewById(R.id.ll_item_linkman_edit).performClick();
        editor = opened(senders, LinkManOperateActivity.class);
        assertEquals("13800000001", text(editor.getWindow().getDecorView(), R.id.et_linkman_operate_phone));
        ((TextView) editor.findViewById(R.id.et_linkman_operate_name)).setText("张三丰");
        editor.findViewById(R.id.btn_linkman_operate_accept).performClick();
        waitFor(editor::isFinishing);
        assertEquals("张三丰", store.get(GoodsMoreHandlers.CONTACT, zhangId).get("name"));
        returnResult(senders, editor);
        waitFor(() -> "张三丰".equals(text(row(list, 1), R.id.tv_linkman_item_person_name)));

        row(list, 0).findViewById(R.id.ll_item_linkman_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick(); // 确定
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, store.count(GoodsMoreHandlers.CONTACT));
        assertEquals("张三丰", text(row(list, 0), R.id.tv_linkman_item_person_name));
    }

    /** The screen the form just started for a result, opened as Android would. */
    private static Activity opened(Activity form, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        shadowOf(form).getNextStartedActivity(); // the same start, off the list of plain starts
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Starts the screen the form just opened for a result and taps item position of its list
     * (on the item's view clickId); a screen that finishes on the tap hands its result back.
     */
    private static Activity pick(Activity form, Class<? extends Activity> screen, int listId, int position, int clickId) {
        Activity opened = opened(form, screen);
        row(opened.findViewById(listId), position).findViewById(clickId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (opened.isFinishing()) {
            returnResult(form, opened);
        }
        return opened;
    }

    /** Hands the finished screen's result back to the form as Android does. */
    private static void returnResult(Activity form, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(form).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shipper with coins px and present_px who checked in today (no check-in gift on the home tab). */
    private String addShipper(String name, String password, String px, String presentPx) {
        return addShipper(name, password, "px", px, "present_px", presentPx, "linkMan", "张先生", "linkPhone", "13800000000");
    }

    /** Logs in as the app does at start and opens the main screen. */
    private MasterMainViewActivity openMain(String name, String password) throws Exception {
        openAreaData();
        login(name, password);
        return Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}

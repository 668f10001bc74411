package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.InsureAreaActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.OrderListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.PolicyListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.SubmitOrderActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.TrialActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.dao.PointsDao;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutorder.GoodsOrdeDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.handlers.InsureHandlers;

/** Cargo insurance, a pushed goods order, receipt management and evaluation. */
public class InsureOrderTest extends BackendTest {

    private String userId;

    /** A shipper with coins, logged in as the login screen leaves it (stored name and password). */
    private void login(int px) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("px", String.valueOf(px));
        fields.put("linkPhone", "13800000000");
        userId = store.addUser(fields).get("id");
        login("shipper1", "secret");
        WTUserManager.INSTANCE.setCurrentUser(WTUserManager.INSTANCE.getCurrentUser());
    }

    @Test
    public void appliesForCargoInsurancePaysWithCoinsAndOpensThePolicy() throws Exception {
        login(150);
        InsureHandlers.addPlan(store, 304, "平安财产保险", 0.0005, 0.001);
        String[][] dict = {{"categories", "c1", "普通货物", "0"}, {"categories", "c11", "日用品", "c1"},
                {"packages", "p1", "箱装", "0"}, {"packages", "p11", "纸箱", "p1"},
                {"conveyances", "t1", "公路运输", "0"}, {"conveyances", "t11", "厢式货车", "t1"},
                {"points", "110000", "北京市", "0"}, {"points", "110100", "北京市", "110000"},
                {"points", "310000", "上海市", "0"}, {"points", "310100", "上海市", "310000"}};
        for (String[] d : dict) InsureHandlers.addDict(store, 304, d[0], d[1], d[2], d[3]);

        InsureMainActivity main = Robolectric.buildActivity(InsureMainActivity.class, new Intent()).setup().get();
        TrialActivity trial = openTrial(main);
        type(trial, R.id.et_goods_name, "日用百货");
        type(trial, R.id.et_goods_number, "100箱");
        for (int id : new int[]{R.id.tv_goods_type, R.id.tv_pack_type, R.id.tv_conveyance}) {
            // the plan's dictionaries may still be on their way: the field says so until they are in
            waitFor(() -> {
                trial.findViewById(id).performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            });
            pickFirst();
            pickFirst();
        }
        assertEquals("公路运输 厢式货车", text(trial, R.id.tv_conveyance));
        pickArea(trial, R.id.tv_from_point, 0);
        pickArea(trial, R.id.tv_to_point, 1);
        assertEquals("上海市 上海市", text(trial, R.id.tv_to_point));
        type(trial, R.id.et_waybill_no, "YD001");
        type(trial, R.id.et_invoice_amt, "10000");
        ((RadioButton) trial.findViewById(R.id.rb_main_risks_1)).setChecked(true);
        trial.findViewById(R.id.btn_trial).performClick();
        waitFor(() -> text(trial, R.id.tv_premium).equals("保费：10.00元"));

        trial.findViewById(R.id.btn_next).performClick();
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(trial).getNextStartedActivity()).setup().get();
        type(submit, R.id.et_compName, "顺达物流有限公司");
        type(submit, R.id.et_orgNo, "MA1234567");
        type(submit, R.id.et_contact_name, "张三");
        type(submit, R.id.et_email, "zhang@example.com");
        type(submit, R.id.et_address, "北京市朝阳区");
        type(submit, R.id.et_mobile, "13800000000");
        submit.findViewById(R.id.submit_insure).performClick();
        waitFor(submit::isFinishing);
        Map<String, String> order = store.records(InsureHandlers.ORDER).get(0);
        assertEquals("日用品", order.get("category_text_2"));
        assertEquals("110000,110100", order.get("FromPoint"));
        assertEquals("10.0", order.get("orderPrice"));
        Intent toList = shadowOf(submit).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), toList.getComponent().getClassName());

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, toList).setup().get();
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("待支付", text(row, R.id.tv_insure_order_status));
        row.findViewById(R.id.tv_pay_wechat).performClick();
        waitFor(() -> store.count("wxpay") == 1);
        assertEquals("待支付", store.records(InsureHandlers.ORDER).get(0).get("status"));
        row.findViewById(R.id.tv_pay_wt_coin).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付成功", store.records(InsureHandlers.ORDER).get(0).get("status"));
        assertEquals("50", store.user(userId).get("px"));

        main.findViewById(R.id.tv_insure_my_policies).performClick();
        PolicyListActivity policies = Robolectric.buildActivity(PolicyListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView policyList = policies.findViewById(R.id.mRecyclerView);
        waitFor(() -> policyList.getAdapter().getItemCount() == 1);
        View policy = row(policyList, 0);
        assertEquals("已承保", text(policy, R.id.tv_insure_policy_status));
        policy.findViewById(R.id.tv_insure_policy_look).performClick();
        Intent[] view = {null};
        waitFor(() -> (view[0] = shadowOf(policies).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(view[0].getAction()));
        assertEquals("application/pdf", view[0].getType());
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(view[0].getData().getPath()).toPath()),
                "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void areaPickerShowsNoCitiesForAProvinceWithoutCities() throws Exception {
        login(0);
        InsureHandlers.addPlan(store, 304, "平安财产保险", 0.0005, 0.001);
        String[][] points = {{"110000", "北京市", "0"}, {"110100", "北京市", "110000"}, {"650000", "新疆维吾尔自治区", "0"}};
        for (String[] p : points) InsureHandlers.addDict(store, 304, "points", p[0], p[1], p[2]);

        InsureMainActivity main = Robolectric.buildActivity(InsureMainActivity.class, new Intent()).setup().get();
        TrialActivity trial = openTrial(main);
        trial.findViewById(R.id.tv_from_point).performClick();
        InsureAreaActivity area = Robolectric.buildActivity(InsureAreaActivity.class,
                shadowOf(trial).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = area.findViewById(R.id.rv_select_area);
        row(grid, 0).performClick(); // 北京市
        assertEquals(1, grid.getAdapter().getItemCount()); // its city
        assertEquals("北京市", text(row(grid, 0), R.id.tv_area));
        area.findViewById(R.id.tv_select_area_province).performClick();
        assertEquals("新疆维吾尔自治区", text(row(grid, 1), R.id.tv_area));
        row(grid, 1).performClick();
        assertEquals("新疆维吾尔自治区", text(area, R.id.tv_select_area_province));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void grabsAPushedGoodsOrderAndConfirmsItWithTheTradeCode() throws Exception {
        login(0);
        openAreaData();
        String ownerId = store.addUser("owner", "pw", "李四", "13900000000").get("id");
        Map<String, String> goods = store.addGoods(ownerId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区");
        String goodsId = goods.get("id");
        Intent push = new Intent().putExtra("origin", "pushServive")
                .putExtra("notification", "{\"type\":4,\"goodsId\":\"" + goodsId + "\"}");
        GoodsOrdeDetailActivity detail = Robolectric.buildActivity(GoodsOrdeDetailActivity.class, push).setup().get();
        waitFor(() -> text(detail, R.id.tv_order_detail_goods_name).equals("钢材"));
        assertEquals("上海市 上海市 黄浦区", text(detail, R.id.txt_to_area));
        detail.findViewById(R.id.btn_goods_rob).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_show_order_detail) != null);
        assertEquals("13800000000", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cust_phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_goods_nom).getVisibility());
        Map<String, String> order = store.records(InsureHandlers.GOODS_ORDER).get(0);
        assertEquals(userId, order.get("huiyuan_id"));

        // "稍后再打": the grabbed order on its own screen, to confirm once the shipper gives the code
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_show_order_detail).performClick();
        GoodsOrdeDetailActivity confirm = Robolectric.buildActivity(GoodsOrdeDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("钢材", text(confirm, R.id.tv_order_detail_goods_name));
        confirm.findViewById(R.id.btn_confirm_order).performClick();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.et_dialog_code)).setText(order.get("authCode"));
        codeDialog.findViewById(R.id.btn_dialog_confirm_code).performClick();
        waitFor(() -> "确认订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", store.records(InsureHandlers.GOODS_ORDER).get(0).get("ddState"));
        assertEquals(MasterMainViewActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsForArrivedGoodsAndEvaluatesTheCarrierWithAPhoto() throws Exception {
        login(0);
        InsureHandlers.addReceipt(store, userId, "SH0001", 3, "77", "北京市 北京市 朝阳区", "上海市 上海市 黄浦区", "钢材", "10", "20");
        ConsigneeManagementActivity manage = Robolectric.buildActivity(ConsigneeManagementActivity.class, new Intent()).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_consignee_management);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("货已到达", text(row, R.id.tv_state));
        row.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "4".equals(store.records(InsureHandlers.RECEIPT).get(0).get("zhuangTai")) && "未评价".equals(text(row(list, 0), R.id.tv_state)));
        row(list, 0).findViewById(R.id.tv_evaluate).performClick();
        Intent toEvaluate = shadowOf(manage).getNextStartedActivityForResult().intent;
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class, toEvaluate).setup().get();

        evaluation.findViewById(R.id.iv_star_first_5).performClick();
        evaluation.findViewById(R.id.iv_star_second_4).performClick();
        evaluation.findViewById(R.id.iv_star_third_5).performClick();
        assertEquals("基本准时", text(evaluation, R.id.tv_evaluation_second));
        type(evaluation, R.id.et_notes, "准时，货物完好");

        // a photo taken with the camera
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView photos = evaluation.findViewById(R.id.recyclerView);
        row(photos, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        Intent camera = shadowOf(evaluation).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(evaluation).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, photos.getAdapter().getItemCount());

        evaluation.findViewById(R.id.tv_submit).performClick();
        waitFor(evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> pingJia = store.records(InsureHandlers.PINGJIA).get(0);
        assertEquals("5", pingJia.get("huoSun"));
        assertEquals("4", pingJia.get("yunShu"));
        assertEquals("准时，货物完好", pingJia.get("pingYu"));
        assertTrue(pingJia.get("picPath").endsWith(".png"));
        assertNotNull(store.file(pingJia.get("picPath")));
        assertEquals("5", store.records(InsureHandlers.RECEIPT).get(0).get("zhuangTai"));
    }

    /** Picks the first entry of the list dialog on top. */
    private static void pickFirst() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the one plan on the main page and opens its trial form once the plan's two provinces are in. */
    private static TrialActivity openTrial(InsureMainActivity main) throws Exception {
        ListView plans = main.findViewById(R.id.lv_insure_plans);
        waitFor(() -> plans.getAdapter().getCount() == 1);
        plans.performItemClick(null, 0, 0);
        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> new PointsDao(trial).selectPoints1(304).size() == 2);
        return trial;
    }

    /** Opens the area picker from the form field, taps the province at position, then its city. */
    private static void pickArea(TrialActivity trial, int field, int position) {
        trial.findViewById(field).performClick();
        Intent toArea = shadowOf(trial).getNextStartedActivityForResult().intent;
        InsureAreaActivity area = Robolectric.buildActivity(InsureAreaActivity.class, toArea).setup().get();
        RecyclerView grid = area.findViewById(R.id.rv_select_area);
        row(grid, position).performClick();
        row(grid, 0).performClick();
        shadowOf(trial).receiveResult(toArea, Activity.RESULT_OK, shadowOf(area).getResultIntent());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

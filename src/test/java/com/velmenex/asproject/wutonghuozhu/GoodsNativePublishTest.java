package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DialogPublishSuccess;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.EditGoodSourceLongActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.InterTransFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectGoodNameActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectTransTypeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.SelectAreaInterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.newCarRequirementActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.handlers.GoodsHandlers;
import stubserver.handlers.GoodsMoreHandlers;
import stubserver.handlers.PublishNativeHandlers;

/** The native publish screens, editing a goods source and its detail. */
public class GoodsNativePublishTest extends BackendTest {

    /**
     * Publish by mode (the international tab: type, places, goods name, weight) is stored;
     * the older long-distance screen, opened for a car source, stores its goods too.
     */
    @Test
    public void publishByModeAndForCar() throws Exception {
        String userId = addShipper("native1", "secret", "userType", "2");
        login("native1", "secret");
        openAreaData();
        FrequentLinkMan sender = new FrequentLinkMan();
        sender.setName("张三");
        sender.setPhone("13800000001");
        sender.setArea("12");
        sender.setAddress("建国路1号");
        // Opened as the home screen opens it: with the user's default contact.
        PublishGoodActivity publish = Robolectric.buildActivity(PublishGoodActivity.class,
                new Intent().putExtra("defaultlinkman", new Gson().toJson(sender))).setup().get();
        publish.findViewById(R.id.rb_publish_good_international).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View inter = null;
        for (Fragment f : publish.getSupportFragmentManager().getFragments()) {
            if (f instanceof InterTransFragment) inter = f.getView();
        }
        inter.findViewById(R.id.tv_publish_good_inter_trans_good_type).performClick();
        ShadowActivity.IntentForResult typePick = shadowOf(publish).getNextStartedActivityForResult();
        SelectTransTypeActivity types = Robolectric.buildActivity(SelectTransTypeActivity.class, typePick.intent).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler_container_type);
        typeList.measure(0, 0);
        typeList.layout(0, 0, 1080, 1920);
        typeList.getLayoutManager().findViewByPosition(3).findViewById(R.id.btn_item_trans_type).performClick(); // 空运
        shadowOf(publish).receiveResult(typePick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("空运", ((TextView) inter.findViewById(R.id.tv_publish_good_inter_trans_good_type)).getText().toString());

        // The origin is found by the picker's search, the destination chosen from its lists.
        inter.findViewById(R.id.ll_publish_good_from_area).performClick();
        searchPlace(publish, "上海");
        assertEquals("中国 上海", ((TextView) inter.findViewById(R.id.tv_publish_good_hint_from_area)).getText().toString());
        inter.findViewById(R.id.ll_publish_good_to_area).performClick();
        InterLogisTest.chooseListed(publish, shadowOf(publish).getNextStartedActivityForResult().intent, "汉堡");
        inter.findViewById(R.id.tv_publish_good_good_info_name).performClick();
        pick(publish, SelectGoodNameActivity.class, new Intent().putExtra("good_name", "服装"));
        ((EditText) inter.findViewById(R.id.et_publish_good_good_info_weight)).setText("2");
        ((android.widget.CheckBox) inter.findViewById(R.id.cb_register_agree)).setChecked(true);
        inter.findViewById(R.id.btn_publish_good_publish_now).performClick();
        waitFor(() -> !store.find(GoodsMoreHandlers.INTER_GOODS, "Cust_id", userId).isEmpty());
        Map<String, String> stored = store.find(GoodsMoreHandlers.INTER_GOODS, "Cust_id", userId).get(0);
        assertEquals("服装", stored.get("GoodsName"));
        assertEquals("空运", stored.get("Type"));
        assertEquals("中国", stored.get("FromNation"));
        assertEquals("上海", stored.get("FromCity"));
        assertEquals("德国", stored.get("ToNation"));
        assertEquals("汉堡", stored.get("ToCity"));
        assertEquals("张三", stored.get("LinkMan"));
        // Closing the success message opens the goods manager, logged in from the reply, on its international list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPublishSuccess);
        shadowOf(publish).clearNextStartedActivities(); // the pickers'
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(GoodSourceManagerActivity.class.getName(), next.getComponent().getClassName());
        GoodSourceManagerActivity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class, next).setup().get();
        RecyclerView abroad = manager.findViewById(R.id.rv_good_source_manager);
        waitFor(() -> abroad.getAdapter() != null && abroad.getAdapter().getItemCount() == 1);
        abroad.measure(0, 0);
        abroad.layout(0, 0, 1080, 1920);
        assertEquals("中国 上海", text(abroad, R.id.tv_item_good_source_manager_abroad_from));
        assertEquals("德国 汉堡", text(abroad, R.id.tv_item_good_source_manager_abroad_to));

        // The older long-distance screen, as a car source's "deliver" opens it.
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("chelineId", 5);
        car.put("cust_id", 7);
        car.put("from_area", "12");
        car.put("to_area", "101");
        car.put("car_type", "高栏车");
        car.put("car_length", "9.6");
        PublishGoodSourceForCarAndAllotActivity old = Robolectric.buildActivity(PublishGoodSourceForCarAndAllotActivity.class,
                new Intent().putExtra("CarSource", new Gson().toJson(car))).setup().get();
        waitFor(() -> !text(old, R.id.tv_publish_good_car_requirement).isEmpty());
        old.findViewById(R.id.tv_publish_good_good_info_name).performClick();
        pick(old, SelectGoodNameActivity.class, new Intent().putExtra("good_name", "钢材"));
        old.findViewById(R.id.tv_publish_good_car_requirement).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(old).getNextStartedActivityForResult();
        assertEquals(newCarRequirementActivity.class.getName(), asked.intent.getComponent().getClassName());
        newCarRequirementActivity requirement = Robolectric.buildActivity(newCarRequirementActivity.class, asked.intent).setup().get();
        for (int[] item : new int[][]{{R.id.rv_car_type, 2}, {R.id.rv_car_length, 3}}) {
            RecyclerView list = requirement.findViewById(item[0]);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getLayoutManager().findViewByPosition(item[1]).findViewById(R.id.tv_rv_selector_item).performClick();
        }
        requirement.findViewById(R.id.btn_car_requirement_accept).performClick();
        shadowOf(old).receiveResult(asked.intent, shadowOf(requirement).getResultCode(), shadowOf(requirement).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7.7米，厢式", text(old, R.id.tv_publish_good_car_requirement));
        ((EditText) old.findViewById(R.id.et_publish_good_good_info_weight)).setText("20");
        ((android.widget.CheckBox) old.findViewById(R.id.cb_register_agree)).setChecked(true);
        old.findViewById(R.id.btn_publish_good).performClick();
        waitFor(() -> !store.find(GoodsHandlers.GOODS, "huiyuan_id", userId).isEmpty());
        Map<String, String> goods = store.find(GoodsHandlers.GOODS, "huiyuan_id", userId).get(0);
        assertEquals("钢材", goods.get("goods_name"));
        assertEquals("12", goods.get("from_area"));
        assertEquals("101", goods.get("to_area"));
        assertEquals("20000", goods.get("zaizhong")); // 20 吨, kept in kilograms
        assertEquals("厢式", goods.get("carType")); // sent as its position, "2"
        assertEquals("7.7", store.lastRequest("AddData2.ashx").param("cheChang"));
        assertEquals("2", goods.get("trans_mode_str"));
        assertEquals("5", store.lastRequest("AddData2.ashx").param("sendCheId"));
    }

    /** A published goods source is edited (weight and price) and stored; its detail shows it. */
    @Test
    public void editAndViewGoodsSource() throws Exception {
        String userId = addShipper("native2", "secret", "userType", "2");
        login("native2", "secret");
        openAreaData();
        String goodsId = store.addGoods(userId, "钢材", "12", "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区").get("id");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("zaizhong", "10000");
        fields.put("huounit", "1");
        fields.put("tiji", "30");
        fields.put("carType", "高栏车");
        fields.put("carLength", "3");
        fields.put("huo_freight_rates", "3000");
        fields.put("shuo_ming", "轻放");
        fields.put("huo_contact", "张三");
        fields.put("huo_phone", "13800000001");
        fields.put("daoHuo_contact", "李四");
        fields.put("daoHuo_phone", "13800000002");
        fields.put("trans_mode_str", "2");
        store.update(GoodsHandlers.GOODS, goodsId, fields);

        EditGoodSourceLongActivity edit = Robolectric.buildActivity(EditGoodSourceLongActivity.class,
                new Intent().putExtra("good_source", goodsJson(goodsId))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.et_publish_good_good_info_weight)).setText("12");
        ((EditText) edit.findViewById(R.id.et_publish_good_except_price)).setText("3500");
        edit.findViewById(R.id.btn_edit_good_publish_now).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12000", store.get(GoodsHandlers.GOODS, goodsId).get("zaizhong"));
        assertEquals("3500", store.get(GoodsHandlers.GOODS, goodsId).get("huo_freight_rates"));
        assertEquals(1, store.records(GoodsHandlers.GOODS).size());

        GoodSourceDetailActivity detail = Robolectric.buildActivity(GoodSourceDetailActivity.class,
                new Intent().putExtra("good_source", goodsJson(goodsId))).setup().get();
        assertEquals("北京市 北京市 朝阳区", text(detail, R.id.tv_good_source_detail_from));
        assertEquals("钢材", text(detail, R.id.tv_good_source_detail_name));
        assertEquals("3500元", text(detail, R.id.tv_good_source_detail_price));
        assertEquals("12吨", text(detail, R.id.tv_good_source_detail_weight));
        // Neither the user nor the goods source is a member: the contact is masked.
        assertEquals("物信通会员可查看", text(detail, R.id.tv_good_source_detail_linkman));
    }

    /** The goods source as the screens that open one pass it: the list row parsed by the app, as Gson JSON. */
    private String goodsJson(String goodsId) throws Exception {
        JSONObject row = new JSONObject(new Gson().toJson(PublishNativeHandlers.goodsRow(store, goodsId)));
        return new Gson().toJson(GoodsSource.parseGoodSource(row));
    }

    /**
     * Types txt in the country picker the host started, waits for the stand-in's matches and taps
     * the one whose city is txt; the picker's result goes back to the host as Android hands it.
     */
    private static void searchPlace(Activity host, String txt) throws Exception {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectAreaInterActivity.class.getName(), started.getComponent().getClassName());
        SelectAreaInterActivity picker = Robolectric.buildActivity(SelectAreaInterActivity.class, started).setup().get();
        ((EditText) picker.findViewById(R.id.et_area_inter_search)).setText(txt);
        RecyclerView found = picker.findViewById(R.id.rec_select_area_result);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        ((View) findText(found, txt).getParent()).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started for a result is answered as the picker would answer it. */
    private static void pick(Activity host, Class<?> picker, Intent result) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

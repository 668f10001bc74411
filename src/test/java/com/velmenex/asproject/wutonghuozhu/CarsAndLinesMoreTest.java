package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.TransportView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SelectCarTypeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.ManageLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.PublishLineActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineRuleActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.TransportCoastActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.OpenVipActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.WebSiteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutwebsite.WebSiteDetailActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LocalUser;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WebSite;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubserver.Store;
import stubserver.handlers.LineManageHandlers;

/** The older car-source list, managing and publishing my lines, branches, line share. */
public class CarsAndLinesMoreTest extends BackendTest {

    private Area beijing;
    private Area shanghai;

    @Before
    public void areas() throws Exception {
        openAreaData();
        beijing = new AreaImpl().selectAreaByPc("北京市", "北京市");
        shanghai = new AreaImpl().selectAreaByPc("上海市", "上海市");
    }

    /** Logs in an account of this profile state ("0"-"2" not yet approved, "3"-"5" approved). */
    private String logIn(String name, String state, String vip) throws Exception {
        Map<String, String> user = new HashMap<>();
        user.put("userName", name);
        user.put("password", Store.passwordHash("secret"));
        user.put("state", state);
        user.put("userVip", vip);
        user.put("area", String.valueOf(beijing.getId()));
        user.put("phone", "13700000001");
        String id = store.addUser(user).get("id");
        LocalUser local = new LocalUser();
        local.setUserName(name);
        local.setUserPwd(Store.passwordHash("secret"));
        WTUserManager.INSTANCE.setCurrentUser(local);
        waitFor(() -> name.equals(WTUserManager.INSTANCE.getCurrentUser().getUserName()));
        return id;
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            v.measure(0, 0);
            v.layout(0, 0, 1080, 1920);
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static int rows(Activity a, int id) {
        RecyclerView r = recycler(a.findViewById(id));
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    private static View row(Activity a, int listId, int position) {
        return recycler(a.findViewById(listId)).getLayoutManager().findViewByPosition(position);
    }

    private Map<String, String> car(String plate, String type, String length) {
        return store.addCar(plate, type, length, "王师傅", "13600000001", String.valueOf(beijing.getId()),
                "北京市 北京市 市辖区", String.valueOf(shanghai.getId()), "上海市 上海市 市辖区", "39.9", "116.4");
    }

    // ---------------------------------------------------------------- the older car-source list

    @Test
    public void olderCarListFiltersByTheChosenCarType() throws Exception {
        logIn("shipper7", "3", "False");
        store.update("car", car("京A11111", "高栏", "9.6").get("id"), Map.of("datatime", "2020/02/02 10:00"));
        car("京A22222", "厢式", "4.2");

        Intent pick = new Intent(MyApplication.getInstance(), SelectCarTypeActivity.class)
                .putExtra(SelectCarTypeActivity.SELECT_WHAT, SelectCarTypeActivity.CAR_TYPE);
        SelectCarTypeActivity types = Robolectric.buildActivity(SelectCarTypeActivity.class, pick).setup().get();
        assertEquals("车辆类型", text(types.getWindow().getDecorView(), R.id.tv_title));
        View gaolan = null;
        for (int i = 0; i < rows(types, R.id.rv_car_type_list); i++) {
            View v = row(types, R.id.rv_car_type_list, i);
            if (v != null && findText(v, "高栏") != null) gaolan = v;
        }
        gaolan.findViewById(R.id.btn_item_area).performClick();
        String chosen = shadowOf(types).getResultIntent().getStringExtra("car_info");
        assertEquals("高栏", chosen);

        Intent list = new Intent(MyApplication.getInstance(), CarSourceInfoActivity.class)
                .putExtra("index", 0).putExtra("From", String.valueOf(beijing.getId()))
                .putExtra("To", String.valueOf(shanghai.getId())).putExtra(SelectCarTypeActivity.CAR_TYPE, chosen);
        CarSourceInfoActivity cars = Robolectric.buildActivity(CarSourceInfoActivity.class, list).setup().get();
        waitFor(() -> rows(cars, R.id.car_source_info_recyclerView) >= 0);
        assertEquals(1, rows(cars, R.id.car_source_info_recyclerView));
        assertEquals("", text(row(cars, R.id.car_source_info_recyclerView, 0), R.id.tv_searches_car_time)); // not yyyy-MM-dd
        assertEquals("高栏", text(cars.getWindow().getDecorView(), R.id.cb_car_source_info_car_type));
        assertEquals("高栏", store.lastRequest("PostData.ashx").param("newcar_type"));
    }

    @Test
    public void highQualityCarsOpenOnlyForApprovedProfiles() throws Exception {
        store.update("car", car("京V88888", "高栏", "13").get("id"), java.util.Collections.singletonMap("vip", "1"));
        store.update("car", car("京V66666", "高栏", "9.6").get("id"), java.util.Collections.singletonMap("vip", "1"));
        car("京A22222", "厢式", "4.2");
        Intent list = new Intent(MyApplication.getInstance(), CarSourceInfoActivity.class)
                .putExtra("index", 1).putExtra("From", String.valueOf(beijing.getId()))
                .putExtra("To", String.valueOf(shanghai.getId()));

        logIn("pending", "1", "False");
        CarSourceInfoActivity cars = Robolectric.buildActivity(CarSourceInfoActivity.class, list).setup().get();
        waitFor(() -> rows(cars, R.id.car_source_info_recyclerView) >= 0);
        assertEquals(2, rows(cars, R.id.car_source_info_recyclerView)); // only the members' cars
        row(cars, R.id.car_source_info_recyclerView, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("完善资料并通过审核之后才能查看优质车源"));
        assertNull(shadowOf(cars).getNextStartedActivity());

        logIn("approved", "3", "False");
        CarSourceInfoActivity again = Robolectric.buildActivity(CarSourceInfoActivity.class, list).setup().get();
        waitFor(() -> rows(again, R.id.car_source_info_recyclerView) == 2);
        again.findViewById(R.id.cb_car_source_info_car_length).performClick(); // 车长: 13米
        RecyclerView lengths = recycler(shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < lengths.getChildCount(); i++) {
            if (texts(lengths.getChildAt(i)).contains("13米")) lengths.getChildAt(i).findViewById(R.id.btn_item_car_type).performClick();
        }
        waitFor(() -> rows(again, R.id.car_source_info_recyclerView) == 1);
        assertTrue(texts(row(again, R.id.car_source_info_recyclerView, 0)).contains("京V88888"));
        row(again, R.id.car_source_info_recyclerView, 0).performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(CarSourceSearchListActivity.class.getName(), detail.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- the car search's length filter

    @Test
    public void carSearchFiltersByLength() throws Exception {
        logIn("shipper3", "3", "False");
        car("京A11111", "高栏", "9.6");
        car("京A22222", "厢式", "4.2");
        Intent intent = new Intent(MyApplication.getInstance(), CarSourceInfoNewActivity.class)
                .putExtra("beginLocation", beijing).putExtra("endLocation", shanghai).putExtra("withLocation", true);
        CarSourceInfoNewActivity search = Robolectric.buildActivity(CarSourceInfoNewActivity.class, intent).setup().get();
        waitFor(() -> rows(search, R.id.car_source_info_recyclerView) == 2);

        search.findViewById(R.id.cb_car_source_info_car_load).performClick(); // 车长/载重
        View pop = shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 1080, 1920);
        RecyclerView lengths = pop.findViewById(R.id.rv_length);
        for (int i = 0; i < lengths.getChildCount(); i++) {
            View item = findText(lengths.getChildAt(i), "9.6");
            if (item != null) item.performClick();
        }
        pop.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "9.6".equals(store.lastRequest("PostData.ashx").param("chechang")) && rows(search, R.id.car_source_info_recyclerView) == 1);
        assertTrue(texts(row(search, R.id.car_source_info_recyclerView, 0)).contains("京A11111"));
    }

    // ---------------------------------------------------------------- my lines

    @Test
    public void publishAndDeleteMyLines() throws Exception {
        String me = logIn("lineowner", "3", "True");
        LineManageHandlers.addMyLine(store, me, String.valueOf(beijing.getId()), String.valueOf(shanghai.getId()), "300", "1", "150");
        ManageLineActivity manage = Robolectric.buildActivity(ManageLineActivity.class,
                new Intent(MyApplication.getInstance(), ManageLineActivity.class)).setup().get();
        waitFor(() -> rows(manage, R.id.rc_mg_line) == 1);
        assertEquals("重货 300元/吨  轻货 150元/立方", text(row(manage, R.id.rc_mg_line, 0), R.id.tv_my_line_price));

        manage.findViewById(R.id.btn_publish_line).performClick();
        Intent publishIntent = shadowOf(manage).getNextStartedActivity();
        PublishLineActivity publish = Robolectric.buildActivity(PublishLineActivity.class, publishIntent).setup().get();
        publish.findViewById(R.id.tv_publish_line_price_rule).performClick();
        assertEquals(SpeLineRuleActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        publish.findViewById(R.id.tv_publish_line_to).performClick(); // the area picker answers with Shanghai
        Intent areaPick = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(areaPick, Activity.RESULT_OK, new Intent().putExtra("selectedArea", new Gson().toJson(shanghai)));
        ((EditText) publish.findViewById(R.id.et_publish_line_time)).setText("2");

        publish.findViewById(R.id.fl_publish_line_unit).performClick(); // the freight screen
        Intent coastIntent = shadowOf(publish).getNextStartedActivity();
        assertEquals(TransportCoastActivity.class.getName(), coastIntent.getComponent().getClassName());
        TransportCoastActivity coast = Robolectric.buildActivity(TransportCoastActivity.class, coastIntent).setup().get();
        fill(coast, R.id.transport_view_one, "0", "280");
        fill(coast, R.id.transport_view_four, "0", "120");
        coast.findViewById(R.id.bt_transport_sure).performClick();
        shadowOf(publish).receiveResult(coastIntent, Activity.RESULT_OK, shadowOf(coast).getResultIntent());
        assertEquals("重货价280元/吨   轻货价120元/立方", text(publish.getWindow().getDecorView(), R.id.tv_publish_line_price));

        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        waitFor(publish::isFinishing);
        Map<String, String> line = store.find("line", l -> "280".equals(l.get("heavyPrice"))).get(0);
        assertEquals(String.valueOf(shanghai.getId()), line.get("toAreaID"));
        assertEquals(me, line.get("custID"));
        assertEquals("2小时", line.get("tranTime"));

        shadowOf(manage).receiveResult(publishIntent, Activity.RESULT_OK, null); // back with the new line
        waitFor(() -> rows(manage, R.id.rc_mg_line) == 2);
        row(manage, R.id.rc_mg_line, 0).performClick(); // the new line's detail, then its company
        SpeLineDetailActivity detail = Robolectric.buildActivity(SpeLineDetailActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("lineowner", text(detail.getWindow().getDecorView(), R.id.tv_speline_detail_factory));
        assertEquals("2小时", text(detail.getWindow().getDecorView(), R.id.tv_speline_detail_time));
        detail.findViewById(R.id.tv_speline_get_more_info).performClick();
        SpeLineFactoryDetailActivity company = Robolectric.buildActivity(SpeLineFactoryDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(texts(company.getWindow().getDecorView()).contains("13700000001"));
        manage.findViewById(R.id.tv_menu_title_menu).performClick(); // 编辑
        row(manage, R.id.rc_mg_line, 0).findViewById(R.id.cb_my_line_check).performClick();
        manage.findViewById(R.id.bt_manage_delete_spline).performClick();
        waitFor(() -> store.count("line") == 1);
        waitFor(() -> rows(manage, R.id.rc_mg_line) == 1);
        assertEquals("300", store.records("line").get(0).get("heavyPrice"));
    }

    private static void fill(Activity a, int id, String weight, String price) {
        TransportView v = a.findViewById(id);
        ((EditText) v.findViewById(R.id.et_transport_view_weight)).setText(weight);
        ((EditText) v.findViewById(R.id.et_transport_view_price)).setText(price);
    }

    @Test
    public void editingMyLineShowsItsInsuredRateBelowOne() throws Exception {
        String me = logIn("lineowner", "3", "True");
        String id = LineManageHandlers.addMyLine(store, me, String.valueOf(beijing.getId()), String.valueOf(shanghai.getId()), "300", "1", "150").get("id");
        store.update("line", id, Map.of("lightPriceMore", "0.5"));
        ManageLineActivity manage = Robolectric.buildActivity(ManageLineActivity.class,
                new Intent(MyApplication.getInstance(), ManageLineActivity.class)).setup().get();
        waitFor(() -> rows(manage, R.id.rc_mg_line) == 1);
        shadowOf(manage).clearNextStartedActivities();
        row(manage, R.id.rc_mg_line, 0).findViewById(R.id.bt_my_line_edit).performClick();
        PublishLineActivity edit = Robolectric.buildActivity(PublishLineActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("修改专线", text(edit, R.id.tv_title));
        assertTrue(((CompoundButton) edit.findViewById(R.id.sc_publish_line_save_price)).isChecked());
        assertEquals("0.5", text(edit, R.id.et_publish_line_save_price_rate));
    }

    @Test
    public void clearingThePublishFormDropsTheEnteredPrices() throws Exception {
        logIn("lineowner", "3", "True");
        PublishLineActivity publish = Robolectric.buildActivity(PublishLineActivity.class,
                new Intent(MyApplication.getInstance(), PublishLineActivity.class)).setup().get();
        publish.findViewById(R.id.fl_publish_line_unit).performClick(); // the freight screen
        Intent coastIntent = shadowOf(publish).getNextStartedActivity();
        TransportCoastActivity coast = Robolectric.buildActivity(TransportCoastActivity.class, coastIntent).setup().get();
        fill(coast, R.id.transport_view_one, "0", "280");
        fill(coast, R.id.transport_view_four, "0", "120");
        ((EditText) coast.findViewById(R.id.et_transport_lowest_price)).setText("50");
        coast.findViewById(R.id.bt_transport_sure).performClick();
        shadowOf(publish).receiveResult(coastIntent, Activity.RESULT_OK, shadowOf(coast).getResultIntent());

        publish.findViewById(R.id.tv_menu_title_menu).performClick(); // 清空
        assertEquals("", text(publish, R.id.tv_publish_line_price));
        publish.findViewById(R.id.tv_publish_line_to).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectedArea", new Gson().toJson(shanghai)));
        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        waitFor(publish::isFinishing);
        Map<String, String> line = store.records("line").get(0);
        assertEquals(String.valueOf(shanghai.getId()), line.get("toAreaID"));
        assertNull(line.get("heavyPrice"));
        assertNull(line.get("priceMore"));
    }

    @Test
    public void aNonMemberIsOfferedMembershipInsteadOfPublishing() throws Exception {
        logIn("nonmember", "3", "False");
        PublishLineActivity publish = Robolectric.buildActivity(PublishLineActivity.class,
                new Intent(MyApplication.getInstance(), PublishLineActivity.class)).setup().get();
        publish.findViewById(R.id.tv_publish_line_to).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectedArea", new Gson().toJson(shanghai)));
        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您还没有开通会员，不能发布专线，是否立刻开通？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, store.count("line"));
    }

    // ---------------------------------------------------------------- branches

    @Test
    public void branchDetailShowsItsFieldsAndCalls() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        WebSite site = new WebSite();
        site.setWebsiteName("朝阳营业部");
        site.setCompany("顺达物流");
        site.setSheng("北京市");
        site.setShi("北京市");
        site.setXian("朝阳区");
        site.setAddress("建国路88号");
        site.setLianxiren("张经理");
        site.setPhone("010-88886666");
        site.setMobilephone("13911112222");
        Intent intent = new Intent(MyApplication.getInstance(), WebSiteDetailActivity.class).putExtra("website", site);
        WebSiteDetailActivity detail = Robolectric.buildActivity(WebSiteDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("朝阳营业部", text(root, R.id.tv_detail_name));
        assertEquals("北京市-北京市-朝阳区", text(root, R.id.tv_detail_addres));
        assertEquals("建国路88号", text(root, R.id.tv_more_detail_address));
        assertEquals("张经理", text(root, R.id.tv_detail_link_man));
        assertEquals("顺达物流", text(root, R.id.tv_detail_head_name));
        detail.findViewById(R.id.tv_detail_mobile_phone).performClick();
        assertEquals("tel:13911112222", shadowOf(detail).getNextStartedActivity().getData().toString());

        logIn("branchowner", "3", "True");
        WebSiteActivity page = Robolectric.buildActivity(WebSiteActivity.class,
                new Intent(MyApplication.getInstance(), WebSiteActivity.class)).setup().get();
        page.findViewById(R.id.btn_website_car).performClick();
        assertEquals("货主版没有发布车源功能", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btn_website_line).performClick();
        assertEquals(PublishLineActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- line share

    @Test
    public void shareALineToWechat() throws Exception {
        String id = store.addLine("物流公司", "顺达专线", "13900000001", String.valueOf(beijing.getId()),
                "北京市 北京市 东城区", String.valueOf(shanghai.getId()), "上海市 上海市 黄浦区").get("id");
        store.update("line", id, Map.of("webUrl", "https://app-host.example/line/" + id));
        Intent intent = new Intent(MyApplication.getInstance(), SpeLineDetailNewActivity.class)
                .putExtra("lineID", id).putExtra("fromPage", "List").putExtra("lineType", 1);
        SpeLineDetailNewActivity detail = Robolectric.buildActivity(SpeLineDetailNewActivity.class, intent).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_com_name).equals("顺达专线"));
        int before = ShareSDK.getShareRecords().size();
        detail.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wchat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, Object> shared = ShareSDK.getShareRecords().get(before);
        assertEquals("https://app-host.example/line/" + id, shared.get("url"));
        assertEquals(cn.sharesdk.wechat.friends.Wechat.NAME, shared.get("platform"));
        assertTrue(String.valueOf(shared.get("text")).startsWith("顺达专线发布了一条线路"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

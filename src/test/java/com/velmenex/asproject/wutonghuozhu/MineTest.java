package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.FindErrorActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.AboutActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.AlterPasswordActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ApplyDelAccountActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ImageNewShowActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CarSourceOfCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyTaskActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.SetUpActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The mine tab and the account pages it opens, reached as in MainTabsTest. */
public class MineTest extends BackendTest {

    private String userId;
    private String phoneChecked = "1";

    /** A logged-in shipper on the main screen's mine tab, its summary loaded. */
    private MasterMainViewActivity openMine() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("company_person_name", "顺达物流");
        fields.put("state", "5");
        fields.put("px", "30");
        fields.put("present_px", "20");
        fields.put("authenticationStatus", "2");
        fields.put("isCheckTel", phoneChecked);
        fields.put("phone", "13800000000");
        fields.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())); // no check-in gift
        userId = store.addUser(fields).get("id");
        String carId = store.addCar("京A12345", "厢式货车", "9.6", "王师傅", "13800000001", "12",
                "北京市 北京市 朝阳区", "101", "上海市 上海市 黄浦区", "39.9", "116.4").get("id");
        store.addCollection(userId, "1", carId);
        store.addMessage(userId, "通知", "欢迎");
        store.addMessage(userId, "通知", "再会");
        login("shipper1", "secret");
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getWindow().getDecorView();
        waitFor(() -> "1".equals(text(mine, R.id.tv_collection_count)));
        return main;
    }

    /** Taps row position of the mine tab's menu; returns the screen it starts. */
    private static Intent menu(MasterMainViewActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_fragment_mine_menu);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void summaryShowsTheAccountAndMenuOpensItsScreens() throws Exception {
        MasterMainViewActivity main = openMine();
        View mine = main.getWindow().getDecorView();
        assertEquals("shipper1", text(mine, R.id.tv_fragment_mine_account));
        assertEquals("顺达物流", text(mine, R.id.tv_fragment_mine_name_type));
        assertEquals("50", text(mine, R.id.tv_fragment_mine_px));
        assertEquals("2", text(mine, R.id.tv_message_count));
        assertEquals("认证通过", text(mine, R.id.tv_fragment_mine_state));
        Class<?>[] screens = {ImageNewShowActivity.class, MyTaskActivity.class, InviteActivity.class,
                FindErrorActivity.class, SetUpActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), menu(main, i).getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowAboutAndChangeThePassword() throws Exception {
        MasterMainViewActivity main = openMine();
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, menu(main, 4)).setup().get();

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(setUp, "关于我们")).setup().get();
        assertEquals("1.0.0", text(about.getWindow().getDecorView(), R.id.tv_about_version));

        Intent agreement = click(setUp, "网站服务协议");
        assertEquals(AgentWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("网站服务协议", agreement.getStringExtra("title"));
        agreement = click(setUp, "网络用户信息保密协议");
        assertEquals("网络用户信息保密协议", agreement.getStringExtra("title"));

        ((View) setUp.findViewById(R.id.tv_phone).getParent()).performClick(); // the bound phone row
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_alter_price)).setText("13900000009");
        phone.findViewById(R.id.btn_dialog_right_price).performClick(); // 提交
        waitFor(() -> "手机号变更为13900000009".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", text(setUp.getWindow().getDecorView(), R.id.tv_phone));
        assertEquals("13900000009", store.user(userId).get("wanshanRen"));

        store.setLatestVersion(1, false); // the stand-in's latest version is the one installed
        setUp.findViewById(R.id.ll_updata).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SampleSingleButtonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已是最新版本") != null);

        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        ApplyDelAccountActivity delete = Robolectric.buildActivity(ApplyDelAccountActivity.class,
                click(setUp, "注销账号")).setup().get();
        delete.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(delete).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        AlterPasswordActivity alter = Robolectric.buildActivity(AlterPasswordActivity.class,
                click(setUp, "修改密码")).setup().get();
        assertEquals("shipper1", text(alter.getWindow().getDecorView(), R.id.et_user_name));
        change(alter, "secret", "abc");
        assertEquals("密码由6-16位数字或者英文字母组成", ShadowToast.getTextOfLatestToast());
        change(alter, "secret", "secret");
        assertEquals("新密码和原密码不能一样", ShadowToast.getTextOfLatestToast());
        change(alter, "secret", "newpass1");
        waitFor(alter::isFinishing);
        assertEquals(Store.passwordHash("newpass1"), store.user(userId).get("password"));

        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
        login("shipper1", "newpass1");
        assertEquals(Integer.parseInt(userId), WTUserManager.INSTANCE.getCurrentUser().getUserId());
    }

    @Test
    public void collectionsShowCountsAndOpenACollectedCar() throws Exception {
        MasterMainViewActivity main = openMine();
        main.findViewById(R.id.ll_fragment_mine_my_collection).performClick();
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView kinds = collections.findViewById(R.id.rv_collection);
        waitFor(() -> kinds.getAdapter() != null && kinds.getChildCount() > 1 || layout(kinds));
        View cars = kinds.getLayoutManager().findViewByPosition(0);
        assertEquals("1", text(cars, R.id.tv_collection_count));
        assertEquals("已收藏", text(cars, R.id.tv_collection_tip));
        assertEquals("未收藏", text(kinds.getLayoutManager().findViewByPosition(1), R.id.tv_collection_tip));

        cars.findViewById(R.id.ll_my_collection).performClick();
        CarSourceOfCollectionActivity carList = Robolectric.buildActivity(CarSourceOfCollectionActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        RecyclerView list = carList.findViewById(R.id.collection_car_source_info_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王师傅", text(row, R.id.tv_truck_owner));
        row.performClick();
        Intent detail = shadowOf(carList).getNextStartedActivity();
        assertEquals(CarSourceSearchListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京A12345", ((CarSourceSearch) detail.getSerializableExtra("carSourceSearch")).getChehao());
    }

    @Test
    public void verifiesThePhoneFromTheCheckPanel() throws Exception {
        phoneChecked = "0";
        MasterMainViewActivity main = openMine();
        View panel = main.findViewById(R.id.linear_check_tell);
        assertEquals(View.VISIBLE, panel.getVisibility()); // the phone is not checked yet
        ((EditText) main.findViewById(R.id.et_register_phone)).setText("13900000002");
        main.findViewById(R.id.cb_register_verify_code).performClick();
        Intent check = shadowOf(main).getNextStartedActivity(); // the slider check, which the user passes
        assertEquals(AliActivity.class.getName(), check.getComponent().getClassName());
        shadowOf(main).receiveResult(check, 101, new Intent().putExtra("flag", true));
        waitFor(() -> store.first("smscode", "mobile", "13900000002") != null);
        String code = store.first("smscode", "mobile", "13900000002").get("code");

        ((EditText) main.findViewById(R.id.et_register_verify_code)).setText(code);
        main.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> panel.getVisibility() == View.GONE);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", store.user(userId).get("isCheckTel"));
        assertEquals("13900000002", store.user(userId).get("phone"));
    }

    @Test
    public void inviteSharesMyPhone() throws Exception {
        MasterMainViewActivity main = openMine();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, menu(main, 2)).setup().get();
        assertEquals("13800000000", text(invite.getWindow().getDecorView(), R.id.tv_invite_phone));
        invite.findViewById(R.id.btn_invite_share).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("13800000000"));
    }

    /** Lays the list out on a phone-sized screen; false, so it can sit in a waitFor condition. */
    private static boolean layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return false;
    }

    private static void change(AlterPasswordActivity alter, String old, String fresh) {
        ((EditText) alter.findViewById(R.id.et_password)).setText(old);
        ((EditText) alter.findViewById(R.id.et_password2)).setText(fresh);
        alter.findViewById(R.id.btn_binding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row labelled label; returns the screen it starts. */
    private static Intent click(Activity activity, String label) {
        findText(activity.getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}

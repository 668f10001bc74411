package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.autoview.testJsInterface;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.AliActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.ForgetPassWordActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.RegisterActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.CostDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.presenter.LineDirectPresenter;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.SetUpActivity;
import com.velmenex.asproject.wutonghuozhu.entity.bean.AllGoods;
import com.velmenex.asproject.wutonghuozhu.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonghuozhu.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.WtHeader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Login, registration and the current user, against the backend stand-in. */
public class LoginTest extends BackendTest {

    private LoginNewActivity openLogin() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.img_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The slider check page (AliActivity) opens and passes: the test plays its script, which calls
     * the interface the page registers; the page's result goes back to the screen that asked.
     */
    private static void passSliderCheck(Activity activity) throws Exception {
        sliderCheck(activity, true);
    }

    /** The slider check page opens; it passes (see passSliderCheck) or the user leaves it with Back. */
    private static void sliderCheck(Activity activity, boolean pass) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(AliActivity.class.getName(), started[0].intent.getComponent().getClassName());
        shadow.getNextStartedActivity();
        AliActivity ali = Robolectric.buildActivity(AliActivity.class, started[0].intent).setup().get();
        testJsInterface page = (testJsInterface) shadowOf((WebView) ali.findViewById(R.id.webview))
                .getJavascriptInterface("testInterface");
        if (pass) {
            page.getAuthenticateData("{\"isPass\":true}");
        } else {
            ali.onBackPressed();
        }
        assertTrue(ali.isFinishing());
        shadow.receiveResult(started[0].intent, shadowOf(ali).getResultCode(), shadowOf(ali).getResultIntent());
    }

    private static void waitForMain(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MasterMainViewActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Whether the latest dialog shows a text holding part. */
    private static boolean dialogShows(String part) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), part) != null;
    }

    /** The first view under root (itself included) whose text holds part, or null. */
    private static View withText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void loginByName(LoginNewActivity login, String name, String password) throws Exception {
        login.findViewById(R.id.rb_login_username).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_login_username, name);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login).performClick();
        passSliderCheck(login);
    }

    @Test
    public void phoneAndSmsCodeRegistersAndLogsIn() throws Exception {
        String phone = "13912340001";
        LoginNewActivity login = openLogin();
        type(login, R.id.et_login_username, phone);
        login.findViewById(R.id.tv_verification_code).performClick();
        passSliderCheck(login);
        waitFor(() -> store.first("smscode", "mobile", phone) != null);
        String code = store.first("smscode", "mobile", phone).get("code");

        type(login, R.id.et_login_password, code.equals("1111") ? "2222" : "1111");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.userByName(phone));

        type(login, R.id.et_login_password, code);
        login.findViewById(R.id.btn_login).performClick();
        waitForMain(login);
        Map<String, String> user = store.userByName(phone);
        assertEquals("2", user.get("userType"));
        assertEquals(user.get("id"), String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
    }

    @Test
    public void userNameAndPassword() throws Exception {
        store.addUser("shipperA", "secret123", "张三", "13912340002");
        Map<String, String> driver = store.addUser("driverB", "secret456", "李四", "13912340003");
        store.update("user", driver.get("id"), Map.of("userType", "1"));

        LoginNewActivity login = openLogin();
        login.findViewById(R.id.rb_login_username).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_login_username, "shipperA");
        type(login, R.id.et_login_password, "secret123");
        login.findViewById(R.id.btn_login).performClick();
        sliderCheck(login, false);   // the user leaves the slider check with Back: no login
        loginByName(login, "shipperA", "wrong-pass");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.requests("LoginRegHandler.ashx").size());
        assertNull(shadowOf(login).getNextStartedActivity());

        loginByName(login, "driverB", "secret456");
        waitFor(() -> dialogShows("您已注册车主版"));
        assertNotEquals("driverB", WTUserManager.INSTANCE.getCurrentUser().getUserName());

        loginByName(login, "shipperA", "secret123");
        waitForMain(login);
        assertEquals("shipperA", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        assertNotNull(store.userByName("shipperA").get("lastLoginTime"));
    }

    @Test
    public void savedAccountLogsInAgain() throws Exception {
        store.addUser("shipperC", "secret789", "王五", "13912340004");
        LoginNewActivity first = openLogin();
        loginByName(first, "shipperC", "secret789");
        waitForMain(first);

        LoginNewActivity login = openLogin();
        login.findViewById(R.id.img_history).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView accounts = popup.getContentView().findViewById(R.id.rv_account);
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(340, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 1080, 340);
        TextView account = accounts.getChildAt(0).findViewById(R.id.tv_account);
        assertEquals("shipperC", account.getText().toString());
        account.performClick();

        waitForMain(login);
        assertEquals(2, store.requests("LoginRegHandler.ashx").size());
        assertEquals("shipperC", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        store.addUser("shipperD", "secret000", "赵六", "13912340005");
        LoginNewActivity login = openLogin();
        loginByName(login, "shipperD", "secret000");
        waitForMain(login);

        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        withText(setUp.getWindow().getDecorView(), "退出登录").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_delete_car_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(setUp.getSharedPreferences("LocalUserList", 0).getString("user_info", null));
        assertEquals(0, WTUserManager.INSTANCE.getCurrentUser().getUserId());
        Intent next = shadowOf(setUp).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        LoginNewActivity shown = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        assertEquals("手机号:", ((TextView) shown.findViewById(R.id.tv_label_account)).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginNewActivity login = openLogin();
        TextView agree = login.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        String[] names = {"《网站服务协议》", "《用户信息保密协议》"};
        String[] urls = {"http://m.shipper.example/Register/AgreeMentForIOS/",
                "http://m.shipper.example/Register/SecrecyAgreeMentForIOS?type=hz"};
        for (int i = 0; i < 2; i++) {
            int at = text.toString().indexOf(names[i]) + 1;
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(agree);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(AgentWebActivity.class.getName(), next.getComponent().getClassName());
            AgentWebActivity page = Robolectric.buildActivity(AgentWebActivity.class, next).setup().get();
            WebView web = page.findViewById(R.id.web_agent);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertEquals(i == 0 ? "网站服务协议" : "网络用户信息保密协议",
                    ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void autoLoginAtStartRefreshesTheUser() throws Exception {
        Map<String, String> account = store.addUser("shipperE", "secret111", "孙七", "13912340006");
        LoginNewActivity login = openLogin();
        loginByName(login, "shipperE", "secret111");
        waitForMain(login);
        store.update(Store.USER, account.get("id"), Map.of("linkMan", "孙七七", "px", "30"));

        // a later start of the same version; the user accepts the permissions the start asks for
        Application app = RuntimeEnvironment.getApplication();
        ActivityUtils.setFirstStart(false);
        WtHeader.writeVersionToShare(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        Intent[] next = new Intent[1];
        long end = System.currentTimeMillis() + 30_000;
        while ((next[0] = shadowOf(loading).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(MasterMainViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, store.requests("LoginRegHandler.ashx").size());
        assertEquals("shipperE", store.lastRequest("LoginRegHandler.ashx").param("userName"));
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        assertEquals("孙七七", user.getLinkMan());
        assertEquals(30, user.getPx());
    }

    /** What the find-password page's form sends (its script does not run here: the host's part). */
    private String pageForm(String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/FindPassword/findPassword.aspx").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        store.addUser("shipperF", "oldpass1", "周八", "13912340007");
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPassWordActivity.class.getName(), next.getComponent().getClassName());
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();
        assertEquals("https://android.freight-portal.example/FindPassword/findPassword.aspx",
                shadowOf((WebView) forget.findViewById(R.id.webView)).getLastLoadedUrl());

        pageForm("action=sendCode&mobile=13912340007");
        String code = store.first("smscode", "mobile", "13912340007").get("code");
        pageForm("action=reset&mobile=13912340007&code=" + code + "&password=newpass2");
        forget.findViewById(R.id.im_back).performClick();

        loginByName(login, "shipperF", "oldpass1");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        loginByName(login, "shipperF", "newpass2");
        waitForMain(login);
        assertEquals("shipperF", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    @Test
    public void olderScreensRegisterAndLogIn() throws Exception {
        store.addUser("13912340010", "secret222", "吴九", "13912340010");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        openAreaData();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        type(reg, R.id.et_register_phone, "13912340010");   // taken: the dialog offers another number
        waitFor(() -> dialogShows("已被注册"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change).performClick();
        assertEquals("", ((TextView) reg.findViewById(R.id.et_register_phone)).getText().toString());

        String phone = "13912340011";
        type(reg, R.id.et_register_phone, phone);
        waitFor(() -> store.requests("Reg_do.ashx").size() == 2);
        reg.findViewById(R.id.cb_register_verify_code).performClick();
        passSliderCheck(reg);
        waitFor(() -> store.first("smscode", "mobile", phone) != null);
        type(reg, R.id.et_register_verify_code, store.first("smscode", "mobile", phone).get("code"));
        type(reg, R.id.et_register_password, "secret333 ");   // a trailing space: the login after registering still works
        type(reg, R.id.et_register_confirm_password, "secret333 ");
        type(reg, R.id.et_register_name, "郑十");
        type(reg, R.id.et_register_company, "郑氏物流");
        reg.findViewById(R.id.tv_register_address).performClick();
        ShadowActivity.IntentForResult area = shadowOf(reg).getNextStartedActivityForResult();
        shadowOf(reg).getNextStartedActivity();
        shadowOf(reg).receiveResult(area.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedArea", new Gson().toJson(new AreaImpl().getAreaById(9))));
        ((android.widget.CheckBox) reg.findViewById(R.id.cb_register_agree)).setChecked(true);
        reg.findViewById(R.id.btn_register_accept).performClick();
        waitForMain(reg);
        Map<String, String> user = store.userByName(phone);
        assertEquals("郑十", user.get("linkMan"));
        assertEquals("9", user.get("area"));
        assertEquals(phone, WTUserManager.INSTANCE.getCurrentUser().getUserName());

        login.findViewById(R.id.rb_login_username).performClick();
        login.findViewById(R.id.img_agree).performClick();
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, "wrong-pass");
        login.findViewById(R.id.btn_login).performClick();
        passSliderCheck(login);
        waitFor(() -> dialogShows("用户名或密码错误"));
        type(login, R.id.et_login_username, phone);
        type(login, R.id.et_login_password, "secret333");
        login.findViewById(R.id.btn_login).performClick();
        passSliderCheck(login);
        waitForMain(login);
        assertEquals(3, store.requests("LoginRegHandler.ashx").size());
    }

    private static String linkMan(String name, String phone, String area) {
        FrequentLinkMan man = new FrequentLinkMan();
        man.setName(name);
        man.setPhone(phone);
        man.setArea(area);
        man.setAddress("中山路1号");
        man.setLat("23.1");
        man.setLng("113.3");
        return new Gson().toJson(man);
    }

    @Test
    public void quickLoginInThePublishPopup() throws Exception {
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());   // nobody logged in
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Map<String, String> line = store.addLine("物流公司", "快运专线", "13912340023", "2001", "广东省 广州市 天河区",
                "2002", "广东省 深圳市 南山区");
        AllGoods goods = new AllGoods();
        goods.setName("家具");
        goods.setWeight("0.5");
        goods.setOneWeight("0.5");
        goods.setOneVol("2");
        goods.setCount("3");
        goods.setWeightUnit("0");
        goods.setGoodsType("1");
        RecommendedMerchant merchant = new RecommendedMerchant();
        merchant.setMerchantId(line.get("custID") == null ? "0" : line.get("custID"));
        merchant.setSplineId(line.get("id"));
        // the cost page as the dedicated-line form's price trial opens it (ForCompanySpeLinePresenter)
        Intent trial = new Intent(app, CostDetailActivity.class)
                .putExtra("from_where", LineDirectPresenter.FROM_LINE_DIRECT)
                .putExtra("allGoods", new Gson().toJson(goods))
                .putExtra("linkman_from", linkMan("钱一", "13912340020", "2001"))
                .putExtra("linkman_to", linkMan("钱二", "13912340021", "2002"))
                .putExtra("merchant", new Gson().toJson(merchant))
                .putExtra("return_count", "0").putExtra("return_require", "").putExtra("return_type", "0")
                .putExtra("instead_price", "0").putExtra("bank_name", "").putExtra("bank_no", "")
                .putExtra("sign_account", "").putExtra("receive_name", "").putExtra("protect_price", "0")
                .putExtra("send_price", "0").putExtra("pick_price", "0").putExtra("line_price", "120")
                .putExtra("Cost_Type", "0");
        CostDetailActivity cost = Robolectric.buildActivity(CostDetailActivity.class, trial).setup().get();
        cost.findViewById(R.id.btn_cost_detail_accept).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();

        String phone = "13912340022";
        ((EditText) popup.findViewById(R.id.et_register_phone)).setText(phone);
        popup.findViewById(R.id.bt_verify).performClick();
        passSliderCheck(cost);
        waitFor(() -> store.first("smscode", "mobile", phone) != null);
        ((EditText) popup.findViewById(R.id.ev_verify)).setText(store.first("smscode", "mobile", phone).get("code"));
        ((android.widget.CheckBox) popup.findViewById(R.id.cb_register_agree)).setChecked(true);
        popup.findViewById(R.id.bt_fast).performClick();

        waitFor(() -> store.count("goods") == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));   // the success tip closes itself
        Intent next = shadowOf(cost).getNextStartedActivity();
        assertEquals(GoodSourceManagerActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GoodSourceManagerActivity.class, next).setup();
        waitFor(() -> phone.equals(WTUserManager.INSTANCE.getCurrentUser().getUserName()));
        Map<String, String> user = store.userByName(phone);
        assertEquals(user.get("id"), store.records("goods").get(0).get("huiyuan_id"));
        assertEquals("家具", store.records("goods").get(0).get("goods_name"));
        assertEquals("120", ((TextView) cost.findViewById(R.id.tv_cost_detail_line_direct)).getText().toString().replace("元", ""));
    }
}

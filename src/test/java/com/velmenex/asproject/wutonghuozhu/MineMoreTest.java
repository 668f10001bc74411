package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.FindErrorActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LogisticsCompanyOfCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LogisticsLineOfCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MyTaskActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.RechargeNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.Picking;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;
import stubserver.handlers.LineCarHandlers;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.DeleteDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.EasyNavigateActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.GoodSourceOfCollectionActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.GoodsSourceNewsDetailActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.PushGoodsListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ImageEditActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ImageShowActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ImageShowManagerFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.JoinVelmeNexActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LearnRuleActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LinkMeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.MessageThreeTypeActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.NewMessageActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.ScanLargePicActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SelectAreaNewActivity;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.handlers.HomeHandlers;
import stubserver.handlers.MineExtraHandlers;

/** More of the mine tab: collections, tasks, messages, company pictures, franchise. */
public class MineMoreTest extends BackendTest {

    private String userId;

    /** A logged-in shipper on the main screen's mine tab, its summary loaded. */
    private MasterMainViewActivity openMine() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("linkMan", "张三");
        fields.put("phone", "13800000000");
        fields.put("state", "5");
        fields.put("isCheckTel", "1");
        fields.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        userId = store.addUser(fields).get("id");
        login("shipper1", "secret");
        openAreaData();
        MasterMainViewActivity main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getWindow().getDecorView();
        waitFor(() -> "shipper1".equals(text(mine, R.id.tv_fragment_mine_account)));
        return main;
    }

    @Test
    public void collectedLinesAndCompaniesOpenCallAndRemove() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        MasterMainViewActivity main = openMine();
        String line = store.addLine("物流公司", "顺达专线", "13900000001", "10", "北京市 北京市 东城区", "2", "上海市 上海市 黄浦区").get("id");
        store.addCollection(userId, "3", line);
        Map<String, String> company = new LinkedHashMap<>();
        company.put("userName", "yuanda");
        company.put("company_person_name", "远达物流");
        company.put("lianxiren", "李四");
        company.put("phone", "13900000002");
        store.addCollection(userId, "5", store.addUser(company).get("id"));

        main.findViewById(R.id.ll_fragment_mine_my_collection).performClick();
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView kinds = collections.findViewById(R.id.rv_collection);
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 4 && layout(kinds));
        View lines = kinds.getLayoutManager().findViewByPosition(1);
        assertEquals("1", text(lines, R.id.tv_collection_count));

        lines.findViewById(R.id.ll_my_collection).performClick();
        LogisticsLineOfCollectionActivity lineList = Robolectric.buildActivity(LogisticsLineOfCollectionActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        RecyclerView rows = lineList.findViewById(R.id.collection_logistics_rcy_speline);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && layout(rows));
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("顺达专线", text(row, R.id.tv_sp_line_new_company));
        row.findViewById(R.id.tv_sp_line_new_call).performClick();
        waitFor(() -> store.count(LineCarHandlers.CALL_RECORD) == 1);
        assertEquals("3", store.records(LineCarHandlers.CALL_RECORD).get(0).get("resourceType"));
        assertEquals("tel:13900000001", shadowOf(lineList).getNextStartedActivity().getData().toString());

        // Open the line, uncollect it there, come back: the list no longer holds it.
        row.performClick();
        Intent open = shadowOf(lineList).getNextStartedActivity();
        SpeLineDetailNewActivity detail = Robolectric.buildActivity(SpeLineDetailNewActivity.class, open).setup().get();
        waitFor(() -> "已收藏".equals(text(detail.getWindow().getDecorView(), R.id.tv_collect)));
        detail.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> store.find("collection", "cType", "3").isEmpty());
        shadowOf(lineList).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitFor(() -> rows.getAdapter().getItemCount() == 0);

        kinds.getLayoutManager().findViewByPosition(3).findViewById(R.id.ll_my_collection).performClick();
        LogisticsCompanyOfCollectionActivity companies = Robolectric.buildActivity(LogisticsCompanyOfCollectionActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get();
        RecyclerView companyRows = companies.findViewById(R.id.collection_company_recyclerView);
        waitFor(() -> companyRows.getAdapter().getItemCount() == 1 && layout(companyRows));
        View first = companyRows.getLayoutManager().findViewByPosition(0);
        assertEquals("远达物流", text(first, R.id.tv_collection_company_name));
        assertEquals("联系人：李四", text(first, R.id.tv_collection_company_person));
        first.performClick();
        Intent companyDetail = shadowOf(companies).getNextStartedActivity();
        assertEquals(SpeLineFactoryDetailActivity.class.getName(), companyDetail.getComponent().getClassName());
        assertEquals("远达物流", ((Picking) companyDetail.getSerializableExtra("picking")).getPickingName());
        // Uncollect it on its page and go back: it leaves the list.
        SpeLineFactoryDetailActivity factory = Robolectric.buildActivity(SpeLineFactoryDetailActivity.class, companyDetail).setup().get();
        factory.findViewById(R.id.imb_title_star).performClick();
        waitFor(() -> store.find("collection", "cType", "5").isEmpty() && "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        factory.findViewById(R.id.imb_title_back).performClick();
        shadowOf(companies).receiveResult(companyDetail, Activity.RESULT_OK, shadowOf(factory).getResultIntent());
        assertEquals(0, companyRows.getAdapter().getItemCount());
    }

    @Test
    public void collectedGoodsAndPushedGoodsOpenTheirDetail() throws Exception {
        openMine();
        String goods = store.addGoods("77", "钢材", "10", "北京市 北京市 东城区", "2", "上海市 上海市 黄浦区").get("id");
        store.addCollection(userId, "2", goods);
        GoodSourceOfCollectionActivity collected = Robolectric.buildActivity(GoodSourceOfCollectionActivity.class,
                new Intent(MyApplication.getInstance(), GoodSourceOfCollectionActivity.class)).setup().get();
        RecyclerView rows = collected.findViewById(R.id.collection_rv_good_source_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && layout(rows));
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertTrue(text(row, R.id.tv_good_source_list_info).startsWith("钢材"));
        row.findViewById(R.id.ll_good_source_item).performClick();
        Intent detail = shadowOf(collected).getNextStartedActivity();
        assertEquals(GoodSourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("good_source").contains("钢材"));
        // the detail's star removes the collection
        GoodSourceDetailActivity shown = Robolectric.buildActivity(GoodSourceDetailActivity.class, detail).setup().get();
        shown.findViewById(R.id.img_menu_title_menu).performClick();
        waitFor(() -> store.find(HomeHandlers.COLLECTION, c -> goods.equals(c.get("cTypeId"))).isEmpty());

        Intent push = new Intent(MyApplication.getInstance(), PushGoodsListActivity.class)
                .putExtra("notification", "{\"type\":3,\"from_area\":\"10\",\"to_area\":\"2\"}");
        PushGoodsListActivity pushed = Robolectric.buildActivity(PushGoodsListActivity.class, push).setup().get();
        RecyclerView list = pushed.findViewById(R.id.rv_good_source_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && layout(list));
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_good_source_item).performClick();
        assertEquals(GoodSourceDetailActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
        pushed.onBackPressed();
        assertEquals(NewMessageActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTasksLeadToRechargeAndErrorReportStaysReachable() throws Exception {
        MasterMainViewActivity main = openMine();
        Intent tasks = menu(main, 1);
        MyTaskActivity task = Robolectric.buildActivity(MyTaskActivity.class, tasks).setup().get();
        assertEquals("我的任务", text(task.getWindow().getDecorView(), R.id.tv_title));
        task.findViewById(R.id.ll_my_task_first_recharge).performClick();
        assertEquals(RechargeNewActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        assertEquals(FindErrorActivity.class.getName(), menu(main, 3).getComponent().getClassName());
    }

    @Test
    public void messagesOfOneKindUnreadThenReadAndPushedPages() throws Exception {
        MasterMainViewActivity main = openMine();
        String notice = MineExtraHandlers.addMessage(store, userId, "2", "认证通知", "您的资料已通过审核").get("id");
        MineExtraHandlers.addMessage(store, userId, "1", "留言", "请尽快联系");

        main.findViewById(R.id.ll_fragment_mine_new_message).performClick();
        NewMessageActivity centre = Robolectric.buildActivity(NewMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView all = centre.findViewById(R.id.lv_new_message);
        waitFor(() -> all.getAdapter().getCount() == 2);

        Intent kind = new Intent(MyApplication.getInstance(), MessageThreeTypeActivity.class).putExtra("message_type", 2);
        MessageThreeTypeActivity system = Robolectric.buildActivity(MessageThreeTypeActivity.class, kind).setup().get();
        assertEquals("系统消息", text(system.getWindow().getDecorView(), R.id.tv_title));
        ViewPager pages = system.findViewById(R.id.vp_msg);
        RecyclerView unread = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.rv_news_msg);
        waitFor(() -> unread.getAdapter().getItemCount() == 1 && layout(unread));
        View row = unread.getLayoutManager().findViewByPosition(0);
        assertEquals("认证通知", text(row, R.id.tv_title));
        row.performClick(); // opening it marks it read
        waitFor(() -> "1".equals(store.get("message", notice).get("read")));
        pages.setCurrentItem(1);
        RecyclerView read = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.rv_news_msg);
        waitFor(() -> read.getAdapter().getItemCount() == 1);

        Intent pushed = new Intent(MyApplication.getInstance(), GoodsSourceNewsDetailActivity.class)
                .putExtra("notification", "{\"type\":5,\"message_id\":" + notice + "}");
        GoodsSourceNewsDetailActivity detail = Robolectric.buildActivity(GoodsSourceNewsDetailActivity.class, pushed).setup().get();
        waitFor(() -> "认证通知".equals(text(detail.getWindow().getDecorView(), R.id.tv_news_title)));
        assertEquals("您的资料已通过审核", text(detail.getWindow().getDecorView(), R.id.tv_news_content));
        detail.onBackPressed();
        assertEquals(NewMessageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Intent link = new Intent(MyApplication.getInstance(), EasyNavigateActivity.class)
                .putExtra("notification", "{\"title\":\"运费优惠\",\"URL\":\"https://news.example/offer\"}");
        EasyNavigateActivity page = Robolectric.buildActivity(EasyNavigateActivity.class, link).setup().get();
        assertEquals("运费优惠", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://news.example/offer", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void companyPicturesUploadViewLargeAndDelete() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        openMine();
        ImageShowActivity pictures = Robolectric.buildActivity(ImageShowActivity.class,
                new Intent(MyApplication.getInstance(), ImageShowActivity.class)).setup().get();
        pictures.showUpload();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) pictures.findViewById(R.id.et_image_show_name)).setText("仓库外景");
        ((Spinner) pictures.findViewById(R.id.sp_image_show)).setSelection(1); // 资质证照
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(pictures, 0);
        takePhoto(pictures, 1);
        pictures.findViewById(R.id.btn_image_show_update).performClick();
        waitFor(() -> store.count(MineExtraHandlers.COMPANY_PIC) == 2);
        Map<String, String> pic = store.records(MineExtraHandlers.COMPANY_PIC).get(0);
        assertEquals("仓库外景", pic.get("imgName"));
        assertEquals("资质证照", pic.get("picType"));
        assertTrue(store.file(pic.get("path")).length > 0);

        RecyclerView grid = pictures.findViewById(R.id.rv_image_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && layout(grid)); // header and the pictures
        View item = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("仓库外景", text(item, R.id.tv_name));
        item.findViewById(R.id.img_pic).performClick();
        org.robolectric.android.controller.ActivityController<ScanLargePicActivity> viewer = Robolectric.buildActivity(
                ScanLargePicActivity.class, shadowOf(pictures).getNextStartedActivity()).setup();
        assertEquals("1/2", text(viewer.get().getWindow().getDecorView(), R.id.tv_large_pic_index));
        viewer.recreate(); // the phone is turned
        assertEquals("1/2", text(viewer.get().getWindow().getDecorView(), R.id.tv_large_pic_index));

        pictures.findViewById(R.id.tv_menu_title_menu).performClick(); // 管理
        layout(grid);
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_edit).performClick();
        pictures.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDialog confirm = (DeleteDialog) pictures.getSupportFragmentManager()
                .findFragmentByTag(ImageShowManagerFragment.class.getName()).getChildFragmentManager()
                .findFragmentByTag(DeleteDialog.class.getName());
        confirm.getView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> store.count(MineExtraHandlers.COMPANY_PIC) == 1);
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));

        // The picture editor lists the other one; select all, delete, confirm.
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(MyApplication.getInstance(), ImageEditActivity.class)).setup().get();
        RecyclerView editList = edit.findViewById(R.id.recycler_view_edit);
        waitFor(() -> editList.getAdapter().getItemCount() == 1);
        edit.findViewById(R.id.tv_select_all).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> store.count(MineExtraHandlers.COMPANY_PIC) == 0 && edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** Adds a photo (the add cell at position) through the camera, which saves a picture. */
    private static void takePhoto(ImageShowActivity pictures, int position) throws Exception {
        RecyclerView photos = pictures.findViewById(R.id.rv_image_show_photo);
        layout(photos);
        photos.getLayoutManager().findViewByPosition(position).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        Intent camera = shadowOf(pictures).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        writePng(new File(MediaStand.path)); // the camera saves the photo where it was asked to
        shadowOf(pictures).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void franchiseApplicationIsStoredAndContactUsCalls() throws Exception {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        openMine();
        JoinVelmeNexActivity join = Robolectric.buildActivity(JoinVelmeNexActivity.class,
                new Intent(MyApplication.getInstance(), JoinVelmeNexActivity.class)).setup().get();
        ((EditText) join.findViewById(R.id.et_join_wu_tong_company)).setText("顺达物流");
        join.findViewById(R.id.tv_join_area).performClick();
        Intent pick = shadowOf(join).getNextStartedActivity();
        assertEquals(SelectAreaNewActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(join).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("selectedArea", new Gson().toJson(new AreaImpl().getAreaById(12))));
        ((EditText) join.findViewById(R.id.et_join_wu_tong_name)).setText("王五"); // not the account's 张三
        ((EditText) join.findViewById(R.id.et_join_wu_tong_job)).setText("经理");
        ((EditText) join.findViewById(R.id.et_join_wu_tong_fax)).setText("010-87654321");
        ((EditText) join.findViewById(R.id.et_join_wu_tong_email)).setText("shunda@mail.example");
        join.findViewById(R.id.btn_join_wu_tong_accept).performClick();
        waitFor(join::isFinishing);
        Map<String, String> sent = store.records("addinfo").get(0);
        assertEquals("joinme", sent.get("type"));
        assertEquals("顺达物流", sent.get("company"));
        assertEquals("王五", sent.get("custName"));
        assertEquals("12", sent.get("area"));
        assertEquals("010-87654321", sent.get("cell"));
        assertEquals("恭喜!请敬候佳音", ShadowToast.getTextOfLatestToast());

        join.findViewById(R.id.tv_menu_title_menu).performClick();
        LearnRuleActivity rules = Robolectric.buildActivity(LearnRuleActivity.class,
                shadowOf(join).getNextStartedActivity()).setup().get();
        assertEquals(2, ((TabLayout) rules.findViewById(R.id.tab_learn_rule)).getTabCount());

        LinkMeActivity linkMe = Robolectric.buildActivity(LinkMeActivity.class,
                new Intent(MyApplication.getInstance(), LinkMeActivity.class)).setup().get();
        linkMe.call400(null);
        assertEquals("tel:4000123456", shadowOf(linkMe).getNextStartedActivity().getData().toString());
    }

    /** The device's media store, as far as the camera path uses it: it keeps the file path a new image is to get. */
    public static class MediaStand extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            path = values.getAsString(MediaStore.Images.Media.DATA);
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", file);
    }

    /** Taps row position of the mine tab's menu; returns the screen it starts. */
    private static Intent menu(MasterMainViewActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_fragment_mine_menu);
        layout(list);
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lays the list out on a phone-sized screen; true, so it can end a waitFor condition. */
    private static boolean layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return true;
    }
}

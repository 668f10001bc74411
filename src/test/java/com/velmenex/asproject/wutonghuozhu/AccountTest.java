package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.tencent.smtt.sdk.WebView;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.InfoUpdateTipDialog;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompanyInformationFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.CompleteInfoActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.IdentyfyWebActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.PersonAuthActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.PersonalinformationFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.SelectIdentifyActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.EditActivity;
import com.velmenex.asproject.wutonghuozhu.autoview.authentication.AuthenticationInstructionsActivity;
import com.velmenex.asproject.wutonghuozhu.autoview.authentication.RealNameAuthenticationActivity;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.io.FileOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Store;
import stubserver.handlers.AccountHandlers;

/** The mine tab's account pages: avatar, shipper profile, real-name verification. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends BackendTest {

    private String userId;
    private ActivityController<MasterMainViewActivity> mainScreen;

    /** The system's media store as the camera and the album use it: an image row keeps its file path. */
    public static class MediaProvider extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            PATHS.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, PATHS.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PATHS.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    @Before
    public void setUpDevice() {
        MediaProvider.PATHS.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Adds the shipper "shipper1" with these fields and logs in as the app does at start. */
    private void login(Map<String, String> fields) throws Exception {
        Map<String, String> user = new LinkedHashMap<>(fields);
        user.put("userName", "shipper1");
        user.put("password", Store.passwordHash("secret"));
        user.put("phone", "13800000000");
        user.put("signInDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())); // no check-in gift
        userId = store.addUser(user).get("id");
        login("shipper1", "secret");
        openAreaData();
    }

    /** The main screen on its mine tab, the summary loaded. */
    private MasterMainViewActivity openMine() throws Exception {
        mainScreen = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup();
        MasterMainViewActivity main = mainScreen.get();
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        waitFor(() -> store.lastRequest("ManageData.ashx") != null);
        return main;
    }

    /**
     * The camera app: takes the capture the activity started, writes a photo to the file the
     * media store row of its output names, and returns OK.
     */
    private static void shoot(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(MediaProvider.PATHS.get((int) ContentUris.parseId(output) - 1));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system album: takes the pick the activity started and returns the media store row of a
     * photo saved as name in the camera folder, as the album does.
     */
    private static void pickFromAlbum(Activity activity, String name) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo(Environment.getExternalStorageDirectory() + "/DCIM/" + name).getAbsolutePath());
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a small JPEG photo at path. */
    static File photo(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** True when the Store holds a JPEG at this address. */
    private boolean storedJpeg(String url) {
        byte[] bytes = url == null ? null : store.file(url);
        return bytes != null && bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
    }

    @Test
    public void changesTheAvatarWithTheCamera() throws Exception {
        login(new LinkedHashMap<>());
        MasterMainViewActivity main = openMine();
        main.findViewById(R.id.img_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        mainScreen.recreate(); // the phone is turned while the camera app is open
        shoot(mainScreen.get());
        waitFor(() -> store.user(userId).get("img_header") != null);
        assertTrue(storedJpeg(store.user(userId).get("img_header")));
    }

    @Test
    public void completesThePersonalAndCompanyProfilesAndTheBannerFollowsTheState() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("company_person_name", "张三");
        fields.put("state", "2");
        fields.put("reason", "照片不清晰");
        fields.put("RenzhengType", "1");
        fields.put("area", "12"); // no ID-card photos on the profile
        login(fields);
        MasterMainViewActivity main = openMine();
        CompleteInfoActivity personal = completeInfo(main);
        View first = personal.getWindow().getDecorView();
        waitFor(() -> "发货个人".equals(text(first, R.id.tv_customer_Id)));
        assertEquals("会员状态：初审不通过\n原　　因：照片不清晰", text(first, R.id.tv_info));
        View person = find(personal, PersonalinformationFragment.class).getView();
        ((EditText) person.findViewById(R.id.et_complete_info_link_man)).setText("李四");
        ((EditText) person.findViewById(R.id.et_complete_info_link_phone)).setText("13900000001");
        person.findViewById(R.id.tv_complete_info_personal_detail_address).performClick(); // the map point
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("address", "建国路1号").putExtra("mlatlng", new Gson().toJson(new LatLng(39.908, 116.46))));
        person.findViewById(R.id.ll_complete_info_card).performClick(); // the ID card from the album
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_button).performClick();
        pickFromAlbum(personal, "card.jpg");
        person.findViewById(R.id.ll_complete_info_card_front).performClick(); // the head photo from the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        shoot(personal);
        person.findViewById(R.id.btn_complete_info_submit).performClick();
        waitFor(personal::isFinishing);
        Map<String, String> sent = store.user(userId);
        assertEquals("李四 13900000001 12 建国路1号 39.908 116.46 1 1", sent.get("lianxiren") + " " + sent.get("linkPhone")
                + " " + sent.get("area") + " " + sent.get("detail_address") + " " + sent.get("lat") + " "
                + sent.get("lng") + " " + sent.get("RenzhengType") + " " + sent.get("state"));

        CompleteInfoActivity info = completeInfo(main);
        View screen = info.getWindow().getDecorView();
        waitFor(() -> "发货个人".equals(text(screen, R.id.tv_customer_Id)));
        info.findViewById(R.id.ll_customer_id).performClick(); // switch to the company form
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_B).performClick();
        assertEquals("发货企业", text(screen, R.id.tv_customer_Id));
        View form = find(info, CompanyInformationFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_complete_info_company_name)).setText("顺达物流");
        ((EditText) form.findViewById(R.id.et_complete_info_fa_ren)).setText("张三");
        form.findViewById(R.id.tv_complete_info_company_addrss).performClick(); // the area picker answers
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectedArea", new Gson().toJson(new AreaImpl().getAreaById(103))));
        form.findViewById(R.id.tv_complete_info_company_detail_address).performClick(); // the map point
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("address", "世纪大道100号").putExtra("mlatlng", new Gson().toJson(new LatLng(31.235, 121.506))));
        form.findViewById(R.id.ll_complete_info_license).performClick(); // the business licence
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        shoot(info);
        form.findViewById(R.id.ll_complete_info_card).performClick(); // the ID card from the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        shoot(info);
        form.findViewById(R.id.ll_complete_info_card_front).performClick(); // the head photo from the album
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_button).performClick();
        pickFromAlbum(info, "head.jpg");
        form.findViewById(R.id.ll_face_rec).performClick(); // the face check's page
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        IdentyfyWebActivity face = Robolectric.buildActivity(IdentyfyWebActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        String page = ((WebView) face.findViewById(R.id.web_tx)).getUrl();
        assertEquals(store.first(AccountHandlers.FACE_ORDER, "custID", userId).get("order_id"),
                Uri.parse(page).getQueryParameter("order_id"));
        face.findViewById(R.id.image_web_back).performClick();
        form.findViewById(R.id.btn_complete_info_submit).performClick();
        waitFor(info::isFinishing);
        Map<String, String> saved = store.user(userId);
        assertEquals("顺达物流 张三 103 31.235 121.506 0 1", saved.get("company_person_name") + " " + saved.get("faren")
                + " " + saved.get("area") + " " + saved.get("lat") + " " + saved.get("lng") + " "
                + saved.get("RenzhengType") + " " + saved.get("state"));
        assertTrue(storedJpeg(saved.get("Img_yyzz")));

        View again = completeInfo(main).getWindow().getDecorView(); // the banner follows the stand-in
        waitFor(() -> "会员状态：等待初审".equals(text(again, R.id.tv_info)));

        Map<String, String> verified = new LinkedHashMap<>();
        verified.put("state", "5");
        store.update(Store.USER, userId, verified);
        CompleteInfoActivity locked = completeInfo(main);
        waitFor(() -> locked.findViewById(R.id.ll_tip).getVisibility() == View.GONE);
        locked.findViewById(R.id.ll_customer_id).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoUpdateTipDialog);
    }

    @Test
    public void profileWithALatitudeButNoLongitudeStillOpensTheVerificationScreen() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("company_person_name", "张三");
        fields.put("state", "1");
        fields.put("RenzhengType", "1");
        fields.put("area", "12");
        fields.put("detail_address", "建国路1号");
        fields.put("lat", "39.908");
        fields.put("lng", "");
        login(fields);
        CompleteInfoActivity info = completeInfo(openMine());
        View screen = info.getWindow().getDecorView();
        waitFor(() -> "发货个人".equals(text(screen, R.id.tv_customer_Id)));
        assertEquals("建国路1号", text(find(info, PersonalinformationFragment.class).getView(),
                R.id.tv_complete_info_personal_detail_address));
        info.findViewById(R.id.ll_customer_id).performClick(); // the company form too
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_B).performClick();
        assertEquals("发货企业", text(screen, R.id.tv_customer_Id));
        assertEquals("建国路1号", text(find(info, CompanyInformationFragment.class).getView(),
                R.id.tv_complete_info_company_detail_address));
    }

    @Test
    public void verifiesTheRealNameFromTheVerificationPage() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("company_person_name", "顺达物流");
        fields.put("state", "1");
        login(fields);
        PersonAuthActivity auth = Robolectric.buildActivity(PersonAuthActivity.class, new Intent()).setup().get();
        View page = auth.getWindow().getDecorView();
        waitFor(() -> "会员状态：等待初审".equals(text(page, R.id.tv_note)));
        assertEquals("13800000000", text(page, R.id.tv_11));

        auth.findViewById(R.id.ll_gr_tel).performClick(); // edit the phone
        Intent edit = shadowOf(auth).getNextStartedActivity();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.et_msg)).setText("13900000009");
        editor.findViewById(R.id.tv_ok).performClick();
        shadowOf(auth).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "13900000009".equals(store.user(userId).get("phone")));

        auth.findViewById(R.id.ll_2).performClick(); // the company tab: the licence from the picker's album
        auth.findViewById(R.id.tv_up_gs).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_xc).performClick();
        Intent picker = shadowOf(auth).getNextStartedActivity();
        LocalMedia licence = new LocalMedia();
        licence.setPath(photo(Environment.getExternalStorageDirectory() + "/DCIM/licence.jpg").getAbsolutePath());
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(licence))));
        waitFor(() -> storedJpeg(store.user(userId).get("Img_yyzz")));

        auth.findViewById(R.id.tv_auth).performClick(); // the real-name photos
        RealNameAuthenticationActivity realName = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        waitFor(() -> store.lastRequest("Realname.ashx") != null);
        realName.findViewById(R.id.rb_company).performClick();
        realName.findViewById(R.id.tv_instructions).performClick();
        assertEquals(AuthenticationInstructionsActivity.class.getName(),
                shadowOf(realName).getNextStartedActivity().getComponent().getClassName());
        realName.findViewById(R.id.rb_personal).performClick();
        for (int slot : new int[]{R.id.img_certificate_photo1, R.id.img_certificate_photo2}) {
            realName.findViewById(slot).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
            shoot(realName);
        }
        realName.findViewById(R.id.btn_submit).performClick();
        waitFor(realName::isFinishing);
        Map<String, String> saved = store.user(userId);
        assertEquals("0 1", saved.get("authenticationStatus") + " " + saved.get("RenzhengType"));
        assertTrue(storedJpeg(saved.get("Img_sfzzm")) && storedJpeg(saved.get("Img_mtz")));

        SelectIdentifyActivity identity = Robolectric.buildActivity(SelectIdentifyActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        RecyclerView list = identity.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_text).performClick();
        assertEquals(0, shadowOf(identity).getResultIntent().getIntExtra("position", -1));
        assertTrue(identity.isFinishing());
    }

    /** Taps the mine tab's profile entry; returns the profile screen it opens. */
    private static CompleteInfoActivity completeInfo(MasterMainViewActivity main) {
        main.findViewById(R.id.ll_complete_info).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CompleteInfoActivity.class, open).setup().get();
    }
}

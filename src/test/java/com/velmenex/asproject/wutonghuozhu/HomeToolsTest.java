package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.SpeechRecognizer;
import com.velmenex.asproject.wutonghuozhu.autoview.autodialog.CompleteMessageDialog;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PresentView;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.SearchCarActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.NearByActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SearchFactoryActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.EditToolsActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.NewSearchIDCardActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileChargesActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.SearchMileageActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;

/** The find-logistics page's voice search, tool slots and daily check-in. */
public class HomeToolsTest extends BackendTest {

    private ActivityController<MasterMainViewActivity> controller;
    private MasterMainViewActivity main;
    private View page;

    @After
    public void noSpeech() {
        SpeechRecognizer.setInputText(null);
    }

    /** Does what the first start leaves (the area db, the guide flags) and opens the main screen on the home tab. */
    private void openHome() {
        NavigationConfig.createNavigationConfig(MyApplication.getInstance()); // LoadingPresenter, on a new version
        openAreaData();
        controller = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup();
        main = controller.get();
        page = find(main, FindLogisFragment.class).getView();
    }

    /** findText, the text trimmed. */
    private static View findTrimmedText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findTrimmedText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static Map<String, String> place(Area a) {
        Map<String, String> p = new HashMap<>();
        p.put("id", String.valueOf(a.getId()));
        p.put("province", a.getSheng());
        p.put("city", a.getShi());
        p.put("area", a.getXian());
        p.put("lat", a.getLat());
        p.put("lng", a.getLng());
        return p;
    }

    @Test
    public void voiceSearchOpensTheScreenItsAnswerNames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openHome();
        Area beijing = new AreaImpl().selectAreaByPc("北京市", "北京市");
        Area shanghai = new AreaImpl().selectAreaByPc("上海市", "上海市");
        store.add("place", place(beijing));
        store.add("place", place(shanghai));
        SpeechRecognizer.setInputText("找北京到上海的物流专线");

        View voice = findDescribed(page, main.getString(R.string.init_voice));
        click((View) voice.getParent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFactoryActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(13, search.getIntExtra("show_what", 0));
        assertEquals(beijing.getId(), ((Area) search.getSerializableExtra("beginLocation")).getId());
        assertEquals(shanghai.getId(), ((Area) search.getSerializableExtra("endLocation")).getId());
        assertEquals("找北京到上海的物流专线", store.lastRequest("ComServer.ashx").param("text"));
    }

    private static View findDescribed(View v, String description) {
        if (description.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findDescribed(((ViewGroup) v).getChildAt(i), description);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void toolSlotsOpenTheirToolsAndAnEditedSlotOpensItsTool() throws Exception {
        openHome();
        int[] slots = {R.id.tv_tool_first, R.id.tv_tool_second, R.id.tv_tool_third, R.id.tv_tool_four};
        Class<?>[] tools = {SearchMileChargesActivity.class, SearchMileageActivity.class,
                NewSearchIDCardActivity.class, NearByActivity.class};
        for (int i = 0; i < 4; i++) {
            click((View) page.findViewById(slots[i]).getParent());
            assertEquals(tools[i].getName(), opened(main));
        }

        click(findTrimmedText(page, main.getString(R.string.init_edit_tools)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditToolsActivity.class.getName(), edit.getComponent().getClassName());
        EditToolsActivity editor = Robolectric.buildActivity(EditToolsActivity.class, edit).setup().get();
        click(editor.findViewById(R.id.tv_edit)); // 编辑
        click(row(editor.findViewById(R.id.rec_tool_top), "地图找车"));
        click(row(editor.findViewById(R.id.rec_tool_bottom), "找回程车"));
        click(editor.findViewById(R.id.tv_edit)); // 完成
        click(editor.findViewById(R.id.img_back));
        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        TextView fourth = page.findViewById(R.id.tv_tool_four);
        assertEquals("找回程车", fourth.getText().toString());
        click((View) fourth.getParent());
        assertEquals(SearchCarActivity.class.getName(), opened(main));
    }

    /** The row of an editor grid showing this tool name. */
    private static View row(RecyclerView grid, String name) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (findTrimmedText(grid.getChildAt(i), name) != null) return grid.getChildAt(i);
        }
        throw new AssertionError("no tool " + name);
    }

    @Test
    public void dailyCheckInAddsPointsThenAsksOnceToCompleteProfile() throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("userName", "shipper1");
        fields.put("password", Store.passwordHash("secret"));
        fields.put("state", "0"); // profile not completed
        fields.put("px", "30");
        fields.put("present_px", "20");
        fields.put("signIn_px", "15");
        String userId = store.addUser(fields).get("id");
        login("shipper1", "secret");
        // The host's media info for the coin sound PresentView plays (a 1 s clip).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.coindown),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        openHome();

        Dialog checkIn = ShadowDialog.getLatestDialog();
        assertTrue(checkIn instanceof PresentView);
        assertTrue(checkIn.isShowing());
        assertEquals("15", ((TextView) checkIn.findViewById(R.id.signin_number)).getText().toString());
        click(checkIn.findViewById(R.id.ll_signin));
        waitFor(() -> WTUserManager.INSTANCE.getCurrentUser().getPx() == 45);
        assertEquals(35, WTUserManager.INSTANCE.getCurrentUser().getPresent_px());
        assertEquals("45", store.user(userId).get("px"));
        assertEquals("35", store.user(userId).get("present_px"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sound ends, the dialog closes
        assertFalse(checkIn.isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CompleteMessageDialog);
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.img_delete)); // later
        assertFalse(ask.isShowing());

        controller.pause().resume(); // back on the home page: neither is asked again
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertFalse(ask.isShowing());
    }
}

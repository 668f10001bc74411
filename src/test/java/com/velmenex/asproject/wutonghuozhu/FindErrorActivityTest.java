package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.FindErrorActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

import java.net.URLDecoder;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Mine menu "找错": the advice goes to the server, the screen thanks and closes. */
public class FindErrorActivityTest extends BackendTest {

    private FindErrorActivity activity;

    @Before
    public void openScreen() {
        WtUser user = new WtUser();
        user.setUserId(7);
        user.setUserName("shipper7");
        user.setPhone("13812345678");
        WTUserManager.INSTANCE.setCurrentUser(user);
        activity = Robolectric.buildActivity(FindErrorActivity.class).setup().get();
    }

    @Test
    public void sendsAdvice() throws Exception {
        assertEquals("13812345678", ((EditText) activity.findViewById(R.id.et_find_error_link)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_find_error_advice)).setText("线路价格显示错误");
        activity.findViewById(R.id.btn_find_error_submit).performClick();

        waitFor(() -> activity.isFinishing());
        assertEquals("感谢您的建议!", ShadowToast.getTextOfLatestToast());
        Map<String, String> advice = store.records("addinfo").get(0);
        assertEquals("error", advice.get("type"));
        assertEquals("shipper7", advice.get("sender"));
        String info = URLDecoder.decode(advice.get("info"), "UTF-8");
        assertTrue(info, info.contains("联系方式=13812345678") && info.contains("错误描述=线路价格显示错误"));
    }

    @Test
    public void refusesEmptyAdvice() throws Exception {
        ((EditText) activity.findViewById(R.id.et_find_error_advice)).setText("   ");
        activity.findViewById(R.id.btn_find_error_submit).performClick();

        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(200);
        assertEquals(0, store.requests("Addinfo.ashx").size());
    }
}

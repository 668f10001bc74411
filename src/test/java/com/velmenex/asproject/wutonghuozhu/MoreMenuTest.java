package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MoreActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinsure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.LinkMeActivity;
import com.velmenex.asproject.wutonghuozhu.config.WTUserManager;
import com.velmenex.asproject.wutonghuozhu.entity.bean.WtUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The "more" menu (declared, started as Android would): insurance behind the password check, service. */
public class MoreMenuTest extends BackendTest {

    @Test
    public void insuranceAsksForThePasswordOnceAndServiceOpensContactUs() {
        WtUser user = new WtUser();
        user.setUserId(7);
        user.setUserName("shipper7");
        user.setUserPwd(Store.passwordHash("secret"));
        WTUserManager.INSTANCE.setCurrentUser(user);
        Activity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();

        more.findViewById(R.id.tv_more_online_protect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_confirm_password);
        password.setText("wrong");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(more).getNextStartedActivity());

        password.setText("secret");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(InsureMainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // the password is kept: the next time opens insurance at once
        more.findViewById(R.id.tv_more_online_protect).performClick();
        assertEquals(InsureMainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.tv_more_server).performClick();
        assertEquals(LinkMeActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}

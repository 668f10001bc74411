package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.HomeFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.UpdateHomeFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.handlers.GoodsMoreHandlers;

/**
 * The two older home pages. Nothing in the program hosts them (the main screen hosts
 * HomeNewFragment), so each runs in a plain screen of the app's base class, as a host activity
 * would add it.
 */
public class OldHomePagesTest extends BackendTest {

    /** A screen that shows the page fragment named by the extra "page". */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("page"));
            getSupportFragmentManager().beginTransaction().add(content.getId(), page).commitNow();
        }
    }

    /** Logs in a shipper, opens the area data and shows the page; returns the host. */
    private Host open(Class<? extends Fragment> page) throws Exception {
        login("shipper1", "secret");
        openAreaData();
        MyApplication app = MyApplication.getInstance();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, Host.class));
        return Robolectric.buildActivity(Host.class, new Intent(app, Host.class).putExtra("page", page.getName())).setup().get();
    }

    /** The page's banner, once the stand-in's pictures are in it. */
    private static ViewPager banner(Host host) throws Exception {
        ViewPager pager = find(host, PicturesAutoRun.class).getViewPager();
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    private static Intent started(Host host) throws Exception {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homePageShowsHomeBannersAndPublishTakesTheDefaultSender() throws Exception {
        String userId = addShipper("shipper1", "secret");
        store.addBanner("http://127.0.0.1:1/a.png", "https://example.com/news", "index");
        store.addBanner("http://127.0.0.1:1/b.png", "https://example.com/abroad", "interLogistics");
        GoodsMoreHandlers.addContact(store, userId, "0", "张三", "13800000001", "12", "建国路1号", true);
        Host host = open(HomeFragment.class);

        assertEquals(1 + 2, banner(host).getAdapter().getCount()); // the home banner plus the two cycling copies
        assertEquals("北京", text(host, R.id.tv_menu_location));

        host.findViewById(R.id.img_publish_goods).performClick();
        Intent publish = started(host);
        assertEquals(PublishGoodActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getStringExtra("defaultlinkman").contains("张三"));
    }

    @Test
    public void updatedHomePageShowsHomeBannersAndOpensTheInviteOne() throws Exception {
        addShipper("shipper1", "secret");
        store.addBanner("http://127.0.0.1:1/a.png", "https://example.com/news", "index");
        store.addBanner("http://127.0.0.1:1/b.png", "native_Invite", null);
        store.addBanner("http://127.0.0.1:1/c.png", "https://example.com/abroad", "interLogistics");
        Host host = open(UpdateHomeFragment.class);

        ViewPager pager = banner(host);
        assertEquals(2 + 2, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.getChildAt(0).performClick();
        assertEquals(InviteActivity.class.getName(), started(host).getComponent().getClassName());
    }
}

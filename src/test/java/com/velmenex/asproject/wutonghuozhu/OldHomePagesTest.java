package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.HomeFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.UpdateHomeFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.InviteActivity;

import org.junit.Test;

import stubserver.handlers.GoodsMoreHandlers;

/**
 * The two older home pages. Nothing in the program hosts them (the main screen hosts
 * HomeNewFragment), so each runs in BackendTest's FragmentHost.
 */
public class OldHomePagesTest extends BackendTest {

    /** Logs in a shipper, opens the area data and shows the page; returns the host. */
    private FragmentHost open(Class<? extends Fragment> page) throws Exception {
        login("shipper1", "secret");
        openAreaData();
        return host(page, new Bundle()).get();
    }

    /** The page's banner, once the stand-in's pictures are in it. */
    private static ViewPager banner(FragmentHost host) throws Exception {
        ViewPager pager = find(host, PicturesAutoRun.class).getViewPager();
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    private static Intent started(FragmentHost host) throws Exception {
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
        FragmentHost host = open(HomeFragment.class);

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
        FragmentHost host = open(UpdateHomeFragment.class);

        ViewPager pager = banner(host);
        assertEquals(2 + 2, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.getChildAt(0).performClick();
        assertEquals(InviteActivity.class.getName(), started(host).getComponent().getClassName());
    }

    /** Left right after it showed: what the page had posted (the install prompt) does not run without it. */
    @Test
    public void updatedHomePageLeftAtOnceLeavesNothingRunning() throws Exception {
        addShipper("shipper1", "secret");
        FragmentHost host = open(UpdateHomeFragment.class);
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}

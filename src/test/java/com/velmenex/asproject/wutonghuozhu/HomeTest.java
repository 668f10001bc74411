package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonghuozhu.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood.PublishGoodNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoginNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.MasterMainViewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.fargment.FindLogisFragment;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.abouttools.WebActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab's find-logistics page (issue 5, jobs 1, 2 and 4), opened as the main screen opens it. */
public class HomeTest extends BackendTest {

    private MasterMainViewActivity main;
    private FindLogisFragment page;

    /** Copies the area db as LoadingActivity does; returns Beijing, the origin the page takes without a location fix. */
    private static Area beijing() {
        new File(WTDataBaseManager.getsInstance().pathStr).getParentFile().mkdirs();
        WTDataBaseManager.getsInstance().initDatabase(MyApplication.getInstance());
        return new AreaImpl().selectAreaByPc("北京市", "北京市");
    }

    private void openHome() {
        main = Robolectric.buildActivity(MasterMainViewActivity.class, new Intent()).setup().get();
        page = (FindLogisFragment) find(main, FindLogisFragment.class);
    }

    private static Fragment find(Object host, Class<?> cls) {
        java.util.List<Fragment> list = host instanceof FragmentActivity
                ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : list) {
            if (cls.isInstance(f)) return f;
            Fragment in = find(f, cls);
            if (in != null) return in;
        }
        return null;
    }

    private RecyclerView list() {
        RecyclerView list = page.getView().findViewById(R.id.rec_logis);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private int count() {
        RecyclerView.Adapter<?> a = ((RecyclerView) page.getView().findViewById(R.id.rec_logis)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    private View row(int position) {
        RecyclerView list = list();
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Clicks the tab or sub-tab whose label is this string. */
    private void tapLabel(int stringId) {
        View label = findText(page.getView(), main.getString(stringId));
        ((View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void linesAndAllotLinesFromOrigin() throws Exception {
        String from = "北京市 北京市 东城区";
        String origin = String.valueOf(beijing().getId());
        for (int i = 1; i <= 12; i++) {
            store.addLine("物流公司", "专线公司" + i, "1390000000" + (i % 10), origin, from, "0", "上海市 上海市 黄浦区");
        }
        String hotId = store.find("line", l -> "专线公司3".equals(l.get("companyName"))).get(0).get("id");
        store.update("line", hotId, Collections.singletonMap("viewNum", "99"));
        store.addLine("整车配货", "配货站", "13800000000", origin, from, "0", "天津市 天津市 和平区");
        store.addLine("物流公司", "外地专线", "13700000000", "99999", "河北省 石家庄市 长安区", "0", "");

        openHome();
        waitFor(() -> count() == 10);
        assertEquals("专线公司12", text(row(0), R.id.tv_com_name)); // newest first

        SmartRefreshLayout pull = page.getView().findViewById(R.id.smartLayout);
        pull.autoLoadMore();
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); return count() == 12; });
        assertEquals("专线公司1", text(row(11), R.id.tv_com_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes
        assertTrue(pull.autoRefresh());
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); return count() == 10; });

        tapLabel(R.string.init_hot);
        waitFor(() -> count() == 10);
        assertEquals("专线公司3", text(row(0), R.id.tv_com_name));

        tapLabel(R.string.init_find_logis_tab_allot);
        waitFor(() -> count() == 1);
        assertEquals("配货站", text(row(0), R.id.tv_com_name));
        String allotId = store.first("line", "companyName", "配货站").get("id");
        row(0).performClick();
        Intent detail = started();
        assertEquals(SpeLineDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(allotId, detail.getStringExtra("lineID"));
        assertEquals("List", detail.getStringExtra("fromPage"));
        assertEquals(2, detail.getIntExtra("lineType", 0)); // an allot line
    }
}

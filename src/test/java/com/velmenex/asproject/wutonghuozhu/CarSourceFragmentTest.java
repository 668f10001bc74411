package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutcar.CarSourceInfoNewFragment;
import com.velmenex.asproject.wutonghuozhu.db.Area;
import com.velmenex.asproject.wutonghuozhu.entity.biz.impl.AreaImpl;

import org.junit.Test;

/**
 * The older car-source list as a fragment. Nothing in the tree hosts it, so it
 * runs in BackendTest's FragmentHost.
 */
public class CarSourceFragmentTest extends BackendTest {

    private static RecyclerView list(View root) {
        RecyclerView r = root.findViewById(R.id.rv_car_source_list);
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    @Test
    public void listsTheCarsBetweenItsTwoAreas() throws Exception {
        openAreaData();
        Area beijing = new AreaImpl().selectAreaByPc("北京市", "北京市");
        Area shanghai = new AreaImpl().selectAreaByPc("上海市", "上海市");
        Area guangzhou = new AreaImpl().selectAreaByPc("广东省", "广州市");
        String f = String.valueOf(beijing.getId()), t = String.valueOf(shanghai.getId());
        store.addCar("京A11111", "高栏", "9.6", "王师傅", "13600000001", f, "北京市 北京市 市辖区", t, "上海市 上海市 市辖区", "39.9", "116.4");
        store.addCar("京A22222", "厢式", "4.2", "李师傅", "13600000002", f, "北京市 北京市 市辖区", t, "上海市 上海市 市辖区", "39.9", "116.4");
        store.addCar("京A33333", "厢式", "6.8", "张师傅", "13600000003", f, "北京市 北京市 市辖区", String.valueOf(guangzhou.getId()), "广东省 广州市 市辖区", "39.9", "116.4");

        Bundle args = new Bundle();
        args.putBoolean("withLocation", true);
        args.putSerializable("beginLocation", beijing);
        args.putSerializable("endLocation", shanghai);
        FragmentHost host = host(CarSourceInfoNewFragment.class, args).get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == 2);
        assertEquals("上海", ((TextView) root.findViewById(R.id.cb_car_source_info_car_source_type)).getText().toString().replace("市", ""));
        String shown = texts(list(root).getLayoutManager().findViewByPosition(0)) + texts(list(root).getLayoutManager().findViewByPosition(1));
        assertTrue(shown, shown.contains("京A11111") && shown.contains("京A22222"));
    }
}

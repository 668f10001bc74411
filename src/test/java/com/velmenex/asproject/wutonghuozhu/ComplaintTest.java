package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.ComplaintActivity;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.handlers.LineCarHandlers;

/** A complaint about a logistics line, with a photo from the gallery. */
public class ComplaintTest extends BackendTest {

    @Test
    public void complaintWithAPhotoIsStored() throws Exception {
        addShipper("shipper1", "secret", "linkPhone", "13900000002", "state", "1");
        login("shipper1", "secret");
        String id = store.addLine("物流公司", "顺达专线", "13900000001", "1", "北京市 北京市 东城区", "2", "上海市 上海市 黄浦区").get("id");
        store.update("line", id, java.util.Collections.singletonMap("custID", "501"));

        Intent intent = new Intent(MyApplication.getInstance(), SpeLineDetailNewActivity.class); // as the home list builds it
        intent.putExtra("lineID", id).putExtra("fromPage", "List").putExtra("lineType", 1);
        SpeLineDetailNewActivity detail = Robolectric.buildActivity(SpeLineDetailNewActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_com_name)).getText().toString().equals("顺达专线"));
        detail.findViewById(R.id.tv_complaint).performClick();
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        ((CheckBox) complaint.findViewById(R.id.cb_freight_fake)).setChecked(true);
        ((CheckBox) complaint.findViewById(R.id.cb_false_information)).setChecked(true);
        String text = "报价三元一吨，装车后又要求每吨加价两元，否则不发车。";
        ((EditText) complaint.findViewById(R.id.et_word)).setText(text);

        RecyclerView photos = complaint.findViewById(R.id.rv_show);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_photo_choose).performClick(); // the "add" cell
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_button).performClick();
        Intent picker = shadowOf(complaint).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        String path = AccountTest.photo(Environment.getExternalStorageDirectory() + "/DCIM/waybill.jpg").getAbsolutePath();
        picked.setPath(path);
        picked.setRealPath(path);
        shadowOf(complaint).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));

        complaint.findViewById(R.id.tv_submit).performClick();
        waitFor(complaint::isFinishing);
        Map<String, String> saved = store.records(LineCarHandlers.COMPLAINT).get(0);
        assertEquals("运价不真实|信息虚假", saved.get("label"));
        assertEquals(text, saved.get("content"));
        assertEquals(id + " 13 13900000002", saved.get("msgId") + " " + saved.get("msg_type") + " " + saved.get("linkphone"));
        // the complaint is about the line's company, not the one complaining
        assertEquals("501", saved.get("toCust_id"));
        String[] pics = new Gson().fromJson(saved.get("picList"), String[].class);
        assertEquals(1, pics.length);
        byte[] jpeg = Base64.decode(pics[0], Base64.NO_WRAP);
        assertTrue((jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
    }
}

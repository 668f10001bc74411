/*
 * Lets the user build a shipment remark from three option grids (loading pattern, payment terms,
 * quick phrases) plus a free-text box that also takes voice input, and returns it as an activity
 * result. The selected loading and payment labels and the free text are packed as "loadings
 * payments|text" under EXTRA_REMARK, with a comma-joined display string under "remarkShow". When
 * the activity opens with an existing remark, initData splits that packed form to restore the grid
 * selections and the text box. Quick phrases and voice results are inserted into the text box at
 * the cursor through insertMark.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.adapter.RVSelectorAdapter;
import com.velmenex.asproject.wutonghuozhu.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

import java.util.Arrays;

public class LongDistanceShipRemarkActivity extends AppCompatActivity {

    /**
     * searchRV matches restored tokens against these labels exactly, after trimming, so a label
     * that differs by even one character is treated as free text.
     */
    private static final String[] LOADINGS_DATA = new String[]{"一装一卸", "一装两卸", "一装多卸", "两装一卸", "两装两卸", "两装多卸"};
    private static final String[] PAYMENTS_DATA = new String[]{"全现金", "需回单", "三段付"};
    private static final String[] REMARKS_DATA = new String[]{"三不超", "高价急走", "需要雨布", "装车付款", "求多部车", "有车速联系", "价格好商量", "马上可装货", "货主跟车", "重货", "轻货", "天天发货"};

    /**
     * The same key carries the incoming remark to edit and the outgoing packed result.
     */
    public static final String EXTRA_REMARK = "extra_remark";
    private EditText etOtherRemark;
    private RVSelectorAdapter mRvLoadingAdapter;
    private RVSelectorAdapter mRvPaymentsAdapter;
    /**
     * One Toast is created lazily and reused by showToast, so a new message replaces the shown
     * text instead of stacking another toast.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_distance_ship_remark);
        ((TextView) findViewById(R.id.tv_title)).setText("备注信息");
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etOtherRemark = this.findViewById(R.id.et_other_remark);
        // '|' separates the selections from the free text in the result extra, so it is stripped from input
        etOtherRemark.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning null keeps the typed or pasted text as is; otherwise the copy
                        // without '|' is used, so pasting "a|b" inserts "ab".
                        CharSequence input = source.subSequence(start, end);
                        if (TextUtils.indexOf(input, '|') < 0) {
                            return null;
                        }
                        return input.toString().replaceAll("\\|", "");
                    }
                }
        });
        mRvLoadingAdapter = initRV(R.id.rv_loading_unloading, LOADINGS_DATA);
        mRvPaymentsAdapter = initRV(R.id.rv_payments, PAYMENTS_DATA);
        RVSelectorAdapter rvRemarksAdapter = initRV(R.id.rv_remarks, REMARKS_DATA);
        rvRemarksAdapter.setOnItemSelectedListener(new RVSelectorAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String data) {
                insertMark(data);
            }
        });
        // Quick-phrase taps only feed insertMark; their labels are not read back by submit.
        rvRemarksAdapter.setCheckable(false);
        findViewById(R.id.img_remark_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVoice();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        initData();
    }

    private RVSelectorAdapter initRV(int rv_id, String[] data) {
        RecyclerView rv = (RecyclerView) findViewById(rv_id);
        // Each option grid lays its labels out four per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setItemAnimator(null);
        RVSelectorAdapter adapter = new RVSelectorAdapter(this, data);
        rv.setAdapter(adapter);
        return adapter;
    }

    private void initData() {
        // An absent or empty extra leaves every grid unselected and the text box empty.
        String remark = getIntent().getStringExtra(EXTRA_REMARK);
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        // String.split drops trailing empty parts, so "一装一卸 全现金|" yields one part, not two.
        String[] remarks = remark.trim().split("\\|");
        if (remarks.length == 1) {
            // A single part is either the selections alone or plain text without '|'. If it has
            // more than two tokens, or none of its tokens matches a loading or payment option, the
            // whole string goes into the text box.
            if (remarks[0].split(" ").length > 2 || !searchLoadingPayment(remarks[0])) {
                insertMark(remarks[0]);
            }
        } else if (remarks.length > 2) {
            // More than one '|' cannot be parsed, so nothing is restored. The text filter keeps
            // '|' out of submitted free text.
            showToast("数据错误");
        } else if (remarks.length == 2) {
            // Example: "一装一卸 全现金|重货 " puts "重货 " in the text box and selects 一装一卸 and 全现金.
            insertMark(remarks[1]);
            searchLoadingPayment(remarks[0]);
        }
    }

    private boolean searchLoadingPayment(String remarks) {
        // Submit writes at most two tokens before '|', one loading label and one payment label, so
        // a third token marks the data as bad.
        String[] remarksChecked = remarks.split(" ");
        if (remarksChecked.length > 2) {
            showToast("数据错误");
            return false;
        }
        boolean flagBe = false;
        for (int i = 0; i < remarksChecked.length; i++) {
            String string = remarksChecked[i];
            // Once one token has matched, flagBe stays true, but the later tokens are still
            // searched so both grids get their selection.
            if (flagBe) {
                searchRV(string);
            } else {
                flagBe = searchRV(string);
            }
        }
        return flagBe;
    }

    private boolean searchRV(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return false;
        }
        // Loading labels are checked first; the payment list is searched only when no loading
        // label matches.
        int loadingsIndex = Arrays.asList(LOADINGS_DATA).indexOf(remark.trim());
        if (loadingsIndex >= 0) {
            mRvLoadingAdapter.setSelectedItem(LOADINGS_DATA[loadingsIndex]);
            return true;
        } else {
            int paymentsIndex = Arrays.asList(PAYMENTS_DATA).indexOf(remark.trim());
            if (paymentsIndex >= 0) {
                mRvPaymentsAdapter.setSelectedItem(PAYMENTS_DATA[paymentsIndex]);
                return true;
            }
        }
        return false;
    }

    private Iat iat;

    public void doVoice() {
        // Without the permission, a request is made with REQUEST_RECORD_AUDIO, and
        // onRequestPermissionsResult starts recognition if it is granted.
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        // The recognizer is created on the first voice request and reused for the later ones.
        if (iat == null) {
            iat = new Iat(this);
        }
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String s) {
                insertMark(s);
            }

            @Override
            public void failed(String s) {
                showToast("出现了一个错误，请您重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Check if the only required permission has been granted
            if (permissions.length == 1 && grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVoice();
                } else {
                    Toast.makeText(this, "暂无录音权限", Toast.LENGTH_SHORT).show();
                }

            } else if (grantResults.length > 0) {
                throw new RuntimeException("Error on requesting record voice permission.");
            }

        }
    }

    private static final int REQUEST_RECORD_AUDIO = 0x41;

    private void insertMark(String data) {
        Editable editable = etOtherRemark.getText();

        // getSelectionStart returns -1 when the box has no cursor, which is clamped to the start
        // of the text.
        int curPost = etOtherRemark.getSelectionStart();

        if (curPost < 0)
            curPost = 0;

        // The trailing space keeps repeated insertions apart, e.g. two taps give "重货 轻货 ".
        editable.insert(curPost, data + " ");

        // setText runs the text through the input filter, so a '|' in a voice result is dropped.
        etOtherRemark.setText(editable);

        // The cursor moves to the end even when the insertion was made in the middle.
        etOtherRemark.setSelection(etOtherRemark.length());
    }

    private void submit() {
        String loadingsStr = mRvLoadingAdapter.getSelectedStrings();
        String paymentsStr = mRvPaymentsAdapter.getSelectedStrings();
        String otherRemarksStr = etOtherRemark.getText().toString().trim();
        // Only a remark with no selection and no text is rejected; the user stays on the screen.
        if (TextUtils.isEmpty(loadingsStr) && TextUtils.isEmpty(paymentsStr) && TextUtils.isEmpty(otherRemarksStr)) {
            showToast("请添加备注信息");
            return;
        }
        Intent data = new Intent();
        // Empty parts still keep their separators: with 一装一卸 selected, no payment and text "重货",
        // the value is "一装一卸 |重货", which initData trims and splits back.
        data.putExtra(EXTRA_REMARK, String.format("%s %s|%s", loadingsStr, paymentsStr, otherRemarksStr));
        data.putExtra("remarkShow", GoodsSource.joinString(", ", loadingsStr, paymentsStr, otherRemarksStr));
        setResult(RESULT_OK, data);
        finish();
    }

    private void showToast(CharSequence msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }
}

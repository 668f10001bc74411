/*
 * Edits three values passed in as intent extras: a count, a free-text requirement and a method
 * code of 1 or 2. It hands them back as result extras under the same keys. initData fills the
 * widgets from the extras and wires the two buttons. On accept, setCount, setRequire and setMethod
 * copy the widgets into the fields, and only a passing paramsIllegal check finishes with
 * RESULT_OK. Once RECORD_AUDIO is granted, recognition through an Iat object can fill the
 * requirement field, either at once or via onRequestPermissionsResult.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutgood;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.config.BaseActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.PhoneUtils;

public class ReturnOrderActivity extends BaseActivity {
    private ImageButton imbBack;
    // 标题
    private TextView tvTitle;
    // 选择回单的份数
    private EditText etCount;
    // 要求
    private EditText etRequire;
    // 电子回单
    private RadioButton rbFax;
    // 纸质回单
    private RadioButton rbPaper;
    // 确定
    private Button btnAccept;
    // 用于存放选中的值
    private int count;
    /**
     * Requirement text returned on accept. setRequire refreshes it from the field, so the extra
     * read in initData only seeds the widget.
     */
    private String require;
    // 签收方式：1为纸质回单，2为电子回单
    private int method;

    // 动态权限录音时的标记
    private static final int REQUEST_RECORD_AUDIO = 0x41;
    /**
     * Created on the first voice request and reused afterwards, so one instance serves every
     * recognition on this screen.
     */
    private Iat iat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_order);
        initViews();
        initData();
    }

    private void initViews() {
        imbBack = (ImageButton) getView(R.id.im_back);
        tvTitle = (TextView) getView(R.id.tv_title);
        etCount = (EditText) getView(R.id.et_return_order_count);
        etRequire = (EditText) getView(R.id.et_return_order_require);
        rbPaper = (RadioButton) getView(R.id.rb_return_order_paper);
        rbFax = (RadioButton) getView(R.id.rb_return_order_fax);
        btnAccept = (Button) getView(R.id.btn_return_order_accept);
    }

    /**
     * An empty or blank field leaves count at its previous value, so paramsIllegal also checks the
     * trimmed text.
     */
    private void setCount() {
        if (!TextUtils.isEmpty(etCount.getText().toString().trim()))
            count = Integer.valueOf(etCount.getText().toString().trim());
    }

    private void setRequire() {
        require = etRequire.getText().toString().trim();
    }

    /**
     * If neither button is checked, method keeps its earlier value. If both were checked, paper
     * wins because it is tested last. initData always checks one of them, so method ends as 1 or
     * 2.
     */
    private void setMethod() {
        if (rbFax.isChecked())
            method = 2;
        if (rbPaper.isChecked())
            method = 1;
    }

    /*
    * 校验输入的参数是否合法
    * */
    private boolean paramsIllegal() {
        // Returns true when the input must be rejected, and shows a hint for the first test that
        // fails. It relies on setCount having run. Text "0" sets count to 0 and fails the second
        // test, while blank text fails the first even if count still holds a preloaded 3.
        Boolean result;
        if (TextUtils.isEmpty(etCount.getText().toString().trim())) {
            showShortString("\u8bf7\u8f93\u5165\u56de\u5355\u4efd\u6570");
        } else if (count == 0) {
            showShortString("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u56de\u5355\u4efd\u6570");
        }
        result = TextUtils.isEmpty(etCount.getText().toString().trim()) || (count == 0);
        return result;
    }

    private void initData() {
        tvTitle.setText("\u56de\u5355");
        Intent intent = getIntent();
        // A missing extra gives 0 for count and method and null for require, which the checks
        // below treat as nothing to prefill.
        count = intent.getIntExtra("count", 0);
        method = intent.getIntExtra("method", 0);
        require = intent.getStringExtra("require");

        if (count != 0)
            etCount.setText(String.valueOf(count));
        // Codes other than 1 and 2 collapse to one of them: 0 or 1 checks rbPaper and stores 1,
        // and any other value, such as 5, checks rbFax and stores 2.
        if (method == 0 || method == 1) {
            rbPaper.setChecked(true);
            method = 1;
        } else {
            rbFax.setChecked(true);
            method = 2;
        }
        if (!TextUtils.isEmpty(require))
            etRequire.setText(require);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without reading the widgets, so edits made here are discarded.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three setters must run before paramsIllegal, which reads count. Without
                // setCount, the check would see the count from the extras instead of the field.
                setCount();
                setRequire();
                setMethod();
                if (!paramsIllegal()) {
                    Intent intent = new Intent();
                    Bundle bunder = new Bundle();
                    bunder.putInt("count", count);
                    bunder.putString("require", require);
                    bunder.putInt("method", method);
                    intent.putExtras(bunder);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * If the permission is already held, recognition starts now. Otherwise
     * onRequestPermissionsResult starts it once the permission is granted.
     */
    public void returnOrderDoVoice(View view) {
        // 动态请求录音的权限
        if (PhoneUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            getVoice();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        }
    }

    private void getVoice() {
        if (iat == null)
            iat = new Iat(this);
        iat.iatRecognize();
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String bestResult) {
                // setRequire runs so the field value matches the recognized text right away;
                // accept reads the widget again anyway.
                etRequire.setText(bestResult);
                setRequire();
            }

            @Override
            public void failed(String failString) {
                showShortString("\u51fa\u73b0\u4e86\u4e00\u4e2a\u9519\u8bef\uff0c\u8bf7\u60a8\u91cd\u8bd5");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Only one permission is requested, so a result with any other size is ignored.
            if (permissions.length != 1 || grantResults.length != 1) {
                return;
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "\u6682\u65e0\u5f55\u97f3\u6743\u9650", Toast.LENGTH_SHORT).show();
            } else {
                getVoice();
            }
        }
    }
}

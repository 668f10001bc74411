/*
 * Shows a single text field whose title, hint and starting text come from the launching intent,
 * and returns the entered text to the caller under the RESULT extra with RESULT_OK. The title
 * string selects the mode. The phone-number title gets a numeric keyboard, an 11-character cap and
 * a format check on confirm. The company-name title gets a 50-character watcher and a
 * character-pattern filter. Any other title gets neither.
 */
package com.velmenex.asproject.wutonghuozhu.businessandfunction;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;
import com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutmine.BaseMeActivity;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonghuozhu.frameandutils.view.LimitInputFilter;
import com.velmenex.asproject.wutonghuozhu.frameandutils.view.LimitInputTextWatcher;

//用于编辑手机号，公司名称等文本，结果通过 RESULT 返回
public class EditActivity extends BaseMeActivity {

    private EditText et_msg;
    /**
     * Kept as a field because onClick compares it again to decide whether the phone format check
     * applies.
     */
    private String title;
    /**
     * Also reused as the toast text when the user confirms an empty field.
     */
    private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        String msg = getIntent().getStringExtra("EDIT_MSG");
        title = getIntent().getStringExtra("EDIT_TITLE");
        hint = getIntent().getStringExtra("EDIT_HINT");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        et_msg = findViewById(R.id.et_msg);
        et_msg.setHint(hint);
        if ("填写手机号".equals(title)) {
            et_msg.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_msg.setFilters(filters);
            et_msg.addTextChangedListener(new LimitInputTextWatcher(et_msg, (ImageView) findViewById(R.id.iv_del), 11, "最多输入11个字"));
        } else if ("填写公司名称".equals(title)) {
            et_msg.addTextChangedListener(new LimitInputTextWatcher(et_msg, (ImageView) findViewById(R.id.iv_del), 50, "最多输入50个字"));
            //填写公司名称时，只允许输入中英文字母和括号
            et_msg.setFilters(new InputFilter[]{new LimitInputFilter("[（）()a-zA-Z\u4e00-\u9fa5]+")});
        }
        // The starting text is set on a later main-thread pass, after the filters and watcher are
        // attached. An absent extra leaves the field empty and skips moving the cursor to the end.
        et_msg.post(() -> {
            et_msg.setText(msg);
            if (msg != null && msg.length() > 0) {
                et_msg.setSelection(msg.length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_ok:
                // Checks run in order: empty text first, then the phone format, which is checked
                // only in phone mode. Only input passing both is returned, and the back button
                // finishes without setting any result.
                String msg = et_msg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(hint);
                } else if ("填写手机号".equals(title) && !REUtils.isMobilePhoneNum(msg)) {
                    ToastUtils.showToast("手机号格式错误");
                } else {
                    Intent data = new Intent();
                    data.putExtra("RESULT", msg);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }
}

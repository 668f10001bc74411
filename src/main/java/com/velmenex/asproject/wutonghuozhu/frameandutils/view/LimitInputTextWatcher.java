package com.velmenex.asproject.wutonghuozhu.frameandutils.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.ToastUtils;

/**
 * 限制输入长度: keeps the field at most maxLength characters (longer text is cut back and tip is
 * shown as a toast) and shows the delete button only while the field holds text; a tap on the
 * delete button clears the field.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView ivDelete;
    private final int maxLength;
    private final String tip;

    public LimitInputTextWatcher(EditText editText, ImageView ivDelete, int maxLength, String tip) {
        this.editText = editText;
        this.ivDelete = ivDelete;
        this.maxLength = maxLength;
        this.tip = tip;
        if (ivDelete != null) {
            ivDelete.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LimitInputTextWatcher.this.editText.setText("");
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            ToastUtils.showToast(tip);
            editText.setSelection(s.length());
        }
        if (ivDelete != null) {
            ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

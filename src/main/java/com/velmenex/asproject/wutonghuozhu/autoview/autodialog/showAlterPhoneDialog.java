/*
 * A titleless dialog for editing a phone number, with an edit field and left and right buttons,
 * sized to 84.6 percent of the display width. The right button passes the field's current text to
 * onPositive, and the left button calls onNegative, both through the listener given to
 * setOnClickListener. setPhoneText and setButtonText use views found in onCreate, so call them
 * after show. The constructor's type picks an init step in onCreate for 0 or 1.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * Description: 修改手机号dialog
 */
public class showAlterPhoneDialog extends Dialog {
    private Button btnLeft, btnRight;
    private int type;
    private OnClickListener onClickListener;
    private EditText etPrice;

    public showAlterPhoneDialog(Context context, int type) {
        super(context);
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alter_phone);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left_price);
        btnRight = (Button) findViewById(R.id.btn_dialog_right_price);
        etPrice = (EditText)findViewById(R.id.et_alter_price);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Display.getWidth is in pixels; 0.846 of 1080 is 913.68, truncated to 913.
        int width = (int) (display.getWidth() * 0.846);
        p.width = width;
        dialogWindow.setAttributes(p);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The text is read at tap time, so whatever the user has typed is sent, not
                    // what setPhoneText put in; it may be empty.
                    onClickListener.onPositive(etPrice.getText().toString());
                }
            }
        });
        switch (type) {
            case 0:
                initNoTitleDialog();
                break;
            case 1:
                initTitleDialog();
                break;
        }
    }

    private void initNoTitleDialog() {
    }

    private void initTitleDialog() {

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Uses buttons found in onCreate, so it only works once the dialog has been created.
     */
    public void setButtonText(String left, String right) {
        btnLeft.setText(left);
        btnRight.setText(right);
    }
    public void setPhoneText(String phone){
        etPrice.setText(phone);
        // The selection index equals the text length, for example 11 for an 11-digit number, so
        // typing appends after the last digit.
        etPrice.setSelection(etPrice.getText().length());//将光标移至文字末尾
    }
    public interface OnClickListener {
        /**
         * phone is the raw text of the edit field, not trimmed or checked.
         */
        void onPositive(String phone);

        void onNegative();
    }
}

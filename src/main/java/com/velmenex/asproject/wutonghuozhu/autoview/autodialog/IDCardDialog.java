/*
 * A titleless dialog, 84.6% of the screen width wide, that shows the result of an ID card check:
 * message, name, number, sex and birth date, and its button closes it. The constructor builds and
 * looks up all views, so setMsg can be called right after construction. setMsg derives sex from
 * the parity of one digit and the birth date from fixed positions in the number.
 */
package com.velmenex.asproject.wutonghuozhu.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonghuozhu.R;

/**
 * 身份证识别的dialog
 */

public class IDCardDialog extends Dialog {

    private TextView mSex;
    private TextView mDate;
    private TextView mResult;
    private TextView mName;
    private TextView mCard;

    public IDCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_id_card_dialog);
        Display display = getWindow().getWindowManager().getDefaultDisplay();  // 获取默认显示
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display 1080 px wide gives (int) 913.68 = 913.
        lp.width = (int) (display.getWidth() * 0.846); // 设置宽度
        dialogWindow.setAttributes(lp);
        //设置动画
        getWindow().setWindowAnimations(R.style.base_dialog);
        mSex = (TextView) findViewById(R.id.tv_sex);
        mDate = (TextView) findViewById(R.id.tv_date);
        mResult = (TextView) findViewById(R.id.tv_result);
        mCard = (TextView) findViewById(R.id.tv_card);
        mName = (TextView) findViewById(R.id.tv_name);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * id must be non-null and at least 14 characters, and the checked character must be a digit.
     * Otherwise substring or Integer.parseInt throws. For lengths other than 15 or 18, sex stays
     * "0".
     */
    public void setMsg(String msg, String name, String id) {
        // "0" is the fallback; it parses to an even number, so ids whose length is neither 15 nor
        // 18 show "女".
        String sex = "0";
       if (id.length() == 15) {
           // A 15-character id uses its last character and an 18-character id uses index 16. An
           // odd digit such as 7 gives "男" and an even one "女".
           sex = id.substring(id.length() - 1, id.length());
       }else if(id.length()== 18){
           sex = id.substring(16, 17);
       }

        if (Integer.parseInt(sex) % 2 != 0) {
            sex = "男";
        } else {
            sex = "女";
        }
        mSex.setText(sex);

        mResult.setText(msg);
        // Characters 6–9 become the year, 10–11 the month and 12–13 the day, joined with 年, 月 and
        // 日.
        String s = id.substring(6, 10) + "年" + id.substring(10, 12) + "月" + id.substring(12, 14) + "日";
        mDate.setText(s);
        mName.setText(name);
        mCard.setText(id);
    }
}
